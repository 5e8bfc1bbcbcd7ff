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
            if (currentPos != 0L) {
                Log.e(PlayerStrings.lookupString(""), String.valueOf(currentPos));
                Date date = new Date();
                String datecurrent = (new SimpleDateFormat(ProgressStrings.lookupString(""), Locale.ENGLISH)).format(date);
                DatabaseHelper helper = new DatabaseHelper(activity);
                activity.timeTable = activity.repository.loadMetrics(activity.courseId, activity.contentKey, activity.subscriptionId, activity.classId);

                int i;
                for (i = 0; i < activity.timeTable.length; ++i) {
                    activity.totalWatchTime = activity.timeTable[i].getTotalWatchTime();
                    activity.lastProgress = activity.timeTable[i].getLastProgress();
                    activity.lastPosition = activity.timeTable[i].getLastPosition();
                    activity.lastSyncTime = activity.timeTable[i].getLastSyncTime();
                }

                activity.cachedRecords = activity.repository.loadProfiles(activity.courseId, activity.contentKey, activity.subscriptionId, activity.classId);
                i = 0;
                long storedCount = 0L;
                long storedPlayCount = 0L;

                while (i < activity.cachedRecords.length) {
                    storedCount = activity.cachedRecords[i].getViewCount();
                    storedPlayCount = activity.cachedRecords[i].getPlayCount();
                    activity.cachedRecords[i].getChargeDate();
                    ++i;
                }

                ProgressRecord progressModel;
                ProfileEntry entity;
                // No stored record yet: insert a fresh one, otherwise bump the stored count
                if (storedCount == 0L && storedPlayCount == 0L) {
                    activity.startDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(PlayerStrings.lookupString(""), Locale.ENGLISH);
                    activity.currentDateText = formatter.format(activity.startDate);
                    entity = new ProfileEntry();
                    entity.setFormat(activity.pendingMessage);
                    entity.setSubtitle(activity.subtitle);
                    entity.setPublisher(ProgressStrings.lookupString(""));
                    entity.setDuration(activity.bufferedPosition);
                    entity.setFormat(activity.startTime);
                    entity.setIsbn(PlayerStrings.lookupString(""));
                    entity.setUrl(null);
                    entity.setLimit(activity.subscriptionId);
                    entity.setWeight(activity.watchCount);
                    entity.setPublisher(activity.classId);
                    entity.setRegion(activity.contentId);
                    entity.setSize(activity.deviceTime);
                    entity.setViewCount(1L);
                    entity.setPercent(50.0);
                    entity.setPosition(activity.sequenceId);
                    entity.setRevision(0L);
                    entity.setAuthor(activity.currentDateText);
                    entity.setSummary(activity.currentDateText);
                    entity.setTitle(activity.classId);
                    entity.setCreatedAt(1L);
                    entity.setLanguage(activity.planId);
                    entity.setTitle(datecurrent);
                    entity.setRegion(activity.contentKey);
                    entity.setNote(activity.currentDateText);
                    activity.repository.insertProfile(entity);
                } else {
                    entity = new ProfileEntry();
                    entity.setCategory(activity.courseId);
                    ++storedCount;
                    entity.setViewCount(storedCount);
                    entity.setCategory(activity.currentDateText);
                    entity.setNote(activity.classId);
                    entity.setSize(activity.deviceTime);
                    entity.setLimit(activity.subscriptionId);
                    entity.setLanguage(activity.planId);
                    entity.setTitle(datecurrent);
                    entity.setRegion(activity.contentId);
                    entity.setRegion(activity.contentKey);
                    activity.repository.updateProfile(entity);
                }

                MetricsEntry videoProgress;
                if (activity.totalWatchTime == 0L && activity.lastSyncTime == 0L) {
                    videoProgress = new MetricsEntry();
                    videoProgress.setOpenedAt(activity.subscriptionId);
                    videoProgress.setWatchCount(activity.watchCount);
                    videoProgress.setTouchedAt(activity.sequenceId);
                    videoProgress.setClassId(activity.classId);
                    videoProgress.setContentKey(activity.contentKey);
                    videoProgress.setClosedAt(1L);
                    videoProgress.setWeightRatio(50.0);
                    videoProgress.setBodyText(datecurrent);
                    activity.repository.insertMetrics(videoProgress);
                } else {
                    long nextWatchCount = activity.totalWatchTime + 1L;
                    videoProgress = new MetricsEntry();
                    videoProgress.setOpenedAt(activity.subscriptionId);
                    videoProgress.setCourseId(activity.courseId);
                    videoProgress.setTouchedAt(activity.sequenceId);
                    videoProgress.setClassId(activity.classId);
                    videoProgress.setContentKey(activity.contentKey);
                    videoProgress.setClosedAt(nextWatchCount);
                    videoProgress.setBodyText(datecurrent);
                    activity.repository.updateMetrics(videoProgress);
                }

                progressModel = new ProgressRecord();
                progressModel.setElapsed(0L);
                progressModel.setContentId(activity.contentCode);
                progressModel.setOwnerId(activity.subscriptionId);
                progressModel.setWatchCount(activity.watchCount);
                progressModel.setDeviceTime(activity.deviceTime);
                progressModel.setDate(activity.currentDateText);
                progressModel.setTimestamp(activity.currentDateText);
                progressModel.setPercent(50.0);
                progressModel.setStartOffset(0L);
                progressModel.setPlanId(activity.currentDateText);
                progressModel.setLapseCount(0L);
                progressModel.setLastTimestamp(activity.currentDateText);
                progressModel.setClassId(activity.classId);
                progressModel.setDeviceDate(activity.currentDateText);
                progressModel.setClassCode(activity.classId);
                progressModel.setAttemptCount(1L);
                progressModel.setPlanId(activity.planId);
                progressModel.setContentId(activity.contentId);
                progressModel.setContentKey(activity.contentKey);
                progressModel.setSequenceId(activity.sequenceId);
                long id = helper.saveProgressRecord(progressModel);
                activity.prefsEditor.putLong(ProgressStrings.lookupString(""), id);
                activity.prefsEditor.commit();
                if (activity.player != null && activity.player.getPlayWhenReady()) {
                    if (activity.player != null && activity.player.getPlayWhenReady()) {
                        // Restart all periodic timers while playback continues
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
            e.printStackTrace();
        }
    }
}
