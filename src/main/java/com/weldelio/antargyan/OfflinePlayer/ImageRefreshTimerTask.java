/*
 * Timer task that saves watch time on the image activity each tick, catching exceptions so a
 * failed save does not end the Timer thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class ImageRefreshTimerTask extends TimerTask {
    final DisplayImage_Local activity;

    public void run() {
        try {
            this.activity.saveWatchTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ImageRefreshTimerTask(DisplayImage_Local activity) {
        this.activity = activity;
    }
}
