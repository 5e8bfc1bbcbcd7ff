/*
 * Click handler that saves watch progress and session stats, then tears the playback session down:
 * it cancels and nulls the five timer fields, removes the last-watch-time preference, stops and
 * releases the player, clears the stream in StreamHolder, resets counters, flags and validity
 * fields, clears queued handler work, deletes the downloaded file if present and finishes the
 * activity. Saving runs first so the final state is stored before the fields are zeroed. An
 * exception is printed and swallowed, and the steps after it, including finish, are skipped.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.support.strings.StringTable;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.io.File;
import java.util.Date;

// Releases the player, resets playback state and closes the activity
class ResetPlaybackClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    @Override
    public void onClick(View view) {
        try {
            activity.saveWatchProgress();
            activity.saveSessionStats();

            activity.messageText.setText("");

            // Each timer is cancelled and nulled so later null checks treat it as stopped; this
            // one is checked again below, where it is already null.
            if (activity.statusPollTimer != null) {
                activity.statusPollTimer.cancel();
                activity.statusPollTimer = null;
            }

            String lastWatchTimeKey = StringTable.lookup("");
            activity.prefsEditor.remove(lastWatchTimeKey);
            // apply writes the removal to disk asynchronously and returns at once.
            activity.prefsEditor.apply();

            // Only trackSelector is cleared here; the player field keeps its reference after
            // release.
            if (activity.player != null) {
                activity.player.stop();
                activity.player.release();
                activity.trackSelector = null;

                activity.player.seekTo(0);
            }

            activity.loadingState = 0;
            activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            StreamHolder.setStream(null);

            if (activity.watchTimer != null) {
                activity.watchTimer.cancel();
                activity.watchTimer = null;
            }

            if (activity.secondTimer != null) {
                activity.secondTimer.cancel();
                activity.secondTimer = null;
            }

            if (activity.viewCounterTimer != null) {
                activity.viewCounterTimer.cancel();
                activity.viewCounterTimer = null;
            }

            if (activity.heartbeatTimer != null) {
                activity.heartbeatTimer.cancel();
                activity.heartbeatTimer = null;
            }

            if (activity.statusPollTimer != null) {
                activity.statusPollTimer.cancel();
                activity.statusPollTimer = null;
            }

            // From here the session, subscription and validity fields go back to zero, null or
            // false; several are assigned more than once, which leaves the same final values.
            activity.isStopped = true;
            activity.isFirstLoad = true;
            activity.accumulatedTime = 0;
            activity.lastProgress = 0;
            activity.savedTime = 0;


            activity.responseText = null;
            activity.fetchedTime = 0;
            activity.lastWatchDate = new Date();

            activity.keyViewCount = 0;
            activity.keySubscriptionId = 0;
            activity.keyId = 0;
            activity.subscriptionId = 0;
            activity.validFromText = null;
            activity.validToText = null;
            activity.isValid = false;
            activity.maxViews = 0;
            activity.watchedViews = 0;
            activity.watchedSeconds = 0;
            activity.watchMultiplier = null;
            activity.videoDuration = 0;
            activity.maxWatchTime = 0;
            activity.remainingWatch = 0;

            activity.accessType = 0;
            activity.allowedHours = 0;
            activity.remainingSeconds = 0d;
            activity.lastWatchDate = new Date();
            activity.remainingViews = 0;

            activity.keyViewCount = 0;
            activity.keySubscriptionId = 0;
            activity.keyId = 0;
            activity.subscriptionId = 0;
            activity.validFromText = null;
            activity.validToText = null;
            activity.isValid = false;
            activity.maxViews = 0;
            activity.watchedViews = 0;
            activity.watchedSeconds = 0;
            activity.watchMultiplier = null;
            activity.videoDuration = 0;
            activity.maxWatchTime = 0;
            activity.remainingWatch = 0;

            activity.courseId = 0;
            activity.topicId = 0;
            activity.cachedToken = null;
            activity.remainingSeconds = 0;
            activity.lastWatchDate = new Date();
            activity.remainingViews = 0;

            activity.pendingWatchTime = 0;
            activity.overlayText = "";

            if (activity.delayHandler != null) {
                // A null token removes every pending callback and message posted to this handler,
                // so no delayed work runs after the activity closes.
                activity.delayHandler.removeCallbacksAndMessages(null);
            }

            // The downloaded file is deleted only when a path is set and the file exists; the
            // delete result is ignored.
            if (activity.downloadPath != null) {
                String downloadPath = activity.downloadPath;
                File downloadFile = new File(downloadPath);

                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
            }

            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ResetPlaybackClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
