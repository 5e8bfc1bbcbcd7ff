/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored activity and
 * the button index are never used.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local activity;

    DismissDialogListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }
}
