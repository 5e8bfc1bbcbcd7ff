/*
 * Timer task that calls the owner's saveUsageReport on each run and catches every exception, since
 * an uncaught one would end the Timer's thread and all later runs.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class TextDocumentsRefreshTask extends TimerTask {
    final DisplayTextDocuments owner;

    TextDocumentsRefreshTask(DisplayTextDocuments displayTextDocuments) {
        this.owner = displayTextDocuments;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        try {
            this.owner.saveUsageReport();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
