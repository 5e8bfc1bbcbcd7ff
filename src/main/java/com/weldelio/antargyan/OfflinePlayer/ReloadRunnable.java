package com.weldelio.antargyan.OfflinePlayer;

class ReloadRunnable implements Runnable {
    final DisplayCheckTask owner;

    ReloadRunnable(DisplayCheckTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.outer.checkStatus();
    }
}
