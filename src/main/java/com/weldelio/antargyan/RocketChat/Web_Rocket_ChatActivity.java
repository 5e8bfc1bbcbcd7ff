/*
 * Loads a chat page and a second web page into two WebViews after fetching signed addresses from a
 * server, then watches the session while it stays open. onCreate reads stored user values, builds
 * the floating label text, wires the buttons and calls requestChatSession. That method,
 * processSessionResponse and openChatRoom each do their network work on a new thread with a JWT
 * signed by a key decrypted from preferences, and finally fill helpWebView and mainWebView. A
 * second chain, from requestChatUrl through handleInitialResponse, fetchMeetingUrl and
 * loadMeetingUrl to loadMainPage, fills mainWebView the same way. After the help page loads, one
 * timer moves the label every three seconds and another reports status every thirty seconds and
 * may block the screen with a dialog; SharedPreferences, jwtToken and the response fields are
 * shared between worker threads and the UI thread, which acts on each result through
 * runOnUiThread.
 */
package com.weldelio.antargyan.RocketChat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.Activities.HttpHelper;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.MediaItem2;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;
import com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;
import com.weldelio.antargyan.TheoryPapers.keys.DisplayKeys;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.data.ContentItemRepository;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Each of the error dialog button, the cast dialog's cancel button and the back button returns to
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity; the two timers are stopped
 * again in onDestroy.
 */
public class Web_Rocket_ChatActivity extends AppCompatActivity {

