/*
 * Click handler that opens the audio activity's speed selection sheet and then dismisses its speed
 * dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AudioDismissClickListener implements View.OnClickListener {

    final NewRioActivity_Audio audioActivity;

    AudioDismissClickListener(NewRioActivity_Audio audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            audioActivity.showSpeedSelectSheet();
            // Runs only after the sheet is shown; an exception from showSpeedSelectSheet skips
            // this dismiss.
            audioActivity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
