/*
 * Global layout listener for ZoomableSurfaceView whose callback is empty, so layout passes leave
 * the surface unchanged.
 */
package com.weldelio.antargyan.VOD;

import android.view.ViewTreeObserver;

class ZoomSurfaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceView surface;

    ZoomSurfaceLayoutListener(ZoomableSurfaceView zoomableSurfaceView) {
        this.surface = zoomableSurfaceView;
    }

    @Override 
    public void onGlobalLayout() {
    }
}
