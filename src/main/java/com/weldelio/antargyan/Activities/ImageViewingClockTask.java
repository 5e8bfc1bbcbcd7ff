package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

// Clock of the image viewer (every second): counts the viewing time of the session, stored by saveUsage.
class ImageViewingClockTask extends TimerTask {
    final DisplayImage activity;

    ImageViewingClockTask(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingSessionTime++;
    }
}
