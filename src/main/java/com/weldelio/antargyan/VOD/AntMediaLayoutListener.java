/*
 * Global-layout listener registered by ZoomableSurfaceViewAntMedia; its callback body is empty, so
 * layout passes trigger nothing.
 */
package com.weldelio.antargyan.VOD;

import android.view.ViewTreeObserver;

class AntMediaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAntMedia view;

    AntMediaLayoutListener(ZoomableSurfaceViewAntMedia view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {

    }
}
