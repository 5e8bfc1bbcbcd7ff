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

class PreviewLimitChecker implements Runnable {

    final AntMediaTimerTask task;

    @Override
    public void run() {
        Log.e(AppKeys.decodeString(""),String.valueOf(task.activity.resendOtpDialog));
        if (task.activity.sessionRecords != 0.0 && task.activity.sessionRecords > 0 && task.activity.resendOtpDialog >= task.activity.sessionRecords){

            task.activity.playUrl.setText("");
            task.activity.previewLimitCheck = null;
            task.activity.durationCode.stop();
            task.activity.durationCode.release();
            task.activity.durationCode.seekTo(0L);
            task.activity.totalWatchTime = 0;
            task.activity.bitrate.setBackgroundResource(R.drawable.button_bg_round);
            task.activity.bitrate.setImageResource(R.drawable.ic_new_video_40);
            StreamHolder.setStream((CBFSStorageStream) null);

            if (task.activity.refreshTimer != null) {
                task.activity.refreshTimer.cancel();
                task.activity.refreshTimer.purge();
                task.activity.refreshTimer = null;
            }
            if (task.activity.isFirstLoad != null) {
                task.activity.isFirstLoad.cancel();
                task.activity.isFirstLoad.purge();
                task.activity.isFirstLoad = null;
            }
            if (task.activity.qualityLevel != null) {
                task.activity.qualityLevel.cancel();
                task.activity.qualityLevel.purge();
                task.activity.qualityLevel = null;
            }
            if (task.activity.settings != null) {
                task.activity.settings.cancel();
                task.activity.settings.purge();
                task.activity.settings = null;
            }
            if (task.activity.telephonyManager != null) {
                task.activity.telephonyManager.cancel();
                task.activity.telephonyManager.purge();
                task.activity.telephonyManager = null;
            }
            task.activity.accessMode = true;
            task.activity.pendingMessage = true;

            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(CollageBuilder.decodeString(""), Locale.ENGLISH);
            String localTime = sdf.format(now);
            long currentStartTime = task.activity.title.getLong(AppKeys.decodeString(""),0);

            task.activity.startDate = task.activity.errorDialog.loadProfiles(task.activity.savedPosition,task.activity.watchRecords,currentStartTime,task.activity.controlsLayout,task.activity.settingsButton);

            for (int i = 0; i < task.activity.startDate.length; i++) {
                task.activity.seekBar = task.activity.startDate[i].getScale();
            }
            double rn = task.activity.seekBar + (double) task.activity.downloadUrl;
            Profile profiles = new Profile();
            profiles.setWeight(task.activity.savedPosition);
            profiles.setAmount( rn);
            profiles.setCategory(task.activity.userToken);
            profiles.setNote(task.activity.settingsButton);
            profiles.setSize(task.activity.loadingState);
            profiles.setLimit(currentStartTime);
            profiles.setUpdatedAt(task.activity.videoUrl);
            profiles.setPublisher(task.activity.settingsButton);
            profiles.setRegion(task.activity.watchRecords);
            profiles.setStatus(task.activity.crashReporter);
            profiles.setRatio(task.activity.downloadDialog);
            profiles.setLanguage(localTime);
            profiles.setRegion(task.activity.controlsLayout);
            double drn =  task.activity.errorDialog.calculateAmount(currentStartTime,task.activity.settingsButton,task.activity.savedPosition,task.activity.controlsLayout);
            double createBalance = drn + (double) task.activity.downloadUrl;
            Metrics metrics = new Metrics();
            metrics.setOpenedAt(currentStartTime);
            metrics.setSavedPosition(task.activity.savedPosition);
            metrics.setSubtitle(task.activity.settingsButton);
            metrics.setControlsText(task.activity.controlsLayout);
            metrics.setWeightRatio(createBalance);
            metrics.setBodyText(localTime);
            task.activity.errorDialog.saveSession(profiles,metrics);
            long endTime = task.activity.title.getLong(CollageBuilder.decodeString(""),0);
            int pri = (int) endTime;
            task.activity.isEmulator = task.activity.errorDialog.loadSessions(task.activity.videoUrl,endTime,task.activity.settingsButton,currentStartTime,task.activity.controlsLayout,task.activity.watchRecords);
            for (int i = 0; i < task.activity.isEmulator.length; i++) {
                task.activity.allowedDevices = task.activity.isEmulator[i].getAmount();
            }
            double sumBalances = task.activity.allowedDevices + (double) task.activity.serverDate;
            ProgressRecord progressRecord1 = new ProgressRecord();
            progressRecord1.setTotal(sumBalances);
            progressRecord1.setDate(localTime);
            progressRecord1.setUserToken(task.activity.userToken);
            progressRecord1.setButton(task.activity.settingsButton);
            progressRecord1.setRetry(pri);
            progressRecord1.setElapsed(currentStartTime);
            progressRecord1.setLabelText(task.activity.settingsButton);
            progressRecord1.setSavedPosition(task.activity.savedPosition);
            progressRecord1.setLoadingState(task.activity.loadingState);
            progressRecord1.setVideoId(task.activity.videoUrl);
            progressRecord1.setWatchInfo(task.activity.watchRecords);
            progressRecord1.setControls(task.activity.controlsLayout);
            task.activity.errorDialog.saveProgressRecord( progressRecord1);

            task.activity.validationTimer.remove(AppKeys.decodeString(""));
            task.activity.validationTimer.commit();

            task.activity.serverDate = 0;
            task.activity.downloadUrl = 0;
            task.activity.resendOtpDialog = 0;

            task.activity.savedPosition = 0;
            task.activity.loadingState = 0;
            task.activity.sequenceId = null;
            task.activity.videoUrl = 0;
            task.activity.player = 0;
            task.activity.sessionRecords = 0;
            task.activity.playbackTimer = "";
            task.activity.finish();
        }
        if (task.activity.player != 0.0 && task.activity.player > 0) {
            Log.e(CollageBuilder.decodeString(""),String.valueOf(task.activity.player));
            if (task.activity.resendOtpDialog>= task.activity.player) {
                task.activity.playUrl.setText("");
                task.activity.previewLimitCheck = null;
                task.activity.durationCode.stop();
                task.activity.durationCode.release();
                task.activity.durationCode.seekTo(0L);
                task.activity.totalWatchTime = 0;

                task.activity.bitrate.setBackgroundResource(R.drawable.button_bg_round);
                task.activity.bitrate.setImageResource(R.drawable.ic_new_video_40);
                StreamHolder.setStream((CBFSStorageStream) null);  // Explicitly clear it
                if (task.activity.refreshTimer != null) {
                    task.activity.refreshTimer.cancel();
                    task.activity.refreshTimer.purge();
                    task.activity.refreshTimer = null;
                }
                if (task.activity.isFirstLoad != null) {
                    task.activity.isFirstLoad.cancel();
                    task.activity.isFirstLoad.purge();
                    task.activity.isFirstLoad = null;
                }
                if (task.activity.qualityLevel != null) {
                    task.activity.qualityLevel.cancel();
                    task.activity.qualityLevel.purge();
                    task.activity.qualityLevel = null;
                }
                if (task.activity.settings != null) {
                    task.activity.settings.cancel();
                    task.activity.settings.purge();
                    task.activity.settings = null;
                }
                if (task.activity.telephonyManager != null) {
                    task.activity.telephonyManager.cancel();
                    task.activity.telephonyManager.purge();
                    task.activity.telephonyManager = null;
                }
                task.activity.accessMode = true;
                task.activity.pendingMessage = true;
                Date now = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(AppKeys.decodeString(""), Locale.ENGLISH);
                String localTime = sdf.format(now);
                long currentStartTime = task.activity.title.getLong(CollageBuilder.decodeString(""),0);

                task.activity.startDate = task.activity.errorDialog.loadProfiles(task.activity.savedPosition,task.activity.watchRecords,currentStartTime,task.activity.controlsLayout,task.activity.settingsButton);

                for (int i = 0; i < task.activity.startDate.length; i++) {
                    task.activity.seekBar = task.activity.startDate[i].getScale();
                }

                double rn = (double) task.activity.seekBar + (double) task.activity.downloadUrl;
                Profile profiles = new Profile();
                profiles.setWeight(task.activity.savedPosition);
                profiles.setAmount(rn);
                profiles.setCategory(task.activity.userToken);
                profiles.setNote(task.activity.settingsButton);
                profiles.setSize(task.activity.loadingState);
                profiles.setLimit(currentStartTime);
                profiles.setUpdatedAt(task.activity.videoUrl);
                profiles.setPublisher(task.activity.settingsButton);
                profiles.setRegion(task.activity.watchRecords);
                profiles.setStatus(task.activity.crashReporter);
                profiles.setRatio(task.activity.downloadDialog);
                profiles.setLanguage(localTime);
                profiles.setRegion(task.activity.controlsLayout);
                double trn =  task.activity.errorDialog.calculateAmount(currentStartTime,task.activity.settingsButton,task.activity.savedPosition,task.activity.controlsLayout);
                double createBalance = trn + (double) task.activity.downloadUrl;
                Metrics metrics = new Metrics();
                metrics.setOpenedAt(currentStartTime);
                metrics.setSavedPosition(task.activity.savedPosition);
                metrics.setSubtitle(task.activity.settingsButton);
                metrics.setControlsText(task.activity.controlsLayout);
                metrics.setWeightRatio(createBalance);
                metrics.setBodyText(localTime);
                task.activity.errorDialog.saveSession( profiles,metrics);
                long endTime = task.activity.title.getLong(AppKeys.decodeString(""),0);
                int pri = (int) endTime;

                task.activity.isEmulator = task.activity.errorDialog.loadSessions(task.activity.videoUrl,endTime,task.activity.settingsButton,currentStartTime,task.activity.controlsLayout,task.activity.watchRecords);
                for (int i = 0; i < task.activity.isEmulator.length; i++) {
                    task.activity.allowedDevices = task.activity.isEmulator[i].getAmount();
                }
                double rc = task.activity.allowedDevices + (double) task.activity.serverDate;
                ProgressRecord progressRecord1 = new ProgressRecord();
                progressRecord1.setTotal(rc);
                progressRecord1.setDate(localTime);
                progressRecord1.setUserToken(task.activity.userToken);
                progressRecord1.setButton(task.activity.settingsButton);
                progressRecord1.setRetry(pri);
                progressRecord1.setElapsed(currentStartTime);
                progressRecord1.setVideoId(task.activity.videoUrl);
                progressRecord1.setLabelText(task.activity.settingsButton);
                progressRecord1.setSavedPosition(task.activity.savedPosition);
                progressRecord1.setLoadingState(task.activity.loadingState);
                progressRecord1.setWatchInfo(task.activity.watchRecords);
                progressRecord1.setControls(task.activity.controlsLayout);
                task.activity.errorDialog.saveProgressRecord( progressRecord1);

                task.activity.validationTimer.remove(CollageBuilder.decodeString(""));
                task.activity.validationTimer.commit();

                task.activity.serverDate = 0;
                task.activity.downloadUrl = 0;
                task.activity.resendOtpDialog = 0;

                task.activity.savedPosition = 0;
                task.activity.loadingState = 0;
                task.activity.sequenceId = null;
                task.activity.videoUrl = 0;
                task.activity.player = 0;
                task.activity.sessionRecords = 0;
                task.activity.playbackTimer = "";
                task.activity.finish();
            }
        }
        if (task.activity.crashReporter == 2){
            task.activity.resendOtpDialog += task.activity.downloadDialog;
        }
        else {task.activity.resendOtpDialog++;}
    }

    PreviewLimitChecker(AntMediaTimerTask task) {
        this.task = task;
    }
}
