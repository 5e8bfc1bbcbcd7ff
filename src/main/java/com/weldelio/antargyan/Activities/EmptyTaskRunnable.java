package com.weldelio.antargyan.Activities;

class EmptyTaskRunnable implements Runnable {

    private final TaskHost host;

    EmptyTaskRunnable(TaskHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Empty runnable
    }
}
