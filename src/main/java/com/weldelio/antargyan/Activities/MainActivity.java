package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.DataModel;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.ModuleDownload.ContentListActivity1;
import com.weldelio.antargyan.Network.ApiService;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StringDecoder;
import com.weldelio.antargyan.adapters.DetailFragment;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import us.zoom.sdk.ZoomSDK;

/** The home screen: dashboard with bottom navigation. */
public class MainActivity extends AppCompatActivity {

    public static final String EMPTY_TEXT = "";

    /** Vault file of the content being served by the local file server. */
    public static String currentFilePath;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper dataStore;
    Resources resources;
    Context localizedContext;
    Locale locale;
    String languageCode;
    long userId;

    View mainLayout, contentLayout;
    WebView webView;
    ProgressBar progressBar, progressBar2;
    ProgressDialog progressDialog2, progressDialog3;

    // Dialogs of the screen
    Dialog infoDialog, commonMessageDialog, alertDialog, messageDialog, notAvailableDialog;
    Dialog loadingDialog, serialKeyDialog, errorDialog, errorDialog2, dialog, dialog2;
    Dialog confirmDialog2, confirmDialogB, teacherDialog, developerOptionDialog, autoDateTimeDialog, playerDialog;

    // Serial key, coupon and SMS code entry
    EditText inputField, inputField2, serialKeyInput, couponCodeEdit;
    Button loginButton, couponSubmitButton;
    View serialKeyPanel;
    String pendingValue, secureSettingValue;

    // Language dialog
    Button gujaratiButton, englishButton;
    boolean gujaratiSelected = false;
    boolean englishSelected = false;

    // Server answers kept between the steps of a flow
    String deviceId, accountId4, remoteAddress, deviceInfo, pendingUrl;
    boolean keyMoved;
    int sectionMode = 0;
    /** 1 after the logout dialog's Yes, 2 after the delete-account dialog's Yes. */
    int pendingAccountAction = 0;
    ArrayList<JSONObject> pendingItems = new ArrayList<>();

