/*
 * Runnable that makes the owner class's static top, middle and bottom panels visible and restarts
 * the hide countdown on the owner's uiHandler.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class ShowControlsRunnable3 implements Runnable {
    final NewRioActivity_Audio_Local owner;

    ShowControlsRunnable3(NewRioActivity_Audio_Local owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Show custom header, center, and bottom panels
            NewRioActivity_Audio_Local.topPanel.setVisibility(View.VISIBLE);
            NewRioActivity_Audio_Local.middlePanel.setVisibility(View.VISIBLE);
            NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.VISIBLE);

            // Reset auto-hide timer
            owner.uiHandler.removeCallbacks(owner.hideControlsTask);
            owner.uiHandler.postDelayed(owner.autoHideTask, 10000); // Auto-hide after 10 seconds of inactivity
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
