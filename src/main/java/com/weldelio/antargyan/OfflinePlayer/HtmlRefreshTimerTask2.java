package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class HtmlRefreshTimerTask2 extends TimerTask {
    final DisplayHTMLContent_Local activity;

    public void run() {
        this.activity.runOnUiThread(new RandomMoveTask(this));
    }

    HtmlRefreshTimerTask2(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }
}
