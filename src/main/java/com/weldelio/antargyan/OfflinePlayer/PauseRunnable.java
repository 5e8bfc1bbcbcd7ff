/*
 * Runnable that calls pause on the activity held by its PauseTask each time it runs.
 */
package com.weldelio.antargyan.OfflinePlayer;

class PauseRunnable implements Runnable {
        final PauseTask task;

        PauseRunnable(PauseTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.activity.pause();
        }
    }
