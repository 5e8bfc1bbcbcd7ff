/*
 * Step posted by an AudioDisplayCheckTask that pauses playback on that task's owning audio
 * activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

class AudioMultiDisplayRunnable implements Runnable {
    final AudioDisplayCheckTask task;

    public void run() {
        this.task.owner.pausePlayback();
    }

    AudioMultiDisplayRunnable(AudioDisplayCheckTask task) {
        this.task = task;
    }
}
