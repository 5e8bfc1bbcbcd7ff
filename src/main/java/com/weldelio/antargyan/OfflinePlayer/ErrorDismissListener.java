package com.weldelio.antargyan.OfflinePlayer;

/**
 * Display check of the offline video player: more than one display is attached, so playback
 * pauses and the screen-cast dialog is shown.
 */
class ErrorDismissListener implements Runnable {
    final DisplayCheckTask task;

    ErrorDismissListener(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.checkStatus();
    }
}
