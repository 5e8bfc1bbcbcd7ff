/*
 * On each timer tick, saves the owning PDF screen's exit and time records. While its page count is
 * zero, it also checks the attached displays and posts a handler to the UI thread for each case it
 * flags: more than one display, a lone display that is not the default, or a lone display whose
 * description lacks the expected marker text.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.labels.DebugLabels;

import java.util.TimerTask;

class DisplayMonitorTask extends TimerTask {
    final DisplayPDF_Local displayPdf;

    @Override
    public void run() {
        try {
            displayPdf.saveRecordOnExit();
            displayPdf.saveTimeRecord();
            if ((displayPdf.pageCount == 0)) {

                Display[] displays = ((DisplayManager) displayPdf.getApplicationContext().getSystemService(DataKeys.decode(""))).getDisplays();
                int length = displays.length;
                if (length != 0) {
                    if (length > 1) {
                        displayPdf.runOnUiThread(new MultiDisplayHandler(this));

                    }
                    // A lone display that is not the default and also lacks the marker queues both
                    // handlers, the secondary one first.
                    if (length == 1) {
                        Display display = displays[0];
                        if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                            displayPdf.runOnUiThread(new SecondaryDisplayHandler(this));
                        }
                        if (!display.toString().contains(DebugLabels.decode(""))) {
                            displayPdf.runOnUiThread(new UnrecognizedDisplayHandler(this));

                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayMonitorTask(DisplayPDF_Local owner) {
        displayPdf = owner;
    }
}
