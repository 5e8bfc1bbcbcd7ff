/*
 * Reacts to player events for the playback screen of NewRioActivity_Audio, keeping its views,
 * preferences and repository records in step with the player. When the video size changes, it
 * stores the new dimensions and re-lays out the view. When playback ends, it saves resume state
 * and tears down the player, views and timers. It then writes a profile, a metrics entry and a
 * progress record, resets the session fields and returns to MainActivity. When the player is
 * ready, it records the duration, sets up the seek bar once per session through the static
 * currentIndex flag, schedules progress updates and applies either fullscreen or windowed window
 * chrome.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.StringDecoder;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Registered as the player's listener; it keeps no state of its own beyond the activity reference,
 * so every callback reads and changes fields on that activity.
 */
class AudioPlaybackListener implements Player.Listener {
    /**
     * Every callback works through this reference, so the activity's prefs, prefsEditor,
     * repository and player must already be set before events arrive.
     */
    final NewRioActivity_Audio activity;

    AudioPlaybackListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Width and height are stored under keys produced by the decoders; apply() writes to disk
        // in the background but updates the in-memory preferences at once, so a read from the same
        // preferences right afterwards already sees the new size.
        this.activity.prefsEditor.putInt(CollageBuilder.decode(""), videoSize.width);
        this.activity.prefsEditor.putInt(StringDecoder.decode(""), videoSize.height);
        this.activity.prefsEditor.apply();
        // Re-layout runs only after the size is stored, so the layout step sees the current video
        // dimensions rather than the previous ones.
        this.activity.updateVideoLayout();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // The whole end-of-playback sequence is inside one try block, so an exception at any step
        // skips every later step, including the return to MainActivity, and only prints the stack
        // trace; control then reaches the READY check below, which returns because the state is
        // ENDED.
        if (state == Player.STATE_ENDED) {
            try {
                // Resume state is saved first, while contentId, bookmarkId and the other session
                // fields still hold this session's values; they are cleared further down.
                this.activity.saveResumeState();
                this.activity.statusText.setText("");
                this.activity.audioUrl = null;
                this.activity.player.stop();
                this.activity.player.release();
                this.activity.player.seekTo(0L);
                // Resetting the static flag to 0 makes the next READY callback set the seek bar
                // maximum again for the new media.
                NewRioActivity_Audio.currentIndex = 0;
                this.activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                // The static layouts are shared across instances; the main layout is shown and the
                // player and controls are hidden.
                NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
                NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);
                StreamHolder.setStream(null);
                this.activity.clearSurfaceView(this.activity.surfaceView);
                // For each timer, cancel() stops future runs, purge() drops the cancelled tasks
                // from its queue, and setting the field to null makes later null checks skip it.
                if (this.activity.updateTimer != null) {
                    this.activity.updateTimer.cancel();
                    this.activity.updateTimer.purge();
                    this.activity.updateTimer = null;
                }
                if (this.activity.positionTimer != null) {
                    this.activity.positionTimer.cancel();
                    this.activity.positionTimer.purge();
                    this.activity.positionTimer = null;
                }
                if (this.activity.saveTimer != null) {
                    this.activity.saveTimer.cancel();
                    this.activity.saveTimer.purge();
                    this.activity.saveTimer = null;
                }
                if (this.activity.clockTimer != null) {
                    this.activity.clockTimer.cancel();
                    this.activity.clockTimer.purge();
                    this.activity.clockTimer = null;
                }
                if (this.activity.bufferTimer != null) {
                    this.activity.bufferTimer.cancel();
                    this.activity.bufferTimer.purge();
                    this.activity.bufferTimer = null;
                }
                this.activity.playbackEnded = true;
                this.activity.sessionEnded = true;
                // A fresh player is created before the repository queries, and the device id is
                // re-read from preferences; it is null when the key is absent.
                this.activity.initPlayer();
                this.activity.deviceId = this.activity.prefs.getString(StringDecoder.decode(""), null);
                // positionCursor is 0 when no value is stored, and it is then used as a key in
                // every record written below.
                long positionCursor = this.activity.prefs.getLong(CollageBuilder.decode(""), 0L);
                this.activity.cachedTracks = this.activity.repository.findProfiles(this.activity.contentId, this.activity.deviceId, positionCursor, this.activity.channelId, this.activity.recordId);
                // The loop leaves totalSeconds equal to the scale of the last profile, e.g. scales
                // 30.0 and 45.5 give 45.5; if the array is empty, totalSeconds keeps its previous
                // value.
                for (int index = 0; index < this.activity.cachedTracks.length; index++) {
                    this.activity.totalSeconds = this.activity.cachedTracks[index].getScale();
                }

                // For example, totalSeconds 45.5 plus extraSeconds2 12.0 gives a segmentEnd of
                // 57.5.
                double segmentEnd = this.activity.totalSeconds + this.activity.extraSeconds2;
                Date logTimestamp = new Date();
                // The current time is formatted with a decoded pattern under Locale.ENGLISH, so
                // any month or day names do not change with the device language; the same string
                // is stored in the profile, metrics and progress record.
                String playbackSessionTier = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH).format(logTimestamp);
                // The profile combines the session identifiers with segmentEnd and positionCursor
                // and is saved together with the metrics in a single saveEntry call.
                Profile viewerProfile = new Profile();
                viewerProfile.setWeight(this.activity.contentId);
                viewerProfile.setScale(segmentEnd);
                viewerProfile.setCategory(this.activity.currentDate);
                viewerProfile.setScore(this.activity.recordId);
                viewerProfile.setSize(this.activity.bookmarkId);
                viewerProfile.setLimit(positionCursor);
                viewerProfile.setUpdatedAt(this.activity.courseId);
                viewerProfile.setRating(this.activity.recordId);
                viewerProfile.setRegion(this.activity.deviceId);
                viewerProfile.setType(this.activity.mediaType);
                viewerProfile.setRatio(this.activity.playbackSpeed);
                viewerProfile.setLanguage(playbackSessionTier);
                viewerProfile.setRegion(this.activity.channelId);
                long resolutionFetcherAspectRatio = this.activity.prefs.getLong(CollageBuilder.decode(""), 0L);
                // The watched seconds come from the repository, keyed by cursor, record, content
                // and a second stored value, and the extra seconds are added, e.g. 100.0 plus 12.0
                // gives 112.0.
                double viewCount = this.activity.repository.getWatchedSeconds(positionCursor, this.activity.recordId, this.activity.contentId, resolutionFetcherAspectRatio) + this.activity.extraSeconds2;
                Metrics metrics = new Metrics();
                metrics.setOpenedAt(positionCursor);
                metrics.setContentId(this.activity.contentId);
                metrics.setLapsedAt(this.activity.recordId);
                metrics.setDeadlineAt(resolutionFetcherAspectRatio);
                metrics.setWeightRatio(viewCount);
                metrics.setBodyText(playbackSessionTier);
                this.activity.repository.saveEntry(viewerProfile, metrics);

