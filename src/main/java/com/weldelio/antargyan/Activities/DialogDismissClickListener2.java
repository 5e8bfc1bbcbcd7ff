/*
 * Dialog button listener that only dismisses the dialog it was clicked in; onClick never reads the
 * stored NewRioActivity.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class DialogDismissClickListener2 implements DialogInterface.OnClickListener {
    final NewRioActivity activity;

    DialogDismissClickListener2(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
