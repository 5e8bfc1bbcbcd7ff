/*
 * Click handler that dismisses the PDF activity's developerDialog, printing any exception, such as
 * one from a dialog that was never assigned, instead of letting it crash.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissPdfDialogListener implements View.OnClickListener {
    final DisplayPDF_Local activity;

    DismissPdfDialogListener(DisplayPDF_Local displayPDF_Local) {
        this.activity = displayPDF_Local;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.developerDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
