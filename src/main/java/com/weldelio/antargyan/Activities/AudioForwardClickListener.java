package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

// Forward button of the player: moves the play position ahead by one seek step,
// as AudioBackwardClickListener moves it back.
class AudioForwardClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioForwardClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!this.activity.isPaused2) {
                this.activity.playPauseIcon.setImageResource(R.drawable.ic_pause_24);
            } else {
                this.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
            }
            if ((int) this.activity.seekPosition + this.activity.seekStep <= this.activity.startOffset) {
                this.activity.seekPosition = this.activity.seekPosition + this.activity.seekStep;
                this.activity.player.seekTo((int) this.activity.seekPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
