/*
 * Play/pause button handler for the audio activity. When the player is set to play, it pauses,
 * records the position, marks the activity paused, stops all five periodic timers and saves
 * progress and statistics. In both cases it then shows the tag dialog, and it does not resume
 * playback itself.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class NewRioAudioPlayPauseClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    NewRioAudioPlayPauseClickListener(NewRioActivity_Audio newRioActivity_Audio) {
        this.activity = newRioActivity_Audio;
    }

    @Override
    public void onClick(View v) {
        try {
            // wasPlaying is a static field, so the value stored here is shared by every instance
            // of the audio activity.
            NewRioActivity_Audio.wasPlaying = this.activity.player.getPlayWhenReady();
            if (NewRioActivity_Audio.wasPlaying) {
                this.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                this.activity.player.setPlayWhenReady(false);
                // The position is read after playWhenReady is cleared, so it reflects where
                // playback stopped.
                this.activity.lastPositionMs = this.activity.player.getCurrentPosition();
                this.activity.isPaused = true;
                // Each timer is cancelled, purged of queued tasks and set to null; the null checks
                // skip timers that were never started or are already stopped.
                if (this.activity.updateTimer != null) {
                    this.activity.updateTimer.cancel();
                    this.activity.updateTimer.purge();
                    this.activity.updateTimer = null;
                }
                if (this.activity.positionTimer != null) {
                    this.activity.positionTimer.cancel();
                    this.activity.positionTimer.purge();
                    this.activity.positionTimer = null;
                }
                if (this.activity.saveTimer != null) {
                    this.activity.saveTimer.cancel();
                    this.activity.saveTimer.purge();
                    this.activity.saveTimer = null;
                }
                if (this.activity.clockTimer != null) {
                    this.activity.clockTimer.cancel();
                    this.activity.clockTimer.purge();
                    this.activity.clockTimer = null;
                }
                if (this.activity.bufferTimer != null) {
                    this.activity.bufferTimer.cancel();
                    this.activity.bufferTimer.purge();
                    this.activity.bufferTimer = null;
                }
                this.activity.saveProgress();
                this.activity.saveStatistics();
            }
            this.activity.showTagDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
