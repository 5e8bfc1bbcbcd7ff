/*
 * A dialog button listener that starts an activity using only an action string from TextLookup,
 * then closes the dialog.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.TextLookup;

class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local outer;

    SettingsDialogClickListener(NewRioActivity_Audio_Local audioLocalVar) {
        this.outer = audioLocalVar;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent();
            intent.setAction(TextLookup.lookupText(""));
            // If no activity handles the action, startActivity throws, the dismiss is skipped and
            // the dialog stays open.
            this.outer.startActivity(intent);
            dialogInterface.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
