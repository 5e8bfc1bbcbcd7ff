package com.weldelio.antargyan.OfflinePlayer;

/**
 * Display check of the offline PDF viewer: the display is not the built-in one, so the screen-cast dialog is shown.
 */
class UnrecognizedDisplayHandler implements Runnable {
    final DisplayMonitorTask task;

    UnrecognizedDisplayHandler(DisplayMonitorTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.displayPdf.showScreenCastDialog();
    }
}
