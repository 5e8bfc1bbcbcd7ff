package com.weldelio.antargyan.OfflinePlayer;

class HostRunnable implements Runnable {
    final DisplayCheckTimerTask task;

    HostRunnable(DisplayCheckTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.saveStatistics();
    }
}
