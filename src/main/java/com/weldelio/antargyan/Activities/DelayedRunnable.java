/*
 * Runs as a posted task that, through the given DisplayMonitorTask, asks that task's activity to
 * start the session worker.
 */
package com.weldelio.antargyan.Activities;

class DelayedRunnable implements Runnable {
    final DisplayMonitorTask task;

    DelayedRunnable(DisplayMonitorTask monitorTask) {
        this.task = monitorTask;
    }

    @Override
    public void run() {
        task.activity.startSessionWorker();
    }
}
