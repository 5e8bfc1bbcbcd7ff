package com.weldelio.antargyan.Activities;

class DeferredRefreshRunnable implements Runnable {
    DeferredRefreshRunnable(UsageAccessCallback callback) {
        mCallback = callback;
    }

    @Override
    public void run() {
        mCallback.activity.saveUsageRecord();
    }

    final UsageAccessCallback mCallback;
}
