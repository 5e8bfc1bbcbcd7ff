/*
 * Click handler that advances pausePosition by timeoutMs and seeks the player there, but only when
 * the new position, cast to int, does not exceed waitTimeDefault; otherwise nothing moves. Both
 * branches do the same seek and resume playback, differing only in the icon: pause when isPaused
 * is false, the video icon when true.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

import com.weldelio.antargyan.R;

// Seeks forward by the configured step while the new position stays within the limit
class SeekForwardClickListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity activity;

    SeekForwardClickListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!activity.isPaused) {
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Example: pausePosition 20000 and timeoutMs 10000 give 30000; with
                // waitTimeDefault 25000 the seek is skipped, with 40000 the player goes to 30000.
                long position = activity.pausePosition + activity.timeoutMs;

                if (((int) position) <= activity.waitTimeDefault) {
                    long newPause = activity.pausePosition + activity.timeoutMs;
                    activity.pausePosition = newPause;

                    int pauseInt = (int) position;
                    activity.player.seekTo(pauseInt);
                    activity.player.setPlayWhenReady(true);
                }
            } else {
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                long position1 = activity.pausePosition + activity.timeoutMs;

                if (((int) position1) <= activity.waitTimeDefault) {
                    long newpause = activity.pausePosition + activity.timeoutMs;
                    activity.pausePosition = newpause;

                    int pauseInt = (int) position1;
                    activity.player.seekTo(pauseInt);
                    activity.player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
