/*
 * Timer tick that moves each run onto the activity's UI thread by posting a PlaybackTicker built
 * from this task.
 */
package com.weldelio.antargyan.VOD;

import java.util.TimerTask;

class PlayerRefreshTimerTask extends TimerTask {
    final LiveVideoPlayerActivity activity;

    PlayerRefreshTimerTask(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new PlaybackTicker(this));
    }
}
