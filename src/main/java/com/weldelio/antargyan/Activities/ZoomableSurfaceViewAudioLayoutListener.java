/*
 * Global-layout listener tied to a ZoomableSurfaceViewAudio; its callback is empty, so registering
 * it does nothing on layout.
 */
package com.weldelio.antargyan.Activities;

import android.view.ViewTreeObserver;

class ZoomableSurfaceViewAudioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAudio view;

    @Override
    public void onGlobalLayout() {
    }

    ZoomableSurfaceViewAudioLayoutListener(ZoomableSurfaceViewAudio view) {
        this.view = view;
    }
}
