/*
 * Adds one to accumulatedTime each time it runs; the counter lives on the object that the
 * enclosing HtmlTimerTask refers to as outer.
 */
package com.weldelio.antargyan.OfflinePlayer;

class CounterIncrementTask implements Runnable {
    final HtmlTimerTask outer;
    @Override
    public void run() {
        outer.outer.accumulatedTime += 1;
    }

    CounterIncrementTask(HtmlTimerTask htmlTimerTask) {
        this.outer = htmlTimerTask;
    }
}
