/*
 * Runnable that, each time it runs, adds one to the count field reached through its TickCounter's
 * outer reference.
 */
package com.weldelio.antargyan.OfflinePlayer;

class IncrementTask implements Runnable {
    final TickCounter outer;

    IncrementTask(final TickCounter outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        final TickCounter outer = this.outer;
        outer.outer.count += 1L;
    }
}
