/*
 * Runs one pass of a watch-limit check for the player activity reached through the owning timer
 * task. It compares the pendingViews counter with two limits, remainingWatch and remainingSeconds.
 * When a limit is reached it stops and releases the player, cancels its timers, saves the pending
 * watch and session totals through the repository, clears the pending counters and limits, deletes
 * any downloaded file and shows a toast. Whether or not a limit was hit, it then advances
 * pendingViews. State is kept in the activity's fields.
 */
package com.weldelio.antargyan.VOD;

import android.util.Log;

import com.weldelio.antargyan.Models.WatchProgress;
import com.weldelio.antargyan.Models.WatchSession;
import com.weldelio.antargyan.Models.WatchSummary;
import com.weldelio.antargyan.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds only the timer task that created it; every field that run reads or writes is reached
 * through owner.activity.
 */
class PlaybackResetTask implements Runnable {
    final UiUpdateTimerTask2 owner;

    @Override
    public void run() {
        // The log tag comes from a constant lookup; the logged value is the current pendingViews
        // count, before this pass adds to it.
        String string = com.weldelio.antargyan.Network.Constants.lookup("");
        Log.e(string, "" + this.owner.activity.pendingViews);
        // First limit: with remainingWatch at 300 and pendingViews at 300 or more, the block below
        // stops playback and saves. A remainingWatch of 0 or below disables this check, since both
        // comparisons against zero must pass.
        if (owner.activity.remainingWatch != 0 && owner.activity.remainingWatch > 0 && owner.activity.pendingViews >= owner.activity.remainingWatch) {

            // activity2 is a shorter alias for owner.activity, used for the message text, the stop
            // flags and the final toast.
            final LiveVideoPlayerActivity activity2 = owner.activity;
            activity2.messageText.setText("");
            owner.activity.vaultStream = null;

            // The player is stopped and released and the track selector reference cleared, ending
            // playback before any record is saved.
            owner.activity.player.stop();
            owner.activity.player.release();
            owner.activity.trackSelector = null;


            owner.activity.player.seekTo(0);
            // loadingState 0 and the play icon return the controls to their idle look.
            owner.activity.loadingState = 0;
            owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

            // Clears the stream held in the shared StreamHolder as well as the activity's own
            // vaultStream reference, so neither keeps the previous stream.
            com.weldelio.antargyan.crypto.StreamHolder.setStream(null);

            // Each of the five timers is cancelled, purged of its cancelled tasks and set to null;
            // the null checks let this run even when a timer was never started or was already
            // cleared.
            if(owner.activity.watchTimer != null){
                owner.activity.watchTimer.cancel();
                owner.activity.watchTimer.purge();
                owner.activity.watchTimer = null;
            }
            if(owner.activity.secondTimer != null){
                owner.activity.secondTimer.cancel();
                owner.activity.secondTimer.purge();
                owner.activity.secondTimer = null;
            }
            if(owner.activity.viewCounterTimer != null){
                owner.activity.viewCounterTimer.cancel();
                owner.activity.viewCounterTimer.purge();
                owner.activity.viewCounterTimer = null;
            }
            if(owner.activity.heartbeatTimer != null){
                owner.activity.heartbeatTimer.cancel();
                owner.activity.heartbeatTimer.purge();
                owner.activity.heartbeatTimer = null;
            }
            if(owner.activity.statusPollTimer != null){
                owner.activity.statusPollTimer.cancel();
                owner.activity.statusPollTimer.purge();
                owner.activity.statusPollTimer = null;
            }
            // isStopped and isFirstLoad mark the activity as stopped and ready for a first load
            // again.
            activity2.isStopped = true;
            activity2.isFirstLoad = true;


            // One timestamp string, formatted in the English locale with a pattern from
            // StreamHolder, is stamped on all three saved records.
            Date dt = new Date();

            String pattern = com.weldelio.antargyan.crypto.StreamHolder.lookup("");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                    Locale.ENGLISH);
            String accessedDt = sdf.format(dt);
            String string3 = accessedDt;


            // Loads the stored watch records matching course, resume position, content, language
            // and class. After the loop storedWatchTime holds the scale of the last record, and
            // with an empty array it keeps whatever value it had before.
            owner.activity.watchRecords = owner.activity.repository.loadProfiles(owner.activity.courseId, owner.activity.resumePosition, owner.activity.contentId, owner.activity.languageCode, owner.activity.classId);

            for (int nowRealValue = 0; nowRealValue < owner.activity.watchRecords.length; nowRealValue++) {
                owner.activity.storedWatchTime = owner.activity.watchRecords[nowRealValue].getScale();
            }

            // The new session amount is the stored time plus the unsaved time; for example 120.0
            // stored plus 30.0 pending gives 150.0.
            double sessionUpdate = owner.activity.storedWatchTime + owner.activity.pendingWatchTime;
            WatchSession w = new WatchSession();

            w.setSeconds(owner.activity.courseId);
            w.setAmount(sessionUpdate);
            w.setSource(owner.activity.sessionDateText);

            w.setHandler(owner.activity.classId);
            w.setCreatedAt(owner.activity.currentSectionId);
            w.setUpdatedAt(owner.activity.contentId);
            w.setCount(owner.activity.maxViews);

            w.setHandlerRef(owner.activity.classId);
            w.setLabel(owner.activity.resumePosition);
            w.setMode(owner.activity.tierLevel);
            w.setStep(owner.activity.playbackSpeed);
            w.setDate(string3);
            w.setCode(owner.activity.languageCode);
            // The summary total is computed separately: the repository's summed duration for this
            // content, class, course and language, plus the same pendingWatchTime, e.g. 900.0
            // summed plus 30.0 gives 930.0.
            double updateGlobal = owner.activity.repository.sumDuration(owner.activity.contentId, owner.activity.classId, owner.activity.courseId, owner.activity.languageCode);
            updateGlobal = updateGlobal + owner.activity.pendingWatchTime;
            WatchSummary gvs = new WatchSummary();
            gvs.setUpdatedAt(owner.activity.contentId);
            gvs.setAccountId(owner.activity.courseId);
            gvs.setHandler(owner.activity.classId);
            gvs.setLocale(owner.activity.languageCode);
            gvs.setTotal(updateGlobal);
            gvs.setDate(string3);
            // The session and the summary are saved together in one repository call.
            owner.activity.repository.saveRecords(w, gvs);


            // The stored total comes from preferences, defaulting to 0 when the key is absent; it
            // goes to loadProgress as a long and onto the progress record narrowed to int.
            long totalTime = owner.activity.prefs.getLong(com.weldelio.antargyan.Network.Constants.lookup(""), 0);
            int totalMinutes = (int) totalTime;

            owner.activity.progressRecords = owner.activity.repository.loadProgress(owner.activity.pendingViews, totalTime, owner.activity.classId, owner.activity.contentId, owner.activity.languageCode, owner.activity.resumePosition);

            // As with the watch records, storedSessionTime ends up as the last progress record's
            // total, or stays unchanged when none are returned; the pending session time is then
            // added.
            for (int s = 0; s < owner.activity.progressRecords.length; s++) {
                owner.activity.storedSessionTime = owner.activity.progressRecords[s].getTotal();
            }
            double totalDuration = owner.activity.storedSessionTime + owner.activity.pendingSessionTime;

            WatchProgress t = new WatchProgress();
            t.setTotal(totalDuration);
            t.setDate(string3);

            t.setSource(owner.activity.sessionDateText);


            t.setHandler(owner.activity.classId);
            t.setIndex(totalMinutes);
            t.setUpdatedAt(owner.activity.contentId);
            t.setHandlerRef(owner.activity.classId);
            t.setSeconds(owner.activity.courseId);
            t.setCreatedAt(owner.activity.currentSectionId);
            t.setCount(owner.activity.maxViews);
            t.setLabel(owner.activity.resumePosition);
            t.setCode(owner.activity.languageCode);
            owner.activity.repository.saveProgress(t);
            // Removes a preference key and commits synchronously, so the removal is written before
            // the counters below are reset.
            owner.activity.prefsEditor.remove(com.weldelio.antargyan.crypto.StreamHolder.lookup(""));
            owner.activity.prefsEditor.commit();
            // Resets the three pending counters and both limits to zero; zeroing remainingSeconds
            // here means the second limit check below cannot fire again in the same pass.
            owner.activity.pendingSessionTime = 0.0;
            owner.activity.pendingWatchTime = 0.0;
            owner.activity.pendingViews = 0;
            owner.activity.courseId = 0;
            owner.activity.currentSectionId = 0;
            owner.activity.pendingMessage = null;
            owner.activity.maxViews = 0;
            owner.activity.remainingSeconds = 0.0;
            owner.activity.remainingWatch = 0.0;
            owner.activity.emptyField = "";
            // Deletes the downloaded file only when a path is set and the file exists; the result
            // of delete is ignored.
            if (owner.activity.downloadPath != null) {
                File fdelete = new File(owner.activity.downloadPath);
                if (fdelete.exists()) {
                    fdelete.delete();
                }
            }
            activity2.showToast(activity2.resources.getString(R.string.AntVP_Activity_Info_Btn));
        }

