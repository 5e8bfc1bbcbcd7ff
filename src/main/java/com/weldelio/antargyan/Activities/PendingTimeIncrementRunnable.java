/*
 * Each time it runs, adds one to sessionElapsed on the activity reached through the owning
 * DisplayTextTimerTask.
 */
package com.weldelio.antargyan.Activities;

class PendingTimeIncrementRunnable implements Runnable {
    final DisplayTextTimerTask timerTask;
    PendingTimeIncrementRunnable(DisplayTextTimerTask timerTask) {
        this.timerTask = timerTask;
    }
    @Override
    public void run() {
        timerTask.activity.sessionElapsed = timerTask.activity.sessionElapsed + 1;
    }
}
