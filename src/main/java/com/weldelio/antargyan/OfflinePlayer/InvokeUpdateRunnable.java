package com.weldelio.antargyan.OfflinePlayer;

class InvokeUpdateRunnable implements Runnable {
    final AudioDisplayCheckTask task;

    public void run() {
        this.task.owner.pausePlayback();
    }

    InvokeUpdateRunnable(AudioDisplayCheckTask task) {
        this.task = task;
    }
}
