/*
 * Runnable that adds one to the pendingTime counter of the CounterHolder's owner each time it
 * runs.
 */
package com.weldelio.antargyan.OfflinePlayer;

class FieldIncrementRunnable implements Runnable {
    final CounterHolder holder;

    public void run() {
        this.holder.owner.pendingTime = this.holder.owner.pendingTime + 1L;
    }

    FieldIncrementRunnable(CounterHolder holder) {
        this.holder = holder;
    }
}
