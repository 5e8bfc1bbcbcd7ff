package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

// The HTML screen's usage timer (one tick a second): counts a second of reading on the UI thread
class TickTimerTask extends TimerTask {
    final DisplayHTMLContent activity;

    TickTimerTask(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.accumulatedTime += 1);
    }
}
