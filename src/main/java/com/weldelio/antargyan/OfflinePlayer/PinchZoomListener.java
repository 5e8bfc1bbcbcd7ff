/*
 * Pinch-zoom handler for the surface view that multiplies its scale by each gesture factor, clamps
 * it between minScale and maxScale, and resizes the view from its base size.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceView_Local view;

    public boolean onScale(ScaleGestureDetector detector) {
        this.view.scale *= detector.getScaleFactor();
        this.view.scale = Math.max(this.view.minScale, Math.min(this.view.scale, this.view.maxScale));
        // Scaling the base size keeps zoom from compounding: 300 by 200 at scale 2 gives 600 by
        // 400.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(this.view.width * this.view.scale), (int)(this.view.height * this.view.scale));
        this.view.setLayoutParams(params);
        this.view.onViewChanged(this.view);
        return true;
    }

    PinchZoomListener(ZoomableSurfaceView_Local view) {
        this.view = view;
    }
}
