/*
 * Runnable that forwards to runScheduledTask on the activity held by the given DisplayMonitorTask.
 */
package com.weldelio.antargyan.Activities;

class ScheduledRunnable implements Runnable {
    final DisplayMonitorTask task;

    ScheduledRunnable(DisplayMonitorTask displayMonitorTask) {
        this.task = displayMonitorTask;
    }

    @Override
    public void run() {
        this.task.activity.runScheduledTask();
    }
}
