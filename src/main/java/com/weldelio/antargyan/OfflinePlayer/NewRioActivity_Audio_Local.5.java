/*
 * Plays media from a storage stream through ExoPlayer on a secure SurfaceView and records each
 * play in a local database. restartPlayback stops and releases a player that is running, then
 * writes or updates session, metrics and progress rows and starts a new player. The new player
 * reads through a CbfsDataSource, with StreamHolder passing the stream between them.
 * showValidationDialog tears the player down when it is not playing, clears the per-media counters
 * and shows a dialog that lists statistics rows. Both methods share the static layouts and flags,
 * the SharedPreferences editor, the timers and StreamHolder.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.adapters.HistoryListAdapter;
import com.weldelio.antargyan.crypto.CbfsDataSource;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.weldelio.antargyan.database.DatabaseHelper;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

/**
 * Activity that holds the player, its views, the timers and the values of the current session. Its
 * SurfaceHolder.Callback methods belong to this class but are not part of this section.
 */
public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Static, so hideControlsTask and both methods reach the same three layouts; they must be
     * assigned before either touches them, or a NullPointerException follows.
     */
    public static RelativeLayout placeholderLayout;
    public static LinearLayout controlsLayout;
    public static RelativeLayout bottomControls;
    /**
     * Read from player.getPlayWhenReady at the start of both methods; it decides whether that
     * method's teardown block runs.
     */
    public static boolean wasPlaying = false;
    /**
     * Set back to 0 by each teardown block.
     */
    public static int playerState = 0;
    private static final String EMPTY = "";
    DatabaseHelper repository;
    public ExoPlayer player;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView displayText;
    TextView titleText;
    TextView messageView;
    public SurfaceView surfaceView;
    ListView errorList;
    public CBFSStorageStream storageStream;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Dialog errorDialog;
    String currentFilePath;
    String contentTitle;
    String fileName;
    long mediaId;
    /**
     * Takes closedAt from the last row of trackRecords; when it, segmentCount and lastSequence are
     * all 0, restartPlayback inserts a new metrics row instead of updating one.
     */
    long lastWatchTime = 0;
    long lastPosition2;
    long durationMs;
    double lastRate;
    double lastFraction;
    double remainingAllowed;
    double watchTime;
    double progressValue;
    boolean isValid = false;
    boolean isReady;
    Metrics[] validityRecords;
    Date deviceDate = new Date();
    Metrics[] trackRecords;
    Profile[] resumeRecords;
    long pendingSize;
    long pendingOffset;
    long lastSequence;
    int errorCode;
    String cachedName;
    String formattedNow;
    long elapsedTime;
    long durationMs2;
    String currentTitle = "";
    String cachedTitle;
    String localeCode;
    long maxSeconds;
    Statistics[] statistics;
    long viewCount;
    long totalViews;
    long maxWatchTime;
    long segmentCount;
    long batchId;
    long bookingId;
    long courseId;
    long allowedHours;
    long elapsed = 0;
    TaskRecord mediaInfo;
    CbfsDataSource dataSource;
    MediaSource mediaSource;
    String currentDateText;
    /**
     * isStopped and isPaused both start true, and both must still be true for restartPlayback to
     * get past its early return; they turn false once a new player is prepared.
     */
    boolean isStopped = true;
    Timer countdownTimer;
    Timer clockTimer;
    Timer progressTimer;
    Timer refreshTimer;
    Timer expiryTimer;

    boolean isPaused = true;
    Context context = this;


    public long lastPosition = 0;

    /**
     * Hides the three static layouts with INVISIBLE, so they keep their space in the layout and
     * can be shown again with VISIBLE.
     */
    public Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            controlsLayout.setVisibility(View.INVISIBLE);
            placeholderLayout.setVisibility(View.INVISIBLE);
            bottomControls.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Starts playback of the current stream. If a player is running, it first saves state, stops
     * it and cancels every timer. It then writes the session rows and builds a new media source.
     * Failures anywhere are only printed, so steps before the failure stay done.
     */
    public void restartPlayback () {
        try {
            elapsed = 0;
            scheduleHideControls();
            // Sampled before any teardown, so it reflects the player as it was on entry.
            wasPlaying = player.getPlayWhenReady();
            if (wasPlaying) {
                // These fields are zeroed before saveRecord2 and saveRecord run, so those saves
                // see the cleared values.
                courseId = 0;
                lastPosition2 = 0;
                currentFilePath = null;
                durationMs = 0;
                saveRecord2();
                saveRecord();
                titleText.setText(EMPTY);
                prefsEditor.remove(ConfigStrings.decodeText(""));
                // commit writes synchronously, so the key is gone before the player is stopped.
                prefsEditor.commit();
                player.stop();
                player.release();
                player.seekTo(0);
                playerState = 0;
                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_new_video_40);
                StreamHolder.setStream(null);
                clearSurface(surfaceView);
                // Each timer is cancelled, purged and set to null; the null checks let this run
                // when a timer never started, and the null lets the start methods make new ones.
                if (this.countdownTimer != null) {
                    this.countdownTimer.cancel();
                    this.countdownTimer.purge();
                    this.countdownTimer = null;
                }
                if (this.clockTimer != null) {
                    this.clockTimer.cancel();
                    this.clockTimer.purge();
                    this.clockTimer = null;
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer.purge();
                    progressTimer = null;
                }

                if (this.refreshTimer != null) {
                    this.refreshTimer.cancel();
                    this.refreshTimer.purge();
                    this.refreshTimer = null;
                }

                if (expiryTimer != null) {
                    expiryTimer.cancel();
                    expiryTimer.purge();
                    expiryTimer = null;
                }
                isPaused = true;
                isStopped = true;
                resetPlayer();
            }
            // Runs whether or not anything was playing, and runs again after the new player
            // starts.
            startHeartbeatTimer();

            trackRecords = repository.queryTimedRecords(courseId, batchId, mediaId, bookingId);
            // Only the last row's values survive the loop; for example rows with closedAt 3 then 5
            // leave lastWatchTime at 5. An empty array leaves the earlier values in place.
            for (int i = 0; i < trackRecords.length; i++) {
                lastWatchTime = trackRecords[i].getClosedAt();
                lastRate = trackRecords[i].getWeightRatio();
                segmentCount = trackRecords[i].getOpenedAt();
                lastSequence = trackRecords[i].getDeadlineAt();
            }
            // Must come before the CbfsDataSource is built, because that reads the stream back
            // from StreamHolder; a null storageStream throws here and the outer catch ends the
            // method.
            StreamHolder.setStream(storageStream);
            StreamHolder.setLength(storageStream.getLength());
            // A secure surface keeps its content out of screenshots and off non-secure displays.
            surfaceView.setSecure(true);

            // With no title, or with the player not both paused and stopped, the method stops
            // after the stream handoff and writes no rows.
            if (currentTitle == null || currentTitle.isEmpty() || !isPaused || !isStopped) {
                return;
            }
            Date d = new Date();
            // Locale.ENGLISH keeps the digits and names in the formatted date independent of the
            // device language.
            SimpleDateFormat sdf = new SimpleDateFormat(Record.decodeLabel(""), Locale.ENGLISH);
            String currentDate = sdf.format(d);

            long lastSeen = prefs.getLong(ConfigStrings.decodeText(""), 0);
            long position = prefs.getLong(Record.decodeLabel(""), 0);
            resumeRecords = repository.queryTimedProfiles(courseId, batchId, mediaId, bookingId);
            long savedRecordId = 0;
            long endTime = 0;

            // As above, the last profile row wins; if both values are still 0, no session exists
            // yet and a new one is inserted.
            for (int i = 0; i < resumeRecords.length; i++) {
                savedRecordId = resumeRecords[i].getStartTime();
                endTime = resumeRecords[i].getLimit();
            }
            if (savedRecordId == 0 && endTime == 0) {
                // Keeps the text after the last separator; if the separator is absent, lastIndexOf
                // gives -1, so the whole title is kept.
                fileName = currentTitle.substring(currentTitle.lastIndexOf(ConfigStrings.decodeText("")) + 1);

                Profile resumeRecord = new Profile();
                resumeRecord.setFormat(fileName);
                resumeRecord.setCode(mediaInfo.getFilePath());
                resumeRecord.setPublisher(Record.decodeLabel(""));
                resumeRecord.setScore(lastPosition);
                resumeRecord.setOrder(storageStream.getLength());
                resumeRecord.setIsbn(ConfigStrings.decodeText(""));
                resumeRecord.setUrl(null);
                resumeRecord.setLimit(mediaId);
                resumeRecord.setWeight(elapsedTime);
                resumeRecord.setRating(bookingId);
                resumeRecord.setRegion(contentTitle);
                resumeRecord.setSize(lastPosition2);
                resumeRecord.setEndTime(1);
                resumeRecord.setRatio(0.0);
                resumeRecord.setPosition(position);
                resumeRecord.setRevision(0);
                resumeRecord.setAuthor(currentDateText);
                resumeRecord.setSummary(currentDateText);
                resumeRecord.setLength(bookingId);
                resumeRecord.setCreatedAt(1);
                resumeRecord.setUpdatedAt(durationMs);
                resumeRecord.setTitle(currentDate);
                resumeRecord.setLastSeen(lastSeen);
                resumeRecord.setNote(currentDateText);
                repository.insertSession(resumeRecord);
            } else {
                // The stored start time plus one becomes the new end time; for example 4 becomes
                // 5.
                long increment = savedRecordId + 1;
                Profile resumeRecord = new Profile();

                resumeRecord.setWeight(courseId);
                resumeRecord.setEndTime(increment);
                resumeRecord.setLabel(currentDateText);
                resumeRecord.setBookingId(bookingId);
                resumeRecord.setSize(lastPosition2);
                resumeRecord.setLimit(mediaId);
                resumeRecord.setUpdatedAt(durationMs);
                resumeRecord.setTitle(currentDate);
                resumeRecord.setRegion(contentTitle);
                resumeRecord.setLastSeen(batchId);

                // Update the record in the repository
                repository.updateRecordFields(resumeRecord);
            }

            // Insert a first metrics row, or bump the count of the existing one
            if (lastWatchTime == 0 && segmentCount == 0 && lastSequence == 0) {
                Metrics metrics = new Metrics();
                metrics.setMediaId(mediaId);
                metrics.setReference(elapsedTime);
                metrics.setPosition(position);
                metrics.setBookingId(bookingId);
                metrics.setLastSeen(lastSeen);
                metrics.setCount(1);
                metrics.setRate(lastRate);
                metrics.setDate(currentDate);
                repository.insertMetrics(metrics);
            } else {
                // Counts one more play on the existing metrics row; for example a count of 5 is
                // written back as 6.
                lastWatchTime = lastWatchTime + 1;
                Metrics metrics = new Metrics();
                metrics.setMediaId(mediaId);
                metrics.setReference(courseId);
                metrics.setPosition(position);
                metrics.setBookingId(bookingId);
                metrics.setLastSeen(lastSeen);
                metrics.setCount(lastWatchTime);
                metrics.setRate(lastRate);
                metrics.setDate(currentDate);
                repository.updateMetrics(metrics);
            }

            // Read again after the database writes, with the default 0 when the key is missing.
            long position1 = prefs.getLong(Record.decodeLabel(""), 0);


            // Progress row for this play; it is always inserted, never updated.
            ProgressRecord resumeRecord1 = new ProgressRecord();
            resumeRecord1.setOffset(0);
            resumeRecord1.setLastPosition(position1);
            resumeRecord1.setMediaId(mediaId);
            resumeRecord1.setDuration(elapsedTime);
            resumeRecord1.setCheckpoint(lastPosition2);


            resumeRecord1.setDate(currentDateText);
            resumeRecord1.setDateText(currentDateText);
            resumeRecord1.setRate(0.0);
            resumeRecord1.setCount(0);
            resumeRecord1.setDeviceDate(currentDateText);
            resumeRecord1.setStatus(0);
            resumeRecord1.setTag(currentDateText);
            resumeRecord1.setBookingId(bookingId);
            resumeRecord1.setCurrentDate(currentDateText);
            resumeRecord1.setRecordId(bookingId);
            resumeRecord1.setUnit(1);
            resumeRecord1.setSessionLength(durationMs);
            resumeRecord1.setContentTitle(contentTitle);
            resumeRecord1.setTimestamp(lastSeen);
            resumeRecord1.setSavedValue(position);

// Insert the resume record into the repository
            Long recordId = repository.insertProgressRecord(resumeRecord1);
            Log.e(ConfigStrings.decodeText(""), Long.toString(recordId));
            // The new row id is kept in preferences and committed synchronously, so it is saved
            // before playback starts.
            prefsEditor.putLong(Record.decodeLabel(""), recordId);
            prefsEditor.commit();
            // Only the paused time, chunk count and date text are set before this update.
            DownloadJob attemptRecord = new DownloadJob();
            attemptRecord.setPausedTime(lastSeen);
            attemptRecord.setChunkCount(1);
            attemptRecord.setProxyUrl(currentDateText);
            repository.updateAttemptBasic(attemptRecord);
            // Controls are shown with the pause icon, because the player is about to start.
            controlsLayout.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            playButton.setBackgroundResource(R.drawable.button_bg_round);
            playButton.setImageResource(R.drawable.ic_pause_24);


            dataSource = new CbfsDataSource(StreamHolder.getStream(), StreamHolder.getStreamUri());
            DataSpec dataSpec = new DataSpec(Uri.parse(StreamHolder.getStreamUri().toString()));
            try {
                // A failed open is only printed, and the method goes on to build the media source.
                dataSource.open(dataSpec);
            } catch (IOException e) {
                e.printStackTrace();
            }

            ProgressTransferListener listener = new ProgressTransferListener(this);

            // apply writes in the background, unlike the commit calls above.
            prefsEditor.putString(ConfigStrings.decodeText(""), dataSource.getUri().toString());
            prefsEditor.apply();
            // Java assertions are off unless enabled at runtime, so this check normally does
            // nothing.
            assert dataSource.getUri() != null;
            MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
            // The Factory constructor takes a DataSource.Factory, so ProgressTransferListener
            // supplies the data sources the player reads through.
            mediaSource = new ProgressiveMediaSource.Factory(listener, new DefaultExtractorsFactory()).createMediaSource(mediaItem);

            player.setMediaSource(mediaSource);
            player.prepare();
            // With playWhenReady true, playback starts as soon as enough media is buffered after
            // prepare.
            player.setPlayWhenReady(true);
            // Clearing both flags makes a second call return early, unless a teardown sets them
            // again.
            isPaused = false;
            isStopped = false;
            isReady = true;
            // The timers start only after prepare, so their tasks find a prepared player.
            startProgressTimer();
            startPositionTimer();
            startProgressTimer2();
            startPollTask();
            startHeartbeatTimer();
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancellable dialog with the given error and the matching statistics rows. When
     * the player is not playing, it first saves and releases the player and its timers, then
     * clears the per-media counters.
     */
    public void showValidationDialog(String localError) {
        try {
            wasPlaying = player.getPlayWhenReady();
            // The reverse of restartPlayback: teardown runs here only when the player is not set
            // to play.
            if (!wasPlaying) {
                saveRecord2();
                saveRecord();
                titleText.setText(EMPTY);
                prefsEditor.remove(ConfigStrings.decodeText(""));
                prefsEditor.commit();
                player.stop();
                player.release();
                player.seekTo(0);
                playerState = 0;
                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_new_video_40);
                StreamHolder.setStream(null);
                clearSurface(surfaceView);

                if (this.countdownTimer != null) {
                    this.countdownTimer.cancel();
                    this.countdownTimer.purge();
                    this.countdownTimer = null;
                }
                if (this.clockTimer != null) {
                    this.clockTimer.cancel();
                    this.clockTimer.purge();
                    this.clockTimer = null;
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer.purge();
                    progressTimer = null;
                }

                if (this.refreshTimer != null) {
                    this.refreshTimer.cancel();
                    this.refreshTimer.purge();
                    this.refreshTimer = null;
                }

                if (expiryTimer != null) {
                    expiryTimer.cancel();
                    expiryTimer.purge();
                    expiryTimer = null;
                }
                isPaused = true;
                isStopped = true;
                // Called after both flags are true again, so a later restartPlayback can pass its
                // early return.
                initPlayer();
            }
            // Cleared whether or not teardown ran, so no counter from the previous media carries
            // into the next one.
            elapsedTime = 0;
            pendingSize = 0;
            pendingOffset = 0;
            mediaId = 0;
            cachedName = null;
            localeCode = null;
            isValid = false;
            totalViews = 0;
            viewCount = 0;
            watchTime = 0;
            cachedTitle = null;
            maxSeconds = 0;
            maxWatchTime = 0;
            progressValue = 0;
            durationMs2 = 0;
            allowedHours = 0;
            remainingAllowed = 0;
            deviceDate = new Date();
            errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            // Back and outside taps do not close it; only the two buttons wired below act on it.
            errorDialog.setCancelable(false);
            errorDialog.setContentView(R.layout.validation_dialog);
            messageView = errorDialog.findViewById(R.id.validation_err);
            messageView.setText(localError);
            errorList = errorDialog.findViewById(R.id.sublist);

            long profileId = prefs.getLong(Record.decodeLabel(""), 0);
            // This local bookingId hides the field of the same name; the query below passes the
            // field as this.bookingId and the preference value as the local.
            long bookingId = prefs.getLong(ConfigStrings.decodeText(""), 0);
            statistics = repository.queryStatistics(this.bookingId, profileId, bookingId);
            // With no rows, the list is set to GONE, so it also frees its space in the dialog.
            if (statistics.length != 0) {
                errorList.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> modelList = new ArrayList<>();
                for (int i = 0; i < statistics.length; i++) {
                    HashMap<String, String> model = new HashMap<>();
                    String macAdrs = prefs.getString(Record.decodeLabel(""), null);
                    String brand = statistics[i].getUnit();
                    String component = statistics[i].getMaxLabel();
                    long period = statistics[i].getMaximum();
                    long channel = statistics[i].getTotal();
                    // A nonzero total is added to the maximum; for example 30 and 15 give 45.
                    if (channel != 0) {
                        period += channel;
                    }
                    String operatorCode = statistics[i].getNote();
                    int unitId = statistics[i].getCount();
                    double amount = statistics[i].getRatio();
                    long timestamp = statistics[i].getStartedAt();
                    // The note is parsed as a float, multiplied by the count and cut to a long;
                    // for example "2.5" with count 3 gives 7. A null or non-numeric note throws,
                    // and the outer catch stops the dialog from showing.
                    float operatorId = Float.parseFloat(operatorCode);
                    long operatorIdLong = (long) (operatorId * unitId);
                    String hubCode = statistics[i].getDescription();
                    // A present, nonzero description adds its own product, cut to a long
                    // separately; for example "1.5" with count 3 adds 4, making 11.
                    if (hubCode != null && !hubCode.isEmpty() && !hubCode.matches(EMPTY)) {
                        float hubId = Float.parseFloat(hubCode);
                        if (hubId != 0) {
                            operatorIdLong = operatorIdLong + (long) (hubId * unitId);
                        }
                    }
                    long areaId = statistics[i].getSampleCount();

                    // Every value is stored as a string for HistoryListAdapter; numbers are turned
                    // to text by concatenation.
                    model.put(ConfigStrings.decodeText(""), brand);
                    model.put(Record.decodeLabel(""), macAdrs);
                    model.put(ConfigStrings.decodeText(""), component);
                    model.put(Record.decodeLabel(""), "" + period);
                    model.put(ConfigStrings.decodeText(""), "" + timestamp);
                    model.put(Record.decodeLabel(""), "" + operatorIdLong);
                    model.put(ConfigStrings.decodeText(""), "" + amount);
                    model.put(Record.decodeLabel(""), "" + areaId);

                    modelList.add(model);
                }
                HistoryListAdapter dataAdapter = new HistoryListAdapter(this, modelList);
                errorList.setAdapter(dataAdapter);
            } else {
                errorList.setVisibility(View.GONE);
            }
            Button okButton = errorDialog.findViewById(R.id.login_btn);
            Button cancelButton = errorDialog.findViewById(R.id.cancel_btn);
            // Cancel and OK get their own listener classes, each given this activity.
            cancelButton.setOnClickListener(new OpenContentListClickListener(this));
            okButton.setOnClickListener(new ExitToMainListener2(this));
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
