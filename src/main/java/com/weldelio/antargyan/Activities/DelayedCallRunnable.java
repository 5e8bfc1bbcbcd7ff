/*
 * Runnable that, when run, calls handleDisplayCheck on the owner held by the DisplayCheckTask it
 * was given.
 */
package com.weldelio.antargyan.Activities;

class DelayedCallRunnable implements Runnable {
    final DisplayCheckTask task;

    @Override
    public void run() {
        task.owner.handleDisplayCheck();
    }

    DelayedCallRunnable(DisplayCheckTask task) {
        this.task = task;
    }
}
