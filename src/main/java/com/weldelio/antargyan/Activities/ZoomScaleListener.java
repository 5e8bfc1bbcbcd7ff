/*
 * Pinch gesture listener that resizes a ZoomableSurfaceView by the gesture's scale factor and then
 * lets the view clamp itself.
 */
package com.weldelio.antargyan.Activities;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceView zoomableView;

    public boolean onScale(ScaleGestureDetector detector) {
        zoomableView.minScale *= detector.getScaleFactor();
        // The running factor is clamped to the range from scale to maxScale; for example, with
        // scale 1, maxScale 3 and a product of 4, the result is 3.
        zoomableView.minScale = Math.max(zoomableView.scale, Math.min(zoomableView.minScale, zoomableView.maxScale));

        // Each side is the base size times the factor, cut to whole pixels; for example, a width
        // of 400 at 1.5 gives 600.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (zoomableView.viewWidth * zoomableView.minScale),
                (int) (zoomableView.viewHeight * zoomableView.minScale)
        );
        zoomableView.setLayoutParams(layoutParams);

        zoomableView.clampView(zoomableView);
        // Returning true makes the detector reset its baseline, so the next factor is relative to
        // this step rather than to the gesture start.
        return true;
    }

    ZoomScaleListener(ZoomableSurfaceView zoomableView) {
        this.zoomableView = zoomableView;
    }
}
