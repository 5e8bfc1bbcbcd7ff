/*
 * Timer task for the video screen that saves progress and watch history on each run. Then, only
 * when accessLevel is 0, it inspects the attached displays. It posts a DelayedCallRunnable to the
 * UI thread when more than one display exists, or when the single display has a nonzero id or its
 * description lacks a decoded marker.
 */
package com.weldelio.antargyan.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.AdapterTextKeys;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask {

    final NewRioActivity owner;


    @Override
    public void run() {
        try {
            owner.saveProgress();
            owner.saveWatchHistory();
            // Any nonzero access level ends the run right after saving, which skips the display
            // check.
            if (owner.accessLevel != 0) {
                return;
            }
            DisplayManager displayManager = (DisplayManager) owner.getApplicationContext().getSystemService(AdapterTextKeys.decode(""));
            Display[] displays = displayManager.getDisplays();
            int length = displays.length;
            if (length == 0) {
                return;
            }
            if (length > 1) {
                owner.runOnUiThread(new DelayedCallRunnable(this));
            }
            // With one display, the two checks are independent, so a display that fails both posts
            // the runnable twice.
            if (length == 1) {
                Display display = displays[0];
                if (display.getDisplayId() != 0) {
                    owner.runOnUiThread(new DelayedCallRunnable(this));
                }
                if (!display.toString().contains(Answer.decode(""))) {
                    owner.runOnUiThread(new DelayedCallRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayCheckTask(NewRioActivity newRioActivity) {
        owner = newRioActivity;
    }
}
