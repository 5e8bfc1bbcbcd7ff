package com.weldelio.antargyan.OfflinePlayer;

class IdleRunnable implements Runnable {
        final IdleTask task;

        IdleRunnable(IdleTask task) {
            this.task = task;
        }

        @Override
        public void run() {
        }
    }
