/*
 * Timer task that, on each tick and only while DisplayPDF's sortIndex is 0, reads every display
 * from the DisplayManager service and posts a reaction to the UI thread. More than one display
 * posts DelegatingRunnable. A single display whose id isn't 0 posts SecondaryDisplayTask, and a
 * single display whose description lacks a marker string posts ActivityRefreshRunnable, so both
 * may be posted in one tick. Zero displays posts nothing.
 */
package com.weldelio.antargyan.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Network.Constants;

import java.util.TimerTask;

class DisplayCheckTask3 extends TimerTask {
    final DisplayPDF activity;

    @Override
    public void run() {

            // Catching here keeps checks going, because an exception escaping a TimerTask ends the
            // Timer's thread.
            try {
                if (activity.sortIndex == 0) {
                    DisplayManager displayManager = (DisplayManager) activity.getApplicationContext().getSystemService(Constants.decrypt(""));
                    Display[] displays = displayManager.getDisplays();
                    int length = displays.length;
                    if (length != 0) {
                        if (length > 1) {
                            activity.runOnUiThread(new DelegatingRunnable(this));
                        }
                        if (length == 1) {
                            Display display = displays[0];
                            if (display.getDisplayId() != 0) {
                                activity.runOnUiThread(new SecondaryDisplayTask(this));
                            }
                            if (!display.toString().contains(ResumeContent.decrypt(""))) {
                                activity.runOnUiThread(new ActivityRefreshRunnable(this));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    DisplayCheckTask3(DisplayPDF activity) {
        this.activity = activity;
    }
}
