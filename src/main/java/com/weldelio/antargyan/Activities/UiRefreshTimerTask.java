/*
 * Because Timer ticks run on a background thread, each tick hands a new UiRefreshRunnable to
 * DisplayImage's UI thread.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class UiRefreshTimerTask extends TimerTask {
    final DisplayImage image;

    UiRefreshTimerTask(DisplayImage displayImage) {
        this.image = displayImage;
    }

    public void run() {
        this.image.runOnUiThread(new UiRefreshRunnable(this));
    }
}
