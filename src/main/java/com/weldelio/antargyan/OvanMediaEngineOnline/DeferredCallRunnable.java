package com.weldelio.antargyan.OvanMediaEngineOnline;

class DeferredCallRunnable implements Runnable
{
    final DisplayCheckTask task;
    DeferredCallRunnable(DisplayCheckTask task)
    {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.showScreenCastDialog();
    }
}
