/*
 * Runnable that calls showScreenCastDialog on the activity held by its DisplayMonitorTimerTask.
 */
package com.weldelio.antargyan.OfflinePlayer;

class HtmlMultiDisplayRunnable implements Runnable {
    final DisplayMonitorTimerTask task;
    HtmlMultiDisplayRunnable(DisplayMonitorTimerTask t){task=t;}
    @Override public void run() {
        task.activity.showScreenCastDialog();
    }
}
