/*
 * Runnable that adds one to extraSeconds2 on the activity reached through the ElapsedTimeTask's
 * screen field on each run.
 */
package com.weldelio.antargyan.Activities;

class IncrementCounterRunnable implements Runnable {
    final ElapsedTimeTask timerTask;

    IncrementCounterRunnable(ElapsedTimeTask timerTask) {
        this.timerTask = timerTask;
    }

    public void run() {
        ++this.timerTask.screen.activity.extraSeconds2;
    }
}