    // Profile photo
    Bitmap capturedBitmap;
    ImageView profileImage;
    final ActivityResultLauncher<String> mediaPicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new UriResultCallback(this));

    final Handler delayHandler = new Handler(Looper.getMainLooper());
    /** The home screen whose handlers the meeting SDK holds. */
    static MainActivity meetingHost;
    final int permissionRequestCode = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            prefsEditor = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE);
            languageCode = prefs.getString(StringDecoder.decode(EMPTY_TEXT), null);
            if (languageCode == null) {
                languageCode = EMPTY_TEXT;
            }
            setAppLocale(languageCode);
            localizedContext = wrapContext(this, languageCode);
            resources = localizedContext.getResources();
            setContentView(R.layout.activity_main);

            dataStore = new DatabaseHelper(this);
            userId = prefs.getLong(StringDecoder.decode(EMPTY_TEXT), 0);

            mainLayout = findViewById(R.id.main_layout);
            contentLayout = findViewById(R.id.content_layout);
            progressBar = findViewById(R.id.progressBar);
            progressBar2 = findViewById(R.id.progressBar2);

            BottomNavigationView bottomNav = findViewById(R.id.bottomNavigationView);
            bottomNav.setOnNavigationItemSelectedListener(new MainNavigationListener(this));

            findViewById(R.id.btn_activate_key).setOnClickListener(new MainActivityStartClickListener(this));
            findViewById(R.id.btn_coupon).setOnClickListener(new MainActivityClickListener(this));
            findViewById(R.id.btn_test).setOnClickListener(new StartTestClickListener(this));
            findViewById(R.id.btn_quiz).setOnClickListener(new MainActivityQuizClickListener(this));
            findViewById(R.id.btn_assignment).setOnClickListener(new MainStartClickListener(this));
            findViewById(R.id.btn_profile).setOnClickListener(v -> showProfileDialog());
            findViewById(R.id.btn_refresh).setOnClickListener(new LogoutClickListener2(this));
            findViewById(R.id.btn_rate_app).setOnClickListener(v -> showRateDialog());
            findViewById(R.id.btn_delete_account).setOnClickListener(new DeleteAccountClickListener(this));
            findViewById(R.id.btn_logout).setOnClickListener(new MainActionClickListener(this));

            webView = findViewById(R.id.web_home);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webView.setWebViewClient(new LoggingWebViewClient(this));
            webView.setWebChromeClient(new AlertChromeClient(this));

            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.live_classes, new DetailFragment()).commit();
            }
            setMeetingHandlers(true);

            if (prefs.getString(StringDecoder.decode(EMPTY_TEXT), null) == null) {
                showLanguageDialog();
            }
            requestStoragePermission();
            if (prefs.getString(StringDecoder.decode(EMPTY_TEXT), null) != null && isNetworkAvailable()) {
                syncOnStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (contentLayout != null && contentLayout.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        delayHandler.removeCallbacksAndMessages(null);
        setMeetingHandlers(false);
        super.onDestroy();
    }

    /** While the home screen runs, a minimised meeting brings it back and the meeting notification reopens the meeting. */
    void setMeetingHandlers(boolean register) {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if (zoomSDK.isInitialized() && (register || meetingHost == this)) {
            meetingHost = register ? this : null;
            zoomSDK.getZoomUIService().setZoomUIDelegate(register ? new MinimizeRelaunchDelegate(this) : null);
            zoomSDK.getMeetingSettingsHelper().setInMeetingNotificationHandle(register ? new MeetingReturnNotifyHandler(this) : null);
        }
    }

    // ---------------------------------------------------------------- locale

    public void setAppLocale(String languageCode) {
        try {
            Resources res = getResources();
            locale = new Locale(languageCode);
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context wrapContext(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        Locale.setDefault(newLocale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);
        return context.createConfigurationContext(configuration);
    }

    // ---------------------------------------------------------------- network

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(StringDecoder.decode(EMPTY_TEXT));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    /** Same check as {@link #isNetworkAvailable()}, but it asks the user to connect in a dialog. */
    public boolean isNetworkAvailable2() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(StringDecoder.decode(EMPTY_TEXT));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        showInfoDialog(resources.getString(R.string.MainActivity_connect_internet_first));
        return false;
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.MINUTES);
        builder.readTimeout(5, TimeUnit.MINUTES);
        return builder.build();
    }

    private Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(EMPTY_TEXT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildClient())
                .build();
    }

    ApiService createApi() {
        return buildRetrofit().create(ApiService.class);
    }

    RioApiService createRioApi() {
        return buildRetrofit().create(RioApiService.class);
    }

    /** Hands a request to its callback; a request that can't be made ends in the callback's failure path. */
    public static <T> void send(Callable<Call<T>> request, Callback<T> callback) {
        try {
            request.call().enqueue(callback);
        } catch (Exception e) {
            callback.onFailure(null, e);
        }
    }

    /** A request body holding the user, and the course when one is given. */
    String requestBody(ContentItem course) {
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(EMPTY_TEXT), userId);
            if (course != null) {
                body.put(StringDecoder.decode(EMPTY_TEXT), course.getId());
            }
            return body.toString();
        } catch (Exception e) {
            return EMPTY_TEXT;
        }
    }

    /** Authorization header of the logged-in user. */
    String authHeader() {
        String token = prefs.getString(StringDecoder.decode(EMPTY_TEXT), null);
        return StringDecoder.decode(EMPTY_TEXT) + token;
    }

    String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + StringDecoder.decode(EMPTY_TEXT) + Build.BRAND + StringDecoder.decode(EMPTY_TEXT)
                + Build.VERSION.RELEASE + StringDecoder.decode(EMPTY_TEXT) + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + StringDecoder.decode(EMPTY_TEXT) + model;
    }

    // ---------------------------------------------------------------- progress

    void showProgress() {
        progressBar2.setVisibility(View.VISIBLE);
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setMessage(resources.getString(R.string.please_wait));
        progressDialog2.setCancelable(false);
        progressDialog2.show();
    }

    public void dismissProgress() {
        try {
            progressBar2.setVisibility(View.INVISIBLE);
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress() {
        try {
            progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- message dialogs

    private Dialog buildMessageDialog(String message) {
        Dialog messageBox = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        messageBox.setCancelable(false);
        messageBox.setContentView(R.layout.message_dialog_for_all);
        if (messageBox.getWindow() != null) {
            messageBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView textMessage = messageBox.findViewById(R.id.text_msg);
        textMessage.setText(message);
        return messageBox;
    }

    public void showInfoDialog(String message) {
        try {
            infoDialog = buildMessageDialog(message);
            Button okButton = infoDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new DialogDismissClickListener3(this));
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showErrorMessage(String message) {
        try {
            infoDialog = buildMessageDialog(message);
            Button okButton = infoDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new DismissDialogClickListener5(this));
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCommonMessage(String message) {
        try {
            commonMessageDialog = buildMessageDialog(message);
            Button okButton = commonMessageDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new DismissMainDialogClickListener(this));
            commonMessageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showError(String message) {
        try {
            alertDialog = buildMessageDialog(message);
            Button okButton = alertDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new MainDialogDismissListener3(this));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleError(String message) {
        showError(message);
    }

    /** Shows the server's message; its OK button opens the page the request was made for. */
    public void showMessageDialogWithTag(String response, String requestTag) {
        try {
            String message = response;
            if (response != null && !response.isEmpty()) {
                message = new JSONObject(response).optString(StringDecoder.decode(EMPTY_TEXT), response);
            }
            pendingUrl = requestTag;
            messageDialog = buildMessageDialog(message);
            Button okButton = messageDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new MainSubmitClickListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Validity of the product is over: the user is told so and nothing opens. */
    public void showValidationDialog() {
        try {
            notAvailableDialog = buildMessageDialog(resources.getString(R.string.MainActivity_Product_Validity_Expired));
            Button okButton = notAvailableDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new MainDialogDismissListener4(this));
            notAvailableDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- device gates before the course list

    public void performSecurityChecks() {
        try {
            if (Settings.Global.getInt(getContentResolver(), StringDecoder.decode(EMPTY_TEXT)) == 0) {
                showAutoDateTimeDialog(resources.getString(R.string.MainActivity_Auto_time));
            } else if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), StringDecoder.decode(EMPTY_TEXT), 0) == 1) {
                showDeveloperOptionDialog(resources.getString(R.string.MainActivity_Developer_Option));
            } else if (EmulatorDetector.isEmulator()) {
                showInfoDialog(resources.getString(R.string.MainActivity_Emulators));
            } else if (isNetworkAvailable()) {
                refreshCourses();
            } else {
                loadCourses();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAutoDateTimeDialog(String message) {
        try {
            autoDateTimeDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            autoDateTimeDialog.setCancelable(false);
            autoDateTimeDialog.setContentView(R.layout.auto_date_time_setting_dialog);
            TextView textMessage = autoDateTimeDialog.findViewById(R.id.text_msg);
            textMessage.setText(message);
            Button cancelButton = autoDateTimeDialog.findViewById(R.id.cancel_btn);
            Button yesButton = autoDateTimeDialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new DismissProgressDialogListener(this));
            yesButton.setOnClickListener(v -> {
                autoDateTimeDialog.dismiss();
                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            });
            autoDateTimeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDeveloperOptionDialog(String message) {
        try {
            developerOptionDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            developerOptionDialog.setCancelable(false);
            developerOptionDialog.setContentView(R.layout.message_developer_option);
            TextView textMessage = developerOptionDialog.findViewById(R.id.text_msg);
            textMessage.setText(message);
            Button cancelButton = developerOptionDialog.findViewById(R.id.cancel_btn);
            Button yesButton = developerOptionDialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new DismissDialogClickListener4(this));
            yesButton.setOnClickListener(new MainActionClickListener2(this));
            developerOptionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- course list

    /** Refreshes the product list from the server, then opens the course list. */
    void refreshCourses() {
        try {
            showProgress();
            createApi().listProducts(requestBody(null), authHeader()).enqueue(new JsonErrorResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
            loadCourses();
        }
    }

    /** The products were refreshed: the user's courses are offered in the order of their keys. */
    public void parseAndSaveItems(String response) {
        storeItems(response);
        showCourseChooser();
    }

    /** Lists the user's courses sorted by key; the chosen one opens. Without a course the course list opens. */
    void showCourseChooser() {
        try {
            dismissProgress();
            ArrayList<ContentItem> courses = dataStore.getSubscriptions(userId, currentDate(StringDecoder.decode(EMPTY_TEXT)),
                    prefs.getString(StringDecoder.decode(EMPTY_TEXT), null));
            if (courses.isEmpty()) {
                loadCourses();
                return;
            }
            Collections.sort(courses, new ByKeyComparator(this));
            String[] names = new String[courses.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = courses.get(i).getName();
            }
            new AlertDialog.Builder(this).setItems(names, (chooser, position) -> openCourse(courses.get(position), position)).show();
        } catch (Exception e) {
            e.printStackTrace();
            loadCourses();
        }
    }

    /**
     * Opens the course chosen at {@code position}: its product, modules and contents are read again and the
     * course opens when its contents are stored; its key, activation log, exam attempts and tags are read, the
     * opening is logged, and the device and the course's completion are updated.
     */
    void openCourse(ContentItem course, int position) {
        showProgress();
        String body = requestBody(course);
        String auth = authHeader();
        send(() -> createApi().retrieveProduct(body, auth), new NetworkResponseCallback(this, course, position));
        send(() -> createApi().listModules(body, auth), new MainActivityResponseCallback3(this, course));
        send(() -> createApi().listWorkspaceContent(body, auth), new MainRequestCallback2(this, course));
        send(() -> createApi().getSerialKeyDetails(body, auth), new IndexedResultCallback(this, position));
        send(() -> createApi().retrieveActivationLog(body, auth), new MainResponseHandler(this, position));
        send(() -> createApi().listExamAttempts(body, auth), new ResultCallback(this, position));
        send(() -> createApi().listContentTags(body, auth), new MainResponseCallback2(this, position));
        send(() -> createApi().createActivationLog(body, auth), new MainActivityIndexedCallback(this, position));
        send(() -> createApi().updateDeviceDetails(body, auth), new MainActivityCallback4(this, position));
        send(() -> createApi().updateCourseCompletionPercentage(body, auth), new ResultCodeCallback(this, position));
    }

    public void loadCourses() {
        try {
            dismissProgress();
            Intent intent = new Intent(getApplicationContext(), ContentListActivity1.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stores the list of a server answer in the local database. */
    void storeItems(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONArray items = new JSONObject(response).optJSONArray(StringDecoder.decode(EMPTY_TEXT));
                if (items != null && items.length() != 0) {
                    dataStore.importRecords(items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseRecords(String response) {
        storeItems(response);
        dismissProgress();
    }

    public void handleRecordResponse(String response) {
        storeItems(response);
        dismissProgress();
    }

    public void importJsonItems(String response) {
        storeItems(response);
        dismissProgress();
    }

    /** The app's versions: when one is newer than this build, the update dialog shows. */
    public void parseItems(String response) {
        try {
            JSONArray versions = new JSONObject(response).optJSONArray(StringDecoder.decode(EMPTY_TEXT));
            int installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            for (int i = 0; versions != null && i < versions.length(); i++) {
                if (versions.getJSONObject(i).optInt(StringDecoder.decode(EMPTY_TEXT)) > installed) {
                    showUpdateDialog();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showUpdateDialog() {
        new AlertDialog.Builder(this)
                .setMessage(StringDecoder.decode(EMPTY_TEXT))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.MainActivity_Yes), new OpenAppStoreClickListener(this))
                .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new MainActivityDialogDismissListener2(this))
                .show();
    }

    public void loadItems(String response) {
        storeItems(response);
    }

    public void parseAndStoreItems(String response, String sourceText) {
        storeItems(response);
        if (sourceText != null && !sourceText.isEmpty()) {
            prefsEditor.putString(sourceText, response);
            prefsEditor.apply();
        }
        hideProgress();
    }

    /** Keeps a server answer under the name of the endpoint it came from. */
    public void processResponse(String response, String endpoint) {
        try {
            prefsEditor.putString(endpoint, response);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissProgress();
    }

    public void checkTenant(String endpoint, String response) {
        try {
            JSONObject json = new JSONObject(response);
            long tenantId = json.optLong(StringDecoder.decode(EMPTY_TEXT));
            prefsEditor.putLong(endpoint, tenantId);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar2.setVisibility(View.INVISIBLE);
    }

    /** Answers of a request about a record: a status of 0 means the record was not found. */
    private void showRecordStatus(String response) {
        try {
            if (response == null || response.isEmpty()) {
                showInfoDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject json = new JSONObject(response);
            if (json.optInt(StringDecoder.decode(EMPTY_TEXT)) == 0) {
                showInfoDialog(resources.getString(R.string.MainActivity_Record_not_found));
            } else {
                storeItems(response);
                String message = json.optString(StringDecoder.decode(EMPTY_TEXT));
                if (!message.isEmpty()) {
                    showInfoDialog(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Answers about the course opened from a row of the chooser (the index): kept in the local store,
    // while the wait dialog stays until the course's contents arrive.

    public void processRecord(String response, int index) {
        storeItems(response);
    }

    public void saveRecord(String response, int index) {
        storeItems(response);
    }

    public void applyRecordUpdate(String response, int index) {
        storeItems(response);
    }

    public void handleResponse(String response, int requestId) {
        storeItems(response);
    }

    public void processResponse(String response, int requestId) {
        hideProgress();
        storeItems(response);
    }

    public void handleResponse(String response, DataModel model, int requestId) {
        dismissProgress();
        showRecordStatus(response);
    }

    /** The unblock data of a key registered on another device: when the key may move, the unblock dialog opens. */
    public void verifyRecord(String response) {
        try {
            progressBar2.setVisibility(View.INVISIBLE);
            JSONObject json = new JSONObject(response);
            if (json.optInt(StringDecoder.decode(EMPTY_TEXT)) != 0) {
                showUnblockDialog();
            } else {
                showInfoDialog(json.optString(StringDecoder.decode(EMPTY_TEXT), resources.getString(R.string.MainActivity_Record_not_found)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog(resources.getString(R.string.MainActivity_Record_not_found));
        }
    }

    /** The device details of a key moved to this device were updated: the home screen reloads with the course. */
    public void onDeviceRegistered(String response, int position) {
        storeItems(response);
        postDelayedCheck();
    }

    /** The contents of a course were loaded: they are stored and the course opens shortly. */
    public void handleContentResponse(String response, ContentItem item) {
        storeItems(response);
        dismissProgress();
        delayHandler.postDelayed(new DelayedLoadRunnable(this, item), 1000);
    }

    /** The modules of a course being opened. */
    public void applyContent(String response, ContentItem item) {
        storeItems(response);
    }

    /** The product of a course being opened. */
    public void handleResponse(String response, ContentItem item, int position) {
        storeItems(response);
    }

    /** Opens the course list on the given course. */
    public void loadRemoteContent(ContentItem item) {
        try {
            prefsEditor.putLong(StringDecoder.decode(EMPTY_TEXT), item.getId());
            prefsEditor.apply();
            loadCourses();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the page kept by the last message in the web panel. */
    public void loadRemoteContent() {
        try {
            mainLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            webView.loadUrl(pendingUrl != null ? pendingUrl : StringDecoder.decode(EMPTY_TEXT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- serial key activation

    public void showSerialKeyDialog() {
        try {
            loadingDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.activate_serial_key);
            inputField2 = loadingDialog.findViewById(R.id.serial_key);
            inputField2.setHint(resources.getString(R.string.serial_key));
            loginButton = loadingDialog.findViewById(R.id.login_btn11);
            Button cancelButton = loadingDialog.findViewById(R.id.btn_cancel1);
            loginButton.setOnClickListener(new SerialKeyClickListener(this));
            cancelButton.setOnClickListener(new MainCancelClickListener(this));
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads the details of the entered serial key. */
    public void syncUserData() {
        keyMoved = false;
        try {
            showProgress();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(EMPTY_TEXT), inputField2.getText().toString());
            data.put(StringDecoder.decode(EMPTY_TEXT), userId);
            data.put(StringDecoder.decode(EMPTY_TEXT), pendingValue);
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(EMPTY_TEXT), data);
            createApi().getSerialKeyDetails(body.toString(), authHeader()).enqueue(new MainActivityServiceCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    /**
     * Serial key details arrived. A key already registered on another device goes to the
     * unblock-and-register dialog; otherwise the key is registered on this device.
     */
    public void submitSerialKey(String response) {
        try {
            if (response == null || response.isEmpty()) {
                dismissProgress();
                showInfoDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject data = new JSONObject(response).optJSONObject(StringDecoder.decode(EMPTY_TEXT));
            if (data == null) {
                dismissProgress();
                showInfoDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            String registeredDevice = data.optString(StringDecoder.decode(EMPTY_TEXT));
            if (!registeredDevice.isEmpty() && pendingValue != null && !registeredDevice.equals(pendingValue)) {
                dismissProgress();
                progressBar2.setVisibility(View.VISIBLE);
                String unblockBody = data.toString();
                send(() -> createApi().getStudentUnblockData(unblockBody, authHeader()), new ServiceResultCallback(this));
                return;
            }
            JSONObject registration = new JSONObject();
            registration.put(StringDecoder.decode(EMPTY_TEXT), data.optString(StringDecoder.decode(EMPTY_TEXT)));
            registration.put(StringDecoder.decode(EMPTY_TEXT), userId);
            registration.put(StringDecoder.decode(EMPTY_TEXT), pendingValue);
            registration.put(StringDecoder.decode(EMPTY_TEXT), buildDeviceInfo());
            createApi().registerSerialKey(registration.toString(), authHeader()).enqueue(new MainActivityCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    /** Dialog of a key registered elsewhere: the key is entered again to move it to this device. */
    void showUnblockDialog() {
        try {
            serialKeyDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            serialKeyDialog.setCancelable(true);
            serialKeyDialog.setContentView(R.layout.activate_serial_key);
            serialKeyInput = serialKeyDialog.findViewById(R.id.serial_key);
            serialKeyInput.setHint(resources.getString(R.string.serial_key));
            Button submitButton = serialKeyDialog.findViewById(R.id.login_btn11);
            serialKeyPanel = submitButton;
            submitButton.setOnClickListener(new SerialKeyClickListener2(this));
            Button cancelButton = serialKeyDialog.findViewById(R.id.btn_cancel1);
            cancelButton.setOnClickListener(v -> serialKeyDialog.dismiss());
            serialKeyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Unblocks the key on its former device and registers it on this one. */
    public void submitRequest() {
        try {
            showProgress();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(EMPTY_TEXT), serialKeyInput.getText().toString());
            data.put(StringDecoder.decode(EMPTY_TEXT), userId);
            data.put(StringDecoder.decode(EMPTY_TEXT), secureSettingValue);
            data.put(StringDecoder.decode(EMPTY_TEXT), buildDeviceInfo());
            keyMoved = true;
            createApi().unblockAndRegisterSerialKey(data.toString(), authHeader()).enqueue(new ServiceResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    public void handleResponse2(String response) {
        handleRegistrationResponse(response);
    }

    /** The key was registered: the activation is logged and the device details are sent (updated for a moved key). */
    public void handleRegistrationResponse(String response) {
        try {
            if (response == null || response.isEmpty()) {
                dismissProgress();
                showInfoDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject json = new JSONObject(response);
            if (json.optInt(StringDecoder.decode(EMPTY_TEXT)) == 0) {
                dismissProgress();
                showInfoDialog(json.optString(StringDecoder.decode(EMPTY_TEXT), resources.getString(R.string.MainActivity_Record_not_found)));
                return;
            }
            deviceInfo = buildDeviceInfo();
            JSONObject log = new JSONObject();
            log.put(StringDecoder.decode(EMPTY_TEXT), userId);
            log.put(StringDecoder.decode(EMPTY_TEXT), deviceInfo);
            log.put(StringDecoder.decode(EMPTY_TEXT), pendingValue);
            JSONObject logBody = new JSONObject();
            logBody.put(StringDecoder.decode(EMPTY_TEXT), log);
            createApi().createActivationLog(logBody.toString(), authHeader()).enqueue(new MainActivityCallback(this));

            JSONObject device = new JSONObject();
            device.put(StringDecoder.decode(EMPTY_TEXT), userId);
            device.put(StringDecoder.decode(EMPTY_TEXT), deviceInfo);
            device.put(StringDecoder.decode(EMPTY_TEXT), pendingValue);
            JSONObject deviceBody = new JSONObject();
            deviceBody.put(StringDecoder.decode(EMPTY_TEXT), device);
            if (keyMoved) {
                // position 0: the one device that a moved key is registered on
                send(() -> createApi().updateDeviceDetails(deviceBody.toString(), authHeader()), new MainActivityCallback2(this, 0));
            } else {
                createApi().createDeviceDetails(deviceBody.toString(), authHeader()).enqueue(new MainServiceCallback3(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    /** After the registration the home screen is reloaded with the new course. */
    public void postDelayedCheck() {
        dismissProgress();
        delayHandler.postDelayed(this::restartAfterVerification, 1500);
    }

    // ---------------------------------------------------------------- coupon

    public void showCouponDialog() {
        try {
            errorDialog2 = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            errorDialog2.setCancelable(true);
            errorDialog2.setContentView(R.layout.activate_serial_key);
            couponCodeEdit = errorDialog2.findViewById(R.id.serial_key);
            couponSubmitButton = errorDialog2.findViewById(R.id.login_btn11);
            couponSubmitButton.setOnClickListener(new CouponClickListener(this));
            Button cancelButton = errorDialog2.findViewById(R.id.btn_cancel1);
            cancelButton.setOnClickListener(v -> errorDialog2.dismiss());
            errorDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitCouponCode() {
        try {
            showProgress();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(EMPTY_TEXT), couponCodeEdit.getText().toString().trim());
            data.put(StringDecoder.decode(EMPTY_TEXT), userId);
            createApi().activateCouponCode(data.toString(), authHeader()).enqueue(new ApiResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    /** The coupon's answer is shown, and the activations are imported again so that its course opens. */
    public void onServerResponse(String response) {
        try {
            dismissProgress();
            String message = response;
            if (response != null && !response.isEmpty()) {
                message = new JSONObject(response).optString(StringDecoder.decode(EMPTY_TEXT), response);
            }
            showInfoDialog(message);
            progressBar2.setVisibility(View.VISIBLE);
            send(() -> createApi().listActivationV2(requestBody(null), authHeader()), new MainActivityServiceCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- SMS verification code

    /** Asks the server to send an SMS verification code. */
    void requestVerificationCode() {
        progressBar2.setVisibility(View.VISIBLE);
        send(() -> createApi().getVerificationCode(requestBody(null), authHeader()), new MainServiceResponseCallback(this));
    }

    public void onDataReady() {
        progressBar2.setVisibility(View.INVISIBLE);
        showSmsCodeDialog();
    }

    void showSmsCodeDialog() {
        try {
            errorDialog = new Dialog(this, R.style.Theme_AppCompat_Light);
            errorDialog.setCancelable(true);
            errorDialog.setContentView(R.layout.otp_verfication);
            inputField = errorDialog.findViewById(R.id.otpEditText);
            Button verifyButton = errorDialog.findViewById(R.id.signInButton);
            verifyButton.setOnClickListener(new OtpVerifyClickListener(this));
            Button cancelButton = errorDialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(v -> errorDialog.dismiss());
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitCode() {
        try {
            progressBar2.setVisibility(View.VISIBLE);
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(EMPTY_TEXT), userId);
            data.put(StringDecoder.decode(EMPTY_TEXT), accountId4);
            data.put(StringDecoder.decode(EMPTY_TEXT), inputField.getText().toString().trim());
            createRioApi().validateSmsCode(data.toString(), authHeader()).enqueue(new MainActivityResponseCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restartAfterVerification() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // ---------------------------------------------------------------- user data

    /**
     * Signed-in start: the profile (an unverified mobile then gets its SMS code), the app's versions, the
     * notices, the workspace, the account and device lists and the account's records are read again.
     */
    void syncOnStart() {
        requestUserData();
        String body = requestBody(null);
        String auth = authHeader();
        send(() -> createApi().listAppVersions(body, auth), new SuccessOnlyCallback(this));
        send(() -> createApi().listQueuedPushMessages(body, auth), new MainActivityContentCallback(this));
        send(() -> createApi().retrieveWorkspaceActivation(body, auth), new MainServiceCallback2(this, StringDecoder.decode(EMPTY_TEXT)));
        String accountList = getResources().getString(R.string.Analytics_List);
        send(() -> createRioApi().postToDynamicUrlAuthorized(accountList, body, auth), new MainResponseCallback(this, accountList));
        String deviceList = getResources().getString(R.string.WithinDevicesList_List);
        send(() -> createRioApi().postToDynamicUrlSecured(deviceList, body, auth), new ProcessResponseCallback(this, deviceList));
        send(() -> createApi().listActivationV2(body, auth), new MainActivityDataCallback(this));
        send(() -> createApi().listProducts(body, auth), new MainResponseCallback3(this));
        send(() -> createApi().listContentTags(body, auth), new MainServiceCallback4(this));
        send(() -> createApi().listExamAttempts(body, auth), new MainActivityDataCallback2(this));
        send(() -> createApi().listActivities(body, auth), new MainActivityResponseCallback(this));
    }

    /** Reads the user's profile again from the server. */
    void requestUserData() {
        progressBar2.setVisibility(View.VISIBLE);
        send(() -> createRioApi().postUserDataRequest(getResources().getString(R.string.GetUserData), new JSONObject().toString(), authHeader()),
                new MainActivityErrorCallback(this));
    }

    /** Stores the profile; a mobile number that is not verified yet gets an SMS code. */
    public void handleLoginResponse(String response) {
        try {
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
            JSONObject profile = new JSONObject(response).getJSONObject(StringDecoder.decode(EMPTY_TEXT));
            prefsEditor.putString(StringDecoder.decode(EMPTY_TEXT), profile.optString(StringDecoder.decode(EMPTY_TEXT)));
            prefsEditor.putString(StringDecoder.decode(EMPTY_TEXT), profile.optString(StringDecoder.decode(EMPTY_TEXT)));
            prefsEditor.putString(StringDecoder.decode(EMPTY_TEXT), profile.optString(StringDecoder.decode(EMPTY_TEXT)));
            prefsEditor.apply();
            if (!profile.optBoolean(StringDecoder.decode(EMPTY_TEXT)) && isNetworkAvailable()) {
                requestVerificationCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- profile photo

    void showProfileDialog() {
        try {
            capturedBitmap = null;
            dialog2 = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            dialog2.setCancelable(false);
            dialog2.setContentView(R.layout.profile_photo_dialog);
            profileImage = dialog2.findViewById(R.id.profile_image);
            Button pickButton = dialog2.findViewById(R.id.btn_pick_image);
            pickButton.setOnClickListener(v -> mediaPicker.launch("image/*"));
            Button uploadButton = dialog2.findViewById(R.id.btn_upload);
            uploadButton.setOnClickListener(new MainActivityImageUploadListener(this));
            Button cancelButton = dialog2.findViewById(R.id.btn_cancel1);
            cancelButton.setOnClickListener(new MainUcDialogDismissListener(this));
            dialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A photo was picked: it is kept and shown in the profile dialog. */
    public void handlePickedMedia(Uri uri) throws Exception {
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            capturedBitmap = BitmapFactory.decodeStream(inputStream);
        }
        if (profileImage != null && capturedBitmap != null) {
            profileImage.setImageBitmap(capturedBitmap);
        }
    }

    public void uploadImage(byte[] imageData) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody requestFile = RequestBody.create(imageData, MediaType.parse("image/jpeg"));
            MultipartBody.Part part = MultipartBody.Part.createFormData(StringDecoder.decode(EMPTY_TEXT), StringDecoder.decode(EMPTY_TEXT), requestFile);
            createApi().uploadFile(authHeader(), part).enqueue(new MainServiceCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /** The photo was uploaded: its address is kept and the profile is updated. */
    public void onProfileResponse(String response) {
        try {
            String imageUrl = new JSONObject(response).optString(StringDecoder.decode(EMPTY_TEXT));
            prefsEditor.putString(StringDecoder.decode(EMPTY_TEXT), imageUrl);
            prefsEditor.apply();
            sendProfile();
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /** Sends the profile, with the stored photo address when there is one. */
    public void sendProfile() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(EMPTY_TEXT), userId);
            data.put(StringDecoder.decode(EMPTY_TEXT), prefs.getString(StringDecoder.decode(EMPTY_TEXT), null));
            createApi().updateUserProfile(data.toString(), authHeader()).enqueue(new MainActivityServiceCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void onProfileUpdated(String response) {
        try {
            progressBar.setVisibility(View.INVISIBLE);
            if (dialog2 != null && dialog2.isShowing()) {
                dialog2.dismiss();
            }
            showInfoDialog(resources.getString(R.string.MainActivity_UploadSuccessful));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- web dialogs (tests, quizzes, assignments)

    /** Opens the web page of the chosen section (sectionMode: 4 tests, 5 quizzes, 10 assignments). */
    public void showSectionPage() {
        try {
            teacherDialog = new Dialog(this, R.style.Theme_AppCompat_Light);
            teacherDialog.setCancelable(false);
            teacherDialog.setContentView(R.layout.teacher_profile);
            WebView teacherWebView = teacherDialog.findViewById(R.id.web_teacher);
            WebSettings settings = teacherWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            teacherWebView.setWebViewClient(new WebViewClient());
            teacherWebView.setWebChromeClient(new AlertChromeClient(this));
            String token = prefs.getString(StringDecoder.decode(EMPTY_TEXT), null);
            if (sectionMode == 4) {
                teacherWebView.loadUrl(StringDecoder.decode(EMPTY_TEXT) + token);
            } else if (sectionMode == 5) {
                teacherWebView.loadUrl(StringDecoder.decode(EMPTY_TEXT) + token);
            } else if (sectionMode == 10) {
                teacherWebView.loadUrl(StringDecoder.decode(EMPTY_TEXT) + token);
            }
            Button closeButton = teacherDialog.findViewById(R.id.btn_cancel1);
            closeButton.setOnClickListener(new MainActivityDialogDismissListener(this));
            teacherDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- language

    void showLanguageDialog() {
        try {
            dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.langague_settings);
            gujaratiButton = dialog.findViewById(R.id.btnGujarati);
            englishButton = dialog.findViewById(R.id.btnEnglish);
            Button enterButton = dialog.findViewById(R.id.btnenter);
            gujaratiButton.setOnClickListener(new MainGujaratiClickListener(this));
            englishButton.setOnClickListener(v -> {
                englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
                englishSelected = true;
                gujaratiSelected = false;
                gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            });
            enterButton.setOnClickListener(new MainRestartClickListener(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- permissions

    void requestStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    new AlertDialog.Builder(this)
                            .setMessage(StringDecoder.decode(EMPTY_TEXT))
                            .setCancelable(false)
                            .setPositiveButton(resources.getString(R.string.MainActivity_Yes), new StoragePermissionDialogListener(this))
                            .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new MainActivityDialogDismissListener2(this))
                            .show();
                }
            } else {
                Dexter.withContext(this)
                        .withPermissions(StringDecoder.decode(EMPTY_TEXT), StringDecoder.decode(EMPTY_TEXT))
                        .withListener(new BaseMultiplePermissionsListener())
                        .withErrorListener(new MainActivityPermissionErrorListener(this))
                        .check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showPermissionDialog();
        }
    }

    void showPermissionDialog() {
        try {
            confirmDialogB = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            confirmDialogB.setCancelable(false);
            confirmDialogB.setContentView(R.layout.permission_dialog);
            Button cancelButton = confirmDialogB.findViewById(R.id.cancel_btn);
            Button yesButton = confirmDialogB.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new MainActivityDismissClickListener(this));
            yesButton.setOnClickListener(new MainDialogDismissListener(this));
            confirmDialogB.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    // ---------------------------------------------------------------- rate

    void showRateDialog() {
        new AlertDialog.Builder(this)
                .setMessage(StringDecoder.decode(EMPTY_TEXT))
                .setPositiveButton(resources.getString(R.string.MainActivity_Yes), new RateAppClickListener(this))
                .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new MainActivityDialogDismissListener2(this))
                .show();
    }

    // ---------------------------------------------------------------- delete account / logout

    public void showDeleteAccountDialog() {
        try {
            confirmDialog2 = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            confirmDialog2.setCancelable(false);
            confirmDialog2.setContentView(R.layout.to_delete_dialog);
            Button cancelButton = confirmDialog2.findViewById(R.id.cancel_btn);
            Button yesButton = confirmDialog2.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new DismissConfirmDialogListener(this));
            yesButton.setOnClickListener(new RetryDialogClickListener(this));
            confirmDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setMessage(StringDecoder.decode(EMPTY_TEXT))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.MainActivity_Yes), new MainDialogClickListener(this))
                .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new MainDialogCancelListener(this))
                .show();
    }

    /**
     * Logout and delete account: the device's public address is read on a thread, then the stored usage, task,
     * analytics and reading records are sent one after the other before the session is cleared.
     */
    public void fetchInBackground() {
        try {
            progressDialog3 = new ProgressDialog(this);
            progressDialog3.setMessage(resources.getString(R.string.MainActivity_Please_wait_while_logout));
            progressDialog3.setCancelable(false);
            progressDialog3.show();
            new Thread(() -> {
                try {
                    Scanner scanner = new Scanner(new URL(StringDecoder.decode(EMPTY_TEXT)).openStream(), EMPTY_TEXT)
                            .useDelimiter(StringDecoder.decode(EMPTY_TEXT));
                    remoteAddress = scanner.next();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new MainActivityRunnable(this));
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String currentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** Step 1 of the logout sync: usage records. */
    public void uploadRecords2() {
        try {
            long lastSyncTime = prefs.getLong(StringDecoder.decode(EMPTY_TEXT), 0);
            Profile[] usageRecords = dataStore.loadUsageRecords(lastSyncTime);
            if (usageRecords.length < 1 || !isNetworkAvailable()) {
                uploadRecords();
                return;
            }
            JSONArray jsonArray = new JSONArray();
            for (Profile record : usageRecords) {
                String startedOn = record.getNote();
                if (startedOn == null || startedOn.isEmpty()) {
                    startedOn = currentDate(StringDecoder.decode(EMPTY_TEXT));
                }
                String endedOn = record.getRemark();
                if (endedOn == null || endedOn.isEmpty()) {
                    endedOn = currentDate(StringDecoder.decode(EMPTY_TEXT));
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getLimit());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getWeight());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getLastSeen());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getPosition());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getLength());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getStartTime());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getScale());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), startedOn);
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), endedOn);
                jsonArray.put(jsonObject);
            }
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(EMPTY_TEXT), jsonArray);
            createRioApi().uploadUsageRecords(body.toString(), authHeader()).enqueue(new MainRequestCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            uploadRecords();
        }
    }

    /** Step 2 of the logout sync: task records. */
    public void uploadRecords() {
        try {
            long lastSyncTime = prefs.getLong(StringDecoder.decode(EMPTY_TEXT), 0);
            long accountId = prefs.getLong(StringDecoder.decode(EMPTY_TEXT), 0);
            String token = prefs.getString(StringDecoder.decode(EMPTY_TEXT), null);
            if (dataStore.countTaskRecords(accountId, lastSyncTime, userId, token) == 0 || !isNetworkAvailable()) {
                submitProgress();
                return;
            }
            ProgressRecord[] taskRecords = dataStore.loadTaskRecords(0, accountId, userId, token, lastSyncTime);
            if (taskRecords.length < 1) {
                submitProgress();
                return;
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(EMPTY_TEXT), Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(EMPTY_TEXT)));
            String sentOn = dateFormat.format(new Date());
            deviceInfo = buildDeviceInfo();
            JSONArray jsonArray = new JSONArray();
            for (ProgressRecord record : taskRecords) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getEndTime());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getStartTime());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getLastSavedTime());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getLastViewDate());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getCreatedOn());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getEndDate());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getUpdatedOn());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getWpm());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getWordCount());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getDeviceStartTime());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), sentOn);
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), deviceInfo);
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), remoteAddress);
                jsonArray.put(jsonObject);
            }
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(EMPTY_TEXT), jsonArray);
            createRioApi().uploadTaskRecords(body.toString(), authHeader()).enqueue(new MainActivityRatingCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            submitProgress();
        }
    }

    /** Step 3 of the logout sync: analytics details. */
    public void submitProgress() {
        try {
            long userIdTime = prefs.getLong(StringDecoder.decode(EMPTY_TEXT), 0);
            Profile[] profiles = dataStore.findProfiles(userIdTime);
            pendingItems.clear();
            for (Profile profile : profiles) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), profile.getRowId());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), profile.getProductId());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), profile.getUserId());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), profile.getScanTimestamp());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), profile.getTotalCount());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), profile.getCompletedValue());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), profile.getStatusCode());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), profile.getCreatedDate());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), profile.getModifiedDate());
                pendingItems.add(jsonObject);
            }
            if (pendingItems.isEmpty() || !isNetworkAvailable()) {
                uploadPendingItems();
                return;
            }
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(EMPTY_TEXT), new JSONArray(pendingItems));
            createApi().insertBulkAnalyticsDetails(body.toString(), authHeader()).enqueue(new MainApiCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            uploadPendingItems();
        }
    }

    /** Step 4 of the logout sync: analytics of the products. */
    public void uploadPendingItems() {
        try {
            long syncId = prefs.getLong(StringDecoder.decode(EMPTY_TEXT), 0);
            long startTime = prefs.getLong(StringDecoder.decode(EMPTY_TEXT), 0);
            String token = prefs.getString(StringDecoder.decode(EMPTY_TEXT), null);
            ProgressRecord[] records = dataStore.findPendingProgress(0L, syncId, startTime, token, userId);
            if (records.length < 1 || !isNetworkAvailable()) {
                fetchAnalyticsList();
                return;
            }
            JSONArray jsonArray = new JSONArray();
            for (ProgressRecord record : records) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getAppointmentId());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getStatus());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getUserCount());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getRoomStartTime());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getDuration());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getUpdateTime());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getEmail());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getProductCount());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getThreshold());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), record.getEndTime());
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), deviceInfo);
                jsonObject.put(StringDecoder.decode(EMPTY_TEXT), remoteAddress);
                jsonArray.put(jsonObject);
            }
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(EMPTY_TEXT), jsonArray);
            createApi().insertBulkAnalyticsBI(body.toString(), authHeader()).enqueue(new MainActivityJsonResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            fetchAnalyticsList();
        }
    }

    /** Step 5 of the logout and delete sync: reading progress of each course, then the session is closed. */
    public void fetchAnalyticsList() {
        try {
            if (isNetworkAvailable()) {
                long lastSyncTime = prefs.getLong(StringDecoder.decode(EMPTY_TEXT), 0);
                String email = prefs.getString(StringDecoder.decode(EMPTY_TEXT), null);
                ArrayList<ContentItem> records = dataStore.loadRecords(lastSyncTime, currentDate(StringDecoder.decode(EMPTY_TEXT)), email);
                RioApiService apiService = createRioApi();
                for (ContentItem record : records) {
                    String totalWords = record.getTotalWords();
                    if (totalWords == null || totalWords.isEmpty() || Double.parseDouble(totalWords) == 0) {
                        continue;
                    }
                    long readWords = dataStore.countReadWords(lastSyncTime, record.getPageId(), record.getContentId());
                    long percentRead = Math.round(readWords / Double.parseDouble(totalWords) * 100.0);
                    JSONObject progress = new JSONObject();
                    JSONObject body = new JSONObject();
                    if (percentRead > 100) {
                        progress.put(StringDecoder.decode(EMPTY_TEXT), 100);
                        body.put(StringDecoder.decode(EMPTY_TEXT), progress);
                        body.put(StringDecoder.decode(EMPTY_TEXT), record.getContentId());
                        apiService.updateReadProgress(body.toString(), authHeader()).enqueue(new ErrorToastCallback(this));
                    } else {
                        progress.put(StringDecoder.decode(EMPTY_TEXT), percentRead);
                        body.put(StringDecoder.decode(EMPTY_TEXT), progress);
                        body.put(StringDecoder.decode(EMPTY_TEXT), record.getContentId());
                        apiService.updateReadProgress(body.toString(), authHeader()).enqueue(new ErrorToastCallback2(this));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pendingAccountAction == 1) {
            pendingAccountAction = 0;
            delayHandler.post(new LogoutRunnable(this));
        } else if (pendingAccountAction == 2) {
            pendingAccountAction = 0;
            deleteAccount();
        }
    }

    /** Last step of the delete flow: the account is closed on the server, then the session ends as on logout. */
    void deleteAccount() {
        send(() -> createApi().createUserInactiveLog(requestBody(null), authHeader()), new MainActivitySerialCallback(this));
        delayHandler.post(new LogoutRunnable(this));
    }
}
