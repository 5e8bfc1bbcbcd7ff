/*
 * Runnable that makes the static controlsLayout of LiveVideoPlayerActivity visible, then drops any
 * queued sizeTask on the view's handler and queues centerTask for 10000 ms later, so each call
 * restarts that delay.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

// Shows the controls panel and reschedules the delayed task
class ShowControlsRunnable3 implements Runnable {
    final ZoomableSurfaceView view;

    ShowControlsRunnable3(ZoomableSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.VISIBLE);

            view.handler.removeCallbacks(view.sizeTask);
            view.handler.postDelayed(view.centerTask, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
