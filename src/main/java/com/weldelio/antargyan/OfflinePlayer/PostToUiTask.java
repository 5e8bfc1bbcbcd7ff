/*
 * Timer task for the text document screen that, on each run, posts a ScatterSerialKeyRunnable
 * built with this task to the activity's UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class PostToUiTask extends TimerTask {
    final DisplayTextDocuments_Local activity;

    PostToUiTask(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new ScatterSerialKeyRunnable(this));
    }
}
