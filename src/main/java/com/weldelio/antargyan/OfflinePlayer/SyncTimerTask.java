package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

// The offline HTML screen's sync timer (one tick a second): counts a second of the session on the UI thread
class SyncTimerTask extends TimerTask {
    final DisplayHTMLContent_Local activity;

    SyncTimerTask(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.pendingSeconds += 1);
    }
}
