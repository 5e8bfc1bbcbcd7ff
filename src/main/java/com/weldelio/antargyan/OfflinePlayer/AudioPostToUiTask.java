package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class AudioPostToUiTask extends TimerTask {
    final NewRioActivity_Audio_Local outer;

    AudioPostToUiTask(NewRioActivity_Audio_Local outer) {
        this.outer = outer;
    }

    public void run() {
        this.outer.runOnUiThread(new PlaybackTimerTick(this));
    }
}
