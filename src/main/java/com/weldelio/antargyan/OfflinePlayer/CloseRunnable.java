/*
 * Runnable that closes the displayPdf object held by its monitor task; nothing is caught, so any
 * exception reaches the caller.
 */
package com.weldelio.antargyan.OfflinePlayer;

class CloseRunnable implements Runnable {
    final DisplayMonitorTask task;
    CloseRunnable(DisplayMonitorTask t){task=t;}
    @Override public void run() {
        task.displayPdf.close();
    }
}
