/*
 * Skips the local player forward by seekStep from the tracked seekPosition, and only when the
 * result stays within duration. Both branches seek the same way and start playback; they differ
 * only in the icon shown on the play button.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.R;

class SeekForwardClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    SeekForwardClickListener(NewRioActivity_Local newRioActivity_Local) {
        this.activity = newRioActivity_Local;
    }

    @Override
    public void onClick(View view) {
        try {
            // isLocked is set to true by the refusal teardown in PlayButtonClickListener, and then
            // the play icon is shown even though playback is started.
            if (!this.activity.isLocked) {
                this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.activity.playButton.setImageResource(R.drawable.ic_pause_24);
                // Example: seekPosition 50000, seekStep 10000 and duration 55000 give 60000, which
                // exceeds 55000, so there is no seek and seekPosition keeps its value;
                // seekPosition is truncated to int before the step is added.
                if (((int) this.activity.seekPosition) + this.activity.seekStep <= this.activity.duration) {
                    this.activity.seekPosition += this.activity.seekStep;
                    this.activity.player.seekTo((int) this.activity.seekPosition);
                    this.activity.player.setPlayWhenReady(true);
                }
            } else {
                this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                if (((int) this.activity.seekPosition) + this.activity.seekStep <= this.activity.duration) {
                    this.activity.seekPosition += this.activity.seekStep;
                    this.activity.player.seekTo((int) this.activity.seekPosition);
                    this.activity.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
