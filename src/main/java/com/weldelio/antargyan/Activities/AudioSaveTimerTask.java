package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

// The player's save timer (one tick a second): each tick checks and stores the watch time on the UI thread.
class AudioSaveTimerTask extends TimerTask {
    final NewRioActivity_Audio activity;

    AudioSaveTimerTask(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ElapsedTimeTask(this));
    }
}
