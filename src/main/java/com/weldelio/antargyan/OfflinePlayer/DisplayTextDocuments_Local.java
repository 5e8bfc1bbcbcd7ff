package com.weldelio.antargyan.OfflinePlayer;

import android.app.AlertDialog;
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
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.Network.ApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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

public class DisplayTextDocuments_Local extends AppCompatActivity {

    private static final String blankValue = "";
    public boolean debugMode;
    FirebaseCrashlytics crashlytics;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    CBFSStorageStream rootStream;
    Cbvault vault;
    TextView myText;
    EditText commentInput;
    String languageCode, vaultFilePath, fileTag;
    Dialog queryDialog;
    double balance, totalBalance;
    Date startDate, resumeTime;
    String displayText, tag, timestamp, productCode, deviceList, remoteId;
    Timer clockTimer, refreshTimer, wTimer, syncTimer, textRefreshTimer, licenseTimer;
    long deviceId, userId, productId, accountId, pendingTime, clientTime, elapsedTime, sessionId;
    String recordIdText;
    boolean started, isEmulator;
    com.weldelio.antargyan.database.DatabaseHelper dbHelper;
    com.weldelio.antargyan.Models.Profile[] historyRecords, summaryRecords;
    com.weldelio.antargyan.Models.ProgressRecord[] records, usageRecords;
    com.weldelio.antargyan.Models.UserAccount[] queries;

    public CBFSStorageStream fileStream;
    private Context baseContext;
    public Locale currentLocale;
    TextView contentView;
    public long lastRefresh = 0L;
    public static final String emptyValue = "";
    Resources resources;
    String displayName, savedKey, pendingText;
    public String statusText;
    int responseCode = 0;
    String lastDevice;
    String lastSummary;

    public DisplayTextDocuments_Local() {
        this.started = false;
        this.recordIdText = null;
        this.responseCode = 0;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //Keeps the screen on while active
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //prevents screen shots
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_txt);
            this.prefsEditor = this.getSharedPreferences(blankValue, Context.MODE_PRIVATE).edit();
            this.prefs = this.getSharedPreferences(blankValue, Context.MODE_PRIVATE);
            this.languageCode = this.prefs.getString(BookInfo.decode(blankValue), null);
            if (this.languageCode == null) {
                this.languageCode = blankValue;
                this.setAppLanguage(this.languageCode);
            }
            this.setAppLanguage(languageCode);  //Set language based on selected language

            baseContext = applyLocale(this, this.languageCode);
            resources = baseContext.getResources();
            final Date dateCrashlytics = new Date();
            final SimpleDateFormat sdfCrashlytics = new SimpleDateFormat(SearchFilter.decode(blankValue), Locale.ENGLISH);
            final String formattedDate = sdfCrashlytics.format(dateCrashlytics);
            final String userFirstName = this.prefs.getString(BookInfo.decode(blankValue), null);
            final String userLastName = this.prefs.getString(SearchFilter.decode(blankValue), null);

            //Add customer details for crash reporting
            this.userId = this.prefs.getLong(BookInfo.decode(blankValue), 0L);
            final String userIdValue = String.valueOf(this.userId);
            this.crashlytics = FirebaseCrashlytics.getInstance();
            this.crashlytics.setUserId(userIdValue);

            assert userFirstName != null;
            this.crashlytics.setCustomKey(SearchFilter.decode(blankValue), userFirstName);
            assert userLastName != null;
            this.crashlytics.setCustomKey(BookInfo.decode(blankValue), userLastName);
            this.crashlytics.setCustomKey(blankValue, true);
            this.crashlytics.setCustomKey(SearchFilter.decode(blankValue), formattedDate);

