/*
 * Builds an HTML summary of an MCQ attempt into MCQReportActivity's pendingText and shows it in
 * the report WebView. The text joins fragments from decodeText with the question count, answered
 * count, correct count and a whole-number percentage.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.Settings2;

class ReportHtmlClickListener implements View.OnClickListener {
    final MCQReportActivity activity;

    @Override
    public void onClick(View view) {
        // The cast applies to the float product before the integer division, so the percentage
        // truncates: 7 correct of 9 gives 700 / 9 = 77. An empty questions array makes the divisor
        // 0 and throws ArithmeticException.
        int percent = (int) (activity.correctCount * 100f) / activity.questions.length;

        activity.pendingText = "";

        activity.pendingText += Settings2.decodeText("");
        activity.pendingText += com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.decodeText("");
        activity.pendingText += Settings2.decodeText("")
                + activity.questions.length
                + com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.decodeText("")
                + activity.answeredCount
                + Settings2.decodeText("")
                + activity.correctCount
                + com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.decodeText("")
                + percent
                + Settings2.decodeText("");

        // The null base URL and null history URL load the string as standalone content. The MIME
        // type comes from decodeText, and the encoding argument is empty.
        activity.reportWebView.loadDataWithBaseURL(null, activity.pendingText, com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.decodeText(""), "", null);
    }

    ReportHtmlClickListener(MCQReportActivity activity) {
        this.activity = activity;
    }
}
