package com.weldelio.antargyan.VOD;

import android.view.View;

// Shows the video controls and hides them again after ten seconds
class AntMediaRefreshRunnable implements Runnable {
    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaRefreshRunnable(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AntMediaLiveVideoPlayerActivity.videoControlsLayout.setVisibility(View.VISIBLE);
            activity.playHandler.removeCallbacks(activity.refreshRunnable);
            activity.playHandler.postDelayed(activity.controlsRunnable, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
