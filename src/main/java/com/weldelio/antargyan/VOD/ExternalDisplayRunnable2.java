package com.weldelio.antargyan.VOD;

// A display that is not the built-in screen is in use (screen cast): pauses playback and shows the screen-cast dialog (runs on the UI thread)
class ExternalDisplayRunnable2 implements Runnable {
    final DisplayCheckTask task;

    ExternalDisplayRunnable2(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.player.pauseForScreenCast();
    }
}
