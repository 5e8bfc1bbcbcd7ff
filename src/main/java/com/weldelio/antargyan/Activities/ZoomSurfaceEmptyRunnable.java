/*
 * No-op Runnable that keeps the ZoomableSurfaceViewAccerlated passed to its constructor; running
 * it has no effect.
 */
package com.weldelio.antargyan.Activities;

class ZoomSurfaceEmptyRunnable implements Runnable {

    private final ZoomableSurfaceViewAccerlated surfaceView;

    ZoomSurfaceEmptyRunnable(ZoomableSurfaceViewAccerlated surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        // Empty runnable
    }
}
