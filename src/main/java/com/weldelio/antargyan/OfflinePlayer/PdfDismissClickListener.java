/*
 * Click handler that dismisses the PDF activity's askQueryDialog; nothing is caught, so a null
 * dialog throws to the caller.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class PdfDismissClickListener implements View.OnClickListener {
    final DisplayPDF_Local activity;
    PdfDismissClickListener(DisplayPDF_Local a){activity=a;}
    @Override public void onClick(View v) {
        activity.askQueryDialog.dismiss();
    }
}
