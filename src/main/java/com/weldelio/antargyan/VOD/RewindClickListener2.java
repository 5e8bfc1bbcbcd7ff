/*
 * Click listener that steps the LiveVideoPlayerActivity's player back by retryTimeoutMs from
 * lastSeekPosition after setting the play/pause icon; isFirstLoad only chooses which icon is
 * shown.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

import com.weldelio.antargyan.R;

class RewindClickListener2 implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    RewindClickListener2(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!activity.isFirstLoad) {
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // The jump happens only if it lands strictly after zero: from 12000 with
                // retryTimeoutMs 10000 it seeks to 2000, but from 8000 nothing moves.
                // lastSeekPosition is cast to int before the subtraction.
                if ((int) activity.lastSeekPosition - activity.retryTimeoutMs > 0) {
                    activity.lastSeekPosition -= activity.retryTimeoutMs;
                    activity.player.seekTo((int) activity.lastSeekPosition);
                }
            } else {
                // On first load the icon is the new-video drawable instead of pause; the seek
                // logic is the same.
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if ((int) activity.lastSeekPosition - activity.retryTimeoutMs > 0) {
                    activity.lastSeekPosition -= activity.retryTimeoutMs;
                    activity.player.seekTo((int) activity.lastSeekPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
