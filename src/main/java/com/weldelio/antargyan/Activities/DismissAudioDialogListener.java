/*
 * Dialog button handler for the audio player screen that only dismisses the dialog which raised
 * the click.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class DismissAudioDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    DismissAudioDialogListener(NewRioActivity_Audio audio) {
        this.activity = audio;
    }
}
