/*
 * Hides the player's static video controls layout by setting it to GONE; any exception from that
 * call is printed and swallowed rather than propagated.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class HideVideoViewTask implements Runnable {
    final ZoomableSurfaceViewAntMedia owner;

    @Override
    public void run() {
        try {
            AntMediaLiveVideoPlayerActivity.videoControlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    HideVideoViewTask( ZoomableSurfaceViewAntMedia surfaceView) {
        this.owner = surfaceView;
    }
}
