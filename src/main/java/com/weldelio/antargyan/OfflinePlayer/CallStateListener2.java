/*
 * Reacts to phone call state changes for the local video player. When the phone rings and playback
 * was set to play, it pauses the player, records the position, cancels five timers and calls
 * pausePlayback. An answered call only shows a long toast, and an idle state does nothing. The
 * base class handler runs after the switch for every state.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.R;

class CallStateListener2 extends PhoneStateListener {
    final NewRioActivity_Local activity;

    CallStateListener2(NewRioActivity_Local activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {

        switch (state) {

            case TelephonyManager.CALL_STATE_IDLE:
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                // The toast text comes from SearchFilter.lookup; the player is not touched in this
                // branch.
                Toast.makeText(activity.getApplicationContext(), SearchFilter.lookup(""), Toast.LENGTH_LONG).show();
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                // wasPlaying is a static field of NewRioActivity_Local, written before the check
                // so it records the play state at the moment the phone rang.
                NewRioActivity_Local.wasPlaying=activity.player.getPlayWhenReady();
                if (NewRioActivity_Local.wasPlaying) {
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    activity.player.setPlayWhenReady(false);
                    // Captured after pausing, so the stored position matches where playback
                    // stopped.
                    activity.savedPosition=activity.player.getCurrentPosition();
                    activity.isPaused=true;

                    // Cancel timers when paused
                    if (activity.progressTimer != null) {
                        // Each timer is cancelled and its field nulled, without purge, so a later
                        // null check treats it as stopped; a timer that is already null is
                        // skipped.
                        activity.progressTimer.cancel();
                        activity.progressTimer = null;
                    }
                    if (activity.hideTimer != null) {
                        activity.hideTimer.cancel();
                        activity.hideTimer = null;
                    }
                    if (activity.positionTimer != null) {
                        activity.positionTimer.cancel();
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
                    // Called only after the position is saved and the timers are cleared.
                    activity.pausePlayback();
                }
                break;

            default:

                break;
        }
        // Passes the event on to PhoneStateListener after handling, for every state including the
        // default branch.
        super.onCallStateChanged(state, phoneNumber);
    }
}
