/*
 * Dialog click handler that ignores both the dialog and the button index, so a click does nothing
 * beyond the dialog's own behaviour.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;
    NoOpDialogClickListener(NewRioActivity_Audio_Local a){activity=a;}
    @Override public void onClick(DialogInterface d, int w) {
    }
}
