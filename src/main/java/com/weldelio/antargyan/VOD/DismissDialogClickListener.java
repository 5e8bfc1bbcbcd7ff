package com.weldelio.antargyan.VOD;

import android.view.View;

/**
 *  @brief Handles the dismiss action for a dialog of the player,
 *         closing it when the user taps the dismiss button.
 */
class DismissDialogClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    /**
     * Called when the dismiss button is clicked.
     * Closes the dialog.
     * @param view The dismiss button view
     */
    @Override
    public void onClick(View view) {
        try {
            owner.developerDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor for DismissDialogClickListener
     * @param owner Reference to the LiveVideoPlayerActivity
     */
    DismissDialogClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
