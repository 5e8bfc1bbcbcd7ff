/*
 * Runs on the UI thread to pause playback when DisplayCheckTask finds a non-default display.
 */
package com.weldelio.antargyan.VOD;

class DisplayUpdateRunnable implements Runnable {
  final DisplayCheckTask task;

  DisplayUpdateRunnable(DisplayCheckTask task) {
    this.task = task;
  }

  public void run() {
    task.player.pausePlayback();
  }
}
