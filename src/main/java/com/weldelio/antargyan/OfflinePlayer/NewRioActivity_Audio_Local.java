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

public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback {

    static public int emulatorFlag;
    static public RelativeLayout placeholderLayout;
    static public boolean resumeOnStart = true;

    // Constants
    static public final int maxRetries = 200;

    static public RelativeLayout bottomControls;
    public static final String DEFAULT_VALUE = "";
    static public LinearLayout controlsLayout;
    private static final String EMPTY = "";

    double progressValue;
    public CBFSStorageStream storageStream;
    String currentDateText;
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
    long pendingAmount;
    public ImageView forwardButton;
    Profile[] profiles;
    SharedPreferences prefs;
    TextView messageView;
    public String localeCode;
    UserAccount[] validityRecords;
    ContentItem[] records;
    int stallCount;
    String lastQueryText;
    long balanceValue;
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
    long savedPosition;
    long totalValue;
    long allowedHours;
    View sheetView;
    UserAccount[] queryItems;
    long bonusTime;
    String endDateText;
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
    EditText positionText;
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
    public Handler mainHandler = new Handler();
    String tagText = "";
    Context context = this;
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
    boolean isReady = false;
    String expiryText = null;
    Date deviceDate = new Date();
    Date startDate = null;
    Date endDate = null;
    long watchSessionDurationMillis = 0;
    int errorCount = 0;
    int responseCode2 = 0;
    long courseId = 0;
    boolean sessionStarted = false;
    Runnable progressUpdater = new ProgressUpdateTask(this);
    public Runnable playbackTask = new PlaybackTask(this);
    public Runnable hideControlsTask = new HideControlsTask(this);
    private BroadcastReceiver actionReceiver = new ActionReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);

            // ---------- Restore saved locale ----------
            prefsEditor = getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            languageCode = prefs.getString(StringCodec.decode(EMPTY), null);
            if (languageCode == null) {
                languageCode = EMPTY;
                setLocale(EMPTY);
            }
            setLocale(languageCode);

            context = createLocaleContext(this, languageCode);
            resources = context.getResources();

            setContentView(R.layout.activity_exo_play);

            // Random id for this session
            sessionUuid = UUID.randomUUID().toString().toUpperCase();

            backButton = findViewById(R.id.backs1_button);
            settingsButton = findViewById(R.id.settings_button);
            courseId = prefs.getLong(KeyCodec.decode(EMPTY), 0);

            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringCodec.decode(EMPTY), Locale.ENGLISH);
            String curDate = dateFormat.format(now);

            String pname = prefs.getString(KeyCodec.decode(EMPTY), null);
            String uname = prefs.getString(StringCodec.decode(EMPTY), null);
            userId = prefs.getLong(KeyCodec.decode(EMPTY), 0);

            crashlytics = FirebaseCrashlytics.getInstance();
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
            int myVar = prefs.getInt(KeyCodec.decode(EMPTY), 0);
            int myVar2 = prefs.getInt(StringCodec.decode(EMPTY), 0);
            watermarkBase = prefs.getString(KeyCodec.decode(EMPTY), null);

            if (myVar2 == 1) {
                if (myVar == 1) watermarkText = watermarkBase;
                if (myVar == 2) watermarkText = pname2;
                if (myVar == 3) watermarkText = uname2;
                if (myVar == 4) watermarkText = watermarkBase + StringCodec.decode(EMPTY) + uname2;
                if (myVar == 5) watermarkText = watermarkBase + KeyCodec.decode(EMPTY) + pname2;
                if (myVar == 6) watermarkText = watermarkBase + StringCodec.decode(EMPTY) + pname2 + KeyCodec.decode(EMPTY) + uname2;
            } else {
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
            forwardButton = findViewById(R.id.forward_btn);
            playButton = findViewById(R.id.play_pause_btn);
            backwardButton = findViewById(R.id.backward_btn);
            startTimeText = findViewById(R.id.start_time_textView);
            finalTimeText = findViewById(R.id.final_time_textView);
            contentTagButton = findViewById(R.id.content_tag);
            contentTagButton.setOnClickListener(new AudioPlayPauseClickListener(this));

            surfaceView = findViewById(R.id.player_view);
            surfaceView.setSecure(true);

            new ZoomableSurfaceView(context).setSecure(true);

            databaseHelper = new DatabaseHelper(this);
            // Keep screen on while audio/video plays
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            phoneListener = new CallStateListener(this);
            emulatorDetected = isEmulatorDevice();
            if (emulatorDetected) {
                // Emulator detected: show the error and stop here
                showErrorDialog(resources.getString(R.string.MainActivity_Emulators));
                return;
            }

            if (prefs.getString(StringCodec.decode(EMPTY), null) == null) {
                Intent n = new Intent(getApplicationContext(), SignInActivity.class);
                n.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(n);
                finish();
            } else {
                try {
                    String sBatchName = prefs.getString(KeyCodec.decode(EMPTY), null);
                    categoryText.setText(sBatchName);

                    controlsLayout = findViewById(R.id.r1);
                    bottomControls = findViewById(R.id.l2);
                    placeholderLayout = findViewById(R.id.kl);
                    controlsLayout.setVisibility(View.GONE);
                    placeholderLayout.setVisibility(View.GONE);


                    speedSpinner = findViewById(R.id.speedOptions);
                    speedOptions = new ArrayList<>();
                    deviceTag = buildDeviceTag();
                    Licensing.allow(getApplicationContext());

                    // Initialize player
                    player = new ExoPlayer.Builder(NewRioActivity_Audio_Local.this).build();
                    player.setVideoSurfaceView(surfaceView);
                    player.addListener(new PlayerStateListener(this));
                    getWindow().setFormat(PixelFormat.UNKNOWN);

                    surfaceHolder = surfaceView.getHolder();
                    surfaceHolder.addCallback(this);
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

                    // Initialize SeekBar for progress control
                    seekBar = findViewById(R.id.seekBar22);
                    seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    // Detect if the user is interacting with the SeekBar
                    seekBar.setOnTouchListener(new AudioTouchListener(this));
                    playButton.setOnClickListener(new PlayClickListener(this));
                    forwardButton.setOnClickListener(new ForwardClickListener(this));
                    backwardButton.setOnClickListener(new BackwardClickListener(this));
                    fullscreenIcon.setOnClickListener(new FullscreenToggleListener(this));

                    loadVaultTrack();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // -----------------------------------------------------------------
            // Stop button
            // -----------------------------------------------------------------
            stopButton.setOnClickListener(new StopClickListener(this));

            Button bPlayPause = findViewById(R.id.ask_query1);
            bPlayPause.setOnClickListener(new PlayPauseClickListener(this));

            backButton.setOnClickListener(new ResetAudioClickListener(this));

            settingsButton.setOnClickListener(new ActionClickListener(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String setLocale(String value) {
        return value;
    }

    public static String showErrorDialog(String value) {
        return value;
    }
}
