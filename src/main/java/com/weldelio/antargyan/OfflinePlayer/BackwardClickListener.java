package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.R;

/**
 * Backward button of the offline audio player: seeks back by one step (see PlayPauseClickListener2
 * for the forward step).
 */
class BackwardClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local outer;

    BackwardClickListener(NewRioActivity_Audio_Local outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!this.outer.isStopped) {
                this.outer.playButton.setImageResource(R.drawable.ic_pause_24);
            } else {
                this.outer.playButton.setImageResource(R.drawable.ic_new_video_40);
            }
            if ((int) this.outer.position - this.outer.stepSize > 0) {
                this.outer.position -= this.outer.stepSize;
                this.outer.player.seekTo((int) this.outer.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
