/*
 * Dialog button listener that closes the dialog passed to onClick, whichever button index arrives
 * in which.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class MainDialogCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
