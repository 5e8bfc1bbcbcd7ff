/*
 * Timer task that, on each tick, hands a RandomPositionRunnable3 to DisplayTextDocuments' UI
 * thread to move mesText.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class WatermarkTimerTask extends TimerTask {
    final DisplayTextDocuments activity;
    @Override
    public void run() {
        activity.runOnUiThread(new RandomPositionRunnable3(this));
    }

    WatermarkTimerTask(DisplayTextDocuments activity) {
        this.activity = activity;
    }
}
