package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

// Timer tick for the HTML content screen
class HtmlTimerTask extends TimerTask {
    final DisplayHTMLContent_Local outer;

    HtmlTimerTask(DisplayHTMLContent_Local outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Do actual work in UI thread
        outer.runOnUiThread(new CounterIncrementTask(this));
    }
}
