/*
 * Dialog button handler that only dismisses the dialog; onClick never uses the stored audio
 * activity reference.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    DialogDismissListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
