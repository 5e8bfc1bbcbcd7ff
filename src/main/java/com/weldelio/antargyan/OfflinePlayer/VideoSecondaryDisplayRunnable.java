/*
 * Runnable built by DisplayCheckTask that calls checkStatus on the outer video activity of that
 * task.
 */
package com.weldelio.antargyan.OfflinePlayer;

class VideoSecondaryDisplayRunnable implements Runnable {
    final DisplayCheckTask owner;

    VideoSecondaryDisplayRunnable(DisplayCheckTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.outer.checkStatus();
    }
}
