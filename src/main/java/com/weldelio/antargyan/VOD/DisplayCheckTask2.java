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
            activity.saveWatchProgress();
            activity.saveSessionStats();

            if (activity.validityType == 0) {
                Context appContext = activity.getApplicationContext();
                String lookup = RawDataStrings.lookup("");
                Object systemService = appContext.getSystemService(lookup);
                DisplayManager display = (DisplayManager) systemService;
                Display[] displays = display.getDisplays();
                int length = displays.length;
                if (length != 0) {
                    if (length > 1) {
                        DeferredPlayerAction deferredPlayerAction = new DeferredPlayerAction(this);
                        activity.runOnUiThread(deferredPlayerAction);
                    }
                    if (length == 1) {
                        Display activeDisplay = displays[0];
                        int displayId = activeDisplay.getDisplayId();
                        if (displayId != 0) {
                            DisplayRetryRunnable displayRetryRunnable = new DisplayRetryRunnable(this);
                            activity.runOnUiThread(displayRetryRunnable);
                        }
                        String displayString = activeDisplay.toString();
                        String lookup2 = MeetingStrings.lookup("");
                        boolean contains = displayString.contains(lookup2);
                        if (!contains) {
                            HolderTaskRunnable holderTaskRunnable = new HolderTaskRunnable(this);
                            activity.runOnUiThread(holderTaskRunnable);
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
