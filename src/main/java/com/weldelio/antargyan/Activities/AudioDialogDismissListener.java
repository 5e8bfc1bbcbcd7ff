/*
 * Click handler that closes the audio activity's message dialog; any exception from the dismiss,
 * such as a null dialog, is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AudioDialogDismissListener implements View.OnClickListener {

    final NewRioActivity_Audio audioActivity;

    AudioDialogDismissListener(NewRioActivity_Audio audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            audioActivity.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
