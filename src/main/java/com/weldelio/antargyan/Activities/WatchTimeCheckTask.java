/*
 * Each run checks a playback counter, seekRatio, against two limits on the activity:
 * progressFraction first, then remainingWatchTime. When either limit is positive and reached, the
 * run stops and releases the player, resets the screen to its empty state, and cancels every
 * activity timer. It then re-creates the player and saves a Profile with Metrics and a
 * ProgressRecord through the activity's repository, clears the counters and shows a dialog. Each
 * run ends by showing the counter in textView3 and advancing it. All shared state lives on
 * holder.activity and on NewRioActivity's static fields.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.AdapterTextKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runnable that does one limit check and one counter step per call to run(); it keeps no state of
 * its own between calls.
 */
class WatchTimeCheckTask implements Runnable{

    /**
     * Set once in the constructor; every field and method reached in run() goes through
     * holder.activity.
     */
    final RioActivityTimerTask holder;


    WatchTimeCheckTask(RioActivityTimerTask holder) {
        this.holder = holder;
    }

    /**
     * After a teardown in the first branch, progressFraction and remainingWatchTime are both 0, so
     * the second branch cannot also fire in the same run: at most one teardown happens per call.
     */
    @Override
    public void run() {
        // Assigned only inside a teardown branch, from the stored sequence preference, and then
        // written into the ProgressRecord.
        int latestSequence;

        // Logs the counter and the playback speed on every run, before any limit is checked.
        Log.e(AdapterTextKeys.lookup(""), holder.activity.seekRatio + "");
        Log.e(PrefKeys.lookup(""), holder.activity.playbackSpeed + "");


        // Stop playback and store the progress once the watch limit is reached
        if (holder.activity.progressFraction != 0 && holder. activity.progressFraction > 0) {

            // Example: with progressFraction 120 and planType other than 2, a run that sees
            // seekRatio 119 shows 119 and moves it to 120. The next run then meets 120 >= 120 and
            // tears playback down.
            if (holder.activity.seekRatio >= holder.activity.progressFraction) {

                // The resume state is saved first, while the player and the current fields still
                // hold the values being stopped.
                holder.activity.saveResumeState();

                holder.activity.titleText.setText("");

                // Clearing the path and stopping the player before the views switch means the
                // empty-state layout never appears over a still-running player.
                holder.activity.filePath = null;
                holder.activity.player.stop();
                holder.activity.player.release();
                holder.activity.player.seekTo(0);
                // NewRioActivity's static fields and layouts are shared with the rest of the
                // activity, so they are reset here as well as the instance fields.
                NewRioActivity.playbackState = 0;
                holder.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity.emptyStateLayout.setVisibility(View.VISIBLE);
                NewRioActivity.controlsLayout.setVisibility(View.GONE);
                NewRioActivity.bottomBar.setVisibility(View.GONE);
                // The cast gives the null argument a fixed static type for the call.
                StreamHolder.setStorageStream((CBFSStorageStream) null);
                NewRioActivity.clearSurface(holder.activity, holder.activity.surfaceView);


                // Each timer is cancelled, purged of its cancelled tasks and set to null. A later
                // null check can then tell that no timer is running, and no old task fires after
                // the stop.
                if (holder.activity.positionTimer != null) {
                    holder.activity.positionTimer.cancel();
                    holder.activity.positionTimer.purge();
                    holder.activity.positionTimer = null;
                }
                if (holder.activity.bufferTimer != null) {
                    holder.activity.bufferTimer.cancel();
                    holder.activity.bufferTimer.purge();
                    holder.activity.bufferTimer = null;
                }
                if (holder.activity.elapsedTimer != null) {
                    holder.activity.elapsedTimer.cancel();
                    holder.activity.elapsedTimer.purge();
                    holder.activity.elapsedTimer = null;
                }
                if (holder.activity.clockTimer != null) {
                    holder.activity.clockTimer.cancel();
                    holder.activity.clockTimer.purge();
                    holder.activity.clockTimer = null;
                }
                if (holder.activity.clockTimer2 != null) {
                    holder.activity.clockTimer2.cancel();
                    holder.activity.clockTimer2.purge();
                    holder.activity.clockTimer2 = null;
                }
                // Both flags are set before initPlayer() is called, so they are already in place
                // when it runs.
                holder.activity.isStopped = true;
                holder.activity.autoPlay = true;
                holder.activity.initPlayer();

                // Reads a long preference, 0 when it is absent. The same value is used below as
                // the Profile limit, the Metrics opened-at time and the ProgressRecord timestamp.
                long accethardwareaccess = holder.activity.prefs.getLong(AdapterTextKeys.lookup(""), 0);

                holder.activity.lastRecords = holder.activity.repository.loadRecords(holder.activity.appId, holder.activity.sessionToken, accethardwareaccess,
                        holder.activity.contentId2, holder.activity.contentId);



                // Each pass overwrites accumulated, so it ends up holding the scale of the last
                // record returned. On an empty array it keeps whatever value it had before.
                for (int k = 0; k < holder.activity.lastRecords.length; k++) {
                    holder.activity.accumulated = holder.activity.lastRecords[k].getScale();
                }
                // Example: a last record scale of 30 with bufferRatio 5 gives a stored scale of
                // 35.
                double coreGoalTime = holder.activity.accumulated + holder.activity.bufferRatio;



                // Locale.ENGLISH keeps the formatted text independent of the device language. The
                // one string is stored as the Profile language, the Metrics body text and the
                // ProgressRecord date.
                Date acrateDate = new Date();
                SimpleDateFormat activityHardwareSdf = new SimpleDateFormat(
                        PrefKeys.lookup(""),
                        Locale.ENGLISH);
                String scheduleBodyStep = activityHardwareSdf.format(acrateDate);


                // Built from the activity's current fields before they are zeroed further down, so
                // the order of these steps matters.
                Profile activityData = new Profile();

                activityData.setWeight(holder.activity.appId);
                activityData.setScale(coreGoalTime);
                activityData.setCategory(holder.activity.deviceId);
                activityData.setScore(holder.activity.contentId);
                activityData.setSize(holder.activity.fileSize);
                activityData.setLimit(accethardwareaccess);
                activityData.setUpdatedAt(holder.activity.duration);
                activityData.setRating(holder.activity.contentId);
                activityData.setRegion(holder.activity.sessionToken);
                activityData.setPlanType(holder.activity.planType);
                activityData.setRatio(holder.activity.playbackSpeed);
                activityData.setLanguage(scheduleBodyStep);
                activityData.setRegion(holder.activity.contentId2);

                // A second long preference, 0 if absent, used as the Metrics deadline and passed
                // to computeRatio.
                long accessediPrefsdealyedTime = holder.activity.prefs.getLong(AdapterTextKeys.lookup(""), 0);

                // The repository's computed ratio plus bufferRatio. For example, 0.4 from
                // computeRatio plus 0.1 gives 0.5.
                double effectiveScreenData = holder.activity.repository.computeRatio(accethardwareaccess, holder.activity.contentId, holder.activity.appId, accessediPrefsdealyedTime) + holder.activity.bufferRatio;


                Metrics accessedData = new Metrics();
                accessedData.setOpenedAt(accethardwareaccess);
                accessedData.setAppId(holder.activity.appId);
                accessedData.setLapsedAt(holder.activity.contentId);
                accessedData.setDeadlineAt(accessediPrefsdealyedTime);
                accessedData.setWeightRatio(effectiveScreenData);
                accessedData.setBodyText(scheduleBodyStep);


                // The Profile and the Metrics are saved together in a single repository call.
                holder.activity.  repository.saveRecord(activityData, accessedData);



                // Defaults to 0 when the preference is missing.
                long storedSequence = holder.activity.prefs.getLong(PrefKeys.lookup(""), 0);

                // The narrowing cast keeps only the low 32 bits, so a stored value outside the int
                // range wraps.
                latestSequence = (int) storedSequence;

                // The history lookup uses the same identifiers as the record lookup, plus the
                // duration and the stored sequence.
                holder.activity.historyRecords = holder.activity.  repository.loadHistory(holder.activity.duration, storedSequence, holder.activity.contentId, accethardwareaccess,
                        holder.activity.contentId2, holder.activity.sessionToken);



                // As with the records above, only the last history entry's progress survives the
                // loop. An empty result leaves progressRatio unchanged.
                for (int k = 0; k < holder.activity.  historyRecords.length; k++) {
                    holder.activity.   progressRatio = holder.activity.   historyRecords[k].getProgress();
                }
                // Example: a last progress of 50 plus pendingTime 10 is saved as progress 60.
                double progressActivityData = holder.activity.   progressRatio + holder. activity.   pendingTime;



                // Both the content id and the source id are filled from contentId.
                ProgressRecord  progressRecordActivityData = new ProgressRecord();
                progressRecordActivityData.setProgress(progressActivityData);
                progressRecordActivityData.setDate(scheduleBodyStep);
                progressRecordActivityData.setDeviceId(holder.activity.deviceId);
                progressRecordActivityData.setContentId(holder.activity.contentId);
                progressRecordActivityData.setSequence(latestSequence);
                progressRecordActivityData.setTimestamp(accethardwareaccess);
                progressRecordActivityData.setSourceId(holder.activity.contentId);
                progressRecordActivityData.setAppId(holder.activity.appId);
                progressRecordActivityData.setFileSize(holder.activity.fileSize);
                progressRecordActivityData.setDuration(holder.activity.duration);
                progressRecordActivityData.setSessionToken(holder.activity.sessionToken);
                progressRecordActivityData.setContentId2(holder.activity.contentId2);
                holder.activity.  repository.saveProgressRecord(progressRecordActivityData);



                // commit() writes the removal synchronously, so the preference is gone before the
                // counters are cleared.
                holder.activity.prefsEditor.remove(AdapterTextKeys.lookup(""));
                holder.activity.prefsEditor.commit();
                // Zeroing progressFraction and remainingWatchTime disables both limit checks until
                // they are set again. Without this, the teardown would repeat on every later run.
                holder.activity.pendingTime = 0;
                holder.activity.bufferRatio = 0;
                // seekRatio restarts at 0, so the increment at the end of this same run leaves it
                // at 1, or at playbackSpeed on plan type 2.
                holder.activity.seekRatio = 0;
                holder.activity.appId = 0;
                holder.activity.fileSize = 0;
                holder.activity.currentUrl = null;
                holder.activity.duration  = 0;
                holder.activity.remainingWatchTime = 0;
                holder.activity.   progressFraction = 0;
                holder.activity.lastUrl = "";
                // The dialog comes last, after the player, views, stored records and counters have
                // all been reset.
                holder.activity.showMessageDialog(holder. activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));

            }


        }

