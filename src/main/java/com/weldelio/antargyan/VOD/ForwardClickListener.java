/*
 * Skips playback forward by timeoutMs, but only when the new position would still be inside
 * bufferedPosition. Otherwise the click only changes the play/pause icon.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

import com.weldelio.antargyan.R;

class ForwardClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    ForwardClickListener(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Both branches seek in the same way; isFirstLoad only decides which icon is shown.
            if (!this.activity.isFirstLoad) {
                this.activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Example: lastSeekPosition 10000, timeoutMs 10000 and bufferedPosition 25000 give
                // 20000 ≤ 25000, so it seeks to 20000. With 15000 buffered, nothing moves.
                if (((int) this.activity.lastSeekPosition) + this.activity.timeoutMs <= this.activity.bufferedPosition) {
                    this.activity.lastSeekPosition += this.activity.timeoutMs;
                    this.activity.player.seekTo((int) this.activity.lastSeekPosition);
                    // Playback resumes after the seek even if the player was paused.
                    this.activity.player.setPlayWhenReady(true);
                }
            } else {
                this.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if (((int) this.activity.lastSeekPosition) + this.activity.timeoutMs <= this.activity.bufferedPosition) {
                    this.activity.lastSeekPosition += this.activity.timeoutMs;
                    this.activity.player.seekTo((int) this.activity.lastSeekPosition);
                    this.activity.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
