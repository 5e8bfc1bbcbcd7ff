package com.weldelio.antargyan.OfflinePlayer;

class RefreshRunnable3 implements Runnable {
        final AudioDisplayCheckTask task;

        RefreshRunnable3(AudioDisplayCheckTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.owner.pausePlayback();
        }
    }
