package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

/**
 * One-second timer task of the offline video player: counts the seconds of the session
 * (IncrementTask) on the UI thread.
 */
class TickCounter extends TimerTask {
    final NewRioActivity_Local outer;

    TickCounter(NewRioActivity_Local outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.runOnUiThread(new IncrementTask(this));
    }
}
