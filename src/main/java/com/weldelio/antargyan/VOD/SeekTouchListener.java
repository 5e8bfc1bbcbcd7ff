/*
 * Touch listener that calls seekChange on every touch event on its view.
 */
package com.weldelio.antargyan.VOD;

import android.view.MotionEvent;
import android.view.View;

class SeekTouchListener implements View.OnTouchListener {
  final LiveVideoPlayerActivity player;

  SeekTouchListener(LiveVideoPlayerActivity player) {
    this.player = player;
  }

  public boolean onTouch(View view, MotionEvent event) {
    player.seekChange(view);
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
