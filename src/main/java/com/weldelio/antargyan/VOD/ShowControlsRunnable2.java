/*
 * Runnable that shows the AntMedia player's video controls, cancels the surface's pending sizeTask
 * and schedules centerTask to run after 10 seconds.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class ShowControlsRunnable2 implements Runnable {
    final ZoomableSurfaceViewAntMedia surface;

    ShowControlsRunnable2(ZoomableSurfaceViewAntMedia surface) {
        this.surface = surface;
    }

    @Override
    public void run() {
        try {
            // videoControlsLayout is read as a static field of the activity class, not through an
            // instance.
            AntMediaLiveVideoPlayerActivity.videoControlsLayout.setVisibility(View.VISIBLE);
            surface.handler.removeCallbacks(surface.sizeTask);
            surface.handler.postDelayed(surface.centerTask, 10000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
