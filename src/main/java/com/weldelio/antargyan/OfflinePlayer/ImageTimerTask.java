/*
 * A periodic task for the image screen that updates the elapsed time and then saves the watch
 * time.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class ImageTimerTask extends TimerTask {
    final DisplayImage_Local activity;

    ImageTimerTask(DisplayImage_Local displayImageLocalVar) {
        activity = displayImageLocalVar;
    }

    @Override
    public void run() {
        try {
            // The elapsed time is updated before the save, so each save stores the new total.
            activity.updateElapsed();
            activity.saveWatchTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
