/*
 * Shows locally stored HTML content in a WebView, but only after the device passes several checks:
 * screenshots are blocked, emulators are refused, and the device's model list from the local
 * database must share an entry with a resource array. When the device passes, onCreate inserts or
 * updates profile, metrics and progress rows through DatabaseHelper and saves the new progress row
 * id in SharedPreferences. It then hands WebView setup to a Handler and starts the monitor and
 * refresh timers. onResume starts the sync, clock and poll timers once per resume cycle, guarded
 * by initialized; onPause stops them and saves the session profile and progress, and onBackPressed
 * does the same saves. A query dialog sends the user's comment through Retrofit, and the server
 * reply decides whether a local UserAccount row is inserted or updated.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Activities.VaultHttpServer2;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.MediaItem2;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The timer tasks, click listeners and the Retrofit callback are built with this activity, so the
 * public methods and fields below are the state they share. Most ids are read from
 * SharedPreferences once in onCreate and then used as keys for every later database read and
 * write.
 */
public class DisplayHTMLContent_Local extends AppCompatActivity {

    /**
     * Passed as the preferences file name, as the argument to every decode call, as the Retrofit
     * base URL and as the fallback text for the watermark, the comment box and capitalize.
     */
    public static final String  defaultValue = "";
    private static final String emptyKey = "";
    public VaultHttpServer2 listener;
    FirebaseCrashlytics crashlytics;
    /**
     * Set true when onResume starts the sync, clock and poll timers, and false when onPause
     * cancels them. This keeps a second onResume without a pause in between from starting a
     * duplicate set of timers, and makes onPause save only once per cycle.
     */
    boolean initialized = false;
    /**
     * Each timer is created by its own start method. onPause and onBackPressed cancel the timer
     * and null the field, and showScreenCastDialog also cancels pollTimer, so a null field means
     * that timer is not running.
     */
    Timer
            syncTimer,
            refreshTimer,
            clockTimer,
            tickTimer,
            intervalTimer,
            pollTimer;

    public long elapsedMillis = 0;
    public Locale locale;
    public boolean networkFlag;
    public String extraInfo;
    String currentDate;
    WebView webView;
    /**
     * Holds the progress value of the last row loaded by saveProgress, which adds it to
     * accumulatedTime before resetting both to 0.
     */
    double totalAmount;
    /**
     * Ends up as the factor of the last profile row loaded in saveSessionProfile, or keeps its old
     * value when no rows come back.
     */
    double lastValue;
    Dialog screenCastDialog;
    Dialog queryDialog;
    /**
     * Status of the last ContentItem loaded in onCreate; unchanged when the loaded array is empty.
     */
    int lastStatus;
    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to that
     * thread's Looper and runs the delayed WebView setup there. onBackPressed clears its pending
     * callbacks.
     */
    public Handler handler = new Handler();
    /**
     * Delay in milliseconds before WebViewSetupRunnable runs; the default 3000 means content setup
     * begins three seconds after onCreate posts it.
     */
    public static int delayMs = 3000;
    private static final boolean assertionsOff;
    /**
     * Timestamp of the latest onResume that passed the developer-setting check.
     */
    Date lastResumeDate;
    /**
     * accountId, recordId, categoryId and userId are read from preferences in onCreate, default to
     * 0 when absent, and together select the rows that the repository calls read or write.
     */
    long accountId;
    long recordId;
    long categoryId;
    long userId;
    Date queryDate;
    /**
     * Filled by repository loaders; the loops that read these arrays keep only their last
     * element's value.
     */
    ProgressRecord[] rows;
    Profile[] records;
    UserAccount[] queries;
    long deviceId;
    String serialNumber;
    /**
     * Optional numeric string from preferences. Wherever it is non-empty it goes through
     * Long.parseLong into a size or category field, so a non-numeric value throws
     * NumberFormatException and the surrounding catch drops the rest of that method.
     */
    String numericValue = null;
    String languageCode;
    /**
     * handleQueryResponse goes on only when this equals 200; it starts at 0, so any response
     * handled before it is set is treated as a failure.
     */
    int responseCode = 0;
    ContentItem[] statsArray;
    /**
     * Added to the stored progress in saveProgress and then reset to 0, so the same time is not
     * counted twice.
     */
    long accumulatedTime;
    long sessionTime;
    /**
     * Bio of the first stored UserAccount. When it is non-empty, submitQuery sends an update call
     * that carries it, and otherwise a create call.
     */
    String recordToken;
    /**
     * Editor for the same private preferences file that pref reads. It must exist before
     * applyLocale and localizeContext run, because both write the language through it.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Separator-joined list of device models from the database; set to null when none of them
     * appears in the allowed resource array.
     */
    String allowedDevices;
    String pendingText;
    /**
     * Created by showQueryDialog. submitQuery and handleQueryResponse read its text, so they
     * depend on that dialog having been shown first.
     */
    EditText commentInput;
    String placeholder;
    String cachedAnswer;
    Context localizedContext;
    ProgressBar progressBar;
    boolean emulatorDetected;
    SharedPreferences pref;
    TextView myTextView;
    Resources resources;
    String deviceInfo;
    /**
     * Reset to 0 at the end of a successful saveSessionProfile.
     */
    long pendingSeconds;
    DatabaseHelper repository;

    /**
     * Chosen in onCreate from watermarkType 1 to 6 when watermarkEnabled is 1, and set to
     * defaultValue when watermarking is off. A type outside 1 to 6 with watermarking on leaves it
     * as it was, which is null on first creation.
     */
    String watermarkText;

    String savedSetting;

