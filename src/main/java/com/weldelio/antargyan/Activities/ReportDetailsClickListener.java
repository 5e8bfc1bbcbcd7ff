package com.weldelio.antargyan.Activities;

import android.app.ProgressDialog;
import android.view.View;

import com.weldelio.antargyan.R;

// "Details" button of MCQExamDetailReport: shows a wait dialog while ReportLaunchThread opens the result report.
class ReportDetailsClickListener implements View.OnClickListener {
    final MCQExamDetailReport activity;
    ProgressDialog dialog;

    ReportDetailsClickListener(MCQExamDetailReport activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(activity.resources.getString(R.string.please_wait));
            dialog.setCancelable(false);
            dialog.show();
            new ReportLaunchThread(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
