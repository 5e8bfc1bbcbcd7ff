/*
 * On each tick, this timer task has DisplayHTMLContent record its session and then save a usage
 * record, in that order; exceptions are printed, so the timer thread keeps running.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class ContentRefreshTask extends TimerTask {
    final DisplayHTMLContent content;

    ContentRefreshTask(DisplayHTMLContent displayHTMLContent) {
        this.content = displayHTMLContent;
    }

    public void run() {
        try {
            this.content.recordSession();
            this.content.saveUsageRecord();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
