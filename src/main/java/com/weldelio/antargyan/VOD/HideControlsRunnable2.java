/*
 * Runnable that sets the static controlsLayout of LiveVideoPlayerActivity to GONE, removing it
 * from layout; any exception is printed and swallowed.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

// Hides the player controls layout
class HideControlsRunnable2 implements Runnable {
    final ZoomableSurfaceView view;

    HideControlsRunnable2(ZoomableSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
