/*
 * Plays an HLS video stream in a screen-secured view, but only after checking the locally stored
 * licence, validity window, view count and watch-time allowance for the current user and video.
 * onCreate reads user, watermark and plan settings from shared preferences, builds locale-wrapped
 * resources, wires the control buttons and then calls validateAccess, whose confirmation dialogs
 * hand control to listener classes that lead on to playback. startPlayback creates or reloads the
 * ExoPlayer, while five Timer fields drive periodic tasks that are started together and cancelled
 * together on pause, speed change and back navigation. Watch progress and session logs go to the
 * local database through saveProgress and saveSessionLog, and uploadProgress and uploadSessionLogs
 * later send pending rows to the server on background threads. The helper listener, runnable and
 * task classes all receive this activity in their constructors and work on its shared fields.
 */
package com.weldelio.antargyan.VOD;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.LicenseInfo;
import com.weldelio.antargyan.Models.PermissionRecord;
import com.weldelio.antargyan.Models.ProgressHistory;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.RequestConfig;
import com.weldelio.antargyan.Models.SessionLog;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.labels.DebugLabels;
import com.weldelio.antargyan.adapters.HistoryListAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;

/**
 * onClick reacts only to the retry button; the root layout is also registered as a click target,
 * but clicks on it fall through without effect.
 */
