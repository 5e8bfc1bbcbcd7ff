/*
 * Calls checkStatus on the object held in the outer field of the given DisplayCheckTask.
 */
package com.weldelio.antargyan.OfflinePlayer;

class VideoUnrecognizedDisplayRunnable implements Runnable {
    final DisplayCheckTask outer;

    VideoUnrecognizedDisplayRunnable(DisplayCheckTask displayCheckTask) {
        this.outer = displayCheckTask;
    }

    @Override
    public void run() {
        this.outer.outer.checkStatus();
    }
}
