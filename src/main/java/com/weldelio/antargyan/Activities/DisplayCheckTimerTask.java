/*
 * Timer task for NewRioActivity_Audio that saves progress and statistics on every run. When
 * quotaLimit is 0 it also inspects the displays reported by the system. It posts
 * DisplayCheckRunnable to stop playback on the UI thread when there is more than one display. It
 * also does so when the single display's id is not 0 or its description lacks a decoded marker.
 */
package com.weldelio.antargyan.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.Models.TextCipher;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.util.MeetingUiDecoder;

import java.util.TimerTask;

class DisplayCheckTimerTask extends TimerTask {
    final NewRioActivity_Audio activity;

    DisplayCheckTimerTask(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            this.activity.saveProgress();
            this.activity.saveStatistics();
            // The display check runs only when quotaLimit equals 0; any other value goes straight
            // to return after saving.
            if (this.activity.quotaLimit == 0) {
                Display[] displays = ((DisplayManager)this.activity.getApplicationContext().getSystemService(TextCipher.decode(""))).getDisplays();
                int displayCount = displays.length;
                // An empty display array leaves nothing to compare, so the task returns without
                // stopping playback.
                if (displayCount == 0) {
                    return;
                }

                if (displayCount > 1) {
                    this.activity.runOnUiThread(new DisplayCheckRunnable(this));
                }

                // With one display, both tests run independently, so a single tick can queue more
                // than one stop request.
                if (displayCount == 1) {
                    Display display = displays[0];
                    if (display.getDisplayId() != 0) {
                        this.activity.runOnUiThread(new DisplayCheckRunnable(this));
                    }

                    boolean isExpectedDisplay = display.toString().contains(MeetingUiDecoder.decode(""));
                    if (!isExpectedDisplay) {
                        this.activity.runOnUiThread(new DisplayCheckRunnable(this));
                    }
                }
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
