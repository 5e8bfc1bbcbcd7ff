/*
 * Runnable that asks the activity held by DisplayCheckTimerTask to refresh its display, once per
 * run.
 */
package com.weldelio.antargyan.Activities;

class UpdateRunnable implements Runnable {

    final DisplayCheckTimerTask owner;

    UpdateRunnable(DisplayCheckTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.refreshDisplay();
    }
}
