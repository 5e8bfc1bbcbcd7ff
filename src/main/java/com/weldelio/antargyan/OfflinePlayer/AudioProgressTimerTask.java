/*
 * Timer task that moves each tick from the Timer's background thread to the audio activity's UI
 * thread by posting an AudioProgressUiTask.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class AudioProgressTimerTask extends TimerTask {
    final NewRioActivity_Audio_Local activity;

    AudioProgressTimerTask(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AudioProgressUiTask(this));
    }
}