    /**
     * Name of the SharedPreferences file opened in onCreate; every stored value this activity
     * reads, and the jwtToken it writes back, lives in that one file.
     */
    public static final String MY_PREFS_NAME = "";
    /**
     * Passed to ActivityCompat.requestPermissions and matched again in onRequestPermissionsResult,
     * so both ends must use this same constant for the grant to reach pendingRequest.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;

    /**
     * mainWebView receives the pages from loadWebRtcPage and loadMainPage; helpWebView receives
     * the page from loadHelpPage.
     */
    WebView mainWebView, helpWebView;
    ProgressBar progressBar;
    /**
     * Floating label that startTextBounce fills with displayText and moves to a random spot on
     * each tick.
     */
    TextView floatingText;
    /**
     * movingTimer drives startTextBounce and refreshTimer drives startPeriodicChecks; each start
     * method cancels the previous timer before making a new one, so at most one of each runs at a
     * time.
     */
    Timer movingTimer;
    Timer refreshTimer;
    ContentItemRepository apiHelper;
    /**
     * Filled once in onCreate by fetchContentItems; the loop there keeps only the result code of
     * the last element.
     */
    ContentItem[] items;
    /**
     * Created once in onCreate and reused by the UI callbacks of requestChatSession and
     * requestChatUrl to save the newest jwtToken with apply().
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    /**
     * Overwritten by every worker thread that signs a token; the UI callback that follows saves
     * whatever value the field holds at that moment.
     */
    String jwtToken = null;
    String chatUrl;
    RelativeLayout mainFrame;
    Button orientationButton, reconnectButton, fullScreenButton;
    /**
     * Set by the chrome client installed in loadWebRtcPage and answered later, either at once in
     * requestPermissionIfNeeded or in onRequestPermissionsResult; it stays null until the page
     * first asks for a resource.
     */
    public PermissionRequest pendingRequest;
    /**
     * Replaced by a new Dialog on every call to showScreenCastDialog.
     */
    Dialog castDialog;
    /**
     * Set to true by loadMainPage once an address has been handed to mainWebView; no shown code
     * resets it.
     */
    public boolean pageLoaded = false;
    /**
     * Random upper-case UUID created once per activity instance and sent in every status report,
     * so all reports from one visit carry the same value.
     */
    String requestUuid;
    String userKey;
    /**
     * sessionId and tokenTime are read from preferences in onCreate and passed with userKey to
     * fetchContentItems.
     */
    long sessionId;
    long tokenTime;
    /**
     * Stays 0 when fetchContentItems returns no items; startPeriodicChecks runs its display checks
     * only while this is 0.
     */
    int resultCode;
    /**
     * primaryUrl, secondaryUrl and sessionUrl hold the strings returned by
     * HttpHelper.getWithHeader in requestChatSession, fetchMeetingUrl and processSessionResponse;
     * despite the names, each is parsed as a JSON object on the UI thread.
     */
    String primaryUrl;
    String secondaryUrl;
    String sessionUrl;
    /**
     * Text for the floating label; it stays null when toggle is not 1 or display is outside 1 to
     * 6, and TextView shows null as empty text.
     */
    String displayText;
    /**
     * True after loadMeetingUrl has built its address and false after handleInitialResponse
     * rejects the token.
     */
    public boolean urlReady = false;
    /**
     * Set to true in the static block; the AssertionError checks guarded by !assertionsOff run
     * only when this is false.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen awake for the whole chat; FLAG_SECURE keeps the window out of
        // screenshots and off non-secure displays. Both are set before super.onCreate so they
        // apply before any content is drawn.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Any exception during setup is printed and swallowed, which leaves the activity open with
        // only the views wired before the failure.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.web_activity);

            floatingText = findViewById(R.id.my_text);
            apiHelper = new ContentItemRepository(this);
            prefs = this.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            requestUuid = UUID.randomUUID().toString().toUpperCase();
            // This first read of userKey is replaced by the second read a few lines below, so only
            // that later value reaches displayText, fetchContentItems and the built addresses.
            userKey = prefs.getString(CollageBuilder.get(""), null);
            tokenTime = prefs.getLong(ConfigStrings.get(""), 0);

            sessionId = prefs.getLong(CollageBuilder.get(""), 0);
            userKey = prefs.getString(ConfigStrings.get(""), null);
            String t4 = prefs.getString(CollageBuilder.get(""), null);

            String t5 = prefs.getString(ConfigStrings.get(""), null);
            // display chooses which stored values make up the floating text, and toggle decides
            // whether that text is built at all.
            int display = prefs.getInt(CollageBuilder.get(""), 0);   // Display type

            int toggle = prefs.getInt(ConfigStrings.get(""), 0);

            // With toggle 1, display 1 shows userKey, 2 shows t4, 3 shows t5, 4 joins userKey and
            // t5 with a separator, 5 joins userKey and t4, and 6 joins all three. Example: display
            // 4 with userKey "A" and t5 "B" gives "A", the separator, then "B".
            // StringBuilder.append writes a null value as the text "null", so a missing stored
            // string shows up literally.
            if (toggle == 1) {
                if (display == 1) {
                    displayText = userKey;
                }
                if (display == 2) {
                    displayText = t4;
                }
                if (display == 3) {
                    displayText = t5;
                }
                if (display == 4) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(userKey);
                    builder.append(CollageBuilder.get(""));
                    builder.append(t5);
                    String d = builder.toString();
                    displayText = d;
                }
                if (display == 5) {
                    StringBuilder builder1 = new StringBuilder();
                    builder1.append(userKey);
                    builder1.append(ConfigStrings.get(""));
                    builder1.append(t4);
                    String d1 = builder1.toString();
                    displayText = d1;
                }
                if (display == 6) {
                    StringBuilder builder2 = new StringBuilder();
                    builder2.append(userKey);
                    builder2.append(CollageBuilder.get(""));
                    builder2.append(t4);
                    builder2.append(ConfigStrings.get(""));
                    builder2.append(t5);
                    String d2 = builder2.toString();
                    displayText = d2;
                }
            } else {
                // Without the toggle, a null or empty userKey ends setup here behind a
                // non-cancelable error dialog, before the WebViews, buttons and requests are set
                // up, so those fields stay null for the rest of this visit.
                if (userKey == null || userKey.isEmpty()) {
                    showErrorDialog(CollageBuilder.get(""));
                    return;
                }
            }

            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            // mainWebView is bound to R.id.webViewHelp and helpWebView to R.id.webhelp; layout
            // edits must follow these ids, not the field names.
            mainWebView = (WebView) findViewById(R.id.webViewHelp);
            setupMainWebView(mainWebView);
            helpWebView = (WebView) findViewById(R.id.webhelp);
            setupHelpWebView(helpWebView);
            mainFrame = (RelativeLayout) findViewById(R.id.activity_main_frame);
            reconnectButton = (Button) findViewById(R.id.reconnect_button_chat);

            // Reloads mainWebView through loadWebRtcPage while a network is up; offline,
            // isNetworkAvailable shows a toast and nothing loads. The address is the stored link,
            // a separator, a stored long and a suffix, so link "L" with a1 = 5 gives "L",
            // separator, "5", suffix.
            reconnectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (isNetworkAvailable()) {
                            long a1 = prefs.getLong(ProgressRecord.get(""), 0);
                            String link = prefs.getString(PrefKeys.get(""), null);
                            StringBuilder builder = new StringBuilder();
                            builder.append(link);
                            builder.append(ProgressRecord.get(""));
                            builder.append(a1);
                            builder.append(PrefKeys.get(""));
                            String webLink = builder.toString();
                            loadWebRtcPage(webLink);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Forces portrait only when the screen is in landscape; pressed in portrait it does
            // nothing. onConfigurationChanged shows this button in landscape and hides it in
            // portrait.
            orientationButton = findViewById(R.id.chat_button1);
            orientationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int orientation = getResources().getConfiguration().orientation;
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Requests the opposite orientation from the current one; any other reported
            // orientation, such as undefined, leaves the request unchanged.
            fullScreenButton = findViewById(R.id.full_screen_button);
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int orientation = getResources().getConfiguration().orientation;
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                }
            });
            // Called on the UI thread before the network chain starts, with sessionId, userKey and
            // tokenTime from preferences.
            items = apiHelper.fetchContentItems(sessionId, userKey, tokenTime);

            // Each pass overwrites resultCode, so the last item decides it; an empty array leaves
            // resultCode at its default of 0.
            for (int i = 0; i < items.length; i++) {
                ContentItem item = items[i];
                resultCode = item.getResultCode();
            }
            // Starts the session chain; it returns at once because its work runs on a new thread.
            requestChatSession();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available. The toast is posted with runOnUiThread because startPeriodicChecks calls this
     * from the Timer thread, where a Toast cannot be shown directly. The service name from
     * ConfigStrings is cast to ConnectivityManager, so that key must name the connectivity
     * service.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(ConfigStrings.get(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected()) && (activeNetworkInfo.isAvailable())) {
            return true;

        } else {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), CollageBuilder.get(""), Toast.LENGTH_LONG).show());
            return false;
        }
    }

    /**
     * Turns on JavaScript and DOM storage, a wide viewport, pinch zoom without buttons, no cache
     * and a custom user agent for the given WebView. The layer type, render priority and cache
     * mode lines use the helpWebView field rather than the argument, so when loadMainPage or
     * loadWebRtcPage pass mainWebView those three settings still land on helpWebView.
     */
    private void setupHelpWebView(WebView theWebView) {
        WebSettings webSetting = theWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDomStorageEnabled(true);
        // setDisplayZoomControls exists from API 11 on; hiding the buttons keeps pinch zoom
        // working without the on-screen zoom controls.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSetting.setDisplayZoomControls(false);
        }

