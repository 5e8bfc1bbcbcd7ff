package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask {
    final DisplayImage activity;

    UiThreadTimerTask( DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomTextPlacementRunnable(this));
    }
}
