/*
 * On each tick, hands a CounterIncrementRunnable to the activity's UI thread, since Timer tasks
 * run off it.
 */
package com.weldelio.antargyan.VOD;

import java.util.TimerTask;

class UiUpdateTimerTask extends TimerTask {
  final AntMediaLiveVideoPlayerActivity player;

  UiUpdateTimerTask(AntMediaLiveVideoPlayerActivity player) {
    this.player = player;
  }

  public void run() {
    player.runOnUiThread(new CounterIncrementRunnable(UiUpdateTimerTask.this));
  }
}
