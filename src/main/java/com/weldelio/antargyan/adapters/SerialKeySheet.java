/*
 * Shows a bottom sheet of actions for a stored record: viewing the serial key, deregistering,
 * downloading notes and downloading a certificate. The first record returned by DatabaseHelper
 * decides which actions are visible, and each one is wired to a listener object that receives this
 * fragment. The remaining methods are network steps that pass data through shared instance fields.
 * syncRecords falls through to uploadProductRecords, which falls through to syncPendingRecords,
 * which ends in sendDeviceDetails. A device-list reply is stored by handleRecordsResponse, then
 * cleared slot by slot through applyRecordSelection, sendRecordRequest and updateRecordStatus.
 * Every request builds its own OkHttp client and Retrofit instance, and all settings live in one
 * SharedPreferences file read through keys produced by TextDecoder and StringDecoder.
 */
package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.StringDecoder;
import com.weldelio.antargyan.ZoomRio.ui.TextDecoder;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * Most state lives in package-private fields filled by onCreateView and by the response handlers,
 * and later requests read those fields, so the handlers must run in the order their data is
 * produced. For example, handleRecordsResponse must run before sendRecordRequest.
 */
public class SerialKeySheet extends BottomSheetDialogFragment {

    /**
     * Passed to TextDecoder.decode and StringDecoder.decode to obtain every preference key, JSON
     * field name and URL piece. It is also used directly as the preferences file name, the
     * Retrofit base URL and the Scanner charset name.
     */
    public static final String EMPTY_STRING = "";
    /**
     * Set by applyLocale to the locale built from the code it was given.
     */
    public Locale locale;

    /**
     * recordFlag is read from preferences in onCreateView; recordStatus is copied from each
     * summary row scanned in handleRecordsResponse.
     */
    int recordFlag, recordStatus;
    /**
     * recordCount comes from the last scanned summary row and is sent twice by sendRecordRequest;
     * recordType is copied from the ContentItem in applyRecordSelection.
     */
    int recordCount, recordType;

    /**
     * Last array parsed by handleRecordsResponse; it is null when the reply lacked that key.
     */
    JSONArray recordArray;
    /**
     * Pending progress rows loaded by uploadProductRecords for its batch upload.
     */
    com.weldelio.antargyan.Models.ProgressRecord[] productRecordArray;
    /**
     * Profile rows loaded by syncRecords; an empty array sends the flow on to
     * uploadProductRecords.
     */
    com.weldelio.antargyan.Models.Profile[] productRecords;
    /**
     * lastSyncTime is read once in onCreateView and reused by syncPendingRecords as the first
     * bound of its query. recordValue and recordTimestamp come from the matched summary row and
     * identify it in sendRecordRequest and updateRecordStatus.
     */
    long lastSyncTime, recordValue, recordTimestamp;

    /**
     * deviceInfo is overwritten by buildDeviceInfo in syncPendingRecords and sendDeviceDetails,
     * but by the ContentItem value in applyRecordSelection, so its content depends on which of
     * them ran last.
     */
    String deviceInfo, recordKind, productCode, recordId;
    String deviceId;
    String recordOwner, recordLabel, registeredDeviceId;
    /**
     * requestId is a fresh upper-case random UUID, created in onCreateView only when records
     * exist; it tags the objects built by syncRecords and uploadProductRecords.
     */
    String requestId, serialKey, noteUrl;
    String recordCode, recordName, recordOwnerName;
    /**
     * remoteAddress is written by the background thread in fetchRemoteAddress and read by the JSON
     * builders; it stays null until a fetch succeeds.
     */
    String deviceDetails, remoteAddress, recordValueText;
    private static final boolean assertionsOff = true;
    /**
     * Captured in onCreateView; nearly every method below dereferences it, so none of them may run
     * before the view has been created.
     */
    Activity hostActivity;
    public Context localizedContext;
    Resources resources;
    LinearLayout contentLayout;
    SharedPreferences prefs;
    /**
     * Holds the flag parsed by handleDeregisterResponse; it is reset to false right after a
     * successful deregistration has been applied.
     */
    boolean deregistered;
    /**
     * Created in submitSerialKey and dismissed in handleDownloadResult.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced on each showMessageDialog call; the reference to the previous dialog is
     * overwritten.
     */
    Dialog messageDialog;
    /**
     * Opened in onCreateView and reused by syncPendingRecords to count completed items, so
     * syncPendingRecords depends on the view having been created.
     */
    DatabaseHelper licenseDb;
    ArrayList<ContentItem> records;
    String recordName2;
    /**
     * Editor for the same preferences file as prefs; changes are written with apply, which updates
     * memory at once and disk asynchronously.
     */
    SharedPreferences.Editor editor;
    View serialKeyRow, deregisterRow, notesRow, certificateRow;
    /**
     * Field assigned by syncRecords; uploadProductRecords builds its own local body with the same
     * name and leaves this field untouched.
     */
    JSONObject requestBody = null;
    /**
     * Current time, formatted by uploadProductRecords in a decoded time zone and placed in every
     * object of its batch.
     */
    String dateText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Starts as null so that the catch block returns whatever was inflated before an
        // exception, or null if inflation itself failed.
        View view = null;
        try {
            // Without a host activity there are no preferences or resources to read, so no view is
            // created.
            if (getActivity() == null) return null;
            view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);

