/*
 * Timer task bound to a NewRioActivity that, on each tick, posts a new WatchTimeCheckTask to the
 * activity's UI thread.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class RioActivityTimerTask extends TimerTask
{
    final NewRioActivity activity;

    RioActivityTimerTask(NewRioActivity owner)
    {   this.activity = owner;  }

    @Override
    public void run()
    {   activity.runOnUiThread(new WatchTimeCheckTask(this));  }
}
