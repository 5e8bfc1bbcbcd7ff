package com.weldelio.antargyan.OfflinePlayer;

class StopTaskRunnable implements Runnable {
        final StopTask task;

        StopTaskRunnable(StopTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.activity.stopTask();
        }
    }
