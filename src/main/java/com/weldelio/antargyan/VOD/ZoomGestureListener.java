package com.weldelio.antargyan.VOD;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;

class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAntMedia view;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        Log.e(Quota.decode(""), view.minScale + PrefKeys.decode("") + view.initialWidth + Quota.decode("") + view.initialHeight);
        // Apply the gesture's scale factor and clamp it between the min and max scales
        view.minScale *= detector.getScaleFactor();
        view.minScale = Math.max(view.scale, Math.min(view.minScale, view.maxScale));
        // Calculate the new dimensions based on the scale factor
        int newWidth = (int) (view.initialWidth * view.minScale);
        int newHeight = (int) (view.initialHeight * view.minScale);
        // Adjust the frame layout parameters
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(newWidth, newHeight);

        // Apply the updated layout parameters and zoom effect
        view.setLayoutParams(layoutParams);
        view.applyZoom(view);
        return true;
    }

    ZoomGestureListener(ZoomableSurfaceViewAntMedia view) {
        this.view = view;
    }
}
