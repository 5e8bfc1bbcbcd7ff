package com.weldelio.antargyan.OfflinePlayer;

class RefreshRunnable2 implements Runnable {
    final DisplayMonitorTimerTask task;
    RefreshRunnable2(DisplayMonitorTimerTask t){task=t;}
    @Override public void run() {
        task.activity.showScreenCastDialog();
    }
}
