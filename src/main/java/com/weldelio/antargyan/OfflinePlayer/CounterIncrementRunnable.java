/*
 * Runnable that a PostToUiDelayedTask uses to add one to its owner's elapsedTime counter on each
 * run.
 */
package com.weldelio.antargyan.OfflinePlayer;

class CounterIncrementRunnable implements Runnable {
    final PostToUiDelayedTask holder;

    public void run() {
        this.holder.owner.elapsedTime = this.holder.owner.elapsedTime + 1L;
    }

    CounterIncrementRunnable(PostToUiDelayedTask holder) {
        this.holder = holder;
    }
}
