package com.weldelio.antargyan.VOD;

// Advances the pending balance by the playback speed or by one
class CounterIncrementRunnable implements Runnable {
    final UiUpdateTimerTask task;

    @Override
    public void run() {
        if (task.activity.contentType == 2) {
            double sum = task.activity.pendingBalance + task.activity.playbackSpeed;
            task.activity.pendingBalance = sum;
        } else {
            double sum1 = task.activity.pendingBalance + 1;
            task.activity.pendingBalance = sum1;
        }
    }

    CounterIncrementRunnable(UiUpdateTimerTask task) {
        this.task = task;
    }
}
