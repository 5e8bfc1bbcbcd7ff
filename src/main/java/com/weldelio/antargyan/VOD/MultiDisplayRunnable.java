package com.weldelio.antargyan.VOD;

// More than one display is in use (screen cast): pauses playback and shows the screen-cast dialog (runs on the UI thread)
class MultiDisplayRunnable implements Runnable {
    final DisplayCheckTask task;

    MultiDisplayRunnable(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.player.pauseForScreenCast();
    }
}
