package com.weldelio.antargyan.OfflinePlayer;

class RefreshRunnable implements Runnable {
    final DisplayCheckTask outer;

    RefreshRunnable(DisplayCheckTask displayCheckTask) {
        this.outer = displayCheckTask;
    }

    @Override
    public void run() {
        this.outer.outer.checkStatus();
    }
}
