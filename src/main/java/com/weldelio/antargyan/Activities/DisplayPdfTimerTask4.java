/*
 * Timer task that, on each tick, posts a RandomPositionRunnable to DisplayPDF's UI thread, since
 * view changes must happen there.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class DisplayPdfTimerTask4 extends TimerTask {
    final DisplayPDF activity;
    DisplayPdfTimerTask4 (DisplayPDF activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionRunnable(this));
    }
}
