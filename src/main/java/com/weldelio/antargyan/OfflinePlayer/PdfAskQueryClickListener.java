/*
 * Opens the ask-query dialog on the PDF screen, but only when a network is available.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class PdfAskQueryClickListener implements View.OnClickListener {
    final DisplayPDF_Local activity;

    PdfAskQueryClickListener(DisplayPDF_Local displayPdfLocalVar) {
        this.activity = displayPdfLocalVar;
    }

    @Override
    public void onClick(View view) {
        // With no network the click does nothing here.
        if (this.activity.isNetworkAvailable()) {
            this.activity.showAskQueryDialog();
        }
    }
}
