/*
 * Timer task that, on each run, posts a new RandomPositionTask built from itself to the PDF
 * activity's UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask {
    final DisplayPDF_Local outer;

    UiThreadTimerTask(DisplayPDF_Local displayPDF_Local) {
        this.outer = displayPDF_Local;
    }

    @Override
    public void run() {
        this.outer.runOnUiThread(new RandomPositionTask(this));
    }
}
