/*
 * Timer task for the text viewer that saves history and then usage on each tick, running on the
 * Timer's thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class TextDocumentsRefreshTask extends TimerTask {
    final DisplayTextDocuments_Local owner;

    @Override
    public void run() {
        try {
            owner.saveHistory();
            owner.saveUsage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TextDocumentsRefreshTask(DisplayTextDocuments_Local activity) {
        owner = activity;
    }
}
