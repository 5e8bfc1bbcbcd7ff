package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

/**
 * Timer job that, on each run, saves the owning documents screen's session data and then its usage
 * report; any exception is caught and printed, so a failure does not stop the timer thread.
 */
class DocumentsRefreshTask2 extends TimerTask {
    final DisplayTextDocuments owner;
    @Override
    public void run() {
        try{
            owner.saveSessionData();
            owner.saveUsageReport();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    DocumentsRefreshTask2(DisplayTextDocuments owner)
    {
        this.owner = owner;
    }
}
