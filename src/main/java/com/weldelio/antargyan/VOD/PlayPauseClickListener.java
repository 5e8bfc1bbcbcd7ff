/*
 * Dispatches a play/pause click to whichever of two activity types it was built with and applies
 * the same toggle to that activity's own fields. Each toggle reads the player's playWhenReady to
 * choose a direction. Pausing stores the position, cancels and nulls five timers, then calls two
 * save methods. Resuming sets playWhenReady and starts five timers again, using fields and methods
 * with different names on each activity type.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

import com.weldelio.antargyan.R;

/**
 * Play/pause button of the two VOD players. Pausing keeps the position, stops the timers and saves
 * the watch time; playing again restarts the timers. Without a player yet, it starts the video.
 */
class PlayPauseClickListener implements View.OnClickListener {
    /**
     * Exactly one of these two references is non-null; each constructor sets the other to null,
     * and onClick uses that to pick the overload.
     */
    final LiveVideoPlayerActivity activity;
    final AntMediaLiveVideoPlayerActivity antMediaActivity;

    PlayPauseClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
        this.antMediaActivity = null;
    }

    PlayPauseClickListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = null;
        this.antMediaActivity = activity;
    }

    /**
     * The LiveVideoPlayerActivity reference is checked first; only when it is null is the other
     * activity used.
     */
    @Override
    public void onClick(View view) {
        try {
            if (activity != null) {
                toggle(activity);
            } else {
                toggle(antMediaActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggle(LiveVideoPlayerActivity a) {
        // With no player yet, the click starts playback and returns, so the code below never sees
        // a null player.
        if (a.player == null) {
            a.play(a.playPauseButton);
            return;
        }
        // The current play state decides the direction: true pauses, false resumes.
        a.wasPlaying = a.player.getPlayWhenReady();
        if (a.wasPlaying) {
            a.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            a.player.setPlayWhenReady(false);
            // The position is read after playWhenReady is set to false, so it marks where playback
            // stopped.
            a.pausedPosition = a.player.getCurrentPosition();
            a.isStopped = true;
            // Each timer is nulled after cancel, so a null field shows that no timer of that kind
            // is running.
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
            // Watch progress is saved before session stats, and both saves run only after all five
            // timers are cancelled.
            a.saveWatchProgress();
            a.saveSessionStats();
        } else {
            a.playPauseButton.setImageResource(R.drawable.ic_pause_24);
            a.player.setPlayWhenReady(true);
            a.isStopped = false;
            // The five timers restart in the same order they were cancelled.
            a.startWatchTimer();
            a.startSecondTimer();
            a.startViewCounter();
            a.startHeartbeatTimer();
            a.startStatusPoll();
        }
    }

    private void toggle(AntMediaLiveVideoPlayerActivity a) {
        if (a.player == null) {
            // This activity's play is called with null instead of a view.
            a.play(null);
            return;
        }
        a.playWhenReady = a.player.getPlayWhenReady();
        // Unlike the other activity, this branch resets the button background on every click, in
        // both directions.
        a.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
        if (a.playWhenReady) {
            a.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            a.player.setPlayWhenReady(false);
            a.pausePosition = a.player.getCurrentPosition();
            a.isPaused = true;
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
            // Progress is saved before the session log, and both saves run only after all five
            // timers are cancelled.
            a.saveProgress();
            a.saveSessionLog();
        } else {
            a.playPauseButton.setImageResource(R.drawable.ic_pause_24);
            a.player.setPlayWhenReady(true);
            a.isPaused = false;
            a.startProgressTimer();
            a.startTickTimer();
            a.startUsageTimer();
            a.startSyncTimer();
            a.startCheckTimer();
        }
    }
}
