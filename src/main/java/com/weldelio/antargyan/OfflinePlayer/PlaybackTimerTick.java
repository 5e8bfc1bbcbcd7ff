/*
 * Runs one tick of the offline player's watch-time check, then advances the counted position. Each
 * tick compares the activity's pendingPosition with a positive remainingAllowed or, when that is
 * not positive, with a positive sessionLimit. Reaching either limit stops and releases the player,
 * resets the shared panels and the five timers, writes a Profile and Metrics cache entry and a
 * ProgressRecord through the tracker, clears the counters and shows an error dialog. All state it
 * reads and writes lives on the activity reached through task, plus static fields of
 * NewRioActivity_Audio_Local. Both limit branches run the same steps in nearly the same order.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PlaybackTimerTick
  implements Runnable
{
  /**
   * Posting task; every player, timer, counter and preference this tick touches is reached through
   * its activity field.
   */
  final AudioPostToUiTask task;

  @Override
  public void run()
  {
    // Amount added to pendingPosition at the end of the tick, chosen by the errorCode test below.
    double step;
    // Logged before any check, so the logged value is the one the limit tests see.
    Log.e(StreamHolder.text(""), new StringBuilder().insert(0, "").append(this.task.activity.pendingPosition).toString());
    // Together the two tests admit only a positive remainingAllowed; zero or negative falls
    // through to the sessionLimit branch, so remainingAllowed wins whenever it is positive.
    if ((this.task.activity.remainingAllowed != 0.0D) && (this.task.activity.remainingAllowed > 0.0D))
    {
      // The test runs before this tick's increment: with remainingAllowed 3 and a step of 1, ticks
      // see 0, 1, 2, then 3, so the stop happens on the fourth tick.
      if (this.task.activity.pendingPosition >= this.task.activity.remainingAllowed)
      {
        // Resume state is saved first, while the player and position fields still hold this
        // session's values; later steps release the player and zero those fields.
        this.task.activity.saveResumeState();
        this.task.activity.titleText.setText("");
        this.task.activity.currentTitle = null;
        // Playback stops and the player is released; a new one is built later by initPlayer.
        this.task.activity.player.stop();
        this.task.activity.player.release();
        this.task.activity.player.seekTo(0L);
        // Play state and the three panels are static on NewRioActivity_Audio_Local, so this resets
        // the shared screen to its idle layout with only the middle panel shown.
        NewRioActivity_Audio_Local.playState = 0;
        this.task.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
        this.task.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
        NewRioActivity_Audio_Local.middlePanel.setVisibility(View.VISIBLE);
        NewRioActivity_Audio_Local.topPanel.setVisibility(View.GONE);
        NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.GONE);
        // Clears the stream held in StreamHolder's static slot before the surface is cleared.
        StreamHolder.setStream(null);
        this.task.activity.clearSurface(this.task.activity.surfaceView);
        // Each timer is cancelled, purged and set to null, so a later start can test for null; the
        // null checks skip timers that were never started.
        if (this.task.activity.countdownTimer != null)
        {
          this.task.activity.countdownTimer.cancel();
          this.task.activity.countdownTimer.purge();
          this.task.activity.countdownTimer = null;
        }
        if (this.task.activity.clockTimer != null)
        {
          this.task.activity.clockTimer.cancel();
          this.task.activity.clockTimer.purge();
          this.task.activity.clockTimer = null;
        }
        if (this.task.activity.progressTimer != null)
        {
          this.task.activity.progressTimer.cancel();
          this.task.activity.progressTimer.purge();
          this.task.activity.progressTimer = null;
        }
        if (this.task.activity.refreshTimer != null)
        {
          this.task.activity.refreshTimer.cancel();
          this.task.activity.refreshTimer.purge();
          this.task.activity.refreshTimer = null;
        }
        if (this.task.activity.expiryTimer != null)
        {
          this.task.activity.expiryTimer.cancel();
          this.task.activity.expiryTimer.purge();
          this.task.activity.expiryTimer = null;
        }
        // Both flags are set before initPlayer builds the new player.
        this.task.activity.isPaused = true;
        this.task.activity.isStopped = true;
        this.task.activity.initPlayer();
        // Start stamp of this session, read from preferences, with 0 when nothing was stored.
        long storedStart = this.task.activity.prefs.getLong(AnimationUtils.text(""), 0L);
        Date now = new Date();
        String formattedDate = new SimpleDateFormat(StreamHolder.text(""), Locale.ENGLISH).format(now);
        // Cached detail rows for this course, title, start, batch and booking; the loop keeps only
        // the last row's scale in amount2, and an empty array leaves amount2 at its previous
        // value.
        this.task.activity.records2 = this.task.activity.tracker.getCacheDetails(this.task.activity.courseId, this.task.activity.contentTitle, storedStart, this.task.activity.batchId, this.task.activity.bookingId);
        for (int i = 0; i < this.task.activity.records2.length; i++)
        {
          this.task.activity.amount2 = this.task.activity.records2[i].getScale();
        }
        // Adds this session's counted position to the cached total, e.g. a cached 120 plus a
        // pendingPosition of 30 stores 150 as the scale.
        double totalWatched = this.task.activity.amount2 + this.task.activity.pendingPosition;
        // Profile carries the updated cache row; courseId, lastPosition2 and durationMs are read
        // here, before the reset below zeroes them.
        Profile profile = new Profile();
        profile.setCategory(this.task.activity.courseId);
        profile.setScale(totalWatched);
        profile.setCurrentDate(this.task.activity.currentDateText);
        profile.setNote(this.task.activity.bookingId);
        profile.setSpan(this.task.activity.lastPosition2);
        profile.setLimit(storedStart);
        profile.setUpdatedAt(this.task.activity.durationMs);
        profile.setPublisher(this.task.activity.bookingId);
        profile.setRegion(this.task.activity.contentTitle);
        profile.setMode(this.task.activity.errorCode);
        profile.setRatio(this.task.activity.playbackSpeed);
        profile.setLanguage(formattedDate);
        profile.setRegion(this.task.activity.batchId);
        // Second stored long, 0 by default, used as the Metrics deadline and passed to getAmount.
        long deadlineAt = this.task.activity.prefs.getLong(AnimationUtils.text(""), 0L);
        // Tracker amount for this start, booking, course and deadline plus the counted position,
        // e.g. 40 plus 30 gives 70.
        double weightRatio = this.task.activity.tracker.getAmount(storedStart, this.task.activity.bookingId, this.task.activity.courseId, deadlineAt) + this.task.activity.pendingPosition;
        Metrics metrics = new Metrics();
        metrics.setOpenedAt(storedStart);
        metrics.setCourseId(this.task.activity.courseId);
        metrics.setBookingId(this.task.activity.bookingId);
        metrics.setDeadlineAt(deadlineAt);
        metrics.setWeightRatio(weightRatio);
        metrics.setBodyText(formattedDate);
        // Profile and metrics are written together in one tracker call.
        this.task.activity.tracker.updateCache(profile, metrics);
        // Stored count is read as a long for the query and narrowed to int for the record; the
        // cast keeps only the low 32 bits of larger values.
        long storedCount = this.task.activity.prefs.getLong(StreamHolder.text(""), 0L);
        int count = (int)storedCount;
        // As with records2, the loop keeps only the last row's amount, and an empty array leaves
        // amount unchanged.
        this.task.activity.records = this.task.activity.tracker.getRecordAgainstCourseId(this.task.activity.durationMs, storedCount, this.task.activity.bookingId, storedStart, this.task.activity.batchId, this.task.activity.contentTitle);
        for (int k = 0; k < this.task.activity.records.length; k++)
        {
          this.task.activity.amount = this.task.activity.records[k].getAmount();
        }
        // Progress uses pendingAmount, not pendingPosition, so the record adds the separately
        // accumulated amount to the stored one.
        double progressAmount = this.task.activity.amount + this.task.activity.pendingAmount;
        ProgressRecord progressRecord = new ProgressRecord();
        progressRecord.setAmount(progressAmount);
        progressRecord.setFormattedDate(formattedDate);
        progressRecord.setCurrentDate(this.task.activity.currentDateText);
        progressRecord.setBookingId(this.task.activity.bookingId);
        progressRecord.setCount(count);
        progressRecord.setStoredStart(storedStart);
        progressRecord.setBookingRef(this.task.activity.bookingId);
        progressRecord.setCourseId(this.task.activity.courseId);
        progressRecord.setLastPosition(this.task.activity.lastPosition2);
        progressRecord.setDurationMs(this.task.activity.durationMs);
        progressRecord.setContentTitle(this.task.activity.contentTitle);
        progressRecord.setBatchId(this.task.activity.batchId);
        // The progress row is appended after the cache update.
        this.task.activity.tracker.addToProgressRecord(progressRecord);
        // One stored key is removed and committed synchronously, so the removal is written before
        // the counters are cleared and the dialog shows.
        this.task.activity.prefsEditor.remove(AnimationUtils.text(""));
        this.task.activity.prefsEditor.commit();
        // Counters, limits and course fields are zeroed; with both limits at 0, later ticks skip
        // both branches and only keep counting.
        this.task.activity.pendingAmount = 0.0D;
        this.task.activity.pendingPosition = 0.0D;
        this.task.activity.lastTotal = 0.0D;
        this.task.activity.courseId = 0L;
        this.task.activity.lastPosition2 = 0L;
        this.task.activity.currentFilePath = null;
        this.task.activity.durationMs = 0L;
        this.task.activity.sessionLimit = 0.0D;
        this.task.activity.remainingAllowed = 0.0D;
        this.task.activity.statusText = "";
        // Tells the user the watch time is over; shown last, after all state has been stored and
        // cleared.
        this.task.activity.showErrorDialog(this.task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
      }
    }
    else if ((this.task.activity.sessionLimit != 0.0D) && (this.task.activity.sessionLimit > 0.0D))
    {
      // Reached only when remainingAllowed is not positive; logs the session limit in force.
      Log.e(StreamHolder.text(""), new StringBuilder().insert(0, "").append(this.task.activity.sessionLimit).toString());
      // Same before-increment test as the first branch, here against the per-session limit; the
      // steps that follow mirror that branch.
      if (this.task.activity.pendingPosition >= this.task.activity.sessionLimit)
      {
        // Saved before teardown, as in the first branch.
        this.task.activity.saveResumeState();
        this.task.activity.titleText.setText("");
        this.task.activity.currentTitle = null;
        // Stops and releases the player, then returns the shared panels and play button to idle.
        this.task.activity.player.stop();
        this.task.activity.player.release();
        this.task.activity.player.seekTo(0L);
        NewRioActivity_Audio_Local.playState = 0;
        this.task.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
        this.task.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
        NewRioActivity_Audio_Local.middlePanel.setVisibility(View.VISIBLE);
        NewRioActivity_Audio_Local.topPanel.setVisibility(View.GONE);
        NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.GONE);
        StreamHolder.setStream(null);
        this.task.activity.clearSurface(this.task.activity.surfaceView);
        // Cancels, purges and nulls each running timer, as above.
        if (this.task.activity.countdownTimer != null)
        {
          this.task.activity.countdownTimer.cancel();
          this.task.activity.countdownTimer.purge();
          this.task.activity.countdownTimer = null;
        }
        if (this.task.activity.clockTimer != null)
        {
          this.task.activity.clockTimer.cancel();
          this.task.activity.clockTimer.purge();
          this.task.activity.clockTimer = null;
        }
        if (this.task.activity.progressTimer != null)
        {
          this.task.activity.progressTimer.cancel();
          this.task.activity.progressTimer.purge();
          this.task.activity.progressTimer = null;
        }
        if (this.task.activity.refreshTimer != null)
        {
          this.task.activity.refreshTimer.cancel();
          this.task.activity.refreshTimer.purge();
          this.task.activity.refreshTimer = null;
        }
        if (this.task.activity.expiryTimer != null)
        {
          this.task.activity.expiryTimer.cancel();
          this.task.activity.expiryTimer.purge();
          this.task.activity.expiryTimer = null;
        }
        this.task.activity.isPaused = true;
        this.task.activity.isStopped = true;
        // New player is built after both flags are set.
        this.task.activity.initPlayer();
        long storedStart = this.task.activity.prefs.getLong(AnimationUtils.text(""), 0L);
        this.task.activity.records2 = this.task.activity.tracker.getCacheDetails(this.task.activity.courseId, this.task.activity.contentTitle, storedStart, this.task.activity.batchId, this.task.activity.bookingId);
        for (int i = 0; i < this.task.activity.records2.length; i++)
        {
          this.task.activity.amount2 = this.task.activity.records2[i].getScale();
        }
        Date now = new Date();
        String formattedDate = new SimpleDateFormat(StreamHolder.text(""), Locale.ENGLISH).format(now);
        // Cached scale plus this session's counted position, as in the first branch.
        double totalWatched = this.task.activity.amount2 + this.task.activity.pendingPosition;
        Profile profile = new Profile();
        profile.setCategory(this.task.activity.courseId);
        profile.setScale(totalWatched);
        profile.setCurrentDate(this.task.activity.currentDateText);
        profile.setNote(this.task.activity.bookingId);
        profile.setSpan(this.task.activity.lastPosition2);
        profile.setLimit(storedStart);
        profile.setUpdatedAt(this.task.activity.durationMs);
        profile.setPublisher(this.task.activity.bookingId);
        profile.setRegion(this.task.activity.contentTitle);
        profile.setMode(this.task.activity.errorCode);
        profile.setRatio(this.task.activity.playbackSpeed);
        profile.setLanguage(formattedDate);
        profile.setRegion(this.task.activity.batchId);
        long deadlineAt = this.task.activity.prefs.getLong(AnimationUtils.text(""), 0L);
        // Tracker amount plus the counted position, stored as the weight ratio.
        double weightRatio = this.task.activity.tracker.getAmount(storedStart, this.task.activity.bookingId, this.task.activity.courseId, deadlineAt) + this.task.activity.pendingPosition;
        Metrics metrics = new Metrics();
        metrics.setOpenedAt(storedStart);
        metrics.setCourseId(this.task.activity.courseId);
        metrics.setBookingId(this.task.activity.bookingId);
        metrics.setDeadlineAt(deadlineAt);
        metrics.setWeightRatio(weightRatio);
        metrics.setBodyText(formattedDate);
        this.task.activity.tracker.updateCache(profile, metrics);
        long storedCount = this.task.activity.prefs.getLong(StreamHolder.text(""), 0L);
        // Narrowed to int for the record; values beyond int range lose their high bits.
        int count = (int)storedCount;
        this.task.activity.records = this.task.activity.tracker.getRecordAgainstCourseId(this.task.activity.durationMs, storedCount, this.task.activity.bookingId, storedStart, this.task.activity.batchId, this.task.activity.contentTitle);
        for (int k = 0; k < this.task.activity.records.length; k++)
        {
          this.task.activity.amount = this.task.activity.records[k].getAmount();
        }
        // Uses pendingAmount, as in the first branch.
        double progressAmount = this.task.activity.amount + this.task.activity.pendingAmount;
        ProgressRecord progressRecord = new ProgressRecord();
        progressRecord.setAmount(progressAmount);
        progressRecord.setFormattedDate(formattedDate);
        progressRecord.setCurrentDate(this.task.activity.currentDateText);
        progressRecord.setBookingId(this.task.activity.bookingId);
        progressRecord.setCount(count);
        progressRecord.setStoredStart(storedStart);
        progressRecord.setDurationMs(this.task.activity.durationMs);
        progressRecord.setBookingRef(this.task.activity.bookingId);
        progressRecord.setCourseId(this.task.activity.courseId);
        progressRecord.setLastPosition(this.task.activity.lastPosition2);
        progressRecord.setContentTitle(this.task.activity.contentTitle);
        progressRecord.setBatchId(this.task.activity.batchId);
        this.task.activity.tracker.addToProgressRecord(progressRecord);
        // Removes the same stored key and commits before the counters are cleared.
        this.task.activity.prefsEditor.remove(AnimationUtils.text(""));
        this.task.activity.prefsEditor.commit();
        // With both limits zeroed, neither branch fires again until they are set anew.
        this.task.activity.pendingAmount = 0.0D;
        this.task.activity.pendingPosition = 0.0D;
        this.task.activity.lastTotal = 0.0D;
        this.task.activity.courseId = 0L;
        this.task.activity.lastPosition2 = 0L;
        this.task.activity.currentFilePath = null;
        this.task.activity.durationMs = 0L;
        this.task.activity.sessionLimit = 0.0D;
        this.task.activity.remainingAllowed = 0.0D;
        this.task.activity.statusText = "";
        // Error dialog shown last, after storage and reset.
        this.task.activity.showErrorDialog(this.task.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
      }
    }
    ((TextView)this.task.activity.findViewById(R.id.timerText1)).setText(new StringBuilder().insert(0, StreamHolder.text("")).append(this.task.activity.pendingPosition).toString());
    // With errorCode 2 the position advances by playbackSpeed, otherwise by 1; e.g. a speed of 1.5
    // gives 1.5, 3.0, 4.5 over three ticks.
    if (this.task.activity.errorCode == 2) {
      step = this.task.activity.playbackSpeed;
    } else {
      step = 1;
    }
    // Added after the checks and the label update, so a limit is detected on the tick after the
    // position reaches it.
    this.task.activity.pendingPosition += step;
  }

  /**
   * Keeps the task so each run reads the activity's current fields.
   */
  PlaybackTimerTick(AudioPostToUiTask task)
  {
    this.task = task;
  }
}
