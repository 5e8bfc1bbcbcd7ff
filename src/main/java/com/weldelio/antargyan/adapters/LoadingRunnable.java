package com.weldelio.antargyan.adapters;

/**
 * "View paper" button of the exam report list. It is the same action as {@link ExamDetailClickListener}:
 * stores the ids of the chosen exam and opens its detail report.
 */
class LoadingRunnable extends ExamDetailClickListener {

    LoadingRunnable(ExamReportAdapter adapter, int position) {
        super(adapter, position);
    }
}
