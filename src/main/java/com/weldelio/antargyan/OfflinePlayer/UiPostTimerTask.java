/*
 * Timer ticks fire on a background thread, so each tick posts a TickIncrementTask to the PDF
 * activity's UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class UiPostTimerTask extends TimerTask {

    final DisplayPDF_Local activity;

    @Override
    public void run() {
        activity.runOnUiThread(new TickIncrementTask(this));
    }

    UiPostTimerTask(DisplayPDF_Local displaypdf) {
        this.activity = displaypdf;
    }
}