        // Second limit: remainingSeconds is checked against the same pendingViews counter. Only a
        // positive value enables it, and its steps run only once the counter reaches it, e.g.
        // 600.0 remaining and 600.0 counted.
        if (owner.activity.remainingSeconds != 0 && owner.activity.remainingSeconds > 0) {
            Log.e(com.weldelio.antargyan.Network.Constants.lookup(""), owner.activity.remainingSeconds + "");

            if (owner.activity.pendingViews >= owner.activity.remainingSeconds) {

                // Repeats the first block's steps in the same order: stop and release, clear the
                // stream, cancel timers, save session, summary and progress, reset state and
                // delete the download. A change to one copy needs the same change here.
                final LiveVideoPlayerActivity activity2 = owner.activity;
                activity2.messageText.setText("");
                owner.activity.vaultStream = null;

                owner.activity.player.stop();
                owner.activity.player.release();
                owner.activity.trackSelector = null;


                owner.activity.player.seekTo(0);
                owner.activity.loadingState = 0;
                owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                com.weldelio.antargyan.crypto.StreamHolder.setStream(null);

                if(owner.activity.watchTimer != null){
                    owner.activity.watchTimer.cancel();
                    owner.activity.watchTimer.purge();
                    owner.activity.watchTimer = null;
                }
                if(owner.activity.secondTimer != null){
                    owner.activity.secondTimer.cancel();
                    owner.activity.secondTimer.purge();
                    owner.activity.secondTimer = null;
                }
                if(owner.activity.viewCounterTimer != null){
                    owner.activity.viewCounterTimer.cancel();
                    owner.activity.viewCounterTimer.purge();
                    owner.activity.viewCounterTimer = null;
                }
                if(owner.activity.heartbeatTimer != null){
                    owner.activity.heartbeatTimer.cancel();
                    owner.activity.heartbeatTimer.purge();
                    owner.activity.heartbeatTimer = null;
                }
                if(owner.activity.statusPollTimer != null){
                    owner.activity.statusPollTimer.cancel();
                    owner.activity.statusPollTimer.purge();
                    owner.activity.statusPollTimer = null;
                }
                activity2.isStopped = true;
                activity2.isFirstLoad = true;


                Date dt = new Date();

                String pattern = com.weldelio.antargyan.crypto.StreamHolder.lookup("");
                SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                        Locale.ENGLISH);
                String accessedDt = sdf.format(dt);
                String string3 = accessedDt;


                owner.activity.watchRecords = owner.activity.repository.loadProfiles(owner.activity.courseId, owner.activity.resumePosition, owner.activity.contentId, owner.activity.languageCode, owner.activity.classId);

                for (int nowRealValue = 0; nowRealValue < owner.activity.watchRecords.length; nowRealValue++) {
                    owner.activity.storedWatchTime = owner.activity.watchRecords[nowRealValue].getScale();
                }

                double sessionUpdate = owner.activity.storedWatchTime + owner.activity.pendingWatchTime;
                WatchSession w = new WatchSession();

                w.setSeconds(owner.activity.courseId);
                w.setAmount(sessionUpdate);
                w.setSource(owner.activity.sessionDateText);

                w.setHandler(owner.activity.classId);
                w.setCreatedAt(owner.activity.currentSectionId);
                w.setUpdatedAt(owner.activity.contentId);
                w.setCount(owner.activity.maxViews);

                w.setHandlerRef(owner.activity.classId);
                w.setLabel(owner.activity.resumePosition);
                w.setMode(owner.activity.tierLevel);
                w.setStep(owner.activity.playbackSpeed);
                w.setDate(string3);
                w.setCode(owner.activity.languageCode);
                double updateGlobal = owner.activity.repository.sumDuration(owner.activity.contentId, owner.activity.classId, owner.activity.courseId, owner.activity.languageCode);
                updateGlobal = updateGlobal + owner.activity.pendingWatchTime;
                WatchSummary gvs = new WatchSummary();
                gvs.setUpdatedAt(owner.activity.contentId);
                gvs.setAccountId(owner.activity.courseId);
                gvs.setHandler(owner.activity.classId);
                gvs.setLocale(owner.activity.languageCode);
                gvs.setTotal(updateGlobal);
                gvs.setDate(string3);
                owner.activity.repository.saveRecords(w, gvs);


                long totalTime = owner.activity.prefs.getLong(com.weldelio.antargyan.Network.Constants.lookup(""), 0);
                int totalMinutes = (int) totalTime;
                owner.activity.progressRecords = owner.activity.repository.loadProgress(owner.activity.pendingViews, totalTime, owner.activity.classId, owner.activity.contentId, owner.activity.languageCode, owner.activity.resumePosition);

                for (int s = 0; s < owner.activity.progressRecords.length; s++) {
                    owner.activity.storedSessionTime = owner.activity.progressRecords[s].getTotal();
                }
                double totalDuration = owner.activity.storedSessionTime + owner.activity.pendingSessionTime;

                WatchProgress t = new WatchProgress();
                t.setTotal(totalDuration);
                t.setDate(string3);

                t.setSource(owner.activity.sessionDateText);


                t.setHandler(owner.activity.classId);
                t.setIndex(totalMinutes);
                t.setUpdatedAt(owner.activity.contentId);
                t.setCount(owner.activity.maxViews);
                t.setHandlerRef(owner.activity.classId);
                t.setSeconds(owner.activity.courseId);
                t.setCreatedAt(owner.activity.currentSectionId);
                t.setLabel(owner.activity.resumePosition);
                t.setCode(owner.activity.languageCode);
                owner.activity.repository.saveProgress(t);
                owner.activity.prefsEditor.remove(com.weldelio.antargyan.crypto.StreamHolder.lookup(""));
                owner.activity.prefsEditor.commit();
                owner.activity.pendingSessionTime = 0.0;
                owner.activity.pendingWatchTime = 0.0;
                owner.activity.pendingViews = 0;
                owner.activity.courseId = 0;
                owner.activity.currentSectionId = 0;
                owner.activity.pendingMessage = null;
                owner.activity.maxViews = 0;
                owner.activity.remainingSeconds = 0.0;
                owner.activity.remainingWatch = 0.0;
                owner.activity.emptyField = "";
                if (owner.activity.downloadPath != null) {
                    File fdelete = new File(owner.activity.downloadPath);
                    if (fdelete.exists()) {
                        fdelete.delete();
                    }
                }
                activity2.showToast(activity2.resources.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }


        // The counter advances after the limit checks, so a limit reached by this increment is
        // acted on in the next pass. Tier 2 adds playbackSpeed, e.g. 10.0 plus 1.5 gives 11.5,
        // while other tiers add 1.0. This also runs right after a reset, so the next count starts
        // at 1.0 or playbackSpeed rather than 0.
        if (owner.activity.tierLevel == 2) {
            owner.activity.pendingViews = owner.activity.pendingViews + owner.activity.playbackSpeed;

        } else {
            owner.activity.pendingViews = owner.activity.pendingViews + 1.0;
        }

    }

    /**
     * Keeps the timer task so run can reach its activity.
     */
    PlaybackResetTask(UiUpdateTimerTask2 timerTask) {
        this.owner = timerTask;
    }
}
