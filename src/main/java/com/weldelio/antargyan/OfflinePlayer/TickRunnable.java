/*
 * Advances and enforces a playback time counter kept on the activity reached through a
 * UiTimerTask, and ends the session when that counter reaches a limit. Each run checks elapsed
 * against watchLimit, or against secondLimit only when watchLimit is not positive. When the limit
 * is met, it stops the player, cancels the activity's timers, stores a Profile with Metrics and a
 * ProgressRecord through storage, clears a preference entry and zeroes the counters. Every run,
 * limit reached or not, then shows the counter in timerText1 and adds one step to it.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.weldelio.antargyan.Models.KeyDecoder;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.TextDecoder;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class TickRunnable implements Runnable {
  /**
   * All state this runnable reads and changes lives on timerTask.activity, so the activity must be
   * fully set up before the first tick runs.
   */
  final UiTimerTask timerTask;

  /**
   * The limit check sees elapsed before this run's increment at the bottom. With watchLimit 10 and
   * a step of 1, the session ends on the run where elapsed first reads 10.
   */
  @Override
  public void run() {
   Log.e(TextDecoder.decode(""), "" + timerTask.activity.elapsed);
   // Once the elapsed time reaches the active limit, playback stops and the session totals are stored.
   if (timerTask.activity.watchLimit != 0 && timerTask.activity.watchLimit > 0) {
    // A positive watchLimit takes precedence. While it is positive, secondLimit is never checked,
    // even if watchLimit has not yet been reached.
    if (timerTask.activity.elapsed >= timerTask.activity.watchLimit) {
     timerTask.activity.halt();
     timerTask.activity.infoText.setText("");
     timerTask.activity.pendingSource = null;
     // The player is stopped and released before the UI is switched back to the idle play button
     // and placeholder view.
     timerTask.activity.mediaPlayer.stop();
     timerTask.activity.mediaPlayer.release();
     timerTask.activity.mediaPlayer.seekTo(0L);
     NewRioActivity_Local.playIndex = 0;
     timerTask.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
     timerTask.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
     NewRioActivity_Local.placeholderView.setVisibility(View.VISIBLE);
     NewRioActivity_Local.loadingView.setVisibility(View.GONE);
     NewRioActivity_Local.controlsView.setVisibility(View.GONE);
     StreamHolder.setStream(null);
     // The queued item is submitted before the timers below are cancelled.
     timerTask.activity.submitQueued(timerTask.activity.queueKey);
     // Each timer is cancelled, purged and set to null, so later null checks skip it. Cancelling
     // the tick timer stops further ticks, but this run still reaches the display and increment at
     // the end.
     if (timerTask.activity.tickTimer != null) {
      timerTask.activity.tickTimer.cancel();
      timerTask.activity.tickTimer.purge();
      timerTask.activity.tickTimer = null;
     }
     if (timerTask.activity.overlayTimer != null) {
      timerTask.activity.overlayTimer.cancel();
      timerTask.activity.overlayTimer.purge();
      timerTask.activity.overlayTimer = null;
     }
     if (timerTask.activity.syncTimer != null) {
      timerTask.activity.syncTimer.cancel();
      timerTask.activity.syncTimer.purge();
      timerTask.activity.syncTimer = null;
     }
     if (timerTask.activity.hideTimer != null) {
      timerTask.activity.hideTimer.cancel();
      timerTask.activity.hideTimer.purge();
      timerTask.activity.hideTimer = null;
     }if (timerTask.activity.saveTimer != null) {
      timerTask.activity.saveTimer.cancel();
      timerTask.activity.saveTimer.purge();
      timerTask.activity.saveTimer = null;
     }
     // Both flags are raised before reset() runs and before the stored totals are computed.
     timerTask.activity.finished = true;
     timerTask.activity.stopped = true;
     timerTask.activity.reset();
     // The long preference defaults to 0 when absent. It is used as the limit on the Profile, the
     // opened-at value on Metrics and the started-at value on the ProgressRecord.
     long get_recent_id = timerTask.activity.prefs.getLong(KeyDecoder.decode(""), 0);
     Date date = new Date();
     // Formatting with Locale.ENGLISH keeps the stored time text independent of the device locale.
     // The text in lang is reused as the Profile language, the Metrics body text and the
     // ProgressRecord timestamp.
     SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH);
     String lang = simpleDateFormat.format(date);
     double finaltotal = timerTask.activity.elapsed;
     timerTask.activity.profiles = timerTask.activity.storage.loadProfiles(timerTask.activity.sessionStart, timerTask.activity.region, get_recent_id, timerTask.activity.source, timerTask.activity.score);
     // Each pass overwrites scaleTotal, so only the last profile's scale remains. If no profiles
     // are returned, scaleTotal keeps whatever value it already had on the activity.
     for (int i=0; i < timerTask.activity.profiles.length; i++){
      timerTask.activity.scaleTotal = timerTask.activity.profiles[i].getScale();
     }
     // For example, a last stored scale of 120 and elapsed 30 give a stored scale of 150.
     finaltotal = timerTask.activity.scaleTotal + finaltotal;

     Profile Profile;
     Profile = new Profile();
     Profile.setWeight(timerTask.activity.sessionStart);
     Profile.setScale(finaltotal);
     Profile.setCategory(timerTask.activity.category);
     Profile.setScore(timerTask.activity.score);
     Profile.setSize(timerTask.activity.sizeLimit);
     Profile.setLimit(get_recent_id);
     Profile.setUpdatedAt(timerTask.activity.updatedAt);
     Profile.setRating(timerTask.activity.score);
     Profile.setRegion(timerTask.activity.region);
     Profile.setCount(timerTask.activity.mode);
     Profile.setStepRatio(timerTask.activity.stepRatio);
     Profile.setLanguage(lang);
     // setRegion is called twice; the second call, with source, is the value the Profile is saved
     // with.
     Profile.setRegion(timerTask.activity.source);
     long end = timerTask.activity.prefs.getLong(KeyDecoder.decode(""), 0);
     // The ratio from storage plus the elapsed count becomes the Metrics weight ratio. For
     // example, 2.5 plus 30 gives 32.5.
     double computeRatio = timerTask.activity.storage.computeRatio(get_recent_id, timerTask.activity.score, timerTask.activity.sessionStart, end);
     double finalTotalWeightRatio = computeRatio + timerTask.activity.elapsed;
     Metrics Metrics = new Metrics();
     Metrics.setOpenedAt(get_recent_id);
     Metrics.setStage(timerTask.activity.sessionStart);
     Metrics.setLapsedAt(timerTask.activity.score);
     Metrics.setDeadlineAt(end);
     Metrics.setWeightRatio(finalTotalWeightRatio);
     Metrics.setBodyText(lang);
     // The Profile and Metrics are saved together, before the progress records are loaded and
     // saved.
     timerTask.activity.storage.saveSession(Profile, Metrics);
     long lastProgress = timerTask.activity.prefs.getLong(TextDecoder.decode(""), 0);
     // The cast keeps only the low 32 bits, so a stored value beyond the int range wraps.
     int n = (int) lastProgress;
     timerTask.activity.progressRecords = timerTask.activity.storage.loadProgress(timerTask.activity.updatedAt, lastProgress, timerTask.activity.score, get_recent_id, timerTask.activity.source, timerTask.activity.region);
     // As with profiles, only the last record's total survives. An empty result leaves
     // progressTotal unchanged.
     for (int i=0; i < timerTask.activity.progressRecords.length; i++){
      timerTask.activity.progressTotal = timerTask.activity.progressRecords[i].getTotal();
     }
     // The total from the last record plus the session's progressBase becomes the new record's
     // total. For example, 400 plus 25 gives 425.
     double weightedTotal = timerTask.activity.progressTotal + timerTask.activity.progressBase;
     ProgressRecord ProgressRecord;
     ProgressRecord = new ProgressRecord();
     ProgressRecord.setTotal(weightedTotal);
     ProgressRecord.setTimestamp(lang);
     ProgressRecord.setCategory(timerTask.activity.category);
     ProgressRecord.setStartTime(timerTask.activity.score);
     ProgressRecord.setCount(n);
     ProgressRecord.setStartedAt(get_recent_id);
     ProgressRecord.setWeight(timerTask.activity.score);
     ProgressRecord.setCreatedAt(timerTask.activity.sessionStart);
     ProgressRecord.setLastSeen(timerTask.activity.sizeLimit);
     ProgressRecord.setEndTime(timerTask.activity.updatedAt);
     ProgressRecord.setLabel(timerTask.activity.region);
     ProgressRecord.setIsbn(timerTask.activity.source);
     timerTask.activity.storage.saveProgress(ProgressRecord);
     timerTask.activity.prefsEditor.remove(KeyDecoder.decode(""));
     // commit() writes synchronously. The entry is removed only after both saves, because the
     // reads above depend on it.
     timerTask.activity.prefsEditor.commit();
     timerTask.activity.progressBase = timerTask.activity.elapsed = timerTask.activity.weight = timerTask.activity.sessionStart = timerTask.activity.sizeLimit = 0 ;
     timerTask.activity.currentSource = null;
     timerTask.activity.updatedAt = 0;
     // With both limits at 0, later runs skip both branches and only update the display and
     // counter until new limits are set.
     timerTask.activity.secondLimit = timerTask.activity.watchLimit = 0;
     timerTask.activity.code = "";
     timerTask.activity.showMessage( timerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
    }
   } else if (timerTask.activity.secondLimit != 0 && timerTask.activity.secondLimit > 0) {
    // The secondLimit branch repeats the watchLimit teardown and storage steps, apart from this
    // log line and the order of some setters.
    Log.e(TextDecoder.decode(""), "" + timerTask.activity.secondLimit);
    if (timerTask.activity.elapsed >= timerTask.activity.secondLimit) {
     // Same stop and UI reset as the watchLimit branch, so any change there should be made here as
     // well.
     timerTask.activity.halt();
     timerTask.activity.infoText.setText("");
     timerTask.activity.pendingSource = null;
     timerTask.activity.mediaPlayer.stop();
     timerTask.activity.mediaPlayer.release();
     timerTask.activity.mediaPlayer.seekTo(0L);
     NewRioActivity_Local.playIndex = 0;
     timerTask.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
     timerTask.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
     NewRioActivity_Local.placeholderView.setVisibility(View.VISIBLE);
     NewRioActivity_Local.loadingView.setVisibility(View.GONE);
     NewRioActivity_Local.controlsView.setVisibility(View.GONE);
     StreamHolder.setStream(null);
     timerTask.activity.submitQueued(timerTask.activity.queueKey);
     // Same cancel, purge and null sequence for the five timers as in the watchLimit branch.
     if (timerTask.activity.tickTimer != null) {
      timerTask.activity.tickTimer.cancel();
      timerTask.activity.tickTimer.purge();
      timerTask.activity.tickTimer = null;
     }
     if (timerTask.activity.overlayTimer != null) {
      timerTask.activity.overlayTimer.cancel();
      timerTask.activity.overlayTimer.purge();
      timerTask.activity.overlayTimer = null;
     }
     if (timerTask.activity.syncTimer != null) {
      timerTask.activity.syncTimer.cancel();
      timerTask.activity.syncTimer.purge();
      timerTask.activity.syncTimer = null;
     }
     if (timerTask.activity.hideTimer != null) {
      timerTask.activity.hideTimer.cancel();
      timerTask.activity.hideTimer.purge();
      timerTask.activity.hideTimer = null;
     }if (timerTask.activity.saveTimer != null) {
      timerTask.activity.saveTimer.cancel();
      timerTask.activity.saveTimer.purge();
      timerTask.activity.saveTimer = null;
     }
     timerTask.activity.finished = true;
     timerTask.activity.stopped = true;
     timerTask.activity.reset();
     long get_recent_id = timerTask.activity.prefs.getLong(KeyDecoder.decode(""), 0);
     // Profiles are loaded before the time text is formatted. Only the last profile's scale is
     // kept, and an empty result leaves scaleTotal unchanged.
     timerTask.activity.profiles = timerTask.activity.storage.loadProfiles(timerTask.activity.sessionStart, timerTask.activity.region, get_recent_id, timerTask.activity.source, timerTask.activity.score);
     for (int i=0; i < timerTask.activity.profiles.length; i++){
      timerTask.activity.scaleTotal = timerTask.activity.profiles[i].getScale();
     }
     Date date = new Date();
     SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH);
     String lang = simpleDateFormat.format(date);
     double finaltotal = timerTask.activity.scaleTotal + timerTask.activity.elapsed;

     Profile Profile;
     Profile = new Profile();
     Profile.setWeight(timerTask.activity.sessionStart);
     Profile.setScale(finaltotal);
     Profile.setCategory(timerTask.activity.category);
     Profile.setScore(timerTask.activity.score);
     Profile.setSize(timerTask.activity.sizeLimit);
     Profile.setLimit(get_recent_id);
     Profile.setUpdatedAt(timerTask.activity.updatedAt);
     Profile.setRating(timerTask.activity.score);
     Profile.setRegion(timerTask.activity.region);
     Profile.setCount(timerTask.activity.mode);
     Profile.setStepRatio(timerTask.activity.stepRatio);
     Profile.setLanguage(lang);
     Profile.setRegion(timerTask.activity.source);
     // The preference read here defaults to 0 and becomes the Metrics deadline value.
     long end = timerTask.activity.prefs.getLong(KeyDecoder.decode(""), 0);
     double computeRatio = timerTask.activity.storage.computeRatio(get_recent_id, timerTask.activity.score, timerTask.activity.sessionStart, end);
     double finalTotalWeightRatio = computeRatio + timerTask.activity.elapsed;
     Metrics Metrics = new Metrics();
     Metrics.setOpenedAt(get_recent_id);
     Metrics.setStage(timerTask.activity.sessionStart);
     Metrics.setLapsedAt(timerTask.activity.score);
     Metrics.setDeadlineAt(end);
     Metrics.setWeightRatio(finalTotalWeightRatio);
     Metrics.setBodyText(lang);
     timerTask.activity.storage.saveSession(Profile, Metrics);
     long lastProgress = timerTask.activity.prefs.getLong(TextDecoder.decode(""), 0);
     // Narrowed to int exactly as in the watchLimit branch.
     int n = (int) lastProgress;
     timerTask.activity.progressRecords = timerTask.activity.storage.loadProgress(timerTask.activity.updatedAt, lastProgress, timerTask.activity.score, get_recent_id, timerTask.activity.source, timerTask.activity.region);
     for (int i=0; i < timerTask.activity.progressRecords.length; i++){
      timerTask.activity.progressTotal = timerTask.activity.progressRecords[i].getTotal();
     }
     double weightedTotal = timerTask.activity.progressTotal + timerTask.activity.progressBase;
     ProgressRecord ProgressRecord;
     ProgressRecord = new ProgressRecord();
     ProgressRecord.setTotal(weightedTotal);
     ProgressRecord.setTimestamp(lang);
     ProgressRecord.setCategory(timerTask.activity.category);
     ProgressRecord.setStartTime(timerTask.activity.score);
     ProgressRecord.setCount(n);
     ProgressRecord.setStartedAt(get_recent_id);
     ProgressRecord.setEndTime(timerTask.activity.updatedAt);
     ProgressRecord.setWeight(timerTask.activity.score);
     ProgressRecord.setCreatedAt(timerTask.activity.sessionStart);
     ProgressRecord.setLastSeen(timerTask.activity.sizeLimit);
     ProgressRecord.setLabel(timerTask.activity.region);
     ProgressRecord.setIsbn(timerTask.activity.source);
     timerTask.activity.storage.saveProgress(ProgressRecord);
     timerTask.activity.prefsEditor.remove(KeyDecoder.decode(""));
     // The preference entry is removed only after both saves have been made.
     timerTask.activity.prefsEditor.commit();
     // Counters and limits are cleared here, so this branch will not trigger again until
     // secondLimit is set anew.
     timerTask.activity.progressBase = timerTask.activity.elapsed = timerTask.activity.weight = timerTask.activity.sessionStart = timerTask.activity.sizeLimit = 0 ;
     timerTask.activity.currentSource = null;
     timerTask.activity.updatedAt = 0;
     timerTask.activity.secondLimit = timerTask.activity.watchLimit = 0;
     timerTask.activity.code = "";
     timerTask.activity.showMessage( timerTask.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
    }
   }
   // The view is looked up on every run. After a limit ends the session it shows 0, because
   // elapsed was cleared above.
   TextView textView = (TextView) timerTask.activity.findViewById(R.id.timerText1);
   // Shows the value before this run's increment, so the display matches what the limit check saw.
   textView.setText(new StringBuilder().insert(0, TextDecoder.decode("")).append(timerTask.activity.elapsed).toString());
   // Integer.parseInt("2") is 2, so mode 2 advances elapsed by stepRatio. For example, elapsed 3
   // with stepRatio 0.5 becomes 3.5 if the field holds fractions.
   if (timerTask.activity.mode == Integer.parseInt("2")) {
    timerTask.activity.elapsed = timerTask.activity.elapsed +  timerTask.activity.stepRatio;
   } else {
    // Every other mode adds exactly 1 per run, so elapsed counts runs of this task.
    timerTask.activity.elapsed = timerTask.activity.elapsed + ((int)1);
   }
  }

 /**
  * Keeps the task whose activity supplies all counters, views and storage used by run().
  */
 TickRunnable(UiTimerTask timerTask) {
  this.timerTask = timerTask;
 }
}
