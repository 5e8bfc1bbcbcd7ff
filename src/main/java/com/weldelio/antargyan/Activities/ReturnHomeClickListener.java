/*
 * Returns from MCQReportActivity to MainActivity. CLEAR_TOP removes any activities above an
 * existing MainActivity in the task, and the report screen is finished as well.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class ReturnHomeClickListener implements View.OnClickListener {
    final MCQReportActivity activity;

    ReturnHomeClickListener(MCQReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
