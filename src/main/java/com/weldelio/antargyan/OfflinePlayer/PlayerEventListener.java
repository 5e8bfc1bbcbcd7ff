/*
 * Reacts to player events for the local video activity, reading and writing that activity's fields
 * directly. On STATE_ENDED it stops timers and playback and resets the views. It then reloads
 * stored records and writes a Profile, Metrics and ProgressRecord through dbHelper. Finally it
 * clears the per-session fields and returns to MainActivity. On STATE_READY it saves the duration
 * and updates the seek bar, time labels and fullscreen layout. Errors open a dialog, and size
 * changes are stored in preferences before the layout is recomputed. The static durationState
 * links the two states: it is reset to 0 at the end and set to 1 once the seek bar maximum has
 * been set.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class PlayerEventListener implements Player.Listener {
    final NewRioActivity_Local outer;
    @Override
    public void onTracksChanged(Tracks tracks) {
    }
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Everything in this branch sits in one try block, so an exception at any step skips the
        // database writes, the field resets and the return to MainActivity.
        if (playbackState == Player.STATE_ENDED) {
            try {
                outer.stopTimers();
                outer.subtitleView.setText("");
                outer.pendingTask = null;
                outer.player.stop();
                outer.player.release();
                outer.player.seekTo(0);
                // The static flag goes back to 0, so the next STATE_READY sets the seek bar
                // maximum again for the next media.
                NewRioActivity_Local.durationState=0;
                outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
                outer.playButton.setImageResource(R.drawable.ic_new_video_40);
                NewRioActivity_Local.artworkView.setVisibility(View.VISIBLE);
                NewRioActivity_Local.loadingView.setVisibility(View.GONE);
                NewRioActivity_Local.errorView.setVisibility(View.GONE);
                // Clearing the shared stream holder drops its reference to the current media
                // stream.
                StreamHolder.setStream(null);
                outer.resetVideoLayout(outer.videoContainer);
                // Each timer is cancelled, purged of its cancelled tasks and nulled, so later null
                // checks treat it as stopped.
                if(outer.hideTimer!=null)
                {
                    outer.hideTimer.cancel();
                    outer.hideTimer.purge();
                    outer.hideTimer = null;
                }
                if(outer.refreshTimer!=null)
                {
                    outer.refreshTimer.cancel();
                    outer.refreshTimer.purge();
                    outer.refreshTimer = null;
                }
                if(outer.positionTimer!=null)
                {
                    outer.positionTimer.cancel();
                    outer.positionTimer.purge();
                    outer.positionTimer = null;
                }
                if(outer.clockTimer!=null)
                {
                    outer.clockTimer.cancel();
                    outer.clockTimer.purge();
                    outer.clockTimer = null;
                }
                if(outer.pollTimer!=null)
                {
                    outer.pollTimer.cancel();
                    outer.pollTimer.purge();
                    outer.pollTimer = null;
                }
                outer.finished=true;
                outer.completed=true;
                outer.resetState();
                // regionCode is reread from preferences because it is passed to the record queries
                // and saved into each object below.
                outer.regionCode = outer.prefs.getString(Metrics.resolveString(""), null);
                long limit = outer.prefs.getLong(com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.resolveKey(""), 0);
                // The query is keyed by owner, region, the stored limit, lastSeen and lesson; the
                // loop below keeps the scale of the last record returned.
                outer.records= outer.dbHelper.loadSessionRecords(outer.ownerId,outer.regionCode,limit,outer.lastSeen,outer.lessonId);
                // Each pass overwrites totalTime. For three records with scales 10, 20 and 30 it
                // ends at 30; with no records it keeps its previous value.
                for (int i = 0; i< outer.records.length; i++) {
                    outer.totalTime =  outer.records[i].getScale();
                }
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat(Metrics.resolveString(""), Locale.ENGLISH);
                // The same formatted date string goes into the Profile language, the Metrics body
                // text and the ProgressRecord date, so all three carry one timestamp.
                String newLang = format.format(date);
                // Example: a totalTime of 120.0 plus an extraTime of 15.0 saves a scale of 135.0.
                double totalEdt = outer.totalTime + outer.extraTime;
                Profile profile = new Profile();
                profile.setWeight(outer.ownerId);
                profile.setScale(totalEdt);
                profile.setCategory(outer.categoryName);
                profile.setScore(outer.lessonId);
                profile.setSize(outer.fileSize);
                profile.setLimit(limit);
                profile.setUpdatedAt(outer.batchNumber);
                // lessonId is written both as the score and as the rating.
                profile.setRating(outer.lessonId);
                profile.setRegion(outer.regionCode);
                profile.setValue(outer.ratio);
                profile.setNote(outer.note);
                profile.setLanguage(newLang);
                profile.setLastSeen(outer.lastSeen);
                // The value is read with the same resolved key as limit above, so both normally
                // hold the same stored number.
                long ci_session_expire_time = outer.prefs.getLong(com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.resolveKey(""), 0);
                // Elapsed time is whatever dbHelper computes for this lesson and owner, plus the
                // extraTime built up during this session.
                double elapsedTime =outer.dbHelper.calculateElapsed(limit,outer.lessonId,outer.ownerId,ci_session_expire_time)  + outer.extraTime;
                Metrics metrics = new Metrics();
                metrics.setOpenedAt(limit);
                metrics.setOwnerId(outer.ownerId);
                metrics.setLapsedAt(outer.lessonId);
                metrics.setDeadlineAt(ci_session_expire_time);
                metrics.setWeightRatio(elapsedTime);
                metrics.setBodyText(newLang);
                // The profile and metrics are saved together in one dbHelper call.
                outer.dbHelper.saveSession(profile, metrics);
                long currentTimeMillis = outer.prefs.getLong(Metrics.resolveString(""), 0);
                // Casting a long to int keeps only the low 32 bits, so a stored value above
                // 2147483647 wraps to a different number in the count.
                int pauseTime=(int)currentTimeMillis;
                outer.entries= outer.dbHelper.queryEntries(outer.batchNumber,currentTimeMillis,outer.lessonId,limit, outer.lastSeen, outer.regionCode);
                // As with records, sessionTotal ends as the total time of the last entry, or keeps
                // its prior value when no entries come back.
                for (int i = 0; i< outer.entries.length; i++) {
                    outer.sessionTotal =  outer.entries[i].getTotalTime();
                }
                // Example: a sessionTotal of 300.0 plus a bonusTime of 20.0 saves a total time of
                // 320.0.
                double editedTotal = outer.sessionTotal + outer.bonusTime;
                ProgressRecord body = new ProgressRecord();
                body.setTotalTime(editedTotal);
                body.setDateText(newLang);
                body.setCategoryName(outer.categoryName);
                body.setTopicId(outer.lessonId);
                body.setCount(pauseTime);
                body.setSavedTime(limit);
                body.setLessonId(outer.lessonId);
                body.setCourseId(outer.ownerId);
                body.setFileSize(outer.fileSize);
                body.setBatchId(outer.batchNumber);
                body.setRegionCode(outer.regionCode);
                body.setLastSeen(outer.lastSeen);
                outer.dbHelper.saveProgress(body);
                // The stored limit key is removed once the progress is saved; commit writes it on
                // this thread before the values are cleared below.
                outer.prefsEditor.remove(com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.resolveKey(""));
                outer.prefsEditor.commit();
                // Clear the per-session playback state
                outer.bonusTime = 0;
                outer.extraTime = 0;
                outer.elapsedRatio = 0;
                outer.ownerId =0;
                outer.fileSize =0;
                outer.pendingNote = null;
                outer.batchNumber =0;
                outer.progressRatio = 0;
                outer.pendingRatio = 0;
                outer.lastBufferTime = 0;
                outer.extraRatio =0;
                outer.playbackOffset=0;
                outer.currentItem=null;
                outer.lastTapTime=0;
                // startDate is set to the current time rather than null, so it always holds a
                // Date.
                outer.startDate = new Date();
                outer.lastPlayedAt=0;
                outer.elapsedWatch=0;
                outer.watchedMillis=0;
                outer.sessionLimit=0;
                outer.pendingUri=null;
                outer.pendingFile=null;
                outer.isLoaded=false;
                outer.lastSeekTime=0;
                outer.startOffset=0;
                outer.speedRatio=0;
                outer.pendingTitle=null;
                outer.resumeOffset =0;
                outer.lapseCount=0;
                outer.progressRatio=0;
                outer.lastTime=0;
                outer.mediaOffset=0;
                outer.pendingRatio = 0;
                outer.startDate = new Date();
                outer.bufferedMs=0;
                outer.lastPlayedAt = 0;
                outer.elapsedWatch = 0;
                outer.watchedMillis = 0;
                outer.sessionLimit = 0;
                outer.pendingUri = null;
                outer.pendingFile = null;
                outer.isLoaded = false;
                outer.lastSeekTime= 0;
                outer.startOffset = 0;
                outer.speedRatio = 0;
                outer.pendingTitle = null;
                outer.resumeOffset = 0;
                outer.lapseCount= 0;
                outer.progressRatio = 0;
                outer.ownerId =0;
                outer.fileSize =0;
                outer.pendingNote = null;
                outer.pendingRatio =0;
                outer.startDate = new Date();
                outer.bufferedMs =0;
                outer.pendingKey ="";
                // Returning to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishing is the last
                // step, reached only when every step above succeeds.
                Intent intent = new Intent(outer.getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                outer.startActivity(intent);
                outer.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (playbackState == Player.STATE_READY) {
            try {
                // sessionLimit is reread on each ready event and saved with the profile.
                outer.sessionLimit=outer.prefs.getLong(Metrics.resolveString(""), 0);
                outer.mediaDuration = outer.player.getDuration();
                // toSeconds truncates; a duration of 125500 ms becomes 125 seconds.
                outer.durationSeconds = TimeUnit.MILLISECONDS.toSeconds(outer.mediaDuration);
                Profile profile = new Profile();
                profile.setSize(outer.fileSize);
                profile.setDuration(outer.durationSeconds);
                profile.setLimit(outer.sessionLimit);
                profile.setRegion(outer.regionCode);
                outer.dbHelper.saveProfile(profile);
                outer.currentPosition = outer.player.getCurrentPosition();
                if (NewRioActivity_Local.durationState == 0) {
                    // The seek bar works in milliseconds, so its maximum is the duration cast to
                    // int; the flag makes this happen only on the first ready event after a reset.
                    outer.seekBar.setMax((int) outer.mediaDuration);
                    NewRioActivity_Local.durationState = 1;
                }
                outer.durationView.setText(outer.formatDuration(outer.mediaDuration));
                outer.positionView.setText(outer.formatTime(outer.currentPosition));
                outer.seekBar.setProgress((int) outer.currentPosition);
                // The update task is posted to run 100 ms later on the UI handler.
                outer.uiHandler.postDelayed(outer.updateTask, 100);

                boolean vodFs = outer.isFullscreen;
                // In the windowed branch the action bar is shown and updateVideoSize sizes the
                // video. In the fullscreen branch the system bars and action bar are hidden and
                // the container fills its parent.
                if (!outer.isFullscreen) {
                    outer.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(outer, R.drawable.ic_fullscreen_open));
                    outer.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_VISIBLE);
                    if (outer.getSupportActionBar() != null) {
                        outer.getSupportActionBar().show();
                    }
                    outer.updateVideoSize();
                } else {
                    outer.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(outer, R.drawable.ic_fullscreen_close));
                    outer.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    if (outer.getSupportActionBar() != null) {
                        outer.getSupportActionBar().hide();
                    }
                    ViewGroup.LayoutParams params = outer.videoContainer.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    outer.videoContainer.setLayoutParams(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onPlayerError(PlaybackException error) {
        try {
            // The dialog message comes from the player's stored error, not the error argument; if
            // the player reports none, no dialog appears.
            ExoPlaybackException exp = outer.player.getPlayerError();
            if (exp != null) {
                outer.showErrorDialog(exp.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // updateVideoSize can already read the new width and height.
        outer.prefsEditor.putInt(com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.resolveKey(""), videoSize.width);
        outer.prefsEditor.putInt(Metrics.resolveString(""), videoSize.height);
        outer.prefsEditor.apply();
        outer.updateVideoSize();
    }

    PlayerEventListener(NewRioActivity_Local newRioActivity_Local) {
        this.outer = newRioActivity_Local;
    }
}
