/*
 * Decides, each time refreshPlayback runs, whether the current media item may keep playing, and
 * then either shows a remaining-views and watch-time summary or stops the player and shows the
 * reason. It reads entitlement, validity-window, usage and allowance rows from the DatabaseHelper
 * in that order. From each result it copies the last row into fields, then derives allowed views,
 * allowed seconds and date checks and compares them. The repository, preferences, editor,
 * resources, player, views and fileExtension must be set before the call. Any exception ends the
 * check after printing its stack trace, which can leave fields partly updated.
 */
package com.weldelio.antargyan.Activities;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.telephony.PhoneStateListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TextDecoder;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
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

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Static layout references are shared by every instance of this activity; each denial path
     * shows mainLayout and hides this container and playerLayout.
     */
    public static RelativeLayout controlsContainer;
    public static LinearLayout playerLayout;
    /**
     * Captures player.getPlayWhenReady() at the moment a check fails; the stop-and-release
     * sequence runs only when this is false.
     */
    public static boolean wasPlaying;
    /**
     * Reset to 0 whenever a failed check tears the player down.
     */
    public static int currentIndex;
    public static RelativeLayout mainLayout;
    Timer clockTimer;
    Button actionButton;
    int quotaLimit;
    String currentDate;
    String currentTimestamp;
    Timer bufferTimer;
    PhoneStateListener phoneListener;
    /**
     * Key passed to the usage, allowance, session and access-record queries.
     */
    long channelId;
    String audioUrl;
    long contentId;
    SharedPreferences prefs;
    TextView playbackStatus;
    Resources resources;
    /**
     * Channel id from the last entitlement row; any value other than recordId denies playback.
     */
    long channelId2;
    public CBFSStorageStream currentFile;
    Date nowDate;
    /**
     * Allowed watch seconds, computed as selectedTag times completeThresholdSeconds plus
     * extraSeconds times completeThresholdSeconds.
     */
    long bufferedPosition;
    /**
     * Seconds already watched, taken from the last usage row's weight ratio; playback is denied
     * once it reaches bufferedPosition.
     */
    double progressRatio;
    /**
     * Must equal the entitlement's accountId, or playback is denied.
     */
    long courseId;
    /**
     * A value of 2 additionally requires at least one access record for channelId and contentId2.
     */
    long accessType;
    Metrics[] usageRecords;
    double extraSeconds;
    ContentItem[] entitlements;
    Metrics[] allowances;
    Date purchaseDate;
    DatabaseHelper repository;
    long recordValue;
    ContentItem[] activeEntitlements;
    long contentId2;
    public SurfaceView playerSurface;
    /**
     * Remaining allowed seconds, bufferedPosition minus progressRatio, later split into hours,
     * minutes and seconds for display.
     */
    double playbackRate;
    /**
     * Seconds used against the hour limit, taken from the last allowance row; unlike most fields
     * it is not cleared at the start of refreshPlayback.
     */
    double usedSeconds;
    /**
     * Views used so far (closedAt of the last usage row); playback is denied once it reaches
     * lastPosition2.
     */
    long maxPosition;
    /**
     * Multiplier for the selectedTag and extraSeconds ratios; copied from rawTotal.
     */
    long completeThresholdSeconds;
    Timer positionTimer;
    TextView messageText;
    long recordId;
    String allowedDevices;
    int mediaType;
    String fileUrl;
    /**
     * Allowed view count from the last active entitlement, increased by bonusViews when that is
     * non-zero.
     */
    long lastPosition2;
    /**
     * Status codes 1, 2, 4 and 5 each produce only an informational toast; any other value lets
     * the remaining-time summary show.
     */
    public int keyStatus;
    /**
     * hourLimit converted to seconds, for example 2 hours gives 7200.
     */
    long timeLimitSeconds;
    double bufferPercent;
    public ImageView playPauseIcon;
    long rawTotal;
    Quota[] accessRecords;
    long hourLimit;
    String currentFile2;
    long accountId;
    String deviceId;
    public ExoPlayer player;
    SharedPreferences.Editor prefsEditor;
    Timer saveTimer;
    String selectedTag;
    Timer updateTimer;
    /**
     * Extra views added to lastPosition2 before the view-count check.
     */
    long bonusViews;
    DateFormat dateParser;
    /**
     * Must appear in R.array.extensions_of_file or the check stops with a toast; refreshPlayback
     * never assigns it.
     */
    String fileExtension;
    /**
     * Looked up from the repository using the preference-stored value and passed to
     * showRemainingTime.
     */
    long sessionId = 0L;
    public float playbackSpeed = 1.0f;
    boolean isPaused = true;
    /**
     * Remaining views, lastPosition2 minus maxPosition, shown in the summary text.
     */
    long elapsedTicks = 0L;
    boolean isPaused2 = true;
    Date validatedDate = null;
    /**
     * True only when today lies strictly between startWindow and endWindow; reset to false at the
     * start of every check.
     */
    boolean isLoading = false;
    String expiryText = null;
    /**
     * Holds the expiry parsed from the last usage row; the current time must be after it for
     * playback to continue.
     */
    Date deviceDate = new Date();
    Date startWindow = null;
    Date endWindow = null;

    /**
     * Recomputes every limit from the database and either shows the remaining allowance or ends
     * playback. The first block clears the derived fields so that values from an earlier call do
     * not leak into this one. allowedDevices, usedSeconds and mediaType are not cleared, so an
     * empty query keeps their earlier values.
     */
    public void refreshPlayback() {
        try {
            recordValue = 0L;
            accountId = 0L;
            channelId2 = 0L;
            contentId2 = 0L;
            fileUrl = null;
            currentFile2 = null;
            isLoading = false;
            lastPosition2 = 0L;
            maxPosition = 0L;
            progressRatio = 0;
            selectedTag = null;
            completeThresholdSeconds = 0L;
            bufferedPosition = 0L;
            playbackRate = 0;
            accessType = 0L;
            hourLimit = 0L;
            bufferPercent = 0;
            deviceDate = new Date();
            elapsedTicks = 0L;
            bonusViews = 0L;
            extraSeconds = 0;
            purchaseDate = new Date();

            // currentDate is parsed again later with dateParser, so the text produced here must be
            // readable by that pattern, or the parse throws and the outer catch ends the check.
            SimpleDateFormat format1 = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH);
            currentDate = format1.format(purchaseDate);

            // With several rows, each iteration overwrites the fields, so only the last row
            // counts; with none, the reset values stay and allowedDevices keeps whatever the
            // previous call left.
            entitlements = repository.queryEntitlements(contentId, deviceId, recordId);
            for (int i = 0; i < entitlements.length; i++) {
                recordValue = entitlements[i].getRecordValue();
                channelId2 = entitlements[i].getChannelId();
                contentId2 = entitlements[i].getContentId();
                accessType = entitlements[i].getAccessType();
                hourLimit = entitlements[i].getHourLimit();
                accountId = entitlements[i].getAccountId();
                keyStatus = entitlements[i].getKeyStatus();
                allowedDevices = entitlements[i].getAllowedDevices();
                quotaLimit = entitlements[i].getQuotaLimit();
            }
            // commit() writes synchronously, so the stored contentId2 is in place before the later
            // lookups read preferences.
            prefsEditor.putLong(UiStrings.decode(""), contentId2);
            prefsEditor.commit();

            // An empty device list hides the player, shows a dialog with an empty message and
            // stops; a null list throws here and the outer catch swallows it.
            if (allowedDevices.length() == 0) {
                playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                mainLayout.setVisibility(View.VISIBLE);
                playerLayout.setVisibility(View.GONE);
                controlsContainer.setVisibility(View.GONE);

                showValidationDialog("");
                messageText.setVisibility(View.GONE);
                return;
            }


            // Get array of allowed devices
            String[] allInfo = getResources().getStringArray(R.array.AllowedDevices_for);
            // The stored list is split on a separator into individual device labels so that each
            // can be matched against the app's own list.
            String[] items = allowedDevices.split(TextDecoder.decode(""));

            // Convert to list and filter
            ArrayList<String> temp = new ArrayList<>(Arrays.asList(allInfo));
            ArrayList<String> temp1 = new ArrayList<>(Arrays.asList(items));

            // A single shared label is enough. For example, an app list {A, B} and an item list
            // {B, C} match on B; {A} against {C} fails.
            boolean containsDevice = false;
            for (String deviceLabel : temp) {
                if (temp1.contains(deviceLabel)) {
                    containsDevice = true;
                    break;
                }
            }

            // Clearing allowedDevices means a later call depends on an entitlement row to set it
            // again before its length is read.
            if (!containsDevice) {
                currentFile = null;
                allowedDevices = null;
                FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_product_is_not_allowed),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();
                return;
            }

            // Check extension support
            List<String> extList = Arrays.asList(getResources().getStringArray(R.array.extensions_of_file));
            if (!extList.contains(fileExtension)) {
                currentFile = null;
                FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_Format_is_not_supported),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();
                return;
            }

            // Load entitlements again for channel-specific content
            activeEntitlements = repository.queryActiveEntitlements(contentId, deviceId, recordId, contentId2);
            // Last row wins again; fileUrl carries the start-date text and currentFile2 the
            // end-date text of the validity window.
            for (int i = 0; i < activeEntitlements.length; i++) {
                fileUrl = activeEntitlements[i].getFileUrl();
                currentFile2 = activeEntitlements[i].getCurrentFile();
                lastPosition2 = activeEntitlements[i].getLastPosition();
                selectedTag = activeEntitlements[i].getSelectedTag();
                mediaType = activeEntitlements[i].getMediaType();
            }

            nowDate = new Date();
            // The timestamp uses an explicit time zone, whereas currentDate above uses the device
            // default.
            SimpleDateFormat mysqlDateFormat = new SimpleDateFormat(UiStrings.decode(""), Locale.ENGLISH);
            mysqlDateFormat.setTimeZone(TimeZone.getTimeZone(TextDecoder.decode("")));
            currentTimestamp = mysqlDateFormat.format(nowDate);


            // The product is valid only while the current date lies inside its start and end dates
            if (fileUrl != null && !fileUrl.isEmpty()) {
                // The date texts are normalised by a substitution, and the end text gets a suffix
                // appended, before all three are parsed with the same pattern. dateParser is
                // assigned only in this branch, and the expiry parse below reuses it.
                fileUrl = fileUrl.replace(UiStrings.decode(""), TextDecoder.decode(""));
                currentFile2 = currentFile2.replace(UiStrings.decode(""), TextDecoder.decode(""));
                currentFile2 += UiStrings.decode("");

                dateParser = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH);

                startWindow = dateParser.parse(fileUrl);
                endWindow = dateParser.parse(currentFile2);
                validatedDate = dateParser.parse(currentDate);

                assert validatedDate != null;
                // Both comparisons are strict: a currentDate equal to the start or end instant
                // counts as outside the window and leaves isLoading false.
                if (validatedDate.after(startWindow) && validatedDate.before(endWindow)) {
                    isLoading = true;
                } else {
                    isLoading = false;
                }
            }
            // completeThresholdSeconds is copied from rawTotal only when at least one usage row
            // exists; the fallback below covers the empty case.
            usageRecords = repository.queryTimedRecords(contentId, recordId, contentId2, channelId);
            for (int i = 0; i < usageRecords.length; i++) {
                maxPosition = usageRecords[i].getClosedAt();
                expiryText = usageRecords[i].getExpiry();
                progressRatio = usageRecords[i].getWeightRatio();
                completeThresholdSeconds = rawTotal;
                bonusViews = usageRecords[i].getEndedAt();
                extraSeconds = usageRecords[i].getExtraSeconds();
            }
            // Reads a previously saved long, defaulting to 0, to narrow the session lookup.
            long savedValue = prefs.getLong(UiStrings.decode(""), 0L);
            sessionId = repository.findLongByRange(channelId, recordId, contentId, savedValue, contentId2);

            // When an expiry text exists, it is normalised, parsed into deviceDate and nowDate is
            // refreshed, so the later "device date" comparisons use fresh times.
            if (expiryText != null && !expiryText.isEmpty()) {
                expiryText = expiryText.replace(TextDecoder.decode(""), UiStrings.decode(""));
                deviceDate = dateParser.parse(expiryText);
                nowDate = new Date();
                if (deviceDate.before(nowDate)) {
                }
            }
            allowances = repository.queryEntries(contentId, recordId, contentId2, channelId);
            for (int i = 0; i < allowances.length; i++) {
                usedSeconds = allowances[i].getWeightRatio();
            }

            // Covers the no-usage-rows case, where the multiplier would otherwise stay 0 and both
            // allowance branches would skip everything.
            if (completeThresholdSeconds == 0) {
                try {
                    completeThresholdSeconds = Math.round(rawTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A non-zero hourLimit selects the branch that also enforces total time; for example,
            // hourLimit 2 gives 7200 seconds, and usedSeconds 7300 is then denied.
            if (hourLimit != 0) {
                timeLimitSeconds = hourLimit * 3600;
                bufferPercent = timeLimitSeconds - usedSeconds;
                // If the multiplier is still 0, this branch does nothing at all: no teardown and
                // no summary.
                if (completeThresholdSeconds != 0) {

                    // selectedTag must hold a decimal number; a null or non-numeric value throws
                    // and the outer catch ends the check. Example: "1.5" with
                    // completeThresholdSeconds 600 gives 900, and extraSeconds 0.5 adds 300 for
                    // 1200.
                    float myint = Float.parseFloat(selectedTag);

                    bufferedPosition = (long) (myint * completeThresholdSeconds);
                    if (extraSeconds != 0) {
                        bufferedPosition += (long) (extraSeconds * completeThresholdSeconds);
                    }
                    if (bonusViews != 0) {
                        lastPosition2 += bonusViews;
                    }

                    // Continuing the example, 1200 allowed minus 450 watched leaves 750 seconds.
                    playbackRate = bufferedPosition - progressRatio;

                    if (deviceDate.before(nowDate)) {
                    }

                    // Any single condition denies: wrong channel or account, outside the validity
                    // window, views used up, watch time used up, total hours used up, or the
                    // current time not after the stored expiry.
                    if (recordId != channelId2 || accountId != courseId || !isLoading || maxPosition >= lastPosition2 || progressRatio >= bufferedPosition || usedSeconds >= timeLimitSeconds || !deviceDate.before(nowDate)) {

                        // The assignment records the play state; stopping, releasing and resetting
                        // run only when the player is not set to play.
                        if (!(wasPlaying = player.getPlayWhenReady())) {
                            // Progress and statistics are saved before the player is stopped,
                            // while its state can still be read.
                            saveProgress();
                            saveStatistics();
                            playbackStatus.setText("");
                            prefsEditor.remove(TextDecoder.decode(""));
                            prefsEditor.commit();
                            player.stop();
                            player.release();
                            player.seekTo(0);
                            currentIndex = 0;

                            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            // Detaches the shared stream so that nothing keeps reading the file
                            // after the player is released.
                            StreamHolder.attachStream((CBFSStorageStream) null);
                            releaseSurface(playerSurface);

                            // Each of the five timers is cancelled, purged and nulled; the null
                            // checks let this sequence run again without touching a timer that is
                            // already gone.
                            if (updateTimer != null) {
                                updateTimer.cancel();
                                updateTimer.purge();
                                updateTimer = null;
                            }
                            if (positionTimer != null) {
                                positionTimer.cancel();
                                positionTimer.purge();
                                positionTimer = null;
                            }
                            if (saveTimer != null) {
                                saveTimer.cancel();
                                saveTimer.purge();
                                saveTimer = null;
                            }
                            if (clockTimer != null) {
                                clockTimer.cancel();
                                clockTimer.purge();
                                clockTimer = null;
                            }

                            if (bufferTimer != null) {
                                bufferTimer.cancel();
                                bufferTimer.purge();
                                bufferTimer = null;
                            }
                            // Both pause flags are set back to true before initPlayer builds a new
                            // player.
                            isPaused = true;
                            isPaused2 = true;
                            initPlayer();
                        }
                        // The layout switch happens whether or not the teardown above ran.
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        mainLayout.setVisibility(View.VISIBLE);
                        playerLayout.setVisibility(View.GONE);
                        controlsContainer.setVisibility(View.GONE);

                        // Only the first matching reason is shown, in this order: views, watch
                        // time, device date, total time, validity. A channel or account mismatch
                        // matches none of them and returns silently, as does a current time
                        // exactly equal to deviceDate.
                        if (maxPosition >= lastPosition2) {
                            showValidationDialog(resources.getString(R.string.NewRioActivity_Views_Completed));
                            return;
                        }

                        if (progressRatio >= bufferedPosition) {
                            showValidationDialog(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                            return;
                        }

                        if (nowDate.before(deviceDate)) {
                            showValidationDialog(resources.getString(R.string.NewRioActivity_Please_Check_Your_Device_Date));
                            return;
                        }

                        if (usedSeconds >= timeLimitSeconds) {
                            showValidationDialog(resources.getString(R.string.NewRioActivity_Total_Allowed_Time_Completed));
                            return;
                        }

                        if (!isLoading) {
                            showValidationDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
                        }

                        return;
                    }

                    // Access type 2 needs at least one access record for this channel and content;
                    // with none, the same teardown runs, followed by a toast and a dialog.
                    if (accessType == 2) {
                        accessRecords = repository.queryAccessRecords(channelId, contentId2);
                        if (accessRecords.length == 0) {
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            if (!(wasPlaying = player.getPlayWhenReady())) {
                                saveProgress();
                                saveStatistics();
                                playbackStatus.setText("");
                                prefsEditor.remove(TextDecoder.decode(""));
                                prefsEditor.commit();
                                player.stop();
                                player.release();
                                player.seekTo(0);
                                currentIndex = 0;

                                playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                                StreamHolder.attachStream((CBFSStorageStream) null);
                                releaseSurface(playerSurface);

                                if (updateTimer != null) {
                                    updateTimer.cancel();
                                    updateTimer.purge();
                                    updateTimer = null;
                                }
                                if (positionTimer != null) {
                                    positionTimer.cancel();
                                    positionTimer.purge();
                                    positionTimer = null;
                                }
                                if (saveTimer != null) {
                                    saveTimer.cancel();
                                    saveTimer.purge();
                                    saveTimer = null;
                                }
                                if (clockTimer != null) {
                                    clockTimer.cancel();
                                    clockTimer.purge();
                                    clockTimer = null;
                                }

                                if (bufferTimer != null) {
                                    bufferTimer.cancel();
                                    bufferTimer.purge();
                                    bufferTimer = null;
                                }
                                isPaused = true;
                                isPaused2 = true;
                                initPlayer();
                            }
                            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            mainLayout.setVisibility(View.VISIBLE);
                            playerLayout.setVisibility(View.GONE);
                            controlsContainer.setVisibility(View.GONE);

                            showValidationDialog(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                            return;
                        }
                    }

                    // --- key status checks ---
                    if (keyStatus == 1) {
                        // Key statuses 1, 2, 4 and 5 show a toast but leave the player running and
                        // skip the summary.
                        FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_Serial_Key_Created),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();

                    } else if (keyStatus == 2) {
                        FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_Serial_Key_Open),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();

                    } else if (keyStatus == 4) {
                        FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_Serial_Key_Disabled),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();

                    } else if (keyStatus == 5) {
                        FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_Serial_Key_Expired),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();

                    } else {
                        // --- normal/ok case ---
                        elapsedTicks = lastPosition2 - maxPosition;

                        // The fraction of the remaining seconds is dropped, then the value is
                        // split; for example, 3725 gives 1 h, 2 min, 5 s.
                        long sPer = (long) playbackRate;
                        long hr = sPer / 3600;
                        long min = (sPer % 3600) / 60;
                        long sec = sPer % 60;

                        // Each number is joined to its localized unit through decoded separators.
                        String timeStamp = hr + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Hr) +
                                TextDecoder.decode("") + min + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Min) +
                                TextDecoder.decode("") + sec + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Sec);

                        // The summary combines remaining views and the formatted remaining watch
                        // time.
                        String displayText = resources.getString(R.string.NewRioActivity_remaining)
                                + TextDecoder.decode("") + elapsedTicks + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Views)
                                + TextDecoder.decode("") + resources.getString(R.string.NewRioActivity_Watch_Duration)
                                + UiStrings.decode("") + timeStamp;

                        // sessionId from the range lookup goes along with the text.
                        showRemainingTime(displayText, sessionId);
                    }

                }
            } else {
                // Without an hour limit, the same allowance arithmetic runs but total used time is
                // never checked.
                if (completeThresholdSeconds != 0) {
                    // As in the other branch, a null or non-numeric selectedTag throws into the
                    // outer catch.
                    float percent = Float.parseFloat(selectedTag);
                    bufferedPosition = (long) (percent * completeThresholdSeconds);
                    if (extraSeconds != 0) {
                        bufferedPosition += (long) ((double) extraSeconds * completeThresholdSeconds);
                    }
                    if (bonusViews != 0) {
                        lastPosition2 += bonusViews;
                    }

                    playbackRate = bufferedPosition - progressRatio;

                    // Same deny conditions as the hour-limited branch, minus the usedSeconds
                    // check.
                    if (recordId != channelId2 || accountId != courseId || !isLoading|| maxPosition >= lastPosition2 || progressRatio >= bufferedPosition || !deviceDate.before(nowDate)) {

                        // Teardown again runs only when the player is not set to play.
                        if (!(wasPlaying = player.getPlayWhenReady())) {
                            saveProgress();
                            saveStatistics();
                            playbackStatus.setText("");
                            prefsEditor.remove(UiStrings.decode(""));
                            prefsEditor.commit();
                            player.stop();
                            player.release();
                            player.seekTo(0);
                            currentIndex = 0;

                            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            StreamHolder.attachStream((CBFSStorageStream) null);
                            releaseSurface(playerSurface);

                            if (updateTimer != null) {
                                updateTimer.cancel();
                                updateTimer.purge();
                                updateTimer = null;
                            }
                            if (positionTimer != null) {
                                positionTimer.cancel();
                                positionTimer.purge();
                                positionTimer = null;
                            }
                            if (saveTimer != null) {
                                saveTimer.cancel();
                                saveTimer.purge();
                                saveTimer = null;
                            }
                            if (clockTimer != null) {
                                clockTimer.cancel();
                                clockTimer.purge();
                                clockTimer = null;
                            }

                            if (bufferTimer != null) {
                                bufferTimer.cancel();
                                bufferTimer.purge();
                                bufferTimer = null;
                            }
                            isPaused = true;
                            isPaused2 = true;
                            initPlayer();
                        }
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        mainLayout.setVisibility(View.VISIBLE);
                        playerLayout.setVisibility(View.GONE);
                        controlsContainer.setVisibility(View.GONE);

                        // Reasons are checked in the same order as the other branch, without the
                        // total-time reason.
                        if (maxPosition >= lastPosition2) {
                            showValidationDialog(resources.getString(R.string.NewRioActivity_Views_Completed));
                            return;
                        }
                        if (progressRatio >= bufferedPosition) {
                            showValidationDialog(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                            return;
                        }
                        if (nowDate.before(deviceDate)) {
                            showValidationDialog(resources.getString(R.string.NewRioActivity_Please_Check_Your_Device_Date));
                            return;
                        }
                        if (!isLoading) {
                            showValidationDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
                        }
                        return;
                    }

                    // Same access-record requirement for access type 2 as in the hour-limited
                    // branch.
                    if (accessType == 2) {
                        accessRecords = repository.queryAccessRecords(channelId, contentId2);
                        if (accessRecords.length == 0) {
                            FancyToast.makeText(getApplicationContext(),resources.getString(R.string.MainActivity_Do_not_have_permission_play),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();
                            if (!(wasPlaying = player.getPlayWhenReady())) {
                                saveProgress();
                                saveStatistics();
                                playbackStatus.setText("");
                                prefsEditor.remove(UiStrings.decode(""));
                                prefsEditor.commit();
                                player.stop();
                                player.release();
                                player.seekTo(0);
                                currentIndex = 0;

                                playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                                StreamHolder.attachStream((CBFSStorageStream) null);
                                releaseSurface(playerSurface);

                                if (updateTimer != null) {
                                    updateTimer.cancel();
                                    updateTimer.purge();
                                    updateTimer = null;
                                }
                                if (positionTimer != null) {
                                    positionTimer.cancel();
                                    positionTimer.purge();
                                    positionTimer = null;
                                }
                                if (saveTimer != null) {
                                    saveTimer.cancel();
                                    saveTimer.purge();
                                    saveTimer = null;
                                }
                                if (clockTimer != null) {
                                    clockTimer.cancel();
                                    clockTimer.purge();
                                    clockTimer = null;
                                }

                                if (bufferTimer != null) {
                                    bufferTimer.cancel();
                                    bufferTimer.purge();
                                    bufferTimer = null;
                                }
                                isPaused = true;
                                isPaused2 = true;
                                initPlayer();
                            }
                            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            mainLayout.setVisibility(View.VISIBLE);
                            playerLayout.setVisibility(View.GONE);
                            controlsContainer.setVisibility(View.GONE);

                            showValidationDialog(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                            return;
                        }
                    }

                    // Key status handling mirrors the other branch: toast only for 1, 2, 4 and 5.
                    if (keyStatus == 1) {
                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Created), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                    } else if (keyStatus == 2) {
                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Open), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                    } else if (keyStatus == 4) {
                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Disabled), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                    } else if (keyStatus == 5) {
                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Expired), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                    } else {
                        // --- normal case ---
                        elapsedTicks = lastPosition2 - maxPosition;

                        // Same hours, minutes and seconds split of the remaining seconds,
                        // truncating any fraction.
                        long sPer = (long) playbackRate;
                        long hr = sPer / 3600;
                        long min = (sPer % 3600) / 60;
                        long sec = sPer % 60;

                        String timeStamp = hr + TextDecoder.decode("") + resources.getString(R.string.NewRioActivity_Hr)
                                + UiStrings.decode("") + min + TextDecoder.decode("") + resources.getString(R.string.NewRioActivity_Min)
                                + UiStrings.decode("") + sec + TextDecoder.decode("") + resources.getString(R.string.NewRioActivity_Sec);

                        String displayText = resources.getString(R.string.NewRioActivity_remaining)
                                + UiStrings.decode("") + elapsedTicks + TextDecoder.decode("") + resources.getString(R.string.NewRioActivity_Views)
                                + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Watch_Duration)
                                + TextDecoder.decode("") + timeStamp;

                        showRemainingTime(displayText, sessionId);
                    }
                }
            }
        } catch (Exception e) {
            // Parse failures, null values and bad numbers all end here; the UI keeps whatever
            // state was set before the exception.
            e.printStackTrace();
        }
    }



}
