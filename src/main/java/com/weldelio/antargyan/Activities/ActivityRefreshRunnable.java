/*
 * Runnable that, when run, asks the activity held by its DisplayCheckTask3 to refresh itself.
 */
package com.weldelio.antargyan.Activities;

class ActivityRefreshRunnable implements Runnable {
    final DisplayCheckTask3 checkTask;

    ActivityRefreshRunnable(DisplayCheckTask3 dct) {
        this.checkTask = dct;
    }

    @Override
    public void run() {
        this.checkTask.activity.refresh();
    }
}
