/*
 * Runs as a timer job that asks the owning HTML content screen to save its statistics, printing
 * any exception instead of propagating it.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class ContentRefreshTask extends TimerTask {
    final DisplayHTMLContent_Local content;

    @Override
    public void run() {
        try {
            content.saveStatistics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentRefreshTask(DisplayHTMLContent_Local owner) {
        content = owner;
    }
}
