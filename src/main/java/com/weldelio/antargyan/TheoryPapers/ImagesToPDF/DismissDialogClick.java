/*
 * View click handler that dismisses the dialog it was built with, so each listener instance
 * belongs to exactly one dialog.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.view.View;

class DismissDialogClick implements View.OnClickListener {
    final MainActivityPdf activity;
    final Dialog dialog;

    DismissDialogClick(MainActivityPdf activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
