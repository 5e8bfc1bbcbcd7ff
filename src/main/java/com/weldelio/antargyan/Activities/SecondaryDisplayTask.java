/*
 * Runnable that, when run, calls refresh() on the activity of the DisplayCheckTask3 passed at
 * construction.
 */
package com.weldelio.antargyan.Activities;

class SecondaryDisplayTask implements Runnable {
    final DisplayCheckTask3 refreshHost;

    SecondaryDisplayTask(DisplayCheckTask3 refreshHost) {
        this.refreshHost = refreshHost;
    }
    @Override
    public void run() {
        refreshHost.activity.refresh();
    }
}
