/*
 * Timer task that runs off the UI thread and, each time it is run, posts a
 * CounterIncrementRunnable to the PDF activity's UI thread.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class DisplayPdfTimerTask2 extends TimerTask {
    final DisplayPDF displayPdf;

    DisplayPdfTimerTask2(DisplayPDF displayPDF) {
        this.displayPdf = displayPDF;
    }

    @Override
    public void run() {
        this.displayPdf.runOnUiThread(new CounterIncrementRunnable(this));
    }
}
