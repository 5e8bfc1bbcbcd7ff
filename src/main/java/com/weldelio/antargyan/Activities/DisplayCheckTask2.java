/*
 * Timer task that checks the attached displays while the activity's recordStatus is 0. It asks the
 * system display service for every display and reacts on the UI thread. With exactly one display,
 * it posts the screen-cast dialog when that display's id is not 0 or when its description lacks an
 * expected decoded marker. With more than one display, it posts a RefreshRunnable instead.
 */
package com.weldelio.antargyan.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;

import java.util.TimerTask;

class DisplayCheckTask2 extends TimerTask {

    DisplayHTMLContent activity;

    DisplayCheckTask2(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A nonzero recordStatus skips the whole check for this run.
            if (activity.recordStatus == 0) {

            DisplayManager displayManager = (DisplayManager) activity.getApplicationContext().getSystemService(AnimationUtils.decode(""));
            Display[] displays = displayManager.getDisplays();

            // A count of zero matches neither branch, so nothing is posted.
            int screens = displays.length;

            // React to a secondary or unexpected display being attached
            if (screens == 1) {

                Display display = displays[0];
                if (display.getDisplayId() != 0) {
                    activity.runOnUiThread(new DisplayCheckRunnable2(this));
                }

                if (!display.toString().contains(Answer.decode(""))) {
                    activity.runOnUiThread(new DisplayCheckRunnable2(this));
                }

            } else if (screens > 1) {
                activity.runOnUiThread(new RefreshRunnable(this));
            }
            }
        } catch (Exception e) {
           // Catching everything stops an exception from ending the Timer's thread, which would
           // cancel all later runs.
           e.printStackTrace();
        }

    }
}
