/*
 * Dialog button handler for the launcher screen that dismisses the dialog which delivered the
 * click and takes no other action.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class LauncherDismissDialogListener implements DialogInterface.OnClickListener {
    final LauncherActivity activity;

    LauncherDismissDialogListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
