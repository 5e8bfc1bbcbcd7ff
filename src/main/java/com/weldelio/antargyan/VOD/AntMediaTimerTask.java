/*
 * Timer tick that hands each run to the activity's UI thread by posting a PreviewLimitChecker
 * built from this task.
 */
package com.weldelio.antargyan.VOD;

import java.util.TimerTask;

class AntMediaTimerTask extends TimerTask {
    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaTimerTask(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.activity = antMediaLiveVideoPlayerActivity;
    }

    @Override 
    public void run() {
        this.activity.runOnUiThread(new PreviewLimitChecker(this));
    }
}
