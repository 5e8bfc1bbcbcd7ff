package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask {
    final DisplayHTMLContent activity;

    UiThreadTimerTask(DisplayHTMLContent content) {
        this.activity = content;
    }

    @Override
    public void run() {
        // Each timer tick is handed over to the UI thread
        activity.runOnUiThread(new TimerTickRunnable(this));
    }
}
