/*
 * Runs one tick of a watch-time counter for local playback: it logs and shows the activity's
 * maxSeconds count, then advances it. When a positive limit (limitSeconds) or interval
 * (localeCode) has been reached, it stops the player and resets the screen. It also clears the
 * shared stream and cancels any of five timers that are set. It then builds RecordsData, TimerData
 * and PlaylistData from the activity's fields and the current date, saves them through listDialog,
 * and zeroes the counters. All state lives on owner.activity, so those fields must be set before
 * run is called.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.Models.PlaylistData;
import com.weldelio.antargyan.Models.RecordsData;
import com.weldelio.antargyan.Models.TimerData;
import com.weldelio.antargyan.Network.TextDecoder;
import com.weldelio.antargyan.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each call to run is one tick; the task keeps no state of its own besides the owner link.
 */
class PlaybackTimerTask implements Runnable {
                /**
                 * Route to the activity whose fields are read and written on every tick; set once
                 * in the constructor and never changed.
                 */
                final PlaybackTimerTask2 owner;

                @Override
                public void run() {
                    // Logs the count as it stands before either check or the increment at the end.
                    Log.e(TextDecoder.decodeText(""), "" + owner.activity.maxSeconds);


                    //Limit Seconds
                    if (owner.activity.limitSeconds != 0 && (owner.activity.limitSeconds > 0)) {

                        // The check runs before this tick's increment, so with a limit of 600 and
                        // a step of 1 it fires on the tick that finds maxSeconds already at 600.
                        if (owner.activity.maxSeconds >= owner.activity.limitSeconds) {

                            // The dialog is shown first, before the player and timers are torn
                            // down below.
                            owner.activity.showScreenCastDialog();

                            owner.activity.isReady.setText("");
                            owner.activity.cancelButton = null;
                            // Stops and releases the player held in lastWatchTime, then asks it to
                            // go back to position 0.
                            owner.activity.lastWatchTime.stop();
                            owner.activity.lastWatchTime.release();
                            owner.activity.lastWatchTime.seekTo(0);

                            // Puts the screen back in its idle state: the idle view is shown and
                            // the loading and error views are hidden.
                            NewRioActivity_Local.pendingFlag = 0;
                            owner.activity.contentTitle.setBackgroundResource(R.drawable.button_bg_round);
                            owner.activity.contentTitle.setImageResource(R.drawable.ic_new_video_40);
                            NewRioActivity_Local.idleView.setVisibility(View.VISIBLE);
                            NewRioActivity_Local.loadingView.setVisibility(View.GONE);
                            NewRioActivity_Local.errorView.setVisibility(View.GONE);
                            // Clears the shared stream so no later read picks up the finished
                            // content.
                            com.weldelio.antargyan.crypto.StreamHolder.setStream((CBFSStorageStream) null);
                            NewRioActivity_Local.resetBindings(owner.activity, owner.activity.bindingTarget); //reset
                            // Each of these five fields is cancelled, purged and set to null only
                            // when it is non-null, so a timer that was never started is skipped
                            // and a later start can create a fresh one.
                            if (owner.activity.totalViews != null) {
                                owner.activity.totalViews.cancel();
                                owner.activity.totalViews.purge();
                                owner.activity.totalViews = null;
                            }
                            if (owner.activity.surfaceView != null) {
                                owner.activity.surfaceView.cancel();
                                owner.activity.surfaceView.purge();
                                owner.activity.surfaceView = null;
                            }
                            if (owner.activity.allocatedItems != null) {
                                owner.activity.allocatedItems.cancel();
                                owner.activity.allocatedItems.purge();
                                owner.activity.allocatedItems = null;
                            }
                            if (owner.activity.messageView != null) {
                                owner.activity.messageView.cancel();
                                owner.activity.messageView.purge();
                                owner.activity.messageView = null;
                            }

                            if (owner.activity.cachedName != null) {
                                owner.activity.cachedName.cancel();
                                owner.activity.cachedName.purge();
                                owner.activity.cachedName = null;
                            }



                            // Both flags are set before startProgressTimer2 runs, so anything it
                            // reads from them is already true.
                            owner.activity.bonusRatio = true;
                            owner.activity.duration = true;
                            owner.activity.startProgressTimer2();


                            SharedPreferences prefs = owner.activity.prefs;

                            // Falls back to 0 when the key is absent from the preferences.
                            long end = prefs.getLong(TimerData.decodeKey(""), 0);


                            Date d = new Date();
                            // An English locale keeps month and day names the same on every
                            // device.
                            DateFormat df = new SimpleDateFormat(TextDecoder.decodeText(""), Locale.ENGLISH);
                            String stringDate = df.format(d);


                            // The result array is kept on the activity and read right below.
                            owner.activity.ticks = owner.activity.listDialog.queryRecords(owner.activity.fileName, owner.activity.clockTimer, end, owner.activity.elapsed, owner.activity.records);


                            // keeps the value of the last record
                            for (int i = 0; i < owner.activity.ticks.length; i++) {
                                // Only the last record's scale survives the loop; if the array is
                                // empty, pendingSeconds keeps the value it had before.
                                owner.activity.pendingSeconds = owner.activity.ticks[i].getScale();
                            }


                            // Adds the unsaved seconds to the last stored value, e.g. 120.0 + 30
                            // gives 150.0.
                            double seconds = owner.activity.pendingSeconds + owner.activity.extraSeconds;


                            // Bundles the activity's current identifiers, counters and today's
                            // date into one record for saving.
                            RecordsData cRecordsData = new RecordsData();

                            cRecordsData.setWeight(owner.activity.fileName);
                            cRecordsData.setScale(seconds);
                            cRecordsData.setCategory(owner.activity.dataSource);
                            cRecordsData.setNote(owner.activity.records);
                            cRecordsData.setSize(owner.activity.remainingAllowed);
                            cRecordsData.setLimit(end);
                            cRecordsData.setUpdatedAt(owner.activity.mediaInfo);
                            cRecordsData.setPublisher(owner.activity.records);
                            cRecordsData.setRegion(owner.activity.clockTimer);
                            cRecordsData.setOrder(owner.activity.cancelDialog);
                            cRecordsData.setRatio(owner.activity.stepValue);

                            cRecordsData.setLanguage(stringDate);
                            cRecordsData.setLastSeen(owner.activity.elapsed);



                            // Also defaults to 0 when the key is missing.
                            long startTime = prefs.getLong(TimerData.decodeKey(""), 0);

                            // The elapsed total from listDialog plus extraSeconds, e.g. 300.0 + 30
                            // = 330.0.
                            double timeSeconds = owner.activity.listDialog.computeElapsed(end, owner.activity.records, owner.activity.fileName, startTime) + owner.activity.extraSeconds;

                            TimerData cTimerData = new TimerData();


                            cTimerData.setOpenedAt(end);
                            cTimerData.setStartedAt(owner.activity.fileName);
                            cTimerData.setTitleText(owner.activity.records);
                            cTimerData.setDeadlineAt(startTime);
                            cTimerData.setWeightRatio(timeSeconds);
                            cTimerData.setBodyText(stringDate);


                            // Record and timer rows are handed over together in one call.
                            owner.activity.listDialog.saveRecords(cRecordsData, cTimerData);



                            //Save Playlist
                            long packStart = prefs.getLong(TextDecoder.decodeText(""), 0);
                            // The long is cast to int, so a stored value outside the int range
                            // loses its high bits.
                            int packageId = (int) packStart;


                            // Progress entries are looked up with the same end time and record
                            // fields used for the records query above.
                            owner.activity.player = owner.activity.listDialog.queryProgress(owner.activity.mediaInfo, packStart, owner.activity.records, end, owner.activity.elapsed, owner.activity.clockTimer);

                            // keeps the value of the last entry
                            for (int i = 0; i < owner.activity.player.length; i++) {
                                // Only the last entry's value is kept; with an empty array,
                                // sessionId keeps its old value.
                                owner.activity.sessionId = owner.activity.player[i].getValue();
                            }


                            // Adds the pending amount to the last stored value, e.g. 40 + 5 = 45.
                            double pendingPack = owner.activity.sessionId + owner.activity.resumeRecords;


                            PlaylistData cPlaylistData = new PlaylistData();

                            cPlaylistData.setValue(pendingPack);
                            cPlaylistData.setDate(stringDate);
                            cPlaylistData.setOwner(owner.activity.dataSource);
                            cPlaylistData.setStatus(owner.activity.records);
                            cPlaylistData.setIndex(packageId);
                            cPlaylistData.setCreated(end);
                            cPlaylistData.setKind(owner.activity.records);
                            cPlaylistData.setStart(owner.activity.fileName);
                            cPlaylistData.setEnd(owner.activity.remainingAllowed);
                            cPlaylistData.setMedia(owner.activity.mediaInfo);
                            cPlaylistData.setStage(owner.activity.clockTimer);
                            cPlaylistData.setElapsed(owner.activity.elapsed);

                            // Saved after the records, so both use the same date string and end
                            // value.
                            owner.activity.listDialog.saveProgress(cPlaylistData); //Playlist


                            // The key is removed only after every read of it above; commit writes
                            // it out before returning.
                            owner.activity.editor.remove(TimerData.decodeKey(""));
                            owner.activity.editor.commit();


                            //Resetting values
                            owner.activity.resumeRecords = 0;
                            // Zeroing limitSeconds and localeCode turns off both checks until they
                            // are set again. So when the limit branch fires, the interval branch
                            // below is skipped in the same tick, and maxSeconds restarts from 0.
                            owner.activity.extraSeconds = 0;
                            owner.activity.maxSeconds = 0;
                            owner.activity.fileName = 0;
                            owner.activity.remainingAllowed = 0;
                            owner.activity.context = null;
                            owner.activity.mediaInfo = 0;
                            owner.activity.localeCode = 0;
                            owner.activity.limitSeconds = 0;
                            owner.activity.currentDate = "";


                            // The message is shown last, after all saving and resetting.
                            owner.activity.showMessage(owner.activity.mediaSource.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
                        }


                    }

                    //IntervalSeconds
                    if (owner.activity.localeCode != 0 && (owner.activity.localeCode > 0)) {
                        // Logs the interval value before comparing it with the count.
                        Log.e(TextDecoder.decodeText(""), "" + owner.activity.localeCode);

                        // The same steps as the limit branch, here triggered by the interval.
                        // Since the interval is compared with the same maxSeconds counter, an
                        // interval of 300 fires once the count reaches 300.
                        if (owner.activity.maxSeconds >= owner.activity.localeCode) {

                            // Shown before teardown, as in the limit branch.
                            owner.activity.showScreenCastDialog();

                            owner.activity.isReady.setText("");
                            owner.activity.cancelButton = null;
                            owner.activity.lastWatchTime.stop();
                            owner.activity.lastWatchTime.release();
                            owner.activity.lastWatchTime.seekTo(0);

                            NewRioActivity_Local.pendingFlag = 0;
                            owner.activity.contentTitle.setBackgroundResource(R.drawable.button_bg_round);
                            owner.activity.contentTitle.setImageResource(R.drawable.ic_new_video_40);
                            NewRioActivity_Local.idleView.setVisibility(View.VISIBLE);
                            NewRioActivity_Local.loadingView.setVisibility(View.GONE);
                            NewRioActivity_Local.errorView.setVisibility(View.GONE);
                            com.weldelio.antargyan.crypto.StreamHolder.setStream((CBFSStorageStream) null);
                            // Resets the bindings once the views are back in idle state.
                            NewRioActivity_Local.resetBindings(owner.activity, owner.activity.bindingTarget); //reset
                            // Same null-guarded cancel, purge and clear for each of the five
                            // timers.
                            if (owner.activity.totalViews != null) {
                                owner.activity.totalViews.cancel();
                                owner.activity.totalViews.purge();
                                owner.activity.totalViews = null;
                            }
                            if (owner.activity.surfaceView != null) {
                                owner.activity.surfaceView.cancel();
                                owner.activity.surfaceView.purge();
                                owner.activity.surfaceView = null;
                            }
                            if (owner.activity.allocatedItems != null) {
                                owner.activity.allocatedItems.cancel();
                                owner.activity.allocatedItems.purge();
                                owner.activity.allocatedItems = null;
                            }
                            if (owner.activity.messageView != null) {
                                owner.activity.messageView.cancel();
                                owner.activity.messageView.purge();
                                owner.activity.messageView = null;
                            }

                            if (owner.activity.cachedName != null) {
                                owner.activity.cachedName.cancel();
                                owner.activity.cachedName.purge();
                                owner.activity.cachedName = null;
                            }


                            owner.activity.bonusRatio = true;
                            owner.activity.duration = true;
                            // Restarted after the two flags above are set true.
                            owner.activity.startProgressTimer2();


                            SharedPreferences prefs = owner.activity.prefs;

                            long end = prefs.getLong(TimerData.decodeKey(""), 0);


                            // Queried after end is read, since end is one of the lookup inputs.
                            owner.activity.ticks = owner.activity.listDialog.queryRecords(owner.activity.fileName, owner.activity.clockTimer, end, owner.activity.elapsed, owner.activity.records);


                            // keeps the value of the last record
                            for (int i = 0; i < owner.activity.ticks.length; i++) {
                                // Last record wins; with an empty array the earlier pendingSeconds
                                // remains.
                                owner.activity.pendingSeconds = owner.activity.ticks[i].getScale();
                            }


                            // Adds the unsaved seconds to the last stored value, e.g. 120.0 + 30 =
                            // 150.0.
                            double seconds = owner.activity.pendingSeconds + owner.activity.extraSeconds;



                            Date d = new Date();
                            // Formats with an English locale so the saved text does not follow the
                            // device locale.
                            DateFormat df = new SimpleDateFormat(TextDecoder.decodeText(""), Locale.ENGLISH);
                            String stringDate = df.format(d);


                            RecordsData cRecordsData = new RecordsData();

                            cRecordsData.setWeight(owner.activity.fileName);
                            cRecordsData.setScale(seconds);
                            cRecordsData.setCategory(owner.activity.dataSource);
                            cRecordsData.setNote(owner.activity.records);
                            cRecordsData.setSize(owner.activity.remainingAllowed);
                            cRecordsData.setLimit(end);
                            cRecordsData.setUpdatedAt(owner.activity.mediaInfo);
                            cRecordsData.setPublisher(owner.activity.records);
                            cRecordsData.setRegion(owner.activity.clockTimer);
                            cRecordsData.setOrder(owner.activity.cancelDialog);
                            cRecordsData.setRatio(owner.activity.stepValue);

                            cRecordsData.setLanguage(stringDate);
                            cRecordsData.setLastSeen(owner.activity.elapsed);



                            // Read before the key is removed further down.
                            long startTime = prefs.getLong(TimerData.decodeKey(""), 0);

                            // The elapsed total from listDialog plus extraSeconds, as in the limit
                            // branch.
                            double timeSeconds = owner.activity.listDialog.computeElapsed(end, owner.activity.records, owner.activity.fileName, startTime) + owner.activity.extraSeconds;

                            TimerData cTimerData = new TimerData();


                            cTimerData.setOpenedAt(end);
                            cTimerData.setStartedAt(owner.activity.fileName);
                            cTimerData.setTitleText(owner.activity.records);
                            cTimerData.setDeadlineAt(startTime);
                            cTimerData.setWeightRatio(timeSeconds);
                            cTimerData.setBodyText(stringDate);


                            // Saves the record and timer data in one call.
                            owner.activity.listDialog.saveRecords(cRecordsData, cTimerData);



                            //Save Playlist
                            long packStart = prefs.getLong(TextDecoder.decodeText(""), 0);
                            // The cast to int truncates values outside the int range.
                            int packageId = (int) packStart;


                            owner.activity.player = owner.activity.listDialog.queryProgress(owner.activity.mediaInfo, packStart, owner.activity.records, end, owner.activity.elapsed, owner.activity.clockTimer);

                            // keeps the value of the last entry
                            for (int i = 0; i < owner.activity.player.length; i++) {
                                // Last entry wins; with an empty array sessionId is left
                                // unchanged.
                                owner.activity.sessionId = owner.activity.player[i].getValue();
                            }


                            // Adds the pending amount to the last stored value.
                            double pendingPack = owner.activity.sessionId + owner.activity.resumeRecords;


                            PlaylistData cPlaylistData = new PlaylistData();

                            cPlaylistData.setValue(pendingPack);
                            cPlaylistData.setDate(stringDate);
                            cPlaylistData.setOwner(owner.activity.dataSource);
                            cPlaylistData.setStatus(owner.activity.records);
                            cPlaylistData.setIndex(packageId);
                            cPlaylistData.setCreated(end);
                            cPlaylistData.setMedia(owner.activity.mediaInfo);
                            cPlaylistData.setKind(owner.activity.records);
                            cPlaylistData.setStart(owner.activity.fileName);
                            cPlaylistData.setEnd(owner.activity.remainingAllowed);
                            cPlaylistData.setStage(owner.activity.clockTimer);
                            cPlaylistData.setElapsed(owner.activity.elapsed);

                            // Saved after the records, as in the limit branch.
                            owner.activity.listDialog.saveProgress(cPlaylistData); //Playlist


                            // Removed after all reads of the key in this branch; commit writes it
                            // out before returning.
                            owner.activity.editor.remove(TimerData.decodeKey(""));
                            owner.activity.editor.commit();


                            //Resetting values
                            owner.activity.resumeRecords = 0;
                            // Zeroing the limit and interval keeps both branches off on later
                            // ticks, and maxSeconds starts again from 0.
                            owner.activity.extraSeconds = 0;
                            owner.activity.maxSeconds = 0;
                            owner.activity.fileName = 0;
                            owner.activity.remainingAllowed = 0;
                            owner.activity.context = null;
                            owner.activity.mediaInfo = 0;
                            owner.activity.localeCode = 0;
                            owner.activity.limitSeconds = 0;
                            owner.activity.currentDate = "";


                            owner.activity.showMessage(owner.activity.mediaSource.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
                        }


                    }


                    // Looked up on every tick. After a reset in this tick it shows 0.
                    TextView textViewDate  = (TextView)owner.activity.findViewById(R.id.textView3);
                    textViewDate.setText(TextDecoder.decodeText("") + owner.activity.maxSeconds);

                    // When cancelDialog is 2 the count grows by stepValue, e.g. with a step of 5
                    // it goes 0, 5, 10. Any other value adds 1 per tick. The increment comes after
                    // both checks, so a reset tick ends with the count at the step size or at 1.
                    if (owner.activity.cancelDialog == 2) {

                        owner.activity.maxSeconds = owner.activity.maxSeconds + owner.activity.stepValue;

                    } else {
                        owner.activity.maxSeconds = owner.activity.maxSeconds + 1;
                    }



                }

                /**
                 * The owner must expose the activity, because run dereferences owner.activity on
                 * every tick.
                 */
                PlaybackTimerTask(PlaybackTimerTask2 owner) {
                    this.owner = owner;
                }
            }
