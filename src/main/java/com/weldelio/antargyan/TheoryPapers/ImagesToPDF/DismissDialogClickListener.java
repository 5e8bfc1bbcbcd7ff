/*
 * Dismisses its dialog when the bound view is tapped, behaving like CloseDialogClickListener but
 * constructed with a MainActivityPdf instead of a PdfCreater.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivityPdf activity;

    DismissDialogClickListener(MainActivityPdf activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
