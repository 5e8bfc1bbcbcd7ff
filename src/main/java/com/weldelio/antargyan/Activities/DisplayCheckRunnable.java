/*
 * Runnable posted by DisplayCheckTimerTask so that stopPlayback on the audio activity runs on the
 * main thread.
 */
package com.weldelio.antargyan.Activities;

class DisplayCheckRunnable implements Runnable {
    final DisplayCheckTimerTask timerTask;

    DisplayCheckRunnable(DisplayCheckTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    public void run() {
        this.timerTask.activity.stopPlayback();
    }
}
