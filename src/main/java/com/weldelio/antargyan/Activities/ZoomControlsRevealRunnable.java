/*
 * Reveals the on-screen controls for ZoomableSurfaceView by changing the visibility of static
 * layouts held on NewRioActivity. The empty-state layout is always shown. The controls and bottom
 * bar appear only while the shared stream reports a non-zero length, and in that case the owner's
 * pending scale task is cancelled and its clamp task is scheduled.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ZoomControlsRevealRunnable implements Runnable {
    final ZoomableSurfaceView owner;

    @Override
    public void run() {
        try {
            NewRioActivity.emptyStateLayout.setVisibility(View.VISIBLE);
            // A zero length leaves the controls hidden and leaves the owner's handler queue
            // unchanged.
            if (com.weldelio.antargyan.crypto.StreamHolder.getStream().getLength() != 0) {
                NewRioActivity.controlsLayout.setVisibility(View.VISIBLE);
                NewRioActivity.bottomBar.setVisibility(View.VISIBLE);
                // The pending scale task is removed before the clamp task is queued, so the clamp
                // task, not the scale task, runs next from this path.
                owner.handler.removeCallbacks(owner.scaleRunnable);
                // The delay is 10000 ms, so the clamp task runs 10 seconds after the controls
                // appear.
                owner.handler.postDelayed(owner.clampRunnable, 10000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    ZoomControlsRevealRunnable(ZoomableSurfaceView owner) {
        this.owner = owner;
    }
}
