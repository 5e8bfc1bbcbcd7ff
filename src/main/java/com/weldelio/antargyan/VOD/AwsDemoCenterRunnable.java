package com.weldelio.antargyan.VOD;

import android.view.View;

// Hides the player controls layout (posted ten seconds after the last touch)
class AwsDemoCenterRunnable implements Runnable {
    final ZoomableSurfaceViewAWSDemo view;

    AwsDemoCenterRunnable(ZoomableSurfaceViewAWSDemo view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
