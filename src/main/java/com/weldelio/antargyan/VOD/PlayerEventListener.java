package com.weldelio.antargyan.VOD;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

import com.weldelio.antargyan.R;

/**
 * Player events of the two VOD players. Ready: shows the duration, sizes the seek bar once and starts
 * the position updates. Ended: stops the timers, saves the watch time and releases the player.
 * Error: shows the message and keeps (or, behind the live window, resets) the seek position.
 */
class PlayerEventListener implements Player.Listener {
    final LiveVideoPlayerActivity activity;
    final AntMediaLiveVideoPlayerActivity antMediaActivity;

    PlayerEventListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
        this.antMediaActivity = null;
    }

    PlayerEventListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = null;
        this.antMediaActivity = activity;
    }

    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        try {
            if (activity != null) {
                if (playbackState == Player.STATE_ENDED) {
                    onEnded(activity);
                } else if (playbackState == Player.STATE_READY) {
                    onReady(activity);
                }
            } else {
                if (playbackState == Player.STATE_ENDED) {
                    onEnded(antMediaActivity);
                } else if (playbackState == Player.STATE_READY) {
                    onReady(antMediaActivity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        try {
            if (activity != null) {
                dismissDialogs(activity);
                ExoPlaybackException err = activity.player.getPlayerError();
                if (err != null) {
                    activity.showErrorDialog(err.getMessage());
                    if (LiveVideoPlayerActivity.isBehindLiveWindow(err)) {
                        activity.resetSeekState();
                    } else {
                        activity.saveSeekState();
                    }
                }
            } else {
                dismissDialogs(antMediaActivity);
                ExoPlaybackException err = antMediaActivity.player.getPlayerError();
                if (err != null) {
                    antMediaActivity.showErrorDialog(err.getMessage());
                    if (AntMediaLiveVideoPlayerActivity.isBehindLiveWindow(err)) {
                        antMediaActivity.resetSeekState();
                    } else {
                        antMediaActivity.updateStartPosition();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                        @NonNull Player.PositionInfo newPosition, int reason) {
        try {
            if (activity != null) {
                if (activity.player != null && activity.player.getPlayerError() != null) {
                    activity.saveSeekState();
                }
            } else if (antMediaActivity.player != null && antMediaActivity.player.getPlayerError() != null) {
                antMediaActivity.updateStartPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onReady(LiveVideoPlayerActivity a) {
        a.bufferedPosition = a.player.getDuration();
        if (a.loadingState == 0) {
            a.seekBar.setMax((int) a.bufferedPosition);
            a.loadingState = 1;
        }
        a.finalTimeView.setText(a.formatClock(a.bufferedPosition));
        a.progressHandler.removeCallbacks(a.tickTask);
        a.progressHandler.postDelayed(a.tickTask, 100);
        dismissDialogs(a);
    }

    private void onEnded(LiveVideoPlayerActivity a) {
        a.progressHandler.removeCallbacks(a.tickTask);
        a.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
        if (a.watchTimer != null) {
            a.watchTimer.cancel();
            a.watchTimer = null;
        }
        if (a.secondTimer != null) {
            a.secondTimer.cancel();
            a.secondTimer = null;
        }
        if (a.viewCounterTimer != null) {
            a.viewCounterTimer.cancel();
            a.viewCounterTimer = null;
        }
        if (a.heartbeatTimer != null) {
            a.heartbeatTimer.cancel();
            a.heartbeatTimer = null;
        }
        if (a.statusPollTimer != null) {
            a.statusPollTimer.cancel();
            a.statusPollTimer = null;
        }
        a.saveResumePosition();
        a.saveWatchProgress();
        a.saveSessionStats();
        a.releasePlayer();
        a.resetSeekState();
        a.isStopped = true;
        a.isFirstLoad = true;
    }

    private void dismissDialogs(LiveVideoPlayerActivity a) {
        if (a.downloadDialog != null && a.downloadDialog.isShowing()) {
            a.downloadDialog.dismiss();
        }
        if (a.progressDialog != null && a.progressDialog.isShowing()) {
            a.progressDialog.dismiss();
        }
    }

    private void onReady(AntMediaLiveVideoPlayerActivity a) {
        a.waitTimeDefault = a.player.getDuration();
        if (a.speedIndex == 0) {
            a.seekBar.setMax((int) a.waitTimeDefault);
            a.speedIndex = 1;
        }
        a.finalTimeText.setText(a.formatDuration(a.waitTimeDefault));
        a.uiHandler.removeCallbacks(a.progressRunnable);
        a.uiHandler.postDelayed(a.progressRunnable, 100);
        dismissDialogs(a);
    }

    private void onEnded(AntMediaLiveVideoPlayerActivity a) {
        a.uiHandler.removeCallbacks(a.progressRunnable);
        a.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
        a.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
        if (a.progressTimer != null) {
            a.progressTimer.cancel();
            a.progressTimer = null;
        }
        if (a.tickTimer != null) {
            a.tickTimer.cancel();
            a.tickTimer = null;
        }
        if (a.usageTimer != null) {
            a.usageTimer.cancel();
            a.usageTimer = null;
        }
        if (a.syncTimer != null) {
            a.syncTimer.cancel();
            a.syncTimer = null;
        }
        if (a.checkTimer != null) {
            a.checkTimer.cancel();
            a.checkTimer = null;
        }
        a.saveProgress();
        a.saveSessionLog();
        a.releasePlayer();
        a.resetSeekState();
        a.isPaused = true;
        a.isIdle = true;
    }

    private void dismissDialogs(AntMediaLiveVideoPlayerActivity a) {
        if (a.loadingDialog != null && a.loadingDialog.isShowing()) {
            a.loadingDialog.dismiss();
        }
        if (a.progressDialog != null && a.progressDialog.isShowing()) {
            a.progressDialog.dismiss();
        }
    }
}
