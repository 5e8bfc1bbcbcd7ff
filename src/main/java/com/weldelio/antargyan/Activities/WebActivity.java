/*
 * Hosts a web session in two WebViews, driven by a chain of signed background requests whose
 * replies are handled back on the UI thread. onCreate reads stored preferences, builds a watermark
 * string, wires the views and buttons and calls requestSession. A 200 status leads through
 * handleLoginResponse to handleChatResponse, which loads the help view and then calls
 * requestChatUrl or requestHelpUrl on the way to showDetailView and loadDetailUrl. Each request
 * thread decrypts a secret and a base URL with AesStringCipher, signs a JWT and stores its reply
 * in a field for the UI step. Two Timers started by loadHelpUrl run periodic tasks until
 * cancelled.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiHelper.JsonKeys;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class WebActivity extends AppCompatActivity {
    public static final String EMPTY_VALUE = "";
    /**
     * helpWebView shows the URL built in handleChatResponse; detailWebView shows the one built in
     * showDetailView and is hidden on a switch to landscape.
     */
    WebView helpWebView, detailWebView;
    ProgressBar progressBar;
    /**
     * Read once in onCreate, defaulting to 0 when absent, and passed to loadModels.
     */
    long sessionId, userId;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Set only by loadDetailUrl; while it is false, handleChatResponse issues a further chat or
     * help request after loading the help view.
     */
    public boolean helpLoaded = false;
    TextView textView;
    /**
     * Overwritten by every request thread with the token it signed; requestSession and
     * requestHelpUrl save its current value after a 200 status.
     */
    String jwtToken = null;

    /**
     * Runs DisplayMonitorTask every 30 seconds; it is set to null after cancelling, so later null
     * checks treat it as stopped.
     */
    Timer refreshTimer;

    Button reconnectButton, chatButton, fullScreenButton;
    RelativeLayout mainFrame;

    DatabaseHelper repository;
    ContentItem[] models;
    int lastStatus;
    Dialog screenCastDialog;
    /**
     * Set true by showDetailView and false by the non-matching branch of handleTokenResponse;
     * onConfigurationChanged reads it on a switch to portrait to decide whether detailWebView
     * reappears.
     */
    public boolean helpVisible =false;
    /**
     * Repeats WebActivityTimerTask every 3 seconds; it is cancelled by the next startPolling call
     * and in onDestroy.
     */
    Timer pollTimer;
    /**
     * The URL fields hold reply bodies written by the request threads and read back inside
     * runOnUiThread; sessionUuid is a fresh random value for each onCreate.
     */
    String sessionUuid,sessionUrl,token,chatUrl,signedUrl,fullChatUrl,watermarkText;

    /**
     * Both window flags are added before setContentView: the screen stays on, and FLAG_SECURE
     * blocks screenshots and showing the window on non-secure displays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        try {
            // The rest of setup sits in one try block, so an exception prints a trace and skips
            // every later step; for example, a failure in loadModels means requestSession never
            // runs.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.web_activity);
            textView = findViewById(R.id.my_text);
            repository = new DatabaseHelper(this);
            // The editor and the reader open the same preferences file, so values written later
            // through prefsEditor are visible through prefs.
            prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
            prefs = getSharedPreferences("", MODE_PRIVATE);

            UUID uuid = UUID.randomUUID();
            // A new uppercase random UUID is made on each creation and later goes into the status
            // body built by sendSessionStatus.
            sessionUuid = uuid.toString().toUpperCase();

            // A missing string preference reads as null and a missing int or long as 0, and the
            // branches below treat these as their fallbacks.
            token = prefs.getString(ExamPrefKeys.decode(""), null);
            sessionId = prefs.getLong(JsonKeys.decode(""), 0);
            userId = prefs.getLong(ExamPrefKeys.decode(""), 0);

            String str1 = prefs.getString(JsonKeys.decode(""), null);
            String str2 = prefs.getString(ExamPrefKeys.decode(""), null);
            int watermarkType = prefs.getInt(JsonKeys.decode(""), 0);

            // Build the watermark text from the stored watermark type
            int switchPriority = prefs.getInt(ExamPrefKeys.decode(""), 0);
            // With priority 1, watermarkType picks the text: 1 gives the token alone, 2 and 3 the
            // two other stored strings, and 4 to 6 the token joined to them with separators; for
            // example, type 4 with token "A" and str2 "B" gives "A", a separator, then "B". Any
            // other type leaves watermarkText null.
            if (switchPriority == 1) {

                if (watermarkType == 1) {

                    watermarkText = token;

                }

                if (watermarkType == 2) {

                    watermarkText = str1;

                }

                if (watermarkType == 3) {

                    watermarkText = str2;

                }
                if (watermarkType == 4) {
                    watermarkText = token + JsonKeys.decode("") + str2;

                }
                if (watermarkType == 5) {

                    watermarkText = token + ExamPrefKeys.decode("") + str1;

                }
                if (watermarkType == 6) {

                    watermarkText = token + JsonKeys.decode("") + str1 + ExamPrefKeys.decode("") + str2;

                }

            } else {


                // Without priority 1, a null or empty token shows a dialog the user cannot dismiss
                // by back or outside tap, and the return skips the WebViews, the buttons and
                // requestSession.
                if (token == null || token.isEmpty()) {
                    showMessageDialog(JsonKeys.decode(""));
                    return;
                }
            }

            // The views must be looked up before each configure call, because configureWebView and
            // configureWebViewSettings use the detailWebView and helpWebView fields as well as
            // their parameter.
            progressBar = findViewById(R.id.progressbar);
            detailWebView = findViewById(R.id.webViewHelp);
            configureWebView(detailWebView);
            helpWebView = findViewById(R.id.webhelp);
            configureWebViewSettings(helpWebView);
            mainFrame = findViewById(R.id.activity_main_frame);
            reconnectButton = findViewById(R.id.reconnect_button_chat);
            reconnectButton.setOnClickListener(new WebActionClickListener(this));
            chatButton = findViewById(R.id.chat_button1);
            chatButton.setOnClickListener(new OrientationToggleClick(this));
            fullScreenButton = findViewById(R.id.full_screen_button);
            fullScreenButton.setOnClickListener(new OrientationToggleListener(this));
            models = repository.loadModels(userId,token,sessionId);
            // After the loop, lastStatus holds the status of the last element; an empty array
            // leaves it at its prior value, 0 on a fresh activity.
            for (int i=0;i<models.length;i++){
                lastStatus = models[i].getStatus();
            }

            // Starts the request chain on a worker thread; onCreate returns without waiting for
            // it.
            requestSession();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports both connected and available;
     * every false result also shows a long toast. The system service name comes from
     * ExamPrefKeys.decode.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(ExamPrefKeys.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            // The network is available
            return true;
        } else {
            // The network is not available
            Toast toast = Toast.makeText(getApplicationContext(),
                    JsonKeys.decode(""),
                    Toast.LENGTH_LONG);
            toast.show();
            return false;
        }
    }

    /**
     * Gives the same result as isNetworkAvailable and shows the same toast when offline.
     */
    public boolean isNetworkReady() {
        return isNetworkAvailable();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    /**
     * Prepares detailWebView with JavaScript and DOM storage on, caching off and wide-viewport
     * zoom.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        // These three calls act on the detailWebView field, not on the parameter; onCreate passes
        // that same view. On KitKat and later, the software layer set here is replaced by a
        // hardware layer.
        detailWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        detailWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        detailWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // Hides the on-screen zoom buttons while keeping the pinch zoom turned on by
        // setBuiltInZoomControls.
        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This static call affects every WebView in the process and turns debugging on only
            // when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String userAgent = JsonKeys.decode("");
            webView.getSettings().setUserAgentString(userAgent);
            detailWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        } else {
            // This will override the default hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // A plain WebViewClient keeps link navigation inside the WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }
    /**
     * Shows a dialog the user cannot dismiss by back or outside tap; its single button is handled
     * by WebExitDialogListener. Any failure while building or showing it is printed and swallowed.
     */
    public void showMessageDialog(String msg) {
        try {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(WebActivity.this);
            builder.setTitle(ExamPrefKeys.decode(""))
                    .setMessage(msg)
                    .setCancelable(false)
                    .setNegativeButton(JsonKeys.decode(""), new WebExitDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the session reply. When the field read from it matches a pattern, the next URL is
     * requested on a worker thread; otherwise, and for a null or empty reply, an error dialog is
     * shown.
     */
    public void handleLoginResponse(String resp) {
        try {
            if (resp != null && !resp.isEmpty()) {
                JSONObject respObj = new JSONObject(resp);
                // optString gives an empty string when the field is absent, and matches tests the
                // whole string against a regular expression, so a partial match fails.
                String errCode = respObj.optString(ExamPrefKeys.decode(""));
                if (errCode.matches(JsonKeys.decode(""))) {
                    Thread thread = new Thread(() -> {
                        try {



                            AesStringCipher cipher = new AesStringCipher();

                            // This local token shadows the field, so the URL below uses the
                            // preference value as read at this moment.
                            String token = prefs.getString(ExamPrefKeys.decode(""), null);

                            //generate a Jwt token
                            Calendar ccal = Calendar.getInstance();
                            ccal.add(Calendar.HOUR, 24);
                            // The URL expiry is 24 hours ahead in whole seconds: dividing the
                            // millisecond time by 1000 drops the remainder, so a current time of T
                            // ms gives T/1000 + 86400.
                            long expiryTime = ccal.getTime().getTime() / 1000;

                            Calendar expcal = Calendar.getInstance();
                            expcal.add(Calendar.MONTH, 12);
                            // The JWT expiration is set twelve months ahead, much later than the
                            // URL expiry above.
                            Date expirationDate = expcal.getTime();

                            String jwt = prefs.getString(JsonKeys.decode(""), null);
                            String encryptedBase = prefs.getString(ExamPrefKeys.decode(""), null);;
                            String jwtdecrypted = cipher.decrypt(jwt, JsonKeys.decode(""), false);
                            String baseUrl = cipher.decrypt(encryptedBase, ExamPrefKeys.decode(""), false);
                            // trim throws NullPointerException when decryption yields null; the
                            // catch below prints it, and the UI step still runs.
                            jwtdecrypted = jwtdecrypted.trim();
                            baseUrl = baseUrl.trim();

                            assert jwtdecrypted != null;
                            // Keys.hmacShaKeyFor builds the key from the raw bytes and picks the
                            // HMAC-SHA variant by key length; fewer than 32 bytes raises an
                            // exception, which ends this block.
                            SecretKey key = Keys.hmacShaKeyFor(jwtdecrypted.getBytes());
                            jwtToken =
                                    Jwts.builder()
                                            .setSubject(JsonKeys.decode(""))
                                            .setExpiration(expirationDate)
                                            .signWith(key)
                                            .compact();

                            // The signed JWT goes in a request header, and the reply body is kept
                            // in fullChatUrl for the UI step.
                            fullChatUrl = HttpRequestHelper.getWithHeader(baseUrl +
                                    ExamPrefKeys.decode("") +
                                    token +
                                    JsonKeys.decode("") +
                                    token +
                                    ExamPrefKeys.decode("") +
                                    expiryTime +
                                    JsonKeys.decode(""), jwtToken);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs whether or not the background block threw, so only the shared
                        // status code decides whether handleChatResponse gets the reply.
                        runOnUiThread(() -> {
                            try {

                                if (HttpRequestHelper.getStatusCode == 200) {
                                    handleChatResponse(fullChatUrl);
                                } else {
                                    showErrorDialog(ExamPrefKeys.decode(""));
                                }


                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        });
                    });
                    thread.start();


                } else {
                    showErrorDialog(ExamPrefKeys.decode(""));
                }
            } else {
                showErrorDialog(JsonKeys.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the help page and then restarts both timers. Each start method cancels its earlier
     * timer first, so repeated calls leave one poll timer and one refresh timer.
     */
    public void loadHelpUrl(String url) {
        try {
            helpWebView.setWebChromeClient(new WebProgressChromeClient(this));
            // The progress bar is hidden here, and page progress is reported to
            // WebProgressChromeClient instead.
            progressBar.setVisibility(View.GONE);
            helpWebView.loadUrl(url);
            startPolling();
            startRefreshTimer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does the same setup as configureWebView but with a different user agent. The layer,
     * render-priority and cache calls always target the helpWebView field. When loadDetailUrl
     * passes detailWebView, only the settings, user agent and client reach the passed view.
     */
    private void configureWebViewSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String userAgent = ExamPrefKeys.decode("");
            webView.getSettings().setUserAgentString(userAgent);
            helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        } else {
            // This will override the default hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebViewClient(new WebViewClient());
    }



    /**
     * First request of the chain, called from onCreate. It requests the decrypted base URL plus a
     * separator and a stored path, and keeps the reply in sessionUrl.
     */
    public void requestSession() {
        try {
            Thread thread = new Thread(() -> {
                try {

                    AesStringCipher cipher = new AesStringCipher();


                    Calendar expcal = Calendar.getInstance();
                    expcal.add(Calendar.MONTH, 12);
                    Date expirationDate = expcal.getTime();
                    String pathValue = prefs.getString(JsonKeys.decode(""), null);
                    String jwt = prefs.getString(ExamPrefKeys.decode(""), null);
                    String encryptedBase = prefs.getString(JsonKeys.decode(""), null);;
                    String jwtdecrypted = cipher.decrypt(jwt, ExamPrefKeys.decode(""), false);
                    String baseUrl = cipher.decrypt(encryptedBase, JsonKeys.decode(""), false);
                    jwtdecrypted = jwtdecrypted.trim();
                    baseUrl = baseUrl.trim();

                    // By this point jwtdecrypted has already been trimmed, so a null value would
                    // have thrown on the line above.
                    assert jwtdecrypted != null;
                    SecretKey key = Keys.hmacShaKeyFor(jwtdecrypted.getBytes());
                    jwtToken =
                            Jwts.builder()
                                    .setSubject(ExamPrefKeys.decode(""))
                                    .setExpiration(expirationDate)
                                    .signWith(key)
                                    .compact();
                    sessionUrl = HttpRequestHelper.getWithHeader(baseUrl + JsonKeys.decode("") + pathValue, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    try {


                        // jwtToken is a shared field that the worker started by
                        // handleLoginResponse may overwrite, so the value saved is whatever the
                        // field holds when this line is reached.
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleLoginResponse(sessionUrl);

                            prefsEditor.putString(ExamPrefKeys.decode(""), jwtToken);
                            // apply writes to disk asynchronously, so the UI thread does not
                            // block.
                            prefsEditor.apply();

                        } else {
                            showErrorDialog(JsonKeys.decode(""));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            });
            thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Requests the data used by showDetailView. It is called from handleChatResponse when the
     * stored mode is 1 and from handleTokenResponse when its check matches.
     */
    public void requestChatUrl() {
        try {
            Thread thread = new Thread(() -> {
                try {

                    AesStringCipher cipher = new AesStringCipher();

                    String token = prefs.getString(ExamPrefKeys.decode(""), null);
                    // A missing token preference makes tokenPath begin with the text "null",
                    // because string concatenation converts a null reference that way.
                    String tokenPath = token + JsonKeys.decode("");

                    //generate a Jwt token
                    Calendar ccal = Calendar.getInstance();
                    ccal.add(Calendar.HOUR, 24);
                    long expiryTime = ccal.getTime().getTime() / 1000;
                    Calendar expcal = Calendar.getInstance();
                    expcal.add(Calendar.MONTH, 12);
                    Date expirationDate = expcal.getTime();
                    String encryptedSecret = prefs.getString(ExamPrefKeys.decode(""), null);
                    String encryptedBase = prefs.getString(JsonKeys.decode(""), null);;
                    String jwtdecrypted = cipher.decrypt(encryptedSecret, ExamPrefKeys.decode(""), false);
                    String baseUrl = cipher.decrypt(encryptedBase, JsonKeys.decode(""), false);
                    jwtdecrypted = jwtdecrypted.trim();
                    baseUrl = baseUrl.trim();

                    assert jwtdecrypted != null;
                    SecretKey key = Keys.hmacShaKeyFor(jwtdecrypted.getBytes());
                    jwtToken =
                            Jwts.builder()
                                    .setSubject(ExamPrefKeys.decode(""))
                                    .setExpiration(expirationDate)
                                    .signWith(key)
                                    .compact();
                    // The URL is the base, then tokenPath twice and the expiry in seconds, with
                    // separators between them and a suffix at the end.
                    chatUrl = HttpRequestHelper.getWithHeader(baseUrl +
                            JsonKeys.decode("") +
                            tokenPath +
                            ExamPrefKeys.decode("") +
                            tokenPath +
                            JsonKeys.decode("") +
                            expiryTime +
                            ExamPrefKeys.decode(""), jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    try {

                        if (HttpRequestHelper.getStatusCode == 200) {
                            showDetailView(chatUrl);
                        } else {
                            showErrorDialog(JsonKeys.decode(""));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            });
            thread.start();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the help URL from the decrypted base URL, a stored path, a value read from the reply
     * and the token field used twice, then loads it. A null or empty reply shows an error dialog
     * instead.
     */
    public void handleChatResponse(String resp) {
        try {
            if (resp != null && !resp.isEmpty()) {
                AesStringCipher cipher = new AesStringCipher();

                JSONObject respObj = new JSONObject(resp);
                String hashValue = respObj.optString(ExamPrefKeys.decode(""));


                prefs.getString(JsonKeys.decode(""), null);
                String pathValue = prefs.getString(ExamPrefKeys.decode(""), null);
                String encryptedBase = prefs.getString(JsonKeys.decode(""), null);
                String baseUrl = cipher.decrypt(encryptedBase, ExamPrefKeys.decode(""), false);
                baseUrl = baseUrl.trim();


                loadHelpUrl(baseUrl +
                        JsonKeys.decode("") +
                        pathValue +
                        ExamPrefKeys.decode("") +
                        hashValue +
                        JsonKeys.decode("") +
                        token +
                        ExamPrefKeys.decode("") +
                        token);
                // helpLoaded becomes true only in loadDetailUrl, so until then each call makes a
                // follow-up request. Mode 1 goes to requestChatUrl; any other value, including the
                // default 0, goes to requestHelpUrl.
                if (!helpLoaded) {

                    long chatMode = prefs.getLong(JsonKeys.decode(""), 0);
                    if (chatMode == 1) {
                        requestChatUrl();
                    } else {
                        requestHelpUrl();
                    }
                }
            } else {
                showErrorDialog(ExamPrefKeys.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the detail URL from a stored string, a value read from the reply and the token field;
     * mode 1 also inserts the literal text "true". A null or empty reply does nothing.
     */
    public void showDetailView(String resp) {
        try {
            if (resp != null && !resp.isEmpty()) {
                JSONObject respObj = new JSONObject(resp);
                String routerip = respObj.optString(ExamPrefKeys.decode(""));
                String jwt = prefs.getString(JsonKeys.decode(""), null);
                String detailKey = routerip;

                String detailUrl;
                long chatMode = prefs.getLong(ExamPrefKeys.decode(""), 0);
                if (chatMode == 1) {
                    detailUrl = jwt + JsonKeys.decode("") +
                            detailKey +
                            ExamPrefKeys.decode("") +
                            true + JsonKeys.decode("") +
                            token;
                } else {

                    detailUrl = jwt + ExamPrefKeys.decode("") +
                            detailKey +
                            JsonKeys.decode("") +
                            token;
                }
                // In landscape the reconnect button is hidden before loading, which matches what
                // onConfigurationChanged does on a switch to landscape.
                int currentOrientation = getResources().getConfiguration().orientation;

                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    reconnectButton.setVisibility(View.GONE);
                }

                // Recorded so that a later switch to portrait shows detailWebView again.
                helpVisible = true;

                loadDetailUrl(detailUrl);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Makes the detail view visible, reapplies settings, attaches DetailChromeClient and loads the
     * URL. Setting helpLoaded afterwards stops handleChatResponse from requesting again.
     */
    public void loadDetailUrl(String url) {
        try {
            detailWebView.setVisibility(View.VISIBLE);
            configureWebViewSettings(detailWebView);

            detailWebView.setWebChromeClient(new DetailChromeClient(this));

            detailWebView.loadUrl(url);


            helpLoaded = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same non-cancelable dialog as showMessageDialog, with the title and button texts
     * taken from the other decoder and the button handled by ErrorDismissListener.
     */
    public void showErrorDialog(String msg) {
        try {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(WebActivity.this);
            builder.setTitle(JsonKeys.decode(""))
                    .setMessage(msg)
                    .setCancelable(false)
                    .setNegativeButton(ExamPrefKeys.decode(""), new ErrorDismissListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a matching reply field, goes on to requestChatUrl. Otherwise it marks the detail view
     * hidden and either hides the reconnect button in landscape or shows a long toast in portrait.
     * A null or empty reply does nothing.
     */
    public void handleTokenResponse(String resp) {
        try {
            if (resp != null && !resp.isEmpty()) {
                JSONObject respObj = new JSONObject(resp);
                String errCode = respObj.optString(JsonKeys.decode(""));
                if (errCode.matches(ExamPrefKeys.decode(""))) {

                    requestChatUrl();
                } else {

                    helpVisible = false;
                    int currentOrientation = getResources().getConfiguration().orientation;

                    if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        reconnectButton.setVisibility(View.GONE);
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                JsonKeys.decode(""),
                                Toast.LENGTH_LONG);
                        toast.show();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs the default back handling, stops the refresh timer and returns to MainActivity.
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the task.
     * The poll timer is left to onDestroy.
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
     * Called from handleChatResponse when the stored mode is not 1. It keeps the reply in
     * signedUrl and, on 200, passes it to handleTokenResponse and saves jwtToken.
     */
    public void requestHelpUrl() {
        try {
            Thread thread = new Thread(() -> {
                try {
                    AesStringCipher cipher = new AesStringCipher();

                    Calendar expcal = Calendar.getInstance();
                    expcal.add(Calendar.MONTH, 12);
                    Date expirationDate = expcal.getTime();

                    String token = prefs.getString(ExamPrefKeys.decode(""), null);
                    String tokenPath = token + JsonKeys.decode("");
                    String encryptedSecret = prefs.getString(ExamPrefKeys.decode(""), null);;
                    String encryptedBase = prefs.getString(JsonKeys.decode(""), null);
                    String jwtdecrypted = cipher.decrypt(encryptedSecret, ExamPrefKeys.decode(""), false);
                    String baseUrl = cipher.decrypt(encryptedBase, JsonKeys.decode(""), false);
                    jwtdecrypted = jwtdecrypted.trim();
                    baseUrl = baseUrl.trim();

                    assert jwtdecrypted != null;
                    SecretKey key = Keys.hmacShaKeyFor(jwtdecrypted.getBytes());
                    jwtToken =
                            Jwts.builder()
                                    .setSubject(ExamPrefKeys.decode(""))
                                    .setExpiration(expirationDate)
                                    .signWith(key)
                                    .compact();
                    signedUrl = HttpRequestHelper.getWithHeader(baseUrl + JsonKeys.decode("") + tokenPath, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.getStatusCode == 200) {
                            handleTokenResponse(signedUrl);

                            prefsEditor.putString(ExamPrefKeys.decode(""), jwtToken);
                            prefsEditor.apply();
                        } else {
                            showErrorDialog(JsonKeys.decode(""));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            });
            thread.start();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Detect orientation changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The layout params are changed in place rather than reset with setLayoutParams, so
        // requestLayout is needed for the new size to take effect.
        ViewGroup.LayoutParams params = mainFrame.getLayoutParams();
        // Landscape lets mainFrame fill its parent, shows the chat button and hides both the
        // reconnect button and the detail view.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // User switched to landscape mode
            // Set the width and height to fill the available space
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mainFrame.requestLayout();
            chatButton.setVisibility(View.VISIBLE);

            reconnectButton.setVisibility(View.GONE);
            detailWebView.setVisibility(View.GONE);


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // User switched to portrait mode
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Portrait keeps full width, sets the height to 0 and hides the chat button.
            params.height = 0;
            mainFrame.requestLayout();
            chatButton.setVisibility(View.GONE);

            int chatType = prefs.getInt(ExamPrefKeys.decode(""), 0);
            // When the stored int is 0, the reconnect button and detail view keep their current
            // visibility. Otherwise the detail view returns only if helpVisible is true, and the
            // reconnect button shows unless the stored long checked in that branch is 1.
            if (chatType != 0) {
                if (helpVisible){

                    detailWebView.setVisibility(View.VISIBLE);

                    long chatMode = prefs.getLong(JsonKeys.decode(""), 0);
                    if (chatMode == 1) {
                        reconnectButton.setVisibility(View.GONE);
                    }else{

                        reconnectButton.setVisibility(View.VISIBLE);

                    }
                    }
                else{
                    long castMode = prefs.getLong(ExamPrefKeys.decode(""), 0);
                    if (castMode == 1) {
                        reconnectButton.setVisibility(View.GONE);
                    }else{

                        reconnectButton.setVisibility(View.VISIBLE);

                    }
                }
            }

        }
    }


    /**
     * Posts a JSON status body through Retrofit, and the reply is handled asynchronously by
     * WebActivityCallback. The inner object carries sessionUuid, the token, stored ids and strings
     * and the constants 4 and 1, wrapped under one key of an outer object.
     */
    public void sendSessionStatus() {
        try {
            try {

                long sessionIdvale = prefs.getLong(JsonKeys.decode(""), 0);
                long userIDval = prefs.getLong(ExamPrefKeys.decode(""), 0);
                String str1 = prefs.getString(JsonKeys.decode(""), null);
                String str2 = prefs.getString(ExamPrefKeys.decode(""), null);
                String str3 = prefs.getString(JsonKeys.decode(""), null);
                String str4 = prefs.getString(ExamPrefKeys.decode(""), null);

                JSONObject innerObj = new JSONObject();
                // JSONObject.put replaces any earlier value under the same key, so each decoded
                // key must differ for every field to reach the body; the session id is put under
                // two keys.
                innerObj.put(JsonKeys.decode(""), sessionUuid);
                innerObj.put(ExamPrefKeys.decode(""), token);
                innerObj.put(JsonKeys.decode(""), 4);
                innerObj.put(ExamPrefKeys.decode(""), str1);
                innerObj.put(JsonKeys.decode(""), str4);
                innerObj.put(ExamPrefKeys.decode(""), str2);
                innerObj.put(JsonKeys.decode(""), str3);
                innerObj.put(ExamPrefKeys.decode(""), sessionIdvale);
                innerObj.put(JsonKeys.decode(""), sessionIdvale);
                innerObj.put(ExamPrefKeys.decode(""), userIDval);
                innerObj.put(JsonKeys.decode(""), 1);

                JSONObject outerObj = new JSONObject();
                outerObj.put(ExamPrefKeys.decode(""), innerObj);
                String jsonString = outerObj.toString();
                // connect network
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Both the connect and read timeouts are five minutes.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();
                OkHttpClient client = httpClient.build();
                // Retrofit tries converters in order, so the scalars converter sends the String
                // body as plain text before Gson is consulted.
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build();
                RioApiService apiInterface = retrofit.create(RioApiService.class);
                // enqueue returns at once, so only failures before this point, such as building
                // the JSON, reach the catch blocks here.
                apiInterface.postSessionStatus(jsonString, userIDval, JsonKeys.decode("")).enqueue(new WebActivityCallback(this));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the same status post as sendSessionStatus.
     */
    public void refreshSession() {
        sendSessionStatus();
    }

    /**
     * Cancels both timers so their tasks stop running for a destroyed activity; the refresh timer
     * is also purged, and both fields are set to null.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // Stop the timer when the activity is destroyed
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any running refresh timer with one that runs DisplayMonitorTask at once and then
     * every 30,000 ms. Timer runs the task on its own background thread, not the UI thread.
     */
    public void startRefreshTimer() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }

            refreshTimer = new Timer();
            TimerTask refreshTask = new DisplayMonitorTask(this);

            // Schedule the task to run every 30 seconds
            refreshTimer.schedule(refreshTask, 0, 30 * 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the refresh timer so the monitor task does not run while the dialog is up, then shows
     * a non-cancelable dialog whose cancel button is handled by ScreenCastCancelListener. Each
     * call builds a new Dialog and replaces screenCastDialog.
     */
    public void showScreenCastDialog() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }

            screenCastDialog =
                    new Dialog(WebActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button buttonDismiss = screenCastDialog.findViewById(R.id.cancel_);
            buttonDismiss.setOnClickListener(new ScreenCastCancelListener(this));
            screenCastDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only opens the screen-cast dialog, which also stops the refresh timer.
     */
    public void runScheduledTask() {
        showScreenCastDialog();
    }

    /**
     * Behaves the same as runScheduledTask.
     */
    public void startSessionWorker() {
        showScreenCastDialog();
    }

    /**
     * Behaves the same as runScheduledTask.
     */
    public void saveUsageRecord() {
        showScreenCastDialog();
    }

    /**
     * Cancels any earlier poll timer and schedules WebActivityTimerTask first after 1000 ms, then
     * every 3000 ms at a fixed rate. With a fixed rate, runs delayed by a busy timer thread are
     * made up in quick succession.
     */
    public void startPolling() {

        try {
            if (pollTimer != null) {
                pollTimer.cancel();
            }
            pollTimer = new Timer();
            pollTimer.scheduleAtFixedRate(new WebActivityTimerTask(this), 1000, 3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
