package com.weldelio.antargyan.OfflinePlayer;

class InvokeRefreshRunnable implements Runnable {
    final DisplayMonitorTimerTask monitor;

    public void run() {
        this.monitor.activity.showScreenCastDialog();
    }

    InvokeRefreshRunnable(DisplayMonitorTimerTask monitor) {
        this.monitor = monitor;
    }
}
