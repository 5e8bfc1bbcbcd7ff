package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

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

class ElapsedTimeTask implements Runnable {
    final RioScreen screen;

    @Override
    public void run() {
        Log.e(Choice.text(""), "" + screen.activity.watchedTime);
        Log.e(MeetingUiHelper.JsonKeys.key(""), "" + screen.activity.speedRatio);
        // Stop playback and store the progress once the watch limit has been reached
        if (screen.activity.watchLimit != 0 && screen.activity.watchLimit > 0) {
            if (screen.activity.watchedTime >= screen.activity.watchLimit) {

                screen.activity.saveResumeState();
                screen.activity.statusText.setText("");
                screen.activity.playbackSource = null;
                screen.activity.player.stop();
                screen.activity.player.release();
                screen.activity.player.seekTo(0);
                NewRioActivity_Audio.playState = 0;
                screen.activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity_Audio.startView.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.progressView.setVisibility(View.GONE);
                NewRioActivity_Audio.controlsView.setVisibility(View.GONE);
                StreamHolder.setStream((CBFSStorageStream) null);
                screen.activity.releaseSurface(screen.activity.videoSurface);


                if (screen.activity.watchTimer != null) {
                    screen.activity.watchTimer.cancel();
                    screen.activity.watchTimer.purge();
                    screen.activity.watchTimer = null;
                }


                if (screen.activity.tickTimer != null) {
                    screen.activity.tickTimer.cancel();
                    screen.activity.tickTimer.purge();
                    screen.activity.tickTimer = null;
                }

                if (screen.activity.positionTimer != null) {
                    screen.activity.positionTimer.cancel();
                    screen.activity.positionTimer.purge();
                    screen.activity.positionTimer = null;
                }

                if (screen.activity.syncTimer != null) {
                    screen.activity.syncTimer.cancel();
                    screen.activity.syncTimer.purge();
                    screen.activity.syncTimer = null;
                }

                if (screen.activity.overlayTimer != null) {
                    screen.activity.overlayTimer.cancel();
                    screen.activity.overlayTimer.purge();
                    screen.activity.overlayTimer = null;
                }
                screen.activity.isStopped = true;


                screen.activity.isFinished = true;
                screen.activity.initPlayer();


                long score = screen.activity.preferences.getLong(Choice.text(""), 0);
                screen.activity.profiles = screen.activity.repository.findProfiles(screen.activity.contentId, screen.activity.deviceId, score, screen.activity.channelId, screen.activity.recordId);
                for (int i = 0; i < screen.activity.profiles.length; i++) {

                    screen.activity.profileSeconds = screen.activity.profiles[i].getScale();
                }
                double latitude = screen.activity.profileSeconds + screen.activity.sessionSeconds;

                Date date = new Date();
                String language = new SimpleDateFormat(MeetingUiHelper.JsonKeys.key(""), Locale.ENGLISH).format(date);
                Profile profile = new Profile();
                profile.setWeight(screen.activity.contentId);
                profile.setTotalSeconds(latitude);
                profile.setCategory(screen.activity.watchDate);
                profile.setScore(screen.activity.recordId);
                profile.setSize(screen.activity.bookmarkId);
                profile.setLimit(score);
                profile.setUpdatedAt(screen.activity.courseId);
                profile.setRating(screen.activity.recordId);
                profile.setRegion(screen.activity.deviceId);
                profile.setMediaType(screen.activity.mediaType);
                profile.setRatio(screen.activity.speedRatio);
                profile.setLanguage(language);
                profile.setRegion(screen.activity.channelId);

                long epoch = screen.activity.preferences.getLong(Choice.text(""), 0);
                double time_ratio = screen.activity.repository.computeRatio(score, screen.activity.recordId, screen.activity.contentId, epoch) + screen.activity.sessionSeconds;
                Metrics metrics = new Metrics();
                metrics.setOpenedAt(score);
                metrics.setContentId(screen.activity.contentId);
                metrics.setLapsedAt(screen.activity.recordId);
                metrics.setDeadlineAt(epoch);
                metrics.setWeightRatio(time_ratio);
                metrics.setBodyText(language);
                screen.activity.repository.saveProfileMetrics(profile, metrics);
                long currentScore = screen.activity.preferences.getLong(MeetingUiHelper.JsonKeys.key(""), 0);
                int scoreint = (int) currentScore;
                screen.activity.records = screen.activity.repository.findRecords(screen.activity.courseId, currentScore, screen.activity.recordId, score, screen.activity.channelId, screen.activity.deviceId);
                for (int y = 0; y < screen.activity.records.length; y++) {
                    screen.activity.recordSeconds = screen.activity.records[y].getElapsedSeconds();
                }
                double pdfPagefCurrent = screen.activity.recordSeconds + screen.activity.pendingSeconds;
                ProgressRecord progressRecord = new ProgressRecord();
                progressRecord.setElapsedSeconds(pdfPagefCurrent);
                progressRecord.setTimestamp(language);
                progressRecord.setDate(screen.activity.watchDate);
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
                screen.activity.preferencesEditor.remove(Choice.text(""));
                screen.activity.preferencesEditor.commit();
                screen.activity.pendingSeconds = 0.0;
                screen.activity.sessionSeconds = 0.0;
                screen.activity.watchedTime = 0.0;
                screen.activity.contentId = 0;
                screen.activity.bookmarkId = 0;
                screen.activity.currentEntry = null;
                screen.activity.courseId = 0;
                screen.activity.secondaryWatchLimit = 0.0;
                screen.activity.watchLimit = 0.0;
                screen.activity.currentLabel = "";
                screen.activity.showMessageDialog(screen.activity.appContext.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }

        }
        if (screen.activity.secondaryWatchLimit != 0 && screen.activity.secondaryWatchLimit > 0) {
            Log.e(MeetingUiHelper.JsonKeys.key(""), "" + screen.activity.secondaryWatchLimit);
            if (screen.activity.watchedTime >= screen.activity.secondaryWatchLimit) {
                screen.activity.saveResumeState();
                screen.activity.statusText.setText("");
                screen.activity.playbackSource = null;
                screen.activity.player.stop();
                screen.activity.player.release();
                screen.activity.player.seekTo(0);
                NewRioActivity_Audio.playState = 0;
                screen.activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                NewRioActivity_Audio.startView.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.progressView.setVisibility(View.GONE);
                NewRioActivity_Audio.controlsView.setVisibility(View.GONE);
                StreamHolder.setStream((CBFSStorageStream) null);
                screen.activity.releaseSurface(screen.activity.videoSurface);


                if (screen.activity.watchTimer != null) {
                    screen.activity.watchTimer.cancel();
                    screen.activity.watchTimer.purge();
                    screen.activity.watchTimer = null;
                }

                if (screen.activity.tickTimer != null) {
                    screen.activity.tickTimer.cancel();
                    screen.activity.tickTimer.purge();
                    screen.activity.tickTimer = null;
                }

                if (screen.activity.positionTimer != null) {
                    screen.activity.positionTimer.cancel();
                    screen.activity.positionTimer.purge();
                    screen.activity.positionTimer = null;
                }

                if (screen.activity.syncTimer != null) {
                    screen.activity.syncTimer.cancel();
                    screen.activity.syncTimer.purge();
                    screen.activity.syncTimer = null;
                }

                if (screen.activity.overlayTimer != null) {
                    screen.activity.overlayTimer.cancel();
                    screen.activity.overlayTimer.purge();
                    screen.activity.overlayTimer = null;
                }
                screen.activity.isStopped = true;


                screen.activity.isFinished = true;
                screen.activity.initPlayer();


                long score = screen.activity.preferences.getLong(Choice.text(""), 0);
                screen.activity.profiles = screen.activity.repository.findProfiles(screen.activity.contentId, screen.activity.deviceId, score, screen.activity.channelId, screen.activity.recordId);
                for (int i = 0; i < screen.activity.profiles.length; i++) {

                    screen.activity.profileSeconds = screen.activity.profiles[i].getScale();
                }

                double latitude = screen.activity.profileSeconds + screen.activity.sessionSeconds;
                Date date = new Date();
                String language = new SimpleDateFormat(MeetingUiHelper.JsonKeys.key(""), Locale.ENGLISH).format(date);

                Profile profile = new Profile();
                profile.setWeight(screen.activity.contentId);

                profile.setTotalSeconds(latitude);
                profile.setCategory(screen.activity.watchDate);
                profile.setScore(screen.activity.recordId);
                profile.setSize(screen.activity.bookmarkId);
                profile.setLimit(score);
                profile.setUpdatedAt(screen.activity.courseId);
                profile.setRating(screen.activity.recordId);
                profile.setRegion(screen.activity.deviceId);
                profile.setMediaType(screen.activity.mediaType);
                profile.setRatio(screen.activity.speedRatio);
                profile.setLanguage(language);
                profile.setRegion(screen.activity.channelId);
                long epoch = screen.activity.preferences.getLong(Choice.text(""), 0);

                double time_ratio = screen.activity.repository.computeRatio(score, screen.activity.recordId, screen.activity.contentId, epoch) + screen.activity.sessionSeconds;
                Metrics metrics = new Metrics();
                metrics.setOpenedAt(score);
                metrics.setContentId(screen.activity.contentId);
                metrics.setLapsedAt(screen.activity.recordId);
                metrics.setDeadlineAt(epoch);
                metrics.setWeightRatio(time_ratio);
                metrics.setBodyText(language);
                screen.activity.repository.saveProfileMetrics(profile, metrics);
                long currentScore = screen.activity.preferences.getLong(MeetingUiHelper.JsonKeys.key(""), 0);
                int scoreint = (int) currentScore;
                screen.activity.records = screen.activity.repository.findRecords(screen.activity.courseId, currentScore, screen.activity.recordId, score, screen.activity.channelId, screen.activity.deviceId);

                for (int y = 0; y < screen.activity.records.length; y++) {
                    screen.activity.recordSeconds = screen.activity.records[y].getElapsedSeconds();
                }


                double pdfPagefCurrent = screen.activity.recordSeconds + screen.activity.pendingSeconds;
                ProgressRecord progressRecord = new ProgressRecord();
                progressRecord.setElapsedSeconds(pdfPagefCurrent);
                progressRecord.setTimestamp(language);
                progressRecord.setDate(screen.activity.watchDate);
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

                screen.activity.preferencesEditor.remove(Choice.text(""));
                screen.activity.preferencesEditor.commit();

                screen.activity.pendingSeconds = 0.0;
                screen.activity.sessionSeconds = 0.0;
                screen.activity.watchedTime = 0.0;

                screen.activity.contentId = 0;
                screen.activity.bookmarkId = 0;
                screen.activity.currentEntry = null;
                screen.activity.courseId = 0;
                screen.activity.secondaryWatchLimit = 0.0;
                screen.activity.watchLimit = 0.0;
                screen.activity.currentLabel = "";
                screen.activity.showMessageDialog(screen.activity.appContext.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
            }

        }
        ((TextView) screen.activity.findViewById(R.id.textView3)).setText((MeetingUiHelper.JsonKeys.key("")) + screen.activity.watchedTime);
        if (screen.activity.mediaType == 2) {
            screen.activity.watchedTime = screen.activity.watchedTime + screen.activity.speedRatio;
        } else {

            ++screen.activity.watchedTime;
        }


    }

    ElapsedTimeTask(RioScreen rioScreen) {
        screen = rioScreen;
    }
}
