package com.weldelio.antargyan.Activities;

// Countdown tick of the image viewer (every second, on the UI thread): counts the time added to the
// stored totals by saveTransactions.
class UiRefreshRunnable implements Runnable {
    final UiRefreshTimerTask task;

    UiRefreshRunnable(UiRefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.image.extraAmount++;
    }
}
