/*
 * Click handler for the ask-query button in NewRioActivity_Audio. It records in the activity's
 * static wasPlaying whether playback was running. If it was, it pauses the player, stores the
 * position, cancels and clears five timers, and saves progress and statistics before any dialog
 * opens. The query dialog opens only when the activity reports it is online, and any exception is
 * logged rather than propagated.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class AudioAskQueryClickListener implements View.OnClickListener {

    final NewRioActivity_Audio owner;

    AudioAskQueryClickListener(NewRioActivity_Audio activity) {
        owner = activity;
    }

    @Override
    //click listener for the ask-query button: pauses playback, then opens the query dialog
    public void onClick(View v) {
        try {
            // Read before pausing, since setPlayWhenReady(false) below would make a later read
            // false; the field is static on the activity, so the value outlives this click.
            NewRioActivity_Audio.wasPlaying = owner.player.getPlayWhenReady();

            if (NewRioActivity_Audio.wasPlaying) {
                owner.playPauseIcon.setImageResource(R.drawable.ic_new_video_40); //play button
                owner.player.setPlayWhenReady(false);
                // get current position in milliseconds
                owner.lastPositionMs = owner.player.getCurrentPosition();
                owner.isPaused = true;
                //cancel all timers
                if (owner.updateTimer != null) {
                    owner.updateTimer.cancel();
                    owner.updateTimer.purge();
                    // Each timer is cancelled, purged and set to null, so the null guards skip
                    // timers already stopped and a second click cancels nothing twice.
                    owner.updateTimer = null;
                }
                if (owner.positionTimer != null) {
                    owner.positionTimer.cancel();
                    owner.positionTimer.purge();
                    owner.positionTimer = null;
                }
                if (owner.saveTimer != null) {
                    owner.saveTimer.cancel();
                    owner.saveTimer.purge();
                    owner.saveTimer = null;
                }
                if (owner.clockTimer != null) {
                    owner.clockTimer.cancel();
                    owner.clockTimer.purge();
                    owner.clockTimer = null;
                }
                if (owner.bufferTimer != null) {
                    owner.bufferTimer.cancel();
                    owner.bufferTimer.purge();
                    owner.bufferTimer = null;
                }
                // Progress and statistics are saved only on the paused path, after the position
                // has been captured above.
                owner.saveProgress();
                owner.saveStatistics();
            }
            // The dialog opens whether or not playback was running, but only when online; offline,
            // the click still pauses and saves.
            if (owner.isOnline()) {
                owner.showQueryDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
