package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

/**
 * One-second timer task of the offline text viewer: counts the reading time that saveUsage() stores next.
 */
class UsageRefreshTask extends TimerTask {
    final DisplayTextDocuments_Local activity;

    UsageRefreshTask(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.pendingTime += 1);
    }
}
