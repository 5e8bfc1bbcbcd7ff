/*
 * Click handler for the PDF screen's ask-query dialog: submits the query to the server only when
 * online, then dismisses the dialog whether or not it was sent.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class PdfDismissClickListener2 implements View.OnClickListener {
    final DisplayPDF_Local activity;

    public void onClick(View view) {
        try {
            if (this.activity.isNetworkAvailable()) {
                this.activity.submitQueryToServer();
            }

            this.activity.askQueryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    PdfDismissClickListener2(DisplayPDF_Local activity) {
        this.activity = activity;
    }
}
