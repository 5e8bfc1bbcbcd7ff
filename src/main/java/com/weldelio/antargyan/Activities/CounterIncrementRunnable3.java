/*
 * Each time it runs, adds one to the counter of the activity reached through the owning
 * CounterTimerTask.
 */
package com.weldelio.antargyan.Activities;

class CounterIncrementRunnable3 implements Runnable {
    final CounterTimerTask owner;
    CounterIncrementRunnable3(CounterTimerTask owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.activity.counter += 1;
    }
}
