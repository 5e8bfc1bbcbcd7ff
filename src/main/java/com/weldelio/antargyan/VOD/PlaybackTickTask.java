/*
 * Each run checks the host activity's elapsed-playback counter against a time limit and, once it
 * is reached, stops playback, cancels the activity's timers, saves a session summary and a
 * progress record through the repository, clears saved state and closes the activity. limitTime is
 * checked first, and altLimitTime is used only when limitTime is not positive; both branches carry
 * out the same shutdown. After the check, every run advances elapsedTime by playRate in mode 2 or
 * by one otherwise, so the unit of the counter depends on how often the caller runs the task. All
 * state lives on host.activity, which the task reads and changes directly.
 */
package com.weldelio.antargyan.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The task keeps no state of its own, so every run shares its counters, timers and records with
 * the activity through host.activity.
 */
class PlaybackTickTask implements Runnable {
    final ContentDownloadActivity host;

    PlaybackTickTask(ContentDownloadActivity host) { this.host = host; }

    @Override
    public void run() {
        // Logs the counter before it is compared, so the logged value is the one the limit check
        // sees on this run.
        Log.e(ContentItem.decode(""), "" + host.activity.elapsedTime);
        // A zero or negative limitTime means there is no primary limit, and control falls through
        // to the altLimitTime check.
        if (host.activity.limitTime != 0.0 && host.activity.limitTime > 0.0) {
            // Shutdown happens on the run whose counter first reaches the limit. For example, with
            // limitTime 30 and one unit added per run, it fires on the 31st run if elapsedTime
            // started at 0.
            if (host.activity.elapsedTime >= host.activity.limitTime) {

                host.activity.timerText.setText("");
                // Drops the pending stream, stops and releases the player, then returns playState
                // and the button to the idle look before clearing the shared stream in
                // StreamHolder.
                host.activity.pendingStream = null;
                host.activity.mediaPlayer.stop();
                host.activity.mediaPlayer.release();
                host.activity.mediaPlayer.seekTo(0L);
                host.activity.playState = 0;
                host.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                host.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                StreamHolder.setStream((CBFSStorageStream) null);
                // Each of the five timers is cancelled, purged and set to null only if it exists,
                // so a timer that was never started is skipped without error. A later null check
                // then sees no timer.
                if (host.activity.progressTimer != null) {
                    host.activity.progressTimer.cancel();
                    host.activity.progressTimer.purge();
                    host.activity.progressTimer = null;
                }
                if (host.activity.syncTimer != null) {
                    host.activity.syncTimer.cancel();
                    host.activity.syncTimer.purge();
                    host.activity.syncTimer = null;
                }
                if (host.activity.hideTimer != null) {
                    host.activity.hideTimer.cancel();
                    host.activity.hideTimer.purge();
                    host.activity.hideTimer = null;
                }
                if (host.activity.retryTimer != null) {
                    host.activity.retryTimer.cancel();
                    host.activity.retryTimer.purge();
                    host.activity.retryTimer = null;
                }
                if (host.activity.pollTimer != null) {
                    host.activity.pollTimer.cancel();
                    host.activity.pollTimer.purge();
                    host.activity.pollTimer = null;
                }

                // Both flags are set before the database work, so they are already true if a later
                // step throws.
                host.activity.finished = true;
                host.activity.stopped = true;

                // One timestamp string, built in the English locale from a pattern obtained
                // through decode, is reused for the profile, metrics and progress records, so all
                // three carry the same text.
                Date currentDate = new Date();
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(ExamSection.decode(""), Locale.ENGLISH);
                String simpledateFormat = simpleDateFormat1.format(currentDate);
                // Returns 0 when the key is absent. This value becomes the profile limit, the
                // metrics openedAt and the progress savedStart.
                long dbDate = host.activity.prefs.getLong(ContentItem.decode(""), 0);
                host.activity.profiles = host.activity.repository.queryProfiles(host.activity.startTime, host.activity.lastSeenAt, dbDate, host.activity.deadlineAt, host.activity.score);
                // Only the last profile's scale survives the loop. An empty result leaves
                // lastScale at whatever value it held before.
                for (int i = 0; i < host.activity.profiles.length; i++) {
                    host.activity.lastScale = host.activity.profiles[i].getScale();
                }
                double val2 = host.activity.lastScale;
                double val1 = host.activity.elapsedTime;
                // total is the counter plus that scale; for example, elapsedTime 30 and scale 12.5
                // give 42.5.
                double total = val1 + val2;
                Profile profile = new Profile();
                profile.setWeight(host.activity.startTime);
                profile.setTotal(total);
                profile.setWeight(host.activity.weight);
                profile.setScore(host.activity.score);
                profile.setSize(host.activity.sizeBytes);
                profile.setLimit(dbDate);
                profile.setUpdatedAt(host.activity.endTime);
                profile.setRating(host.activity.score);
                profile.setLastSeen(host.activity.lastSeenAt);
                profile.setMode(host.activity.mode);
                profile.setRatio(host.activity.playRate);
                profile.setLanguage(simpledateFormat);
                profile.setLastSeen(host.activity.deadlineAt);

                // Adds the repository's computed weight to the counter before the counter is reset
                // below; for example, 4.0 plus 30 gives 34.0.
                double weightRatio = host.activity.repository.computeWeight(dbDate, host.activity.score, host.activity.startTime, host.activity.deadlineAt) + host.activity.elapsedTime;

                Metrics metrics = new Metrics();
                metrics.setOpenedAt(dbDate);
                metrics.setSessionStart(host.activity.startTime);
                metrics.setLapsedAt(host.activity.score);
                metrics.setDeadlineAt(host.activity.deadlineAt);
                metrics.setWeightRatio(weightRatio);
                metrics.setBodyText(simpledateFormat);

                // The profile and the metrics are handed to the repository together in one
                // saveSession call.
                host.activity.repository.saveSession(profile, metrics);

                long dbStartTime = host.activity.prefs.getLong(ExamSection.decode(""), 0);
                // The cast keeps only the low 32 bits of the stored long, so a value outside the
                // int range wraps when it becomes the progress index.
                int eventId = (int) dbStartTime;
                host.activity.sections = host.activity.repository.querySections(host.activity.endTime, dbStartTime, host.activity.score, dbDate, host.activity.deadlineAt, host.activity.lastSeenAt);
                // As with profiles, sectionProgress ends up holding the last section's progress,
                // or keeps its previous value when no sections come back.
                for (int i = 0; i < host.activity.sections.length; i++) {
                    host.activity.sectionProgress = host.activity.sections[i].getProgress();
                }
                double val22 = host.activity.sectionProgress;
                double val11 = host.activity.baseProgress;
                // Progress is the activity's base progress plus the last section's progress; for
                // example, 20 plus 15 gives 35.
                double mProgress = val11 + val22;

                ProgressRecord progress = new ProgressRecord();
                progress.setProgress(mProgress);
                progress.setDate(simpledateFormat);
                progress.setSize(host.activity.weight);
                progress.setScore(host.activity.score);
                progress.setIndex(eventId);
                progress.setSavedStart(dbDate);

                progress.setBestScore(host.activity.score);
                progress.setSessionId(host.activity.startTime);
                progress.setSize(host.activity.sizeBytes);
                progress.setUpdatedAt(host.activity.endTime);
                progress.setLastSeenAt(host.activity.lastSeenAt);
                progress.setDeadlineAt(host.activity.deadlineAt);
                // This save reads endTime, startTime and sizeBytes, so it must run before those
                // fields are zeroed below.
                host.activity.repository.saveProgress(progress);

                // commit writes synchronously, so the key is gone from preferences before finish
                // is called.
                host.activity.editor.remove(ContentItem.decode(""));
                host.activity.editor.commit();

                // The session fields are reset only after both records are saved, because both
                // saves read them. Zeroing both limits stops either branch from firing again on a
                // later run.
                host.activity.baseProgress = 0;
                host.activity.elapsedTime = 0.0;
                host.activity.pendingRatio = 0.0;
                host.activity.startTime = 0;
                host.activity.sizeBytes = 0;
                host.activity.pendingSource = null;
                host.activity.endTime = 0;
                host.activity.altLimitTime = 0.0;
                host.activity.limitTime = 0.0;
                host.activity.currentUrl = "";

                // finish is called here, but this run still falls through to the counter increment
                // at the end of the method.
                host.activity.finish();
            }
        } else if (host.activity.altLimitTime != 0.0 && host.activity.altLimitTime > 0.0) {
            // Logs the secondary limit on every run while it is the active limit.
            Log.e(ExamSection.decode(""), "" + host.activity.altLimitTime);
            // Same threshold rule as the primary branch: the shutdown fires on the first run where
            // the counter reaches altLimitTime.
            if (host.activity.elapsedTime >= host.activity.altLimitTime) {
                host.activity.timerText.setText("");
                host.activity.pendingStream = null;
                host.activity.mediaPlayer.stop();
                host.activity.mediaPlayer.release();
                host.activity.mediaPlayer.seekTo(0L);
                host.activity.playState = 0;
                host.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                host.activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                // The shared stream is cleared only after the player is stopped and released.
                StreamHolder.setStream((CBFSStorageStream) null);
                if (host.activity.progressTimer != null) {
                    host.activity.progressTimer.cancel();
                    host.activity.progressTimer.purge();
                    host.activity.progressTimer = null;
                }
                if (host.activity.syncTimer != null) {
                    host.activity.syncTimer.cancel();
                    host.activity.syncTimer.purge();
                    host.activity.syncTimer = null;
                }
                if (host.activity.hideTimer != null) {
                    host.activity.hideTimer.cancel();
                    host.activity.hideTimer.purge();
                    host.activity.hideTimer = null;
                }
                if (host.activity.retryTimer != null) {
                    host.activity.retryTimer.cancel();
                    host.activity.retryTimer.purge();
                    host.activity.retryTimer = null;
                }
                if (host.activity.pollTimer != null) {
                    host.activity.pollTimer.cancel();
                    host.activity.pollTimer.purge();
                    host.activity.pollTimer = null;
                }

                // As in the first branch, the flags are set before any repository call.
                host.activity.finished = true;
                host.activity.stopped = true;

                Date currentDate = new Date();
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(ContentItem.decode(""), Locale.ENGLISH);
                String simpledateFormat = simpleDateFormat1.format(currentDate);
                // Returns 0 when the key is missing; in this branch the key comes from ExamSection
                // rather than ContentItem.
                long dbDate = host.activity.prefs.getLong(ExamSection.decode(""), 0);
                host.activity.profiles = host.activity.repository.queryProfiles(host.activity.startTime, host.activity.lastSeenAt, dbDate, host.activity.deadlineAt, host.activity.score);
                for (int i = 0; i < host.activity.profiles.length; i++) {
                    host.activity.lastScale = host.activity.profiles[i].getScale();
                }
                double val2 = host.activity.lastScale;
                double val1 = host.activity.elapsedTime;
                double total = val1 + val2;
                Profile profile = new Profile();
                profile.setWeight(host.activity.startTime);
                profile.setTotal(total);
                profile.setWeight(host.activity.weight);
                profile.setScore(host.activity.score);
                profile.setSize(host.activity.sizeBytes);
                profile.setLimit(dbDate);
                profile.setUpdatedAt(host.activity.endTime);
                profile.setRating(host.activity.score);
                profile.setLastSeen(host.activity.lastSeenAt);
                profile.setMode(host.activity.mode);
                profile.setRatio(host.activity.playRate);
                profile.setLanguage(simpledateFormat);
                profile.setLastSeen(host.activity.deadlineAt);

                double weightRatio = host.activity.repository.computeWeight(dbDate, host.activity.score, host.activity.startTime, host.activity.deadlineAt) + host.activity.elapsedTime;

                Metrics metrics = new Metrics();
                metrics.setOpenedAt(dbDate);
                metrics.setSessionStart(host.activity.startTime);
                metrics.setLapsedAt(host.activity.score);
                metrics.setDeadlineAt(host.activity.deadlineAt);
                metrics.setWeightRatio(weightRatio);
                metrics.setBodyText(simpledateFormat);

                host.activity.repository.saveSession(profile, metrics);

                // Narrowed to int just below for the progress index, with the same wrap for values
                // outside the int range.
                long dbStartTime = host.activity.prefs.getLong(ContentItem.decode(""), 0);
                int eventId = (int) dbStartTime;
                host.activity.sections = host.activity.repository.querySections(host.activity.endTime, dbStartTime, host.activity.score, dbDate, host.activity.deadlineAt, host.activity.lastSeenAt);
                for (int i = 0; i < host.activity.sections.length; i++) {
                    host.activity.sectionProgress = host.activity.sections[i].getProgress();
                }
                double val22 = host.activity.sectionProgress;
                double val11 = host.activity.baseProgress;
                double mProgress = val11 + val22;

                ProgressRecord progress = new ProgressRecord();
                progress.setProgress(mProgress);
                progress.setDate(simpledateFormat);
                progress.setSize(host.activity.weight);
                progress.setScore(host.activity.score);
                progress.setIndex(eventId);
                progress.setSavedStart(dbDate);
                progress.setUpdatedAt(host.activity.endTime);
                progress.setBestScore(host.activity.score);
                progress.setSessionId(host.activity.startTime);
                progress.setSize(host.activity.sizeBytes);
                progress.setLastSeenAt(host.activity.lastSeenAt);
                progress.setDeadlineAt(host.activity.deadlineAt);
                // Saved while the session fields still hold their values; they are cleared only
                // afterwards.
                host.activity.repository.saveProgress(progress);

                host.activity.editor.remove(ExamSection.decode(""));
                host.activity.editor.commit();

                // This reset matches the first branch, so whichever limit fired leaves the
                // activity in the same cleared state.
                host.activity.baseProgress = 0;
                host.activity.elapsedTime = 0.0;
                host.activity.pendingRatio = 0.0;
                host.activity.startTime = 0;
                host.activity.sizeBytes = 0;
                host.activity.pendingSource = null;
                host.activity.endTime = 0;
                host.activity.altLimitTime = 0.0;
                host.activity.limitTime = 0.0;
                host.activity.currentUrl = "";

                // As in the first branch, this run continues to the increment after finish is
                // called.
                host.activity.finish();
            }
        }
        // Runs on every call, including the one that just finished the activity, so after a reset
        // the counter ends that run at playRate or 1 rather than 0.
        if (host.activity.mode == 2) {
            // In mode 2 the counter advances by playRate; for example, at 1.5 per run it reaches a
            // limit of 30 after 20 increments. Any other mode adds exactly 1.
            host.activity.elapsedTime = (host.activity.elapsedTime + host.activity.playRate);
        } else {
            host.activity.elapsedTime += (double) 1;
        }

    }
}
