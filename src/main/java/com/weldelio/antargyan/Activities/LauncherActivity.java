/*
 * Runs the app's launch screen. It applies the saved language, prepares the local database on a
 * worker thread, and then posts a start task after splashDelayMillis. The version check compares a
 * stored build number with a fixed one. An older install that is online goes through logout, which
 * fetches a text body and then chains syncUsageRecords, syncTaskRecords and uploadProgress, each
 * moving on when it has nothing to send, and uploadProgress ends in restartApp. Other paths open
 * an account, sign-in or main screen, and fields such as prefs, localDb, sessionId, deviceInfo,
 * responseBody and appVersion carry state between steps, so onCreate must run first.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LauncherActivity extends AppCompatActivity  {

    /**
     * prefs and prefsEditor are opened on the same private preference file in onCreate. The
     * version, routing, locale and sync methods read or write through them, so they fail with a
     * caught exception if called before onCreate.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Created in onCreate and shared by the sync methods. uploadProgress builds its own local
     * DatabaseHelper for loadRecords but still calls countReadWords on this field.
     */
    DatabaseHelper localDb;
    /**
     * Filled by syncTaskRecords from loadTaskRecords and walked to build that upload's JSON rows.
     */
    ProgressRecord[] taskRecords;
    /**
     * Shown by logout while the sync chain runs. restartApp dismisses it if it is still showing.
     */
    android.app.ProgressDialog progressDialog;
    public Locale locale;
    String languageCode;

    Resources resources;
    /**
     * Built by applyLocaleToContext in onCreate. Strings read through resources, such as the
     * logout message, follow the stored language rather than the activity's own configuration.
     */
    Context localizedContext;

    /**
     * Created with the thread that constructs the activity and used to post the start task.
     * onBackPressed and onDestroy clear it so the task cannot fire after the screen is gone.
     */
    public Handler uiHandler = new Handler();
    /**
     * Zero until checkVersionAndUpgrade runs. restartApp later writes whatever value it holds into
     * prefs.
     */
    int appVersion = 0;

    /**
     * 7000 ms, which is a 7-second splash. It is static and not final, so one value is shared by
     * every instance.
     */
    public static int splashDelayMillis = 7000;

    public  final static String DEFAULT_VALUE ="";
    private final static String EMPTY_TEXT ="";
    /**
     * Loaded from prefs in onCreate and again in checkVersionAndUpgrade. uploadProgress reads this
     * field, while syncUsageRecords and syncTaskRecords read their own local copies.
     */
    long lastSyncTime;

    /**
     * sessionId is a new upper-cased random UUID on each onCreate and travels in both upload
     * payloads. deviceInfo comes from buildDeviceInfo.
     */
    String sessionId, deviceInfo;
    Profile[] usageRecords;
    String formattedDate;
    /**
     * Written on logout's worker thread and read by syncTaskRecords on the UI thread. The
     * runOnUiThread post comes after the write, which orders them; if the fetch failed it stays
     * null.
     */
    String responseBody;
    /**
     * Used only by scheduleDelayedCheck. onDestroy null-checks it before clearing.
     */
    public Handler delayHandler = new Handler();
    /**
     * Shows a non-cancelable dialog whose only button is a negative one wired to
     * LauncherDismissDialogListener, which holds this activity. Any exception while building or
     * showing it is printed, not thrown.
     */
    public void showErrorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StreamHolder.decode(DEFAULT_VALUE))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(PrefKeys.decode(DEFAULT_VALUE), new LauncherDismissDialogListener(this));
            builder.create().show();
        } catch (Exception ex) {
              ex.printStackTrace();
        }
    }

    public void checkVersionAndUpgrade() {
        try {

            // A stored sync time of 0, or none, is handled by the else branch, which opens
            // MyAccountPage instead of checking versions.
            lastSyncTime = prefs.getLong(StreamHolder.decode(DEFAULT_VALUE), 0);
            if (lastSyncTime != 0) {
                String packageName = "";
                PackageManager manager = getApplicationContext().getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                assert packageInfo != null;

                appVersion = packageInfo.versionCode;
                int currentAppVersion = prefs.getInt(PrefKeys.decode(DEFAULT_VALUE), 0);
                // the stored version is compared against a fixed build number
                appVersion = 138;
                // Worked example: a stored value of 137 gives 138 > 137, taking the upgrade path.
                // A missing value reads as 0, so it also upgrades. A stored 138 goes to
                // routeToNextScreen.
                if (appVersion > currentAppVersion) {

                    // When online, logout runs the sync chain and reaches restartApp. When
                    // offline, the version is stored first and then a command built from a decoded
                    // prefix plus the package name is executed.
                    if (isNetworkAvailable()) {
                        logout();
                    } else{
                        prefsEditor.putInt(StreamHolder.decode(DEFAULT_VALUE), appVersion);
                        prefsEditor.apply();
                        packageName = getApplicationContext().getPackageName();
                        Runtime runtime = Runtime.getRuntime();
                        runtime.exec(PrefKeys.decode(DEFAULT_VALUE) + packageName);
                    }
                } else {
                    routeToNextScreen();
                }
            } else {
                // CLEAR_TOP plus finish keeps this launch screen off the back stack.
                Intent intent = new Intent(getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

        }catch (Exception ex) {
             ex.printStackTrace();
        }
    }

    /**
     * Picks the next screen from two stored values. A login flag of 0 (or missing) goes to
     * SignInActivity. A nonzero flag with a null or empty token also goes to SignInActivity. Only
     * a nonzero flag plus a non-empty token reaches MainActivity. Every branch finishes this
     * activity.
     */
    public void routeToNextScreen() {
        try {
            int isLoggedIn = prefs.getInt(StreamHolder.decode(DEFAULT_VALUE), 0);
            if (isLoggedIn == 0 ) {
                Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                String token = prefs.getString(PrefKeys.decode(DEFAULT_VALUE), null);
                if(token == null || token.isEmpty()) {
                    Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception ex) {
            // The nested try only guards printing the stack trace; routing is not retried after a
            // failure.
            try {
                 ex.printStackTrace();
            } catch (Exception ex1) {
                 ex1.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // The editor and the reader come from the same file name and mode, so values applied
            // through prefsEditor are visible through prefs.
            prefsEditor = getSharedPreferences(DEFAULT_VALUE, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(DEFAULT_VALUE, MODE_PRIVATE);
            languageCode = prefs.getString(StreamHolder.decode(DEFAULT_VALUE),null);
            // With no stored language, DEFAULT_VALUE is used and applied, so languageCode is never
            // null when it reaches applyLocale and applyLocaleToContext below.
            if(languageCode == null)
            {
                languageCode = DEFAULT_VALUE;
                applyLocale(DEFAULT_VALUE);
            }

            applyLocale(languageCode);
            localizedContext  = applyLocaleToContext(this, languageCode);
            resources = localizedContext.getResources();

            setContentView(R.layout.activity_launcher);
            lastSyncTime = prefs.getLong(PrefKeys.decode(DEFAULT_VALUE), 0);
            // A fresh session id per launch lets the server group the usage and task rows sent in
            // this run.
            sessionId = UUID.randomUUID().toString().toUpperCase();
            deviceInfo = buildDeviceInfo();
            localDb = new DatabaseHelper(this);
            // runSetupSql runs on the main thread before the worker starts. The column, table and
            // index steps then run after it on the worker.
            localDb.runSetupSql();
            try {
                // Nested try blocks: if addMissingColumns throws, ensureTable and addLookupIndexes
                // are skipped. Either way the thread still reaches runOnUiThread, so the splash
                // always continues.
                new Thread(() -> {
                    try {
                        localDb.addMissingColumns();
                        try {
                            localDb.ensureTable();
                            localDb.addLookupIndexes();
                        } catch (Exception ex) {
                             ex.printStackTrace();
                        }
                    } catch (Exception ex) {
                         ex.printStackTrace();
                    }

                    // The delay is posted from the main thread after the database work ends. The 7
                    // seconds count from then, not from onCreate.
                    runOnUiThread(() -> {

                        try
                        {
                            startDelayedTask();
                        }catch (Exception ex1)
                        {
                             ex1.printStackTrace();
                        }
                    });
                }).start();
            } catch (Exception ex) {
                 ex.printStackTrace();
            }
        } catch (Exception ex){
             ex.printStackTrace();
        }
        
    }

    /**
     * Posts LauncherStartTask, holding this activity, on uiHandler after splashDelayMillis.
     * onBackPressed and onDestroy remove it if it has not run yet.
     */
    public void startDelayedTask() {
        try {
            uiHandler.postDelayed(new LauncherStartTask(this), splashDelayMillis);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both ends are inclusive. A date equal to start or to end returns true. A null argument
     * throws NullPointerException.
     */
    public boolean isDateInRange(Date date, Date start, Date end) {
        return date.compareTo(start) >= 0 && date.compareTo(end) <= 0;
    }

    /**
     * Deletes depth-first. Children go before their directory, because File.delete fails on a
     * non-empty directory. The first failed child stops the walk and returns false, leaving later
     * entries in place. A null target returns false.
     */
    public static boolean deleteRecursively(File target) {
        boolean success;
        if (target != null && target.isDirectory()) {
            String[] files = target.list();
            for (int i= 0; i < files.length; i++){
                success = deleteRecursively(new File(target, files[i]));
                if (!success) {
                    return false;
                }
            }
            return target.delete();
        } else {
            return target != null && target.isFile() && target.delete();
        }
    }



    /**
     * Changes the configuration of the given context's resources in place through
     * updateConfiguration and returns the same context. It also sets the JVM default locale.
     * Layout direction is set only on API 17 and above, where that method exists.
     */
    public Context setLocaleLegacy(Context context, String languageCode) {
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
     * Applies the same test as isNetworkAvailable, but also shows a long toast when offline.
     * uploadProgress uses this one, so the user gets a message before restartApp runs without
     * uploading.
     */
    public boolean hasNetworkConnection() {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(StreamHolder.decode(DEFAULT_VALUE));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
            connected = true;
        else
            Toast.makeText(getApplicationContext(), PrefKeys.decode(DEFAULT_VALUE), Toast.LENGTH_LONG).show();
        return connected;
    }


    /**
     * Shows a non-cancelable progress dialog, then reads from a URL on a worker thread, since
     * network I/O is not allowed on the main thread. scanner.next() returns the text up to the
     * first match of the decoded delimiter.
     */
    public void logout() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(resources.getString(R.string.MainActivity_Please_wait_while_logout));
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Thread(() -> {
                try {
                    // An empty stream makes next() throw NoSuchElementException, which the outer
                    // catch takes. In every case the thread goes on to syncUsageRecords.
                    try {
                        Scanner scanner = new Scanner(
                                new URL(StreamHolder.decode(DEFAULT_VALUE))
                                        .openStream(), EMPTY_TEXT)
                                .useDelimiter(PrefKeys.decode(DEFAULT_VALUE));
                        responseBody = scanner.next();
                        System.out.println(StreamHolder.decode(DEFAULT_VALUE)+responseBody);
                    } catch (IOException e) {
                         e.printStackTrace();
                    }
                } catch (Exception ex) {
                     ex.printStackTrace();
                }
                // Runs whether or not the fetch succeeded. It goes back to the UI thread because
                // the chain ends in dialog and toast work.
                runOnUiThread(this::syncUsageRecords);
            }).start();
        } catch (Exception ex) {
             ex.printStackTrace();
        }
    }

    /**
     * Removes the pending start task so it cannot open another screen after the user leaves. It
     * then starts an intent whose action and category come from the decoders, and finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            uiHandler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(PrefKeys.decode(DEFAULT_VALUE));
            intent.addCategory(StreamHolder.decode(DEFAULT_VALUE));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
             ex.printStackTrace();
        }
    }

    /**
     * Stores the code, sets the locale field, and updates the base context's resources in place,
     * so later getResources() lookups use that language.
     */
    public void applyLocale(String langCode) {
        try {
            Resources resources = getResources();
            locale = new Locale(langCode);

            prefsEditor.putString(PrefKeys.decode(DEFAULT_VALUE) , langCode);
            prefsEditor.apply();

            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception ex) {
             ex.printStackTrace();
        }
    }



    /**
     * Returns true only when an active network exists and reports both connected and available. It
     * shows no message.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(StreamHolder.decode(DEFAULT_VALUE));

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Loads the Profile rows for the stored sync time. An empty result moves straight to
     * syncTaskRecords. Otherwise all rows go up in one request, and what follows is left to
     * UsageUploadCallback, which holds this activity.
     */
    public void syncUsageRecords() {
        try {

            long lastSyncTime = prefs.getLong(PrefKeys.decode(DEFAULT_VALUE), 0);

            usageRecords = localDb.loadUsageRecords(lastSyncTime);
            if(usageRecords.length<1){
                syncTaskRecords();
            }else {

                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < usageRecords.length; i++) {
                        long pageId = usageRecords[i].getLimit();
                        long contentId = usageRecords[i].getWeight();
                        long totalTime = usageRecords[i].getLength();
                        long startTime = usageRecords[i].getStartTime();
                        double scrollPercentage = usageRecords[i].getScale();
                        long isCompleted = usageRecords[i].getLastSeen();
                        long isLastViewed = usageRecords[i].getPosition();
                        String teacherEmailId = usageRecords[i].getNote();
                        String studentEmailId = usageRecords[i].getRemark();

                        String formattedDate;
                        // A blank note or remark is replaced with the current time in a decoded
                        // pattern. The English locale keeps digits and month names independent of
                        // the device language.
                        if (teacherEmailId == null || teacherEmailId.isEmpty() || teacherEmailId.matches(DEFAULT_VALUE)) {
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat =
                                    new SimpleDateFormat(StreamHolder.decode(DEFAULT_VALUE), Locale.ENGLISH);
                            formattedDate = simpleDateFormat.format(date);
                            teacherEmailId = formattedDate;
                        }
                        if (studentEmailId == null || studentEmailId.isEmpty() || studentEmailId.matches(DEFAULT_VALUE)) {
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat =
                                    new SimpleDateFormat(PrefKeys.decode(DEFAULT_VALUE), Locale.ENGLISH);
                            formattedDate = simpleDateFormat.format(date);
                            studentEmailId = formattedDate;
                        }
                        // Each row becomes one JSON object carrying the launch's sessionId next to
                        // the row's fields. org.json's put replaces any earlier value stored under
                        // the same name.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE),
                                sessionId);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), pageId);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE),
                                contentId);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE),
                                isCompleted);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), isLastViewed);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), totalTime);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE),
                                startTime);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE),
                                scrollPercentage);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), teacherEmailId);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE),
                                studentEmailId);
                        jsonArray.put(jsonObject);
                    }
                    // The rows are wrapped in a single object under one key and sent as a string
                    // body.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), jsonArray);
                    final String token = prefs.getString(PrefKeys.decode(DEFAULT_VALUE), null);

                    // Five-minute connect and read timeouts. The scalars converter is registered
                    // before Gson, and Retrofit uses the first converter that accepts a type, so
                    // the String body goes out as-is rather than re-encoded as a JSON string.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(5, TimeUnit.MINUTES);
                    builder.readTimeout(5, TimeUnit.MINUTES);
                    OkHttpClient okHttpClient = builder.build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(DEFAULT_VALUE)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okHttpClient)
                            .build();

                    RioApiService rioApiService = retrofit.create(RioApiService.class);

                    // The header is a decoded prefix plus the stored token. enqueue returns at
                    // once; Retrofit on Android delivers the callback on the main thread.
                    rioApiService.uploadUsageRecords(jsonObject.toString(),
                            StreamHolder.decode(DEFAULT_VALUE) + token)
                            .enqueue(new UsageUploadCallback(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
             ex.printStackTrace();
        }
    }

    /**
     * Returns a new context from createConfigurationContext and leaves the given context's
     * resources untouched. It still changes the process-wide default Locale.
     */
    public Context createLocalizedContextN(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }

    /**
     * Stores the code, then branches at API 24 (N): a new configuration context on 24 and up,
     * otherwise in-place mutation of the given context.
     */
    public Context applyLocaleToContext(Context context, String languageCode) {

        prefsEditor.putString(StreamHolder.decode(DEFAULT_VALUE), languageCode);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContextN(context, languageCode);
        } else {
            return setLocaleLegacy(context, languageCode);
        }
    }

    /**
     * Deletes the cache directory itself along with its contents. The boolean result is ignored
     * and exceptions are printed.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursively(context.getCacheDir());
        } catch (Exception ex) {
             ex.printStackTrace();
        }
    }

    /**
     * countTaskRecords is checked first; zero goes straight to uploadProgress. The load that
     * follows can still return nothing, which also leads to uploadProgress, so this step always
     * either uploads or moves on.
     */
    public void syncTaskRecords() {
        try {
            long lastSyncTime = prefs.getLong(PrefKeys.decode(DEFAULT_VALUE), 0);
            long accountId = prefs.getLong(StreamHolder.decode(DEFAULT_VALUE), 0);
            long userId = prefs.getLong(PrefKeys.decode(DEFAULT_VALUE), 0);
            final String token = prefs.getString(StreamHolder.decode(DEFAULT_VALUE), null);

            int recordCount = localDb.countTaskRecords(accountId, lastSyncTime, userId, token);
            if(recordCount == 0){
                uploadProgress();
            }else {

                Date date = new Date();
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat(PrefKeys.decode(DEFAULT_VALUE), Locale.ENGLISH);
                // One timestamp, formatted in a decoded time zone, is taken per batch. Every row
                // of this upload carries the same value, which is kept in the formattedDate field.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(StreamHolder.decode(DEFAULT_VALUE)));
                formattedDate = simpleDateFormat.format(date);

                taskRecords = localDb.loadTaskRecords(0, accountId, userId, token, lastSyncTime);
                if(taskRecords.length<1) {
                    uploadProgress();
                }else {

                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < taskRecords.length; i++) {
                        taskRecords[i].getRecordId();
                        long startTime = taskRecords[i].getStartTime();
                        taskRecords[i].getTaskId();
                        long endTime = taskRecords[i].getEndTime();
                        long lastSavedTime = taskRecords[i].getLastSavedTime();
                        String endDate = taskRecords[i].getEndDate();
                        long createdOn = taskRecords[i].getCreatedOn();
                        String updatedOn = taskRecords[i].getUpdatedOn();
                        long wordCount = taskRecords[i].getWordCount();
                        double wpm = taskRecords[i].getWpm();
                        long lastViewDate = taskRecords[i].getLastViewDate();
                        long deviceStartTime = taskRecords[i].getDeviceStartTime();
                        // Each row mixes its own values with per-launch ones: deviceInfo,
                        // responseBody, sessionId and formattedDate. JSONObject.NULL keeps a key
                        // with an explicit JSON null, whereas putting a Java null removes the key.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), endTime);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), JSONObject.NULL);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), startTime);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), lastSavedTime);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), lastViewDate);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), createdOn);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), endDate);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), updatedOn);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), wpm);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), PrefKeys.decode(DEFAULT_VALUE));
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), formattedDate);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), wordCount);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), deviceStartTime);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), deviceInfo);
                        // When logout's fetch failed, responseBody is null, and put removes this
                        // key, so the row has no such field.
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), responseBody);
                        jsonObject.put(PrefKeys.decode(DEFAULT_VALUE), sessionId);
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), PrefKeys.decode(DEFAULT_VALUE));
                        jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), PrefKeys.decode(DEFAULT_VALUE));
                        jsonArray.put(jsonObject);
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StreamHolder.decode(DEFAULT_VALUE), jsonArray);
                    String authToken = prefs.getString(PrefKeys.decode(DEFAULT_VALUE), null);


                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(5, TimeUnit.MINUTES);
                    builder.readTimeout(5, TimeUnit.MINUTES);
                    OkHttpClient okHttpClient = builder.build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(DEFAULT_VALUE)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okHttpClient)
                            .build();
                    RioApiService rioApiService = retrofit.create(RioApiService.class);

                    // The response is handled by LauncherCallback2, which holds this activity.
                    // This method does not continue to uploadProgress itself on this path.
                    rioApiService.uploadTaskRecords(jsonObject.toString(), StreamHolder.decode(DEFAULT_VALUE) + authToken)
                            .enqueue(new LauncherCallback2(this));
                }
            }
        } catch (Exception ex) {
                ex.printStackTrace();
        }
    }
    /**
     * Dismisses the progress dialog before anything else, so the window is not left attached. It
     * records appVersion in prefs and then executes a command built from a decoded prefix and the
     * package name.
     */
    public void restartApp() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            prefsEditor.putInt(PrefKeys.decode(DEFAULT_VALUE), appVersion);
            prefsEditor.apply();
            String packageName = getApplicationContext().getPackageName();
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(StreamHolder.decode(DEFAULT_VALUE) + packageName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Without a connection it skips all uploads and calls restartApp. hasNetworkConnection has
     * already shown its toast by then.
     */
    public void uploadProgress() {
        try{
            if (hasNetworkConnection()){
                final String token = prefs.getString(PrefKeys.decode(DEFAULT_VALUE), null);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = builder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(DEFAULT_VALUE)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();

                RioApiService apiService = retrofit.create(RioApiService.class);

                Date date = new Date();
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat(StreamHolder.decode(DEFAULT_VALUE), Locale.ENGLISH);
                String formattedDate = simpleDateFormat.format(date);
                String emailId = prefs.getString(PrefKeys.decode(DEFAULT_VALUE), null);
                deviceInfo = buildDeviceInfo();
                DatabaseHelper localDb = new DatabaseHelper(this);
                // Items are selected by the sync time, today's date in a decoded pattern, and the
                // stored email.
                ArrayList<ContentItem> recordsList = localDb.loadRecords(lastSyncTime,formattedDate,emailId);

                if(recordsList.size() !=0) {


                    for (int i = 0; i < recordsList.size(); i++) {
                        String totalWords = recordsList.get(i).getTotalWords();
                        long contentId = recordsList.get(i).getContentId();
                        long pageId = recordsList.get(i).getPageId();
                        // Items whose word count is missing, blank or zero are skipped, so the
                        // division below never divides by zero. A non-numeric count throws
                        // NumberFormatException. The outer catch takes it, and the remaining items
                        // and restartApp are skipped.
                        if(totalWords == null || totalWords.isEmpty() || totalWords.matches(DEFAULT_VALUE)
                                || (totalWords !=null && Double.parseDouble(totalWords) == 0)){

                        }else{
                            double totalContentWords = Double.parseDouble(totalWords);


                            long readWords = this.localDb.countReadWords(lastSyncTime,pageId,contentId);
                            // The long is promoted to double before dividing. Example: 45 read of
                            // 60 gives 0.75 × 100 = 75. 61 of 80 gives 76.25, which rounds to 76.
                            long percentRead =  Math.round(readWords / totalContentWords * 100.0);

                            // Example: 130 read of 100 gives 130, so 100 is sent instead. The
                            // server never receives a value above 100.
                            if( percentRead > 100 ){

                                JSONObject jsonObject2 = new JSONObject();
                                JSONObject jsonObject1 = new JSONObject();

                                jsonObject2.put(StreamHolder.decode(DEFAULT_VALUE), 100);
                                jsonObject1.put(PrefKeys.decode(DEFAULT_VALUE), jsonObject2);
                                jsonObject1.put(StreamHolder.decode(DEFAULT_VALUE), contentId);
                                // One request goes out per item. restartApp is called right after
                                // the loop without waiting for these enqueued calls to finish.
                                apiService.updateReadProgress(jsonObject1.toString(),
                                        PrefKeys.decode(DEFAULT_VALUE) + token)
                                        .enqueue(new LauncherResponseCallback(this));
                            } else {

                                JSONObject jsonObject2 = new JSONObject();
                                JSONObject jsonObject1 = new JSONObject();

                                jsonObject2.put(StreamHolder.decode(DEFAULT_VALUE), percentRead);
                                jsonObject1.put(PrefKeys.decode(DEFAULT_VALUE), jsonObject2);
                                jsonObject1.put(StreamHolder.decode(DEFAULT_VALUE), contentId);
                                apiService.updateReadProgress(jsonObject1.toString(),
                                        PrefKeys.decode(DEFAULT_VALUE) + token)
                                        .enqueue(new LauncherCallback(this));
                            }
                        }
                    }
                    restartApp();
                }else{
                    restartApp();
                }
            }else{
                restartApp();
            }
        }catch (Exception ex){
                ex.printStackTrace();
        }
    }

    /**
     * Clears both handlers so no posted runnable runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(delayHandler != null){
            delayHandler.removeCallbacksAndMessages(null);
        }
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Joins model, brand, release and SDK level with decoded separators. Example: manufacturer
     * "Google", model "Pixel 7". The string does not start with "Google", so the capitalized
     * manufacturer and a separator are put in front.
     */
    public String buildDeviceInfo(){

        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String deviceSystem = Build.BRAND;
        String buildVersionRelease = Build.VERSION.RELEASE;
        int buildSDKInt = Build.VERSION.SDK_INT;

        String deviceName = deviceModel
                + StreamHolder.decode(DEFAULT_VALUE) + deviceSystem + PrefKeys.decode(DEFAULT_VALUE) + buildVersionRelease + StreamHolder.decode(DEFAULT_VALUE)
                +buildSDKInt;
        if (deviceName.startsWith(deviceManufacturer)) {
            deviceName = capitalize(deviceName);
        }else {
            deviceName = capitalize(deviceManufacturer) + PrefKeys.decode(DEFAULT_VALUE) + deviceName;
        }
        return deviceName;
    }

    /**
     * Posts LauncherSaveRunnable, holding this activity, after 15 × 1000 = 15000 ms. onDestroy
     * cancels it if it has not run.
     */
    public void scheduleDelayedCheck() {
        try{
            delayHandler.postDelayed(new LauncherSaveRunnable(this), 15 * 1000);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Upper-cases only the first character. "samsung" gives "Samsung", while "Pixel" comes back
     * unchanged. Null or empty input gives an empty string.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }



}
