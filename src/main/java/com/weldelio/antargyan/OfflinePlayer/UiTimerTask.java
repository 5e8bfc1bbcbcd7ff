/*
 * Timer task that hands each tick to a TickRunnable on the player activity's UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
    final NewRioActivity_Local activity;

    UiTimerTask(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new TickRunnable(this));
    }
}
