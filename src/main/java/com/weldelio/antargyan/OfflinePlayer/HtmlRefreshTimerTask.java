/*
 * Timer task for the HTML viewer that saves the session and then the statistics on each tick, on
 * the Timer's thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class HtmlRefreshTimerTask extends TimerTask {
    final DisplayHTMLContent_Local owner;

    HtmlRefreshTimerTask(DisplayHTMLContent_Local activity) {
        owner = activity;
    }

    @Override
    public void run() {
        try {
            owner.saveSession();
            owner.saveStatistics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
