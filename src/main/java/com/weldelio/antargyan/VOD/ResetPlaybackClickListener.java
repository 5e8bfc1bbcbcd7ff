package com.weldelio.antargyan.VOD;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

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

            activity.validationText.setText("");

            if (activity.refreshTimer != null) {
                activity.refreshTimer.cancel();
                activity.refreshTimer = null;
            }

            String lastWatchTimeKey = StringTable.lookup("");
            activity.prefsEditor.remove(lastWatchTimeKey);
            activity.prefsEditor.apply();

            activity.player.stop();
            activity.player.release();
            activity.trackSelector = null;

            activity.player.seekTo(0);

            activity.loadingState = 0;
            activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            StreamHolder.setStream((CBFSStorageStream) null);

            if (activity.progressTimer != null) {
                activity.progressTimer.cancel();
                activity.progressTimer = null;
            }

            if (activity.statusTimer != null) {
                activity.statusTimer.cancel();
                activity.statusTimer = null;
            }

            if (activity.playbackTimer != null) {
                activity.playbackTimer.cancel();
                activity.playbackTimer = null;
            }

            if (activity.validationTimer != null) {
                activity.validationTimer.cancel();
                activity.validationTimer = null;
            }

            if (activity.refreshTimer != null) {
                activity.refreshTimer.cancel();
                activity.refreshTimer = null;
            }

            activity.isStopped = true;
            activity.isFirstLoad = true;
            activity.totalWatchTime = 0;
            activity.lastProgress = 0;
            activity.lastPosition = 0;


            activity.pendingTitle = null;
            activity.lastSyncTime = 0;
            activity.deviceDate = new Date();

            activity.watchCount = 0;
            activity.subscriberId = 0;
            activity.accountId = 0;
            activity.subscriptionId = 0;
            activity.expiryDate = null;
            activity.licenseKey = null;
            activity.isValid = false;
            activity.maxViews = 0;
            activity.watchedViews = 0;
            activity.watchedSeconds = 0;
            activity.qualityLevel = null;
            activity.durationSeconds = 0;
            activity.maxWatchTime = 0;
            activity.remainingWatch = 0;

            activity.accessMode = 0;
            activity.offsetHours = 0;
            activity.remainingSeconds = 0d;
            activity.deviceDate = new Date();
            activity.remainingViews = 0;

            activity.watchCount = 0;
            activity.subscriberId = 0;
            activity.accountId = 0;
            activity.subscriptionId = 0;
            activity.expiryDate = null;
            activity.licenseKey = null;
            activity.isValid = false;
            activity.maxViews = 0;
            activity.watchedViews = 0;
            activity.watchedSeconds = 0;
            activity.qualityLevel = null;
            activity.durationSeconds = 0;
            activity.maxWatchTime = 0;
            activity.remainingWatch = 0;

            activity.courseId = 0;
            activity.deviceTime = 0;
            activity.cachedToken = null;
            activity.remainingSeconds = 0;
            activity.deviceDate = new Date();
            activity.remainingViews = 0;

            activity.elapsedTime = 0;
            activity.videoUrl = "";

            if (activity.delayHandler != null) {
                activity.delayHandler.removeCallbacksAndMessages(null);
            }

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
