/*
 * Click handler that sets the audio activity's playback speed to half (0.5f) and then closes the
 * speed sheet; if setting the speed throws, the exception is printed and the sheet stays open.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AudioPlaybackSpeedClickListener implements View.OnClickListener {
    final NewRioActivity_Audio audioActivity;

    AudioPlaybackSpeedClickListener(NewRioActivity_Audio newRioActivity_AudioRef) {
        this.audioActivity = newRioActivity_AudioRef;
    }

    @Override
    public void onClick(View view) {
        try {
            this.audioActivity.setPlaybackSpeed(0.5f);
            this.audioActivity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
