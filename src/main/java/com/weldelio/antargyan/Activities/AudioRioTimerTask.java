package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class AudioRioTimerTask extends TimerTask
{
    final NewRioActivity_Audio owner;

    AudioRioTimerTask(NewRioActivity_Audio owner)
    {   this.owner = owner;  }

    @Override
    public void run()
    {   owner.runOnUiThread(new RecordingTimerTask(this));   }
}
