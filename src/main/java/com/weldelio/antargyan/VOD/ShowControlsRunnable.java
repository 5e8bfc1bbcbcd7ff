package com.weldelio.antargyan.VOD;

import android.view.View;

/**
 *  @brief Runnable that shows the player's control UI and schedules
 *         a follow-up task after a delay.
 *  @details Sets the controls layout and controls container to visible,
 *           removes any pending hide task callbacks from the UI handler,
 *           and posts the controls task with a 10-second delay.
 */
class ShowControlsRunnable implements Runnable {
    final LiveVideoPlayerActivity owner;

    /**
     * Shows the controls UI and schedules the controls task.
     * Sets controls layout and controls container to visible,
     * removes any pending hide callbacks, and posts the controls task with a delay.
     */
    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.VISIBLE);
            owner.controlsContainer.setVisibility(View.VISIBLE);
            owner.uiHandler.removeCallbacks(owner.hideControlsTask);
            owner.uiHandler.postDelayed(owner.controlsRunnable, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor for ShowControlsRunnable
     * @param owner Reference to the LiveVideoPlayerActivity
     */
    ShowControlsRunnable(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
