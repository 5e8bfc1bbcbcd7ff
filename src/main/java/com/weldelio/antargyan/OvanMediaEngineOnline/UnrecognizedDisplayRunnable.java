/*
 * Shows the activity's screen-cast dialog on the UI thread when DisplayCheckTask finds a display
 * lacking its marker.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

class UnrecognizedDisplayRunnable implements Runnable {
    final DisplayCheckTask task;

    UnrecognizedDisplayRunnable(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showScreenCastDialog();
    }
}
