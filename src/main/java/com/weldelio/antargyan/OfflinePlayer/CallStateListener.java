/*
 * Reacts to phone call state changes for the audio activity. When the phone rings while the player
 * is set to play, it records that in the shared static wasPlaying flag, pauses the player, saves
 * the position, cancels the activity's timers and opens a dialog. Going off-hook shows a long
 * toast, and every state is finally passed on to the base class.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.R;

class CallStateListener extends PhoneStateListener {
    final NewRioActivity_Audio_Local activity;

    CallStateListener(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // Idle is ignored here; only the off-hook state shows the toast.
        if (state != TelephonyManager.CALL_STATE_RINGING) {
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                Toast.makeText(this.activity.getApplicationContext(), Answer.decode(""), Toast.LENGTH_LONG).show();
            }
        } else if (NewRioActivity_Audio_Local.wasPlaying = this.activity.player.getPlayWhenReady()) {
            // Ringing: pause playback and stop all timers
            this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
            // Reached only when ringing and getPlayWhenReady was true; the assignment in the
            // condition also stores false into wasPlaying when a ring arrives while paused, in
            // which case nothing else happens.
            this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
            this.activity.player.setPlayWhenReady(false);
            // The position is read right after the pause request and kept in savedPosition on the
            // activity.
            this.activity.savedPosition = this.activity.player.getCurrentPosition();
            this.activity.isPaused = true;
            // Each timer is nulled after cancel because a cancelled java.util.Timer cannot
            // schedule tasks again, so a fresh one must be created later.
            if (this.activity.countdownTimer != null) {
                this.activity.countdownTimer.cancel();
                this.activity.countdownTimer = null;
            }
            if (this.activity.clockTimer != null) {
                this.activity.clockTimer.cancel();
                this.activity.clockTimer = null;
            }
            if (this.activity.progressTimer != null) {
                this.activity.progressTimer.cancel();
                this.activity.progressTimer = null;
            }
            if (this.activity.refreshTimer != null) {
                this.activity.refreshTimer.cancel();
                this.activity.refreshTimer = null;
            }
            if (this.activity.expiryTimer != null) {
                this.activity.expiryTimer.cancel();
                this.activity.expiryTimer = null;
            }
            this.activity.showResendOtpDialog();
        }
        super.onCallStateChanged(state, phoneNumber);
    }
}
