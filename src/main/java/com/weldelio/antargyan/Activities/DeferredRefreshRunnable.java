package com.weldelio.antargyan.Activities;

class DeferredRefreshRunnable implements Runnable {
    DeferredRefreshRunnable(DisplayMonitorTask callback) {
        mCallback = callback;
    }

    @Override
    public void run() {
        mCallback.activity.showScreenCastDialog();
    }

    final DisplayMonitorTask mCallback;
}
