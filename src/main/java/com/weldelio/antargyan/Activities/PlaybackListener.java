/*
 * Reacts to ExoPlayer events for the player activity by reading and writing that activity's fields
 * directly. When playback ends, it tears down the player, timers and screen, writes progress and
 * watch records through the repository, resets the per-file fields and finishes the activity. When
 * the player becomes ready, it stores a profile with the media length, sets up the seek bar and
 * time labels, schedules the update task and applies the windowed or fullscreen layout. Errors
 * open a dialog. Video size changes are saved to preferences before the view is resized.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.PrefStrings;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class PlaybackListener implements Player.Listener {
    final NewRioActivity activity;

    @Override
    public void onTracksChanged(Tracks tracks) {

    }
    @Override
    public void onPlaybackStateChanged(int state)
    {
        // The whole ended path runs inside one try block. If any step throws, the remaining steps
        // are skipped, including finish(), and the exception is only printed.
        if (state == Player.STATE_ENDED) {
            // Playback has ended
            try {
                // Resume state is saved before filePath and the other per-file fields are cleared
                // further down.
                activity.saveResumeState();
                activity.titleText.setText("");
                activity.filePath=null;
                activity.player.stop();           // Stop playback
                activity.player.release();
                activity.player.seekTo(0);
                // Resetting this flag to 0 makes the next STATE_READY set the seek bar maximum
                // again.
                NewRioActivity.playbackState = 0;
                activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity.emptyStateLayout.setVisibility(View.VISIBLE);
                NewRioActivity.controlsLayout.setVisibility(View.GONE);
                NewRioActivity.bottomBar.setVisibility(View.GONE);
                // Clears the storage stream that is shared through StreamHolder.
                StreamHolder.setStorageStream((CBFSStorageStream) null);
                activity.updateErrorView(activity.surfaceView);

                // Each timer is cancelled, purged of its cancelled tasks and set to null, so later
                // null checks treat it as stopped. The same sequence runs again just before
                // finish().
                if (activity.positionTimer != null) {
                    activity. positionTimer.cancel();
                    activity.positionTimer.purge();
                    activity.positionTimer = null;
                }
                if (activity.bufferTimer != null) {
                    activity.bufferTimer.cancel();
                    activity.bufferTimer.purge();
                    activity.bufferTimer = null;
                }
                if (activity.elapsedTimer != null) {
                    activity.elapsedTimer.cancel();
                    activity.elapsedTimer.purge();
                    activity.elapsedTimer = null;
                }
                if (activity.clockTimer != null) {
                    activity.clockTimer.cancel();
                    activity.clockTimer.purge();
                    activity.clockTimer = null;
                }
                if (activity.clockTimer2 != null) {
                    activity.clockTimer2.cancel();
                    activity.clockTimer2.purge();
                    activity.clockTimer2 = null;
                }

                activity.isStopped = true;
                activity.autoPlay=true;
                activity.initPlayer();

                // The session token and an id are read from preferences, and the id defaults to 0
                // when it is absent. That id is reused below as the limit, the opened-at value and
                // the record duration.
                activity.sessionToken = activity.prefs.getString(KeyStrings.decode(""), null);
                long id = activity.prefs.getLong(PrefStrings.decode(""), 0);
                activity.lastRecords = activity.repository.loadProgressRecords(activity.appId, activity.sessionToken, id, activity.contentId2, activity.contentId);
                // The loop leaves accumulated holding the scale of the last loaded record. With an
                // empty array, accumulated keeps its earlier value. For example, records with
                // scales 2.0 and 5.5 leave 5.5, so time becomes 5.5 plus bufferRatio.
                for (int i = 0; i < activity.lastRecords.length; i++) {
                    activity.accumulated = activity.lastRecords[i].getScale();
                }
                double time = activity.accumulated + activity.bufferRatio;

                Date newdate = new Date();

                // The formatted date string d is stored on all three records written below.
                DateFormat dateFormat = new SimpleDateFormat(KeyStrings.decode(""), Locale.ENGLISH);
                String d = dateFormat.format(newdate);
                // record2 carries the summed time from the step above together with the app,
                // device, file and session fields.
                Profile record2 = new Profile();
                record2.setWeight(activity.appId);
                record2.setScale(time);
                record2.setCategory(activity.deviceId);
                record2.setNote(activity.contentId);
                record2.setSize(activity.fileSize);
                record2.setLimit(id);
                record2.setUpdatedAt(activity.duration);
                record2.setPublisher(activity.contentId);
                record2.setRegion(activity.sessionToken);
                record2.setPlan(activity.planType);
                record2.setRatio(activity.playbackSpeed);
                record2.setLanguage(d);
                record2.setRegion(activity.contentId2);

                long timestamp = activity.prefs.getLong(PrefStrings.decode(""), 0);
                // The repository's summed watch ratio for this id, content, app id and timestamp
                // is increased by bufferRatio. For example, a sum of 0.75 with a bufferRatio of
                // 0.25 gives 1.0.
                double weight_ratio = activity.repository.sumWatchRatio(id, activity.contentId, activity.appId,timestamp) + activity.bufferRatio;

                Metrics record3 = new Metrics();
                record3.setOpenedAt(id);
                record3.setElapsed(activity.appId);
                record3.setContentId(activity.contentId);
                record3.setDeadlineAt(timestamp);
                record3.setWeightRatio(weight_ratio);
                record3.setBodyText(d);
                // The Profile and the Metrics record are saved together in one repository call.
                activity.repository.saveRecordPair(record2,record3);
                long contentId = activity.prefs.getLong(KeyStrings.decode(""), 0);

                activity.historyRecords = activity.repository.queryEntries( activity.duration,contentId,activity.contentId,id,activity.contentId2,activity.sessionToken);
                // As with lastRecords, this loop keeps only the progress of the last history
                // entry, and pendingTime is then added to it. For example, a last progress of 0.4
                // and a pendingTime of 0.1 give 0.5.
                for (int i = 0; i < activity.historyRecords.length; i++) {
                    activity.progressRatio = activity.historyRecords[i].getProgress();
                }
                double weightRatio = activity.progressRatio + activity.pendingTime;
                ProgressRecord record = new ProgressRecord();
                record.setProgress(weightRatio);
                record.setDate(d);
                record.setDeviceId(activity.deviceId);
                record.setContentId(activity.contentId);
                // The long preference value is narrowed to int here, so values outside the int
                // range wrap.
                record.setCount((int) contentId);
                record.setDuration(id);
                    record.setContentKey(activity.contentId);
                record.setElapsed(activity.appId);
                record.setFileSize(activity.fileSize);
                record.setDurationSeconds(activity.duration);
                record.setSessionToken(activity.sessionToken);
                record.setContentRef2(activity.contentId2);
                activity.repository.insertTaskRecord(record);

                // commit() writes the removal synchronously, unlike the apply() used in
                // onVideoSizeChanged.
                activity.prefsEditor.remove(PrefStrings.decode(""));
                activity.prefsEditor.commit();
                // The per-file fields are reset only after all three records have been built from
                // them. Moving this block above the record code would store zeros and nulls
                // instead.
                activity.pendingTime=0.0;
                activity.bufferRatio=0.0;
                activity. seekRatio=0.0;
                activity.appId=0;
                activity.fileSize=0L;
                activity.currentUrl=null;
                activity.duration=0;
                activity.remainingWatchTime=0.0;
                activity. progressFraction=0.0;

                activity.lastEntryId=0;
                activity.amount=0.0;
                activity.lastOffset=0;
                activity.currentRecord=null;
                activity.lastSeekTime=0;
                activity.deviceDate=new Date();
                activity.groupId2=0L;
                activity.deviceId2=0L;
                activity.groupId=0L;
                activity.accountId=0L;
                activity.currentUrl2=null;
                activity.currentTitle=null;
                activity.hasError=false;
                activity.duration2=0L;
                activity.startTime=0L;
                activity.playbackRate=0.0;
                activity.errorMessage=null;
                activity.durationSeconds=0L;

                activity.allowedWatchTime=0L;
                activity.remainingWatchTime=0.0;
                activity.accountType=0L;
                activity.bufferedMs=0L;
                activity.progressFraction=0.0;
                activity.deviceDate=new Date();
                activity.remainingViews=0L;
                activity.groupId2=0L;
                activity.deviceId2=0L;
                activity.groupId=0L;
                activity.accountId=0L;
                activity.currentUrl2=null;
                activity.currentTitle=null;
                activity.hasError=false;
                activity.duration2=0L;
                activity.startTime=0L;
                activity.playbackRate=0.0;
                activity.errorMessage=null;
                activity.durationSeconds=0L;
                activity.allowedWatchTime=0L;
                activity.remainingWatchTime=0.0;
                activity.appId=0L;
                activity.fileSize=0L;
                activity.currentUrl=null;
                activity.progressFraction=0.0;
                activity.deviceDate=new Date();
                activity.remainingViews=0L;
                activity.lastUrl="";
                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer.purge();
                    activity.positionTimer = null;
                }
                if (activity.bufferTimer != null) {
                    activity.bufferTimer.cancel();
                    activity.bufferTimer.purge();
                    activity.bufferTimer = null;
                }
                if (activity.elapsedTimer != null) {
                    activity.elapsedTimer.cancel();
                    activity.elapsedTimer.purge();
                    activity.elapsedTimer = null;
                }
                if (activity.clockTimer != null) {
                    activity.clockTimer.cancel();
                    activity.clockTimer.purge();
                    activity.clockTimer = null;
                }
                if (activity.clockTimer2 != null) {
                    activity.clockTimer2.cancel();
                    activity.clockTimer2.purge();
                    activity.clockTimer2 = null;
                }



                // Closes the player screen once the records are written and the fields are reset.
                activity.finish();

            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // ExoPlayer can report STATE_READY several times for one file, for example after buffering
        // or a seek. The playbackState flag limits the seek bar maximum to the first of these
        // events after a reset.
        if (state == Player.STATE_READY) {
            try {
                // accountId comes from preferences and defaults to 0.
                activity.accountId =activity. prefs.getLong(KeyStrings.decode(""), 0);
                // getDuration returns milliseconds, and toSeconds truncates the value. For
                // example, 125900 ms gives 125 seconds for the profile.
                activity.lastSeekPosition = activity.player.getDuration();
                activity.totalSeconds = TimeUnit.MILLISECONDS.toSeconds(activity.lastSeekPosition);
                Profile record = new Profile();
                record.setSize(activity.fileSize);
                record.setDuration(activity.totalSeconds);
                record.setLimit(activity.accountId);
                record.setRegion(activity.sessionToken);
                activity. repository.saveProfile(record);
                activity.currentPosition = activity.player.getCurrentPosition();
                if (NewRioActivity.playbackState == 0) {

                    // The seek bar works in milliseconds, so its maximum is the duration cast to
                    // int and its progress below is the current position.
                    activity.seekBar.setMax((int) activity.lastSeekPosition);
                    NewRioActivity.playbackState = 1;
                }
                activity.totalTimeView.setText(activity.formatDuration(activity.lastSeekPosition));
                activity. currentTimeView.setText(activity.formatTime(activity.currentPosition));

                activity.seekBar.setProgress((int) activity.currentPosition);

                // Schedules updateTask on the activity's handler to run after 100 ms. Each READY
                // event posts it again.
                activity.handler.postDelayed(activity.updateTask, 100);
                boolean fullscreen=activity.isFullscreen;
                // In windowed mode, the system bars and action bar are shown and adjustVideoSize
                // sizes the view. In fullscreen mode, they are hidden with immersive sticky flags
                // and the surface view is stretched to fill its parent.
                if (!activity.isFullscreen) {

                    activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().show();
                    }
                    activity.adjustVideoSize();
                } else {
                    activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().hide();
                    }

                    ViewGroup.LayoutParams params = activity.surfaceView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    activity.surfaceView.setLayoutParams(params);
                }


            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onPlayerError(PlaybackException error) {
        // Handle the error
        try {
            // The message is read from player.getPlayerError() rather than from the error
            // argument, and no dialog is shown when that call returns null.
            ExoPlaybackException exoError = activity.player.getPlayerError();
            if (exoError != null) {
                activity.showMessageDialog(exoError.getMessage());
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Width and height are stored with apply(), which writes asynchronously, and then
        // adjustVideoSize is called.
        activity.prefsEditor.putInt(PrefStrings.decode(""), videoSize.width);
        activity.prefsEditor.putInt(KeyStrings.decode(""), videoSize.height);
        activity.prefsEditor.apply();
        activity.adjustVideoSize();
    }

    PlaybackListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
