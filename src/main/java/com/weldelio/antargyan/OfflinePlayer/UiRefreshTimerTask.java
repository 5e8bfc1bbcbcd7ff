/*
 * Timer task that posts a ScatterTextRunnable to the player activity's UI thread on every tick.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class UiRefreshTimerTask extends TimerTask {
    final NewRioActivity_Local activity;

    public void run() {
        this.activity.runOnUiThread(new ScatterTextRunnable(this));
    }

    UiRefreshTimerTask(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
