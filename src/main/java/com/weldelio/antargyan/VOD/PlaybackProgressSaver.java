/*
 * Runnable that, when the player's position is non-zero, reloads watch and history records for the
 * current video, lesson, plan and user, then inserts new rows or updates existing ones with counts
 * raised by 1 and amounts by 50. It then saves a sync record through DatabaseHelper, stores the
 * returned id in preferences, sets the play/pause button to its pause look, and starts timers or
 * the speed spinner depending on planMode and SDK level. A zero position skips all of this; an
 * exception is printed and swallowed, leaving any earlier steps already applied.
 */
package com.weldelio.antargyan.VOD;

import android.os.Build;
import android.util.Log;

import com.weldelio.antargyan.AppStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.ProgressHistory;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Records the current playback progress and restarts the player timers
class PlaybackProgressSaver implements Runnable {
    /**
     * Activity whose player, repository, preferences, ids and pending counters are read and
     * written throughout run.
     */
    final AntMediaLiveVideoPlayerActivity activity;

    @Override
    public void run() {
        try {
            long exoplayerCurrentPosition = activity.player.getCurrentPosition();

            String tag1 = AppStrings.lookup("");
            String seekBarProgress = "" + activity.seekBar.getProgress();
            Log.e(tag1, seekBarProgress);

            String tag2 = ItemDetails.lookup("");
            String exoplayerCurrentPositionStr = "" + exoplayerCurrentPosition;
            Log.e(tag2, exoplayerCurrentPositionStr);

            // A position of 0 is treated as nothing played yet, so nothing is logged further,
            // stored or started.
            if (exoplayerCurrentPosition == 0) {
            } else {
                String tag3 = AppStrings.lookup("");
                String exoplayerCurrentPositionResetStr = "" + exoplayerCurrentPosition;
                Log.e(tag3, exoplayerCurrentPositionResetStr);

                Date date3 = new Date();
                String dateFormat2 = ItemDetails.lookup("");
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormat2, Locale.ENGLISH);
                // Timestamp in the looked-up pattern with a fixed English locale, so digits and
                // month names do not vary with the device locale; it is written into the history,
                // metrics and sync records below.
                String currentDateandDate = dateFormat.format(date3);

                DatabaseHelper mydb = new DatabaseHelper(activity);
                // Only the last record in the returned array counts: each loop pass overwrites the
                // four pending fields, and an empty array leaves their earlier values untouched.
                activity.usageRecords = activity.repository.loadWatchRecords(activity.videoId, activity.lessonId,
                        activity.planId, activity.userId);

                for (int m = 0; m < activity.usageRecords.length; m++) {
                    activity.pendingCount = activity.usageRecords[m].getCount();
                    activity.pendingAmount = activity.usageRecords[m].getAmount();
                    activity.lastOffset = activity.usageRecords[m].getTime();
                    activity.planRecordCount = activity.usageRecords[m].getCachedCount();
                }

                String s = AppStrings.lookup("");
                // When the keys are absent these fall back to 0 for the long and null for the
                // string, and both values are copied into the records below.
                long autoProgress3 = activity.prefs.getLong(s, 0l);
                String s2 = ItemDetails.lookup("");
                String autoProgress4 = activity.prefs.getString(s2, null);

                activity.historyRecords = activity.repository.loadHistoryRecords(activity.videoId, activity.lessonId,
                        activity.planId, activity.userId);

                long end = 0;
                long start = 0;
                double ratio = 0;
                // As above, only the last history record's values survive; an empty array leaves
                // start and end at 0, which selects the insert branch.
                for (int n = 0; n < activity.historyRecords.length; n++) {
                    start = activity.historyRecords[n].getEndTime();
                    end = activity.historyRecords[n].getEnd();
                    ratio = activity.historyRecords[n].getRatio();
                }

                // Both zero means no earlier history, so a new session row is inserted starting at
                // count 1 and ratio 50.0.
                if (start == 0 && end == 0) {
                    activity.startDate = new Date();
                    String dateFormat3 = AppStrings.lookup("");
                    SimpleDateFormat dateFormat5 = new SimpleDateFormat(dateFormat3, Locale.ENGLISH);

                    activity.currentDateText = dateFormat5.format(activity.startDate);
                    String beginDateandDate = activity.currentDateText;

                    ProgressHistory beginSession = new ProgressHistory();
                    beginSession.setFormat(activity.extraInfo);
                    beginSession.setCode(autoProgress4);
                    beginSession.setPublisher(ItemDetails.lookup(""));
                    beginSession.setLabel(activity.waitTimeDefault);
                    beginSession.setFormat(activity.currentDate);
                    beginSession.setLimit(AppStrings.lookup(""));
                    beginSession.setUrl(null);
                    beginSession.setLimit(activity.planId);
                    beginSession.setIsbn(activity.adminId);
                    beginSession.setPublisher(activity.userId);
                    beginSession.setRegion(activity.sessionToken);
                    beginSession.setSummary(activity.deviceDate);
                    beginSession.setEndTime(1);
                    beginSession.setRatio(50.0);
                    beginSession.setSourceId(autoProgress3);
                    beginSession.setScore(0);
                    beginSession.setAuthor(activity.currentDateText);
                    beginSession.setSummary(activity.currentDateText);
                    beginSession.setTitle(activity.userId);
                    beginSession.setRevision(1);
                    beginSession.setLanguage(activity.language);
                    beginSession.setTitle(currentDateandDate);
                    beginSession.setRegion(activity.lessonId);
                    beginSession.setNote(beginDateandDate);
                    activity.repository.insertSession(beginSession);
                } else {
                    // Example: a last record with end time 3 and ratio 100.0 is updated to count 4
                    // and ratio 150.0.
                    long startIncrement = start + 1;
                    double ratioIncrement = ratio + 50;
                    long viewedCount = startIncrement;
                    double viewedtime = ratioIncrement;

                    ProgressHistory singleRecord = new ProgressHistory();
                    singleRecord.setIsbn(activity.videoId);
                    singleRecord.setEndTime(viewedCount);
                    singleRecord.setIsbn(activity.currentDateText);
                    singleRecord.setNote(activity.userId);
                    singleRecord.setSummary(activity.deviceDate);
                    singleRecord.setLimit(activity.planId);
                    singleRecord.setLanguage(activity.language);
                    singleRecord.setTitle(currentDateandDate);
                    singleRecord.setRegion(activity.sessionToken);
                    singleRecord.setRegion(activity.lessonId);
                    singleRecord.setRatio(viewedtime);
                    activity.repository.updateAnswer(singleRecord);
                }

                // Both pending counters at zero means no metrics entry yet, so one is inserted at
                // 1 and 50.0; otherwise the stored values are raised, e.g. count 2 and amount
                // 100.0 become 3 and 150.0.
                if (activity.pendingCount == 0 && activity.planRecordCount == 0) {
                    Metrics tracker = new Metrics();
                    tracker.setOpenedAt(activity.planId);
                    tracker.setStartedAt(activity.adminId);
                    tracker.setTouchedAt(autoProgress3);
                    tracker.setCategory(activity.userId);
                    tracker.setDeadlineAt(activity.lessonId);
                    tracker.setClosedAt(1);
                    tracker.setWeightRatio(50.0);
                    tracker.setBodyText(currentDateandDate);

                    activity.repository.insertEntry(tracker);

                } else {
                    long pendingCountIncrement = activity.pendingCount + 1;
                    double prepaidAmountIncrement = activity.pendingAmount + 50.0;

                    long pendingCount = pendingCountIncrement;
                    double prepaidAmount = prepaidAmountIncrement;

                    Metrics tracker1 = new Metrics();
                    tracker1.setOpenedAt(activity.planId);
                    tracker1.setStartedAt(activity.videoId);
                    tracker1.setTouchedAt(autoProgress3);
                    tracker1.setCategory(activity.userId);
                    tracker1.setDeadlineAt(activity.lessonId);
                    tracker1.setClosedAt(pendingCount);
                    tracker1.setWeightRatio(prepaidAmount);
                    tracker1.setBodyText(currentDateandDate);
                    activity.repository.updateScore(tracker1);
                }
                String s1 = ItemDetails.lookup("");
                // Falls back to 0 when the key is absent; the value becomes the sync record's
                // elapsed field.
                long watchedPosRemoval = activity.prefs.getLong(s1, 0);
                ProgressRecord syncRecord = new ProgressRecord();
                syncRecord.setWatched(0);
                syncRecord.setElapsed(watchedPosRemoval);
                syncRecord.setProfileId(activity.planId);
                syncRecord.setCourse(activity.adminId);
                syncRecord.setStage(activity.deviceDate);
                syncRecord.setStatus(activity.currentDateText);
                syncRecord.setProfileId(activity.currentDateText);
                syncRecord.setRatio(50.0);
                syncRecord.setOffset(0);
                syncRecord.setTag(activity.currentDateText);
                syncRecord.setEndTime(0);
                syncRecord.setSession(activity.currentDateText);
                syncRecord.setTimeStamp(activity.userId);
                syncRecord.setStage(activity.currentDateText);
                syncRecord.setKind(activity.userId);
                syncRecord.setSegment(1);
                syncRecord.setTag(activity.language);
                syncRecord.setLabel(activity.sessionToken);
                syncRecord.setLesson(activity.lessonId);
                syncRecord.setSize(autoProgress3);
                // The row id returned by saveRecord is stored under the looked-up preference key;
                // commit writes it synchronously on the calling thread.
                long ranSaved = mydb.saveRecord(syncRecord);

                String trackingKey = AppStrings.lookup("");
                activity.prefsEditor.putLong(trackingKey, ranSaved);
                activity.prefsEditor.commit();
                // The pause icon is set on every save with a non-zero position, before any timers
                // start.
                activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
                int licenseTypeCheck = activity.planMode;

                // planMode 2 starts the five timers only below API 23 and otherwise only calls
                // initSpeedSpinner; any other mode starts all five timers and then calls
                // setupSpeedSpinner.
                if (licenseTypeCheck == 2) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        activity.startTickTimer();
                        activity.startProgressTimer();
                        activity.startStatusTimer();
                        activity.startSessionTimer();
                        activity.startPollingTimer();
                    } else {
                        activity.initSpeedSpinner();
                    }
                } else {
                    activity.startTickTimer();
                    activity.startProgressTimer();
                    activity.startStatusTimer();
                    activity.startSessionTimer();
                    activity.startPollingTimer();
                    activity.setupSpeedSpinner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlaybackProgressSaver(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
