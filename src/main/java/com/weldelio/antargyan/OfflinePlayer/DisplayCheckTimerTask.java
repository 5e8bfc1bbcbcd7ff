/*
 * Timer task that acts only while the PDF activity's pageCount is zero: it asks the DisplayManager
 * for all attached displays and posts a runnable to the UI thread for each case it finds. More
 * than one display posts PdfMultiDisplayRunnable; a single display whose id is not the default
 * posts PdfSecondaryDisplayRunnable, and one whose description lacks the looked-up key string
 * posts PdfUnrecognizedDisplayRunnable. Exceptions are printed and swallowed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys;
import com.weldelio.antargyan.ZoomRio.ui.ZoomUiKeys;

import java.util.TimerTask;

class DisplayCheckTimerTask extends TimerTask {
    final DisplayPDF_Local activity;
    DisplayCheckTimerTask(DisplayPDF_Local a){activity=a;}
    // Inspects the attached displays and reacts on the UI thread to extra or non-default ones
    @Override public void run() {
        // The two single-display checks are independent, so one display can post both runnables;
        // an empty display array posts nothing.
        try { if (activity.pageCount == 0) { DisplayManager displayManager=(DisplayManager) activity.getApplicationContext().getSystemService(ZoomUiKeys.getServiceName("")); Display[] displays=displayManager.getDisplays(); int count=displays.length; if (count!=0){ if (count>1){ activity.runOnUiThread(new PdfMultiDisplayRunnable(this)); } if (count==1){ Display display=displays[0]; if (display.getDisplayId()!=Display.DEFAULT_DISPLAY){ activity.runOnUiThread(new PdfSecondaryDisplayRunnable(this)); } if (false == display.toString().contains(ZoomResponseKeys.getKey(""))){ activity.runOnUiThread(new PdfUnrecognizedDisplayRunnable(this)); } } } }} catch (Exception e){ e.printStackTrace(); }
    }
}
