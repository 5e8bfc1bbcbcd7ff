package com.weldelio.antargyan.OfflinePlayer;

class FieldIncrementRunnable implements Runnable {
    final CounterHolder holder;

    public void run() {
        this.holder.owner.ticks = this.holder.owner.ticks + 1L;
    }

    FieldIncrementRunnable(CounterHolder holder) {
        this.holder = holder;
    }
}
