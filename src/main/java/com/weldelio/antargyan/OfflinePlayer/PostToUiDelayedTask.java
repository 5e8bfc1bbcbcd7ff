package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class PostToUiDelayedTask extends TimerTask {
    final DisplayTextDocuments_Local outer;

    PostToUiDelayedTask(DisplayTextDocuments_Local outer) {
        this.outer = outer;
    }

    public void run() {
        this.outer.runOnUiThread(new CounterIncrementRunnable(this));
    }
}
