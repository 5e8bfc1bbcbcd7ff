/*
 * Toggles playback on the video player screen, with isStopped choosing the direction. Resuming
 * seeks to savedPosition, restarts playback and calls the five start methods. Pausing halts the
 * player, records its position, stops and clears each timer, then saves progress and watch
 * history. savedPosition carries the position from one pause to the next resume.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class PlayPauseClickListener3 implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View view) {
        try {
            if (activity.isStopped) {
                // While stopped, a set autoPlay flag makes the tap do nothing, so the manual
                // resume path is skipped entirely.
                if (activity.autoPlay) {
                    return;
                }
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                activity.player.seekTo(activity.savedPosition);
                activity.player.setPlayWhenReady(true);
                activity.isStopped = false;
                activity.startPositionTimer();
                activity.startClockTimer();
                activity.startElapsedTimer();
                activity.startHeartbeat();
                activity.startStatusTimer();
                return;
            }
            activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            activity.player.setPlayWhenReady(false);
            // The position is read after playback is told to halt, and the resume branch seeks
            // back to this same value.
            activity.savedPosition = activity.player.getCurrentPosition();
            // isStopped is set before the timers are stopped, so if a later step throws, the next
            // tap still takes the resume branch.
            activity.isStopped = true;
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
            activity.saveProgress();
            activity.saveWatchHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayPauseClickListener3(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
