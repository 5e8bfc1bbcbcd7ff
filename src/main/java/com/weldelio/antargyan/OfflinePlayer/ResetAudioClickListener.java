/*
 * Ends the audio session and returns to MainActivity. It saves the resume state, clears the title,
 * cancels the activity's timers, saves both records, and stops and releases the player. It then
 * resets the static resume index, clears the StreamHolder stream and removes one preference before
 * it navigates. The timer cancellation runs twice, before and after the player teardown.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.crypto.StreamHolder;

class ResetAudioClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    ResetAudioClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {

            // Saved first, while the player still holds its current position.
            activity.saveResumeState();
            activity.titleText.setText("");
            activity.currentTitle = null;


            // Each timer is cancelled, purged and nulled; a null field is skipped.
            if (activity.countdownTimer != null) {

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


            // Records are saved after the timers stop and before the player is stopped and
            // released.
            activity.saveRecord2();
            activity.saveRecord();
            activity.player.stop();
            activity.player.release();
            activity.player.seekTo(0L);
            // resumeIndex is static on the activity class, so resetting it to 0 affects every
            // instance of that class, not only this one.
            NewRioActivity_Audio_Local.resumeIndex = 0;
            StreamHolder.setStorageStream(null);


            // The key comes from Settings2.keyName; commit() writes synchronously and returns a
            // success flag, which is ignored here.
            activity.prefsEditor.remove(Settings2.keyName(""));
            activity.prefsEditor.commit();


            // Second cancellation pass; the fields were nulled above, so each check acts only on a
            // timer that is non-null again by this point.
            if (activity.countdownTimer != null) {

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

            // CLEAR_TOP closes the activities above an existing MainActivity, and finish() then
            // removes this screen.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();

        } catch (Exception e) {
            // Any exception stops the sequence at that step, so every later step, including
            // navigation, is skipped.
            e.printStackTrace();
        }
    }
}
