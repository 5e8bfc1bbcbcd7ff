/*
 * Advances a playback counter by one tick and ends the session once the counter reaches either of
 * two positive limits. Each run compares the activity's extraSeconds2 against bufferPercent, then
 * against playbackRate. On a hit it tears down the player, surface and timers, re-creates the
 * player, and builds and stores a Profile, a Metrics and a ProgressRecord from repository lookups
 * plus the counter. It then clears the session fields and shows a message. Finally it displays the
 * counter and advances it. All state lives on the activity reached through the owning
 * AudioSaveTimerTask.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One run is one tick. It changes views directly, so whatever runs it must do so on the Android UI
 * thread.
 */
class ElapsedTimeTask implements Runnable {
    /**
     * Owning timer task; every field this class reads or writes is on its activity.
     */
    final AudioSaveTimerTask screen;

    @Override
    public void run() {
        // The counter is logged before any check, so the logged value is the one the limits are
        // compared against.
        Log.e(Choice.text(""), "" + screen.activity.extraSeconds2);
        Log.e(MeetingUiHelper.JsonKeys.key(""), "" + screen.activity.playbackSpeed);
        // Stop playback and store the progress once the watch limit has been reached
        if (screen.activity.bufferPercent != 0 && screen.activity.bufferPercent > 0) {
            // Example: with bufferPercent 30 and a step of 1 per tick, the counter reads 30 on the
            // 31st run and this branch fires; the increment at the end of run() comes after this
            // check.
            if (screen.activity.extraSeconds2 >= screen.activity.bufferPercent) {

                // Resume state is saved first, while the player still exists and the session
                // fields still hold their values.
                screen.activity.saveResumeState();
                screen.activity.statusText.setText("");
                screen.activity.filePath = null;
                // The player is stopped and released here and a fresh one is created by initPlayer
                // below, so later code never works with the old instance.
                screen.activity.player.stop();
                screen.activity.player.release();
                screen.activity.player.seekTo(0);
                NewRioActivity_Audio.currentIndex = 0;
                screen.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);

                // These three layouts are static on NewRioActivity_Audio and are changed directly,
                // not through screen.activity.
                NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
                NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);
                StreamHolder.setStream(null);
                screen.activity.releaseSurface(screen.activity.surfaceView);


                // Each timer is cancelled, purged and nulled. A cancelled java.util.Timer cannot
                // take new tasks, so nulling it lets null checks elsewhere tell that a new Timer
                // is needed.
                if (screen.activity.updateTimer != null) {
                    screen.activity.updateTimer.cancel();
                    screen.activity.updateTimer.purge();
                    screen.activity.updateTimer = null;
                }


                if (screen.activity.saveTimer != null) {
                    screen.activity.saveTimer.cancel();
                    screen.activity.saveTimer.purge();
                    screen.activity.saveTimer = null;
                }

                if (screen.activity.positionTimer != null) {
                    screen.activity.positionTimer.cancel();
                    screen.activity.positionTimer.purge();
                    screen.activity.positionTimer = null;
                }

                if (screen.activity.clockTimer != null) {
                    screen.activity.clockTimer.cancel();
                    screen.activity.clockTimer.purge();
                    screen.activity.clockTimer = null;
                }

                if (screen.activity.bufferTimer != null) {
                    screen.activity.bufferTimer.cancel();
                    screen.activity.bufferTimer.purge();
                    screen.activity.bufferTimer = null;
                }
                // Both pause flags are set before initPlayer so the new player starts out paused.
                screen.activity.isPaused = true;


                screen.activity.isPaused2 = true;
                screen.activity.initPlayer();


                // The same long is reused as the user value in the profile lookup,
                // Profile.setLimit, Metrics.setOpenedAt and ProgressRecord.setUserId; it defaults
                // to 0 when the preference is absent.
                long score = screen.activity.prefs.getLong(Choice.text(""), 0);
                screen.activity.cachedTracks = screen.activity.repository.findProfiles(screen.activity.contentId, screen.activity.deviceId, score, screen.activity.channelId, screen.activity.recordId);
                // Only the last element's scale remains in totalSeconds; on an empty array
                // totalSeconds keeps whatever it held before.
                for (int i = 0; i < screen.activity.cachedTracks.length; i++) {

                    screen.activity.totalSeconds = screen.activity.cachedTracks[i].getScale();
                }
                // Example: a stored scale of 120 and a counter of 30 give 150 as the new profile
                // scale.
                double latitude = screen.activity.totalSeconds + screen.activity.extraSeconds2;

                Date date = new Date();
                // Locale.ENGLISH fixes month and day names regardless of device locale; this one
                // string becomes the profile language, the metrics body text and the record
                // timestamp.
                String language = new SimpleDateFormat(MeetingUiHelper.JsonKeys.key(""), Locale.ENGLISH).format(date);
                // The profile copies the session identifiers before they are zeroed at the end of
                // this block, so this must stay ahead of the resets.
                Profile profile = new Profile();
                profile.setWeight(screen.activity.contentId);
                profile.setScale(latitude);
                profile.setCategory(screen.activity.currentDate);
                profile.setScore(screen.activity.recordId);
                profile.setSize(screen.activity.bookmarkId);
                profile.setLimit(score);
                profile.setUpdatedAt(screen.activity.courseId);
                profile.setRating(screen.activity.recordId);
                profile.setRegion(screen.activity.deviceId);
                profile.setMediaType(screen.activity.mediaType);
                profile.setRatio(screen.activity.playbackSpeed);
                profile.setLanguage(language);
                profile.setRegion(screen.activity.channelId);

                long epoch = screen.activity.prefs.getLong(Choice.text(""), 0);
                // The repository's ratio for this user, record, content and epoch, plus the ticks
                // counted in this session.
                double time_ratio = screen.activity.repository.computeRatio(score, screen.activity.recordId, screen.activity.contentId, epoch) + screen.activity.extraSeconds2;
                Metrics metrics = new Metrics();
                metrics.setOpenedAt(score);
                metrics.setContentId(screen.activity.contentId);
                metrics.setLapsedAt(screen.activity.recordId);
                metrics.setDeadlineAt(epoch);
                metrics.setWeightRatio(time_ratio);
                metrics.setBodyText(language);
                screen.activity.repository.saveProfileMetrics(profile, metrics);
                // currentScore is used in findRecords and, as scoreint, as the record's slot
                // count.
                long currentScore = screen.activity.prefs.getLong(MeetingUiHelper.JsonKeys.key(""), 0);
                // The cast keeps only the low 32 bits, so scoreint equals currentScore only while
                // that value fits in an int.
                int scoreint = (int) currentScore;
                screen.activity.records = screen.activity.repository.findRecords(screen.activity.courseId, currentScore, screen.activity.recordId, score, screen.activity.channelId, screen.activity.deviceId);
                // As with the profiles, only the last record's seconds survive in duration; an
                // empty result leaves duration unchanged.
                for (int y = 0; y < screen.activity.records.length; y++) {
                    screen.activity.duration = screen.activity.records[y].getSeconds();
                }
                // Seconds for the new record are the last stored value plus accumulatedSeconds,
                // not extraSeconds2.
                double pdfPagefCurrent = screen.activity.duration + screen.activity.accumulatedSeconds;
                ProgressRecord progressRecord = new ProgressRecord();
                progressRecord.setSeconds(pdfPagefCurrent);
                progressRecord.setTimestamp(language);
                progressRecord.setDate(screen.activity.currentDate);
                progressRecord.setRecordId(screen.activity.recordId);
                progressRecord.setSlotCount(scoreint);
                progressRecord.setUserId(score);
                progressRecord.setCourseRef(screen.activity.recordId);
                progressRecord.setContentId(screen.activity.contentId);
                progressRecord.setBookmarkId(screen.activity.bookmarkId);
                progressRecord.setCourseId(screen.activity.courseId);
                progressRecord.setDeviceId(screen.activity.deviceId);
                progressRecord.setChannelId(screen.activity.channelId);
                screen.activity.repository.insertRecord(progressRecord);
                // The preference is removed only after its value has been read for score and epoch
                // above.
                screen.activity.prefsEditor.remove(Choice.text(""));
                screen.activity.prefsEditor.commit();
                // Counters and identifiers are cleared only after all three objects have been
                // built and saved, since every one of them reads these fields.
                screen.activity.accumulatedSeconds = 0.0;
                screen.activity.extraSeconds2 = 0.0;
                screen.activity.extraSeconds2 = 0.0;
                screen.activity.contentId = 0;
                screen.activity.bookmarkId = 0;
                screen.activity.lastMediaUrl = null;
                screen.activity.courseId = 0;
                screen.activity.playbackRate = 0.0;
                // Both limits are zeroed, so on later ticks neither branch fires unless a limit is
                // set to a positive value again. Because playbackRate is now 0, the second branch
                // below is skipped in this same run.
                screen.activity.bufferPercent = 0.0;
                screen.activity.audioUrl = "";
                // The dialog comes last, after teardown and persistence have finished.
                screen.activity.showMessageDialog(screen.activity.appContext.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }

        }
        // Same stop-and-save sequence as above, driven by playbackRate. It runs only when the
        // first branch did not fire in this tick.
        if (screen.activity.playbackRate != 0 && screen.activity.playbackRate > 0) {
            Log.e(MeetingUiHelper.JsonKeys.key(""), "" + screen.activity.playbackRate);
            // Example: with playbackRate 20 and bufferPercent 0, the first branch is skipped and
            // this one fires once the counter reaches 20.
            if (screen.activity.extraSeconds2 >= screen.activity.playbackRate) {
                screen.activity.saveResumeState();
                screen.activity.statusText.setText("");
                screen.activity.filePath = null;
                screen.activity.player.stop();
                screen.activity.player.release();
                screen.activity.player.seekTo(0);
                NewRioActivity_Audio.currentIndex = 0;
                screen.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
                NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);
                StreamHolder.setStream(null);
                screen.activity.releaseSurface(screen.activity.surfaceView);


                if (screen.activity.updateTimer != null) {
                    screen.activity.updateTimer.cancel();
                    screen.activity.updateTimer.purge();
                    screen.activity.updateTimer = null;
                }

                if (screen.activity.saveTimer != null) {
                    screen.activity.saveTimer.cancel();
                    screen.activity.saveTimer.purge();
                    screen.activity.saveTimer = null;
                }

                if (screen.activity.positionTimer != null) {
                    screen.activity.positionTimer.cancel();
                    screen.activity.positionTimer.purge();
                    screen.activity.positionTimer = null;
                }

                if (screen.activity.clockTimer != null) {
                    screen.activity.clockTimer.cancel();
                    screen.activity.clockTimer.purge();
                    screen.activity.clockTimer = null;
                }

                if (screen.activity.bufferTimer != null) {
                    screen.activity.bufferTimer.cancel();
                    screen.activity.bufferTimer.purge();
                    screen.activity.bufferTimer = null;
                }
                screen.activity.isPaused = true;


                screen.activity.isPaused2 = true;
                screen.activity.initPlayer();


                // Reads the same preference values and repository lookups as the first branch,
                // while the session fields are still set.
                long score = screen.activity.prefs.getLong(Choice.text(""), 0);
                screen.activity.cachedTracks = screen.activity.repository.findProfiles(screen.activity.contentId, screen.activity.deviceId, score, screen.activity.channelId, screen.activity.recordId);
                for (int i = 0; i < screen.activity.cachedTracks.length; i++) {

                    screen.activity.totalSeconds = screen.activity.cachedTracks[i].getScale();
                }

                double latitude = screen.activity.totalSeconds + screen.activity.extraSeconds2;
                Date date = new Date();
                String language = new SimpleDateFormat(MeetingUiHelper.JsonKeys.key(""), Locale.ENGLISH).format(date);

                Profile profile = new Profile();
                profile.setWeight(screen.activity.contentId);

                profile.setScale(latitude);
                profile.setCategory(screen.activity.currentDate);
                profile.setScore(screen.activity.recordId);
                profile.setSize(screen.activity.bookmarkId);
                profile.setLimit(score);
                profile.setUpdatedAt(screen.activity.courseId);
                profile.setRating(screen.activity.recordId);
                profile.setRegion(screen.activity.deviceId);
                profile.setMediaType(screen.activity.mediaType);
                profile.setRatio(screen.activity.playbackSpeed);
                profile.setLanguage(language);
                profile.setRegion(screen.activity.channelId);
                long epoch = screen.activity.prefs.getLong(Choice.text(""), 0);

                double time_ratio = screen.activity.repository.computeRatio(score, screen.activity.recordId, screen.activity.contentId, epoch) + screen.activity.extraSeconds2;
                Metrics metrics = new Metrics();
                metrics.setOpenedAt(score);
                metrics.setContentId(screen.activity.contentId);
                metrics.setLapsedAt(screen.activity.recordId);
                metrics.setDeadlineAt(epoch);
                metrics.setWeightRatio(time_ratio);
                metrics.setBodyText(language);
                screen.activity.repository.saveProfileMetrics(profile, metrics);
                long currentScore = screen.activity.prefs.getLong(MeetingUiHelper.JsonKeys.key(""), 0);
                int scoreint = (int) currentScore;
                screen.activity.records = screen.activity.repository.findRecords(screen.activity.courseId, currentScore, screen.activity.recordId, score, screen.activity.channelId, screen.activity.deviceId);

                for (int y = 0; y < screen.activity.records.length; y++) {
                    screen.activity.duration = screen.activity.records[y].getSeconds();
                }


                double pdfPagefCurrent = screen.activity.duration + screen.activity.accumulatedSeconds;
                ProgressRecord progressRecord = new ProgressRecord();
                progressRecord.setSeconds(pdfPagefCurrent);
                progressRecord.setTimestamp(language);
                progressRecord.setDate(screen.activity.currentDate);
                progressRecord.setRecordId(screen.activity.recordId);
                progressRecord.setSlotCount(scoreint);
                progressRecord.setUserId(score);
                progressRecord.setCourseId(screen.activity.courseId);
                progressRecord.setCourseRef(screen.activity.recordId);
                progressRecord.setContentId(screen.activity.contentId);
                progressRecord.setBookmarkId(screen.activity.bookmarkId);
                progressRecord.setDeviceId(screen.activity.deviceId);
                progressRecord.setChannelId(screen.activity.channelId);
                screen.activity.repository.insertRecord(progressRecord);

                screen.activity.prefsEditor.remove(Choice.text(""));
                screen.activity.prefsEditor.commit();

                screen.activity.accumulatedSeconds = 0.0;
                screen.activity.extraSeconds2 = 0.0;
                screen.activity.extraSeconds2 = 0.0;

                screen.activity.contentId = 0;
                screen.activity.bookmarkId = 0;
                screen.activity.lastMediaUrl = null;
                screen.activity.courseId = 0;
                // As in the first branch, both limits are zeroed so neither check fires again on
                // later ticks.
                screen.activity.playbackRate = 0.0;
                screen.activity.bufferPercent = 0.0;
                screen.activity.audioUrl = "";
                screen.activity.showMessageDialog(screen.activity.appContext.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }

        }
        ((TextView) screen.activity.findViewById(R.id.textView3)).setText((MeetingUiHelper.JsonKeys.key("")) + screen.activity.extraSeconds2);
        // For media type 2 each tick adds playbackSpeed, so with a speed of 1.5 four ticks give
        // 6.0. Any other type adds exactly 1. The display above shows the value before this step.
        if (screen.activity.mediaType == 2) {
            screen.activity.extraSeconds2 = screen.activity.extraSeconds2 + screen.activity.playbackSpeed;
        } else {

            ++screen.activity.extraSeconds2;
        }


    }

    /**
     * Keeps the owning timer task so run() can reach its activity.
     */
    ElapsedTimeTask(AudioSaveTimerTask saveTimerTask) {
        screen = saveTimerTask;
    }
}
