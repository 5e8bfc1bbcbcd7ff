package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.R;

/**
 * Play/pause button of the offline audio player: pauses a playing track and stores its records,
 * resumes a paused one, and starts a track that is not loaded yet through the play checks of
 * PlaybackClickListener.
 */
class PlayClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    PlayClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.player.getPlayWhenReady()) {
                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                activity.player.setPlayWhenReady(false);
                activity.savedPosition = activity.player.getCurrentPosition();
                activity.isPaused = true;
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                    activity.countdownTimer = null;
                }
                if (activity.clockTimer != null) {
                    activity.clockTimer.cancel();
                    activity.clockTimer = null;
                }
                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer = null;
                }
                if (activity.refreshTimer != null) {
                    activity.refreshTimer.cancel();
                    activity.refreshTimer = null;
                }
                if (activity.expiryTimer != null) {
                    activity.expiryTimer.cancel();
                    activity.expiryTimer = null;
                }
                activity.saveRecord2();
                activity.saveRecord();
            } else if (!activity.isStopped) {
                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playButton.setImageResource(R.drawable.ic_pause_24);
                activity.player.seekTo(activity.savedPosition);
                activity.player.setPlayWhenReady(true);
                activity.isPaused = false;
                activity.startProgressTimer();
                activity.startPositionTimer();
                activity.startProgressTimer2();
                activity.startPollTask();
                activity.startHeartbeatTimer();
            } else {
                new PlaybackClickListener(activity, activity.savedPosition).onClick(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