            // The editor and the reader point at the same private preferences file, so values
            // written through editor are visible through prefs.
            editor = getActivity().getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE).edit();
            prefs = getActivity().getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE);
            hostActivity = getActivity();
            // The value stored under this key is treated as a locale code below. A missing value
            // falls back to the EMPTY_STRING constant, and applyLocale and wrapWithLocale then
            // also write it back to preferences.
            serialKey = prefs.getString(TextDecoder.decode(EMPTY_STRING), null);
            if (serialKey == null) {
                serialKey = EMPTY_STRING;
                applyLocale(EMPTY_STRING);
            }

            applyLocale(serialKey);
            // wrapWithLocale stores the code and returns a context configured for it; resources on
            // the next line, however, comes from the activity itself.
            localizedContext = wrapWithLocale(hostActivity, serialKey);
            resources = hostActivity.getResources();
            TextView viewProfile = view.findViewById(R.id.view_serial_key);
            TextView deregisterProfile = view.findViewById(R.id.deregister_serial_key);
            TextView downloadNotes = view.findViewById(R.id.download_notes);
            TextView downloadCertificate = view.findViewById(R.id.download_certificate);
            TextView cancelBtn = view.findViewById(R.id.cancel_btn);
            serialKeyRow = view.findViewById(R.id.vsk);
            deregisterRow = view.findViewById(R.id.drs);
            notesRow = view.findViewById(R.id.dn);
            certificateRow = view.findViewById(R.id.dc);
            // Kept in licenseDb because syncPendingRecords later needs the same helper.
            licenseDb = new DatabaseHelper(hostActivity);
            long startDate = prefs.getLong(StringDecoder.decode(EMPTY_STRING), 0);
            long endDate = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
            recordFlag = prefs.getInt(StringDecoder.decode(EMPTY_STRING), 0);
            lastSyncTime = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
            // Only the first element of the result is consulted below. An empty list skips all the
            // visibility logic and leaves each row as the layout defines it.
            records = licenseDb.findResultsBetween(lastSyncTime, startDate, endDate);
            if (records.size() != 0) {
                // Generated before any branch so that syncRecords and uploadProductRecords share
                // one identifier per view creation.
                requestId = UUID.randomUUID().toString().toUpperCase();

                registeredDeviceId = records.get(0).getRegisteredDeviceId();
                noteUrl = records.get(0).getNoteUrl();
                int registrationType = records.get(0).getRecordType();
                String savedDeviceId = prefs.getString(StringDecoder.decode(EMPTY_STRING), null);

                // Use the stored device id unless it is missing or matches the placeholder pattern
                if (savedDeviceId != null) {
                    if (!savedDeviceId.matches(TextDecoder.decode(EMPTY_STRING))) {
                        deviceId = savedDeviceId;
                    } else {
                        // Falls back to the Settings.Secure value for a key from StringDecoder;
                        // this lookup can return null, and then every device-based check below is
                        // skipped.
                        deviceId = Settings.Secure.getString(hostActivity.getContentResolver(), StringDecoder.decode(EMPTY_STRING));
                    }
                } else {
                    // Same lookup when nothing was stored under the device id key.
                    deviceId = Settings.Secure.getString(hostActivity.getContentResolver(), StringDecoder.decode(EMPTY_STRING));
                }

                // String.matches reads its argument as a regular expression that must cover the
                // whole string; with plain alphanumeric ids it acts as an equality test.
                if (deviceId != null && registeredDeviceId != null) {
                    if (registeredDeviceId.matches(deviceId) || registeredDeviceId.matches(EMPTY_STRING) || registeredDeviceId.matches(EMPTY_STRING)) {
                        // Only when this device owns the registration are the score and completion
                        // checked.
                        if (registeredDeviceId.matches(deviceId)) {
                            double totalCount = records.get(0).getTotalCount();
                            double completedCount = records.get(0).getCompletedCount();
                            // The certificate is offered only when both the score and the completion reach 60%
                            if (records.get(0).getScore() >= 60) {
                                // Example: 45 completed of 60 total gives 45 / 60 * 100 = 75,
                                // which passes; 30 of 60 gives 50 and keeps the rows hidden. Both
                                // counts are doubles, so there is no integer truncation.
                                double percentage = (completedCount / totalCount) * 100;
                                if (percentage >= 60) {
                                    downloadCertificate.setVisibility(View.VISIBLE);
                                    certificateRow.setVisibility(View.VISIBLE);
                                    // The notes row is revealed together with the certificate row,
                                    // independently of the noteUrl check below.
                                    notesRow.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                // The download-notes text is shown only when noteUrl contains one of two decoded
                // markers; a null URL, an empty one or any other URL hides it.
                if (noteUrl != null) {
                    if (noteUrl.matches(EMPTY_STRING) || noteUrl.matches(EMPTY_STRING) || noteUrl.isEmpty()) {
                        downloadNotes.setVisibility(View.GONE);
                    } else {
                        if (noteUrl.contains(TextDecoder.decode(EMPTY_STRING)) || noteUrl.contains(StringDecoder.decode(EMPTY_STRING))) {
                            downloadNotes.setVisibility(View.VISIBLE);
                            // A qualifying notes URL also makes the deregister row container
                            // visible.
                            deregisterRow.setVisibility(View.VISIBLE);
                        } else {
                            downloadNotes.setVisibility(View.GONE);
                        }
                    }
                } else {
                    downloadNotes.setVisibility(View.GONE);
                }

                // Type 1 never offers deregistration, whatever the device ids are.
                if (registrationType == 1) {
                    deregisterProfile.setVisibility(View.GONE);
                }

                // Types 2, 3 and 4 follow the same rule: deregistration and the serial-key row
                // appear only when the current device id matches the registered one. Any other
                // type leaves the layout's default visibility.
                if (registrationType == 2) {
                    if (deviceId != null && !deviceId.isEmpty() && registeredDeviceId != null && !registeredDeviceId.isEmpty()) {
                        if (!deviceId.matches(registeredDeviceId)) {
                            deregisterProfile.setVisibility(View.GONE);
                        } else {
                            deregisterProfile.setVisibility(View.VISIBLE);
                            deregisterRow.setVisibility(View.VISIBLE);
                            serialKeyRow.setVisibility(View.VISIBLE);
                        }
                    } else if (deviceId != null && !deviceId.isEmpty()) {
                        if (!assertionsOff && !(registeredDeviceId != null)) throw new AssertionError();
                        if (!deviceId.matches(registeredDeviceId)) {
                            deregisterProfile.setVisibility(View.GONE);
                        } else {
                            deregisterProfile.setVisibility(View.VISIBLE);
                            deregisterRow.setVisibility(View.VISIBLE);
                            serialKeyRow.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Same rule as type 2.
                if (registrationType == 3) {
                    if (deviceId != null && !deviceId.isEmpty() && registeredDeviceId != null && !registeredDeviceId.isEmpty()) {
                        if (!deviceId.matches(registeredDeviceId)) {
                            deregisterProfile.setVisibility(View.GONE);
                        } else {
                            deregisterProfile.setVisibility(View.VISIBLE);
                            deregisterRow.setVisibility(View.VISIBLE);
                            serialKeyRow.setVisibility(View.VISIBLE);
                        }
                    } else if (deviceId != null && !deviceId.isEmpty()) {
                        if (!assertionsOff && !(registeredDeviceId != null)) throw new AssertionError();
                        if (!deviceId.matches(registeredDeviceId)) {
                            deregisterProfile.setVisibility(View.GONE);
                        } else {
                            deregisterProfile.setVisibility(View.VISIBLE);
                            deregisterRow.setVisibility(View.VISIBLE);
                            serialKeyRow.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Same rule as type 2.
                if (registrationType == 4) {
                    if (deviceId != null && !deviceId.isEmpty() && registeredDeviceId != null && !registeredDeviceId.isEmpty()) {
                        if (!deviceId.matches(registeredDeviceId)) {
                            deregisterProfile.setVisibility(View.GONE);
                        } else {
                            deregisterProfile.setVisibility(View.VISIBLE);
                            deregisterRow.setVisibility(View.VISIBLE);
                            serialKeyRow.setVisibility(View.VISIBLE);
                        }
                    } else if (deviceId != null && !deviceId.isEmpty()) {
                        if (!assertionsOff && !(registeredDeviceId != null)) throw new AssertionError();
                        if (!deviceId.matches(registeredDeviceId)) {
                            deregisterProfile.setVisibility(View.GONE);
                        } else {
                            deregisterProfile.setVisibility(View.VISIBLE);
                            deregisterRow.setVisibility(View.VISIBLE);
                            serialKeyRow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Each listener is constructed with this fragment instance. The listeners are attached
            // even when no record was found.
            viewProfile.setOnClickListener(new ShareClickListener(this));
            deregisterProfile.setOnClickListener(new DeregisterSerialKeyClickListener(this));
            downloadCertificate.setOnClickListener(new SaveClickListener(this));
            downloadNotes.setOnClickListener(new LinkOpenListener(this));
            cancelBtn.setOnClickListener(new CancelClickListener(this));
            return view;
        } catch (Exception error) {
            error.printStackTrace();
        }
        return view;
    }

    /**
     * Checks the active network through ConnectivityManager. Unlike isNetworkAvailable, it shows a
     * warning FancyToast when there is no connected and available network.
     */
    public boolean ensureNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) hostActivity.getSystemService(TextDecoder.decode(EMPTY_STRING));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(hostActivity, StringDecoder.decode(EMPTY_STRING), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        }
        return false;
    }

    /**
     * Alias for ensureNetwork, so it also shows the warning toast when offline.
     */
    public boolean isNetworkReady() {
        return ensureNetwork();
    }

    /**
     * Builds a dialog that cannot be cancelled, so back presses and outside taps do not close it.
     * Closing is left to the OK button, whose listener receives this fragment.
     */
    public void showMessageDialog(final String msg) {
        try {

            messageDialog = new Dialog(hostActivity, R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            // Replaces the theme's window background with a transparent drawable so only the
            // inflated layout is drawn.
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView messageText = messageDialog.findViewById(R.id.text_msg);
            messageText.setText(msg);
            Button okBtn = messageDialog.findViewById(R.id.resend_ok_btn);
            okBtn.setOnClickListener(new ServiceDismissClickListener(this));

            messageDialog.show();

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent is the container the bottom sheet places this view in; making it transparent
        // lets the layout's own background show through.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Uploads the profile rows stored since the saved time through insertBulkAnalyticsDetails;
     * when there are none, it moves on to uploadProductRecords. BulkAnalyticsCallback receives
     * syncDb along with this fragment.
     */
    public void syncRecords() {
        try {
            DatabaseHelper syncDb = new DatabaseHelper(hostActivity);
            long userIdTime = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
            try {
                productRecords = syncDb.findProfiles(userIdTime);
                // Zero profiles means nothing to upload at this step, so the flow continues with
                // the progress rows.
                if (productRecords.length < 1) {
                    uploadProductRecords();
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (int index = 0; index < productRecords.length; index++) {
                            long rowId = productRecords[index].getRowId();
                            long productId = productRecords[index].getProductId();
                            long userId = productRecords[index].getUserId();
                            long scanTimestamp = productRecords[index].getScanTimestamp();
                            double totalCount = productRecords[index].getTotalCount();
                            long completedValue = productRecords[index].getCompletedValue();
                            long statusCode = productRecords[index].getStatusCode();
                            String createdDate = productRecords[index].getCreatedDate();
                            // A missing created date is replaced by the current time, formatted
                            // with a pattern from StringDecoder in the English locale, so each
                            // object carries a date string.
                            if (createdDate == null || createdDate.isEmpty() || createdDate.matches(EMPTY_STRING)) {
                                Date currentDate = new Date();
                                SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(EMPTY_STRING), Locale.ENGLISH);
                                createdDate = dateFormat.format(currentDate);
                            }
                            String modifiedDate = productRecords[index].getModifiedDate();
                            // Same fallback for the modified date, using a pattern from
                            // TextDecoder.
                            if (modifiedDate == null || modifiedDate.isEmpty() || modifiedDate.matches(EMPTY_STRING)) {
                                Date currentDate = new Date();
                                SimpleDateFormat dateFormat = new SimpleDateFormat(TextDecoder.decode(EMPTY_STRING), Locale.ENGLISH);
                                modifiedDate = dateFormat.format(currentDate);
                            }

                            JSONObject jsonObject = new JSONObject();
                            // requestId is set only in onCreateView when records exist; if it is
                            // still null, JSONObject.put removes the key instead of writing null.
                            jsonObject.put(StringDecoder.decode(EMPTY_STRING), requestId);
                            jsonObject.put(TextDecoder.decode(EMPTY_STRING), rowId);
                            jsonObject.put(StringDecoder.decode(EMPTY_STRING), productId);
                            jsonObject.put(TextDecoder.decode(EMPTY_STRING), completedValue);
                            jsonObject.put(StringDecoder.decode(EMPTY_STRING), statusCode);
                            jsonObject.put(TextDecoder.decode(EMPTY_STRING), userId);
                            jsonObject.put(StringDecoder.decode(EMPTY_STRING), scanTimestamp);
                            jsonObject.put(TextDecoder.decode(EMPTY_STRING), totalCount);
                            jsonObject.put(StringDecoder.decode(EMPTY_STRING), createdDate);
                            jsonObject.put(TextDecoder.decode(EMPTY_STRING), modifiedDate);
                            jsonArray.put(jsonObject);
                        }
                        // Stored in the requestBody field, with the whole array nested under a
                        // single key.
                        requestBody = new JSONObject();
                        requestBody.put(StringDecoder.decode(EMPTY_STRING), jsonArray);

                        // The stored suffix is appended to a decoded prefix to form the endpoint
                        // argument; a missing suffix turns into the text null in the
                        // concatenation.
                        String urlSuffix = prefs.getString(TextDecoder.decode(EMPTY_STRING), null);
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        // Five-minute connect and read timeouts, the same as every other client
                        // built in this class.
                        clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                        clientBuilder.readTimeout(5, TimeUnit.MINUTES);
                        OkHttpClient okHttpClient = clientBuilder.build();

                        // The Scalars converter is registered before Gson, so String bodies and
                        // results are handled as plain text while other types go to Gson.
                        Retrofit retrofitClient = new Retrofit.Builder()
                                .baseUrl(EMPTY_STRING)
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .client(okHttpClient).build();

                        RioApiService apiService = retrofitClient.create(RioApiService.class);
                        // enqueue runs the call asynchronously, so this method returns before any
                        // response arrives.
                        apiService.insertBulkAnalyticsDetails(requestBody.toString(), StringDecoder.decode(EMPTY_STRING) + urlSuffix)
                                .enqueue(new BulkAnalyticsCallback(this, syncDb));


                    } catch (JSONException error) {
                        // A JSON error drops the whole batch, and nothing is sent.
                        error.printStackTrace();
                    }
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Downloads the resource at url through downloadFile after showing a blocking progress dialog;
     * DownloadFileCallback receives this fragment.
     */
    public void submitSerialKey(final String url) {
        try {
            // When offline, ensureNetwork has already shown its toast and no dialog appears.
            if (ensureNetwork()) {
                progressDialog = new ProgressDialog(hostActivity);
                progressDialog.setMessage(resources.getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                clientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = clientBuilder.build();

                Retrofit retrofitClient = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient).build();

                RioApiService apiService = retrofitClient.create(RioApiService.class);
                apiService.downloadFile(url).enqueue(new DownloadFileCallback(this));
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Stores the locale code under a StringDecoder key, then builds a context for it. On Android N
     * and later this goes through createLocalizedContext; earlier versions use updateLocaleConfig,
     * which changes the given context's resources in place and returns the same context.
     */
    public Context wrapWithLocale(Context context, String localeCode) {
        editor.putString(StringDecoder.decode(EMPTY_STRING), localeCode);
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, localeCode);
        } else {
            return updateLocaleConfig(context, localeCode);

        }
    }

    /**
     * Expects submitSerialKey to have created progressDialog; if it was never created, the null
     * dereference goes to the catch and no message appears. Success is judged only by whether a
     * file exists at filePath.
     */
    public void handleDownloadResult(final String filePath) {
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            File downloadedFile = new File(filePath);
            if (downloadedFile.exists()) {
                showMessageDialog(resources.getString(R.string.Content_Adapter_CertificateDownload_Complete));
            } else {
                Toast.makeText(hostActivity, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Changes the JVM default locale as a side effect, then sets the locale and layout direction
     * on the context's configuration and returns a new context built from it. Callers must use the
     * returned context to see the change.
     */
    public Context createLocalizedContext(Context context, String localeCode) {
        Locale targetLocale = new Locale(localeCode);
        Locale.setDefault(targetLocale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(targetLocale);
        configuration.setLayoutDirection(targetLocale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Unlike wrapWithLocale, updates the activity's own resources in place and stores the code
     * under a TextDecoder key. It does not change Locale.getDefault, and failures are only logged.
     */
    public void applyLocale(String localeCode) {
        try {
            Resources resources = hostActivity.getResources();
            locale = new Locale(localeCode);
            editor.putString(TextDecoder.decode(EMPTY_STRING), localeCode);
            editor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            hostActivity.getResources().updateConfiguration(configuration, hostActivity.getResources().getDisplayMetrics());
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * Pre-N path: writes the deprecated public locale field and calls updateConfiguration, so the
     * given context's resources change for everyone using them. Layout direction is set only on
     * API 17 and later.
     */
    public Context updateLocaleConfig(Context context, String localeCode) {
        Locale newLocale = new Locale(localeCode);
        Locale.setDefault(newLocale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = newLocale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(newLocale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * Reads the first token of a remote text resource on a new thread, since network I/O on the
     * Android main thread is refused, then hands control back to the UI thread.
     */
    public void fetchRemoteAddress() {
        try {
            Thread remoteThread = new Thread(() -> {
                try {
                    String serviceUrl = StringDecoder.decode(EMPTY_STRING);
                    URL url = new URL(serviceUrl);
                    // The Scanner splits the stream with a delimiter pattern from TextDecoder, and
                    // next() takes only the first token.
                    Scanner scanner = new Scanner(url.openStream(), EMPTY_STRING).useDelimiter(TextDecoder.decode(EMPTY_STRING));
                    remoteAddress = scanner.next();
                    System.out.println(StringDecoder.decode(EMPTY_STRING) + remoteAddress);
                } catch (Exception error) {
                    error.printStackTrace();
                }

                // Runs even after a failed fetch, so RemoteAddressFetchedTask may see a previous
                // or null remoteAddress. Inside the lambda, this still refers to the fragment.
                hostActivity.runOnUiThread(new RemoteAddressFetchedTask(this));
            });
            remoteThread.start();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Sends a completion percentage for each pending item since lastSyncTime, then calls
     * sendDeviceDetails. Every branch that does not throw ends in sendDeviceDetails, which itself
     * does nothing offline.
     */
    public void syncPendingRecords() {
        try {
            if (isNetworkAvailable()) {
                String urlSuffix = prefs.getString(TextDecoder.decode(EMPTY_STRING), null);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                clientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = clientBuilder.build();

                Retrofit retrofitClient = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient).build();

                RioApiService apiService = retrofitClient.create(RioApiService.class);
                Date currentDate = new Date();
                // The current time, formatted with a pattern from StringDecoder, is the upper
                // bound of the item query.
                SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(EMPTY_STRING), Locale.ENGLISH);
                String newTimestamp = dateFormat.format(currentDate);

                String userId = prefs.getString(TextDecoder.decode(EMPTY_STRING), null);
                String jsonArray = EMPTY_STRING;
                // Refreshes deviceInfo; uploadProductRecords also reads this field when it builds
                // its objects.
                deviceInfo = buildDeviceInfo();

                DatabaseHelper syncDb = new DatabaseHelper(hostActivity);
                ArrayList<ContentItem> pendingItems = syncDb.loadRecords(lastSyncTime, newTimestamp, userId);
                if (pendingItems.size() != 0) {
                    for (int index = 0; index < pendingItems.size(); index++) {
                        String totalCount = pendingItems.get(index).getTotalCountText();
                        long rowId = pendingItems.get(index).getId();
                        long productId = pendingItems.get(index).getProductId();
                        // Items without a usable total are skipped. A non-numeric total throws
                        // from parseDouble, which ends the loop through the catch and skips
                        // sendDeviceDetails.
                        if (totalCount != null && !totalCount.isEmpty() && !totalCount.matches(EMPTY_STRING) && Double.parseDouble(totalCount) != 0) {
                            double productCount = Double.parseDouble(totalCount);
                            // Depends on licenseDb from onCreateView. Example: 7 completed of 8
                            // gives 0.875, rounded to 88; 12 of 10 gives 1.2, rounded to 120.
                            double percentageValue = licenseDb.countCompletedItems(lastSyncTime, productId, rowId) / productCount;
                            long roundedValue = Math.round(percentageValue * 100);
                            // Completion is capped at 100 percent
                            if (roundedValue > 100) {
                                JSONObject jsonData = new JSONObject();
                                JSONObject jsonObject = new JSONObject();
                                // The capped value 100 is sent. This branch uses ErrorLogCallback,
                                // while the normal branch uses ErrorToastCallback.
                                jsonData.put(StringDecoder.decode(EMPTY_STRING), 100);
                                jsonObject.put(TextDecoder.decode(EMPTY_STRING), jsonData);
                                jsonObject.put(StringDecoder.decode(EMPTY_STRING), rowId);
                                jsonArray = jsonObject.toString();
                                apiService.updateCourseCompletionPercentage(jsonArray, TextDecoder.decode(EMPTY_STRING) + urlSuffix)
                                        .enqueue(new ErrorLogCallback(this));
                            } else {
                                JSONObject jsonData = new JSONObject();
                                JSONObject jsonObject = new JSONObject();
                                jsonData.put(StringDecoder.decode(EMPTY_STRING), roundedValue);
                                jsonObject.put(TextDecoder.decode(EMPTY_STRING), jsonData);
                                jsonObject.put(StringDecoder.decode(EMPTY_STRING), rowId);
                                // jsonArray holds the text of one object per item, and each object
                                // is sent as its own request.
                                jsonArray = jsonObject.toString();
                                apiService.updateCourseCompletionPercentage(jsonArray, TextDecoder.decode(EMPTY_STRING) + urlSuffix)
                                        .enqueue(new ErrorToastCallback(this));
                            }
                        }
                    }
                    sendDeviceDetails();
                } else {
                    sendDeviceDetails();
                }
            } else {
                sendDeviceDetails();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Returns "" for null or empty input and otherwise upper-cases only the first character. For
     * example, "samsung SM-A" becomes "Samsung SM-A", and an already capitalised string is
     * returned unchanged.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Records the attempt locally first: a PrefKeys row with today's date and the user id is
     * inserted before the reply is parsed. That row is therefore written even when parsing fails
     * or the reply reports failure.
     */
    public void handleDeregisterResponse(String response) {
        try {
            long userId = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
            DatabaseHelper dbHelper = new DatabaseHelper(hostActivity);
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(EMPTY_STRING), Locale.ENGLISH);
            String currentDate = dateFormat.format(Calendar.getInstance().getTime());
            PrefKeys preferenceItem = new PrefKeys();
            preferenceItem.setDate(currentDate);
            preferenceItem.setUserId(userId);
            dbHelper.insertPrefKeys(preferenceItem);

            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonData = jsonObject.getJSONObject(TextDecoder.decode(EMPTY_STRING));
            // optBoolean yields false when the key is absent or not a boolean, and that is handled
            // as a failed deregistration.
            deregistered = jsonData.optBoolean(StringDecoder.decode(EMPTY_STRING));

            if (deregistered) {
                String email = prefs.getString(TextDecoder.decode(EMPTY_STRING), null);
                long syncTimestamp = prefs.getLong(StringDecoder.decode(EMPTY_STRING), 0);
                // The ContentItem identified by the stored email and id is written back with both
                // the registered device id and the device info set to EMPTY_STRING.
                ContentItem licenseInfo = new ContentItem();
                licenseInfo.setRegisteredDeviceId(EMPTY_STRING);
                licenseInfo.setDeviceInfo(EMPTY_STRING);
                licenseInfo.setEmail(email);
                licenseInfo.setId(syncTimestamp);
                dbHelper.updateContentItem(licenseInfo);
                deregistered = false;

                FancyToast.makeText(hostActivity, resources.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and clears
                // the activities above it; the host then finishes, taking the sheet with it.
                Intent intent = new Intent(hostActivity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                hostActivity.startActivity(intent);
                hostActivity.finish();
            } else {
                // optString returns an empty string when the key is absent, which selects the
                // resource message below.
                String failReason = jsonData.optString(StringDecoder.decode(EMPTY_STRING));

                if (!failReason.isEmpty()) {
                    showMessageDialog(failReason);
                } else {
                    showMessageDialog(resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Forwards directly to handleDeregisterResponse.
     */
    public void handleResponseBody(String response) {
        handleDeregisterResponse(response);
    }

    /**
     * Requests the device list. The body holds a fixed numeric field 2 and a nested object with
     * the stored user id, the URL comes from a string resource, and ApiResponseCallback2 keeps
     * contentItem and position. It calls getResources(), so the fragment must still be attached.
     */
    public void fetchDeviceList(ContentItem contentItem, int position) {
        try {
            long userId = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
            JSONObject root = new JSONObject();
            root.put(StringDecoder.decode(EMPTY_STRING), userId);
            JSONObject params = new JSONObject();
            params.put(TextDecoder.decode(EMPTY_STRING), 2);
            params.put(StringDecoder.decode(EMPTY_STRING), root);

            String urlSuffix = prefs.getString(TextDecoder.decode(EMPTY_STRING), null);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            clientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = clientBuilder.build();

            Retrofit retrofitClient = new Retrofit.Builder()
                    .baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient).build();

            RioApiService apiService = retrofitClient.create(RioApiService.class);
            apiService.postToDynamicUrlSecured(getResources().getString(R.string.WithinDevicesList_List), params.toString(), StringDecoder.decode(EMPTY_STRING) + urlSuffix)
                    .enqueue(new ApiResponseCallback2(this, contentItem, position));

        } catch (Exception errors) {
            errors.printStackTrace();
        }
    }

    /**
     * Uploads the pending progress rows through insertBulkAnalyticsBI. When the count or the
     * fetched array is zero, it moves straight to syncPendingRecords if the network is up.
     */
    public void uploadProductRecords() {
        try {
            long userId = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
            long syncId = prefs.getLong(StringDecoder.decode(EMPTY_STRING), 0);
            long startTime = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
            String token = prefs.getString(StringDecoder.decode(EMPTY_STRING), null);
            DatabaseHelper dbHelper = new DatabaseHelper(hostActivity);
            // The count and the later fetch use the same stored id, start time and token, so a
            // zero count skips the fetch entirely.
            int recordCount = dbHelper.countPendingProgress(syncId, userId, startTime, token);
            if (recordCount == 0) {
                if (isNetworkAvailable()) {
                    syncPendingRecords();
                }
            } else {
                Date currentTime = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat(TextDecoder.decode(EMPTY_STRING), Locale.ENGLISH);
                // The timestamp uses a pattern and a time zone from the decoders, and the same
                // dateText goes into every object of this batch.
                dateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(EMPTY_STRING)));
                dateText = dateFormat.format(currentTime);
                productRecordArray = dbHelper.findPendingProgress(0L, syncId, startTime, token, userId);
                if (productRecordArray.length < 1) {
                    if (isNetworkAvailable()) {
                        syncPendingRecords();
                    }
                } else {
                    JSONArray jsonArray = new JSONArray();
                    for (int index = 0; index < productRecordArray.length; index++) {
                        productRecordArray[index].getRecordId();
                        long statusValue = productRecordArray[index].getStatus();
                        productRecordArray[index].getUserId();
                        long appointmentId2 = productRecordArray[index].getAppointmentId();
                        long userCount = productRecordArray[index].getUserCount();
                        String updateTime = productRecordArray[index].getUpdateTime();
                        long duration = productRecordArray[index].getDuration();
                        String email = productRecordArray[index].getEmail();
                        long thresholdValue = productRecordArray[index].getThreshold();
                        double productCount = productRecordArray[index].getProductCount();
                        long roomStartTime = productRecordArray[index].getRoomStartTime();
                        long endTime = productRecordArray[index].getEndTime();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(TextDecoder.decode(EMPTY_STRING), appointmentId2);
                        // JSONObject.NULL keeps this key present with an explicit null, unlike a
                        // plain null, which put would drop.
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), JSONObject.NULL);
                        jsonObject.put(TextDecoder.decode(EMPTY_STRING), statusValue);
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), userCount);
                        jsonObject.put(TextDecoder.decode(EMPTY_STRING), roomStartTime);
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), duration);
                        jsonObject.put(TextDecoder.decode(EMPTY_STRING), updateTime);
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), email);
                        jsonObject.put(TextDecoder.decode(EMPTY_STRING), productCount);
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), TextDecoder.decode(EMPTY_STRING));
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), dateText);
                        jsonObject.put(TextDecoder.decode(EMPTY_STRING), thresholdValue);
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), endTime);
                        // deviceInfo, remoteAddress and requestId come from fields filled by other
                        // methods; any of them still null is left out of the object by put.
                        jsonObject.put(TextDecoder.decode(EMPTY_STRING), deviceInfo);
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), remoteAddress);
                        jsonObject.put(TextDecoder.decode(EMPTY_STRING), requestId);
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), TextDecoder.decode(EMPTY_STRING));
                        jsonObject.put(StringDecoder.decode(EMPTY_STRING), TextDecoder.decode(EMPTY_STRING));
                        jsonArray.put(jsonObject);
                    }

                    JSONObject requestBody = new JSONObject();
                    requestBody.put(StringDecoder.decode(EMPTY_STRING), jsonArray);
                    String urlSuffix = prefs.getString(TextDecoder.decode(EMPTY_STRING), null);
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                    clientBuilder.readTimeout(5, TimeUnit.MINUTES);
                    OkHttpClient okHttpClient = clientBuilder.build();

                    Retrofit retrofitClient = new Retrofit.Builder()
                            .baseUrl(EMPTY_STRING)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okHttpClient).build();

                    RioApiService apiService = retrofitClient.create(RioApiService.class);
                    // SubmitCallback receives dbHelper along with this fragment.
                    apiService.insertBulkAnalyticsBI(requestBody.toString(), StringDecoder.decode(EMPTY_STRING) + urlSuffix)
                            .enqueue(new SubmitCallback(this, dbHelper));
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Runs only online and posts to unRegisterSerialKey. The body holds recordLabel, productCode
     * and remoteAddress captured earlier, plus a freshly built deviceInfo under two keys.
     * recordLabel and productCode are set by applyRecordSelection, so before that call they are
     * null and omitted.
     */
    public void sendDeviceDetails() {
        try {
            if (isNetworkAvailable()) {
                String urlSuffix = prefs.getString(StringDecoder.decode(EMPTY_STRING), null);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                clientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = clientBuilder.build();

                Retrofit retrofitClient = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient).build();

                RioApiService apiService = retrofitClient.create(RioApiService.class);
                deviceInfo = buildDeviceInfo();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put(TextDecoder.decode(EMPTY_STRING), recordLabel);
                jsonObject.put(StringDecoder.decode(EMPTY_STRING), deviceInfo);
                jsonObject.put(TextDecoder.decode(EMPTY_STRING), deviceInfo);
                jsonObject.put(StringDecoder.decode(EMPTY_STRING), productCode);
                jsonObject.put(TextDecoder.decode(EMPTY_STRING), remoteAddress);
                apiService.unRegisterSerialKey(jsonObject.toString(), StringDecoder.decode(EMPTY_STRING) + urlSuffix)
                        .enqueue(new ServiceCallback3(this));
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Stores the device-list reply as Record rows and, for position 2, finds the slot bound to the
     * stored key. The row fields it leaves in recordValue, recordTimestamp and recordCount are
     * what sendRecordRequest and updateRecordStatus send later.
     */
    public void handleRecordsResponse(String response, ContentItem contentItem, int position) {
        try {
            long startDate = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
            DatabaseHelper dbHelper = new DatabaseHelper(hostActivity);
            // A null or empty reply skips storage but still runs the position check below.
            if (response != null && !response.isEmpty()) {
                JSONObject responseObject = new JSONObject(response);
                recordArray = responseObject.optJSONArray(StringDecoder.decode(EMPTY_STRING));

                if (recordArray != null) {
                    long userId = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
                    // Clear the sync flag of the stored records before the fresh list is written
                    Record emptyRecord = new Record();
                    emptyRecord.setSyncFlag(0);
                    emptyRecord.setUserId(userId);
                    dbHelper.resetSyncFlags(emptyRecord);
                    for (int index = 0; index < recordArray.length(); index++) {
                        JSONObject jsonObject = recordArray.getJSONObject(index);
                        int statusValue = jsonObject.optInt(StringDecoder.decode(EMPTY_STRING));
                        long recordCode3 = jsonObject.optInt(TextDecoder.decode(EMPTY_STRING));
                        long startDate2 = jsonObject.optLong(StringDecoder.decode(EMPTY_STRING));
                        long timestampValue = jsonObject.optLong(TextDecoder.decode(EMPTY_STRING));
                        String recordCode1 = jsonObject.optString(StringDecoder.decode(EMPTY_STRING));
                        int status = jsonObject.optInt(TextDecoder.decode(EMPTY_STRING));
                        String recordName1 = jsonObject.optString(StringDecoder.decode(EMPTY_STRING));
                        String recordOwner1 = jsonObject.optString(TextDecoder.decode(EMPTY_STRING));
                        int statusby = jsonObject.optInt(StringDecoder.decode(EMPTY_STRING));
                        String remark = jsonObject.optString(TextDecoder.decode(EMPTY_STRING));
                        String remarkby = jsonObject.optString(StringDecoder.decode(EMPTY_STRING));
                        int removeRecord = jsonObject.optInt(TextDecoder.decode(EMPTY_STRING));
                        String removeDate = jsonObject.optString(StringDecoder.decode(EMPTY_STRING));
                        String removeBy = jsonObject.optString(TextDecoder.decode(EMPTY_STRING));
                        int editStatus = jsonObject.optInt(StringDecoder.decode(EMPTY_STRING));
                        String editDate = jsonObject.optString(TextDecoder.decode(EMPTY_STRING));
                        String editBy = jsonObject.optString(StringDecoder.decode(EMPTY_STRING));
                        int verified = jsonObject.optInt(TextDecoder.decode(EMPTY_STRING));
                        String verifiedby = jsonObject.optString(StringDecoder.decode(EMPTY_STRING));
                        // Each of the five boolean flags becomes 1 or 0; absent or non-boolean
                        // values become 0.
                        int flag1 = jsonObject.optBoolean(TextDecoder.decode(EMPTY_STRING)) ? 1 : 0;
                        int flag2 = jsonObject.optBoolean(StringDecoder.decode(EMPTY_STRING)) ? 1 : 0;
                        int flag3 = jsonObject.optBoolean(TextDecoder.decode(EMPTY_STRING)) ? 1 : 0;
                        int flag4 = jsonObject.optBoolean(StringDecoder.decode(EMPTY_STRING)) ? 1 : 0;
                        int flag5 = jsonObject.optBoolean(TextDecoder.decode(EMPTY_STRING)) ? 1 : 0;
                        // A non-empty id that matches the decoded pattern is replaced by
                        // EMPTY_STRING before storage; the same rule applies to the four checks
                        // below.
                        if (!recordCode1.isEmpty() && recordCode1.matches(EMPTY_STRING)) {
                            recordCode1 = EMPTY_STRING;
                        }
                        if (!recordOwner1.isEmpty() && recordOwner1.matches(EMPTY_STRING)) {
                            recordOwner1 = EMPTY_STRING;
                        }
                        if (!remarkby.isEmpty() && remarkby.matches(EMPTY_STRING)) {
                            remarkby = EMPTY_STRING;
                        }
                        if (!removeBy.isEmpty() && removeBy.matches(EMPTY_STRING)) {
                            removeBy = EMPTY_STRING;
                        }
                        if (!editBy.isEmpty() && editBy.matches(EMPTY_STRING)) {
                            editBy = EMPTY_STRING;
                        }
                        // The reply fields fill five parallel device slots, each holding an id, a
                        // status, a name and an active flag.
                        Record newRecord = new Record();
                        newRecord.setRecordId(statusValue);
                        newRecord.setUserId(recordCode3);
                        newRecord.setRecordValue(startDate2);
                        newRecord.setRecordTimestamp(timestampValue);
                        // Rows from this reply are marked with sync flag 1.
                        newRecord.setSyncFlag(1);
                        newRecord.setDevice1Id(recordCode1);
                        newRecord.setDevice1Status(status);
                        newRecord.setDevice1Name(recordName1);
                        newRecord.setDevice1Active(flag1);
                        newRecord.setDevice2Id(recordOwner1);
                        newRecord.setDevice2Status(statusby);
                        newRecord.setDevice2Name(remark);
                        newRecord.setDevice2Active(flag2);
                        newRecord.setDevice3Id(remarkby);
                        newRecord.setDevice3Status(removeRecord);
                        newRecord.setDevice3Name(removeDate);
                        newRecord.setDevice3Active(flag3);
                        newRecord.setDevice4Id(removeBy);
                        newRecord.setDevice4Status(editStatus);
                        newRecord.setDevice4Name(editDate);
                        newRecord.setDevice4Active(flag4);
                        newRecord.setDevice5Id(editBy);
                        newRecord.setDevice5Status(verified);
                        newRecord.setDevice5Name(verifiedby);
                        newRecord.setDevice5Active(flag5);
                        // A result of 0 from findRecordId leads to insertRecord; any other value
                        // leads to updateRecord.
                        long existingCode = dbHelper.findRecordId(statusValue, startDate2, recordCode3, timestampValue);
                        if (existingCode == 0) {
                            dbHelper.insertRecord(newRecord);
                        } else {
                            dbHelper.updateRecord(newRecord);
                        }
                    }
                }
            }
            // Only position 2 triggers the slot search; other positions just store the list.
            if (position == 2) {
                ArrayList<Record> emailRecords = dbHelper.findSummariesBetween(startDate, contentItem.getId());
                // When findSummariesBetween returns nothing for the stored value and the item's
                // id, a decoded message is shown.
                if (emailRecords.size() == 0) {
                    showMessageDialog(TextDecoder.decode(EMPTY_STRING));
                } else {
                    // Find the active device slot that belongs to this device
                    for (int index = 0; index < emailRecords.size(); index++) {
                        recordValueText = emailRecords.get(index).getDevice1Id();
                        recordOwnerName = emailRecords.get(index).getDevice2Id();
                        recordName = emailRecords.get(index).getDevice3Id();
                        recordOwner = emailRecords.get(index).getDevice4Id();
                        recordCode = emailRecords.get(index).getDevice5Id();
                        int employeeFlag = emailRecords.get(index).getDevice1Active();
                        int emailFlag = emailRecords.get(index).getDevice2Active();
                        int primaryFlag = emailRecords.get(index).getDevice3Active();
                        int phoneFlag = emailRecords.get(index).getDevice4Active();
                        int notesFlag = emailRecords.get(index).getDevice5Active();
                        // These four fields are overwritten on every pass, so after a match they
                        // describe the matching row, and without a match they describe the last
                        // row.
                        recordStatus = emailRecords.get(index).getRecordStatus();
                        recordValue = emailRecords.get(index).getRecordValue();
                        recordCount = emailRecords.get(index).getRecordCount();
                        recordTimestamp = emailRecords.get(index).getRecordTimestamp();
                        String keyValue = prefs.getString(StringDecoder.decode(EMPTY_STRING), null);

                        // Slots are tested in order 1 to 5 within a row, and the first active slot
                        // whose id matches the stored key wins. break leaves the row loop, so
                        // later rows are not examined; with no match nothing is sent.
                        if (employeeFlag == 1) {
                            // matches treats keyValue as a regular expression that must cover the
                            // whole id.
                            if (recordValueText.matches(keyValue)) {
                                applyRecordSelection(contentItem, 1);
                                break;
                            }
                        }

                        if (emailFlag == 1) {
                            if (recordOwnerName.matches(keyValue)) {
                                applyRecordSelection(contentItem, 2);
                                break;
                            }
                        }

                        if (primaryFlag == 1) {
                            if (recordName.matches(keyValue)) {
                                applyRecordSelection(contentItem, 3);
                                break;
                            }
                        }

                        if (phoneFlag == 1) {
                            if (recordOwner.matches(keyValue)) {
                                applyRecordSelection(contentItem, 4);
                                break;
                            }
                        }

                        if (notesFlag == 1) {
                            if (recordCode.matches(keyValue)) {
                                applyRecordSelection(contentItem, 5);
                                break;
                            }
                        }


                    }
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void handleItemResponse(String response, ContentItem contentItem, int position) {
        handleRecordsResponse(response, contentItem, position);
    }

    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String sdk = deviceModel + StringDecoder.decode(EMPTY_STRING) + Build.BRAND + TextDecoder.decode(EMPTY_STRING) + Build.VERSION.RELEASE + StringDecoder.decode(EMPTY_STRING) + Build.VERSION.SDK_INT;

        if (sdk.startsWith(manufacturer)) {
            return capitalize(sdk);
        } else {
            return capitalize(manufacturer) + TextDecoder.decode(EMPTY_STRING) + sdk;
        }
    }

    /**
     * Copies the item's values into fields and three preference entries, then sends the
     * slot-clearing request. position here is the slot number 1 to 5 chosen by
     * handleRecordsResponse.
     */
    public void applyRecordSelection(ContentItem contentItem, int position) {
        try {
            recordType = contentItem.getRecordType();
            deviceInfo = contentItem.getDeviceInfo();
            recordKind = contentItem.getRecordKind();
            recordLabel = contentItem.getRegisteredDeviceId();
            productCode = contentItem.getProductCode();
            // recordId and deviceInfo both take the value of getDeviceInfo.
            recordId = contentItem.getDeviceInfo();
            long registrationDate = contentItem.getId();
            editor.putString(StringDecoder.decode(EMPTY_STRING), deviceInfo);
            editor.putString(TextDecoder.decode(EMPTY_STRING), productCode);
            editor.putLong(StringDecoder.decode(EMPTY_STRING), registrationDate);
            // apply returns at once, but the in-memory preferences already hold the new values.
            editor.apply();

            if (isNetworkAvailable()) {
                sendRecordRequest(position);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Handles the slot-clearing reply. A null or empty reply, or a status field of 0, shows the
     * not-found message; otherwise the slot given by position is marked inactive locally and
     * fetchRemoteAddress starts when online.
     */
    public void updateRecordStatus(String response, int position) {
        try {
            if (response == null || response.isEmpty()) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            } else {
                JSONObject jsonObject = new JSONObject(response);
                // optInt returns 0 when the field is missing or not a number, so such replies also
                // count as not found.
                int statusCode = jsonObject.optInt(StringDecoder.decode(EMPTY_STRING));
                if (statusCode == 0) {
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                } else {
                    DatabaseHelper dbHelper = new DatabaseHelper(hostActivity);
                    long userId = prefs.getLong(TextDecoder.decode(EMPTY_STRING), 0);
                    prefs.getString(StringDecoder.decode(EMPTY_STRING), null);
                    Record tempRecord = new Record();
                    // The local row is identified by the returned status value, the user id, and
                    // the recordValue and recordTimestamp kept from handleRecordsResponse.
                    if (position == 1) {
                        tempRecord.setRecordId(statusCode);
                        tempRecord.setUserId(userId);
                        tempRecord.setRecordValue(recordValue);
                        tempRecord.setRecordTimestamp(recordTimestamp);
                        tempRecord.setDevice1Active(0);
                        dbHelper.updateDevice1Active(tempRecord);

                        if (isNetworkAvailable()) {
                            fetchRemoteAddress();
                        }
                    }

                    if (position == 2) {
                        tempRecord.setRecordId(statusCode);
                        tempRecord.setUserId(userId);
                        tempRecord.setRecordValue(recordValue);
                        tempRecord.setRecordTimestamp(recordTimestamp);
                        tempRecord.setDevice2Active(0);
                        dbHelper.updateDevice2Active(tempRecord);

                        if (isNetworkAvailable()) {
                            fetchRemoteAddress();
                        }
                    }


                    if (position == 3) {
                        tempRecord.setRecordId(statusCode);
                        tempRecord.setUserId(userId);
                        tempRecord.setRecordValue(recordValue);
                        tempRecord.setRecordTimestamp(recordTimestamp);
                        tempRecord.setDevice3Active(0);
                        dbHelper.updateDevice3Active(tempRecord);

                        if (isNetworkAvailable()) {
                            fetchRemoteAddress();
                        }
                    }

                    if (position == 4) {
                        tempRecord.setRecordId(statusCode);
                        tempRecord.setUserId(userId);
                        tempRecord.setRecordValue(recordValue);
                        tempRecord.setRecordTimestamp(recordTimestamp);
                        tempRecord.setDevice4Active(0);
                        dbHelper.updateDevice4Active(tempRecord);

                        if (isNetworkAvailable()) {
                            fetchRemoteAddress();
                        }
                    }

                    if (position == 5) {
                        tempRecord.setRecordId(statusCode);
                        tempRecord.setUserId(userId);
                        tempRecord.setRecordValue(recordValue);
                        tempRecord.setRecordTimestamp(recordTimestamp);
                        tempRecord.setDevice5Active(0);
                        dbHelper.updateDevice5Active(tempRecord);

                        if (isNetworkAvailable()) {
                            fetchRemoteAddress();
                        }
                    }
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * Forwards directly to updateRecordStatus.
     */
    public void handleSerialResponse(String response, int position) {
        updateRecordStatus(response, position);
    }

    /**
     * Same check as ensureNetwork but silent; used where a missing connection should simply skip
     * the work.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) hostActivity.getSystemService(TextDecoder.decode(EMPTY_STRING));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * Posts the slot update to updateDeviceSlots; IndexedResponseCallback keeps position for the
     * reply.
     */
    public void sendRecordRequest(int position) {
        try {
            if (isNetworkAvailable()) {
                deviceDetails = buildDeviceInfo();
                String urlSuffix = prefs.getString(TextDecoder.decode(EMPTY_STRING), null);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                clientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = clientBuilder.build();

                Retrofit retrofitClient = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient).build();

                RioApiService apiService = retrofitClient.create(RioApiService.class);
                long userId = prefs.getLong(StringDecoder.decode(EMPTY_STRING), 0);
                prefs.getString(TextDecoder.decode(EMPTY_STRING), null);
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonData = new JSONObject();
                jsonData.put(StringDecoder.decode(EMPTY_STRING), userId);
                // recordValue, recordTimestamp and recordCount must already hold the matched row
                // from handleRecordsResponse; otherwise they still carry their default 0.
                jsonData.put(TextDecoder.decode(EMPTY_STRING), recordValue);
                jsonData.put(StringDecoder.decode(EMPTY_STRING), recordTimestamp);
                jsonData.put(TextDecoder.decode(EMPTY_STRING), recordCount);
                // Clear the flag of the selected device slot
                if (position == 1) {
                    // Example: position 3 adds a single key for the third slot with the value 0. A
                    // position outside 1 to 5 adds no slot key, and the request still goes out.
                    jsonData.put(StringDecoder.decode(EMPTY_STRING), 0);
                }
                if (position == 2) {
                    jsonData.put(TextDecoder.decode(EMPTY_STRING), 0);
                }
                if (position == 3) {
                    jsonData.put(StringDecoder.decode(EMPTY_STRING), 0);
                }
                if (position == 4) {
                    jsonData.put(TextDecoder.decode(EMPTY_STRING), 0);
                }
                if (position == 5) {
                    jsonData.put(StringDecoder.decode(EMPTY_STRING), 0);
                }
                jsonObject.put(TextDecoder.decode(EMPTY_STRING), jsonData);
                // recordCount is sent both inside the nested object and at the top level.
                jsonObject.put(StringDecoder.decode(EMPTY_STRING), recordCount);

                apiService.updateDeviceSlots(jsonObject.toString(), TextDecoder.decode(EMPTY_STRING) + urlSuffix)
                        .enqueue(new IndexedResponseCallback(this, position));
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
