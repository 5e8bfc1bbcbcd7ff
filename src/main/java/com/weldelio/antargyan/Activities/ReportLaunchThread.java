/*
 * Background thread that waits five seconds, then opens the MCQ report for the activity's examId,
 * finishes that activity and dismisses the listener's dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

class ReportLaunchThread extends Thread {
    ReportLaunchThread(ReportDetailsClickListener detailsListener) {
        mHolder = detailsListener;
    }

    @Override
    public void run() {
        // Wait before opening the report
        try {
            // An interrupt ends the wait early, and the report still opens because the exception
            // is only printed.
            sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Launch the report activity
        Intent intent = new Intent();
        intent.setClass(mHolder.activity.getApplicationContext(), MCQReportActivity.class);
        intent.putExtra(MeetingStrings.lookup(""), mHolder.activity.examId);
        mHolder.activity.startActivity(intent);
        mHolder.activity.finish();
        mHolder.dialog.dismiss();
    }

    final ReportDetailsClickListener mHolder;
}
