/*
 * Step posted by DisplayMonitorTimerTask when the single display is not the default one; it shows
 * the screen-cast dialog.
 */
package com.weldelio.antargyan.OfflinePlayer;

class HtmlSecondaryDisplayRunnable implements Runnable {
    final DisplayMonitorTimerTask monitor;

    public void run() {
        this.monitor.activity.showScreenCastDialog();
    }

    HtmlSecondaryDisplayRunnable(DisplayMonitorTimerTask monitor) {
        this.monitor = monitor;
    }
}
