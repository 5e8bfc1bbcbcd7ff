/*
 * Pinch-zoom handler for ZoomableSurfaceView. Each gesture step multiplies the surface's zoom
 * factor, kept in its minScale field, clamps it, resizes the view from its initial dimensions and
 * then has the surface update its bounds.
 */
package com.weldelio.antargyan.VOD;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceView surface;

    ZoomScaleListener(ZoomableSurfaceView zoomableSurfaceView) {
        this.surface = zoomableSurfaceView;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Log.e(SearchFilter.decode(""), this.surface.minScale + DataKeys.decode("") + this.surface.initialWidth + SearchFilter.decode("") + this.surface.initialHeight);
        // The factor compounds per step, so 1.2 then 0.9 gives 1.08 times the start.
        this.surface.minScale *= scaleGestureDetector.getScaleFactor();
        // The result is held between the surface's scale field and maxScale; with bounds 1 and
        // 2.5, a value of 0.7 becomes 1.
        this.surface.minScale = Math.max(this.surface.scale, Math.min(this.surface.minScale, this.surface.maxScale));
        // Pixel sizes are truncated to int; an initial 300x200 at factor 1.25 gives 375x250.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (this.surface.initialWidth * this.surface.minScale), (int) (this.surface.initialHeight * this.surface.minScale));
        this.surface.setLayoutParams(layoutParams);
        this.surface.updateBounds(this.surface);
        // Returning true marks the step as handled, so the next factor is measured from here.
        return true;
    }
}
