package com.weldelio.antargyan.Activities;

import android.view.ViewTreeObserver;

class ZoomableSurfaceViewAudioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZoomableSurfaceViewAudio activity;

    @Override
    public void onGlobalLayout() {
    }

    ZoomableSurfaceViewAudioLayoutListener(ZoomableSurfaceViewAudio ZoomableSurfaceViewAudio) {
        this.activity = ZoomableSurfaceViewAudio;
    }
}
