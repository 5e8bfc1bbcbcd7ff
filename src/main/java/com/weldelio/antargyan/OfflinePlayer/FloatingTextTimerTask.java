package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

/**
 * Timer task of the offline image viewer that moves the watermark text to a new random place
 * (RandomTextMoverTask) on the UI thread.
 */
class FloatingTextTimerTask extends TimerTask {
    final DisplayImage_Local activity;

    FloatingTextTimerTask(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomTextMoverTask(this));
    }
}
