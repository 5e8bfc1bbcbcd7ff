/*
 * Timer task that saves the DisplayPDF session data and then refreshes the session on each run,
 * logging any exception so the timer thread keeps going.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class DisplayPdfTimerTask extends TimerTask {
    final DisplayPDF activity;

    public void run() {
        try {
            this.activity.saveSessionData();
            this.activity.refreshSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayPdfTimerTask(DisplayPDF activity) {
        this.activity = activity;
    }
}
