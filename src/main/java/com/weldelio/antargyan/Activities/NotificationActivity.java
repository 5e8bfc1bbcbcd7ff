/*
 * Lists stored notifications, applies the saved language to this screen, and acknowledges pending
 * messages to a remote API. onCreate keeps the screen on, restores the language through
 * changeLanguage and wrapWithLocale, and keeps the localized resources for later labels and
 * toasts. It then fills the ListView from DatabaseHelper.getNotifications and sends the pending
 * message ids as a JSON payload through an asynchronous Retrofit call. messageBody,
 * notificationTitle and teacherUrl are public and read by showNotificationDialog and
 * showTeacherProfile, so they must be set before those methods run.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.NotificationRecord;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.ModuleDownload.ValueDecoder;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.adapters.LocalizedListAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NotificationActivity extends AppCompatActivity {

    public static final String NO_VALUE = "";
    /**
     * Both preference handles are set in onCreate; the language methods write through prefsEditor,
     * so they rely on onCreate having set it first.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    DatabaseHelper repository;

    /**
     * Resources of the locale-wrapped context, used for dialog and toast strings so they follow
     * the saved language.
     */
    Resources resources;
    String languageCode;
    Context localizedContext;
    ListView listView;
    /**
     * Last result of getNotifications; populateNotificationList builds one list row per element,
     * in the same order.
     */
    NotificationRecord[] teacherProfiles;
    Dialog teacherDialog;
    WebView teacherWebView;
    Button closeButton;
    /**
     * Backing list for notificationAdapter; populateNotificationList appends to it without
     * clearing, so it must be freshly created before each fill, as onCreate does.
     */
    ArrayList<HashMap<String, String>> notificationItems;
    LocalizedListAdapter notificationAdapter;
    public int selectedIndex;
    public String messageBody;
    public Dialog notificationDialog;
    public String notificationTitle;
    public String teacherUrl;
    public Locale locale;

    /**
     * Posts the acknowledgement payload as a string body without blocking: enqueue returns at once
     * and the outcome goes to a NotificationCallback built with this activity. A new OkHttp client
     * with two-minute connect and read timeouts and a new Retrofit instance are built on every
     * call.
     */
    public void sendNotificationAck(JSONObject jsonObject) {

        try {
            String customerId = prefs.getString(ValueDecoder.decode(""), null);
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

            httpClientBuilder.connectTimeout(2, TimeUnit.MINUTES);
            httpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
            OkHttpClient client = httpClientBuilder.build();
            RioApiService rioApiService = new Retrofit.Builder()
                    .baseUrl(NO_VALUE)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(RioApiService.class);
            Call<String> notificationAckRequest = rioApiService.bulkUpdateQueuedPushMessages(jsonObject.toString(), RioLiveSettings.decode("") + customerId);
            notificationAckRequest.enqueue(new NotificationCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the default back handling, then brings MainActivity forward with CLEAR_TOP, removing
     * activities above it, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent MainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
        MainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(MainActivityIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The keep-screen-on flag is added to the window before super.onCreate and lasts as
            // long as this window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            prefsEditor = getSharedPreferences(NO_VALUE, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(NO_VALUE, MODE_PRIVATE);
            languageCode = prefs.getString(RioLiveSettings.decode(""), null);
            // When no language is stored, NO_VALUE stands in and changeLanguage saves it, so later
            // launches find a stored code.
            if (languageCode == null) {
                languageCode = NO_VALUE;
                changeLanguage(NO_VALUE);
            }

            // changeLanguage updates the base context's configuration, while wrapWithLocale
            // returns the context whose resources are kept for strings; both store the code again.
            changeLanguage(languageCode);
            localizedContext = wrapWithLocale(this, languageCode);
            resources = localizedContext.getResources();


            setContentView(R.layout.notification_list_display);
            repository = new DatabaseHelper(NotificationActivity.this);
            listView = findViewById(R.id.sublist);
            notificationItems = new ArrayList<>();
            populateNotificationList();

            // Report the pending message ids back to the server
            long customerId = prefs.getLong(ValueDecoder.decode(""), 0);
            // Nothing is sent when there are no pending ids. Each id becomes its own object paired
            // with a true flag, and the array goes inside one outer object; for example ids 4 and
            // 9 give an outer object holding an array of two such objects.
            List<Integer> messageIds = repository.getPendingMessageIds(customerId);
            if (!(messageIds.size() == 0)) {
                JSONArray messageIdsArray = new JSONArray();
                for (int counter = 0; counter < messageIds.size(); counter++) {
                    JSONObject messageIdObject = new JSONObject();
                    messageIdObject.put(RioLiveSettings.decode(""), messageIds.get(counter));
                    messageIdObject.put(ValueDecoder.decode(""), true);
                    messageIdsArray.put(messageIdObject);
                }
                JSONObject payloadObject = new JSONObject();
                payloadObject.put(RioLiveSettings.decode(""), messageIdsArray);
                sendNotificationAck(payloadObject);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called once from onCreate and needs repository, listView and notificationItems to exist.
     * Each record becomes one map, its id turned into text by concatenation; the adapter and item
     * click listener are attached only when at least one record exists, otherwise a long toast is
     * shown. It has no try block of its own, so errors fall to onCreate's catch.
     */
    public void populateNotificationList() {

        teacherProfiles = repository.getNotifications();
        if (!(teacherProfiles.length == 0)) {

            for (int counter = 0; counter < teacherProfiles.length; counter++) {
                HashMap<String, String> teacherPerformances = new HashMap<>();
                teacherPerformances.put(ValueDecoder.decode(""), "" + teacherProfiles[counter].getId());
                teacherPerformances.put(RioLiveSettings.decode(""), teacherProfiles[counter].getTitle());
                teacherPerformances.put(ValueDecoder.decode(""), teacherProfiles[counter].getMessage());
                teacherPerformances.put(RioLiveSettings.decode(""), teacherProfiles[counter].getDate());
                teacherPerformances.put(ValueDecoder.decode(""), teacherProfiles[counter].getStatus());
                notificationItems.add(teacherPerformances);

            }
            notificationAdapter = new LocalizedListAdapter(NotificationActivity.this, notificationItems);
            listView.setAdapter(notificationAdapter);
            listView.setOnItemClickListener(new MeetingListItemClickListener(this));

        } else {
            Toast.makeText(getApplicationContext(), RioLiveSettings.decode(""), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a non-cancelable dialog whose WebView loads teacherUrl, which must be set first.
     * JavaScript and DOM storage are on, caching is off so each opening loads from the network,
     * and pages are fitted to the screen width in a single column with a default font size of 22.
     */
    public void showTeacherProfile() {
        try {
            teacherDialog = new Dialog(NotificationActivity.this, R.style.Theme_AppCompat_Light);
            teacherDialog.setCancelable(false);
            teacherDialog.setContentView(R.layout.teacher_profile);


            teacherWebView = teacherDialog.findViewById(R.id.web_teacher);
            WebSettings settings = teacherWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setSupportZoom(true);
            settings.setDefaultFontSize(22);
            settings.setBuiltInZoomControls(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);

            teacherWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            teacherWebView.setScrollbarFadingEnabled(true);

            // Hardware layers from KitKat up, software layers on older releases.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                teacherWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                teacherWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            teacherWebView.loadUrl(teacherUrl);
            teacherWebView.setWebViewClient(new NotificationWebViewClient(this));
            teacherWebView.setWebChromeClient(new NotificationJsChromeClient(this));
            Button cancelDialogButton = teacherDialog.findViewById(R.id.btn_cancel1);
            // Uses the localized resources so the label follows the saved language.
            cancelDialogButton.setText(resources.getString(R.string.MainActivity_Cancel));
            cancelDialogButton.setOnClickListener(new NotificationDismissClickListener2(this));

            teacherDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows a non-cancelable dialog built from messageBody and notificationTitle, so both fields
     * must be set before calling. Each text view gets a localized label, a decoded string and the
     * field value joined together, and only the OK button's listener can close it.
     */
    public void showNotificationDialog() {
        try {
            notificationDialog = new Dialog(NotificationActivity.this, R.style.Theme_AppCompat_Dialog
            );
            notificationDialog.setCancelable(false);
            notificationDialog.setContentView(R.layout.notification_vrow_display);
            TextView titleView = notificationDialog.findViewById(R.id.My_Title);
            TextView messageView = notificationDialog.findViewById(R.id.my_data);
            titleView.setText(resources.getString(R.string.MainActivity_Message) + RioLiveSettings.decode("") + messageBody);
            messageView.setText(resources.getString(R.string.NewRioActivity_Title) + ValueDecoder.decode("") + notificationTitle);
            Button okButton = notificationDialog.findViewById(R.id.login_btn_ok);
            okButton.setOnClickListener(new NotificationDismissClickListener(this));

            notificationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only with an active network that is connected and available; otherwise it shows
     * a localized long toast and returns false. It has no try block, and it needs resources to
     * have been set by onCreate.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(ValueDecoder.decode(""));

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {


            android.widget.Toast.makeText(getApplicationContext(),
                    resources.getString(R.string.MainActivity_No_Internet_connection),
                    android.widget.Toast.LENGTH_LONG).
                    show();
            return false;
        }
    }

    /**
     * Stores the code, then pushes a configuration with the new Locale into the base context's
     * resources. Failures are printed rather than thrown.
     */
    public void changeLanguage(String languageCode) {
        try {
            final Resources resources = getResources();
            locale = new Locale(languageCode);
            prefsEditor.putString(RioLiveSettings.decode(""), languageCode);
            prefsEditor.apply();
            final Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the code, then picks the path by API level: Android N and later get a new
     * configuration context, while older releases have the given context's resources updated in
     * place.
     */
    public Context wrapWithLocale(Context context, String languageCode) {
        prefsEditor.putString(ValueDecoder.decode(""), languageCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, languageCode);
        } else {
            return applyLegacyLocale(context, languageCode);
        }
    }


    /**
     * Pre-N route: changes the JVM default locale and the existing resources' configuration, then
     * returns the same context it was given. Layout direction is set only from API 17, where that
     * method exists.
     */
    public Context applyLegacyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * N-and-later route: sets the JVM default locale and returns a new context from
     * createConfigurationContext, so callers must use that returned context's resources; layout
     * direction follows the locale so right-to-left languages mirror.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();

        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
