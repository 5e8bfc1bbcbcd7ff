/*
 * Shows the loading view and, when the current stream has a nonzero length, also the player
 * controls and overlay, then restarts a 10-second (10000 ms) timer that hides the controls. The
 * views are static fields on NewRioActivity_Local, and the timer uses the handler owned by the
 * surface.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.crypto.StreamHolder;

class ShowControlsRunnable implements Runnable {
    final ZoomableSurfaceView_Local surface;

    @Override
    public void run() {
        try {
            NewRioActivity_Local.loadingView.setVisibility(View.VISIBLE);
            if (StreamHolder.getStream().getLength() != 0) {
                NewRioActivity_Local.controlsView.setVisibility(View.VISIBLE);
                NewRioActivity_Local.overlayView.setVisibility(View.VISIBLE);
                // Restart the delayed hiding of the controls
                surface.handler.removeCallbacks(surface.hideRunnable);
                surface.handler.postDelayed(surface.hideControlsRunnable, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ShowControlsRunnable(ZoomableSurfaceView_Local surface) {
        this.surface = surface;
    }
}
