package com.weldelio.antargyan.OfflinePlayer;

/**
 * Display check of the offline HTML viewer: the display is not the built-in one, so the
 * screen-cast dialog is shown.
 */
class HtmlUnrecognizedDisplayRunnable implements Runnable {
    final DisplayMonitorTimerTask monitor;

    HtmlUnrecognizedDisplayRunnable(DisplayMonitorTimerTask monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        this.monitor.activity.showScreenCastDialog();
    }
}
