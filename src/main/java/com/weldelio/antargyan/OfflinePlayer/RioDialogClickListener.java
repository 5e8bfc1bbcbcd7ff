/*
 * Dialog button handler for the local video activity; its onClick does nothing, so any closing is
 * left to the dialog itself.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;

class RioDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local owner;

    RioDialogClickListener(NewRioActivity_Local activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
