/*
 * Timer task that asks the PDF activity to save its time record on every run, printing and
 * swallowing any failure.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class DisplayPdfTimerTask extends TimerTask {
    final DisplayPDF_Local activity;
    DisplayPdfTimerTask(DisplayPDF_Local a){activity=a;}
    @Override public void run() {
        try { activity.saveTimeRecord(); } catch (Exception e){ e.printStackTrace(); }
    }
}
