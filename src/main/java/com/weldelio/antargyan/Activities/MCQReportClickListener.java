/*
 * Click handler for the all-questions tab of the MCQ report screen: sets the summary heading,
 * recolours the three filter buttons and shows the full question list.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.PrefKeys2;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.R;

class MCQReportClickListener implements View.OnClickListener {

    final MCQReportActivity activity;

    @Override
    public void onClick(View v) {
        activity.summaryText.setText(activity.resources.getString(R.string.MCQReportActivity_All_Questions));
        // Red marks the selected tab; the right and wrong tabs go back to white.
        activity.allButton.setTextColor(activity.getApplication().getResources().getColor(R.color.red));
        activity.rightButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        activity.wrongButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        // Loads the HTML prepared for all questions, with a base URL and MIME type from lookups,
        // UTF-free encoding left empty and no history URL.
        activity.reportWebView.loadDataWithBaseURL(Settings2.lookup(""), activity.allQuestionsHtml, PrefKeys2.lookup(""), "", null);
    }

    MCQReportClickListener(MCQReportActivity activity2) {
        activity = activity2;
    }
}
