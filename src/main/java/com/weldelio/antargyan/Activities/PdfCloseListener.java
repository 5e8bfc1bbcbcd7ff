/*
 * Close handler for the PDF screen that cancels the pending download timer, if any, and nulls the
 * field. It then dismisses the dialog and finishes the activity.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class PdfCloseListener implements View.OnClickListener {
    final DisplayPDF activity;

    PdfCloseListener(DisplayPDF pdf) {
        activity = pdf;
    }

    @Override
    public void onClick(View unusedView) {
        try {
            if (activity.downloadTimer != null) {
                activity.downloadTimer.cancel();
                activity.downloadTimer = null;
            }
            activity.messageDialog.dismiss();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
