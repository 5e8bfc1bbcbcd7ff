package com.weldelio.antargyan.OfflinePlayer;

class InvokeUpdateRunnable implements Runnable {
    final AudioDisplayCheckTask task;

    public void run() {
        this.task.owner.uploadPendingItems();
    }

    InvokeUpdateRunnable(AudioDisplayCheckTask task) {
        this.task = task;
    }
}
