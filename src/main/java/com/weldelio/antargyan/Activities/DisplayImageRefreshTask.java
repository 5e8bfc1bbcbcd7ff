/*
 * Timer task that saves usage and then transactions on the DisplayImage. If saving usage throws,
 * transactions are skipped for that run and the error is only printed.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class DisplayImageRefreshTask extends TimerTask {

    private final DisplayImage displayImage;

    DisplayImageRefreshTask(DisplayImage displayImage) {
        this.displayImage = displayImage;
    }

    @Override
    public void run() {
        try {
            displayImage.saveUsage();
            displayImage.saveTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
