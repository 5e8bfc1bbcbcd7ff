/*
 * Handles a tap on the local video player's play/pause button. When playback was set to play, it
 * pauses, keeps the position, and cancels and nulls five timers, then calls stopTimers and
 * saveState. Afterwards, whether it paused or not, it shows the controls if isReady() is true.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.R;

class VideoPlayPauseClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    VideoPlayPauseClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {

            // Stored in the static wasPlaying field of NewRioActivity_Local, the same field
            // CallStateListener2 writes.
            NewRioActivity_Local.wasPlaying=activity.player.getPlayWhenReady();
            if (NewRioActivity_Local.wasPlaying) {

                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);

                activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                activity.player.setPlayWhenReady(false);
                // Read after the pause, so savedPosition is where playback halted.
                activity.savedPosition=activity.player.getCurrentPosition();
                activity.isPaused=true;

                // Cancel timers when paused
                if (activity.progressTimer != null) {
                    // Each timer is cancelled and nulled without purge; a null timer is skipped.
                    activity.progressTimer.cancel();
                    activity. progressTimer = null;
                }
                if (activity.hideTimer != null) {
                    activity. hideTimer.cancel();
                    activity. hideTimer = null;
                }
                if (activity.positionTimer != null) {
                    activity. positionTimer.cancel();
                    activity.positionTimer = null;
                }

                // Cancel timers when paused
                if (activity.clockTimer != null) {

                    activity.clockTimer.cancel();
                    activity.clockTimer = null;
                }



                // Cancel timers when paused
                if (activity.refreshTimer != null) {

                    activity.refreshTimer.cancel();
                    activity.refreshTimer = null;
                }

                // Called after the fields above are already null; saveState then runs with the
                // paused position already in savedPosition.
                activity.stopTimers();
                activity.saveState();
            }
            // Checked on both paths, so a tap that does not pause can still bring back the
            // controls.
            if(activity.isReady()) {
                activity.showControls();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
