/*
 * Player listener that drives the offline audio activity from ExoPlayer callbacks. When playback
 * ends, it saves the resume state and shuts down the player, the panels and five timers, then
 * builds a new player. It then writes the finished session's progress through the repository as a
 * Profile, a Metrics record and a ProgressRecord, clears the session fields and returns to
 * MainActivity. When the player becomes ready, it stores the duration, syncs the seek bar and
 * position texts, starts the progress poll, and applies either the fullscreen or the normal
 * layout. Errors appear in a dialog, and video size changes go to preferences before the surface
 * aspect is recalculated.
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
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Reads and writes many activity fields directly, so it must stay in the same package as
 * NewRioActivity_Audio_Local.
 */
class PlayerStateListener implements Player.Listener {
        final NewRioActivity_Audio_Local activity;

        PlayerStateListener(NewRioActivity_Audio_Local activity) {
            this.activity = activity;
        }

        /**
         * Only STATE_ENDED and STATE_READY are handled; buffering and idle states fall through
         * both checks with no effect. Each branch has its own try/catch, so an exception prints
         * its trace and skips the remaining steps of that branch only.
         */
        @Override
        public void onPlaybackStateChanged(int state) {
            Date generalClass;
            String date;
            Profile profile;
            long course;
            long storedCourse;
            long mediaKey;
            double mValue;
            Metrics metrics;
            Profile profile2;
            // Playback ended: save progress, reset state and return to the main screen
            if (state == Player.STATE_ENDED) {
                // saveResumeState runs first, while the player and position fields still hold the
                // finished session's values; the steps after it clear them.
                try {
                    activity.saveResumeState();
                    activity.titleText.setText("");
                    activity.currentTitle = null;
                    activity.player.stop();
                    activity.player.release();
                    activity.player.seekTo(0L);
                    // seekBarState is static; putting it back to 0 lets the next STATE_READY set
                    // the seek bar maximum again for the new media.
                    NewRioActivity_Audio_Local.seekBarState = 0;
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    // Restores the idle layout: middle panel shown, top and bottom panels hidden.
                    NewRioActivity_Audio_Local.middlePanel.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio_Local.topPanel.setVisibility(View.GONE);
                    NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.GONE);
                    StreamHolder.setStorageStream(null);
                    activity.resetSurface(activity.surfaceView);
                    // Each timer is cancelled, purged of its cancelled tasks and set to null. The
                    // null checks make this a no-op for a timer that was never started, and
                    // afterwards each field looks the same as a timer that was never started.
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer.purge();
                        activity.countdownTimer = null;
                    }
                    if (activity.clockTimer != null) {
                        activity.clockTimer.cancel();
                        activity.clockTimer.purge();
                        activity.clockTimer = null;
                    }
                    if (activity.progressTimer != null) {
                        activity.progressTimer.cancel();
                        activity.progressTimer.purge();
                        activity.progressTimer = null;
                    }
                    if (activity.refreshTimer != null) {
                        activity.refreshTimer.cancel();
                        activity.refreshTimer.purge();
                        activity.refreshTimer = null;
                    }
                    if (activity.expiryTimer != null) {
                        activity.expiryTimer.cancel();
                        activity.expiryTimer.purge();
                        activity.expiryTimer = null;
                    }
                    // Both flags already hold their stopped values when initPlayer builds the new
                    // player.
                    activity.isPaused = true;
                    activity.isStopped = true;
                    activity.initPlayer();
                    // Title and content id come from preferences; the content id defaults to 0
                    // when its key is absent.
                    activity.contentTitle = activity.prefs.getString(com.weldelio.antargyan.Models.Settings2.decode(""), null);
                    course = activity.prefs.getLong(com.weldelio.antargyan.Models.ContentDao_Impl.decode(""), 0L);
                    activity.records2 = activity.repository.queryCourseSessions(activity.courseId, activity.contentTitle, course, activity.batchId, activity.bookingId);
                    // The loop keeps only the last record's scale, so records scaled 0.2 and then
                    // 0.5 leave progressValue at 0.5; an empty result leaves progressValue at its
                    // earlier value.
                    for (int i = 0; i < activity.records2.length; i++) {
                        activity.progressValue = activity.records2[i].getScale();
                    }
                    generalClass = new Date();
                    // A single date string, formatted with Locale.ENGLISH so the text does not
                    // vary with the device locale, is shared by the Profile, the Metrics record
                    // and the ProgressRecord saved below.
                    date = new SimpleDateFormat(com.weldelio.antargyan.Models.Settings2.decode(""), Locale.ENGLISH).format(generalClass);
                    // The new scale is the last stored scale plus the pending position; for
                    // example, 0.5 + 0.25 gives 0.75.
                    mValue = activity.progressValue + activity.pendingPosition;
                    profile = new Profile();
                    profile.setCourseId(activity.courseId);
                    profile.setScale(mValue);
                    profile.setCurrentDate(activity.currentDateText);
                    profile.setBookingId(activity.bookingId);
                    profile.setLastPosition(activity.lastPosition2);
                    profile.setContentId(course);
                    profile.setDuration(activity.durationMs);
                    profile.setUserBookingId(activity.bookingId);
                    profile.setContentTitle(activity.contentTitle);
                    profile.setContentInfo(activity.contentInfo);
                    profile.setPlaybackSpeed(activity.playbackSpeed);
                    profile.setDate(date);
                    profile.setBatchId(activity.batchId);
                    // Read with the same key expression as course, so storedCourse equals course
                    // unless the preference changed between the two reads.
                    storedCourse = activity.prefs.getLong(com.weldelio.antargyan.Models.ContentDao_Impl.decode(""), 0L);
                    // The weight ratio is the repository's watched total for this content plus
                    // pendingPosition; for example, 3.0 + 0.25 gives 3.25.
                    mValue = activity.repository.sumWatchedTotal(course, activity.bookingId, activity.courseId, storedCourse) + activity.pendingPosition;
                    metrics = new Metrics();
                    metrics.setContentId(course);
                    metrics.setCourseId(activity.courseId);
                    metrics.setBookingId(activity.bookingId);
                    metrics.setStoredContentId(storedCourse);
                    metrics.setWeightRatio(mValue);
                    metrics.setDate(date);
                    // The Profile and Metrics records are stored together in one repository call.
                    activity.repository.saveProgress(profile, metrics);
                    // mediaKey is read through Settings2's key rather than the ContentDao_Impl key
                    // used for course.
                    mediaKey = activity.prefs.getLong(com.weldelio.antargyan.Models.Settings2.decode(""), 0L);
                    activity.records = activity.repository.queryProgressRecords(activity.durationMs, mediaKey, activity.bookingId, course, activity.batchId, activity.contentTitle);
                    // As with the scale loop, totalValue ends as the last record's total, or stays
                    // unchanged when the query returns no records.
                    for (int i2 = 0; i2 < activity.records.length; i2++) {
                        activity.totalValue = activity.records[i2].getTotal();
                    }
                    // The new total is that last total plus pendingAmount; for example, 10.0 + 1.5
                    // gives 11.5.
                    mValue = activity.totalValue + activity.pendingAmount;
                    ProgressRecord progressRecord = new ProgressRecord();
                    progressRecord.setTotal(mValue);
                    progressRecord.setDate(date);
                    progressRecord.setCurrentDate(activity.currentDateText);
                    progressRecord.setBookingId(activity.bookingId);
                    // The long key is narrowed to int here, so any value outside int range loses
                    // its upper bits.
                    progressRecord.setMediaIndex((int) mediaKey);
                    progressRecord.setContentId(course);
                    progressRecord.setUserBookingId(activity.bookingId);
                    progressRecord.setCourseId(activity.courseId);
                    progressRecord.setLastPosition(activity.lastPosition2);
                    progressRecord.setDuration(activity.durationMs);
                    progressRecord.setContentTitle(activity.contentTitle);
                    progressRecord.setBatchId(activity.batchId);
                    activity.repository.insertProgressRecord(progressRecord);
                    // The content id key is removed with commit, which writes synchronously, so
                    // the removal is on disk before the activity moves on.
                    activity.prefsEditor.remove(com.weldelio.antargyan.Models.ContentDao_Impl.decode(""));
                    activity.prefsEditor.commit();
                    // From here on, the pending amounts, ids, counters, texts and flags go back to
                    // zero, null or false so the next media starts from a clean session;
                    // deviceDate receives the current time.
                    activity.pendingAmount = 0.0;
                    activity.pendingPosition = 0.0;
                    activity.pendingRatio = 0.0;
                    activity.courseId = 0;
                    activity.lastPosition2 = 0;
                    activity.currentFilePath = null;
                    activity.durationMs = 0;
                    activity.lastFraction = 0.0;
                    activity.remainingAllowed = 0.0;
                    activity.lastWatchTime = 0;
                    activity.lastRate = 0.0;
                    activity.segmentCount = 0;
                    activity.lastLabel = null;
                    activity.lastSequence = 0;
                    activity.deviceDate = new Date();
                    activity.pendingSize = 0;
                    activity.sessionId = 0;
                    activity.elapsedTime = 0;
                    activity.mediaId = 0;
                    activity.cachedName = null;
                    activity.endDateText = null;
                    activity.isValid = false;
                    activity.totalViews = 0;
                    activity.viewCount = 0;
                    activity.watchTime = 0.0;
                    activity.localeCode = null;
                    activity.maxSeconds = 0;
                    activity.maxWatchTime = 0;
                    activity.lastFraction = 0.0;
                    activity.durationMs2 = 0;
                    activity.allowedHours = 0;
                    activity.remainingAllowed = 0.0;
                    activity.deviceDate = new Date();
                    activity.elapsed = 0;
                    activity.pendingSize = 0;
                    activity.sessionId = 0;
                    activity.elapsedTime = 0;
                    activity.mediaId = 0;
                    activity.cachedName = null;
                    activity.endDateText = null;
                    activity.isValid = false;
                    activity.totalViews = 0;
                    activity.viewCount = 0;
                    activity.watchTime = 0.0;
                    activity.localeCode = null;
                    activity.maxSeconds = 0;
                    activity.maxWatchTime = 0;
                    activity.lastFraction = 0.0;
                    activity.courseId = 0;
                    activity.lastPosition2 = 0;
                    activity.currentFilePath = null;
                    activity.remainingAllowed = 0.0;
                    activity.deviceDate = new Date();
                    activity.elapsed = 0;
                    // sequenceText is reset to an empty string rather than null.
                    activity.sequenceText = "";
                    // CLEAR_TOP brings back an existing MainActivity and clears activities above
                    // it; finish then drops this player screen.
                    Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Ready: store duration, update the seek bar and apply the fullscreen state
            if (state == Player.STATE_READY) {
                try {
                    // mediaId is refreshed from preferences on every READY event, and ExoPlayer
                    // can report READY again after buffering or a seek.
                    activity.mediaId = activity.prefs.getLong(com.weldelio.antargyan.Models.Settings2.decode(""), 0L);
                    activity.lastPosition = activity.player.getDuration();
                    // The duration in milliseconds is truncated to whole seconds; for example,
                    // 125,900 ms becomes 125.
                    activity.fromMillis = TimeUnit.MILLISECONDS.toSeconds(activity.lastPosition);
                    profile2 = new Profile();
                    profile2.setLastPosition(activity.lastPosition2);
                    profile2.setDurationSeconds(activity.fromMillis);
                    profile2.setContentId(activity.mediaId);
                    profile2.setContentTitle(activity.contentTitle);
                    // Only the last position, duration in seconds, content id and title are set on
                    // this profile before the update.
                    activity.repository.updateProfile(profile2);
                    activity.currentPosition = activity.player.getCurrentPosition();
                    // seekBarState makes setMax run once per media item. The cast to int limits
                    // the maximum to about 24.8 days of milliseconds.
                    if (NewRioActivity_Audio_Local.seekBarState == 0) {
                        activity.seekBar.setMax((int) activity.lastPosition);
                        NewRioActivity_Audio_Local.seekBarState = 1;
                    }
                    activity.displayText.setText(activity.formatDuration(activity.lastPosition));
                    activity.positionText.setText(activity.formatPosition(activity.currentPosition));
                    activity.seekBar.setProgress((int) activity.currentPosition);
                    // Schedules progressRunnable 100 ms later on the handler; each READY event
                    // posts another run.
                    activity.handler.postDelayed(activity.progressRunnable, 100L);
                    // bufferEnd picks the layout. When true, the close icon is shown, the system
                    // bars and action bar are hidden, and the surface fills its parent. When
                    // false, the open icon, system UI and action bar come back, and the aspect is
                    // recomputed.
                    if (activity.bufferEnd) {
                        activity.coverImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
                        activity.getWindow().getDecorView().setSystemUiVisibility(4102);
                        if (activity.getSupportActionBar() != null) {
                            activity.getSupportActionBar().hide();
                        }
                        // The fullscreen path sets the surface size directly and returns early, so
                        // adjustSurfaceAspect runs only on the normal-layout path.
                        ViewGroup.LayoutParams surfaceParams = activity.surfaceView.getLayoutParams();
                        surfaceParams.width = -1;
                        surfaceParams.height = -1;
                        activity.surfaceView.setLayoutParams(surfaceParams);
                        return;
                    }
                    activity.coverImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().show();
                    }
                    activity.adjustSurfaceAspect();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            try {
                ExoPlaybackException ex = activity.player.getPlayerError();
                if (ex != null) {
                    activity.showErrorDialog(ex.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            activity.prefsEditor.putInt(com.weldelio.antargyan.Models.ContentDao_Impl.decode(""), videoSize.width);
            activity.prefsEditor.putInt(com.weldelio.antargyan.Models.Settings2.decode(""), videoSize.height);
            activity.prefsEditor.apply();
            activity.adjustSurfaceAspect();
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
        }
    }
