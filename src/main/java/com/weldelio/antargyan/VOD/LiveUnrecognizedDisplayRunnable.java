/*
 * UI-thread runnable that pauses playback on the activity held by its DisplayCheckTask2.
 */
package com.weldelio.antargyan.VOD;

class LiveUnrecognizedDisplayRunnable implements Runnable {
  final DisplayCheckTask2 holder;

  LiveUnrecognizedDisplayRunnable(DisplayCheckTask2 holder) {
    this.holder = holder;
  }

  public void run() {
    holder.activity.pausePlayback();
  }
}
