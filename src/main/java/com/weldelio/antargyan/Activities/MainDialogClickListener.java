/*
 * Dialog button handler on the main screen. It dismisses the dialog and, if the network check
 * passes, sets pendingAccountAction to 1. That flag is in place before fetchInBackground is
 * called.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
            if (this.activity.isNetworkAvailable2()) {
                this.activity.pendingAccountAction = 1;
                this.activity.fetchInBackground();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MainDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
