package com.weldelio.antargyan.Activities;

/**
 * Runnable that, when run, calls refresh on the activity reached through the given check task.
 */
class RefreshRunnable implements Runnable {
    final DisplayCheckTask2 task;
    @Override
    public void run() {
        task.activity.refresh();
    }

    RefreshRunnable(DisplayCheckTask2 checkTask)
    {
        task = checkTask;
    }
}
