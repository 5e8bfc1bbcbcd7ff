/*
 * Hides the player's controls bar, info panel and seek panel. These are static fields on
 * NewRioActivity_Local.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class HideViewsRunnable implements Runnable {
    final ZoomableSurfaceView_Local zoomView;

    HideViewsRunnable(ZoomableSurfaceView_Local viewVar) {
        this.zoomView = viewVar;
    }

    @Override
    public void run() {
        try {
            // GONE also takes the views out of the layout, so the video area can use their space.
            NewRioActivity_Local.controlsBar.setVisibility(View.GONE);
            NewRioActivity_Local.infoPanel.setVisibility(View.GONE);
            NewRioActivity_Local.seekPanel.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
