package com.weldelio.antargyan.VOD;

import android.view.View;

class PlayerDismissClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    PlayerDismissClickListener(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.setPlaybackSpeed(0.5f);
            this.activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
