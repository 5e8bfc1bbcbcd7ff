/*
 * Pinch-zoom handler for the audio surface view. Each scale event multiplies the view's stored
 * scale, clamps it, resizes the view from its base width and height, and notifies the view of the
 * change.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.weldelio.antargyan.Models.SharedStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.misc.MeetingStrings;

class AudioPinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAudio_Local audioView;

    public boolean onScale(ScaleGestureDetector detector) {
        Log.e(MeetingStrings.readText(""), String.valueOf(this.audioView.scale) + SharedStrings.readText("") + this.audioView.width + MeetingStrings.readText("") + this.audioView.height);
        this.audioView.scale *= detector.getScaleFactor();
        // Clamps to the range minScale to maxScale; e.g. min 1, max 3, scale 2.5 times factor 1.4
        // gives 3.5, stored as 3.
        this.audioView.scale = Math.max(this.audioView.minScale, Math.min(this.audioView.scale, this.audioView.maxScale));
        // Size comes from the base width and height, not the current size, so zoom does not
        // compound; width 400 at scale 1.5 gives 600, with the int cast truncating fractions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(this.audioView.width * this.audioView.scale), (int)(this.audioView.height * this.audioView.scale));
        this.audioView.setLayoutParams(params);
        this.audioView.onViewChanged(this.audioView);
        return true;
    }

    AudioPinchZoomListener(ZoomableSurfaceViewAudio_Local audioView) {
        this.audioView = audioView;
    }
}
