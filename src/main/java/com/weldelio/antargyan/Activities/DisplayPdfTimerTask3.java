/*
 * Timer task that calls DisplayPDF.refreshStatus on the timer's thread and catches and prints any
 * exception, since an uncaught exception would stop the Timer from running later tasks.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class DisplayPdfTimerTask3 extends TimerTask
{
    final DisplayPDF owner;

    @Override
    public void run()
    {
        try
        {   owner.refreshStatus();   }
        catch(Exception ex)
        {   ex.printStackTrace();   }
    }

    DisplayPdfTimerTask3(DisplayPDF owner)
    {   this.owner = owner;  }
}
