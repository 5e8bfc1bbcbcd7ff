/*
 * Dialog button listener for MyAccountPageOld that closes the dialog passed to onClick, whatever
 * button index arrives in which.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class MyAccountDialogListener implements DialogInterface.OnClickListener {
    final MyAccountPageOld activity;

    MyAccountDialogListener(MyAccountPageOld activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
