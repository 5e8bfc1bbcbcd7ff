package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class RioActivityTimerTask extends TimerTask
{
    final NewRioActivity owner;

    RioActivityTimerTask(NewRioActivity owner)
    {   this.owner = owner;  }

    @Override
    public void run()
    {   owner.runOnUiThread(new WatchTimeCheckTask(this));  }
}
