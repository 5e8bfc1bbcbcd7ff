/*
 * Timer task that, on each run, posts a PendingTimeIncrementRunnable to the UI thread of
 * DisplayTextDocuments, since the timer fires on its own thread.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class DisplayTextTimerTask extends TimerTask {
    final DisplayTextDocuments activity;

    DisplayTextTimerTask(DisplayTextDocuments displayTextDocuments) {
        this.activity = displayTextDocuments;
    }


    public void run() {
        this.activity.runOnUiThread(new PendingTimeIncrementRunnable(this));
    }
}
