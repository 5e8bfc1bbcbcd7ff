package com.weldelio.antargyan.VOD;

import java.util.TimerTask;

class PlayerProgressTimerTask extends TimerTask {
    final LiveVideoPlayerActivity activity;

    PlayerProgressTimerTask(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RandomPositionRunnable(this));
    }
}
