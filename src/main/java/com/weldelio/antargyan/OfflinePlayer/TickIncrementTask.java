package com.weldelio.antargyan.OfflinePlayer;

class TickIncrementTask implements Runnable {
    final UiPostTimerTask task;

    public void run() {
        task.activity.syncTimer++;
    }

    TickIncrementTask(UiPostTimerTask task) {
        this.task = task;
    }
}
