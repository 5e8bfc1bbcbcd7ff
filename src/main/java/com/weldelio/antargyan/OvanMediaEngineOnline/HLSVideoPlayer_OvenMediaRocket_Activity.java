/*
 * Plays a remote HLS stream in a landscape ExoPlayer surface and shows companion web pages in a
 * WebView beside it. onCreate reads user, content and watermark settings from SharedPreferences,
 * refuses to continue on an emulator or missing stream key, wires each button to a listener object
 * and starts a PlayTask. The request methods build a signed JWT or bearer request on a worker
 * thread, keep the body in a field, then on the UI thread check HttpHelper.getStatusCode before
 * chaining to the next handler. handleStreamResponse and startEncryptedPlayback end in
 * startPlayback, while timers, a Handler and the back and destroy callbacks stop the work.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Activities.HttpHelper;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.LessonItem;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;

import fr.maxcom.libmedia.Licensing;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The activity is its own click listener only for the retry button; every other button gets a
 * dedicated listener object constructed with this activity, so those listeners reach back into the
 * fields and methods below.
 */
public class HLSVideoPlayer_OvenMediaRocket_Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * EMPTY is the argument to every decodeString call and the SharedPreferences file name in
     * onCreate, so prefs and prefsEditor always address the same preferences file.
     */
    private static final String EMPTY = "";

    public static final String DEFAULT_NAME = EMPTY;
    public static final String DEFAULT_URL = EMPTY;
    /**
     * Request code passed to ActivityCompat.requestPermissions by the WebView permission path and
     * matched again in onRequestPermissionsResult; any other code is ignored there.
     */
    public static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Compared with the static HttpHelper.getStatusCode after each background request to choose
     * between the next handler and a warning dialog showing the status code.
     */
    public static final int HTTP_STATUS_OK = 200;

    public float playbackSpeed;
    public boolean isLive;
    public boolean isChatLive = false;
    /**
     * Last URL handed to startPlayback; it is reused when a media source is rebuilt for a new
     * player or after needsReload is set.
     */
    String mediaUrl;
    public String statusMessage;
    /**
     * WebView permission request answered by requestPermission and onRequestPermissionsResult;
     * both call grant on it directly, so it must be assigned before either runs.
     */
    public PermissionRequest pendingPermission;
    public boolean pageLoaded = false;
    public int pendingIndex;
    public TextView startTimeText;
    public Locale appLocale;
    public TelephonyManager telephonyManager;
    public int errorCount = 0;
    public TextView finalTimeText;
    public ArrayList<String> languageOptions;
    String languageCode;
    boolean isEmulator;
    Resources resources;
    private Context localizedContext;
    Spinner speedSpinner;
    String signedUrl;
    String chatUrl;
    public long lastTickTime = 0L;
    public int bufferTimeoutMs = 10000;
    public int reconnectDelayMs = 10000;
    /**
     * When true, startPlayback rebuilds and re-prepares the media source on an existing player; it
     * is cleared right after prepare.
     */
    boolean needsReload;
    String resultUrl;
    private SurfaceView playerView;
    DataSource.Factory dataSourceFactory;
    ProgressDialog loadingDialog;
    /**
     * Chooses which URL shape handleStreamResponse builds; while it is null that method decrypts
     * and parses but starts no playback.
     */
    String pendingCommand = null;
    RelativeLayout playerContainer;
    /**
     * Shared field written by every background request method on its worker thread and then stored
     * into preferences from the UI thread, so its value is whichever request wrote it last.
     */
    String jwtToken = null;
    private Button retryButton;
    public Runnable progressRunnable = new ProgressUpdateRunnable(this);
    boolean playWhenReady = true;
    /**
     * Set false each time a source is prepared in startPlayback.
     */
    boolean isMediaReady = true;
    TextView messageText;
    /**
     * Runs DisplayCheckTask every 30 seconds once startStatusPolling starts it; it is cancelled
     * and nulled before replacement and on back, destroy, screen-cast and return to the main
     * screen.
     */
    Timer statusTimer;
    SharedPreferences.Editor prefsEditor;
    /**
     * Runs UiRefreshTask at a fixed three-second rate after startUiTimer; it is cancelled in
     * onBackPressed, onDestroy and showScreenCastDialog.
     */
    Timer updateTimer;
    String watermarkText;
    long lastUpdateTime;
    RelativeLayout activityFrame;
    DefaultTrackSelector trackSelector;
    Button goLiveButton;
    Button reconnectButton;
    Button chatReconnectButton;
    String deviceUuid;
    Button fullScreenButton;
    public SeekBar seekBar;
    boolean isFirstLoad = true;
    /**
     * Resume position in milliseconds, or C.TIME_UNSET when none is kept or the item was not
     * seekable.
     */
    private long playbackPosition;
    /**
     * Resume item index; C.INDEX_UNSET tells startPlayback to skip the resume seek.
     */
    private int lastMediaItemIndex;
    Button chatButton;
    Button settingsButton;
    DatabaseHelper databaseHelper;
    String streamKey;
    String channelName;
    long durationMs;
    int selectedItemId;
    ContentItem[] contentItems;
    long contentId;
    public long seekOffset = 0L;
    Dialog retryDialog;
    Dialog screenCastDialog;
    WebView helpWebView;
    ProgressDialog pleaseWaitDialog;
    /**
     * Created with the activity on the main thread; onDestroy removes all of its pending callbacks
     * and messages.
     */
    public Handler handler = new Handler();
    boolean isFinished;
    boolean dialogOpen;
    FirebaseCrashlytics crashlytics;
    String deviceInfo;
    long lastSeekPosition;
    ProgressDialog loading;
    HlsMediaSource mediaSource;
    View startControlLayout;
    SharedPreferences prefs;

    ExoPlayer player;
    protected String title;
    String urlResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The outer try prints any exception and leaves the activity on screen; resetPlaybackState
        // runs before any view is bound so the first startPlayback call finds no resume position.
        try {

            // Keeps the display awake for as long as this window is shown, so a long stream is not
            // cut off by the screen timeout.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            super.onCreate(savedInstanceState);

            // Reset playback state
            resetPlaybackState();

            setContentView(R.layout.activity_hls_video_player);


            findViewById(R.id.root).setOnClickListener(this);
            retryButton = (Button) findViewById(R.id.retry_button);
            messageText = (TextView) findViewById(R.id.my_text);
            retryButton.setOnClickListener(this);
            // A fresh random UUID per activity instance, upper-cased; reportPlaybackStatus sends
            // it, so it changes on every launch of this screen.
            deviceUuid = UUID.randomUUID().toString().toUpperCase();
            // The editor and the reader are taken from the same preferences file, so values
            // applied through prefsEditor are visible to later prefs reads.
            prefsEditor = getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            // When no language is stored, setAppLocale runs once with EMPTY inside the branch and
            // once more on the next line; a stored value gets a single call.
            languageCode = prefs.getString(ResumeContent.decodeString(EMPTY), null);
            if (languageCode == null) {
                languageCode = EMPTY;
                setAppLocale(languageCode);
            }
            setAppLocale(languageCode);
            // The localized context from applyLocale supplies resources, from which every dialog
            // and toast string below is read, so resources must be set before any showNotice call.
            localizedContext = applyLocale(this, languageCode);
            resources = localizedContext.getResources();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The pattern comes from decodeString and the locale is fixed to English, so the date
            // sent to Crashlytics does not follow the app language chosen above.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDate = new SimpleDateFormat(LessonItem.decodeString(EMPTY), Locale.ENGLISH);
            Date currentDate = new Date();
             String date = simpleDate.format(currentDate);
             String userEmail = prefs.getString(ResumeContent.decodeString(EMPTY), null);
             String mobileNumber = prefs.getString(LessonItem.decodeString(EMPTY), null);
             long userId = prefs.getLong(ResumeContent.decodeString(EMPTY), 0L);

            // Crashlytics user id and custom keys are set here so crash reports carry the user id,
            // email, mobile number and the formatted date.
            crashlytics = FirebaseCrashlytics.getInstance();

            crashlytics.setUserId(String.valueOf(userId));
            assert userEmail != null;
            crashlytics.setCustomKey(LessonItem.decodeString(EMPTY), userEmail);
            assert mobileNumber != null;
            crashlytics.setCustomKey(ResumeContent.decodeString(EMPTY), mobileNumber);
            crashlytics.setCustomKey(EMPTY, true);
            crashlytics.setCustomKey(LessonItem.decodeString(EMPTY), date);
            databaseHelper =new DatabaseHelper(this);

            // The digit and char values, watermark type, recorded flag, stream key, group id and
            // content id are all read before the recorded-or-live decision below.
            String decryptedDigit = prefs.getString(ResumeContent.decodeString(EMPTY), null);
            String decryptedChar = prefs.getString(LessonItem.decodeString(EMPTY), null);
            int watermarkType = prefs.getInt(ResumeContent.decodeString(EMPTY), 0);
            int isRecorded = prefs.getInt(LessonItem.decodeString(EMPTY), 0);
            streamKey = prefs.getString(ResumeContent.decodeString(EMPTY), null);
            long contentGroupId = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);
            contentId = prefs.getLong(ResumeContent.decodeString(EMPTY), 0L);

            // For recorded content the watermark type picks the text: 1 stream key, 2 the digit
            // value, 3 the char value, 4 to 6 stream key joined with one or both by decoded
            // separators; any other type leaves watermarkText null. For example, type 5 gives
            // streamKey followed by a separator and decryptedDigit.
            if (isRecorded == 1) {
                if (watermarkType == 1) {
                    watermarkText = streamKey;
                }
                if (watermarkType == 2) {
                    watermarkText = decryptedDigit;
                }
                if (watermarkType == 3) {
                    watermarkText = decryptedChar;
                }
                if (watermarkType == 4) {
                    watermarkText = streamKey + LessonItem.decodeString(EMPTY) + decryptedChar;
                }
                if (watermarkType == 5) {
                    watermarkText = streamKey + ResumeContent.decodeString(EMPTY) + decryptedDigit;
                }
                if (watermarkType == 6) {
                    watermarkText = streamKey + LessonItem.decodeString(EMPTY) + decryptedDigit + ResumeContent.decodeString(EMPTY) + decryptedChar;
                }
            } else {
                // For live content a missing or empty stream key shows a notice and returns before
                // the player view and buttons are looked up, so playerView and the listeners stay
                // unset for the life of this activity.
                if (streamKey == null || streamKey.isEmpty()) {
                    showNotice(resources.getString(R.string.DisplayPdf_Content));
                    return;
                }
            }

            durationMs = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);
            startControlLayout = findViewById(R.id.video_start_control_layout);

            playerView = (SurfaceView) findViewById(R.id.player_view);
            // setSecure(true) keeps the surface out of screenshots and non-secure displays;
            // onResume and onPause set it again.
            playerView.setSecure(true);
            playerView.requestFocus();

            speedSpinner = (Spinner) findViewById(R.id.speedOptions);
            activityFrame = (RelativeLayout) findViewById(R.id.activity_main_frame);


            startTimeText =  findViewById(R.id.start_time_textView);
            finalTimeText =  findViewById(R.id.final_time_textView);
            goLiveButton =  findViewById(R.id.go_live_btn);
            helpWebView =  findViewById(R.id.webViewHelp);
            deviceInfo = buildDeviceInfo();

            Licensing.allow(getApplicationContext());

            seekBar =  findViewById(R.id.seekBar22);

            // SRC_ATOP tints both drawables white while keeping their own shapes and alpha.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);

            // The touch listener receives this activity, through which it can reach seekChange and
            // the player.
            seekBar.setOnTouchListener(new SeekTouchListener(this));

            reconnectButton = findViewById(R.id.reconnect_button);
            chatReconnectButton =  findViewById(R.id.reconnect_button_chat);
            fullScreenButton =  findViewById(R.id.full_screen_button);
            chatButton = findViewById(R.id.chat_button1);
             // On an emulator a notice is shown and onCreate returns before any button listener is
             // attached or a PlayTask starts, so nothing plays.
             isEmulator = isRunningOnEmulator();

            if (isEmulator) {

                showNotice(resources.getString(R.string.AntVP_Activity_Play_On_Em));
                return;
            }
            // The inner try keeps a failure in listener wiring or the content lookup from reaching
            // the outer handler; whatever is set before the failure stays in place.
            try {
                goLiveButton.setOnClickListener(new GoLiveClickListener(this));

                reconnectButton.setOnClickListener(new SessionRefreshClickListener(this));

                chatReconnectButton.setOnClickListener(new ChatReconnectClickListener(this));

                fullScreenButton.setOnClickListener(new FullScreenClickListener2(this));

                chatButton.setOnClickListener(new PortraitOrientationClickListener(this));


                settingsButton = (Button) findViewById(R.id.settings_button);
                settingsButton.setOnClickListener(new TrackSelectorClickListener(this));

                    // Looks up stored items for this content id, stream key and group id.
                    contentItems  = databaseHelper.findContentItems(contentId, streamKey, contentGroupId);

                // Each iteration overwrites selectedItemId, so it ends as the id of the last item;
                // an empty array leaves it at 0, and a null array throws into the catch below,
                // which also skips starting the PlayTask.
                for (int i = 0; i < contentItems.length; i++) {

                        selectedItemId= contentItems[i].getId();

                    }

                    // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside
                    // other AsyncTasks instead of waiting in the default serial queue.
                    new PlayTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadResumePage() {
        // The URL is the stored login id string, a decoded separator, the registration id and a
        // decoded suffix; the WebView is shown and configured before loading, and
        // PermissionChromeClient receives the page's permission requests.
        try {
            prefs.getLong(ResumeContent.decodeString(EMPTY), 0L);
            long registrationId = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);
            String loginId = prefs.getString(ResumeContent.decodeString(EMPTY), null);
             String url1 = loginId + LessonItem.decodeString(EMPTY) + registrationId + ResumeContent.decodeString(EMPTY);
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView( helpWebView);
            helpWebView.setWebChromeClient(new PermissionChromeClient(this));
            helpWebView.loadUrl(url1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins model, brand, OS release and SDK level with decoded separators; if that string already
     * begins with the manufacturer only it is capitalized, otherwise the capitalized manufacturer
     * is prefixed. With manufacturer "xyz" and a model string starting "xyz 5", the result starts
     * "Xyz 5" with no repeated maker.
     */
    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        @SuppressLint("DefaultLocale") String model = Build.MODEL + ResumeContent.decodeString(EMPTY) + Build.BRAND + LessonItem.decodeString(EMPTY)
                + Build.VERSION.RELEASE + ResumeContent.decodeString(EMPTY) + Build.VERSION.SDK_INT;

        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + LessonItem.decodeString(EMPTY) + model;
        }
    }


    /**
     * Same steps as loadResumePage, but both ids are read as longs and the URL begins with a
     * decoded prefix rather than the login id.
     */
    public void loadProgressPage() {
        try {
            long registrationId = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);
            long loginId = prefs.getLong(ResumeContent.decodeString(EMPTY), 0L);
            String url1 = LessonItem.decodeString(EMPTY) + registrationId + ResumeContent.decodeString(EMPTY) + loginId ;
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView( helpWebView);
            helpWebView.setWebChromeClient(new PermissionChromeClient(this));
            helpWebView.loadUrl(url1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Null or empty input gives EMPTY; otherwise only the first character is raised, so "abc"
     * becomes "Abc" and "Abc" is returned as is.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Works in two phases: a missing player is built first, then a new player or a set needsReload
     * gets a fresh HLS source, the resume seek and prepare with play-when-ready. An existing
     * player without needsReload keeps its current source; the URL is only remembered for the next
     * rebuild. After releasePlayer saved item 0 at 42000 ms, the next call builds a player, seeks
     * to (0, 42000) and prepares.
     */
    final void startPlayback(String url) {
        try {

         mediaUrl=url;

            // A new player is built and prepared when none exists yet
            boolean createPlayer = player == null;

            // The track selector is kept in a field so the settings listener can reach it;
            // releasePlayer sets it back to null with the player.
            if (createPlayer) {
                trackSelector = new DefaultTrackSelector(/* context= */ this);

                player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

                // PlayerEventListener is attached once per player instance, right after it is
                // built, so events from every later source reach this activity.
                player.addListener(new PlayerEventListener(this));
                 dataSourceFactory = new DefaultHttpDataSource.Factory();

                MediaItem mediaItem = MediaItem.fromUri(mediaUrl);

                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

                player.setVideoSurfaceView(playerView);
                player.setMediaSource(mediaSource);
                // For a new player the second block below runs as well and replaces the source set
                // here with another built from the same URL.
                isMediaReady = false;

                isFirstLoad = false;
            }

        // Read after any new player is built; it is false after resetPlaybackState and true after
        // saveCurrentPosition ran on a player.
        boolean haveResumePosition = lastMediaItemIndex != C.INDEX_UNSET;
            if (createPlayer || needsReload) {
                dataSourceFactory = new DefaultHttpDataSource.Factory();

                MediaItem mediaItem = MediaItem.fromUri(mediaUrl);

                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

                player.setVideoSurfaceView(playerView);
                player.setMediaSource(mediaSource);
            // The seek precedes prepare so loading starts at the saved point; a C.TIME_UNSET
            // position makes ExoPlayer use the item's default start.
            if (haveResumePosition) {
                player.seekTo(lastMediaItemIndex, playbackPosition);
            }

            player.prepare();
                needsReload = false;
                player.setPlayWhenReady(true);
                isMediaReady = false;
                isFirstLoad = false;
        }
            // Runs on every call, including one that rebuilt nothing, so the start controls are
            // hidden five seconds later each time.
            scheduleHideControls();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * JavaScript and DOM storage are switched on for the loaded pages, the cache is bypassed so
     * every load hits the network, and wide-viewport overview mode with pinch zoom but no
     * on-screen zoom buttons fits the page to the view.
     */
    private void configureWebView(WebView helpWebView1) {
        WebSettings settings =helpWebView1.getSettings();
        settings.setJavaScriptEnabled(true);
        // Layer type and render priority go to the helpWebView field while the other settings go
        // to the argument; every caller in this class passes helpWebView, and the hardware layer
        // set later is the one that stays.
        helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

// Enable zooming and scaling
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Enable pinch-to-zoom
        settings.setBuiltInZoomControls(true);

        // Enable DOM storage
        settings.setDomStorageEnabled(true);

        settings.setDisplayZoomControls(false);
        // Remote debugging of page contents is enabled only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The user agent string is replaced with a decoded value rather than extended.
        String customUserAgent = LessonItem.decodeString(EMPTY);
        helpWebView1.getSettings().setUserAgentString(customUserAgent);
        helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        helpWebView1.setWebViewClient(new WebViewClient());
    }

    // Called when the device's configuration changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ViewGroup.LayoutParams params;

        // The same layout params object of the frame is mutated and requestLayout asks for a new
        // pass; resizeVideoToScreen then fits the surface in both orientations.
        params = activityFrame.getLayoutParams();

        // Landscape fills the window, shows the chat button and hides the chat reconnect button
        // and the WebView, so only video is on screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            activityFrame.requestLayout();
            chatButton.setVisibility(View.VISIBLE);
            chatReconnectButton.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);
            resizeVideoToScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait sets the frame to wrap its width with a height of 0, and shows the WebView
            // with the chat reconnect button instead of the chat button.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = 0;
            activityFrame.requestLayout();
            chatButton.setVisibility(View.GONE);
            chatReconnectButton.setVisibility(View.VISIBLE);
            helpWebView.setVisibility(View.VISIBLE);
            resizeVideoToScreen();

        }
    }

    /**
     * Three outcomes: not granted and no rationale needed asks the system and the answer comes
     * back in onRequestPermissionsResult; not granted with rationale needed does nothing and
     * leaves the web request waiting; already granted grants every resource the page asked for.
     */
    public void requestPermission(String url, String permission, int requestCode) {
        Log.d(ResumeContent.decodeString(EMPTY), LessonItem.decodeString(EMPTY) + url + ResumeContent.decodeString(EMPTY) + permission);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // Nothing is requested while a rationale should be shown
            } else {
                // Request the permission
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            // Permission already granted, grant the permission request
            pendingPermission.grant(pendingPermission.getResources());
        }
    }

    /**
     * Only forwards to requestPermission with the same arguments.
     */
    public void grantPermission(String url, String permission, int requestCode) {
        requestPermission(url, permission, requestCode);
    }

    @Override
    public void onClick(View view) {
        // play checks the network before starting a new PlayTask, so a retry while offline only
        // shows the no-connection toast.
        if (view == retryButton) {
            play(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Chat pages get ChatChromeClient instead of PermissionChromeClient; pageLoaded turns true
     * only when loadUrl returned without throwing.
     */
    public void loadPage(String url1) {
        try {
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView( helpWebView);
            helpWebView.setWebChromeClient(new ChatChromeClient(this));
            helpWebView.loadUrl(url1);
            // pageLoaded is never set back to false in this class.
            pageLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because requestPermission asks for a single permission
        // per request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            Log.d(ResumeContent.decodeString(EMPTY), LessonItem.decodeString(EMPTY));
            // On denial nothing is granted or reloaded, so the page's permission request stays
            // unanswered.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, grant the permission request
                pendingPermission.grant(pendingPermission.getResources());
                // After granting, the WebView loads a URL built from the stored content id and
                // registration id with decoded separators.
                long contentId = prefs.getLong(ResumeContent.decodeString(EMPTY), 0L);
                long registrationId = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);
                String url1 = ResumeContent.decodeString(EMPTY) + contentId + LessonItem.decodeString(EMPTY) + registrationId ;
                helpWebView.loadUrl(url1);
            }
        }
    }

    /**
     * The system service name comes from decodeString and is cast to ConnectivityManager; a
     * network counts only when it is both connected and available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(LessonItem.decodeString(EMPTY));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            //Either connected with wifi or mobile data
            return true;
        }
        // The toast is a side effect of every false result, so play and isReady both show it when
        // offline.
        Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        //No internet
        return false;
    }

    /**
     * Only forwards to isNetworkAvailable, toast included.
     */
    public boolean isReady() {
        return isNetworkAvailable();
    }


    /**
     * Each check compares Build fields with decoded strings; the first group that matches returns
     * true at once, and any exception is printed and the value gathered so far is returned.
     */
    @SuppressLint("HardwareIds")
    public boolean isRunningOnEmulator() {
        boolean isEmulator = false;
        try {
            isEmulator = Build.FINGERPRINT.contains(ResumeContent.decodeString(EMPTY))
                    || Build.FINGERPRINT.contains(LessonItem.decodeString(EMPTY))
                    || Build.FINGERPRINT.contains(ResumeContent.decodeString(EMPTY))
                    || Build.FINGERPRINT.contains(LessonItem.decodeString(EMPTY));
            isEmulator = Build.FINGERPRINT.startsWith(ResumeContent.decodeString(EMPTY))
                    || Build.FINGERPRINT.startsWith(LessonItem.decodeString(EMPTY))
                    || Build.MODEL.contains(EMPTY) || Build.MODEL.contains(ResumeContent.decodeString(EMPTY))
                    || Build.MODEL.contains(LessonItem.decodeString(EMPTY)) || Build.MANUFACTURER.contains(ResumeContent.decodeString(EMPTY));
            if (isEmulator) {
                return true;
            }
            // Fingerprint, device, model, brand, product, manufacturer, hardware and CPU ABI are
            // joined into one string so a single substring test covers all of them.
            String buildDetails = "" + (Build.FINGERPRINT) + (Build.DEVICE) + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI;
            // The substring tests below run against this lower-cased text.
            buildDetails = buildDetails.toLowerCase();
            if (buildDetails.contains(LessonItem.decodeString(EMPTY)) || buildDetails.contains(ResumeContent.decodeString(EMPTY)) ||
                    buildDetails.contains(LessonItem.decodeString(EMPTY)) || buildDetails.contains(ResumeContent.decodeString(EMPTY)) ||
                    buildDetails.contains(LessonItem.decodeString(EMPTY)) || buildDetails.contains(ResumeContent.decodeString(EMPTY)) ||
                    buildDetails.contains(LessonItem.decodeString(EMPTY)) || buildDetails.contains(ResumeContent.decodeString(EMPTY))) {
                return true;
            }
            // These flags accumulate with |=, so any one of the brand-and-device, product or
            // hardware matches is enough for the early return below.
            isEmulator |= (Build.BRAND.startsWith(LessonItem.decodeString(EMPTY)) && Build.DEVICE.startsWith(ResumeContent.decodeString(EMPTY)));
            isEmulator |= (Build.PRODUCT.equals(LessonItem.decodeString(EMPTY)) || Build.PRODUCT.contains(ResumeContent.decodeString(EMPTY)) || Build.PRODUCT
                    .contains(LessonItem.decodeString(EMPTY)));
            isEmulator |= (ResumeContent.decodeString(EMPTY).equals(Build.HARDWARE));
            if (isEmulator) {
                return true;
            }
            isEmulator |= (EMPTY.equals(Build.PRODUCT));

            // The last test checks for a file two levels under external storage; if it exists the
            // device counts as an emulator whatever the flags say.
            File sfile = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar
                    + LessonItem.decodeString(EMPTY) + File.separatorChar
                    + ResumeContent.decodeString(EMPTY));
            if (sfile.exists()) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isEmulator;
    }

    /**
     * The dialog cannot be dismissed by back or outside touch; its single negative button is
     * handled by CancelDialogListener2.
     */
    public void showErrorDialog(String message) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new CancelDialogListener2(this));


            AlertDialog alert = builder.create();
            alert.show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only forwards to showErrorDialog.
     */
    public void showError(String message) {
        showErrorDialog(message);
    }

    /**
     * Same layout as showErrorDialog, but the button is handled by DialogDismissTimerListener;
     * every failed background request status ends here.
     */
    public void showWarningDialog(String message) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)) // Your custom title

                    .setMessage(message) // Your custom message

                    .setCancelable(false)

                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissTimerListener(this));

            AlertDialog alert = builder.create();

            alert.show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The only way out is the positive button handled by ConfirmRemoveClickListener, since the
     * dialog is non-cancelable and has no negative button.
     */
    public void showTurnOffDialog(String message) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)) // Your custom title

                    .setMessage(message) // Your custom message

                    .setCancelable(false)

                    .setPositiveButton(resources.getString(R.string.DisplayHTMLContent_Turn_Off), new ConfirmRemoveClickListener(this));

            AlertDialog alert = builder.create();

            alert.show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
     /**
      * Splits milliseconds into hours, minutes and seconds with integer division and remainders.
      * For 3723000 ms: hours 3723000 / 3600000 = 1, remainder 123000 gives 123000 / 60000 = 2
      * minutes, and 123000 % 60000 = 3000 gives 3 seconds, each passed through the decoded number
      * pattern and joined by decoded separators.
      */
     public String formatDuration(long pos) {
         StringBuffer sb = new StringBuffer();
         int hours = (int) (pos / (1000 * 60 * 60));
         int minutes = (int) ((pos % (1000 * 60 * 60)) / (1000 * 60));
         int seconds = (int) (((pos % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
         sb.append(String.format(ResumeContent.decodeString(EMPTY), hours)).append(LessonItem.decodeString(EMPTY)).append(String.format(ResumeContent.decodeString(EMPTY), minutes)).append(LessonItem.decodeString(EMPTY)).append(String.format(ResumeContent.decodeString(EMPTY), seconds));
         return sb.toString();
        }

        /**
         * Both branches seek to the seek bar progress taken as milliseconds; only the paused
         * branch also records lastSeekPosition. A view that is not a SeekBar throws
         * ClassCastException, which is caught and printed.
         */
        public void seekChange(View view) {

        try {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();

            if (playWhenReady) {

                try {
                SeekBar sb = (SeekBar) view;

                player.seekTo(sb.getProgress());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            if (!playWhenReady) {

            try {
            SeekBar sb = (SeekBar) view;

            player.seekTo(sb.getProgress());

            lastSeekPosition = player.getCurrentPosition();
            }catch (Exception e){
            e.printStackTrace();
            }
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
        /**
         * Needs a non-null player, which releasePlayer checks before calling; a negative position
         * is clamped to 0, and an item that is not seekable stores C.TIME_UNSET so no seek is
         * attempted later.
         */
        final void saveCurrentPosition() {
        lastMediaItemIndex = player.getCurrentMediaItemIndex();
        playbackPosition =
                player.isCurrentMediaItemSeekable()
                        ? Math.max(0, player.getCurrentPosition())
                        : C.TIME_UNSET;
        }

        /**
         * Only records the resume point; a new source is built by startPlayback.
         */
        void restartPlayer() {
            saveCurrentPosition();
        }


        /**
         * Used for the blocking conditions in onCreate and for empty server replies; the button is
         * handled by DismissDialogListener.
         */
        public void showNotice(String message) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissDialogListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        } catch(Exception e){
            e.printStackTrace();
        }
        }
        /**
         * The task first runs after 1 second and then every 3 seconds at a fixed rate on the
         * Timer's own background thread, not on the UI thread.
         */
        public void startUiTimer() {
        try {

            updateTimer = new Timer();
            TimerTask progressUpdateTask = new UiRefreshTask(this);
            updateTimer.scheduleAtFixedRate(progressUpdateTask, 1000, 3000);
        } catch (Exception e){

            e.printStackTrace();
        }
        }
        @Override
        public void onBackPressed() {
        try {

            // super.onBackPressed runs first, and the cleanup below still runs after it in this
            // call.
            super.onBackPressed();
            getIntent().removeExtra(LessonItem.decodeString(EMPTY));
            releasePlayer();
            // Resetting after releasePlayer drops the position releasePlayer just saved, so the
            // next visit starts from the beginning.
            resetPlaybackState();
            if (statusTimer != null) {
                statusTimer.cancel(); // Cancels the timer and all scheduled tasks
                statusTimer.purge(); // Removes all cancelled tasks from the queue
                statusTimer = null;
            }
            if (updateTimer != null) {
                updateTimer.cancel(); // Cancels the timer and all scheduled tasks
                updateTimer = null;
            }
        // Sends the user to MainActivity and finishes this activity.
        returnToMainActivity();
        } catch (Exception e){
            e.printStackTrace();
        }
        }

        /**
         * Same hour, minute and second arithmetic as formatDuration, but the number pattern and
         * separators come from LessonItem and ResumeContent in the opposite roles.
         */
        public String formatTime(long positionMs) {
        StringBuffer sb = new StringBuffer();
        int hours = (int) (positionMs / (1000 * 60 * 60));
        int minutes = (int) ((positionMs % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((positionMs % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

            sb.append(String.format(LessonItem.decodeString(EMPTY), hours)).append(ResumeContent.decodeString(EMPTY)).append(String.format(LessonItem.decodeString(EMPTY), minutes)).append(ResumeContent.decodeString(EMPTY)).append(String.format(LessonItem.decodeString(EMPTY), seconds));
                       return sb.toString();
        }


        @Override
        protected void onDestroy() {
        try {
            super.onDestroy();
            // Timers are cancelled and the handler queue cleared before the player is released, so
            // queued UI work does not run against a released player.
            if (statusTimer != null) {
                statusTimer.cancel(); // Cancels the timer and all scheduled tasks
                statusTimer.purge(); // Removes all cancelled tasks from the queue
                statusTimer = null;
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer = null;
            }
            handler.removeCallbacksAndMessages(null);
            releasePlayer();
        } catch (Exception e){
            e.printStackTrace();
        }
        }


    /**
     * Safe to call repeatedly, since a null player makes it a no-op.
     */
    final void releasePlayer() {
        if (player != null) {

            // The position is read before release because the player cannot be queried after
            // release; clearing player makes the next startPlayback build a new one.
            saveCurrentPosition();
            player.release();
            player = null;
            trackSelector = null;
        }

    }

    /**
     * Only source errors qualify; the cause chain is walked so a BehindLiveWindowException wrapped
     * inside another exception is still found.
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

    /**
     * Currently the same test as isBehindLiveWindow, so only a fall behind the live window counts
     * as retryable.
     */
    static boolean isRetryable(ExoPlaybackException e) {
        return isBehindLiveWindow(e);
    }
    @Override
    protected void onResume() {
        try {

            super.onResume();
            // Reads an integer secure setting whose name comes from decodeString, with 0 when it
            // is absent; a value of 1 counts as developer options being on.
            int developerOptionsEnabled = Settings.Secure.getInt(
                    getApplicationContext().getContentResolver(),
                    ResumeContent.decodeString(EMPTY),
                    0);

            // With the setting on, the turn-off dialog is shown and setSecure is not repeated; a
            // null playerView after an early return in onCreate throws into the catch.
            if (developerOptionsEnabled == 1) {
                showTurnOffDialog(resources.getString(R.string.MainActivity_Developer_Option));
                // Developer options are enabled
            } else {
                // Developer options are not enabled
                playerView.setSecure(true);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a KeyStrings row from preferences plus channelName and stores the new row id back
     * into preferences.
     */
    public void saveSessionRecord() {
        try {

            long contentId = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);
            long subscribeId = prefs.getLong(ResumeContent.decodeString(EMPTY), 0L);
            String loginId = prefs.getString(LessonItem.decodeString(EMPTY), null);
            String publicUrl = prefs.getString(ResumeContent.decodeString(EMPTY), null);
            long timeUpdate = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);
            KeyStrings keyStrings = new KeyStrings();
            keyStrings.setSessionId(subscribeId);
            keyStrings.setKey(loginId);
            keyStrings.setStreamName(channelName);
            // The same stored content id is used for both start time and duration, and the status
            // is always 1.
            keyStrings.setStartTime(contentId);
            keyStrings.setSecret(publicUrl);
            keyStrings.setExpiry(timeUpdate);
            keyStrings.setStatus(1);
            keyStrings.setTitle(channelName);
            keyStrings.setDuration(contentId);

            long id = databaseHelper.saveResult(keyStrings);
            prefsEditor.putLong(ResumeContent.decodeString(EMPTY), id);
            prefsEditor.apply();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reset the playback state to initial values
     */
    final void resetPlaybackState(){
        // INDEX_UNSET is what startPlayback tests to skip the resume seek on the next prepare.
        lastMediaItemIndex = C.INDEX_UNSET;
        playbackPosition = C.TIME_UNSET;
    }

    /**
     * Only clears the resume point; it does not rebuild or prepare the player.
     */
    void reloadPlayer() {
        resetPlaybackState();
    }

    public void scheduleHideControls() {
        // A new Handler on the calling thread, not the handler field, so onDestroy's
        // removeCallbacksAndMessages does not cancel this five-second hide.
        new Handler().postDelayed(new HideStartControlsRunnable(this), 5000);
    }

        @Override
        protected void onPause() {
        try {
            super.onPause();
            // setSecure is set again here so the flag holds while the activity is paused.
            playerView.setSecure(true);
        } catch (Exception e){
            e.printStackTrace();
        }
        }
    /**
     * The view argument is not used, so onClick can pass null.
     */
    public void play(View view) {
        try {
            if (isNetworkAvailable()) {
                new PlayTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

    }
    // Method to show the retry dialog
    public void showRetryDialog() {
        try {
        // The dialog cannot be dismissed without a button; retry and cancel are handled by
        // listener objects that receive this activity.
        retryDialog = new Dialog(HLSVideoPlayer_OvenMediaRocket_Activity.this);
        retryDialog.setCancelable(false);
        retryDialog.setContentView(R.layout.retry_dialog);
        Button retryButton1 = (Button) retryDialog.findViewById(R.id.retry_btn1);
        retryButton1.setOnClickListener(new RetryDialogListener(this));

        Button cancelButton = (Button) retryDialog.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new CancelRetryListener(this));

        retryDialog.show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Turns the chat token reply into a playable URL: parses the JSON body, takes one field,
     * decrypts the stored domain info, then tries the pendingCommand cases in order. The first
     * case that returns stores the URL under a preference key, starts playback and loads the
     * progress page; cases that only reset pendingCommand fall through to the later tests. Parse
     * or decrypt failures are caught and printed.
     */
    public void handleStreamResponse(String url) {
        try {
            if (url == null || url.isEmpty()) {
                showNotice(resources.getString(R.string.Server_Not_Responding));
            } else {
                AesStringCipher cipher = new AesStringCipher();
                // The url argument holds a JSON response body, not a URL.
                JSONObject jsonObject = new JSONObject(url);
                String resultUrl1 = jsonObject.optString(LessonItem.decodeString(EMPTY));

                prefs.getString(ResumeContent.decodeString(EMPTY), null);
                String publicUrlInfo = prefs.getString(LessonItem.decodeString(EMPTY), null);
                String encryptedDomainInfo = prefs.getString(ResumeContent.decodeString(EMPTY), null);

                // A decrypt call that yields null makes trim throw, and the catch below stops the
                // whole method with no playback.
                final String decryptedDomainInfo = cipher.decrypt(encryptedDomainInfo, LessonItem.decodeString(EMPTY), false).trim();
                String finalUrl;

                // A null pendingCommand skips every case, including the final fallback.
                if (pendingCommand != null) {
                    // matches requires the whole command to match the pattern, unlike the
                    // startsWith prefix tests further down.
                    if (pendingCommand.matches(ResumeContent.decodeString(EMPTY))) {
                        finalUrl = decryptedDomainInfo + LessonItem.decodeString(EMPTY) + publicUrlInfo + ResumeContent.decodeString(EMPTY) + resultUrl1 + LessonItem.decodeString(EMPTY) + streamKey;
                        prefsEditor.putString(ResumeContent.decodeString(EMPTY), finalUrl);
                        prefsEditor.apply();
                        startPlayback(finalUrl);
                        loadProgressPage();
                        return;
                    }
                    if (pendingCommand.matches(LessonItem.decodeString(EMPTY))) {
                        String publicUrlInfo2 = publicUrlInfo + ResumeContent.decodeString(EMPTY);
                        finalUrl = decryptedDomainInfo + LessonItem.decodeString(EMPTY) + publicUrlInfo2 + ResumeContent.decodeString(EMPTY) + resultUrl1 + LessonItem.decodeString(EMPTY) + streamKey;
                        prefsEditor.putString(ResumeContent.decodeString(EMPTY), finalUrl);
                        prefsEditor.apply();
                        startPlayback(finalUrl);
                        loadProgressPage();
                        return;
                    }
                    if (pendingCommand.startsWith(LessonItem.decodeString(EMPTY))) {

                        try {
                            // A command that parses becomes EMPTY whether or not it is within
                            // range; one that does not parse is left unchanged and only the
                            // exception is printed, so later tests still see it.
                            int streamNumber = Integer.parseInt(pendingCommand);
                            if (streamNumber < 239 && streamNumber > 0) {
                                pendingCommand = EMPTY;
                            } else {
                                pendingCommand = EMPTY;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Same handling as above with a different prefix and range bound.
                    if (pendingCommand.startsWith(ResumeContent.decodeString(EMPTY))) {
                        try {
                            int keyNumber = Integer.parseInt(pendingCommand);
                            if (keyNumber < 241 && keyNumber > 0) {
                                pendingCommand = EMPTY;
                            } else {
                                pendingCommand = EMPTY;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // These checks only reset the command to EMPTY, which then reaches the later
                    // prefix tests.
                    if (pendingCommand.startsWith(LessonItem.decodeString(EMPTY))) {
                        pendingCommand = EMPTY;
                    }

                    if (pendingCommand.startsWith(ResumeContent.decodeString(EMPTY))) {
                        pendingCommand = EMPTY;
                    }
                    if (pendingCommand.startsWith(LessonItem.decodeString(EMPTY))) {
                        finalUrl = decryptedDomainInfo + ResumeContent.decodeString(EMPTY) + publicUrlInfo + LessonItem.decodeString(EMPTY) + resultUrl1 + ResumeContent.decodeString(EMPTY) + streamKey;
                        prefsEditor.putString(LessonItem.decodeString(EMPTY), finalUrl);
                        prefsEditor.apply();
                        startPlayback(finalUrl);
                        loadProgressPage();
                        return;
                    }
                    if (pendingCommand.startsWith(ResumeContent.decodeString(EMPTY))) {
                        finalUrl = decryptedDomainInfo + LessonItem.decodeString(EMPTY) + publicUrlInfo + ResumeContent.decodeString(EMPTY) + resultUrl1 + LessonItem.decodeString(EMPTY) + streamKey;
                        prefsEditor.putString(ResumeContent.decodeString(EMPTY), finalUrl);
                        prefsEditor.apply();
                        startPlayback(finalUrl);
                        loadProgressPage();
                        return;
                    }
                    if (pendingCommand.startsWith(LessonItem.decodeString(EMPTY))) {
                        pendingCommand = EMPTY;
                    }

                    if (pendingCommand.startsWith(ResumeContent.decodeString(EMPTY))) {
                        finalUrl = decryptedDomainInfo + LessonItem.decodeString(EMPTY) + publicUrlInfo + ResumeContent.decodeString(EMPTY) + resultUrl1 + LessonItem.decodeString(EMPTY) + streamKey;
                        prefsEditor.putString(ResumeContent.decodeString(EMPTY), finalUrl);
                        prefsEditor.apply();
                        startPlayback(finalUrl);
                        loadProgressPage();
                        return;
                    }
                    if (pendingCommand.startsWith(LessonItem.decodeString(EMPTY))) {
                        finalUrl = decryptedDomainInfo + ResumeContent.decodeString(EMPTY) + publicUrlInfo + LessonItem.decodeString(EMPTY) + resultUrl1 + ResumeContent.decodeString(EMPTY) + streamKey;
                        prefsEditor.putString(LessonItem.decodeString(EMPTY), finalUrl);
                        prefsEditor.apply();
                        startPlayback(finalUrl);
                        loadProgressPage();
                        return;
                    }

                    // Fallback for commands that matched no returning case: the command is wrapped
                    // in decoded strings, appended to the public URL info and combined with
                    // domain, result field and stream key.
                    String httpMP4OneUrl = ResumeContent.decodeString(EMPTY) + pendingCommand + LessonItem.decodeString(EMPTY);
                    String httpMP4Url = publicUrlInfo + httpMP4OneUrl;
                    finalUrl = decryptedDomainInfo + ResumeContent.decodeString(EMPTY) + httpMP4Url + LessonItem.decodeString(EMPTY) + resultUrl1 + ResumeContent.decodeString(EMPTY) + streamKey;
                    prefsEditor.putString(LessonItem.decodeString(EMPTY), finalUrl);
                    prefsEditor.apply();
                    startPlayback(finalUrl);
                    loadProgressPage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * On a null or empty body a notice is shown; otherwise a JSON field must fully match a pattern
     * before a worker thread fetches the signed stream reply, else a notice about the broadcast is
     * shown.
     */
    public void requestChatToken(String url) {
        try {
            if (url == null || url.isEmpty()) {
                showNotice(resources.getString(R.string.Server_Not_Responding));
            } else {
                JSONObject data = new JSONObject(url);
                String success = data.optString(LessonItem.decodeString(EMPTY));
                if (success.matches(ResumeContent.decodeString(EMPTY))) {
                    // Network and decryption run off the UI thread; only the final step goes back
                    // through runOnUiThread.
                    Thread getChatThread = new Thread(() -> {
                        try {
                            AesStringCipher cipher = new AesStringCipher();
                            String publicUrlData = prefs.getString(LessonItem.decodeString(EMPTY), null);

                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.HOUR,24);
                            // Dividing the millisecond time by 1000 gives whole epoch seconds for
                            // 24 hours ahead, which goes into the request URL.
                            long oneDayFromNow = calendar.getTime().getTime() / 1000;

                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.add(Calendar.MONTH, 12);
                            // The JWT expires twelve months ahead, separate from the 24-hour value
                            // in the URL.
                            Date afterOneYear = calendar2.getTime();

                            String encryptedSignatureKeyData = prefs.getString(ResumeContent.decodeString(EMPTY), null);
                            String encryptedChatUrlData = prefs.getString(LessonItem.decodeString(EMPTY), null);

                            // Both the signing key and the chat URL are stored encrypted and
                            // decrypted with AesStringCipher before use; a failure here skips the
                            // request and leaves signedUrl as it was.
                            String signatureKeyData = cipher.decrypt(encryptedSignatureKeyData, ResumeContent.decodeString(EMPTY), false);
                            String chatUrl = cipher.decrypt(encryptedChatUrlData, LessonItem.decodeString(EMPTY), false);

                            String signatureKey = signatureKeyData.trim();
                            String chatUrl1 = chatUrl.trim();

                            assert signatureKey != null;
                            // The key bytes come from the platform default charset, and jjwt picks
                            // the HMAC SHA variant from the key length; a key shorter than 256
                            // bits throws WeakKeyException, which the catch prints.
                            SecretKey secretKey = Keys.hmacShaKeyFor(signatureKey.getBytes());

                            jwtToken = Jwts.builder()
                                    .setSubject(ResumeContent.decodeString(EMPTY))
                                    .setExpiration(afterOneYear)
                                    //sign our JWT to prevent tampering
                                    .signWith(secretKey)
                                    //convert to a URL-safe string; this is what we will send in our request header
                                    .compact();


                            // The public URL value appears twice, followed by the 24-hour expiry
                            // in seconds, all joined by decoded separators.
                            String x = chatUrl1 + LessonItem.decodeString(EMPTY)+ publicUrlData + ResumeContent.decodeString(EMPTY) + publicUrlData + LessonItem.decodeString(EMPTY) + oneDayFromNow + ResumeContent.decodeString(EMPTY);

                            signedUrl = HttpHelper.getWithHeader(x,jwtToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The status check runs on the UI thread even when the worker threw before
                        // the request, so it reads whatever value HttpHelper.getStatusCode holds
                        // then.
                        runOnUiThread(() -> {
                            try {
                                // A 200 status passes the body kept in signedUrl to
                                // handleStreamResponse; any other status shows it in the warning
                                // dialog.
                                if (HttpHelper.getStatusCode == HTTP_STATUS_OK) {
                                    // Request was successful, handle the response
                                    handleStreamResponse(signedUrl);
                                } else {
                                    showWarningDialog(resources.getString(R.string.Error_Status) + HttpHelper.getStatusCode);
                                }
                            } catch (Exception e){

                                e.printStackTrace();
                            }
                        });

                    });
                    getChatThread.start();
                } else {
                    showNotice(resources.getString(R.string.Stream_Broadcasting));
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Only statusTimer is cancelled here; updateTimer is left to onBackPressed and onDestroy.
     */
    public void  returnToMainActivity(){
        try {

            if (statusTimer != null) {
                statusTimer.cancel(); // Cancels the timer and all scheduled tasks
                statusTimer.purge(); // Removes all cancelled tasks from the queue
                statusTimer = null;
            }
            // One preference key is removed before leaving, so the next session does not find it.
            prefsEditor.remove(LessonItem.decodeString(EMPTY));
            prefsEditor.apply();
            Intent back = new Intent(getApplicationContext(), MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and removes the
            // activities above it, and finish then closes this one.
            back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(back);

            finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only forwards to returnToMainActivity.
     */
    public void onEnded() {
        returnToMainActivity();
    }

    /**
     * Start of the playback chain: this request, on a 200 status, feeds requestChatToken, which
     * feeds handleStreamResponse and then startPlayback. The old player is released and its resume
     * point cleared first, so the stream starts fresh.
     */
    public void requestStreamUrl(){
        try {
            getIntent().removeExtra(ResumeContent.decodeString(EMPTY));
            releasePlayer();
            resetPlaybackState();
            // Start a new thread for the network request
            Thread getStreamThread = new Thread(() -> {
                try {
                    AesStringCipher cipher = new AesStringCipher();
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.add(Calendar.MONTH, 12);
                    Date afterOneYear = calendar2.getTime();
                    String streamApiKey = prefs.getString(LessonItem.decodeString(EMPTY), null);
                    String encryptedSignatureKeyData = prefs.getString(ResumeContent.decodeString(EMPTY), null);
                    String encryptedApiUrlData = prefs.getString(LessonItem.decodeString(EMPTY), null);

                    String signatureKeyData = cipher.decrypt(encryptedSignatureKeyData, ResumeContent.decodeString(EMPTY), false);
                    String decryptedApiUrlData = cipher.decrypt(encryptedApiUrlData, LessonItem.decodeString(EMPTY), false);
                    final String signatureKey = signatureKeyData.trim();
                    final String apiUrl = decryptedApiUrlData.trim();

                    // The request URL is the decrypted API URL, a decoded separator and the stream
                    // API key read from preferences.
                    final String sessionId = apiUrl + LessonItem.decodeString(EMPTY) +streamApiKey;


                    assert signatureKey != null;
                    SecretKey secretKey = Keys.hmacShaKeyFor(signatureKey.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(ResumeContent.decodeString(EMPTY))
                            .setExpiration(afterOneYear)
                            //sign our JWT to prevent tampering
                            .signWith(secretKey)
                            //convert to a URL-safe string; this is what we will send in our request header
                            .compact();

                    // The reply body lands in the urlResult field for the UI-thread step below.
                    urlResult = HttpHelper.getWithHeader(sessionId,jwtToken);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(() -> {
                    try {
                        // On 200 the reply goes to requestChatToken and the JWT is stored under a
                        // preference key; other statuses show the server error dialog with the
                        // code.
                        if (HttpHelper.getStatusCode == HTTP_STATUS_OK) {
                            // Request was successful, handle the response
                            requestChatToken(urlResult);
                            prefsEditor.putString(ResumeContent.decodeString(EMPTY), jwtToken);
                            prefsEditor.apply();

                        } else {
                            showWarningDialog(resources.getString(R.string.Server_Error_Status) + HttpHelper.getStatusCode);

                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                });

            });
            getStreamThread.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void restartSession() {
        requestStreamUrl();
    }
    /**
     * Start of the chat chain: a 200 reply goes to handleChatStatus, which may call
     * requestLiveUrl, then handleSignedUrl and finally loadPage.
     */
    public void requestChatUrl(){
        try {
            // Start a new thread for the network request
            Thread getRedQProtocolKey = new Thread(() -> {
                try {
                    AesStringCipher cipher = new AesStringCipher();
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.add(Calendar.MONTH, 12);
                    Date afterOneYear = calendar2.getTime();

                    String encryptedStreamKey = prefs.getString(ResumeContent.decodeString(EMPTY), null);
                    // The key sent is the stored value with a decoded suffix appended, not a
                    // decrypted value.
                    String encryptedStreamApiKey = encryptedStreamKey + LessonItem.decodeString(EMPTY);
                    String encryptedSignatureKeyData = prefs.getString(ResumeContent.decodeString(EMPTY), null);
                    String encryptedApiUrlData = prefs.getString(LessonItem.decodeString(EMPTY), null);

                    String signatureKeyData = cipher.decrypt(encryptedSignatureKeyData, ResumeContent.decodeString(EMPTY), false);
                    String apiUrlData = cipher.decrypt(encryptedApiUrlData, LessonItem.decodeString(EMPTY), false);
                    String signatureKey = signatureKeyData.trim();
                    String apiUrl = apiUrlData.trim();

                    assert signatureKey != null;
                    SecretKey secretKey = Keys.hmacShaKeyFor(signatureKey.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(ResumeContent.decodeString(EMPTY))
                            .setExpiration(afterOneYear)
                            //sign our JWT to prevent tampering
                            .signWith(secretKey)
                            //convert to a URL-safe string; this is what we will send in our request header
                            .compact();


                    // The URL is the decrypted API URL, a decoded separator and the suffixed key;
                    // the reply body goes to the chatUrl field.
                    String encodeUrl = apiUrl + LessonItem.decodeString(EMPTY) +encryptedStreamApiKey;

                    chatUrl = HttpHelper.getWithHeader(encodeUrl,jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
               // Switch to the UI thread
                runOnUiThread(() -> {
                    try {
                        // On 200 the chat status reply is handled and this JWT is stored; any
                        // other status shows the chat warning with the code.
                        if (HttpHelper.getStatusCode == HTTP_STATUS_OK) {
                            // Request was successful, handle the response
                            handleChatStatus(chatUrl);
                            //put jwtToken to store key
                            prefsEditor.putString(ResumeContent.decodeString(EMPTY),jwtToken);
                            prefsEditor.apply();

                        } else  {
                            showWarningDialog(resources.getString(R.string.Chat_Status)+HttpHelper.getStatusCode);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                });

            });
            getRedQProtocolKey.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Expects pleaseWaitDialog from loadRemoteConfig; if it was never created, isShowing throws
     * into the outer catch and nothing plays.
     */
    public void startEncryptedPlayback(){
    try {
        if (pleaseWaitDialog.isShowing()) {
            pleaseWaitDialog.dismiss();
        }

        AesStringCipher cipher = new AesStringCipher();
        prefs.getString(ResumeContent.decodeString(EMPTY), null);
        long getToken = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);
        String encryptedApplicationNameData = prefs.getString(ResumeContent.decodeString(EMPTY), null);
        String encryptedSecretData = prefs.getString(LessonItem.decodeString(EMPTY), null);

        // Application name and secret are stored encrypted and trimmed after decryption; the name
        // plus a stored token and a decoded suffix form the string to sign.
        String applicationNameData = cipher.decrypt(encryptedApplicationNameData, ResumeContent.decodeString(EMPTY), false);
        String SecretData = cipher.decrypt(encryptedSecretData, LessonItem.decodeString(EMPTY), false);
        String applicationName1 = applicationNameData.trim();
        String orgSecret = SecretData.trim();

        //Sign url for signed policy
        String string = applicationName1 + getToken + ResumeContent.decodeString(EMPTY);
        String passphrase = orgSecret;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 30);
        // Expiry is 30 seconds ahead, truncated to whole seconds but kept in milliseconds: a time
        // of 1000012345 ms becomes 1000012 s and then 1000012000 ms.
        long expires = Long.parseLong(Long.toString(calendar.getTime().getTime() / 1000)) * 1000L;

        // Signs the URL with the passphrase
        RequestSigner signer = new RequestSigner(string, passphrase);
        try {
            // Signing failures from the security API are caught here and skip storing and
            // playback; other exceptions go to the outer catch.
            String signedUrl = signer.sign(expires, 0L, 0L, EMPTY);
            prefsEditor.putString(LessonItem.decodeString(EMPTY), signedUrl);
            prefsEditor.apply();
            // The signed URL is stored under a preference key before playback starts.
            startPlayback(signedUrl);
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
            e.printStackTrace();
        }
    } catch (Exception e){
        e.printStackTrace();
    }
    }

    private void resizeVideoToView() {
        try {
            if (player != null) {
                int viewWidth = playerView.getWidth();
                int viewHeight = playerView.getHeight();
                Format videoFormat = player.getVideoFormat();
                float videoWidth = Objects.requireNonNull(videoFormat).width;
                float videoHeight = player.getVideoFormat().height;
                float videoAspectRatio = videoWidth / videoHeight;
                float viewAspectRatio = (float) viewWidth / viewHeight;

                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                if (viewAspectRatio > videoAspectRatio) {
                    layoutParams.width = (int) (viewHeight * videoAspectRatio);
                    layoutParams.height = viewHeight;
                } else {
                    layoutParams.width = viewWidth;
                    layoutParams.height = (int) (viewWidth / videoAspectRatio);
                }
                playerView.setLayoutParams(layoutParams);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    // Helper method to setup the speed spinner
    void setupLanguageSpinner() {
        // Despite the speed names, the spinner lists language options: with stored JSON it starts
        // with two decoded entries and adds the value of each array object whose key field fully
        // matches a pattern; without stored JSON it shows the two fixed options.
        try {
            String jsonData1 = prefs.getString(ResumeContent.decodeString(EMPTY), null);
            if(jsonData1!=null){
                languageOptions = new ArrayList<>();
                languageOptions.add(LessonItem.decodeString(EMPTY));
                languageOptions.add(ResumeContent.decodeString(EMPTY));

            // Malformed JSON throws before the adapter is set, so the spinner keeps its earlier
            // adapter and listener.
            JSONArray jsonArray = new JSONArray(jsonData1);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Check each key-value pair for the condition
                String key = jsonObject.optString(LessonItem.decodeString(EMPTY));
                if (key.matches(ResumeContent.decodeString(EMPTY))) {
                    String value = jsonObject.optString(LessonItem.decodeString(EMPTY));
                    languageOptions.add(value);
                }
            }


            // The stored-JSON list is paired with SpeedSelectedListener, the fixed list below with
            // DefaultSpeedListener.
            ArrayAdapter<String> speedAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,  languageOptions);

            speedSpinner.setAdapter(speedAdapter);
            speedSpinner.setOnItemSelectedListener(new SpeedSelectedListener(this));

            } else {

            String[] languageOptions = getLanguageOptions();
            ArrayAdapter<String> speedAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,  languageOptions);

            speedSpinner.setAdapter(speedAdapter);

            speedSpinner.setOnItemSelectedListener(new DefaultSpeedListener(this));
        }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Playback and both timers are stopped before the dialog appears, so nothing keeps running
     * behind it; the resume point is cleared as well.
     */
    public void showScreenCastDialog() {
        try {
            getIntent().removeExtra(ResumeContent.decodeString(EMPTY));
            releasePlayer();
            resetPlaybackState();
            if (statusTimer != null) {
                statusTimer.cancel(); // Cancels the timer and all scheduled tasks
                statusTimer.purge(); // Removes all cancelled tasks from the queue
                statusTimer = null;
            }
            if (updateTimer != null) {
                updateTimer.cancel(); // Cancels the timer and all scheduled tasks
                updateTimer = null;
            }
            // The dialog cannot be dismissed by back or outside touch; only its cancel button,
            // handled by CancelScreenCastListener, acts on it.
            screenCastDialog = new Dialog(this);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button cancelButton = (Button) screenCastDialog.findViewById(R.id.cancel_);
            cancelButton.setOnClickListener(new CancelScreenCastListener(this));

            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new two-element array of decoded strings on each call.
     */
    private String[] getLanguageOptions() {
        String[] languageOptions={ResumeContent.decodeString(EMPTY), LessonItem.decodeString(EMPTY) ,};
        return languageOptions;
    }
    /**
     * Fits the video inside the screen with its aspect ratio kept. With a 2000x1000 screen (2.0)
     * and 1280x720 video (about 1.78), the video ratio is smaller, so width becomes 1000 × 1.78 =
     * 1777 and height 1000; a 2400x1000 video (2.4) instead gets width 2000 and height 833.
     */
    final void resizeVideoToScreen() {
        try {
            if (player != null) {
                // In landscape the frame is first forced to fill the window, matching
                // onConfigurationChanged.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams params;
                    params = activityFrame.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    activityFrame.requestLayout();
                }
                // Before the first video format is known requireNonNull throws, the catch prints
                // it and the surface size is left unchanged.
                Format videoFormat = player.getVideoFormat();
                float videoAspectRatio = (float) Objects.requireNonNull(videoFormat).width / player.getVideoFormat().height;
                int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                float screenAspectRatio = (float) screenWidth / screenHeight;

                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                if (videoAspectRatio > screenAspectRatio) {
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int) (screenWidth / videoAspectRatio);
                } else {
                    layoutParams.width = (int) (screenHeight * videoAspectRatio);
                    layoutParams.height = screenHeight;
                }


                playerView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only forwards to resizeVideoToScreen.
     */
    void updateUi() {
        resizeVideoToScreen();
    }

    /**
     * Sends the playback session record to the server as JSON.
     */

    public void reportPlaybackStatus() {
        try {
            try {
                // Retrieve the timestamp, keys and token from preferences
                long timeStamp = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);

                String getKey = prefs.getString(ResumeContent.decodeString(EMPTY), null);
                String streamName = prefs.getString(LessonItem.decodeString(EMPTY), null);
                String getToken = prefs.getString(ResumeContent.decodeString(EMPTY), null);
                String chatKey = prefs.getString(LessonItem.decodeString(EMPTY), null);

                // Create the JSON payload
                JSONObject session = new JSONObject();
                // The session object carries the per-launch device UUID, the stream key, stored
                // keys and token, durationMs under two keys, the stored timestamp and the
                // constants 2 and 1.
                session.put(ResumeContent.decodeString(EMPTY), deviceUuid);
                session.put(LessonItem.decodeString(EMPTY), streamKey);
                session.put(ResumeContent.decodeString(EMPTY), 2);
                session.put(LessonItem.decodeString(EMPTY), getKey);
                session.put(ResumeContent.decodeString(EMPTY), chatKey);
                session.put(LessonItem.decodeString(EMPTY), streamName);
                session.put(ResumeContent.decodeString(EMPTY), getToken);
                session.put(LessonItem.decodeString(EMPTY), durationMs);
                session.put(ResumeContent.decodeString(EMPTY), durationMs);
                session.put(LessonItem.decodeString(EMPTY), timeStamp);
                session.put(ResumeContent.decodeString(EMPTY), 1);

                // The session object is nested under one key of an outer object, and the outer
                // object is what gets sent.
                JSONObject data = new JSONObject();
                data.put(LessonItem.decodeString(EMPTY), session);
                // Five-minute connect and read timeouts let a slow server answer instead of
                // failing early.
                OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                okBuilder.connectTimeout(5, TimeUnit.MINUTES); // Connection timeout
                okBuilder.readTimeout(5, TimeUnit.MINUTES);    // Read timeout
                OkHttpClient client = okBuilder.build();
                // Create Retrofit instance
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                // Create service instance
                RioApiService client1 = retrofit.create(RioApiService.class);
                // The scalars converter is registered before Gson, so the String payload is sent
                // as plain text rather than a JSON-quoted string; enqueue is asynchronous and
                // ResponseCallback gets the outcome.
                client1.postTimedPayload(data.toString(), timeStamp, ResumeContent.decodeString(EMPTY))
                        .enqueue(new ResponseCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e){
            // Every failure here is only printed; nothing is retried or shown to the user.
            try {
                e.printStackTrace();
            } catch(Exception e1){
                try {
                    e1.printStackTrace();
                } catch (Exception e2){

                    e2.printStackTrace();
                }
            }
        }

    }

    public void handleChatStatus(String resultUrl) {
        try {
            // A null or empty body does nothing at all: no request, no toast and isChatLive
            // unchanged.
            if (resultUrl != null && !resultUrl.isEmpty()) {
                JSONObject data = new JSONObject(resultUrl);
                String success = data.optString(ResumeContent.decodeString(EMPTY));
                // A full pattern match on one field continues to requestLiveUrl.
                if (success.matches(LessonItem.decodeString(EMPTY))) {

                    requestLiveUrl();

                } else {

                    // When chat is not live, landscape just hides the chat reconnect button, while
                    // portrait keeps it and shows a toast.
                    isChatLive = false;
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        chatReconnectButton.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.Chat_Not_Live), Toast.LENGTH_LONG).show();
                    }

                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Any running poll is cancelled first so two timers never run at once.
     */
    public void startStatusPolling() {
        try {
            if (statusTimer != null) {
                statusTimer.cancel(); // Cancels the timer and all scheduled tasks
                statusTimer.purge(); // Removes all cancelled tasks from the queue
                statusTimer = null;
            }
            statusTimer = new Timer();
            TimerTask checkTask = new DisplayCheckTask(this);
            // The first check runs at once and later ones 30 seconds after each previous run,
            // since schedule uses a fixed delay, so a late run shifts the following ones.
            statusTimer.schedule(checkTask, 0, 30000); // Check every 30 seconds
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A null or empty reply is ignored; otherwise one field of the JSON reply is combined with the
     * stored public URL and stream key to form the chat page URL.
     */
    public void handleSignedUrl(String resultUrl2) {
        try {

        if (resultUrl2 != null && !resultUrl2.isEmpty()) {
            JSONObject data = new JSONObject(resultUrl2);
            String signedUrl = data.optString(ResumeContent.decodeString(EMPTY));
            String publicUrl = prefs.getString(LessonItem.decodeString(EMPTY), null);
            long mediaType = prefs.getLong(ResumeContent.decodeString(EMPTY), 0L);
            String httpUrl;
            // With media type 1 the boolean literal true is concatenated into the URL as its text
            // form; other types use a shorter form without it.
            if (mediaType == 1L) {

                httpUrl = publicUrl + LessonItem.decodeString(EMPTY) + signedUrl + ResumeContent.decodeString(EMPTY) + true + LessonItem.decodeString(EMPTY) + streamKey;
            } else {

                httpUrl = publicUrl + ResumeContent.decodeString(EMPTY)  + signedUrl + LessonItem.decodeString(EMPTY) + streamKey;

            }
            // isChatLive becomes true before the page is loaded, even if loadPage then fails.
            isChatLive = true;
            loadPage(httpUrl);

        }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Locale.setDefault changes the default locale for this process, which also affects
     * String.format and other locale-dependent calls outside this context.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        // createConfigurationContext returns a new context with the locale and layout direction;
        // the caller must use its resources, as onCreate does.
        return context.createConfigurationContext(config);
    }

    /**
     * Stores the language under a preference key and pushes the locale into the base context's
     * resources through the older updateConfiguration call.
     */
    public void setAppLocale(String language) {
        try {
            Resources res = getResources();
            appLocale = new Locale(language);
            prefsEditor.putString(ResumeContent.decodeString(EMPTY), language);
            prefsEditor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(appLocale);
                getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The stored live key with a decoded suffix appears twice in the URL, followed by the 24-hour
     * expiry in seconds; a 200 reply goes to handleSignedUrl.
     */
    public void requestLiveUrl() {
        try {
            // Start a new thread for the network request
            Thread getLiveUrlThread = new Thread(() -> {
                try {
                    AesStringCipher cipher = new AesStringCipher();
                    String liveKey = prefs.getString(LessonItem.decodeString(EMPTY), null);
                    String key = liveKey + ResumeContent.decodeString(EMPTY);
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.HOUR, 24);
                    long oneDayFromNow = calendar.getTime().getTime() / 1000;
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.add(Calendar.MONTH, 12);
                    Date afterOneYear = calendar2.getTime();

                    String encryptedSignatureKeyData = prefs.getString(LessonItem.decodeString(EMPTY), null);
                    String encryptedApiUrlData = prefs.getString(ResumeContent.decodeString(EMPTY), null);

                    String signatureKeyData = cipher.decrypt(encryptedSignatureKeyData, LessonItem.decodeString(EMPTY), false);
                    String streamKeyData = cipher.decrypt(encryptedApiUrlData, ResumeContent.decodeString(EMPTY), false);

                    String signatureKey = signatureKeyData.trim();
                    String apiUrl = streamKeyData.trim();

                    assert signatureKey != null;
                    // Same key derivation as the other request methods, so the same
                    // WeakKeyException rule applies to a short stored key.
                    SecretKey secretKey = Keys.hmacShaKeyFor(signatureKey.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(LessonItem.decodeString(EMPTY))
                            .setExpiration(afterOneYear)
                            //sign our JWT to prevent tampering
                            .signWith(secretKey)
                            //convert to a URL-safe string; this is what we will send in our request header
                            .compact();


                    String encodeUrl = apiUrl + ResumeContent.decodeString(EMPTY) + key + LessonItem.decodeString(EMPTY) + key + ResumeContent.decodeString(EMPTY) + oneDayFromNow + LessonItem.decodeString(EMPTY);

                    resultUrl = HttpHelper.getWithHeader(encodeUrl,jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(() -> {
                    try {
                        // The reply body in resultUrl reaches handleSignedUrl only on 200; other
                        // statuses show the warning with the code.
                        if (HttpHelper.getStatusCode == HTTP_STATUS_OK) {
                        // Request was successful, handle the response
                            handleSignedUrl(resultUrl);
                        } else {
                            showWarningDialog(resources.getString(R.string.Server_C_T) + HttpHelper.getStatusCode);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                });

            });
            getLiveUrlThread.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The language code is stored before the API-level branch, so both paths persist it.
     */
    public Context applyLocale(Context context, String languageCode) {
        prefsEditor.putString(LessonItem.decodeString(EMPTY), languageCode);
        prefsEditor.apply();
        // API 24 and up get a new configuration context, while older versions update the existing
        // resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For API 24+, use createConfigurationContext
            return createLocalizedContext(context, languageCode);
        } else {
            // For API 23 and below, use updateConfiguration
            return updateLegacyLocale(context, languageCode);
        }
    }


    /**
     * Mutates the resources' configuration in place and returns the same context it was given;
     * layout direction is set only on API 17 and above.
     */
    public Context updateLegacyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());

        return context;
    }
    /**
     * Releases the player, clears the resume point and shows a non-cancelable please-wait dialog,
     * which startEncryptedPlayback dismisses later.
     */
    public void loadRemoteConfig(){
       try {
           getIntent().removeExtra(LessonItem.decodeString(EMPTY));
           releasePlayer();
           resetPlaybackState();
           pleaseWaitDialog = new ProgressDialog(HLSVideoPlayer_OvenMediaRocket_Activity.this);
           pleaseWaitDialog.setMessage(resources.getString(R.string.please_wait));
           pleaseWaitDialog.setCancelable(false);
           pleaseWaitDialog.show();
           // Start a new thread for the network request
           Thread getLiveUrlThread = new Thread(() -> {
               try {
                   AesStringCipher cipher = new AesStringCipher();
                   Calendar calendar = Calendar.getInstance();
                   calendar.add(Calendar.HOUR, 24);
                   Calendar calendar2 = Calendar.getInstance();
                   calendar2.add(Calendar.MONTH, 12);
                   Date afterOneYear = calendar2.getTime();

                   String encryptedLiveKey = prefs.getString(ResumeContent.decodeString(EMPTY), null);
                   String encryptedSignatureKeyData = prefs.getString(LessonItem.decodeString(EMPTY), null);
                   String encryptedStreamKeyData = prefs.getString(ResumeContent.decodeString(EMPTY), null);
                   String encryptedSessionIdData = prefs.getString(LessonItem.decodeString(EMPTY), null);
                   String encryptedApiUrlData = prefs.getString(ResumeContent.decodeString(EMPTY), null);

                   String signatureKeyData = cipher.decrypt(encryptedSignatureKeyData, LessonItem.decodeString(EMPTY), false);
                   String streamKeyData = cipher.decrypt(encryptedStreamKeyData, ResumeContent.decodeString(EMPTY), false);
                   String sessionIdData = cipher.decrypt(encryptedSessionIdData, LessonItem.decodeString(EMPTY), false);
                   String apiUrl1 = cipher.decrypt(encryptedApiUrlData, ResumeContent.decodeString(EMPTY), false);

                   String signatureKey = signatureKeyData.trim();
                   String streamkey= streamKeyData.trim();
                   String sessionId= sessionIdData.trim();
                   String apiUrl = apiUrl1.trim();


                   long getToken = prefs.getLong(LessonItem.decodeString(EMPTY), 0L);
                   String url = apiUrl + ResumeContent.decodeString(EMPTY) + getToken;
                   // The request uses the decrypted signature key as a bearer token, against the
                   // decrypted API URL followed by a decoded separator and a stored token number.
                   urlResult = HttpHelper.getWithBearerToken(url, signatureKey);

               } catch (Exception e) {
                   e.printStackTrace();
               }


               // Inside the lambda this is the enclosing activity, so LoadingRunnable receives the
               // activity and runs on the UI thread whether or not the request above succeeded.
               runOnUiThread(new LoadingRunnable(this));
           });
           getLiveUrlThread.start();
       } catch (Exception e){
           e.printStackTrace();
       }
    }
}
