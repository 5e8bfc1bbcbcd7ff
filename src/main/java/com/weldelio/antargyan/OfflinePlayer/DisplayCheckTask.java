/*
 * Periodic display check for the video activity, run on the Timer thread. Each run first calls
 * cancelTimers and resetState on the activity. Only when displayMode is 0 does it query the system
 * displays and post a runnable to the UI thread: one for several displays, one for a single
 * non-default display, and one for a single display whose description lacks an expected text.
 * Exceptions are printed and swallowed so the Timer survives.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.Models.StringResolver;
import com.weldelio.antargyan.Models.TextResolver;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask {
    final NewRioActivity_Local outer;

    @Override
    public void run() {
        try {
            this.outer.cancelTimers();
            this.outer.resetState();
            if (this.outer.displayMode == 0) {
                // The service name comes from StringResolver, while the description match below
                // uses TextResolver.
                Display[] arrdisplay = ((DisplayManager) this.outer.getApplicationContext().getSystemService(StringResolver.lookup(""))).getDisplays();
                int n = arrdisplay.length;
                if (n != 0) {
                    // More than one display is attached
                    if (n > 1) {
                        this.outer.runOnUiThread(new VideoMultiDisplayRunnable(this));
                    }
                    if (n == 1) {
                        Display display = arrdisplay[0];
                        // The only display is not the default one
                        if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                            this.outer.runOnUiThread(new VideoSecondaryDisplayRunnable(this));
                        }
                        // This runs independently of the id test above, so both runnables can be
                        // posted for the same display.
                        if (!display.toString().contains(TextResolver.lookup(""))) {
                            this.outer.runOnUiThread(new VideoUnrecognizedDisplayRunnable(this));
                        }
                    }
                }
            }
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
    
    DisplayCheckTask(final NewRioActivity_Local outer) {
        super();
        this.outer = outer;
    }
}
