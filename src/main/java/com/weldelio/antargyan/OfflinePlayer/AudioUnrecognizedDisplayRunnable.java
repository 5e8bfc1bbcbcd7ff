/*
 * Runnable that, each time it runs, asks the owner held by its AudioDisplayCheckTask to pause
 * playback.
 */
package com.weldelio.antargyan.OfflinePlayer;

class AudioUnrecognizedDisplayRunnable implements Runnable {
        final AudioDisplayCheckTask task;

        AudioUnrecognizedDisplayRunnable(AudioDisplayCheckTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.owner.pausePlayback();
        }
    }
