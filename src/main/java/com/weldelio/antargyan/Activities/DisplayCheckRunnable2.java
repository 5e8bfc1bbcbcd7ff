/*
 * Posted to the UI thread by the display-check task to show the owning activity's screen-cast
 * dialog.
 */
package com.weldelio.antargyan.Activities;

class DisplayCheckRunnable2 implements Runnable {

    DisplayCheckTask2 task;

    DisplayCheckRunnable2(DisplayCheckTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showScreenCastDialog();
    }
}
