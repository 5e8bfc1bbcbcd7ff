package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class AudioProgressTimerTask extends TimerTask {
    final NewRioActivity_Audio_Local owner;

    AudioProgressTimerTask(NewRioActivity_Audio_Local activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new AudioProgressUiTask(this));
    }
}
