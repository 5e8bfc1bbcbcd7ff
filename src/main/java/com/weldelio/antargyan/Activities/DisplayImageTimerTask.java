/*
 * Timer task that saves the DisplayImage's transactions on each run. Any exception is printed and
 * swallowed, so it does not end the Timer's thread.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class DisplayImageTimerTask extends TimerTask {

    private final DisplayImage displayImage;

    DisplayImageTimerTask(DisplayImage displayImage) {
        this.displayImage = displayImage;
    }

    @Override
    public void run() {
        try {
            displayImage.saveTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
