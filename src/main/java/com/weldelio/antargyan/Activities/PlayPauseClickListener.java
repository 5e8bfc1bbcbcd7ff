/*
 * Click handler on NewRioActivity that records in the static wasPlaying whether playback was on.
 * If it was, it pauses the player, stores the position, stops the five timers and saves progress
 * and statistics. It then shows the query dialog when isQueryRequired says so, and logs any
 * exception.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class PlayPauseClickListener implements View.OnClickListener {

    final NewRioActivity owner;

    PlayPauseClickListener(NewRioActivity activity) {
        owner = activity;
    }

    @Override
    //click listener for play-pause button
    public void onClick(View v) {
        try {
            // Read before pausing, since setPlayWhenReady(false) below would make a later read
            // false.
            NewRioActivity.wasPlaying = owner.player.getPlayWhenReady();
            if (NewRioActivity.wasPlaying) {
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40); //play button
                owner.player.setPlayWhenReady(false);
                // get current position in milliseconds
                owner.savedPosition = owner.player.getCurrentPosition();
                owner.isStopped = true;
                //cancel all timers
                if(owner.positionTimer != null) {
                    owner.positionTimer.cancel();
                    owner.positionTimer.purge();
                    // Each timer is cancelled, purged and nulled, so the null guards skip timers
                    // already stopped on a repeated tap.
                    owner.positionTimer = null;
                }
                if(owner.bufferTimer != null) {
                    owner.bufferTimer.cancel();
                    owner.bufferTimer.purge();
                    owner.bufferTimer = null;
                }
                if(owner.elapsedTimer != null) {
                    owner.elapsedTimer.cancel();
                    owner.elapsedTimer.purge();
                    owner.elapsedTimer = null;
                }
                if(owner.clockTimer != null) {
                    owner.clockTimer.cancel();
                    owner.clockTimer.purge();
                    owner.clockTimer = null;
                }
                if(owner.clockTimer2 != null) {
                    owner.clockTimer2.cancel();
                    owner.clockTimer2.purge();
                    owner.clockTimer2 = null;
                }
                // Saving happens only when playback was running; tapping while already paused
                // saves nothing.
                owner.saveProgress();
                owner.saveStatistics();
            }
            // A tap while paused does not resume playback here; it only reaches this query check.
            if (owner.isQueryRequired()) {
                owner.showQueryDialog();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
