package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

// Timer tick for the HTML content screen
class HtmlTimerTask extends TimerTask {
    final DisplayHTMLContent_Local owner;

    HtmlTimerTask(DisplayHTMLContent_Local owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Do actual work in UI thread
        owner.runOnUiThread(new CounterIncrementTask(this));
    }
}
