/*
 * Runnable that adds one to the sessionStart field of the activity reached through the given
 * PdfTimerTask each time it runs.
 */
package com.weldelio.antargyan.OfflinePlayer;

class CounterIncrementTask2 implements Runnable {
    final PdfTimerTask task;

    CounterIncrementTask2(PdfTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.sessionStart = task.activity.sessionStart + 1;
    }
}
