/*
 * Each run adds one to pageTimeCount on the displayPdf held by its DisplayPdfTimerTask2.
 */
package com.weldelio.antargyan.Activities;

class CounterIncrementRunnable implements Runnable {
    final DisplayPdfTimerTask2 task;

    CounterIncrementRunnable(DisplayPdfTimerTask2 displayPdfTimerTask2) {
        this.task = displayPdfTimerTask2;
    }

    public void run() {
        this.task.displayPdf.pageTimeCount++;
    }
}
