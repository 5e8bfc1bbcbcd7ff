/*
 * Play/pause button handler for the local video activity. When the player is set to play, it
 * switches the button to its play look, stops playback, records the position, cancels each of five
 * timers, releases the player and saves the resume state. In every case it then calls
 * updateControls.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.R;

class WeldeLioPauseClickListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    WeldeLioPauseClickListener(NewRioActivity_Local activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The static flag is refreshed from the player before the branch, so every instance
            // reads the actual state.
            NewRioActivity_Local.isPlaying = owner.player.getPlayWhenReady();
            if (NewRioActivity_Local.isPlaying) {
                owner.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                owner.player.setPlayWhenReady(false);
                // The position is read before releasePlayer below, which is why these steps come
                // in this order.
                owner.pausedPosition = owner.player.getCurrentPosition();
                owner.isPaused = true;
                // Each timer is cancelled, purged and set to null; a cancelled Timer cannot be
                // rescheduled, so a later resume must create a new one after a null check.
                if (owner.syncTimer != null) {
                    owner.syncTimer.cancel();
                    owner.syncTimer.purge();
                    owner.syncTimer = null;
                }
                if (owner.clockTimer != null) {
                    owner.clockTimer.cancel();
                    owner.clockTimer.purge();
                    owner.clockTimer = null;
                }
                if (owner.refreshTimer != null) {
                    owner.refreshTimer.cancel();
                    owner.refreshTimer.purge();
                    owner.refreshTimer = null;
                }
                if (owner.heartbeatTimer != null) {
                    owner.heartbeatTimer.cancel();
                    owner.heartbeatTimer.purge();
                    owner.heartbeatTimer = null;
                }
                if (owner.intervalTimer != null) {
                    owner.intervalTimer.cancel();
                    owner.intervalTimer.purge();
                    owner.intervalTimer = null;
                }

                owner.releasePlayer();
                owner.saveResumeState();
            }

            // This runs even when the player was already paused, so such a click only refreshes
            // the controls.
            owner.updateControls();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
