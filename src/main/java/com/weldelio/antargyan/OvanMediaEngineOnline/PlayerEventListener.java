package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.weldelio.antargyan.Models.RioLiveSettings;

class PlayerEventListener implements Player.Listener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    PlayerEventListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPositionInfo, Player.PositionInfo newPositionInfo, int reason) {
        if (activity.retryOnDiscontinuity) {
            activity.restartPlayer();
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            try {
                // Handle playback ended
                activity.getIntent().removeExtra(RioLiveSettings.decode(""));
                activity.releasePlayer();
                activity.reloadPlayer();

                // Cancel and release the timers
                if (activity.timer != null) {
                    activity.timer.cancel();
                    activity.timer.purge();
                    activity.timer=null;
                }
                if (activity.hideTask != null) {
                    activity.hideTask.cancel();
                    activity.hideTask =null;
                }
                activity.onEnded();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(state == Player.STATE_READY) {
            try {
                // Handle playback ready
                activity.updateUi();

                // Initialize the seek bar max value
                activity.duration = activity.player.getDuration();
                if (activity.seekBarInit == 0) {
                    activity.seekBar.setMax((int) activity.duration);
                    activity.seekBarInit = 1;
                }

                // Set the initial duration text
                TextView timeText = activity.timeText;
                timeText.setText(activity.formatTime(activity.duration));
                activity.handler.postDelayed(activity.updateRunnable, 100);

                // Dismiss progress dialog and error dialog
                if(activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                if(activity.errorDialog.isShowing()) {
                    activity.errorDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            if (activity.errorDialog != null && activity.errorDialog.isShowing()) {
                activity.errorDialog.dismiss();
            }

            // Handle player error
            ExoPlaybackException exoPlaybackException = activity.player.getPlayerError();
            if (exoPlaybackException != null) {
                // Show the error message
                activity.showError(exoPlaybackException.getMessage());

                // Reload or restart the player depending on the error
                if (HLSVideoPlayer_OvenMediaRocket_Activity.isRetryable(exoPlaybackException)) {
                    activity.reloadPlayer();
                } else {
                    activity.restartPlayer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
