package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class AudioProgressTimerTask2 extends TimerTask {
    final NewRioActivity_Audio_Local owner;

    AudioProgressTimerTask2(NewRioActivity_Audio_Local owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Do actual work in UI thread
        owner.runOnUiThread(new TimerTextUpdater(this));
    }
}
