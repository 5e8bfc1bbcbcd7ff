/*
 * Handles a tap on the audio screen's rewind control. It sets the play/pause icon from the
 * activity's paused flag, then moves the shared seek position back one step and seeks the player
 * there.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class AudioBackwardClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;
    @Override
    public void onClick(View v) {
        try
        {
            // Both branches rewind the same way and differ only in the icon: the pause icon while
            // playing, the other icon while paused.
            if(!this.activity.isPaused2)
            {
                this.activity.playPauseIcon.setImageResource(R.drawable.ic_pause_24);
                // Steps back only if the result stays above zero. For example, position 12000 with
                // step 10000 gives 2000, while position 8000 leaves the player where it is.
                if ((int)this.activity.seekPosition - this.activity.seekStep > 0)
                {
                    this.activity.seekPosition = this.activity.seekPosition - this.activity.seekStep;
                    this.activity.player.seekTo((int)this.activity.seekPosition);
                }
            }
            else
            {
                this.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                if ((int)this.activity.seekPosition - this.activity.seekStep > 0)
                {
                    this.activity.seekPosition = this.activity.seekPosition - this.activity.seekStep;
                    this.activity.player.seekTo((int)this.activity.seekPosition);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioBackwardClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }
}
