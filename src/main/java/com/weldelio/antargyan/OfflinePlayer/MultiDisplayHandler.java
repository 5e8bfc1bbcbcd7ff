package com.weldelio.antargyan.OfflinePlayer;

/**
 * Display check of the offline PDF viewer: more than one display is attached, so the screen-cast dialog is shown.
 */
class MultiDisplayHandler implements Runnable {
    final DisplayMonitorTask task;

    MultiDisplayHandler(DisplayMonitorTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.displayPdf.showScreenCastDialog();
    }
}
