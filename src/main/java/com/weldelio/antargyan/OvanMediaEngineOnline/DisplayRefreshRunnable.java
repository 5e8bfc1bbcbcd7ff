package com.weldelio.antargyan.OvanMediaEngineOnline;

class DisplayRefreshRunnable implements Runnable {
    final DisplayCheckTask task;

    DisplayRefreshRunnable(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showScreenCastDialog();
    }
}