        // Mirrors the branch above, with remainingWatchTime as the limit in place of
        // progressFraction.
        if (holder.activity.remainingWatchTime != 0 && holder.activity.remainingWatchTime > 0) {

            // Logged only while this limit is active.
            Log.e(PrefKeys.lookup(""), holder.activity.remainingWatchTime + "");

            // Example: with remainingWatchTime 300, runs continue until seekRatio reaches 300 or
            // more, then the same teardown, save and reset as above take place.
            if (holder.activity.seekRatio >= holder.activity.remainingWatchTime) {

                // Resume state is saved before the player is stopped and the fields are cleared,
                // as in the first branch.
                holder.activity.saveResumeState();

                holder.activity.   titleText.setText("");

                holder.activity.  filePath = null;
                holder.activity.  player.stop();
                holder.activity.  player.release();
                holder.activity.  player.seekTo(0);

                NewRioActivity.playbackState = 0;

                holder.activity.  playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity.emptyStateLayout.setVisibility(View.VISIBLE);
                NewRioActivity.controlsLayout.setVisibility(View.GONE);
                NewRioActivity.bottomBar.setVisibility(View.GONE);
                StreamHolder.setStorageStream((CBFSStorageStream) null);
                NewRioActivity.clearSurface(holder.activity, holder.activity.  surfaceView);

                // Same cancel, purge and clear sequence for each of the five timers.
                if (holder.activity.   positionTimer != null) {
                    holder.activity.  positionTimer.cancel();
                    holder.activity.  positionTimer.purge();
                    holder.activity.  positionTimer = null;
                }
                if (holder.activity.   bufferTimer != null) {
                    holder.activity.  bufferTimer.cancel();
                    holder.activity.   bufferTimer.purge();
                    holder.activity.  bufferTimer = null;
                }
                if (holder.activity.  elapsedTimer != null) {
                    holder.activity.  elapsedTimer.cancel();
                    holder.activity.  elapsedTimer.purge();
                    holder.activity.   elapsedTimer = null;
                }
                if (holder.  activity.clockTimer != null) {
                    holder.activity.  clockTimer.cancel();
                    holder.activity.  clockTimer.purge();
                    holder.activity.  clockTimer = null;
                }
                if (holder.activity.   clockTimer2 != null) {
                    holder.activity.   clockTimer2.cancel();
                    holder.activity.   clockTimer2.purge();
                    holder.activity.   clockTimer2 = null;
                }


                holder.activity.  isStopped = true;
                holder.activity.  autoPlay = true;
                holder.activity.  initPlayer();

                // Long preference read with a default of 0. It serves as the limit, opened-at time
                // and timestamp in the three saved objects.
                long accethardwareaccess = holder.activity.prefs.getLong(AdapterTextKeys.lookup(""), 0);

                holder.activity.  lastRecords = holder.activity.  repository.loadRecords(holder.activity.  appId, holder.activity.  sessionToken, accethardwareaccess,
                        holder.activity.  contentId2, holder.activity.  contentId);

                // Keeps the last record's scale, or the previous value when the array is empty.
                for (int k = 0; k < holder.activity.   lastRecords.length; k++) {
                    holder.activity.   accumulated = holder.activity.   lastRecords[k].getScale();
                }
                double coreGoalTime = holder.activity.  accumulated + holder. activity.  bufferRatio;

                Date acrateDate = new Date();
                SimpleDateFormat activityHardwareSdf = new SimpleDateFormat(
                        PrefKeys.lookup(""),
                        Locale.ENGLISH);
                String scheduleBodyStep = activityHardwareSdf.format(acrateDate);




                Profile activityData = new Profile();

                activityData.setWeight(holder.activity.  appId);
                activityData.setScale(coreGoalTime);
                activityData.setCategory(holder.activity.deviceId);
                activityData.setScore(holder.activity.  contentId);
                activityData.setSize(holder.activity.  fileSize);
                activityData.setLimit(accethardwareaccess);
                activityData.setUpdatedAt(holder.activity.  duration);
                activityData.setRating(holder.activity.  contentId);
                activityData.setRegion(holder.activity.  sessionToken);
                activityData.setPlanType(holder.activity.  planType);
                activityData.setRatio(holder.activity.  playbackSpeed);
                activityData.setLanguage(scheduleBodyStep);
                activityData.setRegion(holder.activity.  contentId2);



                // Deadline value for the Metrics, 0 when absent.
                long accessediPrefsdealyedTime = holder.activity.  prefs.getLong(AdapterTextKeys.lookup(""), 0);

                double effectiveScreenData = holder.activity. repository.computeRatio(accethardwareaccess, holder.activity.  contentId, holder.activity.  appId, accessediPrefsdealyedTime) + holder.activity.  bufferRatio;



                Metrics accessedData = new Metrics();
                accessedData.setOpenedAt(accethardwareaccess);
                accessedData.setAppId(holder.activity.  appId);
                accessedData.setLapsedAt(holder.activity.  contentId);
                accessedData.setDeadlineAt(accessediPrefsdealyedTime);
                accessedData.setWeightRatio(effectiveScreenData);
                accessedData.setBodyText(scheduleBodyStep);



                holder.activity.  repository.saveRecord(activityData, accessedData);

                // The sequence is read before the history lookup because it is passed into
                // loadHistory and also stored in the ProgressRecord.
                long storedSequence = holder.activity.  prefs.getLong(PrefKeys.lookup(""), 0);

                latestSequence = (int) storedSequence;
                holder.activity.  historyRecords = holder.activity. repository.loadHistory(holder.activity.  duration, storedSequence, holder.activity.  contentId, accethardwareaccess,
                        holder.activity.  contentId2, holder.activity.  sessionToken);

                // Only the final history entry's progress is kept.
                for (int k = 0; k < holder.activity.  historyRecords.length; k++) {
                    holder.activity.  progressRatio = holder.activity.  historyRecords[k].getProgress();
                }
                double progressActivityData = holder.activity.  progressRatio + holder.activity.  pendingTime;



                ProgressRecord  progressRecordActivityData = new ProgressRecord();
                progressRecordActivityData.setProgress(progressActivityData);
                progressRecordActivityData.setDate(scheduleBodyStep);
                progressRecordActivityData.setDeviceId(holder.activity.  deviceId);
                progressRecordActivityData.setContentId(holder.activity.  contentId);
                progressRecordActivityData.setSequence(latestSequence);
                progressRecordActivityData.setTimestamp(accethardwareaccess);
                progressRecordActivityData.setDuration(holder.activity.  duration);
                progressRecordActivityData.setSourceId(holder.activity.  contentId);
                progressRecordActivityData.setAppId(holder.activity.  appId);
                progressRecordActivityData.setFileSize(holder.activity.  fileSize);
                progressRecordActivityData.setSessionToken(holder.activity.  sessionToken);
                progressRecordActivityData.setContentId2(holder.activity.  contentId2);

                holder.activity.  repository.saveProgressRecord(progressRecordActivityData);

                // Removes the preference and commits it before the in-memory counters are zeroed.
                holder.activity.  prefsEditor.remove(AdapterTextKeys.lookup(""));
                holder.activity.  prefsEditor.commit();
                holder.activity.  pendingTime = 0;
                holder.activity.  bufferRatio = 0;
                holder.activity.  seekRatio = 0;
                holder.activity.  appId = 0;
                holder.activity.  fileSize = 0;
                holder.activity.  currentUrl = null;
                holder.activity.    duration  = 0;
                // Both limits return to 0, so neither branch fires again until they are set.
                holder.activity.  remainingWatchTime = 0;
                holder.activity.    progressFraction = 0;
                holder.activity.  lastUrl = "";
                holder.activity.  showMessageDialog(holder. activity.  resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));


            }


        }

        ((TextView) holder.activity.findViewById(R.id.textView3)).setText(PrefKeys.lookup("") + holder.activity.seekRatio);


        // Plan type 2 advances the counter by the playback speed, others by one per tick
        if (holder.activity.planType == 2) {

            // Example: seekRatio 10 with playbackSpeed 2 becomes 12. textView3 has already been
            // given the value before this step, so the screen trails the counter by one run.
            holder.activity.seekRatio = holder.activity.seekRatio + holder.activity.playbackSpeed;
        }
        else {

            // After a teardown this turns the reset 0 into 1.
            holder.activity.seekRatio += 1;
        }
    }
}
