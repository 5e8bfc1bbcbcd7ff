/*
 * Receives broadcasts for the audio activity. For one action, it reads a command extra and shows
 * it as a toast. If the command matches the pause pattern while the player is running, it pauses
 * playback, stores the position, switches the play button to its idle look, cancels the activity's
 * five timers and shows a notice. Exceptions, including a missing action, are printed rather than
 * propagated.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TextDecoder;

import java.util.Objects;

class PlaybackActionReceiver extends BroadcastReceiver {
    private static final boolean assertionsOff;

    final NewRioActivity_Audio_Local activity;

    static 
    {
        assertionsOff = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // A null action throws here, so the catch block prints the trace and nothing else
            // runs.
            Objects.requireNonNull(action);
            if (action.equalsIgnoreCase(TextDecoder.decode(""))) {
                String command = intent.getStringExtra(Choice.decode(""));
                Toast.makeText(context, command, Toast.LENGTH_SHORT).show();
                if (assertionsOff || command != null) {
                    if (command.matches(TextDecoder.decode(""))) {
                    } else if (command.matches(Choice.decode(""))) {
                    } else {
                        if (command.matches(TextDecoder.decode(""))) {
                            // wasPlaying is a static field, so the play state read here is shared
                            // by all instances rather than held by this activity alone.
                            NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                            // Only a running player is paused; when playback is already stopped,
                            // wasPlaying is updated and nothing else changes.
                            if (NewRioActivity_Audio_Local.wasPlaying) {
                                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                                activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                                activity.player.setPlayWhenReady(false);
                                // The position is captured after playback stops, so it marks where
                                // the pause took effect.
                                activity.savedPosition = activity.player.getCurrentPosition();
                                activity.isPaused = true;
                                // Each timer is cancelled and its field is nulled. A cancelled
                                // java.util.Timer cannot schedule again, so a new one must be
                                // assigned before reuse, and the null checks skip timers that were
                                // never started.
                                if (activity.countdownTimer != null) {
                                    activity.countdownTimer.cancel();
                                    activity.countdownTimer = null;
                                }
                                if (activity.clockTimer != null) {
                                    activity.clockTimer.cancel();
                                    activity.clockTimer = null;
                                }
                                if (activity.progressTimer != null) {
                                    activity.progressTimer.cancel();
                                    activity.progressTimer = null;
                                }
                                if (activity.refreshTimer != null) {
                                    activity.refreshTimer.cancel();
                                    activity.refreshTimer = null;
                                }
                                if (activity.expiryTimer != null) {
                                    activity.expiryTimer.cancel();
                                    activity.expiryTimer = null;
                                }
                                Toast.makeText(activity.getApplicationContext(), Choice.decode(""), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    throw new AssertionError();
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlaybackActionReceiver(NewRioActivity_Audio_Local owner) {
        activity = owner;
    }
}
