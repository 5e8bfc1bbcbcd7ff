/*
 * Runnable bound to a ZoomableSurfaceViewAWS whose run does nothing, so posting it has no effect.
 */
package com.weldelio.antargyan.VOD;

class AwsNoOpRunnable implements Runnable {
    final ZoomableSurfaceViewAWS surface;

    AwsNoOpRunnable(ZoomableSurfaceViewAWS surface) {
        this.surface = surface;
    }

    @Override
    public void run() {
    }
}
