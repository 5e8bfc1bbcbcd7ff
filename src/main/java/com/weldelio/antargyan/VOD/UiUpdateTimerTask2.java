package com.weldelio.antargyan.VOD;

import java.util.TimerTask;

// Posts the playback reset task to the UI thread
class UiUpdateTimerTask2 extends TimerTask {
    final LiveVideoPlayerActivity activity;

    UiUpdateTimerTask2(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlaybackResetTask playbackResetTask = new PlaybackResetTask(this);
        activity.runOnUiThread(playbackResetTask);
    }
}
