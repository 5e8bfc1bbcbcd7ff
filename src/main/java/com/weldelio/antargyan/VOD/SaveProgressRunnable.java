/*
 * Runnable that, when the LiveVideoPlayerActivity's player has a non-zero position, records a
 * viewing session locally and then restarts the activity's periodic timers. It reloads metrics and
 * profile rows for the current course, video, subscription and class, keeping the last row's
 * values. These values choose between inserting new profile and metrics rows and updating them
 * with an incremented count. It then saves a ProgressRecord through a DatabaseHelper, keeps the
 * returned id in shared preferences and, while playback is still wanted, cancels and recreates
 * five timers.
 */
package com.weldelio.antargyan.VOD;

import android.util.Log;

import com.weldelio.antargyan.Models.MetricsEntry;
import com.weldelio.antargyan.Models.PlayerStrings;
import com.weldelio.antargyan.Models.ProfileEntry;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.ProgressStrings;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SaveProgressRunnable implements Runnable {
    final LiveVideoPlayerActivity activity;

    SaveProgressRunnable(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            long currentPos = activity.player.getCurrentPosition();
            Log.e(PlayerStrings.lookupString(""), String.valueOf(activity.seekBar.getProgress()));
            Log.e(ProgressStrings.lookupString(""), String.valueOf(currentPos));
            // A position of 0, as before playback starts, writes nothing and restarts no timers.
            if (currentPos != 0L) {
                Log.e(PlayerStrings.lookupString(""), String.valueOf(currentPos));
                Date date = new Date();
                // An English locale keeps the formatted date text from varying with the device
                // locale.
                String datecurrent = (new SimpleDateFormat(ProgressStrings.lookupString(""), Locale.ENGLISH)).format(date);
                // The helper is created on each run and used only for the final progress save; the
                // other reads and writes go through activity.repository.
                DatabaseHelper helper = new DatabaseHelper(activity);
                activity.timeTable = activity.repository.loadMetrics(activity.courseId, activity.videoId, activity.subscriptionId, activity.classId);

                int i;
                // Each pass overwrites the same four activity fields, so afterwards they hold the
                // last row's values; an empty array leaves whatever an earlier run stored there.
                for (i = 0; i < activity.timeTable.length; ++i) {
                    activity.accumulatedTime = activity.timeTable[i].getTotalWatchTime();
                    activity.lastProgress = activity.timeTable[i].getLastProgress();
                    activity.savedTime = activity.timeTable[i].getLastPosition();
                    activity.fetchedTime = activity.timeTable[i].getLastSyncTime();
                }

                activity.cachedProfiles = activity.repository.loadProfiles(activity.courseId, activity.videoId, activity.subscriptionId, activity.classId);
                i = 0;
                long storedCount = 0L;
                long storedPlayCount = 0L;

                // As with the metrics loop, only the last profile's counts survive; with no rows
                // both stay 0, which selects the insert branch below.
                while (i < activity.cachedProfiles.length) {
                    storedCount = activity.cachedProfiles[i].getViewCount();
                    storedPlayCount = activity.cachedProfiles[i].getPlayCount();
                    activity.cachedProfiles[i].getChargeDate();
                    ++i;
                }

                ProgressRecord progressModel;
                ProfileEntry entity;
                // No stored record yet: insert a fresh one, otherwise bump the stored count
                if (storedCount == 0L && storedPlayCount == 0L) {
                    // sessionStart and sessionDateText are set only in this branch; the update
                    // branch and the progress record reuse the text already stored on the
                    // activity.
                    activity.sessionStart = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(PlayerStrings.lookupString(""), Locale.ENGLISH);
                    activity.sessionDateText = formatter.format(activity.sessionStart);
                    entity = new ProfileEntry();
                    // setFormat, setPublisher, setTitle and setRegion are each called twice in
                    // this block, so the later value of each is kept; a new profile starts at view
                    // count 1.
                    entity.setFormat(activity.pendingMessage);
                    entity.setSubtitle(activity.bitrate);
                    entity.setPublisher(ProgressStrings.lookupString(""));
                    entity.setDuration(activity.bufferedPosition);
                    entity.setFormat(activity.serverResponse);
                    entity.setIsbn(PlayerStrings.lookupString(""));
                    entity.setUrl(null);
                    entity.setLimit(activity.subscriptionId);
                    entity.setWeight(activity.keyViewCount);
                    entity.setPublisher(activity.classId);
                    entity.setRegion(activity.contentId);
                    entity.setSize(activity.topicId);
                    entity.setViewCount(1L);
                    entity.setPercent(50.0);
                    entity.setPosition(activity.sequenceId);
                    entity.setRevision(0L);
                    entity.setAuthor(activity.sessionDateText);
                    entity.setSummary(activity.sessionDateText);
                    entity.setTitle(activity.classId);
                    entity.setCreatedAt(1L);
                    entity.setLanguage(activity.subscriptionId);
                    entity.setTitle(datecurrent);
                    entity.setRegion(activity.videoId);
                    entity.setNote(activity.sessionDateText);
                    activity.repository.insertProfile(entity);
                } else {
                    entity = new ProfileEntry();
                    // setCategory and setRegion are called twice here too; the later call wins, so
                    // the category is the session date text and the region the video id.
                    entity.setCategory(activity.courseId);
                    // The count goes up from the last stored row: a stored view count of 3 is
                    // written back as 4.
                    ++storedCount;
                    entity.setViewCount(storedCount);
                    entity.setCategory(activity.sessionDateText);
                    entity.setNote(activity.classId);
                    entity.setSize(activity.topicId);
                    entity.setLimit(activity.subscriptionId);
                    entity.setLanguage(activity.subscriptionId);
                    entity.setTitle(datecurrent);
                    entity.setRegion(activity.contentId);
                    entity.setRegion(activity.videoId);
                    activity.repository.updateProfile(entity);
                }

                MetricsEntry videoProgress;
                // Zero accumulatedTime and fetchedTime, the state when no earlier metrics row
                // exists, insert a new row whose closedAt starts at 1.
                if (activity.accumulatedTime == 0L && activity.fetchedTime == 0L) {
                    videoProgress = new MetricsEntry();
                    videoProgress.setOpenedAt(activity.subscriptionId);
                    videoProgress.setWatchCount(activity.keyViewCount);
                    videoProgress.setCourseId(activity.courseId);
                    videoProgress.setTouchedAt(activity.sequenceId);
                    videoProgress.setClassId(activity.classId);
                    videoProgress.setContentKey(activity.videoId);
                    videoProgress.setClosedAt(1L);
                    videoProgress.setWeightRatio(50.0);
                    videoProgress.setBodyText(datecurrent);
                    activity.repository.insertMetrics(videoProgress);
                } else {
                    // The update writes accumulatedTime plus one into closedAt: a stored total of
                    // 5 becomes 6.
                    long nextWatchCount = activity.accumulatedTime + 1L;
                    videoProgress = new MetricsEntry();
                    videoProgress.setOpenedAt(activity.subscriptionId);
                    videoProgress.setCourseId(activity.courseId);
                    videoProgress.setTouchedAt(activity.sequenceId);
                    videoProgress.setClassId(activity.classId);
                    videoProgress.setContentKey(activity.videoId);
                    videoProgress.setClosedAt(nextWatchCount);
                    videoProgress.setBodyText(datecurrent);
                    activity.repository.updateMetrics(videoProgress);
                }

                // setPlanId and setContentId are called twice; the plan id ends as subscriptionId
                // rather than the session date text.
                progressModel = new ProgressRecord();
                progressModel.setElapsed(0L);
                progressModel.setContentId(activity.contentId);
                progressModel.setOwnerId(activity.subscriptionId);
                progressModel.setWatchCount(activity.keyViewCount);
                progressModel.setDeviceTime(activity.topicId);
                progressModel.setDate(activity.sessionDateText);
                progressModel.setTimestamp(activity.sessionDateText);
                progressModel.setPercent(50.0);
                progressModel.setStartOffset(0L);
                progressModel.setPlanId(activity.sessionDateText);
                progressModel.setLapseCount(0L);
                progressModel.setLastTimestamp(activity.sessionDateText);
                progressModel.setClassId(activity.classId);
                progressModel.setDeviceDate(activity.sessionDateText);
                progressModel.setClassCode(activity.classId);
                progressModel.setAttemptCount(1L);
                progressModel.setPlanId(activity.subscriptionId);
                progressModel.setContentId(activity.contentId);
                progressModel.setContentKey(activity.videoId);
                progressModel.setSequenceId(activity.sequenceId);
                // The id returned by the helper is kept in preferences; commit writes
                // synchronously on this thread, unlike apply.
                long id = helper.saveProgressRecord(progressModel);
                activity.prefsEditor.putLong(ProgressStrings.lookupString(""), id);
                activity.prefsEditor.commit();
                // Timers are rebuilt only while the player still wants to play; a paused player
                // keeps its current timers.
                if (activity.player != null && activity.player.getPlayWhenReady()) {
                    if (activity.player != null && activity.player.getPlayWhenReady()) {
                        // Restart all periodic timers while playback continues
                        if (activity.watchTimer != null) {
                            // Each timer is cancelled and nulled before the start methods run, so
                            // no old schedule keeps firing alongside a new one.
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

                        // Both save calls run before any timer is started again.
                        activity.saveWatchProgress();
                        activity.saveSessionStats();
                        activity.startViewCounter();
                        activity.startSecondTimer();
                        activity.startWatchTimer();
                        activity.startHeartbeatTimer();
                        activity.startStatusPoll();
                    }
                }
            }

        } catch (Exception e) {
            // A failure at any step, such as a database error, skips every later step, including
            // the timer restart.
            e.printStackTrace();
        }
    }
}
