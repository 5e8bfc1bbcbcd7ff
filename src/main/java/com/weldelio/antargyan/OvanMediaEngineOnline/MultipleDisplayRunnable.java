package com.weldelio.antargyan.OvanMediaEngineOnline;

// More than one display is in use (screen cast): stops the stream and shows the screen-cast dialog
class MultipleDisplayRunnable implements Runnable {
    final DisplayCheckTask task;

    MultipleDisplayRunnable(DisplayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showScreenCastDialog();
    }
}
