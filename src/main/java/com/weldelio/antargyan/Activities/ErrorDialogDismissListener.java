/*
 * Click handler that closes the error dialog of the PDF display screen; an exception while
 * dismissing, for instance when the dialog field is null, is caught and printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ErrorDialogDismissListener implements View.OnClickListener {
        final DisplayPDF pdfActivity;

        ErrorDialogDismissListener(DisplayPDF pdfActivity) {
            this.pdfActivity = pdfActivity;
        }

    @Override
    public void onClick(View v) {
        try {
            pdfActivity.errorDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
