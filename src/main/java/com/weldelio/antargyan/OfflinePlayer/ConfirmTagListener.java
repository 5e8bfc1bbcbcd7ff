package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;

/**
 * Close button of the offline image viewer's alert.
 */
class ConfirmTagListener implements DialogInterface.OnClickListener {
    final DisplayImage_Local activity;

    ConfirmTagListener(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
