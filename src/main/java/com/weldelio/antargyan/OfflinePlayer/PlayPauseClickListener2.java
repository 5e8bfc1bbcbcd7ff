/*
 * Click handler for the audio player that restyles the play button and skips forward by stepSize,
 * then resumes playback. Both branches do the same skip; they differ only in the icon shown: a
 * pause icon when not stopped, and a play-style icon when stopped.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.R;

class PlayPauseClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio_Local outer;

    PlayPauseClickListener2(NewRioActivity_Audio_Local outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        try {
            if (!this.outer.isStopped) {
                this.outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.outer.playButton.setImageResource(R.drawable.ic_pause_24);
                // position is truncated to int only for the bound check. For example, position
                // 12000, stepSize 10000 and lastPosition 20000 give 22000 > 20000, so no seek
                // happens and only the icon changes.
                int position = (int) this.outer.position;
                if (position + this.outer.stepSize <= this.outer.lastPosition) {
                    this.outer.position += this.outer.stepSize;
                    this.outer.player.seekTo((int) this.outer.position);
                    this.outer.player.setPlayWhenReady(true);
                }
            } else {
                this.outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                this.outer.playButton.setImageResource(R.drawable.ic_new_video_40);
                int n = (int) this.outer.position;
                // A skip that would pass lastPosition is ignored entirely rather than clamped to
                // it.
                if (n + this.outer.stepSize <= this.outer.lastPosition) {
                    this.outer.position += this.outer.stepSize;
                    this.outer.player.seekTo((int) this.outer.position);
                    this.outer.player.setPlayWhenReady(true);
                }
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
