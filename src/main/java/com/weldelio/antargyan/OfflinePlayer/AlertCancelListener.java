package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;

/**
 * Close button of a message of the offline text viewer.
 */
class AlertCancelListener implements DialogInterface.OnClickListener {
    final DisplayTextDocuments_Local activity;

    AlertCancelListener(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
