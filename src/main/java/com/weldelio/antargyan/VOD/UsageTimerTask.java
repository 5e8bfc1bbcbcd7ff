package com.weldelio.antargyan.VOD;

import java.util.TimerTask;

// The player's usage timer (one tick a second): counts a second of the session on the UI thread
class UsageTimerTask extends TimerTask {
    final AntMediaLiveVideoPlayerActivity activity;

    UsageTimerTask(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.pendingSessionDuration += 1.0);
    }
}
