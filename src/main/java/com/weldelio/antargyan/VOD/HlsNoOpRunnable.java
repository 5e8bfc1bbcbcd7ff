/*
 * Runnable bound to a ZoomableSurfaceViewHLS whose run does nothing, so posting it has no effect.
 */
package com.weldelio.antargyan.VOD;

class HlsNoOpRunnable implements Runnable {
    final ZoomableSurfaceViewHLS surface;

    HlsNoOpRunnable(ZoomableSurfaceViewHLS surface) {
        this.surface = surface;
    }

    @Override
    public void run() {
    }
}
