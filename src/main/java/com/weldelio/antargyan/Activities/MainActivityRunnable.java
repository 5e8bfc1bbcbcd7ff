/*
 * Runnable wrapper that calls uploadRecords2 on MainActivity when run, so that call can be
 * scheduled on a thread or handler.
 */
package com.weldelio.antargyan.Activities;

class MainActivityRunnable implements Runnable {
    final MainActivity activity;

    @Override
    public void run() {
        activity.uploadRecords2();
    }

    MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
