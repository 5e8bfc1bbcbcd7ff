/*
 * Runnable that calls performCheck on the activity held by a DisplayCheckTask3, so that check can
 * be passed wherever a Runnable is expected.
 */
package com.weldelio.antargyan.Activities;

class DelegatingRunnable implements Runnable {
    final DisplayCheckTask3 task;

    DelegatingRunnable(DisplayCheckTask3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.performCheck();
    }
}