    /**
     * Window flags are set before super.onCreate so the window keeps the screen awake and is
     * marked secure from the start. FLAG_SECURE stops screenshots and non-secure displays from
     * showing its content, and it is set again after the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Secure app from ScreenShot
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_contnet_html);
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            // Both objects open the same private file. The editor must be created before the
            // language steps below, because applyLocale and localizeContext write through it.
            prefsEditor = getSharedPreferences(defaultValue, Context.MODE_PRIVATE).edit();
            pref = getSharedPreferences(defaultValue, Context.MODE_PRIVATE);

            // Fetching Stored Preference for Language
            languageCode = pref.getString(MediaInfo.decode(defaultValue), null);
            if (languageCode == null) {
                languageCode = defaultValue;
                applyLocale(defaultValue);
            }

            applyLocale(languageCode);
            // Strings for dialogs and toasts come from this localized context's Resources, so they
            // follow the stored language rather than the system one.
            localizedContext = localizeContext(this, languageCode);

            resources = localizedContext.getResources();
            Date dt1 = new Date();
            String currentDateTime;
            // The pattern comes from MediaItem2.decode. Locale.ENGLISH keeps digits and month
            // names the same whatever language the app is using.
            String datePattern = MediaItem2.decode(defaultValue);
            SimpleDateFormat formatter33 = new SimpleDateFormat(datePattern, Locale.ENGLISH);
            currentDateTime = formatter33.format(dt1);
            String mobile_no = pref.getString(MediaInfo.decode(defaultValue), null);
            String username = pref.getString(MediaItem2.decode(defaultValue), null);
            userId = pref.getLong(MediaInfo.decode(defaultValue), 0);

            // Attaches the user id, phone number, username, a boolean flag and the current
            // timestamp to later Crashlytics reports from this process.
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(userId));

            // Android does not evaluate assert statements by default, so this line does not stop a
            // null number from reaching setCustomKey.
            assert mobile_no != null;
            crashlytics.setCustomKey(MediaItem2.decode(defaultValue), mobile_no);

            assert username != null;
            crashlytics.setCustomKey(MediaInfo.decode(defaultValue), username);

            crashlytics.setCustomKey(defaultValue, true);

            crashlytics.setCustomKey(MediaItem2.decode(defaultValue), currentDateTime);

            // When an emulator is detected, only the error dialog is shown: no views, database
            // helper, timers or buttons are set up in that case.
            emulatorDetected = checkEmulator();
            if (emulatorDetected) {
                showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
            } else {

                // watermarkType and watermarkEnabled default to 0 when unset, which leaves the
                // watermark off.
                String mobileNumber = pref.getString(MediaInfo.decode(defaultValue), null);
                String userName = pref.getString(MediaItem2.decode(defaultValue), null);
                int watermarkType = pref.getInt(MediaInfo.decode(defaultValue), 0);
                int watermarkEnabled = pref.getInt(MediaItem2.decode(defaultValue), 0);
                serialNumber = pref.getString(MediaInfo.decode(defaultValue), null);
                userId = pref.getLong(MediaItem2.decode(defaultValue), 0);
                accountId = pref.getLong(MediaInfo.decode(defaultValue), 0);
                pref.getLong(MediaItem2.decode(defaultValue), 0);
                String showcaseFlag = pref.getString(MediaInfo.decode(defaultValue), null);
                String publicKey = pref.getString(MediaItem2.decode(defaultValue), null);
                recordId = pref.getLong(MediaInfo.decode(defaultValue), 0);
                deviceId = pref.getLong(MediaItem2.decode(defaultValue), 0);
                numericValue = pref.getString(MediaInfo.decode(defaultValue), null);
                categoryId = pref.getLong(MediaItem2.decode(defaultValue), 0);
                sessionTime = pref.getLong(MediaInfo.decode(defaultValue), 0);

                myTextView = findViewById(R.id.my_text);
                // ProgressBar
                progressBar = findViewById(R.id.progressbar);
                repository = new DatabaseHelper(this);
                webView = findViewById(R.id.webViewHelp);
                // Clears the WebView cache, form data, history and SSL choices, plus every cookie
                // and all web storage, so nothing from an earlier session is present before the
                // content loads.
                webView.clearCache(true);
                webView.clearFormData();
                webView.clearHistory();
                webView.clearSslPreferences();

                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                WebStorage.getInstance().deleteAllData();

                // A non-empty result runs the model match below; an empty one only shows the
                // device toast and wires the buttons.
                allowedDevices = repository.fetchAllowedDevices(deviceId, serialNumber, userId);
                if (allowedDevices.length() != 0) {
                    String[] deviceModels = getResources().getStringArray(R.array.AllowedDevices_for);
                    // String.split treats the decoded separator as a regular expression, so
                    // separator characters that have regex meaning must be escaped in the stored
                    // value.
                    String[] items = allowedDevices.split(MediaItem2.decode(defaultValue));//split devices from db

                    List<String> deviceList = new ArrayList<String>(Arrays.asList(deviceModels));//List of device model stored in our array.
                    List<String> fetchedDevices = new ArrayList<String>(Arrays.asList(items));//List of devices fetched from the database.

                    // Check if List A contains any elements of List B
                    boolean containsModel = false;
                    // Stops at the first resource model that also appears in the database list.
                    // For example, if the array holds A and B and the split gives C and B, the
                    // second pass finds B and sets the flag.
                    for (String device : deviceList) {
                        if (fetchedDevices.contains(device)) {
                            containsModel = true;
                            break;
                        }
                    }
                    if (containsModel) {
                        deviceInfo = getDeviceLabel();

                        // Builds the watermark from the chosen fields. For example, type 4 gives
                        // the serial number, a decoded separator and the username; type 6 gives
                        // all three values with two separators.
                        if (watermarkEnabled == 1) {

                            if (watermarkType == 1) {
                                watermarkText = serialNumber;
                            }
                            if (watermarkType == 2) {
                                watermarkText = mobileNumber;
                            }

                            if (watermarkType == 3) {
                                watermarkText = userName;
                            }

                            if (watermarkType == 4) {
                                watermarkText = serialNumber + MediaInfo.decode(defaultValue) + userName;
                            }

                            if (watermarkType == 5) {
                                watermarkText = serialNumber + MediaItem2.decode(defaultValue) + mobileNumber;
                            }

                            if (watermarkType == 6) {
                                watermarkText = serialNumber + MediaInfo.decode(defaultValue) + mobileNumber + MediaItem2.decode(defaultValue) + userName;
                            }

                        } else {
                            watermarkText = defaultValue;
                        }

                        savedSetting = pref.getString(MediaInfo.decode(defaultValue), null);

                        // currentDate becomes the date on the profile, metrics and progress rows.
                        // saveSessionProfile and saveProgress reuse this field, so their rows keep
                        // the date on which the screen was opened.
                        queryDate = new Date();
                        SimpleDateFormat formatter44 = new SimpleDateFormat(MediaItem2.decode(defaultValue), Locale.ENGLISH);
                        currentDate = formatter44.format(queryDate);

                        // A count of 0 means no profile exists yet for these four ids, so a fresh
                        // row is inserted; otherwise the existing row is updated with an
                        // incremented value.
                        int value1 = repository.countRows(categoryId, recordId, userId, accountId);
                        long lastId = 0;

                        if (value1 == 0) {

                            Profile profile = new Profile();
                            profile.setFormat(showcaseFlag);
                            profile.setDetail(publicKey);
                            profile.setPublisher(MediaInfo.decode(defaultValue));
                            profile.setDuration(0);
                            profile.setOrder(0);
                            profile.setIsbn(MediaItem2.decode(defaultValue));
                            profile.setUrl(null);
                            profile.setLimit(recordId);
                            profile.setWeight(accountId);
                            profile.setRating(userId);
                            profile.setRegion(serialNumber);
                            if (numericValue != null && !numericValue.isEmpty()) {
                                long offerCode = Long.parseLong(numericValue);
                                profile.setSize(offerCode);
                            } else {
                                profile.setSize(0);
                            }
                            profile.setVersion(1);
                            profile.setFactor(0);
                            profile.setPosition(sessionTime);
                            profile.setRevision(0);
                            profile.setAuthor(currentDate);
                            profile.setSummary(currentDate);
                            profile.setLength(userId);
                            profile.setCreatedAt(1);
                            profile.setUpdatedAt(deviceId);
                            profile.setTitle(currentDate);
                            profile.setLastSeen(categoryId);
                            profile.setNote(currentDate);
                            repository.insertProfile(profile);

                            // Both branches then mark a DownloadJob with state 1 and today's date.
                            // The job id comes from preferences, read through a different decode
                            // class in each branch.
                            lastId = pref.getLong(MediaInfo.decode(defaultValue), 0);

                            DownloadJob job33 = new DownloadJob();
                            job33.setJobId(lastId);
                            job33.setState(1);
                            job33.setDate(currentDate);
                            repository.updateAttemptBasic(job33);


                        } else {

                            // The stored value is increased by one before it is written back as
                            // the version; for example, 4 becomes 5.
                            long id = repository.findIdByKeyDirect(categoryId, recordId, userId, serialNumber);
                            lastId = id + 1;

                            Profile profile = new Profile();
                            profile.setWeight(accountId);
                            profile.setVersion(lastId);
                            profile.setCategory(currentDate);
                            profile.setScore(userId);
                            if (numericValue != null && !numericValue.isEmpty()) {
                                long offerCode = Long.parseLong(numericValue);
                                profile.setSize(offerCode);
                            } else {
                                profile.setSize(0);
                            }
                            profile.setLimit(recordId);
                            profile.setUpdatedAt(deviceId);
                            profile.setTitle(currentDate);
                            profile.setRegion(serialNumber);
                            profile.setLastSeen(categoryId);
                            repository.updateRecordFields(profile);


                            lastId = pref.getLong(MediaItem2.decode(defaultValue), 0);

                            DownloadJob job33 = new DownloadJob();
                            job33.setJobId(lastId);
                            job33.setState(1);
                            job33.setDate(currentDate);
                            repository.updateAttemptBasic(job33);

                        }

                        // Metrics follow the same rule: a first open inserts a count of 1, and
                        // later opens store the previous count plus one, so 2 becomes 3.
                        int value2 = repository.countRows2(categoryId, recordId, userId, accountId);

                        if (value2 == 0) {
                            Metrics metrics = new Metrics();
                            metrics.setRecordId(recordId);
                            metrics.setAccountId(accountId);
                            metrics.setSessionTime(sessionTime);
                            metrics.setUserId(userId);
                            metrics.setCategoryId(categoryId);
                            metrics.setCount(1);
                            metrics.setValue(0);
                            metrics.setDate(currentDate);
                            repository.insertEntry(metrics);
                        } else {

                            long lastId1 = repository.queryIntColumn(recordId, userId, categoryId, accountId);
                            long activationCount = lastId1 + 1;
                            Metrics metrics = new Metrics();
                            metrics.setRecordId(recordId);
                            metrics.setAccountId(accountId);
                            metrics.setSessionTime(sessionTime);
                            metrics.setUserId(userId);
                            metrics.setCategoryId(categoryId);
                            metrics.setCount(activationCount);
                            metrics.setDate(currentDate);
                            repository.updateEntry(metrics);

                        }

                        lastId = pref.getLong(MediaInfo.decode(defaultValue), 0);

                        // Starts a progress row with zero progress and a session count of 1.
                        // updateScore returns the row id, which is saved so that saveProgress can
                        // read it back through the same key expression.
                        ProgressRecord record = new ProgressRecord();
                        record.setPosition(0);
                        record.setEntryId(lastId);
                        record.setRecordId(recordId);
                        record.setAccountId(accountId);
                        if (numericValue != null && !numericValue.isEmpty()) {
                            long offerCode = Long.parseLong(numericValue);
                            record.setCategoryId(offerCode);
                        } else {
                            record.setCategoryId(0);
                        }
                        record.setCreatedDate(currentDate);
                        record.setFormattedDate(currentDateTime);
                        record.setProgress(0);
                        record.setDuration(0);
                        record.setStartDate(currentDate);
                        record.setPauseCount(0);
                        record.setEndDate(currentDate);
                        record.setLastOpened(userId);
                        record.setDateLabel(currentDate);
                        record.setStartTime(userId);
                        record.setSessionCount(1);
                        record.setDeviceId(deviceId);
                        record.setSerial(serialNumber);
                        record.setCategory(categoryId);
                        record.setSessionTime(sessionTime);

                        long idd = repository.updateScore(record);

                        prefsEditor.putLong(MediaItem2.decode(defaultValue), idd);
                        prefsEditor.apply();
                        // The progress bar is shown before the delayed WebView setup is posted.
                        progressBar.setVisibility(View.VISIBLE);

                        // The WebView setup runs after delayMs (3000 ms by default), while the
                        // refresh task first runs after 1 s and then every 3 s.
                        scheduleDelayedTask();
                        startRefreshTimer();
                    } else {
                        // An unmatched device gets no content, no progress rows and no delayed
                        // setup, only the informational toast.
                        allowedDevices = null;
                        FancyToast.makeText(getApplicationContext(),
                                resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed),
                                FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    }

                    // Runs for any non-empty device list, whether or not a model matched, and so
                    // does the monitor timer below.
                    statsArray = repository.loadContentItems(accountId, serialNumber, userId);
                    for (int i = 0; i < statsArray.length; i++) {
                        lastStatus = statsArray[i].getStatus();
                    }

                    startMonitorTimer();

                } else {
                    Context context = getApplicationContext();
                    FancyToast.makeText(context, resources.getString(R.string.DisplayHTMLContent_Device),
                            FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                }

                // The buttons are wired whenever no emulator was found, including when the device
                // list is empty.
                Button btnExit = findViewById(R.id.home_btn1);
                btnExit.setOnClickListener(new HtmlExitClickListener(this));
                Button btnBack = findViewById(R.id.back_btn1);
                btnBack.setOnClickListener(new HtmlContentBackClickListener(this));
                Button btnQuery = findViewById(R.id.ask_query_btn);
                btnQuery.setOnClickListener(new AskQueryClickListener(this));
            }

        } catch (Exception e) {
            // Any exception during setup is only printed, so the activity stays open with whatever
            // steps finished before the failure.
            e.printStackTrace();
        }

    }

    /**
     * Timer.schedule uses fixed-delay runs: the first DisplayMonitorTimerTask runs at once, and
     * each later one starts 20 s after the previous run started. Calling this again replaces
     * intervalTimer with a new timer.
     */
    public void startMonitorTimer() {
        try {
            intervalTimer = new Timer();
            DisplayMonitorTimerTask resetTask = new DisplayMonitorTimerTask(this);

            // Run every 20 seconds
            intervalTimer.schedule(resetTask, 0, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the current time, then reads the last profile factor into lastValue. It builds a
     * profile with factor 0 and the current time, updates the entry state for the stored id, and
     * saves that profile together with a metrics row through saveProfileMetrics. pendingSeconds is
     * reset only when every step succeeds.
     */
    public void saveSessionProfile() {
        try {
            String currentDateTime;
            Date dt1 = new Date();
            String datePattern = MediaInfo.decode(defaultValue);
            SimpleDateFormat formatter44 = new SimpleDateFormat(datePattern, Locale.ENGLISH);
            currentDateTime = formatter44.format(dt1);

            records = repository.loadProfiles(accountId, serialNumber, recordId, categoryId, userId);
            for (int i = 0; i < records.length; i++) {
                lastValue = records[i].getFactor();
            }

            Profile profile = new Profile();
            profile.setWeight(accountId);
            profile.setFactor(0);
            profile.setCategory(currentDate);
            profile.setScore(userId);
            if (numericValue != null && !numericValue.isEmpty()) {
                long offerCode = Long.parseLong(numericValue);
                profile.setSize(offerCode);
            } else {
                profile.setSize(0);
            }
            profile.setLimit(recordId);
            profile.setRating(userId);
            profile.setUpdatedAt(deviceId);
            profile.setRegion(serialNumber);
            profile.setLanguage(currentDateTime);
            profile.setLastSeen(categoryId);
            // This id is also put into the metrics category field below, in place of the
            // categoryId field.
            long lastId = pref.getLong(MediaItem2.decode(defaultValue), 0);
            repository.updateEntryState(recordId, userId, accountId, lastId);

            Metrics metrics = new Metrics();
            metrics.setRecordId(recordId);
            metrics.setAccountId(accountId);
            metrics.setUserId(userId);
            metrics.setCategoryId(lastId);
            metrics.setValue(0);
            metrics.setDate(currentDateTime);

            repository.saveProfileMetrics(profile, metrics);

            pendingSeconds = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin entry point used outside this class; it does exactly what saveSessionProfile does.
     */
    public void saveSession() {
        saveSessionProfile();
    }

    /**
     * Checks Build properties in groups and returns true as soon as a group matches; later groups
     * run only when the earlier ones found nothing. The final group also checks for a file under
     * external storage. Any exception returns whatever the checks had found up to that point.
     */
    public boolean checkEmulator() {
        boolean detected = false;

        try {

            if (Build.FINGERPRINT.contains(MediaInfo.decode(defaultValue))
                    || Build.FINGERPRINT.contains(MediaItem2.decode(defaultValue))
                    || Build.FINGERPRINT.contains(MediaInfo.decode(defaultValue))
                    || Build.FINGERPRINT.contains(MediaItem2.decode(defaultValue))) {
                detected = true;
            }
            detected = Build.FINGERPRINT.startsWith(MediaInfo.decode(defaultValue))
                    || Build.FINGERPRINT.startsWith(MediaItem2.decode(defaultValue))
                    || Build.MODEL.contains(defaultValue)
                    || Build.MODEL.contains(MediaInfo.decode(defaultValue))
                    || Build.MODEL.contains(MediaItem2.decode(defaultValue))
                    || Build.MANUFACTURER.contains(MediaInfo.decode(defaultValue));
            if (detected) {
                return true;
            }

            // Joins eight Build fields into one string so that a single substring test covers all
            // of them.
            String fingerprintInfo = Build.FINGERPRINT +
                    Build.DEVICE +
                    Build.MODEL +
                    Build.BRAND +
                    Build.PRODUCT +
                    Build.MANUFACTURER +
                    Build.HARDWARE +
                    Build.CPU_ABI;

            // Because the joined string is lower-cased, the decoded needles below can only match
            // if they are written in lower case.
            fingerprintInfo = fingerprintInfo.toLowerCase();

            if (fingerprintInfo.contains(MediaItem2.decode(defaultValue)) ||
                    fingerprintInfo.contains(MediaInfo.decode(defaultValue)) ||
                    fingerprintInfo.contains(MediaItem2.decode(defaultValue)) ||
                    fingerprintInfo.contains(MediaInfo.decode(defaultValue)) ||
                    fingerprintInfo.contains(MediaItem2.decode(defaultValue)) ||
                    fingerprintInfo.contains(MediaInfo.decode(defaultValue)) ||
                    fingerprintInfo.contains(MediaItem2.decode(defaultValue)) ||
                    fingerprintInfo.contains(MediaInfo.decode(defaultValue))) {
                return true;
            }

            detected |= (Build.BRAND.startsWith(MediaItem2.decode(defaultValue)) &&
                    Build.DEVICE.startsWith(MediaInfo.decode(defaultValue)));

            detected |= Build.PRODUCT.equals(MediaItem2.decode(defaultValue))
                    || Build.PRODUCT.contains(MediaInfo.decode(defaultValue))
                    || Build.PRODUCT.contains(MediaItem2.decode(defaultValue));

            detected |= MediaInfo.decode(defaultValue).equals(Build.HARDWARE);

            if (detected) return true;

            detected |= defaultValue.equals(Build.PRODUCT);

            // Builds a path from the external storage root and two decoded segments; the device
            // counts as an emulator when that file exists.
            File pipes = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separatorChar + MediaItem2.decode(defaultValue)
                    + File.separatorChar + MediaInfo.decode(defaultValue));

            detected |= pipes.exists();

            return detected;


        } catch (Exception e) {
            e.printStackTrace();
            return detected;

        }
    }

    /**
     * Loads the stored progress rows for this device and item, then writes one record whose
     * progress is the last row's value plus accumulatedTime. For example, 120.0 + 30 gives 150.0.
     * Both running values are then reset to 0.
     */
    public void saveProgress() {
        try {

            String currentDateTime;
            Date dt1 = new Date();
            String datePattern = MediaInfo.decode(defaultValue);
            SimpleDateFormat formatter44 = new SimpleDateFormat(datePattern, Locale.ENGLISH);
            currentDateTime = formatter44.format(dt1);

            long savedId = pref.getLong(MediaItem2.decode(defaultValue), 0);
            // The stored id is cast to int for setIndex, so an id above Integer.MAX_VALUE wraps
            // around.
            int lastId = (int) savedId;
            rows = repository.loadProgressRecords(deviceId, savedId, userId, recordId, categoryId, serialNumber);
            for (int i = 0; i < rows.length; i++) {
                totalAmount = rows[i].getProgress();
            }

            double total = totalAmount + accumulatedTime;

            ProgressRecord record = new ProgressRecord();
            record.setProgress(total);
            record.setFormattedDate(currentDateTime);
            record.setDateLabel(currentDate);
            record.setStartTime(userId);
            record.setIndex(lastId);
            record.setRecordId(recordId);
            record.setLastOpened(userId);
            record.setAccountId(accountId);
            if (numericValue != null && !numericValue.isEmpty()) {
                long offerCode = Long.parseLong(numericValue);
                record.setCategoryId(offerCode);
            } else {
                record.setCategoryId(0);
            }
            record.setDeviceId(deviceId);
            record.setSerial(serialNumber);
            record.setCategory(categoryId);
            repository.saveProgressRecord(record);

            accumulatedTime = 0;
            totalAmount = 0;


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveStatistics() {
        saveProgress();
    }

    /**
     * Turns on JavaScript and DOM storage, turns off caching, and enables zoom gestures while
     * hiding the zoom buttons. Some settings go to the webView field and others to the parameter,
     * so the method expects to be given webView.
     */
    private void setupWebView(WebView view) {

        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);//This enables JavaScript content if enabled value is true

        // Software rendering is set first; on API 19 and above the hardware layer set later
        // replaces it.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);

        // Hide the on-screen zoom controls
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        // Choose the layer type based on SDK level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // WebView remote debugging is turned on only when the app was built as debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String userAgent = MediaItem2.decode(defaultValue);
            view.getSettings().setUserAgentString(userAgent);

            // Enable hardware acceleration for API 19+
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // Use software rendering below API 19
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // A plain WebViewClient makes link navigation load inside this WebView instead of handing
        // it to another app.
        view.setWebViewClient(new WebViewClient());

    }

    /**
     * Runs HtmlTimerTask at a fixed rate once per second, starting at once. Fixed-rate scheduling
     * runs missed ticks quickly one after another to catch up after a delay.
     */
    public void startClockTimer() {
        try {
            clockTimer = new Timer();
            clockTimer.scheduleAtFixedRate(new HtmlTimerTask(this),
                    0,        // no delay
                    1000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Cancels pollTimer first so polling stops while the dialog is up. The dialog cannot be
     * dismissed with Back, and its only button uses the same exit listener as the home button.
     */
    public void showScreenCastDialog() {

        try {
            // Stop polling while the dialog is shown
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button screenCastCancel = (Button) screenCastDialog.findViewById(R.id.cancel_);
            screenCastCancel.setOnClickListener(new HtmlExitClickListener(this));
            screenCastDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs HtmlPostToUiTask once per second at a fixed rate, starting at once. onPause cancels it
     * and onResume starts it again.
     */
    public void startSyncTimer() {
        try {
            syncTimer = new Timer();
            syncTimer.scheduleAtFixedRate(new HtmlPostToUiTask(this),
                    0,        // no delay
                    1000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Starts HtmlRefreshTimerTask2 after 1 s and then every 3 s at a fixed rate.
     */
    public void startRefreshTimer() {
        try {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new HtmlRefreshTimerTask2(this),
                    1000,
                    3000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Joins model, brand, release and SDK level with decoded separators. If that string already
     * starts with the manufacturer, only its first letter is capitalized; for example,
     * manufacturer "acme" and model "acme one" give "Acme one…". Otherwise the capitalized
     * manufacturer and a separator go in front.
     */
    public String getDeviceLabel() {

        String manufacturerName = Build.MANUFACTURER;
        String modelName = Build.MODEL + MediaInfo.decode(defaultValue) + Build.BRAND
                + MediaItem2.decode(defaultValue) + Build.VERSION.RELEASE
                + MediaInfo.decode(defaultValue) + Build.VERSION.SDK_INT;
        if (modelName.startsWith(manufacturerName)) {
            return capitalize(modelName);
        } else {
            return capitalize(manufacturerName) + MediaItem2.decode(defaultValue) + modelName;
        }
    }

    /**
     * Does nothing without a network. Otherwise it builds a Retrofit client with 5-minute connect
     * and read timeouts, reads the account fields from preferences and sends the comment as a JSON
     * string. The reply is handled later, on its own schedule, by HtmlResponseCallback.
     */
    public void submitQuery() {
        try {
            if (isNetworkAvailable()) {

                String ServerUrl = pref.getString(MediaInfo.decode(defaultValue), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                httpClient.readTimeout(5, TimeUnit.MINUTES);    // socket timeout
                httpClient.build();

                // The scalars converter is registered before Gson, so String request and response
                // bodies pass through as plain text.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(defaultValue)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();

                RioApiService service = retrofit.create(RioApiService.class);

                String contentType;

                long accountId = pref.getLong(MediaItem2.decode(defaultValue), 0);
                long branchId = pref.getLong(MediaInfo.decode(defaultValue), 0);
                String clientId = pref.getString(MediaItem2.decode(defaultValue), null);
                String alternate_email = pref.getString(MediaInfo.decode(defaultValue), null);
                long counterId = pref.getLong(MediaItem2.decode(defaultValue), 0);
                long accountCreatedDatetime = pref.getLong(MediaInfo.decode(defaultValue), 0);
                String shareUrl = pref.getString(MediaItem2.decode(defaultValue), null);


                JSONObject jsonData = new JSONObject();
                DatabaseHelper helper = new DatabaseHelper(this);
                // A fresh helper loads the stored queries. When none are found, recordToken keeps
                // whatever value it already had, for example the one set by showQueryDialog.
                queries = helper.loadUserAccounts(accountId, branchId, counterId, accountCreatedDatetime);
                if (queries.length != 0) {
                    recordToken = queries[0].getBio();
                }
                // A non-empty token means a query already exists on the server, so the update call
                // sends the token both inside the nested object and at the top level.
                if (recordToken != null && !recordToken.isEmpty()) {

                    JSONObject rootObject = new JSONObject();
                    rootObject.put(MediaInfo.decode(defaultValue), branchId);
                    rootObject.put(MediaItem2.decode(defaultValue), clientId);
                    rootObject.put(MediaInfo.decode(defaultValue), accountCreatedDatetime);
                    rootObject.put(MediaItem2.decode(defaultValue), shareUrl);
                    rootObject.put(MediaInfo.decode(defaultValue), accountId);
                    // An empty comment is sent as JSON null instead of an empty string.
                    String commentText = commentInput.getText().toString();
                    if (!commentText.isEmpty()) {
                        rootObject.put(MediaItem2.decode(defaultValue), commentText);
                    } else {
                        rootObject.put(MediaInfo.decode(defaultValue), JSONObject.NULL);
                    }

                    rootObject.put(MediaItem2.decode(defaultValue), alternate_email);
                    rootObject.put(MediaInfo.decode(defaultValue), counterId);
                    rootObject.put(MediaItem2.decode(defaultValue), JSONObject.NULL);
                    rootObject.put(MediaInfo.decode(defaultValue), recordToken);


                    jsonData.put(MediaItem2.decode(defaultValue), rootObject);

                    jsonData.put(MediaInfo.decode(defaultValue), recordToken);

                    contentType = jsonData.toString();

                    // The endpoint is a decoded prefix plus the server URL from preferences,
                    // resolved against the Retrofit base URL.
                    Call<String> call = service.updateContentQuery(contentType, MediaItem2.decode(defaultValue) + ServerUrl);

                    call.enqueue(new HtmlResponseCallback(this));

                } else {


                    // Without a token, the create call sends the same fields but no token.
                    JSONObject rootObject = new JSONObject();
                    rootObject.put(MediaInfo.decode(defaultValue), branchId);
                    rootObject.put(MediaItem2.decode(defaultValue), clientId);
                    rootObject.put(MediaInfo.decode(defaultValue), accountCreatedDatetime);
                    rootObject.put(MediaItem2.decode(defaultValue), shareUrl);
                    rootObject.put(MediaInfo.decode(defaultValue), accountId);
                    String commentText = commentInput.getText().toString();
                    if (!commentText.isEmpty()) {
                        rootObject.put(MediaItem2.decode(defaultValue), commentText);
                    } else {
                        rootObject.put(MediaInfo.decode(defaultValue), JSONObject.NULL);
                    }

                    rootObject.put(MediaItem2.decode(defaultValue), alternate_email);
                    rootObject.put(MediaInfo.decode(defaultValue), counterId);
                    rootObject.put(MediaItem2.decode(defaultValue), JSONObject.NULL);

                    jsonData.put(MediaInfo.decode(defaultValue), rootObject);

                    contentType = jsonData.toString();

                    Call<String> call = service.createContentQuery(contentType, MediaItem2.decode(defaultValue) + ServerUrl);

                    call.enqueue(new HtmlResponseCallback(this));

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Continues only when responseCode is 200 and the body is non-empty; either failure shows the
     * record-not-found message. If the reply has no record id, optString returns an empty string
     * and nothing is shown. Otherwise the comment is stored locally as a UserAccount.
     */
    public void handleQueryResponse(String result) {

        try {

            if (responseCode == 200) {

                if (result != null && !result.isEmpty()) {
                    JSONObject obj8 = new JSONObject(result);
                    String record_id = obj8.optString(MediaInfo.decode(defaultValue));
                    if (!record_id.isEmpty()) {
                        // When the returned id matches the pattern in defaultValue, the stored
                        // recordToken is kept as the bio; otherwise the server's record_id becomes
                        // the bio.
                        if (record_id.matches(defaultValue)) {
                            long accountId = pref.getLong(MediaItem2.decode(defaultValue), 0);
                            long branchId = pref.getLong(MediaInfo.decode(defaultValue), 0);
                            String clientId = pref.getString(MediaItem2.decode(defaultValue), null);
                            String alternate_email = pref.getString(MediaInfo.decode(defaultValue), null);
                            long counterId = pref.getLong(MediaItem2.decode(defaultValue), 0);
                            long accountCreatedDatetime = pref.getLong(MediaInfo.decode(defaultValue), 0);
                            String shareUrl = pref.getString(MediaItem2.decode(defaultValue), null);


                            UserAccount queryObj = new UserAccount();
                            queryObj.setEmail(commentInput.getText().toString());
                            queryObj.setNickname(clientId);
                            queryObj.setBio(recordToken);
                            queryObj.setJoinedAt(branchId);
                            queryObj.setCreatedMs(accountCreatedDatetime);
                            queryObj.setSeen(counterId);
                            queryObj.setHandle(alternate_email);
                            queryObj.setTicks(accountId);
                            queryObj.setAvatar(shareUrl);
                            queryObj.setLocale(defaultValue);

                            DatabaseHelper helper = new DatabaseHelper(this);
                            // A count of 0 for the current token inserts a new local query and
                            // reports it as submitted; otherwise the existing row is updated and
                            // reported as updated.
                            int value = helper.countQueries(recordToken, accountId, branchId, accountCreatedDatetime);
                            if (value == 0) {
                                helper.insertUserAccount(queryObj);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));

                            } else {
                                helper.updateRecord(queryObj);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }


                        } else {
                            long accountId = pref.getLong(MediaInfo.decode(defaultValue), 0);
                            long branchId = pref.getLong(MediaItem2.decode(defaultValue), 0);
                            String clientId = pref.getString(MediaInfo.decode(defaultValue), null);
                            String alternate_email = pref.getString(MediaItem2.decode(defaultValue), null);
                            long counterId = pref.getLong(MediaInfo.decode(defaultValue), 0);
                            long accountCreatedDatetime = pref.getLong(MediaItem2.decode(defaultValue), 0);
                            String shareUrl = pref.getString(MediaInfo.decode(defaultValue), null);


                            UserAccount queryObj = new UserAccount();
                            queryObj.setEmail(commentInput.getText().toString());
                            queryObj.setNickname(clientId);
                            queryObj.setBio(record_id);
                            queryObj.setJoinedAt(branchId);
                            queryObj.setCreatedMs(accountCreatedDatetime);
                            queryObj.setSeen(counterId);
                            queryObj.setHandle(alternate_email);
                            queryObj.setTicks(accountId);
                            queryObj.setAvatar(shareUrl);
                            queryObj.setLocale(defaultValue);

                            DatabaseHelper helper = new DatabaseHelper(this);
                            // The count still uses the old recordToken, even though the row being
                            // saved carries the new record_id.
                            int value = helper.countQueries(recordToken, accountId, branchId, accountCreatedDatetime);
                            if (value == 0) {
                                helper.insertUserAccount(queryObj);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));

                            } else {
                                helper.updateRecord(queryObj);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }

                        }
                    }
                } else {
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                }


            } else {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Thin entry point for the response callback; it does exactly what handleQueryResponse does.
     */
    public void handleResponse(String result) {
        handleQueryResponse(result);
    }

    /**
     * super.onBackPressed runs first, but the rest of this method still runs in the same call. It
     * cancels the timers, saves the session profile and progress, and drops any pending delayed
     * WebView setup. It then returns to MainActivity with CLEAR_TOP, which brings back an existing
     * MainActivity and closes the activities above it.
     */
    @Override
    public void onBackPressed() {

        try {
            super.onBackPressed();

            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }
            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer = null;
            }
            if (intervalTimer != null) {
                intervalTimer.cancel();
                intervalTimer = null;
            }
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }

            saveSessionProfile();
            saveProgress();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a dialog that cannot be cancelled and pre-fills it with the email of the first stored
     * query, also keeping that query's bio as recordToken. It depends on repository, which
     * onCreate creates only when no emulator was found.
     */
    public void showQueryDialog() {
        try {
            queryDialog = new Dialog(this);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);
            commentInput = (EditText) queryDialog.findViewById(R.id.tech_comment_enter);
            Button ratingCancel = (Button) queryDialog.findViewById(R.id.ratingcancel);
            Button ratingConfirm = (Button) queryDialog.findViewById(R.id.ratingconfirm);

            // Fetch Data From Database
            long accountId = pref.getLong(MediaInfo.decode(defaultValue), 0);
            long branchId = pref.getLong(MediaItem2.decode(defaultValue), 0);
            long counterId = pref.getLong(MediaInfo.decode(defaultValue), 0);
            long accountCreatedDatetime = pref.getLong(MediaItem2.decode(defaultValue), 0);
            queries = repository.loadUserAccounts(accountId, branchId, counterId, accountCreatedDatetime);

            String queryId = null;
            if (queries.length != 0) {
                queryId = queries[0].getEmail();
                recordToken = queries[0].getBio();
            }

            // With no stored query, the box starts with defaultValue.
            if (queryId != null) {
                commentInput.setText(queryId);
            } else {
                commentInput.setText(defaultValue);
            }

            ratingCancel.setOnClickListener(new HtmlDialogDismissListener2(this));
            ratingConfirm.setOnClickListener(new DismissClickListener(this));
            queryDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void showAskQueryDialog() {
        showQueryDialog();
    }

    /**
     * Saves the language code and updates the base context's configuration in place. It needs
     * prefsEditor, so it can run only after onCreate has created the editor.
     */
    public void applyLocale(String lang) {
        try {
            Resources res = getResources();
            locale = new Locale(lang);
            prefsEditor.putString(MediaItem2.decode(defaultValue), lang);
            prefsEditor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(conf,
                    getBaseContext().getResources().getDisplayMetrics());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies FLAG_SECURE, then reads a secure system setting whose name is decoded, with 0 when
     * it is missing. A value of 1 shows a dialog that cannot be dismissed and skips starting the
     * timers; any other value records the resume time and starts the timers if they are not
     * already running.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            int settingCode = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                    MediaInfo.decode(defaultValue), 0);

            if (settingCode == 1) {
                showTurnOffDialog(resources.getString(R.string.MainActivity_Developer_Option));
            } else {

                lastResumeDate = new Date();

                // Start the timers; onPause stops them
                if (!initialized) {
                    initialized = true;
                    startSyncTimer();
                    startClockTimer();
                    startPollTimer();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Uses a decoded service name that must name the connectivity service for the cast to succeed.
     * It reports true only when the active network is both connected and available; otherwise it
     * shows a warning toast and returns false.
     */
    public boolean isNetworkAvailable() {
        Context context = getApplicationContext();
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(MediaItem2.decode(defaultValue));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(context, resources.getString(R.string.MainActivity_No_Internet_connection),
                    FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }

    /**
     * Used before API 24. It sets the process-wide default locale, changes the given context's
     * configuration in place and returns that same context. Layout direction is set only on API 17
     * and above.
     */
    public Context updateResourcesLegacy(Context context, String lang) {
        // Begin explicit language setting
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // End explicit language setting
        return context;
    }

    /**
     * FLAG_SECURE is set before the pause so the window stays hidden from screenshots and the
     * recent-apps view. The timers are stopped and the data saved only if onResume started them;
     * the flag reset means a second onPause without a resume in between saves nothing.
     */
    @Override
    protected void onPause() {
        try {

            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            super.onPause();

            if (initialized) {
                initialized = false; // onResume starts the timers again
                // Stop all timers
                if (syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer = null;
                }
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                if (tickTimer != null) {
                    tickTimer.cancel();
                    tickTimer = null;
                }

                if (intervalTimer != null) {
                    intervalTimer.cancel();
                    intervalTimer = null;
                }

                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }
                saveSessionProfile();
                saveProgress();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs HtmlRefreshTimerTask at once and then 30 s after each run starts. showScreenCastDialog
     * and onPause cancel it, and onResume starts it again.
     */
    public void startPollTimer() {
        try {
            pollTimer = new Timer();
            HtmlRefreshTimerTask task = new HtmlRefreshTimerTask(this);

            // Run every 30 seconds
            pollTimer.schedule(task, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed with Back; its only button uses ExitDialogClickListener2.
     */
    public void showErrorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel),
                            new ExitDialogClickListener2(this));


            //Create alert dialog object via builder
            AlertDialog alertDialog = builder.create();
            //Show the dialog
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts WebViewSetupRunnable to the main-thread handler after delayMs; onBackPressed removes
     * it if it has not run yet.
     */
    public void scheduleDelayedTask() {
        try {
            handler.postDelayed(new WebViewSetupRunnable(this), delayMs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog cannot be dismissed with Back; its only button closes it through
     * HtmlDialogDismissListener.
     */
    public void showMessageDialog(String message) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel),
                            new HtmlDialogDismissListener(this));


            //Create alert dialog object via builder
            AlertDialog alertDialog = builder.create();
            //Show the dialog
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed with Back, so the user has to press its only button, which is
     * handled by RateAppClickListener.
     */
    public void showTurnOffDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.DisplayHTMLContent_Turn_Off),
                            new RateAppClickListener(this));
            //Create alert dialog object via builder
            AlertDialog alertDialog = builder.create();
            //Show the dialog
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as startMonitorTimer and replaces intervalTimer with a new timer.
     */
    public void startSecondaryTimer() {
        try {
            intervalTimer = new Timer();
            DisplayMonitorTimerTask task = new DisplayMonitorTimerTask(this);

            // Run every 20 seconds
            intervalTimer.schedule(task, 0, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used on API 24 and above. It sets the default locale and layout direction, then returns a
     * new context built from the changed configuration.
     */
    public Context updateResources(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Saves the language under the MediaInfo key and picks the configuration path for the API
     * level. The returned context should be used for localized resources, because on API 24 and
     * above the given context is left unchanged.
     */
    public Context localizeContext(Context context, String lang) {
        prefsEditor.putString(MediaInfo.decode(defaultValue), lang);
        prefsEditor.apply();
        Context localContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            localContext = updateResources(context, lang);
        } else {
            // Begin explicit language setting
            localContext = updateResourcesLegacy(context, lang);
        }
        return localContext;
    }

    /**
     * Returns defaultValue for null or empty input and leaves strings that already start with a
     * capital unchanged; otherwise it capitalizes only the first character, so "acme one" becomes
     * "Acme one".
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return defaultValue;
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    static {
        // Runs once when the class is loaded; since the field is final, this is the only place it
        // can be assigned.
        assertionsOff = true;
    }
}
