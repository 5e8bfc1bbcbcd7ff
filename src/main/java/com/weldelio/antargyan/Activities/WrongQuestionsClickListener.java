/*
 * Filter handler on the MCQ report that switches the display to wrong answers. It sets the summary
 * title, colours the wrong button red and the all and right buttons white, and loads the
 * activity's wrongQuestionsHtml into the report web view.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;

class WrongQuestionsClickListener implements View.OnClickListener {

    final MCQReportActivity activity;

    WrongQuestionsClickListener(MCQReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.summaryText.setText(this.activity.resources.getString(R.string.MCQReportActivity_Wrong_Questions));
        this.activity.allButton.setTextColor(this.activity.getApplication().getResources().getColor(R.color.white));
        this.activity.rightButton.setTextColor(this.activity.getApplication().getResources().getColor(R.color.white));
        this.activity.wrongButton.setTextColor(this.activity.getApplication().getResources().getColor(R.color.red));
        // The HTML is held ready in the activity, so this handler only loads it. The base URL
        // comes from UiStrings and the MIME type from DownloadFileNameProvider.
        this.activity.reportWebView.loadDataWithBaseURL(UiStrings.getBaseUrl(""), this.activity.wrongQuestionsHtml, DownloadFileNameProvider.getMimeType(""), "", null);
    }

}
