/*
 * Timer task that calls saveUsage on each run. Catching the exception matters because an exception
 * escaping run would end the Timer's thread and stop every later run.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final DisplayTextDocuments_Local outer;
    @Override
    public void run() {
        try
        {
            outer.saveUsage();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    RefreshTimerTask(DisplayTextDocuments_Local displayTextDocuments_Local) {
        this.outer = displayTextDocuments_Local;
    }
}
