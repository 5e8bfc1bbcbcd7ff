package com.weldelio.antargyan.VOD;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.Models.WatchProgress;
import com.weldelio.antargyan.Models.WatchSession;
import com.weldelio.antargyan.Models.WatchSummary;
import com.weldelio.antargyan.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackResetTask implements Runnable {
    final UiUpdateTimerTask2 owner;

    @Override
    public void run() {
        String string = com.weldelio.antargyan.Network.Constants.lookup("");
        Log.e(string, "" + this.owner.activity.watchRecords);
        if (owner.activity.cachedStartDate != 0 && owner.activity.cachedStartDate > 0 && owner.activity.watchRecords >= owner.activity.cachedStartDate) {

            final AntMediaLiveVideoPlayerActivity activity2 = owner.activity;
            activity2.statusText.setText("");
            owner.activity.remoteResponse = null;

            owner.activity.remainingValue.stop();
            owner.activity.remainingValue.release();
            owner.activity.pendingStream = null;


            owner.activity.remainingValue.seekTo(0);
            owner.activity.lastUpdated = 0;
            owner.activity.startTimeText.setImageResource(R.drawable.ic_new_video_40);

            com.weldelio.antargyan.crypto.StreamHolder.setStream((CBFSStorageStream) null);

            if(owner.activity.accessFlag != null){
                owner.activity.accessFlag.cancel();
                owner.activity.accessFlag.purge();
                owner.activity.accessFlag = null;
            }
            if(owner.activity.mainHandler != null){
                owner.activity.mainHandler.cancel();
                owner.activity.mainHandler.purge();
                owner.activity. mainHandler = null;
            }
            if(owner.activity.mediaUrl != null){
                owner.activity. mediaUrl.cancel();
                owner.activity. mediaUrl.purge();
                owner.activity. mediaUrl = null;
            }
            if(owner.activity.prefsEditor != null){
                owner.activity. prefsEditor.cancel();
                owner.activity. prefsEditor.purge();
                owner.activity. prefsEditor = null;
            }
            if(owner.activity.currentDate != null){
                owner.activity.currentDate.cancel();
                owner.activity.currentDate.purge();
                owner.activity.currentDate = null;
            }
            activity2.finished = true;
            activity2.progressTimer = true;


            Date dt = new Date();

            String pattern = com.weldelio.antargyan.crypto.StreamHolder.lookup("");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                    Locale.ENGLISH);
            String accessedDt = sdf.format(dt);
            String string3 = accessedDt;


            owner.activity.sessionKey = owner.activity.store.loadProfiles(owner.activity.weightValue, owner.activity.resumePosition, owner.activity.deviceDate, owner.activity.languageCode, owner.activity.uiHandler);

            for (int nowRealValue = 0; nowRealValue < owner.activity.sessionKey.length; nowRealValue++) {
                owner.activity.savedTimestamp = owner.activity.sessionKey[nowRealValue].getScale();
            }

            double sessionUpdate = owner.activity.savedTimestamp + owner.activity.watchedDuration;
            WatchSession w = new WatchSession();

            w.setSeconds(owner.activity.weightValue);
            w.setAmount(sessionUpdate);
            w.setSource(owner.activity.validationDialog);

            w.setHandler(owner.activity.uiHandler);
            w.setCreatedAt(owner.activity.sizeValue);
            w.setUpdatedAt(owner.activity.deviceDate);
            w.setCount(owner.activity.maxViews);

            w.setHandlerRef(owner.activity.uiHandler);
            w.setLabel(owner.activity.resumePosition);
            w.setMode(owner.activity.dataRecords);
            w.setStep(owner.activity.pausePosition);
            w.setDate(string3);
            w.setCode(owner.activity.languageCode);
            double updateGlobal = owner.activity.store.sumDuration(owner.activity.deviceDate, owner.activity.uiHandler, owner.activity.weightValue, owner.activity.languageCode);
            updateGlobal = updateGlobal + owner.activity.watchedDuration;
            WatchSummary gvs = new WatchSummary();
            gvs.setUpdatedAt(owner.activity.deviceDate);
            gvs.setAccountId(owner.activity.weightValue);
            gvs.setHandler(owner.activity.uiHandler);
            gvs.setLocale(owner.activity.languageCode);
            gvs.setTotal(updateGlobal);
            gvs.setDate(string3);
            owner.activity.store.saveRecords(w, gvs);


            long totalTime = owner.activity.playHandler.getLong(com.weldelio.antargyan.Network.Constants.lookup(""), 0);
            int totalMinutes = (int) totalTime;

            owner.activity.streamUrl = owner.activity.store.loadProgress(owner.activity.watchRecords, totalTime, owner.activity.uiHandler, owner.activity.deviceDate, owner.activity.languageCode, owner.activity.resumePosition);

            for (int s = 0; s < owner.activity.streamUrl.length; s++) {
                owner.activity.lastValue = owner.activity.streamUrl[s].getTotal();
            }
            double totalDuration = owner.activity.lastValue + owner.activity.viewCount;

            WatchProgress t = new WatchProgress();
            t.setTotal(totalDuration);
            t.setDate(string3);

            t.setSource(owner.activity.validationDialog);


            t.setHandler(owner.activity.uiHandler);
            t.setIndex(totalMinutes);
            t.setUpdatedAt(owner.activity.deviceDate);
            t.setHandlerRef(owner.activity.uiHandler);
            t.setSeconds(owner.activity.weightValue);
            t.setCreatedAt(owner.activity.sizeValue);
            t.setCount(owner.activity.maxViews);
            t.setLabel(owner.activity.resumePosition);
            t.setCode(owner.activity.languageCode);
            owner.activity.store.saveProgress(t);
            owner.activity.loadingDialog.remove(com.weldelio.antargyan.crypto.StreamHolder.lookup(""));
            owner.activity.loadingDialog.commit();
            owner.activity.viewCount = 0.0;
            owner.activity.watchedDuration = 0.0;
            owner.activity.watchRecords = 0;
            owner.activity.weightValue = 0;
            owner.activity.sizeValue = 0;
            owner.activity.pendingUrl = null;
            owner.activity.maxViews = 0;
            owner.activity.stopButton = 0.0;
            owner.activity.cachedStartDate = 0.0;
            owner.activity.accountLevel = "";
            if (owner.activity.filePath != null) {
                File fdelete = new File(owner.activity. filePath);
                if (fdelete.exists()) {
                    fdelete.delete();
                }
            }
            activity2.showToast(activity2.elapsedTime.getString(R.string.AntVP_Activity_Info_Btn));
        }

        if (owner.activity.stopButton != 0 && owner.activity.stopButton > 0) {
            Log.e(com.weldelio.antargyan.Network.Constants.lookup(""), owner.activity.stopButton + "");

            if (owner.activity.watchRecords >= owner.activity.stopButton) {

                final AntMediaLiveVideoPlayerActivity activity2 = owner.activity;
                activity2.statusText.setText("");
                owner.activity.remoteResponse = null;

                owner.activity.remainingValue.stop();
                owner.activity.remainingValue.release();
                owner.activity.pendingStream = null;


                owner.activity.remainingValue.seekTo(0);
                owner.activity.lastUpdated = 0;
                owner.activity.startTimeText.setImageResource(R.drawable.ic_new_video_40);

                com.weldelio.antargyan.crypto.StreamHolder.setStream((CBFSStorageStream) null);

                if(owner.activity.accessFlag != null){
                    owner.activity.accessFlag.cancel();
                    owner.activity.accessFlag.purge();
                    owner.activity.accessFlag = null;
                }
                if(owner.activity.mainHandler != null){
                    owner.activity.mainHandler.cancel();
                    owner.activity.mainHandler.purge();
                    owner.activity. mainHandler = null;
                }
                if(owner.activity.mediaUrl != null){
                    owner.activity. mediaUrl.cancel();
                    owner.activity. mediaUrl.purge();
                    owner.activity. mediaUrl = null;
                }
                if(owner.activity.prefsEditor != null){
                    owner.activity. prefsEditor.cancel();
                    owner.activity. prefsEditor.purge();
                    owner.activity. prefsEditor = null;
                }
                if(owner.activity.currentDate != null){
                    owner.activity.currentDate.cancel();
                    owner.activity.currentDate.purge();
                    owner.activity.currentDate = null;
                }
                activity2.finished = true;
                activity2.progressTimer = true;


                Date dt = new Date();

                String pattern = com.weldelio.antargyan.crypto.StreamHolder.lookup("");
                SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                        Locale.ENGLISH);
                String accessedDt = sdf.format(dt);
                String string3 = accessedDt;


                owner.activity.sessionKey = owner.activity.store.loadProfiles(owner.activity.weightValue, owner.activity.resumePosition, owner.activity.deviceDate, owner.activity.languageCode, owner.activity.uiHandler);

                for (int nowRealValue = 0; nowRealValue < owner.activity.sessionKey.length; nowRealValue++) {
                    owner.activity.savedTimestamp = owner.activity.sessionKey[nowRealValue].getScale();
                }

                double sessionUpdate = owner.activity.savedTimestamp + owner.activity.watchedDuration;
                WatchSession w = new WatchSession();

                w.setSeconds(owner.activity.weightValue);
                w.setAmount(sessionUpdate);
                w.setSource(owner.activity.validationDialog);

                w.setHandler(owner.activity.uiHandler);
                w.setCreatedAt(owner.activity.sizeValue);
                w.setUpdatedAt(owner.activity.deviceDate);
                w.setCount(owner.activity.maxViews);

                w.setHandlerRef(owner.activity.uiHandler);
                w.setLabel(owner.activity.resumePosition);
                w.setMode(owner.activity.dataRecords);
                w.setStep(owner.activity.pausePosition);
                w.setDate(string3);
                w.setCode(owner.activity.languageCode);
                double updateGlobal = owner.activity.store.sumDuration(owner.activity.deviceDate, owner.activity.uiHandler, owner.activity.weightValue, owner.activity.languageCode);
                updateGlobal = updateGlobal + owner.activity.watchedDuration;
                WatchSummary gvs = new WatchSummary();
                gvs.setUpdatedAt(owner.activity.deviceDate);
                gvs.setAccountId(owner.activity.weightValue);
                gvs.setHandler(owner.activity.uiHandler);
                gvs.setLocale(owner.activity.languageCode);
                gvs.setTotal(updateGlobal);
                gvs.setDate(string3);
                owner.activity.store.saveRecords(w, gvs);


                long totalTime = owner.activity.playHandler.getLong(com.weldelio.antargyan.Network.Constants.lookup(""), 0);
                int totalMinutes = (int) totalTime;
                owner.activity.streamUrl = owner.activity.store.loadProgress(owner.activity.watchRecords, totalTime, owner.activity.uiHandler, owner.activity.deviceDate, owner.activity.languageCode, owner.activity.resumePosition);

                for (int s = 0; s < owner.activity.streamUrl.length; s++) {
                    owner.activity.lastValue = owner.activity.streamUrl[s].getTotal();
                }
                double totalDuration = owner.activity.lastValue + owner.activity.viewCount;

                WatchProgress t = new WatchProgress();
                t.setTotal(totalDuration);
                t.setDate(owner.activity.validationDialog);

                t.setSource(owner.activity.validationDialog);


                t.setHandler(owner.activity.uiHandler);
                t.setIndex(totalMinutes);
                t.setUpdatedAt(owner.activity.deviceDate);
                t.setCount(owner.activity.maxViews);
                t.setHandlerRef(owner.activity.uiHandler);
                t.setSeconds(owner.activity.weightValue);
                t.setCreatedAt(owner.activity.sizeValue);
                t.setLabel(owner.activity.resumePosition);
                t.setCode(owner.activity.languageCode);
                owner.activity.store.saveProgress(t);
                owner.activity.loadingDialog.remove(com.weldelio.antargyan.crypto.StreamHolder.lookup(""));
                owner.activity.loadingDialog.commit();
                owner.activity.viewCount = 0.0;
                owner.activity.watchedDuration = 0.0;
                owner.activity.watchRecords = 0;
                owner.activity.weightValue = 0;
                owner.activity.sizeValue = 0;
                owner.activity.pendingUrl = null;
                owner.activity.maxViews = 0;
                owner.activity.stopButton = 0.0;
                owner.activity.cachedStartDate = 0.0;
                owner.activity.accountLevel = "";
                if (owner.activity.filePath != null) {
                    File fdelete = new File(owner.activity. filePath);
                    if (fdelete.exists()) {
                        fdelete.delete();
                    }
                }
                activity2.showToast(activity2.elapsedTime.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }


        if (owner.activity.dataRecords == 2) {
            owner.activity.watchRecords = owner.activity.watchRecords + owner.activity.pausePosition;

        } else {
            owner.activity.watchRecords = owner.activity.watchRecords + 1.0;
        }

    }

    PlaybackResetTask(UiUpdateTimerTask2 timerTask) {
        this.owner = timerTask;
    }
}
