/*
 * Pauses audio that is playing, saves its progress and opens the query dialog. If playback is
 * running, it stores the position, marks the activity paused, cancels each of the five timers and
 * calls both save methods. It then opens the dialog only when the network is available. If audio
 * was already paused, it goes straight to the network check, so the dialog can open without saving
 * anything. Any exception is caught and printed, so a failure partway leaves the later steps
 * undone.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.R;

class AudioAskQueryClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local outer;
    @Override
    public void onClick(View view) {
        try {
            // The play state is stored on the activity, not in a local, so it outlives this click
            // and is visible to the activity's other code.
            outer.wasPlaying = outer.player.getPlayWhenReady();
            if (outer.wasPlaying) {
                outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                outer.playButton.setImageResource(R.drawable.ic_new_video_40);
                outer.player.setPlayWhenReady(false);
                // The position is read after playWhenReady is set to false, so it records where
                // playback stopped.
                outer.savedPosition=outer.player.getCurrentPosition();
                outer.isPaused=true;
                // Each timer is cancelled and then set to null, so a null field is the only sign
                // that no timer of that kind is running.
                if (outer.countdownTimer != null) {
                    outer.countdownTimer.cancel();
                    outer.countdownTimer = null;
                }
                if (outer.clockTimer != null) {
                    outer.clockTimer.cancel();
                    outer.clockTimer = null;
                }
                if (outer.progressTimer != null) {
                    outer.progressTimer.cancel();
                    outer.progressTimer  = null;
                }

                if (outer.refreshTimer != null) {
                    outer.refreshTimer.cancel();
                    outer.refreshTimer = null;
                }

                if (outer.expiryTimer != null) {
                    outer.expiryTimer.cancel();
                    outer.expiryTimer = null;
                }
                outer.saveRecord2();
                outer.saveRecord();
            }
            // Offline, the click still pauses and saves, but no dialog appears.
            if(outer.isNetworkAvailable())
            {
                outer.showQueryDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioAskQueryClickListener(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.outer = newRioActivity_Audio_Local;
    }
}