            this.contentView = (TextView) this.findViewById(R.id.image_display);
            this.contentView.setMovementMethod(new ScrollingMovementMethod());
            final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar1);
            toolbar.setTitle("");
            this.setSupportActionBar(toolbar);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //prevents screen shots
            this.isEmulator = this.detectEmulator();
            if (this.isEmulator) {
                this.showAlert(resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            }

            ((Button) this.findViewById(R.id.ask_query_btn)).setOnClickListener(new TextDocumentsClickListener(this));
            ((Button) this.findViewById(R.id.home_btn1)).setOnClickListener(new ReturnToMainClickListener2(this));
            ((Button) this.findViewById(R.id.back_btn1)).setOnClickListener(new GoToMainClickListener(this));
            this.myText = (TextView) this.findViewById(R.id.my_text);

            this.dbHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);
            Licensing.allow(this.getApplicationContext());

            String textUriBase64 = this.prefs.getString(BookInfo.decode(blankValue), null);
            final String displayTag = this.prefs.getString(SearchFilter.decode(blankValue), null);;
            final int watermarkType = this.prefs.getInt(BookInfo.decode(blankValue), 0);
            final int isWatermarkOn = this.prefs.getInt(SearchFilter.decode(blankValue), 0);
            this.productCode = this.prefs.getString(BookInfo.decode(blankValue), null);

            this.startDate = new Date();
            this.timestamp = new SimpleDateFormat(SearchFilter.decode(blankValue), Locale.ENGLISH).format(this.startDate);

            this.userId = this.prefs.getLong(BookInfo.decode(blankValue), 0L);
            this.accountId = this.prefs.getLong(SearchFilter.decode(blankValue), 0L);
            final String serverId = this.prefs.getString(BookInfo.decode(blankValue), null);
            final String locationName = this.prefs.getString(SearchFilter.decode(blankValue), null);
            this.productId = this.prefs.getLong(BookInfo.decode(blankValue), 0L);
            this.deviceId = this.prefs.getLong(SearchFilter.decode(blankValue), 0L);
            this.recordIdText = this.prefs.getString(BookInfo.decode(blankValue), null);
            this.sessionId = this.prefs.getLong(SearchFilter.decode(blankValue), 0L);
            this.clientTime = this.prefs.getLong(BookInfo.decode(blankValue), 0L);


            this.deviceList = this.dbHelper.getDeviceList(this.deviceId, productCode, userId);
            if (this.deviceList.length() == 0) {
                FancyToast.makeText(this.getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            final String[] allowedDevices = this.getResources().getStringArray(R.array.AllowedDevices_for);
            final String[] deviceArray = this.deviceList.split(SearchFilter.decode(blankValue));
            final List<String> allowDeviceList = new ArrayList<String>(Arrays.asList(allowedDevices));
            final List<String> productDeviceList = new ArrayList<String>(Arrays.asList(deviceArray));
            boolean result = false;
            for (final String device : allowDeviceList) {
                if (productDeviceList.contains(device)) {
                    result = true;
                    break;
                }
            }


            if (!result) {
                this.deviceList = null;
                FancyToast.makeText(this.getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed) , Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            if (isWatermarkOn == 1) {
                if (watermarkType == 1) this.displayText = productCode;
                if (watermarkType == 2) this.displayText = textUriBase64;
                if (watermarkType == 3) this.displayText = displayTag;
                if (watermarkType == 4) this.displayText = productCode + BookInfo.decode(blankValue) + displayTag;
                if (watermarkType == 5) this.displayText = productCode + SearchFilter.decode(blankValue) + textUriBase64;
                if (watermarkType == 6) this.displayText = productCode + BookInfo.decode(blankValue) + textUriBase64 + SearchFilter.decode(blankValue) + displayTag;
            } else this.displayText = blankValue;

            //Check if a record already exists for this session, product, user and account
            final int sessionCount = this.dbHelper.countRows(this.sessionId, this.productId, this.userId, this.accountId);
            if (sessionCount == 0) {
                final com.weldelio.antargyan.Models.Profile usageSummary = new com.weldelio.antargyan.Models.Profile();
                usageSummary.setServerId(serverId);
                usageSummary.setLocationName(locationName);
                usageSummary.setStatus(BookInfo.decode(blankValue));
                usageSummary.setTotalTime(0L);
                usageSummary.setElapsedTime(0L);
                usageSummary.setMode(SearchFilter.decode(blankValue));
                usageSummary.setEndTime(null);
                usageSummary.setProductId(this.productId);
                usageSummary.setAccountId(this.accountId);
                usageSummary.setUserId(this.userId);
                usageSummary.setProductCode(this.productCode);
                if (this.recordIdText != null && !this.recordIdText.isEmpty())
                    usageSummary.setRecordId(Long.parseLong(this.recordIdText));
                else
                    usageSummary.setRecordId(0L);
                usageSummary.setViewCount(1L);
                usageSummary.setDuration(0.0);
                usageSummary.setClientTime(this.clientTime);
                usageSummary.setPauseCount(0L);
                usageSummary.setStartTime(this.timestamp);
                usageSummary.setCreatedAt(this.timestamp);
                usageSummary.setCreatedBy(this.userId);
                usageSummary.setActive(1L);
                usageSummary.setDeviceId(this.deviceId);
                usageSummary.setLastViewed(this.timestamp);
                usageSummary.setSessionId(this.sessionId);
                usageSummary.setUpdatedAt(this.timestamp);
                this.dbHelper.insertSession(usageSummary);

                final long downloadUserId = this.prefs.getLong(BookInfo.decode(blankValue), 0L);
                final com.weldelio.antargyan.Models.DownloadJob downloadRequest = new com.weldelio.antargyan.Models.DownloadJob();
                downloadRequest.setUserId(downloadUserId);
                downloadRequest.setStatus(1);
                downloadRequest.setDate(this.timestamp);
                this.dbHelper.updateAttemptBasic(downloadRequest);
            } else {
                final int maxCount = this.dbHelper.getMaxCount(this.sessionId, this.productId, this.userId, this.productCode);
                final int newMaxCount = maxCount + 1;
                final com.weldelio.antargyan.Models.Profile usageSummary = new com.weldelio.antargyan.Models.Profile();
                usageSummary.setAccountId(this.accountId);
                usageSummary.setViewCount((long) newMaxCount);
                usageSummary.setModifiedAt(this.timestamp);
                usageSummary.setModifiedBy(this.userId);
                if (this.recordIdText != null && !this.recordIdText.isEmpty())
                    usageSummary.setRecordId(Long.parseLong(this.recordIdText));
                else
                    usageSummary.setRecordId(0L);
                usageSummary.setProductId(this.productId);
                usageSummary.setDeviceId(this.deviceId);
                usageSummary.setLastViewed(this.timestamp);
                usageSummary.setProductCode(this.productCode);
                usageSummary.setSessionId(this.sessionId);
                this.dbHelper.updateRecordFields(usageSummary);

                final long downloadUserId = this.prefs.getLong(SearchFilter.decode(blankValue), 0L);
                final com.weldelio.antargyan.Models.DownloadJob downloadRequest = new com.weldelio.antargyan.Models.DownloadJob();
                downloadRequest.setUserId(downloadUserId);
                downloadRequest.setStatus(1);
                downloadRequest.setDate(this.timestamp);
                this.dbHelper.updateAttemptBasic(downloadRequest);
            }

            //Check if a metrics record already exists for this session, product, user and account
            final int recordCount = this.dbHelper.countRows2(this.sessionId, this.productId, this.userId, this.accountId);
            if (recordCount == 0) {
                final com.weldelio.antargyan.Models.Metrics productTransaction = new com.weldelio.antargyan.Models.Metrics();
                productTransaction.setProductId(this.productId);
                productTransaction.setAccountId(this.accountId);
                productTransaction.setClientTime(this.clientTime);
                productTransaction.setUserId(this.userId);
                productTransaction.setSessionId(this.sessionId);
                productTransaction.setCount(1L);
                productTransaction.setDuration(0.0);
                productTransaction.setDate(this.timestamp);
                this.dbHelper.insertEntry(productTransaction);
            } else {
                final int maxIndexCount = this.dbHelper.getMaxIndexCount(this.productId, this.userId, this.sessionId, this.accountId);
                final int newIndexCount = maxIndexCount + 1;
                final com.weldelio.antargyan.Models.Metrics productTransaction = new com.weldelio.antargyan.Models.Metrics();
                productTransaction.setProductId(this.productId);
                productTransaction.setAccountId(this.accountId);
                productTransaction.setClientTime(this.clientTime);
                productTransaction.setUserId(this.userId);
                productTransaction.setSessionId(this.sessionId);
                productTransaction.setCount(newIndexCount);
                productTransaction.setDate(this.timestamp);
                this.dbHelper.updateEntry(productTransaction);
            }

            final long playerId = this.prefs.getLong(BookInfo.decode(blankValue), 0L);
            final com.weldelio.antargyan.Models.ProgressRecord usageEntry = new com.weldelio.antargyan.Models.ProgressRecord();
            usageEntry.setPausedTime(0L);
            usageEntry.setPlayerId(playerId);
            usageEntry.setProductId(this.productId);
            usageEntry.setAccountId(this.accountId);
            if (this.recordIdText != null && !this.recordIdText.isEmpty())
                usageEntry.setRecordId(Long.parseLong(this.recordIdText));
            else
                usageEntry.setRecordId(0L);
            usageEntry.setStartTime(this.timestamp);
            usageEntry.setEndTime(this.timestamp);
            usageEntry.setDuration(0.0);
            usageEntry.setPauseCount(0L);
            usageEntry.setCreatedAt(this.timestamp);
            usageEntry.setElapsedTime(0L);
            usageEntry.setUpdatedAt(this.timestamp);
            usageEntry.setUserId(this.userId);
            usageEntry.setSessionDate(this.timestamp);
            usageEntry.setCreatedBy(this.userId);
            usageEntry.setActive(1L);
            usageEntry.setDeviceId(this.deviceId);
            usageEntry.setProductCode(this.productCode);
            usageEntry.setSessionId(this.sessionId);
            usageEntry.setClientTime(this.clientTime);
            final long usageId = this.dbHelper.insertUsage(usageEntry);

            this.prefsEditor.putLong(SearchFilter.decode(blankValue), usageId);
            this.prefsEditor.apply();

            this.loadDocument();

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDocument() {

        try {
            this.vaultFilePath = this.prefs.getString(BookInfo.decode(blankValue), null);
            this.vault = new Cbvault();

            this.vault.setRuntimeLicense(SearchFilter.decode(blankValue));
            this.vault.setVaultFile(this.vaultFilePath);
            this.vault.setPathSeparator('/');
            this.vault.setUseJournaling(false);
            this.vault.setUseAccessTime(false);
            this.vault.setVaultEncryption(2);
            this.vault.openVault(2);
            this.rootStream = this.vault.openRootData();

            //Read key code from vault root
            final byte[] keyBuffer = this.rootStream.read((int) this.rootStream.getLength());
            final String encryptedKey = new String(keyBuffer, blankValue);

            //Decrypt encrypted code
            final String cipherKey = BookInfo.decode(blankValue);
            final boolean isBase64 = false;
            final AesStringCipher crypto = new AesStringCipher();
            final String password = crypto.decrypt(encryptedKey, cipherKey, isBase64);
            if (this.vault.checkVaultPassword(password)) {
                this.vault.setVaultPassword(password);
                if (this.vault.isActive())
                    this.fileTag = this.vault.getFileTagAsString(SearchFilter.decode(blankValue), BookInfo.decode(blankValue));

                try {
                    this.fileStream = this.vault.openFile(this.fileTag, 2, true, false, password);
                    final byte[] textByteArray = this.fileStream.read((int) this.fileStream.getLength());
                    final InputStream pictureStream = new ByteArrayInputStream(textByteArray);

                    int size = pictureStream.available();
                    final byte[] buffer = new byte[size];
                    pictureStream.read(buffer, 0, size);
                    final String textContent = new String(buffer, StandardCharsets.UTF_8);
                    this.contentView.setText(textContent);
                    this.startTextTimer();
                    
                } catch (CBFSStorageException e) {
                    this.showMessage(e.getMessage());
                    e.printStackTrace();
                }
            }

        } catch(final Exception exception) {
            try {
                this.showMessage(exception.getMessage());
                exception.printStackTrace();
            } catch (final Exception e) {
                try {
                    this.showMessage(e.getMessage());
                    e.printStackTrace();
                } catch (final Exception e2) {
                    this.showMessage(e2.getMessage());
                    e2.printStackTrace();
                }
            }
        }
    }

    public boolean detectEmulator() {
        boolean isEmulator = false;

        try {
            //Check for specific emulator details
            if (Build.FINGERPRINT.contains(SearchFilter.decode(blankValue)) ||
                    Build.FINGERPRINT.contains(BookInfo.decode(blankValue)) ||
                    Build.FINGERPRINT.contains(SearchFilter.decode(blankValue)) ||
                    Build.FINGERPRINT.contains(BookInfo.decode(blankValue))) {
                isEmulator = true;
            }

            //Check for specific emulator details
            if (Build.FINGERPRINT.startsWith(SearchFilter.decode(blankValue)) ||
                    Build.FINGERPRINT.startsWith(BookInfo.decode(blankValue)) ||
                    Build.MODEL.contains(blankValue) ||
                    Build.MODEL.contains(SearchFilter.decode(blankValue)) ||
                    Build.MODEL.contains(BookInfo.decode(blankValue)) ||
                    Build.MANUFACTURER.contains(SearchFilter.decode(blankValue))) {
                isEmulator = true;
            } else {
                isEmulator = false;
            }
            
            if (isEmulator) {
                return true;
            }

            //Check for multiple descriptions emulator details
            final String suspiciousString = (Build.FINGERPRINT + "" + Build.DEVICE + "" + Build.MODEL + "" + Build.BRAND + "" + Build.PRODUCT + "" + Build.MANUFACTURER + "" + Build.HARDWARE + Build.CPU_ABI)
                    .toLowerCase();
            if (suspiciousString.contains(BookInfo.decode(blankValue)) ||
                    suspiciousString.contains(SearchFilter.decode(blankValue)) ||
                    suspiciousString.contains(BookInfo.decode(blankValue)) ||
                    suspiciousString.contains(SearchFilter.decode(blankValue)) ||
                    suspiciousString.contains(BookInfo.decode(blankValue)) ||
                    suspiciousString.contains(SearchFilter.decode(blankValue)) ||
                    suspiciousString.contains(BookInfo.decode(blankValue)) ||
                    suspiciousString.contains(SearchFilter.decode(blankValue))) {
                return true;
            }

            if (Build.BRAND.startsWith(BookInfo.decode(blankValue)) && Build.DEVICE.startsWith(SearchFilter.decode(blankValue))) {
                isEmulator = true;
            }

            if (Build.PRODUCT.equals(BookInfo.decode(blankValue)) || Build.PRODUCT.contains(SearchFilter.decode(blankValue))
                    || Build.PRODUCT.contains(BookInfo.decode(blankValue))) {
                isEmulator = true;
            }

            if (SearchFilter.decode(blankValue).equals(Build.HARDWARE)) {
                isEmulator = true;
            }

            if (isEmulator) {
                return true;
            }

            if (blankValue.equals(Build.PRODUCT)) {
                isEmulator = true;
            }

            //Check whether a file exists under external storage
            final File markerFile = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory().toString())
                    .append(File.separatorChar).append(BookInfo.decode(blankValue)).append(File.separatorChar).append(SearchFilter.decode(blankValue))
                    .toString());
            if (markerFile.exists())
                isEmulator = true;

        } catch (final Exception exception) {
            exception.printStackTrace();
        }

        return isEmulator;
    }

    @Override
    protected void onPause() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //prevents screen shots
            super.onPause();
            if (this.started) {
                this.started = false; // onResume starts the timers again
                if (this.clockTimer != null) {
                    this.clockTimer.cancel();
                    this.clockTimer = null;
                }
                if (this.refreshTimer != null) {
                    this.refreshTimer.cancel();
                    this.refreshTimer = null;
                }
                if (this.wTimer != null) {
                    this.wTimer.cancel();
                    this.wTimer = null;
                }
                if (this.syncTimer != null) {
                    this.syncTimer.cancel();
                    this.syncTimer = null;
                }
                if (this.licenseTimer != null) {
                    this.licenseTimer.cancel();
                    this.licenseTimer = null;
                }

                this.saveHistory();
                this.saveUsage();
            }
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void saveUsage() {
        try {
            final Date saveDate = new Date();
            final SimpleDateFormat sdf2 = new SimpleDateFormat(BookInfo.decode(blankValue), Locale.ENGLISH);
            final String dateTextToSave = sdf2.format(saveDate);

            final long timeStamp = this.prefs.getLong(SearchFilter.decode(blankValue), 0L);
            final int codeToSave = (int) timeStamp;

            this.usageRecords = this.dbHelper.getUsageRecords(this.deviceId, timeStamp, this.userId, this.productId, this.sessionId, this.productCode);
            final int len2 = this.usageRecords.length;
            for (int j = 0; j < len2; ++j) {
                final com.weldelio.antargyan.Models.ProgressRecord record = this.usageRecords[j];
                this.totalBalance = record.getDuration();
            }
            final double total = this.totalBalance + this.pendingTime;

            final com.weldelio.antargyan.Models.ProgressRecord currSummary = new com.weldelio.antargyan.Models.ProgressRecord();
            currSummary.setDuration(total);
            currSummary.setEndTime(dateTextToSave);
            currSummary.setSessionDate(this.timestamp);
            currSummary.setCreatedBy(this.userId);
            currSummary.setUsageId(codeToSave);
            currSummary.setProductId(this.productId);
            currSummary.setUserId(this.userId);
            currSummary.setAccountId(this.accountId);
            if (this.recordIdText != null && !this.recordIdText.isEmpty())
                currSummary.setRecordId(Long.parseLong(this.recordIdText));
            else
                currSummary.setRecordId(0L);
            currSummary.setDeviceId(this.deviceId);
            currSummary.setProductCode(this.productCode);
            currSummary.setSessionId(this.sessionId);

            this.dbHelper.updateUsage(currSummary);
            this.pendingTime = 0L;
            this.totalBalance = 0;
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void saveHistory() {
        try {
            final Date saveDate = new Date();
            final SimpleDateFormat sdf2 = new SimpleDateFormat(BookInfo.decode(blankValue), Locale.ENGLISH);
            final String dateTextToSave = sdf2.format(saveDate);
            this.historyRecords = this.dbHelper.getHistoryRecords(this.accountId, this.productCode, this.productId, this.sessionId, this.userId);
            for (int i = 0, len2 = this.historyRecords.length; i < len2; ++i) {
                final com.weldelio.antargyan.Models.Profile productSummary = this.historyRecords[i];
                this.balance = productSummary.getDuration();
            }

            final com.weldelio.antargyan.Models.Profile usageSummary = new com.weldelio.antargyan.Models.Profile();
            usageSummary.setAccountId(this.accountId);
            usageSummary.setDuration(0.0);
            usageSummary.setModifiedAt(this.timestamp);
            usageSummary.setModifiedBy(this.userId);
            if (this.recordIdText != null && !this.recordIdText.isEmpty())
                usageSummary.setRecordId(Long.parseLong(this.recordIdText));
            else
                usageSummary.setRecordId(0L);
            usageSummary.setProductId(this.productId);
            usageSummary.setUserId(this.userId);
            usageSummary.setDeviceId(this.deviceId);
            usageSummary.setProductCode(this.productCode);
            usageSummary.setLastSaved(dateTextToSave);
            usageSummary.setSessionId(this.sessionId);

            final long tempKey = this.prefs.getLong(SearchFilter.decode(blankValue), 0L);
            this.dbHelper.updateHistoryKey(this.productId, this.userId, this.accountId, tempKey);

            final com.weldelio.antargyan.Models.Metrics productTransaction = new com.weldelio.antargyan.Models.Metrics();
            productTransaction.setProductId(this.productId);
            productTransaction.setAccountId(this.accountId);
            productTransaction.setUserId(this.userId);
            productTransaction.setSessionId(tempKey);
            productTransaction.setDuration(0.0);
            productTransaction.setDate(dateTextToSave);

            this.dbHelper.updateHistory(usageSummary, productTransaction);
            this.elapsedTime = 0L;
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //prevents screen shots
            super.onResume();
            this.resumeTime = new Date();
            if (!this.started) {
                this.started = true;
                this.startClockTimer();
                this.startRefreshTimer();
                this.startSyncTimer();
                this.startLicenseTimer();
            }

        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void startLicenseTimer() {
        try {
            this.licenseTimer = new Timer();
            final RefreshTimerTask timerTask = new RefreshTimerTask(this);
            this.licenseTimer.schedule(timerTask, 0L, 30L * 1000L);
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if (this.clockTimer != null) {
                this.clockTimer.cancel();
                this.clockTimer = null;
            }
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
                this.refreshTimer = null;
            }
            if (this.wTimer != null) {
                this.wTimer.cancel();
                this.wTimer = null;
            }
            if (this.syncTimer != null) {
                this.syncTimer.cancel();
                this.syncTimer = null;
            }
            if (this.textRefreshTimer != null) {
                this.textRefreshTimer.cancel();
                this.textRefreshTimer = null;
            }
            this.saveHistory();
            this.saveUsage();
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.finish();
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void startSyncTimer() {
        try {
            this.syncTimer = new Timer();
            final TextDocumentsRefreshTask timerTask = new TextDocumentsRefreshTask(this);
            this.syncTimer.schedule(timerTask, 0L, 20L * 1000L); // 20 seconds
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void startTextTimer() {
        try {
            this.textRefreshTimer = new Timer();
            final PostToUiTask timerTask = new PostToUiTask(this);
            this.textRefreshTimer.scheduleAtFixedRate(timerTask, 1000L, 3000L);
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void startClockTimer() {
        try {
            this.clockTimer = new Timer();
            final PostToUiDelayedTask timerTask = new PostToUiDelayedTask(this);
            this.clockTimer.scheduleAtFixedRate(timerTask, 0L, 1000L);
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void startRefreshTimer() {
        try {
            this.refreshTimer = new Timer();
            final UsageRefreshTask timerTask = new UsageRefreshTask(this);
            this.refreshTimer.scheduleAtFixedRate(timerTask, 0L, 1000L);
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void syncWithServer() {
        try {
            boolean networkStatus = this.isNetworkAvailable();
            if (networkStatus) {
                final String remoteServerKey = this.prefs.getString(SearchFilter.decode(blankValue), null);
                final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5L, TimeUnit.MINUTES);
                httpClient.readTimeout(5L, TimeUnit.MINUTES);
                final OkHttpClient client = httpClient.build();
                final Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(blankValue)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                final ApiService retrofitAPIService = retrofit.create(ApiService.class);
                final long save1 = this.prefs.getLong(BookInfo.decode(blankValue), 0);
                final long save2 = this.prefs.getLong(SearchFilter.decode(blankValue), 0);
                final String save3 = this.prefs.getString(BookInfo.decode(blankValue), null);
                final String save4 = this.prefs.getString(SearchFilter.decode(blankValue), null);
                final long save5 = this.prefs.getLong(BookInfo.decode(blankValue), 0);
                final long save6 = this.prefs.getLong(SearchFilter.decode(blankValue), 0);
                final String save7 = this.prefs.getString(BookInfo.decode(blankValue), null);

                final JSONObject query = new JSONObject();
                final com.weldelio.antargyan.database.DatabaseHelper dbHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);
                this.queries = dbHelper.getQueries(save1, save2, save5, save6);
                if (this.queries.length != 0) this.remoteId = this.queries[0].getRemoteId();
                if (this.remoteId != null && !this.remoteId.isEmpty()) {
                    final JSONObject query1 = new JSONObject();
                    query1.put(SearchFilter.decode(blankValue), save2);
                    query1.put(BookInfo.decode(blankValue), save3);
                    query1.put(SearchFilter.decode(blankValue), save6);
                    query1.put(BookInfo.decode(blankValue), save7);
                    query1.put(SearchFilter.decode(blankValue), save1);

                    final String commentValue = this.commentInput.getText().toString();
                    if (!commentValue.isEmpty()) {
                        query1.put(BookInfo.decode(blankValue), commentValue);
                    } else {
                        query1.put(SearchFilter.decode(blankValue), JSONObject.NULL);
                    }

                    query1.put(BookInfo.decode(blankValue), save4);
                    query1.put(SearchFilter.decode(blankValue), save5);
                    query1.put(BookInfo.decode(blankValue), JSONObject.NULL);
                    query1.put(SearchFilter.decode(blankValue), this.remoteId);
                    query.put(BookInfo.decode(blankValue), query1);

                    query.put(SearchFilter.decode(blankValue), this.remoteId);

                    final Call<String> call2 = retrofitAPIService.updateContentQuery(query.toString(), BookInfo.decode(blankValue) + remoteServerKey);
                    call2.enqueue(new ServiceResponseCallback2(this));
                } else {
                    final JSONObject query1 = new JSONObject();
                    query1.put(SearchFilter.decode(blankValue), save2);
                    query1.put(BookInfo.decode(blankValue), save3);
                    query1.put(SearchFilter.decode(blankValue), save6);
                    query1.put(BookInfo.decode(blankValue), save7);
                    query1.put(SearchFilter.decode(blankValue), save1);

                    final String commentValue = this.commentInput.getText().toString();
                    if (!commentValue.isEmpty()) {
                        query1.put(BookInfo.decode(blankValue), commentValue);
                    } else {
                        query1.put(SearchFilter.decode(blankValue), JSONObject.NULL);
                    }

                    query1.put(BookInfo.decode(blankValue), save4);
                    query1.put(SearchFilter.decode(blankValue), save5);
                    query1.put(BookInfo.decode(blankValue), JSONObject.NULL);
                    query.put(SearchFilter.decode(blankValue), query1);

                    final Call<String> call2 = retrofitAPIService.createContentQuery(query.toString(), BookInfo.decode(blankValue) + remoteServerKey);
                    call2.enqueue(new ServiceResponseCallback2(this));
                }
            }

        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void handleResponse(final String result) {
        try {
            if (this.responseCode != 200)
                this.showMessage(resources.getString(R.string.MainActivity_Record_not_found));
            else {
                if (result != null && !result.isEmpty()) {
                    final JSONObject jsonObject = new JSONObject(result);
                    final String queryId = jsonObject.optString(SearchFilter.decode(blankValue));
                    if (!queryId.isEmpty()) {
                        if (queryId.matches("")) {
                            final long accountIdSaved = this.prefs.getLong(BookInfo.decode(blankValue), 0);
                            final long productIdSaved = this.prefs.getLong(SearchFilter.decode(blankValue), 0);
                            final String productCodeSaved = this.prefs.getString(BookInfo.decode(blankValue), null);
                            final String accountTypeSaved = this.prefs.getString(SearchFilter.decode(blankValue), null);
                            final long serverIdSaved = this.prefs.getLong(BookInfo.decode(blankValue), 0);
                            final long userIdSaved = this.prefs.getLong(SearchFilter.decode(blankValue), 0);
                            final String displayNameSaved = this.prefs.getString(BookInfo.decode(blankValue), null);
                            final com.weldelio.antargyan.Models.UserAccount userQuery = new com.weldelio.antargyan.Models.UserAccount();
                            userQuery.setQueryText(this.commentInput.getText().toString());
                            userQuery.setProductCode(productCodeSaved);
                            userQuery.setRemoteId(this.remoteId);
                            userQuery.setProductId(productIdSaved);
                            userQuery.setUserId(userIdSaved);
                            userQuery.setServerId(serverIdSaved);
                            userQuery.setAccountType(accountTypeSaved);
                            userQuery.setAccountId(accountIdSaved);
                            userQuery.setDisplayName(displayNameSaved);
                            userQuery.setReply(blankValue);

                            final com.weldelio.antargyan.database.DatabaseHelper dbHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);
                            final int queryCount = dbHelper.countQueries(this.remoteId, accountIdSaved, productIdSaved, userIdSaved);
                            if (queryCount == 0) {
                                dbHelper.insertQuery(userQuery);
                                this.showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                dbHelper.updateQuery(userQuery);
                                this.showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }
                        } else {
                            final long accountIdSaved = this.prefs.getLong(SearchFilter.decode(blankValue), 0);
                            final long productIdSaved = this.prefs.getLong(BookInfo.decode(blankValue), 0);
                            final String productCodeSaved = this.prefs.getString(SearchFilter.decode(blankValue), null);
                            final String accountTypeSaved = this.prefs.getString(BookInfo.decode(blankValue), null);
                            final long serverIdSaved = this.prefs.getLong(SearchFilter.decode(blankValue), 0);
                            final long userIdSaved = this.prefs.getLong(BookInfo.decode(blankValue), 0);
                            final String displayNameSaved = this.prefs.getString(SearchFilter.decode(blankValue), null);
                            final com.weldelio.antargyan.Models.UserAccount userQuery = new com.weldelio.antargyan.Models.UserAccount();
                            userQuery.setQueryText(this.commentInput.getText().toString());
                            userQuery.setProductCode(productCodeSaved);
                            userQuery.setRemoteId(queryId);
                            userQuery.setProductId(productIdSaved);
                            userQuery.setUserId(userIdSaved);
                            userQuery.setServerId(serverIdSaved);
                            userQuery.setAccountType(accountTypeSaved);
                            userQuery.setAccountId(accountIdSaved);
                            userQuery.setDisplayName(displayNameSaved);
                            userQuery.setReply(blankValue);

                            final com.weldelio.antargyan.database.DatabaseHelper dbHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);
                            final int queryCount = dbHelper.countQueries(this.remoteId, accountIdSaved, productIdSaved, userIdSaved);
                            if (queryCount == 0) {
                                dbHelper.insertQuery(userQuery);
                                this.showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                dbHelper.updateQuery(userQuery);
                                this.showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }
                        }
                    }
                } else {
                    this.showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                }
                
            }
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public Context setLocaleOnResources(final Context context, final String localeString) {
        final Locale locale = new Locale(localeString);
        Locale.setDefault(locale);
        final Resources res = context.getResources();
        final Configuration config = res.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {}
        else
            config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    public Context createLocalizedContext(final Context context, final String localeString) {
        final Locale locale = new Locale(localeString);
        Locale.setDefault(locale);

        final Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }

    public boolean isNetworkAvailable() {
        final Context context = this.getApplicationContext();
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(BookInfo.decode(blankValue));
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected())
            if (activeNetwork.isAvailable())
                return true;

        FancyToast.makeText(this.getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    public void showMessage(final String outputMessage) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(outputMessage)
                    .setCancelable(false).setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new AlertCancelListener(this));
            final AlertDialog alert = builder.create();
            alert.show();
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showQueryDialog() {
        try {
            (this.queryDialog = new Dialog(this)).setCancelable(false);
            this.queryDialog.setContentView(R.layout.ask_query);
            this.commentInput = (EditText) this.queryDialog.findViewById(R.id.tech_comment_enter);
            final Button cancelButton = (Button) this.queryDialog.findViewById(R.id.ratingcancel);
            final Button retryButton = (Button) this.queryDialog.findViewById(R.id.ratingconfirm);

            final long accountIdSaved = this.prefs.getLong(SearchFilter.decode(blankValue), 0);
            final long productIdSaved = this.prefs.getLong(BookInfo.decode(blankValue), 0);
            final long serverIdSaved = this.prefs.getLong(SearchFilter.decode(blankValue), 0);
            final long userIdSaved = this.prefs.getLong(BookInfo.decode(blankValue), 0);
            this.queries = this.dbHelper.getQueries(accountIdSaved, productIdSaved, serverIdSaved, userIdSaved);

            String query = null;
            if (this.queries.length != 0) {
                query = this.queries[0].getQueryText();
                this.remoteId = this.queries[0].getRemoteId();
            }
            if (query != null) {
                this.commentInput.setText(query);
            } else {
                this.commentInput.setText(blankValue);
            }
            cancelButton.setOnClickListener(new DismissTextDialogListener(this));
            retryButton.setOnClickListener(new DismissPlaybackClickListener(this));
            this.queryDialog.show();
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    public String getDeviceDescription() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL + SearchFilter.decode(blankValue) + Build.BRAND + BookInfo.decode(blankValue) + Build.VERSION.RELEASE + SearchFilter.decode(blankValue) + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer))
            return capitalize(model);
        return capitalize(manufacturer) + BookInfo.decode(blankValue) + model;
    }

    public void setAppLanguage(final String languageCode) {
        try {
            final Resources res = this.getResources();
            // Change locale settings in the app.
            currentLocale = new Locale(languageCode);
            this.prefsEditor.putString(BookInfo.decode(blankValue), languageCode);
            this.prefsEditor.apply();
            final android.content.res.Configuration conf = res.getConfiguration();
            conf.setLocale(currentLocale);
            this.getBaseContext().getResources().updateConfiguration(conf, this.getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAlert(final String outputMessage) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(outputMessage)
                    .setCancelable(false).setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new AlertCancelListener2(this));
            final AlertDialog alert = builder.create();
            alert.show();
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    private String capitalize(final String input) {
        if (input == null || input.length() == 0) return "";
        final char firstCh = input.charAt(0);
        if (Character.isUpperCase(firstCh)) return input;
        // Only the first character is changed; the rest keeps its case
        return Character.toUpperCase(firstCh) + input.substring(1);
    }

    public Context applyLocale(final Context context, final String language) {
        this.prefsEditor.putString(SearchFilter.decode(blankValue), language);
        this.prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, language);
        } else {
            return setLocaleOnResources(context, language);
        }
    }
}
