/*
 * Timer task whose run hands a new PlaybackTimerTask, built from itself, to runOnUiThread so each
 * timer tick does its work on the UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class PlaybackTimerTask2 extends TimerTask {
    final NewRioActivity_Local activity;

    PlaybackTimerTask2(NewRioActivity_Local newRioActivity_Local) {
        this.activity = newRioActivity_Local;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new PlaybackTimerTask(this));
    }
}
