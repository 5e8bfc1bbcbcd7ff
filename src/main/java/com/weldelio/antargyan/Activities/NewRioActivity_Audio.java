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

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {
    public static RelativeLayout controlsContainer;
    public static LinearLayout playerLayout;
    public static boolean wasPlaying;
    public static int currentIndex;
    private static final String emptyValue = "";
    public static final int BUFFER_SIZE = 200;
    public static final String defaultLabel = "";
    public static RelativeLayout mainLayout;
    Timer clockTimer;
    QueryItem[] queryResults;
    Button settingsButton;
    int mediaType;
    String fileUrl;
    String fileName;
    Timer positionTimer;
    boolean isEmulator;
    HistoryItem[] historyItems;
    CBFSStorageStream rootStream;
    PhoneStateListener phoneListener;
    long pendingId;
    double duration;
    public ImageView backwardButton;
    String credentials;
    String audioUrl;
    long accountId;
    SharedPreferences prefs;
    TextView statusText;
    View rootView;
    EditText commentInput;
    Resources resources;
    AlertDialog dialog;
    String deviceKeyValue;
    public Locale locale;
    public TelephonyManager telephonyManager;
    long timeLimitSeconds;
    SurfaceHolder surfaceHolder;
    public TextView durationText;
    public CBFSStorageStream currentFile;
    Date validatedDate2;
    long pollDelay;
    double bufferPercent;
    long maxPosition;
    Dialog alertDialog;
    public boolean isSeeking;
    String currentTimestamp;
    ImageView fullscreenIcon;
    long rawTotal;
    Dialog tagDialog;
    UsageRecord[] usageRecords;
    double playbackRate;
    Entitlement[] entitlements;
    UsageRecord[] allowances;
    Dialog queryDialog;
    Date nowDate;
    DatabaseHelper repository;
    long contentId2;
    String currentDate;
    Entitlement[] activeEntitlements;
    long accessType;
    View speedSheetView;
    Dialog messageDialog;
    public String tokenValue;
    public SurfaceView surfaceView;
    Spinner speedSpinner;
    double usedSeconds;
    double totalSeconds;
    double progressRatio;
    BottomSheetDialog speedSheetDialog;
    ProgressRecord[] progressRecords;
    ListView resultList;
    long channelId;
    long contentId;
    Context appContext;
    CachedTrack[] cacheEntries;
    double accumulatedSeconds;
    ContentModel model;
    Timer saveTimer;
    TextView timerText;
    public SeekBar seekBar2;
    long bonusViews;
    long recordId;
    BottomSheetDialog speedDialog;
    Dialog messageDialog2;
    long channelId2;
    long sessionTimeMs;
    String allowedDevices;
    String contentKey;
    int responseCode;
    Button contentTagButton;
    String accountName;
    UsageRecord[] usageItems;
    String resumeUrl;
    String fileExtension;
    Button speedText;
    long lastPositionMs;
    FirebaseCrashlytics crashReporter;
    public int surfaceState;
    long startPosition;
    double progress;
    Button backButton;
    public ImageView playPauseIcon;
    long progressCount;
    Cbvault vault;
    CachedTrack[] cachedTracks;
    AccessRecord[] accessRecords;
    TelephonyManager telephonyManager2;
    ProgressRecord[] records;
    CommentItem[] comments;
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
    long sessionId = 0L;
    public Handler uiHandler = new Handler();
    public float brightness = 1.0F;
    String pendingText = "";
    String lastFilePath = "";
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
    Date deviceDate = new Date();
    Date startWindow = null;
    Date endWindow = null;
    double extraSeconds = 0.0;
    double seekRatio = 0.0;
    double extraSeconds2 = 0.0;
    long elapsedTicks2 = 0L;
    int bufferState = 0;
    int speedIndex = 0;
    boolean isFullscreen = false;
    Runnable hideControlsTask = new AudioProgressRunnable(this);
    Runnable touchRunnable = new TouchTimeoutRunnable(this);
    Runnable progressTask = new ProgressUpdateRunnable(this);
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    static {
        wasPlaying = true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            super.onCreate(bundle);

            prefsEditor = getSharedPreferences(defaultLabel, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(defaultLabel, Context.MODE_PRIVATE);

            contentKey = prefs.getString(AppStrings.label(""), null);
            if (contentKey == null) {
                contentKey = emptyValue;
                saveLocale(contentKey);
            }

            saveLocale(contentKey);
            appContext = createLocaleContext(this, contentKey);
            resources = appContext.getResources();
            setContentView(R.layout.activity_exo_play);

            resumeUrl = UUID.randomUUID().toString().toUpperCase();

            Date date = new Date();
            String formattedDate = new SimpleDateFormat(UiStrings.label(""), Locale.ENGLISH).format(date);

            String userToken = prefs.getString(AppStrings.label(""), null);

            String emailAddress = prefs.getString(UiStrings.label(""), null);
            recordId = prefs.getLong(AppStrings.label(""), 0);

            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(String.valueOf(recordId));

            assert userToken != null;
            crashReporter.setCustomKey(UiStrings.label(""), userToken);
            assert emailAddress != null;
            crashReporter.setCustomKey(AppStrings.label(""), emailAddress);
            crashReporter.setCustomKey(emptyValue, true);
            crashReporter.setCustomKey(UiStrings.label(""), formattedDate);

            String secondPart = prefs.getString(AppStrings.label(""), null);
            String thirdPart = prefs.getString(UiStrings.label(""), null);
            int urlOption = prefs.getInt(AppStrings.label(""), 0);
            int urlOptionEnabled = prefs.getInt(UiStrings.label(""), 0);
            deviceId = prefs.getString(AppStrings.label(""), null);

            if (urlOptionEnabled == 1) {
                // Build the media address from the stored parts
                if (urlOption == 1) {
                    audioUrl = deviceId;
                }
                if (urlOption == 2) {
                    audioUrl = secondPart;
                }
                if (urlOption == 3) {
                    audioUrl = thirdPart;
                }
                if (urlOption == 4) {
                    audioUrl = deviceId + UiStrings.label("") + thirdPart;
                }
                if (urlOption == 5) {
                    audioUrl = deviceId + AppStrings.label("") + secondPart;
                }
                if (urlOption == 6) {
                    audioUrl = deviceId + UiStrings.label("") + secondPart + AppStrings.label("") + thirdPart;
                }

            } else {
                if (deviceId == null || deviceId.isEmpty()) {
                    showMessageDialog(resources.getString(R.string.NewRioActivity_not_play_content));
                    return;
                }
            }
            Toolbar toolbar = findViewById(R.id.toolbar14);
            toolbar.setTitle(emptyValue);
            setSupportActionBar(toolbar);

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

            surfaceView.setSecure(true);
            ZoomableSurfaceView surfaceView = new ZoomableSurfaceView(appContext);
            surfaceView.setSecure(true);

            repository = new DatabaseHelper(this);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            phoneListener = new CallStateListener(this);
            isEmulator = checkPlaybackPermission();
            if (isEmulator) {
                String statusMessage = resources.getString(R.string.MainActivity_Emulators);
                showMessageDialog(statusMessage);
                return;
            } else {
                if (prefs.getString(UiStrings.label(""), null) == null) {
                    Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        String categoryName = prefs.getString(AppStrings.label(""), null);

                        categoryText.setText(categoryName);
                        playerLayout.setVisibility(View.GONE);
                        controlsContainer.setVisibility(View.GONE);
                        history = new ArrayList<>();

                        deviceKeyValue = deviceKey();
                        Licensing.allow(this.getApplicationContext());

                        player = new ExoPlayer.Builder(this).build();
                        player.setVideoSurfaceView(this.surfaceView);
                        player.addListener(new AudioPlaybackListener(this));

                        getWindow().setFormat(PixelFormat.UNKNOWN);
                        surfaceHolder = this.surfaceView.getHolder();
                        surfaceHolder.addCallback(this);
                        surfaceHolder.setType(3);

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

                        seekBar2.setOnTouchListener(new AudioTouchListener(this));
                        this.playPauseIcon.setOnClickListener(new AudioPlayPauseClickListener2(this));
                        this.forwardButton.setOnClickListener(new AudioForwardClickListener(this));
                        backwardButton.setOnClickListener(new NewRioAudioPlayClickListener(this));
                        fullscreenIcon.setOnClickListener(new FullscreenToggleListener(this));
                        loadVault();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            this.stopButton.setOnClickListener(new AudioStopClickListener(this));
            backButton.setOnClickListener(new AudioResetClickListener(this));
            settingsButton.setOnClickListener(new AudioActionClickListener(this));

            Button askQueryButton = findViewById(R.id.ask_query1);
            askQueryButton.setOnClickListener(new AudioPlayPauseClickListener(this));

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    final void adjustVideoSize() {
        try {
            if (player != null) {
                int viewWidth = surfaceView.getWidth();
                int viewHeight = surfaceView.getHeight();
                float videoWidth = player.getVideoFormat().width;
                float videoHeight = player.getVideoFormat().height;


                float videoAspectRatio = videoWidth / videoHeight;
                float newWidth, newHeight;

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

    // Seeks the player to the seek bar's progress; remembers the position when paused
    private void seekToBarPosition(View view) {
        boolean playWhenReady = player.getPlayWhenReady();
        wasPlaying = playWhenReady;
        if (playWhenReady) {
            try {
                SeekBar seekBar = (SeekBar) view;
                player.seekTo(seekBar.getProgress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                SeekBar seekBar = (SeekBar) view;
                player.seekTo(seekBar.getProgress());
                lastPosition = player.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String formatTime(long milliseconds) {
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

    private String formatDuration(long milliseconds) {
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


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.e(UiStrings.label(""), AppStrings.label(""));
    }

    public static String saveLocale(String value) {
        return value;
    }

    public static String showMessageDialog(String value) {
        return value;
    }
}
