package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class PostToUiTask extends TimerTask {
    final DisplayTextDocuments_Local outer;

    PostToUiTask(DisplayTextDocuments_Local outer) {
        this.outer = outer;
    }

    public void run() {
        this.outer.runOnUiThread(new ScatterSerialKeyRunnable(this));
    }
}
