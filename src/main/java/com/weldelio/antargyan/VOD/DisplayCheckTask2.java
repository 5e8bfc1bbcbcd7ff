/*
 * Timer task that, on each run, logs a line, saves watch progress and session stats, and then,
 * only when validityType is 0, inspects the attached displays. With more than one display it posts
 * LiveMultiDisplayRunnable to the UI thread. With exactly one, it posts
 * LiveSecondaryDisplayRunnable, which pauses playback, if that display is not the default one, and
 * LiveUnrecognizedDisplayRunnable if the display's string form lacks the looked-up marker.
 * Exceptions are printed and swallowed, so a failing run does not stop the Timer's later runs.
 */
package com.weldelio.antargyan.VOD;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.util.Log;
import android.view.Display;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

import java.util.TimerTask;

// Saves progress and reacts when more than one display or a non-default display is attached
class DisplayCheckTask2 extends TimerTask {
    final LiveVideoPlayerActivity activity;

    @Override
    public void run() {
        try {
            String tag1 = RawDataStrings.lookup("");
            String tag2 = MeetingStrings.lookup("");
            Log.e(tag1, tag2);
            // Progress is saved before the display check, so it is stored even on runs where a
            // display runnable is posted.
            activity.saveWatchProgress();
            activity.saveSessionStats();

            if (activity.validityType == 0) {
                Context appContext = activity.getApplicationContext();
                String lookup = RawDataStrings.lookup("");
                // The returned service is cast to DisplayManager, so the looked-up name must
                // resolve to the display service; otherwise the cast throws and the catch block
                // ends this run.
                Object systemService = appContext.getSystemService(lookup);
                DisplayManager display = (DisplayManager) systemService;
                Display[] displays = display.getDisplays();
                int length = displays.length;
                // No displays means nothing is posted; the two checks below never both match,
                // since length is either above 1 or exactly 1.
                if (length != 0) {
                    if (length > 1) {
                        LiveMultiDisplayRunnable multiDisplayRunnable = new LiveMultiDisplayRunnable(this);
                        activity.runOnUiThread(multiDisplayRunnable);
                    }
                    if (length == 1) {
                        Display activeDisplay = displays[0];
                        int displayId = activeDisplay.getDisplayId();
                        if (displayId != Display.DEFAULT_DISPLAY) {
                            LiveSecondaryDisplayRunnable secondaryDisplayRunnable = new LiveSecondaryDisplayRunnable(this);
                            activity.runOnUiThread(secondaryDisplayRunnable);
                        }
                        // This string check runs independently of the id check above, even for the
                        // default display, so one run can post both runnables.
                        String displayString = activeDisplay.toString();
                        String lookup2 = MeetingStrings.lookup("");
                        boolean contains = displayString.contains(lookup2);
                        if (!contains) {
                            LiveUnrecognizedDisplayRunnable unrecognizedDisplayRunnable = new LiveUnrecognizedDisplayRunnable(this);
                            activity.runOnUiThread(unrecognizedDisplayRunnable);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayCheckTask2(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
