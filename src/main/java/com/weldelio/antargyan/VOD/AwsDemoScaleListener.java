package com.weldelio.antargyan.VOD;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

// Pinch-zoom of the player view: scales it between its minimum and maximum size and keeps it on screen
class AwsDemoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAWSDemo surface;

    AwsDemoScaleListener(ZoomableSurfaceViewAWSDemo surface) {
        this.surface = surface;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        surface.minScale *= detector.getScaleFactor();
        surface.minScale = Math.max(surface.scale, Math.min(surface.minScale, surface.maxScale));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (surface.initialWidth * surface.minScale), (int) (surface.initialHeight * surface.minScale));
        surface.setLayoutParams(layoutParams);
        surface.keepInBounds(surface);
        return true;
    }
}
