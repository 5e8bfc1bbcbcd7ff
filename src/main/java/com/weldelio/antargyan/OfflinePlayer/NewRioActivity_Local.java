package com.weldelio.antargyan.OfflinePlayer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Activities.SignInActivity;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Models.StringCodec;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.text.codec.KeyCodec;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.crypto.CbfsDataSource;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.weldelio.antargyan.database.DatabaseHelper;

import fr.maxcom.libmedia.Licensing;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Offline player for downloaded, encrypted video: opens the CBFS vault of the chosen item, feeds its
 * stream to ExoPlayer on a secure surface and keeps the watch-time records. Twin of
 * NewRioActivity_Audio_Local; its helpers live beside it in this package.
 */
public class NewRioActivity_Local extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String EMPTY = "";

    // ---- panels shown and hidden by the control runnables ----
    public static View controlsView, controlsBar, headerView;
    public static View overlayView, infoPanel, placeholderView;
    public static View seekPanel, footerView;
    public static View loadingView, errorView, idleView, infoView, statusView, artworkView;

    // ---- playback state shared with the helpers ----
    public static int durationState;
    public static int pendingFlag;
    public static int playIndex;
    public static int resumeFlag;
    public static int selectedIndex;
    public static boolean isPlaying;
    public static boolean playWhenReady;
    public static boolean wasPlaying;

    Context context = this;
    Resources resources;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    FirebaseCrashlytics crashlytics;
    String languageCode;

    // database access (one helper, reached under the names its callers use)
    DatabaseHelper dbHelper;
    DatabaseHelper accessStore;
    DatabaseHelper mediaRepo;
    DatabaseHelper storage;

    // player and its source
    public ExoPlayer player;
    public ExoPlayer mediaPlayer;
    CbfsDataSource dataSource;
    MediaSource mediaSource;
    Cbvault vault;
    CBFSStorageStream storageStream;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;

    // views
    public ImageView playButton;
    public ImageView playPauseButton;
    public ImageView toggleButton;
    public ImageView fullscreenButton;
    public SeekBar seekBar;
    public SeekBar progressBar;
    public TextView durationView;
    public TextView positionView;
    public TextView positionText;
    public TextView subtitleView;
    public TextView statusText;
    public TextView infoText;
    public TextView messageView;
    public View videoContainer;
    public View playerContainer;
    EditText inputField;
    EditText tagInput;

    // dialogs
    Dialog dialog;
    Dialog exitDialog;
    Dialog loadDialog;
    Dialog retryDialog;
    Dialog tagDialog;
    Dialog viewDialog;
    BottomSheetDialog sheetDialog;
    BottomSheetDialog speedDialog;

    // timers
    Timer clockTimer, expiryTimer, heartbeatTimer, hideTimer, intervalTimer, pollTimer;
    Timer positionTimer, progressTimer, refreshTimer, syncTimer, timer;
    Timer tickTimer, overlayTimer, saveTimer;

    // seconds of the session (TickCounter)
    long count;

    // on-screen counter of the seconds played (UiUpdateTimerTask)
    double timerSeconds;
    int timerMode;
    double timerStep = 1;

    public Handler handler = new Handler();
    public Handler uiHandler = new Handler();
    public Runnable updateTask = new ProgressUpdateRunnable(this);
    public Runnable pendingTask;
    PhoneStateListener phoneListener;
    TelephonyManager telephonyManager;
    PlaybackStatusReceiver statusReceiver;

    // play permission
    long userId;
    String deviceId;
    int playMode;
    int playState;
    long contentId;
    com.weldelio.antargyan.Models.Quota[] accessRecords;
    boolean isLocked;
    boolean stopped;
    boolean finished;
    boolean completed;
    boolean paused;
    boolean isPaused = true;
    boolean isReady;
    boolean isIdle;
    boolean isLoaded;
    boolean isFullscreen;
    int displayMode;
    int responseCode;

    // positions and durations (milliseconds)
    long currentPosition;
    long savedPosition;
    long pausedPosition;
    long seekPosition;
    int seekStep = 10000;
    int duration;
    long mediaDuration;
    long durationSeconds;
    long lastPosition;
    long totalDuration;
    long resumePoint;
    long resumeOffset;
    long startOffset;
    long mediaOffset;
    long playbackOffset;
    long bufferedMs;
    long lastBufferTime;
    long lastSeekTime;
    long lastTapTime;
    long lastPlayedAt;
    long lastTime;
    long lastTick;
    long elapsedWatch;
    long watchedMillis;
    long elapsedMillis;
    long startTime;
    long sessionEnd;
    long dateOffset;
    long maxTime;
    long remainingTime;
    long allowedTime;
    long sessionLimit;
    float playbackSpeed = 1.0f;

    // watch-time session
    long ownerId;
    long lessonId;
    long batchNumber;
    long fileSize;
    long lastSeen;
    long score;
    long updatedAt;
    long weight;
    int sessionStart;
    int sizeLimit;
    int mode;
    int attemptCount;
    int retryCount;
    int lapseCount;
    double elapsed;
    double stepRatio;
    double watchLimit;
    double secondLimit;
    double scaleTotal;
    double progressTotal;
    double progressBase;
    double totalTime;
    double sessionTotal;
    double extraTime;
    double bonusTime;
    double ratio;
    double elapsedRatio;
    double progressRatio;
    double pendingRatio;
    double extraRatio;
    double speedRatio;
    double fraction;
    double progress;
    double rate;
    double usedTime;
    String category;
    String categoryName;
    String region;
    String regionCode;
    String source;
    String note;
    String pendingNote;
    String pendingKey = EMPTY;
    String queueKey;
    String code = EMPTY;
    String title = EMPTY;
    String message;
    String currentItem;
    String pendingTitle;
    String pendingSelection;
    String pendingFile;
    String pendingRecord;
    String lastError;
    Uri pendingUri;
    Uri currentSource;
    Uri pendingSource;
    Date startDate = new Date();
    Profile[] records;
    Profile[] profiles;
    com.weldelio.antargyan.Models.ProgressRecord[] entries;
    ProgressRecord[] progressRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);

            prefsEditor = getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            languageCode = prefs.getString(StringCodec.decode(EMPTY), null);
            if (languageCode == null) {
                languageCode = EMPTY;
            }
            context = createLocaleContext(this, languageCode);
            resources = context.getResources();

            setContentView(R.layout.activity_exo_play);

            userId = prefs.getLong(KeyCodec.decode(EMPTY), 0);
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(userId));
            crashlytics.setCustomKey(StringCodec.decode(EMPTY), new SimpleDateFormat(StringCodec.decode(EMPTY), Locale.ENGLISH).format(new Date()));

            // The moving watermark needs its text; without it the video is not shown.
            int watermarkOn = prefs.getInt(StringCodec.decode(EMPTY), 0);
            String watermarkBase = prefs.getString(KeyCodec.decode(EMPTY), null);
            message = watermarkBase;
            if (watermarkOn != 1 && (watermarkBase == null || watermarkBase.isEmpty())) {
                showErrorDialog(resources.getString(R.string.NewRioActivity_not_play_content));
                return;
            }

            Toolbar bar = findViewById(R.id.toolbar14);
            bar.setTitle(EMPTY);
            setSupportActionBar(bar);

            dbHelper = new DatabaseHelper(this);
            accessStore = dbHelper;
            mediaRepo = dbHelper;
            storage = dbHelper;

            // Panels of the player screen
            controlsView = controlsBar = headerView = findViewById(R.id.r1);
            overlayView = infoPanel = placeholderView = findViewById(R.id.kl);
            seekPanel = footerView = findViewById(R.id.l2);
            TextView categoryText = findViewById(R.id.categoryName);
            categoryText.setText(prefs.getString(KeyCodec.decode(EMPTY), null));
            messageView = subtitleView = infoText = statusText = findViewById(R.id.my_text);
            positionView = positionText = findViewById(R.id.start_time_textView);
            durationView = findViewById(R.id.final_time_textView);
            playButton = playPauseButton = toggleButton = findViewById(R.id.play_pause_btn);
            fullscreenButton = findViewById(R.id.exo_fullscreen_icon);
            loadingView = errorView = idleView = infoView = statusView = artworkView = findViewById(R.id.content_tag);
            surfaceView = findViewById(R.id.player_view);
            surfaceView.setSecure(true);
            videoContainer = playerContainer = surfaceView;
            seekBar = progressBar = findViewById(R.id.seekBar22);

            if (emulatorCheck()) {
                return;
            }

            if (prefs.getString(StringCodec.decode(EMPTY), null) == null) {
                Intent signIn = new Intent(getApplicationContext(), SignInActivity.class);
                signIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(signIn);
                finish();
                return;
            }

            Licensing.allow(getApplicationContext());
            player = new ExoPlayer.Builder(this).build();
            mediaPlayer = player;
            player.setVideoSurfaceView(surfaceView);
            player.addListener(new PlayerEventListener(this));
            getWindow().setFormat(PixelFormat.UNKNOWN);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);

            // Pause on incoming calls
            phoneListener = new CallStateListener2(this);
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                listenForCalls();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
            }
            statusReceiver = new PlaybackStatusReceiver(this);
            LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter(StringCodec.decode(EMPTY)));

            // The item chosen in the offline list
            contentId = prefs.getLong(KeyCodec.decode(EMPTY), 0);
            lessonId = prefs.getLong(StringCodec.decode(EMPTY), 0);
            ownerId = prefs.getLong(KeyCodec.decode(EMPTY), 0);
            categoryName = category = prefs.getString(StringCodec.decode(EMPTY), null);
            regionCode = region = prefs.getString(KeyCodec.decode(EMPTY), null);
            source = prefs.getString(StringCodec.decode(EMPTY), null);
            playMode = prefs.getInt(KeyCodec.decode(EMPTY), 0);
            mode = prefs.getInt(StringCodec.decode(EMPTY), 0);
            timerMode = mode;
            stepRatio = prefs.getFloat(KeyCodec.decode(EMPTY), 1.0f);
            watchLimit = prefs.getLong(StringCodec.decode(EMPTY), 0);
            secondLimit = prefs.getLong(KeyCodec.decode(EMPTY), 0);
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            playButton.setOnClickListener(new PlayButtonClickListener(this, contentId));
            fullscreenButton.setOnClickListener(new FullscreenToggleListener2(this));
            findViewById(R.id.forward_btn).setOnClickListener(new SeekForwardClickListener(this));
            findViewById(R.id.stop_btn).setOnClickListener(new ResetToMainClickListener(this));
            findViewById(R.id.backs1_button).setOnClickListener(new ResetClickListener(this));
            findViewById(R.id.settings_button).setOnClickListener(v -> showSpeedSheet());
            findViewById(R.id.ask_query1).setOnClickListener(v -> showTagDialog());
            surfaceView.setOnClickListener(new WeldeLioPauseClickListener(this));
            controlsView.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);

            showLoadDialog(prefs.getString(StringCodec.decode(EMPTY), null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Gates
    // ---------------------------------------------------------------------------------------

    // Emulators and devices with developer options on may not play the content.
    // Returns true when the gate stops the screen.
    private boolean emulatorCheck() {
        if (isEmulator()) {
            showErrorDialog(resources.getString(R.string.MainActivity_Emulators));
            return true;
        }
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(resources.getString(R.string.MainActivity_Developer_Option)).setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Cancel), new SettingsIntentClickListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Message), new DialogExitListener(this));
            builder.create().show();
        }
        return false;
    }

    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith(StringCodec.decode(EMPTY))
                || Build.MODEL.contains(KeyCodec.decode(EMPTY))
                || Build.MANUFACTURER.contains(StringCodec.decode(EMPTY))
                || Build.PRODUCT.contains(KeyCodec.decode(EMPTY));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(),
                resources.getString(R.string.MainActivity_No_Internet_connection), 1,
                FancyToast.WARNING, true).show();
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // Playback
    // ---------------------------------------------------------------------------------------

    private void showLoadDialog(String itemTitle) {
        loadDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        loadDialog.setCancelable(false);
        loadDialog.setContentView(R.layout.message_dialog_for_all);
        loadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = loadDialog.findViewById(R.id.text_msg);
        text.setText(itemTitle);
        Button start = loadDialog.findViewById(R.id.resend_ok_btn);
        start.setOnClickListener(new PlayButtonClickListener(this, contentId));
        loadDialog.show();
    }

    // Plays the item: opens its vault the first time, resumes from the saved position after a pause.
    public void playContent(long id) {
        try {
            if (playState == 3 && storageStream != null) {
                player.prepare();
                player.seekTo(savedPosition);
                player.setPlayWhenReady(true);
            } else {
                if (!checkAccess() || !openVault()) {
                    return;
                }
                StreamHolder.setStorageStream(storageStream);
                StreamHolder.setLength(storageStream.getLength());
                dataSource = new CbfsDataSource(storageStream.getLength(), storageStream);
                try {
                    dataSource.open(new DataSpec(Uri.parse(EMPTY)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(EMPTY));
                mediaSource = new ProgressiveMediaSource.Factory(new PlayerDataSourceFactory(this),
                        new DefaultExtractorsFactory()).createMediaSource(mediaItem);
                player.setMediaSource(mediaSource);
                player.prepare();
                long resumeAt = prefs.getLong(StringCodec.decode(EMPTY), 0);
                player.seekTo(resumeAt);
                startDate = new Date();
            }
            player.setPlaybackSpeed(playbackSpeed);
            player.setPlayWhenReady(true);
            playState = 1;
            isPaused = false;
            isReady = true;
            stopped = false;
            playButton.setBackgroundResource(R.drawable.button_bg_round);
            playButton.setImageResource(R.drawable.ic_pause_24);
            playButton.setOnClickListener(new VideoPlayPauseClickListener(this));
            controlsView.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.VISIBLE);
            startTimers();
        } catch (Exception e) {
            showError(e.getMessage());
            e.printStackTrace();
        }
    }

    // Opens the vault file of the item and the encrypted media stream inside it.
    private boolean openVault() {
        try {
            String vaultFile = prefs.getString(KeyCodec.decode(EMPTY), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(StringCodec.decode(EMPTY));
            vault.setVaultFile(vaultFile);
            vault.setPathSeparator(47);
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(Cbvault.OM_OPEN_EXISTING);
            CBFSStorageStream rootData = vault.openRootData();
            byte[] salt = rootData.read((int) rootData.getLength());
            String password = new AesStringCipher().decrypt(new String(salt, KeyCodec.decode(EMPTY)), StringCodec.decode(EMPTY), false);
            if (!vault.checkVaultPassword(password)) {
                showError(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                return false;
            }
            vault.setVaultPassword(password);
            String mediaName = vault.getFileTagAsString(StringCodec.decode(EMPTY), KeyCodec.decode(EMPTY));
            storageStream = vault.openFile(mediaName, Cbvault.OM_OPEN_EXISTING, true, false, password);
            fileSize = storageStream.getLength();
            batchNumber = vault.getFileTagAsNumber(StringCodec.decode(EMPTY), KeyCodec.decode(EMPTY));
            return true;
        } catch (Exception e) {
            showError(e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    private void startTimers() {
        stopTimers();
        tickTimer = new Timer();
        tickTimer.scheduleAtFixedRate(new UiTimerTask(this), 0, 1000);
        tickTimer.scheduleAtFixedRate(new TickCounter(this), 0, 1000);
        overlayTimer = new Timer();
        overlayTimer.scheduleAtFixedRate(new UiRefreshTimerTask(this), 0, 5000);
        syncTimer = new Timer();
        syncTimer.scheduleAtFixedRate(new DisplayCheckTask(this), 0, 2000);
        positionTimer = new Timer();
        positionTimer.scheduleAtFixedRate(new UiUpdateTimerTask(this), 0, 1000);
        uiHandler.postDelayed(updateTask, 100);
        scheduleHide();
    }

    private void scheduleHide() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new Timer();
        hideTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new HideViewsRunnable3(NewRioActivity_Local.this));
            }
        }, 10000);
    }

    private static void cancelTimer(Timer t) {
        if (t != null) {
            t.cancel();
            t.purge();
        }
    }

    public void stopTimers() {
        cancelTimer(tickTimer);
        tickTimer = null;
        cancelTimer(overlayTimer);
        overlayTimer = null;
        cancelTimer(syncTimer);
        syncTimer = null;
        cancelTimer(hideTimer);
        hideTimer = null;
        cancelTimer(positionTimer);
        positionTimer = null;
        handler.removeCallbacks(updateTask);
        uiHandler.removeCallbacks(updateTask);
    }

    // Cancels the record timers of the session; the playback timers run on (see stopTimers).
    public void cancelTimers() {
        cancelTimer(clockTimer);
        clockTimer = null;
        cancelTimer(expiryTimer);
        expiryTimer = null;
        cancelTimer(heartbeatTimer);
        heartbeatTimer = null;
        cancelTimer(intervalTimer);
        intervalTimer = null;
        cancelTimer(pollTimer);
        pollTimer = null;
        cancelTimer(positionTimer);
        positionTimer = null;
        cancelTimer(progressTimer);
        progressTimer = null;
        cancelTimer(refreshTimer);
        refreshTimer = null;
        cancelTimer(saveTimer);
        saveTimer = null;
    }

    public boolean isReady() {
        return isReady && player != null;
    }

    public void showControls() {
        controlsView.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        seekPanel.setVisibility(View.VISIBLE);
        scheduleHide();
    }

    public void updateControls() {
        if (player != null && player.getPlayWhenReady()) {
            playPauseButton.setImageResource(R.drawable.ic_pause_24);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
        }
        showControls();
    }

    // Remembers the paused position so that the play button resumes from it.
    public void saveState() {
        playState = 3;
        if (player != null) {
            savedPosition = player.getCurrentPosition();
        }
        prefsEditor.putLong(StringCodec.decode(EMPTY), savedPosition);
        prefsEditor.apply();
        playButton.setOnClickListener(new PlayButtonClickListener(this, contentId));
    }

    // An incoming call (CallStateListener2): playback pauses and viewDialog says why.
    public void pausePlayback() {
        pause();
        viewDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        viewDialog.setCancelable(false);
        viewDialog.setContentView(R.layout.resend_otp);
        viewDialog.findViewById(R.id.login_btn1).setOnClickListener(new ViewDismissClickListener(this));
        viewDialog.show();
    }

    public void pause() {
        try {
            player.setPlayWhenReady(false);
            savedPosition = player.getCurrentPosition();
            isPaused = true;
            stopTimers();
            saveState();
            saveResumeState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releasePlayer() {
        stopTimers();
        if (player != null) {
            pausedPosition = player.getCurrentPosition();
            savedPosition = pausedPosition;
            player.stop();
        }
        playState = 3;
        playButton.setOnClickListener(new PlayButtonClickListener(this, contentId));
    }

    public void releaseResources() {
        cancelTimers();
        try {
            if (storageStream != null) {
                storageStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        storageStream = null;
        vault = null;
    }

    public void resetPlayback() {
        playState = 0;
        savedPosition = 0;
        seekPosition = 0;
        isReady = false;
        durationState = 0;
        seekBar.setProgress(0);
        positionView.setText(formatTime(0));
        playButton.setOnClickListener(new PlayButtonClickListener(this, contentId));
    }

    // Lets the next ready state set the seek bar range and times again.
    public void resetState() {
        durationState = 0;
        currentPosition = 0;
    }

    public void resetAll() {
        stopTimers();
        resetState();
        resetPlayback();
        releaseResources();
    }

    public void clearSession() {
        prefsEditor.remove(StringCodec.decode(EMPTY));
        prefsEditor.remove(KeyCodec.decode(EMPTY));
        prefsEditor.apply();
        sessionTotal = 0;
        totalTime = 0;
        elapsed = 0;
    }

    // Stops playback when the allowed watch time is used up.
    public void halt() {
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
                savedPosition = player.getCurrentPosition();
            }
            isPaused = true;
            saveResumeState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        stopTimers();
        resetState();
        currentSource = null;
        pendingSource = null;
    }

    // Sends again the request that failed (the tag or the watch time).
    public void retry() {
        if (pendingTask != null) {
            pendingTask.run();
        }
    }

    public void hideDialogs() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (tagDialog != null && tagDialog.isShowing()) {
            tagDialog.dismiss();
        }
    }

    public void setPlaybackSpeed(float speed) {
        try {
            playbackSpeed = speed;
            if (player != null) {
                player.setPlaybackSpeed(speed);
            }
            if (mode == 2) {
                stepRatio = speed;
                timerStep = speed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpeed(float speed) {
        setPlaybackSpeed(speed);
    }

    public void showSpeedSheet() {
        try {
            speedDialog = new BottomSheetDialog(this);
            View sheetView = LayoutInflater.from(this).inflate(R.layout.speed_selects_bottom_sheets,
                    (ViewGroup) getWindow().getDecorView().getRootView(), false);
            speedDialog.setContentView(sheetView);
            sheetDialog = speedDialog;
            View cancel = speedDialog.findViewById(R.id.cancel_btn);
            if (cancel != null) cancel.setOnClickListener(new RioDismissListener(this));
            View quarter = speedDialog.findViewById(R.id.btn25x);
            if (quarter != null) quarter.setOnClickListener(new SpeedQuarterClickListener(this));
            View half = speedDialog.findViewById(R.id.btn50x);
            if (half != null) half.setOnClickListener(new HalfSpeedClickListener(this));
            View oneHalf = speedDialog.findViewById(R.id.btn150x);
            if (oneHalf != null) oneHalf.setOnClickListener(new RioSpeedClickListener(this));
            View two = speedDialog.findViewById(R.id.btn200x);
            if (two != null) two.setOnClickListener(new SpeedTwoClickListener(this));
            speedDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Layout
    // ---------------------------------------------------------------------------------------

    public void updateVideoSize() {
        try {
            int videoWidth = prefs.getInt(StringCodec.decode(EMPTY), 0);
            int videoHeight = prefs.getInt(KeyCodec.decode(EMPTY), 0);
            if (videoWidth == 0 || videoHeight == 0 || isFullscreen) {
                return;
            }
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) ((float) videoHeight / (float) videoWidth * (float) screenWidth);
            videoContainer.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreLayout() {
        isFullscreen = false;
        updateVideoSize();
    }

    public void resetVideoLayout(View container) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(params);
    }

    // Hides the overlay panel and clears its text.
    public static void clearOverlay(NewRioActivity_Local activity, View overlay) {
        overlay.setVisibility(View.GONE);
        activity.messageView.setText(EMPTY);
    }

    // Puts the seek bar and time labels back to the given position.
    public static void resetTimeline(NewRioActivity_Local activity, long position) {
        activity.seekBar.setProgress((int) position);
        activity.positionView.setText(formatTime(activity, position));
    }

    public static String formatTime(NewRioActivity_Local activity, long millis) {
        return activity.formatTime(millis);
    }

    public String formatTime(long millis) {
        int hours = (int) (millis / 3600000L);
        int minutes = (int) (millis % 3600000L / 60000L);
        int seconds = (int) (millis % 60000L / 1000L);
        return String.format(Locale.ENGLISH, StringCodec.decode(EMPTY), hours, minutes, seconds);
    }

    public String formatDuration(long millis) {
        return formatTime(millis);
    }

    // ---------------------------------------------------------------------------------------
    // Records, tags and server calls
    // ---------------------------------------------------------------------------------------

    // Stores the position reached in the item so that it resumes there next time.
    public void saveResumeState() {
        try {
            long position = player.getCurrentPosition();
            ResumeContent resume = new ResumeContent();
            resume.setPosition(position);
            resume.setFormattedPosition(position != 0 ? formatTime(position) : null);
            resume.setCourseId(ownerId);
            resume.setUserId(userId);
            resume.setContentTitle(pendingTitle);
            resume.setBookingId(batchNumber);
            dbHelper.saveResume(resume); // updates the item's row, or stores the first one
            prefsEditor.putLong(StringCodec.decode(EMPTY), position);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTagDialog() {
        try {
            tagDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            tagDialog.setCancelable(false);
            tagDialog.setContentView(R.layout.content_tag_dialog);
            tagInput = tagDialog.findViewById(R.id.content_edit_tag);
            inputField = tagInput;
            tagDialog.findViewById(R.id.ratingcancel).setOnClickListener(v -> tagDialog.dismiss());
            tagDialog.findViewById(R.id.ratingconfirm).setOnClickListener(new SaveTagClickListener(this));
            tagDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RioApiService api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(EMPTY)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).client(client).build();
        return retrofit.create(RioApiService.class);
    }

    // Sends the tag typed for the current position to the server.
    public void updateTag() {
        pendingTask = this::updateTag;
        try {
            if (!isNetworkAvailable()) {
                showRetryDialog(resources.getString(R.string.MainActivity_No_Internet_connection), new RetryDismissClickListener(this));
                return;
            }
            JSONObject details = new JSONObject();
            details.put(StringCodec.decode(EMPTY), ownerId);
            details.put(KeyCodec.decode(EMPTY), lessonId);
            details.put(StringCodec.decode(EMPTY), userId);
            details.put(KeyCodec.decode(EMPTY), tagInput.getText().toString());
            long position = player.getCurrentPosition();
            details.put(StringCodec.decode(EMPTY), position != 0 ? formatTime(position) : JSONObject.NULL);
            details.put(KeyCodec.decode(EMPTY), position);
            JSONObject body = new JSONObject();
            body.put(StringCodec.decode(EMPTY), details);
            String token = prefs.getString(KeyCodec.decode(EMPTY), null);
            api().createContentTags(body.toString(), StringCodec.decode(EMPTY) + token).enqueue(new RioResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            showRetryDialog(resources.getString(R.string.MainActivity_An_Error_Occurred), new RetryButtonListener(this));
        }
    }

    // Reports the watch time of a finished session to the server.
    public void submitQueued(String key) {
        pendingTask = () -> submitQueued(key);
        try {
            if (!isNetworkAvailable()) {
                showRetryDialog(resources.getString(R.string.MainActivity_No_Internet_connection), new RetryDismissClickListener(this));
                return;
            }
            JSONObject body = new JSONObject();
            body.put(StringCodec.decode(EMPTY), ownerId);
            body.put(KeyCodec.decode(EMPTY), lessonId);
            body.put(StringCodec.decode(EMPTY), elapsed);
            body.put(KeyCodec.decode(EMPTY), key);
            String token = prefs.getString(KeyCodec.decode(EMPTY), null);
            api().sendProgress(body.toString(), StringCodec.decode(EMPTY) + token).enqueue(new NewRioRequestCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            showRetryDialog(resources.getString(R.string.MainActivity_An_Error_Occurred), new RetryButtonListener(this));
        }
    }

    public void handleResponse(String response) {
        try {
            if (responseCode != 200 || response == null || response.isEmpty()) {
                showRetryDialog(resources.getString(R.string.MainActivity_Error_In_Service), new ConditionalDismissClickListener(this));
                return;
            }
            queueKey = null;
            showMessage(resources.getString(R.string.NewRioActivity_Tag_Added));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A request failed: its Retry button (the listener given) sends it again. Posted, so that a retry
    // that fails again at once has closed its own dialog before the next one shows.
    private void showRetryDialog(String text, View.OnClickListener retryListener) {
        handler.post(() -> {
            retryDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            retryDialog.setCancelable(false);
            retryDialog.setContentView(R.layout.message_developer_option);
            ((TextView) retryDialog.findViewById(R.id.text_msg)).setText(text);
            retryDialog.findViewById(R.id.yes_btn).setOnClickListener(retryListener);
            retryDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> retryDialog.dismiss());
            retryDialog.show();
        });
    }

    // ---------------------------------------------------------------------------------------
    // Messages
    // ---------------------------------------------------------------------------------------

    public void showError(String text) {
        showDialog(text, new DismissDialogClickListener3(this));
    }

    private void showDialog(String text, View.OnClickListener okListener) {
        try {
            dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            ((TextView) dialog.findViewById(R.id.text_msg)).setText(text);
            dialog.findViewById(R.id.resend_ok_btn).setOnClickListener(okListener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showErrorDialog(String text) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(text).setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new ReturnToMainDialogListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String text) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(text).setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissDialogListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String text) {
        showDialog(text, new RioDismissClickListener(this));
    }

    // ---------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------

    public Context createLocaleContext(Context base, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = base.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return base.createConfigurationContext(configuration);
    }

    @Override
    public void onBackPressed() {
        try {
            exitDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            exitDialog.setCancelable(false);
            exitDialog.setContentView(R.layout.alert_custom_dialog);
            exitDialog.findViewById(R.id.resume_).setOnClickListener(new DismissOnClickListener(this));
            exitDialog.findViewById(R.id.start_).setOnClickListener(new ReturnToContentListListener(this));
            exitDialog.findViewById(R.id.display_).setOnClickListener(new RioExitToMainClickListener(this));
            exitDialog.findViewById(R.id.cancel_).setOnClickListener(new ExitDialogClickListener(this));
            exitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (player != null && player.getPlayWhenReady()) {
                pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listenForCalls() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    // The phone-state permission lets calls pause the video; refused for good, the app settings are offered.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 200) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listenForCalls();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            new AlertDialog.Builder(this).setMessage(StringCodec.decode(EMPTY)).setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new OpenAppSettingsClickListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new RioDialogClickListener(this))
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            cancelTimers();
            if (telephonyManager != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
            if (statusReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
            }
            if (player != null) {
                player.release();
            }
            StreamHolder.setStorageStream(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setVideoSurfaceHolder(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    // ---------------------------------------------------------------------------------------
    // Screen cast (display checks of DisplayCheckTask)
    // ---------------------------------------------------------------------------------------

    Dialog screenCastDialog;

    public void showScreenCastDialog() {
        try {
            if (screenCastDialog != null && screenCastDialog.isShowing()) {
                return;
            }
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            screenCastDialog.findViewById(R.id.cancel_).setOnClickListener(new GoHomeClickListener(this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A second or mirrored display is attached: playback stops and the screen-cast dialog is shown.
    public void checkStatus() {
        if (player != null && player.getPlayWhenReady()) {
            pause();
        }
        showScreenCastDialog();
    }


    // ---------------------------------------------------------------------------------------
    // Access checks before a first start (same limits as NewRioActivity_Audio_Local)
    // ---------------------------------------------------------------------------------------

    // Product validity window, device date, views and watch time of the item; shows the reason
    // and refuses to play when one of them is used up.
    private boolean checkAccess() {
        try {
            SimpleDateFormat format = new SimpleDateFormat(StringCodec.decode(EMPTY), Locale.ENGLISH);
            Date now = format.parse(format.format(new Date()));
            String validFrom = prefs.getString(KeyCodec.decode(EMPTY), null);
            String validTo = prefs.getString(StringCodec.decode(EMPTY), null);
            if (validFrom != null && !validFrom.isEmpty() && validTo != null && !validTo.isEmpty()) {
                Date from = format.parse(validFrom);
                Date to = format.parse(validTo);
                if (now == null || from == null || to == null || now.before(from) || now.after(to)) {
                    showErrorDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
                    return false;
                }
            }
            String lastUsed = prefs.getString(KeyCodec.decode(EMPTY), null);
            if (lastUsed != null && !lastUsed.isEmpty()) {
                Date last = format.parse(lastUsed);
                if (last != null && now != null && now.before(last)) {
                    showErrorDialog(resources.getString(R.string.NewRioActivity_Please_Check_Your_Device_Date));
                    return false;
                }
            }
            long totalViews = prefs.getLong(StringCodec.decode(EMPTY), 0);
            long viewCount = prefs.getLong(KeyCodec.decode(EMPTY), 0);
            if (totalViews != 0 && viewCount >= totalViews) {
                showErrorDialog(resources.getString(R.string.NewRioActivity_Views_Completed));
                return false;
            }
            long maxWatchTime = prefs.getLong(StringCodec.decode(EMPTY), 0);
            long watchTime = prefs.getLong(KeyCodec.decode(EMPTY), 0);
            if (maxWatchTime != 0 && watchTime >= maxWatchTime) {
                showErrorDialog(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                return false;
            }
            prefsEditor.putString(KeyCodec.decode(EMPTY), format.format(new Date()));
            prefsEditor.putLong(KeyCodec.decode(EMPTY), viewCount + 1);
            prefsEditor.apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
            return false;
        }
    }

}
