/*
 * Opens the playback speed dialog of NewRioActivity_Audio when the view is clicked, and logs any
 * exception the dialog raises instead of passing it on.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AudioActionClickListener implements View.OnClickListener {
    final NewRioActivity_Audio audio;

    AudioActionClickListener(NewRioActivity_Audio audioPlayer) {
        this.audio = audioPlayer;
    }

    @Override
    public void onClick(View view) {
        try {
            audio.showSpeedDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
