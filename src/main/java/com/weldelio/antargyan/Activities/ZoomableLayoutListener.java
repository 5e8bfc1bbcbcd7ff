/*
 * Global layout listener bound to a ZoomableSurfaceView; its callback takes no action on layout
 * passes.
 */
package com.weldelio.antargyan.Activities;

import android.view.ViewTreeObserver;

class ZoomableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ZoomableSurfaceView view;

    @Override
    public void onGlobalLayout() {
    }

    ZoomableLayoutListener(ZoomableSurfaceView view2) {
        view = view2;
    }
}
