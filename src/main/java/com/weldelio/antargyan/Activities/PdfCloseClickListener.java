/*
 * Close button for the PDF screen: it cancels and clears any running download timer, then finishes
 * the activity.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class PdfCloseClickListener implements View.OnClickListener {

    DisplayPDF activity;

    PdfCloseClickListener(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.downloadTimer != null) {
                activity.downloadTimer.cancel();
                // Clearing the field records that the timer is gone, so a later close skips the
                // cancel.
                activity.downloadTimer = null;
            }
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
