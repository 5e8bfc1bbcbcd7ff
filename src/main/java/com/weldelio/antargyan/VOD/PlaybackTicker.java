/*
 * Runs one tick of a watch-time counter whose state lives entirely on the activity reached through
 * owner. Each tick checks whether pendingWatchTime has reached a positive limit: remainingWatch
 * first, and remainingSeconds only when remainingWatch is not positive. When the limit is reached,
 * the tick stops and releases the player, cancels five timers, saves three records through the
 * repository, clears a preference key, resets counters and IDs, deletes the downloaded file and
 * shows a message. Every tick then advances pendingWatchTime, by playbackSpeed for tier 2 and by
 * 1.0 otherwise.
 */
package com.weldelio.antargyan.VOD;

import android.util.Log;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state of its own; every read and write goes to owner.activity, so each run sees the
 * values left by the previous tick.
 */
class PlaybackTicker implements Runnable {
    /**
     * Source of the activity whose player, timers, repository, preferences and counters this
     * ticker reads and changes.
     */
    final PlayerRefreshTimerTask owner;
    PlaybackTicker(PlayerRefreshTimerTask owner) {
        this.owner = owner;
    }
    // Advances the elapsed counter; once a stop limit is reached, playback is torn down and progress is saved
    @Override
    public void run()
    {
        // Logs the accumulated count before this tick's check and increment.
        Log.e(ContentItem.decrypt(""), owner.activity.pendingWatchTime + "");
        // The two comparisons together mean a strictly positive limit; a limit of 0.0 or below
        // skips to the remainingSeconds check instead.
        if (owner.activity.remainingWatch != 0.0 && owner.activity.remainingWatch > 0.0)
        {
            // The count has reached the limit. For example, with remainingWatch 30.0 and one unit
            // per tick, this branch fires on the tick where pendingWatchTime has already reached
            // 30.0.
            if (owner.activity.pendingWatchTime >= owner.activity.remainingWatch) {

                // Playback is torn down first: the message, the stream reference and the player
                // are cleared before any saving happens.
                owner.activity.messageText.setText("");
                owner.activity.vaultStream = null;
                owner.activity.player.stop();
                owner.activity.player.release();
                owner.activity.trackSelector= null;
                owner.activity.player.seekTo(0L);
                owner.activity.loadingState = 0;
                owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                // Clears the shared stream so nothing else picks up the stream that was just
                // dropped.
                StreamHolder.setStream(null);
                // For each timer, cancel stops its future tasks, purge drops cancelled tasks from
                // its queue, and nulling the field lets later null checks see that no timer is
                // running; a timer that is already null is skipped.
                if (owner.activity.watchTimer != null) {
                    owner.activity.watchTimer.cancel();
                    owner.activity.watchTimer.purge();
                    owner.activity.watchTimer = null;
                }
                if (owner.activity.secondTimer != null) {
                    owner.activity.secondTimer.cancel();
                    owner.activity.secondTimer.purge();
                    owner.activity.secondTimer = null;
                }
                if (owner.activity.viewCounterTimer != null) {
                    owner.activity.viewCounterTimer.cancel();
                    owner.activity.viewCounterTimer.purge();
                    owner.activity.viewCounterTimer = null;
                }
                if (owner.activity.heartbeatTimer != null) {
                    owner.activity.heartbeatTimer.cancel();
                    owner.activity.heartbeatTimer.purge();
                    owner.activity.heartbeatTimer = null;
                }

                if (owner.activity.statusPollTimer != null) {
                    owner.activity.statusPollTimer.cancel();
                    owner.activity.statusPollTimer.purge();
                    owner.activity.statusPollTimer = null;
                }
                // Marks playback as stopped and the next load as a first load, so whatever reads
                // these flags treats the next start as fresh.
                owner.activity.isStopped = true;
                owner.activity.isFirstLoad = true;
                // One date string is formatted here and stamped on all three saved records, so
                // they carry the same date.
                Date dt=new Date();
                SimpleDateFormat fmt = new SimpleDateFormat(Answer2.decrypt(""), Locale.ENGLISH);
                String todayDate = fmt.format(dt);
                // Only the last loaded segment's scale is kept in storedWatchTime. An empty array
                // leaves the value from before unchanged.
                owner.activity.watchRecords = owner.activity.repository.loadSegments(owner.activity.courseId, owner.activity.contentId, owner.activity.currentSectionId, owner.activity.videoId, owner.activity.classId);
                for (int i = 0; i < owner.activity.watchRecords.length; i++) {
                    owner.activity.storedWatchTime = owner.activity.watchRecords[i].getScale();
                }
                // Adds the unsaved count to the stored total; for example, stored 120.0 and
                // pending 30.0 give a scale of 150.0.
                double seekTime = owner.activity.storedWatchTime + owner.activity.pendingWatchTime;
                // Builds the record from the activity's current IDs, speed and tier. It must run
                // before the reset further down sets courseId, subscriptionId and sequenceId to 0.
                Profile pro = new Profile();
                pro.setWeight(owner.activity.courseId);
                pro.setScale(seekTime);
                pro.setWeight(owner.activity.topicId);
                pro.setScore(owner.activity.classId);
                pro.setSummary(owner.activity.subscriptionId);
                pro.setSize(owner.activity.currentSectionId);
                pro.setTagId(owner.activity.sequenceId);
                pro.setRating(owner.activity.classId);
                pro.setRegion(owner.activity.contentId);
                pro.setState(owner.activity.tierLevel);
                pro.setScore(owner.activity.playbackSpeed);
                pro.setUpdatedAt(todayDate);
                pro.setRegion(owner.activity.videoId);
                // The repository total for this section, class, course and video, plus the unsaved
                // count; for example, a total of 200.0 and pending 30.0 give 230.0.
                double cal=owner.activity.repository.computeTotal(owner.activity.currentSectionId, owner.activity.classId,owner.activity.courseId,owner.activity.videoId)+ owner.activity.pendingWatchTime;
                Metrics user = new Metrics();
                user.setOpenedAt(owner.activity.currentSectionId);
                user.setContentId(owner.activity.courseId);
                user.setLapsedAt(owner.activity.classId);
                user.setSourceUrl(owner.activity.videoId);
                user.setWeightRatio(cal);
                user.setBodyText(todayDate);
                // The profile and metrics records are written together in one call.
                owner.activity.repository.saveSession(pro,user);
                // Reads a stored long with a default of 0. The long goes to loadItems, and its int
                // cast becomes the history record's index.
                long percent = owner.activity.prefs.getLong(ContentItem.decrypt(""), 0);
                int progress = (int) percent;
                // As with the segments, only the last item's progress is kept, and an empty array
                // leaves storedSessionTime as it was.
                owner.activity.progressRecords = owner.activity.repository.loadItems(owner.activity.sequenceId, percent, owner.activity.classId, owner.activity.currentSectionId, owner.activity.videoId, owner.activity.contentId);
                for (int i = 0; i < owner.activity.progressRecords.length; i++) {
                    owner.activity.storedSessionTime = owner.activity.progressRecords[i].getProgress();
                }
                // Session progress is the stored value plus pendingSessionTime, which is a
                // separate count from pendingWatchTime and is not advanced in this class.
                double setProgress=owner.activity.storedSessionTime+owner.activity.pendingSessionTime;
                ProgressRecord history = new ProgressRecord();
                history.setProgress(setProgress);
                history.setTimestamp(todayDate);
                history.setStartedAt(owner.activity.topicId);
                history.setDuration(owner.activity.classId);
                history.setIndex(progress);
                history.setSessionId(owner.activity.currentSectionId);
                history.setMinutes(owner.activity.classId);
                history.setContentId(owner.activity.courseId);
                history.setStartedAt(owner.activity.subscriptionId);
                history.setTagId(owner.activity.sequenceId);
                history.setRegionName(owner.activity.contentId);
                history.setUrl(owner.activity.videoId);
                // Writes the history record after the session save, still using the IDs from
                // before the reset.
                owner.activity.repository.saveProgress(history);
                // Removes the key and commits. SharedPreferences commit writes synchronously on
                // the calling thread and returns once the write is done.
                owner.activity.prefsEditor.remove(Answer2.decrypt(""));
                owner.activity.prefsEditor.commit();
                // Zeroes the unsaved counts so the values just saved are not added a second time
                // later.
                owner.activity.pendingSessionTime = 0.0;
                owner.activity.pendingWatchTime=0.0;
                owner.activity.lastProgress=0.0;
                // Zeroing the IDs and both limits means later ticks pass neither positive-limit
                // check until new values are set.
                owner.activity.courseId=0;
                owner.activity.subscriptionId=0;
                owner.activity.pendingMessage=null;
                owner.activity.sequenceId=0;
                owner.activity.remainingSeconds=0.0;
                owner.activity.remainingWatch=0.0;
                owner.activity.emptyField="";
                // Deletes the downloaded file only when a path is set and the file exists. The
                // path field itself is left as it is.
                if(owner.activity.downloadPath!=null) {
                    File file = new File(owner.activity.downloadPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // Tells the user that playback ended, after all state has been saved and reset.
                owner.activity.showMessage(owner.activity.resources.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }else if (owner.activity.remainingSeconds != 0.0 && owner.activity.remainingSeconds > 0.0)
        {
            Log.e(ContentItem.decrypt(""), owner.activity.remainingSeconds + "");
            // Same teardown, save and reset as the branch above, applied to remainingSeconds. It
            // is reached only when remainingWatch is not positive.
            if (owner.activity.pendingWatchTime >= owner.activity.remainingSeconds) {
                // The steps match the first branch in the same order, so a change to one branch
                // has to be mirrored in the other.
                owner.activity.messageText.setText("");
                owner.activity.vaultStream = null;
                owner.activity.player.stop();
                owner.activity.player.release();
                owner.activity.trackSelector= null;
                owner.activity.player.seekTo(0L);
                owner.activity.loadingState = 0;
                owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                StreamHolder.setStream(null);
                if (owner.activity.watchTimer != null) {
                    owner.activity.watchTimer.cancel();
                    owner.activity.watchTimer.purge();
                    owner.activity.watchTimer = null;
                }
                if (owner.activity.secondTimer != null) {
                    owner.activity.secondTimer.cancel();
                    owner.activity.secondTimer.purge();
                    owner.activity.secondTimer = null;
                }
                if (owner.activity.viewCounterTimer != null) {
                    owner.activity.viewCounterTimer.cancel();
                    owner.activity.viewCounterTimer.purge();
                    owner.activity.viewCounterTimer = null;
                }
                if (owner.activity.heartbeatTimer != null) {
                    owner.activity.heartbeatTimer.cancel();
                    owner.activity.heartbeatTimer.purge();
                    owner.activity.heartbeatTimer = null;
                }
                if (owner.activity.statusPollTimer != null) {
                    owner.activity.statusPollTimer.cancel();
                    owner.activity.statusPollTimer.purge();
                    owner.activity.statusPollTimer = null;
                }
                owner.activity.isStopped = true;
                owner.activity.isFirstLoad = true;
                Date dt=new Date();
                SimpleDateFormat fmt = new SimpleDateFormat(Answer2.decrypt(""), Locale.ENGLISH);
                String todayDate = fmt.format(dt);
                // Loads the stored segments with the same arguments as the first branch; the last
                // record's scale becomes the base for the new total.
                owner.activity.watchRecords = owner.activity.repository.loadSegments(owner.activity.courseId, owner.activity.contentId, owner.activity.currentSectionId, owner.activity.videoId, owner.activity.classId);
                for (int i = 0; i < owner.activity.watchRecords.length; i++) {
                    owner.activity.storedWatchTime = owner.activity.watchRecords[i].getScale();
                }
                double seekTime = owner.activity.storedWatchTime + owner.activity.pendingWatchTime;
                Profile pro = new Profile();
                pro.setWeight(owner.activity.courseId);
                pro.setScale(seekTime);
                pro.setWeight(owner.activity.topicId);
                pro.setScore(owner.activity.classId);
                pro.setSummary(owner.activity.subscriptionId);
                pro.setSize(owner.activity.currentSectionId);
                pro.setTagId(owner.activity.sequenceId);
                pro.setRating(owner.activity.classId);
                pro.setRegion(owner.activity.contentId);
                pro.setState(owner.activity.tierLevel);
                pro.setScore(owner.activity.playbackSpeed);
                pro.setUpdatedAt(todayDate);
                pro.setRegion(owner.activity.videoId);
                double cal=owner.activity.repository.computeTotal(owner.activity.currentSectionId, owner.activity.classId,owner.activity.courseId,owner.activity.videoId)+ owner.activity.pendingWatchTime;
                Metrics user = new Metrics();
                user.setOpenedAt(owner.activity.currentSectionId);
                user.setContentId(owner.activity.courseId);
                user.setLapsedAt(owner.activity.classId);
                user.setSourceUrl(owner.activity.videoId);
                user.setWeightRatio(cal);
                user.setBodyText(todayDate);
                owner.activity.repository.saveSession(pro,user);
                long percent = owner.activity.prefs.getLong(ContentItem.decrypt(""), 0);
                int progress = (int) percent;
                owner.activity.progressRecords = owner.activity.repository.loadItems(owner.activity.sequenceId, percent, owner.activity.classId, owner.activity.currentSectionId, owner.activity.videoId, owner.activity.contentId);
                for (int i = 0; i < owner.activity.progressRecords.length; i++) {
                    owner.activity.storedSessionTime = owner.activity.progressRecords[i].getProgress();
                }
                double setProgress=owner.activity.storedSessionTime+owner.activity.pendingSessionTime;
                ProgressRecord history = new ProgressRecord();
                history.setProgress(setProgress);
                history.setTimestamp(todayDate);
                history.setStartedAt(owner.activity.topicId);
                history.setDuration(owner.activity.classId);
                history.setIndex(progress);
                history.setSessionId(owner.activity.currentSectionId);
                history.setTagId(owner.activity.sequenceId);
                history.setMinutes(owner.activity.classId);
                history.setContentId(owner.activity.courseId);
                history.setStartedAt(owner.activity.subscriptionId);
                history.setRegionName(owner.activity.contentId);
                history.setUrl(owner.activity.videoId);
                owner.activity.repository.saveProgress(history);
                owner.activity.prefsEditor.remove(Answer2.decrypt(""));
                owner.activity.prefsEditor.commit();
                owner.activity.pendingSessionTime = 0.0;
                owner.activity.pendingWatchTime=0.0;
                owner.activity.lastProgress=0.0;
                owner.activity.courseId=0;
                owner.activity.subscriptionId=0;
                owner.activity.pendingMessage=null;
                owner.activity.sequenceId=0;
                // Both limits are zeroed here as well, so neither branch fires again until a limit
                // is set.
                owner.activity.remainingWatch=0.0;
                owner.activity.remainingSeconds=0.0;
                owner.activity.emptyField="";
                if(owner.activity.downloadPath!=null) {
                    File file = new File(owner.activity.downloadPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                owner.activity.showMessage(owner.activity.resources.getString(R.string.AntVP_Activity_Info_Btn));
            }
        }
        // The increment runs on every tick, including one that just reset the count; after a
        // teardown, pendingWatchTime ends the tick at 1.0, or at playbackSpeed for tier 2.
        if (owner.activity.tierLevel == 2)
        {
            // Tier 2 counts in playback-speed units; for example, at speed 1.5 three ticks add
            // 4.5.
            owner.activity.pendingWatchTime = owner.activity.pendingWatchTime + owner.activity.playbackSpeed;
        }
        else
        {
            // Every other tier adds exactly one unit per tick, whatever the playback speed.
            owner.activity.pendingWatchTime += 1.0;
        }
    }
}
