package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

/**
 * One-second timer task of the offline image viewer: counts the time of the session record
 * (FieldIncrementRunnable) on the UI thread.
 */
class CounterHolder extends TimerTask {
    final DisplayImage_Local owner;

    CounterHolder(DisplayImage_Local owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new FieldIncrementRunnable(this));
    }
}
