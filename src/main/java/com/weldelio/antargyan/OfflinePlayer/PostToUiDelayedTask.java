/*
 * Timer task for the text document screen that, on each run, posts a CounterIncrementRunnable
 * built with this task to the activity's UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class PostToUiDelayedTask extends TimerTask {
    final DisplayTextDocuments_Local owner;

    PostToUiDelayedTask(DisplayTextDocuments_Local owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.runOnUiThread(new CounterIncrementRunnable(this));
    }
}
