/*
 * Timer task that, on each run on the timer's background thread, posts a TimerUpdateRunnable to
 * the activity's UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class UiUpdateTimerTask extends TimerTask {
    final NewRioActivity_Local activity;
    UiUpdateTimerTask(NewRioActivity_Local a){activity=a;}
    @Override public void run() {
        activity.runOnUiThread(new TimerUpdateRunnable(this));
    }
}
