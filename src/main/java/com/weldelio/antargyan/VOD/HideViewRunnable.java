/*
 * Hides the player's shared static controls layout; any exception, such as one from a null layout,
 * is printed and ignored.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class HideViewRunnable implements Runnable {
  final ZoomableSurfaceViewHLS surfaceView;

  HideViewRunnable(ZoomableSurfaceViewHLS surfaceView) {
    this.surfaceView = surfaceView;
  }

  public void run() {
    try {
      LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
