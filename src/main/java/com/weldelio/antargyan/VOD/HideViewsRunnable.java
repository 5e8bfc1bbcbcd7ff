/*
 * Hides the player controls by setting both the static controlsLayout and this activity's
 * controlsContainer to GONE. If the first call throws, the container is left unchanged and the
 * error is printed.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class HideViewsRunnable implements Runnable {
    final LiveVideoPlayerActivity activity;

    HideViewsRunnable(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
            this.activity.controlsContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
