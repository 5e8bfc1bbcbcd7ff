package com.weldelio.antargyan.VOD;

import android.view.ViewTreeObserver;

/**
 *  @brief Global layout listener for the zoomable surface view.
 *  @details The {@link #onGlobalLayout()} method is empty.
 */
class ZoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewHLS owner;

    /**
     * Called when the global layout of the view tree changes.
     * Does nothing.
     */
    @Override
    public void onGlobalLayout() {
    }

    /**
     * Constructor for ZoomLayoutListener
     * @param owner Reference to the ZoomableSurfaceViewHLS
     */
    ZoomLayoutListener(ZoomableSurfaceViewHLS owner) {
        this.owner = owner;
    }
}
