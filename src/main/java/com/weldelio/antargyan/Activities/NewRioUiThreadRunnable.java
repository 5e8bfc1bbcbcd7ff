/*
 * Runs one tick of a watch-time limit for a playback screen: it compares the activity's counter
 * bufferRatio with progressFraction, or, when that is not positive, with remainingWatchTime, and
 * once the limit is reached stops the player, hides the controls, cancels the activity's timers
 * and persists progress. Persistence goes through repository: loadRecords and calculateRatio feed
 * a Profile and a Metrics passed together to saveSession, and loadHistory feeds a ProgressRecord
 * passed to saveRecord. After saving, the per-item fields are zeroed, a preference entry is
 * removed and a message dialog is shown. Every tick ends by showing the counter and advancing it
 * by playbackSpeed for plan type 2, otherwise by one. All state lives on the activity reached
 * through the timer task and on static fields of NewRioActivity.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys;
import com.weldelio.antargyan.ZoomRio.ui.UiKeys;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * It changes views, so run has to execute on the Android main thread.
 */
class NewRioUiThreadRunnable implements Runnable {
    /**
     * Holds the activity whose playback is tracked
     */
    final NewRioTimerTask playback;

    /**
     * The limit check always sees the counter value from before this tick's increment, which
     * happens at the end of run.
     */
    @Override
    public void run() {

            // Logs the counter and the playback speed on each tick; the logging does not change
            // any state.
            Log.e(UiKeys.lookup(""), "" + playback.activity.bufferRatio);
            Log.e(ZoomRioKeys.ZoomResponseKeys.lookup(""), "" + playback.activity.playbackSpeed);
            // progressFraction takes precedence: only a strictly positive value arms this branch,
            // and remainingWatchTime is consulted only when progressFraction is zero or negative.
            if (playback.activity.progressFraction != 0 && playback.activity.progressFraction > 0) {
                    // Uses >=, so with progressFraction 10 and steps of 1 the tick that displays 9
                    // advances the counter to 10, and the next tick stops playback.
                    if (playback.activity.bufferRatio >= playback.activity.progressFraction) {
                        // Watch time reached: stop playback and save progress
                        playback.activity.saveResumeState();
                        playback.activity.titleText.setText("");
                        playback.activity.filePath = null;
                        playback.activity.player.stop();
                        playback.activity.player.release();
                        playback.activity.player.seekTo(0L);
                        // playbackState and these layouts are static fields of NewRioActivity, so
                        // the reset is shared by every instance.
                        NewRioActivity.playbackState = 0;
                        playback.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                        NewRioActivity.emptyStateLayout.setVisibility(View.VISIBLE);
                        NewRioActivity.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity.bottomBar.setVisibility(View.GONE);
                        // The cast on null selects the CBFSStorageStream overload of
                        // setStorageStream and clears the stream held by StreamHolder.
                        StreamHolder.setStorageStream((CBFSStorageStream) null);
                        playback.activity.releaseSurface(playback.activity.surfaceView);

                        //free memory
                        if (playback.activity.positionTimer != null) {
                            playback.activity.positionTimer.cancel();
                            playback.activity.positionTimer.purge();
                            playback.activity.positionTimer = null;
                        }
                        if (playback.activity.bufferTimer != null) {
                            playback.activity.bufferTimer.cancel();
                            playback.activity.bufferTimer.purge();
                            playback.activity.bufferTimer = null;
                        }
                        if (playback.activity.elapsedTimer != null) {
                            playback.activity.elapsedTimer.cancel();
                            playback.activity.elapsedTimer.purge();
                            playback.activity.elapsedTimer = null;
                        }
                        if (playback.activity.clockTimer != null) {
                            playback.activity.clockTimer.cancel();
                            playback.activity.clockTimer.purge();
                            playback.activity.clockTimer = null;
                        }
                        if (playback.activity.clockTimer2 != null) {
                            playback.activity.clockTimer2.cancel();
                            playback.activity.clockTimer2.purge();
                            playback.activity.clockTimer2 = null;
                        }

                        // Both flags are set before initPlayer is called.
                        playback.activity.isStopped = true;
                        playback.activity.autoPlay = true;
                        playback.activity.initPlayer();

                        // Defaults to 0 when the preference is absent; it is read with the same
                        // lookup argument as the entry removed after saving below.
                        long openedAt = playback.activity.prefs.getLong(UiKeys.lookup(""), 0);
                        playback.activity.lastRecords = playback.activity.repository.loadRecords(playback.activity.appId,
                                playback.activity.sessionToken, openedAt, playback.activity.contentId2, playback.activity.contentId);
                        // The loop leaves accumulated at the last record's scale; with an empty
                        // array accumulated keeps the value it held before.
                        for (int i = 0; i < playback.activity.lastRecords.length; i++) {
                            playback.activity.accumulated = playback.activity.lastRecords[i].getScale();
                        }
                        // Example: a last record scale of 30 and a counter of 10 give a total of
                        // 40.
                        double total = playback.activity.accumulated + playback.activity.bufferRatio;
                        Date date = new Date();
                        // Despite its name, language holds the current time formatted in an
                        // English locale with a pattern from lookup; the same string goes into the
                        // profile, the metrics and the progress record.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ZoomRioKeys.ZoomResponseKeys.lookup(""), Locale.ENGLISH);
                        String language = simpleDateFormat.format(date);

                        Profile profile = new Profile();
                        profile.setWeight(playback.activity.appId);
                        profile.setScale(total);

                        profile.setCategory(playback.activity.deviceId);
                        profile.setNote(playback.activity.contentId);
                        profile.setSize(playback.activity.fileSize);
                        profile.setLimit(openedAt);
                        profile.setUpdatedAt(playback.activity.duration);
                        profile.setPublisher(playback.activity.contentId);
                        profile.setRegion(playback.activity.sessionToken);

                        profile.setPlanType(playback.activity.planType);
                        profile.setRatio(playback.activity.playbackSpeed);

                        profile.setLanguage(language);
                        profile.setRegion(playback.activity.contentId2);


                        // Read with the same lookup call as openedAt and stored as the metrics
                        // deadline.
                        long time = playback.activity.prefs.getLong(UiKeys.lookup(""), 0);
                        // The stored ratio gets the current counter added, so a calculateRatio
                        // result of 5.0 with a counter of 10 becomes 15.0.
                        double weight_ratio = playback.activity.repository.calculateRatio(openedAt, playback.activity.contentId, playback.activity.appId, time);
                        weight_ratio = weight_ratio + playback.activity.bufferRatio;

                        Metrics date1 = new Metrics();
                        date1.setOpenedAt(openedAt);
                        date1.setAppId(playback.activity.appId);
                        date1.setContentId(playback.activity.contentId);
                        date1.setDeadlineAt(time);
                        date1.setWeightRatio(weight_ratio);
                        date1.setBodyText(language);
                        // Profile and Metrics are written in a single saveSession call.
                        playback.activity.repository.saveSession(profile, date1);

                        // mil comes from a preference under a different lookup key and is narrowed
                        // to int for the record index; a value outside the int range wraps.
                        long mil = playback.activity.prefs.getLong(ZoomRioKeys.ZoomResponseKeys.lookup(""), 0);
                        int index = (int) mil;

                        // Get All Results
                        playback.activity.historyRecords = playback.activity.repository.loadHistory(
                                playback.activity.duration, mil, playback.activity.contentId,
                                openedAt, playback.activity.contentId2, playback.activity.sessionToken);
                        // As with lastRecords, progressRatio ends at the last history entry's
                        // progress, or keeps its old value when the array is empty.
                        for (int i = 0; i < playback.activity.historyRecords.length; i++) {
                            playback.activity.progressRatio = playback.activity.historyRecords[i].getProgress();
                        }
                        // pendingTime is added to that progress; for example, 12.5 plus 3 gives
                        // 15.5.
                        double Ratiox = playback.activity.progressRatio + playback.activity.pendingTime;
                        ProgressRecord record = new ProgressRecord();
                        record.setProgress((Ratiox));
                        record.setRecordedAt(language);
                        record.setDeviceId(playback.activity.deviceId);
                        record.setContentId(playback.activity.contentId);
                        record.setIndex(index);
                        record.setElapsed(openedAt);
                        record.setKey(playback.activity.contentId);
                        record.setAppId(playback.activity.appId);
                        record.setFileSize(playback.activity.fileSize);
                        record.setDurationMs(playback.activity.duration);
                        record.setSessionToken(playback.activity.sessionToken);
                        record.setGroup(playback.activity.contentId2);
                        playback.activity.repository.saveRecord(record);

                        // Removes the preference openedAt was read from, using the same lookup
                        // argument, so the next session starts without it.
                        playback.activity.prefsEditor.remove(UiKeys.lookup(""));
                        playback.activity.prefsEditor.commit();

                        // Zeroing progressFraction and remainingWatchTime disarms both limit
                        // checks, so later ticks only count until a new limit is set; the counter
                        // restarts at 0, and this same tick then advances it once more.
                        playback.activity.pendingTime = 0;
                        playback.activity.bufferRatio = 0.0;
                        playback.activity.seekRatio = 0;
                        playback.activity.appId = 0;
                        playback.activity.fileSize = 0;
                        playback.activity.currentUrl = null;
                        playback.activity.duration = 0;
                        playback.activity.remainingWatchTime = 0.0;
                        playback.activity.progressFraction = 0.0;
                        playback.activity.lastUrl = "";

                        // The dialog comes last, after every value has been persisted and reset.
                        playback.activity.showMessageDialog(playback.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

                    }

            } else if (playback.activity.remainingWatchTime != 0) {
                // Reached only when progressFraction is not positive, and then only if
                // remainingWatchTime is strictly positive.
                if (playback.activity.remainingWatchTime > 0) {
                    Log.e(ZoomRioKeys.ZoomResponseKeys.lookup(""), "" + playback.activity.remainingWatchTime);
                    // Runs the same stop, persist and reset sequence with remainingWatchTime as
                    // the limit; with remainingWatchTime 60 and steps of 1, the stop comes on the
                    // tick where bufferRatio has reached 60.
                    if (playback.activity.bufferRatio >= playback.activity.remainingWatchTime) {
                        // Watch time reached: stop playback and save progress
                        playback.activity.saveResumeState();
                        playback.activity.titleText.setText("");
                        playback.activity.filePath = null;
                        playback.activity.player.stop();
                        playback.activity.player.release();
                        playback.activity.player.seekTo(0L);
                        NewRioActivity.playbackState = 0;
                        playback.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                        NewRioActivity.emptyStateLayout.setVisibility(View.VISIBLE);
                        NewRioActivity.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity.bottomBar.setVisibility(View.GONE);
                        StreamHolder.setStorageStream((CBFSStorageStream) null);
                        playback.activity.releaseSurface(playback.activity.surfaceView);

                        //free memory
                        if (playback.activity.positionTimer != null) {
                            playback.activity.positionTimer.cancel();
                            playback.activity.positionTimer.purge();
                            playback.activity.positionTimer = null;
                        }
                        if (playback.activity.bufferTimer != null) {
                            playback.activity.bufferTimer.cancel();
                            playback.activity.bufferTimer.purge();
                            playback.activity.bufferTimer = null;
                        }
                        if (playback.activity.elapsedTimer != null) {
                            playback.activity.elapsedTimer.cancel();
                            playback.activity.elapsedTimer.purge();
                            playback.activity.elapsedTimer = null;
                        }
                        if (playback.activity.clockTimer != null) {
                            playback.activity.clockTimer.cancel();
                            playback.activity.clockTimer.purge();
                            playback.activity.clockTimer = null;
                        }
                        if (playback.activity.clockTimer2 != null) {
                            playback.activity.clockTimer2.cancel();
                            playback.activity.clockTimer2.purge();
                            playback.activity.clockTimer2 = null;
                        }

                        playback.activity.isStopped = true;
                        playback.activity.autoPlay = true;
                        playback.activity.initPlayer();

                        // From here the persistence matches the branch above: profile and metrics
                        // through saveSession, then the progress record through saveRecord.
                        long openedAt = playback.activity.prefs.getLong(UiKeys.lookup(""), 0);
                        playback.activity.lastRecords = playback.activity.repository.loadRecords(playback.activity.appId,
                                playback.activity.sessionToken, openedAt, playback.activity.contentId2, playback.activity.contentId);
                        for (int i = 0; i < playback.activity.lastRecords.length; i++) {
                            playback.activity.accumulated = playback.activity.lastRecords[i].getScale();
                        }
                        double total = playback.activity.accumulated + playback.activity.bufferRatio;
                        Date date = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ZoomRioKeys.ZoomResponseKeys.lookup(""), Locale.ENGLISH);
                        String language = simpleDateFormat.format(date);

                        Profile profile = new Profile();
                        profile.setWeight(playback.activity.appId);
                        profile.setScale(total);

                        profile.setCategory(playback.activity.deviceId);
                        profile.setNote(playback.activity.contentId);
                        profile.setSize(playback.activity.fileSize);
                        profile.setLimit(openedAt);
                        profile.setUpdatedAt(playback.activity.duration);
                        profile.setPublisher(playback.activity.contentId);
                        profile.setRegion(playback.activity.sessionToken);

                        profile.setPlanType(playback.activity.planType);
                        profile.setRatio(playback.activity.playbackSpeed);

                        profile.setLanguage(language);
                        profile.setRegion(playback.activity.contentId2);
                        long time = playback.activity.prefs.getLong(UiKeys.lookup(""), 0);
                        double weight_ratio = playback.activity.repository.calculateRatio(openedAt, playback.activity.contentId, playback.activity.appId, time);
                        weight_ratio = weight_ratio + playback.activity.bufferRatio;

                        Metrics date1 = new Metrics();
                        date1.setOpenedAt(openedAt);
                        date1.setAppId(playback.activity.appId);
                        date1.setContentId(playback.activity.contentId);
                        date1.setDeadlineAt(time);
                        date1.setWeightRatio(weight_ratio);
                        date1.setBodyText(language);
                        playback.activity.repository.saveSession(profile, date1);

                        long mil = playback.activity.prefs.getLong(ZoomRioKeys.ZoomResponseKeys.lookup(""), 0);
                        int index = (int) mil;
                        // Get All Results
                        playback.activity.historyRecords = playback.activity.repository.loadHistory(
                                playback.activity.duration, mil, playback.activity.contentId,
                                openedAt, playback.activity.contentId2, playback.activity.sessionToken);

                        // Keeps only the last history entry's progress; an empty array leaves the
                        // previous progressRatio.
                        for (int i = 0; i < playback.activity.historyRecords.length; i++) {

                            playback.activity.progressRatio = playback.activity.historyRecords[i].getProgress();
                        }
                        double Ratiox = playback.activity.progressRatio + playback.activity.pendingTime;

                        ProgressRecord record = new ProgressRecord();
                        record.setProgress((Ratiox));
                        record.setRecordedAt(language);
                        record.setDeviceId(playback.activity.deviceId);
                        record.setContentId(playback.activity.contentId);
                        record.setIndex(index);
                        record.setElapsed(openedAt);
                        record.setDurationMs(playback.activity.duration);
                        record.setKey(playback.activity.contentId);
                        record.setAppId(playback.activity.appId);
                        record.setFileSize(playback.activity.fileSize);
                        record.setSessionToken(playback.activity.sessionToken);
                        record.setGroup(playback.activity.contentId2);
                        playback.activity.repository.saveRecord(record);

                        // Same preference removal as in the first branch, so openedAt is gone once
                        // this session is saved.
                        playback.activity.prefsEditor.remove(UiKeys.lookup(""));
                        playback.activity.prefsEditor.commit();

                        playback.activity.pendingTime = 0;
                        playback.activity.bufferRatio = 0;
                        playback.activity.seekRatio = 0;
                        playback.activity.appId = 0;
                        playback.activity.fileSize = 0;
                        playback.activity.currentUrl = null;
                        playback.activity.duration = 0;
                        playback.activity.remainingWatchTime = 0;
                        playback.activity.progressFraction = 0.0;
                        playback.activity.lastUrl = "";

                        playback.activity.showMessageDialog(playback.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

                    }
                }
            }

            // Runs on every tick, including one that just stopped playback, in which case the text
            // shows the reset counter.
            TextView timerText = playback.activity.findViewById(R.id.timerText1);
            timerText.setText(ZoomRioKeys.ZoomResponseKeys.lookup("") + playback.activity.bufferRatio);

            // Plan type 2 advances by playbackSpeed and any other plan by 1; with speed 1.5 the
            // checked values go 0, 1.5, 3.0, so a limit of 10 is first met at 10.5, after seven
            // increments.
            if (playback.activity.planType == 2) {
                playback.activity.bufferRatio = playback.activity.bufferRatio + playback.activity.playbackSpeed;
            } else {
                playback.activity.bufferRatio++;
            }

    }

    /**
     * The task's activity must be non-null before run is called, since every step dereferences it.
     */
    NewRioUiThreadRunnable(NewRioTimerTask playback) {
        this.playback = playback;
    }
}
