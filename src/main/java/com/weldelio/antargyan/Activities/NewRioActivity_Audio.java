/*
 * Plays one media file kept in an encrypted local vault, gated by entitlement records from
 * DatabaseHelper. onCreate prepares the locale, crash-report keys, views and an ExoPlayer, then
 * loadVault unlocks the vault, reads the file's metadata and tags, and calls refreshPlayback. That
 * method checks devices, format, validity dates, views, watch time and key status before it offers
 * a start or resume dialog. A start (startPlayback or playFrom) writes session and progress rows,
 * feeds the vault stream to the player through StreamHolder and starts five Timers. Pausing,
 * leaving, speed changes and failed checks cancel those timers and save progress and statistics
 * through shared fields.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.AppStrings;
import com.weldelio.antargyan.Models.AccessRecord;
import com.weldelio.antargyan.Models.CachedTrack;
import com.weldelio.antargyan.Models.CommentItem;
import com.weldelio.antargyan.Models.ContentModel;
import com.weldelio.antargyan.Models.Entitlement;
import com.weldelio.antargyan.Models.HistoryItem;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.QueryItem;
import com.weldelio.antargyan.Models.UsageRecord;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.utils.PlaybackTracker;
import fr.maxcom.libmedia.Licensing;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;
import cbfsstorage.CBFSStorageException;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.crypto.AesStringCipher;
import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import org.json.JSONObject;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.TextDecoder;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import android.net.Uri;
import android.opengl.GLES20;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.ZoomRio.ui.UiTextDecoder;
import com.weldelio.antargyan.crypto.CbfsDataSource;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Network.RioApiService;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.adapters.TagAdapter;
import android.view.MenuItem;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.StringDecoder;
import com.weldelio.antargyan.ZoomRio.ui.UiStringDecoder;
import com.weldelio.antargyan.adapters.HistoryListAdapter;
import android.os.Build;
import android.os.Environment;
import com.weldelio.antargyan.ConstValue;
import com.weldelio.antargyan.Models.ResumeContent;
import java.io.File;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Menu;
import android.view.MotionEvent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Static view references shared by every instance of the activity and assigned in onCreate.
     * The refusal paths hide this container and the player layout and show mainLayout, and the
     * start methods make all three visible again.
     */
    public static RelativeLayout controlsContainer;
    public static LinearLayout playerLayout;
    /**
     * Starts true from the static block. Most stop and pause decisions first overwrite it with
     * player.getPlayWhenReady(), so it holds the player's state at the last check rather than a
     * live value.
     */
    public static boolean wasPlaying;
    /**
     * Reset to 0 whenever the player is released or rebuilt.
     */
    public static int currentIndex;
    /**
     * Empty fallback used as the content key when none is stored, as the toolbar title and as the
     * name of one crash-report key.
     */
    private static final String emptyValue = "";
    public static final int BUFFER_SIZE = 200;
    /**
     * Name of the SharedPreferences file. prefs and prefsEditor both open it, so values written
     * through the editor are read back through prefs.
     */
    public static final String defaultLabel = "";
    public static RelativeLayout mainLayout;
    /**
     * Runs DisplayCheckTimerTask from startPolling. Like the other Timer fields, it is set back to
     * null when cancelled, so a null check tells whether it is running.
     */
    Timer clockTimer;
    Statistics[] queryResults;
    Button settingsButton;
    int mediaType;
    String fileUrl;
    String fileName;
    /**
     * Runs AudioRioTimerTask once a second after a one-second delay; started by
     * startProgressTimer.
     */
    Timer positionTimer;
    boolean isEmulator;
    MediaInfo[] historyItems;
    CBFSStorageStream rootStream;
    PhoneStateListener phoneListener;
    long pendingId;
    /**
     * Inside saveStatistics this holds the speed value of the last stored progress record. It is
     * reset to 0 after the new record is written.
     */
    double duration;
    public ImageView backwardButton;
    String credentials;
    /**
     * Stays null when the option flag is not 1 or the watermark type is outside 1 to 6. onDestroy
     * sets it to an empty string.
     */
    String audioUrl;
    long accountId;
    SharedPreferences prefs;
    TextView statusText;
    View rootView;
    EditText commentInput;
    Resources resources;
    AlertDialog dialog;
    /**
     * Device description built by deviceKey from the manufacturer, model, brand, OS release and
     * SDK level.
     */
    String deviceKeyValue;
    public Locale locale;
    public TelephonyManager telephonyManager;
    /**
     * Total allowed playback seconds derived from the entitlement's hour limit; for example, 2
     * hours gives 7200.
     */
    long timeLimitSeconds;
    SurfaceHolder surfaceHolder;
    public TextView durationText;
    /**
     * Vault stream of the media file, opened in loadVault and handed to StreamHolder when playback
     * starts. The device and format checks and showValidationDialog set it to null.
     */
    public CBFSStorageStream currentFile;
    Date validatedDate2;
    long pollDelay;
    /**
     * Seconds of the total allowance still left, computed as timeLimitSeconds minus usedSeconds;
     * for example, 7200 - 1800 = 5400.
     */
    double bufferPercent;
    /**
     * Count of views already used, taken from the last usage record. refreshPlayback refuses
     * playback once it reaches the allowed count held in lastPosition2.
     */
    long maxPosition;
    Dialog alertDialog;
    public boolean isSeeking;
    String currentTimestamp;
    ImageView fullscreenIcon;
    /**
     * Numeric vault tag that refreshPlayback copies into completeThresholdSeconds, the base length
     * that the selected multiplier scales.
     */
    long rawTotal;
    Dialog tagDialog;
    Metrics[] usageRecords;
    /**
     * Watch seconds still left, computed as bufferedPosition minus progressRatio and shown in
     * hours, minutes and seconds in the remaining-time dialog.
     */
    double playbackRate;
    ContentItem[] entitlements;
    Metrics[] allowances;
    Dialog queryDialog;
    Date nowDate;
    DatabaseHelper repository;
    /**
     * Content id from the last entitlement row. It is committed to preferences and passed to most
     * later repository queries.
     */
    long contentId2;
    String currentDate;
    ContentItem[] activeEntitlements;
    long accessType;
    View speedSheetView;
    Dialog messageDialog;
    public String tokenValue;
    public SurfaceView surfaceView;
    Spinner speedSpinner;
    /**
     * Seconds already counted against the hour limit, taken from the last allowance row.
     */
    double usedSeconds;
    double totalSeconds;
    /**
     * Watch seconds already used, taken from the last usage record. Playback is refused once this
     * reaches bufferedPosition.
     */
    double progressRatio;
    BottomSheetDialog speedSheetDialog;
    ProgressRecord[] progressRecords;
    ListView resultList;
    long channelId;
    long contentId;
    /**
     * Context carrying the chosen locale, built by createLocaleContext. Its resources supply the
     * strings this screen shows.
     */
    Context appContext;
    Profile[] cacheEntries;
    /**
     * Added to the stored duration in saveStatistics and zeroed after every save, so the next save
     * starts counting from zero.
     */
    double accumulatedSeconds;
    TaskRecord model;
    Timer saveTimer;
    TextView timerText;
    public SeekBar seekBar2;
    long bonusViews;
    long recordId;
    BottomSheetDialog speedDialog;
    Dialog messageDialog2;
    long channelId2;
    long sessionTimeMs;
    /**
     * Allowed-device labels from the entitlement. An empty value stops playback; otherwise at
     * least one label must also appear in R.array.AllowedDevices_for.
     */
    String allowedDevices;
    String contentKey;
    /**
     * saveRecord continues only when this equals 200.
     */
    int responseCode;
    Button contentTagButton;
    String accountName;
    UsageRecord[] usageItems;
    String resumeUrl;
    String fileExtension;
    Button speedText;
    /**
     * Position kept whenever playback is paused from the tags menu, stopPlayback or onPause.
     * onResume seeks back to it.
     */
    long lastPositionMs;
    FirebaseCrashlytics crashReporter;
    public int surfaceState;
    long startPosition;
    double progress;
    Button backButton;
    public ImageView playPauseIcon;
    long progressCount;
    Cbvault vault;
    Profile[] cachedTracks;
    Quota[] accessRecords;
    TelephonyManager telephonyManager2;
    ProgressRecord[] records;
    UserAccount[] comments;
    ProgressDialog progressDialog;
    Dialog resendOtpDialog;
    EditText noteInput;
    long elapsedTime;
    String pendingUrl;
    Dialog screenCastDialog;
    public ImageView stopButton;
    long startPositionMs;
    MediaSource mediaSource;
    long bufferedPosition;
    String deviceId;
    public ImageView forwardButton;
    float scaleFactor;
    public ExoPlayer player;
    CachedTrack[] favorites;
    SharedPreferences.Editor prefsEditor;
    long lastPosition;
    Timer bufferTimer;
    public TextView positionText;
    String lastMediaUrl;
    Timer updateTimer;
    long durationMs;
    long bookmarkId;
    PlaybackTracker playbackTracker;
    DateFormat dateParser;
    Dialog validationDialog;
    ArrayList<HashMap<String, String>> history;
    String filePath;
    TextView categoryText;
    String storedKey;
    boolean playbackStarted = false;
    /**
     * Value found by findLongByRange and passed to the resume dialog; a nonzero value makes the
     * resume button visible.
     */
    long sessionId = 0L;
    /**
     * onDestroy clears this handler's pending callbacks and messages.
     */
    public Handler uiHandler = new Handler();
    public float brightness = 1.0F;
    String pendingText = "";
    String lastFilePath = "";
    /**
     * isPaused2 and isPaused must both be true for startPlayback or playFrom to start a new
     * stream. Both are set false once playback starts, while the pause paths set only isPaused
     * back to true.
     */
    boolean isPaused2 = true;
    String storedPositionStr = "";
    long startOffset = 0L;
    boolean isPaused = true;
    public Handler uiHandler3 = new Handler();
    public long sessionTimeMs2 = 0L;
    public long startOffset2 = 0L;
    public Handler uiHandler4 = new Handler();
    public int bufferTimeoutMs = 10000;
    public int controlsTimeoutMs = 10000;
    Date validatedDate = null;
    boolean isLoading = false;
    String expiryText = null;
    /**
     * Date that the current time must already be past. It defaults to the moment refreshPlayback
     * began and is replaced by the parsed expiry string when one exists; if the current time is
     * not after it, playback is refused.
     */
    Date deviceDate = new Date();
    /**
     * Start and end of the entitlement's validity window, parsed in refreshPlayback.
     */
    Date startWindow = null;
    Date endWindow = null;
    /**
     * Extra multiplier from the last usage record. Its product with completeThresholdSeconds is
     * added to the watch-time allowance.
     */
    double extraSeconds = 0.0;
    double seekRatio = 0.0;
    /**
     * Seconds added to both stored totals by saveProgress and reset to 0 after each save.
     */
    double extraSeconds2 = 0.0;
    long elapsedTicks2 = 0L;
    /**
     * saveRecordFromJson continues only when this equals 200.
     */
    int bufferState = 0;
    int speedIndex = 0;
    boolean isFullscreen = false;
    /**
     * hideControlsTask and progressTask are separate AudioProgressRunnable instances bound to this
     * activity. touchRunnable is posted to uiHandler2 by onTouchEvent.
     */
    Runnable hideControlsTask = new AudioProgressRunnable(this);
    Runnable touchRunnable = new ShowControlsRunnable2(this);
    Runnable progressTask = new AudioProgressRunnable(this);
    private BroadcastReceiver networkReceiver = new PlaybackBroadcastReceiver(this);
    // Read and written by the player's listeners and timers
    Runnable hideControlsRunnable = new HideViewsRunnable(this);
    public long currentPosition;
    public long seekPosition;
    public int seekStep = 10000;
    public boolean playbackEnded;
    public boolean sessionEnded;
    public long savedLimit;
    public String bufferRatio;
    public long sessionStart;
    public String cachedUrl;
    public double bufferedSecondsTotal;
    public long sessionTicks;
    public String serialKey;
    public int time;
    String filePath2 = "";

    long nodeId;
    long courseId;
    Button actionButton;
    int quotaLimit;
    TextView playbackStatus;
    Date purchaseDate;
    long recordValue;
    public SurfaceView playerSurface;
    /**
     * Length base in seconds. The multiplier in selectedTag scales it into the watch-time
     * allowance, and saveResumeState stores position 0 once playback has reached it.
     */
    long completeThresholdSeconds;
    TextView messageText;
    /**
     * Allowed view count from the last active entitlement row, raised by any bonus views in
     * refreshPlayback.
     */
    long lastPosition2;
    /**
     * Entitlement key status. Values 1, 2, 4 and 5 end refreshPlayback with a toast, and
     * checkPlaybackPermission starts playback only on 0 or 3.
     */
    public int keyStatus;
    long hourLimit;
    String currentFile2;
    String selectedTag;
    /**
     * Current speed multiplier, 1.0 at start. It changes only through setSpeed while playing and
     * is written into each WatchEntry by saveProgress.
     */
    public float playbackSpeed = 1.0f;
    /**
     * Views still left, computed as lastPosition2 minus maxPosition; for example, 7 allowed and 2
     * used gives 5.
     */
    long elapsedTicks = 0L;


    /**
     * Opened on each start only to obtain its Uri, which names the MediaItem and is stored in
     * preferences.
     */
    CbfsDataSource dataSource;
    Metrics[] progressItems;
    String userId;
    long trackId;

    int counter = 0;
    long durationSeconds;
    String courseTitle;
    String channelTitle;
    String fileUrl2;
    long lastSeekPosition;
    String consultantName;
    Date lastUpdateDate = null;
    public static RelativeLayout bottomPanel;
    /**
     * Receives touchRunnable from onTouchEvent.
     */
    public Handler uiHandler2 = new Handler();
    public static LinearLayout startControlLayout;
    Button fullScreenButton;

    static {
        // The player counts as playing until the first real check replaces this value.
        wasPlaying = true;
    }

    /**
     * Sets up the locale, crash-report keys, watermark text, views and player, then loads the
     * vault, which leads into the entitlement checks. Every exception is caught and printed, so a
     * failure part-way leaves the activity open with whatever was set up so far.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            // Keeps the display awake while this activity is in front. The same flag is added
            // again after the database helper is created.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            super.onCreate(bundle);

            // The editor must exist before saveLocale runs just below, because saveLocale stores
            // the language through it.
            prefsEditor = getSharedPreferences(defaultLabel, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(defaultLabel, Context.MODE_PRIVATE);

            // With no stored key, the empty fallback is saved once here and again by the
            // unconditional call below. Both calls apply the same locale.
            contentKey = prefs.getString(AppStrings.label(""), null);
            if (contentKey == null) {
                contentKey = emptyValue;
                saveLocale(contentKey);
            }

            saveLocale(contentKey);
            // User-facing strings come from appContext's resources and follow the chosen language.
            // The seek-bar colours still read getResources().
            appContext = createLocaleContext(this, contentKey);
            resources = appContext.getResources();
            setContentView(R.layout.activity_exo_play);

            // A fresh random identifier, upper-cased, on every launch.
            resumeUrl = UUID.randomUUID().toString().toUpperCase();

            Date date = new Date();
            // Today's date in a stored pattern with English digits, attached to crash reports
            // below.
            String formattedDate = new SimpleDateFormat(UiStrings.label(""), Locale.ENGLISH).format(date);

            String userToken = prefs.getString(AppStrings.label(""), null);

            String emailAddress = prefs.getString(UiStrings.label(""), null);
            recordId = prefs.getLong(AppStrings.label(""), 0);

            // Crash reports are tagged with the stored record id as the user id, plus two stored
            // strings, a boolean flag and today's date as custom keys.
            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(String.valueOf(recordId));

            assert userToken != null;
            crashReporter.setCustomKey(UiStrings.label(""), userToken);
            assert emailAddress != null;
            crashReporter.setCustomKey(AppStrings.label(""), emailAddress);
            crashReporter.setCustomKey(emptyValue, true);
            crashReporter.setCustomKey(UiStrings.label(""), formattedDate);

            // Three stored text parts, a watermark type and an on/off flag decide the watermark
            // text below. deviceId is reused later in nearly every repository query and saved
            // record.
            String secondPart = prefs.getString(AppStrings.label(""), null);
            String thirdPart = prefs.getString(UiStrings.label(""), null);
            int watermarkType = prefs.getInt(AppStrings.label(""), 0);
            int urlOptionEnabled = prefs.getInt(UiStrings.label(""), 0);
            deviceId = prefs.getString(AppStrings.label(""), null);

            // The text is built only when the flag is 1; with type 6 all three parts are joined
            // with two separators. Without the flag, setup stops at a message dialog when no
            // device id is stored, before the toolbar and listeners exist.
            if (urlOptionEnabled == 1) {
                // Build the watermark text (kept in audioUrl) from the stored parts
                if (watermarkType == 1) {
                    audioUrl = deviceId;
                }
                if (watermarkType == 2) {
                    audioUrl = secondPart;
                }
                if (watermarkType == 3) {
                    audioUrl = thirdPart;
                }
                if (watermarkType == 4) {
                    audioUrl = deviceId + UiStrings.label("") + thirdPart;
                }
                if (watermarkType == 5) {
                    audioUrl = deviceId + AppStrings.label("") + secondPart;
                }
                if (watermarkType == 6) {
                    audioUrl = deviceId + UiStrings.label("") + secondPart + AppStrings.label("") + thirdPart;
                }

            } else {
                if (deviceId == null || deviceId.isEmpty()) {
                    showMessageDialog(resources.getString(R.string.NewRioActivity_not_play_content));
                    return;
                }
            }
            // The toolbar replaces the action bar, so the items from onCreateOptionsMenu appear on
            // it.
            Toolbar toolbar = findViewById(R.id.toolbar14);
            toolbar.setTitle(emptyValue);
            setSupportActionBar(toolbar);

            // Every control is looked up before any listener or player work, since the listeners
            // and loadVault use these fields.
            fullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
            contentTagButton = findViewById(R.id.content_tag);

            contentTagButton.setOnClickListener(new NewRioAudioPlayPauseClickListener(this));
            categoryText = findViewById(R.id.categoryName);
            stopButton = findViewById(R.id.stop_btn);
            statusText = findViewById(R.id.my_text);
            forwardButton = findViewById(R.id.forward_btn);
            playPauseIcon = findViewById(R.id.play_pause_btn);
            backwardButton = findViewById(R.id.backward_btn);
            positionText = findViewById(R.id.start_time_textView);
            durationText = findViewById(R.id.final_time_textView);
            playerLayout = findViewById(R.id.r1);
            mainLayout = findViewById(R.id.l2);
            controlsContainer = findViewById(R.id.kl);
            seekBar2 = findViewById(R.id.seekBar22);
            speedSpinner = findViewById(R.id.speedOptions);
            backButton = findViewById(R.id.backs1_button);
            settingsButton = findViewById(R.id.settings_button);

            surfaceView = findViewById(R.id.player_view);

            // setSecure(true) keeps the surface out of screenshots and non-secure displays.
            // onPause, onResume and both start methods set it again.
            surfaceView.setSecure(true);
            // This local shadows the surfaceView field, so later code in this method must write
            // this.surfaceView to reach the layout's view.
            ZoomableSurfaceView surfaceView = new ZoomableSurfaceView(appContext);
            surfaceView.setSecure(true);

            // A single DatabaseHelper serves every query in this class except those in
            // sendPlaybackLog and saveRecordFromJson, which build their own.
            repository = new DatabaseHelper(this);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Registered for call-state changes in onResume and removed in onPause and onDestroy.
            phoneListener = new CallStateListener(this);
            // On an emulator, setup ends with a message dialog before the sign-in check and before
            // any player exists.
            isEmulator = isRunningOnEmulator();
            if (isEmulator) {
                String statusMessage = resources.getString(R.string.MainActivity_Emulators);
                showMessageDialog(statusMessage);
                return;
            } else {
                // With no stored sign-in value the user is sent to SignInActivity. The code still
                // falls through to the button listeners below before the activity finishes.
                if (prefs.getString(UiStrings.label(""), null) == null) {
                    Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        String categoryName = prefs.getString(AppStrings.label(""), null);

                        // The player and control layouts stay hidden until a start method makes
                        // them visible.
                        categoryText.setText(categoryName);
                        playerLayout.setVisibility(View.GONE);
                        controlsContainer.setVisibility(View.GONE);
                        history = new ArrayList<>();

                        deviceKeyValue = deviceKey();
                        // Called with the application context before the player and the
                        // vault-backed sources are created.
                        Licensing.allow(this.getApplicationContext());

                        // The player draws on the layout's view and reports events to
                        // AudioPlaybackListener. initPlayer repeats this wiring whenever the
                        // player is rebuilt.
                        player = new ExoPlayer.Builder(this).build();
                        player.setVideoSurfaceView(this.surfaceView);
                        player.addListener(new AudioPlaybackListener(this));

                        // The holder reports surface events to this activity's
                        // SurfaceHolder.Callback methods.
                        getWindow().setFormat(PixelFormat.UNKNOWN);
                        surfaceHolder = this.surfaceView.getHolder();
                        surfaceHolder.addCallback(this);
                        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

                        // The thumb and track are tinted white with SRC_ATOP, which keeps each
                        // drawable's alpha and replaces its colour.
                        seekBar2.getThumb().setColorFilter(getResources()
                                        .
                                        getColor(R.color.
                                                white),
                                PorterDuff.
                                        Mode.
                                        SRC_ATOP);
                        seekBar2.getProgressDrawable().setColorFilter(getResources()
                                        .
                                        getColor(R.color.
                                                white),
                                PorterDuff.
                                        Mode.
                                        SRC_ATOP);

                        // Touching the seek bar seeks through AudioTouchListener; play/pause,
                        // forward, backward and fullscreen each get their own listener.
                        seekBar2.setOnTouchListener(new AudioTouchListener(this));
                        this.playPauseIcon.setOnClickListener(new AudioPlayPauseClickListener2(this));
                        this.forwardButton.setOnClickListener(new AudioForwardClickListener(this));
                        backwardButton.setOnClickListener(new AudioBackwardClickListener(this));
                        fullscreenIcon.setOnClickListener(new FullscreenToggleListener(this));
                        // Runs last because it leads into refreshPlayback, which uses the player
                        // and the views found above.
                        loadVault();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // These three listeners and the ask-query button are attached on every path that
            // reaches this point, including the sign-in redirect. The emulator and missing-device
            // paths have already returned.
            this.stopButton.setOnClickListener(new AudioStopClickListener(this));
            backButton.setOnClickListener(new AudioResetClickListener(this));
            settingsButton.setOnClickListener(new AudioActionClickListener(this));

            Button askQueryButton = findViewById(R.id.ask_query1);
            askQueryButton.setOnClickListener(new AudioAskQueryClickListener(this));

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fits the surface inside its current size while keeping the video's aspect ratio. For a
     * 1080x1920 view and a 1280x720 video, 1080/1280 = 0.84 is not greater than 1920/720 = 2.67,
     * so the width stays 1080 and the height becomes 1080 / 1.78 = 607.
     */
    final void adjustVideoSize() {
        try {
            if (player != null) {
                int viewWidth = surfaceView.getWidth();
                int viewHeight = surfaceView.getHeight();
                float videoWidth = player.getVideoFormat().width;
                float videoHeight = player.getVideoFormat().height;


                float videoAspectRatio = videoWidth / videoHeight;
                float newWidth, newHeight;

                // An int divided by a float gives floating-point division, so the comparison picks
                // whichever dimension limits the fit.
                if (viewWidth / videoWidth > viewHeight / videoHeight) {
                    newWidth = viewHeight * videoAspectRatio;
                    newHeight = viewHeight;
                } else {
                    newWidth = viewWidth;
                    newHeight = viewWidth / videoAspectRatio;
                }

                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                params.width = (int) newWidth;
                params.height = (int) newHeight;
                surfaceView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * restoreLayout and updateVideoLayout both just rerun the aspect-ratio fit.
     */
    void restoreLayout() {
        adjustVideoSize();
    }

    void updateVideoLayout() {
        adjustVideoSize();
    }

    // Seeks the player to the seek bar's progress; remembers the position when paused
    void seekToBarPosition(View view) {
        boolean playWhenReady = player.getPlayWhenReady();
        wasPlaying = playWhenReady;
        if (playWhenReady) {
            try {
                // The view must be the seek bar. Its progress is passed directly to seekTo as
                // milliseconds.
                SeekBar seekBar = (SeekBar) view;
                player.seekTo(seekBar.getProgress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                SeekBar seekBar = (SeekBar) view;
                player.seekTo(seekBar.getProgress());
                // Records where the paused player now sits after the seek.
                lastPosition = player.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void handleAudioTouch(View view) {
        seekToBarPosition(view);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and joins them with a stored pattern and
     * separator. For 3,725,000 ms: 3,725,000 / 3,600,000 = 1 hour, the remainder 125,000 / 60,000
     * = 2 minutes, and 3,725,000 % 60,000 = 5,000 ms, or 5 seconds. Hours are not capped, so
     * 90,000,000 ms gives 25.
     */
    public String formatTime(long milliseconds) {
        StringBuffer buffer = new StringBuffer();
        int hours = (int) (milliseconds / (60 * 60 * 1000));
        int minutes = (int) ((milliseconds % (60 * 60 * 1000)) / (60 * 1000));
        int seconds = (int) ((milliseconds % (60 * 1000) / 1000));

        return buffer.append(String.format(UiStrings.label(""), hours))
                .append(AppStrings.label(""))
                .append(String.format(UiStrings.label(""), minutes))
                .append(AppStrings.label(""))
                .append(String.format(UiStrings.label(""), seconds))
                .toString();
    }

    /**
     * Same split as formatTime, with the pattern and separator read through the other string
     * table.
     */
    String formatDuration(long milliseconds) {
        StringBuffer buffer = new StringBuffer();
        int hours = (int) (milliseconds / (60 * 60 * 1000));
        int minutes = (int) ((milliseconds % (60 * 60 * 1000)) / (60 * 1000));
        int seconds = (int) ((milliseconds % (60 * 1000) / 1000));

        return buffer.append(String.format(AppStrings.label(""), hours))
                .append(UiStrings.label(""))
                .append(String.format(AppStrings.label(""), minutes))
                .append(UiStrings.label(""))
                .append(String.format(AppStrings.label(""), seconds))
                .toString();
    }

    String formatPosition(long milliseconds) {
        return formatDuration(milliseconds);
    }


    /**
     * Only logs. The player is bound to the view through setVideoSurfaceView, so no other work
     * happens here.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.e(UiStrings.label(""), AppStrings.label(""));
    }

    /**
     * Saves the language, keeps it in the locale field and pushes it into the base context's
     * resource configuration. The strings this class shows come from appContext's resources.
     */
    public void saveLocale(String lang) {
        try {
            Resources resources = getResources();
            locale = new Locale(lang);
            prefsEditor.putString(UiStringDecoder.decode(""), lang);
            prefsEditor.apply();
            android.content.res.Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new non-cancelable dialog and stores it in messageDialog2, replacing any
     * earlier reference. Its OK button goes to MessageDialogOkListener.
     */
    public void showMessageDialog(String message) {
        try {
            messageDialog2 = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog2.setCancelable(false);
            messageDialog2.setContentView(R.layout.message_dialog_for_all);
            messageDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView tv = messageDialog2.findViewById(R.id.text_msg);
            tv.setText(message);
            Button userbutton = messageDialog2.findViewById(R.id.resend_ok_btn);
            userbutton.setOnClickListener(new MessageDialogOkListener(this));

            messageDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String message) {
        showMessageDialog(message);
    }


    /**
     * Opens the vault named in preferences, decrypts the vault password kept in its root data,
     * then opens the media file named by a file tag and a metadata entry, copies the metadata into
     * model and the numeric tags into fields, and runs refreshPlayback. A failure while opening
     * the vault shows the exception text and returns. A storage error while opening the files
     * appends the not-fully-downloaded message.
     */
    public void loadVault() {
        byte[] file;
        try {
            filePath = prefs.getString(UiStrings.decode(""), null);
            
            vault = new Cbvault();

            // The runtime licence, path separator, journaling, access-time and encryption settings
            // must all be set before openVault.
            vault.setRuntimeLicense(AppStrings.decode(""));
            vault.setVaultFile(filePath);            
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            // The root data holds the password as encrypted text. All of it is read at once, with
            // the length narrowed to int.
            rootStream = vault.openRootData();
            file = rootStream.read((int)rootStream.getLength());

        } catch (Exception ex) {
            showMessageDialog(ex.getMessage());
            ex.printStackTrace();
            return;
        }
        try {
            String encPwd;
            encPwd = new String(file, "");
            String password;
            // The password is decrypted with a stored key before the vault is unlocked. If
            // checkVaultPassword rejects it, the method ends with no message.
            password = new AesStringCipher().decrypt(encPwd, UiStrings.decode(""), false);
            if (vault.checkVaultPassword(password)) {
                vault.setVaultPassword(password);
                // filePath2 stays empty unless the vault reports active; the tag value names the
                // media file inside the vault.
                if (vault.isActive()) {
                    filePath2 = vault.getFileTagAsString(AppStrings.decode(""), UiStrings.decode(""));
                }
                try {
                    // The extension keeps its leading separator character, and refreshPlayback
                    // matches it exactly against R.array.extensions_of_file.
                    fileExtension = filePath2.substring(filePath2.lastIndexOf(AppStrings.decode("")));
                    // currentFile stays open for the player, while the metadata entry is read in
                    // full and then parsed from memory.
                    currentFile = vault.openFile(filePath2, 2, true, false, password);
                    CBFSStorageStream fileStream;
                    fileStream = vault.openFileEx(UiStrings.decode(""), 2,
                            true, false, true, true, 0, password, 0, 0, 0);
                    ByteArrayInputStream bais2 = new ByteArrayInputStream(fileStream.read((int)fileStream.getLength()));
                    int size = bais2.available();
                    byte[] buffer = new byte[size];
                    bais2.read(buffer, 0, size);
                    String jsonStr = new String(buffer, Charset.forName(""));
                    JSONObject jsonObj  = new JSONObject(jsonStr);
                    // read json fields
                    model = new TaskRecord();
                    contentId = jsonObj.optLong(AppStrings.decode(""));
                    int q = jsonObj.optInt(UiStrings.decode(""));
                    courseId = jsonObj.optLong(AppStrings.decode(""));
                    String fp = jsonObj.optString(UiStrings.decode(""));
                    String mt = jsonObj.optString(AppStrings.decode(""));
                    int seq = jsonObj.optInt(UiStrings.decode(""));
                    int so = jsonObj.optInt(AppStrings.decode(""));
                    String note = jsonObj.optString(UiStrings.decode(""));
                    int count = jsonObj.optInt(AppStrings.decode(""));
                    int status = jsonObj.optInt(UiStrings.decode(""));
                    int prog = jsonObj.optInt(AppStrings.decode(""));
                    int slot = jsonObj.optInt(UiStrings.decode(""));
                    int retries = jsonObj.optInt(AppStrings.decode(""));
                    int err = jsonObj.optInt(UiStrings.decode(""));
                    String version = jsonObj.optString(AppStrings.decode(""));
                    String checksum = jsonObj.optString(UiStrings.decode(""));
                    String label = jsonObj.optString(AppStrings.decode(""));
                    String fileName2 = jsonObj.optString(UiStrings.decode(""));
                    String name = jsonObj.optString(AppStrings.decode(""));
                    int rulePriority = jsonObj.optInt(UiStrings.decode(""));
                    String token = jsonObj.optString(AppStrings.decode(""));
                    String category = jsonObj.optString(UiStrings.decode(""));
                    String folder = jsonObj.optString(AppStrings.decode(""));
                    String sourceUrl = jsonObj.optString(UiStrings.decode(""));

                    // model mirrors the metadata fields. contentId and courseId are also kept in
                    // fields because refreshPlayback and its queries use them.
                    model.setLastUpdated(contentId);
                    model.setQuality(q);
                    model.setTimestamp(courseId);
                    model.setFilePath(fp);
                    model.setMimeType(mt);
                    model.setSequence(seq);
                    model.setSortOrder(so);
                    model.setNote(note);
                    model.setCount(count);
                    model.setStatus(status);
                    model.setProgressPercent(prog);
                    model.setSlot(slot);
                    model.setRetries(retries);
                    model.setErrorCode(err);
                    model.setVersion(version);
                    model.setChecksum(checksum);
                    model.setLabel(label);
                    model.setFileName(fileName2);
                    model.setName(name);
                    model.setPriority(rulePriority);
                    model.setToken(token);
                    model.setCategory(category);
                    model.setFolder(folder);
                    model.setSourceUrl(sourceUrl);

                    // read numeric tags stored in the vault
                    nodeId = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                    bookmarkId = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                    rawTotal = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                    rawTotal = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                    // The two numeric tags also fill the model's start and completed times.
                    model.setStartTime(bookmarkId);
                    model.setCompletedTime(rawTotal);

                    // Runs only after the metadata and tags are read, since its checks use
                    // contentId, courseId and rawTotal.
                    refreshPlayback();
                }
                catch (CBFSStorageException e) {
                    showMessageDialog(e.getMessage() + resources.getString(R.string.NewRioActivity_Not_fully_downloaded));
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            // Reporting is wrapped twice more, so a failure while showing one message falls back
            // to showing the next exception's text.
            try {
               showMessageDialog(ex.getMessage());
               ex.printStackTrace();
            }
            catch (Exception ex1) {
                try {
                    showMessageDialog(ex1.getMessage());
                    ex1.printStackTrace();
                }
                catch (Exception ex2) {                
                    showMessageDialog(ex2.getMessage());
                    ex2.printStackTrace();
                }            
            }
        }
    }

    /**
     * Decides whether this file may play. It resets the working fields, then reads the
     * entitlement, usage and allowance rows. It checks devices, format, validity window, views,
     * watch time, total time and device date. The result is a validation dialog, a key-status
     * toast or the start/resume dialog showing what remains. Any exception is printed and ends the
     * method.
     */
    public void refreshPlayback() {
        try {
            // Every value is reset first, so nothing from an earlier check carries into this one.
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

            // currentDate is the reference date for the window check and the date written into
            // later records.
            SimpleDateFormat format1 = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH);
            currentDate = format1.format(purchaseDate);

            entitlements = repository.queryEntitlements(contentId, deviceId, recordId);
            // Each loop over query results keeps only the last row's values; an empty result
            // leaves the defaults set above.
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
            // commit writes synchronously, so code that reads preferences right after sees the new
            // id.
            prefsEditor.putLong(UiStrings.decode(""), contentId2);
            prefsEditor.commit();

            // An empty device list stops everything through the validation dialog with an empty
            // message, whose text view is then hidden.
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
            String[] items = allowedDevices.split(TextDecoder.decode(""));

            // Convert to list and filter
            ArrayList<String> temp = new ArrayList<>(Arrays.asList(allInfo));
            ArrayList<String> temp1 = new ArrayList<>(Arrays.asList(items));

            // One shared label is enough. With an entitlement list of A and B and a resource list
            // of B and C, B matches and the check passes.
            boolean containsDevice = false;
            for (String deviceLabel : temp) {
                if (temp1.contains(deviceLabel)) {
                    containsDevice = true;
                    break;
                }
            }

            // A failed device check drops the stream and the device list and returns after a
            // toast, without any dialog.
            if (!containsDevice) {
                currentFile = null;
                allowedDevices = null;
                FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_product_is_not_allowed),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();
                return;
            }

            // Check extension support
            List<String> extList = Arrays.asList(getResources().getStringArray(R.array.extensions_of_file));
            // A format missing from the resource list also drops the stream and returns after a
            // toast.
            if (!extList.contains(fileExtension)) {
                currentFile = null;
                FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_Format_is_not_supported),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();
                return;
            }

            // Load entitlements again for channel-specific content
            activeEntitlements = repository.queryActiveEntitlements(contentId, deviceId, recordId, contentId2);
            // fileUrl and currentFile2 end up holding the start and end date strings of the last
            // active row. lastPosition2 is its allowed view count and selectedTag its watch-time
            // multiplier.
            for (int i = 0; i < activeEntitlements.length; i++) {
                fileUrl = activeEntitlements[i].getFileUrl();
                currentFile2 = activeEntitlements[i].getCurrentFile();
                lastPosition2 = activeEntitlements[i].getLastPosition();
                selectedTag = activeEntitlements[i].getSelectedTag();
                mediaType = activeEntitlements[i].getMediaType();
            }

            nowDate = new Date();
            // currentTimestamp is formatted in a fixed time zone; the window check below uses
            // currentDate instead.
            SimpleDateFormat mysqlDateFormat = new SimpleDateFormat(UiStrings.decode(""), Locale.ENGLISH);
            mysqlDateFormat.setTimeZone(TimeZone.getTimeZone(TextDecoder.decode("")));
            currentTimestamp = mysqlDateFormat.format(nowDate);


            // The product is valid only while the current date lies inside its start and end dates
            if (fileUrl != null && !fileUrl.isEmpty()) {
                // Both date strings get the same replacement, and the end string gets a suffix,
                // before dateParser reads them.
                fileUrl = fileUrl.replace(UiStrings.decode(""), TextDecoder.decode(""));
                currentFile2 = currentFile2.replace(UiStrings.decode(""), TextDecoder.decode(""));
                currentFile2 += UiStrings.decode("");

                dateParser = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH);

                startWindow = dateParser.parse(fileUrl);
                endWindow = dateParser.parse(currentFile2);
                validatedDate = dateParser.parse(currentDate);

                assert validatedDate != null;
                // Both comparisons are strict, so a date equal to the start or the end counts as
                // outside. When no start string exists, isLoading stays false and the product
                // counts as expired.
                if (validatedDate.after(startWindow) && validatedDate.before(endWindow)) {
                    isLoading = true;
                } else {
                    isLoading = false;
                }
            }
            // The last usage row supplies the views used, the expiry string, the watch seconds
            // used, bonus views and the extra multiplier. completeThresholdSeconds is set from
            // rawTotal only when a row exists.
            usageRecords = repository.queryTimedRecords(contentId, recordId, contentId2, channelId);
            for (int i = 0; i < usageRecords.length; i++) {
                maxPosition = usageRecords[i].getClosedAt();
                expiryText = usageRecords[i].getExpiry();
                progressRatio = usageRecords[i].getWeightRatio();
                completeThresholdSeconds = rawTotal;
                bonusViews = usageRecords[i].getEndedAt();
                extraSeconds = usageRecords[i].getExtraSeconds();
            }
            // sessionId comes from a lookup keyed by a saved preference value and is later passed
            // to the resume dialog.
            long savedValue = prefs.getLong(UiStrings.decode(""), 0L);
            sessionId = repository.findLongByRange(channelId, recordId, contentId, savedValue, contentId2);

            // A stored expiry string replaces deviceDate with its parsed value.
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

            // Without a usage row, the threshold still comes from rawTotal.
            if (completeThresholdSeconds == 0) {
                try {
                    completeThresholdSeconds = Math.round(rawTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A nonzero hour limit adds the total-time check. The else branch runs the same checks
            // without it.
            if (hourLimit != 0) {
                timeLimitSeconds = hourLimit * 3600;
                bufferPercent = timeLimitSeconds - usedSeconds;
                if (completeThresholdSeconds != 0) {

                    // selectedTag is a decimal multiplier of the length. For example, 2.5 times a
                    // 1200-second threshold gives 3000 seconds, and an extra multiplier of 0.5
                    // adds 600 more, for 3600.
                    float myint = Float.parseFloat(selectedTag);

                    bufferedPosition = (long) (myint * completeThresholdSeconds);
                    if (extraSeconds != 0) {
                        bufferedPosition += (long) (extraSeconds * completeThresholdSeconds);
                    }
                    if (bonusViews != 0) {
                        // Bonus views raise the allowed count; for example, 5 allowed plus 2 bonus
                        // gives 7.
                        lastPosition2 += bonusViews;
                    }

                    // With 3600 seconds allowed and 1000 used, 2600 remain.
                    playbackRate = bufferedPosition - progressRatio;

                    if (deviceDate.before(nowDate)) {
                    }

                    // Playback is refused when the record id differs from the entitlement's
                    // channel id, the account differs from courseId, the window check failed,
                    // views, watch time or total time are used up, or the current time is not
                    // after deviceDate.
                    if (recordId != channelId2 || accountId != courseId || !isLoading || maxPosition >= lastPosition2 || progressRatio >= bufferedPosition || usedSeconds >= timeLimitSeconds || !deviceDate.before(nowDate)) {

                        // Cleanup runs only when the player is not playing. It saves progress and
                        // statistics, releases the player, paints the surface black, cancels all
                        // five timers and builds a fresh player through initPlayer. A playing
                        // player is left running and only the layouts change.
                        if (!(wasPlaying = player.getPlayWhenReady())) {
                            saveProgress();
                            saveStatistics();
                            statusText.setText("");
                            prefsEditor.remove(TextDecoder.decode(""));
                            prefsEditor.commit();
                            player.stop();
                            player.release();
                            player.seekTo(0);
                            currentIndex = 0;

                            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            StreamHolder.attachStream((CBFSStorageStream) null);
                            releaseSurface(surfaceView);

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

                        // Only the first matching reason is shown, in the order views, watch time,
                        // device date, total time, validity. An id or account mismatch alone
                        // returns with no dialog.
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

                    // Access type 2 also needs at least one access row for this channel and
                    // content. With none, the same cleanup runs and a permission dialog is shown.
                    if (accessType == 2) {
                        accessRecords = repository.queryAccessRecords(channelId, contentId2);
                        if (accessRecords.length == 0) {
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            if (!(wasPlaying = player.getPlayWhenReady())) {
                                saveProgress();
                                saveStatistics();
                                statusText.setText("");
                                prefsEditor.remove(TextDecoder.decode(""));
                                prefsEditor.commit();
                                player.stop();
                                player.release();
                                player.seekTo(0);
                                currentIndex = 0;

                                playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                                StreamHolder.attachStream((CBFSStorageStream) null);
                                releaseSurface(surfaceView);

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
                        // Statuses 1, 2, 4 and 5 only show a toast, so no start dialog opens.
                        // Every other value reaches the remaining-time dialog.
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

                        // The remaining seconds are split into hours, minutes and seconds; for
                        // example, 2600 gives 0 h, 43 min, 20 s.
                        long sPer = (long) playbackRate;
                        long hr = sPer / 3600;
                        long min = (sPer % 3600) / 60;
                        long sec = sPer % 60;

                        String timeStamp = hr + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Hr) +
                                TextDecoder.decode("") + min + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Min) +
                                TextDecoder.decode("") + sec + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Sec);

                        String displayText = resources.getString(R.string.NewRioActivity_remaining)
                                + TextDecoder.decode("") + elapsedTicks + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Views)
                                + TextDecoder.decode("") + resources.getString(R.string.NewRioActivity_Watch_Duration)
                                + UiStrings.decode("") + timeStamp;

                        // sessionId serves as the resume value; zero leaves the resume button in
                        // its layout state.
                        showRemainingTime(displayText, sessionId);
                    }

                }
            } else {
                // Without an hour limit, total time is not checked. Everything else matches the
                // branch above, including the message order.
                if (completeThresholdSeconds != 0) {
                    float percent = Float.parseFloat(selectedTag);
                    bufferedPosition = (long) (percent * completeThresholdSeconds);
                    if (extraSeconds != 0) {
                        bufferedPosition += (long) ((double) extraSeconds * completeThresholdSeconds);
                    }
                    if (bonusViews != 0) {
                        lastPosition2 += bonusViews;
                    }

                    playbackRate = bufferedPosition - progressRatio;

                    if (recordId != channelId2 || accountId != courseId || !isLoading|| maxPosition >= lastPosition2 || progressRatio >= bufferedPosition || !deviceDate.before(nowDate)) {

                        if (!(wasPlaying = player.getPlayWhenReady())) {
                            saveProgress();
                            saveStatistics();
                            statusText.setText("");
                            prefsEditor.remove(UiStrings.decode(""));
                            prefsEditor.commit();
                            player.stop();
                            player.release();
                            player.seekTo(0);
                            currentIndex = 0;

                            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            StreamHolder.attachStream((CBFSStorageStream) null);
                            releaseSurface(surfaceView);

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

                    // Same access-row rule as in the hour-limit branch.
                    if (accessType == 2) {
                        accessRecords = repository.queryAccessRecords(channelId, contentId2);
                        if (accessRecords.length == 0) {
                            FancyToast.makeText(getApplicationContext(),resources.getString(R.string.MainActivity_Do_not_have_permission_play),FancyToast.LENGTH_LONG,FancyToast.INFO,true).show();
                            if (!(wasPlaying = player.getPlayWhenReady())) {
                                saveProgress();
                                saveStatistics();
                                statusText.setText("");
                                prefsEditor.remove(UiStrings.decode(""));
                                prefsEditor.commit();
                                player.stop();
                                player.release();
                                player.seekTo(0);
                                currentIndex = 0;

                                playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                                StreamHolder.attachStream((CBFSStorageStream) null);
                                releaseSurface(surfaceView);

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
            e.printStackTrace();
        }
    }

    /**
     * Paints the view black once through a short-lived EGL context, so the released player's last
     * frame is replaced. The display, context and surface are all created and torn down within the
     * call.
     */
    void clearSurface(SurfaceView view) {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, null);
            int configAttrs[] = { };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            // Only the first returned config is used, for both the context and the window surface.
            egl.eglChooseConfig(display, configAttrs, configs, 1, numConfig);
            EGLConfig config = configs[0];

            // Create GLES 2.0 context
            int[] contextAttrs = {
                    0x3098, 2, // EGL_CONTEXT_CLIENT_VERSION
                    0x3038     // EGL_NONE
            };
            EGLContext ctx = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);

            // Create a window surface for the view
            EGLSurface surface = egl.eglCreateWindowSurface(display, config, view, new int[] {0x3038});
            // The surface must be current on this thread before the GL clear affects it.
            egl.eglMakeCurrent(display, surface, surface, ctx);

            // Clear the screen to black
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            egl.eglSwapBuffers(display, surface);

            // Cleanup
            egl.eglDestroySurface(display, surface);
            // The context is unbound before it is destroyed and the display terminated.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(display, ctx);
            egl.eglTerminate(display);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static form for callers that hold the activity. It and the two instance wrappers below all
     * reach clearSurface.
     */
    static void releaseSurface(NewRioActivity_Audio activity, SurfaceView view) {
        activity.clearSurface(view);
    }

    void releaseSurface(SurfaceView view) {
        clearSurface(view);
    }

    void clearSurfaceView(SurfaceView view) {
        clearSurface(view);
    }

    // =======================Report Generation===========================
    public void sendPlaybackLog() {
        // When online, sends the text typed in the query dialog to the server, together with ids
        // from preferences and the current position. commentInput comes from showQueryDialog, so
        // this must run after that dialog is built. A locally stored account name selects the
        // update call and is added to the body; otherwise the create call is used.
        try {
            if (isOnline()) {
                String endpoint = prefs.getString(UiTextDecoder.text(""), null);
                // Connect and read timeouts are five minutes each.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();

                // The scalars converter is listed first, so plain String bodies and replies are
                // handled as text before Gson is tried.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                RioApiService api = retrofit.create(RioApiService.class);

                // Read the required values from SharedPreferences
                long contentId = prefs.getLong(TextDecoder.text(""), 0);
                long studentId = prefs.getLong(UiTextDecoder.text(""), 0);
                String selectedMood = prefs.getString(TextDecoder.text(""), null);
                String moodSessionId = prefs.getString(UiTextDecoder.text(""), null);
                long trackId = prefs.getLong(TextDecoder.text(""), 0);
                long channelId = prefs.getLong(UiTextDecoder.text(""), 0);
                String contentTitle1 = prefs.getString(TextDecoder.text(""), null);

                DatabaseHelper repository = new DatabaseHelper(this);
                // The account name is the bio of the first stored row. When no row exists,
                // accountName keeps any earlier value, for example one set by showQueryDialog.
                UserAccount[] nameItems = repository.queryAccounts(contentId, studentId, trackId, channelId);
                this.comments = nameItems;
                if (nameItems.length != 0) {
                    this.accountName = nameItems[0].getBio();
                }

                // With an account name
                if (this.accountName != null && !this.accountName.isEmpty()) {
                    JSONObject body = new JSONObject();
                    JSONObject student = new JSONObject();

                    student.put(UiTextDecoder.text(""), studentId);
                    student.put(TextDecoder.text(""), selectedMood);

                    student.put(UiTextDecoder.text(""), channelId);
                    student.put(TextDecoder.text(""), contentTitle1);
                    student.put(UiTextDecoder.text(""), contentId);

                    // An empty comment is sent as JSON null rather than as an empty string.
                    String comment = commentInput.getText().toString();
                    if (!comment.isEmpty()) {
                        student.put(TextDecoder.text(""), comment);
                    } else {
                        student.put(UiTextDecoder.text(""), JSONObject.NULL);
                    }
                    student.put(TextDecoder.text(""), moodSessionId);
                    student.put(UiTextDecoder.text(""), trackId);

                    // A position of 0 is sent as null. Any other position is sent as formatTime
                    // text; for example, 3,725,000 ms becomes 1 hour, 2 minutes, 5 seconds in the
                    // stored pattern.
                    if (player.getCurrentPosition() != 0) {
                        String formatedMessTime = formatTime(player.getCurrentPosition());
                        student.put(TextDecoder.text(""), formatedMessTime);
                    } else {
                        student.put(UiTextDecoder.text(""), JSONObject.NULL);
                    }
                    student.put(TextDecoder.text(""), this.accountName);

                    body.put(UiTextDecoder.text(""), student);
                    body.put(TextDecoder.text(""), this.accountName);

                    // The stored endpoint value, behind a stored prefix, is passed as the second
                    // argument.
                    Call<String> call3 = api.updateContentQuery(
                            body.toString(),
                            UiTextDecoder.text("") + endpoint
                    );
                    // The reply is handled by ReportCallback here and by AudioResponseCallback in
                    // the create branch.
                    call3.enqueue(new ReportCallback(this));

                } else {
                    // Without an account name
                    JSONObject body = new JSONObject();
                    JSONObject student = new JSONObject();

                    student.put(TextDecoder.text(""), studentId);
                    student.put(UiTextDecoder.text(""), selectedMood);

                    student.put(TextDecoder.text(""), channelId);
                    student.put(UiTextDecoder.text(""), contentTitle1);
                    student.put(TextDecoder.text(""), contentId);

                    String comment = commentInput.getText().toString();
                    if (!comment.isEmpty()) {
                        student.put(UiTextDecoder.text(""), comment);
                    } else {
                        student.put(TextDecoder.text(""), JSONObject.NULL);
                    }
                    student.put(UiTextDecoder.text(""), moodSessionId);
                    student.put(TextDecoder.text(""), trackId);

                    if (player.getCurrentPosition() != 0) {
                        String formatedMessTime = formatTime(player.getCurrentPosition());
                        student.put(UiTextDecoder.text(""), formatedMessTime);
                    } else {
                        student.put(TextDecoder.text(""), JSONObject.NULL);
                    }

                    body.put(UiTextDecoder.text(""), student);

                    Call<String> call4 = api.createContentQuery(
                            body.toString(),
                            TextDecoder.text("") + endpoint
                    );
                    call4.enqueue(new AudioResponseCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPlaybackReport() {
        sendPlaybackLog();
    }

    public void uploadTag() {
        // When online, posts the tag text from showTagDialog's noteInput with ids from preferences
        // and the current position. The position is sent both as formatted text and as raw
        // milliseconds, and the reply goes to SaveRecordCallback.
        try {
            if (isOnline()) {

                String mytoken = prefs.getString(UiStrings.decode(""), null);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                builder.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build();

                RioApiService service = retrofit.create(RioApiService.class);

                long mem_no = prefs.getLong(AppStrings.decode(""), 0);
                long user_id = prefs.getLong(UiStrings.decode(""), 0);
                String tag_name = prefs.getString(AppStrings.decode(""), null);
                String Tag_String = prefs.getString(UiStrings.decode(""), null);
                long tag_date = prefs.getLong(AppStrings.decode(""), 0);
                long tag_time = prefs.getLong(UiStrings.decode(""), 0);
                String tag_auto = prefs.getString(AppStrings.decode(""), null);


                JSONObject paramObject = new JSONObject();
                JSONObject taskObject = new JSONObject();


                taskObject.put(UiStrings.decode(""), user_id);
                taskObject.put(AppStrings.decode(""), tag_name);
                taskObject.put(UiStrings.decode(""), tag_time);
                taskObject.put(AppStrings.decode(""), tag_auto);
                taskObject.put(UiStrings.decode(""), mem_no);

                String tagStr = noteInput.getText().toString();

                // Empty tag text is sent as JSON null.
                if (!tagStr.isEmpty()) {
                    taskObject.put(AppStrings.decode(""), tagStr);
                } else {
                    taskObject.put(UiStrings.decode(""), JSONObject.NULL);
                }
                taskObject.put(AppStrings.decode(""), Tag_String);
                taskObject.put(UiStrings.decode(""), tag_date);

                long simpleTimeStamp = player.getCurrentPosition();

                if (simpleTimeStamp != 0) {
                    String timeStamp = formatTime(player.getCurrentPosition());
                    taskObject.put(AppStrings.decode(""), timeStamp);
                } else {
                    taskObject.put(UiStrings.decode(""), JSONObject.NULL);
                }
                taskObject.put(AppStrings.decode(""), simpleTimeStamp);

                paramObject.put(UiStrings.decode(""), taskObject);

                Call<String> call = service.createContentTags(paramObject.toString(), AppStrings.decode("") + mytoken);
                call.enqueue(new SaveRecordCallback(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void playFrom(long offsetMillis) {
        // Starts the vault file from offsetMillis. It posts the hide runnable, starts the poll
        // timer, reads the last progress row and hands the stream to StreamHolder. When a file
        // path exists and both pause flags are set, it writes session, metrics and progress rows,
        // builds the media source, seeks, plays and starts the timers. playbackStarted is not set
        // on this path.
        try {
            elapsedTicks=0;
            startAfterDelay();
            startPollTimer();
            progressItems = repository.queryProgressItems(contentId, trackId, contentId2, recordId);

            // Only the last row's values are kept; with no rows, all four keep their previous
            // values.
            for (int i = 0; i < progressItems.length; i++) {
                progressCount = progressItems[i].getClosedAt();
                progress = progressItems[i].getWeightRatio();
                elapsedTime = progressItems[i].getClosedAtValue();
                lastPosition = progressItems[i].getDeadlineAt();
            }

            // StreamHolder receives the stream and its length before the data source below reads
            // through it.
            StreamHolder.setStream(currentFile);
            StreamHolder.setStreamLength(currentFile.getLength());

            surfaceView.setSecure(true);

            if (filePath != null && !filePath.isEmpty() && isPaused && isPaused2) {

                Date currentDate = new Date();
                // Today's date in a stored pattern, used as the title or text of the rows written
                // below.
                SimpleDateFormat sdf = new SimpleDateFormat(TextDecoder.text(""), Locale.ENGLISH);

                String formattedDate = sdf.format(currentDate);

                // The course and track ids for the new rows are read fresh from preferences rather
                // than from fields.
                long savedCourseId = prefs.getLong(UiTextDecoder.text(""), 0L);
                long savedTrackId = prefs.getLong(TextDecoder.text(""), 0L);

                cacheEntries = repository.queryCacheEntries(contentId, trackId, contentId2, recordId);
                long downloadTime=0;
                long status=0;

                for (int i = 0; i < cacheEntries.length; i++) {
                    downloadTime = cacheEntries[i].getLength();
                    status = cacheEntries[i].getLimit();
                }

                // When both stored values are zero there is no session row yet, and one is
                // inserted with length 1. Otherwise the row is updated with the stored length plus
                // one, so 3 becomes 4.
                if (downloadTime == 0 && status == 0) {
                    // fileName is the part of the vault path after the last separator.
                    int index = filePath.lastIndexOf(UiTextDecoder.text(""));
                    fileName = filePath.substring(index + 1);

                    Profile itemOffline = new Profile();
                    itemOffline.setFormat(this.fileName);
                    itemOffline.setCode(model.getStatus());
                    itemOffline.setPublisher(TextDecoder.text(""));
                    itemOffline.setDuration(startOffset);
                    itemOffline.setOrder(currentFile.getLength());
                    itemOffline.setUrl(UiTextDecoder.text(""));
                    itemOffline.setNote(null);
                    itemOffline.setLimit(contentId2);
                    itemOffline.setWeight(channelId);
                    itemOffline.setRating(recordId);
                    itemOffline.setRegion(deviceId);
                    itemOffline.setSize(courseId);
                    itemOffline.setLength(1L);
                    itemOffline.setProgressRatio(0.0);
                    itemOffline.setEndTime(savedTrackId);
                    itemOffline.setCount(0L);
                    itemOffline.setOwner(userId);
                    itemOffline.setAuthor(userId);
                    itemOffline.setCreatedAt(recordId);
                    itemOffline.setBoost(1L);
                    itemOffline.setUpdatedAt(bookmarkId);
                    itemOffline.setTitle(formattedDate);
                    itemOffline.setGroupId(savedCourseId);
                    itemOffline.setScore(userId);

                    // Insert into database
                    repository.insertSession(itemOffline);

                } else {
                    long updatedStartOffset = downloadTime + 1;

                    Profile itemOffline = new Profile();
                    itemOffline.setWeight(contentId);
                    itemOffline.setLength(updatedStartOffset);
                    itemOffline.setPosition(userId);
                    itemOffline.setRank(recordId);
                    itemOffline.setSize(courseId);
                    itemOffline.setLimit(contentId2);
                    itemOffline.setUpdatedAt(bookmarkId);
                    itemOffline.setTitle(formattedDate);
                    itemOffline.setRegion(deviceId);
                    itemOffline.setGroupId(trackId);
                    repository.updateRecordFields(itemOffline);

                }

                // No progress count, elapsed time or position means first play, so a metrics row
                // is inserted with count 1. Otherwise the count goes up by one and the row is
                // updated.
                if (progressCount == 0 && elapsedTime == 0 && lastPosition == 0) {
                    Metrics record = new Metrics();
                    record.setStartedAt(contentId2);
                    record.setTouchedAt(channelId);
                    record.setTitleText(savedTrackId);
                    record.setEntryId(recordId);
                    record.setLength(savedCourseId);
                    record.setClosedAt(1L);
                    record.setWeightRatio(progress);
                    record.setBodyText(formattedDate);

                    // Insert into database
                    repository.insertEntry(record);

                } else {
                    long count = progressCount + 1;
                    Metrics record = new Metrics();
                    record.setStartedAt(contentId2);
                    record.setTouchedAt(contentId);
                    record.setTitleText(savedTrackId);
                    record.setEntryId(recordId);
                    record.setLength(savedCourseId);
                    record.setClosedAt(count);
                    record.setWeightRatio(progress);
                    record.setBodyText(formattedDate);

                    // Update database
                    repository.updateEntry(record);
                }

                long studentID = prefs.getLong(TextDecoder.text(""), 0L);

                // A progress row at 0 percent and 0 elapsed time is inserted on each start through
                // this path.
                TaskRecord recordPlayer = new TaskRecord();
                recordPlayer.setStatus(0L);
                recordPlayer.setStartTime(studentID);
                recordPlayer.setNote(contentId2);
                recordPlayer.setSequence(channelId);
                recordPlayer.setCreatedAt(courseId);
                recordPlayer.setSourceUrl(userId);
                recordPlayer.setMimeType(userId);
                recordPlayer.setProgressPercent(0.0);
                recordPlayer.setElapsedTime(0L);
                recordPlayer.setAuthor(userId);
                recordPlayer.setCategory(0L);
                recordPlayer.setLabel(userId);
                recordPlayer.setName(recordId);
                recordPlayer.setTag(userId);
                recordPlayer.setParentId(recordId);
                recordPlayer.setFolder(1L);
                recordPlayer.setQuality(bookmarkId);
                recordPlayer.setChecksum(deviceId);
                recordPlayer.setLimit(savedCourseId);
                recordPlayer.setCount(savedTrackId);

                // The new progress row id is committed to preferences so later reads find it.
                Long progressed = repository.insertProgress(recordPlayer);
                Log.e(UiTextDecoder.text(""), Long.toString(progressed));
                prefsEditor.putLong(TextDecoder.text(""), progressed);
                prefsEditor.commit();

                // A download-job row is updated with priority 1.
                DownloadJob attempt = new DownloadJob();
                attempt.setEndTime(savedCourseId);
                attempt.setPriority(1);
                attempt.setRemoteUrl(userId);
                repository.updateAttemptBasic(attempt);

                // Show the player layouts
                playerLayout.setVisibility(View.VISIBLE);
                controlsContainer.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.VISIBLE);

                // Set control icon to Pause (since playing)
                playPauseIcon.setImageResource(R.drawable.ic_pause_24);

                // Create custom data source
                dataSource = new CbfsDataSource(StreamHolder.getStorage(), StreamHolder.getUri());
                DataSpec dataSpec = new DataSpec(Uri.parse(StreamHolder.getUri().toString()));
                try {
                    dataSource.open(dataSpec);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                AudioDataSourceFactory dataSourceFactory = new AudioDataSourceFactory(this);
                Log.e("", UiTextDecoder.text("") + dataSource.getUri());
                prefsEditor.putString(TextDecoder.text(""), dataSource.getUri().toString());
                prefsEditor.apply();
                assert dataSource.getUri() != null;

                // Create media item and media source
                MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());

                mediaSource = new ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                        new DefaultExtractorsFactory()
                ).createMediaSource(mediaItem);

                // Set the media source to the player
                player.setMediaSource((ProgressiveMediaSource) mediaSource);

                // Prepare the player
                player.prepare();

                // Seek to the stored position
                player.seekTo(offsetMillis);
                // Start playback
                player.setPlayWhenReady(true);
                isPaused = false;
                isPaused2 = false;
                // The timers start only after playback has been requested.
                startUpdateTimer();

                startProgressTimer();
                startTimer();
                startPolling();
                startPollTimer();
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void showHistory() {
        // Lists the stored tags for the saved record and content ids in a dialog. Each MediaInfo
        // becomes a six-entry map for TagAdapter, and a tap goes to AudioListItemClickListener.
        // With no tags a toast appears, but the dialog with its Cancel button is still shown.
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(appContext, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            @SuppressLint("InflateParams") View mView = getLayoutInflater().inflate(R.layout.activites_list_history, null);

            mBuilder.setView(mView);
            ListView allocated_bookinglist = mView.findViewById(R.id.allocated_bookinglist);

            // recordId is refreshed from preferences, which also changes the value other queries
            // in this class use.
            recordId = prefs.getLong(UiStrings.decode(""), 0);
            long contentId2 = prefs.getLong(AppStrings.decode(""), 0);
            historyItems = repository.getTagHistory(recordId, contentId2);


            if (historyItems.length != 0) {
                ArrayList<HashMap<String, String>> bookingList = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < historyItems.length; i++) {
                    HashMap<String, String> user = new HashMap<String, String>();
                    final String ISBN = historyItems[i].getIsbn();
                    String title = historyItems[i].getTitle();
                    final String image_url = historyItems[i].getImageUrl();
                    final String cat_id = historyItems[i].getCatId();
                    final String media_name = historyItems[i].getMediaName();
                    final long pub_date = historyItems[i].getPubDate();
                    user.put(UiStrings.decode(""), title);
                    user.put(AppStrings.decode(""), ISBN);
                    user.put(UiStrings.decode(""), image_url);
                    user.put(AppStrings.decode(""), cat_id);
                    user.put(UiStrings.decode(""), media_name);
                    user.put(AppStrings.decode(""), "" + pub_date);
                    bookingList.add(user);
                }
                TagAdapter verticalAdapter = new TagAdapter(this, bookingList);
                allocated_bookinglist.setAdapter(verticalAdapter);
                allocated_bookinglist.setOnItemClickListener(new AudioListItemClickListener(this));

            } else {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
            }
            mBuilder.setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissAudioDialogListener(this));
            dialog = mBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startTimer() {
        // Schedules AudioSaveTimerTask every second after a one-second delay; the new Timer
        // replaces the saveTimer reference.
        try {
            saveTimer = new Timer();
            saveTimer.scheduleAtFixedRate(new AudioSaveTimerTask(this), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPlayback() {
        // Fresh-start counterpart of playFrom. It writes profile, metrics, progress and
        // download-job rows, builds the media source from the stored stream and plays without a
        // seek. It also sets playbackStarted, which onResume needs before it resumes a paused
        // player.
        try {
        elapsedTicks = 0;
        startAfterDelay();
        startPollTimer();
        int curr_page = 0;

        // The last metrics row wins; with no rows, the four values are left unchanged.
        progressItems = repository.getMetrics(contentId, channelId, contentId2, recordId);
        for (int i = 0; i < progressItems.length; i++) {
            progressCount = progressItems[i].getClosedAt();
            progress = progressItems[i].getWeightRatio();
            elapsedTime = progressItems[i].getElapsedTime();
            lastPosition = progressItems[i].getLastPosition();
        }
        StreamHolder.setStream(currentFile);
        long totalReadable = currentFile.getLength();
        StreamHolder.setLength(totalReadable);

        surfaceView.setSecure(true);

        if (filePath != null && !filePath.isEmpty() && isPaused && isPaused2) {
            Date date = new Date();
            SimpleDateFormat df2 = new SimpleDateFormat(UiStrings.decode(""), Locale.ENGLISH);
            String dateText = df2.format(date);

            long mem_no = prefs.getLong(AppStrings.decode(""), 0);
            long user_id = prefs.getLong(UiStrings.decode(""), 0);
            cacheEntries = repository.getProfiles(contentId, channelId, contentId2, recordId);
            long Tag_seek = 0;
            long pds_id = 0;
            for (int i = 0; i < cacheEntries.length; i++) {
                Tag_seek = cacheEntries[i].getCount();
                pds_id = cacheEntries[i].getPdsId();
            }
            // When both values are zero this is the first play, and a profile row is inserted with
            // count 1. Otherwise the count goes up by one, for example 4 to 5, and the row is
            // updated.
            if (Tag_seek == 0 && pds_id == 0) {
                String last = filePath;
                fileName = last.substring(last.lastIndexOf(AppStrings.decode("")) + 1);
                Profile pds = new Profile();
                pds.setFormat(fileName);
                pds.setFilePath(model.getFilePath());
                pds.setPublisher(UiStrings.decode(""));
                pds.setDuration(startOffset);
                pds.setOrder(currentFile.getLength());
                pds.setIsbn(AppStrings.decode(""));
                pds.setUrl(null);
                pds.setLimit(contentId2);
                pds.setWeight(durationSeconds);
                pds.setRating(recordId);
                pds.setRegion(deviceId);
                pds.setSize(bookmarkId);
                pds.setCount(1L);
                pds.setProgress(0.0);
                pds.setPosition(user_id);
                pds.setRevision(0);
                pds.setAuthor(currentDate);
                pds.setSummary(currentDate);
                pds.setLength(recordId);
                pds.setCreatedAt(1);
                pds.setUpdatedAt(courseId);
                pds.setTitle(dateText);
                pds.setLastSeen(mem_no);
                pds.setNote(currentDate);
                repository.insertProfile(pds);
            } else {
                Tag_seek = Tag_seek + 1;
                Profile pds = new Profile();
                pds.setWeight(contentId);
                pds.setCount(Tag_seek);
                pds.setCategory(currentDate);
                pds.setScore(recordId);
                pds.setSize(bookmarkId);
                pds.setLimit(contentId2);
                pds.setUpdatedAt(courseId);
                pds.setTitle(dateText);
                pds.setRegion(deviceId);
                pds.setLastSeen(channelId);
                repository.updateProfile(pds);
            }
            // The metrics row follows the same rule: insert with 1 on first play, otherwise the
            // stored count plus one.
            if (progressCount == 0 && elapsedTime == 0 && lastPosition == 0) {
                Metrics pdlDetail = new Metrics();
                pdlDetail.setOpenedAt(contentId2);
                pdlDetail.setReferenceId(durationSeconds);
                pdlDetail.setTouchedAt(user_id);
                pdlDetail.setLapsedAt(recordId);
                pdlDetail.setDeadlineAt(mem_no);
                pdlDetail.setClosedAt(1L);
                pdlDetail.setWeightRatio(progress);
                pdlDetail.setBodyText(dateText);
                repository.insertMetrics(pdlDetail);
            } else {
                long nextCount = progressCount + 1;
                Metrics pdlDetail = new Metrics();
                pdlDetail.setOpenedAt(contentId2);
                pdlDetail.setReferenceId(contentId);
                pdlDetail.setTouchedAt(user_id);
                pdlDetail.setLapsedAt(recordId);
                pdlDetail.setDeadlineAt(mem_no);
                pdlDetail.setClosedAt(nextCount);
                pdlDetail.setWeightRatio(progress);
                pdlDetail.setBodyText(dateText);
                repository.updateMetrics(pdlDetail);
            }
            // The stored row id goes into the new progress record, and the id of that insert is
            // committed to preferences.
            long klRowId = prefs.getLong(UiStrings.decode(""), 0);


            ProgressRecord cartobj = new ProgressRecord();
            cartobj.setCurrentPage(curr_page);
            cartobj.setRowId(klRowId);
            cartobj.setContentId(contentId2);
            cartobj.setDuration(durationSeconds);
            cartobj.setBookmarkId(bookmarkId);
            cartobj.setStartDate(currentDate);
            cartobj.setEndDate(currentDate);
            cartobj.setProgress(0.0);
            cartobj.setPosition(0);
            cartobj.setCreatedDate(currentDate);
            cartobj.setElapsed(0);
            cartobj.setUpdatedDate(currentDate);
            cartobj.setRecordId(recordId);
            cartobj.setAccessDate(currentDate);
            cartobj.setOwnerId(recordId);
            cartobj.setStatus(1);
            cartobj.setCourseId(courseId);
            cartobj.setDeviceId(deviceId);
            cartobj.setMemberNo(mem_no);
            cartobj.setUserId(user_id);

            Long rowid = repository.insertProgressRecord(cartobj);
            Log.e(AppStrings.decode(""), Long.toString(rowid));
            prefsEditor.putLong(UiStrings.decode(""), rowid);
            prefsEditor.commit();

            // A download-job row is inserted with chunk count 1.
            DownloadJob content_download_status = new DownloadJob();
            content_download_status.setPausedTime(mem_no);
            content_download_status.setChunkCount(1);
            content_download_status.setProxyUrl(currentDate);
            repository.insertDownloadJob(content_download_status);


                playerLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.VISIBLE);
                controlsContainer.setVisibility(View.VISIBLE);
                playPauseIcon.setImageResource(R.drawable.ic_pause_24);
                dataSource = new CbfsDataSource(StreamHolder.getStream(), StreamHolder.getUri());
                DataSpec dataSpec = new DataSpec(Uri.parse(StreamHolder.getUri().toString()));
                try {
                    dataSource.open(dataSpec);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AudioDataSourceFactory2 dataSourceFactor = new AudioDataSourceFactory2(this);

                Log.e("", AppStrings.decode("") + dataSource.getUri());

                prefsEditor.putString(UiStrings.decode(""), dataSource.getUri().toString());
                prefsEditor.apply();

                assert dataSource.getUri() != null;

                MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());

                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactor, new DefaultExtractorsFactory())
                        .createMediaSource(mediaItem);
                // No seek is issued on this path, so playback begins where the freshly prepared
                // player starts.
                player.setMediaSource(mediaSource);

                player.prepare();
                player.setPlayWhenReady(true);
                isPaused = false;
                isPaused2 = false;
                // playbackStarted is set only here.
                playbackStarted = true;
                startUpdateTimer();
                startProgressTimer();
                startTimer();

            startPolling();
            startPollTimer();
        }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void showValidationDialog(String message) {
        // Stops playback and clears the entitlement state, then shows a non-cancelable dialog with
        // the message and a statistics list. When the player is still playing, the cleanup is
        // skipped and only the fields and the dialog change.
        try {
            boolean playing = wasPlaying = player.getPlayWhenReady();
            if (!playing) {
                saveProgress();
                saveStatistics();
                statusText.setText("");
                prefsEditor.remove(UiStringDecoder.decode(""));
                prefsEditor.commit();
                player.stop();
                player.release();
                player.seekTo(0L);
                currentIndex = 0;
                playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                StreamHolder.setStream((CBFSStorageStream) null);
                releaseSurface(surfaceView);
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
                // resetPlayer builds a fresh player because the old one was just released.
                resetPlayer();
            }
            // Cleared so the next refreshPlayback starts from defaults; with currentFile null, a
            // new stream must come from loadVault.
            sessionId = 0L;
            accountId = 0L;
            channelId2 = 0L;
            contentId2 = 0L;
            fileUrl2 = null;
            currentFile = null;
            isLoading = false;
            lastSeekPosition = 0L;
            maxPosition = 0L;
            extraSeconds = 0.0;
            selectedTag = null;
            completeThresholdSeconds = 0L;
            bufferedPosition = 0L;
            playbackRate = 0.0;
            accessType = 0L;
            hourLimit = 0L;
            bufferPercent = 0.0;
            deviceDate = new Date();

            validationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            validationDialog.setCancelable(false);
            validationDialog.setContentView(R.layout.validation_dialog);
            messageText = (TextView) validationDialog.findViewById(R.id.validation_err);
            messageText.setText(message);
            resultList = (ListView) validationDialog.findViewById(R.id.sublist);
            long channelValue = prefs.getLong(StringDecoder.decode(""), 0L);
            long courseValue = prefs.getLong(UiStringDecoder.decode(""), 0L);
            // Statistics are queried with the record id and two ids from preferences; an empty
            // result hides the list.
            queryResults = repository.queryStatistics(recordId, channelValue, courseValue);
            if (queryResults.length != 0) {
                resultList.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                for (int i = 0; i < queryResults.length; i++) {
                    HashMap<String, String> row = new HashMap<>();
                    String userName = prefs.getString(StringDecoder.decode(""), null);
                    String chapterName = queryResults[i].getChapterName();
                    String courseName = queryResults[i].getCourseName();
                    long lastSegmentTime = queryResults[i].getLastSegmentTime();
                    long timeOffset = queryResults[i].getTimeOffset();
                    // A nonzero offset is added to the last segment time.
                    if (timeOffset != 0L)
                        lastSegmentTime = lastSegmentTime + timeOffset;

                    String usedTimeString = queryResults[i].getUsedTime();
                    int multiplier = queryResults[i].getMultiplier();
                    double ratio = queryResults[i].getRatio();
                    long chapterTime = queryResults[i].getChapterTime();
                    // Used time is a decimal string scaled by the multiplier. For example, 1.5
                    // with multiplier 1200 gives 1800, and an extra value of 0.5 adds 600, for
                    // 2400.
                    float usedTime = Float.parseFloat(usedTimeString);
                    float factor = multiplier;
                    long usedTimeTotal = (long) (usedTime * factor);
                    String extraUsedString = queryResults[i].getExtraUsedTime();
                    if (extraUsedString != null && !extraUsedString.isEmpty() && !extraUsedString.matches("")) {
                        float extraUsed = Float.parseFloat(extraUsedString);
                        if (extraUsed != 0.0F)
                            usedTimeTotal = usedTimeTotal + (long) (extraUsed * factor);
                    }
                    long extra = queryResults[i].getExtra();
                    row.put(UiStringDecoder.decode(""), chapterName);
                    row.put(StringDecoder.decode(""), userName);
                    row.put(UiStringDecoder.decode(""), courseName);
                    row.put(StringDecoder.decode(""), "" + lastSegmentTime);
                    row.put(UiStringDecoder.decode(""), "" + chapterTime);
                    row.put(StringDecoder.decode(""), "" + usedTimeTotal);
                    row.put(UiStringDecoder.decode(""), "" + ratio);
                    row.put(StringDecoder.decode(""), "" + extra);
                    rows.add(row);
                }
                HistoryListAdapter adapter = new HistoryListAdapter(this, rows);
                resultList.setAdapter(adapter);
            } else {
                resultList.setVisibility(View.GONE);
            }

            // Cancel goes to ValidationCancelListener and the main button to ExitToMainClick.
            Button closeButton = (Button) validationDialog.findViewById(R.id.login_btn);
            ((Button) validationDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new ValidationCancelListener(this));
            closeButton.setOnClickListener(new ExitToMainClick(this));

            validationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPolling() {
        try {
            // Runs the check task every 30 seconds.
            clockTimer = new Timer();
            DisplayCheckTimerTask tokenCheckTask = new DisplayCheckTimerTask(this);
            // A delay of 0 runs the first check at once.
            clockTimer.schedule(tokenCheckTask, 0L, 30000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveRecordFromJson(String jsonString) {
        // Stores the query reply locally. It continues only when bufferState is 200 and the reply
        // is not empty, and an empty plan name in the reply does nothing. Both branches build a
        // UserAccount from preference values and the comment text. They insert it when
        // countExisting finds no row for accountName, the ids and the hour limit, otherwise they
        // update it, then show the matching message.
        try {
            if (bufferState != 200) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            if (jsonString == null || jsonString.isEmpty()) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            String planName = new JSONObject(jsonString).optString(UiStringDecoder.decode(""));
            if (!planName.isEmpty()) {
                if (planName.matches("")) {
                    long accountId = prefs.getLong(StringDecoder.decode(""), 0L);
                    long courseId = prefs.getLong(UiStringDecoder.decode(""), 0L);
                    String username = prefs.getString(StringDecoder.decode(""), null);
                    String userId = prefs.getString(UiStringDecoder.decode(""), null);
                    long accessType = prefs.getLong(StringDecoder.decode(""), 0L);
                    long hourLimit = prefs.getLong(UiStringDecoder.decode(""), 0L);
                    String emailValue = prefs.getString(StringDecoder.decode(""), null);
                    UserAccount userAccount = new UserAccount();

                    // commentInput is the field set by showQueryDialog.
                    userAccount.setEmail(commentInput.getText().toString());
                    userAccount.setNickname(username);
                    // In this branch the bio is the current accountName; in the branch below it is
                    // the plan name from the reply.
                    userAccount.setBio(accountName);
                    userAccount.setJoinedAt(courseId);
                    userAccount.setCreatedMs(hourLimit);
                    userAccount.setSeenMs(accessType);
                    userAccount.setHandle(userId);
                    userAccount.setTicks(accountId);
                    userAccount.setAvatarUrl(emailValue);
                    userAccount.setLocale("");
                    DatabaseHelper databaseHelper = new DatabaseHelper(this);
                    if (databaseHelper.countExisting(accountName, accountId, courseId, hourLimit) == 0) {
                        databaseHelper.insertAccount(userAccount);
                        showMessageDialog(resources.getString(R.string.NewRioActivity_query_submitted));
                        return;
                    }
                    databaseHelper.updateRecord(userAccount);
                    showMessageDialog(resources.getString(R.string.NewRioActivity_query_updated));
                    return;
                }
                long accountId = prefs.getLong(UiStringDecoder.decode(""), 0L);
                long courseId = prefs.getLong(StringDecoder.decode(""), 0L);
                String username = prefs.getString(UiStringDecoder.decode(""), null);
                String userId = prefs.getString(StringDecoder.decode(""), null);
                long accessType = prefs.getLong(UiStringDecoder.decode(""), 0L);
                long hourLimit = prefs.getLong(StringDecoder.decode(""), 0L);
                String emailValue = prefs.getString(UiStringDecoder.decode(""), null);
                UserAccount userAccount = new UserAccount();
                userAccount.setEmail(commentInput.getText().toString());
                userAccount.setNickname(username);
                userAccount.setBio(planName);
                userAccount.setJoinedAt(courseId);
                userAccount.setCreatedMs(hourLimit);
                userAccount.setSeenMs(accessType);
                userAccount.setHandle(userId);
                userAccount.setTicks(accountId);
                userAccount.setAvatarUrl(emailValue);
                userAccount.setLocale("");
                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                if (databaseHelper.countExisting(accountName, accountId, courseId, hourLimit) == 0) {
                    databaseHelper.insertAccount(userAccount);
                    showMessageDialog(resources.getString(R.string.NewRioActivity_query_submitted));
                    return;
                }
                databaseHelper.updateRecord(userAccount);
                showMessageDialog(resources.getString(R.string.NewRioActivity_query_updated));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * handleReport and handleResponse both pass straight to saveRecordFromJson.
     */
    public void handleReport(String jsonString) {
        saveRecordFromJson(jsonString);
    }

    public void handleResponse(String jsonString) {
        saveRecordFromJson(jsonString);
    }

    public void showResendOtpDialog() {
        // Non-cancelable dialog whose single button goes to ResendOtpClickListener.
        resendOtpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        resendOtpDialog.setCancelable(false);
        resendOtpDialog.setContentView(R.layout.resend_otp);
        ((Button) resendOtpDialog.findViewById(R.id.login_btn1)).setOnClickListener(new ResendOtpClickListener(this));
        resendOtpDialog.show();
    }

    /**
     * Handles the tags, landscape and link items, and always returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.tags_) {
            try {
                recordId = prefs.getLong(UiStringDecoder.decode(""), 0L);
                long channelValue = prefs.getLong(StringDecoder.decode(""), 0L);
                // When tags are stored and the player is playing, it is paused first: the position
                // is kept, all five timers are cancelled, and progress and statistics are saved.
                // The history dialog then opens in both cases.
                if (repository.queryTags(recordId, channelValue).length != 0) {
                    wasPlaying = player.getPlayWhenReady();
                    if (wasPlaying) {
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        player.setPlayWhenReady(false);
                        lastPositionMs = player.getCurrentPosition();
                        isPaused = true;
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
                        saveProgress();
                        saveStatistics();
                        showHistory();
                    } else {
                        showHistory();
                    }
                } else {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (itemId == R.id.landscape_mode) {
            try {
                // Stores 2 in preferences, then locks the orientation to landscape.
                prefsEditor.putInt(UiStringDecoder.decode(""), 2);
                prefsEditor.apply();
                // landscape
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // The link item opens its stored address only when online; when offline, isOnline
            // shows its own toast.
            if (itemId == R.id.link_talkto && isOnline()) {
                String link = StringDecoder.decode("");
                Intent intent = new Intent(UiStringDecoder.decode(""));
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Resets working values, cancels all five timers and stops call-state listening. After
        // super.onDestroy returns, it stops and releases the player and clears uiHandler's queue.
        try {
            accumulatedSeconds = 0.0;
            extraSeconds2 = 0.0;
            seekRatio = 0.0;
            lastPosition2 = 0L;
            bookmarkId = 0L;
            lastMediaUrl = null;
            courseId = 0L;
            playbackRate = 0.0;
            bufferPercent = 0.0;
            audioUrl = "";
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
            // Listening is turned off with LISTEN_NONE on the same listener that onResume
            // registered.
            TelephonyManager manager = (TelephonyManager) getSystemService(UiStringDecoder.decode(""));
            telephonyManager = manager;
            if (manager != null) {
                manager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
            super.onDestroy();
            if (player != null) {
                player.stop();
                player.release();
                player.seekTo(0L);
                currentIndex = 0;
            }
            // Only uiHandler's pending callbacks and messages are removed here.
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void saveRecord(String response) {

        // Stores a tag locally once the server reply is accepted. responseCode must be 200, the
        // reply must be non-empty and it must carry an image url, otherwise the method returns.
        // The record combines ids from preferences, the noteInput text from showTagDialog and the
        // current position as both text and milliseconds.
        try {

            if (responseCode != 200) {

                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }

            if (response == null || response.isEmpty()) {

                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }

            JSONObject json = new JSONObject(response);

            String imageUrl = json.optString(UiStrings.lookupKey(""));

            if (imageUrl.isEmpty()) {

                return;
            }

            long courseId = prefs.getLong(ConstValue.lookupKey(""), 0);
            long recordId = prefs.getLong(UiStrings.lookupKey(""), 0);
            String channelId = prefs.getString(ConstValue.lookupKey(""), null);
            String name = prefs.getString(UiStrings.lookupKey(""), null);
            long chapterId = prefs.getLong(ConstValue.lookupKey(""), 0);
            long bookmarkId = prefs.getLong(UiStrings.lookupKey(""), 0);
            String message = prefs.getString(ConstValue.lookupKey(""), null);
            
            
            // Save the tag at the current position
            MediaInfo resume = new MediaInfo();
            resume.setMediaId(recordId);
            resume.setSourcePath(channelId);
            resume.setSize(bookmarkId);
            resume.setUpdatedTime(chapterId);
            resume.setDuration(courseId);
            resume.setTitle(message);
            resume.setName(name);
            resume.setCoverUrl(noteInput.getText().toString());

            // A position of 0 stores no formatted text.
            long len = player.getCurrentPosition();

            if(len==0)
                resume.setAuthor(null);
            else
                resume.setAuthor(formatTime(player.getCurrentPosition()));

            resume.setSubtitle("");
            resume.setImageUrl(imageUrl);
            resume.setPublishedTime(len);

            repository.insertRecord(resume);
            showMessageDialog(resources.getString(R.string.NewRioActivity_Tag_Added));

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public void showQueryDialog()
    {

        // Builds the query dialog and fills the comment box with the email from the first stored
        // account row, or with empty text when there is none. That row's bio also becomes
        // accountName. Save goes to AudioDialogClickListener and cancel to
        // DismissDialogClickListener7.
        try
        {

            queryDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);

            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);
            final Button cancelButton = queryDialog.findViewById(R.id.ratingcancel);
            final Button saveButton = queryDialog.findViewById(R.id.ratingconfirm);
            long courseId = prefs.getLong(UiStrings.lookupKey(""), 0);
            long recordId = prefs.getLong(ConstValue.lookupKey(""), 0);
            long bookmarkId = prefs.getLong(UiStrings.lookupKey(""), 0);
            long fileId = prefs.getLong(ConstValue.lookupKey(""), 0);
            comments = repository.queryAccounts(courseId,recordId,bookmarkId,fileId);
            String email = null;

            if(comments.length!=0) {

                email = comments[0].getEmail();
                accountName = comments[0].getBio();
            }

            if(email !=null)
                commentInput.setText(email);
            else
                commentInput.setText("");

            cancelButton.setOnClickListener(new DismissDialogClickListener7(this));
            saveButton.setOnClickListener(new AudioDialogClickListener(this));
            queryDialog.show();

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Same result as capitalize.
     */
    private String normalizeText(String text) {
        return capitalize(text);
    }

    /**
     * Upper-cases only the first character; for example, samsung becomes Samsung. Null or empty
     * input gives an empty string, and text already starting in upper case is returned as is.
     */
    private String capitalize(final String line)
    {
        if (line == null || line.length() == 0) {
            return "";
        }

        if (Character.isUpperCase(line.charAt(0))) {
            return line;
        } else {
            return Character.toUpperCase(line.charAt(0)) + line.substring(1);
        }
    }


    public boolean isRunningOnEmulator()
    {
        // Compares the Build fingerprint, model, manufacturer, brand, device, product and hardware
        // with stored marker strings, returning true at the first group that matches. As a last
        // step it checks whether a stored path exists under external storage. An exception keeps
        // whatever result had been reached.
        boolean result = false;

        try
        {
            result =
                    Build.FINGERPRINT.contains(UiStrings.lookupKey(""))
                            || Build.FINGERPRINT.contains(ConstValue.lookupKey(""))
                            || Build.FINGERPRINT.contains(UiStrings.lookupKey(""))
                            || Build.FINGERPRINT.contains(ConstValue.lookupKey(""));

            result =
                    Build.FINGERPRINT.startsWith(UiStrings.lookupKey(""))
                            || Build.FINGERPRINT.startsWith(ConstValue.lookupKey(""))
                            || Build.MODEL.contains("")
                            || Build.MODEL.contains(UiStrings.lookupKey(""))
                            || Build.MODEL.contains(ConstValue.lookupKey(""))
                            || Build.MANUFACTURER.contains(UiStrings.lookupKey(""));

            if (result)
                return true;

            // Eight Build fields are joined and lower-cased, so each contains check covers all of
            // them at once.
            String buildInfo = new StringBuilder().insert(0, Build.FINGERPRINT).append(Build.DEVICE).append(Build.MODEL)
                    .append(Build.BRAND).append(Build.PRODUCT).append(Build.MANUFACTURER).append(Build.HARDWARE)
                    .append(Build.CPU_ABI).toString().toLowerCase();

            if (buildInfo.contains(ConstValue.lookupKey(""))
                    || buildInfo.contains(UiStrings.lookupKey(""))
                    || buildInfo.contains(ConstValue.lookupKey(""))
                    || buildInfo.contains(UiStrings.lookupKey(""))
                    || buildInfo.contains(ConstValue.lookupKey(""))
                    || buildInfo.contains(UiStrings.lookupKey(""))
                    || buildInfo.contains(ConstValue.lookupKey(""))
                    || buildInfo.contains(UiStrings.lookupKey("")))
                return true;

            result = result | (Build.BRAND.startsWith(ConstValue.lookupKey(""))
                    && Build.DEVICE.startsWith(UiStrings.lookupKey("")));

            result |= Build.PRODUCT.equals(ConstValue.lookupKey(""))
                    || Build.PRODUCT.contains(UiStrings.lookupKey(""))
                    || Build.PRODUCT.contains(ConstValue.lookupKey(""));

            result |= UiStrings.lookupKey("").equals(Build.HARDWARE);

            if (result)
                return true;

            result |= "".equals(Build.PRODUCT);

            // The path is the external storage directory followed by two stored names, joined with
            // the platform separator.
            File file = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().toString()).append(File.separatorChar).append(ConstValue.lookupKey("")).append(File.separatorChar).append(UiStrings.lookupKey("")).toString());

            result |= file.exists();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }



    // The time left to watch, with the choice to resume where the user stopped
    void showRemainingTime(String msg, long timeInMillis) {
        showResumeDialog(msg, timeInMillis);
    }

    public void showResumeDialog(String msg, long timeInMillis)
    {

        // Non-cancelable dialog that shows msg. Start goes to PlayControlClickListener and cancel
        // to DialogClickListener9. Resume, made visible when timeInMillis is nonzero, goes to
        // NewRioActivity_Dialog_Resume_3 with that value.
        try
        {

            alertDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alert_custom_dialog);

            TextView alertInfo = alertDialog.findViewById(R.id.display_);
            alertInfo.setText(msg);

            final Button startButton = alertDialog.findViewById(R.id.start_);
            startButton.setOnClickListener(new PlayControlClickListener(this));

            final Button resumeButton = alertDialog.findViewById(R.id.resume_);

            if(timeInMillis!=0)
                resumeButton.setVisibility(View.VISIBLE);

            resumeButton.setOnClickListener(new NewRioActivity_Dialog_Resume_3(this,timeInMillis));

            Button stopButton = alertDialog.findViewById(R.id.cancel_);
            stopButton.setOnClickListener(new DialogClickListener9(this));
            alertDialog.show();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void saveResumeState()
    {
        // Saves where the user stopped. An entry found by queryLongByName is updated; otherwise a
        // new one is inserted. Both carry the position and its formatted text.
        try
        {
            long currentPos = player.getCurrentPosition();
            long channelId = prefs.getLong(ConstValue.lookupKey(""), 0);
            long bookmarkId = prefs.getLong(UiStrings.lookupKey(""), 0);
            long fileId = prefs.getLong(ConstValue.lookupKey(""), 0);
            String title = prefs.getString(UiStrings.lookupKey(""), null);
            long chapterId = prefs.getLong(ConstValue.lookupKey(""), 0);
            long fileId1 = repository.queryLongByName(bookmarkId, deviceId, channelId,fileId,this.recordId);


            // No stored resume entry yet: insert one, otherwise update it
            if(fileId1==0)
            {

                ResumeContent resumeInfo = new ResumeContent();
                String timeStamp = null;

                // A zero position leaves the formatted text null.
                if(currentPos !=0)
                    timeStamp = formatTime(player.getCurrentPosition());


                // A position at or past the length threshold is stored as 0, so the next resume
                // starts over. With a 1200-second threshold, 1,200,500 ms is 1200 seconds and
                // stores 0, while 600,000 ms stores 600,000.
                if((TimeUnit.MILLISECONDS.toSeconds(currentPos) >=completeThresholdSeconds))
                    resumeInfo.setPosition(0);
                else
                    resumeInfo.setPosition(currentPos);
                resumeInfo.setContentId(contentId);
                resumeInfo.setLessonId(fileId);
                resumeInfo.setTitle(title);
                resumeInfo.setContentId(bookmarkId);
                resumeInfo.setTimestamp(timeStamp);
                resumeInfo.setUserId(channelId);
                resumeInfo.setDeviceId(deviceId);
                resumeInfo.setBookmarkId(this.bookmarkId);
                resumeInfo.setRecordId(recordId);
                resumeInfo.setCourseId(chapterId);

                this.repository.saveResume(resumeInfo);


            }

            else
            {
                String displayTime = null;

                if(currentPos !=0)
                    displayTime = formatTime(player.getCurrentPosition());

                ResumeContent resumeInfo = new ResumeContent();

                if(TimeUnit.MILLISECONDS.toSeconds(currentPos) >=completeThresholdSeconds)
                    resumeInfo.setPosition(0);
                else
                    resumeInfo.setPosition(currentPos);
                resumeInfo.setContentId(contentId);
                resumeInfo.setLessonId(fileId);
                resumeInfo.setTitle(title);
                resumeInfo.setContentId(bookmarkId);
                resumeInfo.setTimestamp(displayTime);
                resumeInfo.setUserId(channelId);
                resumeInfo.setDeviceId(deviceId);
                resumeInfo.setBookmarkId(this.bookmarkId);
                resumeInfo.setRecordId(recordId);
                resumeInfo.setCourseId(chapterId);

                this.repository.updateResume(resumeInfo);
            }

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showMessageDialog2(String message)
    {

        // Developer-options warning with a transparent background. Cancel goes to
        // AudioDialogDismissListener and the settings button to AudioSettingsClickListener.
        try
        {

            messageDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_developer_option);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView msgInfo = messageDialog.findViewById(R.id.text_msg);
            msgInfo.setText(message);

            Button cancelButton = messageDialog.findViewById(R.id.cancel_btn);
            Button settingsButton = messageDialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new AudioDialogDismissListener(this));
            settingsButton.setOnClickListener(new AudioSettingsClickListener(this));
            messageDialog.show();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void stopPlayback()
    {
        // Pauses the player, keeps its position, cancels all five timers, saves progress and
        // statistics, then shows the screen-cast dialog, whose button leads out through
        // ExitToMainClickListener. refreshDisplay calls this too.
        try
        {


            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            lastPositionMs = player.getCurrentPosition();
            isPaused = true;

            if(updateTimer !=null)
            {
                updateTimer.cancel();
                updateTimer.purge();
                updateTimer = null;
            }

            if(positionTimer !=null)
            {
                positionTimer.cancel();
                positionTimer.purge();
                positionTimer = null;
            }

            if(saveTimer!=null)
            {
                saveTimer.cancel();
                saveTimer.purge();
                saveTimer = null;
            }

            if(clockTimer!=null)
            {
                clockTimer.cancel();
                clockTimer.purge();
                clockTimer = null;
            }

            if(bufferTimer!=null)
            {
                bufferTimer.cancel();
                bufferTimer.purge();
                bufferTimer = null;
            }


            saveProgress();
            saveStatistics();
            showScreenCastDialog();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void refreshDisplay() {
        stopPlayback();
    }

    public void saveStatistics()
    {
        // Appends a progress record whose duration is the last stored value plus the seconds
        // accumulated since the previous save, for example 300 + 45 = 345, then zeroes both
        // counters. deviceId is refreshed from preferences, and the stored file id, narrowed to
        // int, becomes the slot.
        try
        {

            deviceId = prefs.getString(UiStrings.lookupKey(""), null);
            long fileId = prefs.getLong(ConstValue.lookupKey(""), 0);
            int slot = (int) fileId;
            long chapterId = prefs.getLong(UiStrings.lookupKey(""), 0);

            records = repository.loadProgressRecords(courseId,fileId,recordId,chapterId,channelId,deviceId);

            for(int i=0;i<records.length;i++)
                this.duration = records[i].getSpeed();

            double totalDuration = this.duration + accumulatedSeconds;
            Date secondUpdateDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(ConstValue.lookupKey(""), Locale.ENGLISH);
            String lastupdate = formatter.format(secondUpdateDate);
            ProgressRecord progressInfo = new ProgressRecord();
            progressInfo.setSpeed(totalDuration);
            progressInfo.setRecordedAt(lastupdate);
            progressInfo.setDate(currentDate);
            progressInfo.setRecordId(recordId);
            progressInfo.setSlot(slot);
            progressInfo.setChapterId(chapterId);
            progressInfo.setOwnerId(recordId);
            progressInfo.setContentId(contentId);
            progressInfo.setBookmarkId(bookmarkId);
            progressInfo.setCourseId(courseId);
            progressInfo.setDeviceId(deviceId);
            progressInfo.setChannelId(channelId);
            repository.insertProgressRecord(progressInfo);

            //Reset
            this.accumulatedSeconds = 0;
            this.duration = 0;

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void startUpdateTimer()
    {
        // Schedules PlaybackTimerTask every second after a one-second delay.
        try
        {
            updateTimer = new Timer();
            updateTimer.scheduleAtFixedRate(new PlaybackTimerTask(this),1*1000, 1*1000);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the player for MainActivity. The resume point is saved, filePath cleared, timers
     * cancelled, progress and statistics saved, the player released, a preference removed, and
     * MainActivity opened with CLEAR_TOP before this activity finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // Must run before release, since it reads the player's current position.
            saveResumeState();
            statusText.setText("");
            // With filePath null, the guard in both start methods fails.
            filePath = null;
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
            saveProgress();
            saveStatistics();
            player.stop();
            player.release();
            player.seekTo(0);
            currentIndex = 0;
            StreamHolder.setStream((CBFSStorageStream) null);
            prefsEditor.remove(AppStrings.getValue(""));
            prefsEditor.commit();
            {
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
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            telephonyManager2 = (TelephonyManager) getSystemService(UiStrings.getText(""));
            if (telephonyManager2 != null) {
                telephonyManager2.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
            super.onPause();
            surfaceView.setSecure(true);// Keep the video out of screenshots
            wasPlaying = player.getPlayWhenReady();
            if (wasPlaying) {
                playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
            }
            if (wasPlaying) {
                player.setPlayWhenReady(false);
                lastPositionMs = player.getCurrentPosition();
                isPaused = true;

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
                saveProgress();
                saveStatistics();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void saveProgress() {
        // Writes a watch entry and a watch-list entry in one repository call. The watch entry's
        // seconds are the last stored track total plus extraSeconds2, for example 900 + 30 = 930.
        // The list entry's seconds are countSeconds for this user and content plus the same extra.
        // extraSeconds2 is then zeroed so that time is not counted twice.
        try {
            deviceId = prefs.getString(UiStrings.getText(""), null);
            long userId = prefs.getLong(AppStrings.getValue(""), 0);
            // Load data from database
            cachedTracks = repository.loadTracks(contentId, deviceId, userId, channelId, recordId);
            // Keep the play time of the last stored track
            for (int i = 0; i < cachedTracks.length; i++) {
                totalSeconds = cachedTracks[i].getTotalSeconds();
            }
            // Add any remaining playback time
            double playedSeconds = totalSeconds + extraSeconds2;
            // Get current timestamp
            Date now = new Date();
            SimpleDateFormat endDateFormat = new SimpleDateFormat(UiStrings.getText(""), Locale.ENGLISH);
            String newDate = endDateFormat.format(now);
            // Create watch entry
            com.weldelio.antargyan.Models.WatchEntry watch = new com.weldelio.antargyan.Models.WatchEntry();
            watch.setWeight(contentId);
            watch.setTotalSeconds(playedSeconds);
            watch.setCategory(currentDate);
            watch.setScore(recordId);
            watch.setSize(bookmarkId);
            watch.setLimit(userId);
            watch.setRating(recordId);
            watch.setUpdatedAt(courseId);
            watch.setRegion(deviceId);
            watch.setMediaType(mediaType);
            // The current speed multiplier is recorded with the entry.
            watch.setRatio(playbackSpeed);
            watch.setLanguage(newDate);
            watch.setLastSeen(channelId);
            long durationInMills = prefs.getLong(AppStrings.getValue(""), 0);
            // Add any remaining playback time to total
            double watchedSeconds = repository.countSeconds(userId, recordId, contentId, durationInMills) + extraSeconds2;
            // Create watch list entry
            com.weldelio.antargyan.Models.WatchListEntry watchListEntry = new com.weldelio.antargyan.Models.WatchListEntry();
            watchListEntry.setOpenedAt(userId);
            watchListEntry.setStartedAt(contentId);
            watchListEntry.setLapsedAt(recordId);
            watchListEntry.setDeadlineAt(durationInMills);
            watchListEntry.setWeightRatio(watchedSeconds);
            watchListEntry.setBodyText(newDate);
            // Save both entries to database
            repository.saveTrackAndMetrics(watch, watchListEntry);
            // Reset playback time accumulator
            extraSeconds2 = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only when an active network is both connected and available. Otherwise a warning toast
     * appears, so every offline caller also shows it.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(AppStrings.getValue(""));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if ((netInfo != null) && (netInfo.isConnected()) && (netInfo.isAvailable())) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG,
                    FancyToast.WARNING, true).show();
            return false;
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Developer options count as on when the secure setting named by a stored key reads 1.
            boolean developer_setting_ENABLED = Settings.Secure.getInt(getApplicationContext().getContentResolver(), AppStrings.getValue(""), 0) == 1;
            if (developer_setting_ENABLED) {
                showMessageDialog2(resources.getString(R.string.MainActivity_Developer_Option));
                return;
            } else {
                String name = prefs.getString(UiStrings.getText(""), null);
                if (name == null) {
                    return;
                }
            }
            telephonyManager2 = ((TelephonyManager) getSystemService(AppStrings.getValue("")));
            if (telephonyManager2 != null) {
                telephonyManager2.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
            nowDate = new Date();
            surfaceView.setSecure(true);// Keep the video out of screenshots
            if (player != null) {
                wasPlaying = player.getPlayWhenReady();
                if (!wasPlaying) {
                    // playbackStarted is set only by startPlayback, so a player that was never
                    // started is not resumed.
                    if (!playbackStarted) {
                        return;

                    }
                    playerLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    controlsContainer.setVisibility(View.VISIBLE);
                    playPauseIcon.setImageResource(R.drawable.ic_pause_24);
                    player.seekTo(lastPositionMs);
                    player.setPlayWhenReady(true);
                    isPaused = false;
                    startUpdateTimer();

                    startProgressTimer();

                    startTimer();
                    startPolling();

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showTagDialog() {
        // Builds the tag dialog. noteInput, set here, is read later by uploadTag and saveRecord.
        // Confirm goes to NewRioSaveClickListener and cancel to AudioDialogDismissListener2.
        try {
            tagDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            tagDialog.setCancelable(false);
            tagDialog.setContentView(R.layout.content_tag_dialog);

            noteInput = tagDialog.findViewById(R.id.content_edit_tag);
            Button confirm = tagDialog.findViewById(R.id.ratingconfirm);
            Button cancel = tagDialog.findViewById(R.id.ratingcancel);
            cancel.setOnClickListener(new AudioDialogDismissListener2(this));

            confirm.setOnClickListener(new NewRioSaveClickListener(this));

            tagDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * OK goes to NewRioAudioSettingsDialogListener and cancel to AudioExitDialogListener.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener callback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new NewRioAudioSettingsDialogListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new AudioExitDialogListener(this))
                    .create()
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // A new player after the stopped one was released
    void resetPlayer() {
        initPlayer();
    }

    public void initPlayer() {
        // Builds a new player bound to the layout's surface and to AudioPlaybackListener, at
        // position 0 with startOffset 0. The reference is replaced without releasing the old
        // player, so each caller releases it first.
        try {
            player = new ExoPlayer.Builder(this).build();
            player.setVideoSurfaceView(surfaceView);
            player.addListener(new AudioPlaybackListener(this));
            player.seekTo(0);
            currentIndex = 0;
            startOffset = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 200: {
                    // If request is cancelled, the result arrays are empty
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //proceed to next step
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                            showConfirmDialog(AppStrings.getValue(""), new NoOpDialogClickListener(this));
                            return;
                        }
                        Intent i = new Intent(UiStrings.getText(""));
                        i.addCategory(AppStrings.getValue(""));
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();


                    }
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getDeviceInfo() {
        // Joins the model, brand, OS release and SDK level with stored separators. When that text
        // starts with the manufacturer it is capitalised alone; otherwise the capitalised
        // manufacturer goes in front, joined with a separator.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + AppStrings.getValue("") + Build.BRAND + UiStrings.getText("") + Build.VERSION.RELEASE + AppStrings.getValue("") + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return normalizeText(model);
        } else {
            return new StringBuilder().insert(0, normalizeText(manufacturer)).append(UiStrings.getText("")).append(model).toString();
        }
    }

    public String deviceKey() {
        return getDeviceInfo();
    }

    public void startProgressTimer() {
        try {
            positionTimer = new Timer();
            positionTimer.scheduleAtFixedRate(new AudioRioTimerTask(this), 1000, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch event that reaches the activity posts touchRunnable to uiHandler2. Returning
        // false leaves the event unconsumed.
        uiHandler2.post(touchRunnable);
        return false;
    }

    public void startPollTimer() {
        // Schedules UiTickTask after one second and then every three seconds; each call replaces
        // bufferTimer's reference.
        try {
            bufferTimer = new Timer();
            bufferTimer.scheduleAtFixedRate(new UiTickTask(this), 1000, 3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startAfterDelay() {
        // Posts HideViewsRunnable on a new Handler after five seconds.
        new Handler().postDelayed(new HideViewsRunnable(this), 5000);
    }

    public void showSpeedDialog() {
        // Shows the speed bottom sheet, sizes it, writes a label for the current speed into
        // speed_text and wires the sheet's buttons to their listeners.
        try {

            speedDialog = new BottomSheetDialog(this);
            rootView = LayoutInflater.from(this).inflate(R.layout.select_speed_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);

            speedDialog.setContentView(rootView);

            // Get the BottomSheetBehavior from the view's parent
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) rootView.getParent());

            // Limit the sheet width to 80% of the screen height
            int width = getResources().getDisplayMetrics().heightPixels;
            int height = getResources().getDisplayMetrics().widthPixels;
            behavior.setMaxWidth((int) (width * 0.8));

            // The peek height can match the layout only after the layout has been measured, so it
            // is set when the sheet is shown.
            speedDialog.setOnShowListener(dialogInterface -> {
                // Set the peek height to match the height of the layout
                behavior.setPeekHeight(rootView.getHeight());
            });

            speedText=speedDialog.findViewById(R.id.speed_text);
            if(speedText!=null)
            {

                // 0.25, 0.5, 1.0, 1.25, 1.5 and 2.0 are exact in binary floating point, so ==
                // compares reliably; any other speed leaves the label unchanged.
                if (playbackSpeed==0.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==0.25f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==0.5f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.0f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==1.25f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.5f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==2.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                speedText.setOnClickListener(new AudioDismissClickListener2(NewRioActivity_Audio.this));
            }

            LinearLayout speed_dialog=speedDialog.findViewById(R.id.speed_dialogs);
            if (speed_dialog != null) {
                try {
                    if (speedText != null)
                    {
                        if (playbackSpeed==0.0f)
                        {
                            speedText.setText(StringDecoder.decode(""));
                        }
                        if (playbackSpeed==0.25f)
                        {
                            speedText.setText(UiStringDecoder.decode(""));
                        }
                        if (playbackSpeed==0.5f)
                        {
                            speedText.setText(StringDecoder.decode(""));
                        }
                        if (playbackSpeed==1.0f)
                        {
                            speedText.setText(UiStringDecoder.decode(""));
                        }
                        if (playbackSpeed==1.25f)
                        {
                            speedText.setText(StringDecoder.decode(""));
                        }
                        if (playbackSpeed==1.5f)
                        {
                            speedText.setText(UiStringDecoder.decode(""));
                        }
                        if (playbackSpeed==2.0f)
                        {
                            speedText.setText(StringDecoder.decode(""));
                        }
                    }
                    speed_dialog.setOnClickListener(new SpeedDialogsClickListener(NewRioActivity_Audio.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            Button cancel=speedDialog.findViewById(R.id.cancel_btn);
            if(cancel!=null)
            {
                cancel.setOnClickListener(new AudioDismissListener(NewRioActivity_Audio.this));
            }

            Button speed=speedDialog.findViewById(R.id.speed_selects);
            if(speed!=null)
            {

                if (playbackSpeed==0.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==0.25f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==0.5f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.0f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==1.25f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.5f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==2.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }

                speed.setOnClickListener(new AudioDismissClickListener(NewRioActivity_Audio.this));
            }

            Button logo_speeds=speedDialog.findViewById(R.id.logo_speeds);
            if(logo_speeds!=null)
            {
                if (playbackSpeed==0.0f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==0.25f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==0.5f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==1.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.25f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==1.5f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==2.0f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                logo_speeds.setOnClickListener(new AudioPlaybackSpeedClickListener(NewRioActivity_Audio.this));
            }

            speedDialog.show();



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPlaybackPermission() {
        // Last gate before a fresh start. For access type 1, the stored access id must be nonzero
        // and equal channelId; for type 2, at least one access row must exist. A failed check runs
        // the usual cleanup when the player is not playing, then shows the permission dialog. A
        // passed check starts playback only when keyStatus is 0 or 3, and other access types start
        // nothing.
        try {
            if (accessType == 1) {
                long accessId = prefs.getLong(UiStringDecoder.decode(""), 0);
                if (accessId == 0) {
                    FancyToast.makeText(getApplicationContext(),  resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    wasPlaying = player.getPlayWhenReady();

                    if (!wasPlaying) {
                        saveProgress();
                        saveStatistics();
                        statusText.setText("");
                        prefsEditor.remove(UiStringDecoder.decode(""));
                        prefsEditor.commit();
                        player.stop();
                        player.release();
                        player.seekTo(0);
                        currentIndex=0;
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        StreamHolder.setStream((CBFSStorageStream) null);
                        clearSurface(surfaceView);
                        // stop update timer
                        if (updateTimer != null) {
                            updateTimer.cancel();
                            updateTimer.purge();
                            updateTimer = null;
                        }

                        // stop position timer
                        if (positionTimer != null) {
                            positionTimer.cancel();
                            positionTimer.purge();
                            positionTimer = null;
                        }

                        // stop save timer
                        if (saveTimer != null) {
                            saveTimer.cancel();
                            saveTimer.purge();
                            saveTimer = null;
                        }

                        // stop clock timer
                        if (clockTimer != null) {
                            clockTimer.cancel();
                            clockTimer.purge();
                            clockTimer = null;
                        }

                        // stop buffer timer
                        if (bufferTimer != null) {
                            bufferTimer.cancel();
                            bufferTimer.purge();
                            bufferTimer = null;
                        }
                        isPaused=true;
                        isPaused2=true;
                        initPlayer();
                    }
                    playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                    mainLayout.setVisibility(View.VISIBLE);
                    playerLayout.setVisibility(View.GONE);
                    controlsContainer.setVisibility(View.GONE);
                    showValidationDialog( resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    return;
                } else {
                    if (accessId == channelId) {
                        if (keyStatus == 3 || keyStatus == 0) {
                            startPlayback();
                        }
                    } else {
                        FancyToast.makeText(getApplicationContext(),  resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        wasPlaying = player.getPlayWhenReady();

                        if (!wasPlaying) {
                            saveProgress();
                            saveStatistics();
                            statusText.setText("");
                            prefsEditor.remove(StringDecoder.decode(""));
                            prefsEditor.commit();
                            player.stop();
                            player.release();
                            player.seekTo(0);
                            currentIndex=0;
                            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            StreamHolder.setStream((CBFSStorageStream) null);
                            clearSurface(surfaceView);

                            // stop update timer
                            if (updateTimer != null) {
                                updateTimer.cancel();
                                updateTimer.purge();
                                updateTimer = null;
                            }

                            // stop position timer
                            if (positionTimer != null) {
                                positionTimer.cancel();
                                positionTimer.purge();
                                positionTimer = null;
                            }

                            // stop save timer
                            if (saveTimer != null) {
                                saveTimer.cancel();
                                saveTimer.purge();
                                saveTimer = null;
                            }

                            // stop clock timer
                            if (clockTimer != null) {
                                clockTimer.cancel();
                                clockTimer.purge();
                                clockTimer = null;
                            }

                            // stop buffer timer
                            if (bufferTimer != null) {
                                bufferTimer.cancel();
                                bufferTimer.purge();
                                bufferTimer = null;
                            }


                            isPaused=true;
                            isPaused2=true;
                            initPlayer();
                        }
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        mainLayout.setVisibility(View.VISIBLE);
                        playerLayout.setVisibility(View.GONE);
                        controlsContainer.setVisibility(View.GONE);
                        showValidationDialog( resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                        return;
                    }
                }
            }
            if(accessType == 2) {
                accessRecords = repository.loadAccessRecords(channelId, contentId2);
                if (accessRecords.length == 0) {
                    FancyToast.makeText(getApplicationContext(),  resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    wasPlaying = player.getPlayWhenReady();

                    if (!wasPlaying) {
                        saveProgress();
                        saveStatistics();
                        statusText.setText("");
                        prefsEditor.remove(StringDecoder.decode(""));
                        prefsEditor.commit();
                        player.stop();
                        player.release();
                        player.seekTo(0);
                        currentIndex=0;
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        StreamHolder.setStream((CBFSStorageStream) null);
                        clearSurface(surfaceView);

                        // stop update timer
                        if (updateTimer != null) {
                            updateTimer.cancel();
                            updateTimer.purge();
                            updateTimer = null;
                        }

                        // stop position timer
                        if (positionTimer != null) {
                            positionTimer.cancel();
                            positionTimer.purge();
                            positionTimer = null;
                        }

                        // stop save timer
                        if (saveTimer != null) {
                            saveTimer.cancel();
                            saveTimer.purge();
                            saveTimer = null;
                        }
                        // stop clock timer
                        if (clockTimer != null) {
                            clockTimer.cancel();
                            clockTimer.purge();
                            clockTimer = null;
                        }
                        // stop buffer timer
                        if (bufferTimer != null) {
                            bufferTimer.cancel();
                            bufferTimer.purge();
                            bufferTimer = null;
                        }

                        isPaused=true;
                        isPaused2=true;
                        initPlayer();
                    }
                    playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                    mainLayout.setVisibility(View.VISIBLE);
                    playerLayout.setVisibility(View.GONE);
                    controlsContainer.setVisibility(View.GONE);
                    showValidationDialog( resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    return;
                } else {
                    if (keyStatus == 3 || keyStatus == 0) {
                        startPlayback();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showScreenCastDialog() {
        // Non-cancelable dialog whose exit button goes to ExitToMainClickListener.
        try {
            screenCastDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);

            screenCastDialog.setCancelable(false);
            // set the layout for the dialog
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);

            // get references to the views in the layout
            Button btnExit = screenCastDialog.findViewById(R.id.cancel_);

            // set click listeners for the buttons
            btnExit.setOnClickListener(new ExitToMainClickListener(NewRioActivity_Audio.this));

            // show the dialog
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the JVM default locale as well, then returns a context whose configuration carries the
     * locale and its layout direction.
     */
    public android.content.Context createLocaleContext(android.content.Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Saves the language, then uses a configuration context from Android 7.0 on and updates the
     * resources in place on older versions.
     */
    public android.content.Context updateLocale(android.content.Context context, String lang) {
        prefsEditor.putString(StringDecoder.decode(""), lang);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, lang);
        } else {
            return updateLegacyLocale(context, lang);
        }
    }

    /**
     * Updates the context's resources in place and returns the same context; the layout direction
     * is set only from Android 4.2 on.
     */
    public android.content.Context updateLegacyLocale(android.content.Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    public void showSpeedSelectSheet() {
        // Bottom sheet with six speed buttons, each bound to its own listener. The sheet's parent
        // is made transparent, so only the inflated layout's own background shows.
        try {
            speedSheetDialog = new BottomSheetDialog(this);
            speedSheetView = LayoutInflater.from(this).inflate(R.layout.speed_selects_bottom_sheets, (ViewGroup) getWindow().getDecorView().getRootView(), false);
            speedSheetDialog.setContentView(speedSheetView);

            ((View) speedSheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));


            // Get the BottomSheetBehavior from the view's parent
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) speedSheetView.getParent());

            // Limit the sheet width to 80% of the screen height
            int width = getResources().getDisplayMetrics().heightPixels;
            int height = getResources().getDisplayMetrics().widthPixels;
            behavior.setMaxWidth((int) (width * 0.8));


            speedSheetDialog.setOnShowListener(dialogInterface -> {
                // Set the peek height to match the height of the layout
                behavior.setPeekHeight(speedSheetView.getHeight());
            });

            Button cancel = speedSheetDialog.findViewById(R.id.cancel_btn);

            if (cancel != null) {
                cancel.setOnClickListener(new SpeedSheetCancelClickListener(this));
            }

            TextView speed25 = speedSheetDialog.findViewById(R.id.btn25x);
            if (speed25 != null) {
                speed25.setOnClickListener(new Speed25xClickListener(this));
            }

            TextView speed50 = speedSheetDialog.findViewById(R.id.btn50x);
            if (speed50 != null) {
                speed50.setOnClickListener(new AudioPlaybackSpeedClickListener(this));
            }

            TextView speed100 = speedSheetDialog.findViewById(R.id.btnNormal);
            if (speed100 != null) {
                speed100.setOnClickListener(new Speed100xClickListener(this));
            }

            TextView speed125 = speedSheetDialog.findViewById(R.id.btn125x);
            if (speed125 != null) {
                speed125.setOnClickListener(new SpeedClickListener(this));
            }

            TextView speed150 = speedSheetDialog.findViewById(R.id.btn150x);
            if (speed150 != null) {
                speed150.setOnClickListener(new Speed150xClickListener(this));
            }

            TextView speed200 = speedSheetDialog.findViewById(R.id.btn200x);
            if (speed200 != null) {
                speed200.setOnClickListener(new Speed200xClickListener(this));
            }

            speedSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setSpeed(float speed) {
        // Applies a speed only while playing; when paused, the request is dropped and
        // playbackSpeed keeps its value. The five timers are cancelled, progress and statistics
        // are saved with the new speed already recorded, and all five timers are restarted.
        try {
            if (player != null && player.getPlayWhenReady()) {
                playbackSpeed = speed;
                player.setPlaybackSpeed(playbackSpeed);

                // stop update timer
                if (updateTimer != null) {
                    updateTimer.cancel();
                    updateTimer = null;
                }

                // stop position timer
                if (positionTimer != null) {
                    positionTimer.cancel();
                    positionTimer = null;
                }

                // stop save timer
                if (saveTimer != null) {
                    saveTimer.cancel();
                    saveTimer = null;
                }
                // stop clock timer
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                // stop buffer timer
                if (bufferTimer != null) {
                    bufferTimer.cancel();
                    bufferTimer = null;
                }


                saveProgress();
                saveStatistics();
                startUpdateTimer();
                startProgressTimer();
                startTimer();
                startPolling();
                startPollTimer();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setVideoSpeed and setPlaybackSpeed pass straight to setSpeed.
     */
    public void setVideoSpeed(float speed) {
        setSpeed(speed);
    }

    public void setPlaybackSpeed(float speed) {
        setSpeed(speed);
    }



    /**
     * No action is taken when the surface changes or is destroyed.
     */
    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }
}
