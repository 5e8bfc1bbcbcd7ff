/*
 * Timer tick that moves each run onto the activity's UI thread by posting a PlayerTimerRunnable
 * built from this task.
 */
package com.weldelio.antargyan.VOD;

import java.util.TimerTask;

class PlayerTimerTask extends TimerTask {
    final LiveVideoPlayerActivity activity;

    PlayerTimerTask(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new PlayerTimerRunnable(this));
    }
}
