/*
 * Dialog button listener for NewRioActivity_Audio whose onClick does nothing, so a button press
 * only gets the dialog's default handling.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio activity;

    NoOpDialogClickListener(NewRioActivity_Audio newRioActivity_Audio) {
        this.activity = newRioActivity_Audio;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
