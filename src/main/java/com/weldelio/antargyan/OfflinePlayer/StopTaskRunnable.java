package com.weldelio.antargyan.OfflinePlayer;

class StopTaskRunnable implements Runnable {
        final DisplayCheckTimerTask task;

        StopTaskRunnable(DisplayCheckTimerTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.activity.stopTask();
        }
    }
