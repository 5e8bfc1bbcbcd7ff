package com.weldelio.antargyan.VOD;

import android.view.View;

/**
 *  @brief Handles clicks inside the playback speed bottom sheet,
 *         opening a new speed bottom sheet and dismissing the current one.
 */
class CloseDialogClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    /**
     * Called when the button is clicked.
     * Opens a new speed bottom sheet and dismisses the current one.
     * @param view The clicked button view
     */
    @Override
    public void onClick(View view) {
        try {
            owner.showSpeedBottomSheet();
            owner.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor for CloseDialogClickListener
     * @param owner Reference to the LiveVideoPlayerActivity
     */
    CloseDialogClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
