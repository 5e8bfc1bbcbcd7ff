/*
 * Timer tick that runs on the Timer's background thread and hands each tick to a TimerTextUpdater
 * posted to the owner's UI thread, where views may be changed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class AudioProgressTimerTask2 extends TimerTask {
    final NewRioActivity_Audio_Local outer;

    AudioProgressTimerTask2(NewRioActivity_Audio_Local outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Do actual work in UI thread
        outer.runOnUiThread(new TimerTextUpdater(this));
    }
}
