/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the stored MainActivity
 * reference is not read here.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class MainActivityDialogDismissListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    MainActivityDialogDismissListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
