/*
 * Click handler that clears the report WebView's history and cache, starts MCQExamDetailReport,
 * then finishes the MCQReportActivity so the report screen is not left on the back stack.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class ClearAndOpenDetailListener implements View.OnClickListener {
    final MCQReportActivity activity;

    @Override
    public void onClick(View v) {
        activity.reportWebView.clearHistory();
        activity.reportWebView.clearCache(true);
        Intent intent = new Intent(activity, MCQExamDetailReport.class);
        activity.startActivity(intent);
        activity.finish();
    }

    ClearAndOpenDetailListener(MCQReportActivity activity) {
        this.activity = activity;
    }
}
