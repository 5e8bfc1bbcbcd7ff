package com.weldelio.antargyan.VOD;

import android.view.View;

/**
 *  @brief Handles clicks on the 1.5x playback speed option, applying that
 *         speed to the player and dismissing the bottom sheet.
 */
class PlaybackSpeedClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    /**
     * Called when the playback speed option is clicked.
     * Applies a speed of 1.5x and dismisses the bottom sheet.
     * @param view The clicked speed option view
     */
    @Override
    public void onClick(View view) {
        try {
            owner.applyPlaybackSpeed(1.5f);
            owner.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor for PlaybackSpeedClickListener
     * @param owner Reference to the LiveVideoPlayerActivity
     */
    PlaybackSpeedClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
