package com.weldelio.antargyan.Activities;

import android.view.View;

// Hides the player controls of NewRioActivity_Audio some seconds after a touch on its surface,
// as HideViewsRunnable3 does for NewRioActivity.
class HideAudioControlsRunnable implements Runnable {
    final ZoomableSurfaceViewAudio owner;

    HideAudioControlsRunnable(ZoomableSurfaceViewAudio owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
            NewRioActivity_Audio.mainLayout.setVisibility(View.GONE);
            NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
