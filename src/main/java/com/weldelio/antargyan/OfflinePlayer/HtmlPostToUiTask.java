/*
 * Timer task for the HTML content screen that, on each run, posts an IncrementRunnable built with
 * this task to the activity's UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class HtmlPostToUiTask extends TimerTask {
    final DisplayHTMLContent_Local activity;

    @Override
    public void run() {
        activity.runOnUiThread(new IncrementRunnable(this));
    }

    HtmlPostToUiTask(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }
}
