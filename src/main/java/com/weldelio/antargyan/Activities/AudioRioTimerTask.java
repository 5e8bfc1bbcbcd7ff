/*
 * Timer task bound to a NewRioActivity_Audio that, on each timer tick, hands a new
 * RecordingTimerTask to the activity's UI thread.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class AudioRioTimerTask extends TimerTask
{
    final NewRioActivity_Audio activity;

    AudioRioTimerTask(NewRioActivity_Audio owner)
    {   this.activity = owner;  }

    @Override
    public void run()
    {   activity.runOnUiThread(new RecordingTimerTask(this));   }
}
