/*
 * Timer tick that posts a RandomPositionRunnable built from this task onto the activity's UI
 * thread.
 */
package com.weldelio.antargyan.VOD;

import java.util.TimerTask;

class OverlayTextTimerTask extends TimerTask {
    final LiveVideoPlayerActivity activity;

    OverlayTextTimerTask(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RandomPositionRunnable(this));
    }
}
