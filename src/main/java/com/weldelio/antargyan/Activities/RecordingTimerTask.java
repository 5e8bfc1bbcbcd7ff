/*
 * Each run compares the activity's playback counter against one of two limits and, while under it,
 * only refreshes the on-screen counter and advances it. A positive bufferPercent is the limit when
 * set; otherwise a positive playbackRate is used, and zero or negative values disable that check.
 * Reaching the limit saves resume state, stops and releases the player, cancels five timers and
 * swaps the layouts back. It then writes a Profile and Metrics session and a ProgressRecord
 * through the repository, zeroes the content fields and shows a watch-time message. Because it
 * updates views, the task has to run on the main thread.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Advances the watch-time counter and stops playback once the allowed time is used up
class RecordingTimerTask implements Runnable {
    /**
     * Wrapper whose activity field holds every counter, timer, view and repository this task reads
     * or resets; it is set once in the constructor.
     */
    final AudioRioTimerTask timerTask;

    @Override
    public void run() {
        // Logs the counter and the playback speed on every run, before any limit check.
        Log.e(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.Store.PrefKeys.decode(""), "" + timerTask.activity.extraSeconds2);
        Log.e(com.weldelio.antargyan.Models.Quota.decode(""), "" + timerTask.activity.playbackSpeed);
        // A positive bufferPercent takes precedence: when it is set, playbackRate is not checked
        // on this run, even if it is the smaller limit.
        if (timerTask.activity.bufferPercent != 0 && timerTask.activity.bufferPercent > 0) {
            // Uses >= so a counter that steps past the limit still stops: with a limit of 601 and
            // steps of 2 this fires when the counter reads 602.
            if (timerTask.activity.extraSeconds2 >= timerTask.activity.bufferPercent) {

                // Runs while the player and the content fields are still intact, before anything
                // below stops or zeroes them.
                timerTask.activity.saveResumeState();

                timerTask.activity.statusText.setText("");
                timerTask.activity.filePath = null;
                timerTask.activity.player.stop();
                timerTask.activity.player.release();
                timerTask.activity.player.seekTo(0L);

                // Static field, so the reset to 0 applies to NewRioActivity_Audio as a whole, not
                // only to this activity instance.
                NewRioActivity_Audio.currentIndex = 0;

                timerTask.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);

                // Shows the main layout again and hides the player and its controls; these views
                // are static fields on NewRioActivity_Audio.
                NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
                NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);

                // Clears the stream held in StreamHolder, then releases the activity's surface
                // view.
                com.weldelio.antargyan.crypto.StreamHolder.setStream((CBFSStorageStream) null);
                NewRioActivity_Audio.releaseSurface(timerTask.activity, timerTask.activity.surfaceView);

                // Each of the five timers is cancelled and purged only if it exists, then nulled
                // so any later pass sees it as stopped and skips it.
                if (timerTask.activity.updateTimer != null) {
                    timerTask.activity.updateTimer.cancel();
                    timerTask.activity.updateTimer.purge();
                    timerTask.activity.updateTimer = null;
                }
                if (timerTask.activity.positionTimer != null) {
                    timerTask.activity.positionTimer.cancel();
                    timerTask.activity.positionTimer.purge();
                    timerTask.activity.positionTimer = null;
                }
                if (timerTask.activity.saveTimer != null) {
                    timerTask.activity.saveTimer.cancel();
                    timerTask.activity.saveTimer.purge();
                    timerTask.activity.saveTimer = null;
                }
                if (timerTask.activity.clockTimer != null) {
                    timerTask.activity.clockTimer.cancel();
                    timerTask.activity.clockTimer.purge();
                    timerTask.activity.clockTimer = null;
                }

                if (timerTask.activity.bufferTimer != null) {
                    timerTask.activity.bufferTimer.cancel();
                    timerTask.activity.bufferTimer.purge();
                    timerTask.activity.bufferTimer = null;
                }

                // Pause flags are set before initPlayer is called, so it runs with the activity
                // already marked as paused.
                timerTask.activity.isPaused = true;
                timerTask.activity.isPaused2 = true;
                timerTask.activity.initPlayer();
                // Stored long with default 0; when the key is absent, 0 goes into every lookup and
                // saved object below that uses stoppedAt.
                long stoppedAt = timerTask.activity.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.Store.PrefKeys.decode(""), 0);

                // Get saved listening seconds & combine with local elapsed seconds
                timerTask.activity.cachedTracks = timerTask.activity.repository.findProfiles(timerTask.activity.contentId, timerTask.activity.deviceId,
                        stoppedAt, timerTask.activity.channelId, timerTask.activity.recordId);
                // Each pass overwrites totalSeconds, so it ends holding the last profile's scale;
                // an empty array leaves the value from an earlier run in place.
                for (int i = 0; i < timerTask.activity.cachedTracks.length; i++) {
                    timerTask.activity.totalSeconds = timerTask.activity.cachedTracks[i].getScale();
                }
                // Saved seconds plus this session's counter: a stored scale of 120 and a counter
                // of 600 give 720.
                double totalListeningSeconds = timerTask.activity.totalSeconds + timerTask.activity.extraSeconds2;
                Date preparedAt = new Date();
                // Locale.ENGLISH keeps any month or day names in the pattern independent of the
                // device locale; the same string is stamped on all three saved objects.
                SimpleDateFormat layoutFormat = new SimpleDateFormat(com.weldelio.antargyan.Models.Quota.decode(""), Locale.ENGLISH);
                String preparedAtString = layoutFormat.format(preparedAt);

                // Built from the current content fields, so it has to be assembled before those
                // fields are zeroed at the end of this branch.
                com.weldelio.antargyan.Models.Profile prefsArray = new com.weldelio.antargyan.Models.Profile();
                prefsArray.setWeight(timerTask.activity.contentId);
                prefsArray.setScale(totalListeningSeconds);
                prefsArray.setCategory(timerTask.activity.currentDate);
                prefsArray.setScore(timerTask.activity.recordId);
                prefsArray.setSize(timerTask.activity.bookmarkId);
                prefsArray.setLimit(stoppedAt);
                prefsArray.setUpdatedAt(timerTask.activity.courseId);
                prefsArray.setRating(timerTask.activity.recordId);
                prefsArray.setRegion(timerTask.activity.deviceId);
                prefsArray.setMediaType(timerTask.activity.mediaType);
                prefsArray.setRatio(timerTask.activity.playbackSpeed);
                prefsArray.setLanguage(preparedAtString);
                prefsArray.setRegion(timerTask.activity.channelId);

                // Another stored long with default 0, passed with stoppedAt to computeElapsed and
                // kept on the Metrics as its deadline value.
                long playLastTime = timerTask.activity.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.Store.PrefKeys.decode(""), 0);
                double pastTotalSeconds = timerTask.activity.repository.computeElapsed(stoppedAt, timerTask.activity.recordId, timerTask.activity.contentId, playLastTime);
                // Repository-computed past seconds plus the counter; for example, 300 past and 600
                // counted give 900.
                double displayRecord = pastTotalSeconds + timerTask.activity.extraSeconds2;

                com.weldelio.antargyan.Models.Metrics prefsFile = new com.weldelio.antargyan.Models.Metrics();
                prefsFile.setOpenedAt(stoppedAt);
                prefsFile.setContentId(timerTask.activity.contentId);
                prefsFile.setLapsedAt(timerTask.activity.recordId);
                prefsFile.setDeadlineAt(playLastTime);
                prefsFile.setWeightRatio(displayRecord);
                prefsFile.setBodyText(preparedAtString);

                // Profile and Metrics go to the repository together in one call.
                timerTask.activity.repository.saveSession(prefsArray, prefsFile);

                // get saved listening records & add to listening record
                long preparedTime = timerTask.activity.prefs.getLong(com.weldelio.antargyan.Models.Quota.decode(""), 0);
                // The narrowing cast keeps only the low 32 bits of the stored long, so values
                // outside int range come out changed.
                int recordIndex = (int) preparedTime;
                timerTask.activity.records = timerTask.activity.repository.findRecords(timerTask.activity.courseId, preparedTime,
                        timerTask.activity.recordId, stoppedAt, timerTask.activity.channelId, timerTask.activity.deviceId);

                // As with the profiles, only the last record's seconds survive the loop, and an
                // empty result keeps the previous duration.
                for (int j = 0; j < timerTask.activity.records.length; j++) {
                    timerTask.activity.duration = timerTask.activity.records[j].getSeconds();
                }
                // This total adds accumulatedSeconds, not the watch counter: 300 stored seconds
                // and 45 accumulated give 345.
                double totalSeconds = timerTask.activity.duration + timerTask.activity.accumulatedSeconds;

                com.weldelio.antargyan.Models.ProgressRecord fileSource = new com.weldelio.antargyan.Models.ProgressRecord();
                fileSource.setSeconds(totalSeconds);
                fileSource.setDate(preparedAtString);
                fileSource.setSubmitDate(timerTask.activity.currentDate);
                fileSource.setRecordId(timerTask.activity.recordId);
                fileSource.setIndex(recordIndex);
                fileSource.setTimestamp(stoppedAt);
                fileSource.setReference(timerTask.activity.recordId);
                fileSource.setContentId(timerTask.activity.contentId);
                fileSource.setBookmarkId(timerTask.activity.bookmarkId);
                fileSource.setCourseId(timerTask.activity.courseId);
                fileSource.setDeviceId(timerTask.activity.deviceId);
                fileSource.setChannelId(timerTask.activity.channelId);

                // The progress record is saved after the session; one stored key is then removed
                // and committed before the in-memory fields are reset.
                timerTask.activity.repository.saveRecord(fileSource);
                timerTask.activity.prefsEditor.remove(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.Store.PrefKeys.decode(""));
                timerTask.activity.prefsEditor.commit();

                // Zeroing both limits means neither branch fires again until they are set anew,
                // and the counter restarts from 0.
                timerTask.activity.accumulatedSeconds = 0;
                timerTask.activity.extraSeconds2 = 0;
                timerTask.activity.seekRatio = 0;
                timerTask.activity.contentId = 0;
                timerTask.activity.bookmarkId = 0;
                timerTask.activity.lastMediaUrl = null;
                timerTask.activity.courseId = 0;
                timerTask.activity.playbackRate = 0;
                timerTask.activity.bufferPercent = 0;
                timerTask.activity.audioUrl = "";
                // The message comes last, after playback has stopped and all progress has been
                // written.
                timerTask.activity.showMessageDialog(timerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }
        } else if (timerTask.activity.playbackRate != 0 && timerTask.activity.playbackRate > 0 ) {
             // Reached only when bufferPercent is zero or negative; playbackRate is then the limit
             // and the same stop-and-save sequence repeats.
             Log.e(com.weldelio.antargyan.Models.Quota.decode(""), "" + timerTask.activity.playbackRate);
            // With a playbackRate of 300 and steps of 1, this fires on the run whose counter reads
            // 300.
            if (timerTask.activity.extraSeconds2 >= timerTask.activity.playbackRate) {


                // Same ordering as the first branch: resume state is saved before the player and
                // the fields are cleared.
                timerTask.activity.saveResumeState();

                timerTask.activity.statusText.setText("");
                timerTask.activity.filePath = null;
                timerTask.activity.player.stop();
                timerTask.activity.player.release();
                timerTask.activity.player.seekTo(0L);

                NewRioActivity_Audio.currentIndex = 0;

                timerTask.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
                NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);

                com.weldelio.antargyan.crypto.StreamHolder.setStream((CBFSStorageStream) null);
                NewRioActivity_Audio.releaseSurface(timerTask.activity, timerTask.activity.surfaceView);

                // Timers are handled as in the first branch: cancel, purge, then null the field.
                if (timerTask.activity.updateTimer != null) {
                    timerTask.activity.updateTimer.cancel();
                    timerTask.activity.updateTimer.purge();
                    timerTask.activity.updateTimer = null;
                }
                if (timerTask.activity.positionTimer != null) {
                    timerTask.activity.positionTimer.cancel();
                    timerTask.activity.positionTimer.purge();
                    timerTask.activity.positionTimer = null;
                }
                if (timerTask.activity.saveTimer != null) {
                    timerTask.activity.saveTimer.cancel();
                    timerTask.activity.saveTimer.purge();
                    timerTask.activity.saveTimer = null;
                }
                if (timerTask.activity.clockTimer != null) {
                    timerTask.activity.clockTimer.cancel();
                    timerTask.activity.clockTimer.purge();
                    timerTask.activity.clockTimer = null;
                }

                if (timerTask.activity.bufferTimer != null) {
                    timerTask.activity.bufferTimer.cancel();
                    timerTask.activity.bufferTimer.purge();
                    timerTask.activity.bufferTimer = null;
                }

                timerTask.activity.isPaused = true;
                timerTask.activity.isPaused2 = true;
                timerTask.activity.initPlayer();

                // Read again here because each branch keeps its own locals; 0 is used when the key
                // is absent.
                long stoppedAt = timerTask.activity.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.Store.PrefKeys.decode(""), 0);

                // Get saved listening seconds & combine with local elapsed seconds
                timerTask.activity.cachedTracks = timerTask.activity.repository.findProfiles(timerTask.activity.contentId, timerTask.activity.deviceId, stoppedAt, timerTask.activity.channelId, timerTask.activity.recordId);
                // Last entry wins here as well; an empty array keeps the earlier totalSeconds.
                for (int i = 0; i < timerTask.activity.cachedTracks.length; i++) {
                    timerTask.activity.totalSeconds = timerTask.activity.cachedTracks[i].getScale();
                }
                double totalListeningSeconds = timerTask.activity.totalSeconds + timerTask.activity.extraSeconds2;

                Date preparedAt = new Date();
                SimpleDateFormat layoutFormat = new SimpleDateFormat(com.weldelio.antargyan.Models.Quota.decode(""), Locale.ENGLISH);
                String preparedAtString = layoutFormat.format(preparedAt);

                com.weldelio.antargyan.Models.Profile prefsArray = new com.weldelio.antargyan.Models.Profile();
                prefsArray.setWeight(timerTask.activity.contentId);
                prefsArray.setScale(totalListeningSeconds);
                prefsArray.setCategory(timerTask.activity.currentDate);
                prefsArray.setScore(timerTask.activity.recordId);
                prefsArray.setSize(timerTask.activity.bookmarkId);
                prefsArray.setLimit(stoppedAt);
                prefsArray.setUpdatedAt(timerTask.activity.courseId);
                prefsArray.setRating(timerTask.activity.recordId);
                prefsArray.setRegion(timerTask.activity.deviceId);
                prefsArray.setMediaType(timerTask.activity.mediaType);
                prefsArray.setRatio(timerTask.activity.playbackSpeed);
                prefsArray.setLanguage(preparedAtString);
                prefsArray.setRegion(timerTask.activity.channelId);

                long playLastTime = timerTask.activity.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.Store.PrefKeys.decode(""), 0);
                // Past elapsed seconds from the repository, to which this session's counter is
                // added for the Metrics.
                double pastTotalSeconds = timerTask.activity.repository.computeElapsed(stoppedAt, timerTask.activity.recordId, timerTask.activity.contentId, playLastTime);
                double displayRecord = pastTotalSeconds + timerTask.activity.extraSeconds2;
                com.weldelio.antargyan.Models.Metrics prefsFile = new com.weldelio.antargyan.Models.Metrics();
                prefsFile.setOpenedAt(stoppedAt);
                prefsFile.setContentId(timerTask.activity.contentId);
                prefsFile.setLapsedAt(timerTask.activity.recordId);
                prefsFile.setDeadlineAt(playLastTime);
                prefsFile.setWeightRatio(displayRecord);
                prefsFile.setBodyText(preparedAtString);

                timerTask.activity.repository.saveSession(prefsArray, prefsFile);

                // get saved listening records & add to listening record
                long preparedTime = timerTask.activity.prefs.getLong(com.weldelio.antargyan.Models.Quota.decode(""), 0);
                int recordIndex = (int) preparedTime;
                timerTask.activity.records = timerTask.activity.repository.findRecords(timerTask.activity.courseId, preparedTime, timerTask.activity.recordId, stoppedAt, timerTask.activity.channelId, timerTask.activity.deviceId);

                for (int j = 0; j < timerTask.activity.records.length; j++) {
                    timerTask.activity.duration = timerTask.activity.records[j].getSeconds();
                }
                // Stored duration plus accumulatedSeconds; an empty lookup reuses the duration
                // left from an earlier run.
                double totalSeconds = timerTask.activity.duration + timerTask.activity.accumulatedSeconds;

                com.weldelio.antargyan.Models.ProgressRecord fileSource = new com.weldelio.antargyan.Models.ProgressRecord();
                fileSource.setSeconds(totalSeconds);
                fileSource.setDate(preparedAtString);
                fileSource.setSubmitDate(timerTask.activity.currentDate);
                fileSource.setRecordId(timerTask.activity.recordId);
                fileSource.setIndex(recordIndex);
                fileSource.setTimestamp(stoppedAt);
                fileSource.setCourseId(timerTask.activity.courseId);
                fileSource.setReference(timerTask.activity.recordId);
                fileSource.setContentId(timerTask.activity.contentId);
                fileSource.setBookmarkId(timerTask.activity.bookmarkId);
                fileSource.setDeviceId(timerTask.activity.deviceId);
                fileSource.setChannelId(timerTask.activity.channelId);

                // Saved only after the Profile and Metrics session, keeping the order used in the
                // first branch.
                timerTask.activity.repository.saveRecord(fileSource);
                timerTask.activity.prefsEditor.remove(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.Store.PrefKeys.decode(""));
                timerTask.activity.prefsEditor.commit();

                // After this reset the playbackRate check cannot fire again until new limits are
                // set, and the counter starts over.
                timerTask.activity.accumulatedSeconds = 0;
                timerTask.activity.extraSeconds2 = 0;
                timerTask.activity.seekRatio = 0;
                timerTask.activity.contentId = 0;
                timerTask.activity.bookmarkId = 0;
                timerTask.activity.lastMediaUrl = null;
                timerTask.activity.courseId = 0;
                timerTask.activity.playbackRate = 0;
                timerTask.activity.bufferPercent = 0;
                timerTask.activity.audioUrl = "";
                timerTask.activity.showMessageDialog(timerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));


            }

        }
        ((TextView) timerTask.activity.findViewById(R.id.timerText1)).setText(new StringBuilder().insert(0, com.weldelio.antargyan.Models.Quota.decode("")).append(timerTask.activity.extraSeconds2).toString());
        // The label set just above shows the counter before this run's step. Media type 2 advances
        // it by playbackSpeed, any other type by 1: at speed 2 a limit of 600 is reached in 300
        // runs, at 1 in 600. A run that just stopped playback also gets here, so the label shows 0
        // and the counter restarts at one step.
        if (timerTask.activity.mediaType == 2) {
                  timerTask.activity.extraSeconds2 += timerTask.activity.playbackSpeed;
        } else {
                  timerTask.activity.extraSeconds2 += 1;
        }
    }

    /**
     * The wrapper must not be null: every access goes through timerTask.activity, so a null here
     * fails on the first run.
     */
    RecordingTimerTask(AudioRioTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
