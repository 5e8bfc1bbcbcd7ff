/*
 * A TimerTask that, each time the timer fires, passes a new RandomPositionRunnable2 built with
 * this task to runOnUiThread on the activity.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class UiTickTask extends TimerTask {
    final NewRioActivity_Audio activity;

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionRunnable2(this));
    }

    UiTickTask(NewRioActivity_Audio newRioActivity_audio) {
        activity = newRioActivity_audio;
    }
}
