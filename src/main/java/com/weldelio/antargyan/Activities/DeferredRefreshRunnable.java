/*
 * Runs the activity's usage-record save, reached through the monitor task it holds, each time it
 * is posted or executed.
 */
package com.weldelio.antargyan.Activities;

class DeferredRefreshRunnable implements Runnable {
    DeferredRefreshRunnable(DisplayMonitorTask callback) {
        mCallback = callback;
    }

    @Override
    public void run() {
        mCallback.activity.saveUsageRecord();
    }

    final DisplayMonitorTask mCallback;
}
