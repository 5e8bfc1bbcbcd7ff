/*
 * Runnable that, each time it runs, shows the screen cast dialog of the activity held by its
 * DisplayCheckTimerTask.
 */
package com.weldelio.antargyan.OfflinePlayer;

class PdfMultiDisplayRunnable implements Runnable {
        final DisplayCheckTimerTask task;

        PdfMultiDisplayRunnable(DisplayCheckTimerTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.activity.showScreenCastDialog();
        }
    }
