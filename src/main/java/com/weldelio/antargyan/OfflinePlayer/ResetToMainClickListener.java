/*
 * Click handler on the video activity that clears the session, the input and the pending
 * selection. It cancels and purges its five timers, then asks the activity to cancel timers and
 * reset state. It stops and releases the media player, clears resumeFlag and the StreamHolder
 * stream, and synchronously removes a preference key. It then checks all five timers again before
 * opening MainActivity and finishing. One try block covers every step, so an exception stops the
 * sequence before navigation.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys;
import com.weldelio.antargyan.crypto.StreamHolder;

class ResetToMainClickListener implements View.OnClickListener {
    final NewRioActivity_Local outer;

    ResetToMainClickListener(NewRioActivity_Local outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        try {
            this.outer.clearSession();
            this.outer.inputField.setText((CharSequence) "");
            this.outer.pendingSelection = null;

            // purge after cancel drops cancelled tasks from the timer's queue. Nulling the field
            // makes later null checks skip it.
            if (this.outer.refreshTimer != null) {
                this.outer.refreshTimer.cancel();
                this.outer.refreshTimer.purge();
                this.outer.refreshTimer = null;
            }

            if (this.outer.pollTimer != null) {
                this.outer.pollTimer.cancel();
                this.outer.pollTimer.purge();
                this.outer.pollTimer = null;
            }

            if (this.outer.syncTimer != null) {
                this.outer.syncTimer.cancel();
                this.outer.syncTimer.purge();
                this.outer.syncTimer = null;
            }

            if (this.outer.clockTimer != null) {
                this.outer.clockTimer.cancel();
                this.outer.clockTimer.purge();
                this.outer.clockTimer = null;
            }

            if (this.outer.timer != null) {
                this.outer.timer.cancel();
                this.outer.timer.purge();
                this.outer.timer = null;
            }

            // The second cancel pass below runs after these calls, so any timer field left set by
            // then is still cancelled before leaving.
            this.outer.cancelTimers();
            this.outer.resetState();
            this.outer.mediaPlayer.stop();
            this.outer.mediaPlayer.release();
            this.outer.mediaPlayer.seekTo(0L);
            NewRioActivity_Local.resumeFlag = 0;
            StreamHolder.setStream(null);
            // commit writes the removal synchronously before the activity finishes. The key comes
            // from ExamPrefKeys, not the MeetingPrefKeys used by ResetClickListener.
            this.outer.prefsEditor.remove(ExamPrefKeys.lookup(""));
            this.outer.prefsEditor.commit();

            if (this.outer.refreshTimer != null) {
                this.outer.refreshTimer.cancel();
                this.outer.refreshTimer.purge();
                this.outer.refreshTimer = null;
            }

            if (this.outer.pollTimer != null) {
                this.outer.pollTimer.cancel();
                this.outer.pollTimer.purge();
                this.outer.pollTimer = null;
            }

            if (this.outer.syncTimer != null) {
                this.outer.syncTimer.cancel();
                this.outer.syncTimer.purge();
                this.outer.syncTimer = null;
            }

            if (this.outer.clockTimer != null) {
                this.outer.clockTimer.cancel();
                this.outer.clockTimer.purge();
                this.outer.clockTimer = null;
            }

            if (this.outer.timer != null) {
                this.outer.timer.cancel();
                this.outer.timer.purge();
                this.outer.timer = null;
            }

            Intent intent = new Intent(this.outer, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.outer.startActivity(intent);
            this.outer.finish();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
