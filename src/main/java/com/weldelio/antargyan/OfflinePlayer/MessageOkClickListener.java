package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class MessageOkClickListener implements View.OnClickListener {

    final DisplayPDF_Local displayPdf;

    @Override
    public void onClick(View v) {
        try {
            if (displayPdf.pollTimer != null) {
                displayPdf.pollTimer.cancel();
                displayPdf.pollTimer = null;
            }
            displayPdf.messageDialog.dismiss();
            displayPdf.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MessageOkClickListener(DisplayPDF_Local displayPdf) {
        this.displayPdf = displayPdf;
    }
}