        // On KitKat and later, WebView remote debugging follows the app's debuggable flag, so
        // release builds turn it off; the setting is static and applies to every WebView in the
        // process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String newUserAgent = ConfigStrings.get("");
            theWebView.getSettings().setUserAgentString(newUserAgent);
            helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            theWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        theWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * Same settings as setupHelpWebView except the user agent, which comes from CollageBuilder;
     * onCreate is its only caller, and later loads into mainWebView re-apply setupHelpWebView over
     * these settings.
     */
    private void setupMainWebView(WebView theWebView) {
        WebSettings webSettings = theWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mainWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mainWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mainWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String newUserAgent = CollageBuilder.get("");
            theWebView.getSettings().setUserAgentString(newUserAgent);
            mainWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            theWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        theWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * Shows a non-cancelable dialog whose single button ends the visit. The refresh timer is
     * stopped before leaving so no status report or cast dialog fires from the closing activity.
     */
    public void showErrorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(ConfigStrings.get(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(CollageBuilder.get(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.dismiss();
                                if (refreshTimer != null) {
                                    refreshTimer.cancel();
                                    refreshTimer.purge();
                                    refreshTimer = null;
                                }
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity in
                                // the task and drops the activities above it, and finish() removes
                                // this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the address into helpWebView and then starts both timers; openChatRoom is its caller,
     * so the timers start only after the session chain has succeeded. The progress bar is hidden
     * at once, then shown while progress is below 100 and hidden at 100. A second call replaces
     * both timers, since each start method cancels the old one.
     */
    public void loadHelpPage(String helpUrl) {
        try {
            helpWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(110);
                    Web_Rocket_ChatActivity.this.setTitle(AnimationUtils.get(""));
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            progressBar.setVisibility(View.GONE);
            helpWebView.loadUrl(helpUrl);
            startTextBounce();
            startPeriodicChecks();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * First link of the session chain. A worker thread reads three stored strings, decrypts two
     * with AesStringCipher and trims them into an HMAC key and the base of the address, signs a
     * JWT that expires one year ahead, and sends a GET to the base, a separator and t7 with the
     * token. The result is acted on only on the UI thread.
     */
    public void requestChatSession() {
        try {
            new Thread(() -> {
                try {
                    String responseTime;
                    String hmacKey;
                    AesStringCipher aesStringCipher = new AesStringCipher();
                    Calendar calendar = Calendar.getInstance();
                    // Adding 12 to Calendar.MONTH moves the date one year ahead; Calendar carries
                    // month overflow into the year.
                    calendar.add(Calendar.MONTH, 12);
                    Date t13 = calendar.getTime();

                    String t7 = prefs.getString(ConfigStrings.get(""), null);
                    String decodeTicket = prefs.getString(CollageBuilder.get(""), null);
                    String requestId = prefs.getString(ConfigStrings.get(""), null);

                    String t8 = aesStringCipher.decrypt(decodeTicket, CollageBuilder.get(""), false);
                    String t10 = aesStringCipher.decrypt(requestId, ConfigStrings.get(""), false);

                    hmacKey = t8.trim();
                    responseTime = t10.trim();
                    if (!assertionsOff) {
                        if (!(hmacKey != null)) {
                            throw new AssertionError();
                        }
                    }
                    // Keys.hmacShaKeyFor picks HS256, HS384 or HS512 from the key length and
                    // throws WeakKeyException for keys shorter than 256 bits, which the catch
                    // below prints. getBytes uses the platform default charset, which is UTF-8 on
                    // Android.
                    SecretKey key1 = Keys.hmacShaKeyFor(hmacKey.getBytes());
                    jwtToken = Jwts.builder()
                            .setSubject(CollageBuilder.get(""))
                            .setExpiration(t13)
                            .signWith(key1)
                            .compact();
                    primaryUrl = HttpHelper.getWithHeader(responseTime + ConfigStrings.get("") + t7, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This UI step runs even when the block above threw, so it branches only on
                // HttpHelper.getStatusCode, a value shared by every request made through
                // HttpHelper.
                runOnUiThread(() -> {
                    try {
                        if (HttpHelper.getStatusCode == 200) {
                            processSessionResponse(primaryUrl);
                            // The newly signed token is saved only on status 200, and only after
                            // processSessionResponse has already started the next request.
                            prefsEditor.putString(CollageBuilder.get(""), jwtToken);
                            prefsEditor.apply();
                        } else {
                            String message = ConfigStrings.get("");
                            showAlert(message);
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues only when the reply field read by key fully matches the pattern, because
     * String.matches needs the whole string to match, not just a part. A match starts a second
     * signed request on a new thread; a null or empty reply, or a failed match, shows an alert
     * with no retry.
     */
    public void processSessionResponse(String s1) {
        try {
            if ((s1 != null) && (!s1.isEmpty())) {
                JSONObject jsonoBjects = new JSONObject(s1);
                String tokenValue = jsonoBjects.optString(ConfigStrings.get(""));
                if (tokenValue.matches(CollageBuilder.get(""))) {
                    new Thread(() -> {
                        try {
                            String hmacKey;
                            String requestId;

                            AesStringCipher aesStringCipher = new AesStringCipher();
                            String deviceToken = prefs.getString(CollageBuilder.get(""), null);
                            Calendar calendar = Calendar.getInstance();
                            // Adds 24 hours to the current time and divides the milliseconds by
                            // 1000 with integer division. Example: 5,000,500 ms plus 86,400,000
                            // gives 91,400,500 ms, which becomes 91,400 s, the remainder dropped.
                            calendar.add(Calendar.HOUR, 24);
                            long currentTime = calendar.getTime().getTime();
                            currentTime = currentTime / 1000;   // milliseconds to seconds
                            long timeoutValue = currentTime;
                            Calendar calender = Calendar.getInstance();
                            calender.add(Calendar.MONTH, 12);
                            Date t11 = calender.getTime();
                            String t6 = prefs.getString(ConfigStrings.get(""), null);
                            String t10 = prefs.getString(CollageBuilder.get(""), null);
                            String t5 = aesStringCipher.decrypt(t6, ConfigStrings.get(""), false);
                            String t4 = aesStringCipher.decrypt(t10, CollageBuilder.get(""), false);
                            hmacKey = t5.trim();
                            requestId = t4.trim();
                            if (!assertionsOff) {
                                if (!(hmacKey != null)) {
                                    throw new AssertionError();
                                }
                            }
                            SecretKey key2 = Keys.hmacShaKeyFor(hmacKey.getBytes());
                            jwtToken = Jwts.builder()
                                    .setSubject(ConfigStrings.get(""))
                                    .setExpiration(t11)
                                    .signWith(key2)
                                    .compact();
                            // Address layout is requestId, separator, deviceToken, separator,
                            // deviceToken again, separator, timeoutValue, suffix; a null
                            // deviceToken is written as the text "null" in both places.
                            StringBuilder url2 = new StringBuilder();
                            url2.append(requestId);
                            url2.append(CollageBuilder.get(""));
                            url2.append(deviceToken);
                            url2.append(ConfigStrings.get(""));
                            url2.append(deviceToken);

                            url2.append(CollageBuilder.get(""));
                            url2.append(timeoutValue);
                            url2.append(ConfigStrings.get(""));
                            String url = url2.toString();

                            sessionUrl = HttpHelper.getWithHeader(url, jwtToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(() -> {
                            try {
                                if (HttpHelper.getStatusCode == 200) {
                                    // Status 200 hands the reply to openChatRoom, which loads both
                                    // pages and starts the timers.
                                    openChatRoom(sessionUrl);
                                } else {
                                    String message1 = CollageBuilder.get("");
                                    showAlert(message1);
                                }
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        });
                    }).start();
                } else {
                    String message = ConfigStrings.get("");
                    showAlert(message);
                }
            } else {
                String message = CollageBuilder.get("");
                showAlert(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second chain's check of the reply: a matching token starts fetchMeetingUrl, a mismatch
     * clears urlReady and hides the reconnect button in landscape or shows a toast in portrait. A
     * null or empty reply does nothing at all.
     */
    public void handleInitialResponse(String s1) {
        try {
            if ((s1 != null) && (!s1.isEmpty())) {

                JSONObject jsonObject = new JSONObject(s1);
                String tokenValue = jsonObject.optString(ConfigStrings.get(""));
                if (tokenValue.matches(CollageBuilder.get(""))) {
                    fetchMeetingUrl();
                } else {
                    urlReady = false;
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        reconnectButton.setVisibility(View.GONE);
                    } else {
                        String message1 = ConfigStrings.get("");
                        Toast.makeText(getApplicationContext(), message1, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs a token the same way as the other requests, then GETs an address built from requestId
     * and url3, which is stored t3 plus a suffix and appears twice, followed by the expiry in
     * seconds 24 hours ahead and a closing suffix.
     */
    public void fetchMeetingUrl() {
        try {
            new Thread(() -> {
                try {

                    String hmacKey;
                    String requestId;
                    AesStringCipher aesStringCipher = new AesStringCipher();
                    String t3 = prefs.getString(CollageBuilder.get(""), null);
                    String url3 = t3 + ConfigStrings.get("");
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.HOUR, 24);
                    long currentTime = calendar.getTime().getTime();
                    currentTime = currentTime / 1000;   // milliseconds to seconds
                    long timeoutValue = currentTime;
                    Calendar calender = Calendar.getInstance();
                    calender.add(Calendar.MONTH, 12);
                    Date t11 = calender.getTime();
                    String t6 = prefs.getString(CollageBuilder.get(""), null);
                    String t5 = prefs.getString(ConfigStrings.get(""), null);

                    String t4 = aesStringCipher.decrypt(t6, CollageBuilder.get(""), false);
                    String t10 = aesStringCipher.decrypt(t5, ConfigStrings.get(""), false);
                    hmacKey = t4.trim();
                    requestId = t10.trim();
                    if (!assertionsOff) {
                        if (!(hmacKey != null)) {
                            throw new AssertionError();
                        }
                    }
                    SecretKey key2 = Keys.hmacShaKeyFor(hmacKey.getBytes());
                    jwtToken = Jwts.builder()
                            .setSubject(CollageBuilder.get(""))
                            .setExpiration(t11)
                            .signWith(key2)
                            .compact();
                    StringBuilder url2 = new StringBuilder();
                    url2.append(requestId);
                    url2.append(ConfigStrings.get(""));
                    url2.append(url3);
                    url2.append(CollageBuilder.get(""));
                    url2.append(url3);
                    url2.append(ConfigStrings.get(""));
                    url2.append(timeoutValue);
                    url2.append(CollageBuilder.get(""));
                    String url1 = url2.toString();
                    secondaryUrl = HttpHelper.getWithHeader(url1, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    try {
                        if (HttpHelper.getStatusCode == 200) {
                            // On status 200 the reply goes to loadMeetingUrl; any other status
                            // shows an alert and the chain stops.
                            loadMeetingUrl(secondaryUrl);
                        } else {
                            String message = ConfigStrings.get("");
                            showAlert(message);
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the final meeting address from a reply field and a stored base. When the stored
     * number is 1, an extra parameter holding the literal text "true" from append(true) sits
     * before userKey. Example: base "B", value "V", userKey "U" and number 1 give B, separator, V,
     * separator, "true", separator, U; any other number gives B, separator, V, separator, U. A
     * null or empty reply changes nothing.
     */
    public void loadMeetingUrl(String response) {
        try {
            if ((response != null) && (!response.isEmpty())) {
                JSONObject jsonObject = new JSONObject(response);
                String responseValue = jsonObject.optString(
                        CollageBuilder.get(""));
                String url = prefs.getString(ConfigStrings.get(""), null);
                long number = prefs.getLong(CollageBuilder.get(""), 0);
                if (number == 1) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(url);
                    builder.append(ConfigStrings.get(""));
                    builder.append(responseValue);
                    builder.append(CollageBuilder.get(""));
                    builder.append(true);
                    builder.append(ConfigStrings.get(""));
                    builder.append(userKey);
                    responseValue = builder.toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(url);
                    builder.append(CollageBuilder.get(""));
                    builder.append(responseValue);
                    builder.append(ConfigStrings.get(""));
                    builder.append(userKey);
                    responseValue = builder.toString();
                }
                // Hides the reconnect button in landscape, matching what onConfigurationChanged
                // does on rotation.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    reconnectButton.setVisibility(View.GONE);
                }
                urlReady = true;
                loadMainPage(responseValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry of the second chain: signs a token with a decrypted key that expires one year ahead
     * and GETs the decrypted requestId, a separator, then url3, which is a stored string plus a
     * suffix. On status 200 the reply goes to handleInitialResponse and the token is saved to
     * preferences.
     */
    public void requestChatUrl() {
        try {

            new Thread(() -> {
                try {
                    String hmacKey;
                    String requestId;
                    AesStringCipher aesStringCipher = new AesStringCipher();
                    Calendar calender = Calendar.getInstance();
                    calender.add(Calendar.MONTH, 12);
                    Date t11 = calender.getTime();

                    String t6 = prefs.getString(CollageBuilder.get(""), null);
                    String url3 = t6 + ConfigStrings.get("");
                    String t8 = prefs.getString(CollageBuilder.get(""), null);
                    String t10 = prefs.getString(ConfigStrings.get(""), null);

                    String t4 = aesStringCipher.decrypt(t8, CollageBuilder.get(""), false);
                    String t5 = aesStringCipher.decrypt(t10, ConfigStrings.get(""), false);
                    hmacKey = t4.trim();
                    requestId = t5.trim();
                    if (!assertionsOff) {
                        if (!(hmacKey != null)) {
                            throw new AssertionError();
                        }
                    }
                    SecretKey key2 = Keys.hmacShaKeyFor(hmacKey.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(CollageBuilder.get(""))
                            .setExpiration(t11)
                            .signWith(key2)
                            .compact();
                    StringBuilder url2 = new StringBuilder();
                    url2.append(requestId);
                    url2.append(ConfigStrings.get(""));
                    url2.append(url3);
                    String url1 = url2.toString();
                    chatUrl = HttpHelper.getWithHeader(url1, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    try {
                        if (HttpHelper.getStatusCode == 200) {
                            handleInitialResponse(chatUrl);
                            prefsEditor.putString(CollageBuilder.get(""), jwtToken);
                            prefsEditor.apply();
                        } else {
                            String message = ConfigStrings.get("");
                            showAlert(message);
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed normally finishes the activity; the code then stops the refresh timer
     * and brings MainActivity forward. movingTimer is left for onDestroy to stop.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds two addresses from the reply. The first, for helpWebView, is the decrypted base, t4,
     * the reply field and userKey twice, each joined by separators. The second, for mainWebView,
     * is a prefix, then two stored longs joined by a separator. loadHelpPage runs first and starts
     * the timers, then loadWebRtcPage fills mainWebView.
     */
    public void openChatRoom(String s1) {
        try {
            if ((s1 != null) && (!s1.isEmpty())) {
                AesStringCipher aesStringCipher = new AesStringCipher();
                JSONObject jsonObject = new JSONObject(s1);
                String plainUrl = jsonObject.optString(ConfigStrings.get(""));
                String t3 = prefs.getString(CollageBuilder.get(""), null);
                String t4 = prefs.getString(ConfigStrings.get(""), null);

                String t6 = prefs.getString(CollageBuilder.get(""), null);
                String t5 = aesStringCipher.decrypt(t6, ConfigStrings.get(""), false);
                String plainTxt = t5.trim();
                StringBuilder builder = new StringBuilder();
                builder.append(plainTxt);
                builder.append(CollageBuilder.get(""));
                builder.append(t4);
                builder.append(ConfigStrings.get(""));
                builder.append(plainUrl);
                builder.append(CollageBuilder.get(""));
                builder.append(userKey);
                builder.append(ConfigStrings.get(""));
                builder.append(userKey);
                String webLink = builder.toString();
                loadHelpPage(webLink);
                long t71 = prefs.getLong(CollageBuilder.get(""), 0);
                long appointment = prefs.getLong(ConfigStrings.get(""), 0);
                StringBuilder builder2 = new StringBuilder();
                builder2.append(CollageBuilder.get(""));
                builder2.append(t71);
                builder2.append(ConfigStrings.get(""));
                builder2.append(appointment);
                String webLinke = builder2.toString();
                loadWebRtcPage(webLinke);
            } else {
                String message = CollageBuilder.get("");
                showAlert(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an information dialog whose button only dismisses it; the activity stays open and
     * nothing is retried, so the user must reconnect or leave.
     */
    public void showAlert(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(ConfigStrings.get(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(CollageBuilder.get(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the refresh timer first, so no further display checks or status reports run once this
     * dialog is up. setCancelable(false) stops the back key from dismissing it, leaving its cancel
     * button, which returns to MainActivity, as the only way out.
     */
    public void showScreenCastDialog() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            // The theme id is taken from the Lottie library's generated R class, which points at
            // the AppCompat dialog style merged into the app's resources.
            castDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            castDialog.setCancelable(false);
            castDialog.setContentView(R.layout.screen_cast_dialog);
            Button cancelButton = castDialog.findViewById(R.id.cancel_);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(Web_Rocket_ChatActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            castDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the answer to the system dialog opened in requestPermissionIfNeeded. A grant hands
     * the page every resource it asked for, then reloads mainWebView with an address built from
     * two stored longs. A denial, or an empty grantResults array from an interrupted request,
     * leaves pendingRequest unanswered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_RECORD_AUDIO) {
            Log.d(ConfigStrings.get(""), CollageBuilder.get(""));
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingRequest.grant(pendingRequest.getResources());
                long fab22 = prefs.getLong(ConfigStrings.get(""), 0);
                long fab = prefs.getLong(CollageBuilder.get(""), 0);
                StringBuilder builder = new StringBuilder();
                builder.append(ConfigStrings.get(""));
                builder.append(fab22);
                builder.append(CollageBuilder.get(""));
                builder.append(fab);
                String s2 = builder.toString();
                mainWebView.loadUrl(s2);
            }
        }
    }

    /**
     * Builds a JSON report holding requestUuid, userKey, the fixed value 4, stored device and
     * operator strings, storedId under two keys, storedCode and the status value 1, wraps it under
     * one key in an outer object, and posts it as a raw string through Retrofit with storedCode
     * and one more value as extra arguments. It runs on the refresh Timer thread, and enqueue
     * makes the call asynchronous.
     */
    public void sendStatusReport() {
        try {
            try {
                long storedId = prefs.getLong(CollageBuilder.get(""), 0);
                long storedCode = prefs.getLong(ConfigStrings.get(""), 0);

                String deviceId = prefs.getString(CollageBuilder.get(""), null);
                String operatorName = prefs.getString(ConfigStrings.get(""), null);
                String t6 = prefs.getString(CollageBuilder.get(""), null);

                String t4 = prefs.getString(ConfigStrings.get(""), null);

                JSONObject statusReport = new JSONObject();

                statusReport.put(CollageBuilder.get(""), requestUuid);
                statusReport.put(ConfigStrings.get(""), userKey);

                statusReport.put(CollageBuilder.get(""), 4);

                statusReport.put(ConfigStrings.get(""), deviceId);

                statusReport.put(CollageBuilder.get(""), t4);
                statusReport.put(ConfigStrings.get(""), operatorName);
                statusReport.put(CollageBuilder.get(""), t6);
                statusReport.put(ConfigStrings.get(""), storedId);
                statusReport.put(CollageBuilder.get(""), storedId);
                statusReport.put(ConfigStrings.get(""), storedCode);
                statusReport.put(CollageBuilder.get(""), 1);  // Status Code
                JSONObject requestJson = new JSONObject();
                requestJson.put(ConfigStrings.get(""), statusReport);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // With five-minute timeouts and a timer that fires every 30 seconds, several
                // reports can be in flight at once; a new OkHttp client and Retrofit instance are
                // built for each report.
                builder.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                builder.readTimeout(5, TimeUnit.MINUTES);
                builder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                String requestBody = requestJson.toString();
                Call<String> call1 = service.postPayload
                        (requestBody, storedCode, CollageBuilder.get(""));

                // Retrofit on Android delivers these callbacks on the main thread. Neither outcome
                // changes activity state; a parse or read error is only printed and a failure is
                // ignored.
                call1.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {

                            try {
                                String json = response.body();
                                if (!assertionsOff) {
                                    if (!(json != null)) {
                                        throw new AssertionError();
                                    }
                                }
                                JSONObject mainObject = new JSONObject(json);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                ResponseBody errorBody = response.errorBody();
                                if (!assertionsOff) {
                                    if (!(errorBody != null)) {
                                        throw new AssertionError();
                                    }
                                }
                                String body = errorBody.string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
            } catch (JSONException error) {
                error.printStackTrace();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception error) {
                try {
                    error.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs only when the manifest lets the activity handle orientation changes itself; otherwise
     * the activity is recreated and onCreate starts over. Landscape makes the frame fill its
     * parent, hides mainWebView and the reconnect button and shows the orientation button;
     * portrait gives the frame a height of 0 and reverses the three visibilities.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams layoutParams = mainFrame.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mainFrame.requestLayout();
            orientationButton.setVisibility(View.VISIBLE);
            reconnectButton.setVisibility(View.GONE);
            mainWebView.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = 0;
            mainFrame.requestLayout();
            orientationButton.setVisibility(View.GONE);
            reconnectButton.setVisibility(View.VISIBLE);
            mainWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows mainWebView, re-applies the help settings and installs a plain WebChromeClient. That
     * replaces the permission handler set by loadWebRtcPage, so later camera or microphone
     * requests from this page get the default behaviour, which denies them.
     */
    public void loadMainPage(String byregUrl) {
        try {
            mainWebView.setVisibility(View.VISIBLE);
            setupHelpWebView(mainWebView);
            mainWebView.setWebChromeClient(new WebChromeClient() {
            });
            mainWebView.loadUrl(byregUrl);
            pageLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any running refresh timer. schedule with delay 0 and period 30000 runs the task at
     * once, then 30 seconds after each run starts; with fixed delay, a slow run pushes the later
     * runs back.
     */
    public void startPeriodicChecks() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            refreshTimer = new Timer();
            // Every 30 seconds: report status and show the screen-cast dialog when another display is in use
            TimerTask mTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        boolean isConnected = isNetworkAvailable();
                        if (isConnected) {
                            sendStatusReport();
                        }
                        // Display checks run only while resultCode is 0. Two or more displays, for
                        // example the built-in screen plus a cast target, open the dialog. A
                        // single display opens it when its id is not 0, the default display, or
                        // when its toString lacks the key text. Both single-display conditions can
                        // fire in one run and post two dialogs; the first call stops the timer, so
                        // no later run follows.
                        if (resultCode == 0) {
                            // The service name from Statistics.get is cast to DisplayManager, so
                            // that key must name the display service.
                            DisplayManager displayManager = (DisplayManager) getApplicationContext().getSystemService(Statistics.get(""));
                            int count = 0;
                            Display[] displays = displayManager.getDisplays();
                            count = displays.length;
                            if (count != 0) {
                                if (count > 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showScreenCastDialog();
                                        }
                                    });
                                }
                                if (count == 1) {
                                    Display display1 = displays[0];
                                    int displayId = display1.getDisplayId();
                                    if (displayId != 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showScreenCastDialog();
                                            }
                                        });
                                    }
                                    String s1 = display1.toString();
                                    if (!s1.contains(DisplayKeys.get(""))) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showScreenCastDialog();
                                            }
                                        });
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            refreshTimer.schedule(mTask, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the address into mainWebView with a chrome client that stores each web permission
     * request. For every requested resource equal to the DataKeys value, it calls
     * requestPermissionIfNeeded with the MediaItem2 permission and request code 101. A request
     * with no matching resource is never granted or denied.
     */
    public void loadWebRtcPage(String byregUrl) {
        try {
            mainWebView.setVisibility(View.VISIBLE);
            setupHelpWebView(mainWebView);
            mainWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    pendingRequest = request;
                    String[] resources = request.getResources();
                    for (String resource : resources) {
                        if (resource.equals(DataKeys.get(""))) {
                            requestPermissionIfNeeded(request.getOrigin().toString(), MediaItem2.get(""), MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                        }
                    }
                }
            });
            mainWebView.loadUrl(byregUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the Android permission is already held, the page gets every resource it asked for at
     * once. Otherwise the system dialog opens, except when a rationale should be shown, where
     * nothing happens and pendingRequest stays pending.
     */
    public void requestPermissionIfNeeded(String origin, String permission, int requestCode) {
        Log.d(ConfigStrings.get(""), CollageBuilder.get("") + origin + ConfigStrings.get("") + permission);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // You might want to explain the browser why you need this permission
            } else {
                // Request the permission
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            // Permission has already been granted
            pendingRequest.grant(pendingRequest.getResources());
        }
    }

    /**
     * Replaces any running label timer. Each tick posts UI work that recolours the label from the
     * ExamPrefKeys value, sets its text to displayText and moves it to a random spot in the
     * top-left quarter of the screen. Color.parseColor throws IllegalArgumentException for text it
     * cannot parse.
     */
    public void startTextBounce() {
        try {
            if (movingTimer != null) {
                movingTimer.cancel();
            }
            movingTimer = new Timer();
            TimerTask mTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String text1 = ExamPrefKeys.get("");
                            int color = Color.parseColor(text1);
                            floatingText.setTextColor(color);
                            floatingText.setText(displayText);

                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                            // Half of the screen dimensions
                            int screenWidth = displayMetrics.widthPixels / 2;
                            int screenHeight = displayMetrics.heightPixels / 2;

                            // Set random position for the TextView
                            int randomX = new Random().nextInt(screenWidth);
                            // Bounds are half the screen size, so a 1080 by 2340 display gives X
                            // from 0 to 539 and Y from 0 to 1169. Random.nextInt needs a positive
                            // bound, so each dimension must be at least 2 pixels.
                            int randomY = new Random().nextInt(screenHeight);

                            floatingText.setX(randomX);
                            floatingText.setY(randomY);
                        }
                    });
                }
            };
            // First tick after 1 second, then every 3 seconds at a fixed rate; after a stall,
            // missed ticks run back to back to catch up with the original schedule.
            movingTimer.scheduleAtFixedRate(mTask, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both timers so their threads end and no task touches the views after destruction;
     * refreshTimer is also purged and both fields are set to null.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            if (movingTimer != null) {
                movingTimer.cancel();
                movingTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
