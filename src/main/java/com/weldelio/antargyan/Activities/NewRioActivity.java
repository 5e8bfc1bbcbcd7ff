package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.weldelio.antargyan.AppStrings;
import com.weldelio.antargyan.ConstValue;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.PrefStrings;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.crypto.CbfsDataSource;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import okhttp3.OkHttpClient;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Player of downloaded encrypted videos (content type 1 of the online course list).
 * The video is read from its CBFS vault and fed to ExoPlayer on a secure SurfaceView, as in
 * NewRioActivity_Audio; the play checks (allowed devices, validity dates, views and watch time,
 * serial key state, emulator, developer options, screen cast) are the same.
 */
public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    // Player areas, shared with the zoomable surface and the runnables
    public static RelativeLayout emptyStateLayout;
    public static LinearLayout controlsLayout;
    public static RelativeLayout bottomBar;
    public static boolean wasPlaying = true;
    public static int playbackState;
    private static final String emptyValue = "";

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    DatabaseHelper repository;

    // Views
    public SurfaceView surfaceView;
    public ImageView playPauseButton;
    ImageView fullscreenIcon;
    public TextView titleText;
    TextView currentTimeView;
    TextView totalTimeView;
    public SeekBar seekBar;

    // Dialogs
    Dialog messageDialog;
    Dialog developerMessageDialog;
    Dialog validationDialog;
    Dialog resumeDialog;
    Dialog queryDialog;
    Dialog tagDialog;
    Dialog screenCastDialog;
    Dialog otpDialog;
    AlertDialog dialog;
    BottomSheetDialog speedSheet;
    BottomSheetDialog speedSelectsSheet;
    EditText commentInput;
    EditText tagInput;

    // Player
    public ExoPlayer player;
    CbfsDataSource dataSource;
    MediaSource mediaSource;
    Cbvault vault;
    public CBFSStorageStream currentFile;
    public float playbackSpeed = 1.0f;
    public Handler handler = new Handler();
    Runnable updateTask = new PlaybackProgressRunnable(this);
    public boolean isFullscreen = false;
    boolean isStopped = true;
    boolean autoPlay = true;
    public long currentPosition;
    long savedPosition;
    long lastSeekPosition;
    long totalSeconds;

    // Timers
    Timer positionTimer;
    Timer clockTimer;
    Timer elapsedTimer;
    Timer clockTimer2;
    Timer bufferTimer;

    // Content and user
    long appId;
    long duration;
    long fileSize;
    long contentId;
    long contentId2;
    long accountId;
    long accountType;
    int accessLevel;
    int planType;
    int playerState;
    String sessionToken;
    String deviceId;
    String filePath;
    String lastUrl = "";
    String currentUrl;
    String currentUrl2;
    String currentTitle;
    String currentRecord;
    String errorMessage;
    String pendingRequest;
    String accountName;
    boolean hasError = false;
    Date deviceDate = new Date();

    // Watch-time bookkeeping
    double seekRatio;
    double bufferRatio;
    double pendingTime;
    double accumulated;
    double progressRatio;
    double progressFraction;
    double remainingWatchTime;
    double playbackRate;
    double amount;
    long remainingViews;
    long allowedWatchTime;
    long durationSeconds;
    long duration2;
    long startTime;
    long bufferedMs;
    long lastSeekTime;
    long lastOffset;
    long lastEntryId;
    long groupId;
    long groupId2;
    long deviceId2;
    int recordStatus;
    int recordStatus2;
    Profile[] lastRecords;
    ProgressRecord[] historyRecords;
    Quota[] permissions;

    // An incoming call pauses the video and otpDialog says why, as in the audio player
    TelephonyManager telephonyManager;
    final PhoneStateListener callListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String number) {
            if (state == TelephonyManager.CALL_STATE_RINGING && player != null && player.getPlayWhenReady()) {
                pausePlayback();
                otpDialog = new Dialog(NewRioActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                otpDialog.setCancelable(false);
                otpDialog.setContentView(R.layout.resend_otp);
                otpDialog.findViewById(R.id.login_btn1).setOnClickListener(new NewRioDismissClickListener(NewRioActivity.this));
                otpDialog.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(bundle);

            prefs = getSharedPreferences(emptyValue, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            resources = getResources();
            setContentView(R.layout.activity_exo_play);

            Toolbar toolbar = findViewById(R.id.toolbar14);
            toolbar.setTitle(emptyValue);
            setSupportActionBar(toolbar);

            fullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
            titleText = findViewById(R.id.my_text);
            playPauseButton = findViewById(R.id.play_pause_btn);
            currentTimeView = findViewById(R.id.start_time_textView);
            totalTimeView = findViewById(R.id.final_time_textView);
            controlsLayout = findViewById(R.id.r1);
            emptyStateLayout = findViewById(R.id.l2);
            bottomBar = findViewById(R.id.kl);
            seekBar = findViewById(R.id.seekBar22);
            surfaceView = findViewById(R.id.player_view);
            surfaceView.setSecure(true);

            repository = new DatabaseHelper(this);
            deviceId = prefs.getString(AppStrings.label(""), null);
            if (prefs.getInt(UiStrings.label(""), 0) != 1 && (deviceId == null || deviceId.isEmpty())) {
                showMessageDialog(resources.getString(R.string.NewRioActivity_not_play_content));
                return;
            }

            if (isRunningOnEmulator()) {
                showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                return;
            }
            if (prefs.getString(UiStrings.label(""), null) == null) {
                Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }

            controlsLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);

            player = new ExoPlayer.Builder(this).build();
            player.setVideoSurfaceView(surfaceView);
            player.addListener(new PlaybackListener(this));
            getWindow().setFormat(PixelFormat.UNKNOWN);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            try {
                telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            playPauseButton.setOnClickListener(new PlayPauseClickListener3(this));
            fullscreenIcon.setOnClickListener(new FullscreenToggleClickListener(this));
            findViewById(R.id.content_tag).setOnClickListener(new PlayPauseClickListener2(this));
            findViewById(R.id.ask_query1).setOnClickListener(new PlayPauseClickListener(this));
            findViewById(R.id.stop_btn).setOnClickListener(new ResetSessionClickListener(this));
            findViewById(R.id.backs1_button).setOnClickListener(new ResetClickListener(this));
            findViewById(R.id.settings_button).setOnClickListener(v -> showSpeedDialog());

            loadVault();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the content's vault, reads its description and the encrypted file, then runs the play checks
    private void loadVault() {
        byte[] data;
        try {
            filePath = prefs.getString(UiStrings.decode(""), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(AppStrings.decode(""));
            vault.setVaultFile(filePath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            CBFSStorageStream rootStream = vault.openRootData();
            data = rootStream.read((int) rootStream.getLength());
        } catch (Exception ex) {
            showMessageDialog(ex.getMessage());
            ex.printStackTrace();
            return;
        }
        try {
            String password = new AesStringCipher().decrypt(new String(data, StandardCharsets.UTF_8), UiStrings.decode(""), false);
            if (vault.checkVaultPassword(password)) {
                vault.setVaultPassword(password);
                String innerPath = "";
                if (vault.isActive()) {
                    innerPath = vault.getFileTagAsString(AppStrings.decode(""), UiStrings.decode(""));
                }
                String fileExtension = innerPath.substring(innerPath.lastIndexOf(AppStrings.decode("")));
                currentFile = vault.openFile(innerPath, 2, true, false, password);
                CBFSStorageStream infoStream = vault.openFileEx(UiStrings.decode(""), 2,
                        true, false, true, true, 0, password, 0, 0, 0);
                ByteArrayInputStream infoBytes = new ByteArrayInputStream(infoStream.read((int) infoStream.getLength()));
                byte[] buffer = new byte[infoBytes.available()];
                infoBytes.read(buffer, 0, buffer.length);
                JSONObject info = new JSONObject(new String(buffer, StandardCharsets.UTF_8));
                appId = info.optLong(AppStrings.decode(""));
                duration = info.optLong(AppStrings.decode(""));
                fileSize = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                long totalDuration = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                checkPlayback(fileExtension, totalDuration);
            }
        } catch (Exception ex) {
            showMessageDialog(ex.getMessage() + resources.getString(R.string.NewRioActivity_Not_fully_downloaded));
            ex.printStackTrace();
        }
    }

    // The play checks of the content: device list, format, validity dates, views, watch time and serial key state
    private void checkPlayback(String fileExtension, long totalDuration) {
        try {
            contentId = prefs.getLong(KeyStrings.decode(""), 0);
            long channelId = prefs.getLong(PrefStrings.decode(""), 0);
            long recordValue = 0, channelId2 = 0, hourLimit = 0;
            String allowedDevices = null;
            ContentItem[] entitlements = repository.queryEntitlements(appId, deviceId, contentId);
            for (ContentItem item : entitlements) {
                recordValue = item.getRecordValue();
                channelId2 = item.getChannelId();
                contentId2 = item.getContentId();
                accountType = item.getAccessType();
                hourLimit = item.getHourLimit();
                accountId = item.getAccountId();
                playerState = item.getKeyStatus();
                allowedDevices = item.getAllowedDevices();
                accessLevel = item.getQuotaLimit();
            }
            prefsEditor.putLong(UiStrings.decode(""), contentId2);
            prefsEditor.commit();

            if (allowedDevices == null || allowedDevices.length() == 0) {
                showValidationDialog("");
                return;
            }
            List<String> allowed = Arrays.asList(getResources().getStringArray(R.array.AllowedDevices_for));
            List<String> devices = Arrays.asList(allowedDevices.split(AppStrings.decode("")));
            boolean containsDevice = false;
            for (String label : allowed) {
                if (devices.contains(label)) {
                    containsDevice = true;
                    break;
                }
            }
            if (!containsDevice) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_product_is_not_allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }
            if (!Arrays.asList(getResources().getStringArray(R.array.extensions_of_file)).contains(fileExtension)) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Format_is_not_supported), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            String startDate = null, endDate = null, watchFactor = null;
            long allowedViews = 0;
            ContentItem[] activeEntitlements = repository.queryActiveEntitlements(appId, deviceId, contentId, contentId2);
            for (ContentItem item : activeEntitlements) {
                startDate = item.getFileUrl();
                endDate = item.getCurrentFile();
                allowedViews = item.getLastPosition();
                watchFactor = item.getSelectedTag();
                planType = item.getMediaType();
            }

            Date nowDate = new Date();
            SimpleDateFormat dayFormat = new SimpleDateFormat(UiStrings.decode(""), Locale.ENGLISH);
            String today = dayFormat.format(nowDate);
            boolean isValid = false;
            SimpleDateFormat dateParser = new SimpleDateFormat(UiStrings.decode(""), Locale.ENGLISH);
            dateParser.setTimeZone(TimeZone.getTimeZone(UiStrings.decode("")));
            // The product is valid only while the current date lies inside its start and end dates
            if (startDate != null && !startDate.isEmpty()) {
                startDate = startDate.replace(UiStrings.decode(""), AppStrings.decode(""));
                endDate = endDate.replace(UiStrings.decode(""), AppStrings.decode("")) + UiStrings.decode("");
                Date validatedDate = dateParser.parse(today);
                isValid = validatedDate.after(dateParser.parse(startDate)) && validatedDate.before(dateParser.parse(endDate));
            }

            long viewsUsed = 0, bonusViews = 0;
            double watchedSeconds = 0, extraFactor = 0, usedSeconds = 0;
            String expiryText = null;
            Metrics[] usageRecords = repository.queryTimedRecords(appId, contentId, contentId2, channelId);
            for (Metrics record : usageRecords) {
                viewsUsed = record.getClosedAt();
                expiryText = record.getExpiry();
                watchedSeconds = record.getWeightRatio();
                bonusViews = record.getEndedAt();
                extraFactor = record.getExtraSeconds();
            }
            long resumeAt = repository.findLongByRange(channelId, contentId, appId, prefs.getLong(UiStrings.decode(""), 0L), contentId2);
            if (expiryText != null && !expiryText.isEmpty()) {
                deviceDate = dateParser.parse(expiryText.replace(AppStrings.decode(""), UiStrings.decode("")));
            }
            Metrics[] allowances = repository.queryEntries(appId, contentId, contentId2, channelId);
            for (Metrics record : allowances) {
                usedSeconds = record.getWeightRatio();
            }

            long completeSeconds = totalDuration;
            if (completeSeconds == 0) {
                return;
            }
            long allowedSeconds = (long) (Float.parseFloat(watchFactor) * completeSeconds);
            if (extraFactor != 0) {
                allowedSeconds += (long) (extraFactor * completeSeconds);
            }
            if (bonusViews != 0) {
                allowedViews += bonusViews;
            }
            remainingWatchTime = allowedSeconds - watchedSeconds;
            if (hourLimit != 0) {
                allowedWatchTime = hourLimit * 3600;
                progressFraction = allowedWatchTime - usedSeconds;
            }

            boolean timeUsedUp = hourLimit != 0 && usedSeconds >= allowedWatchTime;
            if (contentId != channelId2 || accountId != duration || !isValid || viewsUsed >= allowedViews
                    || watchedSeconds >= allowedSeconds || timeUsedUp || !deviceDate.before(nowDate)) {
                playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                emptyStateLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                if (viewsUsed >= allowedViews) {
                    showValidationDialog(resources.getString(R.string.NewRioActivity_Views_Completed));
                } else if (watchedSeconds >= allowedSeconds) {
                    showValidationDialog(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                } else if (nowDate.before(deviceDate)) {
                    showValidationDialog(resources.getString(R.string.NewRioActivity_Please_Check_Your_Device_Date));
                } else if (timeUsedUp) {
                    showValidationDialog(resources.getString(R.string.NewRioActivity_Total_Allowed_Time_Completed));
                } else if (!isValid) {
                    showValidationDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
                }
                return;
            }
            if (accountType == 2) {
                permissions = repository.queryAccessRecords(channelId, contentId2);
                if (permissions.length == 0) {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    showValidationDialog(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    return;
                }
            }
            if (playerState == 1) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Created), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            } else if (playerState == 2) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Open), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            } else if (playerState == 4) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Disabled), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            } else if (playerState == 5) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_Serial_Key_Expired), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            } else {
                remainingViews = allowedViews - viewsUsed;
                long seconds = (long) remainingWatchTime;
                String timeStamp = seconds / 3600 + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Hr)
                        + AppStrings.decode("") + (seconds % 3600) / 60 + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Min)
                        + AppStrings.decode("") + seconds % 60 + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Sec);
                String displayText = resources.getString(R.string.NewRioActivity_remaining)
                        + AppStrings.decode("") + remainingViews + UiStrings.decode("") + resources.getString(R.string.NewRioActivity_Views)
                        + AppStrings.decode("") + resources.getString(R.string.NewRioActivity_Watch_Duration)
                        + UiStrings.decode("") + timeStamp;
                showResumeDialog(displayText, resumeAt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showResumeDialog(String message, long resumeAt) {
        try {
            resumeDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            resumeDialog.setCancelable(false);
            resumeDialog.setContentView(R.layout.alert_custom_dialog);
            ((TextView) resumeDialog.findViewById(R.id.display_)).setText(message);
            resumeDialog.findViewById(R.id.start_).setOnClickListener(new PlayPermissionClickListener(this, 0L));
            Button resumeButton = resumeDialog.findViewById(R.id.resume_);
            if (resumeAt != 0) {
                resumeButton.setVisibility(View.VISIBLE);
            }
            resumeButton.setOnClickListener(new PlayPermissionClickListener(this, resumeAt));
            resumeDialog.findViewById(R.id.cancel_).setOnClickListener(new FinishRioClickListener(this));
            resumeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts the video at the given position: records the view, then feeds the vault file to the player
    public void playRecord(long offsetMillis) {
        try {
            String formattedDate = new SimpleDateFormat(UiStrings.decode(""), Locale.ENGLISH).format(new Date());
            long channelId = prefs.getLong(PrefStrings.decode(""), 0L);
            long viewCount = 0;
            double watched = 0;
            Metrics[] views = repository.queryProgressItems(appId, channelId, contentId2, contentId);
            for (Metrics item : views) {
                viewCount = item.getClosedAt();
                watched = item.getWeightRatio();
            }
            Metrics view = new Metrics();
            view.setStartedAt(contentId2);
            view.setTouchedAt(appId);
            view.setLapsedAt(contentId);
            view.setDeadlineAt(channelId);
            view.setClosedAt(viewCount + 1);
            view.setWeightRatio(watched);
            view.setBodyText(formattedDate);
            if (viewCount == 0) {
                repository.insertEntry(view);
            } else {
                repository.updateEntry(view);
            }

            StreamHolder.setStorageStream(currentFile);
            StreamHolder.setLength(currentFile.getLength());
            surfaceView.setSecure(true);

            controlsLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.VISIBLE);
            playPauseButton.setImageResource(R.drawable.ic_pause_24);

            dataSource = new CbfsDataSource(StreamHolder.getLength(), StreamHolder.getStorageStream());
            dataSource.open(new DataSpec(Uri.parse(filePath)));
            MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
            mediaSource = new ProgressiveMediaSource.Factory(new PlayerDataSourceFactory(this), new DefaultExtractorsFactory())
                    .createMediaSource(mediaItem);
            player.setMediaSource(mediaSource);
            player.prepare();
            player.seekTo(offsetMillis);
            player.setPlayWhenReady(true);
            isStopped = false;
            autoPlay = false;
            startPositionTimer();
            startClockTimer();
            startElapsedTimer();
            startHeartbeat();
            startStatusTimer();
            handler.postDelayed(new HideViewsRunnable2(this), 5000);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void initPlayer() {
        try {
            player = new ExoPlayer.Builder(this).build();
            player.setVideoSurfaceView(surfaceView);
            player.addListener(new PlaybackListener(this));
            player.seekTo(0);
            playbackState = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Clears the surface to black so that no frame of the video stays on screen
    void releaseSurface(SurfaceView view) {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, null);
            EGLConfig[] configs = new EGLConfig[1];
            egl.eglChooseConfig(display, new int[]{}, configs, 1, new int[1]);
            EGLContext context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, new int[]{0x3098, 2, 0x3038});
            EGLSurface surface = egl.eglCreateWindowSurface(display, configs[0], view, new int[]{0x3038});
            egl.eglMakeCurrent(display, surface, surface, context);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            egl.eglSwapBuffers(display, surface);
            egl.eglDestroySurface(display, surface);
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void releaseSurface(NewRioActivity activity, SurfaceView view) {
        activity.releaseSurface(view);
    }

    static void clearSurface(NewRioActivity activity, SurfaceView view) {
        activity.releaseSurface(view);
    }

    void updateErrorView(SurfaceView view) {
        releaseSurface(view);
    }

    void adjustVideoSize() {
        try {
            if (player != null && player.getVideoFormat() != null) {
                float videoWidth = player.getVideoFormat().width;
                float videoHeight = player.getVideoFormat().height;
                int viewWidth = surfaceView.getWidth();
                int viewHeight = surfaceView.getHeight();
                float ratio = videoWidth / videoHeight;
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                if (viewWidth / videoWidth > viewHeight / videoHeight) {
                    params.width = (int) (viewHeight * ratio);
                    params.height = viewHeight;
                } else {
                    params.width = viewWidth;
                    params.height = (int) (viewWidth / ratio);
                }
                surfaceView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void restoreLayout() {
        adjustVideoSize();
    }

    // A second display or screen cast was found: pause, keep the progress and tell the user
    void handleDisplayCheck() {
        try {
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            savedPosition = player.getCurrentPosition();
            isStopped = true;
            cancelTimers();
            saveProgress();
            saveWatchHistory();
            screenCastDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            screenCastDialog.findViewById(R.id.cancel_).setOnClickListener(new CancelTimersClickListener(this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelTimers() {
        for (Timer timer : new Timer[]{positionTimer, clockTimer, elapsedTimer, clockTimer2, bufferTimer}) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
        positionTimer = null;
        clockTimer = null;
        elapsedTimer = null;
        clockTimer2 = null;
        bufferTimer = null;
    }

    // Adds the watched seconds of this session to the stored watch time
    public void saveProgress() {
        try {
            long openedAt = prefs.getLong(KeyStrings.decode(""), 0);
            lastRecords = repository.loadRecords(appId, sessionToken, openedAt, contentId2, contentId);
            for (Profile record : lastRecords) {
                accumulated = record.getScale();
            }
            double total = accumulated + bufferRatio;
            String today = new SimpleDateFormat(KeyStrings.decode(""), Locale.ENGLISH).format(new Date());
            Profile profile = new Profile();
            profile.setWeight(appId);
            profile.setScale(total);
            profile.setCategory(deviceId);
            profile.setSize(fileSize);
            profile.setLimit(openedAt);
            profile.setUpdatedAt(duration);
            profile.setRating(contentId);
            profile.setRegion(contentId2);
            profile.setPlanType(planType);
            profile.setRatio(playbackSpeed);
            profile.setLanguage(today);
            long time = prefs.getLong(KeyStrings.decode(""), 0);
            Metrics metrics = new Metrics();
            metrics.setOpenedAt(openedAt);
            metrics.setAppId(appId);
            metrics.setContentId(contentId);
            metrics.setDeadlineAt(time);
            metrics.setWeightRatio(repository.calculateRatio(openedAt, contentId, appId, time) + bufferRatio);
            metrics.setBodyText(today);
            repository.saveSession(profile, metrics);
            bufferRatio = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Adds the played time of this session to the content's progress history
    public void saveWatchHistory() {
        try {
            long id = prefs.getLong(PrefStrings.decode(""), 0);
            long storedContent = prefs.getLong(KeyStrings.decode(""), 0);
            historyRecords = repository.queryEntries(duration, storedContent, contentId, id, contentId2, sessionToken);
            for (ProgressRecord record : historyRecords) {
                progressRatio = record.getProgress();
            }
            String today = new SimpleDateFormat(KeyStrings.decode(""), Locale.ENGLISH).format(new Date());
            ProgressRecord record = new ProgressRecord();
            record.setProgress(progressRatio + pendingTime);
            record.setDate(today);
            record.setDeviceId(deviceId);
            record.setContentId(contentId);
            record.setCount((int) storedContent);
            record.setDuration(id);
            record.setElapsed(appId);
            record.setFileSize(fileSize);
            record.setDurationSeconds(duration);
            record.setSessionToken(sessionToken);
            record.setContentRef2(contentId2);
            repository.insertTaskRecord(record);
            pendingTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveStatistics() {
        saveWatchHistory();
    }

    // Stores where the user stopped, so that the next start can offer to resume there
    public void saveResumeState() {
        try {
            long position = player.getCurrentPosition();
            long channelId = prefs.getLong(PrefStrings.decode(""), 0);
            String title = prefs.getString(KeyStrings.decode(""), null);
            ResumeContent resume = new ResumeContent();
            resume.setPosition(TimeUnit.MILLISECONDS.toSeconds(position) >= totalSeconds ? 0 : position);
            resume.setContentId(appId);
            resume.setLessonId(contentId2);
            resume.setTitle(title);
            resume.setTimestamp(position != 0 ? formatTime(position) : null);
            resume.setUserId(channelId);
            resume.setDeviceId(deviceId);
            resume.setBookmarkId(fileSize);
            resume.setRecordId(contentId);
            resume.setCourseId(duration);
            repository.saveResume(resume); // updates the video's row, or stores the first one
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean shouldSyncResume() {
        return player != null && player.getCurrentPosition() != 0;
    }

    void syncResumeData() {
        saveResumeState();
    }

    public void startPositionTimer() {
        try {
            positionTimer = new Timer();
            positionTimer.scheduleAtFixedRate(new RioActivityTimerTask(this), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startClockTimer() {
        try {
            clockTimer = new Timer();
            clockTimer.scheduleAtFixedRate(new NewRioTimerTask(this), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Counts the played seconds of the session (by the playback speed for plan type 2)
    public void startElapsedTimer() {
        try {
            elapsedTimer = new Timer();
            elapsedTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> pendingTime += planType == 2 ? playbackSpeed : 1);
                }
            }, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Checks for a second display or a screen cast every 30 seconds
    public void startHeartbeat() {
        try {
            clockTimer2 = new Timer();
            clockTimer2.schedule(new DisplayCheckTask(this), 0L, 30000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Moves the serial key text over the video
    public void startStatusTimer() {
        try {
            bufferTimer = new Timer();
            bufferTimer.scheduleAtFixedRate(new UiTimerTask(this), 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpeed(float speed) {
        try {
            if (player != null && player.getPlayWhenReady()) {
                playbackSpeed = speed;
                player.setPlaybackSpeed(playbackSpeed);
                cancelTimers();
                saveProgress();
                saveWatchHistory();
                startPositionTimer();
                startClockTimer();
                startElapsedTimer();
                startHeartbeat();
                startStatusTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlaybackSpeed(float speed) {
        setSpeed(speed);
    }

    private void showSpeedDialog() {
        try {
            speedSheet = new BottomSheetDialog(this);
            View sheetView = LayoutInflater.from(this).inflate(R.layout.select_speed_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);
            speedSheet.setContentView(sheetView);
            View speedText = speedSheet.findViewById(R.id.speed_text);
            if (speedText != null) {
                speedText.setOnClickListener(new ActionDialogClickListener(this));
            }
            View speedRow = speedSheet.findViewById(R.id.speed_dialogs);
            if (speedRow != null) {
                speedRow.setOnClickListener(new ConfirmDismissClickListener(this));
            }
            View cancel = speedSheet.findViewById(R.id.cancel_btn);
            if (cancel != null) {
                cancel.setOnClickListener(new DialogDismissClickListener(this));
            }
            View speed = speedSheet.findViewById(R.id.speed_selects);
            if (speed != null) {
                speed.setOnClickListener(new ReloadDismissClickListener(this));
            }
            speedSheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSpeedSelectSheet() {
        try {
            speedSelectsSheet = new BottomSheetDialog(this);
            View sheetView = LayoutInflater.from(this).inflate(R.layout.speed_selects_bottom_sheets, (ViewGroup) getWindow().getDecorView().getRootView(), false);
            speedSelectsSheet.setContentView(sheetView);
            View cancel = speedSelectsSheet.findViewById(R.id.cancel_btn);
            if (cancel != null) {
                cancel.setOnClickListener(new NewRioDismissClickListener2(this));
            }
            View speed50 = speedSelectsSheet.findViewById(R.id.btn50x);
            if (speed50 != null) {
                speed50.setOnClickListener(new NewRioSpeed50xClickListener(this));
            }
            View speed150 = speedSelectsSheet.findViewById(R.id.btn150x);
            if (speed150 != null) {
                speed150.setOnClickListener(new NewRioSpeed150xClickListener(this));
            }
            View speed200 = speedSelectsSheet.findViewById(R.id.btn200x);
            if (speed200 != null) {
                speed200.setOnClickListener(new NewRioSpeed200xClickListener(this));
            }
            speedSelectsSheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isQueryRequired() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.isAvailable()) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    public void showQueryDialog() {
        try {
            queryDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);
            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);
            UserAccount[] accounts = repository.queryAccounts(duration, contentId, fileSize, appId);
            String email = null;
            if (accounts.length != 0) {
                email = accounts[0].getEmail();
                accountName = accounts[0].getBio();
            }
            commentInput.setText(email != null ? email : "");
            queryDialog.findViewById(R.id.ratingcancel).setOnClickListener(v -> queryDialog.dismiss());
            queryDialog.findViewById(R.id.ratingconfirm).setOnClickListener(v -> {
                if (isQueryRequired()) {
                    sendQuery();
                }
                queryDialog.dismiss();
            });
            queryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RioApiService createService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(RioApiService.class);
    }

    // Sends the user's question about this video: a new query, or an update when one exists
    private void sendQuery() {
        try {
            String token = prefs.getString(UiStrings.decode(""), null);
            JSONObject body = new JSONObject();
            JSONObject query = new JSONObject();
            query.put(UiStrings.decode(""), prefs.getLong(UiStrings.decode(""), 0));
            query.put(AppStrings.decode(""), prefs.getString(AppStrings.decode(""), null));
            query.put(UiStrings.decode(""), appId);
            query.put(AppStrings.decode(""), contentId);
            String comment = commentInput.getText().toString();
            query.put(UiStrings.decode(""), comment.isEmpty() ? JSONObject.NULL : comment);
            long position = player.getCurrentPosition();
            query.put(AppStrings.decode(""), position != 0 ? formatTime(position) : JSONObject.NULL);
            body.put(UiStrings.decode(""), query);
            if (accountName != null && !accountName.isEmpty()) {
                query.put(AppStrings.decode(""), accountName);
                body.put(AppStrings.decode(""), accountName);
                Call<String> call = createService().updateContentQuery(body.toString(), UiStrings.decode("") + token);
                call.enqueue(new NewRioResponseCallback2(this));
            } else {
                Call<String> call = createService().createContentQuery(body.toString(), AppStrings.decode("") + token);
                call.enqueue(new NewRioCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Server answer to a query: stores it so that the next query updates it
    void submitQuery(String response) {
        try {
            if (recordStatus != 200 || response == null || response.isEmpty()) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            String status = new JSONObject(response).optString(UiStrings.decode(""));
            if (status.isEmpty()) {
                return;
            }
            UserAccount account = new UserAccount();
            account.setEmail(commentInput.getText().toString());
            account.setBio(accountName);
            account.setJoinedAt(duration);
            account.setTicks(contentId);
            account.setSeenMs(fileSize);
            account.setCreatedMs(appId);
            if (repository.countExisting(accountName, contentId, duration, appId) == 0) {
                repository.insertAccount(account);
                showMessageDialog(resources.getString(R.string.NewRioActivity_query_submitted));
            } else {
                repository.updateRecord(account);
                showMessageDialog(resources.getString(R.string.NewRioActivity_query_updated));
            }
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
            tagDialog.findViewById(R.id.ratingcancel).setOnClickListener(v -> tagDialog.dismiss());
            tagDialog.findViewById(R.id.ratingconfirm).setOnClickListener(v -> {
                if (tagInput.getText().toString().isEmpty()) {
                    showMessageDialog(resources.getString(R.string.NewRioActivity_tag_description));
                    return;
                }
                if (isQueryRequired()) {
                    sendTag();
                }
                tagDialog.dismiss();
            });
            tagDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Sends a tag (a note at the current play position) to the server
    private void sendTag() {
        try {
            String token = prefs.getString(UiStrings.decode(""), null);
            JSONObject body = new JSONObject();
            JSONObject tag = new JSONObject();
            tag.put(UiStrings.decode(""), prefs.getLong(UiStrings.decode(""), 0));
            tag.put(AppStrings.decode(""), appId);
            tag.put(UiStrings.decode(""), contentId);
            tag.put(AppStrings.decode(""), tagInput.getText().toString());
            long position = player.getCurrentPosition();
            tag.put(UiStrings.decode(""), position != 0 ? formatTime(position) : JSONObject.NULL);
            tag.put(AppStrings.decode(""), position);
            body.put(UiStrings.decode(""), tag);
            Call<String> call = createService().createContentTags(body.toString(), AppStrings.decode("") + token);
            call.enqueue(new NewRioResponseCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Server answer to a new tag
    void addTagRecord(String response) {
        try {
            if (recordStatus2 != 200 || response == null || response.isEmpty()) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            showMessageDialog(resources.getString(R.string.NewRioActivity_Tag_Added));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String message) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) messageDialog.findViewById(R.id.text_msg)).setText(message);
            messageDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new CancelTimersClickListener2(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showValidationDialog(String message) {
        try {
            validationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            validationDialog.setCancelable(false);
            validationDialog.setContentView(R.layout.validation_dialog);
            ((TextView) validationDialog.findViewById(R.id.validation_err)).setText(message);
            validationDialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissAndExitClickListener(this));
            validationDialog.findViewById(R.id.login_btn).setOnClickListener(new DismissAndOpenMainListener(this));
            validationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeveloperOptionDialog(String message) {
        try {
            developerMessageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerMessageDialog.setCancelable(false);
            developerMessageDialog.setContentView(R.layout.message_developer_option);
            developerMessageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) developerMessageDialog.findViewById(R.id.text_msg)).setText(message);
            developerMessageDialog.findViewById(R.id.cancel_btn).setOnClickListener(new CancelTimersClickListener(this));
            developerMessageDialog.findViewById(R.id.yes_btn).setOnClickListener(new OpenZoomClickListener(this));
            developerMessageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRunningOnEmulator()
    {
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

            File file = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().toString()).append(File.separatorChar).append(ConstValue.lookupKey("")).append(File.separatorChar).append(UiStrings.lookupKey("")).toString());

            result |= file.exists();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    public String formatTime(long milliseconds) {
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((milliseconds % (1000 * 60)) / 1000);
        return String.format(AppStrings.getValue(""), hours) + UiStrings.getText("")
                + String.format(AppStrings.getValue(""), minutes) + UiStrings.getText("")
                + String.format(AppStrings.getValue(""), seconds);
    }

    String formatDuration(long milliseconds) {
        return formatTime(milliseconds);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            boolean developerOptions = Settings.Secure.getInt(getApplicationContext().getContentResolver(), AppStrings.getValue(""), 0) == 1;
            if (developerOptions) {
                showDeveloperOptionDialog(resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            surfaceView.setSecure(true);
            if (player != null && !player.getPlayWhenReady() && !autoPlay && isStopped) {
                controlsLayout.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.drawable.ic_pause_24);
                player.seekTo(savedPosition);
                player.setPlayWhenReady(true);
                isStopped = false;
                startPositionTimer();
                startClockTimer();
                startElapsedTimer();
                startHeartbeat();
                startStatusTimer();
                handler.postDelayed(new NewRioHideViewsRunnable(this), 5000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    // Pauses the video and stores the watch time so far (the screen is left, a call comes in)
    void pausePlayback() {
        try {
            if (player != null && player.getPlayWhenReady()) {
                playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                player.setPlayWhenReady(false);
                savedPosition = player.getCurrentPosition();
                isStopped = true;
                cancelTimers();
                saveProgress();
                saveWatchHistory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Back while a video is under way shows the resume dialog: Ok (NewRioDismissListener) keeps the point
    // reached for the next start, Cancel (DismissClickListener2) does not; either way the player then closes.
    @Override
    public void onBackPressed() {
        try {
            if (shouldSyncResume()) {
                dialog = new AlertDialog.Builder(this)
                        .setTitle(resources.getString(R.string.MainActivity_Message))
                        .setMessage(formatTime(player.getCurrentPosition()))
                        .setPositiveButton(resources.getString(R.string.MainActivity_Ok), null)
                        .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), null)
                        .create();
                dialog.setOnDismissListener(d -> leavePlayer());
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new NewRioDismissListener(this));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener2(this));
                return;
            }
            leavePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void leavePlayer() {
        try {
            super.onBackPressed();
            if (player != null) {
                player.stop();
                player.release();
            }
            StreamHolder.setStorageStream(null);
            cancelTimers();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            cancelTimers();
            handler.removeCallbacksAndMessages(null);
            if (telephonyManager != null) {
                telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
            }
            if (player != null) {
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }
}
