/*
 * Click handler that closes the text document activity's queryDialog; unlike the PDF variant it
 * has no try block, so any failure propagates.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissTextDialogListener implements View.OnClickListener {
    final DisplayTextDocuments_Local activity;

    DismissTextDialogListener(DisplayTextDocuments_Local displayTextDocuments_Local) {
        this.activity = displayTextDocuments_Local;
    }

    @Override
    public void onClick(View view) {
        this.activity.queryDialog.dismiss();
    }
}
