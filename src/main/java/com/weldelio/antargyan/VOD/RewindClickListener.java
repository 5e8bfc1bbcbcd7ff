package com.weldelio.antargyan.VOD;

import android.view.View;

import com.weldelio.antargyan.R;

/**
 *  @brief Handles rewind button clicks during playback, seeking backward
 *         by a predefined interval and updating the play/pause icon.
 */
class RewindClickListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    /**
     * Called when the rewind button is clicked.
     * Updates the play/pause icon and seeks the player backward by a
     * fixed interval if the resulting position stays above zero.
     * @param view The rewind button view
     */
    @Override
    public void onClick(View view) {
        try {
            if (!owner.isPaused) {
                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                if (((int) owner.pausePosition - owner.retryDelayMs) > 0) {
                    owner.pausePosition -= owner.retryDelayMs;
                    owner.player.seekTo((int) owner.pausePosition);
                }
            } else {
                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                if (((int) owner.pausePosition - owner.retryDelayMs) > 0) {
                    owner.pausePosition -= owner.retryDelayMs;
                    owner.player.seekTo((int) owner.pausePosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor for RewindClickListener
     * @param owner Reference to the AntMediaLiveVideoPlayerActivity
     */
    RewindClickListener(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
