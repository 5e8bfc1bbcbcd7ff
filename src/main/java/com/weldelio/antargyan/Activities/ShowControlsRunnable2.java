/*
 * Shows the player, main and control layouts, which are static fields shared by all
 * NewRioActivity_Audio instances, then schedules hideControlsRunnable.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ShowControlsRunnable2 implements Runnable {

    final NewRioActivity_Audio audio;

    ShowControlsRunnable2(NewRioActivity_Audio audio) {
        this.audio = audio;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Audio.playerLayout.setVisibility(View.VISIBLE);
            NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
            NewRioActivity_Audio.controlsContainer.setVisibility(View.VISIBLE);

            // The pending touchRunnable is cancelled, and hideControlsRunnable is posted to run
            // after 10000 ms, which is 10 seconds.
            this.audio.uiHandler2.removeCallbacks(this.audio.touchRunnable);
            this.audio.uiHandler2.postDelayed(this.audio.hideControlsRunnable, 10000L);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
