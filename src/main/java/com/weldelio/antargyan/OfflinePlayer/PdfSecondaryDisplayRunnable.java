/*
 * Runnable that calls showScreenCastDialog on the activity held by the given
 * DisplayCheckTimerTask.
 */
package com.weldelio.antargyan.OfflinePlayer;

class PdfSecondaryDisplayRunnable implements Runnable {
    final DisplayCheckTimerTask task;

    PdfSecondaryDisplayRunnable(DisplayCheckTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showScreenCastDialog();
    }
}
