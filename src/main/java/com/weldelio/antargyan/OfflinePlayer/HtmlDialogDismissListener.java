/*
 * Dialog button handler for the local HTML viewer that closes the dialog it is attached to,
 * whichever button was pressed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;

class HtmlDialogDismissListener implements DialogInterface.OnClickListener {
    final DisplayHTMLContent_Local owner;

    HtmlDialogDismissListener(DisplayHTMLContent_Local activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
