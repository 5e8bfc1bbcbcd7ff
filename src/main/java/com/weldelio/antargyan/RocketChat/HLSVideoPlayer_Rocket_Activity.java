package com.weldelio.antargyan.RocketChat;

import static com.google.android.exoplayer2.C.TIME_UNSET;
import static java.lang.Math.max;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Activities.AppPaths;
import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.PermissionNames;
import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.ServiceNames;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.ModuleDownload.DownloadRepository;
import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.keys.PrefKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.support.DebugLabels;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;

import fr.maxcom.libmedia.Licensing;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HLSVideoPlayer_Rocket_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Name of the SharedPreferences file. onCreate opens both prefs and prefsEditor with this same
     * name, so values written through the editor (language, stream URL, token, record id) are read
     * back through prefs by the other methods.
     */
    public static final String MY_PREFS_NAME = "";
    public static final String PREFER_EXTENSION_DECODERS = "";
    /**
     * Request code passed to ActivityCompat.requestPermissions by the WebView permission handlers;
     * onRequestPermissionsResult only grants the pending web request when the result carries this
     * code.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101; // You can use any unique number
    /**
     * Shared fallback text: capitalize returns it for null or empty input, onCreate uses it when
     * no language is stored, and the position log prefixes it to the number.
     */
    private static final String emptyText = "";
    public static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * WebView permission request held between WebChromeClient.onPermissionRequest and the runtime
     * permission answer. Each new request overwrites it, so only the most recent one is granted by
     * requestPermission or onRequestPermissionsResult, and both of those need it to be non-null.
     */
    public PermissionRequest pendingPermissionRequest;
    SharedPreferences prefs;
    RelativeLayout mainFrame;

    public int attemptCount;
    boolean isEmulator;
    Button reconnectButton;
    Button reconnectChatButton;
    Button fullScreenButton;

    Button chatButton;

    /**
     * Content items loaded from the local database in onCreate; they are only used to take the
     * channel id of the last item.
     */
    ContentItem[] channels;
    /**
     * Local database helper, created in onCreate; saveRecord and the channel lookup both go
     * through it.
     */
    DatabaseHelper recordStore;
    Button goLiveButton;

    String deviceInfo;
    String chatResponse;
    String liveResponse;
    public TelephonyManager telephonyManager;
    SharedPreferences.Editor prefsEditor;
    String storedValue;
    String overlayText;
    public TextView startTimeView;
    public SeekBar seekBar;
    public TextView finalTimeText;
    FirebaseCrashlytics crashlytics;
    /**
     * Set true by handleLiveResponse once a live chat link has been loaded and false by
     * handleChatResponse when chat is not live.
     */
    public boolean chatLive = false;
    TextView overlayView;
    String serverResponse;
    /**
     * URL of the stream, set by playUrl and also overwritten from preferences in
     * Serial_Key_Activation.onPostExecute.
     */
    String videoUrl;
    WebView helpWebView;
    DataSource.Factory dataSourceFactory;
    ProgressDialog progressDialog;
    ProgressDialog loadingDialog;
    String recordSource;
    String authResponse;
    /**
     * Set true by loadWebUrl after it has started loading a page in the help WebView.
     */
    public boolean webLoaded = false;
    /**
     * Text of the spinner entry the user picked. handleStreamResponse does nothing while it is
     * null, so no stream starts before the spinner reports a selection.
     */
    String selectedChannel = null;
    /**
     * JWT most recently signed by one of the worker threads; the UI-thread callbacks save it to
     * preferences after a 200 status.
     */
    String jwtToken = null;
    /**
     * Flag, 0 until the first STATE_READY has set the seek bar maximum, then 1, so later ready
     * states do not change the maximum.
     */
    public int durationInitialized = 0;
    /**
     * Channel id of the last content item found in onCreate. It keeps its default of 0 when no
     * item is found, and only a value of 0 lets startDisplayCheck inspect the connected displays.
     */
    int channelId;
    long recordId;
    /**
     * Last position in milliseconds read by positionUpdater.
     */
    public long currentPosition = 0L;
    /**
     * Duration in milliseconds read on each STATE_READY; it drives the seek bar maximum and the
     * final time label.
     */
    public long duration = 0L;
    /**
     * Handler created with the activity on the main thread, so positionUpdater touches the views
     * on the UI thread.
     */
    public Handler handler = new Handler();
    public int reconnectDelay = 10_000;
    public int retryDelay = 10_000;
    /**
     * Upper-case random UUID made in onCreate and made again on each reconnect; it is sent as part
     * of every analytics payload.
     */
    String sessionId;
    /**
     * Time value read from preferences in onCreate and sent twice in the analytics payload.
     */
    long savedTime;
    private SurfaceView playerView;
    /**
     * The single ExoPlayer instance. It is null until playUrl builds it and is set back to null by
     * releasePlayer, so code that runs after a release must check for null or rely on its catch
     * block.
     */
    private ExoPlayer player;
    /**
     * Position recorded only when the user seeks while playback is paused.
     */
    long lastSeekPosition;
    /**
     * When true, playUrl rebuilds the media source on the existing player and each position
     * discontinuity saves the resume point; playUrl clears it after preparing.
     */
    private boolean needsReload;
    private Button retryButton;
    private View startControlLayout;

    String languageCode;
    Resources resources;
    Timer displayCheckTimer;
    Timer textMoveTimer;
    /**
     * Non-cancelable dialog shown when a second or external display is found.
     */
    Dialog screenCastDialog;

    public boolean enabled;
    /**
     * Last play-when-ready value read by seekChange.
     */
    boolean playWhenReady = true;
    boolean isPaused = true;
    boolean pendingPrepare = true;
    /**
     * Resume point as a media item index; C.INDEX_UNSET means playUrl does not seek before
     * prepare.
     */
    private int mediaItemIndex;
    /**
     * Resume position in milliseconds, or TIME_UNSET when the item was not seekable or the point
     * was cleared.
     */
    private long seekPosition;
    HlsMediaSource mediaSource;
    public float playbackSpeed;

    public String serverUrl;
    public ArrayList<String> channelNames;
    public Locale locale;
    /**
     * Spinner that lists channel names; each selection stores the name in selectedChannel and
     * starts a new token and stream request.
     */
    Spinner speedSpinner;

    /**
     * Position loop on the main thread. Each run reads the player position, updates the time label
     * and seek bar, and posts itself again 100 ms later. Because the repost sits inside the try,
     * an exception such as a null player after releasePlayer skips the repost and ends the loop.
     */
    public Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                // Get the current player position
                currentPosition = player.getCurrentPosition();
                // Update UI elements (e.g., seek bar and text views)
                startTimeView.setText(formatTime(currentPosition));
                Log.e(DebugLabels.decode(""), emptyText+ currentPosition);

                // The millisecond position is cast to int to match the seek bar range set from the
                // duration; an int holds about 24.8 days of milliseconds.
                seekBar.setProgress((int)currentPosition);

                // Repeat this check every 100 ms
                handler.postDelayed(this, 100);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    };
    private Context baseContext1;

    /**
     * Builds the whole screen and then hands off to Serial_Key_Activation. Both exit checks
     * (missing content value and emulator) show a dialog and return before any playback is
     * started, and any other exception is only printed, which leaves the screen partly set up.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Keeps the screen on while this window is visible, so the display does not sleep
            // during a long stream.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // Clears the resume point before any player exists, so the first playUrl prepares from
            // the stream's default position.
            resetPlaybackState();
            setContentView(R.layout.activity_hls_video_player);
            findViewById(R.id.root).setOnClickListener(this);
            retryButton = findViewById(R.id.retry_button);
            overlayView = findViewById(R.id.my_text);
            retryButton.setOnClickListener(this);
            Button settingsButton = findViewById(R.id.settings_button);
            // Hide the settings button
            settingsButton.setVisibility(View.GONE);
            UUID uuid = UUID.randomUUID();
            // A fresh session id for this visit; the reconnect button replaces it before
            // requesting a new stream.
            sessionId = uuid.toString().toUpperCase();
            // The editor and the reader point at the same preferences file, so setLanguage and
            // setAppLanguage, which use the editor, write where prefs reads.
            prefsEditor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
            languageCode = prefs.getString(Settings2.decode(""), null);
            // With no stored language the code uses emptyText. setLanguage updates the base
            // resources, and setAppLanguage returns a localized context whose resources supply
            // every dialog, toast and message string in this class.
            if (languageCode == null) {
                languageCode = emptyText;
                setLanguage(languageCode);
            }
            // Set a language
            setLanguage(languageCode);
            baseContext1 = setAppLanguage(this, languageCode);
            // All later user-facing text comes from these resources, not from getResources(), so
            // messages follow the stored language.
            resources = baseContext1.getResources();
            // Landscape is forced at start; the full screen and chat buttons change it later.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Date currentTime = new Date();
            // Formats the current time in the English locale, so the value stored in Crashlytics
            // does not depend on the user's language.
            DateFormat df = new SimpleDateFormat(AppPaths.decode(""), Locale.ENGLISH);
            String formattedDate = df.format(currentTime);
            String username_ = prefs.getString(Settings2.decode(""), null);
            String phone_ = prefs.getString(AppPaths.decode(""), null);
            long recordID_ = prefs.getLong(Settings2.decode(""), 0);
            String stringRecordID_ = String.valueOf(recordID_);
            // Log in and out (set ID, Username, Phone) for FireBase
            crashlytics = FirebaseCrashlytics.getInstance();
            // The user id is the stored record id as text, for example 0 becomes the text 0 when
            // nothing is stored.
            crashlytics.setUserId(stringRecordID_);

            // A Java assert is only checked when assertions are enabled, so this line does not
            // stop a null name from reaching setCustomKey at runtime by default.
            assert username_ != null;
            crashlytics.setCustomKey(AppPaths.decode(""), username_);

            assert phone_ != null;
            crashlytics.setCustomKey(Settings2.decode(""), phone_);

            crashlytics.setCustomKey(emptyText, true);
            crashlytics.setCustomKey(AppPaths.decode(""), formattedDate);

            recordStore = new DatabaseHelper(this);
            String name = prefs.getString(Settings2.decode(""), null);
            String folder_location = prefs.getString(AppPaths.decode(""), null);
            int watermarkType = prefs.getInt(Settings2.decode(""), 0);
            int in_out = prefs.getInt(AppPaths.decode(""), 0);
            storedValue = prefs.getString(Settings2.decode(""), null);
            // Timestamp that, with recordId and storedValue, selects the content items looked up
            // later in onCreate.
            long videoTimeStamp = prefs.getLong(AppPaths.decode(""), 0);
            recordId = prefs.getLong(Settings2.decode(""), 0);
            // When the stored flag is 1 the watermark text is chosen by watermarkType from 1 to 6,
            // for example type 4 joins storedValue, a separator and folder_location. Any other
            // type leaves overlayText null. When the flag is not 1 there is no watermark text, but
            // storedValue must be present or the screen exits.
            if(in_out == 1) {
                // Check the watermarkType and set text accordingly
                if (watermarkType == 1) {
                    overlayText = storedValue;
                }
                if (watermarkType == 2) {
                    overlayText = name;
                }
                if (watermarkType == 3) {
                    overlayText = folder_location;
                }
                if (watermarkType == 4) {
                    overlayText = storedValue+AppPaths.decode("")+folder_location;
                }
                if (watermarkType == 5) {
                    overlayText = storedValue+Settings2.decode("")+name;
                }
                if (watermarkType == 6) {
                    overlayText = storedValue+AppPaths.decode("")+name+Settings2.decode("")+folder_location;
                }
            } else {
                if (storedValue == null || storedValue.isEmpty()) {
                    // The dialog offers a single button, which returns to MainActivity; returning
                    // here skips the player view, buttons and playback start.
                    showErrorAndExit(resources.getString(R.string.HLS_Rocket_Activity_Play_Content));
                    return;
                }
            }

            // Saved time reported in each analytics payload.
            savedTime = prefs.getLong(AppPaths.decode(""), 0);
            startControlLayout = findViewById(R.id.video_start_control_layout);

            playerView = findViewById(R.id.player_view);

            // To prevent screen capture
            playerView.setSecure(true);
            playerView.requestFocus();
            // Despite its name this spinner holds channel names, filled by setupChannelSpinner.
            speedSpinner = findViewById(R.id.speedOptions);
            mainFrame = findViewById(R.id.activity_main_frame);

            startTimeView = findViewById(R.id.start_time_textView);
            finalTimeText = findViewById(R.id.final_time_textView);

            goLiveButton = findViewById(R.id.go_live_btn);
            helpWebView = findViewById(R.id.webViewHelp);
            // Device description built from Build fields and kept in deviceInfo.
            deviceInfo = getDeviceName();
            Licensing.allow(getApplicationContext());

            seekBar = findViewById(R.id.seekBar22);

            // Tints the thumb and the progress track white over the existing drawables.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            // Every touch event on the bar calls seekChange, which seeks the player to the bar's
            // progress. Returning false lets the SeekBar handle the same event, so dragging still
            // moves the thumb.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    HLSVideoPlayer_Rocket_Activity.this.seekChange(view);
                    return false;
                }
            });

            reconnectButton = findViewById(R.id.reconnect_button);
            reconnectChatButton = findViewById(R.id.reconnect_button_chat);
            fullScreenButton = findViewById(R.id.full_screen_button);
            chatButton = findViewById(R.id.chat_button1);

            // Check for an emulator and exit if one is found
            isEmulator = checkEmulator();
            if(isEmulator) {
                showErrorAndExit(resources.getString(R.string.AntVP_Activity_Play_On_Em));
                return;
            }

            try {
                goLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Only jumps when online and the player reports a duration other than
                            // 0. In ExoPlayer, seekTo with C.TIME_UNSET moves to the item's
                            // default position, which is the live edge for a live HLS stream.
                            if (isNetworkAvailable() && player.getDuration() != 0) {
                                player.seekTo(TIME_UNSET);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                reconnectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if  (isNetworkAvailable()) {
                                // A reconnect counts as a new session for analytics;
                                // fetchPlaybackToken then releases the current player and runs the
                                // whole token and stream chain again.
                                UUID uuid = UUID.randomUUID();
                                sessionId = uuid.toString().toUpperCase();
                                fetchPlaybackToken();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                reconnectChatButton.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onClick(View view) {
                        try {
                            // The chat page is only reloaded when a network is available;
                            // isNetworkAvailable shows a toast otherwise.
                            if  (isNetworkAvailable()) {
                                openChatPage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                fullScreenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Toggle between landscape/full screen and portrait
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                // code for portrait mode
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                // code for landscape mode
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                chatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Only moves from landscape to portrait, the orientation in which
                            // onConfigurationChanged shows the chat WebView.
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Looks up content items by record id, stored value and timestamp. The loop leaves
                // channelId at the last item's id; with an empty array it stays 0, and a failure
                // here is caught by the inner catch, which also skips the AsyncTask below.
                channels = recordStore.findContentItems(recordId, storedValue, videoTimeStamp);
                // Keep the channel id of the last item
                for (int i = 0; i < channels.length; i++) {
                    channelId = channels[i].getChannelId();
                }

                // doInBackground does nothing, so this task only shows the loading dialog in
                // onPreExecute and then runs onPostExecute on the UI thread, which starts the
                // timers and the channel spinner.
                new HLSVideoPlayer_Rocket_Activity.Serial_Key_Activation().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the help WebView and loads a chat URL built from a stored base string and the chat
     * user id. Its WebChromeClient denies any permission request from a host other than the page's
     * host and asks Android for the matching runtime permission for the rest.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void openChatPage() {
        try {
            prefs.getLong(Settings2.decode(""), 0);
            long chatUserID = prefs.getLong(AppPaths.decode(""), 0);
            String chatUrl = prefs.getString(Settings2.decode(""), null);
            // The URL is built once and kept in the closure, so the host check below compares each
            // origin against this same page address.
            String combinedUrl = chatUrl+ AppPaths.decode("")+chatUserID+Settings2.decode("");
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient() {

                @SuppressLint("NewApi")
                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    // isSameHost compares host names only, so a request from another host is
                    // denied at once and never reaches the runtime permission flow.
                    if (!isSameHost(request.getOrigin(), combinedUrl)) {
                        request.deny();
                        return;
                    }
                    // Stored before the runtime request because the grant happens later, either
                    // inside requestPermission or in onRequestPermissionsResult.
                    pendingPermissionRequest = request;
                    String[] requestedResources = request.getResources();
                    // Only the resource equal to the listed permission name leads to a runtime
                    // permission request; the other requested resources are not acted on in this
                    // callback.
                    for (String r : requestedResources) {
                        if (r.equals(PermissionNames.decode(""))) {
                            // Request the required permission from the user
                            requestPermission(request.getOrigin().toString(), KeyStrings.decode(""), MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                        }
                    }
                }
            });
            helpWebView.loadUrl(combinedUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as openChatPage, but the chat URL is built from the stored chat project id and
     * user id. handleStreamResponse calls it right after every playUrl, so the chat page is
     * reloaded with each new stream.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void loadChatUrl() {
        try {
            long chatProjectID = prefs.getLong(AppPaths.decode(""), 0);
            long chatUserID = prefs.getLong(Settings2.decode(""), 0);
            // The URL is fixed for this load and kept in the closure used by the host check.
            String combinedUrl = AppPaths.decode("")+chatProjectID+Settings2.decode("")+chatUserID;
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient() {

                @SuppressLint("NewApi")
                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    // Requests from any host other than the chat page's host are denied straight
                    // away.
                    if (!isSameHost(request.getOrigin(), combinedUrl)) {
                        request.deny();
                        return;
                    }
                    pendingPermissionRequest = request;
                    String[] requestedResources = request.getResources();
                    for (String r : requestedResources) {
                        if (r.equals(PrefKeys.decode(""))) {
                            // Request the required permission from the user
                            requestPermission(request.getOrigin().toString(), KeyStrings.decode(""), MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                        }
                    }
                }
            });

            helpWebView.loadUrl(combinedUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when both values are present, the page URL has a host, and that host
     * equals the origin's host ignoring case; scheme, port and path are not compared. For example,
     * hosts Chat.Host and chat.host match.
     */
    private static boolean isSameHost(Uri origin, String pageUrl) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(origin.getHost());
    }

    /**
     * Null or empty input gives emptyText; a string whose first letter is already upper case is
     * returned as is, otherwise only the first character is raised, so pixel becomes Pixel.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return emptyText;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Joins model, brand, Android release and SDK level with separators. If that text already
     * starts with the manufacturer it is only capitalized; otherwise the capitalized manufacturer
     * and a separator are put in front, which avoids repeating the maker's name.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + Settings2.decode("") + Build.BRAND + AppPaths.decode("")
                + Build.VERSION.RELEASE + Settings2.decode("") + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + AppPaths.decode("") + model;
        }
    }

    /**
     * Creates the ExoPlayer once and reuses it. When a new player is needed both blocks run: the
     * first builds the player, its listener and a first media source, and the second builds the
     * source again, seeks to any saved resume point, prepares and starts playback. An existing
     * player with needsReload false only gets its videoUrl field updated.
     */
    private void playUrl(String url) {
        try {
            this.videoUrl = url;
            // fetchPlaybackToken releases the player before every stream request, so on that path
            // the player is null here and a new one is built.
            boolean needNewPlayer = (player == null);
            if (needNewPlayer) {
                player = new ExoPlayer.Builder(this).build();
                player.addListener(new PlayerEventListener());
                // A plain HTTP data source factory with default settings feeds the HLS media
                // source.
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(videoUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerView);
                player.setMediaSource(mediaSource);
                isPaused = false;
                pendingPrepare = false;
            }

            // A reload on an existing player also passes through here, so the resume point saved
            // before the reload is applied to the new source.
            if (needNewPlayer || needsReload) {
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(videoUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerView);
                player.setMediaSource(mediaSource);
                // C.INDEX_UNSET means there is nothing to resume; resetPlaybackState sets it, and
                // the stream then starts at its default position.
                boolean haveResumePosition = mediaItemIndex != C.INDEX_UNSET;
                if (haveResumePosition) {
                    player.seekTo(mediaItemIndex, seekPosition);
                }
                player.prepare();
                needsReload = false;
                // Playback begins as soon as the player has enough data; the listener then
                // dismisses the loading dialog on STATE_READY.
                player.setPlayWhenReady(true);
                isPaused = false;
                pendingPrepare = false;
            }

            pauseBriefly();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the answer to the microphone-type runtime permission. On a grant it grants every
     * resource of the stored web request and reloads a chat URL built from the project id and user
     * id. A denial leaves the web request unanswered. pendingPermissionRequest must have been set
     * by onPermissionRequest before the system dialog was shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_RECORD_AUDIO) {
            Log.d(Settings2.decode(""), AppPaths.decode(""));

            // Check if the permission is granted or denied
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingPermissionRequest.grant(pendingPermissionRequest.getResources());

                // Permission granted by the user, reload the URL
                long chatProjectID = prefs.getLong(Settings2.decode(""), 0);
                long chatUserID = prefs.getLong(AppPaths.decode(""), 0);
                String combinedUrl = Settings2.decode("")+chatProjectID+AppPaths.decode("")+chatUserID;
                helpWebView.loadUrl(combinedUrl);
            }
        }
    }

    /**
     * The root view also uses this listener, but only a tap on the retry button acts: play reruns
     * Serial_Key_Activation when online.
     */
    @Override
    public void onClick(View view) {
        if (view == retryButton) {
            play(null);
        }
    }

    /**
     * Applies the same settings to every page this activity loads: JavaScript and DOM storage on,
     * no cache, wide viewport with overview mode, pinch zoom without the on-screen buttons, and a
     * fixed user agent. The layer type is set twice, and hardware is the one that remains. The
     * passed WebView and the helpWebView field are both configured, and every caller passes
     * helpWebView.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        helpWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // Remote debugging of page contents is only turned on when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        String userAgent = AppPaths.decode("");
        webView.getSettings().setUserAgentString(userAgent);
        helpWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Safe to call with no player. The resume point is saved before release so a later playUrl
     * could seek there; most callers call resetPlaybackState right after, which drops it.
     */
    private void releasePlayer() {
        if (player != null) {
            saveSeekState();
            player.release();
            player = null;
        }
    }

    /**
     * Loads the live chat link built by handleLiveResponse. Its WebChromeClient has no permission
     * handling, unlike openChatPage and loadChatUrl.
     */
    public void loadWebUrl(String url) {
        try {
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient() {
            });
            helpWebView.loadUrl(url);
            webLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three outcomes: permission not granted and a rationale is due, nothing happens; not granted
     * and no rationale, the system dialog opens and its answer arrives in
     * onRequestPermissionsResult with the given code; already granted, the stored web request is
     * granted at once. The url argument is only logged.
     */
    public void requestPermission(String url, String permissionId, int code) {
        Log.d(Settings2.decode(""), AppPaths.decode("")+url+Settings2.decode("")+permissionId);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissionId) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionId)) {
                //This is called if user has denied the permission before
            } else {
                //Calling the requestPermissions to grant the permission
                //This will display a dialog box
                ActivityCompat.requestPermissions(this, new String[]{permissionId}, code);
            }
        } else {
            // Already granted: grant the web request without showing the dialog
            pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
        }
    }

    /**
     * Needs a non-null player. A non-seekable item, such as a live window, stores TIME_UNSET so no
     * seek is made later; a negative position is clamped to 0, for example -20 becomes 0.
     */
    private void saveSeekState() {
        mediaItemIndex = player.getCurrentMediaItemIndex();
        seekPosition =
                player.isCurrentMediaItemSeekable() ? max(0L, player.getCurrentPosition()) : TIME_UNSET;
    }

    /**
     * Landscape makes the main frame fill its parent and hides the chat controls and WebView.
     * Portrait sets the frame's height to 0, hides the chat button and shows the reconnect chat
     * button and the WebView. requestLayout is needed because the LayoutParams object was changed
     * in place.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = mainFrame.getLayoutParams();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mainFrame.requestLayout();
            reconnectChatButton.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 0;
            mainFrame.requestLayout();
            chatButton.setVisibility(View.GONE);
            reconnectChatButton.setVisibility(View.VISIBLE);
            helpWebView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * After this, playUrl starts from the stream's default position instead of seeking.
     */
    private void resetPlaybackState() {
        // Clear the resume point
        mediaItemIndex = C.INDEX_UNSET; // No media item to resume
        seekPosition = TIME_UNSET; // No position to resume
    }

    /**
     * Shared exit path: stops the display check so it cannot show the cast dialog after leaving,
     * removes one stored preference, and starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which
     * brings an existing MainActivity to the front and finishes the activities above it, before
     * finishing this one.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitToMain() {
        try {
            if (displayCheckTimer != null) {
                displayCheckTimer.cancel(); // Stop the timer
                displayCheckTimer.purge(); // Remove all tasks from the timer
                displayCheckTimer = null; // Optional: Clear the reference
            }
                prefsEditor.remove(Settings2.decode(""));
                prefsEditor.apply();
                Intent intent = new Intent (getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests Build fields in groups against fixed markers and returns true at the first group that
     * matches; the last test looks for a folder on external storage. An exception, for example
     * from reading storage, is caught and the value found so far is returned, which is false
     * unless an earlier group matched.
     */
    public boolean checkEmulator() {
        boolean result = false;
        try {
            boolean bFingerPrint = Build.FINGERPRINT.contains(AppPaths.decode(""))
                    || Build.FINGERPRINT.contains(Settings2.decode(""))
                    || Build.FINGERPRINT.contains(AppPaths.decode(""))
                    || Build.FINGERPRINT.contains(Settings2.decode(""));
            result = result || bFingerPrint;

            bFingerPrint = Build.FINGERPRINT.startsWith(AppPaths.decode(""))
                    || Build.FINGERPRINT.startsWith(Settings2.decode(""))
                    || Build.MODEL.contains(emptyText)
                    || Build.MODEL.contains(AppPaths.decode(""))
                    || Build.MODEL.contains(Settings2.decode(""))
                    || Build.MANUFACTURER.contains(AppPaths.decode(""));
            // The second check replaces the first result
            result = bFingerPrint;

            if (result) return true;

            // All the identifying fields are joined and lower-cased so one contains test per
            // marker covers every field, whatever its case.
            String devicePropertyString = Build.FINGERPRINT
                    + Build.DEVICE
                    + Build.MODEL
                    + Build.BRAND
                    + Build.PRODUCT
                    + Build.MANUFACTURER
                    + Build.HARDWARE
                    + Build.CPU_ABI;
            devicePropertyString = devicePropertyString.toLowerCase();
            bFingerPrint = devicePropertyString.contains(Settings2.decode(""))
                    || devicePropertyString.contains(AppPaths.decode(""))
                    || devicePropertyString.contains(Settings2.decode(""))
                    || devicePropertyString.contains(AppPaths.decode(""))
                    || devicePropertyString.contains(Settings2.decode(""))
                    || devicePropertyString.contains(AppPaths.decode(""))
                    || devicePropertyString.contains(Settings2.decode(""))
                    || devicePropertyString.contains(AppPaths.decode(""));
            result = result || bFingerPrint;

            if (result) return true;

            // Both the brand and the device name must start with their markers for this group to
            // count.
            bFingerPrint = (Build.BRAND.startsWith(Settings2.decode(""))
                    && Build.DEVICE.startsWith(AppPaths.decode("")));
            result = result || bFingerPrint;

            if (result) return true;

            bFingerPrint = Build.PRODUCT.equals(Settings2.decode(""))
                    || Build.PRODUCT.contains(AppPaths.decode(""))
                    || Build.PRODUCT.contains(Settings2.decode(""));

            result = result || bFingerPrint;

            if (result) return true;

            bFingerPrint = AppPaths.decode("").equals(Build.HARDWARE);

            result = result || bFingerPrint;

            if (result) return true;

            bFingerPrint = emptyText.equals(Build.PRODUCT);

            result = result || bFingerPrint;

            if (result) return true;

            // The folder path is external storage root, separator, first segment, separator,
            // second segment; the device counts as an emulator if that folder exists.
            File sharedFolder = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separatorChar
                    + Settings2.decode("")
                    + File.separatorChar
                    + AppPaths.decode(""));

            if (sharedFolder.exists()) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds one KeyStrings record from stored values and recordSource, saves it through
     * DatabaseHelper.saveResult and writes the returned row id back to preferences. The same
     * stored session value fills both the session id and the timestamp, and recordSource fills
     * both the URL and the category.
     */
    public void saveRecord () {
        try {
            // Save one record to local database
            long videoTimeStamp;
            long recordID;
            String videoTitle;
            String videoURL;
            long sessionID;
            String videoKey;
            int selectedStatus = 1;
            String category;

            recordID = prefs.getLong(AppPaths.decode(""), 0);
            videoTitle  = prefs.getString(Settings2.decode(""), null);
            videoURL = recordSource;
            sessionID = prefs.getLong(Settings2.decode(""), 0);
            videoKey = prefs.getString(AppPaths.decode(""), null);
            category = recordSource;
            videoTimeStamp = prefs.getLong(Settings2.decode(""), 0);
            KeyStrings data = new KeyStrings();
            data.setRecordId     (recordID  );
            data.setTitle        (videoTitle   );
            data.setUrl          (videoURL     );
            data.setSessionId    (sessionID    );
            data.setLabel        (videoKey     );
            data.setValue        (videoTimeStamp);
            data.setStatus       (selectedStatus  );
            data.setCategory     (category   );
            data.setTimestamp    (sessionID    );
            long id = recordStore.saveResult(data);
            prefsEditor.putLong(AppPaths.decode(""), id);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed finishes the activity by default; the rest still runs, removing the
     * intent extra, releasing the player, clearing the resume point and cancelling both timers
     * before exitToMain opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // Remove existing data from intent.
            getIntent().removeExtra(Settings2.decode(""));
            releasePlayer();
            resetPlaybackState();
            if (displayCheckTimer != null) {
                displayCheckTimer.cancel(); // Stop the timer
                displayCheckTimer.purge(); // Remove all tasks from the timer
                displayCheckTimer = null; // Optional: Clear the reference
            }

            if (textMoveTimer != null) {
                textMoveTimer.cancel();
                textMoveTimer = null;
            }

            exitToMain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only source errors are inspected, which also guards getSourceException, since ExoPlayer
     * throws IllegalStateException from it for other error types. The cause chain is walked until
     * a BehindLiveWindowException is found or the chain ends.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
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
     * Only the display check timer is stopped here, so its task cannot run against a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();

            if (displayCheckTimer != null) {
                displayCheckTimer.cancel(); // Stop the timer
                displayCheckTimer.purge(); // Remove all tasks from the timer
                displayCheckTimer = null; // Optional: Clear the reference
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives player events on the main thread: playback end leaves the screen, the ready state
     * starts the time display, errors are reported, and discontinuities save the resume point
     * during a reload.
     */
    private class PlayerEventListener implements Player.Listener {
        @Override
        public void onTracksChanged(Tracks tracks) {
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Triggered when the player's state changes (e.g., end of playback)
            if (playbackState == Player.STATE_ENDED) {
                try {
                    getIntent().removeExtra(MeetingStrings.decode(""));
                    releasePlayer();
                    resetPlaybackState();
                    // Cancel the timer.
                    if (displayCheckTimer != null) {
                        displayCheckTimer.cancel(); // Stop the timer
                        displayCheckTimer.purge(); // Remove all tasks from the timer
                        displayCheckTimer = null; // Optional: Clear the reference
                    }
                    if (textMoveTimer != null) {
                        textMoveTimer.cancel(); // Stop the timer
                        textMoveTimer = null; // Optional: Clear the reference
                    }
                    // Move to main
                    exitToMain();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    }
                }
            }

            // Everything below only runs when the player becomes ready, which can happen more than
            // once, for example after buffering.
            if (playbackState != Player.STATE_READY) return;

            try {
                // Get the duration from the player
                duration = player.getDuration();

                // Use durationInitialized as a flag
                if (durationInitialized == 0) {
                    seekBar.setMax((int) duration);
                    durationInitialized = 1;
                }

                // Set the formatted duration text
                finalTimeText.setText(formatDuration(duration));

                // Start updating the seek bar and current time
                handler.postDelayed(positionUpdater, 100);

                // Dismiss the loading dialog if it's showing
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Closes both waiting dialogs, each checked for null because either may not exist yet, and
         * shows the player's error message. A behind-live-window error clears the resume point so
         * the next prepare starts at the live default position; any other error saves the current
         * point. No retry happens here: the reconnect button or retry dialog starts one.
         */
        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            try {
                // Dismiss the loading dialog if it's showing
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // If there's an error, dismiss the progress dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Reads the error from the player instead of from the callback argument, and does
                // nothing further when the player reports none.
                ExoPlaybackException err = player.getPlayerError();
                if (err != null) {
                    // Show error dialog
                    showErrorDialog(err.getMessage());

                    // Check if the error is a behind-live-window exception
                    if (isBehindLiveWindow(err)) {
                        resetPlaybackState();
                    } else {
                        // Save the seek state for other errors
                        saveSeekState();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Saves the resume point on each position jump, but only while a reload is pending, so
         * playUrl can seek back to it.
         */
        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                            @NonNull Player.PositionInfo newPosition,
                                            @Player.DiscontinuityReason int reason) {

            if (needsReload) {
                saveSeekState();
            }
        }
    }

    /**
     * Non-cancelable dialog with a single button. Pressing it stops the display check, removes one
     * stored preference and returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, finishing this
     * activity; until then the user stays on this screen.
     */
    public void showErrorAndExit(String message) {
        try {
            // Create an AlertDialog.Builder object
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Set the title of the dialog
            builder.setTitle(resources.getString(R.string.MainActivity_Message));

            // Set the message of the dialog
            builder.setMessage(message)
                    .setCancelable(false)

                    // Set negative button action
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Dismiss the dialog
                            dialog.dismiss();
                            if (displayCheckTimer != null) {
                                displayCheckTimer.cancel(); // Stop the timer
                                displayCheckTimer.purge(); // Remove all tasks from the timer
                                displayCheckTimer = null; // Optional: Clear the reference
                            }
                            prefsEditor.remove(Preferences.decode(""));
                            prefsEditor.apply();
                            Intent intent = new Intent (getApplicationContext(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });

            // Create the AlertDialog object
            AlertDialog alertDialog = builder.create();

            // Show the dialog
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds, formats each with the same
     * pattern and joins them with separators. For example 3,723,000 ms gives 1 hour, 2 minutes and
     * 3 seconds; hours are not wrapped at 24.
     */
    public String formatTime(long millis) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf.append(String.format(AppPaths.decode(""), hours))
                .append(Settings2.decode(""))
                .append(String.format(AppPaths.decode(""), minutes))
                .append(Settings2.decode(""))
                .append(String.format(AppPaths.decode(""), seconds));

        return buf.toString();
    }

    /**
     * Seeks to the bar's progress in milliseconds in both states; while paused it also records the
     * position reached in lastSeekPosition. With no player it does nothing.
     */
    public void seekChange(View v){
        try {
            if(player != null){
                playWhenReady = player.getPlayWhenReady();
                if(playWhenReady){
                    try {
                        SeekBar sb = (SeekBar)v;
                        player.seekTo(sb.getProgress());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(!playWhenReady){
                    try {
                        SeekBar sb = (SeekBar)v;
                        player.seekTo(sb.getProgress());
                        lastSeekPosition = player.getCurrentPosition();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Counts as online only when there is an active network that is both connected and available.
     * Otherwise it shows a toast through runOnUiThread, because the display check calls this from
     * a Timer thread, and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(AppPaths.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        // The active network must also be reported as available
        boolean isReallyConnected = isConnected && activeNetworkInfo.isAvailable();
        if (!isReallyConnected) {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show());
            return false;
        }
        return true;
    }

    /**
     * Non-cancelable message dialog whose single button only closes it, leaving playback and
     * timers alone.
     */
    public void showErrorDialog(String message) {
        try {
            // Create an AlertDialog.Builder object
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Set the title of the dialog
            builder.setTitle(resources.getString(R.string.MainActivity_Message));

            // Set the message of the dialog
            builder.setMessage(message)
                    .setCancelable(false)

                    // Set negative button action
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Dismiss the dialog
                            dialog.dismiss();
                        }
                    });

            // Create the AlertDialog object
            AlertDialog alertDialog = builder.create();

            // Show the dialog
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a Timer thread starting after 1 s and then every 3 s, and each tick posts the view
     * change to the UI thread. The text gets its color and overlayText, then moves to a random
     * point in the top-left quarter of the screen: on a 1920 by 1080 display x is 0 to 959 and y
     * is 0 to 539.
     */
    public void startTextMovement() {
        try {
            // Move the overlay text after 1 second and then every 3 seconds
            textMoveTimer = new Timer();
            textMoveTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set the font color using ContextCompat
                            overlayView.setTextColor(ContextCompat.getColor(HLSVideoPlayer_Rocket_Activity.this, R.color.For_Serial_Key));

                            // Set the overlay text
                            overlayView.setText(overlayText);

                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                            // Define the area where the text can move
                            int screenWidth = displayMetrics.widthPixels / 2;
                            int screenHeight = displayMetrics.heightPixels / 2;

                            // Random X and Y position
                            int randomX = new Random().nextInt(screenWidth);
                            int randomY = new Random().nextInt(screenHeight);

                            // Move the TextView to the new random position
                            overlayView.setX(randomX);
                            overlayView.setY(randomY);
                        }
                    });
                }
            }, 1000, 3000); // Start after 1000ms, repeat every 3000ms
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showErrorDialog, but closing it also stops the display check; the user stays on this
     * screen. The request callbacks use it for statuses other than 200.
     */
    public void showMessageDialog(String message) {
        try {
            // Create an AlertDialog.Builder object
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Set the title of the dialog
            builder.setTitle(resources.getString(R.string.MainActivity_Message));

            // Set the message of the dialog
            builder.setMessage(message)
                    .setCancelable(false)

                    // Set negative button action
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Dismiss the dialog
                            dialog.dismiss();
                            if (displayCheckTimer != null) {
                                displayCheckTimer.cancel(); // Stop the timer
                                displayCheckTimer.purge(); // Remove all tasks from the timer
                                displayCheckTimer = null; // Optional: Clear the reference
                            }
                        }
                    });

            // Create the AlertDialog object
            AlertDialog alertDialog = builder.create();

            // Show the dialog
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same arithmetic as formatTime with its own format and separator values, for example
     * 7,265,000 ms gives 2 hours, 1 minute and 5 seconds.
     */
    public String formatDuration(long millis) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf.append(String.format(Settings2.decode(""), hours))
                .append(AppPaths.decode(""))
                .append(String.format(Settings2.decode(""), minutes))
                .append(AppPaths.decode(""))
                .append(String.format(Settings2.decode(""), seconds));

        return buf.toString();
    }

    Dialog retryDialog;

    /**
     * Non-cancelable retry dialog. Retry only starts a new token and stream request when online,
     * and otherwise shows a message while leaving the dialog open; cancel closes it. Both paths
     * clear the field after dismissing.
     */
    public void showRetryDialog() {
        try {
            retryDialog = new Dialog(this);
            retryDialog.setCancelable(false);
            retryDialog.setContentView(R.layout.retry_dialog);

            Button retry_btn = retryDialog.findViewById(R.id.retry_btn1);
            retry_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (isNetworkAvailable()) {
                        fetchPlaybackToken();
                        retryDialog.dismiss();
                        retryDialog = null;
                    } else {
                        showErrorDialog(resources.getString(R.string.Turn_On_Internet));
                    }
                }
            });

            Button cancel_btn = retryDialog.findViewById(R.id.cancel_btn);
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retryDialog.dismiss();
                    retryDialog = null;
                }
            });

            retryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the string id with getString, which uses the activity's own resources, not the
     * localized resources field.
     */
    private void showToast(int messageId) {
        showToast(getString(messageId));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Reruns Serial_Key_Activation when online, which shows the loading dialog again and restarts
     * the timers and the channel spinner.
     */
    public void play(View v) {
        try {
            if (isNetworkAvailable()) {
                new HLSVideoPlayer_Rocket_Activity.Serial_Key_Activation().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // The secure flag is set again on each resume and pause, so the surface stays excluded
            // from capture across lifecycle changes.
            playerView.setSecure(true);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            playerView.setSecure(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseBriefly() {
        // Posts an empty task after 5 seconds
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000); // 5000 milliseconds = 5 seconds
    }

    /**
     * Second stage of starting a stream. An empty reply exits with a message; a status field
     * matching the expected pattern starts a worker thread for the next signed request; any other
     * status exits with a broadcasting message. The worker always posts its UI step, even after a
     * failure, because runOnUiThread sits outside its try.
     */
    public void checkStreamStatus(String response) {
        try {
            if (response == null || response.isEmpty()) {
                showErrorAndExit(resources.getString(R.string.Server_Not_Responding));
                return;
            }

            JSONObject jsonResponse = new JSONObject(response);
            String _status = jsonResponse.optString(Settings2.decode(""));

            if (_status.matches(AppPaths.decode(""))) {
                // Start a new thread for network requests
                new Thread(() -> {
                    try {
                        AesStringCipher aes = new AesStringCipher();
                        String email_id = prefs.getString(Settings2.decode(""), null);

                        // Expiration time 24 hours from now, in Unix seconds
                        Calendar calendar_Min = Calendar.getInstance();
                        calendar_Min.add(Calendar.HOUR, 24);
                        Date expirationTime_Min = calendar_Min.getTime();
                        long unixTimestamp_Min = expirationTime_Min.getTime() / 1000;

                        // Generate JWT token
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MONTH, 12); // Add twelve months
                        Date expirationTime = calendar.getTime(); // Expiration time is twelve months from now

                        String sk_ = prefs.getString(AppPaths.decode(""), null);
                        String ru_ = prefs.getString(Settings2.decode(""), null);

                        // The signing key and the server base URL are kept encrypted in
                        // preferences and decrypted here, then trimmed so stray whitespace does
                        // not change the key bytes or the URL.
                        String decryptedSk = aes.decrypt(sk_, AppPaths.decode(""), false);
                        String decryptedRu = aes.decrypt(ru_, Settings2.decode(""), false);

                        String secretKey = decryptedSk.trim(); // Removes any leading/trailing spaces
                        String serverUrl = decryptedRu.trim();

                        // Ensure Secret Key is not null
                        assert secretKey != null;
                        // Keys.hmacShaKeyFor picks the HMAC-SHA algorithm from the key length and
                        // throws for keys shorter than 256 bits, which the catch below absorbs.
                        SecretKey sk = Keys.hmacShaKeyFor(secretKey.getBytes());

                        // Build JWT Token
                        jwtToken = Jwts.builder()
                                .setSubject(AppPaths.decode(""))
                                .setExpiration(expirationTime)
                                .signWith(sk)
                                .compact();

                        // Make server request
                        serverResponse = HttpRequestHelper.getWithHeader(
                                serverUrl + Settings2.decode("") + email_id + AppPaths.decode("") + email_id
                                        + Settings2.decode("") + unixTimestamp_Min + AppPaths.decode(""),
                                jwtToken
                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Update UI on main thread after network call
                    runOnUiThread(() -> {
                        try {
                            // Only a 200 status continues to handleStreamResponse; other statuses
                            // close the loading dialog and show the code in a message dialog.
                            if (HttpRequestHelper.getStatusCode == 200) {
                                handleStreamResponse(serverResponse);
                            } else {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                showMessageDialog(resources.getString(R.string.Error_Status) + HttpRequestHelper.getStatusCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }).start();

            } else {
                showErrorAndExit(resources.getString(R.string.Stream_Broadcasting));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the final stream URL from a decrypted stored base, the stored user name, one field of
     * the JSON reply and storedValue, joined with separators. The selected channel decides the
     * branch: the first matching branch saves the URL in preferences, plays it and reloads the
     * chat page, then returns. A null channel does nothing, and an empty reply exits with a
     * message.
     */
    public void handleStreamResponse(String response) {
        try {
            if (response == null || response.isEmpty()) {
                showErrorAndExit(resources.getString(R.string.Server_Not_Responding));
                return;
            }

            AesStringCipher aes = new AesStringCipher();
            JSONObject jsonObject = new JSONObject(response);
            String billingDateMilliSecond = jsonObject.optString(Settings2.decode(""));

            prefs.getString(AppPaths.decode(""), null);
            String clearUsername = prefs.getString(Settings2.decode(""), null);
            String secretKey = prefs.getString(AppPaths.decode(""), null);

            // The stored value is decrypted and trimmed before it becomes the start of every URL
            // built below.
            secretKey = aes.decrypt(secretKey, Settings2.decode(""), false).trim(); // Removes extra spaces

            // No stream starts until the spinner has stored a selection.
            if (selectedChannel != null) {

                if (selectedChannel.matches(AppPaths.decode(""))) {
                    String hlsUrl = secretKey+ Settings2.decode("")+clearUsername+ AppPaths.decode("")+billingDateMilliSecond+ Settings2.decode("")+storedValue;
                    prefsEditor.putString(AppPaths.decode(""), hlsUrl);
                    prefsEditor.apply();
                    playUrl(hlsUrl);
                    loadChatUrl();
                    return;
                } else if (selectedChannel.matches(Settings2.decode(""))) {
                    // This branch adds a suffix to the user name before the URL is assembled;
                    // otherwise it matches the branch above.
                    clearUsername = clearUsername + AppPaths.decode("");
                    String hlsUrl = secretKey+ Settings2.decode("")+clearUsername+ AppPaths.decode("")+billingDateMilliSecond+ Settings2.decode("")+storedValue;
                    prefsEditor.putString(AppPaths.decode(""), hlsUrl);
                    prefsEditor.apply();
                    playUrl(hlsUrl);
                    loadChatUrl();
                    return;
                }

                if (selectedChannel.startsWith(Settings2.decode(""))){
                    try {
                        int first4Digits = Integer.parseInt(selectedChannel);
                        if (first4Digits > 0 && first4Digits < 239) { // Check if within valid range
                            selectedChannel = "";
                        } else {
                            selectedChannel = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (selectedChannel.startsWith(AppPaths.decode(""))) {
                    try {
                        int first4Digits = Integer.parseInt(selectedChannel);
                        if (first4Digits > 0 && first4Digits < 241) { // Check if within valid range
                            selectedChannel = "";
                        } else {
                            selectedChannel = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (selectedChannel.startsWith(Settings2.decode(""))) {
                    selectedChannel = "";
                }

                if (selectedChannel.startsWith(AppPaths.decode(""))) {
                    selectedChannel = "";
                }

                if (selectedChannel.startsWith(Settings2.decode(""))) {
                    String hlsUrl = secretKey+AppPaths.decode("")+clearUsername+Settings2.decode("")+billingDateMilliSecond+AppPaths.decode("")+storedValue;
                    prefsEditor.putString(Settings2.decode(""), hlsUrl);
                    prefsEditor.apply();
                    playUrl(hlsUrl);
                    loadChatUrl();
                    return;
                }

                if (selectedChannel.startsWith(AppPaths.decode(""))) {
                    String hlsUrl = secretKey+ Settings2.decode("")+clearUsername+ AppPaths.decode("")+billingDateMilliSecond+ Settings2.decode("")+storedValue;
                    prefsEditor.putString(AppPaths.decode(""), hlsUrl);
                    prefsEditor.apply();
                    playUrl(hlsUrl);
                    loadChatUrl();
                    return;
                }

                if (selectedChannel.startsWith(Settings2.decode(""))) {
                    selectedChannel = "";
                }

                if (selectedChannel.startsWith(AppPaths.decode(""))) {
                    String hlsUrl = secretKey+Settings2.decode("")+clearUsername+AppPaths.decode("")+billingDateMilliSecond+Settings2.decode("")+storedValue;
                    prefsEditor.putString(AppPaths.decode(""), hlsUrl);
                    prefsEditor.apply();
                    playUrl(hlsUrl);
                    loadChatUrl();
                    return;
                }

                if (selectedChannel.startsWith(Settings2.decode(""))) {
                    String hlsUrl = secretKey+AppPaths.decode("")+clearUsername+Settings2.decode("")+billingDateMilliSecond+AppPaths.decode("")+storedValue;
                    prefsEditor.putString(Settings2.decode(""), hlsUrl);
                    prefsEditor.apply();
                    playUrl(hlsUrl);
                    loadChatUrl();
                    return;
                }

                // Fallback for any channel that no earlier branch matched: the channel name,
                // wrapped in separators, is appended to the user name before the URL is built and
                // played.
                String selectedChannelString = AppPaths.decode("")+selectedChannel+Settings2.decode("");
                clearUsername+=selectedChannelString;

                String hlsUrl = secretKey+AppPaths.decode("")+clearUsername+Settings2.decode("")+billingDateMilliSecond+AppPaths.decode("")+storedValue;
                prefsEditor.putString(Settings2.decode(""), hlsUrl);
                prefsEditor.apply();
                playUrl(hlsUrl);
                loadChatUrl();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reply whose chat status matches the live pattern starts fetchLiveChatToken. Any other
     * status marks chat as not live; in landscape it hides the reconnect chat button, and in
     * portrait it shows a toast instead. An empty reply does nothing.
     */
    public void handleChatResponse(String response) {
        try {
            if (response == null || response.isEmpty()) {
                return;
            }
            JSONObject jsonResponse = new JSONObject(response);
            String liveChatStatus = jsonResponse.optString(AppPaths.decode(""));
            if (liveChatStatus.matches(Settings2.decode(""))) {
                // Chat is live: fetch the chat link
                fetchLiveChatToken();
                return;
            } else {
                chatLive = false;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    reconnectChatButton.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(getApplicationContext(), resources.getString(R.string.Chat_Not_Live), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same signing pattern as checkStreamStatus: decrypt the key and base URL, sign a twelve-month
     * JWT, and send a GET whose URL carries the suffixed email twice and a 24-hour Unix-seconds
     * expiry. The UI step always runs and hands a 200 reply to handleLiveResponse.
     */
    public void fetchLiveChatToken() {
        // Start a new thread for network-related tasks
        try {
            new Thread(() -> {
                try {
                    AesStringCipher aes = new AesStringCipher();
                    String emailID = prefs.getString(Settings2.decode(""), null);
                    String emailString = emailID+AppPaths.decode("");

                    Calendar calendarMin = Calendar.getInstance();
                    calendarMin.add(Calendar.HOUR, 24);
                    Date expirationTimeMin = calendarMin.getTime();
                    long unixTimestampMin = expirationTimeMin.getTime() / 1000;

                    // Generate JWT token
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12); // Add twelve months
                    Date expirationTime = calendar.getTime(); // Expiration time is twelve months from now

                    String sk_ = prefs.getString(Settings2.decode(""), null);
                    String ru_ = prefs.getString(AppPaths.decode(""), null);

                    String decryptedSk = aes.decrypt(sk_, Settings2.decode(""), false);
                    String decryptedRu = aes.decrypt(ru_, AppPaths.decode(""), false);

                    String secretKey = decryptedSk.trim(); // Removes spaces if any
                    String serverUrl = decryptedRu.trim();

                    assert secretKey != null;
                    SecretKey sk = Keys.hmacShaKeyFor(secretKey.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(Settings2.decode(""))
                            .setExpiration(expirationTime)
                            .signWith(sk)
                            .compact();

                    liveResponse = HttpRequestHelper.getWithHeader(serverUrl+ AppPaths.decode("")+emailString+ Settings2.decode("")+emailString+ AppPaths.decode("")+unixTimestampMin+ Settings2.decode("") , jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleLiveResponse(liveResponse);
                        } else {
                            showMessageDialog(resources.getString(R.string.Server_C_T) + HttpRequestHelper.getStatusCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a link from the reply and appends it, with separators and storedValue, to a stored
     * base link. When the stored recent-chat value is 1 an extra true flag is inserted. The result
     * is loaded through loadWebUrl and chatLive is set. An empty reply does nothing.
     */
    public void handleLiveResponse(String response) {
        try {
            if (response == null || response.isEmpty()) {
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            String hlsUrl = jsonObject.optString(AppPaths.decode(""));

            String clearStorageLink = prefs.getString(Settings2.decode(""), null);
            long recentChat = prefs.getLong(AppPaths.decode(""), 0);

            if (recentChat == 1) {
                clearStorageLink += Settings2.decode("")+hlsUrl+AppPaths.decode("")+true+Settings2.decode("")+storedValue;
            } else {
                clearStorageLink += AppPaths.decode("")+hlsUrl+Settings2.decode("")+storedValue;
            }
            chatLive = true;
            loadWebUrl(clearStorageLink);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a nested JSON payload with the session id, stored value, project, contact details,
     * saved time and fixed codes, and posts it through Retrofit on an OkHttp client with
     * five-minute connect and read timeouts. The call is queued, so this returns at once; the
     * reply body is only parsed and failures are dropped. startDisplayCheck calls it from its
     * Timer thread every 30 s while online.
     */
    public void sendAnalytics() {
        try {
            // Prepare analytics data payload
            try {
                JSONObject subscriptionDetails = new JSONObject();

                long projectId = prefs.getLong(Settings2.decode(""), 0);
                String projectName = prefs.getString(AppPaths.decode(""), null);
                String deviceFolderPath = prefs.getString(Settings2.decode(""), null);
                String email = prefs.getString(AppPaths.decode(""), null);
                String phoneNumber = prefs.getString(Settings2.decode(""), null);

                subscriptionDetails.put(AppPaths.decode(""), sessionId);
                subscriptionDetails.put(Settings2.decode(""), storedValue);
                subscriptionDetails.put(AppPaths.decode(""), 2);
                subscriptionDetails.put(Settings2.decode(""), projectName);
                subscriptionDetails.put(AppPaths.decode(""), phoneNumber);
                subscriptionDetails.put(Settings2.decode(""), deviceFolderPath);
                subscriptionDetails.put(AppPaths.decode(""), email);
                subscriptionDetails.put(Settings2.decode(""), savedTime);
                subscriptionDetails.put(AppPaths.decode(""), savedTime);
                subscriptionDetails.put(Settings2.decode(""), projectId);
                subscriptionDetails.put(AppPaths.decode(""), 1);

                JSONObject data = new JSONObject();
                data.put(Settings2.decode(""), subscriptionDetails);

                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                okHttpClient.connectTimeout(5, TimeUnit.MINUTES);
                okHttpClient.readTimeout(5, TimeUnit.MINUTES);
                okHttpClient.build();
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient.build());

                Retrofit retrofit = builder.build();
                RioApiService client = retrofit.create(RioApiService.class);

                final String mediaType = AppPaths.decode("");
                // The serialized payload, project id and media type are handed to
                // RioApiService.sendAnalyticsPayload; the actual request shape is defined by that
                // interface.
                Call<String> call = client.sendAnalyticsPayload(data.toString(), projectId, mediaType);

                Callback<String> analyticsCallback = new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call,
                                           Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                String body = response.body();
                                assert body != null;
                                new JSONObject(body);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ResponseBody errorBody = response.errorBody();
                            try {
                                assert errorBody != null;
                                errorBody.string();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Failures are ignored
                    }
                };

                call.enqueue(analyticsCallback);

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces any running display check with a new Timer that runs at once and then every 30 s on
     * a background thread. Each run sends analytics when online and, only when channelId is 0,
     * inspects the connected displays. Dialogs are posted to the UI thread because the task runs
     * off it.
     */
    public void startDisplayCheck() {
        try {
            if (displayCheckTimer != null) {
                displayCheckTimer.cancel(); // Stop the timer
                displayCheckTimer.purge(); // Remove all tasks from the timer
                displayCheckTimer = null; // Optional: Clear the reference
            }
            displayCheckTimer = new Timer();
            TimerTask displayCheckTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (isNetworkAvailable()) {
                            sendAnalytics();
                        }
                        // Code to run every 30 seconds
                        if (channelId == 0) {
                            DisplayManager displayManager = (DisplayManager) getApplicationContext().getSystemService(ServiceNames.decode(""));
                            Display[] displays = displayManager.getDisplays();
                            // Get the number of displays
                            int numberOfDisplays = displays.length;

                            // Check if there are no displays connected
                            if (numberOfDisplays == 0) {
                                // An empty display list is treated as nothing to report.
                                return;
                            }
                            // Check for multiple displays
                            else if (numberOfDisplays > 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showScreenCastDialog();
                                    }
                                });
                            }
                            // Only one display
                            else if (numberOfDisplays == 1) {
                                Display display = displays[0]; // There's only one display in this case
                                // A display other than the default one is treated as external
                                if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                                    // We have an external display
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showScreenCastDialog();
                                        }
                                    });
                                }
                                // A display whose description lacks the expected marker is also treated as cast
                                if (!display.toString().contains(RawDataKeys.decode(""))) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showScreenCastDialog();
                                        }
                                    });
                                }
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Schedule the task to run every 30 seconds.
            displayCheckTimer.schedule(displayCheckTask, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used on API 24 and up. It sets the JVM default locale, writes the locale and its layout
     * direction into the configuration, and returns a new context built from it; callers must use
     * that returned context's resources to see the language.
     */
    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale); // Add this for RTL support
        return context.createConfigurationContext(config);
    }

    /**
     * Used below API 24. It writes the locale into the existing resources' configuration, sets
     * layout direction where the API allows it, applies it in place with updateConfiguration and
     * returns the same context.
     */
    public Context updateLocaleLegacy(Context context, String languageCode) {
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

    /**
     * Stops playback and both timers before showing a non-cancelable dialog, so nothing keeps
     * playing on the other display. Its only button clears the resume point again, removes one
     * stored preference and returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, finishing this
     * activity.
     */
    public void showScreenCastDialog() {
        try {
            // Remove existing data from intent.
            getIntent().removeExtra(AppPaths.decode(""));
            releasePlayer();
            resetPlaybackState();
            if (displayCheckTimer != null) {
                displayCheckTimer.cancel(); // Stop the timer
                displayCheckTimer.purge(); // Remove all tasks from the timer
                displayCheckTimer = null; // Optional: Clear the reference
            }
            if (textMoveTimer != null) {
                textMoveTimer.cancel(); // Stop the timer
                textMoveTimer = null; // Optional: Clear the reference
            }
            screenCastDialog = new Dialog(this);
            screenCastDialog.setCancelable(false);
            // Set the content view to your custom layout
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button dialogButton = screenCastDialog.findViewById(R.id.cancel_);
            // Set a click listener for the button inside the dialog
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Remove existing data from intent.
                        getIntent().removeExtra(DownloadRepository.decode(""));
                        releasePlayer();
                        resetPlaybackState();

                        prefsEditor.remove(ProgressRecord.decode(""));
                        prefsEditor.apply();
                        Intent intent = new Intent (getApplicationContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the language code first, then picks the locale path by API level; the returned context
     * is what onCreate reads its resources from.
     */
    public Context setAppLanguage(Context baseContext, String languageCode) {
        prefsEditor.putString(AppPaths.decode(""), languageCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(baseContext, languageCode);
        } else {
            return updateLocaleLegacy(baseContext, languageCode);
        }
    }

    /**
     * Task with no background work. It shows the loading dialog, and its onPostExecute starts the
     * watermark timer, the display check and the channel spinner. The dialog stays up until the
     * first ready state, a player error or a failed status closes it.
     */
    private class Serial_Key_Activation extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Display ProgressDialog
            loadingDialog = new ProgressDialog(HLSVideoPlayer_Rocket_Activity.this);
            loadingDialog.setMessage(resources.getString(R.string.please_wait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(Void unused) {
            try {
                super.onPostExecute(unused);

                // Reads the stream URL from preferences; handleStreamResponse later passes its own
                // freshly built URL to playUrl, which replaces this value.
                videoUrl = prefs.getString(NotificationPayload.decode(""), null);

                startControlLayout.setVisibility(View.GONE);

                startTextMovement();

                startDisplayCheck();

                // Setting the adapter makes the Spinner report its first entry through
                // onItemSelected once it is laid out, and that call starts the first token and
                // stream request.
                setupChannelSpinner();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the code under a language key and applies the locale to the base context's resources
     * in place with updateConfiguration; onCreate then also builds a localized context through
     * setAppLanguage.
     */
    public void setLanguage(String languageCode) {
        try {
            Resources resources = getResources();  // Fetch current resources
            locale = new Locale(languageCode);  // Set the locale

            prefsEditor.putString(Settings2.decode(""), languageCode);
            prefsEditor.apply();
            Configuration config = resources.getConfiguration();  // Get the current configuration
            config.setLocale(locale);  // Update with the new locale

            // Apply the updated configuration to the resources
            Context context = getBaseContext();
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progressDialog, does no background work, then calls playUrl with the current videoUrl
     * on the UI thread.
     */
    private class Serial_Key_Activation11 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void unused) {
            try {
                super.onPostExecute(unused);
                playUrl(videoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Display ProgressDialog
            progressDialog = new ProgressDialog(HLSVideoPlayer_Rocket_Activity.this);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * With a stored JSON array, the list starts with two fixed entries and then adds the name of
     * each object whose status field matches a pattern; without it, defaultChannels supplies two
     * fixed names. Both branches use the same listener, which stores the chosen name and starts
     * fetchPlaybackToken. Malformed JSON throws JSONException, which the outer catch absorbs
     * before any adapter is set.
     */
    public void setupChannelSpinner() {
        try {
            String jsonArrayString = prefs.getString(AppPaths.decode(""), null);

            if (jsonArrayString != null) {
                channelNames = new ArrayList<>();

                // Add the initial items to the channelNames list
                channelNames.add(Settings2.decode(""));
                channelNames.add(AppPaths.decode(""));

                // Parse the JSON array string into a JSONArray
                JSONArray jsonArray = new JSONArray(jsonArrayString);

                // Iterate through JSONArray elements
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Get each JSON object in the array
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Objects whose field does not match the pattern are left out of the spinner.
                    if (jsonObject.optString(Settings2.decode("")).matches(AppPaths.decode(""))) {
                        String name = jsonObject.optString(Settings2.decode(""));
                        channelNames.add(name);
                    }
                }

                // Set up the ArrayAdapter with the channelNames list from instance variable
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, channelNames);
                speedSpinner.setAdapter(adapter);
                speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            selectedChannel = speedSpinner.getItemAtPosition(i).toString();
                            fetchPlaybackToken();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

            } else {
                String[] channels = defaultChannels();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, channels);
                speedSpinner.setAdapter(adapter);
                speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            selectedChannel = speedSpinner.getItemAtPosition(i).toString();
                            fetchPlaybackToken();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First stage of every stream start. It removes an intent extra, releases the player and
     * clears the resume point before any network work, so the next playUrl builds a fresh player
     * from the default position. A worker thread signs a twelve-month JWT and sends a GET with the
     * stored email; the UI step always runs, passes a 200 reply to checkStreamStatus and saves the
     * token, and otherwise closes the loading dialog and shows the status code.
     */
    public void fetchPlaybackToken() {
        try {
            getIntent().removeExtra(AppPaths.decode(""));
            releasePlayer();
            resetPlaybackState();
            // Start a new thread for network-related tasks
            new Thread(() -> {
                try {
                    AesStringCipher aes = new AesStringCipher();

                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12); // Add twelve months
                    Date expirationTime = calendar.getTime(); // Expiration time is twelve months from now

                    String emailID = prefs.getString(Settings2.decode(""), null);
                    String sk_ = prefs.getString(AppPaths.decode(""), null);
                    String ru_ = prefs.getString(Settings2.decode(""), null);

                    String decryptedSk = aes.decrypt(sk_, AppPaths.decode(""), false);
                    String decryptedRu = aes.decrypt(ru_, Settings2.decode(""), false);

                    String secretKey = decryptedSk.trim(); // Removes spaces if any
                    String serverUrl = decryptedRu.trim();  // Removes spaces if any

                    assert secretKey != null;
                    SecretKey sk = Keys.hmacShaKeyFor(secretKey.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(AppPaths.decode(""))
                            .setExpiration(expirationTime)
                            .signWith(sk)
                            .compact();

                    // HttpRequestHelper.getWithHeader receives the JWT separately from the URL;
                    // the status of this call is read afterwards from the helper's static
                    // getStatusCode field.
                    authResponse = HttpRequestHelper.getWithHeader(serverUrl+ Settings2.decode("")+emailID, jwtToken);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After the network call is done, update the UI on the main thread
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            checkStreamStatus(authResponse);

                            prefsEditor.putString(AppPaths.decode(""), jwtToken);
                            prefsEditor.apply();
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showMessageDialog(resources.getString(R.string.Server_Error_Status) + HttpRequestHelper.getStatusCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same token flow as fetchPlaybackToken, but without releasing the player. The URL carries the
     * stored language code plus a suffix, and a 200 reply goes to handleChatResponse before the
     * token is saved.
     */
    public void fetchChatToken() {
        try {
            // Start a new thread for network-related tasks
            new Thread(() -> {
                try {
                    AesStringCipher aes = new AesStringCipher();

                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12); // Add twelve months
                    Date expirationTime = calendar.getTime(); // Expiration time is twelve months from now

                    String str_Store_Language = prefs.getString(AppPaths.decode(""), null);
                    str_Store_Language+=Settings2.decode("");

                    String sk_ = prefs.getString(AppPaths.decode(""), null);
                    String ru_ = prefs.getString(Settings2.decode(""), null);

                    String decryptedSk = aes.decrypt(sk_, AppPaths.decode(""), false);
                    String decryptedRu = aes.decrypt(ru_, Settings2.decode(""), false);

                    String secretKey = decryptedSk.trim(); // Removes spaces if any
                    String serverUrl = decryptedRu.trim();  // Removes spaces if any

                    assert secretKey != null;
                    SecretKey sk = Keys.hmacShaKeyFor(secretKey.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(AppPaths.decode(""))
                            .setExpiration(expirationTime)
                            .signWith(sk)
                            .compact();

                    chatResponse = HttpRequestHelper.getWithHeader(serverUrl+ Settings2.decode("")+str_Store_Language, jwtToken);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After the network call is done, update the UI on the main thread
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleChatResponse(chatResponse);

                            //save jwt token
                            prefsEditor.putString(AppPaths.decode(""), jwtToken);
                            prefsEditor.apply();
                        } else {
                            showMessageDialog(resources.getString(R.string.Chat_Status) + HttpRequestHelper.getStatusCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed two-entry channel list for when no channel JSON is stored.
     */
    private String[] defaultChannels() {
        return new String[] {AppPaths.decode(""), Settings2.decode("")};
    }

}
