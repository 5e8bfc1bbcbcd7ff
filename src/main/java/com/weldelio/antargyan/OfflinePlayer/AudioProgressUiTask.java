/*
 * Enforces a playback time limit for the local audio player and advances its played-seconds
 * counter, working entirely on fields of the activity reached through the wrapping timer task.
 * Each run checks playedSeconds against two limits, remainingAllowed and lastFraction, and acts
 * only when a limit is positive. Reaching either limit stops and releases the player, resets the
 * panels and play button, cancels the activity's five timers and reinitialises the player. It then
 * writes course, spent-time and batch progress through the repository, clears the session counters
 * and shows an expiry dialog. Every run ends by showing the current count and then advancing it;
 * because the run updates views, it needs the UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ModuleDownload.DownloadRepository;
import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state of its own: each read and write goes through timerTask.activity, so two runs see
 * and change the same counters.
 */
class AudioProgressUiTask implements Runnable {

    final AudioProgressTimerTask timerTask;

    @Override
    public void run() {
        // Logs the counter value as it stands before this run's increment at the end of run.
        Log.e(DownloadRepository.decode(""), "" + timerTask.activity.playedSeconds);

        // A zero or negative remainingAllowed turns this limit off; only a positive one can end
        // playback.
        if (timerTask.activity.remainingAllowed != 0 && timerTask.activity.remainingAllowed > 0) {
            // For example, remainingAllowed 120 and playedSeconds 120 ends playback on this run,
            // while 119 lets it continue.
            if (timerTask.activity.playedSeconds >= timerTask.activity.remainingAllowed) {

                // Called before the fields below are zeroed, so it still sees the current course,
                // duration and position values.
                timerTask.activity.saveResumeState();

                timerTask.activity.titleText.setText("");
                timerTask.activity.currentTitle = null;
                // The player is stopped and released, then initPlayer further down builds it again
                // so the screen is left ready for a new start.
                timerTask.activity.player.stop();
                timerTask.activity.player.release();
                timerTask.activity.player.seekTo(0L);
                // playbackState and the three panels are static on the activity class, so this
                // reset is visible to every other user of those fields.
                NewRioActivity_Audio_Local.playbackState = 0;
                timerTask.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                timerTask.activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity_Audio_Local.middlePanel.setVisibility(View.VISIBLE);
                NewRioActivity_Audio_Local.topPanel.setVisibility(View.GONE);
                NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.GONE);
                StreamHolder.setStream(null);
                timerTask.activity.clearSurface(timerTask.activity.surfaceView);

                // Each of the five timers is cancelled so it schedules no more runs, purged to
                // drop its cancelled tasks, and set to null so later null checks treat it as
                // stopped.
                if (timerTask.activity.countdownTimer != null) {
                    timerTask.activity.countdownTimer.cancel();
                    timerTask.activity.countdownTimer.purge();
                    timerTask.activity.countdownTimer = null;
                }
                if (timerTask.activity.clockTimer != null) {
                    timerTask.activity.clockTimer.cancel();
                    timerTask.activity.clockTimer.purge();
                    timerTask.activity.clockTimer = null;
                }
                if (timerTask.activity.progressTimer != null) {
                    timerTask.activity.progressTimer.cancel();
                    timerTask.activity.progressTimer.purge();
                    timerTask.activity.progressTimer = null;
                }
                if (timerTask.activity.refreshTimer != null) {
                    timerTask.activity.refreshTimer.cancel();
                    timerTask.activity.refreshTimer.purge();
                    timerTask.activity.refreshTimer = null;
                }
                if (timerTask.activity.expiryTimer != null) {
                    timerTask.activity.expiryTimer.cancel();
                    timerTask.activity.expiryTimer.purge();
                    timerTask.activity.expiryTimer = null;
                }
                // Both flags are set so other code sees the player as paused and stopped.
                timerTask.activity.isPaused = true;
                timerTask.activity.isStopped = true;
                timerTask.activity.initPlayer();

                // Missing preference values default to 0, so the queries below then run with user
                // id 0.
                long userIdPr = timerTask.activity.prefs.getLong(Answer2.decodeKey(""), 0L);

                Date date = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat(DownloadRepository.decode("")
                        , Locale.ENGLISH);
                // A single timestamp string is shared by the Profile, Metrics and ProgressRecord
                // written on this run.
                String dateFormat = formatter.format(date);

                timerTask.activity.records2 = timerTask.activity.repository.getCourseProgress(timerTask.activity.courseId, timerTask.activity.contentTitle, userIdPr, timerTask.activity.batchId, timerTask.activity.bookingId);
                // The loop leaves progressValue holding only the last record's scale; with no
                // records it keeps whatever value it held before.
                for (int i = 0; i < timerTask.activity.records2.length; i++) {
                    timerTask.activity.progressValue = timerTask.activity.records2[i].getScale();
                }
                // For example, a stored scale of 300 plus 45 unsaved extra seconds gives 345.
                double totalSeconds = timerTask.activity.progressValue + timerTask.activity.extraSeconds;
                Profile profile = new Profile();
                profile.setWeight(timerTask.activity.courseId);
                profile.setScale(totalSeconds);
                profile.setCategory(timerTask.activity.currentDateText);
                profile.setScore(timerTask.activity.bookingId);
                profile.setSize(timerTask.activity.lastPosition2);
                profile.setLimit(userIdPr);
                profile.setUpdatedAt(timerTask.activity.durationMs);
                profile.setRating(timerTask.activity.bookingId);
                profile.setRegion(timerTask.activity.contentTitle);
                profile.setErrorCode(timerTask.activity.errorCode);
                profile.setRatio(timerTask.activity.playbackSpeed);
                profile.setLanguage(dateFormat);
                profile.setRegion(timerTask.activity.batchId);

                long allotedTime = timerTask.activity.prefs.getLong(Answer2.decodeKey(""), 0);
                // Time already spent is looked up for this user, booking and course, and then the
                // seconds from this session are added to it.
                double totalSpentTime = timerTask.activity.repository.getSpentTime(userIdPr, timerTask.activity.bookingId, timerTask.activity.courseId, allotedTime);
                double completeSpent = totalSpentTime + timerTask.activity.extraSeconds;
                Metrics metrics = new Metrics();
                metrics.setOpenedAt(userIdPr);
                metrics.setCourseId(timerTask.activity.courseId);
                metrics.setLapsedAt(timerTask.activity.bookingId);
                metrics.setDeadlineAt(allotedTime);
                metrics.setWeightRatio(completeSpent);
                metrics.setBodyText(dateFormat);

                // Course progress and spent-time metrics are saved together in one repository
                // call.
                timerTask.activity.repository.saveProgress(profile, metrics);

                long userId = timerTask.activity.prefs.getLong(DownloadRepository.decode(""), 0);
                // The value read from preferences is narrowed to int because setPosition takes it
                // in that form.
                int playbackPosition = (int) userId;
                timerTask.activity.records = timerTask.activity.repository.getBatchProgress(timerTask.activity.durationMs, userId, timerTask.activity.bookingId, userIdPr, timerTask.activity.batchId, timerTask.activity.contentTitle);
                // As above, totalValue ends up as the last record's total, or keeps its earlier
                // value when no record comes back.
                for (int i = 0; i < timerTask.activity.records.length; i++) {
                    timerTask.activity.totalValue = timerTask.activity.records[i].getTotal();
                }
                // For example, a stored total of 900 with a pendingAmount of 60 gives 960.
                double addedTotal = timerTask.activity.totalValue + timerTask.activity.pendingAmount;

                ProgressRecord progressRecord = new ProgressRecord();
                progressRecord.setTotal(addedTotal);
                progressRecord.setDateText(dateFormat);
                progressRecord.setCategory(timerTask.activity.currentDateText);
                progressRecord.setScore(timerTask.activity.bookingId);
                progressRecord.setPosition(playbackPosition);
                progressRecord.setUserId(userIdPr);
                progressRecord.setRating(timerTask.activity.bookingId);
                progressRecord.setCourseId(timerTask.activity.courseId);
                progressRecord.setSize(timerTask.activity.lastPosition2);
                progressRecord.setDuration(timerTask.activity.durationMs);
                progressRecord.setTitle(timerTask.activity.contentTitle);
                progressRecord.setBatch(timerTask.activity.batchId);

                timerTask.activity.repository.saveProgressRecord(progressRecord);

                // commit writes the removal synchronously before the in-memory counters are
                // cleared.
                timerTask.activity.prefsEditor.remove(Answer2.decodeKey(""));
                timerTask.activity.prefsEditor.commit();
                timerTask.activity.pendingAmount = 0;
                timerTask.activity.extraSeconds = 0;
                timerTask.activity.playedSeconds = 0;
                timerTask.activity.courseId = 0;
                timerTask.activity.lastPosition2 = 0;
                timerTask.activity.currentFilePath = null;
                timerTask.activity.durationMs = 0;
                timerTask.activity.lastFraction = 0;
                // Zeroing both remainingAllowed and lastFraction makes both guards fail, so the
                // second block cannot also fire on this same run.
                timerTask.activity.remainingAllowed = 0;
                timerTask.activity.statusText = "";

                // The dialog is shown last, after the player is rebuilt and all state is saved and
                // cleared.
                timerTask.activity.showErrorDialog(timerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        }

        // Same shutdown and save sequence as above, but triggered when playedSeconds reaches a
        // positive lastFraction.
        if (timerTask.activity.lastFraction != 0 && timerTask.activity.lastFraction > 0) {
            Log.e(DownloadRepository.decode(""), "" + timerTask.activity.lastFraction);
            if (timerTask.activity.playedSeconds >= timerTask.activity.lastFraction) {
                timerTask.activity.saveResumeState();

                timerTask.activity.titleText.setText("");
                timerTask.activity.currentTitle = null;
                timerTask.activity.player.stop();
                timerTask.activity.player.release();
                timerTask.activity.player.seekTo(0L);
                NewRioActivity_Audio_Local.playbackState = 0;
                timerTask.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                timerTask.activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity_Audio_Local.middlePanel.setVisibility(View.VISIBLE);
                NewRioActivity_Audio_Local.topPanel.setVisibility(View.GONE);
                NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.GONE);
                StreamHolder.setStream(null);
                timerTask.activity.clearSurface(timerTask.activity.surfaceView);

                if (timerTask.activity.countdownTimer != null) {
                    timerTask.activity.countdownTimer.cancel();
                    timerTask.activity.countdownTimer.purge();
                    timerTask.activity.countdownTimer = null;
                }
                if (timerTask.activity.clockTimer != null) {
                    timerTask.activity.clockTimer.cancel();
                    timerTask.activity.clockTimer.purge();
                    timerTask.activity.clockTimer = null;
                }
                if (timerTask.activity.progressTimer != null) {
                    timerTask.activity.progressTimer.cancel();
                    timerTask.activity.progressTimer.purge();
                    timerTask.activity.progressTimer = null;
                }
                if (timerTask.activity.refreshTimer != null) {
                    timerTask.activity.refreshTimer.cancel();
                    timerTask.activity.refreshTimer.purge();
                    timerTask.activity.refreshTimer = null;
                }
                if (timerTask.activity.expiryTimer != null) {
                    timerTask.activity.expiryTimer.cancel();
                    timerTask.activity.expiryTimer.purge();
                    timerTask.activity.expiryTimer = null;
                }
                timerTask.activity.isPaused = true;
                timerTask.activity.isStopped = true;
                // At this point playback is fully torn down and a fresh player is prepared before
                // any progress is written.
                timerTask.activity.initPlayer();

                long resumeUserId = timerTask.activity.prefs.getLong(Answer2.decodeKey(""), 0);
                timerTask.activity.records2 = timerTask.activity.repository.getCourseProgress(timerTask.activity.courseId, timerTask.activity.contentTitle, resumeUserId, timerTask.activity.batchId, timerTask.activity.bookingId);
                for (int i = 0; i < timerTask.activity.records2.length; i++) {
                    timerTask.activity.progressValue = timerTask.activity.records2[i].getScale();
                }
                // Adds this session's extra seconds to the last stored course scale, just as in
                // the first block.
                double calcValue = timerTask.activity.progressValue + timerTask.activity.extraSeconds;

                Date newDate = new Date();
                SimpleDateFormat newFormatter = new SimpleDateFormat(DownloadRepository.decode("")
                        , Locale.ENGLISH);
                String newDateFormat = newFormatter.format(newDate);

                Profile newProfile = new Profile();
                newProfile.setWeight(timerTask.activity.courseId);
                newProfile.setScale(calcValue);
                newProfile.setCategory(timerTask.activity.currentDateText);
                newProfile.setScore(timerTask.activity.bookingId);
                newProfile.setSize(timerTask.activity.lastPosition2);
                newProfile.setLimit(resumeUserId);
                newProfile.setUpdatedAt(timerTask.activity.durationMs);
                newProfile.setRating(timerTask.activity.bookingId);
                newProfile.setRegion(timerTask.activity.contentTitle);
                newProfile.setErrorCode(timerTask.activity.errorCode);
                newProfile.setRatio(timerTask.activity.playbackSpeed);
                newProfile.setLanguage(newDateFormat);
                newProfile.setRegion(timerTask.activity.batchId);

                long allotedTime = timerTask.activity.prefs.getLong(Answer2.decodeKey(""), 0);
                double sumValue = timerTask.activity.repository.getSpentTime(resumeUserId, timerTask.activity.bookingId, timerTask.activity.courseId, allotedTime);

                double calcResult = sumValue + timerTask.activity.extraSeconds;

                Metrics metrics = new Metrics();
                metrics.setOpenedAt(resumeUserId);
                metrics.setCourseId(timerTask.activity.courseId);
                metrics.setLapsedAt(timerTask.activity.bookingId);
                metrics.setDeadlineAt(allotedTime);
                metrics.setWeightRatio(calcResult);
                metrics.setBodyText(newDateFormat);
                // Course progress and spent time are saved together, using one shared timestamp.
                timerTask.activity.repository.saveProgress(newProfile, metrics);

                long userId1 = timerTask.activity.prefs.getLong(DownloadRepository.decode(""), 0);
                int currentPosition = (int) userId1;
                timerTask.activity.records = timerTask.activity.repository.getBatchProgress(timerTask.activity.durationMs, userId1, timerTask.activity.bookingId, resumeUserId, timerTask.activity.batchId, timerTask.activity.contentTitle);
                for (int i = 0; i < timerTask.activity.records.length; i++) {
                    timerTask.activity.totalValue = timerTask.activity.records[i].getTotal();
                }
                // Adds the pending amount to the last stored batch total before the record is
                // built.
                double combinedValue = timerTask.activity.totalValue + timerTask.activity.pendingAmount;

                ProgressRecord newRecord = new ProgressRecord();
                newRecord.setTotal(combinedValue);
                newRecord.setDateText(newDateFormat);
                newRecord.setCategory(timerTask.activity.currentDateText);
                newRecord.setScore(timerTask.activity.bookingId);
                newRecord.setPosition(currentPosition);
                newRecord.setUserId(resumeUserId);
                newRecord.setDuration(timerTask.activity.durationMs);
                newRecord.setRating(timerTask.activity.bookingId);
                newRecord.setCourseId(timerTask.activity.courseId);
                newRecord.setSize(timerTask.activity.lastPosition2);
                newRecord.setTitle(timerTask.activity.contentTitle);
                newRecord.setBatch(timerTask.activity.batchId);

                timerTask.activity.repository.saveProgressRecord(newRecord);

                timerTask.activity.prefsEditor.remove(Answer2.decodeKey(""));
                timerTask.activity.prefsEditor.commit();
                timerTask.activity.pendingAmount = 0;
                timerTask.activity.extraSeconds = 0;
                timerTask.activity.playedSeconds = 0;
                timerTask.activity.courseId = 0;
                timerTask.activity.lastPosition2 = 0;
                timerTask.activity.currentFilePath = null;
                timerTask.activity.durationMs = 0;
                // Clearing both limit fields disables both checks until new values are set.
                timerTask.activity.lastFraction = 0;
                timerTask.activity.remainingAllowed = 0;
                timerTask.activity.statusText = "";

                timerTask.activity.showErrorDialog(timerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        }

        // The label shows playedSeconds as it was before this run's increment, so the count shown
        // lags the counter by one step.
        android.widget.TextView textView3 = timerTask.activity.findViewById(R.id.textView3);
        double seconds = timerTask.activity.playedSeconds;
        textView3.setText(new StringBuilder().insert(0, DownloadRepository.decode("")).append(seconds).toString());
        // With errorCode 2 the counter advances by playbackSpeed, so a speed of 1.5 adds 1.5 per
        // run; otherwise it adds 1. This step also runs after a limit reset, so the counter
        // restarts at 1 or at playbackSpeed rather than at 0.
        if (timerTask.activity.errorCode == 2) {
            timerTask.activity.playedSeconds = timerTask.activity.playedSeconds + timerTask.activity.playbackSpeed;
        } else {
            timerTask.activity.playedSeconds += 1; // progress time in seconds we play
        }
    }

    /**
     * Keeps the timer task so that each run can reach the activity through it.
     */
    AudioProgressUiTask(AudioProgressTimerTask audioProgressTimerTask) {
        this.timerTask = audioProgressTimerTask;
    }
}
