/*
 * A broadcast receiver that reacts to a status action by comparing a string extra against
 * looked-up patterns. In one branch it pauses the player: it records whether playback was running,
 * switches the toggle button to its play look, stores the position, and cancels every player
 * timer.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;
import com.weldelio.antargyan.crypto.AesStringCipher;

import java.util.Objects;

class PlaybackStatusReceiver extends BroadcastReceiver {
    /**
     * Set to true in the static block, so the assertion check on the extra never throws.
     */
    private static final boolean assertionsDisabled;

    final NewRioActivity_Local outer;

    static {
        assertionsDisabled = true;
    }

    PlaybackStatusReceiver(NewRioActivity_Local rioActivityVar) {
        outer = rioActivityVar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // A broadcast with no action throws here and is caught below.
            Objects.requireNonNull(action);

            // Every action except the one looked up here is ignored.
            if (action.equalsIgnoreCase(CollageBuilder.lookupText(""))) {
                String cSIntentData = intent.getStringExtra(AesStringCipher.lookupText(""));
                // The extra is shown in a short toast before it is checked.
                Toast.makeText(context, cSIntentData, Toast.LENGTH_SHORT).show();

                if (!assertionsDisabled && cSIntentData == null) {
                    throw new AssertionError();
                } else if (cSIntentData.matches(CollageBuilder.lookupText(""))) {
                    // The two early returns leave the player untouched for these matches.
                    return;
                } else if (cSIntentData.matches(AesStringCipher.lookupText(""))) {
                    return;
                } else {
                    if (cSIntentData.matches(CollageBuilder.lookupText(""))) {
                        // Stored in a static field, so other code can later tell whether playback
                        // was running before the pause.
                        NewRioActivity_Local.wasPlaying = outer.player.getPlayWhenReady();
                        if (NewRioActivity_Local.wasPlaying) {
                            // The toggle button gets the round background and the video icon,
                            // which shows a paused state.
                            outer.toggleButton.setBackgroundResource(R.drawable.button_bg_round);
                            outer.toggleButton.setImageResource(R.drawable.ic_new_video_40);
                            outer.player.setPlayWhenReady(false);
                            // The position is saved after playback stops, so it matches the frame
                            // where the player stopped.
                            outer.savedPosition = outer.player.getCurrentPosition();
                            outer.paused = true;
                            // Each timer is cancelled and set to null on its own null check. This
                            // skips timers that never started and lets later code tell that they
                            // must be recreated.
                            if (outer.progressTimer != null) {
                                outer.progressTimer.cancel();
                                outer.progressTimer = null;
                            }
                            if (outer.hideTimer != null) {
                                outer.hideTimer.cancel();
                                outer.hideTimer = null;
                            }
                            if (outer.syncTimer != null) {
                                outer.syncTimer.cancel();
                                outer.syncTimer = null;
                            }
                            if (outer.clockTimer != null) {
                                outer.clockTimer.cancel();
                                outer.clockTimer = null;
                            }
                            if (outer.refreshTimer != null) {
                                outer.refreshTimer.cancel();
                                outer.refreshTimer = null;
                            }
                            // A long toast with a looked-up message is shown only when playback
                            // was actually running.
                            Toast.makeText(outer.getApplicationContext(), AesStringCipher.lookupText(""), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure partway through leaves the timers that were not yet reached still running.
            e.printStackTrace();
        }
    }
}
