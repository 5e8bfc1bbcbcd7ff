/*
 * Plays one locally stored audio item from a CBFSStorageStream through an ExoPlayer drawn onto a
 * secure SurfaceView, and records each started play in local database tables. startPlayback is the
 * main path: if the player is playing, it tears that session down. It then reads existing Metrics
 * and Profile rows, inserts or updates Profile, Metrics, ProgressRecord and DownloadJob rows, and
 * builds a progressive media source over a CbfsDataSource. After that it makes five timer-start
 * calls. Those timers share the activity's fields and are cancelled through the same five fields
 * in onDestroy, applyPlaybackSpeed and the teardown branch of startPlayback. Helper methods show a
 * message dialog, a settings prompt, a resend-OTP prompt and a playback-speed bottom sheet.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * The activity is also a SurfaceHolder.Callback for the playback surface. Most fields are
 * package-visible or public so the listener, runnable and timer-task classes it passes itself to
 * can read and change them.
 */
public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback {


    private static final String EMPTY = "";
    /**
     * Static player state, reset to 0 whenever the player is released here.
     */
    public static int playerState;
    /**
     * Static layouts that startPlayback makes visible once a track is loaded.
     */
    public static RelativeLayout searchInput;
    public static LinearLayout controlsLayout;
    public static RelativeLayout placeholderLayout;
    /**
     * Static snapshot of player.getPlayWhenReady() taken at the start of startPlayback; when true,
     * it selects the teardown branch.
     */
    public static boolean wasPlaying;
    /**
     * Every pending callback and message on this handler is removed in onDestroy.
     */
    public Handler mainHandler = new Handler();
    TextView displayText;
    public TextView infoText;
    public SurfaceView surfaceView;
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView logoImage;
    /**
     * Last speed passed to applyPlaybackSpeed; it is only updated while the player is playing.
     */
    public float playbackSpeed;
    /**
     * Source stream for playback; startPlayback publishes it and its length to StreamHolder and
     * stores the length as the Profile file size.
     */
    public CBFSStorageStream storageStream;
    public ExoPlayer player;
    public Handler uiHandler = new Handler();
    /**
     * Posted to uiHandler on every touch the activity receives.
     */
    public Runnable hideControlsTask = new ShowControlsRunnable3(this);
    public long lastPosition = 0L;
    /**
     * Position written into Profile and ProgressRecord rows; the teardown branch of startPlayback
     * resets it to 0.
     */
    long lastPosition2;
    boolean isReady;
    TextView titleText;
    SharedPreferences.Editor prefsEditor;
    String fileName;
    Resources resources;
    String contentTitle;
    /**
     * The load block in startPlayback only runs when this is non-null and non-empty.
     */
    String currentTitle = EMPTY;
    String currentFilePath;
    String currentDateText;
    MediaSource mediaSource;
    /**
     * Filled by repository.loadMetrics; startPlayback keeps only the values from the last element.
     */
    com.weldelio.antargyan.Models.Metrics[] trackRecords;
    /**
     * Filled by repository.loadProfiles; only the last element's counts are used.
     */
    com.weldelio.antargyan.Models.Profile[] resumeRecords;
    Context context = this;
    /**
     * mediaId, bookingId, batchId and courseId are the lookup keys passed to loadMetrics and
     * loadProfiles.
     */
    long mediaId;
    long bookingId;
    long batchId;
    long courseId;
    long durationMs2;
    long durationMs;
    /**
     * Reset to 0 at the start of every startPlayback call.
     */
    long elapsed = 0;
    /**
     * Holds the view count read from Metrics; startPlayback increments it when it updates an
     * existing entry.
     */
    long lastWatchTime = 0;
    long lastSequence;
    double lastRate;
    long segmentCount;
    long pendingSize;
    com.weldelio.antargyan.database.DatabaseHelper repository;
    /**
     * isPaused and isStopped both start true; startPlayback loads a track only while both are
     * true, then sets both to false.
     */
    boolean isPaused = true;
    boolean isStopped = true;
    long elapsedTime;
    com.weldelio.antargyan.Models.TaskRecord mediaInfo;
    Dialog otpDialog;
    TelephonyManager telephonyManager;
    int errorCode;
    SharedPreferences prefs;
    /**
     * The five timers below are each cancelled and set to null together, so a null field means
     * that timer is not running.
     */
    Timer clockTimer;
    Timer refreshTimer;
    Timer countdownTimer;
    Timer expiryTimer;
    double progressValue;
    Timer progressTimer;
    BottomSheetDialog speedSheet;
    Button cancelButton;
    Button actionButton;
    View sheetView;
    com.weldelio.antargyan.crypto.CbfsDataSource dataSource;
    /**
     * Unregistered with LISTEN_NONE in onDestroy.
     */
    PhoneStateListener phoneListener;
    ImageView coverImage;

    /**
     * Shows a non-cancelable dialog, so back presses and outside taps do not close it; its only
     * exit is the button handled by DismissClickListener2.
     */
    public void showResendOtpDialog() {
        otpDialog = new Dialog(NewRioActivity_Audio_Local.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        otpDialog.setCancelable(false);
        otpDialog.setContentView(R.layout.resend_otp);
        Button btn_cancel = otpDialog.findViewById(R.id.login_btn1);
        btn_cancel.setOnClickListener(new DismissClickListener2(this));
        otpDialog.show();
    }
    /**
     * Needs the resources field to be set before it is called. Any exception while building or
     * showing the dialog is printed, not thrown, so the caller continues without a dialog.
     */
    public void showErrorDialog2(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Turn_Off), new SettingsDialogClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Upper-cases only the first character and leaves the rest unchanged, for example "samsung"
     * becomes "Samsung" and "iPhone" becomes "IPhone". Null or empty input returns "", and text
     * that already starts upper-case is returned as is.
     */
    private String capitalize(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        char first = text.charAt(0);
        if (Character.isUpperCase(first)) {
            return text;
        }
        return Character.toUpperCase(first) + text.substring(1);
    }

    /**
     * Returns true only when an active network exists and reports both connected and available. In
     * every other case, including no active network, it shows a warning toast and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(com.weldelio.antargyan.Models.Record.decodeString(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connectedAndAvailable = networkInfo != null && networkInfo.isConnected()
                && networkInfo.isAvailable();
        if (connectedAndAvailable) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(),
                resources.getString(R.string.MainActivity_No_Internet_connection), 1,
                FancyToast.WARNING, true).show();
        return false;
    }

    /**
     * Runs AudioPostToUiTask every 1000 ms after a 1000 ms delay. The new Timer replaces the
     * field; an earlier clockTimer is cancelled only by code that reads this field first, such as
     * onDestroy and applyPlaybackSpeed.
     */
    public void startPositionTimer() {
        try {
            clockTimer = new Timer();
            clockTimer.scheduleAtFixedRate(new AudioPostToUiTask(this), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any running expiryTimer first, so calling this repeatedly, as startPlayback does
     * twice, leaves a single timer. The new timer runs TextOverlayActivity every 3000 ms after a
     * 1000 ms delay.
     */
    public void startHeartbeatTimer() {
        try {
            if (expiryTimer != null) {
                expiryTimer.cancel();
            }
            expiryTimer = new Timer();
            expiryTimer.scheduleAtFixedRate(new TextOverlayActivity(this), 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins model, brand, OS release and SDK level with separators from ConfigStrings and Record.
     * If that text already starts with the manufacturer, only its first letter is capitalized.
     * Otherwise the capitalized manufacturer and a separator are put in front: with manufacturer
     * "google" and model "Pixel 7", the result begins "Google", then a separator, then "Pixel 7".
     */
    public String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + ConfigStrings.decodeString("") + Build.BRAND
                + com.weldelio.antargyan.Models.Record.decodeString("") + Build.VERSION.RELEASE
                + ConfigStrings.decodeString("") + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            model = capitalize(model);
        } else {
            model = capitalize(manufacturer) + com.weldelio.antargyan.Models.Record.decodeString("") + model;
        }
        return model;
    }

    /**
     * Unregisters the phone listener before the superclass teardown. It then releases the player
     * and resets playerState to 0, drops pending mainHandler work, and cancels and nulls all five
     * timers, so their tasks stop touching the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        telephonyManager = (TelephonyManager) getSystemService(ConfigStrings.decodeString(""));
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player.seekTo(0);
            playerState = 0;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
    }

    /**
     * The positive button leads to AppSettingsClickListener and the negative one to
     * HomeDialogClickListener. Failures while showing the dialog are printed and swallowed.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(message)
                    .setPositiveButton(ConfigStrings.decodeString(""), new AppSettingsClickListener(this))
                    .setNegativeButton(com.weldelio.antargyan.Models.Record.decodeString(""), new HomeDialogClickListener(this));
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs AudioProgressTimerTask once a second after a one-second delay, alongside clockTimer.
     */
    public void startProgressTimer2() {
        try {
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(new AudioProgressTimerTask(this), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every touch posts hideControlsTask. Returning false leaves the event unconsumed, so normal
     * touch handling still applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        uiHandler.post(hideControlsTask);
        return false;
    }

    /**
     * Hides the controls 5000 ms after the call. This uses its own Handler rather than
     * mainHandler, so onDestroy's removeCallbacksAndMessages does not cancel it.
     */
    public void scheduleHideControls() {
        new Handler().postDelayed(new HideViewsRunnable4(this), 5000);
    }

    /**
     * Builds the speed picker. It inflates with the decor view only for layout parameters and does
     * not attach the view. It clears the sheet container's background so the layout's own
     * background shows, and wires each speed option only if its view exists in the layout. Any
     * failure is printed and no sheet is shown.
     */
    public void showSpeedSheet() {
        try {
            speedSheet = new BottomSheetDialog(this);
            sheetView = LayoutInflater.from(this).inflate(R.layout.speed_selects_bottom_sheets,
                    (ViewGroup) this.getWindow().getDecorView().getRootView(), false);
            speedSheet.setContentView(sheetView);
            View parentView = (View) sheetView.getParent();
            parentView.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(parentView);
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            int screenHeight = metrics.heightPixels;
            int screenWidth = metrics.widthPixels;
            behavior.setMaxWidth((int) (screenHeight * 0.8));
            // The sheet's height is known only after layout, so the peek height is set when the
            // dialog shows; using the full height opens the sheet fully rather than
            // half-collapsed.
            speedSheet.setOnShowListener(dialog -> behavior.setPeekHeight(sheetView.getHeight()));
            Button cancelBtn = speedSheet.findViewById(R.id.cancel_btn);
            if (cancelBtn != null) {
                cancelBtn.setOnClickListener(new AudioCloseClickListener(this));
            }
            TextView speed025 = speedSheet.findViewById(R.id.btn25x);
            if (speed025 != null) {
                speed025.setOnClickListener(new SpeedOptionClickListener(this));
            }
            TextView speed05 = speedSheet.findViewById(R.id.btn50x);
            if (speed05 != null) {
                speed05.setOnClickListener(new MuteAndDismissListener(this));
            }
            TextView speedNormal = speedSheet.findViewById(R.id.btnNormal);
            if (speedNormal != null) {
                speedNormal.setOnClickListener(new SpeedOneClickListener(this));
            }
            TextView speed125 = speedSheet.findViewById(R.id.btn125x);
            if (speed125 != null) {
                speed125.setOnClickListener(new PlaybackSpeedClickListener(this));
            }
            TextView speed15 = speedSheet.findViewById(R.id.btn150x);
            if (speed15 != null) {
                speed15.setOnClickListener(new OneAndHalfSpeedClickListener(this));
            }
            TextView speed20 = speedSheet.findViewById(R.id.btn200x);
            if (speed20 != null) {
                speed20.setOnClickListener(new SpeedDialogClickListener(this));
            }
            speedSheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads storageStream and starts playing at startPosition milliseconds, so 90000 starts at
     * 1:30. Playback and all database writes happen only inside the guarded block. Every
     * exception, and also OutOfMemoryError, is printed and the method returns quietly.
     */
    public void startPlayback(long startPosition) {
        try {
            elapsed = 0;
            scheduleHideControls();
            // Read before any teardown so the branch reflects the session that was running when
            // the call came in.
            wasPlaying = player.getPlayWhenReady();
            // Stop the current playback and reset its state before loading again
            if (wasPlaying) {
                // courseId is cleared before updateProgress and saveRecord run. The loadMetrics
                // and loadProfiles lookups below then also use courseId 0 after a teardown.
                courseId = 0;
                lastPosition2 = 0;
                currentFilePath = null;
                durationMs = 0;
                updateProgress();
                saveRecord();
                displayText.setText(EMPTY);
                prefsEditor.remove(com.weldelio.antargyan.Models.Record.decodeString(""));
                prefsEditor.commit();
                player.stop();
                player.release();
                player.seekTo(0);
                playerState = 0;
                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_new_video_40);
                // Detaches the old stream from StreamHolder before it is replaced below.
                com.weldelio.antargyan.crypto.StreamHolder.setStorageStream(null);
                resetSurface(surfaceView);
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
                // Setting both flags back to true is what lets the load block further down run for
                // the new track.
                isPaused = true;
                isStopped = true;
                resetPlayer();
            }
            // Starts the heartbeat timer before loading; the final startHeartbeatTimer call
            // cancels and replaces it.
            startHeartbeatTimer();
            trackRecords = repository.loadMetrics(courseId, batchId, mediaId, bookingId);
            // Each pass overwrites the fields, so the last record's values win. With an empty
            // array, the values kept from earlier calls remain.
            for (int i = 0; i < trackRecords.length; i++) {
                lastWatchTime = trackRecords[i].getViewCount();
                lastRate = trackRecords[i].getRate();
                segmentCount = trackRecords[i].getSegmentCount();
                lastSequence = trackRecords[i].getSequence();
            }
            // StreamHolder must hold the stream and its length before the CbfsDataSource below is
            // built from StreamHolder.getStorageStream().
            com.weldelio.antargyan.crypto.StreamHolder.setStorageStream(storageStream);
            com.weldelio.antargyan.crypto.StreamHolder.setLength(storageStream.getLength());
            // A secure surface keeps its contents out of screenshots and off non-secure displays.
            surfaceView.setSecure(true);
            // Skips recording and playback when no title is set, or when a previous call left
            // playback active without a teardown, for example while paused.
            if (currentTitle != null && !currentTitle.isEmpty() && isPaused && isStopped) {
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat(ConfigStrings.decodeString(""),
                        Locale.ENGLISH);
                String dateString = dateFormat.format(now);
                long savedBookingId = prefs.getLong(com.weldelio.antargyan.Models.Record.decodeString(""), 0);
                long currentStatus = prefs.getLong(ConfigStrings.decodeString(""), 0);
                resumeRecords = repository.loadProfiles(courseId, batchId, mediaId, bookingId);
                long completedCount = 0;
                long totalCount = 0;
                // As with the metrics loop, only the last profile's counts survive.
                for (int i = 0; i < resumeRecords.length; i++) {
                    completedCount = resumeRecords[i].getCompletedCount();
                    totalCount = resumeRecords[i].getTotalCount();
                }
                // Both counts being 0 means no usable profile row exists, so a new row starting at
                // a completed count of 1 is inserted. Otherwise the last count is incremented: a
                // stored count of 3 is written back as 4.
                if (completedCount == 0 && totalCount == 0) {
                    int separatorIndex = currentTitle.lastIndexOf(com.weldelio.antargyan.Models.Record.decodeString(""));
                    // Keeps the text after the last separator; if the separator is absent,
                    // lastIndexOf gives -1 and substring(0) keeps the whole title.
                    fileName = currentTitle.substring(separatorIndex + 1);
                    com.weldelio.antargyan.Models.Profile profile = new com.weldelio.antargyan.Models.Profile();
                    profile.setFileName(fileName);
                    profile.setTaskName(mediaInfo.getName());
                    profile.setType(ConfigStrings.decodeString(""));
                    profile.setLastPosition(lastPosition);
                    profile.setFileSize(storageStream.getLength());
                    profile.setMode(com.weldelio.antargyan.Models.Record.decodeString(""));
                    profile.setNote(null);
                    profile.setMediaId(mediaId);
                    profile.setContentId(elapsedTime);
                    profile.setBookingId(bookingId);
                    profile.setContentTitle(contentTitle);
                    profile.setPosition(lastPosition2);
                    profile.setCompletedCount(1L);
                    profile.setProgress(0.0);
                    profile.setStatus(currentStatus);
                    profile.setWatchedTime(0L);
                    profile.setStartDate(currentDateText);
                    profile.setLastDate(currentDateText);
                    profile.setOwnerId(bookingId);
                    profile.setActive(1L);
                    profile.setDuration(durationMs);
                    profile.setDate(dateString);
                    profile.setBatchId(savedBookingId);
                    profile.setDateText(currentDateText);
                    repository.insertProfile(profile);
                } else {
                    completedCount = completedCount + 1;
                    com.weldelio.antargyan.Models.Profile profile = new com.weldelio.antargyan.Models.Profile();
                    profile.setContentId(courseId);
                    profile.setCompletedCount(completedCount);
                    profile.setUpdateDate(currentDateText);
                    profile.setUserId(bookingId);
                    profile.setPosition(lastPosition2);
                    profile.setMediaId(mediaId);
                    profile.setDuration(durationMs);
                    profile.setDate(dateString);
                    profile.setContentTitle(contentTitle);
                    profile.setBatchId(batchId);
                    repository.updateProfile(profile);
                }
                // All three metric values at 0 means no entry exists yet, so one is inserted with
                // a view count of 1. Otherwise the view count is incremented, so 2 becomes 3.
                if (lastWatchTime == 0 && segmentCount == 0 && lastSequence == 0) {
                    com.weldelio.antargyan.Models.Metrics metrics = new com.weldelio.antargyan.Models.Metrics();
                    metrics.setMediaId(mediaId);
                    metrics.setContentId(elapsedTime);
                    metrics.setStatus(currentStatus);
                    metrics.setBookingId(bookingId);
                    metrics.setSavedBookingId(savedBookingId);
                    metrics.setViewCount(1L);
                    metrics.setRate(lastRate);
                    metrics.setDate(dateString);
                    repository.insertEntry(metrics);
                } else {
                    lastWatchTime = lastWatchTime + 1;
                    com.weldelio.antargyan.Models.Metrics metrics = new com.weldelio.antargyan.Models.Metrics();
                    metrics.setMediaId(mediaId);
                    metrics.setContentId(courseId);
                    metrics.setStatus(currentStatus);
                    metrics.setBookingId(bookingId);
                    metrics.setSavedBookingId(savedBookingId);
                    metrics.setViewCount(lastWatchTime);
                    metrics.setRate(lastRate);
                    metrics.setDate(dateString);
                    repository.updateEntry(metrics);
                }
                long progressStatus = prefs.getLong(ConfigStrings.decodeString(""), 0);
                com.weldelio.antargyan.Models.ProgressRecord progressRecord = new com.weldelio.antargyan.Models.ProgressRecord();
                progressRecord.setId(0L);
                progressRecord.setProgressStatus(progressStatus);
                progressRecord.setMediaId(mediaId);
                progressRecord.setContentId(elapsedTime);
                progressRecord.setPosition(lastPosition2);
                progressRecord.setStartDate(currentDateText);
                progressRecord.setEndDate(currentDateText);
                progressRecord.setProgress(0.0);
                progressRecord.setWatchedTime(0L);
                progressRecord.setCreatedDate(currentDateText);
                progressRecord.setPausedTime(0L);
                progressRecord.setUpdatedDate(currentDateText);
                progressRecord.setBookingId(bookingId);
                progressRecord.setDateText(currentDateText);
                progressRecord.setUserId(bookingId);
                progressRecord.setActive(1L);
                progressRecord.setDuration(durationMs);
                progressRecord.setContentTitle(contentTitle);
                progressRecord.setSavedBookingId(savedBookingId);
                progressRecord.setStatus(currentStatus);
                // The row id returned by insertProgress is logged and saved in preferences with
                // commit, which writes synchronously before playback starts.
                Long progressId = repository.insertProgress(progressRecord);
                Log.e(com.weldelio.antargyan.Models.Record.decodeString(""), Long.toString(progressId));
                prefsEditor.putLong(ConfigStrings.decodeString(""), progressId);
                prefsEditor.commit();
                com.weldelio.antargyan.Models.DownloadJob downloadJob = new com.weldelio.antargyan.Models.DownloadJob();
                downloadJob.setSavedBookingId(savedBookingId);
                // Marks the attempt tied to savedBookingId with status 1.
                downloadJob.setStatus(1);
                downloadJob.setDate(currentDateText);
                repository.updateAttemptBasic(downloadJob);
                controlsLayout.setVisibility(View.VISIBLE);
                placeholderLayout.setVisibility(View.VISIBLE);
                searchInput.setVisibility(View.VISIBLE);
                playButton.setBackgroundResource(R.drawable.button_bg_round);
                // Shows the pause icon because playback is about to start.
                playButton.setImageResource(R.drawable.ic_pause_24);
                dataSource = new com.weldelio.antargyan.crypto.CbfsDataSource(com.weldelio.antargyan.crypto.StreamHolder.getStorageStream(),
                        com.weldelio.antargyan.crypto.StreamHolder.getUri());
                DataSpec dataSpec = new DataSpec(Uri.parse(com.weldelio.antargyan.crypto.StreamHolder.getUri().toString()));
                try {
                    // An IOException from open is only printed, and setup continues with the same
                    // data source.
                    dataSource.open(dataSpec);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                DataSourceFactory dataSourceFactory = new DataSourceFactory(this);
                // apply writes the URI asynchronously, unlike the commit calls above.
                prefsEditor.putString(com.weldelio.antargyan.Models.Record.decodeString(""), dataSource.getUri().toString());
                prefsEditor.apply();
                assert dataSource.getUri() != null;
                MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                        new DefaultExtractorsFactory()).createMediaSource(mediaItem);
                // Order matters: set the source, prepare, seek to startPosition, and only then
                // request play, so audio begins at the requested point instead of at 0.
                player.setMediaSource(mediaSource);
                player.prepare();
                player.seekTo(startPosition);
                player.setPlayWhenReady(true);
                // Clearing both flags means a later call while paused, with playWhenReady false,
                // skips both teardown and this load block.
                isPaused = false;
                isStopped = false;
                isReady = true;
                // Restarts every periodic task for the new session; these are the same five starts
                // applyPlaybackSpeed repeats.
                startProgressTimer();
                startPositionTimer();
                startProgressTimer2();
                startPollTask();
                startHeartbeatTimer();
            }
        }    catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the player is set to play; otherwise nothing changes, including
     * playbackSpeed. It cancels every timer, flushes progress through updateProgress and
     * saveRecord at the old timing, then restarts the timers so they run with the new speed, for
     * example 1.5f.
     */
    public void applyPlaybackSpeed(float speed) {
        try {
            if (player != null && player.getPlayWhenReady()) {
                playbackSpeed = speed;
                player.setPlaybackSpeed(playbackSpeed);
                // Restart the timers so they run with the new speed
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
                if (expiryTimer != null) {
                    expiryTimer.cancel();
                    expiryTimer = null;
                }
                updateProgress();
                saveRecord();
                startProgressTimer();
                startPositionTimer();
                startProgressTimer2();
                startPollTask();
                startHeartbeatTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the process-wide default locale and updates the given context's resources in place,
     * then returns that same context. On API 17 and above the layout direction follows the locale,
     * so a right-to-left language flips the layout.
     */
    public Context setAppLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

}
