/*
 * Click listener that finishes MCQExamDetailReport, returning to whatever activity lies beneath it
 * in the task.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ReportCloseListener implements View.OnClickListener {
    final MCQExamDetailReport activity;

    ReportCloseListener(MCQExamDetailReport activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
