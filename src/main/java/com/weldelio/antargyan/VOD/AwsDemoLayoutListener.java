/*
 * Global-layout listener registered by ZoomableSurfaceViewAWSDemo; its callback body is empty, so
 * layout passes trigger nothing.
 */
package com.weldelio.antargyan.VOD;

import android.view.ViewTreeObserver;

class AwsDemoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAWSDemo view;

    AwsDemoLayoutListener(ZoomableSurfaceViewAWSDemo view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {

    }
}
