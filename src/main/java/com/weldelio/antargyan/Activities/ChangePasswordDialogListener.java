/*
 * Dialog button handler for the change-password screen that dismisses whichever dialog it is
 * attached to, ignoring which button was pressed.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class ChangePasswordDialogListener implements DialogInterface.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordDialogListener(ChangePasswordActivity passwordActivity) {
        activity = passwordActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int unusedWhich) {
        dialog.dismiss();
    }
}
