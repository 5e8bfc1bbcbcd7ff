/*
 * Click handler that closes the DisplayPDF activity's developerOptionDialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
    final DisplayPDF activity;

    @Override
    public void onClick(View v) {
        // An exception from dismiss, including one from a null dialog, is only printed, so the
        // click cannot crash the activity.
        try {
            activity.developerOptionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissClickListener3(DisplayPDF activity) {
        this.activity = activity;
    }
}
