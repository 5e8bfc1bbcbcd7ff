package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

// Session timer of the HTML viewer (every second): counts the session time stored by recordSession.
class SessionTimerTask extends TimerTask {
    final DisplayHTMLContent activity;

    SessionTimerTask(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.pendingTime += 1);
    }
}
