/*
 * Timer task that does no work on the timer thread; each run only posts a PlaybackTimerTick, built
 * with this task, to the audio activity's UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class AudioPostToUiTask extends TimerTask {
    final NewRioActivity_Audio_Local activity;

    AudioPostToUiTask(NewRioActivity_Audio_Local outer) {
        this.activity = outer;
    }

    public void run() {
        this.activity.runOnUiThread(new PlaybackTimerTick(this));
    }
}
