/*
 * A Timer task that hands each tick to the UI thread by running CounterIncrementTask2 through
 * runOnUiThread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class PdfTimerTask extends TimerTask {
    final DisplayPDF_Local activity;

    PdfTimerTask(DisplayPDF_Local displayPdfLocalVar) {
        activity = displayPdfLocalVar;
    }
    @Override
    public void run() {
        // runOnUiThread is needed because Timer tasks run on a background thread.
        activity.runOnUiThread(new CounterIncrementTask2(this));
    }
}
