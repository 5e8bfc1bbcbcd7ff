/*
 * Handles a tap on the audio player's play/pause button. When the player was set to play, it
 * pauses playback, keeps the current position, stops five of the activity's timers and saves two
 * records. After that, whether or not it paused, it opens the tag dialog.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.R;

class AudioPlayPauseClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    AudioPlayPauseClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {


            // Stored in a static field of the activity class rather than in this listener, so the
            // value outlives this call and the instance.
            NewRioActivity_Audio_Local.wasPlaying=activity.player.getPlayWhenReady();
            if (NewRioActivity_Audio_Local.wasPlaying) {

                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);

                activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                activity.player.setPlayWhenReady(false);
                // Read after playWhenReady is cleared, so savedPosition holds the point where
                // playback halted.
                activity.savedPosition=activity.player.getCurrentPosition();
                activity.isPaused=true;

                // Cancel timers when paused
                if (activity.countdownTimer != null) {

                    // Each timer is cancelled, its cancelled tasks are purged from the queue, and
                    // the field is nulled so a later null check sees it as stopped; a null timer
                    // is skipped.
                    activity.countdownTimer.cancel();
                    activity.countdownTimer.purge();
                    activity.countdownTimer = null;

                }


                if (activity.clockTimer != null) {

                    activity.clockTimer.cancel();
                    activity.clockTimer.purge();
                    activity.clockTimer = null;

                }


                if (activity.progressTimer != null) {

                    activity.progressTimer.cancel();
                    activity.progressTimer.purge();
                    activity.progressTimer = null;
                }


                if (activity.refreshTimer != null) {

                    activity.refreshTimer.cancel();
                    activity.refreshTimer.purge();
                    activity.refreshTimer = null;
                }

                if (activity.expiryTimer != null) {

                    activity.expiryTimer.cancel();
                    activity.expiryTimer.purge();
                    activity.expiryTimer = null;
                }

                // Both saves run only on the pause path, after every timer has been stopped.
                activity.saveRecord2();
                activity.saveRecord();
            }
            // Sits outside the if, so the tag dialog opens whether or not playback was running.
            activity.showTagDialog();
        } catch (Exception e) {
            // Any exception, such as a null player or button, is printed and swallowed, and the
            // steps after it are skipped.
            e.printStackTrace();
        }
    }
}
