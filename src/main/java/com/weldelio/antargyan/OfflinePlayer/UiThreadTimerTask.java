package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask {
    final DisplayPDF_Local activity;

    UiThreadTimerTask(DisplayPDF_Local displayPDF_Local) {
        this.activity = displayPDF_Local;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RandomPositionTask(this));
    }
}
