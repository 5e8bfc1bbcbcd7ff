package com.weldelio.antargyan.VOD;

import android.view.View;

/**
 *  @brief Handles the dismiss action for the playback speed bottom sheet.
 */
class DismissDialogListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    /**
     * Called when the dismiss button is clicked.
     * Closes the speed bottom sheet.
     * @param view The dismiss button view
     */
    @Override
    public void onClick(View view) {
        try {
            owner.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor for DismissDialogListener
     * @param owner Reference to the LiveVideoPlayerActivity
     */
    DismissDialogListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
