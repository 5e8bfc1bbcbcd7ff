/*
 * Reacts to broadcasts for NewRioActivity_Audio whose action equals one fixed string, ignoring
 * case. It shows the string extra as a toast and then tests it against regular expressions. Only
 * an extra that fails the first two patterns and matches the third pauses a player that is set to
 * play: it saves the position, stops the activity's five timers and shows a long toast. Every
 * exception, including one from a null action or extra, is caught and printed.
 */
package com.weldelio.antargyan.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.R;

class PlaybackBroadcastReceiver extends BroadcastReceiver {
    private static final boolean assertionsDisabled = true;
    final NewRioActivity_Audio activity;

    PlaybackBroadcastReceiver(NewRioActivity_Audio newRioActivity_Audio) {
        this.activity = newRioActivity_Audio;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        try {
            // equalsIgnoreCase is called on the result of getAction, so an intent with no action
            // throws here and ends in the catch.
            if (intent.getAction().equalsIgnoreCase(AppPaths.decode(""))) {
                String data = intent.getStringExtra(SearchFilter.decode(""));
                // The extra is shown before any pattern test, so every broadcast with the matching
                // action produces this toast, whatever its content.
                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                if (!assertionsDisabled && data == null) {
                    throw new AssertionError();
                } else if (data.matches(AppPaths.decode(""))) {
                } else {
                    // String.matches tests the whole string against a regular expression. An extra
                    // that matched the pattern checked just above is left alone, and so is one
                    // that matches this one.
                    if (!data.matches(SearchFilter.decode(""))) {
                        if (data.matches(AppPaths.decode(""))) {
                            // The static wasPlaying is refreshed, so the class can tell whether
                            // the player was running when the broadcast arrived.
                            NewRioActivity_Audio.wasPlaying = this.activity.player.getPlayWhenReady();
                            if (NewRioActivity_Audio.wasPlaying) {
                                this.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                                this.activity.player.setPlayWhenReady(false);
                                // The position is read after play-when-ready is cleared and is
                                // kept in lastPositionMs on the activity.
                                this.activity.lastPositionMs = this.activity.player.getCurrentPosition();
                                this.activity.isPaused = true;
                                // Each timer is cancelled, purged and nulled, and the null checks
                                // cover timers already stopped. A player not set to play skips all
                                // of this.
                                if (this.activity.updateTimer != null) {
                                    this.activity.updateTimer.cancel();
                                    this.activity.updateTimer.purge();
                                    this.activity.updateTimer = null;
                                }
                                if (this.activity.positionTimer != null) {
                                    this.activity.positionTimer.cancel();
                                    this.activity.positionTimer.purge();
                                    this.activity.positionTimer = null;
                                }
                                if (this.activity.saveTimer != null) {
                                    this.activity.saveTimer.cancel();
                                    this.activity.saveTimer.purge();
                                    this.activity.saveTimer = null;
                                }
                                if (this.activity.clockTimer != null) {
                                    this.activity.clockTimer.cancel();
                                    this.activity.clockTimer.purge();
                                    this.activity.clockTimer = null;
                                }
                                if (this.activity.bufferTimer != null) {
                                    this.activity.bufferTimer.cancel();
                                    this.activity.bufferTimer.purge();
                                    this.activity.bufferTimer = null;
                                }
                                Toast.makeText(this.activity.getApplicationContext(), SearchFilter.decode(""), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
