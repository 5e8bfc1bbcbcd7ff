/*
 * Dialog button handler for SignInActivity that closes the dialog and then opens the app settings
 * through the activity.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class SignInDialogListener implements DialogInterface.OnClickListener {
    final SignInActivity activity;

    SignInDialogListener(SignInActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.openAppSettings();
    }
}
