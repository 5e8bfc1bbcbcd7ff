/*
 * Returns from the PDF viewer to the main screen. FLAG_ACTIVITY_CLEAR_TOP reuses a main activity
 * already in the task and closes the activities above it, and then this viewer finishes.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class OpenMainFromPdfClickListener implements View.OnClickListener {
    final DisplayPDF activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    OpenMainFromPdfClickListener(DisplayPDF displayPDF) {
        this.activity = displayPDF;
    }
}
