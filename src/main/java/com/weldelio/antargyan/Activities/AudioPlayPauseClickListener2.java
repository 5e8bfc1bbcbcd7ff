/*
 * Toggles audio playback on each tap of the play/pause button, using the activity's isPaused flag
 * as the shared state. Pausing records the player position, stops the activity's five timers and
 * saves progress and statistics. Resuming seeks back to that position and restarts the timers
 * through the activity's start methods. Any exception is printed and the tap has no further
 * effect.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class AudioPlayPauseClickListener2 implements View.OnClickListener {

    private final NewRioActivity_Audio activity;

    AudioPlayPauseClickListener2(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // When isPaused is true this tap resumes playback; when it is false this tap pauses
            // it.
            if (activity.isPaused) {
                // Resume playback
                if (activity.isPaused2) {
                    // If isPaused2 is also set, the tap is ignored, and the icon, player and
                    // timers stay as they are.
                    return;
                }

                activity.playPauseIcon.setImageResource(R.drawable.ic_pause_24);
                // Seeks to the position recorded by the pause branch before playback starts, so
                // playback carries on from where it stopped.
                activity.player.seekTo(activity.lastPositionMs);
                activity.player.setPlayWhenReady(true);
                // The flag is cleared before the timers restart, so the next tap takes the pause
                // branch.
                activity.isPaused = false;

                activity.startUpdateTimer();
                activity.startProgressTimer();
                activity.startTimer();
                activity.startPolling();
                activity.startPollTimer();
            } else {
                // Pause playback
                activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                activity.player.setPlayWhenReady(false);
                // The position is read after playback is told to stop, and the resume branch later
                // passes it to seekTo.
                activity.lastPositionMs = activity.player.getCurrentPosition();
                activity.isPaused = true;

                // Cancel timers
                if (activity.updateTimer != null) {
                    // Each timer is cancelled, purged and set to null. The null checks skip any
                    // timer that was already stopped or never started.
                    activity.updateTimer.cancel();
                    activity.updateTimer.purge();
                    activity.updateTimer = null;
                }
                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer.purge();
                    activity.positionTimer = null;
                }
                if (activity.saveTimer != null) {
                    activity.saveTimer.cancel();
                    activity.saveTimer.purge();
                    activity.saveTimer = null;
                }
                if (activity.clockTimer != null) {
                    activity.clockTimer.cancel();
                    activity.clockTimer.purge();
                    activity.clockTimer = null;
                }
                if (activity.bufferTimer != null) {
                    activity.bufferTimer.cancel();
                    activity.bufferTimer.purge();
                    activity.bufferTimer = null;
                }

                // Progress and statistics are saved on every pause, after the position has been
                // recorded.
                activity.saveProgress();
                activity.saveStatistics();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
