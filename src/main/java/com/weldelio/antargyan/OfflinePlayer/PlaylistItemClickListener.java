/*
 * Handles a tap on a playlist row. It seeks the audio player to the chosen entry's order value,
 * resumes playback, starts the activity's five timers again and closes the list dialog if it is
 * showing.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;
import android.widget.AdapterView;

import com.weldelio.antargyan.R;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
            final NewRioActivity_Audio_Local activity;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                try {

                    // The row position indexes allocatedItems directly, so the list rows and the
                    // array must share the same order; an index out of range is caught below.
                    long selectedTrackPosition = activity.allocatedItems[position].getOrder();


                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_pause_24);

                    activity.player.seekTo(selectedTrackPosition);


                    activity.player.setPlayWhenReady(true);


                    // Marked as not paused before the timers start, so they see playback as
                    // running.
                    activity.isPaused = false;
                    activity.startHeartbeatTimer();
                    activity.startProgressTimer();
                    activity.startPositionTimer();
                    activity.startProgressTimer2();
                    activity.startPollTask();


                    if (activity.listDialog.isShowing()) {
                        activity.listDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any failure is only printed; steps that already ran, such as the seek, are
                    // not undone.
                    e.printStackTrace();
                }

            }

            PlaylistItemClickListener(NewRioActivity_Audio_Local activity) {
                this.activity = activity;
            }
        }