                long savedIndex = this.activity.prefs.getLong(StringDecoder.decode(""), 0L);
                // The narrowing cast keeps only the low 32 bits, so a stored value above
                // Integer.MAX_VALUE wraps to a different int.
                int positionIndex = (int) savedIndex;
                this.activity.records = this.activity.repository.loadRecordList(this.activity.courseId, savedIndex, this.activity.recordId, positionCursor, this.activity.channelId, this.activity.deviceId);
                // As above, duration ends up as the seconds of the last loaded record, or stays
                // unchanged when the array is empty.
                for (int index = 0; index < this.activity.records.length; index++) {
                    this.activity.duration = this.activity.records[index].getSeconds();
                }

                // For example, a duration of 80.0 plus accumulatedSeconds of 20.0 gives 100.0 for
                // the progress record.
                double activeSegmentEnd = this.activity.duration + this.activity.accumulatedSeconds;
                ProgressRecord record = new ProgressRecord();
                record.setSeconds(activeSegmentEnd);
                record.setDate(playbackSessionTier);
                record.setDeviceDate(this.activity.currentDate);
                record.setRecordId(this.activity.recordId);
                record.setPositionIndex(positionIndex);
                record.setCreatedAt(positionCursor);
                record.setTotal(this.activity.recordId);
                record.setContentId(this.activity.contentId);
                record.setBookmarkId(this.activity.bookmarkId);
                record.setCourseId(this.activity.courseId);
                record.setDeviceId(this.activity.deviceId);
                record.setChannelId(this.activity.channelId);
                this.activity.repository.insertProgress(record);
                this.activity.prefsEditor.remove(CollageBuilder.decode(""));
                // commit() writes synchronously, so the key is already removed from disk before
                // MainActivity is started below.
                this.activity.prefsEditor.commit();

