package com.weldelio.antargyan.OfflinePlayer;

class RefreshRunnable3 implements Runnable {
        final RefreshTask3 task;

        RefreshRunnable3(RefreshTask3 task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.activity.pausePlayback();
        }
    }
