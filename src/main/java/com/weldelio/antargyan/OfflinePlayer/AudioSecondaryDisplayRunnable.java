/*
 * Runnable built by AudioDisplayCheckTask that pauses playback in that task's owning audio
 * activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

class AudioSecondaryDisplayRunnable implements Runnable {
    final AudioDisplayCheckTask owner;

    AudioSecondaryDisplayRunnable(AudioDisplayCheckTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.owner.pausePlayback();
    }
}
