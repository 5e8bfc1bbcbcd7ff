/*
 * Because Timer ticks run on a background thread, each tick hands a new RandomMoveRunnable to
 * NewRioActivity's UI thread.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
    final NewRioActivity activity;

    UiTimerTask(NewRioActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new RandomMoveRunnable(this));
    }
}
