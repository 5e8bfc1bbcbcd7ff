/*
 * Runs a gated playback screen for one streamed HLS video. onCreate reads the course, class,
 * section, key and video identifiers from shared preferences, tags crash reports and chooses a
 * watermark text, then stops on emulators. Otherwise it finds the current video in the chapter
 * list, wires the controls and calls checkViewAllowance. That method compares stored view counts,
 * watch time, hour budget, date window and key status from DatabaseHelper, then shows a resume
 * dialog or a validation dialog. Playback builds an ExoPlayer over an HLS source, and up to five
 * java.util.Timer fields tick while it runs; pause, back and speed changes cancel them and flush
 * the pending time through saveWatchProgress and saveSessionStats. A second path opens an
 * encrypted Cbvault file to get S3 settings, presigns an object URL and rewrites a stored file
 * before restarting the activity.
 */
package com.weldelio.antargyan.VOD;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.adapters.HistoryListAdapter;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Nearly all state is kept in instance fields, because the listener, runnable and timer-task
 * classes are built with this activity and read or change those fields. Methods here talk to each
 * other mainly through this shared state, not through parameters.
 */
public class LiveVideoPlayerActivity extends AppCompatActivity {

    public static final String EMPTY_TEXT = "";
    /**
     * Static, so the controls layout reference is shared across instances and outlives a single
     * activity; onCreate reassigns it each time the screen is built.
     */
    public static RelativeLayout controlsLayout;
    public static final int RETRY_LIMIT = 200;
    private static final String EMPTY_KEY = "";

