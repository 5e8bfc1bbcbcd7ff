package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class HtmlPostToUiTask extends TimerTask {
    final DisplayHTMLContent_Local outer;

    @Override
    public void run() {
        outer.runOnUiThread(new IncrementRunnable(this));
    }

    HtmlPostToUiTask(DisplayHTMLContent_Local outer) {
        this.outer = outer;
    }
}
