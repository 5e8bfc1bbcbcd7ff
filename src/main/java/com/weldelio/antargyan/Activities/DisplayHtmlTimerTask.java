/*
 * Timer task that calls saveUsageRecord on DisplayHTMLContent each time it fires; catching
 * exceptions keeps the Timer thread from dying.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class DisplayHtmlTimerTask extends TimerTask {
    final DisplayHTMLContent activity;

    DisplayHtmlTimerTask(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            this.activity.saveUsageRecord();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
