/*
 * Dialog button handler for the player activity that starts an activity for the intent action read
 * from IntentStrings, then dismisses the dialog; if starting throws, the exception is logged and
 * the dialog stays open.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Models.IntentStrings;

class SettingsIntentClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local activity;

    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            intent.setAction(IntentStrings.readText(""));
            this.activity.startActivity(intent);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SettingsIntentClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
