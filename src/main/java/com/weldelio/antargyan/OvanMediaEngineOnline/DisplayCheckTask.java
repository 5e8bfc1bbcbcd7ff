/*
 * Timer check that runs off the UI thread. It first reports playback status when the activity is
 * ready. Then, while selectedItemId is 0, it reads the device's displays and posts a warning
 * runnable to the UI thread in three cases: more than one display exists, the only display is not
 * the default one, or that display's description lacks a marker string.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.Models.DisplayStrings;
import com.weldelio.antargyan.Models.SystemServiceStrings;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    DisplayCheckTask(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every failure is caught and printed, because an exception escaping a TimerTask would end
        // the Timer's thread and stop all later checks.
        try {
            if (activity.isReady()){
                activity.reportPlaybackStatus();
            }
            if(activity.selectedItemId == 0) {
                DisplayManager dm = (DisplayManager) activity.getApplicationContext().getSystemService(SystemServiceStrings.decode(""));
                Display[] displays = dm.getDisplays();
                int flag = displays.length;

                if (flag != 0) {
                    if (flag > 1) {
                        activity.runOnUiThread(new MultipleDisplayRunnable(this));
                    }
                    // With one display both checks run, so a non-default display that also lacks
                    // the marker posts two runnables; zero displays posts nothing.
                    if (flag == 1) {
                        if (displays[0].getDisplayId() != Display.DEFAULT_DISPLAY) {
                            activity.runOnUiThread(new SecondaryDisplayRunnable(this));
                        }
                        if (!displays[0].toString().contains(DisplayStrings.decode(""))) {
                            activity.runOnUiThread(new UnrecognizedDisplayRunnable(this));
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
