/*
 * Periodic timer task for WebActivity. It first refreshes the session when connected. Then, only
 * while lastStatus is 0, it counts the attached displays and posts UI-thread runnables based on
 * what it finds. Any exception is printed and that tick ends.
 */
package com.weldelio.antargyan.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.Models.MediaItem2;
import com.weldelio.antargyan.Models.SearchFilter;

import java.util.TimerTask;

class DisplayMonitorTask extends TimerTask {

    final WebActivity activity;

    DisplayMonitorTask(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (this.activity.isConnected()) {
                this.activity.refreshSession();
            }

            if (this.activity.lastStatus == 0) {
                // The service name comes from SearchFilter.getServiceName, and the result is cast
                // to DisplayManager.
                DisplayManager displayManager = (DisplayManager) this.activity.getApplicationContext().getSystemService(SearchFilter.getServiceName(""));
                Display[] displays = displayManager.getDisplays();
                int count = displays.length;
                // With no displays there is nothing to check.
                if (count == 0) {
                    return;
                }

                // A count above 1 also skips the single-display branch below, so only
                // ScheduledRunnable is posted.
                if (count > 1) {
                    this.activity.runOnUiThread(new ScheduledRunnable(this));
                }

                // The two checks on the single display are independent, so one tick can post both
                // DeferredRefreshRunnable and DelayedRunnable.
                if (count == 1) {
                    Display display = displays[0];
                    if (display.getDisplayId() != 0) {
                        this.activity.runOnUiThread(new DeferredRefreshRunnable(this));
                    }

                    if (!display.toString().contains(MediaItem2.getDisplayTag(""))) {
                        this.activity.runOnUiThread(new DelayedRunnable(this));
                    }
                    return;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
