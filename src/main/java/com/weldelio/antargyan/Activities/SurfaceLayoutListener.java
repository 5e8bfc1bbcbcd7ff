/*
 * Global layout listener bound to a ZoomableSurfaceViewAccerlated view, called on each layout pass
 * of the tree it is registered with.
 */
package com.weldelio.antargyan.Activities;

import android.view.ViewTreeObserver;

class SurfaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAccerlated view;

    SurfaceLayoutListener(ZoomableSurfaceViewAccerlated view) {
        this.view = view;
    }

    public void onGlobalLayout() {
    }
}
