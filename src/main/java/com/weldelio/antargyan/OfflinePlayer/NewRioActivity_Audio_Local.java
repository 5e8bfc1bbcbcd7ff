/*
 * Plays one media file kept in an encrypted CBFS vault through ExoPlayer, and decides whether the
 * user may play it at all. onCreate binds the views, picks the watermark text, turns away
 * emulators and signed-out users, builds the player and calls loadVaultTrack. That method unlocks
 * the vault, reads the track's JSON metadata, then runs refreshAccessState to check device,
 * format, validity dates, view counts and watch time against database rows. restartPlayback and
 * startPlaybackAt pass the vault stream to the player through StreamHolder and start the timer
 * tasks; the pause, lifecycle and dialog paths cancel those timers and save progress with
 * saveRecord2 and saveRecord.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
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
import com.weldelio.antargyan.Activities.SignInActivity;
import com.weldelio.antargyan.Activities.ZoomableSurfaceView;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Models.StringCodec;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.text.codec.KeyCodec;
import com.weldelio.antargyan.crypto.CbfsDataSource;
import com.weldelio.antargyan.database.DatabaseHelper;

import fr.maxcom.libmedia.Licensing;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;
import android.util.Log;
import android.view.ViewGroup;
import cbfsstorage.CBFSStorageException;
import com.weldelio.antargyan.ZoomRio.util.text.StringDecoder;
import com.weldelio.antargyan.crypto.AesStringCipher;
import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import org.json.JSONObject;
import android.widget.Toast;
import com.weldelio.antargyan.ZoomRio.keys.config.ConfigStrings;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import androidx.annotation.NonNull;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.adapters.TagAdapter;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import android.net.Uri;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.adapters.HistoryListAdapter;
import java.io.IOException;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Menu;
import com.weldelio.antargyan.Activities.MainActivity;
import java.io.File;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback {

    static public int emulatorFlag;
    /**
     * Static so that helper classes can reach it without an activity reference; each onCreate
     * rebinds it, and it also serves as middlePanel. It is shown when access is refused or
     * playback starts, and hidden while onCreate sets up.
     */
    static public RelativeLayout placeholderLayout;
    static public boolean resumeOnStart = true;

    // Constants
    static public final int maxRetries = 200;

    /**
     * Static bottom control strip, also reached as searchInput and bottomPanel; onCreate rebinds
     * it. The access checks hide it when they refuse playback, and the playback paths make it
     * visible again.
     */
    static public RelativeLayout bottomControls;
    public static final String DEFAULT_VALUE = "";
    /**
     * Static top control strip, also reached as topPanel. onCreate hides it until a track is
     * prepared, and every refusal path hides it again.
     */
    static public LinearLayout controlsLayout;
    private static final String EMPTY = "";

    /**
     * Scale taken from the last row of queryDetailedRecords in saveRecord2. pendingPosition is
     * added to it to form the total that method stores.
     */
    double progressValue;
    /**
     * Open stream of the track file inside the vault, set by loadVaultTrack. refreshAccessState
     * sets it to null when the device list or file extension is refused; the playback paths then
     * throw a NullPointerException at StreamHolder.setLength, their own catch absorbs it, and no
     * media is prepared.
     */
    public CBFSStorageStream storageStream;
    /**
     * Current date formatted by refreshAccessState. The progress, profile and metrics rows written
     * during playback reuse it as their date text, so it holds the date of the last access check,
     * not the moment of the write.
     */
    String currentDateText;
    /**
     * Metadata for the current track, filled field by field from the vault's JSON file in
     * loadVaultTrack. The session profile reads its file path and name from it.
     */
    TaskRecord mediaInfo;
    BottomSheetDialog speedSheet;
    Statistics[] statistics;
    double remainingSeconds;
    EditText tagEditText;
    long durationMs;
    double halfInterval;
    long durationValue;
    double usedSeconds;
    Resources resources;
    Date currentDate;
    /**
     * Amount that saveRecord adds to the total read from the database before it inserts a new row.
     * It is zeroed right after the insert, so each amount is counted only once.
     */
    double pendingAmount;
    public ImageView forwardButton;
    Profile[] profiles;
    SharedPreferences prefs;
    TextView messageView;
    public String localeCode;
    Metrics[] validityRecords;
    ProgressRecord[] records;
    int stallCount;
    String lastQueryText;
    long balanceValue;
    /**
     * One of five timers: countdownTimer, clockTimer, progressTimer, refreshTimer and expiryTimer.
     * Each is made by its own start method and set to null after cancel, because a cancelled
     * java.util.Timer throws IllegalStateException if asked to schedule again; the start methods
     * always build a fresh instance.
     */
    Timer clockTimer;
    public SurfaceView surfaceView;
    String sessionUuid;
    ImageView fullscreenIcon;
    CbfsDataSource dataSource;
    String lastLabel;
    public SeekBar seekBar;
    double totalLimit;
    long readValue;
    float scaleFactor;
    double watchTime;
    double bonusRatio;
    TelephonyManager telephonyManager;
    long pending;
    long balance;
    long startedAt;
    DatabaseHelper databaseHelper;
    Button settingsButton;
    Dialog exitDialog;
    public TelephonyManager networkTelephony;
    long savedOffset;
    AlertDialog listDialog;
    /**
     * The live player. resetPlayer and initPlayer replace it with a new instance, while exoPlayer
     * keeps the instance built in onCreate. Code that must follow the current player should use
     * this field.
     */
    public ExoPlayer player;
    double maxFraction;
    public ImageView stopButton;
    MediaSource mediaSource;
    Button backButton;
    public TextView startTimeText;
    Quota[] quotas;
    String quotaLabel;
    SurfaceHolder surfaceHolder;
    String recordDate;
    ContentItem[] segments;
    /**
     * Position in ms recorded when playback is paused by pausePlayback, onPause, the tags menu or
     * a seek while paused. onResume seeks back to it before it plays again.
     */
    long savedPosition;
    double totalValue;
    long allowedHours;
    View sheetView;
    UserAccount[] queryItems;
    long bonusTime;
    String endDateText;
    /**
     * Speed last applied through setPlaybackSpeed; it stays 0f until that is called. saveRecord2
     * stores it as the row's ratio, and showSpeedDialog picks its label from it by exact
     * comparison.
     */
    public float playbackSpeed;
    Dialog otpDialog;
    Dialog cancelDialog;
    String paidValue;
    Record[] entries;
    long elapsed;
    long viewCount;
    double remainingAllowed;
    TextView displayText;
    int responseCode;
    String fileExtension;
    TextView categoryText;
    BottomSheetDialog gridDialog;
    Timer refreshTimer;
    TextView positionText;
    long maxWatchTime;
    public TextView finalTimeText;
    long userId;
    Button contentTagButton;
    Metrics[] trackRecords;
    CBFSStorageStream vaultStream;
    double remainingLimit;
    View overlayView;
    String fileName;
    ArrayList<HashMap<String, String>> speedOptions;
    Spinner speedSpinner;
    long maxSeconds;
    Metrics[] watchRecords;
    public boolean isBuffering;
    Timer expiryTimer;
    long allowedSeconds;
    boolean emulatorDetected;
    double elapsedRatio;
    public ImageView backwardButton;
    long totalViews;
    Dialog alertDialog;
    Date lastDate;
    ListView recordList;
    public int statusCode;
    public ImageView playButton;
    SharedPreferences.Editor prefsEditor;
    PhoneStateListener phoneListener;
    String languageCode;
    public Locale currentLocale;
    long reserveTime;
    boolean bufferEnd;
    Timer countdownTimer;
    EditText otpText;
    String cachedName;
    String localeSuffix;
    DateFormat dateParser;
    Cbvault vault;
    String watermarkBase;
    Timer progressTimer;
    String watermarkText;
    long savedStamp;
    Button actionButton;
    long lastSequence;
    String deviceTag;
    ContentItem[] secondarySegments;
    Dialog loadingDialog;
    Dialog infoDialog;
    FirebaseCrashlytics crashlytics;
    MediaInfo[] mediaItems;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. onDestroy removes every callback and message still queued on it.
     */
    public Handler mainHandler = new Handler();
    String tagText = "";
    /**
     * Starts as the activity itself; onCreate replaces it with a context carrying the saved
     * locale. The dialogs and lookups that use this field therefore follow the chosen language.
     */
    Context context = this;
    /**
     * isPaused and isStopped both start true. restartPlayback and startPlaybackAt attach media
     * only while both are true, and set both to false once the player is prepared. Each teardown
     * path sets them back to true.
     */
    boolean isPaused = true;
    String tagText2 = "";
    long lastWatchTime = 0;
    boolean isStopped = true;
    public Handler callbackHandler = new Handler();
    public long lastPosition = 0;
    public long currentPosition = 0;
    public Handler watchdogHandler = new Handler();
    public int hideDelayMs = 10000;
    public int seekDelayMs = 10000;
    Date parsedNow = null;
    /**
     * Becomes true only after a media source has been prepared. onResume restarts playback only
     * when this is true and the player is not already set to play, so an activity that never
     * started a track does not auto-play.
     */
    boolean isReady = false;
    String expiryText = null;
    /**
     * Starts as the current time. refreshAccessState overwrites it with the parsed expiry text,
     * and every access condition requires it to fall strictly before the moment of the check.
     */
    Date deviceDate = new Date();
    Date startDate = null;
    Date endDate = null;
    long watchSessionDurationMillis = 0;
    int errorCount = 0;
    int responseCode2 = 0;
    long courseId = 0;
    boolean sessionStarted = false;
    /**
     * These runnables and the receiver are built during field initialisation, before onCreate
     * runs, so they receive the activity while no view is yet bound.
     */
    Runnable progressUpdater = new AudioProgressUpdater(this);
    public Runnable playbackTask = new ShowControlsRunnable3(this);
    public Runnable hideControlsTask = new HideAudioViewsRunnable(this);
    private BroadcastReceiver actionReceiver = new PlaybackActionReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception anywhere in setup is only printed by the outer catch, so a failure leaves
        // the activity open with whatever views and listeners were bound before it.
        try {
            // Added before the window content exists; the same flag is added a second time once
            // the views are bound.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);

            // ---------- Restore saved locale ----------
            prefsEditor = getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            // The reader and the editor open the same private preference file. The editor is
            // shared by every method below that writes locale, progress or session keys, and some
            // call commit (synchronous) while others call apply (asynchronous).
            prefs = getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            languageCode = prefs.getString(StringCodec.decode(EMPTY), null);
            // When no language is stored, the EMPTY default becomes the language, and setLocale
            // then runs for it twice: once here and once right after.
            if (languageCode == null) {
                languageCode = EMPTY;
                setLocale(EMPTY);
            }
            setLocale(languageCode);

            // From here on, resources comes from a context with the saved locale, so every
            // resources.getString in this class returns text in that language. The calls that use
            // getResources() directly still read the activity's own configuration.
            context = createLocaleContext(this, languageCode);
            resources = context.getResources();

            setContentView(R.layout.activity_exo_play);

            // Random id for this session
            sessionUuid = UUID.randomUUID().toString().toUpperCase();

            backButton = findViewById(R.id.backs1_button);
            settingsButton = findViewById(R.id.settings_button);
            // This value is provisional; loadVaultTrack overwrites courseId with the number found
            // in the track's metadata.
            courseId = prefs.getLong(KeyCodec.decode(EMPTY), 0);

            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringCodec.decode(EMPTY), Locale.ENGLISH);
            String curDate = dateFormat.format(now);

            String pname = prefs.getString(KeyCodec.decode(EMPTY), null);
            String uname = prefs.getString(StringCodec.decode(EMPTY), null);
            userId = prefs.getLong(KeyCodec.decode(EMPTY), 0);

            crashlytics = FirebaseCrashlytics.getInstance();
            // Crash reports are tagged with the stored user id and with profile values, so a crash
            // can be tied to the account that was playing.
            crashlytics.setUserId(String.valueOf(userId));

            assert pname != null;
            crashlytics.setCustomKey(StringCodec.decode(EMPTY), pname);
            assert uname != null;
            crashlytics.setCustomKey(KeyCodec.decode(EMPTY), uname);
            crashlytics.setCustomKey(EMPTY, true);
            crashlytics.setCustomKey(StringCodec.decode(EMPTY), curDate);

            categoryText = findViewById(R.id.categoryName);
            String pname2 = prefs.getString(KeyCodec.decode(EMPTY), null);
            String uname2 = prefs.getString(StringCodec.decode(EMPTY), null);
            // watermarkType chooses the overlay text and myVar2 turns the watermark on when it is
            // 1. Both default to 0 when the keys are absent.
            int watermarkType = prefs.getInt(KeyCodec.decode(EMPTY), 0);
            int myVar2 = prefs.getInt(StringCodec.decode(EMPTY), 0);
            watermarkBase = prefs.getString(KeyCodec.decode(EMPTY), null);

            // With the watermark on, types 1 to 3 show the base text, the first profile value or
            // the second profile value alone. Types 4 to 6 join the base text with one or both
            // profile values, using separators. Any other type leaves watermarkText null.
            if (myVar2 == 1) {
                if (watermarkType == 1) watermarkText = watermarkBase;
                if (watermarkType == 2) watermarkText = pname2;
                if (watermarkType == 3) watermarkText = uname2;
                if (watermarkType == 4) watermarkText = watermarkBase + StringCodec.decode(EMPTY) + uname2;
                if (watermarkType == 5) watermarkText = watermarkBase + KeyCodec.decode(EMPTY) + pname2;
                if (watermarkType == 6) watermarkText = watermarkBase + StringCodec.decode(EMPTY) + pname2 + KeyCodec.decode(EMPTY) + uname2;
            } else {
                // With the watermark off, a missing or empty base text counts as a setup error.
                // The same dialog as for emulators is shown, and onCreate stops before the
                // toolbar, the views and the player exist.
                if (watermarkBase == null || watermarkBase.isEmpty()) {
                    showErrorDialog(resources.getString(R.string.MainActivity_Emulators));
                    return;
                }
            }

            Toolbar bar = findViewById(R.id.toolbar14);
            bar.setTitle("");
            setSupportActionBar(bar);


            fullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
            stopButton = findViewById(R.id.stop_btn);
            displayText = findViewById(R.id.my_text);
            // textView and titleText are other names for displayText, and overlayText holds the
            // chosen watermark, so helper classes can reach them by those names.
            textView = displayText;
            titleText = displayText;
            overlayText = watermarkText;
            forwardButton = findViewById(R.id.forward_btn);
            playButton = findViewById(R.id.play_pause_btn);
            backwardButton = findViewById(R.id.backward_btn);
            startTimeText = findViewById(R.id.start_time_textView);
            positionText = startTimeText;
            finalTimeText = findViewById(R.id.final_time_textView);
            contentTagButton = findViewById(R.id.content_tag);
            contentTagButton.setOnClickListener(new AudioPlayPauseClickListener(this));

            surfaceView = findViewById(R.id.player_view);
            // A secure SurfaceView keeps its content out of screenshots and off non-secure
            // displays; the playback paths and lifecycle methods set the flag again each time.
            surfaceView.setSecure(true);

            new ZoomableSurfaceView(context).setSecure(true);

            databaseHelper = new DatabaseHelper(this);
            // repository and tracker point to this same helper, so every database call in the
            // class uses one DatabaseHelper instance.
            repository = databaseHelper;
            tracker = databaseHelper;
            // Keep screen on while audio/video plays
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // The call-state listener is registered in onResume and removed in onPause and
            // onDestroy, so it only listens while the activity is in the foreground.
            phoneListener = new CallStateListener(this);
            // The emulator check runs after the views are bound so that the dialog can be shown.
            // Returning here leaves the player and seek bar never created.
            emulatorDetected = isEmulatorDevice();
            if (emulatorDetected) {
                // Emulator detected: show the error and stop here
                showErrorDialog(resources.getString(R.string.MainActivity_Emulators));
                return;
            }

            // Without the sign-in key the user is sent to SignInActivity with CLEAR_TOP and this
            // activity finishes. The statements after this if/else still run, and they attach
            // listeners to the stop, query, back and settings buttons.
            if (prefs.getString(StringCodec.decode(EMPTY), null) == null) {
                Intent n = new Intent(getApplicationContext(), SignInActivity.class);
                n.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(n);
                finish();
            } else {
                try {
                    String sBatchName = prefs.getString(KeyCodec.decode(EMPTY), null);
                    // The batch name saved in preferences becomes the category label above the
                    // player.
                    categoryText.setText(sBatchName);

                    controlsLayout = findViewById(R.id.r1);
                    bottomControls = findViewById(R.id.l2);
                    searchInput = bottomControls;
                    placeholderLayout = findViewById(R.id.kl);
                    // Both control panels stay hidden until a track is prepared; the playback
                    // paths make them visible.
                    controlsLayout.setVisibility(View.GONE);
                    placeholderLayout.setVisibility(View.GONE);
                    topPanel = controlsLayout;
                    middlePanel = placeholderLayout;
                    bottomPanel = bottomControls;


                    speedSpinner = findViewById(R.id.speedOptions);
                    speedOptions = new ArrayList<>();
                    deviceTag = buildDeviceTag();
                    // Grants the libmedia licence for the application context before any player or
                    // data source is built.
                    Licensing.allow(getApplicationContext());

                    // Initialize player
                    player = new ExoPlayer.Builder(NewRioActivity_Audio_Local.this).build();
                    // exoPlayer is assigned only here; later rebuilds update player alone, so
                    // adjustSurfaceAspect and handleSeek keep working on this first instance.
                    exoPlayer = player;
                    player.setVideoSurfaceView(surfaceView);
                    player.addListener(new PlayerStateListener(this));
                    // PixelFormat.UNKNOWN lets the window pick its own surface format now that
                    // video output is attached to the SurfaceView.
                    getWindow().setFormat(PixelFormat.UNKNOWN);

                    surfaceHolder = surfaceView.getHolder();
                    surfaceHolder.addCallback(this);
                    // SURFACE_TYPE_PUSH_BUFFERS is deprecated on current Android, and the platform
                    // ignores the call.
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

                    // Initialize SeekBar for progress control
                    seekBar = findViewById(R.id.seekBar22);
                    // Tints both the thumb and the track of the seek bar white with SRC_ATOP,
                    // which keeps the drawables' own shapes and alpha.
                    seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    // Detect if the user is interacting with the SeekBar
                    seekBar.setOnTouchListener(new AudioTouchListener(this));
                    playButton.setOnClickListener(new PlayClickListener(this));
                    forwardButton.setOnClickListener(new PlayPauseClickListener2(this));
                    backwardButton.setOnClickListener(new BackwardClickListener(this));
                    fullscreenIcon.setOnClickListener(new FullscreenToggleListener(this));

                    // Runs last in the block because refreshAccessState, reached through it, uses
                    // the player, the play button and the three layouts bound above.
                    loadVaultTrack();

                } catch (Exception ex) {
                    // Failures in this block are only printed, so the activity stays on screen
                    // even if the player or vault never loaded.
                    ex.printStackTrace();
                }
            }

            // -----------------------------------------------------------------
            // Stop button
            // -----------------------------------------------------------------
            stopButton.setOnClickListener(new StopClickListener(this));

            Button askQueryButton = findViewById(R.id.ask_query1);
            askQueryButton.setOnClickListener(new AudioAskQueryClickListener(this));

            backButton.setOnClickListener(new ResetAudioClickListener(this));

            settingsButton.setOnClickListener(new ActionClickListener(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    int errorCode;
    public static boolean wasPlaying;
    public static int demoValue;
    String filename;
    public android.widget.ImageView artworkView;
    long lastPosition2;
    long metaLong;
    long batchId;
    long pos;
    String currentTitle = EMPTY;
    public ExoPlayer exoPlayer;
    long duration;
    public static int playbackState;
    double lastFraction;
    int limitType;
    TextView titleText;
    DatabaseHelper repository;
    Quota[] permissionItems;
    boolean isValid;
    public static int sessionCounter;
    Dialog tagDialog;
    MediaInfo[] allocatedItems;
    EditText commentInput;
    double pendingPosition;
    long bookingId;
    long elapsedTime;
    String contentTitle;
    View rootView;
    public static int playerState;
    ListView errorList;
    Dialog errorDialog;
    String currentFilePath;
    long mediaId;
    double lastRate;
    Profile[] resumeRecords;
    long pendingSize;
    long pendingOffset;
    String formattedNow;
    long durationMs2;
    String cachedTitle;
    long segmentCount;
    long history;
    public static int playIndex;
    ImageView coverImage;
    public static int currentIndex;
    Dialog queryDialog;
    com.weldelio.antargyan.Models.ProgressRecord[] records2;
    public static RelativeLayout searchInput;
    public TextView infoText;
    public ImageView logoImage;
    public Handler uiHandler = new Handler();
    Button cancelButton;
    BottomSheetDialog speedSheet2;
    public static int demoMode;

    // Opens the vault, unlocks it and loads the current track's metadata
    public void loadVaultTrack() {
        // Holds the root data read from the vault, which is decrypted into the vault password in
        // the second stage.
        byte[] contents;
        try {
            // The vault file path comes from preferences, and currentTitle keeps it;
            // restartPlayback and startPlaybackAt later take the file name from its last path
            // segment.
            currentTitle = prefs.getString(Record.decode(""), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(StringDecoder.decode(""));
            vault.setVaultFile(currentTitle);
            vault.setPathSeparator(47);
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            // Journaling and access-time updates are turned off, and the encryption mode is set,
            // before the vault is opened; these settings are applied before openVault.
            vault.openVault(2);
            vaultStream = vault.openRootData();
            // The root data is read in one call of its full length, cast to int, so it must fit in
            // an int-sized buffer.
            contents = vaultStream.read((int) vaultStream.getLength());
        } catch (Exception e) {
            // Any failure while opening the vault shows the exception text and ends the method
            // before the password or metadata stages run.
            showMessage(e.getMessage());
            e.printStackTrace();
            return;
        }
        try {
            String saltString = new String(contents, "");
            AesStringCipher cypher = new AesStringCipher();
            // The root data, read as a string, is decrypted into the vault password;
            // checkVaultPassword confirms it before it is used.
            String password = cypher.decrypt(saltString, Record.decode(""), false);
            boolean flag = vault.checkVaultPassword(password);
            // If the password check fails, the method ends with no message, and refreshAccessState
            // is not run.
            if (flag) {
                vault.setVaultPassword(password);
                if (vault.isActive()) {
                    // tagText is replaced only while the vault reports itself active; otherwise it
                    // keeps its earlier value and that name is opened below.
                    tagText = vault.getFileTagAsString(StringDecoder.decode(""), Record.decode(""));
                }
                try {
                    // fileExtension keeps the text from the last separator onward;
                    // refreshAccessState compares it with the allowed extensions. If the separator
                    // is missing, lastIndexOf gives -1 and substring throws, which the outer catch
                    // turns into a message.
                    fileExtension = tagText.substring(tagText.lastIndexOf(StringDecoder.decode("")));
                    // This stream stays open after the method returns, because playback later
                    // reads the track through it via StreamHolder and CbfsDataSource.
                    storageStream = vault.openFile(tagText, 2,
                            true, false, password);

                    CBFSStorageStream metaData = vault.openFileEx(Record.decode(""), 2,
                            true, false, true, true, 0, password, 0, 0, 0);
                    // The metadata stream is read whole and copied into a buffer of the size
                    // reported by available(); for a ByteArrayInputStream that is every remaining
                    // byte.
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(metaData.read((int) metaData.getLength()));
                    int size = byteArrayInputStream.available();
                    byte[] buffer = new byte[size];
                    byteArrayInputStream.read(buffer, 0, size);
                    String hh = new String(buffer, Charset.forName(""));

                    // optLong, optInt and optString give 0 or an empty string when a key is
                    // missing, so absent metadata fields become zero-valued rather than throwing.
                    JSONObject jSONObject = new JSONObject(hh);
                    this.mediaInfo = new TaskRecord();
                    this.courseId = jSONObject.optLong(StringDecoder.decode(""));
                    int quality = jSONObject.optInt(Record.decode(""));
                    this.metaLong = jSONObject.optLong(StringDecoder.decode(""));
                    String filePath = jSONObject.optString(Record.decode(""));

                    String mimeType = jSONObject.optString(StringDecoder.decode(""));
                    int sequence = jSONObject.optInt(Record.decode(""));
                    int sortOrder = jSONObject.optInt(StringDecoder.decode(""));
                    String note = jSONObject.optString(Record.decode(""));
                    int count = jSONObject.optInt(StringDecoder.decode(""));
                    int status = jSONObject.optInt(Record.decode(""));
                    int progressPercent = jSONObject.optInt(StringDecoder.decode(""));
                    int metaInt = jSONObject.optInt(Record.decode(""));
                    int retries = jSONObject.optInt(StringDecoder.decode(""));
                    int errCode = jSONObject.optInt(Record.decode(""));
                    String version = jSONObject.optString(StringDecoder.decode(""));
                    String checksum = jSONObject.optString(Record.decode(""));
                    String label = jSONObject.optString(StringDecoder.decode(""));
                    String fileName = jSONObject.optString(Record.decode(""));
                    String name = jSONObject.optString(StringDecoder.decode(""));
                    int priority = jSONObject.optInt(Record.decode(""));
                    String token = jSONObject.optString(StringDecoder.decode(""));
                    String category = jSONObject.optString(Record.decode(""));
                    String folder = jSONObject.optString(StringDecoder.decode(""));
                    String sourceUrl = jSONObject.optString(Record.decode(""));

                    // The number read into courseId is stored as the task record's last-updated
                    // value.
                    this.mediaInfo.setLastUpdated(this.courseId);
                    this.mediaInfo.setQuality(quality);
                    this.mediaInfo.setMetaLong(this.metaLong);
                    this.mediaInfo.setFilePath(filePath);
                    this.mediaInfo.setMimeType(mimeType);
                    this.mediaInfo.setSequence(sequence);
                    this.mediaInfo.setSortOrder(sortOrder);
                    this.mediaInfo.setNote(note);
                    this.mediaInfo.setCount(count);
                    this.mediaInfo.setStatus(status);
                    this.mediaInfo.setProgressPercent(progressPercent);
                    this.mediaInfo.setMetaInt(metaInt);
                    this.mediaInfo.setRetries(retries);
                    this.mediaInfo.setErrorCode(errCode);
                    this.mediaInfo.setVersion(version);
                    this.mediaInfo.setChecksum(checksum);
                    this.mediaInfo.setLabel(label);
                    this.mediaInfo.setFileName(fileName);
                    this.mediaInfo.setName(name);
                    this.mediaInfo.setPriority(priority);
                    this.mediaInfo.setToken(token);
                    this.mediaInfo.setCategory(category);
                    this.mediaInfo.setFolder(folder);
                    this.mediaInfo.setSourceUrl(sourceUrl);
                    // batchId, lastPosition2 and duration come from numeric tags on the vault
                    // file. refreshAccessState and every saved record read them.
                    this.batchId = vault.getFileTagAsNumber(StringDecoder.decode(""), Record.decode(""));
                    this.lastPosition2 = vault.getFileTagAsNumber(StringDecoder.decode(""), Record.decode(""));
                    // duration becomes maxSeconds in refreshAccessState, so the watch-time limits
                    // computed there scale with it.
                    this.duration = vault.getFileTagAsNumber(StringDecoder.decode(""), Record.decode(""));
                    this.duration = vault.getFileTagAsNumber(StringDecoder.decode(""), Record.decode(""));
                    this.mediaInfo.setStartTime(this.lastPosition2);
                    this.mediaInfo.setCompletedTime(this.duration);

                    // Runs only after every field it reads from the metadata and file tags has
                    // been set.
                    refreshAccessState();

                } catch (CBFSStorageException e) {
                    showMessage(e.getMessage());
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            // The nested catches only retry showMessage if showing the previous error itself
            // failed.
            try {
                showMessage(e.getMessage());
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    showMessage(e2.getMessage());
                    e2.printStackTrace();
                } catch (Exception e3) {
                    showMessage(e3.getMessage());
                    e3.printStackTrace();
                }
            }
        }
    }

    // Splits a duration in ms into hours, minutes and seconds
    String formatDuration(long ms) {
        // Whole hours are taken first, then the remainder gives minutes, then seconds. For
        // example, 3,725,000 ms gives 1 h, 25,000 ms left, 0 min and 25 s; 3,845,000 ms gives 1 h,
        // 4 min and 5 s.
        StringBuffer buf = new StringBuffer();
        int hrs = (int) (ms / 3600000);
        ms %= 3600000;
        int mins = (int) (ms / 60000);
        ms %= 60000;
        int secs = (int) (ms / 1000);
        return buf.append(String.format(StringDecoder.decode(""), hrs)).append(Record.decode(""))
                .append(String.format(StringDecoder.decode(""), mins)).append(Record.decode(""))
                .append(String.format(StringDecoder.decode(""), secs)).toString();
    }

    // Helper: formats time from ms to stamp text

    // Fits the surface into its current bounds while keeping the video's aspect ratio
    final void adjustSurfaceAspect() {
        // The view fills whichever side reaches the bounds first. For a 1080x1920 view and a
        // 1280x720 video, 1080/1280 = 0.84 is less than 1920/720 = 2.67, so the width stays 1080
        // and the height becomes 1080 / 1.78 = 607.
        try {
            // A null player, or a player with no video format yet (getVideoFormat returns null),
            // ends the method early; the second case ends in the catch.
            if (exoPlayer == null) return;

            // Get current surface dimensions
            int width = surfaceView.getWidth();
            int height = surfaceView.getHeight();

            // Calculate target dimensions from video format
            float videoWidth = exoPlayer.getVideoFormat().width;
            float videoHeight = exoPlayer.getVideoFormat().height;
            float viewWidth = width;
            float viewHeight = height;
            float videoProportion = videoWidth / videoHeight;

            ViewGroup.LayoutParams vidView = surfaceView.getLayoutParams();

            if (viewWidth / videoWidth > viewHeight / videoHeight) {
                vidView.width = (int) (viewHeight * videoProportion);
                vidView.height = height;
            } else {
                vidView.width = width;
                vidView.height = (int) (viewWidth / videoProportion);
            }
            surfaceView.setLayoutParams(vidView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The seek bar's progress is used directly as a position in ms. Both branches seek there; only
     * the paused branch records savedPosition, so that onResume seeks back to the spot the user
     * picked.
     */
    void handleSeek(View seek) {
        if (exoPlayer != null) {
            // wasPlaying is static, so it is shared by every instance of this activity and by any
            // helper that reads it.
            wasPlaying = exoPlayer.getPlayWhenReady();
            if (wasPlaying) {

                try {
                    exoPlayer.seekTo(((SeekBar) seek).getProgress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!wasPlaying) {
                try {
                    exoPlayer.seekTo(((SeekBar) seek).getProgress());
                    savedPosition = exoPlayer.getCurrentPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Static entry point so that helper classes holding the activity can forward a seek-bar event
     * to handleSeek.
     */
    static void handleTouch(NewRioActivity_Audio_Local activity, View seek) {
        activity.handleSeek(seek);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Creating the surface only writes a log line; the player was already given this
        // SurfaceView in onCreate.
        Log.e(Record.decode(""), StringDecoder.decode(""));
    }

    /**
     * Metadata and segment holders (DB-backed)
     */
    long sessionId;

    /**
     * Separator-joined list of device keys from the last segment row. An empty list refuses
     * playback, and a list that shares no key with the allowed-devices resource array also refuses
     * it.
     */
    String deviceList;

    /**
     * Access control refresher — reevaluates gates and starts/stops UI
     */
    public void refreshAccessState() {
        try {
            // Resets the counters, limits and dates that later steps accumulate into, so values
            // from an earlier track do not carry into this check when a query returns no rows.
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
            // currentDateText is the reference date for the validity window below, and the rows
            // written during playback reuse it.
            currentDateText = new SimpleDateFormat(ConfigStrings.getConfigText(""), Locale.ENGLISH).format(currentDate);
            segments = repository.loadSegments(batchId, contentTitle, bookingId);
            // Each loop keeps only the last row's values, so when several segments match, the
            // final one decides the limits.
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
            // The media id is saved with commit, which writes synchronously, so it is on disk
            // before the checks below can return.
            prefsEditor.putLong(Record.getRecordText(""), mediaId);
            prefsEditor.commit();
            // deviceList is not reset above. With no segment rows it keeps its previous value, or
            // stays null on a first run, in which case length() throws and the final catch ends
            // the check silently.
            if (deviceList.length() == 0) {
                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_new_video_40);
                // An empty device list shows the placeholder, hides both control strips and shows
                // the settings-style error dialog, then stops.
                placeholderLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                bottomControls.setVisibility(View.GONE);
                showErrorDialog2("");
                messageView.setVisibility(View.GONE);
                return;
            } else {
                // Playback is allowed if any entry of the allowed-devices resource array appears
                // in the split list; the loop stops at the first match.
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
                if (!has) {
                    // A refused device nulls storageStream and deviceList, so a later playback
                    // attempt cannot prepare this track.
                    storageStream = null;
                    deviceList = null;
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_product_is_not_allowed), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    return;
                }
            }

            String[] extensions = getResources().getStringArray(R.array.extensions_of_file);
            List<String> extensionList = new ArrayList<>(Arrays.asList(extensions));
            // fileExtension includes its leading separator, so the resource array must list
            // extensions in that same form.
            if (!extensionList.contains(fileExtension)) {
                storageStream = null;
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Format_is_not_supported), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            secondarySegments = repository.loadSecondarySegments(batchId, contentTitle, bookingId, mediaId);
            // As above, the last secondary row wins. It supplies the validity start and end texts,
            // the allowed view count, the multiplier kept in localeCode, and the error code that
            // saveRecord2 stores as attempts.
            for (int i = 0; i < secondarySegments.length; i++) {
                cachedName = secondarySegments[i].getCachedName();
                endDateText = secondarySegments[i].getEndDateText();
                totalViews = secondarySegments[i].getTotalViews();
                localeCode = secondarySegments[i].getLocaleCode();
                errorCode= secondarySegments[i].getErrorCode();
            }
            lastDate = new Date();
            // formattedNow is formatted in a fixed time zone; the validity check below uses
            // currentDateText instead.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat(Record.getRecordText(""),Locale.ENGLISH);
            dateFormat2.setTimeZone(TimeZone.getTimeZone(ConfigStrings.getConfigText("")));
            formattedNow = dateFormat2.format(lastDate);

            // The validity window is checked only when a start text exists; otherwise isValid
            // stays false, and every later access check then fails on validity.
            if (cachedName != null && !cachedName.isEmpty()) {
                cachedName = cachedName.replace(Record.getRecordText(""), ConfigStrings.getConfigText("") );
                endDateText = endDateText.replace(Record.getRecordText(""), ConfigStrings.getConfigText(""));
                endDateText = endDateText + Record.getRecordText("");

                dateParser = new SimpleDateFormat(ConfigStrings.getConfigText(""), Locale.ENGLISH);
                startDate = dateParser.parse(cachedName);
                endDate = dateParser.parse(endDateText);
                parsedNow = dateParser.parse(currentDateText);
                assert parsedNow != null;

                // Both ends are exclusive: a current date equal to the start or end date counts as
                // outside the window.
                if (parsedNow.after(startDate) && parsedNow.before(endDate)) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            }

            watchRecords = repository.queryTimedRecords(batchId, bookingId, mediaId, courseId);
            // Again the last row wins. viewCount is the number of views used, watchTime the time
            // already watched, and bonusTime and bonusRatio the extra views and extra watch share.
            for (int i = 0; i < watchRecords.length; i++){
                viewCount = watchRecords[i].getClosedAt();
                expiryText=watchRecords[i].getExpiryText();
                watchTime = watchRecords[i].getWeightRatio();
                // maxSeconds takes the track duration only when watch rows exist; otherwise the
                // fallback below sets it.
                maxSeconds=duration;
                bonusTime=watchRecords[i].getEndedAt();
                bonusRatio=watchRecords[i].getBonusRatio();
            }
            // With expiry text present, deviceDate becomes that parsed date, and the checks below
            // require it to be before lastDate. Without it, deviceDate stays the moment of the
            // reset.
            if (expiryText != null && !expiryText.isEmpty()) {
                expiryText=expiryText.replace(Record.getRecordText(""), ConfigStrings.getConfigText(""));
                // dateParser is created only inside the validity branch above; if no start text
                // existed, it is null here and the final catch ends the check.
                deviceDate = dateParser.parse(expiryText);
                lastDate = new Date();
                deviceDate.before(lastDate);
            }

            // usedSeconds keeps the last row's weight ratio; it counts against the total allowed
            // time when allowedHours is set.
            validityRecords = repository.queryEntries(batchId, bookingId, mediaId, courseId);
            for (int i = 0; i < validityRecords.length; i++) {
                usedSeconds = validityRecords[i].getWeightRatio();
            }

            long sKey = prefs.getLong(Record.getRecordText(""), 0);
            // reserveTime is the saved position handed to the resume dialog, which multiplies it
            // by 1000, so it is kept in seconds.
            reserveTime = repository.findLongByRange(courseId, bookingId, batchId, sKey, mediaId);

            // When no watch rows set maxSeconds, it falls back to the track duration. If that is
            // also 0, neither branch below runs and no dialog appears.
            if (maxSeconds == 0) {
                try {
                    maxSeconds = Math.round(duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (allowedHours != 0) {
                // allowedHours becomes seconds before the comparison: 2 hours gives 7200 s, and
                // with usedSeconds 1800 the remaining time is 5400 s.
                allowedSeconds = allowedHours * 3600;
                remainingAllowed = allowedSeconds - usedSeconds;

                if (maxSeconds != 0) {
                    // The watch limit is the multiplier in localeCode times the duration, plus the
                    // bonus share. Duration 600, multiplier "3" and bonus ratio 0.5 give 1800 +
                    // 300 = 2100. A null localeCode makes parseFloat throw and ends the check
                    // silently.
                    maxWatchTime = (long)(Float.parseFloat(localeCode) * maxSeconds);
                    if (bonusRatio != 0) {
                        maxWatchTime += (long)(bonusRatio * maxSeconds) ;
                    }

                    if(bonusTime!=0){
                        // Bonus views raise the allowed view count before the comparison: 5
                        // allowed plus 2 bonus lets viewCount reach 6 and still pass.
                        totalViews += bonusTime;
                    }

                    // lastFraction is the watch time still available. It feeds the remaining-time
                    // text below, which reads it as hours.
                    lastFraction = maxWatchTime - watchTime;
                    deviceDate.before(lastDate);

                    // Every condition must hold: the booking and session ids must match the
                    // segment's, the dates must be valid, views, watch time and used time must
                    // stay under their limits, and the expiry date must be in the past.
                    if (bookingId == elapsedTime && sessionId == durationMs && isValid && viewCount < totalViews && watchTime < maxWatchTime && usedSeconds < allowedSeconds && deviceDate.before(lastDate)) {
                        // A segment with limit type value 2 also needs at least one permission row
                        // for this course and media; without one, playback is refused.
                        if(durationMs2==2) {
                            permissionItems = repository.loadPermissionItems(courseId, mediaId);
                            if (permissionItems.length == 0) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                wasPlaying =player.getPlayWhenReady();
                                // The player is torn down only when it is not set to play.
                                // Progress is saved first, then the player is stopped and
                                // released, the stream and surface are cleared, all five timers
                                // are cancelled, and initPlayer builds a replacement, because a
                                // released player cannot be used again.
                                if(!wasPlaying)
                                {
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
                                    // setupSurface paints the surface black through clearSurface,
                                    // so the released player's last frame no longer shows.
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

                                // Whatever the player state, the refusal path always shows the
                                // placeholder, hides the control strips and shows the permission
                                // error.
                                playButton.setBackgroundResource(R.drawable.button_bg_round);
                                playButton.setImageResource(R.drawable.ic_new_video_40 );
                                placeholderLayout.setVisibility(View.VISIBLE);
                                controlsLayout.setVisibility(View.GONE);
                                bottomControls.setVisibility(View.GONE);
                                showErrorDialog2(resources.getString(R.string.MainActivity_Do_not_have_permission_play));

                                return;
                            }
                        }
                        // Key status values 1, 2, 4 and 5 each show their own toast and stop
                        // before the resume dialog. Any other value goes on to show the time left.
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
                            // elapsed holds the views left: 6 allowed minus 4 used gives 2.
                            elapsed = totalViews - viewCount;
                                // lastFraction is cast to long before it is multiplied by 3600, so
                                // any fraction is dropped first: 2.0 gives 7200 s, shown as 2 h, 0
                                // min, 0 s, and 1.5 gives 3600 s, shown as 1 h.
                                int totalSeconds = (int) ((long) lastFraction * 3600L);
                                int h = totalSeconds / 3600;
                                int r = totalSeconds - (h * 3600);
                                int min = r / 60;
                                int sec = r - (min * 60);
                                String durationText = (h) + Record.getRecordText("") + resources.getString(R.string.NewRioActivity_Hr) + ConfigStrings.getConfigText("") + (min) + Record.getRecordText("") + resources.getString(R.string.NewRioActivity_Min) + ConfigStrings.getConfigText("") + (sec) + Record.getRecordText("") + resources.getString(R.string.NewRioActivity_Sec);
                                // The dialog text combines the remaining views and the remaining
                                // duration, and reserveTime decides whether the resume button
                                // appears.
                                showRemainingDialog(new StringBuilder().insert(0, resources.getString(R.string.NewRioActivity_remaining)).append(ConfigStrings.getConfigText("")).append(elapsed).append(Record.getRecordText("")).append(resources.getString(R.string.NewRioActivity_Views)).append(ConfigStrings.getConfigText("")).append(resources.getString(R.string.NewRioActivity_Watch_Duration)).append(Record.getRecordText("")).append(durationText).toString(), reserveTime );
                        }
                    } else {
                        // A failed condition takes this refusal path; its teardown runs only when
                        // the player is not set to play.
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

                        // Only the first matching reason is shown, in this order: views used up,
                        // watch time used up, device date before expiry, total allowed time used
                        // up, validity expired. If none match, for example when an id differs, no
                        // dialog is shown at all.
                        if (viewCount >= totalViews) {
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Views_Completed));
                            return;
                        }
                        if (watchTime >= maxWatchTime) {
                            showErrorDialog2(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                            return;
                        }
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
                // Without an hours allowance, this branch repeats the same limits and the same
                // refusal handling, but leaves out the usedSeconds checks.
                if (maxSeconds != 0) {
                    maxWatchTime = (long) (Float.parseFloat(localeCode) * maxSeconds);

                    if (bonusRatio != 0) {
                        maxWatchTime += (long)(bonusRatio * maxSeconds) ;
                    }

                    if(bonusTime!=0){
                        totalViews += bonusTime;
                    }

                    lastFraction = maxWatchTime - watchTime;

                    // Same conditions as the branch above, without the total-allowed-time check.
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

                                // This branch removes the saved key through Record.getRecordText,
                                // while the branch above uses ConfigStrings.getConfigText.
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
                            elapsed = totalViews - viewCount;
                                int totalSeconds = (int) ((long) lastFraction * 3600L);
                                int h = totalSeconds / 3600;
                                int r = totalSeconds - (h * 3600);
                                int min = r / 60;
                                int sec = r - (min * 60);
                                String durationText = (h) + ConfigStrings.getConfigText("") + resources.getString(R.string.NewRioActivity_Hr) + Record.getRecordText("") + (min) + ConfigStrings.getConfigText("") + resources.getString(R.string.NewRioActivity_Min) + Record.getRecordText("") + (sec) + ConfigStrings.getConfigText("") + resources.getString(R.string.NewRioActivity_Sec);
                                showRemainingDialog(new StringBuilder().insert(0, resources.getString(R.string.NewRioActivity_remaining)).append(Record.getRecordText("")).append(elapsed).append(ConfigStrings.getConfigText("")).append(resources.getString(R.string.NewRioActivity_Views)).append(Record.getRecordText("")).append(resources.getString(R.string.NewRioActivity_Watch_Duration)).append(ConfigStrings.getConfigText("")).append(durationText).toString(), reserveTime);
                        }
                    } else {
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

                        // Same order of reasons as above, minus the total-allowed-time check.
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
            e.printStackTrace();
        }
    }

    /**
     * Opens a modal dialog for typing a content tag. Submit uploads it only when a network is
     * present, and cancel just dismisses.
     */
    public void showTagDialog() {
        try {
            tagDialog = new Dialog(NewRioActivity_Audio_Local.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            tagDialog.setCancelable(false);
            tagDialog.setContentView(com.weldelio.antargyan.R.layout.content_tag_dialog);
            tagEditText = (EditText) tagDialog.findViewById(com.weldelio.antargyan.R.id.content_edit_tag);

            Button cancel = (Button) tagDialog.findViewById(com.weldelio.antargyan.R.id.ratingcancel);
            Button submit = (Button) tagDialog.findViewById(com.weldelio.antargyan.R.id.ratingconfirm);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagDialog.dismiss();
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isNetworkAvailable already shows its own warning toast when it returns
                    // false, so the offline case shows that toast as well as the one below.
                    if (isNetworkAvailable()) {
                        // uploadResume reads tagEditText, so it must run while this dialog's field
                        // is still bound; the dialog is dismissed only afterwards.
                        uploadResume();
                        tagDialog.dismiss();
                    } else {
                        Context context2 = getApplicationContext();
                        FancyToast.makeText(context2,
                                resources.getString(com.weldelio.antargyan.R.string.MainActivity_NoInternet),
                                11, FancyToast.INFO, true).show();
                    }
                }
            });

            tagDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The time left to watch, with the choice to resume where the user stopped
    void showRemainingDialog(String msg, long position) {
        // Forwards to showResumeDialog with the same message and saved position.
        showResumeDialog(msg, position);
    }

    /**
     * Non-cancellable dialog with three choices: start from the current position, resume from the
     * saved one, or cancel, which finishes the activity. Start and resume both set the player to
     * play and keep the screen on.
     */
    public void showResumeDialog(String msg, long position) {
        try {
            alertDialog = new Dialog(NewRioActivity_Audio_Local.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(com.weldelio.antargyan.R.layout.alert_custom_dialog);

            TextView d = alertDialog.findViewById(com.weldelio.antargyan.R.id.display_);

            d.setText(msg);

            Button start = alertDialog.findViewById(com.weldelio.antargyan.R.id.start_);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.setPlayWhenReady(true);
                    getWindow().getDecorView().setKeepScreenOn(true);
                    alertDialog.dismiss();
                }
            });

            Button resume = alertDialog.findViewById(com.weldelio.antargyan.R.id.resume_);

            // The resume button is made visible only for a non-zero saved position; with 0 it
            // keeps the layout's own visibility.
            if (position != 0) {
                resume.setVisibility(View.VISIBLE);
            }

            resume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The saved position is in seconds and is turned into ms for seekTo: 95
                    // becomes 95,000 ms.
                    double resumePosition = (position * 1000);
                    player.setPlayWhenReady(true);
                    player.seekTo((long) resumePosition);
                    getWindow().getDecorView().setKeepScreenOn(true);
                    alertDialog.dismiss();
                }
            });

            Button cancel = alertDialog.findViewById(com.weldelio.antargyan.R.id.cancel_);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                }
            });

            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the player and records savedPosition, then cancels all five timers so no periodic
     * task runs while paused, saves progress with saveRecord2 and saveRecord, and shows the
     * screen-cast dialog.
     */
    public void pausePlayback() {
        try {
            playButton.setBackgroundResource(com.weldelio.antargyan.R.drawable.button_bg_round);
            playButton.setImageResource(com.weldelio.antargyan.R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            savedPosition = player.getCurrentPosition();
            isPaused = true;
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
            if (clockTimer!=null){
                clockTimer.cancel();
                clockTimer.purge();
                clockTimer =null;
            }
            if (progressTimer!=null){
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer=null;
            }
            if (refreshTimer!=null){
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer= null;
            }
            if (expiryTimer!=null){
                expiryTimer.cancel();
                expiryTimer.purge();
                expiryTimer=null;
            }
            saveRecord2();
            saveRecord();
            showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the tag typed in showTagDialog, with ids from preferences and the current position, as
     * a JSON string through Retrofit. Only a 200 reply gets feedback: a success toast. A failed
     * call does nothing.
     */
    public void uploadResume() {
        try {
            if (isNetworkAvailable()) {
                String deviceKey_i = prefs.getString(Record.recordKey(""), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Connect and read timeouts of five minutes each, applied to the client this call
                // uses.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client_1 = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).client(client_1).build();
                RioApiService api = retrofit.create(RioApiService.class);


                long userId = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);
                long courseId = prefs.getLong(Record.recordKey(""), 0);
                String deviceKey = prefs.getString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), null);
                String key = prefs.getString(Record.recordKey(""), null);
                long handle = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);
                long bookingId = prefs.getLong(Record.recordKey(""), 0);
                String token = prefs.getString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), null);
                String remarks;
                JSONObject contentTagsObj = new JSONObject();
                JSONObject contentTagsDetailsobj = new JSONObject();
                // The position is read once for the numeric field; the formatted time below reads
                // the player again.
                long position = player.getCurrentPosition();

                String t_time;

                contentTagsDetailsobj.put(Record.recordKey(""), courseId);
                contentTagsDetailsobj.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), deviceKey);
                contentTagsDetailsobj.put(Record.recordKey(""), bookingId);
                contentTagsDetailsobj.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), token);
                contentTagsDetailsobj.put(Record.recordKey(""), userId);

                // tagEditText is bound only by showTagDialog; if that dialog never ran, this
                // throws, and the outer catch ends the upload.
                String insert = tagEditText.getText().toString();
                if (!insert.isEmpty()){
                    remarks = insert;
                    contentTagsDetailsobj.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), remarks);
                } else {
                    // An empty tag is sent as JSON null rather than an empty string; a zero
                    // position is handled the same way below.
                    contentTagsDetailsobj.put(Record.recordKey(""), JSONObject.NULL);
                }


                contentTagsDetailsobj.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), key);
                contentTagsDetailsobj.put(Record.recordKey(""), handle);

                if (position!=0){
                    t_time = formatTime(player.getCurrentPosition());
                    contentTagsDetailsobj.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), t_time);
                } else {
                    contentTagsDetailsobj.put(Record.recordKey(""), JSONObject.NULL);
                }

                contentTagsDetailsobj.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), position);

                // The detail object is nested under one key of an outer object, and that outer
                // object is sent as text.
                contentTagsObj.put(Record.recordKey(""), contentTagsDetailsobj);
                String json = contentTagsObj.toString();

                // The header value is a fixed prefix joined with the stored device key.
                api.createContentTags(json, com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey("") + deviceKey_i).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        try {
                            if (response.code() == 200) {
                                Context context = getApplicationContext();
                                FancyToast.makeText(context, resources.getString(com.weldelio.antargyan.R.string.MainActivity_UploadSuccessful), Toast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves where the user stopped, as a ResumeContent row: it inserts one when the lookup returns
     * 0 and updates the existing one otherwise. Both branches fill the same fields.
     */
    public void saveResumeState() {
        try {
            long start = player.getCurrentPosition();

            long i_epoch_t = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);
            long bookingId_d_file_n = prefs.getLong(Record.recordKey(""), 0);
            long bookingId_d = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);
            String a_n = prefs.getString(Record.recordKey(""), null);
            long op_offset = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);

            long queryResult = repository.queryLongByName(bookingId_d_file_n, contentTitle, i_epoch_t, bookingId_d, bookingId);

            // no stored resume entry yet: insert, otherwise update
            if (queryResult == 0) {
                String s_time;
                try {
                    ResumeContent insertedResume = new ResumeContent();

                    // A zero position is saved without a formatted time.
                    if (start != 0) {
                        s_time = formatTime(player.getCurrentPosition());
                    } else {
                        s_time = null;
                    }
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(start);

                    // A position at or past maxSeconds saves 0, so finished content starts from
                    // the beginning next time. With maxSeconds 600, a position of 600,500 ms is
                    // 600 s and is saved as 0, while 300,000 ms is kept.
                    if (seconds >= maxSeconds) {
                        insertedResume.setPosition(0L);
                    } else {
                        insertedResume.setPosition(start);
                    }

                    insertedResume.setCourseId(courseId);
                    insertedResume.setUserId(bookingId_d);
                    insertedResume.setDeviceKey(a_n);
                    // setCourseId runs twice, and the stored value is the one read from
                    // preferences, not the field courseId.
                    insertedResume.setCourseId(bookingId_d_file_n);
                    insertedResume.setFormattedPosition(s_time);
                    insertedResume.setTimestamp(i_epoch_t);
                    insertedResume.setContentTitle(contentTitle);
                    insertedResume.setLastPosition(lastPosition2);
                    insertedResume.setBookingId(bookingId);
                    insertedResume.setLastSync(op_offset);

                    repository.saveResume(insertedResume);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ResumeContent updateResume;
                String s_time;
                try {
                    if (start != 0) {
                        s_time = formatTime(player.getCurrentPosition());
                    } else {
                        s_time = null;
                    }
                    updateResume = new ResumeContent();
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(start);

                    if (seconds >= maxSeconds) {
                        updateResume.setPosition(0L);
                    } else {
                        updateResume.setPosition(start);
                    }

                    updateResume.setCourseId(courseId);
                    updateResume.setUserId(bookingId_d);
                    updateResume.setDeviceKey(a_n);
                    updateResume.setCourseId(bookingId_d_file_n);
                    updateResume.setFormattedPosition(s_time);
                    updateResume.setTimestamp(i_epoch_t);
                    updateResume.setContentTitle(contentTitle);
                    updateResume.setLastPosition(lastPosition2);
                    updateResume.setBookingId(bookingId);
                    updateResume.setLastSync(op_offset);

                    repository.updateResume(updateResume);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stored tags for the current booking in a list. A tap on an item or on cancel
     * dismisses it.
     */
    public void showHistoryDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = getLayoutInflater();
            View listLayout = inflater.inflate(com.weldelio.antargyan.R.layout.activites_list_history, null);
            builder.setView(listLayout);
            ListView listView = (ListView) listLayout.findViewById(com.weldelio.antargyan.R.id.allocated_bookinglist);

            bookingId = prefs.getLong(Record.recordKey(""), 0);
            long cc_row_no = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);

            // The booking id read here is written back to the field bookingId, so the saves and
            // checks that follow use it.
            allocatedItems = repository.listAllocatedItems(bookingId, cc_row_no);

            String bookingId_q;

            if (allocatedItems.length != 0) {
                ArrayList<HashMap<String, String>> customListItems = new ArrayList<HashMap<String, String>>();

                for (int i = 0; i < allocatedItems.length; i++) {
                    HashMap<String, String> values = new HashMap<String, String>();
                    bookingId_q = allocatedItems[i].getTagId();
                    String p_s_n = allocatedItems[i].getTagName();
                    String s_dt = allocatedItems[i].getStartTime();
                    String e_dt = allocatedItems[i].getDetail();
                    String status = allocatedItems[i].getStatus();
                    long estimated = allocatedItems[i].getEstimated();

                    values.put(Record.recordKey(""), p_s_n);
                    values.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), bookingId_q);
                    values.put(Record.recordKey(""), s_dt);
                    values.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), e_dt);
                    values.put(Record.recordKey(""), status);
                    values.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), ""+estimated);

                    customListItems.add(values);

                }

                TagAdapter adapter = new TagAdapter(this, customListItems);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // listDialog is assigned by builder.show below, which returns before any
                        // click can reach this listener.
                        listDialog.dismiss();
                    }
                });
            } else {
                // With no tags, a toast is shown, but the dialog is still built and shown with an
                // empty list.
                FancyToast.makeText(getApplicationContext(), resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_No_Tags), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
            }

            builder.setNegativeButton(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listDialog.dismiss();
                }
            });

            listDialog = builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles a reply to a posted query. It needs responseCode 200 and a non-empty body, then
     * stores the query text as a local account row: inserted when no row matches lastQueryText and
     * the ids, updated otherwise.
     */
    public void handleResponse(String loginResponse) {
        try {
            if (responseCode != 200) {
                showMessage(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Record_not_found));
                return;
            }

            if (loginResponse == null || loginResponse.isEmpty()) {
                showMessage(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Record_not_found));
                return;
            }

            JSONObject jsonResponse = new JSONObject(loginResponse);
            String message = jsonResponse.optString(Record.recordKey(""));

            // A reply without the expected field ends the method with no message.
            if (message.isEmpty()) {
                return;
            }

            // In the matching branch, the bio is the text kept in lastQueryText; in the other, it
            // is the server's message.
            if (message.matches("")) {
                long i_epoch_t = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);
                long bookingId_d_file_n = prefs.getLong(Record.recordKey(""), 0);
                String a_n = prefs.getString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), null);
                String external_r = prefs.getString(Record.recordKey(""), null);
                long op_offset = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);
                long bookingId_d = prefs.getLong(Record.recordKey(""), 0);
                String operator_chid = prefs.getString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), null);
                UserAccount userAccount = new UserAccount();

                // commentInput is bound only by showQueryDialog, so this method relies on that
                // dialog having run first.
                String postedQuery = commentInput.getText().toString();
                userAccount.setEmail(postedQuery);
                userAccount.setNickname(a_n);
                userAccount.setBio(lastQueryText);
                userAccount.setJoinedAt(bookingId_d_file_n);
                userAccount.setCreatedMs(bookingId_d);
                userAccount.setSeenMs(op_offset);
                userAccount.setHandle(external_r);
                userAccount.setTicks(i_epoch_t);
                userAccount.setAvatarUrl(operator_chid);
                userAccount.setLocale("");

                // A fresh DatabaseHelper is used here instead of repository; both work on the same
                // application database through this activity's context.
                DatabaseHelper helper = new DatabaseHelper(NewRioActivity_Audio_Local.this);
                int queryCount = helper.countByKeys(lastQueryText, i_epoch_t, bookingId_d_file_n, bookingId_d);

                if (queryCount == 0) {
                    helper.insertAccount(userAccount);
                    showMessage(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_query_submitted));
                } else {
                    helper.updateAccount(userAccount);
                    showMessage(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_query_updated));
                }
            } else {
                // The other branch reads the same values, but with the two key helpers swapped.
                long i_epoch_t = prefs.getLong(Record.recordKey(""), 0);
                long bookingId_d_file_n = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);
                String a_n = prefs.getString(Record.recordKey(""), null);
                String external_r = prefs.getString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), null);
                long op_offset = prefs.getLong(Record.recordKey(""), 0);
                long bookingId_d = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.configKey(""), 0);
                String operator_chid = prefs.getString(Record.recordKey(""), null);
                UserAccount userAccount = new UserAccount();

                String postedQuery = commentInput.getText().toString();
                userAccount.setEmail(postedQuery);
                userAccount.setNickname(a_n);
                userAccount.setBio(message);
                userAccount.setJoinedAt(bookingId_d_file_n);
                userAccount.setCreatedMs(bookingId_d);
                userAccount.setSeenMs(op_offset);
                userAccount.setHandle(external_r);
                userAccount.setTicks(i_epoch_t);
                userAccount.setAvatarUrl(operator_chid);
                userAccount.setLocale("");

                DatabaseHelper helper = new DatabaseHelper(NewRioActivity_Audio_Local.this);
                int queryCount = helper.countByKeys(lastQueryText, i_epoch_t, bookingId_d_file_n, bookingId_d);

                if (queryCount == 0) {
                    helper.insertAccount(userAccount);
                    showMessage(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_query_submitted));
                } else {
                    helper.updateAccount(userAccount);
                    showMessage(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_query_updated));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the track from the current position. If something is playing, it is torn down first
     * and resetPlayer reloads the vault. The method then saves a session, metrics and a progress
     * row, builds a media source over the vault stream, prepares and plays, and starts the timers.
     */
    public void restartPlayback () {
        try {
            elapsed = 0;
            scheduleHideControls();
            wasPlaying = player.getPlayWhenReady();
            // Teardown clears the ids, path and duration before saving, so the records written by
            // saveRecord2 and saveRecord carry the zeroed values.
            if (wasPlaying) {
                courseId = 0;
                lastPosition2 = 0;
                currentFilePath = null;
                durationMs = 0;
                saveRecord2();
                saveRecord();
                titleText.setText(EMPTY);
                prefsEditor.remove(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""));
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
                // resetPlayer builds a new player and calls loadVaultTrack again, which reopens
                // storageStream and runs the access checks once more.
                resetPlayer();
            }
            // The heartbeat timer starts before the checks below; startHeartbeatTimer cancels any
            // earlier expiryTimer, so calling it again at the end leaves one heartbeat.
            startHeartbeatTimer();

            trackRecords = repository.queryTimedRecords(courseId, batchId, mediaId, bookingId);
            // The last metrics row supplies the view counter and rate that the metrics write below
            // continues from.
            for (int i = 0; i < trackRecords.length; i++) {
                lastWatchTime = trackRecords[i].getCount();
                lastRate = trackRecords[i].getRate();
                segmentCount = trackRecords[i].getOpenedAt();
                lastSequence = trackRecords[i].getDeadlineAt();
            }
            StreamHolder.setStream(storageStream);
            // If the access checks nulled storageStream, getLength throws here; the final catch
            // ends the method with nothing prepared.
            StreamHolder.setLength(storageStream.getLength());
            surfaceView.setSecure(true);

            // Continues only with a vault path set and a player both paused and stopped. A player
            // that is already running is never given a second media source.
            if (currentTitle == null || currentTitle.isEmpty() || !isPaused || !isStopped) {
                return;
            }
            Date d = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(Record.decodeLabel(""), Locale.ENGLISH);
            String currentDate = sdf.format(d);

            long lastSeen = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""), 0);
            long position = prefs.getLong(Record.decodeLabel(""), 0);
            resumeRecords = repository.queryTimedProfiles(courseId, batchId, mediaId, bookingId);
            long savedRecordId = 0;
            long endTime = 0;

            for (int i = 0; i < resumeRecords.length; i++) {
                savedRecordId = resumeRecords[i].getEndTime();
                endTime = resumeRecords[i].getLimit();
            }
            // No session row yet (both counters 0): a full session profile is inserted. Otherwise
            // the counter is raised by one and a partial row is updated.
            if (savedRecordId == 0 && endTime == 0) {
                fileName = currentTitle.substring(currentTitle.lastIndexOf(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText("")) + 1);

                Profile resumeRecord = new Profile();
                resumeRecord.setFormat(fileName);
                resumeRecord.setCode(mediaInfo.getFilePath());
                resumeRecord.setPublisher(Record.decodeLabel(""));
                resumeRecord.setScore(lastPosition);
                resumeRecord.setOrder(storageStream.getLength());
                resumeRecord.setIsbn(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""));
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
                // A stored counter of 3 is written back as 4.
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
                // The stored view counter goes up by one: 3 becomes 4, and that value is written
                // back.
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

            long position1 = prefs.getLong(Record.decodeLabel(""), 0);


            // Each start inserts a new progress row and keeps its id under a preference key for
            // later writes.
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
            Log.e(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""), Long.toString(recordId));
            // Saved with commit, so the id is on disk before playback begins.
            prefsEditor.putLong(Record.decodeLabel(""), recordId);
            prefsEditor.commit();
            DownloadJob attemptRecord = new DownloadJob();
            attemptRecord.setPausedTime(lastSeen);
            attemptRecord.setChunkCount(1);
            attemptRecord.setProxyUrl(currentDateText);
            repository.updateAttemptBasic(attemptRecord);
            // The control strips and placeholder are shown, and the button shows the pause icon,
            // before the media is prepared.
            controlsLayout.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            playButton.setBackgroundResource(R.drawable.button_bg_round);
            playButton.setImageResource(R.drawable.ic_pause_24);


            // The data source reads the vault stream set in StreamHolder just above. An
            // IOException on open is printed, and the player is still prepared.
            dataSource = new CbfsDataSource(StreamHolder.getStream(), StreamHolder.getStreamUri());
            DataSpec dataSpec = new DataSpec(Uri.parse(StreamHolder.getStreamUri().toString()));
            try {
                dataSource.open(dataSpec);
            } catch (IOException e) {
                e.printStackTrace();
            }

            DataSourceFactory listener = new DataSourceFactory(this);

            // The stream URI is stored with apply, which writes asynchronously.
            prefsEditor.putString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""), dataSource.getUri().toString());
            prefsEditor.apply();
            assert dataSource.getUri() != null;
            MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
            // The progressive source reads through DataSourceFactory with the default extractors,
            // so the file format is detected from its bytes.
            mediaSource = new ProgressiveMediaSource.Factory(listener, new DefaultExtractorsFactory()).createMediaSource(mediaItem);

            player.setMediaSource(mediaSource);
            player.prepare();
            player.setPlayWhenReady(true);
            isPaused = false;
            isStopped = false;
            isReady = true;
            // All four periodic tasks start only after the player is set to play.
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
     * Shows a full-screen validation error with a list of the user's usage statistics. It first
     * tears the player down when it is not set to play, and clears the access counters so a later
     * check starts clean.
     */
    public void showValidationDialog(String localError) {
        try {
            wasPlaying = player.getPlayWhenReady();
            if (!wasPlaying) {
                saveRecord2();
                saveRecord();
                titleText.setText(EMPTY);
                prefsEditor.remove(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""));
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
                initPlayer();
            }
            // These resets run whatever the player state, so a later refreshAccessState starts
            // from zero.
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
            errorDialog.setCancelable(false);
            errorDialog.setContentView(R.layout.validation_dialog);
            messageView = errorDialog.findViewById(R.id.validation_err);
            messageView.setText(localError);
            errorList = errorDialog.findViewById(R.id.sublist);

            long profileId = prefs.getLong(Record.decodeLabel(""), 0);
            // The local bookingId hides the field: the query gets the field value first and the
            // preference value last.
            long bookingId = prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""), 0);
            statistics = repository.queryStatistics(this.bookingId, profileId, bookingId);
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
                    // A non-zero total is added to the maximum: 10 plus 3 shows 13.
                    if (channel != 0) {
                        period += channel;
                    }
                    String operatorCode = statistics[i].getNote();
                    int unitId = statistics[i].getCount();
                    double amount = statistics[i].getRatio();
                    long timestamp = statistics[i].getStartedAt();
                    // The amount shown is the note times the count, plus the description times the
                    // count when the description is present and non-zero: note "2.5", count 4 and
                    // description "0.5" give 10 + 2 = 12. A null note makes parseFloat throw, and
                    // the dialog is not shown.
                    float operatorId = Float.parseFloat(operatorCode);
                    long operatorIdLong = (long) (operatorId * unitId);
                    String hubCode = statistics[i].getDescription();
                    if (hubCode != null && !hubCode.isEmpty() && !hubCode.matches(EMPTY)) {
                        float hubId = Float.parseFloat(hubCode);
                        if (hubId != 0) {
                            operatorIdLong = operatorIdLong + (long) (hubId * unitId);
                        }
                    }
                    long areaId = statistics[i].getSampleCount();

                    model.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""), brand);
                    model.put(Record.decodeLabel(""), macAdrs);
                    model.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""), component);
                    model.put(Record.decodeLabel(""), "" + period);
                    model.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""), "" + timestamp);
                    model.put(Record.decodeLabel(""), "" + operatorIdLong);
                    model.put(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings.decodeText(""), "" + amount);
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
            cancelButton.setOnClickListener(new OpenContentListClickListener(this));
            // The two buttons lead to different listeners; neither dismisses the dialog here.
            okButton.setOnClickListener(new ExitToMainListener2(this));
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The tags item pauses and saves progress when playing, then shows the tag list. With no
        // tags for this booking, only a toast appears.
        if (id == R.id.tags_) {
            try{
                //pause vedio
                bookingId = prefs.getLong(Record.keyName(""), 0);
                long ppc = prefs.getLong(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), 0);

                // queryRange decides whether any tags exist before anything is paused.
                if(repository.queryRange(bookingId,ppc).length != 0){


                    wasPlaying  = player.getPlayWhenReady();


                    if(wasPlaying){

                        playButton.setBackgroundResource(R.drawable.button_bg_round);
                        playButton.setImageResource(R.drawable.ic_new_video_40);

                        player.setPlayWhenReady(false);
                        savedPosition = player.getCurrentPosition();

                        isPaused = true;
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

                        saveRecord2();
                        saveRecord();

                        showHistoryDialog();


                    }
                    else {

                        showHistoryDialog();
                    }



                }
                else {

                    FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_No_Tags), FancyToast.LENGTH_LONG, FancyToast.INFO,true).show();
                }

            }

            catch (Exception e){

                e.printStackTrace();
            }
        }

        // The orientation choice is saved as the value 2 before the screen is forced to landscape.
        if(id == R.id.landscape_mode){

            try{

                prefsEditor.putInt(Record.keyName(""), 2);
                prefsEditor.apply();

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


            }
            catch(Exception e){

                e.printStackTrace();
            }
        }

        try {

            // The link opens only with a network; the intent action and the link both come from
            // the key helpers.
            if(id == R.id.link_talkto){
                if (isNetworkAvailable()) {


                    String linkUrl = com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString("");

                    Intent browserIntent = new Intent(Record.keyName(""), Uri.parse(linkUrl));
                    startActivity(browserIntent);

                }

            }

        }
        catch(Exception e){

            e.printStackTrace();
        }


        // Every item still reaches the superclass, whichever branch above ran.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the text typed in showQueryDialog as a content query. If a stored account row already
     * has a query text, the update call is used with that text; otherwise the create call is used.
     */
    public void uploadTags() {

        try {

            if (isNetworkAvailable()) {

                String token = prefs.getString(Record.keyName(""), null);

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();


                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(
                                ScalarsConverterFactory.create())
                        .addConverterFactory(
                                GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
                RioApiService NRAC = retrofit.create(
                        RioApiService.class);


                long userId = prefs.getLong(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), 0);
                long cid = prefs.getLong(Record.keyName(""), 0);
                String ct = prefs.getString(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), null);
                String ln = prefs.getString(Record.keyName(""), null);
                long contentId = prefs.getLong(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), 0);
                long mediaId = prefs.getLong(Record.keyName(""), 0);
                String rpk = prefs.getString(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), null);


                JSONObject mobj = new JSONObject();


                DatabaseHelper repo = new DatabaseHelper(this);
                // Only the first matching account row is used; its bio becomes lastQueryText and
                // picks the branch below.
                this.queryItems = repo.queryAccounts(userId, cid, contentId,mediaId);

                if(queryItems.length != 0){


                    lastQueryText = queryItems[0].getBio();



                }


                if((lastQueryText != null) && (!lastQueryText.isEmpty())){

                    mobj.put(Record.keyName(""), cid);
                    mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), ct);
                    mobj.put(Record.keyName(""), mediaId);
                    mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), rpk);
                    mobj.put(Record.keyName(""), userId);

                    // commentInput comes from showQueryDialog; an empty entry is sent as JSON
                    // null.
                    String text = commentInput.getText().toString();

                    if(!text.isEmpty()){
                        mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), text);
                    }

                    else {
                        mobj.put(Record.keyName(""), JSONObject.NULL);
                    }

                    mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), ln);

                    mobj.put(Record.keyName(""), contentId);

                    long timing = player.getCurrentPosition();


                    // A zero position is sent as JSON null instead of a formatted time.
                    if(timing != 0) {

                        String timemedia = formatTime(player.getCurrentPosition());
                        mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), timemedia);
                    }
                    else {

                        mobj.put(Record.keyName(""), JSONObject.NULL);
                    }

                    mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), lastQueryText);


                    JSONObject originalData = new JSONObject();

                    originalData.put(Record.keyName(""), mobj);
                    originalData.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), lastQueryText);



                    // The update call carries the query text twice: inside the object and beside
                    // it.
                    NRAC.updateContentQuery(originalData.toString(), Record.keyName("") + token)
                            .enqueue(new ServiceResponseCallback3(NewRioActivity_Audio_Local.this));
                }

                else{

                    mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), cid);
                    mobj.put(Record.keyName(""), ct);
                    mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), mediaId);
                    mobj.put(Record.keyName(""), rpk);
                    mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), userId);

                    String text = commentInput.getText().toString();

                    if(!text.isEmpty()){
                        mobj.put(Record.keyName(""), text);
                    }

                    else {
                        mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), JSONObject.NULL);
                    }

                    mobj.put(Record.keyName(""), ln);

                    mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), contentId);

                    long timing = player.getCurrentPosition();


                    if(timing != 0) {

                        String timemedia = formatTime(player.getCurrentPosition());
                        mobj.put(Record.keyName(""), timemedia);
                    }
                    else {

                        mobj.put(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), JSONObject.NULL);
                    }


                    JSONObject originalData = new JSONObject();

                    originalData.put(Record.keyName(""), mobj);



                    NRAC.createContentQuery(originalData.toString(), com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString("") + token)
                            .enqueue(new ServiceResponseCallback(NewRioActivity_Audio_Local.this));

                }



            }



        } catch (Exception e) {


            e.printStackTrace();
        }


    }

    /**
     * Clears the progress fields, tears down a playing player, then builds a new player and calls
     * loadVaultTrack, which runs the access checks again for the same vault file.
     */
    private void resetPlayer() {

        try {

            history = 0;

            pendingPosition = 0;

            elapsedTime = 0;
            currentFilePath = null;

            lastSequence = 0;
            deviceDate = new Date();

            wasPlaying = player.getPlayWhenReady();


            // Teardown runs only when the player is set to play; in that case the old instance is
            // stopped and released before the new one replaces it.
            if (wasPlaying) {

                courseId = 0;
                durationMs = 0;
                lastPosition2 = 0;
                lastLabel = null;

                saveRecord2();
                saveRecord();
                titleText.setText("");
                prefsEditor.remove(Record.keyName(""));
                prefsEditor.commit();
                player.stop();
                player.release();
                player.seekTo(0);
                playIndex = 0;



                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_new_video_40);

                StreamHolder.setStream(null);


                attachSurface(surfaceView);
                // These timers are cancelled without purge and set to null, so the start methods
                // can build new ones.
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
                isPaused = true;



                isStopped = true;


            }
            try{

                // The new player gets the same surface and listener as in onCreate, with the index
                // and last position reset to 0.
                player = new ExoPlayer.Builder(this).build();

                player.setVideoSurfaceView(surfaceView);

                player.addListener(new PlayerStateListener(this));

                player.seekTo(0);

                playIndex = 0;

                lastPosition = 0;
                // loadVaultTrack leads to refreshAccessState, which may show the resume dialog
                // again for this track.
                loadVaultTrack();

            }

            catch (Exception e){

                e.printStackTrace();
            }

        }

        catch(Exception | OutOfMemoryError e){

            e.printStackTrace();

        }
    }

    /**
     * Shows a non-cancellable message with a single cancel button.
     */
    public void showMessage(String message) {

        try{

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message).setCancelable(false).setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new AudioDialogDismissListener(this));

            AlertDialog alert = builder.create();

            alert.show();

        } catch (Exception e) {


            e.printStackTrace();
        }

    }

    /**
     * Adds pendingAmount to the total from the last matching progress row and inserts the sum as a
     * new row with the current ids and time. It then zeroes both values.
     */
    public void saveRecord() {

        try {


            this.contentTitle = prefs.getString(Record.keyName(""), null);
            long ppc = prefs.getLong(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), 0);
            // The stored sequence is the preference value cut to an int.
            int serialCounter = (int) ppc;
            long unitsKey = prefs.getLong(Record.keyName(""), 0);

            // The last row returned supplies the total; with no rows, totalValue keeps its zero
            // from the previous call.
            this.records = repository.queryRecordsForBatch(durationMs, ppc, bookingId, unitsKey, batchId, contentTitle);

            for (int i = 0; i < records.length; i++) {

                this.totalValue = this.records[i].getTotal();

            }


            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), Locale.ENGLISH);
            String ts = sdf.format(date);


            // With a total of 120 and a pending amount of 30, the new row stores 150.
            totalValue = totalValue + pendingAmount;


            ProgressRecord record = new ProgressRecord();
            record.setTotal(totalValue);
            record.setDateText(ts);
            record.setLabel(currentDateText);


            record.setBookingId(bookingId);
            record.setSequence(serialCounter);
            record.setUnits(unitsKey);
            record.setBookingRef(bookingId);
            record.setCourseId(courseId);
            record.setLastPosition(lastPosition2);
            record.setDurationMs(durationMs);
            record.setTitle(contentTitle);
            record.setBatchId(batchId);

            repository.insertProgressRecord(record);




            // Clearing both fields stops the next call from adding the same amount twice.
            pendingAmount = 0;
            totalValue = 0;



        } catch (Exception e) {

            e.printStackTrace();


        }

    }

    /**
     * Stops listening for calls, then pauses a playing player, records savedPosition for onResume,
     * cancels four timers and saves progress. expiryTimer is not cancelled here, so the heartbeat
     * keeps running while paused.
     */
    @Override
    protected void onPause() {

        try {


            telephonyManager = (TelephonyManager) getSystemService(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""));
            if (telephonyManager != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
            // super.onPause runs after the listener is removed and before the player is touched.
            super.onPause();

            surfaceView.setSecure(true);


            wasPlaying = player.getPlayWhenReady();
            if (wasPlaying) {

                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_new_video_40);


                player.setPlayWhenReady(false);
                savedPosition = player.getCurrentPosition();




                isPaused = true;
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


                saveRecord2();
                saveRecord();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Handles the reply to a tag upload. On code 200 with a non-empty id, it stores the tag text,
     * ids and position locally and confirms; a non-empty body without an id ends with no message;
     * an empty body or another code shows "record not found".
     */
    public void handleAddResponse(String response) {

        try {


            if (responseCode2 == 200) {

                if(response != null){
                    if(!response.isEmpty()){




                        JSONObject object = new JSONObject(response);
                        String id = object.optString(Record.keyName(""));

                        if(!id.isEmpty()){



                            long cid = prefs.getLong(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), 0);
                            long lessonId = prefs.getLong(Record.keyName(""), 0);
                            String ct = prefs.getString(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), null);
                            String ln = prefs.getString(Record.keyName(""), null);
                            long contentId= prefs.getLong(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), 0);
                            long mediaId = prefs.getLong(Record.keyName(""), 0);
                            String userName = prefs.getString(com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings.configString(""), null);
                            // tagEditText comes from showTagDialog and must still hold the text
                            // that was sent.
                            String text = tagEditText.getText().toString();



                            MediaInfo storage = new MediaInfo();
                            storage.setCategoryId(lessonId);
                            storage.setArtworkUrl(ct);
                            storage.setSize(mediaId);
                            storage.setUpdatedTime(contentId);
                            storage.setDuration(cid);
                            storage.setTitle(userName);
                            storage.setName(ln);
                            storage.setCoverUrl(text);
                            long timing = player.getCurrentPosition();
                            // A zero position stores no formatted time.
                            String timingStr = timing != 0 ? formatTime(player.getCurrentPosition()) : null;


                            storage.setAuthor(timingStr);
                            storage.setSubtitle("");
                            storage.setImageUrl(id);
                            storage.setPublishedTime(timing);


                            repository.insertRecord(storage);


                            showMessage(resources.getString(R.string.NewRioActivity_Tag_Added));

                        }

                    }

                    else {

                        showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                    }

                }

                else{

                    showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                }

            } else {


                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
            }

        }

        catch(Exception e){

            e.printStackTrace();
        }

    }

    /**
     * The cancel button leads to ExitToMainListener, so this dialog is used for errors that end
     * the activity.
     */
    public void showErrorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.resources.getString(com.weldelio.antargyan.R.string.MainActivity_Message)).setMessage(message).setCancelable(false).setNegativeButton(this.resources.getString(com.weldelio.antargyan.R.string.MainActivity_Cancel), new ExitToMainListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose items onOptionsItemSelected handles.
        this.getMenuInflater().inflate(com.weldelio.antargyan.R.menu.main, menu);
        return true;
    }

    /**
     * Refuses to play while developer options are on. Otherwise, when a track path is saved, it
     * listens for calls again and, if playback was prepared but is not running, seeks back to
     * savedPosition and resumes with four timers.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            int nDeveloperMode = Settings.Secure.getInt(this.getApplicationContext().getContentResolver(), com.weldelio.antargyan.Models.TextDecoder.text(""), 0);
            if (nDeveloperMode == 1) {
                this.showErrorDialog2(this.resources.getString(com.weldelio.antargyan.R.string.MainActivity_Developer_Option));
            } else {
                String filePath = this.prefs.getString(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), null);
                if (filePath != null) {
                    this.telephonyManager = (TelephonyManager)this.getSystemService(com.weldelio.antargyan.Models.TextDecoder.text(""));
                    if (this.telephonyManager != null) {
                        // Starts call-state listening again; onPause removes it.
                        this.telephonyManager.listen(this.phoneListener, 32);
                    }
                    this.lastDate = new Date();
                    this.surfaceView.setSecure(true);
                    int isPlaying = this.player.getPlayWhenReady() ? 1 : 0;
                    this.wasPlaying = isPlaying != 0;
                    // A player already set to play, or one never prepared, is left as it is.
                    if (this.wasPlaying || !this.isReady) {
                        return;
                    }
                    this.controlsLayout.setVisibility(View.VISIBLE);
                    this.placeholderLayout.setVisibility(View.VISIBLE);
                    this.bottomControls.setVisibility(View.VISIBLE);
                    this.playButton.setBackgroundResource(com.weldelio.antargyan.R.drawable.button_bg_round);
                    this.playButton.setImageResource(com.weldelio.antargyan.R.drawable.ic_pause_24);
                    this.player.seekTo(this.savedPosition);
                    this.player.setPlayWhenReady(true);
                    this.isPaused = false;
                    this.startProgressTimer();
                    this.startPositionTimer();
                    // The heartbeat timer is not restarted here; only onPause leaves it running.
                    this.startProgressTimer2();
                    this.startPollTask();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Non-cancellable dialog shown after a pause; its cancel button leads to
     * OpenMainClickListener.
     */
    public void showScreenCastDialog() {
        try {
            this.cancelDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.cancelDialog.setCancelable(false);
            this.cancelDialog.setContentView(com.weldelio.antargyan.R.layout.screen_cast_dialog);
            Button cancel = (Button)this.cancelDialog.findViewById(com.weldelio.antargyan.R.id.cancel_);
            cancel.setOnClickListener(new OpenMainClickListener(this));
            this.cancelDialog.show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves watch progress as two linked rows. A progress record holds the last stored scale plus
     * pendingPosition, and an elapsed record holds the database sum plus pendingPosition; both are
     * inserted in one call, then pendingPosition is zeroed.
     */
    public void saveRecord2() {
        try {
            this.contentTitle = this.prefs.getString(com.weldelio.antargyan.Models.TextDecoder.text(""), null);
            final long n = this.prefs.getLong(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), 0L);
            this.records2 = this.repository.queryDetailedRecords(this.courseId, this.contentTitle, n, this.batchId, this.bookingId);
            for (int i = 0; i < this.records2.length; ++i) {
                // The last matching row's scale is the base; with no rows, progressValue keeps its
                // earlier value.
                this.progressValue = this.records2[i].getScale();
            }
            final Date currentDate = new Date();
            final SimpleDateFormat sdf = new SimpleDateFormat(com.weldelio.antargyan.Models.TextDecoder.text(""), Locale.ENGLISH);
            final String formattedTime = sdf.format(currentDate);
            // A stored scale of 300.0 and a pending 45.0 give 345.0.
            final double totalDuration = this.progressValue + this.pendingPosition;
            final com.weldelio.antargyan.Models.ProgressRecord progressRecord = new com.weldelio.antargyan.Models.ProgressRecord();
            progressRecord.setWeight(this.courseId);
            progressRecord.setScale(totalDuration);
            progressRecord.setCategory(this.currentDateText);
            progressRecord.setScore(this.bookingId);
            progressRecord.setSize(this.lastPosition2);
            progressRecord.setLimit(n);
            progressRecord.setRating(this.bookingId);
            progressRecord.setUpdatedAt(this.durationMs);
            progressRecord.setRegion(this.contentTitle);
            progressRecord.setAttempts(this.errorCode);
            // The current speed is stored with the row, so each saved span records the rate it was
            // played at.
            progressRecord.setRatio(this.playbackSpeed);
            progressRecord.setLanguage(formattedTime);
            progressRecord.setLastSeen(this.batchId);
            final long lapsedTime = this.prefs.getLong(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), 0L);
            // The elapsed total comes from the database sum plus the same pending amount, so both
            // rows count the new span.
            final double totalElapsed = this.repository.sumDuration(n, this.bookingId, this.courseId, lapsedTime) + this.pendingPosition;
            final com.weldelio.antargyan.Models.ElapsedRecord elapsedRecord = new com.weldelio.antargyan.Models.ElapsedRecord();
            elapsedRecord.setOpenedAt(n);
            elapsedRecord.setCourse(this.courseId);
            elapsedRecord.setLapsedAt(this.bookingId);
            elapsedRecord.setDeadlineAt(lapsedTime);
            elapsedRecord.setWeightRatio(totalElapsed);
            elapsedRecord.setBodyText(formattedTime);
            this.repository.insertProfileMetrics(progressRecord, elapsedRecord);
            // Zeroing it keeps the next call from adding the same span again.
            this.pendingPosition = 0.0;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same split as formatDuration: 3,725,000 ms gives 1 h, 2 min and 5 s, since 3,725,000 %
     * 3,600,000 = 125,000 ms, which is 2 min and 5 s.
     */
    public String formatTime(final long durationMs) {
        final StringBuffer buf = new StringBuffer();
        final int hours = (int) (durationMs / 3600000L);
        final int minutes = (int) (durationMs % 3600000L / 60000L);
        final int seconds = (int) (durationMs % 3600000L % 60000L / 1000L);
        return buf.append(String.format(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), hours)).append(com.weldelio.antargyan.Models.TextDecoder.text(""))
                .append(String.format(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), minutes)).append(com.weldelio.antargyan.Models.TextDecoder.text(""))
                .append(String.format(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), seconds)).toString();
    }

    public String formatPosition(final long durationMs) {
        // Forwards to formatTime.
        return formatTime(durationMs);
    }

    public void startProgressTimer() {
        try {
            this.countdownTimer = new Timer();
            // First run after one second, then every second at a fixed rate, so missed runs are
            // caught up rather than skipped.
            this.countdownTimer.scheduleAtFixedRate(new AudioProgressTimerTask2(this), 1000L, 1000L);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks build fields against several text markers and returns true at the first group that
     * matches. If a file path under external storage exists, the method returns true whatever the
     * flags say. Otherwise, or when an exception occurs, it returns the flags gathered so far.
     */
    public boolean isEmulator() {
        boolean result = false;
        boolean isEmulator = true;
        try {
            result = Build.FINGERPRINT.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.FINGERPRINT.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || Build.FINGERPRINT.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.FINGERPRINT.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""));
            result = Build.FINGERPRINT.startsWith(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.FINGERPRINT.startsWith(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || Build.MODEL.contains("") || Build.MODEL.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.MODEL.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || Build.MANUFACTURER.contains(com.weldelio.antargyan.Models.TextDecoder.text(""));
            if (result) {
                return true;
            }
            // All build fields are joined and lowercased so that one contains check per marker
            // covers every field, whatever its case.
            String buildInfo = new StringBuilder().insert(0, Build.FINGERPRINT).append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND).append(Build.PRODUCT).append(Build.MANUFACTURER).append(Build.HARDWARE).append(Build.CPU_ABI).toString().toLowerCase();
            if (buildInfo.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.Models.TextDecoder.text(""))) {
                return true;
            }
            result |= (Build.BRAND.startsWith(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) && Build.DEVICE.startsWith(com.weldelio.antargyan.Models.TextDecoder.text("")));
            result |= (Build.PRODUCT.equals(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || Build.PRODUCT.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.PRODUCT.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")));
            result |= (com.weldelio.antargyan.Models.TextDecoder.text("").equals(Build.HARDWARE));
            if (result) {
                return true;
            }
            result |= "".equals(Build.PRODUCT);
            final File f = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().toString()).append(File.separatorChar).append(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")).append(File.separatorChar).append(com.weldelio.antargyan.Models.TextDecoder.text("")).toString());
            if (!f.exists()) {
                // isEmulator starts true and takes the gathered flags only when the file does not
                // exist.
                isEmulator = result;
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
            isEmulator = result;
        }
        return isEmulator;
    }

    public boolean isEmulatorDevice() {
        // Forwards to isEmulator.
        return isEmulator();
    }

    void setupSurface(SurfaceView surfaceView) {
        // Forwards to clearSurface, which paints the surface black.
        clearSurface(surfaceView);
    }

    void attachSurface(SurfaceView surfaceView) {
        // Forwards to clearSurface.
        clearSurface(surfaceView);
    }

    /**
     * Paints one opaque black frame onto the SurfaceView with a short-lived EGL context, then
     * destroys the surface and context and terminates the display. Any EGL or GL failure is
     * printed and the surface is left as it was.
     */
    void clearSurface(SurfaceView surfaceView) {
        try {
            EGL10 egl = (EGL10)EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, null);

            // An empty attribute list lets EGL return any first matching config.
            int[] configAttribs = {};
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs);
            EGLConfig config = configs[0];

            int[] contextAttribs = {12440, 2, EGL10.EGL_NONE};
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);

            EGLSurface eglSurface = egl.eglCreateWindowSurface(display, config, surfaceView, new int[]{EGL10.EGL_NONE});

            // GL calls draw only onto the surface made current, so this must come before the
            // clear.
            egl.eglMakeCurrent(display, eglSurface, eglSurface, context);

            // Now we can clear the surface with OpenGL calls
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            egl.eglSwapBuffers(display, eglSurface);

            // Clean up
            egl.eglDestroySurface(display, eglSurface);
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void resetSurface(SurfaceView surfaceView) {
        // Forwards to clearSurface.
        clearSurface(surfaceView);
    }

    static void resetSurface(NewRioActivity_Audio_Local activity, SurfaceView surfaceView) {
        // Static form so helper classes can clear the surface through the activity.
        activity.clearSurface(surfaceView);
    }

    public void startPollTask() {
        try {
            this.refreshTimer = new Timer();
            final AudioDisplayCheckTask refreshTask = new AudioDisplayCheckTask(this);
            // schedule runs with a fixed delay: the first check runs at once, then one every 30
            // seconds after the previous run ends.
            this.refreshTimer.schedule(refreshTask, 0L, 30000L);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds an empty player on the surface with the listener and a zero position. No media is
     * attached; restartPlayback or startPlaybackAt does that.
     */
    final void initPlayer() {
        try {
            this.player = new ExoPlayer.Builder(this).build();
            this.player.setVideoSurfaceView(this.surfaceView);
            this.player.addListener(new PlayerStateListener(this));
            this.player.seekTo(0L);
            NewRioActivity_Audio_Local.currentIndex = 0;
            this.lastPosition = 0L;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed runs first; the saves, release and navigation below still run in
            // the same call.
            super.onBackPressed();
            // The resume position is saved while the player still exists; it is released a few
            // steps later.
            this.saveResumeState();
            this.titleText.setText("");
            this.currentTitle = null;
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
                this.countdownTimer = null;
            }
            if (this.clockTimer != null) {
                this.clockTimer.cancel();
                this.clockTimer = null;
            }
            if (this.progressTimer != null) {
                this.progressTimer.cancel();
                this.progressTimer = null;
            }
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
                this.refreshTimer = null;
            }
            if (this.expiryTimer != null) {
                this.expiryTimer.cancel();
                this.expiryTimer = null;
            }
            this.saveRecord2();
            this.saveRecord();
            this.player.stop();
            this.player.release();
            this.player.seekTo(0L);
            NewRioActivity_Audio_Local.currentIndex = 0;
            StreamHolder.setStream(null);
            this.prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""));
            this.prefsEditor.commit();
            // CLEAR_TOP brings an existing MainActivity to the front and closes the activities
            // above it.
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.finish();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the query dialog, filled with the first stored account row's text, and keeps that
     * row's bio in lastQueryText so uploadTags can choose between update and create.
     */
    public void showQueryDialog() {
        try {
            this.queryDialog = new Dialog(this);
            this.queryDialog.setCancelable(false);
            this.queryDialog.setContentView(com.weldelio.antargyan.R.layout.ask_query);
            this.commentInput = (EditText)this.queryDialog.findViewById(com.weldelio.antargyan.R.id.tech_comment_enter);
            final Button cancelButton = (Button)this.queryDialog.findViewById(com.weldelio.antargyan.R.id.ratingcancel);
            final Button submitButton = (Button)this.queryDialog.findViewById(com.weldelio.antargyan.R.id.ratingconfirm);
            final long region = this.prefs.getLong(com.weldelio.antargyan.Models.TextDecoder.text(""), 0L);
            final long category = this.prefs.getLong(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), 0L);
            final long course = this.prefs.getLong(com.weldelio.antargyan.Models.TextDecoder.text(""), 0L);
            final long batch = this.prefs.getLong(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), 0L);
            this.queryItems = this.repository.queryUserAccounts(region, category, course, batch);
            String profileImage = null;
            if (this.queryItems.length != 0) {
                profileImage = this.queryItems[0].getEmail();
                this.lastQueryText = this.queryItems[0].getBio();
            }
            // With no stored row, the field starts empty.
            if (profileImage != null) {
                this.commentInput.setText(profileImage);
            }
            else {
                this.commentInput.setText("");
            }
            cancelButton.setOnClickListener(new CloseDialogClickListener(this));
            submitButton.setOnClickListener(new AudioMenuClickListener(this));
            this.queryDialog.show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                // For request 200: when granted, nothing is done. When refused and the system will
                // no longer show a rationale on Android 6 and up, a confirm dialog is shown.
                // Otherwise an intent from the key helpers starts and this activity finishes.
                case 200: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !this.shouldShowRequestPermissionRationale(permissions[0])) {
                        this.showConfirmDialog(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), new NoOpDialogClickListener(this));
                        break;
                    }
                    final Intent intent = new Intent(com.weldelio.antargyan.Models.TextDecoder.text(""));
                    intent.addCategory(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(intent);
                    this.finish();
                    break;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Non-cancellable dialog whose only button leads to DismissClickListener2.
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
     * Non-cancellable message whose only button is labelled "turn off" and leads to
     * SettingsDialogClickListener; the refusal paths and the developer-options check use it.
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
     * Null or empty text gives an empty string; "abc" gives "Abc"; text that already starts upper
     * case is returned as it is.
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
     * Needs an active network that is both connected and available. On failure it shows a warning
     * toast itself before it returns false.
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

    public void startPositionTimer() {
        try {
            clockTimer = new Timer();
            // Runs every second at a fixed rate after a one-second delay.
            clockTimer.scheduleAtFixedRate(new AudioPostToUiTask(this), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startHeartbeatTimer() {
        try {
            // An earlier heartbeat is cancelled first, so repeated calls leave only one task
            // running.
            if (expiryTimer != null) {
                expiryTimer.cancel();
            }
            expiryTimer = new Timer();
            // Heartbeat every 3 seconds after a one-second delay.
            expiryTimer.scheduleAtFixedRate(new TextOverlayTimerTask(this), 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        // Model, brand, release and SDK level are joined with separators from the key helpers.
        String model = Build.MODEL + com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings.decodeString("") + Build.BRAND
                + com.weldelio.antargyan.Models.Record.decodeString("") + Build.VERSION.RELEASE
                + com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings.decodeString("") + Build.VERSION.SDK_INT;
        // When the model text already begins with the manufacturer, only the first letter is
        // raised: manufacturer "abc" with model "abc X1" gives "Abc X1…". Otherwise the
        // capitalised manufacturer is put in front.
        if (model.startsWith(manufacturer)) {
            model = capitalize(model);
        } else {
            model = capitalize(manufacturer) + com.weldelio.antargyan.Models.Record.decodeString("") + model;
        }
        return model;
    }

    public String buildDeviceTag() {
        // Forwards to getDeviceInfo; onCreate keeps the result in deviceTag.
        return getDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        // Call listening is removed before super.onDestroy, then the player is released and every
        // queued callback and timer is stopped.
        telephonyManager = (TelephonyManager) getSystemService(com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings.decodeString(""));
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
            // Passing null removes every callback and message on mainHandler.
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
     * Positive button leads to AppSettingsClickListener and negative to HomeDialogClickListener;
     * both labels come from the key helpers.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(message)
                    .setPositiveButton(com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings.decodeString(""), new AppSettingsClickListener(this))
                    .setNegativeButton(com.weldelio.antargyan.Models.Record.decodeString(""), new HomeDialogClickListener(this));
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startProgressTimer2() {
        try {
            progressTimer = new Timer();
            // Runs every second at a fixed rate after a one-second delay.
            progressTimer.scheduleAtFixedRate(new AudioProgressTimerTask(this), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch posts the hide-controls task; returning false leaves the event unconsumed, so
        // other handlers still receive it.
        uiHandler.post(hideControlsTask);
        return false;
    }

    public void scheduleHideControls() {
        // A new Handler on the calling thread's looper runs the hide task five seconds later; it
        // is not tied to mainHandler, so onDestroy does not remove it.
        new Handler().postDelayed(new HideViewsRunnable4(this), 5000);
    }

    /**
     * Bottom sheet with six speed choices, each with its own listener. Every button is
     * null-checked, so a layout without one of them still shows the sheet.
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
            // The width limit is 80% of the screen height, so in landscape the sheet is narrower
            // than the screen.
            behavior.setMaxWidth((int) (screenHeight * 0.8));
            // The peek height is set when the sheet shows, because the view's height is known only
            // after layout.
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
                speed05.setOnClickListener(new AudioHalfSpeedClickListener(this));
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
     * Same flow as restartPlayback but with the loadMetrics and loadProfiles queries and their
     * fields, and the player seeks to startPosition after prepare.
     */
    public void startPlaybackAt(long startPosition) {
        try {
            elapsed = 0;
            scheduleHideControls();
            wasPlaying = player.getPlayWhenReady();
            // Stop the current playback and reset its state before loading again
            if (wasPlaying) {
                courseId = 0;
                lastPosition2 = 0;
                currentFilePath = null;
                durationMs = 0;
                saveRecord2();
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
                com.weldelio.antargyan.crypto.StreamHolder.setStorageStream(null);
                clearSurface(surfaceView);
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
                resetPlayer();
            }
            startHeartbeatTimer();
            trackRecords = repository.loadMetrics(courseId, batchId, mediaId, bookingId);
            for (int i = 0; i < trackRecords.length; i++) {
                lastWatchTime = trackRecords[i].getViewCount();
                lastRate = trackRecords[i].getRate();
                segmentCount = trackRecords[i].getSegmentCount();
                lastSequence = trackRecords[i].getSequence();
            }
            // If the access checks nulled storageStream, getLength throws and the final catch ends
            // the method with nothing prepared.
            com.weldelio.antargyan.crypto.StreamHolder.setStorageStream(storageStream);
            com.weldelio.antargyan.crypto.StreamHolder.setLength(storageStream.getLength());
            surfaceView.setSecure(true);
            // Media is attached only when a vault path is set and the player is both paused and
            // stopped.
            if (currentTitle != null && !currentTitle.isEmpty() && isPaused && isStopped) {
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings.decodeString(""),
                        Locale.ENGLISH);
                String dateString = dateFormat.format(now);
                long savedBookingId = prefs.getLong(com.weldelio.antargyan.Models.Record.decodeString(""), 0);
                long currentStatus = prefs.getLong(com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings.decodeString(""), 0);
                resumeRecords = repository.loadProfiles(courseId, batchId, mediaId, bookingId);
                long completedCount = 0;
                long totalCount = 0;
                for (int i = 0; i < resumeRecords.length; i++) {
                    completedCount = resumeRecords[i].getCompletedCount();
                    totalCount = resumeRecords[i].getTotalCount();
                }
                // Both counters 0 means no profile row yet, so a full one is inserted; otherwise
                // the completed count goes up by one: 2 becomes 3.
                if (completedCount == 0 && totalCount == 0) {
                    int separatorIndex = currentTitle.lastIndexOf(com.weldelio.antargyan.Models.Record.decodeString(""));
                    fileName = currentTitle.substring(separatorIndex + 1);
                    com.weldelio.antargyan.Models.Profile profile = new com.weldelio.antargyan.Models.Profile();
                    profile.setFileName(fileName);
                    profile.setTaskName(mediaInfo.getName());
                    profile.setType(com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings.decodeString(""));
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
                // No metrics row yet gives a first row with view count 1; otherwise the stored
                // count goes up by one: 4 becomes 5.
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
                long progressStatus = prefs.getLong(com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings.decodeString(""), 0);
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
                Long progressId = repository.insertProgress(progressRecord);
                Log.e(com.weldelio.antargyan.Models.Record.decodeString(""), Long.toString(progressId));
                // The new progress id is committed before the player starts.
                prefsEditor.putLong(com.weldelio.antargyan.ZoomRio.util.strings.ConfigStrings.decodeString(""), progressId);
                prefsEditor.commit();
                com.weldelio.antargyan.Models.DownloadJob downloadJob = new com.weldelio.antargyan.Models.DownloadJob();
                downloadJob.setSavedBookingId(savedBookingId);
                downloadJob.setStatus(1);
                downloadJob.setDate(currentDateText);
                repository.updateAttemptBasic(downloadJob);
                controlsLayout.setVisibility(View.VISIBLE);
                placeholderLayout.setVisibility(View.VISIBLE);
                searchInput.setVisibility(View.VISIBLE);
                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_pause_24);
                dataSource = new com.weldelio.antargyan.crypto.CbfsDataSource(com.weldelio.antargyan.crypto.StreamHolder.getStorageStream(),
                        com.weldelio.antargyan.crypto.StreamHolder.getUri());
                DataSpec dataSpec = new DataSpec(Uri.parse(com.weldelio.antargyan.crypto.StreamHolder.getUri().toString()));
                try {
                    // An IOException on open is printed and preparation still goes ahead.
                    dataSource.open(dataSpec);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                DataSourceFactory dataSourceFactory = new DataSourceFactory(this);
                prefsEditor.putString(com.weldelio.antargyan.Models.Record.decodeString(""), dataSource.getUri().toString());
                prefsEditor.apply();
                assert dataSource.getUri() != null;
                MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                        new DefaultExtractorsFactory()).createMediaSource(mediaItem);
                player.setMediaSource(mediaSource);
                player.prepare();
                // The seek comes after prepare, so the player begins at startPosition (in ms)
                // instead of 0.
                player.seekTo(startPosition);
                player.setPlayWhenReady(true);
                isPaused = false;
                isStopped = false;
                isReady = true;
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
     * Only works while the player is set to play. playbackSpeed is set before saveRecord2, so the
     * row saved here records the new speed. All five timers are cancelled and started again so
     * their ticks follow the change.
     */
    public void setPlaybackSpeed(float speed) {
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
                saveRecord2();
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
     * Older path: sets the default locale and layout direction, then updates the resources'
     * configuration in place and returns the same context.
     */
    public Context setAppLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The layout direction API exists from Android 4.2.
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

	/**
	 * Saves the locale in preferences, then picks createConfigurationContext on Android 7 and up,
	 * and the in-place update otherwise.
	 */
	public Context applyLocaleContext(Context context,
									  String locale) {
		prefsEditor.putString(com.weldelio.antargyan.Models.Record.recordValue(""), locale);
		prefsEditor.apply();


		// Android 7 (API 24) and up get a context built with createConfigurationContext
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? createLocaleContext(context, locale) : setAppLocale(context, locale);

	}

	/**
	 * Returns a new context whose resources use the given language; the context passed in is not
	 * changed, and Locale.setDefault changes the default for the whole process.
	 */
	public Context createLocaleContext(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		configuration.setLayoutDirection(locale);
		context = context.createConfigurationContext(configuration);
		return context;
	}

	/**
	 * Saves the language and updates the base context's resources in place. Resources read through
	 * the activity afterwards use the new locale.
	 */
	public void setLocale(String lang) {
		try {
			Resources resources = getResources();
			currentLocale = new Locale(lang);

			prefsEditor.putString(ConfigStrings.configValue(""), lang);
			prefsEditor.apply();
			Configuration configuration = resources.getConfiguration();
			configuration.setLocale(currentLocale);
			getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Bottom sheet for the speed controls. The speed_text button's label is set from
	 * playbackSpeed, and listeners are attached to the layout and buttons found in it.
	 */
	public void showSpeedDialog() {

		try {
			speedSheet2 = new BottomSheetDialog(this);
			rootView = LayoutInflater.from(this).inflate(R.layout.select_speed_dialog,
					(ViewGroup) getWindow().getDecorView().getRootView(), false);
			speedSheet2.setContentView(rootView);

			BottomSheetBehavior<View> behavior
					= BottomSheetBehavior.from((View) rootView.getParent());
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int screenHeight = displayMetrics.heightPixels;
			int screenWidth = displayMetrics.widthPixels;

			// Set maximum width to 80% of the screen height
			behavior.setMaxWidth((int) (screenHeight * 0.8));
			speedSheet2.setOnShowListener(dialog -> {

				// Now peek height is set correctly after rootView's height is available
				behavior.setPeekHeight(rootView.getHeight());
			});

			cancelButton = (Button) speedSheet2.findViewById(R.id.speed_text);

			// Only an exact match with one of the seven listed values changes the label; any other
			// speed keeps the layout's own text.
			if (this.cancelButton != null) {
				// Label the speed button for the current playback speed
				if (playbackSpeed == 0.00f){
					cancelButton.setText(ConfigStrings.configValue(""));}

				if (playbackSpeed == 00.25f){
					cancelButton.setText(Record.recordValue(""));}

				if (playbackSpeed == 00.50f){
					cancelButton.setText(ConfigStrings.configValue(""));}

				if (playbackSpeed == 01.00f){
					cancelButton.setText(Record.recordValue(""));}

				if (playbackSpeed == 01.25f){
					cancelButton.setText(ConfigStrings.configValue(""));}

				if (playbackSpeed == 01.50f){
					cancelButton.setText(Record.recordValue(""));}

				if (playbackSpeed == 02.00f){
					cancelButton.setText(ConfigStrings.configValue(""));}


				cancelButton.setOnClickListener(new LoadDismissClickListener(this));
			}
			LinearLayout speedDialog = (LinearLayout) speedSheet2.findViewById(R.id.speed_dialogs);

			// The second labelling pass runs only when the speed_dialogs layout exists, and its
			// errors stay inside this try.
			try {
				if (speedDialog != null) {

					if (cancelButton != null) {

						if (playbackSpeed == 0.00f){
							cancelButton.setText(Record.recordValue(""));}

						if (playbackSpeed == 00.25f){
							cancelButton.setText(ConfigStrings.configValue(""));}

						if (playbackSpeed == 00.50f){
							cancelButton.setText(Record.recordValue(""));}

						if (playbackSpeed == 01.00f){
							cancelButton.setText(ConfigStrings.configValue(""));}

						if (playbackSpeed == 01.25f){
							cancelButton.setText(Record.recordValue(""));}

						if (playbackSpeed == 01.50f){
							cancelButton.setText(ConfigStrings.configValue(""));}

						if (playbackSpeed == 02.00f){
							cancelButton.setText(Record.recordValue(""));}

					}

					speedDialog.setOnClickListener(new SpeedLayoutClickListener(this));
				}} catch (Exception e) {
				e.printStackTrace();
			}

				try {
					Button cancelBtn= (Button) speedSheet2.findViewById(R.id.cancel_btn);
					if (cancelBtn != null) {

						cancelBtn.setOnClickListener(new DismissAudioDialogClickListener(this));
					}
					Button speedStart= (Button) speedSheet2.findViewById(R.id.speed_selects);

					// These blocks write to cancelButton without checking it, so with speed_text
					// missing they throw. The catch then ends the block, and speedSheet2.show() is
					// skipped.
					if (speedStart != null) {

							if (playbackSpeed == 0.00f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 00.25f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 00.50f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 01.00f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 01.25f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 01.50f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 02.00f){
								cancelButton.setText(ConfigStrings.configValue(""));}

						speedStart.setOnClickListener(new StopDialogClickListener(this));
					}
					Button full_image= (Button) speedSheet2.findViewById(R.id.logo_speeds);

					if (full_image != null) {

							if (playbackSpeed == 0.00f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 00.25f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 00.50f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 01.00f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 01.25f){
								cancelButton.setText(Record.recordValue(""));}

							if (playbackSpeed == 01.50f){
								cancelButton.setText(ConfigStrings.configValue(""));}

							if (playbackSpeed == 02.00f){
								cancelButton.setText(Record.recordValue(""));}

						full_image.setOnClickListener(new DismissAfterActionClickListener(this));
					}

						// show() is the last call in this try, so an exception in the blocks above
						// it means the sheet never appears.
						speedSheet2.show();



			}  catch (Exception e) {
			e.printStackTrace();
		}}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}


    // ---- names under which its helpers reach the members above ----
    public static View topPanel, middlePanel, bottomPanel;
    public static int playState;
    public static int currentState;
    public static int seekBarState;
    public static int resumeIndex;
    DatabaseHelper tracker;
    TextView textView;
    String overlayText;
    /**
     * Field initialisers run in textual order, so mainHandler, progressUpdater and
     * hideControlsTask are already set when these aliases copy them; reassigning the originals
     * later would not update the aliases.
     */
    public Handler handler = mainHandler;
    public Runnable progressRunnable = progressUpdater;
    public Runnable autoHideTask = hideControlsTask;
    Dialog contentDialog;
    boolean isFullscreen;
    long position;
    /**
     * Step of 10,000, the same as seekDelayMs.
     */
    int stepSize = 10000;
    long fromMillis;
    String sequenceText;
    String contentInfo;
    String statusText;
    double playedSeconds;
    double sessionLimit;
    double extraSeconds;
    double amount;
    double amount2;
    double lastTotal;
    double pendingRatio;

}
