/*
 * Timer task that, while the HTML activity's lastStatus is 0, inspects the device's displays and
 * posts a runnable to the UI thread when it finds more than one display, a single non-default
 * display, or a display whose description lacks a marker string. It runs on the Timer's thread, so
 * every UI reaction goes through runOnUiThread. Exceptions are caught so a failed check does not
 * end the Timer thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.Models.DisplayStrings;
import com.weldelio.antargyan.Models.SharedStrings;

import java.util.TimerTask;

class DisplayMonitorTimerTask extends TimerTask {
    final DisplayHTMLContent_Local activity;

    // Checks the attached displays and reacts on the UI thread to extra or non-default ones.
    public void run() {
        try {
            // Any other lastStatus value skips the check for this tick.
            if (this.activity.lastStatus == 0) {
                DisplayManager displayManager = (DisplayManager)this.activity.getApplicationContext().getSystemService(SharedStrings.readText(""));
                Display[] displays = displayManager.getDisplays();
                int length = displays.length;
                if (length != 0) {
                    if (length > 1) {
                        this.activity.runOnUiThread(new HtmlMultiDisplayRunnable(this));
                    }

                    // With exactly one display both checks run independently, so one tick can post
                    // two runnables.
                    if (length == 1) {
                        Display display = displays[0];
                        if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                            this.activity.runOnUiThread(new HtmlSecondaryDisplayRunnable(this));
                        }

                        if (!display.toString().contains(DisplayStrings.readText(""))) {
                            this.activity.runOnUiThread(new HtmlUnrecognizedDisplayRunnable(this));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    DisplayMonitorTimerTask(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }
}
