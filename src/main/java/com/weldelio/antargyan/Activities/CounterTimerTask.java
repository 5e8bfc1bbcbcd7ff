package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

// Timer tick of the audio/video player: counts on the UI thread
class CounterTimerTask extends TimerTask {
    final NewRioActivity_Audio activity;

    CounterTimerTask(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CounterIncrementRunnable3(this));
    }
}
