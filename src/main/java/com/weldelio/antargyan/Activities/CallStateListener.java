/*
 * Reacts to phone call state changes for NewRioActivity_Audio by reaching directly into its
 * player, timers and flags. When the phone goes off-hook, it decrements the activity's time field
 * and shows a long toast. When a call rings while playback is active, it pauses the player,
 * records the position, marks the activity paused, stops five timers and calls
 * showResendOtpDialog. The superclass handler runs last in every state.
 */
package com.weldelio.antargyan.Activities;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.weldelio.antargyan.Models.RequestConfig;
import com.weldelio.antargyan.R;

class CallStateListener extends PhoneStateListener {
    final NewRioActivity_Audio audio;

    CallStateListener(NewRioActivity_Audio newRioActivity_Audio) {
        this.audio = newRioActivity_Audio;
    }

    public void onCallStateChanged(int i, String str) {
        // Idle, or any state other than ringing or off-hook, does nothing here beyond the
        // superclass call.
        if (i != TelephonyManager.CALL_STATE_RINGING) {
            if (i == TelephonyManager.CALL_STATE_OFFHOOK) {
                this.audio.time--;
                Toast.makeText(this.audio.getApplicationContext(), RequestConfig.decode(""), Toast.LENGTH_LONG).show();
            }
        } else {
            // Incoming call: pause playback and stop all running timers
            NewRioActivity_Audio.wasPlaying = this.audio.player.getPlayWhenReady();
            // wasPlaying is read before pausing, because getPlayWhenReady turns false once
            // setPlayWhenReady(false) runs; if nothing was playing, no state is touched.
            if (NewRioActivity_Audio.wasPlaying) {
                this.audio.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                this.audio.player.setPlayWhenReady(false);
                // The position is taken right after pausing, so it marks where playback stopped.
                this.audio.lastPositionMs = this.audio.player.getCurrentPosition();
                this.audio.isPaused = true;
                // Each timer is cancelled, purged of its cancelled tasks and nulled; the null
                // checks let this run even when a timer was never started.
                if (this.audio.updateTimer != null) {
                    this.audio.updateTimer.cancel();
                    this.audio.updateTimer.purge();
                    this.audio.updateTimer = null;
                }
                if (this.audio.positionTimer != null) {
                    this.audio.positionTimer.cancel();
                    this.audio.positionTimer.purge();
                    this.audio.positionTimer = null;
                }
                if (this.audio.saveTimer != null) {
                    this.audio.saveTimer.cancel();
                    this.audio.saveTimer.purge();
                    this.audio.saveTimer = null;
                }
                if (this.audio.clockTimer != null) {
                    this.audio.clockTimer.cancel();
                    this.audio.clockTimer.purge();
                    this.audio.clockTimer = null;
                }
                if (this.audio.bufferTimer != null) {
                    this.audio.bufferTimer.cancel();
                    this.audio.bufferTimer.purge();
                    this.audio.bufferTimer = null;
                }
                this.audio.showResendOtpDialog();
            }
        }
        super.onCallStateChanged(i, str);
    }
}
