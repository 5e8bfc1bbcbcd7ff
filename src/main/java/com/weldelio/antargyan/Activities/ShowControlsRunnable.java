/*
 * Runnable that makes the audio activity's main layout visible. When the storage stream has a
 * nonzero length, it also shows the player and controls, cancels any pending scaleRunnable and
 * schedules clampRunnable to run after 10000 ms.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.crypto.StreamHolder;

class ShowControlsRunnable implements Runnable {
    final ZoomableSurfaceViewAudio audio;

    ShowControlsRunnable(ZoomableSurfaceViewAudio audio) {
        this.audio = audio;
    }

    @Override
    public void run() {
        try {

            NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
            // With a zero-length stream only the main layout becomes visible and nothing is
            // scheduled.
            if (StreamHolder.getStorageStream().getLength() != 0) {
                NewRioActivity_Audio.playerLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.controlsContainer.setVisibility(View.VISIBLE);
                audio.handler.removeCallbacks(audio.scaleRunnable);
                audio.handler.postDelayed(audio.clampRunnable, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
