/*
 * Click handler that asks the player activity to show its speed dialog, printing rather than
 * propagating any exception it throws.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
  final LiveVideoPlayerActivity player;

  ControlClickListener(LiveVideoPlayerActivity player) {
    this.player = player;
  }

  public void onClick(View v) {
    try {
      player.showSpeedDialog();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
