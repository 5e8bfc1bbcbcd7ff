package com.weldelio.antargyan.VOD;

import java.util.TimerTask;

// The watermark timer (every three seconds): moves the serial-key text to a new place on the UI thread
class CheckTimerTask extends TimerTask {
    final AntMediaLiveVideoPlayerActivity owner;

    CheckTimerTask(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new RandomTextMoveRunnable(this));
    }
}
