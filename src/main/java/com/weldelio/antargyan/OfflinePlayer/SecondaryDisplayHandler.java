package com.weldelio.antargyan.OfflinePlayer;

/**
 * Display check of the offline PDF viewer: the only display is not the default one, so the screen-cast dialog is shown.
 */
class SecondaryDisplayHandler implements Runnable {
    final DisplayMonitorTask task;

    SecondaryDisplayHandler(DisplayMonitorTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.displayPdf.showScreenCastDialog();
    }
}
