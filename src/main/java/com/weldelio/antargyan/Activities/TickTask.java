package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

// The text screen's usage timer (one tick a second): counts a second of reading on the UI thread
class TickTask extends TimerTask {
    final DisplayTextDocuments activity;

    TickTask(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.lastElapsed += 1);
    }
}
