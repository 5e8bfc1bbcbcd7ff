/*
 * Adds one to elapsedSeconds on whichever activity the owning UiPostTimerTask holds at the time of
 * each run.
 */
package com.weldelio.antargyan.OfflinePlayer;

class TickIncrementTask implements Runnable {
    final UiPostTimerTask task;

    public void run() {
        task.activity.elapsedSeconds++;
    }

    TickIncrementTask(UiPostTimerTask task) {
        this.task = task;
    }
}