public class AntMediaLiveVideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int HTTP_OK = 200;
    /**
     * Name of the shared preferences file that onCreate opens twice, once for reading through
     * prefs and once for writing through prefsEditor, so both handles refer to the same file.
     */
    public static final String prefsName = "";
    private final static String placeholderText = "";
    /**
     * Held in a static field, so it is shared by every instance of this activity and keeps
     * pointing at the layout of the most recently created one.
     */
    public static RelativeLayout videoControlsLayout;
    public ImageView backwardButton;
    long adminId;
    long allowedWatchTime;
    long permissionType;
    View startControlLayout;
    /**
     * Session seconds not yet stored; saveSessionLog adds it to the last logged duration, writes
     * the sum as a new row and then sets it back to zero.
     */
    double pendingSessionDuration;
    public int keyStatus;
    long licenseUserId;
    String deviceName;
    String validFrom;
    String userDetail;
    /**
     * Watch seconds not yet stored; saveProgress adds it to both the last progress row and the
     * database watched total, and clears it only after the write succeeds.
     */
    double pendingWatchDelta;
    /**
     * Filled by getPermissions only when the licence has permission type 2; an empty result blocks
     * playback with the permission message.
     */
    PermissionRecord[] permissionRecords;
    // the lesson's permission rows, asked again when the permission dialog is confirmed
    com.weldelio.antargyan.Models.Quota[] accessRecords;
    /**
     * Resume position in milliseconds, paired with currentMediaItemIndex; set by
     * updateStartPosition and set back to C.TIME_UNSET by resetSeekState.
     */
    private long startPosition;
    String userExtraDetail;
    SessionLog[] pendingSessionLogs;
    /**
     * One of five timers, together with tickTimer, progressTimer, syncTimer and usageTimer. Each
     * start method assigns a new Timer without cancelling the one already held, so a field must be
     * cancelled and nulled first to keep a single schedule running.
     */
    Timer checkTimer;
    public ImageView forwardButton;
    String currentDateText;
    String watchTimeFactor;
    /**
     * Hour allowance left in seconds, computed as hourLimitSeconds minus watchedSeconds and shown
     * in the access dialog when the licence has an hour limit.
     */
    double remainingSeconds;
    long videoId;
    String maskPdfUrl;
    double loggedSessionDuration;
    LicenseInfo[] validityRecords;
    SharedPreferences prefs;
    DataSource.Factory dataSourceFactory;
    /**
     * Highest allowed view count from the last validity row; validateAccess raises it by
     * extraViews before comparing it with viewCount.
     */
    long maxViews;
    Statistics[] validationItems;
    ContentItem[] usageRecords;
    String watermarkText;
    String storedName;
    /**
     * Last speed applied to the player; saveProgress copies it into each progress record it
     * writes.
     */
    public float playbackSpeed;
    String storedDetail;
    Spinner speedSpinner;
    long categoryId;
    SessionLog[] sessionLogs;
    DatabaseHelper repository;
    String apiPath;
    ProgressDialog progressDialog;
    String mediaSourceUrl;
    public String statusText;
    ContentItem[] watchedRecords;
    /**
     * When true, startPlayback rebuilds the media source on the existing player and prepares it
     * again; it is cleared right after prepare.
     */
    boolean needsReload;
    Resources resources;
    public boolean isActive;
    SharedPreferences.Editor prefsEditor;
    TextView validationErrorText;
    /**
     * Licence hour limit in hours; zero selects the validation path that has no hour-based checks.
     */
    long hourLimit;
    /**
     * Seconds watched under the hour limit, taken from the last row that getWatchedRecords
     * returns.
     */
    double watchedSeconds;
    Dialog validationDialog;
    TextView messageText;
    ProgressDialog loadingDialog;
    public ImageView playPauseButton;
    public TextView startTimeText;
    private ZoomableSurfaceViewAntMedia playerView;
    /**
     * Locale-wrapped context from wrapWithLocale; the access dialogs are built on it and resources
     * comes from it, so their text follows the chosen language.
     */
    private Context croView;
    long planId;
    Timer tickTimer;
    public Locale locale;
    String extraInfo;
    Dialog screenCastDialog;
    long lessonId;
    ContentItem[] viewRecords;
    String storedCode;
    String utcDateText;
    int planType;
    public TextView finalTimeText;
    String currentDate;
    /**
     * hourLimit converted to seconds, for example a limit of 2 hours gives 7200.
     */
    long hourLimitSeconds;
    private Button retryButton;
    long videoDuration;
    public SeekBar seekBar;
    String ipAddress;
    public TelephonyManager telephonyManager;
    /**
     * Watch time from the last view record, compared against allowedWatchTime to decide whether
     * the allowance is used up.
     */
    double watchedTime;
    Date now;
    public ImageView stopButton;
    /**
     * Plan mode from the last validity row, copied into each progress record that saveProgress
     * writes.
     */
    int planMode;
    ListView sublistView;
    long extraViews;
    ProgressDialog waitDialog;
    FirebaseCrashlytics crashlytics;
    long licenseId;
    double pendingAmount;
    boolean isEmulator;
    ProgressRecord[] progressRecords;
    double extraWatchFactor;
    long pendingCount;
    Timer progressTimer;
    long viewCount;
    String deviceDate;
    HlsMediaSource hlsMediaSource;
    long planRecordCount;
    double pendingTotal;
    ProgressRecord[] pendingRecords;
    Timer syncTimer;
    Profile[] statusRecords;
    long licenseAdminId;
    LicenseInfo[] licenseRecords;
    String language;
    double remainingWatchTime;
    long storedVideoDuration;
    long subscriptionId;
    /**
     * Media item index to seek to when the source is rebuilt; -1 means no saved position, so
     * startPlayback skips the seek.
     */
    private int currentMediaItemIndex;
    String allowedDevices;
    long userId;
    float speedValue;
    /**
     * Random upper-case UUID created once per onCreate and sent with every uploaded progress and
     * session-log row, which links the rows of one viewing session.
     */
    String sessionToken;
    Timer usageTimer;
    /**
     * Player position captured when playback pauses or when the user seeks while paused.
     */
    long pausePosition;
    String validTo;
    double loggedWatchTime;
    Date startDate;
    Dialog resendOtpDialog;
    ExoPlayer player;
    DateFormat dateFormat;
    ProgressHistory[] historyRecords;
    /**
     * Created with the no-argument Handler constructor while the activity is being built, so each
     * handler posts to the thread that created the activity.
     */
    public Handler mainHandler = new Handler();
    public int speedIndex = 0;
    public Handler playHandler = new Handler();
    public Handler delayHandler = new Handler();
    public long pausePositionDefault = 0L;
    public long waitTimeDefault = 0L;
    public Handler uiHandler = new Handler();
    public int timeoutMs = 10000;
    public int retryDelayMs = 10000;
    boolean playWhenReady = true;
    /**
     * isPaused and isIdle both start true and are cleared by startPlayback; onResume prepares
     * playback again only when isIdle is false, and retryPlayback reloads only when both are still
     * true.
     */
    boolean isPaused = true;
    boolean isIdle = true;
    String emptyText = "";
    /**
     * Views left for the user, set in validateAccess as maxViews minus viewCount and cleared by
     * retryPlayback.
     */
    long remainingViews = 0L;
    Date currentDateValue = null;
    boolean isWithinValidity = false;
    String lastAccessDate = null;
    /**
     * Starts at the current time; validateAccess replaces it with the parsed last access date when
     * one is stored.
     */
    Date lastAccessTime = new Date();
    Date validFromDate = null;
    Date validToDate = null;
    long lastOffset = 0L;
    /**
     * These runnables hold a reference to this activity and are created along with each instance.
     */
    public Runnable progressRunnable = new AntMediaUpdateRunnable(this);
    public Runnable refreshRunnable = new AntMediaRefreshRunnable(this);
    public Runnable controlsRunnable = new HideViewRunnable2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The keep-screen-on flag is set before super.onCreate so the window carries it from
            // its first layout.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // Clears any saved seek position so the first startPlayback call begins at the default
            // start.
            resetSeekState();
            setContentView(R.layout.antmedia_vod);
            findViewById(R.id.root).setOnClickListener(this);

            retryButton = (Button) findViewById(R.id.retry_button);
            messageText = (TextView) findViewById(R.id.my_text);
            retryButton.setOnClickListener(this);

            prefsEditor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            // When no language is stored, the field takes a default value and is applied once,
            // then setLanguage runs again with the same value; both calls also write the code back
            // to preferences.
            language = prefs.getString(RequestConfig.decodeKey(""), null);
            if (language == null) {
                language = "";
                setLanguage("");
            }
            setLanguage(language);
            // wrapWithLocale returns a new configuration context on API 24 and later, and the same
            // context with updated resources on older versions; all user-facing strings below are
            // read through its resources.
            croView = wrapWithLocale(this, language);
            resources = croView.getResources();

            Date systemTime = new Date();
            String currentDateString = new SimpleDateFormat(DebugLabels.decodeLabel(""), Locale.ENGLISH).format(systemTime);
            String storedUserName = prefs.getString(RequestConfig.decodeKey(""), null);
            String storedUserKey = prefs.getString(DebugLabels.decodeLabel(""), null);
            String userIdText = String.valueOf(prefs.getLong(RequestConfig.decodeKey(""), 0L));
            // The session token is fixed here, so every upload made during this activity instance
            // carries the same value.
            sessionToken = UUID.randomUUID().toString().toUpperCase();

            // Crash reports are tagged with the user id, two stored user values and the current
            // device date, which ties reports to the signed-in account.
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(userIdText);

            assert storedUserName != null;
            crashlytics.setCustomKey(DebugLabels.decodeLabel(""), storedUserName);
            assert storedUserKey != null;
            crashlytics.setCustomKey(RequestConfig.decodeKey(""), storedUserKey);

            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(DebugLabels.decodeLabel(""), currentDateString);

            // Shared database helper used by validateAccess, showValidationDialog and both upload
            // methods; saveProgress and saveSessionLog open their own helper instead.
            repository = new DatabaseHelper(this);

            String bookId = this.prefs.getString(RequestConfig.decodeKey(""), null);
            String bookName = this.prefs.getString(DebugLabels.decodeLabel(""), null);

            int watermarkType = this.prefs.getInt(RequestConfig.decodeKey(""), 0);
            int medType = this.prefs.getInt(DebugLabels.decodeLabel(""), 0);

            // The same stored string becomes maskPdfUrl, which is passed to the licence, validity,
            // progress and session-log queries and can also form part of the watermark.
            String getLiveUrl = this.prefs.getString(RequestConfig.decodeKey(""), null);
            this.maskPdfUrl = getLiveUrl;

            // Build the watermark text according to the stored watermark type
            if (medType == 1) {
                if (watermarkType == 1)
                    this.watermarkText = getLiveUrl;
                if (watermarkType == 2)
                    this.watermarkText = bookId;
                if (watermarkType == 3)
                    this.watermarkText = bookName;
                if (watermarkType == 4)
                    this.watermarkText = maskPdfUrl + DebugLabels.decodeLabel("") + bookName;
                if (watermarkType == 5)
                    this.watermarkText = maskPdfUrl + RequestConfig.decodeKey("") + bookId;
                if (watermarkType == 6)
                    this.watermarkText = maskPdfUrl + DebugLabels.decodeLabel("") + bookId + RequestConfig.decodeKey("") + bookName;
            } else {
                // Without medType 1, a missing or empty stored string shows the message dialog,
                // and onCreate returns before the controls are wired or access is checked.
                if (getLiveUrl == null || getLiveUrl.isEmpty()) {
                    showMessageDialog(resources.getString(R.string.DisplayPdf_Content));
                    return;
                }
            }

            userId = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
            storedDetail = prefs.getString(RequestConfig.decodeKey(""), null);
            apiPath = prefs.getString(DebugLabels.decodeLabel(""), null);
            // apiPath is rebuilt by wrapping the stored value between a prefix and a suffix.
            apiPath = RequestConfig.decodeKey("") + apiPath + DebugLabels.decodeLabel("");
            userDetail = prefs.getString(RequestConfig.decodeKey(""), null);
            userExtraDetail = prefs.getString(DebugLabels.decodeLabel(""), null);

            startControlLayout = findViewById(R.id.video_start_control_layout);
            videoControlsLayout = (RelativeLayout) findViewById(R.id.kl);
            playerView = (ZoomableSurfaceViewAntMedia) findViewById(R.id.player_view);
            // The secure flag is set here and set again in onPause and onResume.
            playerView.setSecure(true);
            playerView.requestFocus();
            startTimeText = (TextView) findViewById(R.id.start_time_textView);
            finalTimeText = (TextView) findViewById(R.id.final_time_textView);
            stopButton = (ImageView) findViewById(R.id.stop_btn);
            forwardButton = (ImageView) findViewById(R.id.forward_btn);
            playPauseButton = (ImageView) findViewById(R.id.play_pause_btn);
            backwardButton = (ImageView) findViewById(R.id.backward_btn);
            speedSpinner = (Spinner) findViewById(R.id.speedOptions);
            deviceName = getDeviceName();
            Licensing.allow(getApplicationContext());

            seekBar = (SeekBar) findViewById(R.id.seekBar22);
            // Both the thumb and the progress drawable are tinted white with SRC_ATOP, which keeps
            // their shapes but replaces their colour.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.setOnTouchListener(new AntMediaTouchListener(this));

            // The emulator check runs before any button listener is attached, so on a detected
            // emulator only the message dialog can be used and its cancel button goes through
            // ExitDialogListener.
            isEmulator = checkEmulator();
            if (isEmulator) {
                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            }
            // The inner try keeps an exception from the listener setup or from validateAccess to a
            // printed stack trace, so onCreate still completes.
            try {
                playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
                forwardButton.setOnClickListener(new SeekForwardClickListener(this));
                backwardButton.setOnClickListener(new RewindClickListener(this));
                stopButton.setOnClickListener(new FinishClickListener(this));
                validateAccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a new player both blocks run, so the source built in the first block is replaced by the
     * one built in the second before prepare. An existing player is only rebuilt when needsReload
     * is set; otherwise the call just reschedules hiding the controls.
     */
    final void startPlayback(String url) {
        try {
            mediaSourceUrl = url;
            boolean isNewPlayer = player == null;
            if (isNewPlayer) {
                player = new ExoPlayer.Builder(this).build();
                player.addListener(new PlayerEventListener(this));
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(mediaSourceUrl);
                hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerView);
                player.setMediaSource(hlsMediaSource);
                playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                playPauseButton.setImageResource(R.drawable.ic_pause_24);
                isPaused = false;
                isIdle = false;
                videoControlsLayout.setVisibility(View.VISIBLE);
            }
            if (isNewPlayer || needsReload) {
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(mediaSourceUrl);
                hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerView);
                player.setMediaSource(hlsMediaSource);
                // Restores the position saved by updateStartPosition, for example index 0 and
                // 95000 ms after a release at 1 min 35 s; after resetSeekState the index is -1 and
                // playback starts at the default position.
                if (currentMediaItemIndex != -1) {
                    player.seekTo(currentMediaItemIndex, startPosition);
                }
                player.prepare();
                needsReload = false;
                // Playback begins as soon as the player is ready, and the button switches to the
                // pause icon to match.
                player.setPlayWhenReady(true);
                playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                playPauseButton.setImageResource(R.drawable.ic_pause_24);
                isPaused = false;
                isIdle = false;
                videoControlsLayout.setVisibility(View.VISIBLE);
            }
            scheduleHideControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as startPlayback with the given URL.
     */
    void playStream(String url) {
        startPlayback(url);
    }

    /**
     * Below API 23 the speed spinner is hidden and no speed can be chosen. Otherwise the adapter
     * gets the sixteen labels from getSpeedOptions and preselects the entry at index 5;
     * PlaybackSpeedSelectedListener handles later choices.
     */
    final void initSpeedSpinner() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
                return;
            }
            speedSpinner.setVisibility(View.VISIBLE);
            String[] options = getSpeedOptions();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, options);
            speedSpinner.setAdapter(adapter);
            speedSpinner.setSelection(5);
            speedSpinner.setOnItemSelectedListener(new PlaybackSpeedSelectedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one descriptive string from model, brand, Android release and SDK level joined by
     * separators. If that string already starts with the manufacturer it is only capitalised;
     * otherwise the capitalised manufacturer is put in front. The result is sent as the device
     * name in session-log uploads.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + RequestConfig.decodeKey("") + Build.BRAND
                + DebugLabels.decodeLabel("") + Build.VERSION.RELEASE
                + RequestConfig.decodeKey("") + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + DebugLabels.decodeLabel("") + model;
    }

    /**
     * Sets the speed on the player without saving progress or restarting the timers;
     * changePlaybackSpeed does both.
     */
    void applyPlaybackSpeed(float speed) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
                return;
            }
            speedSpinner.setVisibility(View.VISIBLE);
            playbackSpeed = speed;
            player.setPlaybackSpeed(speed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases only the first character, for example "pixel" becomes "Pixel", while "Pixel" is
     * returned unchanged; null or empty input gives an empty string.
     */
    private String capitalize(String text) {
        if (text != null && text.length() != 0) {
            char first = text.charAt(0);
            if (Character.isUpperCase(first)) {
                return text;
            }
            return Character.toUpperCase(first) + text.substring(1);
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        if (view == retryButton) {
            // The view argument is not read by play, so null is passed.
            play(null);
        }
    }

    /**
     * Sixteen speed labels in a fixed order; the spinners preselect index 5, and their listeners
     * map positions to speeds.
     */
    private String[] getSpeedOptions() {
        return new String[]{RequestConfig.decodeKey(""),
                DebugLabels.decodeLabel(""),
                RequestConfig.decodeKey(""),
                DebugLabels.decodeLabel(""),
                RequestConfig.decodeKey(""),
                DebugLabels.decodeLabel(""),
                RequestConfig.decodeKey(""),
                DebugLabels.decodeLabel(""),
                RequestConfig.decodeKey(""),
                DebugLabels.decodeLabel(""),
                RequestConfig.decodeKey(""),
                DebugLabels.decodeLabel(""),
                RequestConfig.decodeKey(""),
                DebugLabels.decodeLabel(""),
                RequestConfig.decodeKey(""),
                DebugLabels.decodeLabel("")};
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            getIntent().removeExtra(DebugLabels.decodeLabel(""));
            releasePlayer();
            resetSeekState();
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer = null;
            }
            if (usageTimer != null) {
                usageTimer.cancel();
                usageTimer = null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer = null;
            }
            // Progress is written before the session log, and both reset their pending amounts, so
            // the same seconds are not counted twice.
            saveProgress();
            saveSessionLog();
            // Drops the delayed PlaybackProgressSaver that retryPlayback may have posted, along
            // with any other pending messages on this handler.
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The seek bar progress is used as a player position in milliseconds. Both branches seek; only
     * when the player is not set to play is the new position also kept in pausePosition.
     */
    void seekToBarPosition(View view) {
        try {
            if (player != null) {
                playWhenReady = player.getPlayWhenReady();
                if (playWhenReady) {
                    try {
                        SeekBar bar = (SeekBar) view;
                        player.seekTo(bar.getProgress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        SeekBar bar = (SeekBar) view;
                        player.seekTo(bar.getProgress());
                        pausePosition = player.getCurrentPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as seekToBarPosition with the touched view.
     */
    void onVideoTouched(View view) {
        seekToBarPosition(view);
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            playerView.setSecure(true);
            playWhenReady = player.getPlayWhenReady();
            if (playWhenReady) {
                playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                // The player is paused before the position is read, so pausePosition holds where
                // playback actually stopped.
                player.setPlayWhenReady(false);
                pausePosition = player.getCurrentPosition();
                isPaused = true;
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
                if (tickTimer != null) {
                    tickTimer.cancel();
                    tickTimer = null;
                }
                if (usageTimer != null) {
                    usageTimer.cancel();
                    usageTimer = null;
                }
                if (syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer = null;
                }
                if (checkTimer != null) {
                    checkTimer.cancel();
                    checkTimer = null;
                }
                saveProgress();
                saveSessionLog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds, formats each with a pattern and
     * joins them with separators. For example 3725000 ms gives 1 hour, a remainder of 125000 ms, 2
     * minutes and 5 seconds.
     */
    public String formatTime(long millis) {
        StringBuffer buffer = new StringBuffer();
        int hours = (int) (millis / 3600000L);
        long rest = millis % 3600000L;
        int minutes = (int) (rest / 60000L);
        int seconds = (int) (rest % 60000L / 1000L);
        return buffer.append(String.format(DebugLabels.decodeLabel(""), Integer.valueOf(hours)))
                .append(RequestConfig.decodeKey(""))
                .append(String.format(DebugLabels.decodeLabel(""), Integer.valueOf(minutes)))
                .append(RequestConfig.decodeKey(""))
                .append(String.format(DebugLabels.decodeLabel(""), Integer.valueOf(seconds)))
                .toString();
    }

    /**
     * Same as initSpeedSpinner except that choices go to PlaybackSpeedSelectionListener.
     */
    public void resetSpeedSpinner() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
                return;
            }
            speedSpinner.setVisibility(View.VISIBLE);
            String[] options = getSpeedOptions();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, options);
            speedSpinner.setAdapter(adapter);
            speedSpinner.setSelection(5);
            speedSpinner.setOnItemSelectedListener(new PlaybackSpeedSelectionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as resetSpeedSpinner.
     */
    public void setupSpeedSpinner() {
        resetSpeedSpinner();
    }

    /**
     * Same arithmetic as formatTime, with patterns and separators taken from the other label
     * source; 61000 ms gives 0 hours, 1 minute and 1 second.
     */
    public String formatDuration(long millis) {
        StringBuffer buffer = new StringBuffer();
        int hours = (int) (millis / 3600000L);
        long rest = millis % 3600000L;
        int minutes = (int) (rest / 60000L);
        int seconds = (int) (rest % 60000L / 1000L);
        return buffer.append(String.format(RequestConfig.decodeKey(""), Integer.valueOf(hours)))
                .append(DebugLabels.decodeLabel(""))
                .append(String.format(RequestConfig.decodeKey(""), Integer.valueOf(minutes)))
                .append(DebugLabels.decodeLabel(""))
                .append(String.format(RequestConfig.decodeKey(""), Integer.valueOf(seconds)))
                .toString();
    }

    /**
     * Index -1 and C.TIME_UNSET together mean no saved position, which makes startPlayback skip
     * its seek.
     */
    final void resetSeekState() {
        currentMediaItemIndex = -1;
        startPosition = C.TIME_UNSET;
    }

    /**
     * Loads settings and starts playback through AntMediaPrefsLoadTask only when a network is
     * present; otherwise isNetworkAvailable shows its toast. The thread pool executor lets the
     * task run beside other AsyncTasks instead of waiting on the default serial queue.
     */
    public void play(View view) {
        try {
            if (isNetworkAvailable()) {
                new AntMediaPrefsLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the new speed, then cancels all five timers, saves progress and the session log, and
     * restarts the timers. Seconds counted at the old speed are stored before counting at the new
     * speed begins.
     */
    public void changePlaybackSpeed(float speed) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
                return;
            }
            speedSpinner.setVisibility(View.VISIBLE);
            playbackSpeed = speed;
            player.setPlaybackSpeed(speed);
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer = null;
            }
            if (usageTimer != null) {
                usageTimer.cancel();
                usageTimer = null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer = null;
            }
            saveProgress();
            saveSessionLog();
            startProgressTimer();
            startTickTimer();
            startUsageTimer();
            startSyncTimer();
            startCheckTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to changePlaybackSpeed, so timers are restarted and pending time is saved.
     */
    public void updatePlaybackSpeed(float speed) {
        changePlaybackSpeed(speed);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            playerView.setSecure(true);
            if (!isIdle && isNetworkAvailable()) {
                new AntMediaPrepareTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the active network to be both connected and available. Otherwise it shows a toast
     * built from the locale-wrapped resources, so it must not be called before onCreate has set
     * resources.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext()
                .getSystemService(RequestConfig.decodeKey("")))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(),
                resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * The position is captured before release, since the player cannot be queried after release;
     * player is then nulled so startPlayback builds a new one.
     */
    final void releasePlayer() {
        if (player != null) {
            updateStartPosition();
            player.release();
            player = null;
        }
    }

    /**
     * A non-seekable item stores C.TIME_UNSET so no seek is attempted later, and a negative
     * position is stored as 0.
     */
    final void updateStartPosition() {
        currentMediaItemIndex = player.getCurrentMediaItemIndex();
        startPosition = player.isCurrentMediaItemSeekable() ? Math.max(0L, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    /**
     * Walks the cause chain of the source exception, for example an IOException wrapping a
     * BehindLiveWindowException returns true. The type check comes first because ExoPlayer only
     * gives a source exception for TYPE_SOURCE errors.
     */
    static boolean isBehindLiveWindow(ExoPlaybackException exception) {
        if (exception.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        for (Throwable cause = exception.getSourceException(); cause != null; cause = cause.getCause()) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call posts its own HideViewRunnable2 after 5 seconds on a new main-thread handler;
     * earlier posts are not removed, so every call leads to a hide.
     */
    public void scheduleHideControls() {
        new Handler().postDelayed(new HideViewRunnable2(this), 5000L);
    }

    // Checks licence, validity period, view count and watch time before playback
    public void validateAccess() {
        try {
            // Clears the values of any earlier check so a repeated call cannot reuse an old
            // licence, count or allowance.
            licenseId = 0L;
            licenseAdminId = 0L;
            licenseUserId = 0L;
            subscriptionId = 0L;
            validFrom = null;
            validTo = null;
            isWithinValidity = false;
            maxViews = 0L;
            viewCount = 0L;
            watchedTime = 0.0;
            watchTimeFactor = null;
            videoDuration = 0L;
            allowedWatchTime = 0L;
            remainingWatchTime = 0.0;
            permissionType = 0L;
            hourLimit = 0L;
            remainingSeconds = 0.0;
            lastAccessTime = new Date();
            remainingViews = 0L;
            storedName = prefs.getString(DebugLabels.decodeLabel(""), null);
            storedCode = prefs.getString(RequestConfig.decodeKey(""), null);
            lessonId = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
            videoId = prefs.getLong(RequestConfig.decodeKey(""), 0L);
            planId = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
            storedVideoDuration = prefs.getLong(RequestConfig.decodeKey(""), 0L);
            adminId = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
            categoryId = prefs.getLong(RequestConfig.decodeKey(""), 0L);
            startDate = new Date();
            currentDateText = new SimpleDateFormat(DebugLabels.decodeLabel(""), Locale.ENGLISH).format(startDate);

            // When several licence rows come back, only the last one's values remain; with no rows
            // the ids stay zero and allowedDevices keeps its earlier value.
            licenseRecords = repository.getLicenses(videoId, maskPdfUrl, userId);
            for (int index = 0; index < licenseRecords.length; index++) {
                licenseId = licenseRecords[index].getId();
                licenseUserId = licenseRecords[index].getUserId();
                subscriptionId = licenseRecords[index].getSubscriptionId();
                permissionType = licenseRecords[index].getPermissionType();
                hourLimit = licenseRecords[index].getHourLimit();
                licenseAdminId = licenseRecords[index].getAdminId();
                keyStatus = licenseRecords[index].getKeyStatus();
                allowedDevices = licenseRecords[index].getAllowedDevices();
                planType = licenseRecords[index].getPlanType();
            }
            // commit writes synchronously, so saveProgress, saveSessionLog and the upload methods
            // that read the subscription id from preferences see the new value.
            prefsEditor.putLong(RequestConfig.decodeKey(""), subscriptionId);
            prefsEditor.commit();

            // An empty device list skips the whole block, and the method ends without a dialog.
            // Otherwise the licence list is split by a separator and passes if any entry of the
            // AllowedDevices_for array appears in it; with no match a toast is shown and the check
            // stops.
            if (allowedDevices.length() != 0) {
                String[] deviceArray = getResources().getStringArray(R.array.AllowedDevices_for);
                String[] productDevices = allowedDevices.split(DebugLabels.decodeLabel(""));
                ArrayList<String> deviceList = new ArrayList<>(Arrays.asList(deviceArray));
                ArrayList<String> productDeviceList = new ArrayList<>(Arrays.asList(productDevices));
                Iterator<String> iterator = deviceList.iterator();
                boolean isAllowed = false;
                while (iterator.hasNext()) {
                    if (productDeviceList.contains(iterator.next())) {
                        isAllowed = true;
                        break;
                    }
                }
                if (!isAllowed) {
                    allowedDevices = null;
                    FancyToast.makeText(getApplicationContext(),
                            resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), Toast.LENGTH_LONG,
                            FancyToast.INFO, true).show();
                    return;
                }

                validityRecords = repository.getValidity(videoId, maskPdfUrl, userId, subscriptionId);
                for (int index = 0; index < validityRecords.length; index++) {
                    validFrom = validityRecords[index].getValidFrom();
                    validTo = validityRecords[index].getValidTo();
                    maxViews = validityRecords[index].getMaxViews();
                    watchTimeFactor = validityRecords[index].getWatchTimeFactor();
                    planMode = validityRecords[index].getPlanMode();
                }

                now = new Date();
                SimpleDateFormat utcFormat = new SimpleDateFormat(RequestConfig.decodeKey(""), Locale.ENGLISH);
                utcFormat.setTimeZone(TimeZone.getTimeZone(DebugLabels.decodeLabel("")));
                utcDateText = utcFormat.format(now);

                // Both bounds are normalised by a character replacement and parsed with the same
                // pattern as currentDateText. The date counts as inside only when strictly after
                // validFrom and strictly before validTo, so a date equal to either bound is
                // outside. With no validFrom, isWithinValidity stays false and the check later
                // fails.
                if (validFrom != null && !validFrom.isEmpty()) {
                    validFrom = validFrom.replace(RequestConfig.decodeKey(""), DebugLabels.decodeLabel(""));
                    validTo = validTo.replace(RequestConfig.decodeKey(""), DebugLabels.decodeLabel(""));
                    dateFormat = new SimpleDateFormat(RequestConfig.decodeKey(""), Locale.ENGLISH);
                    validFromDate = dateFormat.parse(validFrom);
                    validToDate = dateFormat.parse(validTo);
                    currentDateValue = dateFormat.parse(currentDateText);
                    if (currentDateValue.after(validFromDate) && currentDateValue.before(validToDate)) {
                        isWithinValidity = true;
                    } else {
                        isWithinValidity = false;
                    }
                }

                // videoDuration is taken from preferences on each row rather than from the view
                // record; the other values come from the last row.
                viewRecords = repository.getViewRecords(videoId, userId, subscriptionId, planId);
                for (int index = 0; index < viewRecords.length; index++) {
                    viewCount = viewRecords[index].getViewCount();
                    lastAccessDate = viewRecords[index].getLastAccessDate();
                    watchedTime = viewRecords[index].getWatchedTime();
                    videoDuration = storedVideoDuration;
                    extraViews = viewRecords[index].getExtraViews();
                    extraWatchFactor = viewRecords[index].getExtraWatchFactor();
                }

                // The stored last access date is parsed with the dateFormat set in the validity
                // block. Requiring it to be before now means a device clock set earlier than the
                // last access leads to the device-date refusal below.
                if (lastAccessDate != null && !lastAccessDate.isEmpty()) {
                    lastAccessDate = lastAccessDate.replace(DebugLabels.decodeLabel(""), RequestConfig.decodeKey(""));
                    lastAccessTime = dateFormat.parse(lastAccessDate);
                    now = new Date();
                    lastAccessTime.before(now);
                }

                watchedRecords = repository.getWatchedRecords(videoId, userId, subscriptionId, planId);
                for (int index = 0; index < watchedRecords.length; index++) {
                    watchedSeconds = watchedRecords[index].getWatchedTime();
                }

                if (videoDuration == 0L) {
                    try {
                        videoDuration = Math.round(storedVideoDuration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Hour-limited path. For example hourLimit 2 gives 7200 seconds, and 1800 watched
                // seconds leave remainingSeconds at 5400.
                if (hourLimit != 0L) {
                    hourLimitSeconds = hourLimit * 3600L;
                    remainingSeconds = hourLimitSeconds - watchedSeconds;
                    if (videoDuration != 0L) {
                        // The allowance is the watch-time factor times the video duration, plus
                        // the extra factor times the duration. For example a factor of 2.5 and 600
                        // seconds give 1500, and an extra factor of 0.5 adds 300 for 1800. A null
                        // or non-numeric factor throws here and is only printed by the outer
                        // catch.
                        float factor = Float.parseFloat(watchTimeFactor);
                        allowedWatchTime = (long) (factor * videoDuration);
                        if (extraWatchFactor != 0.0) {
                            allowedWatchTime = allowedWatchTime + (long) (extraWatchFactor * videoDuration);
                        }
                        if (extraViews != 0L) {
                            maxViews += extraViews;
                        }
                        remainingWatchTime = allowedWatchTime - watchedTime;
                        lastAccessTime.before(now);
                        // Every condition must hold: matching user and admin, inside validity,
                        // views and watch time below their limits, hour allowance not used up, and
                        // last access before now.
                        if (userId == licenseUserId && licenseAdminId == adminId && isWithinValidity
                                && viewCount < maxViews && watchedTime < allowedWatchTime
                                && watchedSeconds < hourLimitSeconds && lastAccessTime.before(now)) {
                            // Permission type 2 requires at least one permission row for the plan
                            // and subscription; the assignment inside the condition also stores
                            // the rows in permissionRecords.
                            if (permissionType == 2L
                                    && (permissionRecords = repository.getPermissions(planId, subscriptionId)).length == 0) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Permission), Toast.LENGTH_LONG,
                                        FancyToast.INFO, true).show();
                                showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                            // Key statuses 1, 2, 4 and 5 each stop with a toast and no dialog; any
                            // other status goes on to the confirmation dialog.
                            if (keyStatus == 1) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Key_Created), Toast.LENGTH_LONG,
                                        FancyToast.INFO, true).show();
                                return;
                            }
                            if (keyStatus == 2) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Key_Open), Toast.LENGTH_LONG,
                                        FancyToast.INFO, true).show();
                                return;
                            }
                            if (keyStatus == 4) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Key_Disabled), Toast.LENGTH_LONG,
                                        FancyToast.INFO, true).show();
                                return;
                            }
                            if (keyStatus == 5) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Key_Expired), Toast.LENGTH_LONG,
                                        FancyToast.INFO, true).show();
                                return;
                            }
                            remainingViews = maxViews - viewCount;
                            // The hour allowance is shown as hours, minutes and seconds; 5400
                            // seconds give 1, 30 and 0.
                            long totalSeconds = (long) remainingSeconds;
                            long hours = totalSeconds / 3600L;
                            long minutes = totalSeconds % 3600L / 60L;
                            long seconds = totalSeconds % 60L;
                            String durationText = hours + DebugLabels.decodeLabel("") + minutes
                                    + RequestConfig.decodeKey("") + seconds + DebugLabels.decodeLabel("");
                            // The dialog cannot be cancelled, so PermissionDialogClickListener on
                            // OK is the only way forward; it is built on croView so the text
                            // follows the chosen language.
                            AlertDialog.Builder builder = new AlertDialog.Builder(croView);
                            builder.setMessage(resources.getString(R.string.AntVP_Activity_Time) + remainingViews
                                            + resources.getString(R.string.AntVP_Activity_Views)
                                            + resources.getString(R.string.AntVP_Activity_Watch_Duration)
                                            + durationText)
                                    .setCancelable(false)
                                    .setPositiveButton(resources.getString(R.string.MainActivity_Ok),
                                            new PermissionDialogClickListener(this));
                            builder.create().show();
                            return;
                        }
                        // When access is refused, the reasons are tested in a fixed order and only
                        // the first match is shown: views used up, watch time used up, device date
                        // earlier than last access, hour limit reached, validity expired. If only
                        // the user or admin identity differs, none match and no dialog appears.
                        if (viewCount >= maxViews) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Views_Completed));
                            return;
                        }
                        if (watchedTime >= allowedWatchTime) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                            return;
                        }
                        if (now.before(lastAccessTime)) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Device_Date));
                            return;
                        }
                        if (watchedSeconds >= hourLimitSeconds) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Time_Completed));
                            return;
                        }
                        if (!isWithinValidity) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Validity_Expired));
                            return;
                        }
                    }
                    // The hour-limited path never falls through to the path without a limit; if
                    // videoDuration is zero here, the method ends without any dialog.
                    return;
                }

                // Path without an hour limit: the same allowance, permission and key checks, with
                // no hour-based condition.
                if (videoDuration != 0L) {
                    float factor = Float.parseFloat(watchTimeFactor);
                    allowedWatchTime = (long) (factor * videoDuration);
                    if (extraWatchFactor != 0.0) {
                        allowedWatchTime = allowedWatchTime + (long) (extraWatchFactor * videoDuration);
                    }
                    if (extraViews != 0L) {
                        maxViews += extraViews;
                    }
                    remainingWatchTime = allowedWatchTime - watchedTime;
                    if (userId == licenseUserId && licenseAdminId == adminId && isWithinValidity
                            && viewCount < maxViews && watchedTime < allowedWatchTime && lastAccessTime.before(now)) {
                        if (permissionType == 2L
                                && (permissionRecords = repository.getPermissions(planId, subscriptionId)).length == 0) {
                            FancyToast.makeText(getApplicationContext(),
                                    resources.getString(R.string.AntVP_Activity_Permission), Toast.LENGTH_LONG,
                                    FancyToast.INFO, true).show();
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        if (keyStatus == 1) {
                            FancyToast.makeText(getApplicationContext(),
                                    resources.getString(R.string.AntVP_Activity_Key_Created), Toast.LENGTH_LONG,
                                    FancyToast.INFO, true).show();
                            return;
                        }
                        if (keyStatus == 2) {
                            FancyToast.makeText(getApplicationContext(),
                                    resources.getString(R.string.AntVP_Activity_Key_Open), Toast.LENGTH_LONG,
                                    FancyToast.INFO, true).show();
                            return;
                        }
                        if (keyStatus == 4) {
                            FancyToast.makeText(getApplicationContext(),
                                    resources.getString(R.string.AntVP_Activity_Key_Disabled), Toast.LENGTH_LONG,
                                    FancyToast.INFO, true).show();
                            return;
                        }
                        if (keyStatus == 5) {
                            FancyToast.makeText(getApplicationContext(),
                                    resources.getString(R.string.AntVP_Activity_Key_Expired), Toast.LENGTH_LONG,
                                    FancyToast.INFO, true).show();
                            return;
                        }
                        remainingViews = maxViews - viewCount;
                        // Here the displayed time is the watch-time allowance left, for example
                        // 1250.7 seconds is cut to 1250 and shown as 0 hours, 20 minutes and 50
                        // seconds.
                        long totalSeconds = (long) remainingWatchTime;
                        long hours = totalSeconds / 3600L;
                        long minutes = totalSeconds % 3600L / 60L;
                        long seconds = totalSeconds % 60L;
                        String durationText = hours + RequestConfig.decodeKey("") + minutes
                                + DebugLabels.decodeLabel("") + seconds + RequestConfig.decodeKey("");
                        AlertDialog.Builder builder = new AlertDialog.Builder(croView);
                        builder.setMessage(resources.getString(R.string.AntVP_Activity_Time) + remainingViews
                                        + resources.getString(R.string.AntVP_Activity_Views)
                                        + resources.getString(R.string.AntVP_Activity_Watch_Duration)
                                        + durationText)
                                .setCancelable(false)
                                .setPositiveButton(DebugLabels.decodeLabel(""), new PermissionDialogClickListener2(this));
                        builder.create().show();
                        return;
                    }
                    // Same refusal order as the hour-limited path, without the hour-limit reason.
                    if (viewCount >= maxViews) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Views_Completed));
                        return;
                    }
                    if (watchedTime >= allowedWatchTime) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                        return;
                    }
                    if (now.before(lastAccessTime)) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Device_Date));
                        return;
                    }
                    if (!isWithinValidity) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Validity_Expired));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as one group of build-property checks matches: fingerprint, model and
     * manufacturer markers, then eight markers searched in the lower-cased join of several build
     * fields, then brand, device, product and hardware. If the file tested at the end exists,
     * result keeps its initial true; otherwise it takes the accumulated flag. An exception returns
     * the flag gathered so far.
     */
    public boolean checkEmulator() {
        boolean isEmulatorDevice = false;
        boolean result = true;
        try {
            isEmulatorDevice = Build.FINGERPRINT.contains(RequestConfig.decodeKey(""))
                    || Build.FINGERPRINT.contains(DebugLabels.decodeLabel(""))
                    || Build.FINGERPRINT.contains(RequestConfig.decodeKey(""))
                    || Build.FINGERPRINT.contains(DebugLabels.decodeLabel(""));
            isEmulatorDevice = Build.FINGERPRINT.startsWith(RequestConfig.decodeKey(""))
                    || Build.FINGERPRINT.startsWith(DebugLabels.decodeLabel(""))
                    || Build.MODEL.contains("")
                    || Build.MODEL.contains(RequestConfig.decodeKey(""))
                    || Build.MODEL.contains(DebugLabels.decodeLabel(""))
                    || Build.MANUFACTURER.contains(RequestConfig.decodeKey(""));
            if (isEmulatorDevice) {
                return true;
            }
            // Lower-casing the joined fields lets one contains call per marker match regardless of
            // case in any of them.
            String buildInfo = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT
                    + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();
            if (buildInfo.contains(DebugLabels.decodeLabel(""))
                    || buildInfo.contains(RequestConfig.decodeKey(""))
                    || buildInfo.contains(DebugLabels.decodeLabel(""))
                    || buildInfo.contains(RequestConfig.decodeKey(""))
                    || buildInfo.contains(DebugLabels.decodeLabel(""))
                    || buildInfo.contains(RequestConfig.decodeKey(""))
                    || buildInfo.contains(DebugLabels.decodeLabel(""))
                    || buildInfo.contains(RequestConfig.decodeKey(""))) {
                return true;
            }
            boolean isGenericDevice = Build.BRAND.startsWith(DebugLabels.decodeLabel(""))
                    && Build.DEVICE.startsWith(RequestConfig.decodeKey(""));
            isEmulatorDevice = isGenericDevice | isEmulatorDevice;
            isEmulatorDevice |= Build.PRODUCT.equals(DebugLabels.decodeLabel(""))
                    || Build.PRODUCT.contains(RequestConfig.decodeKey(""))
                    || Build.PRODUCT.contains(DebugLabels.decodeLabel(""));
            isEmulatorDevice |= RequestConfig.decodeKey("").equals(Build.HARDWARE);
            if (isEmulatorDevice) {
                return true;
            }
            isEmulatorDevice |= "".equals(Build.PRODUCT);
            if (!new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar
                    + DebugLabels.decodeLabel("") + File.separatorChar + RequestConfig.decodeKey(""))
                    .exists()) {
                result = isEmulatorDevice;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = isEmulatorDevice;
        }
        return result;
    }

    /**
     * The dialog cannot be cancelled and has only a negative button, which goes to
     * ExitDialogListener.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new ExitDialogListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the ids fresh from preferences, takes the duration of the last stored log, adds the
     * pending duration and inserts the sum as a new row. For example 120.0 logged plus 35.5
     * pending stores 155.5. Start and end times both use currentDateText from validateAccess. Any
     * failure is shown in the error dialog, and the pending duration is then left as it was.
     */
    public void saveSessionLog() {
        try {
            DatabaseHelper helper = new DatabaseHelper(this);
            maskPdfUrl = prefs.getString(DebugLabels.decodeLabel(""), null);
            long subscription = prefs.getLong(RequestConfig.decodeKey(""), 0L);
            userId = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
            long secondaryId = prefs.getLong(RequestConfig.decodeKey(""), 0L);
            // The subscription id is narrowed to int for the session log, while the query above
            // uses the full long.
            int subscriptionNumber = (int) subscription;
            sessionLogs = helper.getSessionLogs(adminId, subscription, userId, secondaryId, planId, maskPdfUrl);
            for (int index = 0; index < sessionLogs.length; index++) {
                loggedSessionDuration = sessionLogs[index].getDuration();
            }
            double totalDuration = loggedSessionDuration + pendingSessionDuration;
            SessionLog sessionLog = new SessionLog();
            sessionLog.setDuration(totalDuration);
            sessionLog.setStartTime(currentDateText);
            sessionLog.setEndTime(currentDateText);
            sessionLog.setUserId(userId);
            sessionLog.setSubscriptionId(subscriptionNumber);
            sessionLog.setSecondaryId(secondaryId);
            sessionLog.setOwnerId(userId);
            sessionLog.setVideoId(videoId);
            sessionLog.setCategoryId(categoryId);
            sessionLog.setAdminId(adminId);
            sessionLog.setBaseUrl(maskPdfUrl);
            sessionLog.setPlanId(planId);
            helper.insertSessionLog(sessionLog);
            pendingSessionDuration = 0.0;
            loggedSessionDuration = 0.0;
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same as saveSessionLog.
     */
    public void saveWatchRecord() {
        saveSessionLog();
    }

    /**
     * Updates the base context's resource configuration in place and stores the code with apply,
     * which writes in the background. Strings read through resources come from the context built
     * by wrapWithLocale instead.
     */
    public void setLanguage(String languageCode) {
        try {
            Resources appResources = getResources();
            locale = new Locale(languageCode);
            prefsEditor.putString(DebugLabels.decodeLabel(""), languageCode);
            prefsEditor.apply();
            Configuration configuration = appResources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources()
                    .updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the same access fields as validateAccess, then shows a full-screen dialog that cannot
     * be cancelled and lists per-plan statistics. The cancel button goes to
     * DismissExitClickListener and the login button to ReturnToMainClickListener.
     */
    public void showValidationDialog(String message) {
        try {
            licenseId = 0L;
            licenseAdminId = 0L;
            licenseUserId = 0L;
            subscriptionId = 0L;
            validFrom = null;
            validTo = null;
            isWithinValidity = false;
            maxViews = 0L;
            viewCount = 0L;
            watchedTime = 0.0;
            watchTimeFactor = null;
            videoDuration = 0L;
            allowedWatchTime = 0L;
            remainingWatchTime = 0.0;
            permissionType = 0L;
            hourLimit = 0L;
            remainingSeconds = 0.0;
            lastAccessTime = new Date();
            validationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            validationDialog.setCancelable(false);
            validationDialog.setContentView(R.layout.validation_dialog);
            validationErrorText = (TextView) validationDialog.findViewById(R.id.validation_err);
            validationErrorText.setText(message);
            sublistView = (ListView) validationDialog.findViewById(R.id.sublist);
            long subscription = prefs.getLong(RequestConfig.decodeKey(""), 0L);
            long plan = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
            // With no statistics rows the list is hidden and only the message and the two buttons
            // remain.
            validationItems = repository.getSubscriptionStats(userId, subscription, plan);
            if (validationItems.length != 0) {
                sublistView.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                for (int index = 0; index < validationItems.length; index++) {
                    HashMap<String, String> map = new HashMap<>();
                    String storedValue = prefs.getString(RequestConfig.decodeKey(""), null);
                    String planName = validationItems[index].getPlanName();
                    String validTill = validationItems[index].getValidTo();
                    long totalViews = validationItems[index].getMaxViews();
                    long addedViews = validationItems[index].getExtraViews();
                    // Total views include the extra views, for example 10 allowed plus 2 extra
                    // gives 12.
                    if (addedViews != 0L) {
                        totalViews += addedViews;
                    }
                    String factorText = validationItems[index].getWatchTimeFactor();
                    int duration = validationItems[index].getVideoDuration();
                    double watched = validationItems[index].getWatchedTime();
                    long views = validationItems[index].getViewCount();
                    // Total watch time is the factor times the duration plus the extra factor
                    // times the duration; a factor of 2 and 900 seconds give 1800, and an extra
                    // factor of 0.5 adds 450 for 2250. A null or non-numeric factor throws, and
                    // the outer catch then skips showing the dialog.
                    float factor = Float.parseFloat(factorText);
                    float durationValue = duration;
                    long totalWatchTime = (long) (factor * durationValue);
                    String extraFactorText = validationItems[index].getExtraFactor();
                    if (extraFactorText != null && !extraFactorText.isEmpty() && !extraFactorText.matches("")) {
                        float extraFactor = Float.parseFloat(extraFactorText);
                        if (extraFactor != 0.0F) {
                            totalWatchTime += (long) (extraFactor * durationValue);
                        }
                    }
                    long remaining = validationItems[index].getRemainingTime();
                    map.put(DebugLabels.decodeLabel(""), planName);
                    // Every row gets the same value read from preferences, not a per-plan one.
                    map.put(RequestConfig.decodeKey(""), storedValue);
                    map.put(DebugLabels.decodeLabel(""), validTill);
                    map.put(RequestConfig.decodeKey(""), "" + totalViews);
                    map.put(DebugLabels.decodeLabel(""), "" + views);
                    map.put(RequestConfig.decodeKey(""), "" + totalWatchTime);
                    map.put(DebugLabels.decodeLabel(""), "" + watched);
                    map.put(RequestConfig.decodeKey(""), "" + remaining);
                    list.add(map);
                }
                HistoryListAdapter adapter = new HistoryListAdapter(this, list);
                sublistView.setAdapter(adapter);
            } else {
                sublistView.setVisibility(View.GONE);
            }
            Button loginButton = (Button) validationDialog.findViewById(R.id.login_btn);
            ((Button) validationDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new DismissExitClickListener(this));
            loginButton.setOnClickListener(new ReturnToMainClickListener(this));
            validationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showValidationDialog.
     */
    public void showPermissionError(String message) {
        showValidationDialog(message);
    }

    /**
     * Same as showValidationDialog.
     */
    public void onAccessDenied(String message) {
        showValidationDialog(message);
    }

    /**
     * Unlike onPause, this pauses whether or not the player was playing, purges each cancelled
     * timer's task queue, saves progress and the session log, and then shows the screen-cast
     * dialog.
     */
    public void pauseForScreenCast() {
        try {
            playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            pausePosition = player.getCurrentPosition();
            isPaused = true;
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer.purge();
                tickTimer = null;
            }
            if (usageTimer != null) {
                usageTimer.cancel();
                usageTimer.purge();
                usageTimer = null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer.purge();
                syncTimer = null;
            }
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer.purge();
                checkTimer = null;
            }
            saveProgress();
            saveSessionLog();
            showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as pauseForScreenCast, so it also shows the screen-cast dialog.
     */
    public void pausePlayback() {
        pauseForScreenCast();
    }

    /**
     * java.util.Timer runs AntMediaTimerTask on its own background thread, first after 1 second
     * and then every second at a fixed rate, catching up on late runs.
     */
    public void startTickTimer() {
        try {
            tickTimer = new Timer();
            tickTimer.scheduleAtFixedRate(new AntMediaTimerTask(this), 1000L, 1000L);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    // Sends pending progress records to the server, then uploads the session logs
    public void uploadProgress() {
        try {
            new Thread(() -> {
                try {
                    long subscription = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
                    pendingRecords = repository.getPendingProgress(subscription);
                    if (pendingRecords.length >= 1) {
                        JSONArray records = new JSONArray();
                        for (int index = 0; index < pendingRecords.length; index++) {
                            pendingRecords[index].getRecordKey();
                            long recordVideoId = pendingRecords[index].getVideoId();
                            pendingRecords[index].getUserId();
                            pendingRecords[index].getOwnerId();
                            long recordSubscriptionId = pendingRecords[index].getSubscriptionId();
                            pendingRecords[index].getCategoryId();
                            long recordAdminId = pendingRecords[index].getAdminId();
                            long recordPlanId = pendingRecords[index].getPlanId();
                            double watchDuration = pendingRecords[index].getWatchDuration();
                            pendingRecords[index].getWatchDate();
                            pendingRecords[index].getBaseUrl();
                            String startTime = pendingRecords[index].getStartTimeText();
                            if (startTime == null || startTime.isEmpty() || startTime.matches("")) {
                                String fallbackTime = pendingRecords[index].getEndTimeText();
                                if (fallbackTime != null && !fallbackTime.isEmpty() && !fallbackTime.matches("")) {
                                    pendingRecords[index].getEndTime();
                                } else {
                                    new SimpleDateFormat(RequestConfig.decodeKey(""), Locale.ENGLISH).format(new Date());
                                }
                            }
                            String endTime = pendingRecords[index].getEndTimeText();
                            if (endTime == null || endTime.isEmpty() || endTime.matches("")) {
                                new SimpleDateFormat(DebugLabels.decodeLabel(""), Locale.ENGLISH).format(new Date());
                            }
                            pendingRecords[index].getAdminId();
                            pendingRecords[index].getPlanMode();
                            long recordLessonId = pendingRecords[index].getLessonId();
                            long recordContentId = pendingRecords[index].getContentId();
                            pendingRecords[index].getSyncStatus();
                            pendingRecords[index].getUpdatedAt();
                            pendingRecords[index].getPlaybackSpeed();
                            String recordDevice = pendingRecords[index].getDeviceName();
                            String recordAddress = pendingRecords[index].getIpAddress();
                            JSONObject record = new JSONObject();
                            record.put(RequestConfig.decodeKey(""), sessionToken);
                            record.put(DebugLabels.decodeLabel(""), recordVideoId);
                            record.put(RequestConfig.decodeKey(""), recordSubscriptionId);
                            record.put(DebugLabels.decodeLabel(""), recordLessonId);
                            record.put(RequestConfig.decodeKey(""), recordContentId);
                            record.put(DebugLabels.decodeLabel(""), recordAdminId);
                            record.put(RequestConfig.decodeKey(""), recordPlanId);
                            record.put(DebugLabels.decodeLabel(""), watchDuration);
                            record.put(RequestConfig.decodeKey(""), recordDevice);
                            record.put(DebugLabels.decodeLabel(""), recordAddress);
                            records.put(record);
                        }
                        JSONObject payload = new JSONObject();
                        payload.put(RequestConfig.decodeKey(""), records);
                        String token = prefs.getString(DebugLabels.decodeLabel(""), null);
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        clientBuilder.connectTimeout(5L, TimeUnit.MINUTES);
                        clientBuilder.readTimeout(5L, TimeUnit.MINUTES);
                        clientBuilder.build();
                        // The request carries the stored token behind a prefix as its
                        // authorisation value; enqueue returns at once and AntMediaStatusCallback
                        // handles the reply, so the session-log upload starts without waiting for
                        // it.
                        new Retrofit.Builder().baseUrl("")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create()).client(clientBuilder.build())
                                .build().create(RioApiService.class)
                                .sendProgress(payload.toString(), RequestConfig.decodeKey("") + token)
                                .enqueue(new AntMediaStatusCallback(this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(this::uploadSessionLogs);
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the duration of the last progress row, adds the pending delta and writes a new record,
     * for example 300.0 stored plus 12.5 pending writes 312.5. A usage row with the database
     * watched total plus the same delta is written with it. If no rows come back, loggedWatchTime
     * keeps whatever an earlier call left in it.
     */
    public void saveProgress() {
        try {
            String updatedAt = new SimpleDateFormat(DebugLabels.decodeLabel(""), Locale.ENGLISH).format(new Date());
            DatabaseHelper helper = new DatabaseHelper(this);
            long subscription = prefs.getLong(RequestConfig.decodeKey(""), 0L);
            userId = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
            maskPdfUrl = prefs.getString(RequestConfig.decodeKey(""), null);
            progressRecords = helper.getProgressRecords(videoId, maskPdfUrl, subscription, planId, userId);
            for (int index = 0; index < progressRecords.length; index++) {
                loggedWatchTime = progressRecords[index].getWatchDuration();
            }
            double totalWatch = loggedWatchTime + pendingWatchDelta;
            ProgressRecord record = new ProgressRecord();
            record.setVideoId(videoId);
            record.setWatchDuration(totalWatch);
            record.setWatchDate(currentDateText);
            record.setUserId(userId);
            record.setCategoryId(categoryId);
            record.setSubscriptionId(subscription);
            record.setOwnerId(userId);
            record.setAdminId(adminId);
            record.setBaseUrl(maskPdfUrl);
            record.setPlanMode(planMode);
            record.setPlaybackSpeed(playbackSpeed);
            record.setUpdatedAt(updatedAt);
            record.setPlanId(planId);
            double watched = helper.getWatchedDuration(subscription, userId, videoId, planId) + pendingWatchDelta;
            ContentItem usage = new ContentItem();
            usage.setSubscriptionId(subscription);
            usage.setVideoId(videoId);
            usage.setUserId(userId);
            usage.setPlanId(planId);
            usage.setWatchedTime(watched);
            usage.setLastAccessDate(updatedAt);
            helper.saveProgress(record, usage);
            // The delta is cleared only after helper.saveProgress returns; on failure it is kept
            // and the error dialog is shown.
            pendingWatchDelta = 0.0;
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same as saveProgress.
     */
    public void saveMediaRecord() {
        saveProgress();
    }

    /**
     * Non-cancellable dialog whose only button goes to DismissDialogClickListener4.
     */
    public void showResendOtpDialog() {
        try {
            resendOtpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            resendOtpDialog.setCancelable(false);
            resendOtpDialog.setContentView(R.layout.resend_otp);
            ((Button) resendOtpDialog.findViewById(R.id.login_btn1)).setOnClickListener(new DismissDialogClickListener4(this));
            resendOtpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends pending session logs to the server and schedules the next upload
    public void uploadSessionLogs() {
        try {
            long subscription = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
            long user = prefs.getLong(RequestConfig.decodeKey(""), 0L);
            long plan = prefs.getLong(DebugLabels.decodeLabel(""), 0L);
            String url = prefs.getString(RequestConfig.decodeKey(""), null);
            try {
                new Thread(() -> {
                    try {
                        if (repository.countSessionLogs(user, subscription, plan, url) != 0) {
                            Date date = new Date();
                            SimpleDateFormat utcFormat = new SimpleDateFormat(DebugLabels.decodeLabel(""), Locale.ENGLISH);
                            utcFormat.setTimeZone(TimeZone.getTimeZone(RequestConfig.decodeKey("")));
                            utcDateText = utcFormat.format(date);
                            pendingSessionLogs = repository.getPendingSessionLogs(0L, user, plan, url, subscription);
                            if (pendingSessionLogs.length >= 1) {
                                JSONArray logs = new JSONArray();
                                for (int index = 0; index < pendingSessionLogs.length; index++) {
                                    pendingSessionLogs[index].getId();
                                    long logVideoId = pendingSessionLogs[index].getVideoId();
                                    pendingSessionLogs[index].getStatus();
                                    long logUserId = pendingSessionLogs[index].getUserId();
                                    long logSubscriptionId = pendingSessionLogs[index].getSubscriptionId();
                                    String logStartTime = pendingSessionLogs[index].getStartTime();
                                    long logSecondaryId = pendingSessionLogs[index].getSecondaryId();
                                    String logEndTime = pendingSessionLogs[index].getEndTime();
                                    long logAdminId = pendingSessionLogs[index].getAdminId();
                                    double logDuration = pendingSessionLogs[index].getDuration();
                                    long logCategoryId = pendingSessionLogs[index].getCategoryId();
                                    long logPlanId = pendingSessionLogs[index].getPlanId();
                                    JSONObject log = new JSONObject();
                                    log.put(DebugLabels.decodeLabel(""), logUserId);
                                    log.put(RequestConfig.decodeKey(""), JSONObject.NULL);
                                    log.put(DebugLabels.decodeLabel(""), logVideoId);
                                    log.put(RequestConfig.decodeKey(""), logSubscriptionId);
                                    log.put(DebugLabels.decodeLabel(""), logCategoryId);
                                    log.put(RequestConfig.decodeKey(""), logSecondaryId);
                                    log.put(DebugLabels.decodeLabel(""), logStartTime);
                                    log.put(RequestConfig.decodeKey(""), logEndTime);
                                    log.put(DebugLabels.decodeLabel(""), logDuration);
                                    log.put(RequestConfig.decodeKey(""), DebugLabels.decodeLabel(""));
                                    String dateKey = RequestConfig.decodeKey("");
                                    log.put(dateKey, utcDateText);
                                    log.put(DebugLabels.decodeLabel(""), logAdminId);
                                    log.put(RequestConfig.decodeKey(""), logPlanId);
                                    log.put(DebugLabels.decodeLabel(""), deviceName);
                                    // If fetchIpAddress could not read an address, ipAddress is
                                    // null, and org.json's put with a null value leaves the key
                                    // out of the row.
                                    log.put(RequestConfig.decodeKey(""), ipAddress);
                                    log.put(DebugLabels.decodeLabel(""), sessionToken);
                                    log.put(RequestConfig.decodeKey(""), DebugLabels.decodeLabel(""));
                                    log.put(RequestConfig.decodeKey(""), DebugLabels.decodeLabel(""));
                                    logs.put(log);
                                }
                                JSONObject payload = new JSONObject();
                                payload.put(RequestConfig.decodeKey(""), logs);
                                String token = prefs.getString(DebugLabels.decodeLabel(""), null);
                                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                                clientBuilder.connectTimeout(5L, TimeUnit.MINUTES);
                                clientBuilder.readTimeout(5L, TimeUnit.MINUTES);
                                clientBuilder.build();
                                new Retrofit.Builder().baseUrl("")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .client(clientBuilder.build()).build()
                                        .create(RioApiService.class)
                                        .sendSessionLogs(payload.toString(), RequestConfig.decodeKey("") + token)
                                        .enqueue(new AntMediaResponseCallback(this));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(() -> mainHandler.postDelayed(new DismissAndFinishTask(this), 7000L));
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancellable dialog with only a negative button, handled by DialogDismissClickListener;
     * save and timer start methods call it with the exception message.
     */
    public void showErrorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissClickListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the language code with apply, then updates resources in the way that suits the API
     * level: a new configuration context on API 24 and later, an in-place update below that.
     */
    public Context wrapWithLocale(Context context, String langCode) {
        prefsEditor.putString(RequestConfig.decodeKey(""), langCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, langCode);
        }
        return updateResourcesLegacy(context, langCode);
    }

    /**
     * Sets the process default locale and changes the given context's resources in place; layout
     * direction follows the locale from API 17, and the same context is returned.
     */
    public Context updateResourcesLegacy(Context context, String langCode) {
        Locale newLocale = new Locale(langCode);
        Locale.setDefault(newLocale);
        Resources contextResources = context.getResources();
        Configuration configuration = contextResources.getConfiguration();
        configuration.locale = newLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(newLocale);
        }
        contextResources.updateConfiguration(configuration, contextResources.getDisplayMetrics());
        return context;
    }

    /**
     * Clears remainingViews, reschedules hiding the controls and starts the check timer every
     * time. Reloading through AntMediaPrefsLoadTask and the PlaybackProgressSaver posted 50
     * seconds later happen only when playback is both paused and idle. OutOfMemoryError is caught
     * here as well as exceptions.
     */
    public void retryPlayback() {
        try {
            remainingViews = 0L;
            scheduleHideControls();
            startCheckTimer();
            if (isPaused && isIdle) {
                if (isNetworkAvailable()) {
                    new AntMediaPrefsLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                delayHandler.postDelayed(new PlaybackProgressSaver(this), 50000L);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as retryPlayback.
     */
    public void restartPlayback() {
        retryPlayback();
    }

    /**
     * Shows a non-cancellable wait dialog, then on a new thread reads the first token of a URL's
     * response as the device address. On any failure ipAddress keeps its earlier value, and
     * uploadProgress runs on the UI thread in both cases.
     */
    public void fetchIpAddress() {
        try {
            waitDialog = new ProgressDialog(this);
            waitDialog.setMessage(resources.getString(R.string.please_wait));
            waitDialog.setCancelable(false);
            waitDialog.show();
            new Thread(() -> {
                try {
                    ipAddress = new Scanner(new URL(DebugLabels.decodeLabel("")).openStream(), "")
                            .useDelimiter(RequestConfig.decodeKey("")).next();
                    System.out.println(DebugLabels.decodeLabel("") + ipAddress);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(this::uploadProgress);
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * UsageTimerTask runs on the timer's background thread, first after 1 second and then every
     * second at a fixed rate.
     */
    public void startUsageTimer() {
        try {
            usageTimer = new Timer();
            usageTimer.scheduleAtFixedRate(new UsageTimerTask(this), 1000L, 1000L);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same as startUsageTimer.
     */
    public void startStatusTimer() {
        startUsageTimer();
    }

    /**
     * UiUpdateTimerTask runs on the timer's background thread, first after 1 second and then every
     * second at a fixed rate.
     */
    public void startProgressTimer() {
        try {
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(new UiUpdateTimerTask(this), 1000L, 1000L);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Uses fixed-delay scheduling: the first run is immediate, and each later run is timed 30
     * seconds from when the previous one actually ran, so late runs are not made up.
     */
    public void startSyncTimer() {
        try {
            syncTimer = new Timer();
            DisplayCheckTask syncTask = new DisplayCheckTask(this);
            syncTimer.schedule(syncTask, 0L, 30000L);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same as startSyncTimer.
     */
    public void startSessionTimer() {
        startSyncTimer();
    }

    /**
     * API 24 and later: sets the default locale and returns a new context from the changed
     * configuration, including layout direction; the caller must use the returned context to see
     * the new locale.
     */
    public Context updateResources(Context context, String langCode) {
        Locale newLocale = new Locale(langCode);
        Locale.setDefault(newLocale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Non-cancellable dialog whose cancel button goes to ScreenCastCancelListener.
     */
    public void showScreenCastDialog() {
        try {
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            ((Button) screenCastDialog.findViewById(R.id.cancel_)).setOnClickListener(new ScreenCastCancelListener(this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CheckTimerTask runs on the timer's background thread, first after 1 second and then every 3
     * seconds at a fixed rate.
     */
    public void startCheckTimer() {
        try {
            checkTimer = new Timer();
            checkTimer.scheduleAtFixedRate(new CheckTimerTask(this), 1000L, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as startCheckTimer.
     */
    public void startPollingTimer() {
        startCheckTimer();
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
