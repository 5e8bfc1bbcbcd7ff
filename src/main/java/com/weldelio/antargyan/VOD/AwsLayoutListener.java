package com.weldelio.antargyan.VOD;

import android.view.ViewTreeObserver;

// Layout listener of the zoomable player view; the bounds are taken in onLayout, so there is nothing to do here
class AwsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAWS view;

    AwsLayoutListener(ZoomableSurfaceViewAWS view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
    }
}