    /**
     * Fields up to the initialised block are filled in lazily by onCreate, checkViewAllowance or
     * the playback methods; until then they hold Java defaults (0, false or null).
     */
    float seekRatio;
    String overlayText;
    long accumulatedTime;
    BottomSheetDialog speedSheetDialog;
    String serverDateText;
    View speedSheetView;
    DefaultTrackSelector trackSelector;
    /**
     * Number of views already used for this video, taken from the last time-entry record in
     * checkViewAllowance and compared against maxViews.
     */
    long watchedViews;
    String sessionId;
    Dialog screenCastDialog;
    boolean playbackFlag;
    long videoDurationSeconds;
    ProgressDialog loadingDialog;
    View startControlLayout;
    String contentId;
    long videoDuration;
    long savedTime;
    String streamKey;
    double storedSessionTime;
    Dialog noticeDialog;
    public TelephonyManager telephonyManager;
    String userToken;
    long sectionId;
    Profile[] profileRecords;
    /**
     * Player position in milliseconds captured whenever playback is paused or seeked while paused,
     * so a later resume knows where playback stopped.
     */
    long pausedPosition;
    Profile[] watchRecords;
    Metrics[] timeTable;
    public TextView finalTimeView;
    String allowedDevices;
    DateFormat dateParser;
    String categoryTitle;
    Button previousButton;
    long subscriptionId;
    Timer viewCounterTimer;
    String pendingMessage;
    ListView historyList;
    ProgressDialog syncDialog;
    Profile[] cachedProfiles;
    public CBFSStorageStream vaultStream;
    TextView messageText;
    boolean isEmulator;
    public ImageView forwardButton;
    Dialog errorDialog;
    int validityType;
    String phoneNumber;
    TextView validationErrorView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ProgressRecord[] progressRecords;
    double lastProgress;
    Button completeContinueButton;
    long bonusViews;
    Quota[] permissionRecords;
    long keyClassId;
    CBFSStorageStream rootStream;
    String deviceInfo;
    /**
     * Timer for DisplayCheckTask2, which runs every 30 seconds once started; one of five timers
     * that are always cancelled together when playback stops or speed changes.
     */
    Timer heartbeatTimer;
    double bonusRatio;
    View speedDialogView;
    ImageView fullscreenButton;
    String sessionDateText;
    String playUrl;
    Dialog infoDialog;
    private Context localizedContext;
    public String bitrate;
    public ImageView playPauseButton;
    ContentItem[] validityRecords;
    Button backButton;
    double watchedSeconds;
    Statistics[] subRecords;
    long storedId;
    public ImageView stopButton;
    Dialog resumeDialog;
    DataSource.Factory dataSourceFactory;
    BottomSheetDialog speedDialog;
    double storedWatchTime;
    String responseText;
    SurfaceView playerView;
    boolean isPaused;
    /**
     * Timer for PlayerTimerTask, ticking once a second while playback runs; set to null after
     * cancel so the start methods can safely create a fresh one.
     */
    Timer watchTimer;
    Button retryButton;
    double remainingSeconds;
    ProgressDialog progressDialog;
    String serverResponse;
    public Locale locale;
    public int keyStatus;
    String courseName;
    /**
     * Timer for OverlayTextTimerTask at a three second period; started by startStatusPoll,
     * cancelled by onBackPressed, pausePlayback and applyPlaybackSpeed.
     */
    Timer statusPollTimer;
    long chapterId;
    double remainingWatch;
    String subjectName;
    FirebaseCrashlytics crashReporter;
    long accessType;
    long courseId;
    DatabaseHelper repository;
    public LinearLayout controlsContainer;
    public ImageView backwardButton;
    String validToText;
    String cachedToken;
    long topicId;
    Resources resources;
    Dialog resendOtpDialog;
    double totalTime;
    Cbvault vault;
    long classId;
    Date sessionStart;
    /**
     * Position saved by saveSeekState before the player is released; C.TIME_UNSET when the current
     * item was not seekable.
     */
    private long seekPosition;
    Spinner speedSpinner;
    long keyId;
    /**
     * Timer for PlayerRefreshTimerTask, ticking once a second alongside watchTimer.
     */
    Timer secondTimer;
    String resumeTag;
    long sequenceId;
    long allowedHours;
    long maxViews;
    String downloadPath;
    ContentItem[] accessRecords;
    long keySubscriptionId;
    int tierLevel;
    RioLiveSettings[] settings;
    long maxWatchTime;
    TextView categoryText;
    long videoId;
    ExoPlayer player;
    ProgressRecord[] progressTable;
    long maxTimeSeconds;
    public TextView startTimeView;
    Button settingsButton;
    /**
     * Media item index saved with seekPosition; C.INDEX_UNSET means there is no saved position,
     * and the start methods then skip the saved-position seek.
     */
    private int lastMediaIndex;
    long currentSectionId;
    String headerValue;
    String watchMultiplier;
    ProgressDialog downloadDialog;
    Dialog validationDialog;
    Date lastCheckDate;
    public SeekBar seekBar;
    Metrics[] timeEntries;
    Dialog developerDialog;
    HlsMediaSource hlsMediaSource;
    String validFromText;
    public boolean playbackReady;
    Button speedButton;
    Metrics[] timeRecords;
    long keyViewCount;
    long storedTimestamp;
    String languageCode;
    /**
     * Start offset in milliseconds from repository.findTimeLimit; startPlaybackWithUi seeks here
     * after prepare, so 90000 starts the video at 1:30.
     */
    long resumePosition = 0L;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so these
     * handlers run their posted work on that thread.
     */
    public Handler mainHandler = new Handler();
    public int loadingState = 0;
    public Handler uiHandler = new Handler();
    /**
     * Holds the 50 second delayed tasks posted by startAccessPolling and resumePlayback;
     * onBackPressed clears every callback on it so they cannot fire after leaving.
     */
    public Handler delayHandler = new Handler();
    public long lastSeekPosition = 0L;
    public long bufferedPosition = 0L;
    public Handler progressHandler = new Handler();
    public int timeoutMs = 10000;
    public int retryTimeoutMs = 10000;
    /**
     * Playing state read from the player on pause or seek, defaulting to true before any player
     * exists.
     */
    boolean wasPlaying = true;
    boolean isStopped = true;
    /**
     * Stays true until one of the two start methods has run; onResume, startAccessPolling and
     * resumePlayback use it to tell the first launch from a later return.
     */
    boolean isFirstLoad = true;
    /**
     * Current speed multiplier; applyPlaybackSpeed updates it only while the player is playing,
     * and saveWatchProgress writes it into each watch record.
     */
    public float playbackSpeed = 1.0f;
    String emptyField = EMPTY_TEXT;
    long remainingViews = 0L;
    Date currentDate = null;
    boolean isValid = false;
    String lastWatchDateText = null;
    Date lastWatchDate = new Date();
    Date validFrom = null;
    Date validTo = null;
    /**
     * Session seconds accumulated since the last saveSessionStats flush; that method adds it to
     * the stored amount and resets it to zero.
     */
    double pendingSessionTime = 0.0;
    /**
     * Watch seconds accumulated since the last saveWatchProgress flush; reset to zero only after
     * the database write succeeds, so a failed write keeps the time for the next flush.
     */
    double pendingWatchTime = 0.0;
    double pendingViews = 0.0;
    long fetchedTime = 0L;
    boolean isCompleted = false;
    /**
     * Videos of the current chapter loaded in onCreate; currentIndex points at the entry for
     * videoId.
     */
    public List<DownloadJob> chapterVideos = new ArrayList<>();
    String requestedUrl = null;
    String signedUrl = null;
    String downloadUrl = null;
    String vaultObjectKey = null;
    String encryptedKey = null;
    /**
     * Position in chapterVideos of the current video; stays 0 when the list is empty or no entry
     * matches.
     */
    int currentIndex = 0;
    /**
     * Created with this activity at construction time; onTouchEvent and startHlsPlayback post
     * hideControlsTask on uiHandler.
     */
    public Runnable tickTask = new TickTask(this);
    public Runnable hideControlsTask = new ShowControlsRunnable(this);
    public Runnable controlsRunnable = new HideViewsRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Window window = getWindow();
            // The keep-screen-on flag is added before super.onCreate and setContentView, so the
            // window carries it from the moment the layout is shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // Clears any saved media index and position so the first player built does not seek to
            // a stale point.
            resetSeekState();
            setContentView(R.layout.activity_live_video_player);
            // The editor and the reader point at the same preferences file; values written through
            // prefsEditor are read back through prefs.
            prefsEditor = getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE);
            // A missing language falls back to the empty code, which is persisted and applied
            // before the stored code is applied again.
            languageCode = prefs.getString(Answer.decode(EMPTY_TEXT), null);
            if (languageCode == null) {
                languageCode = EMPTY_TEXT;
                applyLocale(EMPTY_TEXT);
            }
            applyLocale(languageCode);
            // localizedContext carries the chosen locale and is also handed to the ExoPlayer data
            // source factory; resources, taken from it, supplies every user-facing string in this
            // class.
            localizedContext = persistAndApplyLocale(this, languageCode);
            resources = localizedContext.getResources();
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(MediaInfo.decode(EMPTY_TEXT), Locale.ENGLISH);
            String currentDateText = sdf.format(date);

            // The following reads pull the whole playback context out of preferences; Long keys
            // default to 0 and String keys to null when absent.
            String userLabel = prefs.getString(Answer.decode(EMPTY_TEXT), null);
            String userContact = prefs.getString(MediaInfo.decode(EMPTY_TEXT), null);
            String userId = String.valueOf(prefs.getLong(Answer.decode(EMPTY_TEXT), 0));
            String secondLabel = prefs.getString(MediaInfo.decode(EMPTY_TEXT), null);
            String thirdLabel = prefs.getString(Answer.decode(EMPTY_TEXT), null);
            int labelType = prefs.getInt(MediaInfo.decode(EMPTY_TEXT), 0);
            int labelEnabled = prefs.getInt(Answer.decode(EMPTY_TEXT), 0);
            contentId = prefs.getString(MediaInfo.decode(EMPTY_TEXT), null);
            classId = prefs.getLong(Answer.decode(EMPTY_TEXT), 0);
            userToken = prefs.getString(MediaInfo.decode(EMPTY_TEXT), null);
            streamKey = prefs.getString(Answer.decode(EMPTY_TEXT), null);
            // streamKey is rebuilt by placing the stored value between two decoded fragments; a
            // missing stored value is concatenated as the text "null".
            streamKey = MediaInfo.decode(EMPTY_TEXT) + streamKey + Answer.decode(EMPTY_TEXT);
            phoneNumber = prefs.getString(MediaInfo.decode(EMPTY_TEXT), null);
            courseName = prefs.getString(Answer.decode(EMPTY_TEXT), null);
            categoryTitle = prefs.getString(MediaInfo.decode(EMPTY_TEXT), null);
            headerValue = prefs.getString(Answer.decode(EMPTY_TEXT), null);
            courseId = prefs.getLong(MediaInfo.decode(EMPTY_TEXT), 0);
            subscriptionId = prefs.getLong(Answer.decode(EMPTY_TEXT), 0);
            sequenceId = prefs.getLong(MediaInfo.decode(EMPTY_TEXT), 0);
            sectionId = prefs.getLong(Answer.decode(EMPTY_TEXT), 0);
            subjectName = prefs.getString(MediaInfo.decode(EMPTY_TEXT), null);
            storedTimestamp = prefs.getLong(Answer.decode(EMPTY_TEXT), 0);
            // currentSectionId starts equal to sectionId and is the section identifier used by
            // every save and load in this class.
            currentSectionId = sectionId;
            // classId and contentId are read a second time under other keys; these later values
            // are the ones kept.
            classId = prefs.getLong(MediaInfo.decode(EMPTY_TEXT), 0);
            contentId = prefs.getString(Answer.decode(EMPTY_TEXT), null);
            chapterId = prefs.getLong(MediaInfo.decode(EMPTY_TEXT), 0);
            downloadPath = prefs.getString(Answer.decode(EMPTY_TEXT), null);
            resumeTag = prefs.getString(MediaInfo.decode(EMPTY_TEXT), null);
            storedId = prefs.getLong(Answer.decode(EMPTY_TEXT), 0);
            videoId = prefs.getLong(MediaInfo.decode(EMPTY_TEXT), 0);
            videoDurationSeconds = prefs.getLong(Answer.decode(EMPTY_TEXT), 0);
            topicId = prefs.getLong(MediaInfo.decode(EMPTY_TEXT), 0);
            // A fresh random identifier per activity instance, upper-cased, serves as this viewing
            // session's identifier.
            sessionId = UUID.randomUUID().toString();
            sessionId = sessionId.toUpperCase();
            // Crashlytics reports from here on carry the user id, two user labels, a flag and the
            // formatted current date, so crashes can be tied to a user and day.
            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(userId);
            assert userLabel != null;
            crashReporter.setCustomKey(Answer.decode(EMPTY_TEXT), userLabel);
            assert userContact != null;
            crashReporter.setCustomKey(MediaInfo.decode(EMPTY_TEXT), userContact);
            crashReporter.setCustomKey(EMPTY_TEXT, true);
            crashReporter.setCustomKey(Answer.decode(EMPTY_TEXT), currentDateText);
            previousButton = findViewById(R.id.previuos_button);
            completeContinueButton = findViewById(R.id.complete_continue_button);
            retryButton = findViewById(R.id.retry_button);
            messageText = findViewById(R.id.my_text);
            backButton = findViewById(R.id.backs1_button);
            categoryText = findViewById(R.id.categoryName);
            repository = new DatabaseHelper(this);
            // When the label feature is on, labelType 1 to 6 chooses which stored values make the
            // overlay text, joined with decoded separators; any other type leaves overlayText
            // null.
            if (labelEnabled == 1) {
                if (labelType == 1) {
                    overlayText = contentId;
                }
                if (labelType == 2) {
                    overlayText = secondLabel;
                }
                if (labelType == 3) {
                    overlayText = thirdLabel;
                }
                if (labelType == 4) {
                    overlayText = contentId + MediaInfo.decode(EMPTY_TEXT) + thirdLabel;
                }
                if (labelType == 5) {
                    overlayText = contentId + Answer.decode(EMPTY_TEXT) + secondLabel;
                }
                if (labelType == 6) {
                    overlayText = contentId + MediaInfo.decode(EMPTY_TEXT) + secondLabel + Answer.decode(EMPTY_TEXT) + thirdLabel;
                }
            } else {
                // With labels off, a missing or empty contentId shows a notice and returns before
                // any player view or listener is wired.
                if (contentId == null || contentId.isEmpty()) {
                    showNoticeDialog(resources.getString(R.string.DisplayPdf_Content));
                    return;
                }
            }
            categoryText.setText(categoryTitle);
            fullscreenButton = findViewById(R.id.exo_fullscreen_icon);
            startControlLayout = findViewById(R.id.video_start_control_layout);
            controlsLayout = findViewById(R.id.kl);
            controlsContainer = findViewById(R.id.t1);
            playerView = findViewById(R.id.player_view);
            // A secure surface is blank in screenshots and on non-secure displays; onPause and
            // onResume set it again.
            playerView.setSecure(true);
            playerView.requestFocus();
            startTimeView = findViewById(R.id.start_time_textView);
            finalTimeView = findViewById(R.id.final_time_textView);
            stopButton = findViewById(R.id.stop_btn);
            forwardButton = findViewById(R.id.forward_btn);
            playPauseButton = findViewById(R.id.play_pause_btn);
            backwardButton = findViewById(R.id.backward_btn);
            speedSpinner = findViewById(R.id.speedOptions);
            deviceInfo = getDeviceDescription();
            // Registers the application context with the fr.maxcom Licensing class before any
            // playback starts.
            Licensing.allow(getApplicationContext());
            seekBar = findViewById(R.id.seekBar22);
            // Both thumb and track of the seek bar are tinted white with SRC_ATOP so the drawables
            // keep their shape.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.setOnTouchListener(new SeekTouchListener(this));
            // A detected emulator gets a notice and onCreate returns before the chapter list,
            // click listeners and the access check, so nothing can start playback.
            isEmulator = checkEmulator();
            if (isEmulator) {
                showNoticeDialog(resources.getString(R.string.AntVP_Activity_Play_On_Em));
                return;
            }
            try {
                // Scans for the first chapter entry whose getPausedTime equals videoId; the break
                // keeps the earliest match if there are duplicates.
                chapterVideos = repository.loadPapersInRange(classId, chapterId);
                if (chapterVideos.size() != 0) {
                    for (int i = 0; i < chapterVideos.size(); i++) {
                        if (chapterVideos.get(i).getPausedTime() == videoId) {
                            currentIndex = i;
                            break;
                        }
                    }
                }
                // Each listener receives this activity and works through its fields; they must be
                // attached before checkViewAllowance, which can open dialogs leading straight to
                // playback.
                previousButton.setOnClickListener(new PreviousClickListener(this));
                completeContinueButton.setOnClickListener(new NextVideoClickListener(this));
                playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
                forwardButton.setOnClickListener(new ForwardClickListener(this));
                backwardButton.setOnClickListener(new RewindClickListener2(this));
                stopButton.setOnClickListener(new ResetPlaybackClickListener(this));
                settingsButton = findViewById(R.id.settings_button);
                settingsButton.setOnClickListener(new ControlClickListener(this));
                fullscreenButton.setOnClickListener(new FullscreenToggleListener(this));
                backButton.setOnClickListener(new BackClickListener(this));
                // Runs last so every view and listener is ready before the limits are checked and
                // a dialog is shown.
                checkViewAllowance();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            playerView.setSecure(true);
            if (player != null) {
                // Nothing is flushed when the player was already paused, because pausing already
                // stopped the timers and saved progress.
                wasPlaying = player.getPlayWhenReady();
                if (wasPlaying) {
                    playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    player.setPlayWhenReady(false);
                    // Position is captured after setPlayWhenReady(false) so it matches where
                    // playback actually halted.
                    pausedPosition = player.getCurrentPosition();
                    isStopped = true;
                    // The timers are cancelled before the flush so no tick adds time between the
                    // save and the pause.
                    if (watchTimer != null) {
                        watchTimer.cancel();
                        watchTimer = null;
                    }
                    if (secondTimer != null) {
                        secondTimer.cancel();
                        secondTimer = null;
                    }
                    if (viewCounterTimer != null) {
                        viewCounterTimer.cancel();
                        viewCounterTimer = null;
                    }
                    if (heartbeatTimer != null) {
                        heartbeatTimer.cancel();
                        heartbeatTimer = null;
                    }
                    // Watch time is saved before session time; both calls read and reset their own
                    // pending counters.
                    saveWatchProgress();
                    saveSessionStats();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases only the first character, so "pixel 7" becomes "Pixel 7"; null or empty input
     * gives EMPTY_TEXT and a string that already starts upper-case is returned as is.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY_TEXT;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        }
        return Character.toUpperCase(first) + s.substring(1);
    }

    /**
     * Seek bar progress is used as a millisecond position; both branches seek, and when paused the
     * new position is also kept in pausedPosition for the next resume.
     */
    public void seekChange(View v) {
        try {
            if (player != null) {
                wasPlaying = player.getPlayWhenReady();
                if (wasPlaying) {
                    try {
                        player.seekTo(((SeekBar) v).getProgress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!wasPlaying) {
                    try {
                        player.seekTo(((SeekBar) v).getProgress());
                        pausedPosition = player.getCurrentPosition();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Builds a new player each call: track selector, listener, data source factory on
     * localizedContext, HLS media source, then the surface, with an optional seek to the saved
     * index and position before prepare.
     */
    void startHlsPlayback(String streamUrl) {
        try {
            playUrl = streamUrl;
            Uri uri = Uri.parse(streamUrl);
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this);
            trackSelector = defaultTrackSelector;
            ExoPlayer build = new ExoPlayer.Builder(this).setTrackSelector(defaultTrackSelector).build();
            player = build;
            build.addListener(new PlayerEventListener(this));
            this.dataSourceFactory = new DefaultDataSource.Factory(localizedContext);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            this.hlsMediaSource = new HlsMediaSource.Factory(this.dataSourceFactory).createMediaSource(mediaItem);
            player.setVideoSurfaceView(playerView);
            player.setMediaSource(this.hlsMediaSource);
            // lastMediaIndex is set only by saveSeekState during releasePlayer and cleared by
            // resetSeekState, so this seek only restores a position from a released player.
            if (this.lastMediaIndex != C.INDEX_UNSET) {
                player.seekTo(this.lastMediaIndex, this.seekPosition);
            }
            player.prepare();
            isPaused = false;
            player.setPlayWhenReady(true);
            playPauseButton.setImageResource(R.drawable.ic_pause_24);
            isStopped = false;
            isFirstLoad = false;
            // Posting hideControlsTask right after start has the same effect as a screen touch.
            uiHandler.post(this.hideControlsTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same player setup as startHlsPlayback, but the stored resumePosition seek after prepare
     * overrides any saved seek, and the controls are shown and then scheduled to hide after seven
     * seconds.
     */
    final void startPlaybackWithUi(String streamUrl) {
        try {
            playUrl = streamUrl;
            Uri uri = Uri.parse(streamUrl);
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this);
            trackSelector = defaultTrackSelector;
            ExoPlayer build = new ExoPlayer.Builder(this).setTrackSelector(defaultTrackSelector).build();
            player = build;
            build.addListener(new PlayerEventListener(this));
            dataSourceFactory = new DefaultDataSource.Factory(localizedContext);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            player.setVideoSurfaceView(playerView);
            player.setMediaSource(hlsMediaSource);
            if (lastMediaIndex != C.INDEX_UNSET) {
                player.seekTo(lastMediaIndex, seekPosition);
            }
            player.prepare();
            // resumePosition is 0 unless checkViewAllowance found a saved time, so by default
            // playback starts at the beginning.
            player.seekTo(resumePosition);

            isPaused = false;
            player.setPlayWhenReady(true);
            playPauseButton.setImageResource(R.drawable.ic_pause_24);
            isStopped = false;
            isFirstLoad = false;
            controlsLayout.setVisibility(View.VISIBLE);
            controlsContainer.setVisibility(View.VISIBLE);
            scheduleDelayedUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void startPlayback(String streamUrl) {
        startPlaybackWithUi(streamUrl);
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds with integer division: 3723000 ms
     * gives 1, 2 and 3, each formatted by a decoded pattern and joined by a decoded separator.
     */
    public String formatTime(long millis) {
        StringBuffer sb = new StringBuffer();
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        sb.append(String.format(Answer.decode(EMPTY_TEXT), hours)).append(MediaInfo.decode(EMPTY_TEXT)).
                append(String.format(Answer.decode(EMPTY_TEXT), minutes)).append(MediaInfo.decode(EMPTY_TEXT)).
                append(String.format(Answer.decode(EMPTY_TEXT), seconds));
        return sb.toString();
    }

    /**
     * saveSeekState reads from the player, so it must run before release; once player is null,
     * later calls do nothing.
     */
    final void releasePlayer() {
        if (player != null) {
            saveSeekState();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Returns true if currently connected to the internet, otherwise shows a toast.
     */
    public boolean isNetworkAvailable() {

        // A null NetworkInfo means no active network; a network that is present but not connected
        // or not available also counts as offline and shows the same toast.
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(MediaInfo.decode(EMPTY_TEXT));
        NetworkInfo info = connectivity.getActiveNetworkInfo();

        if (info == null || !info.isConnected() || !info.isAvailable()) {

            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();

        } else {
            return true;
        }
        return false;
    }

    /**
     * Joins model, brand, OS release and SDK level with decoded separators; when that text already
     * starts with the manufacturer name, the manufacturer is not added a second time.
     */
    public String getDeviceDescription() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + MediaInfo.decode(EMPTY_TEXT) + Build.BRAND + Answer.decode(EMPTY_TEXT)
                + Build.VERSION.RELEASE + MediaInfo.decode(EMPTY_TEXT) + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + Answer.decode(EMPTY_TEXT) + model;
    }

    /**
     * Same hour, minute and second split as formatTime, but with the pattern and separator helpers
     * swapped.
     */
    public String formatClock(long millis) {
        StringBuffer buffer = new StringBuffer();
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        buffer.append(String.format(MediaInfo.decode(EMPTY_TEXT), hours)).append(Answer.decode(EMPTY_TEXT)).
                append(String.format(MediaInfo.decode(EMPTY_TEXT), minutes)).append(Answer.decode(EMPTY_TEXT)).
                append(String.format(MediaInfo.decode(EMPTY_TEXT), seconds));
        return buffer.toString();
    }

    /**
     * Negative positions are clamped to 0; a non-seekable item stores C.TIME_UNSET so nothing
     * seeks into it later. The player must be non-null.
     */
    final void saveSeekState() {
        lastMediaIndex = player.getCurrentMediaItemIndex();
        seekPosition = player.isCurrentMediaItemSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // A decoded secure-settings flag equal to 1 shows the developer-option dialog instead
            // of re-checking access; missing settings read as 0.
            int allowed = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                    Answer.decode(EMPTY_TEXT), 0);
            if (allowed == 1) {
                showDeveloperOptionDialog(resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                playerView.setSecure(true);
                // isFirstLoad is cleared only once a player has been started, so the first resume
                // after onCreate skips this re-check and leaves it to checkViewAllowance.
                if (!isFirstLoad) {
                    boolean isNetwork = isNetworkAvailable();
                    if (isNetwork) {
                        checkAccess();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler from the layout; LiveVideoLoadTask runs on the shared thread pool only when a
     * network is available.
     */
    public void play(View v) {
        try {
            boolean isNetwork = isNetworkAvailable();
            if (isNetwork) {
                new LiveVideoLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only source errors can hold a BehindLiveWindowException; the whole cause chain is walked, so
     * a wrapped exception still returns true.
     */
    static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    final void resetSeekState() {
        lastMediaIndex = C.INDEX_UNSET;
        seekPosition = C.TIME_UNSET;
    }

    /**
     * Every touch posts hideControlsTask; returning false leaves the event unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        uiHandler.post(hideControlsTask);
        return false;
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed comes first, but the cleanup below still runs in the same call
            // before finish.
            super.onBackPressed();
            if (watchTimer != null) {
                watchTimer.cancel();
                watchTimer = null;
            }
            if (secondTimer != null) {
                secondTimer.cancel();
                secondTimer = null;
            }
            if (viewCounterTimer != null) {
                viewCounterTimer.cancel();
                viewCounterTimer = null;
            }
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
            }
            // All five timers are stopped here, including the status poll that onPause leaves
            // alone.
            if (statusPollTimer != null) {
                statusPollTimer.cancel();
                statusPollTimer = null;
            }
            // Progress is flushed before the player is released so the pending counters are
            // written while all identifiers are still set.
            saveWatchProgress();
            saveSessionStats();
            if (delayHandler != null) {
                // Removes the delayed tasks posted by startAccessPolling or resumePlayback so they
                // cannot run after the screen closes.
                delayHandler.removeCallbacksAndMessages(null);
            }
            // The file at downloadPath is deleted on back navigation; onDestroy deletes it too for
            // other exits.
            if (downloadPath != null) {
                File file = new File(downloadPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            Intent intent = getIntent();
            intent.removeExtra(MediaInfo.decode(EMPTY_TEXT));
            // releasePlayer stores a seek state and resetSeekState then clears it, so a later
            // instance starts with no saved position.
            releasePlayer();
            resetSeekState();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Speed changes only apply while playing; when paused, the call is ignored and playbackSpeed
     * keeps its old value.
     */
    public void applyPlaybackSpeed(float speed) {
        try {
            if (player != null) {
                if (player.getPlayWhenReady()) {
                    // playbackSpeed is set before the flush, so the record written by
                    // saveWatchProgress already carries the new speed.
                    playbackSpeed = speed;
                    player.setPlaybackSpeed(speed);
                    // Timers are cancelled, progress flushed, then all five timers restarted, so
                    // time counted at the old speed is saved before ticks at the new speed begin.
                    if (watchTimer != null) {
                        watchTimer.cancel();
                        watchTimer = null;
                    }
                    if (secondTimer != null) {
                        secondTimer.cancel();
                        secondTimer = null;
                    }
                    if (viewCounterTimer != null) {
                        viewCounterTimer.cancel();
                        viewCounterTimer = null;
                    }
                    if (heartbeatTimer != null) {
                        heartbeatTimer.cancel();
                        heartbeatTimer = null;
                    }
                    if (statusPollTimer != null) {
                        statusPollTimer.cancel();
                        statusPollTimer = null;
                    }
                    saveWatchProgress();
                    saveSessionStats();
                    startWatchTimer();
                    startSecondTimer();
                    startViewCounter();
                    startHeartbeatTimer();
                    startStatusPoll();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alias that passes straight through to applyPlaybackSpeed.
     */
    public void setPlaybackSpeed(float speed) {
        applyPlaybackSpeed(speed);
    }

    /**
     * Returns true as soon as a build fingerprint, model, manufacturer, combined build text, brand
     * and device pair, product or hardware value matches a decoded marker. If none match, the
     * result becomes the match flag only when a properties file under external storage is absent;
     * when that file exists the result stays true, and an exception also returns the match flag.
     */
    public boolean checkEmulator() {
        boolean emulatorFound = false;
        boolean result = true;
        try {
            emulatorFound = Build.FINGERPRINT.contains(Answer.decode(EMPTY_TEXT))
                    || Build.FINGERPRINT.contains(MediaInfo.decode(EMPTY_TEXT))
                    || Build.FINGERPRINT.contains(Answer.decode(EMPTY_TEXT))
                    || Build.FINGERPRINT.contains(MediaInfo.decode(EMPTY_TEXT));
            emulatorFound = Build.FINGERPRINT.startsWith(Answer.decode(EMPTY_TEXT))
                    || Build.FINGERPRINT.startsWith(MediaInfo.decode(EMPTY_TEXT))
                    || Build.MODEL.contains("")
                    || Build.MODEL.contains(Answer.decode(EMPTY_TEXT))
                    || Build.MODEL.contains(MediaInfo.decode(EMPTY_TEXT))
                    || Build.MANUFACTURER.contains(Answer.decode(EMPTY_TEXT));
            if (emulatorFound) {
                return true;
            }

            // Eight build fields are joined and lower-cased so each marker is checked once against
            // all of them, case-insensitively.
            String deviceInfo = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT
                    + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();

            if (deviceInfo.contains(MediaInfo.decode(EMPTY_TEXT))
                    || deviceInfo.contains(Answer.decode(EMPTY_TEXT))
                    || deviceInfo.contains(MediaInfo.decode(EMPTY_TEXT))
                    || deviceInfo.contains(Answer.decode(EMPTY_TEXT))
                    || deviceInfo.contains(MediaInfo.decode(EMPTY_TEXT))
                    || deviceInfo.contains(Answer.decode(EMPTY_TEXT))
                    || deviceInfo.contains(MediaInfo.decode(EMPTY_TEXT))
                    || deviceInfo.contains(Answer.decode(EMPTY_TEXT))) {
                return true;
            }

            boolean brandDeviceMatch = Build.BRAND.startsWith(MediaInfo.decode(EMPTY_TEXT))
                    && Build.DEVICE.startsWith(Answer.decode(EMPTY_TEXT));
            // Non-short-circuit OR merges the brand and device test into the flag.
            emulatorFound = brandDeviceMatch | emulatorFound;
            emulatorFound |= Build.PRODUCT.equals(MediaInfo.decode(EMPTY_TEXT))
                    || Build.PRODUCT.contains(Answer.decode(EMPTY_TEXT))
                    || Build.PRODUCT.contains(MediaInfo.decode(EMPTY_TEXT));
            emulatorFound |= Answer.decode(EMPTY_TEXT).equals(Build.HARDWARE);

            if (emulatorFound) {
                return true;
            }

            emulatorFound |= "".equals(Build.PRODUCT);

            // Path built from external storage plus two decoded names; only whether the file
            // exists is checked.
            String propertiesPath = Environment.getExternalStorageDirectory().toString() + File.separatorChar
                    + MediaInfo.decode(EMPTY_TEXT) + File.separatorChar + Answer.decode(EMPTY_TEXT);
            File propertiesFile = new File(propertiesPath);
            if (!propertiesFile.exists()) {
                result = emulatorFound;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = emulatorFound;
        }
        return result;
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must press one of its
     * two buttons.
     */
    public void showDeveloperOptionDialog(String message) {
        try {
            developerDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerDialog.setCancelable(false);
            developerDialog.setContentView(R.layout.message_developer_option);
            developerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text = developerDialog.findViewById(R.id.text_msg);
            text.setText(message);
            Button cancel = developerDialog.findViewById(R.id.cancel_btn);
            Button okay = developerDialog.findViewById(R.id.yes_btn);
            cancel.setOnClickListener(new DismissDialogClickListener(this));
            okay.setOnClickListener(new OpenActionClickListener(this));
            developerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new Handler per call posts HideControlsTask after 7000 ms; it is not delayHandler, so
     * onBackPressed does not remove it.
     */
    public void scheduleDelayedUpdate() {
        new Handler().postDelayed(new HideControlsTask(this), 7000);
    }

    /**
     * Builds the speed bottom sheet, caps its width at 80% of the screen height (1080 px high
     * gives 864 px), and sets the peek height to the full content height when shown so the sheet
     * opens fully expanded.
     */
    public void showSpeedDialog() {
        LinearLayout layout;
        try {
            speedDialog = new BottomSheetDialog(this);
            speedDialogView = LayoutInflater.from(this).inflate(R.layout.select_speed_dialog,
                    (ViewGroup) getWindow().getDecorView().getRootView(), false);

            speedDialog.setContentView(speedDialogView);
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) speedDialogView.getParent());
            // Limit the sheet width to 80% of the screen height
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            bottomSheetBehavior.setMaxWidth((int) (screenHeight * 0.8));
            speedDialog.setOnShowListener(dialogInterface -> {
                bottomSheetBehavior.setPeekHeight(speedDialogView.getHeight());
            });
            speedButton = speedDialog.findViewById(R.id.speed_text);
            if (speedButton != null) {
                // The speed label follows playbackSpeed through exact float compares, which match
                // only when the speed was set to exactly 0, 0.25, 0.5, 1, 1.25, 1.5 or 2; any
                // other value leaves the label text unchanged.
                if (playbackSpeed == 0.0f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 0.25f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 0.5f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 1.0f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 1.25f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 1.5f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 2.0f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                speedButton.setOnClickListener(new ResetAndDismissClickListener(this));
            }

            layout = speedDialog.findViewById(R.id.speed_dialogs);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the sheet fails, the method returns without showing it.
            return;
        }
        // The label is set again in each block below that finds its view, so the last block that
        // runs decides the final text.
        if (layout != null) {
            try {
                if (speedButton != null) {
                    if (playbackSpeed == 0.0f) {
                        speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                    }
                    if (playbackSpeed == 0.25f) {
                        speedButton.setText(Answer.decode(EMPTY_TEXT));
                    }
                    if (playbackSpeed == 0.5f) {
                        speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                    }
                    if (playbackSpeed == 1.0f) {
                        speedButton.setText(Answer.decode(EMPTY_TEXT));
                    }
                    if (playbackSpeed == 1.25f) {
                        speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                    }
                    if (playbackSpeed == 1.5f) {
                        speedButton.setText(Answer.decode(EMPTY_TEXT));
                    }
                    if (playbackSpeed == 2.0f) {
                        speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                    }
                }
                layout.setOnClickListener(new SpeedLayoutListener(this));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        try {
            Button cancel = speedDialog.findViewById(R.id.cancel_btn);
            if (cancel != null) {
                cancel.setOnClickListener(new DismissDialogListener(this));
            }

            Button ok = speedDialog.findViewById(R.id.speed_selects);
            if (ok != null) {
                if (playbackSpeed == 0.0f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 0.25f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 0.5f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 1.0f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 1.25f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 1.5f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 2.0f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                ok.setOnClickListener(new CloseDialogClickListener(this));
            }

            Button logo = speedDialog.findViewById(R.id.logo_speeds);
            if (logo != null) {
                if (playbackSpeed == 0.0f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 0.25f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 0.5f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 1.0f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 1.25f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 1.5f) {
                    speedButton.setText(Answer.decode(EMPTY_TEXT));
                }
                if (playbackSpeed == 2.0f) {
                    speedButton.setText(MediaInfo.decode(EMPTY_TEXT));
                }
                logo.setOnClickListener(new LogoSpeedListener(this));
            }
            // Shown only after every listener is attached, so the user cannot tap a button that
            // has no handler yet.
            speedDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every limit and usage field, just as checkViewAllowance does, so values from a failed
     * check cannot reach a later one. Then it shows a full-screen, non-cancelable dialog with the
     * message and a history list.
     */
    public void showValidationDialog(String message) {
        try {
            keyViewCount = 0;
            keySubscriptionId = 0;
            keyClassId = 0;
            keyId = 0;
            validFromText = null;
            validToText = null;
            isValid = false;
            maxViews = 0;
            watchedViews = 0;
            watchedSeconds = 0.0;
            watchMultiplier = null;
            videoDuration = 0;
            maxWatchTime = 0;
            remainingWatch = 0.0;
            accessType = 0;
            allowedHours = 0;
            remainingSeconds = 0.0;
            lastWatchDate = new Date();
            validationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            validationDialog.setCancelable(false);
            validationDialog.setContentView(R.layout.validation_dialog);
            validationErrorView = (TextView) validationDialog.findViewById(R.id.validation_err);
            validationErrorView.setText(message);
            historyList = (ListView) validationDialog.findViewById(R.id.sublist);
            // No sub-records hides the list; otherwise each record becomes one map row for
            // HistoryListAdapter.
            subRecords = repository.loadSubRecords(classId, videoId, sectionId);
            if (subRecords.length != 0) {
                historyList.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < subRecords.length; i++) {
                    HashMap<String, String> a1list = new HashMap<String, String>();
                    String markerUnit = subRecords[i].getUnit();
                    String displayMessage = subRecords[i].getMaxLabel();
                    long maxValidity = subRecords[i].getMaximum();
                    long rewardPoints = subRecords[i].getTotal();
                    // A nonzero total is added to the maximum, so maximum 10 with total 2 shows
                    // 12.
                    if (rewardPoints != 0) {
                        maxValidity = maxValidity + rewardPoints;
                    }
                    String durationMultiplierStr = subRecords[i].getNote();
                    int rewardDays = subRecords[i].getSampleCount();
                    double rewardDaysStr = subRecords[i].getAverage();
                    long expiry = subRecords[i].getStartedAt();
                    // validityDays is the note parsed as a float times the sample count: note
                    // "1.5" with 20 samples gives 30. A nonzero description value adds its own
                    // product, so "0.5" adds 10 for 40. A non-numeric note throws and the whole
                    // dialog is skipped.
                    float durationMultiplier = Float.parseFloat(durationMultiplierStr);
                    float rewardDaysValue = rewardDays;
                    long validityDays = (long) (durationMultiplier * rewardDaysValue);
                    String bonusLabel = subRecords[i].getDescription();
                    if (bonusLabel != null && !bonusLabel.isEmpty()) {
                        if (!bonusLabel.matches("")) {
                            float discountVal = Float.parseFloat(bonusLabel);
                            if (discountVal != 0) {
                                long discountDays = (long) (discountVal * rewardDaysValue);
                                validityDays = validityDays + discountDays;
                            }
                        }
                    }
                    long rewardDaysCount = subRecords[i].getVariance();
                    // Map keys come from the decode helpers, and numbers are turned into text by
                    // concatenation before being stored.
                    a1list.put(Answer.decode(EMPTY_TEXT), markerUnit);
                    a1list.put(MediaInfo.decode(EMPTY_TEXT), subjectName);
                    a1list.put(Answer.decode(EMPTY_TEXT), displayMessage);
                    a1list.put(MediaInfo.decode(EMPTY_TEXT), EMPTY_TEXT + maxValidity);
                    a1list.put(Answer.decode(EMPTY_TEXT), EMPTY_TEXT + expiry);
                    a1list.put(MediaInfo.decode(EMPTY_TEXT), EMPTY_TEXT + validityDays);
                    a1list.put(Answer.decode(EMPTY_TEXT), EMPTY_TEXT + rewardDaysStr);
                    a1list.put(MediaInfo.decode(EMPTY_TEXT), EMPTY_TEXT + rewardDaysCount);
                    arrayList.add(a1list);
                }
                HistoryListAdapter adapter = new HistoryListAdapter(this, arrayList);
                historyList.setAdapter(adapter);
            } else {
                historyList.setVisibility(View.GONE);
            }

            Button okay = (Button) validationDialog.findViewById(R.id.login_btn);
            Button cancel = (Button) validationDialog.findViewById(R.id.cancel_btn);
            cancel.setOnClickListener(new ValidationCancelListener(this));
            okay.setOnClickListener(new ExitToMainClickListener(this));
            validationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DisplayCheckTask2 runs at once (delay 0) and then every 30 seconds; java.util.Timer runs it
     * on the timer's own background thread.
     */
    public void startHeartbeatTimer() {
        try {
            heartbeatTimer = new Timer();
            DisplayCheckTask2 heartbeatTask = new DisplayCheckTask2(this);
            heartbeatTimer.schedule(heartbeatTask, 0, 30000);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Adds pendingWatchTime to the stored watch time and writes both a per-session Profile record
     * and a running-total Metrics record in one saveSessionRecords call.
     */
    public void saveWatchProgress() {
        try {
            Date dateToday = new Date();
            SimpleDateFormat sdf2 = new SimpleDateFormat(Answer.decode(EMPTY_TEXT), Locale.ENGLISH);
            String date = sdf2.format(dateToday);
            DatabaseHelper entry = new DatabaseHelper(this);
            watchRecords = entry.loadWatchRecords(courseId, contentId, currentSectionId, videoId, classId);
            // Only the last record's scale is kept; with no records, storedWatchTime keeps
            // whatever an earlier call left in it.
            for (int i2 = 0; i2 < watchRecords.length; i2++) {
                storedWatchTime = watchRecords[i2].getScale();
            }

            // Stored 120.0 plus pending 15.0 gives 135.0 as the new watch time.
            double newWatchTime = storedWatchTime + pendingWatchTime;
            Profile watchTimeUpdate = new Profile();
            watchTimeUpdate.setWeight(courseId);
            watchTimeUpdate.setScale(newWatchTime);
            watchTimeUpdate.setCode(sessionDateText);
            watchTimeUpdate.setRegion(classId);
            watchTimeUpdate.setLastSeen(topicId);
            watchTimeUpdate.setUrl(currentSectionId);
            watchTimeUpdate.setRating(classId);
            watchTimeUpdate.setLength(subscriptionId);
            watchTimeUpdate.setCategory(contentId);
            watchTimeUpdate.setLevel(tierLevel);
            watchTimeUpdate.setScore(playbackSpeed);
            watchTimeUpdate.setUpdatedAt(date);
            watchTimeUpdate.setTitle(videoId);
            // The running total comes from the database sum plus the pending time, not from
            // newWatchTime, so it also counts earlier sessions.
            double newTotalWatch = entry.sumWatchTime(currentSectionId, classId, courseId, videoId) + pendingWatchTime;
            Metrics playbackLog = new Metrics();
            playbackLog.setOpenedAt(currentSectionId);
            playbackLog.setCourseId(courseId);
            playbackLog.setClosedAt(classId);
            playbackLog.setStartedAt(videoId);
            playbackLog.setWeightRatio(newTotalWatch);
            playbackLog.setBodyText(date);
            Log.e(MediaInfo.decode(EMPTY_TEXT), EMPTY_TEXT + currentSectionId);
            Log.e(Answer.decode(EMPTY_TEXT), EMPTY_TEXT + courseId);
            Log.e(MediaInfo.decode(EMPTY_TEXT), EMPTY_TEXT + classId);
            Log.e(Answer.decode(EMPTY_TEXT), EMPTY_TEXT + videoId);
            entry.saveSessionRecords(watchTimeUpdate, playbackLog);
            // Reset only after the write; if anything above throws, the pending time survives for
            // the next flush and an error dialog is shown.
            pendingWatchTime = 0.0;

        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Expects progressDialog to exist, since it is created by fetchStreamInfo or fetchLicenseInfo.
     * It checks that the downloaded file exists and that vaultObjectKey holds both decoded
     * markers, then keeps the part after the separator as the object key.
     */
    public void openDownloadedFile(String filePath) {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            File file = new File(filePath);
            if (file.exists()) {
                if (!vaultObjectKey.contains(MediaInfo.decode(EMPTY_TEXT)) ||
                        !vaultObjectKey.contains(Answer.decode(EMPTY_TEXT))) {
                    FancyToast.makeText(this, resources.getString(R.string.Content_Adapter_Key_NF),
                            FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                    return;
                }

                String[] half = vaultObjectKey.split(MediaInfo.decode(EMPTY_TEXT));
                String prefix = half[0];
                vaultObjectKey = half[1];

                // The vault file lives in the app's downloads folder; if it is missing, license
                // info is fetched first, otherwise it is read directly.
                File folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                String newFileName = Answer.decode(EMPTY_TEXT);
                String result = folder + MediaInfo.decode(EMPTY_TEXT) + newFileName;
                File filePaths = new File(result);
                if (!filePaths.exists()) {
                    fetchLicenseInfo("");
                } else {
                    readVaultFile(filePaths);
                }
            } else {
                Toast.makeText(this, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main access gate: it resets all limit fields, loads key, validity, usage and total-time
     * records, computes limits, and ends by showing the resume dialog when every check passes, a
     * validation dialog naming the first failed limit, or a toast for a blocked key state.
     */
    public void checkViewAllowance() {
        try {
            keyViewCount = 0;
            keySubscriptionId = 0;
            keyClassId = 0;
            keyId = 0;
            validFromText = null;
            validToText = null;
            isValid = false;
            maxViews = 0;
            watchedViews = 0;
            watchedSeconds = 0.0;
            watchMultiplier = null;
            videoDuration = 0;
            maxWatchTime = 0;
            remainingWatch = 0.0;
            accessType = 0;
            allowedHours = 0;
            remainingSeconds = 0.0;
            lastWatchDate = new Date();
            remainingViews = 0;
            // sessionStart is formatted once here; the same text is the current date in the
            // validity check and the title of saved session records.
            sessionStart = new Date();
            SimpleDateFormat sdf2 = new SimpleDateFormat(MediaInfo.decode(EMPTY_TEXT), Locale.ENGLISH);
            sessionDateText = sdf2.format(sessionStart);
            accessRecords = repository.loadContentItems(courseId, contentId, classId);
            // When several content items match, the fields end up holding values from the last
            // one.
            for (int i = 0; i < accessRecords.length; i++) {
                keyViewCount = accessRecords[i].getViewCount();
                keyClassId = accessRecords[i].getMaxViews();
                keyId = accessRecords[i].getAccountId();
                accessType = accessRecords[i].getAccessMode();
                allowedHours = accessRecords[i].getOffsetHours();
                keySubscriptionId = accessRecords[i].getTierLevel();
                keyStatus = accessRecords[i].getKeyStatus();
                allowedDevices = accessRecords[i].getAllowedDevices();
                validityType = accessRecords[i].getValidityType();
            }
            prefsEditor.putLong(Answer.decode(EMPTY_TEXT), keyId);
            // commit writes synchronously, so keyId is on disk before the checks that follow.
            prefsEditor.commit();
            // All later checks sit inside this block, so an empty allowed-devices value ends the
            // method with no dialog at all.
            if (allowedDevices.length() != 0) {
                String[] supportedDevices = getResources().getStringArray(R.array.AllowedDevices_for);
                String[] deviceSeparated = allowedDevices.split(MediaInfo.decode(EMPTY_TEXT));

                boolean isValidDevice = false;

                // The device passes when any entry of the AllowedDevices_for array appears among
                // the decoded-separator parts of allowedDevices.
                List<String> deviceList = new ArrayList<>(Arrays.asList(supportedDevices));
                List<String> deviceList1 = new ArrayList<>(Arrays.asList(deviceSeparated));
                for (String device : deviceList) {
                    if (deviceList1.contains(device)) {
                        isValidDevice = true;
                        break;
                    }
                }

                if (!isValidDevice) {
                    allowedDevices = null;
                    FancyToast.makeText(getApplicationContext(),
                            resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed),
                            FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    return;
                }

                validityRecords = repository.loadValidityRecords(courseId, contentId, classId, keyId);
                for (int i1 = 0; i1 < validityRecords.length; i1++) {
                    validFromText = validityRecords[i1].getExpiry();
                    validToText = validityRecords[i1].getSecretKey();
                    maxViews = validityRecords[i1].getWatchLimit();
                    watchMultiplier = validityRecords[i1].getBitrate();
                    tierLevel = validityRecords[i1].getQualityIndex();
                }
                lastCheckDate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(Answer.decode(EMPTY_TEXT), Locale.ENGLISH);
                // serverDateText is formatted in a decoded time zone, unlike sessionDateText,
                // which uses the device default.
                sdf.setTimeZone(TimeZone.getTimeZone(MediaInfo.decode(EMPTY_TEXT)));
                serverDateText = sdf.format(lastCheckDate);

                // Both stored dates are rewritten with decoded replacements and a suffix before
                // parsing; the window is strict, so a session date equal to either bound is
                // invalid.
                if (!(validFromText == null || validFromText.isEmpty())) {
                    validFromText = validFromText.replace(Answer.decode(EMPTY_TEXT), MediaInfo.decode(EMPTY_TEXT));
                    validToText = validToText.replace(Answer.decode(EMPTY_TEXT), MediaInfo.decode(EMPTY_TEXT));
                    validToText = validToText + Answer.decode(EMPTY_TEXT);
                    dateParser = new SimpleDateFormat(MediaInfo.decode(EMPTY_TEXT), Locale.ENGLISH);
                    validFrom = dateParser.parse(validFromText);
                    validTo = dateParser.parse(validToText);
                    currentDate = dateParser.parse(sessionDateText);
                    if (currentDate.after(validFrom) && currentDate.before(validTo)) {
                        isValid = true;
                    } else {
                        isValid = false;
                    }
                }

                timeEntries = repository.loadTimeEntries(courseId, classId, keyId, videoId);
                // The last time entry supplies views used, last watch date, seconds watched and
                // the bonus views and bonus ratio; videoDuration always comes from the stored
                // duration.
                for (int i3 = 0; i3 < timeEntries.length; i3++) {
                    watchedViews = timeEntries[i3].getClosedAt();
                    lastWatchDateText = timeEntries[i3].getTagText();
                    watchedSeconds = timeEntries[i3].getWeightRatio();
                    videoDuration = videoDurationSeconds;
                    bonusViews = timeEntries[i3].getEndedAt();
                    bonusRatio = timeEntries[i3].getFillRatio();
                }
                // Saved resume offset for this video and key, later passed to showResumeDialog and
                // used by startPlaybackWithUi.
                resumePosition = repository.findTimeLimit(videoId, classId, courseId, sequenceId, keyId);
                if (!(lastWatchDateText == null || lastWatchDateText.isEmpty())) {
                    lastWatchDateText = lastWatchDateText.replace(Answer.decode(EMPTY_TEXT), MediaInfo.decode(EMPTY_TEXT));
                    lastWatchDate = dateParser.parse(lastWatchDateText);
                    lastCheckDate = new Date();
                    lastWatchDate.before(lastCheckDate);
                }

                timeTable = repository.loadTimeTable(courseId, classId, keyId, videoId);
                for (int i4 = 0; i4 < timeTable.length; i4++) {
                    totalTime = timeTable[i4].getWeightRatio();
                }

                if (videoDuration == 0) {
                    try {
                        videoDuration = Math.round(videoDurationSeconds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A nonzero hour allowance adds a total-time budget: 2 hours gives maxTimeSeconds
                // 7200, and totalTime 1800 leaves remainingSeconds 5400.
                if (allowedHours != 0) {
                    maxTimeSeconds = allowedHours * 3600;
                    remainingSeconds = maxTimeSeconds - totalTime;
                    if (videoDuration != 0) {
                        // Watch-time limit is the multiplier times duration plus the bonus ratio
                        // times duration: "2.5" and 600 s give 1500, and a 0.5 bonus adds 300 for
                        // 1800.
                        float myWatchTime = Float.parseFloat(watchMultiplier);
                        maxWatchTime = (long) (myWatchTime * videoDuration);
                        if (bonusRatio != 0) {
                            maxWatchTime = maxWatchTime + (long) (bonusRatio * videoDuration);
                        }
                        if (bonusViews != 0) {
                            maxViews = maxViews + bonusViews;
                        }
                        remainingWatch = maxWatchTime - watchedSeconds;
                        lastWatchDate.before(lastCheckDate);
                        // All conditions must hold: matching class and subscription, inside the
                        // date window, views and watch seconds under their limits, hours not used
                        // up, and a last watch date before now.
                        if (classId == keyClassId && keySubscriptionId == subscriptionId && isValid &&
                                watchedViews < maxViews && watchedSeconds < maxWatchTime &&
                                totalTime < maxTimeSeconds && lastWatchDate.before(lastCheckDate)) {
                            if (accessType == 2) {
                                permissionRecords = repository.loadPermissions(videoId, keyId);
                                if (permissionRecords.length == 0) {
                                    FancyToast.makeText(getApplicationContext(),
                                            resources.getString(R.string.AntVP_Activity_Permission),
                                            FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                    showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                }
                            }
                            // Key statuses 1, 2, 4 and 5 each show their own toast and stop; other
                            // statuses continue to the resume dialog.
                            if (keyStatus == 1) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Key_Created),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            if (keyStatus == 2) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Key_Open),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            if (keyStatus == 4) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Key_Disabled),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            if (keyStatus == 5) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Key_Expired),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            remainingViews = maxViews - watchedViews;
                            // The hour-limited message shows remaining hour-budget time: 5430 s
                            // gives 1 hour, 30 minutes and 30 seconds.
                            long seconds = (long) remainingSeconds;

                            long hours = seconds / 3600;
                            long minutes = (seconds % 3600) / 60;
                            long secs = seconds % 60;
                            String durationText = hours + Answer.decode(EMPTY_TEXT) + minutes + MediaInfo.decode(EMPTY_TEXT) + secs + Answer.decode(EMPTY_TEXT);

                            String message = resources.getString(R.string.AntVP_Activity_Time)
                                    + remainingViews + resources.getString(R.string.AntVP_Activity_Views)
                                    + resources.getString(R.string.AntVP_Activity_Watch_Duration)
                                    + durationText;
                            showResumeDialog(message, resumePosition);
                            return;
                        }
                        // Failures are reported in a fixed order (views, watch time, device date
                        // behind the last watch, hours, validity), and only the first that applies
                        // is shown; a class or subscription mismatch matches none of these and
                        // shows nothing.
                        if (watchedViews >= maxViews) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Views_Completed));
                            return;
                        }
                        if (watchedSeconds >= maxWatchTime) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                            return;
                        }
                        if (lastCheckDate.before(lastWatchDate)) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Device_Date));
                            return;
                        }
                        if (totalTime >= maxTimeSeconds) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Time_Completed));
                            return;
                        }
                        if (!isValid) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Validity_Expired));
                            return;
                        }
                    }
                    // With an hour allowance but a zero video duration, the method returns without
                    // any dialog.
                    return;
                }
                // Same checks without the hour budget; the message here reports remaining watch
                // time rather than remaining hours.
                if (videoDuration != 0) {
                    float myWatchTime = Float.parseFloat(watchMultiplier);
                    maxWatchTime = (long) (myWatchTime * videoDuration);
                    if (bonusRatio != 0) {
                        maxWatchTime = maxWatchTime + (long) (bonusRatio * videoDuration);
                    }
                    if (bonusViews != 0) {
                        maxViews = maxViews + bonusViews;
                    }
                    remainingWatch = maxWatchTime - watchedSeconds;
                    if (classId == keyClassId && keySubscriptionId == subscriptionId && isValid &&
                            watchedViews < maxViews && watchedSeconds < maxWatchTime &&
                            lastWatchDate.before(lastCheckDate)) {
                        if (accessType == 2) {
                            permissionRecords = repository.loadPermissions(videoId, keyId);
                            if (permissionRecords.length == 0) {
                                FancyToast.makeText(getApplicationContext(),
                                        resources.getString(R.string.AntVP_Activity_Permission),
                                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                                showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                        }
                        if (keyStatus == 1) {
                            FancyToast.makeText(getApplicationContext(),
                                    resources.getString(R.string.AntVP_Activity_Key_Created),
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        if (keyStatus == 2) {
                            FancyToast.makeText(getApplicationContext(),
                                    resources.getString(R.string.AntVP_Activity_Key_Open),
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        if (keyStatus == 4) {
                            FancyToast.makeText(getApplicationContext(),
                                    resources.getString(R.string.AntVP_Activity_Key_Disabled),
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        if (keyStatus == 5) {
                            FancyToast.makeText(getApplicationContext(),
                                    resources.getString(R.string.AntVP_Activity_Key_Expired),
                                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        remainingViews = maxViews - watchedViews;

                        // remainingWatch 1500 s shows as 0 hours, 25 minutes and 0 seconds.
                        long seconds = (long) remainingWatch;
                        long hours = seconds / 3600;
                        long minutes = (seconds % 3600) / 60;
                        long secs = seconds % 60;
                        String durationText = hours + MediaInfo.decode(EMPTY_TEXT) + minutes + Answer.decode(EMPTY_TEXT) + secs + MediaInfo.decode(EMPTY_TEXT);

                        String message = resources.getString(R.string.AntVP_Activity_Time)
                                + remainingViews + resources.getString(R.string.AntVP_Activity_Views)
                                + resources.getString(R.string.AntVP_Activity_Watch_Duration)
                                + durationText;
                        showResumeDialog(message, resumePosition);
                        return;
                    }
                    if (watchedViews >= maxViews) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Views_Completed));
                        return;
                    }
                    if (watchedSeconds >= maxWatchTime) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                        return;
                    }
                    if (lastCheckDate.before(lastWatchDate)) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Device_Date));
                        return;
                    }
                    if (!isValid) {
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
     * Selects settings by three stored ids, decrypts bucket, endpoint and key pair from the first
     * row, and presigns a GET for objectKey. Returns null when there are no settings (after a
     * toast), on a service error, or on any other exception.
     */
    public String generatePresignedUrl(String objectKey) {
        String presignedUrl = null;
        try {
            AesStringCipher cipher = new AesStringCipher();
            long duration = prefs.getLong(Answer.decode(EMPTY_TEXT), 0);
            long settingsId = prefs.getLong(MediaInfo.decode(EMPTY_TEXT), 0);
            long categoryId = prefs.getLong(Answer.decode(EMPTY_TEXT), 0);
            RioLiveSettings[] loadedSettings = new DatabaseHelper(this).loadSettings(settingsId, duration, categoryId);
            settings = loadedSettings;
            if (loadedSettings.length != 0) {
                String loadedBucket = loadedSettings[0].getBucket();
                String loadedEndpoint = settings[0].getEndpoint();
                String loadedAccessKey = settings[0].getAccessKey();
                String loadedSecretKey = settings[0].getSecretKeyValue();
                // Each field is decrypted with its own decoded key, then trimmed, because stray
                // whitespace would break the bucket name, endpoint or credentials.
                String bucketName = cipher.decrypt(loadedBucket, MediaInfo.decode(EMPTY_TEXT), false);
                String endpointName = cipher.decrypt(loadedEndpoint, Answer.decode(EMPTY_TEXT), false);
                String accessKey = cipher.decrypt(loadedAccessKey, MediaInfo.decode(EMPTY_TEXT), false);
                String secretKey = cipher.decrypt(loadedSecretKey, Answer.decode(EMPTY_TEXT), false);
                bucketName = bucketName.trim();
                endpointName = endpointName.trim();
                accessKey = accessKey.trim();
                secretKey = secretKey.trim();
                try {
                    BasicAWSCredentials awsCreds = new BasicAWSCredentials(accessKey, secretKey);
                    // The region is fixed at AP_SOUTH_1 and setEndpoint then points the client at
                    // the decrypted endpoint.
                    AmazonS3 s3Client = new AmazonS3Client(awsCreds, Region.getRegion(Regions.AP_SOUTH_1));
                    s3Client.setEndpoint(endpointName);
                    Date expiration = new Date();
                    // The URL expires 60000 ms after signing, so the stream fetch has to start
                    // within a minute.
                    expiration.setTime(System.currentTimeMillis() + 60000L);
                    System.out.println(MediaInfo.decode(EMPTY_TEXT));
                    GeneratePresignedUrlRequest generatePresignedUrlRequest =
                            new GeneratePresignedUrlRequest(bucketName, objectKey).
                                    withMethod(HttpMethod.GET).
                                    withExpiration(expiration);
                    URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
                    presignedUrl = url.toString();
                    System.out.println(Answer.decode(EMPTY_TEXT));
                } catch (AmazonServiceException amazonServiceException) {
                    amazonServiceException.printStackTrace();
                }
            } else {
                Toast.makeText(this, resources.getString(R.string.Content_Adapter_Vod_Settings), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return presignedUrl;
    }

    /**
     * Opens the vault file, reads its whole root data as an encrypted password, decrypts it, and,
     * if the vault accepts it, reads a named file inside as JSON S3 settings for processS3Config.
     * A missing file triggers fetchLicenseInfo instead.
     */
    public void readVaultFile(File file) {
        try {
            if (!file.exists()) {
                fetchLicenseInfo("");
                return;
            }
            byte[] passwordBytes;
            try {
                vault = new Cbvault();
                vault.setRuntimeLicense(Answer.decode(EMPTY_TEXT));
                vault.setVaultFile(file.getAbsolutePath());
                vault.setPathSeparator('/');
                vault.setUseJournaling(false);
                vault.setUseAccessTime(false);
                // Vault encryption mode and open mode are both 2, journaling and access-time
                // tracking are off, and '/' separates paths inside the vault.
                vault.setVaultEncryption(2);
                vault.openVault(2);
                rootStream = vault.openRootData();
                // The root stream length is cast to int and read in one call, so the whole
                // password is read at once.
                passwordBytes = rootStream.read((int) rootStream.getLength());
            } catch (Exception ex) {
                showMessageDialog(ex.getMessage());
                ex.printStackTrace();
                return;
            }
            try {
                String password = new String(passwordBytes, "");
                String deCryptApiKey = new AesStringCipher().decrypt(password, MediaInfo.decode(EMPTY_TEXT), false);
                // A rejected password ends here silently, with no dialog.
                if (vault.checkVaultPassword(deCryptApiKey)) {
                    vault.setVaultPassword(deCryptApiKey);
                    try {
                        CBFSStorageStream dataStream = vault.openFileEx(Answer.decode(EMPTY_TEXT), 2, true, false, true, true, 0, deCryptApiKey, 0, 0, 0);
                        byte[] bytes = dataStream.read((int) dataStream.getLength());
                        // The bytes pass through a ByteArrayInputStream sized by available(),
                        // which for an in-memory array is the full length, so the copy matches the
                        // original.
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer, 0, size);
                        String jsonString = new String(buffer, Charset.forName(""));
                        processS3Config(jsonString);
                    } catch (CBFSStorageException exx) {
                        // Storage errors are shown with the download error string appended to the
                        // library message.
                        showMessageDialog(exx.getMessage() + resources.getString(R.string.DisplayImage_Download_Error));
                        exx.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                showMessageDialog(ex.getMessage());
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alias that passes straight through to readVaultFile.
     */
    public void handleDownloadedFile(File file) {
        readVaultFile(file);
    }

    /**
     * Shows a non-cancelable wait dialog and sends fetchContent asynchronously with five-minute
     * connect and read timeouts; VideoDownloadCallback gets the result, and the dialog is left
     * showing here.
     */
    public void fetchStreamInfo(String streamUrl) {
        try {
            boolean isNetwork = isNetworkAvailable();
            if (isNetwork) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(resources.getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                builder.build();

                // Retrofit tries converters in the order added, so the scalars converter handles
                // plain String bodies before Gson does.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build();

                RioApiService rioApiService = retrofit.create(RioApiService.class);
                rioApiService.fetchContent(streamUrl).enqueue(new VideoDownloadCallback(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request setup as fetchStreamInfo, but sends the given key and routes the response to
     * DownloadCallback.
     */
    public void fetchLicenseInfo(String key) {
        try {
            boolean isNetwork = isNetworkAvailable();
            if (isNetwork) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(resources.getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();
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

                RioApiService rioApiService = retrofit.create(RioApiService.class);
                rioApiService.fetchContent(key).enqueue(new DownloadCallback(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A downloadUrl containing the decoded marker is treated as a stored object: the part after
     * the separator becomes the object key and is presigned first. Any other value is fetched as
     * is.
     */
    public void fetchPlaybackUrl() {
        try {
            requestedUrl = downloadUrl;
            if (requestedUrl.contains(Answer.decode(EMPTY_TEXT))) {
                String[] half = downloadUrl.split(MediaInfo.decode(EMPTY_TEXT));
                String prefix = half[0];
                downloadUrl = half[1];
                String generatedUrl = generatePresignedUrl(downloadUrl);
                signedUrl = generatedUrl;
                // A null presigned URL means generatePresignedUrl failed, so a toast is shown and
                // no request is sent.
                if (generatedUrl == null) {
                    Toast.makeText(this, resources.getString(R.string.Content_Adapter_Url_Not_Generated), Toast.LENGTH_LONG).show();
                } else {
                    fetchStreamInfo(generatedUrl);
                }

            } else {
                fetchStreamInfo(requestedUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts a resume record when none exists for this video, otherwise updates it. The player
     * must be non-null.
     */
    public void saveResumePosition() {
        try {
            long currentPosition = player.getCurrentPosition();
            long rCount = repository.findResumeCount(chapterId, contentId, currentSectionId, videoId, classId);
            String displayTime = null;
            if (rCount == 0) {
                ResumeContent resume = new ResumeContent();
                // displayTime stays null at position 0 and is otherwise the formatted elapsed
                // time.
                if (currentPosition != 0) {
                    displayTime = formatElapsed(player.getCurrentPosition());
                }
                // A position at or beyond the duration is stored as 0 so a finished video
                // restarts: duration 600 s and position 600500 ms give 600 s, which stores 0.
                if (TimeUnit.MILLISECONDS.toSeconds(currentPosition) >= videoDuration) {
                    resume.setPosition(0);
                } else {
                    resume.setPosition(currentPosition);
                }
                resume.setCourseId(courseId);
                resume.setContentKey(videoId);
                resume.setResumeTag(resumeTag);
                resume.setCourseId(chapterId);
                resume.setDisplayTime(displayTime);
                resume.setCategoryId(currentSectionId);
                resume.setContentId(contentId);
                resume.setSize(topicId);
                resume.setClassId(classId);
                resume.setSequenceId(sequenceId);
                repository.saveResume(resume);

            } else {
                if (currentPosition != 0) {
                    displayTime = formatElapsed(player.getCurrentPosition());
                }
                ResumeContent update = new ResumeContent();
                if (TimeUnit.MILLISECONDS.toSeconds(currentPosition) >= videoDuration) {
                    update.setPosition(0);
                } else {
                    update.setPosition(currentPosition);
                }
                update.setCourseId(courseId);
                update.setContentKey(videoId);
                update.setResumeTag(resumeTag);
                update.setCourseId(chapterId);
                update.setDisplayTime(displayTime);
                update.setCategoryId(currentSectionId);
                update.setContentId(contentId);
                update.setSize(topicId);
                update.setClassId(classId);
                update.setSequenceId(sequenceId);
                repository.updateResume(update);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses S3 settings from the vault JSON to presign vaultObjectKey for 60 seconds, puts that URL
     * and the decrypted encryptedKey into the file whose path is stored in preferences, then
     * restarts this activity on top of the stack.
     */
    public void processS3Config(String jsonString) {
        try {
            if (jsonString == null || jsonString.isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.Content_Adapter_S3_Json), Toast.LENGTH_LONG).show();
            } else {
                AesStringCipher cipher = new AesStringCipher();
                JSONObject jsonObject = new JSONObject(jsonString);
                jsonObject.optString(MediaInfo.decode(EMPTY_TEXT));
                String accessKeyId = jsonObject.optString(Answer.decode(EMPTY_TEXT));
                String secretAccessKey = jsonObject.optString(MediaInfo.decode(EMPTY_TEXT));
                jsonObject.optString(Answer.decode(EMPTY_TEXT));
                String bucket = jsonObject.optString(MediaInfo.decode(EMPTY_TEXT));
                String endpoint = jsonObject.optString(Answer.decode(EMPTY_TEXT));
                try {
                    BasicAWSCredentials awsCreds = new BasicAWSCredentials(accessKeyId, secretAccessKey);
                    AmazonS3 s3Client = new AmazonS3Client(awsCreds, Region.getRegion(Regions.AP_SOUTH_1));
                    s3Client.setEndpoint(endpoint);
                    Date expiration = new Date();
                    expiration.setTime(System.currentTimeMillis() + 60000L);
                    System.out.println(MediaInfo.decode(EMPTY_TEXT));
                    GeneratePresignedUrlRequest generatePresignedUrlRequest =
                            new GeneratePresignedUrlRequest(bucket, vaultObjectKey).
                                    withMethod(HttpMethod.GET).
                                    withExpiration(expiration);
                    String presignedUrl = s3Client.generatePresignedUrl(generatePresignedUrlRequest).toString();
                    String storedPath = prefs.getString(Answer.decode(EMPTY_TEXT), null);
                    File file = new File(storedPath);
                    if (file.exists()) {
                        String str = "";
                        FileInputStream fileInputStream = new FileInputStream(file);
                        DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                        BufferedReader br = new BufferedReader(new InputStreamReader(dataInputStream));
                        String strLine;
                        // Lines are joined with a decoded separator, because readLine strips the
                        // original line endings.
                        while ((strLine = br.readLine()) != null) {
                            str = str + strLine + MediaInfo.decode(EMPTY_TEXT);
                        }
                        String replaceBy = Answer.decode(EMPTY_TEXT);
                        String regex = MediaInfo.decode(EMPTY_TEXT) + replaceBy + Answer.decode(EMPTY_TEXT);
                        String material = MediaInfo.decode(EMPTY_TEXT) + presignedUrl + Answer.decode(EMPTY_TEXT);
                        // replaceAll treats the first argument as a regular expression, and in the
                        // replacement '$' and '\' act as group references and escapes.
                        String replaced = str.replaceAll(regex, material);
                        String aesTwo = cipher.decrypt(encryptedKey, MediaInfo.decode(EMPTY_TEXT), false);
                        String finalText = replaced.replaceAll(Answer.decode(EMPTY_TEXT), aesTwo);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // FileOutputStream truncates the file first, so the rewritten text
                        // replaces the old content; getBytes uses the platform default charset.
                        fileOutputStream.write(finalText.getBytes());
                        br.close();
                        dataInputStream.close();
                        fileInputStream.close();
                        fileOutputStream.close();
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        prefsEditor.putString(MediaInfo.decode(EMPTY_TEXT), file.toString());
                        prefsEditor.apply();
                        // FLAG_ACTIVITY_CLEAR_TOP clears activities stacked above an existing
                        // instance of this activity, so it restarts with the rewritten file.
                        Intent intent = new Intent(this, LiveVideoPlayerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } catch (AmazonServiceException ase) {
                    ase.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable notice; its OK button goes to MessageOkListener. onCreate uses it for
     * blocking cases such as an emulator or missing content.
     */
    public void showNoticeDialog(String message) {
        try {
            noticeDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            noticeDialog.setCancelable(false);
            noticeDialog.setContentView(R.layout.message_dialog_for_all);
            noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text = noticeDialog.findViewById(R.id.text_msg);
            text.setText(message);
            Button okay = noticeDialog.findViewById(R.id.resend_ok_btn);
            okay.setOnClickListener(new MessageOkListener(this));
            noticeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String message) {
        showNoticeDialog(message);
    }

    /**
     * Shows the blocking notice dialog, not a Toast.
     */
    public void showToast(String message) {
        showNoticeDialog(message);
    }

    /**
     * Starts the hide timer and status poll each time, but starts SessionAsyncTask and the 50
     * second PlaybackProgressTask only while nothing has played yet (isStopped and isFirstLoad
     * both true).
     */
    public void startAccessPolling(long checkInterval) {
        try {
            remainingViews = 0;
            scheduleDelayedUpdate();
            startStatusPoll();
            if (isStopped && isFirstLoad) {
                boolean isNetwork = isNetworkAvailable();
                if (isNetwork) {
                    new SessionAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                delayHandler.postDelayed(new PlaybackProgressTask(this), 50000);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Also sets the JVM default locale, which affects every later Locale-less formatting in the
     * process; the layout direction follows the locale, for example right-to-left scripts.
     */
    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }

    public void showInfoDialog(String message) {
        try {
            infoDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            infoDialog.setCancelable(false);
            infoDialog.setContentView(R.layout.message_dialog_for_all);
            infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text = infoDialog.findViewById(R.id.text_msg);
            text.setText(message);
            Button okay = infoDialog.findViewById(R.id.resend_ok_btn);
            okay.setOnClickListener(new CloseDialogClickListener2(this));
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gating as startAccessPolling, but the first run launches LiveVideoLoadTask and posts
     * SaveProgressRunnable 50 seconds later on delayHandler.
     */
    public void resumePlayback() {
        try {
            remainingViews = 0;
            scheduleDelayedUpdate();
            startStatusPoll();
            if (isStopped && isFirstLoad) {
                boolean isNetwork = isNetworkAvailable();
                if (isNetwork) {
                    new LiveVideoLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                SaveProgressRunnable delayedSaveTask = new SaveProgressRunnable(this);
                delayHandler.postDelayed(delayedSaveTask, 50000);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * Access type 1 shows the controls when key status is 0 or 3. Access type 2 also needs at
     * least one permission record, otherwise a toast and validation dialog appear. Any other
     * access type does nothing.
     */
    public void checkAccess() {
        try {
            if (accessType == 1) {
                if (keyStatus == 3 || keyStatus == 0) {
                    showPlaybackViews();
                }
            }
            if (accessType == 2) {
                permissionRecords = repository.loadPermissions(videoId, keyId);
                if (permissionRecords.length == 0) {
                    FancyToast.makeText(getApplicationContext(),
                            resources.getString(R.string.AntVP_Activity_Permission),
                            FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                } else {
                    if (keyStatus == 3 || keyStatus == 0) {
                        showPlaybackViews();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // Deletes the downloaded file even when the activity ends by some path other than back
            // navigation.
            if (downloadPath != null) {
                File file = new File(downloadPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String message) {
        try {
            // A local dialog is passed to AlertOkListener, so each message dialog is closed
            // through its own reference rather than a shared field.
            Dialog messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView errorText = messageDialog.findViewById(R.id.text_msg);
            errorText.setText(message);
            Button okay = messageDialog.findViewById(R.id.resend_ok_btn);
            okay.setOnClickListener(new AlertOkListener(this, messageDialog));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alias that passes straight through to showMessageDialog.
     */
    public void handleErrorResponse(String message) {
        showMessageDialog(message);
    }

    public void showDownloadError(String message) {
        showMessageDialog(message);
    }

    /**
     * Builds the six-option speed sheet with a transparent frame and the same 80% of screen-height
     * width cap; each speed button has its own listener class, and missing buttons are skipped.
     */
    public void showSpeedBottomSheet() {

        try {
            speedSheetDialog = new BottomSheetDialog(this);
            speedSheetView = LayoutInflater.from(this).inflate(R.layout.speed_selects_bottom_sheets,
                    (ViewGroup) getWindow().getDecorView().getRootView(), false);
            speedSheetDialog.setContentView(speedSheetView);
            ((View) speedSheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) speedSheetView.getParent());
            // Limit the sheet width to 80% of the screen height
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            bottomSheetBehavior.setMaxWidth((int) (screenHeight * 0.8));
            speedSheetDialog.setOnShowListener(dialogInterface -> {
                bottomSheetBehavior.setPeekHeight(speedSheetView.getHeight());
            });
            Button cancel = speedSheetDialog.findViewById(R.id.cancel_btn);
            if (cancel != null) {
                cancel.setOnClickListener(new DismissDialogClickListener2(this));
            }
            TextView x25Btn = speedSheetDialog.findViewById(R.id.btn25x);
            if (x25Btn != null) {
                x25Btn.setOnClickListener(new Speed025Listener(this));
            }
            TextView x50Btn = speedSheetDialog.findViewById(R.id.btn50x);
            if (x50Btn != null) {
                x50Btn.setOnClickListener(new Speed050Listener(this));
            }
            TextView normalBtn = speedSheetDialog.findViewById(R.id.btnNormal);
            if (normalBtn != null) {
                normalBtn.setOnClickListener(new SpeedNormalListener(this));
            }
            TextView x125Btn = speedSheetDialog.findViewById(R.id.btn125x);
            if (x125Btn != null) {
                x125Btn.setOnClickListener(new PlaybackSpeedClickListener2(this));
            }
            TextView x150Btn = speedSheetDialog.findViewById(R.id.btn150x);
            if (x150Btn != null) {
                x150Btn.setOnClickListener(new PlaybackSpeedClickListener(this));
            }
            TextView x200Btn = speedSheetDialog.findViewById(R.id.btn200x);
            if (x200Btn != null) {
                x200Btn.setOnClickListener(new Speed200Listener(this));
            }
            speedSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the code and updates the base context's resources in place through the deprecated
     * updateConfiguration, which changes strings loaded afterwards from getResources.
     */
    public void applyLocale(String code) {
        try {
            Resources resources = getResources();
            locale = new Locale(code);
            prefsEditor.putString(Answer.decode(EMPTY_TEXT), code);
            prefsEditor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog with start, resume and cancel; position is passed to
     * ResumeClickListener.
     */
    public void showResumeDialog(String message, long position) {
        try {
            resumeDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            resumeDialog.setCancelable(false);
            resumeDialog.setContentView(R.layout.alert_custom_dialog);
            final TextView messageView = resumeDialog.findViewById(R.id.display_);
            messageView.setText(message);
            Button start = resumeDialog.findViewById(R.id.start_);
            start.setOnClickListener(new StartClickListener(this));
            Button resume = resumeDialog.findViewById(R.id.resume_);
            // The resume button is made visible only for a nonzero position; otherwise it keeps
            // the visibility set in the layout.
            if (position != 0) {
                resume.setVisibility(View.VISIBLE);
            }
            resume.setOnClickListener(new ResumeClickListener(this, position));
            Button cancel = resumeDialog.findViewById(R.id.cancel_);
            cancel.setOnClickListener(new CloseClickListener(this));
            resumeDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses, records the position and stops all five timers; purge drops cancelled tasks from
     * each timer's queue. It then flushes progress and shows the screen-cast dialog. The player
     * must be non-null.
     */
    public void pausePlayback() {
        try {
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            pausedPosition = player.getCurrentPosition();
            isStopped = true;
            if (watchTimer != null) {
                watchTimer.cancel();
                watchTimer.purge();
                watchTimer = null;
            }
            if (secondTimer != null) {
                secondTimer.cancel();
                secondTimer.purge();
                secondTimer = null;
            }
            if (viewCounterTimer != null) {
                viewCounterTimer.cancel();
                viewCounterTimer.purge();
                viewCounterTimer = null;
            }
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer.purge();
                heartbeatTimer = null;
            }
            if (statusPollTimer != null) {
                statusPollTimer.cancel();
                statusPollTimer.purge();
                statusPollTimer = null;
            }
            saveWatchProgress();
            saveSessionStats();
            showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback before API 24: it mutates the existing configuration's locale directly, sets layout
     * direction only from API 17, and returns the same context it was given.
     */
    public Context updateLocaleLegacy(Context context, String lang) {
        Locale locale = new Locale(lang);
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

    /**
     * Fits the video into the surface while keeping its aspect ratio; if the video format is not
     * known yet, the exception is caught and the layout is left unchanged.
     */
    final void adjustVideoAspect() {
        try {
            if (player != null) {
                int surfaceWidth = playerView.getWidth();
                int surfaceHeight = playerView.getHeight();
                float videoWidth = player.getVideoFormat().width;
                float videoHeight = player.getVideoFormat().height;
                float surfaceWidthF = surfaceWidth;
                float surfaceHeightF = surfaceHeight;
                float videoAspect = videoWidth / videoHeight;
                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();

                // If the surface is relatively wider, height is kept and width scaled: 2400x1080
                // with a 1280x720 video gives 1.875 against 1.5, so the surface becomes 1920x1080.
                // Otherwise width is kept: 1080x1080 gives height 607.
                if (surfaceWidthF / videoWidth > surfaceHeightF / videoHeight) {
                    layoutParams.width = (int) (surfaceHeightF * videoAspect);
                    layoutParams.height = surfaceHeight;
                } else {
                    layoutParams.width = surfaceWidth;
                    layoutParams.height = (int) (surfaceWidthF / videoAspect);
                }
                playerView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Non-cancelable error dialog; the field is overwritten on each call, so only the newest one
     * stays referenced.
     */
    public void showErrorDialog(String message) {
        try {
            errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            errorDialog.setCancelable(false);
            errorDialog.setContentView(R.layout.message_dialog_for_all);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text = errorDialog.findViewById(R.id.text_msg);
            text.setText(message);
            Button okay = errorDialog.findViewById(R.id.resend_ok_btn);
            okay.setOnClickListener(new DismissDialogClickListener3(this));
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog shown after pausePlayback; its one button goes to
     * ScreenCastCancelListener.
     */
    public void showScreenCastDialog() {
        try {
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button okay = screenCastDialog.findViewById(R.id.cancel_);
            okay.setOnClickListener(new ScreenCastCancelListener(this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds pendingSessionTime to the last stored progress amount and saves one ProgressRecord for
     * this session.
     */
    public void saveSessionStats() {
        try {
            DatabaseHelper playbackDB = new DatabaseHelper(this);
            long storedPlanId = prefs.getLong(MediaInfo.decode(EMPTY_TEXT), 0);
            // The stored plan id is both a query key and, truncated to int, the record's count.
            int count = (int) storedPlanId;
            progressRecords = playbackDB.loadProgressTable(subscriptionId, storedPlanId, classId, currentSectionId, videoId, contentId);
            for (int i2 = 0; i2 < progressRecords.length; i2++) {
                storedSessionTime = progressRecords[i2].getAmount();
            }
            // Stored 300.0 plus pending 12.5 gives 312.5 as the saved amount.
            double adjustedWatchTime = storedSessionTime + pendingSessionTime;
            ProgressRecord info = new ProgressRecord();
            info.setAmount(adjustedWatchTime);
            info.setTitle(sessionDateText);
            info.setSubtitle(sessionDateText);
            info.setClassId(classId);
            info.setCount(count);
            info.setCategoryId(currentSectionId);
            info.setPosition(classId);
            info.setCourseId(courseId);
            info.setDeviceTime(topicId);
            info.setPlanId(subscriptionId);
            info.setStopTime(contentId);
            info.setContentKey(videoId);
            Log.e(Answer.decode(EMPTY_TEXT), EMPTY_TEXT + currentSectionId);
            Log.e(MediaInfo.decode(EMPTY_TEXT), EMPTY_TEXT + courseId);
            Log.e(Answer.decode(EMPTY_TEXT), EMPTY_TEXT + classId);
            Log.e(MediaInfo.decode(EMPTY_TEXT), EMPTY_TEXT + videoId);
            Log.e(Answer.decode(EMPTY_TEXT), EMPTY_TEXT + topicId);
            Log.e(MediaInfo.decode(EMPTY_TEXT), EMPTY_TEXT + subscriptionId);
            Log.e(Answer.decode(EMPTY_TEXT), contentId + "");
            playbackDB.saveProgressRecord(info);
            // Both counters return to zero after the save, so a later call with no matching
            // records writes only new pending time.
            pendingSessionTime = 0.0;
            storedSessionTime = 0.0;
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same arithmetic as formatClock; saveResumePosition uses it for the resume display time.
     */
    public String formatElapsed(long millis) {
        StringBuffer sb = new StringBuffer();
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        sb.append(String.format(MediaInfo.decode(EMPTY_TEXT), hours)).append(Answer.decode(EMPTY_TEXT)).
                append(String.format(MediaInfo.decode(EMPTY_TEXT), minutes)).append(Answer.decode(EMPTY_TEXT)).
                append(String.format(MediaInfo.decode(EMPTY_TEXT), seconds));
        return sb.toString();

    }

    /**
     * Same access gate as checkAccess, but a passing check calls resumePlayback instead of only
     * showing the controls.
     */
    public void enforceAccess() {
        try {
            if (accessType == 1) {
                if (keyStatus == 3 || keyStatus == 0) {
                    resumePlayback();
                }
            }
            if (accessType == 2) {
                permissionRecords = repository.loadPermissions(videoId, keyId);
                if (permissionRecords.length == 0) {
                    FancyToast.makeText(getApplicationContext(),
                            resources.getString(R.string.AntVP_Activity_Permission),
                            FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                } else {
                    if (keyStatus == 3 || keyStatus == 0) {
                        resumePlayback();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the language and picks the locale context path: createConfigurationContext from API
     * 24, otherwise the legacy in-place update.
     */
    public Context persistAndApplyLocale(Context context, String languageCode) {
        prefsEditor.putString(MediaInfo.decode(EMPTY_TEXT), languageCode);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }

    /**
     * Fixed-rate scheduling with a one second delay and period; if a run is late, following runs
     * come closer together so the total number of ticks stays right.
     */
    public void startWatchTimer() {
        try {
            watchTimer = new Timer();
            PlayerTimerTask playerTimer = new PlayerTimerTask(this);
            watchTimer.scheduleAtFixedRate(playerTimer, 1000, 1000);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows both control containers; errors, including OutOfMemoryError, are only logged.
     */
    public void showPlaybackViews() {
        try {
            controlsLayout.setVisibility(View.VISIBLE);
            controlsContainer.setVisibility(View.VISIBLE);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * UiUpdateTimerTask2 ticks every second after a one second delay, at a fixed rate.
     */
    public void startViewCounter() {
        try {
            viewCounterTimer = new Timer();
            UiUpdateTimerTask2 progressTask = new UiUpdateTimerTask2(this);
            viewCounterTimer.scheduleAtFixedRate(progressTask, 1000, 1000);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * PlayerRefreshTimerTask ticks every second after a one second delay, at a fixed rate.
     */
    public void startSecondTimer() {
        try {
            secondTimer = new Timer();
            PlayerRefreshTimerTask playerTimer = new PlayerRefreshTimerTask(this);
            secondTimer.scheduleAtFixedRate(playerTimer, 1000, 1000);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog whose submit button goes to ResendOtpClickListener.
     */
    public void showResendOtpDialog() {
        try {
            resendOtpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            resendOtpDialog.setCancelable(false);
            resendOtpDialog.setContentView(R.layout.resend_otp);
            Button submit = resendOtpDialog.findViewById(R.id.login_btn1);
            submit.setOnClickListener(new ResendOtpClickListener(this));
            resendOtpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OverlayTextTimerTask runs first after one second, then every three seconds; a failure to
     * start is only logged, with no error dialog.
     */
    public void startStatusPoll() {
        try {
            statusPollTimer = new Timer();
            OverlayTextTimerTask overlayTextTask = new OverlayTextTimerTask(this);
            statusPollTimer.scheduleAtFixedRate(overlayTextTask, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
