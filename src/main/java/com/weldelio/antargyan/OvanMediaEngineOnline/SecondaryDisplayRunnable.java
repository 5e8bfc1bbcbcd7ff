/*
 * Runnable that, when run, asks the DisplayCheckTask's activity to show its screen-cast dialog.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

class SecondaryDisplayRunnable implements Runnable
{
    final DisplayCheckTask task;
    SecondaryDisplayRunnable(DisplayCheckTask task)
    {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.showScreenCastDialog();
    }
}
