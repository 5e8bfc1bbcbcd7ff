/*
 * Timer task for the web screen that moves its work onto the UI thread through a
 * UiThreadTaskRunner.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class WebActivityTimerTask extends TimerTask {

    final WebActivity activity;

    @Override
    public void run() {
        // TimerTask runs on the Timer's background thread, and views may only be touched on the UI
        // thread.
        activity.runOnUiThread(new UiThreadTaskRunner(this));
    }

    WebActivityTimerTask(WebActivity activity2) {
        activity = activity2;
    }
}