                // The session counters, ids and cached values go back to zero, null or a new Date,
                // so no value from the finished session carries over to the next one.
                this.activity.accumulatedSeconds = 0.0;
                this.activity.extraSeconds2 = 0.0;
                this.activity.bufferedPosition = 0L;
                this.activity.contentId = 0L;
                this.activity.bookmarkId = 0L;
                this.activity.lastMediaUrl = null;
                this.activity.courseId = 0L;
                this.activity.playbackRate = 0.0;
                this.activity.bufferPercent = 0.0;
                this.activity.progressCount = 0L;
                this.activity.progress = 0.0;
                this.activity.progressRatio = 0L;
                this.activity.bufferRatio = null;
                this.activity.lastPosition = 0L;
                this.activity.deviceDate = new Date();
                this.activity.sessionStart = 0L;
                this.activity.maxPosition = 0L;
                this.activity.seekPosition = 0L;
                this.activity.savedLimit = 0L;
                this.activity.selectedTag = null;
                this.activity.cachedUrl = null;
                this.activity.isLoading = false;
                this.activity.lastPosition2 = 0L;
                this.activity.elapsedTicks = 0L;
                this.activity.bufferedSecondsTotal = 0.0;
                this.activity.currentFile = null;
                this.activity.accountId = 0L;
                this.activity.completeThresholdSeconds = 0L;
                this.activity.playbackRate = 0.0;
                this.activity.channelId2 = 0L;
                this.activity.lastSeekPosition = 0L;
                this.activity.bufferPercent = 0.0;
                this.activity.deviceDate = new Date();
                this.activity.sessionTicks = 0L;
                this.activity.sessionStart = 0L;
                this.activity.maxPosition = 0L;
                this.activity.seekPosition = 0L;
                this.activity.savedLimit = 0L;
                this.activity.selectedTag = null;
                this.activity.cachedUrl = null;
                this.activity.isLoading = false;
                this.activity.lastPosition2 = 0L;
                this.activity.elapsedTicks = 0L;
                this.activity.bufferedSecondsTotal = 0.0;
                this.activity.currentFile = null;
                this.activity.accountId = 0L;
                this.activity.completeThresholdSeconds = 0L;
                this.activity.playbackRate = 0.0;
                this.activity.contentId = 0L;
                this.activity.bookmarkId = 0L;
                this.activity.lastMediaUrl = null;
                this.activity.bufferPercent = 0.0;
                this.activity.deviceDate = new Date();
                this.activity.sessionTicks = 0L;
                this.activity.fileUrl = "";
                // By this point the timers were already nulled above, so these checks find null
                // and skip unless a timer was created again in between.
                if (this.activity.updateTimer != null) {
                    this.activity.updateTimer.cancel();
                    this.activity.updateTimer.purge();
                    this.activity.updateTimer = null;
                }
                if (this.activity.positionTimer != null) {
                    this.activity.positionTimer.cancel();
                    this.activity.positionTimer.purge();
                    this.activity.positionTimer = null;
                }
                if (this.activity.saveTimer != null) {
                    this.activity.saveTimer.cancel();
                    this.activity.saveTimer.purge();
                    this.activity.saveTimer = null;
                }
                if (this.activity.clockTimer != null) {
                    this.activity.clockTimer.cancel();
                    this.activity.clockTimer.purge();
                    this.activity.clockTimer = null;
                }
                if (this.activity.bufferTimer != null) {
                    this.activity.bufferTimer.cancel();
                    this.activity.bufferTimer.purge();
                    this.activity.bufferTimer = null;
                }
                Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, any existing MainActivity in the task is brought
                // forward and the activities above it are closed; finish() then removes this
                // screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                this.activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Buffering, idle and ended states all leave here; only READY continues, and ExoPlayer can
        // return to READY several times, e.g. after each seek or rebuffer.
        if (state != Player.STATE_READY) {
            return;
        }
        try {
            this.activity.savedLimit = this.activity.prefs.getLong(StringDecoder.decode(""), 0L);
            this.activity.startOffset = this.activity.player.getDuration();
            // Conversion truncates, e.g. a duration of 125,900 ms gives 125 seconds.
            this.activity.durationSeconds = TimeUnit.MILLISECONDS.toSeconds(this.activity.startOffset);
            Profile profile = new Profile();
            profile.setSize(this.activity.bookmarkId);
            profile.setDuration(this.activity.durationSeconds);
            profile.setLimit(this.activity.savedLimit);
            profile.setRegion(this.activity.deviceId);
            // A profile with the duration is saved on every READY transition, not just the first
            // one.
            this.activity.repository.saveProfile(profile);
            this.activity.currentPosition = this.activity.player.getCurrentPosition();
            // The seek bar maximum is set only on the first READY of a session, guarded by the
            // static flag that the ENDED branch resets to 0; the int cast holds for durations up
            // to about 24.8 days in milliseconds.
            if (NewRioActivity_Audio.currentIndex == 0) {
                this.activity.seekBar2.setMax((int) this.activity.startOffset);
                NewRioActivity_Audio.currentIndex = 1;
            }

            this.activity.durationText.setText(this.activity.formatTime(this.activity.startOffset));
            this.activity.positionText.setText(this.activity.formatPosition(this.activity.currentPosition));
            this.activity.seekBar2.setProgress((int) this.activity.currentPosition);
            // The progress task is posted to run after 100 ms, and it starts the periodic position
            // updates.
            this.activity.uiHandler.postDelayed(this.activity.progressTask, 100L);
            boolean fullscreen = this.activity.isFullscreen;
            // In windowed mode, system UI flags are cleared, the action bar is shown and the
            // layout is recomputed from the stored video size; the method returns before the
            // fullscreen branch.
            if (!this.activity.isFullscreen) {
                this.activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_fullscreen_open));
                this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
                if (this.activity.getSupportActionBar() != null) {
                    this.activity.getSupportActionBar().show();
                }

                this.activity.updateVideoLayout();
                return;
            }
            this.activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_fullscreen_close));
            // Immersive sticky mode hides the status and navigation bars, and they reappear only
            // briefly after a swipe from the screen edge.
            this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            if (this.activity.getSupportActionBar() != null) {
                this.activity.getSupportActionBar().hide();
            }

            // In fullscreen the surface fills its parent in both directions and ignores the stored
            // aspect dimensions.
            ViewGroup.LayoutParams layoutParams = this.activity.surfaceView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.activity.surfaceView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        try {
            // The dialog text comes from the player's current error, not from the callback
            // argument; if the player reports none, no dialog is shown.
            ExoPlaybackException playerError = this.activity.player.getPlayerError();
            if (playerError != null) {
                this.activity.showMessageDialog(playerError.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Track changes are ignored; the override has an empty body.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {
    }
}
