/*
 * Dismisses the dialog it was built with when the bound view is tapped, such as the close button
 * of the save-name dialog in PdfCreater.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final PdfCreater creater;

    CloseDialogClickListener(PdfCreater creater, Dialog dialog) {
        this.creater = creater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
