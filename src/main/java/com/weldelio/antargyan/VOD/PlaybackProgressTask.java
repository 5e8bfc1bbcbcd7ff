/*
 * Records that playback of the current content has begun, once the player reports a non-zero
 * position. On each run it reads the repository's timed and cached records for the course, video,
 * subscription and class ids held on the activity, then inserts or updates a progress record and a
 * watch-time record depending on what was found. It then inserts a content item through a new
 * DatabaseHelper, saves the returned row id in the activity's preferences editor, and starts the
 * activity's timers and status poll. All input and output goes through fields of the owning
 * activity.
 */
package com.weldelio.antargyan.VOD;

import android.util.Log;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.ModelStrings;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.WatchTime;
import com.weldelio.antargyan.TheoryPapers.text.StringDecoder;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  @brief Task that records playback progress in the local database.
 *  @details Once the player reports a non-zero position, it reads the
 *           stored records for the current content, inserts or updates
 *           the progress and watch time records, inserts a new
 *           {@link ContentItem}, stores its id in the preferences and
 *           starts the activity's timers.
 */
class PlaybackProgressTask implements Runnable {
    /**
     * Activity whose ids, repository, player, views and timers every step of run reads or writes.
     */
    final LiveVideoPlayerActivity owner;

    PlaybackProgressTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    /**
     * Reads the current playback position and, if playback has started,
     * updates the local database and starts the timers.
     */
    @Override
    public void run() {
        // Any exception is caught and printed, which skips all later steps, so a failed database
        // write also leaves the timers unstarted.
        try {
            long currentMillis = owner.player.getCurrentPosition();
            Log.e(StringDecoder.decode(""), "" + owner.seekBar.getProgress());
            Log.e(ModelStrings.decode(""), "" + currentMillis);

            // At position zero nothing is written and no timer starts, so a run before playback
            // has begun has no effect.
            if (currentMillis != 0) {
                Log.e(StringDecoder.decode(""), "" + currentMillis);

                Date currentDate = new Date();
                String currentDateWithTime = (new SimpleDateFormat(
                        ModelStrings.decode(""),
                        Locale.ENGLISH)).format(currentDate).toString();

                // Used only for the content item insert at the end; the other records go through
                // the owner's repository.
                DatabaseHelper trackPlayer = new DatabaseHelper(owner);
                SimpleDateFormat sdfDateTracking;

                owner.timeTable = owner.repository.queryTimedRecords(
                        owner.courseId,
                        owner.videoId,
                        owner.subscriptionId,
                        owner.classId);

                // Each pass overwrites the same owner fields, so they end up holding the last
                // record's values; with an empty result they keep whatever an earlier run stored.
                for (int i = 0; i < owner.timeTable.length; i++) {
                    owner.accumulatedTime = owner.timeTable[i]
                            .getWatchTime();
                    owner.lastProgress = owner.timeTable[i]
                            .getLastProgress();
                    owner.savedTime = owner.timeTable[i]
                            .getLastPosition();
                    owner.fetchedTime = owner.timeTable[i]
                            .getLastSyncTime();
                }

                owner.cachedProfiles = owner.repository
                        .queryCachedRecords(owner.courseId, owner.videoId,
                                owner.subscriptionId, owner.classId);

                // Locals start at zero, so with no cached records the insert branch below is
                // taken.
                long lastSyncTime = 0;
                long lastPosition = 0;

                // As above, only the last cached record's version and end position survive the
                // loop, while sync is called on every record.
                for (int i = 0; i < owner.cachedProfiles.length; i++) {
                    lastSyncTime = owner.cachedProfiles[i].getVersion();
                    lastPosition = owner.cachedProfiles[i].getEndedAt();
                    owner.cachedProfiles[i].sync();
                }

                // Both values zero is treated as no earlier progress: a session start time is
                // stamped and a fresh record with version 1 is inserted.
                if (lastSyncTime == 0 && lastPosition == 0) {
                    owner.sessionStart = new Date();
                    sdfDateTracking = new SimpleDateFormat(
                            StringDecoder.decode(""),
                            Locale.ENGLISH);
                    // sessionDateText is set only in this branch; the update branch and the
                    // content item below reuse whatever value the field already holds.
                    owner.sessionDateText = sdfDateTracking
                            .format(owner.sessionStart);
                    ProgressRecord progressRecord = new ProgressRecord();
                    progressRecord.setFormat(owner.pendingMessage);
                    progressRecord.setSubtitle(owner.bitrate);
                    progressRecord.setPublisher(ModelStrings.decode(""));
                    progressRecord.setDuration(owner.bufferedPosition);
                    progressRecord.setOrder(owner.serverResponse);
                    progressRecord.setIsbn(StringDecoder.decode(""));

                    progressRecord.setUrl(null);
                    progressRecord.setIsbn(owner.subscriptionId);

                    progressRecord.setCategory(owner.keyViewCount);
                    progressRecord.setPublisher(owner.classId);
                    progressRecord.setRegion(owner.contentId);
                    progressRecord.setSummary(owner.topicId);
                    progressRecord.setVersion((long) 1);
                    progressRecord.setProgressScale(50.0);
                    progressRecord.setUrl(owner.sequenceId);
                    progressRecord.setRevision((long) 0);
                    progressRecord.setAuthor(owner.sessionDateText);
                    progressRecord.setSummary(owner.sessionDateText);
                    progressRecord.setTitle(owner.classId);
                    progressRecord.setCreatedAt((long) 1);
                    progressRecord.setLanguage(owner.subscriptionId);
                    progressRecord.setTitle(currentDateWithTime);
                    progressRecord.setRegion(owner.videoId);
                    progressRecord.setNote(owner.sessionDateText);
                    owner.repository.insertProgress(progressRecord);

                } else {
                    ProgressRecord progressRecord = new ProgressRecord();
                    progressRecord.setCategory(owner.courseId);
                    // Bumps the version past the last cached one, for example a cached version of
                    // 3 is written as 4.
                    progressRecord.setVersion((long) lastSyncTime + 1);
                    progressRecord.setCategory(owner.sessionDateText);
                    progressRecord.setNote(owner.classId);
                    progressRecord.setSummary(owner.topicId);
                    progressRecord.setIsbn(owner.subscriptionId);
                    progressRecord.setLanguage(owner.subscriptionId);
                    progressRecord.setTitle(currentDateWithTime);
                    progressRecord.setRegion(owner.contentId);
                    progressRecord.setRegion(owner.videoId);
                    owner.repository.updateProgress(progressRecord);

                }

                // Both zero means no watch time is stored yet, so a record with weight ratio 1 is
                // inserted; these owner fields can still hold values from an earlier run when the
                // timed query returns nothing.
                if (owner.accumulatedTime == 0 && owner.fetchedTime == 0) {
                    WatchTime watchTime = new WatchTime();
                    watchTime.setSubscription(owner.subscriptionId);
                    watchTime.setCourseId(owner.keyViewCount);
                    watchTime.setSequence(owner.sequenceId);
                    watchTime.setClassId(owner.classId);
                    watchTime.setContentKey(owner.videoId);
                    watchTime.setWeightRatio((long) 1);
                    watchTime.setProgressScale(50.0);
                    watchTime.setBodyText(currentDateWithTime);
                    owner.repository.insertWatchTime(watchTime);

                } else {
                    WatchTime watchTime = new WatchTime();
                    watchTime.setSubscription(owner.subscriptionId);
                    watchTime.setCourseId(owner.courseId);
                    watchTime.setSequence(owner.sequenceId);
                    watchTime.setClassId(owner.classId);
                    watchTime.setContentKey(owner.videoId);
                    // Adds one to the accumulated watch time, for example 7 becomes 8.
                    watchTime.setWeightRatio((long) owner.accumulatedTime + 1);
                    watchTime.setBodyText(currentDateWithTime);
                    owner.repository.updateWatchTime(watchTime);
                }

                ContentItem item = new ContentItem();
                item.setScore((long) 0);
                item.setLabel(owner.sectionId);
                item.setTitle(owner.subscriptionId);
                item.setCourse(owner.keyViewCount);
                item.setDate(owner.topicId);
                item.setCurrentDate(owner.sessionDateText);
                item.setTitle(owner.sessionDateText);
                item.setProgressScale(50.0);
                item.setPosition((long) 0);
                item.setEndDate(owner.sessionDateText);
                item.setLimit((long) 0);
                item.setFormat(owner.sessionDateText);
                item.setClassName(owner.classId);
                item.setDate(owner.sessionDateText);
                item.setLevel(owner.classId);
                item.setPlanId((long) 1);
                item.setPlanName(owner.subscriptionId);
                item.setContentId(owner.contentId);
                item.setContentKey(owner.videoId);
                item.setSequence(owner.sequenceId);
                // The row id returned by the insert is what gets stored in the preferences on the
                // next line.
                long _idfinal = trackPlayer.insertNote(item);

                owner.prefsEditor.putLong(ModelStrings.decode(""), _idfinal);
                // The id is written out before the timers start.
                owner.prefsEditor.commit();

                // The pause icon shows that playback is running once progress has been recorded.
                owner.playPauseButton
                        .setImageResource(R.drawable.ic_pause_24);
                // These start only after every record above has been written, and only on a run
                // with a non-zero position.
                owner.startViewCounter();
                owner.startSecondTimer();
                owner.startWatchTimer();
                owner.startHeartbeatTimer();
                owner.startStatusPoll();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
