package com.weldelio.antargyan.OfflinePlayer;

/**
 * Display check of the offline video player: more than one display is attached, so playback
 * pauses and the screen-cast dialog is shown.
 */
class VideoMultiDisplayRunnable implements Runnable {
    final DisplayCheckTask task;

    VideoMultiDisplayRunnable(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.checkStatus();
    }
}
