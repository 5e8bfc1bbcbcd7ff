/*
 * Timer task that runs on the Timer's background thread and hands its work to the activity's UI
 * thread through HtmlContentTimerRunnable.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class ContentRefreshTask2 extends TimerTask {

    final DisplayHTMLContent content;

    ContentRefreshTask2(DisplayHTMLContent content) {
        this.content = content;
    }

    @Override
    public void run() {
        this.content.runOnUiThread(new HtmlContentTimerRunnable(this));
    }

}
