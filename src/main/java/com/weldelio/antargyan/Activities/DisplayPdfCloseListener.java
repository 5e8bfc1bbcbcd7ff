/*
 * Close handler for the PDF screen: it cancels the download timer if one exists and then finishes
 * the activity.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DisplayPdfCloseListener implements View.OnClickListener {
    final DisplayPDF displayPdf;

    DisplayPdfCloseListener(DisplayPDF displayPDF) {
        this.displayPdf = displayPDF;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.displayPdf.downloadTimer != null) {
                this.displayPdf.downloadTimer.cancel();
                // Nulling the field marks the timer as gone, so a repeated click skips the cancel.
                this.displayPdf.downloadTimer = null;
            }
            this.displayPdf.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
