package com.weldelio.antargyan.VOD;

// Non-default display detected: pause playback (runs on the UI thread)
class LiveSecondaryDisplayRunnable implements Runnable {
    final DisplayCheckTask2 task;

    LiveSecondaryDisplayRunnable(DisplayCheckTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.pausePlayback();
    }
}
