package com.weldelio.antargyan.VOD;

import android.view.View;

// Back button of the player: stops the timers, saves the progress and leaves, as the system back key does
class BackClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    BackClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
