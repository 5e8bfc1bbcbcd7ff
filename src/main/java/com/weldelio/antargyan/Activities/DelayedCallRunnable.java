package com.weldelio.antargyan.Activities;

class DelayedCallRunnable implements Runnable {
    final DisplayCheckTask task;

    @Override
    public void run() {
        task.activity.handleDisplayCheck();
    }

    DelayedCallRunnable(DisplayCheckTask task) {
        this.task = task;
    }
}
