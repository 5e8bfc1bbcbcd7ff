package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

// Watermark timer of the image viewer: every tick moves the serial key text on the UI thread.
class ImageWatermarkTimerTask extends TimerTask {
    final DisplayImage activity;

    ImageWatermarkTimerTask(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomTextPlacementRunnable(this));
    }
}
