/*
 * Runnable reached through a timer task that keeps a running count in the activity's pendingTotal
 * and ends playback once that count reaches one of two positive limits, remainingWatchTime or
 * remainingSeconds. On reaching a limit it stops the player and cancels each activity timer it
 * knows of. It then merges the unsaved watch and session deltas with totals loaded from the
 * repository and writes them back, as a Profile with Metrics and as a ProgressRecord. After that
 * it removes a stored preference, zeroes the pending counters and content ids, and finishes the
 * activity. Each run ends by advancing pendingTotal, by playbackSpeed when planMode is 2 and by
 * one otherwise.
 */
package com.weldelio.antargyan.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.Models.AppKeys;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every field it reads or writes lives on task.activity, so it shares all its state with the
 * activity; its view calls need the Android main thread.
 */
class PreviewLimitChecker implements Runnable {

    /**
     * Owning timer task, used only to reach its activity.
     */
    final AntMediaTimerTask task;

    @Override
    public void run() {
        // Logs the running count before each check, tagged with a decoded key.
        Log.e(AppKeys.decodeString(""),String.valueOf(task.activity.pendingTotal));
        // Only a positive remainingWatchTime is checked, so zero or negative disables this limit.
        // The check runs before the increment at the end: with a limit of 10 and a count starting
        // at 0, runs one to ten raise it to 10 and the eleventh run stops playback.
        if (task.activity.remainingWatchTime != 0.0 && task.activity.remainingWatchTime > 0 && task.activity.pendingTotal >= task.activity.remainingWatchTime){

            // Clears the message and shuts the player down before any saving, so playback has
            // stopped while totals are written.
            task.activity.messageText.setText("");
            task.activity.hlsMediaSource = null;
            task.activity.player.stop();
            task.activity.player.release();
            task.activity.player.seekTo(0L);
            // Resets the speed choice and shows the start icon on the play button, so the UI
            // matches a stopped player.
            task.activity.speedIndex = 0;
            task.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
            task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            // Passes null to StreamHolder so it no longer holds a CBFSStorageStream.
            StreamHolder.setStream((CBFSStorageStream) null);

            // Each timer is cancelled so it schedules nothing more, purged to drop its cancelled
            // tasks, and nulled so later code sees it as gone; the null check skips timers that
            // were never started or were already stopped.
            if (task.activity.progressTimer != null) {
                task.activity.progressTimer.cancel();
                task.activity.progressTimer.purge();
                task.activity.progressTimer = null;
            }
            if (task.activity.tickTimer != null) {
                task.activity.tickTimer.cancel();
                task.activity.tickTimer.purge();
                task.activity.tickTimer = null;
            }
            if (task.activity.usageTimer != null) {
                task.activity.usageTimer.cancel();
                task.activity.usageTimer.purge();
                task.activity.usageTimer = null;
            }
            if (task.activity.syncTimer != null) {
                task.activity.syncTimer.cancel();
                task.activity.syncTimer.purge();
                task.activity.syncTimer = null;
            }
            if (task.activity.checkTimer != null) {
                task.activity.checkTimer.cancel();
                task.activity.checkTimer.purge();
                task.activity.checkTimer = null;
            }
            // Marks the activity paused and idle so code reading these flags treats playback as
            // ended.
            task.activity.isPaused = true;
            task.activity.isIdle = true;

            Date now = new Date();
            // Stop timestamp built from a decoded pattern with an English locale, so any text
            // parts of the pattern do not follow the device language.
            SimpleDateFormat sdf = new SimpleDateFormat(CollageBuilder.decodeString(""), Locale.ENGLISH);
            String localTime = sdf.format(now);
            // Session start read from preferences; a missing key gives 0, which is then passed to
            // every query and record below.
            long currentStartTime = task.activity.prefs.getLong(AppKeys.decodeString(""),0);

            // Stored records are looked up by video, mask URL, start, plan and user, so this must
            // run before those ids are zeroed further down.
            task.activity.statusRecords = task.activity.repository.loadProfiles(task.activity.videoId,task.activity.maskPdfUrl,currentStartTime,task.activity.planId,task.activity.userId);

            // Each pass overwrites loggedWatchTime, so after the loop it holds the final record's
            // scale; an empty array keeps whatever value it had before.
            for (int i = 0; i < task.activity.statusRecords.length; i++) {
                task.activity.loggedWatchTime = task.activity.statusRecords[i].getScale();
            }
            // New watch total is the stored value plus the unsaved delta, e.g. 120 stored and 15
            // pending gives 135.
            double rn = task.activity.loggedWatchTime + (double) task.activity.pendingWatchDelta;
            // Profile carries the new total with the ids, plan mode, playback speed and the stop
            // timestamp.
            Profile profiles = new Profile();
            profiles.setWeight(task.activity.videoId);
            profiles.setScale( rn);
            profiles.setCategory(task.activity.categoryId);
            profiles.setNote(task.activity.userId);
            profiles.setSize(task.activity.lessonId);
            profiles.setLimit(currentStartTime);
            profiles.setUpdatedAt(task.activity.adminId);
            profiles.setPublisher(task.activity.userId);
            profiles.setRegion(task.activity.maskPdfUrl);
            profiles.setStatus(task.activity.planMode);
            profiles.setRatio(task.activity.playbackSpeed);
            profiles.setLanguage(localTime);
            profiles.setRegion(task.activity.planId);
            // Separate repository amount for the same start, user, video and plan, raised by the
            // same pending watch delta, e.g. 40 plus 15 gives 55, for the Metrics record.
            double drn =  task.activity.repository.calculateAmount(currentStartTime,task.activity.userId,task.activity.videoId,task.activity.planId);
            double createBalance = drn + (double) task.activity.pendingWatchDelta;
            Metrics metrics = new Metrics();
            metrics.setOpenedAt(currentStartTime);
            metrics.setSavedPosition(task.activity.videoId);
            metrics.setSubtitle(task.activity.userId);
            metrics.setControlsText(task.activity.planId);
            metrics.setWeightRatio(createBalance);
            metrics.setBodyText(localTime);
            // Profile and Metrics are stored together in one call.
            task.activity.repository.saveSession(profiles,metrics);
            long endTime = task.activity.prefs.getLong(CollageBuilder.decodeString(""),0);
            // Narrowed to int for setRetry; the cast keeps only the low 32 bits, so values beyond
            // int range wrap.
            int pri = (int) endTime;
            // Session logs are looked up by admin id, the stored long, user, start, plan and mask
            // URL; the loop below again keeps only the final entry's amount.
            task.activity.sessionLogs = task.activity.repository.loadSessions(task.activity.adminId,endTime,task.activity.userId,currentStartTime,task.activity.planId,task.activity.maskPdfUrl);
            for (int i = 0; i < task.activity.sessionLogs.length; i++) {
                task.activity.loggedSessionDuration = task.activity.sessionLogs[i].getAmount();
            }
            // Session total merges the stored duration with the unsaved one, e.g. 300 plus 45
            // gives 345.
            double sumBalances = task.activity.loggedSessionDuration + (double) task.activity.pendingSessionDuration;
            ProgressRecord progressRecord1 = new ProgressRecord();
            progressRecord1.setTotal(sumBalances);
            progressRecord1.setDate(localTime);
            progressRecord1.setUserToken(task.activity.categoryId);
            progressRecord1.setButton(task.activity.userId);
            progressRecord1.setRetry(pri);
            progressRecord1.setElapsed(currentStartTime);
            progressRecord1.setLabelText(task.activity.userId);
            progressRecord1.setSavedPosition(task.activity.videoId);
            progressRecord1.setLoadingState(task.activity.lessonId);
            progressRecord1.setVideoId(task.activity.adminId);
            progressRecord1.setWatchInfo(task.activity.maskPdfUrl);
            progressRecord1.setControls(task.activity.planId);
            // Saved after the session write, with the same localTime and start time as the Profile
            // and Metrics.
            task.activity.repository.saveProgressRecord( progressRecord1);

            // Removes a stored key; commit writes synchronously, so the removal is stored before
            // finish() runs.
            task.activity.prefsEditor.remove(AppKeys.decodeString(""));
            task.activity.prefsEditor.commit();

            // Pending counters are zeroed only after they were copied into the saved records;
            // clearing them earlier would save the stored totals unchanged.
            task.activity.pendingSessionDuration = 0;
            task.activity.pendingWatchDelta = 0;
            task.activity.pendingTotal = 0;

            // Clearing remainingSeconds to 0 makes the second limit check below fail in this same
            // run, so one call never saves twice.
            task.activity.videoId = 0;
            task.activity.lessonId = 0;
            task.activity.statusText = null;
            task.activity.adminId = 0;
            task.activity.remainingSeconds = 0;
            task.activity.remainingWatchTime = 0;
            task.activity.emptyText = "";
            // finish() does not end this method; the remaining code still runs, including the
            // count advance at the end.
            task.activity.finish();
        }
        // Only a positive remainingSeconds is checked; it is logged before being compared with the
        // same running count.
        if (task.activity.remainingSeconds != 0.0 && task.activity.remainingSeconds > 0) {
            Log.e(CollageBuilder.decodeString(""),String.valueOf(task.activity.remainingSeconds));
            // Reaching this limit runs the same stop, save and reset sequence as the first limit.
            if (task.activity.pendingTotal>= task.activity.remainingSeconds) {
                task.activity.messageText.setText("");
                task.activity.hlsMediaSource = null;
                task.activity.player.stop();
                task.activity.player.release();
                task.activity.player.seekTo(0L);
                task.activity.speedIndex = 0;

                task.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                task.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                StreamHolder.setStream((CBFSStorageStream) null);  // Explicitly clear it
                if (task.activity.progressTimer != null) {
                    task.activity.progressTimer.cancel();
                    task.activity.progressTimer.purge();
                    task.activity.progressTimer = null;
                }
                if (task.activity.tickTimer != null) {
                    task.activity.tickTimer.cancel();
                    task.activity.tickTimer.purge();
                    task.activity.tickTimer = null;
                }
                if (task.activity.usageTimer != null) {
                    task.activity.usageTimer.cancel();
                    task.activity.usageTimer.purge();
                    task.activity.usageTimer = null;
                }
                if (task.activity.syncTimer != null) {
                    task.activity.syncTimer.cancel();
                    task.activity.syncTimer.purge();
                    task.activity.syncTimer = null;
                }
                if (task.activity.checkTimer != null) {
                    task.activity.checkTimer.cancel();
                    task.activity.checkTimer.purge();
                    task.activity.checkTimer = null;
                }
                task.activity.isPaused = true;
                task.activity.isIdle = true;
                Date now = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(AppKeys.decodeString(""), Locale.ENGLISH);
                String localTime = sdf.format(now);
                // Session start is read again here, with a missing key giving 0, so this path does
                // not depend on values from the first block.
                long currentStartTime = task.activity.prefs.getLong(CollageBuilder.decodeString(""),0);

                task.activity.statusRecords = task.activity.repository.loadProfiles(task.activity.videoId,task.activity.maskPdfUrl,currentStartTime,task.activity.planId,task.activity.userId);

                for (int i = 0; i < task.activity.statusRecords.length; i++) {
                    task.activity.loggedWatchTime = task.activity.statusRecords[i].getScale();
                }

                // Stored watch total plus the unsaved delta, as in the first block.
                double rn = (double) task.activity.loggedWatchTime + (double) task.activity.pendingWatchDelta;
                Profile profiles = new Profile();
                profiles.setWeight(task.activity.videoId);
                profiles.setScale(rn);
                profiles.setCategory(task.activity.categoryId);
                profiles.setNote(task.activity.userId);
                profiles.setSize(task.activity.lessonId);
                profiles.setLimit(currentStartTime);
                profiles.setUpdatedAt(task.activity.adminId);
                profiles.setPublisher(task.activity.userId);
                profiles.setRegion(task.activity.maskPdfUrl);
                profiles.setStatus(task.activity.planMode);
                profiles.setRatio(task.activity.playbackSpeed);
                profiles.setLanguage(localTime);
                profiles.setRegion(task.activity.planId);
                // Repository amount plus the same pending watch delta, for the Metrics record.
                double trn =  task.activity.repository.calculateAmount(currentStartTime,task.activity.userId,task.activity.videoId,task.activity.planId);
                double createBalance = trn + (double) task.activity.pendingWatchDelta;
                Metrics metrics = new Metrics();
                metrics.setOpenedAt(currentStartTime);
                metrics.setSavedPosition(task.activity.videoId);
                metrics.setSubtitle(task.activity.userId);
                metrics.setControlsText(task.activity.planId);
                metrics.setWeightRatio(createBalance);
                metrics.setBodyText(localTime);
                task.activity.repository.saveSession( profiles,metrics);
                long endTime = task.activity.prefs.getLong(AppKeys.decodeString(""),0);
                // Same narrowing to int for setRetry, with the same wrap beyond int range.
                int pri = (int) endTime;

                task.activity.sessionLogs = task.activity.repository.loadSessions(task.activity.adminId,endTime,task.activity.userId,currentStartTime,task.activity.planId,task.activity.maskPdfUrl);
                for (int i = 0; i < task.activity.sessionLogs.length; i++) {
                    task.activity.loggedSessionDuration = task.activity.sessionLogs[i].getAmount();
                }
                // Stored session duration plus the unsaved one, for the progress record.
                double rc = task.activity.loggedSessionDuration + (double) task.activity.pendingSessionDuration;
                ProgressRecord progressRecord1 = new ProgressRecord();
                progressRecord1.setTotal(rc);
                progressRecord1.setDate(localTime);
                progressRecord1.setUserToken(task.activity.categoryId);
                progressRecord1.setButton(task.activity.userId);
                progressRecord1.setRetry(pri);
                progressRecord1.setElapsed(currentStartTime);
                progressRecord1.setVideoId(task.activity.adminId);
                progressRecord1.setLabelText(task.activity.userId);
                progressRecord1.setSavedPosition(task.activity.videoId);
                progressRecord1.setLoadingState(task.activity.lessonId);
                progressRecord1.setWatchInfo(task.activity.maskPdfUrl);
                progressRecord1.setControls(task.activity.planId);
                task.activity.repository.saveProgressRecord( progressRecord1);

                // Removal is committed synchronously before the counters and ids are cleared and
                // the activity finishes.
                task.activity.prefsEditor.remove(CollageBuilder.decodeString(""));
                task.activity.prefsEditor.commit();

                // Cleared after saving, so the next session starts its deltas from zero.
                task.activity.pendingSessionDuration = 0;
                task.activity.pendingWatchDelta = 0;
                task.activity.pendingTotal = 0;

                task.activity.videoId = 0;
                task.activity.lessonId = 0;
                task.activity.statusText = null;
                task.activity.adminId = 0;
                task.activity.remainingSeconds = 0;
                task.activity.remainingWatchTime = 0;
                task.activity.emptyText = "";
                task.activity.finish();
            }
        }
        // The advance runs on every call, including one that just stopped playback. With planMode
        // 2 the count grows by playbackSpeed, e.g. at speed 2 a limit of 30 is reached after 15
        // runs; any other mode adds 1 per run.
        if (task.activity.planMode == 2){
            task.activity.pendingTotal += task.activity.playbackSpeed;
        }
        else {task.activity.pendingTotal++;}
    }

    /**
     * Keeps the task whose activity holds every value read here.
     */
    PreviewLimitChecker(AntMediaTimerTask task) {
        this.task = task;
    }
}
