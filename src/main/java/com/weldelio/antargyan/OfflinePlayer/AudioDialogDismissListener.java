/*
 * Dialog button handler for the local audio player screen that closes the dialog it is attached
 * to, whichever button was pressed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;

class AudioDialogDismissListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    AudioDialogDismissListener(NewRioActivity_Audio_Local activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
