/*
 * Click handler on the video activity that tears down playback and session state and then returns
 * to MainActivity. It hides the static status and error views and asks the activity to cancel
 * timers, reset and clear its session. It then removes a preference entry, stops and releases the
 * media player, clears the StreamHolder stream and resets the timeline. Finally it cancels each
 * timer field, zeroes tracking fields and calls resetAll before navigating. Everything shares one
 * try block, so a failing step skips all later steps, including navigation.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingPrefKeys;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.util.Date;

class ResetClickListener implements View.OnClickListener {
    final NewRioActivity_Local outer;

    ResetClickListener(NewRioActivity_Local outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        try {
            // statusView and errorView are static, so hiding them is shared across
            // NewRioActivity_Local instances.
            NewRioActivity_Local.statusView.setVisibility(View.GONE);
            NewRioActivity_Local.errorView.setVisibility(View.GONE);
            this.outer.cancelTimers();
            this.outer.resetState();
            this.outer.clearSession();
            this.outer.inputField.setText("");

            if (this.outer.timer != null) {
                this.outer.timer.cancel();
                this.outer.timer = null;
            }

            this.outer.pendingSelection = null;
            // apply writes the removal asynchronously, unlike the commit used in
            // ResetToMainClickListener.
            this.outer.prefsEditor.remove(MeetingPrefKeys.lookup(""));
            this.outer.prefsEditor.apply();
            this.outer.mediaPlayer.stop();
            this.outer.mediaPlayer.release();
            this.outer.mediaPlayer.seekTo(0L);
            // resumeFlag is static, so clearing it is seen by whatever reads it after this
            // activity finishes.
            NewRioActivity_Local.resumeFlag = 0;
            this.outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
            this.outer.playButton.setImageResource(R.drawable.ic_new_video_40);
            StreamHolder.setStream(null);

            // savedPosition is passed as it stands before any field below is zeroed.
            NewRioActivity_Local.resetTimeline(this.outer, this.outer.savedPosition);

            // Each timer is cancelled and its field nulled. A field that is already null is simply
            // skipped.
            if (this.outer.refreshTimer != null) {
                this.outer.refreshTimer.cancel();
                this.outer.refreshTimer = null;
            }

            if (this.outer.pollTimer != null) {
                this.outer.pollTimer.cancel();
                this.outer.pollTimer = null;
            }

            if (this.outer.syncTimer != null) {
                this.outer.syncTimer.cancel();
                this.outer.syncTimer = null;
            }

            if (this.outer.clockTimer != null) {
                this.outer.clockTimer.cancel();
                this.outer.clockTimer = null;
            }

            if (this.outer.timer != null) {
                this.outer.timer.cancel();
                this.outer.timer = null;
            }

            // The ready and idle flags are set true, while counters, positions, rates and pending
            // references go back to zero, 0.0 or null. startDate is set to the current time.
            this.outer.isReady = true;
            this.outer.isIdle = true;
            this.outer.elapsedMillis = 0;
            this.outer.progress = 0.0;
            this.outer.startTime = 0;
            this.outer.currentItem = null;
            this.outer.lastTick = 0;
            this.outer.startDate = new Date();
            this.outer.lastSeen = 0;
            this.outer.resumePoint = 0;
            this.outer.dateOffset = 0;
            this.outer.bonusTime = 0;
            this.outer.pendingFile = null;
            this.outer.pendingTitle = null;
            this.outer.isPaused = false;
            this.outer.totalDuration = 0;
            this.outer.lastPosition = 0;
            this.outer.fraction = 0.0;
            this.outer.lastError = null;
            this.outer.attemptCount = 0;
            this.outer.retryCount = 0;
            this.outer.rate = 0.0;
            this.outer.sessionStart = 0;
            this.outer.sessionEnd = 0;
            this.outer.score = 0;
            this.outer.startDate = new Date();
            this.outer.maxTime = 0;
            this.outer.lastSeen = 0;
            this.outer.resumePoint = 0;
            this.outer.dateOffset = 0;
            this.outer.bonusTime = 0;
            this.outer.pendingFile = null;
            this.outer.pendingTitle = null;
            this.outer.isPaused = false;
            this.outer.totalDuration = 0;
            this.outer.lastPosition = 0;
            this.outer.fraction = 0.0;
            this.outer.lastError = null;
            this.outer.attemptCount = 0;
            this.outer.retryCount = 0;
            this.outer.rate = 0.0;
            this.outer.remainingTime = 0;
            this.outer.allowedTime = 0;
            this.outer.pendingRecord = null;
            this.outer.score = 0;
            this.outer.startDate = new Date();
            this.outer.maxTime = 0;
            // resetAll runs after the field resets, and usedTime and title are set after it, so
            // those two end at 0.0 and empty whatever resetAll does.
            this.outer.resetAll();
            this.outer.usedTime = 0.0;
            this.outer.title = "";

            // CLEAR_TOP reuses an existing MainActivity and removes the screens above it. finish
            // closes this screen either way.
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
