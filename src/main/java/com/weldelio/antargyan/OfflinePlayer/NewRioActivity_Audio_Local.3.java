/*
 * An activity that decides whether a locally stored item may play, using limits kept in the
 * database. refreshAccessState clears its counters, reads several sets of rows from the
 * DatabaseHelper, keeps the values of the last row in each set, and then tests them in turn:
 * device list, file extension, date window, view count, watch time, device clock and, when set,
 * total allowed hours. If every test passes, it shows either a serial-key status toast or the
 * remaining views and watch time. Otherwise, unless the player is set to play, it tears the player
 * and its timers down and rebuilds them, then shows why. Before the call, batchId, contentTitle,
 * bookingId, courseId, duration, durationMs, fileExtension, repository, prefs, prefsEditor,
 * resources, player and the views must be set.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.keys.config.ConfigStrings;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

/* Keeps actual record calculations and playback state handling */
public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Surface passed to setupSurface whenever the player is torn down and rebuilt.
     */
    public SurfaceView surfaceView;
    public TextView displayText;
    /**
     * Play button; every blocked path resets it to the round background and the video icon.
     */
    public ImageView playButton;

    /**
     * Holds the activity itself.
     */
    Context context = this;

    /**
     * Static, so every instance shares these layouts; blocked paths show the placeholder and hide
     * both control bars.
     */
    public static RelativeLayout placeholderLayout, bottomControls;
    public static LinearLayout controlsLayout;
    /**
     * Set to 0 whenever the player is torn down.
     */
    public static int playbackState;
    /**
     * Holds player.getPlayWhenReady() at the moment a check fails; teardown runs only when it is
     * false.
     */
    public static boolean wasPlaying;
    /**
     * Set to true together with isStopped on every teardown, before initPlayer runs.
     */
    boolean isPaused = true;
    /**
     * Remaining views, totalViews minus viewCount, shown in the remaining dialog.
     */
    long elapsed = 0;
    boolean isStopped = true;
    /**
     * Taken from the last segment row; once all limits pass, 1, 2, 4 and 5 each end the method
     * with a toast, and any other value leads to the remaining dialog.
     */
    public int statusCode;

    /**
     * Metadata and segment holders (DB-backed)
     */
    long pendingSize, courseId, bookingId, mediaId, elapsedTime, durationMs2, sessionId, totalViews, viewCount, maxSeconds, allowedSeconds, allowedHours, batchId, bonusTime, maxWatchTime, duration, durationMs, reserveTime;
    /**
     * watchTime and bonusRatio come from timed records, usedSeconds from validity records;
     * lastFraction is the watch allowance left, maxWatchTime minus watchTime.
     */
    double watchTime, usedSeconds, remainingAllowed, lastFraction, bonusRatio;
    /**
     * cachedName and endDateText bound the date window; localeCode is parsed as a float multiplier
     * of maxSeconds; deviceList must share an entry with the allowed-devices resource.
     */
    String cachedName, contentTitle, localeCode, fileExtension, deviceList, currentDateText, endDateText, formattedNow;
    /**
     * Filled from timed records; it is not reset at the start of refreshAccessState, so a value
     * from an earlier call stays when no timed row is returned.
     */
    String expiryText = null;
    /**
     * Copied from the last segment or secondary row.
     */
    int errorCode, limitType;

    /**
     * titleText is cleared on teardown; messageView is hidden when the device list is empty.
     */
    TextView titleText, messageView;

    /**
     * ExoPlayer core
     */
    public ExoPlayer player;

    /**
     * Playback progress and tickers
     */
    Timer progressTimer, countdownTimer, refreshTimer, clockTimer, expiryTimer;

    /**
     * Used for every message string, so it must be assigned before refreshAccessState runs or the
     * first getString throws.
     */
    Resources resources;

    /**
     * Created inside the date-window step and reused to parse expiryText, so that parse relies on
     * it having been created in this call or an earlier one.
     */
    DateFormat dateParser;

    /**
     * prefs holds the key used to look up reserveTime; the editor stores mediaId and removes a key
     * on teardown, using commit so the write finishes before the method continues.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Set to null when the device or file format is rejected.
     */
    public CBFSStorageStream storageStream;

    /** DB helper reference and cached query rows */
    DatabaseHelper repository;

    /**
     * Result sets reloaded on every refresh; in each set only the last row's values survive the
     * copy loops.
     */
    ContentItem[] segments;
    ContentItem[] secondarySegments;
    Quota[] permissionItems;
    Metrics[] watchRecords;
    Metrics[] validityRecords;
    /**
     * lastDate is "now" for the device-clock and expiry checks; currentDate is formatted into
     * currentDateText.
     */
    Date currentDate, lastDate;
    /**
     * Replaced by the parsed expiry time when one exists; otherwise it stays at the time of the
     * reset, which is just before lastDate.
     */
    Date deviceDate = new Date();

    /**
     * Bounds of the date window and the re-parsed current time; isValid is true only when now lies
     * strictly between the bounds.
     */
    Date startDate = null;
    Date endDate = null;
    Date parsedNow = null;
    boolean isValid = false;

    /**
     * Access control refresher — reevaluates gates and starts/stops UI
     */
    public void refreshAccessState() {
        // Clears values left by an earlier call so that a missing row cannot carry old limits
        // forward. usedSeconds, allowedSeconds, statusCode, deviceList, expiryText and reserveTime
        // are not cleared here.
        try {
            pendingSize = 0;
            sessionId = 0;
            elapsedTime = 0;
            mediaId = 0;
            cachedName = null;
            endDateText = null;
            isValid = false;
            totalViews = 0;
            viewCount = 0;
            watchTime = 0;
            localeCode = null;
            maxSeconds = 0;
            maxWatchTime = 0;
            lastFraction = 0;
            durationMs2 = 0;
            allowedHours = 0;
            remainingAllowed = 0;
            deviceDate = new Date();
            elapsed = 0;
            bonusTime = 0;
            bonusRatio = 0;
            currentDate = new Date();
            // The current time is formatted with a pattern from ConfigStrings and later parsed
            // back with the same pattern, so the time is compared at that pattern's precision.
            currentDateText = new SimpleDateFormat(ConfigStrings.getConfigText(""), Locale.ENGLISH).format(currentDate);
            // Each row overwrites the previous one's values, so the last row wins. With zero rows
            // the fields keep their reset values and deviceList keeps its earlier value.
            segments = repository.loadSegments(batchId, contentTitle, bookingId);
            for (int i = 0; i < segments.length; i++) {
                pendingSize = segments[i].getPendingSize();
                elapsedTime = segments[i].getElapsedTime();
                mediaId = segments[i].getMediaId();
                durationMs2 = segments[i].getDurationMs();
                allowedHours = segments[i].getAllowedHours();
                sessionId = segments[i].getSessionId();
                statusCode= segments[i].getStatusCode();
                deviceList = segments[i].getDeviceList();
                limitType = segments[i].getLimitType();
            }
            // mediaId is written under a key from Record and committed right away.
            prefsEditor.putLong(Record.getRecordText(""), mediaId);
            prefsEditor.commit();
            // An empty device list blocks playback with the placeholder and an error dialog with
            // an empty message. A null list throws here; the outer catch prints the exception and
            // nothing else runs.
            if (deviceList.length() == 0) {
                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_new_video_40);
                placeholderLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                bottomControls.setVisibility(View.GONE);
                showErrorDialog2("");
                messageView.setVisibility(View.GONE);
                return;
            } else {
                // Access needs at least one entry of the AllowedDevices_for array to appear among
                // the pieces of deviceList. Example: array {A, B} and pieces {B, C} give a match
                // on B. The separator is a ConfigStrings text, and split treats it as a regular
                // expression.
                String[] deviceKeys = getResources().getStringArray(R.array.AllowedDevices_for);
                String[] arr = (deviceList.split(ConfigStrings.getConfigText("")));
                List<String> list = new ArrayList<>(Arrays.asList(deviceKeys));
                List<String> list2 = new ArrayList<>(Arrays.asList(arr));
                boolean has = false;
                for (String value : list) {
                    if (list2.contains(value)) {
                        has = true;
                        break;
                    }
                }
                // With no match, the stream reference and device list are dropped and a toast is
                // shown; the player and layouts are left as they are.
                if (!has) {
                    storageStream = null;
                    deviceList = null;
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_product_is_not_allowed), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    return;
                }
            }

            // The extension must equal an entry of extensions_of_file exactly, because
            // List.contains uses equals and so is case-sensitive.
            String[] extensions = getResources().getStringArray(R.array.extensions_of_file);
            List<String> extensionList = new ArrayList<>(Arrays.asList(extensions));
            if (!extensionList.contains(fileExtension)) {
                storageStream = null;
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Format_is_not_supported), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            // Secondary rows are filtered by the mediaId just taken from the segments; the last
            // row again supplies the values.
            secondarySegments = repository.loadSecondarySegments(batchId, contentTitle, bookingId, mediaId);
            for (int i = 0; i < secondarySegments.length; i++) {
                cachedName = secondarySegments[i].getCachedName();
                endDateText = secondarySegments[i].getEndDateText();
                totalViews = secondarySegments[i].getTotalViews();
                localeCode = secondarySegments[i].getLocaleCode();
                errorCode= secondarySegments[i].getErrorCode();
            }
            // lastDate is the single "now" used by the device-clock checks below.
            lastDate = new Date();
            // The current time is also formatted in a time zone from ConfigStrings and kept in
            // formattedNow.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat(Record.getRecordText(""),Locale.ENGLISH);
            dateFormat2.setTimeZone(TimeZone.getTimeZone(ConfigStrings.getConfigText("")));
            formattedNow = dateFormat2.format(lastDate);

            // The date window is evaluated only when a start text exists. Otherwise isValid keeps
            // the false set at the start, which fails the playing condition and leads to the
            // validity-expired dialog.
            if (cachedName != null && !cachedName.isEmpty()) {
                // Both bound texts have one text replaced by another, and the end text gets a
                // suffix, so that they match the pattern used by dateParser. A null endDateText
                // throws here.
                cachedName = cachedName.replace(Record.getRecordText(""), ConfigStrings.getConfigText("") );
                endDateText = endDateText.replace(Record.getRecordText(""), ConfigStrings.getConfigText(""));
                endDateText = endDateText + Record.getRecordText("");

                dateParser = new SimpleDateFormat(ConfigStrings.getConfigText(""), Locale.ENGLISH);
                startDate = dateParser.parse(cachedName);
                endDate = dateParser.parse(endDateText);
                parsedNow = dateParser.parse(currentDateText);
                assert parsedNow != null;

                // Date.after and Date.before are strict, so a current time exactly equal to either
                // bound counts as outside the window.
                if (parsedNow.after(startDate) && parsedNow.before(endDate)) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            }

            // For each timed row, viewCount, expiryText, watchTime, bonusTime and bonusRatio are
            // overwritten, and maxSeconds is set to duration.
            watchRecords = repository.queryTimedRecords(batchId, bookingId, mediaId, courseId);
            for (int i = 0; i < watchRecords.length; i++){
                viewCount = watchRecords[i].getClosedAt();
                expiryText=watchRecords[i].getExpiryText();
                watchTime = watchRecords[i].getWeightRatio();
                maxSeconds=duration;
                bonusTime=watchRecords[i].getEndedAt();
                bonusRatio=watchRecords[i].getBonusRatio();
            }
            // The stored expiry text is parsed into deviceDate. The playing condition later needs
            // deviceDate before lastDate, so a device clock set earlier than that stored time
            // blocks playback.
            if (expiryText != null && !expiryText.isEmpty()) {
                expiryText=expiryText.replace(Record.getRecordText(""), ConfigStrings.getConfigText(""));
                deviceDate = dateParser.parse(expiryText);
                lastDate = new Date();
                deviceDate.before(lastDate);
            }

            // usedSeconds comes from the last validity row and keeps its earlier value when no row
            // is returned.
            validityRecords = repository.queryEntries(batchId, bookingId, mediaId, courseId);
            for (int i = 0; i < validityRecords.length; i++) {
                usedSeconds = validityRecords[i].getWeightRatio();
            }

            // A long from prefs (0 if absent) is the key for the range lookup; the result,
            // reserveTime, is passed to showRemainingDialog.
            long sKey = prefs.getLong(Record.getRecordText(""), 0);
            reserveTime = repository.findLongByRange(courseId, bookingId, batchId, sKey, mediaId);

            // With no timed rows maxSeconds is still 0, so it falls back to duration. Math.round
            // receives the long widened to float.
            if (maxSeconds == 0) {
                try {
                    maxSeconds = Math.round(duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A non-zero allowedHours adds the total-hours limit. The else branch applies the same
            // checks without it.
            if (allowedHours != 0) {
                // Example: allowedHours 2 gives 7200 seconds; with usedSeconds 1800,
                // remainingAllowed is 5400.
                allowedSeconds = allowedHours * 3600;
                remainingAllowed = allowedSeconds - usedSeconds;

                if (maxSeconds != 0) {
                    // Example: localeCode "1.5" and maxSeconds 600 give 900, and bonusRatio 0.5
                    // adds 300, for 1200. A null or non-numeric localeCode throws, and the outer
                    // catch ends the method.
                    maxWatchTime = (long)(Float.parseFloat(localeCode) * maxSeconds);
                    if (bonusRatio != 0) {
                        maxWatchTime += (long)(bonusRatio * maxSeconds) ;
                    }

                    // bonusTime from the timed record raises the allowed view count.
                    if(bonusTime!=0){
                        totalViews += bonusTime;
                    }

                    // Watch allowance left; it is later turned into hours, minutes and seconds.
                    lastFraction = maxWatchTime - watchTime;
                    deviceDate.before(lastDate);

                    // Every term must hold: bookingId equals the segment's elapsedTime, sessionId
                    // equals durationMs, the date window is valid, views and watch time are under
                    // their limits, used seconds are under the hours limit, and the stored expiry
                    // is before now.
                    if (bookingId == elapsedTime && sessionId == durationMs && isValid && viewCount < totalViews && watchTime < maxWatchTime && usedSeconds < allowedSeconds && deviceDate.before(lastDate)) {
                        // When durationMs2 is 2, a permission row for this course and media must
                        // also exist, or playback is blocked here.
                        if(durationMs2==2) {
                            permissionItems = repository.loadPermissionItems(courseId, mediaId);
                            if (permissionItems.length == 0) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                // Teardown runs only when the player is not set to play. The UI
                                // reset after this block runs either way.
                                wasPlaying =player.getPlayWhenReady();
                                if(!wasPlaying)
                                {
                                    // saveRecord2 and then saveRecord run while the player still
                                    // exists, before it is stopped and released.
                                    saveRecord2();
                                    saveRecord();

                                    titleText.setText("");

                                    // Removes a key named by ConfigStrings from prefs and commits
                                    // at once.
                                    prefsEditor.remove(ConfigStrings.getConfigText(""));
                                    prefsEditor.commit();

                                    // The player is stopped and released, and playbackState
                                    // returns to 0, before the stream holder is cleared and the
                                    // surface is set up again.
                                    player.stop();
                                    player.release();
                                    player.seekTo(0);
                                    playbackState = 0;
                                    playButton.setBackgroundResource(R.drawable.button_bg_round);
                                    playButton.setImageResource(R.drawable.ic_new_video_40);

                                    // Clears the shared stream so that initPlayer below does not
                                    // receive the old one.
                                    StreamHolder.setStream(null);
                                    setupSurface(surfaceView);

                                    // Each timer is cancelled, purged and set to null, so that no
                                    // scheduled task keeps running and a later start can build a
                                    // new timer.
                                    if(countdownTimer !=null){
                                        countdownTimer.cancel();
                                        countdownTimer.purge();
                                        countdownTimer =null;
                                    }
                                    if(clockTimer!=null){
                                        clockTimer.cancel();
                                        clockTimer.purge();
                                        clockTimer =null;
                                    }
                                    if(progressTimer!=null){
                                        progressTimer.cancel();
                                        progressTimer.purge();
                                        progressTimer =null;
                                    }
                                    if(refreshTimer!=null){
                                        refreshTimer.cancel();
                                        refreshTimer.purge();
                                        refreshTimer =null;
                                    }
                                    if(expiryTimer!=null){
                                        expiryTimer.cancel();
                                        expiryTimer.purge();
                                        expiryTimer =null;
                                    }
                                    // The flags are set before initPlayer, so the rebuilt player
                                    // begins in the paused and stopped state.
                                    isPaused = true;
                                    isStopped=true;

                                    initPlayer();
                                }

                                // The placeholder is shown and the control bars hidden even when
                                // the player was playing and no teardown happened.
                                playButton.setBackgroundResource(R.drawable.button_bg_round);
                                playButton.setImageResource(R.drawable.ic_new_video_40 );
                                placeholderLayout.setVisibility(View.VISIBLE);
                                controlsLayout.setVisibility(View.GONE);
                                bottomControls.setVisibility(View.GONE);
                                showErrorDialog2(resources.getString(R.string.MainActivity_Do_not_have_permission_play));

                                return;
                            }
                        }
                        // The serial-key status is checked only after every limit has passed; a
                        // status of 1, 2, 4 or 5 shows its toast and ends the method without the
                        // remaining dialog.
                        if(statusCode==1){
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Created), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }else if(statusCode==2){
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Open), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }else if(statusCode==4){
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Disabled), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }else if(statusCode==5){
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Expired), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }else {
                            // Example: totalViews 5 and viewCount 3 give 2 remaining views.
                            elapsed = totalViews - viewCount;
                                // lastFraction is cast to long before the multiply, so its
                                // fraction is dropped: 2.7 gives 2, then 7200, so h is 2, r 0, min
                                // 0 and sec 0. Above 596523 the int cast wraps.
                                int totalSeconds = (int) ((long) lastFraction * 3600L);
                                int h = totalSeconds / 3600;
                                int r = totalSeconds - (h * 3600);
                                int min = r / 60;
                                int sec = r - (min * 60);
                                // Each number is followed by a separator from Record and a unit
                                // string, with ConfigStrings separators between the parts.
                                String durationText = (h) + Record.getRecordText("") + resources.getString(R.string.NewRioActivity_Hr) + ConfigStrings.getConfigText("") + (min) + Record.getRecordText("") + resources.getString(R.string.NewRioActivity_Min) + ConfigStrings.getConfigText("") + (sec) + Record.getRecordText("") + resources.getString(R.string.NewRioActivity_Sec);
                                // Message: the remaining label, remaining views, the views label,
                                // the watch-duration label, then durationText, shown together with
                                // reserveTime.
                                showRemainingDialog(new StringBuilder().insert(0, resources.getString(R.string.NewRioActivity_remaining)).append(ConfigStrings.getConfigText("")).append(elapsed).append(Record.getRecordText("")).append(resources.getString(R.string.NewRioActivity_Views)).append(ConfigStrings.getConfigText("")).append(resources.getString(R.string.NewRioActivity_Watch_Duration)).append(Record.getRecordText("")).append(durationText).toString(), reserveTime );
                        }
                    } else {
                        // Reached when any term of the playing condition fails.
                        wasPlaying =player.getPlayWhenReady();

                        if(!wasPlaying) {
                            saveRecord2();
                            saveRecord();

                            titleText.setText("");

                            prefsEditor.remove(ConfigStrings.getConfigText(""));
                            prefsEditor.commit();

                            player.stop();
                            player.release();
                            player.seekTo(0);
                            playbackState = 0;
                            playButton.setBackgroundResource(R.drawable.button_bg_round);
                            playButton.setImageResource(R.drawable.ic_new_video_40);

                            StreamHolder.setStream(null);
                            setupSurface(surfaceView);

                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer.purge();
                                countdownTimer = null;
                            }
                            if (clockTimer != null) {
                                clockTimer.cancel();
                                clockTimer.purge();
                                clockTimer = null;
                            }
                            if (progressTimer != null) {
                                progressTimer.cancel();
                                progressTimer.purge();
                                progressTimer = null;
                            }
                            if (refreshTimer != null) {
                                refreshTimer.cancel();
                                refreshTimer.purge();
                                refreshTimer = null;
                            }
                            if (expiryTimer != null) {
                                expiryTimer.cancel();
                                expiryTimer.purge();
                                expiryTimer = null;
                            }
                            isPaused = true;
                            isStopped = true;
                            initPlayer();
                        }

                        playButton.setBackgroundResource(R.drawable.button_bg_round);
                        playButton.setImageResource(R.drawable.ic_new_video_40);
                        placeholderLayout.setVisibility(View.VISIBLE);
                        controlsLayout.setVisibility(View.GONE);
                        bottomControls.setVisibility(View.GONE);

                        // Reasons are tried in this order and only the first that applies is
                        // shown: views, watch time, device clock, total hours, then validity. A
                        // failure that only comes from the bookingId or sessionId match, or from
                        // equal clock times, shows no dialog.
                        if (viewCount >= totalViews) {
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Views_Completed));
                            return;
                        }
                        if (watchTime >= maxWatchTime) {
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                            return;
                        }
                        // The reverse of the playing condition's clock test; when deviceDate
                        // equals lastDate, neither test is true.
                        if (lastDate.before(deviceDate)) {
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Please_Check_Your_Device_Date));
                            return;
                        }
                        if (usedSeconds >= allowedSeconds) {
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Total_Allowed_Time_Completed));
                            return;
                        }
                        if (!isValid)
                        {
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
                            return;
                        }
                    }
                }
            } else {
                // Without an hours limit the computation is the same, but remainingAllowed is not
                // set and usedSeconds is ignored.
                if (maxSeconds != 0) {
                    maxWatchTime = (long) (Float.parseFloat(localeCode) * maxSeconds);

                    if (bonusRatio != 0) {
                        maxWatchTime += (long)(bonusRatio * maxSeconds) ;
                    }

                    if(bonusTime!=0){
                        totalViews += bonusTime;
                    }

                    lastFraction = maxWatchTime - watchTime;

                    // The same condition as the hour-limited branch, minus the usedSeconds test.
                    if (bookingId == elapsedTime && sessionId == durationMs && isValid && viewCount < totalViews && watchTime < maxWatchTime && deviceDate.before(lastDate)) {
                        if(durationMs2==2) {
                            permissionItems = repository.loadPermissionItems(courseId, mediaId);
                            if (permissionItems.length == 0) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();

                                wasPlaying =player.getPlayWhenReady();
                                if(!wasPlaying)
                                {
                                saveRecord2();
                                saveRecord();

                                titleText.setText("");

                                // This branch removes the key named by Record, while the
                                // hour-limited branch removes the key named by ConfigStrings.
                                prefsEditor.remove(Record.getRecordText(""));
                                prefsEditor.commit();

                                player.stop();
                                player.release();
                                player.seekTo(0);
                                playbackState = 0;
                                playButton.setBackgroundResource(R.drawable.button_bg_round);
                                playButton.setImageResource(R.drawable.ic_new_video_40 );

                                StreamHolder.setStream(null);
                                setupSurface(surfaceView);

                                if(countdownTimer !=null){
                                    countdownTimer.cancel();
                                    countdownTimer.purge();
                                    countdownTimer =null;
                                }
                                if(clockTimer!=null){
                                    clockTimer.cancel();
                                    clockTimer.purge();
                                    clockTimer =null;
                                }
                                if(progressTimer!=null){
                                    progressTimer.cancel();
                                    progressTimer.purge();
                                    progressTimer =null;
                                }
                                if(refreshTimer!=null){
                                    refreshTimer.cancel();
                                    refreshTimer.purge();
                                    refreshTimer =null;
                                }
                                if(expiryTimer!=null){
                                    expiryTimer.cancel();
                                    expiryTimer.purge();
                                    expiryTimer =null;
                                }
                                isPaused = true;
                                isStopped=true;

                                initPlayer();
                                }

                                playButton.setBackgroundResource(R.drawable.button_bg_round);
                                playButton.setImageResource(R.drawable.ic_new_video_40 );
                                placeholderLayout.setVisibility(View.VISIBLE);
                                controlsLayout.setVisibility(View.GONE);
                                bottomControls.setVisibility(View.GONE);
                                showErrorDialog2(resources.getString(R.string.MainActivity_Do_not_have_permission_play));


                                return;
                            }
                        }
                        if(statusCode==1){
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Created), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }else if(statusCode==2){
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Open), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }else if(statusCode==4){
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Disabled), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }else if(statusCode==5){
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Expired), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }else {
                            // Same remaining-views arithmetic as the hour-limited branch.
                            elapsed = totalViews - viewCount;
                                int totalSeconds = (int) ((long) lastFraction * 3600L);
                                int h = totalSeconds / 3600;
                                int r = totalSeconds - (h * 3600);
                                int min = r / 60;
                                int sec = r - (min * 60);
                                // Same layout as the hour-limited branch, but the Record and
                                // ConfigStrings separators are swapped.
                                String durationText = (h) + ConfigStrings.getConfigText("") + resources.getString(R.string.NewRioActivity_Hr) + Record.getRecordText("") + (min) + ConfigStrings.getConfigText("") + resources.getString(R.string.NewRioActivity_Min) + Record.getRecordText("") + (sec) + ConfigStrings.getConfigText("") + resources.getString(R.string.NewRioActivity_Sec);
                                showRemainingDialog(new StringBuilder().insert(0, resources.getString(R.string.NewRioActivity_remaining)).append(Record.getRecordText("")).append(elapsed).append(ConfigStrings.getConfigText("")).append(resources.getString(R.string.NewRioActivity_Views)).append(Record.getRecordText("")).append(resources.getString(R.string.NewRioActivity_Watch_Duration)).append(ConfigStrings.getConfigText("")).append(durationText).toString(), reserveTime);
                        }
                    } else {
                        // Teardown again depends on the player not being set to play.
                        wasPlaying =player.getPlayWhenReady();
                        if(!wasPlaying)
                        {
                        saveRecord2();
                        saveRecord();

                        titleText.setText("");

                        prefsEditor.remove(Record.getRecordText(""));
                        prefsEditor.commit();

                        player.stop();
                        player.release();
                        player.seekTo(0);
                        playbackState = 0;
                        playButton.setBackgroundResource(R.drawable.button_bg_round);
                        playButton.setImageResource(R.drawable.ic_new_video_40 );

                        StreamHolder.setStream(null);
                        setupSurface(surfaceView);

                        if(countdownTimer !=null){
                            countdownTimer.cancel();
                            countdownTimer.purge();
                            countdownTimer =null;
                        }
                        if(clockTimer!=null){
                            clockTimer.cancel();
                            clockTimer.purge();
                            clockTimer =null;
                        }
                        if(progressTimer!=null){
                            progressTimer.cancel();
                            progressTimer.purge();
                            progressTimer =null;
                        }
                        if(refreshTimer!=null){
                            refreshTimer.cancel();
                            refreshTimer.purge();
                            refreshTimer =null;
                        }
                            if(expiryTimer!=null){
                                expiryTimer.cancel();
                                expiryTimer.purge();
                                expiryTimer =null;
                            }
                            isPaused = true;
                            isStopped=true;

                            initPlayer();
                        }

                        playButton.setBackgroundResource(R.drawable.button_bg_round);
                        playButton.setImageResource(R.drawable.ic_new_video_40 );
                        placeholderLayout.setVisibility(View.VISIBLE);
                        controlsLayout.setVisibility(View.GONE);
                        bottomControls.setVisibility(View.GONE);

                        // Same reason order as the hour-limited branch, without the total-hours
                        // check.
                        if (viewCount >= totalViews){
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Views_Completed));
                            return;
                        }
                        if (watchTime >= maxWatchTime){
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                            return;
                        }
                        if (lastDate.before(deviceDate)){
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Please_Check_Your_Device_Date));
                            return;
                        }
                        if (!isValid)
                        {
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the database reads, the date parsing, float parsing or a null
            // field is printed and ends the method, leaving whatever UI and player state had been
            // set up to that point.
            e.printStackTrace();
        }
    }


}
