/*
 * Click handler for the right-answers tab of the MCQ report. It sets the summary heading, colours
 * this tab red and the all and wrong tabs white, and loads the prepared correctQuestionsHtml into
 * the report WebView.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.LabelCodec;
import com.weldelio.antargyan.R;

class McqReportRightAnswersClickListener implements View.OnClickListener {
    final MCQReportActivity reportActivity;

    McqReportRightAnswersClickListener(MCQReportActivity mCQReportActivityRef) {
        this.reportActivity = mCQReportActivityRef;
    }

    @Override
    public void onClick(View view) {
        this.reportActivity.summaryText.setText(this.reportActivity.resources.getString(R.string.MCQReportActivity_Right_Questions));
        // Highlight the selected tab
        this.reportActivity.allButton.setTextColor(this.reportActivity.getApplication().getResources().getColor(R.color.white));
        this.reportActivity.rightButton.setTextColor(this.reportActivity.getApplication().getResources().getColor(R.color.red));
        this.reportActivity.wrongButton.setTextColor(this.reportActivity.getApplication().getResources().getColor(R.color.white));
        // loadDataWithBaseURL resolves relative links in the HTML against the given base URL; the
        // third argument is the MIME type, the fourth is the encoding (empty here), and the last
        // is the history URL (null).
        this.reportActivity.reportWebView.loadDataWithBaseURL(LabelCodec.decodeString(""), this.reportActivity.correctQuestionsHtml, AppPaths.decodeString(""), "", null);
    }
}
