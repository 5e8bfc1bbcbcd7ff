package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shashank.sony.fancytoastlib.FancyToast;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DisplayHTMLContent extends AppCompatActivity implements AdvancedWebView.Listener {


    String cachedUserName;
    long accountId;
    String allowedDeviceList;
    long productId;
    String deviceKey;
    long planId;
    String deviceModelInfo;
    long deviceRowId;
    public boolean isActive;
    private static final String emptyText = "";
    long pendingTime;
    long storedTime;
    long ownerId;
    double sessionUsage;
    com.weldelio.antargyan.Models.ContentProfile[] pageEntries;
    com.weldelio.antargyan.Models.ContentItem[] sessionRecords;
    com.weldelio.antargyan.Models.ProgressRecord[] usageRecords;
    public long elapsedTime = 0;
    FirebaseCrashlytics crashReporter;
    public Locale currentLocale;
    Resources resources;
    TextView messageText;
    Dialog messageDialog;
    boolean hasStarted = false;
    String referenceId = null;
    com.weldelio.antargyan.Models.QueryRecord[] queryRecords;
    Dialog queryDialog;
    String savedComment;
    boolean isEmulator;
    SharedPreferences prefs;
    com.weldelio.antargyan.database.DatabaseHelper dataRepository;
    String sessionLanguage;
    Date startDate;
    String formattedDate;
    String displayText;
    String stateToken;
    EditText commentInput;
    String pendingMessage;
    String queryReference;
    AdvancedWebView contentWebView;
    WebView helpWebView;
    Dialog errorDialog, screenCastDialog;
    double deviceTotalCost = 0;
    public static final String defaultValue = "";
    public String htmlContent;
    int responseCode = 0;
    long accumulatedTime;
    Timer pollTimer, timeTickTimer, helpTimer, syncTimer, sessionTimer, refreshTimer;
    public Handler uiHandler = new Handler();
    Context localizedContext;
    ProgressBar loadingBar;
    int recordStatus;
    SharedPreferences.Editor prefsEditor;
    public VaultHttpServer2 sessionHelper;
    public static int refreshDelayMs = 3000;
    Date lastResumeDate;

    @Override
    protected void onCreate(Bundle data) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        try {
            super.onCreate(data);

            SharedPreferences persistentStore = getSharedPreferences("", MODE_PRIVATE);
            prefsEditor = persistentStore.edit();
            prefs = getSharedPreferences("", MODE_PRIVATE);
            sessionLanguage = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""),
                    null);

            if (sessionLanguage == null) {
                sessionLanguage = "";
                setAppLocale(sessionLanguage);
            }

            setAppLocale(sessionLanguage);
            localizedContext = setLocaleContext(this, sessionLanguage);
            resources = localizedContext.getResources();
            setContentView(com.weldelio.antargyan.R.layout.display_contnet_html);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            Date currentDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(StringKeys.keyOf(""),
                    Locale.ENGLISH);
            String openedDate = formatter.format(currentDate);
            String PRISM = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);
            String mUserId = prefs.getString(StringKeys.keyOf(""), null);
            accountId = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);

            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(String.valueOf(accountId));

            assert PRISM != null;
            crashReporter.setCustomKey(StringKeys.keyOf(""), PRISM);
            assert mUserId != null;
            crashReporter.setCustomKey(com.weldelio.antargyan.Models.StringLabels.labelOf(""), mUserId);

            crashReporter.setCustomKey("", true);

            crashReporter.setCustomKey(StringKeys.keyOf(""), openedDate);

            isEmulator = checkEmulator();

            if (isEmulator) {

                showMessageDialog(resources.getString(com.weldelio.antargyan.R.string.DisplayHTMLContent_Emulators));

                return;
            }

            String fetchedKey = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);
            String fetchedUserId = prefs.getString(StringKeys.keyOf(""), null);
            int fetchedIndex = prefs.getInt(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
            int fetchedStatus = prefs.getInt(StringKeys.keyOf(""), 0);
            deviceKey = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);
            accountId = prefs.getLong(StringKeys.keyOf(""), 0);
            productId = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
            prefs.getLong(StringKeys.keyOf(""), 0);
            String mobile = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);
            String email = prefs.getString(StringKeys.keyOf(""), null);
            planId = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
            ownerId = prefs.getLong(StringKeys.keyOf(""), 0);
            referenceId = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);
            deviceRowId = prefs.getLong(StringKeys.keyOf(""), 0);
            storedTime = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);

            messageText = findViewById(com.weldelio.antargyan.R.id.my_text);
            loadingBar = (ProgressBar) findViewById(com.weldelio.antargyan.R.id.progressbar);

            dataRepository = new com.weldelio.antargyan.database.DatabaseHelper(DisplayHTMLContent.this);

            contentWebView = findViewById(com.weldelio.antargyan.R.id.webview);
            contentWebView.clearCache(true);
            contentWebView.clearFormData();
            contentWebView.clearHistory();
            contentWebView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();
            contentWebView.setListener(this, this);

            helpWebView = findViewById(com.weldelio.antargyan.R.id.webViewHelp);
            helpWebView.clearCache(true);
            helpWebView.clearFormData();
            helpWebView.clearHistory();
            helpWebView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();

            allowedDeviceList = dataRepository.loadAllowedDevices(ownerId, deviceKey, accountId);

            if (allowedDeviceList.length() != 0) {

                String[] items = getResources().getStringArray(com.weldelio.antargyan.R.array.AllowedDevices_for);

                String[] mItems = allowedDeviceList.split(StringKeys.keyOf(""));

                ArrayList<String> list1 = new ArrayList<String>(Arrays.asList(items));
                ArrayList<String> list2 = new ArrayList<String>(Arrays.asList(mItems));

                // The product may only be opened if one of its devices is in the allowed list
                boolean allowedDeviceFound = false;
                for (String str : list1) {
                    if (list2.contains(str)) {
                        allowedDeviceFound = true;
                        break;
                    }
                }

                if (!allowedDeviceFound) {
                    allowedDeviceList = null;

                    FancyToast.makeText(getApplicationContext(), resources.getString(com.weldelio.antargyan.R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                } else {

                    deviceModelInfo = buildDeviceInfo();

                    int keyAuthStatus = fetchedStatus;

                    if (keyAuthStatus == 1) {

                        if (fetchedIndex == 1)
                            displayText = deviceKey;
                        if (fetchedIndex == 2)
                            displayText = fetchedKey;
                        if (fetchedIndex == 3)
                            displayText = fetchedUserId;
                        if (fetchedIndex == 4)
                            displayText = deviceKey + com.weldelio.antargyan.Models.StringLabels.labelOf("") + fetchedUserId;
                        if (fetchedIndex == 5)
                            displayText = deviceKey + StringKeys.keyOf("") + fetchedKey;
                        if (fetchedIndex == 6)
                            displayText = deviceKey + com.weldelio.antargyan.Models.StringLabels.labelOf("") + fetchedKey + StringKeys.keyOf("")
                                    + fetchedUserId;
                    } else {
                        displayText = "";
                    }

                    cachedUserName = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);

                    startDate = new Date();
                    SimpleDateFormat formatter2 = new SimpleDateFormat(StringKeys.keyOf(""),
                            Locale.ENGLISH);

                    formattedDate = formatter2.format(startDate);

                    int numRows1 = dataRepository.countRows(deviceRowId, planId, accountId, productId);

                    if (numRows1 == 0) {

                        com.weldelio.antargyan.Models.ContentProfile profile = new com.weldelio.antargyan.Models.ContentProfile();
                        profile.setMobile(mobile);
                        profile.setEmail(email);
                        profile.setCode(com.weldelio.antargyan.Models.StringLabels.labelOf(""));
                        profile.setSyncStatus(0);
                        profile.setRating(0);
                        profile.setStatusText(StringKeys.keyOf(""));
                        profile.setRemarks(null);

                        profile.setPlanId(planId);
                        profile.setProductId(productId);
                        profile.setAccountId(accountId);
                        profile.setDeviceKey(deviceKey);

                        if (referenceId != null && !referenceId.isEmpty()) {
                            profile.setReferenceId(Long.parseLong(referenceId));
                        } else {
                            profile.setReferenceId(0);
                        }

                        profile.setOpenCount(1);

                        profile.setTimeSpent(0.0);

                        profile.setStoredTime(storedTime);
                        profile.setPageNumber(0);

                        profile.setCreatedDate(formattedDate);
                        profile.setFirstOpenDate(formattedDate);
                        profile.setUserId(accountId);

                        profile.setActiveFlag(1);
                        profile.setOwnerId(ownerId);
                        profile.setLastOpenDate(formattedDate);
                        profile.setDeviceRowId(deviceRowId);
                        profile.setUpdatedDate(formattedDate);
                        dataRepository.saveProfile(profile);

                        long _id0 = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);

                        com.weldelio.antargyan.Models.AttemptRecord attempt = new com.weldelio.antargyan.Models.AttemptRecord();
                        attempt.setRecordId(_id0);
                        attempt.setStatus(1);
                        attempt.setDate(formattedDate);
                        dataRepository.updateAttemptBasic(attempt);

                    } else {
                        int Result = dataRepository.findIdByKeyDirect(deviceRowId, planId, accountId, deviceKey);
                        int NoOfTimeOpen = Result + 1;
                        com.weldelio.antargyan.Models.ContentProfile profile = new com.weldelio.antargyan.Models.ContentProfile();
                        profile.setProductId(productId);
                        profile.setOpenCount(NoOfTimeOpen);

                        profile.setSessionStartDate(formattedDate);

                        profile.setLoginId(accountId);
                        if (referenceId != null && !referenceId.isEmpty()) {
                            profile.setReferenceId(Long.parseLong(referenceId));
                        } else {
                            profile.setReferenceId(0);
                        }
                        profile.setPlanId(planId);
                        profile.setOwnerId(ownerId);
                        profile.setLastOpenDate(formattedDate);
                        profile.setDeviceKey(deviceKey);
                        profile.setDeviceRowId(deviceRowId);
                        dataRepository.updateProfile(profile);

                        long _id0 = prefs.getLong(StringKeys.keyOf(""), 0);

                        com.weldelio.antargyan.Models.AttemptRecord attempt = new com.weldelio.antargyan.Models.AttemptRecord();
                        attempt.setRecordId(_id0);
                        attempt.setStatus(1);
                        attempt.setDate(formattedDate);
                        dataRepository.updateAttemptBasic(attempt);
                    }

                    int numRows2 = dataRepository.countRows2(deviceRowId, planId, accountId, productId);

                    if (numRows2 == 0) {

                        com.weldelio.antargyan.Models.UsageEntry usage = new com.weldelio.antargyan.Models.UsageEntry();
                        usage.setPlanId(planId);
                        usage.setProductId(productId);
                        usage.setStoredTime(storedTime);
                        usage.setAccountId(accountId);
                        usage.setDeviceId(deviceRowId);
                        usage.setOpenCount(1);
                        usage.setTimeSpent(0.0);
                        usage.setDate(formattedDate);
                        dataRepository.insertEntry(usage);

                    } else {
                        int rowCount = dataRepository.queryIntColumn(planId, accountId, deviceRowId, productId);
                        int newCount = rowCount + 1;

                        com.weldelio.antargyan.Models.UsageEntry usage = new com.weldelio.antargyan.Models.UsageEntry();
                        usage.setPlanId(planId);
                        usage.setProductId(productId);
                        usage.setStoredTime(storedTime);
                        usage.setAccountId(accountId);
                        usage.setDeviceId(deviceRowId);
                        usage.setOpenCount(newCount);
                        usage.setDate(formattedDate);

                        dataRepository.updateEntry(usage);
                    }

                    long _id1 = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);

                    com.weldelio.antargyan.Models.ProgressRecord entry2 = new com.weldelio.antargyan.Models.ProgressRecord();
                    entry2.setStatusCode(0);
                    entry2.setRecordId(_id1);
                    entry2.setPlanId(planId);
                    entry2.setProductId(productId);

                    if (referenceId != null && !referenceId.isEmpty()) {
                        entry2.setReferenceId(Long.parseLong(referenceId));
                    } else {
                        entry2.setReferenceId(0);
                    }

                    entry2.setStartDate(formattedDate);
                    entry2.setLastDate(openedDate);
                    entry2.setUsage(0.0);
                    entry2.setPageCount(0);
                    entry2.setFirstDate(formattedDate);
                    entry2.setRating(0);
                    entry2.setCreatedDate(formattedDate);
                    entry2.setUserId(accountId);
                    entry2.setSessionDate(formattedDate);
                    entry2.setAccountId(accountId);
                    entry2.setActiveFlag(1);
                    entry2.setOwnerId(ownerId);
                    entry2.setDeviceKey(deviceKey);
                    entry2.setDeviceRowId(deviceRowId);
                    entry2.setStoredTime(storedTime);

                    long newId = dataRepository.insertProgressRecord(entry2);

                    prefsEditor.putLong(StringKeys.keyOf(""), newId);
                    prefsEditor.apply();

                    loadingBar.setVisibility(View.VISIBLE);

                    scheduleRefresh();
                    startPollTimer();
                }

                sessionRecords = dataRepository.loadContentItems(productId, deviceKey, accountId);
                for (int i = 0; i < sessionRecords.length; i++) {
                    recordStatus = sessionRecords[i].getIndex();
                }

                startSyncTimer();

            } else {

                FancyToast.makeText(getApplicationContext(), resources.getString(com.weldelio.antargyan.R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            }


            Button homeButton = (Button) findViewById(com.weldelio.antargyan.R.id.home_btn1);
            homeButton.setOnClickListener(new HomeClickListener(this));


            Button backButton = (Button) findViewById(com.weldelio.antargyan.R.id.back_btn1);
            backButton.setOnClickListener(new BackClickListener(this));


            Button askQueryButton = (Button) findViewById(com.weldelio.antargyan.R.id.ask_query_btn);
            askQueryButton.setOnClickListener(new DisplayHtmlClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void configureWebView(WebView webView) {

        final WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        helpWebView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);

        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        String str = com.weldelio.antargyan.Models.StringLabels.labelOf("");
        webView.getSettings().setUserAgentString(str);
        helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }


    private void configureWebViewLegacy(WebView webView) {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);

        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String str = com.weldelio.antargyan.Models.StringLabels.labelOf("");
            webView.getSettings().setUserAgentString(str);
            helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebViewClient(new WebViewClient());
    }

    public void showMessageDialog(String msg) {
        try {

            messageDialog = new Dialog(DisplayHTMLContent.this,
                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(com.weldelio.antargyan.R.layout.message_dialog_for_all);
            messageDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView messageView = messageDialog.findViewById(com.weldelio.antargyan.R.id.text_msg);
            messageView.setText(msg);

            Button okMsg = messageDialog.findViewById(com.weldelio.antargyan.R.id.resend_ok_btn);
            okMsg.setOnClickListener(new DisplayContentClickListener(this));
            messageDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Heuristic check of the build properties for emulator images
    public boolean checkEmulator() {

        boolean emulator = false;
        try {

            emulator = Build.FINGERPRINT.contains((StringKeys.keyOf("")))
                    || Build.FINGERPRINT.contains((com.weldelio.antargyan.Models.StringLabels.labelOf("")))
                    || Build.FINGERPRINT.contains((StringKeys.keyOf("")))
                    || Build.FINGERPRINT.contains((com.weldelio.antargyan.Models.StringLabels.labelOf("")));

            emulator = Build.FINGERPRINT.startsWith(StringKeys.keyOf("")) || Build.FINGERPRINT.startsWith(com.weldelio.antargyan.Models.StringLabels.labelOf(""))
                    || Build.MODEL.contains(emptyText) || Build.MODEL.contains(StringKeys.keyOf(""))
                    || Build.MODEL.contains((com.weldelio.antargyan.Models.StringLabels.labelOf("")))
                    || Build.MANUFACTURER.contains(StringKeys.keyOf(""));

            if (emulator) {
                return true;
            }

            String oldPhone = Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT
                    + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI;
            oldPhone = oldPhone.toLowerCase();
            if (oldPhone.contains(com.weldelio.antargyan.Models.StringLabels.labelOf("")) || oldPhone.contains(StringKeys.keyOf(""))
                    || oldPhone.contains(com.weldelio.antargyan.Models.StringLabels.labelOf(""))
                    || oldPhone.contains(StringKeys.keyOf("")) || oldPhone.contains(com.weldelio.antargyan.Models.StringLabels.labelOf(""))
                    || oldPhone.contains(StringKeys.keyOf(""))
                    || oldPhone.contains(com.weldelio.antargyan.Models.StringLabels.labelOf(""))
                    || oldPhone.contains(StringKeys.keyOf(""))) {
                return true;
            }

            emulator = emulator | (Build.BRAND.startsWith((com.weldelio.antargyan.Models.StringLabels.labelOf(""))) && Build.DEVICE.startsWith((StringKeys.keyOf(""))));
            emulator = emulator | Build.PRODUCT.equals((com.weldelio.antargyan.Models.StringLabels.labelOf(""))) | Build.PRODUCT.contains((StringKeys.keyOf("")))
                    | Build.PRODUCT.contains((com.weldelio.antargyan.Models.StringLabels.labelOf("")));

            emulator = emulator | StringKeys.keyOf("").equals(Build.HARDWARE);

            if (emulator) return true;

            emulator = emulator | emptyText.equals(Build.PRODUCT);

            File file = new File(Environment.getExternalStorageDirectory().toString() +
                    File.separatorChar + com.weldelio.antargyan.Models.StringLabels.labelOf("") +
                    File.separatorChar + StringKeys.keyOf(""));
            if (file.exists()) {
                emulator = true;
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return emulator;
    }

    public void recordSession() {
        try {

            Date currentDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(StringKeys.keyOf(""),
                    Locale.ENGLISH);
            String formattedDate2 = formatter.format(currentDate);


            pageEntries =
                    dataRepository.loadPageEntries(productId, deviceKey, planId, deviceRowId, accountId);

            for (int i = 0; i < pageEntries.length; i++) {
                deviceTotalCost = pageEntries[i].getScale();
            }

            com.weldelio.antargyan.Models.ContentProfile profile = new com.weldelio.antargyan.Models.ContentProfile();
            profile.setProductId(productId);

            profile.setTimeSpent(0.0);
            profile.setSessionStartDate(formattedDate);

            profile.setLoginId(accountId);

            if (referenceId != null && !referenceId.isEmpty()) {
                profile.setReferenceId(Long.parseLong(referenceId));
            } else {
                profile.setReferenceId(0);
            }
            profile.setPlanId(planId);
            profile.setAccountId(accountId);
            profile.setOwnerId(ownerId);
            profile.setDeviceKey(deviceKey);
            profile.setSessionEndDate(formattedDate2);
            profile.setDeviceRowId(deviceRowId);

            long loggedInId = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);

            dataRepository.updateSessionTimes(planId, accountId, productId, loggedInId);

            com.weldelio.antargyan.Models.UsageEntry usage = new com.weldelio.antargyan.Models.UsageEntry();
            usage.setPlanId(planId);
            usage.setProductId(productId);
            usage.setAccountId(accountId);
            usage.setDeviceId(loggedInId);
            usage.setTimeSpent(0.0);
            usage.setDate(formattedDate2);

            dataRepository.saveProfileAndMetrics(profile, usage);
            pendingTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showTurnOffAlert(String str) {
        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DisplayHTMLContent.this);

            alertDialogBuilder.setTitle(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Message)).setMessage(str)
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(com.weldelio.antargyan.R.string.DisplayHTMLContent_Turn_Off), new DisplayHtmlSettingsClickListener(this));

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showAlertDialog(String msg) {
        try {

            errorDialog = new Dialog(DisplayHTMLContent.this,
                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            errorDialog.setCancelable(false);
            errorDialog.setContentView(com.weldelio.antargyan.R.layout.message_dialog_for_all);
            errorDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView messageView = errorDialog.findViewById(com.weldelio.antargyan.R.id.text_msg);
            messageView.setText(msg);

            Button okMsg = errorDialog.findViewById(com.weldelio.antargyan.R.id.resend_ok_btn);
            okMsg.setOnClickListener(new DisplayHtmlDismissListener(this));
            errorDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPollTimer() {
        try {
            pollTimer = new Timer();
            pollTimer.scheduleAtFixedRate(new ContentRefreshTask2(this), 1000, 3 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        loadingBar.setVisibility(ProgressBar.INVISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        loadingBar.setVisibility(ProgressBar.INVISIBLE);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        loadingBar.setVisibility(ProgressBar.VISIBLE);
    }

    public void uploadUserQuery() {
        try {

            boolean isNetworkAvailable = isNetworkAvailable();

            if (isNetworkAvailable) {

                String stateToken = prefs.getString(StringKeys.keyOf(""), null);

                Retrofit retrofit;

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);

                OkHttpClient client = httpClient.build();

                retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build();

                com.weldelio.antargyan.Network.QueryApiService query = retrofit.create(com.weldelio.antargyan.Network.QueryApiService.class);

                JSONObject mainObject = new JSONObject();
                long productKey = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
                long accountId = prefs.getLong(StringKeys.keyOf(""), 0);
                String productTitle = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);
                String userEmail = prefs.getString(StringKeys.keyOf(""), null);
                long stitle = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
                long categoryId = prefs.getLong(StringKeys.keyOf(""), 0);
                String userName = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);

                com.weldelio.antargyan.database.DatabaseHelper databaseHelper = new com.weldelio.antargyan.database.DatabaseHelper(DisplayHTMLContent.this);

                queryRecords =
                        databaseHelper.loadUserAccounts(productKey, accountId, stitle, categoryId);

                if (queryRecords.length != 0) {

                    for (int i = 0; i < queryRecords.length; i++) {
                        queryReference = queryRecords[0].getBio();
                    }
                }

                if (queryReference == null || queryReference.isEmpty()) { // INSERT

                    JSONObject nestedObject = new JSONObject();

                    nestedObject.put(StringKeys.keyOf(""), accountId);
                    nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), productTitle);
                    nestedObject.put(StringKeys.keyOf(""), categoryId);
                    nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), userName);
                    nestedObject.put(StringKeys.keyOf(""), productKey);

                    String userMessage = commentInput.getText().toString();
                    if (!userMessage.isEmpty()) {
                        nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), userMessage);
                    } else {
                        nestedObject.put(StringKeys.keyOf(""), JSONObject.NULL);
                    }

                    nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), userEmail);
                    nestedObject.put(StringKeys.keyOf(""), stitle);
                    nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), JSONObject.NULL);

                    mainObject.put(StringKeys.keyOf(""), nestedObject);

                    query.createContentQuery(mainObject.toString(), com.weldelio.antargyan.Models.StringLabels.labelOf("") + stateToken)
                            .enqueue(new DisplayContentCallback(this));

                } else { //UPDATE

                    JSONObject nestedObject = new JSONObject();

                    nestedObject.put(StringKeys.keyOf(""), accountId);
                    nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), productTitle);
                    nestedObject.put(StringKeys.keyOf(""), categoryId);
                    nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), userName);
                    nestedObject.put(StringKeys.keyOf(""), productKey);

                    String userMessage = commentInput.getText().toString();
                    if (!userMessage.isEmpty()) {
                        nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), userMessage);
                    } else {
                        nestedObject.put(StringKeys.keyOf(""), JSONObject.NULL);
                    }

                    nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), userEmail);
                    nestedObject.put(StringKeys.keyOf(""), stitle);
                    nestedObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), JSONObject.NULL);
                    nestedObject.put(StringKeys.keyOf(""), queryReference);

                    mainObject.put(com.weldelio.antargyan.Models.StringLabels.labelOf(""), nestedObject);
                    mainObject.put(StringKeys.keyOf(""), queryReference);

                    query.updateContentQuery(mainObject.toString(), com.weldelio.antargyan.Models.StringLabels.labelOf("") + stateToken).enqueue(new DisplayContentCallback(this));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showQueryDialog() {
        try {

            queryDialog = new Dialog(this);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(com.weldelio.antargyan.R.layout.ask_query);
            commentInput = queryDialog.findViewById(com.weldelio.antargyan.R.id.tech_comment_enter);
            Button ratingCancel = queryDialog.findViewById(com.weldelio.antargyan.R.id.ratingcancel);
            Button ratingConfirm = queryDialog.findViewById(com.weldelio.antargyan.R.id.ratingconfirm);

            long productKey = prefs.getLong(StringKeys.keyOf(""), 0);
            long accountId = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
            long stitle = prefs.getLong(StringKeys.keyOf(""), 0);
            long categoryId = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
            queryRecords = dataRepository.loadUserAccounts(productKey, accountId, stitle, categoryId);

            String userEmail = null;
            if (queryRecords.length != 0) {

                for (int i = 0; i < queryRecords.length; i++) {
                    userEmail = queryRecords[0].getEmail();
                    queryReference = queryRecords[0].getBio();
                }
            }

            if (userEmail != null) {
                commentInput.setText(userEmail);
            } else {
                commentInput.setText(emptyText);
            }

            ratingCancel.setOnClickListener(new HtmlDialogCloseListener(this));
            ratingConfirm.setOnClickListener(new DisplayHtmlContentClickListener(this));

            queryDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reload() {
        showQueryDialog();
    }

    @Override
    protected void onResume() {
        try {

            super.onResume();

            final int allowScreenShots = Settings.Secure.getInt(
                    getApplicationContext().getContentResolver(), StringKeys.keyOf(""),
                    0);

            if (allowScreenShots == 1) {

                showTurnOffAlert(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Message));
                return;
            }

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            lastResumeDate = new Date();

            if (!hasStarted) {
                hasStarted = true;
                startTickTimer();
                startSessionTimer();
                startHelpTimer();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startTickTimer() {
        try {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TickTimerTask(this), 0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String buildDeviceInfo() {
        String rawMake = Build.MANUFACTURER;
        String rawModel = Build.MODEL + StringKeys.keyOf("") + Build.BRAND + com.weldelio.antargyan.Models.StringLabels.labelOf("") + Build.VERSION.RELEASE
                + StringKeys.keyOf("") + Build.VERSION.SDK_INT;

        if (rawModel.startsWith(rawMake)) {
            return capitalize(rawModel);
        } else {
            return capitalize(rawMake) + com.weldelio.antargyan.Models.StringLabels.labelOf("") + rawModel;
        }
    }

    private String capitalize(String input) {
        if (input == null || input.length() == 0) {
            return emptyText;
        }
        char first = input.charAt(0);
        if (Character.isUpperCase(first)) {
            return input;
        } else {
            return Character.toUpperCase(first) + input.substring(1);
        }
    }

    public void handleQueryResponse(String responseBody) {
        try {
            if (responseCode != HttpURLConnection.HTTP_OK) {
                showAlertDialog(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Record_not_found));
                return;
            }

            if (responseBody != null && !responseBody.isEmpty()) {
                JSONObject data = new JSONObject(responseBody);
                String key = data.optString(StringKeys.keyOf(""));

                if (!key.isEmpty()) {
                    if (key.matches("")) {
                        long txtIdProduct = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
                        long txtStitle = prefs.getLong(StringKeys.keyOf(""), 0);
                        String txtTitle = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);
                        String email = prefs.getString(StringKeys.keyOf(""), null);
                        long category = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
                        long userId = prefs.getLong(StringKeys.keyOf(""), 0);
                        String userName = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);

                        com.weldelio.antargyan.Models.QueryRecord record = new com.weldelio.antargyan.Models.QueryRecord();
                        record.setComment(commentInput.getText().toString());
                        record.setTitle(txtTitle);
                        record.setQueryId(queryReference);
                        record.setStitle(txtStitle);
                        record.setUserId(userId);
                        record.setCategory(category);
                        record.setEmail(email);
                        record.setProductId(txtIdProduct);
                        record.setUserName(userName);
                        record.setRemark("");

                        com.weldelio.antargyan.database.DatabaseHelper dbHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);
                        int exists = dbHelper.countQueryMatches(queryReference, txtIdProduct, txtStitle, userId);
                        if (exists == 0) {
                            dbHelper.insertUserAccount(record);
                            showAlertDialog(resources.getString(com.weldelio.antargyan.R.string.DisplayHTMLContent_Query_Submitted));
                        } else {
                            dbHelper.updateRecord(record);
                            showAlertDialog(resources.getString(com.weldelio.antargyan.R.string.DisplayHTMLContent_Query_Updated));
                        }
                    } else {
                        long txtIdProduct = prefs.getLong(StringKeys.keyOf(""), 0);
                        long txtStitle = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
                        String mobile = prefs.getString(StringKeys.keyOf(""), null);
                        String txtTitle = prefs.getString(com.weldelio.antargyan.Models.StringLabels.labelOf(""), null);
                        long category = prefs.getLong(StringKeys.keyOf(""), 0);
                        long userId = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);
                        String userName = prefs.getString(StringKeys.keyOf(""), null);

                        com.weldelio.antargyan.Models.QueryRecord record = new com.weldelio.antargyan.Models.QueryRecord();
                        record.setComment(commentInput.getText().toString());
                        record.setTitle(mobile);
                        record.setQueryId(key);
                        record.setStitle(txtStitle);
                        record.setUserId(userId);
                        record.setCategory(category);
                        record.setEmail(txtTitle);
                        record.setProductId(txtIdProduct);
                        record.setUserName(userName);
                        record.setRemark("");

                        com.weldelio.antargyan.database.DatabaseHelper dbHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);
                        int exists = dbHelper.countQueryMatches(queryReference, txtIdProduct, txtStitle, userId);
                        if (exists == 0) {
                            dbHelper.insertUserAccount(record);
                            showAlertDialog(resources.getString(com.weldelio.antargyan.R.string.DisplayHTMLContent_Query_Submitted));
                        } else {
                            dbHelper.updateRecord(record);
                            showAlertDialog(resources.getString(com.weldelio.antargyan.R.string.DisplayHTMLContent_Query_Updated));
                        }
                    }
                }
            } else {
                showAlertDialog(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void displayContent(String responseBody) {
        handleQueryResponse(responseBody);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }

            if (sessionTimer != null) {
                sessionTimer.cancel();
                sessionTimer = null;
            }

            if (timeTickTimer != null) {
                timeTickTimer.cancel();
                timeTickTimer = null;
            }

            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }

            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }

            recordSession();
            saveUsageRecord();

            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /** A second display is attached: the content stops behind the screen-cast dialog. */
    public void refresh() {
        showScreenCastDialog();
    }

    public void showScreenCastDialog() {
        try {

            if (helpTimer != null) {
                helpTimer.cancel();
                helpTimer = null;
            }

            screenCastDialog = new Dialog(DisplayHTMLContent.this,
                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(com.weldelio.antargyan.R.layout.screen_cast_dialog);

            Button cancel = screenCastDialog.findViewById(com.weldelio.antargyan.R.id.cancel_);
            cancel.setOnClickListener(new ScreenCastCancelListener(this));

            screenCastDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveUsageRecord() {
        try {

            Date currentDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(StringKeys.keyOf(""),
                    Locale.ENGLISH);
            String formattedDate2 = formatter.format(currentDate);

            long _id1 = prefs.getLong(com.weldelio.antargyan.Models.StringLabels.labelOf(""), 0);

            int id = (int) _id1;

            usageRecords = dataRepository.loadUsageRecords(ownerId, _id1, accountId, planId, deviceRowId, deviceKey);

            for (int i = 0; i < usageRecords.length; i++) {
                sessionUsage = usageRecords[i].getUsage();
            }

            double usageSeconds = sessionUsage;

            double usageTotal = usageSeconds + accumulatedTime;

            com.weldelio.antargyan.Models.ProgressRecord entry = new com.weldelio.antargyan.Models.ProgressRecord();
            entry.setUsage(usageTotal);
            entry.setLastDate(formattedDate2);
            entry.setSessionDate(formattedDate);
            entry.setAccountId(accountId);
            entry.setLoginIndex(id);
            entry.setPlanId(planId);
            entry.setUserId(accountId);
            entry.setProductId(productId);

            if (referenceId != null && !referenceId.isEmpty()) {
                entry.setReferenceId(Long.parseLong(referenceId));
            } else {
                entry.setReferenceId(0);
            }

            entry.setOwnerId(ownerId);
            entry.setDeviceKey(deviceKey);
            entry.setDeviceRowId(deviceRowId);

            dataRepository.saveProgressRecord(entry);
            accumulatedTime = 0;
            sessionUsage = 0.0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {

        try {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            super.onPause();

            if (hasStarted) {
                hasStarted = false; // onResume starts the timers again

                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }

                if (sessionTimer != null) {
                    sessionTimer.cancel();
                    sessionTimer = null;
                }

                if (timeTickTimer != null) {
                    timeTickTimer.cancel();
                    timeTickTimer = null;
                }

                if (syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer = null;
                }

                if (helpTimer != null) {
                    helpTimer.cancel();
                    helpTimer = null;
                }

                recordSession();
                saveUsageRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startHelpTimer() {
        try {
            helpTimer = new Timer();
            DisplayHtmlTimerTask timerTask = new DisplayHtmlTimerTask(this);
            helpTimer.schedule(timerTask, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context applyLocaleLegacy(Context context, String language) {
        Locale newLocale = new Locale(language);
        Locale.setDefault(newLocale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = newLocale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(newLocale);
        }

        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(com.weldelio.antargyan.Models.StringLabels.labelOf(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null &&
                activeNetworkInfo.isConnected() &&
                activeNetworkInfo.isAvailable()) {
            return true;
        }

        FancyToast.makeText(getApplicationContext(), resources.getString(
                com.weldelio.antargyan.R.string.MainActivity_connect_internet_first),
                FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();

        return false;
    }

    public void startSessionTimer() {
        try {
            sessionTimer = new Timer();
            sessionTimer.scheduleAtFixedRate(new SessionTimerTask(this), 0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAppLocale(String languageCode) {
        try {
            Resources resources = this.getResources();
            currentLocale = new Locale(languageCode);

            String key = com.weldelio.antargyan.Models.StringLabels.labelOf("");

            prefsEditor.putString(key, languageCode);
            prefsEditor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context setLocaleContext(Context context, String language) {
        prefsEditor.putString(StringKeys.keyOf(""), language);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, language);
        } else {
            return applyLocaleLegacy(context, language);
        }
    }

    public Context createLocalizedContext(Context context, String language) {
        Locale customLocale = new Locale(language);
        Locale.setDefault(customLocale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(customLocale);
        configuration.setLayoutDirection(customLocale);

        return context.createConfigurationContext(configuration);
    }

    public void startRefreshTimer() {
        try {
            syncTimer = new Timer();
            ContentRefreshTask contentRefreshTask = new ContentRefreshTask(this);
            syncTimer.schedule(contentRefreshTask, 0, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startSyncTimer() {
        try {
            syncTimer = new Timer();
            DisplayCheckTask2 checkTask = new DisplayCheckTask2(this);
            syncTimer.schedule(checkTask, 0, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void scheduleRefresh() {
        try {
            uiHandler.postDelayed(new DisplayHtmlWebViewSetupRunnable(this), refreshDelayMs);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
