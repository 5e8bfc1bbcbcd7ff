/*
 * Click handler for NewRioActivity's play/pause button. If the player is set to play, it pauses
 * the player and records the position. It then cancels the activity's five timers and saves
 * progress and watch history. The static wasPlaying flag is updated on every click, and the tag
 * dialog opens whether or not playback was paused.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class PlayPauseClickListener2 implements View.OnClickListener {


    // Store reference to the parent activity
    final NewRioActivity activity;

    PlayPauseClickListener2(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // wasPlaying is static, so its value is shared by every NewRioActivity instance.
            NewRioActivity.wasPlaying = activity.player.getPlayWhenReady();
            if (NewRioActivity.wasPlaying) {
                // The button switches to the video icon only on the pausing path.
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                activity.player.setPlayWhenReady(false);
                activity.savedPosition = activity.player.getCurrentPosition();
                activity.isStopped = true;

                // Each timer is cancelled, purged and set to null; a cancelled java.util.Timer
                // cannot schedule new tasks, so a null here marks that a new Timer is needed.
                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer.purge();
                    activity.positionTimer = null;
                }

                if (activity.bufferTimer != null) {
                    activity.bufferTimer.cancel();
                    activity.bufferTimer.purge();
                    activity.bufferTimer = null;
                }

                if (activity.elapsedTimer != null) {
                    activity.elapsedTimer.cancel();
                    activity.elapsedTimer.purge();
                    activity.elapsedTimer = null;
                }

                if (activity.clockTimer != null) {
                    activity.clockTimer.cancel();
                    activity.clockTimer.purge();
                    activity.clockTimer = null;
                }

                if (activity.clockTimer2 != null) {
                    activity.clockTimer2.cancel();
                    activity.clockTimer2.purge();
                    activity.clockTimer2 = null;
                }

                // Runs only on the pausing path, after savedPosition and isStopped have been
                // updated.
                activity.saveProgress();
                activity.saveWatchHistory();
            }

            // Reached on every click that throws nothing earlier, including when the player was
            // already paused.
            activity.showTagDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
