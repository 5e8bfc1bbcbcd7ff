/*
 * Periodic timer task that records media and watch progress on every tick and, for plan type 0,
 * inspects the connected displays and posts a UI-thread runnable when there is more than one
 * display, a non-default display, or a display whose description lacks the expected text.
 */
package com.weldelio.antargyan.VOD;

import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask {
  final AntMediaLiveVideoPlayerActivity player;

  DisplayCheckTask(AntMediaLiveVideoPlayerActivity player) {
    this.player = player;
  }

  public void run() {
    try {
      player.saveMediaRecord();
      player.saveWatchRecord();
      // Plan types other than 0 stop after saving and skip the display checks.
      if (player.planType != 0)
        return;
      DisplayManager displayManager =
          (DisplayManager)
              player.getApplicationContext()
                  .getSystemService(com.weldelio.antargyan.Models.MediaInfo.decode(""));
      Display[] displays = displayManager.getDisplays();
      int displayCount = displays.length;
      if (displayCount == 0)
        return;
      // React when more than one display or a non-default display is in use
      if (displayCount > 1) {
        player.runOnUiThread(new MultiDisplayRunnable(DisplayCheckTask.this));
      }
      if (displayCount == 1) {
        Display display = displays[0];
        if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
          player.runOnUiThread(new DisplayUpdateRunnable(DisplayCheckTask.this));
        }
        String displayType = display.toString();
        String expectedType = com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decode("");
        if (!displayType.contains(expectedType)) {
          player.runOnUiThread(new ExternalDisplayRunnable2(DisplayCheckTask.this));
        }
      }
    } catch (Exception ex) {
      // Catching here keeps the Timer alive, since an exception escaping a TimerTask ends the
      // Timer's thread.
      ex.printStackTrace();
    }
  }
}
