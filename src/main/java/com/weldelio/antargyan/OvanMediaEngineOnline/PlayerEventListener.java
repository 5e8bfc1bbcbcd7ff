/*
 * Reacts to ExoPlayer events for the activity. A position jump restarts the player when
 * needsReload is set. The end of playback drops an intent extra, releases and then reloads the
 * player, stops both timers and calls onEnded. Readiness refreshes the UI, the seek bar and the
 * duration text, and closes the loading and retry dialogs. An error shows a message and then
 * reloads or restarts the player. Each handler catches its own exceptions, so a failing step does
 * not propagate into the player's callback.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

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
        if (activity.needsReload) {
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
                if (activity.statusTimer != null) {
                    // cancel stops future runs, purge removes the cancelled tasks from the timer's
                    // queue, and nulling the field lets other code see that the timer is gone.
                    activity.statusTimer.cancel();
                    activity.statusTimer.purge();
                    activity.statusTimer=null;
                }
                if (activity.updateTimer != null) {
                    activity.updateTimer.cancel();
                    activity.updateTimer =null;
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
                activity.seekOffset = activity.player.getDuration();
                // The seek bar maximum is set only on the first READY state; pendingIndex then
                // becomes 1, so later READY states after buffering or seeking keep that maximum.
                // The duration text is refreshed every time, and the long millisecond duration is
                // cast to int for the bar.
                if (activity.pendingIndex == 0) {
                    activity.seekBar.setMax((int) activity.seekOffset);
                    activity.pendingIndex = 1;
                }

                // Set the initial duration text
                activity.finalTimeText.setText(activity.formatTime(activity.seekOffset));
                // Each READY state posts progressRunnable again on the activity's handler, to run
                // 100 ms later.
                activity.handler.postDelayed(activity.progressRunnable, 100);

                // Dismiss progress dialog and error dialog
                if(activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                if(activity.retryDialog.isShowing()) {
                    activity.retryDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        try {
            // Both dialogs are null-checked here because DismissClickListener sets loadingDialog
            // to null once the user closes it.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            if (activity.retryDialog != null && activity.retryDialog.isShowing()) {
                activity.retryDialog.dismiss();
            }

            // Handle player error
            ExoPlaybackException exoPlaybackException = activity.player.getPlayerError();
            // The error is read back from the player rather than taken from the callback argument;
            // when the player reports none, no message is shown and no recovery runs. isRetryable
            // picks the recovery: retryable errors reload the player and all others restart it.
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
