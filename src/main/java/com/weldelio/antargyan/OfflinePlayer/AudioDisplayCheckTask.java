/*
 * Background check for the audio player that runs the owner's two save routines on every tick.
 * Only when the owner's limitType is 0 does it query the system displays. Each finding is posted
 * to the UI thread as its own runnable: one for several displays, one for a single display that is
 * not the default, and one for a single display whose description lacks an expected text. Any
 * exception is printed and swallowed so the Timer thread keeps scheduling later runs.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.Models.KeyResolver;

import java.util.TimerTask;

class AudioDisplayCheckTask extends TimerTask {
    final NewRioActivity_Audio_Local owner;

    AudioDisplayCheckTask(NewRioActivity_Audio_Local outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        try {
            // saveRecord2 always runs before saveRecord, and both run whether or not the display
            // test below happens.
            this.owner.saveRecord2();
            this.owner.saveRecord();
            if (this.owner.limitType == 0) {
                // The service name comes from KeyResolver.lookup. If it does not resolve to the
                // display service, the cast fails into the catch below.
                Display[] displays = ((DisplayManager) this.owner.getApplicationContext().getSystemService(KeyResolver.lookup(""))).getDisplays();
                int count = displays.length;
                // With zero displays reported, nothing is posted.
                if (count != 0) {
                    // More than one display is attached
                    if (count > 1) {
                        this.owner.runOnUiThread(new AudioMultiDisplayRunnable(this));
                    }
                    if (count == 1) {
                        Display primaryDisplay = displays[0];
                        // The only display is not the default one
                        if (primaryDisplay.getDisplayId() != Display.DEFAULT_DISPLAY) {
                            this.owner.runOnUiThread(new AudioSecondaryDisplayRunnable(this));
                        }
                        // This test runs even if the display-id test already posted, so one
                        // display can trigger two runnables in the same tick.
                        if (!primaryDisplay.toString().contains(KeyResolver.lookup(""))) {
                            this.owner.runOnUiThread(new AudioUnrecognizedDisplayRunnable(this));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
