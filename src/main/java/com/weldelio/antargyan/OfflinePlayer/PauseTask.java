package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

/**
 * Timer task of the offline video player that pauses playback (PauseRunnable) on the UI thread.
 */
class PauseTask extends TimerTask {
    final NewRioActivity_Local activity;

    PauseTask(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PauseRunnable(this));
    }
}
