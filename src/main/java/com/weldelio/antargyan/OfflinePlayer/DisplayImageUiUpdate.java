package com.weldelio.antargyan.OfflinePlayer;

/**
 * Counts one second of viewing time of the offline image viewer; saveWatchTime() stores it.
 */
class DisplayImageUiUpdate implements Runnable {
    final DisplayImageTimerTask task;

    DisplayImageUiUpdate(DisplayImageTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.pendingDuration = task.owner.pendingDuration + 1L;
    }
}
