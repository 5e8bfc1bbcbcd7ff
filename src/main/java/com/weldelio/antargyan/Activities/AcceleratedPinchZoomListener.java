package com.weldelio.antargyan.Activities;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Pinch-zoom listener of ZoomableSurfaceViewAccerlated: resizes the view by the pinch factor
 * within the allowed scale range and keeps it inside its original bounds.
 */
class AcceleratedPinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAccerlated zoomableView;

    AcceleratedPinchZoomListener(ZoomableSurfaceViewAccerlated zoomableView) {
        this.zoomableView = zoomableView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        zoomableView.minScale *= detector.getScaleFactor();
        zoomableView.minScale = Math.max(zoomableView.scale, Math.min(zoomableView.minScale, zoomableView.maxScale));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (zoomableView.viewWidth * zoomableView.minScale),
                (int) (zoomableView.viewHeight * zoomableView.minScale)
        );
        zoomableView.setLayoutParams(layoutParams);

        zoomableView.clampView(zoomableView);
        return true;
    }
}
