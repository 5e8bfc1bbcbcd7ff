/*
 * Pinch-zoom handler for ZoomableSurfaceViewAWS. Each gesture step multiplies the surface's
 * current zoom factor, kept in its minScale field, clamps it, resizes the view from its initial
 * size and then has the surface recompute its bounds.
 */
package com.weldelio.antargyan.VOD;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.ZoomRio.ui.ApiClient;

class AwsZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAWS surface;

    AwsZoomScaleListener(ZoomableSurfaceViewAWS zoomableSurfaceViewAWS) {
        this.surface = zoomableSurfaceViewAWS;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Log.e(ApiClient.decode(""), this.surface.minScale + Preferences.decode("") + this.surface.initialWidth + ApiClient.decode("") + this.surface.initialHeight);
        // Factors compound across steps: two steps of 1.1 give 1.21 times the starting value.
        this.surface.minScale *= scaleGestureDetector.getScaleFactor();
        // The lower bound is the surface's scale field and the upper bound is maxScale; with
        // bounds 1 and 3, a value of 3.5 becomes 3 and 0.8 becomes 1.
        this.surface.minScale = Math.max(this.surface.scale, Math.min(this.surface.minScale, this.surface.maxScale));
        // Sizes are truncated to int; an initial 400x300 at factor 1.5 gives 600x450.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (this.surface.initialWidth * this.surface.minScale), (int) (this.surface.initialHeight * this.surface.minScale));
        this.surface.setLayoutParams(layoutParams);
        this.surface.updateBounds(this.surface);
        // Returning true marks the event handled, so the detector's next factor is measured from
        // this step.
        return true;
    }
}
