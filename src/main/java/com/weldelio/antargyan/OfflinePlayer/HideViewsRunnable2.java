/*
 * Runnable that hides the top, middle and bottom panels, which are static fields of
 * NewRioActivity_Audio_Local and so are shared across instances.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class HideViewsRunnable2 implements Runnable {

    final ZoomableSurfaceViewAudio_Local surfaceView;

    @Override
    public void run() {
        try {
            NewRioActivity_Audio_Local.topPanel.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.middlePanel.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.GONE);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    HideViewsRunnable2(ZoomableSurfaceViewAudio_Local zoomablesurfaceviewaudio) {
        this.surfaceView = zoomablesurfaceviewaudio;
    }
}
