/*
 * Click handler for DisplayPDF's query dialog that sends the query to the server only when
 * shouldCloseSession returns true. It then dismisses the dialog in both cases unless a step
 * throws, and exceptions are printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class PdfDialogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try {
            if (activity.shouldCloseSession()) {
                activity.sendQueryToServer();
            }
            activity.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final DisplayPDF activity;

    PdfDialogClickListener(DisplayPDF activity) {
        this.activity = activity;
    }
}
