package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

// Timer tick for the image screen
class DisplayImageTimerTask extends TimerTask {

    final DisplayImage_Local owner;

    DisplayImageTimerTask(DisplayImage_Local displayImage_Local) {

        this.owner = displayImage_Local;
    }

    @Override
    public void run() {
        // Do actual work in UI thread
        owner.runOnUiThread(new DisplayImageUiUpdate(this));
    }
}
