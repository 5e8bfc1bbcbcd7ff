/*
 * Timer task that posts a RandomMoveTask to the HTML activity's UI thread on every tick.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class HtmlRefreshTimerTask2 extends TimerTask {
    final DisplayHTMLContent_Local outer;

    public void run() {
        this.outer.runOnUiThread(new RandomMoveTask(this));
    }

    HtmlRefreshTimerTask2(DisplayHTMLContent_Local outer) {
        this.outer = outer;
    }
}
