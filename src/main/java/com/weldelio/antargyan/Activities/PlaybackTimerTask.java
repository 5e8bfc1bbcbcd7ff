package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask {
    final NewRioActivity_Audio activity;

    PlaybackTimerTask(NewRioActivity_Audio content) {
        this.activity = content;
    }

    @Override
    public void run() {
        // Each timer tick is handed over to the UI thread
        activity.runOnUiThread(new TimerTickRunnable(this));
    }
}
