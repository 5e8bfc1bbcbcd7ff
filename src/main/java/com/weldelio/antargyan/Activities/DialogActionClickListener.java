/*
 * Handles the dialog button in SignInActivityNopCommerceOTP by starting an activity for a settings
 * action and then dismissing the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.ZoomRio.core.settings.SettingsActions;

class DialogActionClickListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    DialogActionClickListener(SignInActivityNopCommerceOTP signInOTP) {
        this.activity = signInOTP;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent();
            intent.setAction(SettingsActions.decodeString(""));
            // If no activity answers the action, startActivity throws before the dismiss, so the
            // dialog stays open and the error is only logged.
            activity.startActivity(intent);
            dialogInterface.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
