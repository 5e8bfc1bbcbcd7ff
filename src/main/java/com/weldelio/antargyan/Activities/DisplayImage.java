/*
 * Shows one image that is decrypted out of a local encrypted vault, and records each viewing in a
 * local database. onCreate applies the stored language, marks the window secure, tags crash
 * reports and rejects emulators and devices that are not allowed. It then builds the watermark
 * text, inserts or updates the usage, access and progress rows, and only after that calls
 * loadVaultImage to decode the image and start the watermark timer. onResume and onPause start and
 * stop the repeating timers under the isResumed flag, and the pause and back paths save usage and
 * transaction totals. The ask-query dialog feeds submitQuery, whose callbacks come back through
 * handleResponse into handleQueryResponse, which stores the query locally.
 */
package com.weldelio.antargyan.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Models.TextDecoder;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.text.DateFormat;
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
 * Helper timer tasks, click listeners and network callbacks are each built with this activity
 * instance, so the fields below are the state they share with the lifecycle methods and the save
 * methods.
 */
public class DisplayImage extends AppCompatActivity {

    public boolean isActive;
    /**
     * imageStream and imageBytes hold the decrypted image once loadVaultImage has read it; until
     * then both stay null.
     */
    public InputStream imageStream;
    public Locale currentLocale;
    public byte[] imageBytes;
    /**
     * Created once in onCreate and reused by the save methods, so saveUsage and saveTransactions
     * rely on onCreate having got past that point.
     */
    com.weldelio.antargyan.database.DatabaseHelper repository;
    public long lastTimestamp = 0L;

    public String mediaPath;

    TextView resultText;
    Dialog messageDialog;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * vaultStream is the vault's root data stream, which holds the encrypted vault password;
     * fileStream is the image file opened with that password.
     */
    CBFSStorageStream vaultStream;
    public CBFSStorageStream fileStream;
    String fileTag;
    String serialKeyText;
    Cbvault vault;
    PhotoView photoView;
    long customerId;
    FirebaseCrashlytics crashlytics;
    Context localizedContext;
    Resources resources;
    boolean isEmulator;
    Dialog errorDialog;
    String deviceId;
    String deviceList;
    /**
     * lastResumeDate is refreshed on every onResume, while openedDate and formattedDate are fixed
     * once per onCreate and later serve as the session start in saveUsage and saveTransactions.
     */
    Date lastResumeDate;
    Date openedDate;
    String formattedDate;
    long productId;
    String queryIdText;
    long branchId;
    long userTypeId;
    long accountId;
    long sessionId;
    String languageCode;
    /**
     * Stays null when watermarking is enabled but the stored type is outside 1 to 6, and is set to
     * EMPTY when watermarking is disabled.
     */
    String watermarkText;

    /**
     * Each timer is created fresh by its start method and nulled when cancelled; onPause and
     * onBackPressed each cancel their own subset of them.
     */
    Timer clockTimer;
    Timer uiTimer;
    Timer countdownTimer;
    Timer sessionTimer;
    Timer pollTimer;
    Timer slideshowTimer;
    /**
     * Guards the start and stop of the timers so that repeated onResume calls without a pause
     * never schedule a second copy of each timer.
     */
    boolean isResumed = false;

    String pendingCode;
    String pendingToken;
    String pendingState;
    String pendingQuery;
    String pendingKey;
    /**
     * Reset to 0 at the end of every successful saveUsage.
     */
    long pendingSessionTime;

    String vaultPath;

    /**
     * usageList and transactionList are reloaded from the database on every save, and usageTotal
     * and totalAmount keep values taken from those loads.
     */
    com.weldelio.antargyan.Models.UsageRecord[] usages;
    com.weldelio.antargyan.Models.UsageRecord[] usageList;
    double usageTotal;

    Dialog queryDialog;
    EditText queryInput;
    com.weldelio.antargyan.Models.QueryRecord[] queryList;
    String queryId;

    /**
     * Reused as the preferences file name, a charset name, the Retrofit base URL, the regex in
     * handleQueryResponse and the stored query locale, so changing it changes all of these at
     * once.
     */
    public static final String DEFAULT_VALUE = "";
    private static final String EMPTY = "";

    com.weldelio.antargyan.Models.ProgressRecord[] pendingTransactions;
    com.weldelio.antargyan.Models.ProgressRecord[] transactionList;
    /**
     * extraAmount is added to totalAmount in saveTransactions, and both are reset to 0 after the
     * update is written.
     */
    long extraAmount;
    double totalAmount;

    String storedValue;
    /**
     * handleQueryResponse proceeds only when this equals HTTP_OK (200); it starts at 0 and no
     * method in this class assigns it.
     */
    int httpStatus = 0;



    @SuppressLint({"StringFormatInvalid", "HardwareIds"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so they apply from the first frame; FLAG_SECURE keeps the
        // window out of screenshots and off non-secure displays, and it is set again later in
        // onCreate, onPause and onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // All setup shares one try, so any exception (a null view, a failed parse, a database
        // error) is printed and the rest of onCreate, including the image load, is skipped.
        try {

            super.onCreate(savedInstanceState);


            setContentView(R.layout.display_image);

            // The editor must exist before setLocale and applyLocale run, because both write the
            // chosen language through it.
            editor = getSharedPreferences(DEFAULT_VALUE, MODE_PRIVATE).edit();


            prefs = getSharedPreferences(DEFAULT_VALUE, Context.MODE_PRIVATE);

            // When no language is stored, DEFAULT_VALUE is used and setLocale runs once inside the
            // branch and again just after it, with the same code both times.
            languageCode = prefs.getString(MeetingStrings.decodeString(""), null);
            if (languageCode == null) {
                languageCode = DEFAULT_VALUE;
                setLocale(languageCode);
            }

            setLocale(languageCode);


            // Every user-visible string below is taken from this localized Resources, except the
            // allowed-devices array, which is read from the activity's own getResources().
            localizedContext = applyLocale(DisplayImage.this, languageCode);
            resources = localizedContext.getResources();



            // currentDate is the moment of creation in a pattern read through TextDecoder; it goes
            // to Crashlytics and later into the ProgressRecord's formatted date.
            DateFormat dateFormat = new SimpleDateFormat(TextDecoder.decodeText(""), Locale.ENGLISH);
            Date date = new Date();
            String currentDate = dateFormat.format(date);

            String deviceName = prefs.getString(MeetingStrings.decodeString(""), null);
            String manufacturerName = prefs.getString(TextDecoder.decodeText(""), null);
            customerId = prefs.getLong(MeetingStrings.decodeString(""), 0L);

            String customerIdFormatted = String.valueOf(customerId);



            // The user id is the customer id in decimal, so a missing stored id shows up as "0".
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(customerIdFormatted);

            // Java assertions are off unless enabled at runtime, so these lines do not stop a null
            // name from reaching setCustomKey.
            assert deviceName != null;
            crashlytics.setCustomKey(TextDecoder.decodeText(""), deviceName);
            assert manufacturerName != null;
            crashlytics.setCustomKey(MeetingStrings.decodeString(""), manufacturerName);
            crashlytics.setCustomKey(DEFAULT_VALUE, true);
            crashlytics.setCustomKey(TextDecoder.decodeText(""), currentDate);


            Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar1);
            toolbar1.setTitle(DEFAULT_VALUE);

            setSupportActionBar(toolbar1);

            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


            // On a detected emulator the error dialog is shown and the return skips all database
            // writes and the image load; the dialog's OK button goes to RestartClickListener.
            isEmulator = isRunningOnEmulator();
            if (isEmulator) {

                showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;

            }


            // Read again here as the inputs for the watermark types below.
            String storedDeviceName = prefs.getString(MeetingStrings.decodeString(""), null);
            String storedManufacturer = prefs.getString(TextDecoder.decodeText(""), null);


            // watermarkEnabled must be exactly 1 for watermarkType to be used; both default to 0
            // when absent.
            final int watermarkType = prefs.getInt(MeetingStrings.decodeString(""), 0);
            final int watermarkEnabled = prefs.getInt(TextDecoder.decodeText(""), 0);


            // deviceId may be null; it is used in the database lookups and in string
            // concatenation, where a null turns into the text "null".
            deviceId = prefs.getString(MeetingStrings.decodeString(""), null);

            // Captured once per creation; saveUsage and saveTransactions reuse this.formattedDate
            // as the session start next to their own current time.
            openedDate = new Date();

            DateFormat df = new SimpleDateFormat(TextDecoder.decodeText(""), Locale.ENGLISH);

            formattedDate = df.format(openedDate);

            customerId = prefs.getLong(MeetingStrings.decodeString(""), 0);

            productId = prefs.getLong(TextDecoder.decodeText(""), 0);

            String storedFeatureFlag = prefs.getString(MeetingStrings.decodeString(""), null);
            String lastAttemptTime = prefs.getString(TextDecoder.decodeText(""), null);

            branchId = prefs.getLong(MeetingStrings.decodeString(""), 0);
            userTypeId = prefs.getLong(TextDecoder.decodeText(""), 0);

            queryIdText = prefs.getString(MeetingStrings.decodeString(""), null);

            accountId = prefs.getLong(TextDecoder.decodeText(""), 0);
            sessionId = prefs.getLong(MeetingStrings.decodeString(""), 0);



            // Looked up before the checks below, so the listeners and repository exist even when a
            // later check returns early.
            resultText = (TextView) this.findViewById(R.id.my_text);

            photoView = (PhotoView) this.findViewById(R.id.image_display);

            // Constructed with this activity as its context and kept for every later query and
            // save.
            repository = new com.weldelio.antargyan.database.DatabaseHelper(DisplayImage.this);


            Licensing.allow(getApplicationContext());


            // Each listener receives the activity and calls back into it; the ask-query button
            // leads to the dialog built in showAskQueryDialog.
            Button homeButton = (Button) findViewById(R.id.home_btn1);
            homeButton.setOnClickListener(new HomeButtonListener(DisplayImage.this));

            Button closeButton = (Button) findViewById(R.id.back_btn1);
            closeButton.setOnClickListener(new DisplayImageCloseClickListener(DisplayImage.this));

            Button askQueryButton = (Button) findViewById(R.id.ask_query_btn);
            askQueryButton.setOnClickListener(new ImageClickListener(DisplayImage.this));


            // A null result would throw on length() and end onCreate through the outer catch; an
            // empty string shows the device toast and stops.
            deviceList = repository.fetchDeviceList(userTypeId, deviceId, customerId);


            if (deviceList.length() == 0) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            // Access is granted when any allowed tag appears among the tokens of deviceList; for
            // example, allowed {A, B} and a device list splitting into {C, B} match on B.
            String[] allowedDevices = getResources().getStringArray(R.array.AllowedDevices_for);
            // split takes its separator as a regular expression, so regex metacharacters in it
            // keep their special meaning.
            String[] currentDevices = deviceList.split(TextDecoder.decodeText(""));

            List<String> allowedList = new ArrayList<>(Arrays.asList(allowedDevices));
            List<String> currentList = new ArrayList<>(Arrays.asList(currentDevices));


            boolean isDeviceMatch = false;
            for (String tag : allowedList) {
                if (currentList.contains(tag)) {
                    isDeviceMatch = true;
                    break;
                }
            }

            // With no overlap, deviceList is cleared and onCreate stops before any usage is
            // recorded or the image is loaded.
            if (!isDeviceMatch) {
                deviceList = null;
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }


            // Compose the watermark text from the stored fields chosen by the watermark type
            if (watermarkEnabled == 1) {
                // Each type is checked separately and the checks cannot overlap, so at most one
                // assignment runs; for example, type 4 yields deviceId, a separator and the stored
                // manufacturer.
                if (watermarkType == 1) {

                    watermarkText = deviceId;
                }
                if (watermarkType == 2) {

                    watermarkText = storedDeviceName;
                }
                if (watermarkType == 3) {

                    watermarkText = storedManufacturer;
                }
                if (watermarkType == 4) {

                    watermarkText = deviceId + MeetingStrings.decodeString("") + storedManufacturer;
                }
                if (watermarkType == 5) {

                    watermarkText = deviceId + TextDecoder.decodeText("") + storedDeviceName;
                }
                if (watermarkType == 6) {

                    // Type 6 joins all three stored values with two separators, in the order
                    // deviceId, device name, manufacturer.
                    watermarkText = deviceId + MeetingStrings.decodeString("") + storedDeviceName + TextDecoder.decodeText("") + storedManufacturer;
                }
            }else{
                // Disabled watermarking gets EMPTY rather than null, so the watermark task always
                // has a non-null string in this case.
                watermarkText = EMPTY;
            }

            
            // No matching usage row means this is the first open for this account, branch,
            // customer and product, so a full row is inserted with quantity 1; otherwise the
            // existing row is updated.
            int sessionRecordCount = repository.countRows(accountId, branchId, customerId, productId);
            if (sessionRecordCount == 0) {


                com.weldelio.antargyan.Models.UsageRecord usageRecord = new com.weldelio.antargyan.Models.UsageRecord();
                usageRecord.setFormat(storedFeatureFlag);
                usageRecord.setDescription(lastAttemptTime);
                usageRecord.setPublisher(MeetingStrings.decodeString(""));
                usageRecord.setDuration(0);
                usageRecord.setOrder(0);
                usageRecord.setIsbn(TextDecoder.decodeText(""));
                usageRecord.setUrl(null);
                usageRecord.setLimit(branchId);
                usageRecord.setWeight(productId);
                usageRecord.setRating(customerId);
                usageRecord.setRegion(deviceId);
                // A queryIdText that is not a number throws NumberFormatException here, which ends
                // onCreate through the outer catch before the image loads; null or empty gives 0.
                usageRecord.setSize(queryIdText != null && !queryIdText.isEmpty()
                        ? Long.parseLong(queryIdText)
                        : 0);
                usageRecord.setQuantity(1);
                usageRecord.setFactor(0.0d);
                usageRecord.setPosition(sessionId);
                usageRecord.setRevision(0);
                usageRecord.setAuthor(formattedDate);
                usageRecord.setSummary(formattedDate);
                usageRecord.setLength(customerId);
                usageRecord.setCreatedAt(1L);
                usageRecord.setUpdatedAt(userTypeId);
                usageRecord.setTitle(formattedDate);
                usageRecord.setLastSeen(accountId);
                usageRecord.setNote(formattedDate);


                repository.insertSession(usageRecord);

                
                // This local sessionId hides the field of the same name inside this block; it is
                // read from preferences and names the attempt marked with status 1.
                final long sessionId = prefs.getLong(MeetingStrings.decodeString(""), 0);


                com.weldelio.antargyan.Models.AttemptRecord attempt = new com.weldelio.antargyan.Models.AttemptRecord();
                attempt.setAttemptId(sessionId);
                attempt.setStatus(1);
                attempt.setUpdatedAt(formattedDate);
                repository.updateAttemptBasic(attempt);

            } else {

                // The new quantity is the stored access count plus one, so a stored count of 4 is
                // written back as 5.
                int accessCount = repository.fetchAccessCount(accountId, branchId, customerId, deviceId) + 1;

                com.weldelio.antargyan.Models.UsageRecord usageRecord = new com.weldelio.antargyan.Models.UsageRecord();
                usageRecord.setWeight(productId);
                usageRecord.setQuantity(accessCount);
                usageRecord.setSeenMs(formattedDate);
                usageRecord.setOwnerId(customerId);
                usageRecord.setSize(queryIdText != null && !queryIdText.isEmpty()
                        ? Long.parseLong(queryIdText)
                        : 0);
                usageRecord.setLimit(branchId);
                usageRecord.setUpdatedAt(userTypeId);
                usageRecord.setTitle(formattedDate);
                usageRecord.setRegion(deviceId);
                usageRecord.setLastSeen(accountId);

                repository.updateRecordFields(usageRecord);
                
                // The same attempt update as in the insert branch, but with its id read through a
                // key from TextDecoder instead of MeetingStrings.
                final long sessionId = prefs.getLong(TextDecoder.decodeText(""), 0);
                com.weldelio.antargyan.Models.AttemptRecord attempt = new com.weldelio.antargyan.Models.AttemptRecord();
                attempt.setAttemptId(sessionId);
                attempt.setStatus(1);
                attempt.setUpdatedAt(formattedDate);
                repository.updateAttemptBasic(attempt);



            }
            
            // Same first-time versus repeat split for the AccessEntry table: the first open writes
            // a count of 1 into closedAt, and later opens write the stored value plus one.
            int totalSessionCount = repository.countRecords(accountId, branchId, customerId, productId);
            if (totalSessionCount == 0) {

                com.weldelio.antargyan.Models.AccessEntry ad = new com.weldelio.antargyan.Models.AccessEntry();
                ad.setOpenedAt(branchId);
                ad.setProductId(productId);
                // No local sessionId is in scope here, so this is the field read earlier in
                // onCreate.
                ad.setTouchedAt(sessionId);
                ad.setLapsedAt(customerId);
                ad.setDeadlineAt(accountId);
                ad.setClosedAt(1);
                ad.setWeightRatio(0.0d);
                ad.setBodyText(formattedDate);
                repository.insertEntry(ad);

            } else {
                    // For example, a stored column value of 2 becomes 3 in the updated entry.
                    int totalAccessCount = repository.queryIntColumn(branchId, customerId, accountId, productId) + 1;

                    com.weldelio.antargyan.Models.AccessEntry ad = new com.weldelio.antargyan.Models.AccessEntry();
                    ad.setOpenedAt(branchId);
                    ad.setProductId(productId);
                    ad.setTouchedAt(sessionId);
                    ad.setLapsedAt(customerId);
                    ad.setDeadlineAt(accountId);
                    ad.setClosedAt(totalAccessCount);
                    ad.setBodyText(formattedDate);
                    repository.updateEntry(ad);

            }


            // From here to the end of the try, this local hides the field: setSequence receives
            // the local value while setSessionId explicitly receives this.sessionId.
            final long sessionId = prefs.getLong(MeetingStrings.decodeString(""), 0);


                // A new progress row is inserted on every creation with zero totals and status 1;
                // saveTransactions later fills in its total and end time.
                com.weldelio.antargyan.Models.ProgressRecord st = new com.weldelio.antargyan.Models.ProgressRecord();
                st.setTimestamp(0);
                st.setSequence(sessionId);
                st.setBranchId(branchId);
                st.setProductId(productId);
                st.setAmount(queryIdText != null && !queryIdText.isEmpty()
                        ? Long.parseLong(queryIdText)
                        : 0);
                st.setStartDate(formattedDate);
                st.setFormattedDate(currentDate);
                st.setTotal(0.0D);
                st.setFee(0);
                st.setMemo(formattedDate);
                st.setDiscount(0);
                st.setReference(formattedDate);
                st.setCustomerId(customerId);
                st.setQuantity(customerId);
                st.setEndDate(formattedDate);
                st.setStatus(1);
                st.setUserType(userTypeId);
                st.setDeviceId(deviceId);
                st.setAccountId(accountId);
                st.setSessionId(this.sessionId);


                // The returned row id is kept in preferences so that later screens can find this
                // progress row.
                final long lastInsertedId = repository.insertProgressRecord(st);



                editor.putLong(TextDecoder.decodeText(""), lastInsertedId);
                editor.apply();


            // Runs only after every check and database write above has succeeded, so a failure in
            // any of them leaves the image undisplayed.
            loadVaultImage();



        } catch (Exception e) {



            e.printStackTrace();


        }

    }

    // Heuristic check of build properties and files typical for emulators
    public boolean isRunningOnEmulator() {
        // Checks run in stages, and each stage runs only while result is still false, so the first
        // match decides the answer; an exception keeps whatever result was reached so far.
        boolean result = false;
        try {
            // First stage: substring matches against the build fingerprint.
            result = Build.FINGERPRINT.contains(MeetingStrings.decodeString("")) || Build.FINGERPRINT.contains(TextDecoder.decodeText("")) || Build.FINGERPRINT.contains(MeetingStrings.decodeString("")) || Build.FINGERPRINT.contains(TextDecoder.decodeText(""));
            if (!result) {
                // Second stage: fingerprint prefixes plus substring matches on the model and
                // manufacturer.
                result |= Build.FINGERPRINT.startsWith(MeetingStrings.decodeString("")) || Build.FINGERPRINT.startsWith(TextDecoder.decodeText("")) || Build.MODEL.contains("") || Build.MODEL.contains(MeetingStrings.decodeString("")) || Build.MODEL.contains(TextDecoder.decodeText("")) || Build.MANUFACTURER.contains(MeetingStrings.decodeString(""));
            }
            if (!result) {
                // Third stage: the build fields are joined and lowercased, so these substring
                // checks ignore case across all of them at once.
                String testString = Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI;
                String lowerCase = testString.toLowerCase();
                result = lowerCase.contains(TextDecoder.decodeText("")) || lowerCase.contains(MeetingStrings.decodeString("")) || lowerCase.contains(TextDecoder.decodeText("")) || lowerCase.contains(MeetingStrings.decodeString("")) || lowerCase.contains(TextDecoder.decodeText("")) || lowerCase.contains(MeetingStrings.decodeString("")) || lowerCase.contains(TextDecoder.decodeText("")) || lowerCase.contains(MeetingStrings.decodeString(""));
            }
            if (!result) {
                // Fourth stage: a brand prefix together with a device prefix, or a match on the
                // product name.
                if (Build.BRAND.startsWith(TextDecoder.decodeText("")) && Build.DEVICE.startsWith(MeetingStrings.decodeString(""))) {
                    result = true;
                }
                result |= Build.PRODUCT.equals(TextDecoder.decodeText("")) || Build.PRODUCT.contains(MeetingStrings.decodeString("")) || Build.PRODUCT.contains(TextDecoder.decodeText(""));
            }
            // These two checks force true on an exact hardware or product match, and also keep an
            // earlier true.
            if (result || MeetingStrings.decodeString("").equals(Build.HARDWARE)) {
                result = true;
            }
            if (result || "".equals(Build.PRODUCT)) {
                result = true;
            }
            // Last resort: the existence of a particular path under external storage, built from
            // the storage root and two separator-joined segments.
            if (!result && new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + TextDecoder.decodeText("") + File.separatorChar + MeetingStrings.decodeString("")).exists()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Opens the vault named in preferences, recovers its password from the root data, reads the
     * image file into memory and shows it; a wrong password returns silently, leaving the view
     * empty and no watermark timer started.
     */
    public void loadVaultImage() {
        try {


            // A missing preference leaves vaultPath null, and whatever the library does with it
            // surfaces in the outer catch at the latest.
            vaultPath = prefs.getString(TextDecoder.decodeText(""), null);
            String password;

            vault = new Cbvault();
            vault.setRuntimeLicense(MeetingStrings.decodeString(""));
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);

            vault.openVault(2);

            // The root data stream holds the vault password in encrypted form; its full length is
            // read in one call, cast to int.
            vaultStream = vault.openRootData();
            long bytesToRead = vaultStream.getLength();
            byte[] vaultContentBytes = vaultStream.read((int) bytesToRead);
            // The bytes are decoded with the charset named by DEFAULT_VALUE before being passed to
            // the cipher.
            String vaultContentRaw = new String(vaultContentBytes, DEFAULT_VALUE);


            AesStringCipher encryptionService = new AesStringCipher();
            // The decrypted text is checked against the vault before it is set as the vault
            // password, so opening a file is never attempted with a password the vault rejects.
            password = encryptionService.decrypt(vaultContentRaw, TextDecoder.decodeText(""), false);
            boolean passwordCorrect = vault.checkVaultPassword(password);

            if (passwordCorrect) {
                vault.setVaultPassword(password);
            } else {
                return;
            }


                // fileTag is read only while the vault reports itself active; otherwise it keeps
                // its previous value, null on first use, when the file is opened below.
                if (vault.isActive()) {
                    fileTag = vault.getFileTagAsString(MeetingStrings.decodeString(""), TextDecoder.decodeText(""));
                }

                // This inner try catches only CBFSStorageException, which gets a user dialog; any
                // other error skips it and is only printed by the outer catch.
                try {


                    fileStream = vault.openFile(fileTag, 2, true, false, password);


                    CBFSStorageStream fileSizeStream = vault.openFileEx(MeetingStrings.decodeString(""), 2, true, false, true, true, 0, password, 0, 0, 0);


                    InputStream ThumbFile = new ByteArrayInputStream(fileSizeStream.read((int)fileSizeStream.getLength()));
                    int ThumbSize = ThumbFile.available();
                    byte[] ThumBbuffer = new byte[ThumbSize];
                    ThumbFile.read(ThumBbuffer, 0, ThumbSize);
                    new String(ThumBbuffer, Charset.forName(DEFAULT_VALUE));

                    // The whole file is read into a byte array first, so available() on the
                    // ByteArrayInputStream equals the full length and one read fills imageBytes.
                    imageStream = new ByteArrayInputStream(fileStream.read((int)fileStream.getLength()));
                    int size = imageStream.available();
                    imageBytes = new byte[size];
                    imageStream.read(imageBytes, 0, size);

                    // BitmapFactory.decodeByteArray returns null for data it cannot decode, in
                    // which case the PhotoView is given a null bitmap and shows nothing.
                    @SuppressLint({"NewApi", "LocalSuppress"}) Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);


                    photoView.setImageBitmap(bitmap);
                    // The watermark timer starts only after a bitmap has been set, so it never
                    // runs when the password check fails or storage errors occur.
                    startSlideshow();

                } catch (CBFSStorageException e) {
                    // The library's message is shown followed by the localized download-error
                    // text, in a dialog the user cannot cancel.
                    showMessageDialog(e.getMessage() + resources.getString(R.string.DisplayImage_Download_Error));
                    e.printStackTrace();
                }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Runs DisplayImageTimerTask at once and then every 30 seconds; each call creates a new Timer,
     * so callers depend on the isResumed guard in onResume to avoid duplicates.
     */
    public void startPolling() {
        try {
            pollTimer = new Timer();
            DisplayImageTimerTask task = new DisplayImageTimerTask(DisplayImage.this);
            // schedule uses fixed delay, so a late run pushes later runs back instead of firing
            // catch-up runs.
            pollTimer.schedule(task, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();

        }



    }


    /**
     * Writes the running total and current end time into this session's progress row; it is called
     * from onPause and onBackPressed.
     */
    public void saveTransactions() {
        try {


            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat(TextDecoder.decodeText(""), Locale.ENGLISH);
            String formattedDate = dateFormat.format(date);

            final long sessionId = prefs.getLong(MeetingStrings.decodeString(""), 0);
            // The stored session id is narrowed to int, so values above Integer.MAX_VALUE wrap
            // around.
            int sessionSequence = (int) sessionId;

            transactionList = repository.loadTransactions(userTypeId, sessionId, customerId, branchId, accountId, deviceId);

            // Each pass overwrites totalAmount, so it ends as the total of the last loaded record;
            // for example, totals 10 and 25 give 25, plus an extraAmount of 5 makes 30. With no
            // records, totalAmount keeps its previous value.
            for (int i = 0; i < transactionList.length; i++) {
                totalAmount = transactionList[i].getTotal();
            }

            double additionalAmount = extraAmount;
            double totalWithAdditional = totalAmount + additionalAmount;


                com.weldelio.antargyan.Models.ProgressRecord st = new com.weldelio.antargyan.Models.ProgressRecord();
                st.setTotal(totalWithAdditional);
                st.setFormattedDate(formattedDate);
                // EndDate receives the creation-time date from onCreate, while FormattedDate
                // receives the time of this save.
                st.setEndDate(this.formattedDate);
                st.setQuantity(customerId);
                st.setCount(sessionSequence);
                st.setBranchId(branchId);
                st.setCustomerId(customerId);
                st.setProductId(productId);
                st.setAmount(queryIdText != null && !queryIdText.isEmpty()
                        ? Long.parseLong(queryIdText)
                        : 0);
                st.setUserType(userTypeId);
                st.setDeviceId(deviceId);
                st.setAccountId(accountId);


                repository.updateProgressRecord(st);

                // Both amounts are reset only after the update call returns, so an exception in
                // the update keeps them for the next save.
                extraAmount = 0;
                totalAmount = 0;


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    protected void onPause() {
        try {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


            super.onPause();
            // The flag makes this block run once per resume; onPause cancels five timers but not
            // slideshowTimer, which only onBackPressed cancels.
            if (isResumed) {
                isResumed = false; // onResume starts the timers again
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                if (uiTimer != null) {
                    uiTimer.cancel();
                    uiTimer = null;
                }
                if (sessionTimer != null) {
                    sessionTimer.cancel();
                    sessionTimer = null;
                }
                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }
                // Usage is saved before transactions; each save catches its own exceptions, so a
                // failure in the first does not prevent the second.
                saveUsage();
                saveTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Writes the latest usage snapshot and access metrics for this session: the creation time as
     * seen-time, now as logged-time, plus the stored session id.
     */
    public void saveUsage() {
        try {


            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat(TextDecoder.decodeText(""), Locale.ENGLISH);
            // This local formattedDate is the current time and hides the field; the field, set in
            // onCreate, is read explicitly as this.formattedDate.
            String formattedDate = dateFormat.format(date);

            usageList = repository.loadUsages(productId, deviceId, branchId, accountId, customerId);

            // Each pass overwrites usageTotal with a record's scale, so it ends holding the last
            // record's value, or keeps its old value when no rows are loaded.
            for (int i = 0; i < usageList.length; i++) {
                usageTotal = usageList[i].getScale();
            }

            com.weldelio.antargyan.Models.UsageRecord ur = new com.weldelio.antargyan.Models.UsageRecord();
            ur.setWeight(productId);
            ur.setFactor(0.0d);
            ur.setSeenMs(this.formattedDate);
            ur.setOwnerId(customerId);
            ur.setSize((queryIdText != null && !queryIdText.isEmpty())
                    ? Long.parseLong(queryIdText) : 0L);
            ur.setLimit(branchId);
            ur.setRating(customerId);
            ur.setUpdatedAt(userTypeId);
            ur.setRegion(deviceId);
            ur.setLoggedAt(formattedDate);
            ur.setLastSeen(accountId);


            final long sessionCheck;
            // Read once and used for both the totals update and the AccessEntry's deadline field,
            // so both writes refer to the same session.
            sessionCheck = prefs.getLong(MeetingStrings.decodeString(""), 0);

            repository.updateUsageTotals(branchId, customerId, productId, sessionCheck);

            com.weldelio.antargyan.Models.AccessEntry ad = new com.weldelio.antargyan.Models.AccessEntry();
            ad.setOpenedAt(branchId);
            ad.setProductId(productId);
            ad.setLapsedAt(customerId);
            ad.setDeadlineAt(sessionCheck);
            ad.setWeightRatio(0.0d);
            ad.setBodyText(formattedDate);

            // The usage record and the access entry go to the repository in a single call, after
            // the totals update above.
            repository.saveUsageAndMetrics(ur, ad);

            pendingSessionTime = 0;

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * ImageViewingClockTask runs at once and then every second at a fixed rate, so a delayed run
     * is followed by quick catch-up runs.
     */
    public void startClock() {
        try {
            clockTimer = new Timer();
            clockTimer.scheduleAtFixedRate(new ImageViewingClockTask(DisplayImage.this), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * DisplayImageRefreshTask runs at once and then every 20 seconds with fixed delay.
     */
    public void startSession() {
        try {
            sessionTimer = new Timer();
            DisplayImageRefreshTask sessionTask = new DisplayImageRefreshTask(DisplayImage.this);
            sessionTimer.schedule(sessionTask, 0, 20000);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * ImageWatermarkTimerTask first runs after one second and then every three seconds; it is
     * started from loadVaultImage, not onResume, so it runs once per creation and is stopped only
     * in onBackPressed.
     */
    public void startSlideshow() {



        try {
            slideshowTimer = new Timer();
            slideshowTimer.scheduleAtFixedRate(new ImageWatermarkTimerTask(DisplayImage.this), 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * UiRefreshTimerTask runs at once and then every second at a fixed rate; its Timer is stored
     * in countdownTimer, which onPause and onBackPressed cancel.
     */
    public void startCountdown() {
        try {
            countdownTimer = new Timer();
            countdownTimer.scheduleAtFixedRate(new UiRefreshTimerTask(DisplayImage.this), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Each call builds a new non-cancelable dialog and replaces the field, so only the latest
     * dialog stays reachable; its OK button is handled by DisplayImageCloseListener.
     */
    public void showMessageDialog(String message) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView displayTextView = (TextView) messageDialog.findViewById(R.id.text_msg);
            displayTextView.setText(message);
            Button okButton = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new DisplayImageCloseListener(DisplayImage.this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onBackPressed() {
        try {
            // pollTimer is not cancelled here; onPause, which runs as the activity finishes,
            // cancels it while isResumed is still true and then calls saveUsage and
            // saveTransactions again.
            super.onBackPressed();
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (uiTimer != null) {
                uiTimer.cancel();
                uiTimer = null;
            }
            if (sessionTimer != null) {
                sessionTimer.cancel();
                sessionTimer = null;
            }
            // The watermark timer is cancelled only on this path.
            if (slideshowTimer != null) {
                slideshowTimer.cancel();
                slideshowTimer = null;
            }
            saveUsage();
            saveTransactions();

            finish();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Sends the text in the query dialog to the remote API, updating a stored query when a query
     * id is known and creating one otherwise; without a network it only shows the warning toast
     * from isNetworkAvailable.
     */
    public void submitQuery() {
        try {


            boolean connected = isNetworkAvailable();
            if (connected) {


                String authToken = prefs.getString(MeetingStrings.decodeString(""), null);

                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                // Connect and read timeouts are five minutes each, so a stalled request can hold
                // its callback back for that long.
                httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = httpClientBuilder.build();
                // The scalars converter is registered before Gson, and Retrofit uses the first
                // converter that accepts a type, so String bodies and responses are handled as
                // plain text.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(DEFAULT_VALUE).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build();
                final com.weldelio.antargyan.Network.RioApiService apiService = retrofit.create(com.weldelio.antargyan.Network.RioApiService.class);

                final long feature_id = prefs.getLong(TextDecoder.decodeText(""), 0);
                final long tech_id = prefs.getLong(MeetingStrings.decodeString(""), 0);
                final String product_name = prefs.getString(TextDecoder.decodeText(""), null);
                final String software_name = prefs.getString(MeetingStrings.decodeString(""), null);
                final long product_id = prefs.getLong(TextDecoder.decodeText(""), 0);
                final long account_id = prefs.getLong(MeetingStrings.decodeString(""), 0);
                final String company_name = prefs.getString(TextDecoder.decodeText(""), null);


                JSONObject queryItem = new JSONObject();
                JSONObject query = new JSONObject();


                // When no stored query matches, queryId keeps whatever value the field already
                // had, possibly one set earlier by showAskQueryDialog.
                com.weldelio.antargyan.database.DatabaseHelper accountRepo = new com.weldelio.antargyan.database.DatabaseHelper(DisplayImage.this);

                queryList = accountRepo
                        .loadUserAccounts(feature_id, tech_id, product_id, account_id);

                if (queryList.length != 0) {
                    queryId = queryList[0].getBio();

                }

                // An existing query id means the stored query gets updated
                if (queryId != null && !queryId.isEmpty()) {


                    query.put(MeetingStrings.decodeString(""), tech_id);
                    query.put(TextDecoder.decodeText(""), product_name);
                    query.put(MeetingStrings.decodeString(""), account_id);
                    query.put(TextDecoder.decodeText(""), company_name);
                    query.put(MeetingStrings.decodeString(""), feature_id);


                    // An empty input sends JSON null under a separate key instead of an empty
                    // string.
                    String query_text = queryInput.getText().toString();
                    if (!query_text.isEmpty()) {
                        query.put(TextDecoder.decodeText(""), query_text);
                    } else {
                        query.put(MeetingStrings.decodeString(""), JSONObject.NULL);
                    }


                    query.put(TextDecoder.decodeText(""), software_name);
                    query.put(MeetingStrings.decodeString(""), product_id);
                    query.put(TextDecoder.decodeText(""), JSONObject.NULL);


                    // For updates the query id is sent both inside the query object and at the top
                    // level of the request body.
                    query.put(MeetingStrings.decodeString(""), this.queryId);

                    queryItem.put(TextDecoder.decodeText(""), query);
                    queryItem.put(MeetingStrings.decodeString(""), this.queryId);


                    String job = queryItem.toString();



                    // The auth header is a prefix followed by the stored token; a missing token is
                    // concatenated as the text "null".
                    Call<String> request = apiService.updateContentQuery(job, TextDecoder.decodeText("") + authToken);


                    // Updates report back through DisplayImageCallback, and creates through
                    // ImageResponseCallback below.
                    request.enqueue(new DisplayImageCallback(DisplayImage.this));


                } else {
                    query.put(MeetingStrings.decodeString(""), tech_id);
                    query.put(TextDecoder.decodeText(""), product_name);
                    query.put(MeetingStrings.decodeString(""), account_id);
                    query.put(TextDecoder.decodeText(""), company_name);
                    query.put(MeetingStrings.decodeString(""), feature_id);


                    String query_text = queryInput.getText().toString();
                    if (!query_text.isEmpty()) {
                        query.put(TextDecoder.decodeText(""), query_text);
                    } else {
                        query.put(MeetingStrings.decodeString(""), JSONObject.NULL);
                    }


                    query.put(TextDecoder.decodeText(""), software_name);
                    query.put(MeetingStrings.decodeString(""), product_id);
                    query.put(TextDecoder.decodeText(""), JSONObject.NULL);


                    queryItem.put(MeetingStrings.decodeString(""), query);


                    String job = queryItem.toString();


                    Call<String> request = apiService.createContentQuery(job, TextDecoder.decodeText("") + authToken);


                    request.enqueue(new ImageResponseCallback(DisplayImage.this));

                }

            }


        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    /**
     * Stores the outcome of a successful query request locally and tells the user whether the
     * query was submitted or updated.
     */
    public void handleQueryResponse(String responseData) {
        try {
            if (httpStatus == HttpURLConnection.HTTP_OK) {


                if (responseData != null && !responseData.isEmpty()) {
                    JSONObject resultObject = new JSONObject(responseData);
                    // optString returns an empty string for a missing key, and in that case no
                    // record is stored and no dialog is shown.
                    String normalizedId = resultObject.optString(MeetingStrings.decodeString(""));

                    if (!normalizedId.isEmpty()) {
                        // matches tests the whole id against DEFAULT_VALUE as a regex; a match
                        // keeps the locally known queryId, otherwise the id returned by the server
                        // is stored.
                        if (normalizedId.matches(DEFAULT_VALUE)) {

                            final long feature_id = prefs.getLong(TextDecoder.decodeText(""), 0);
                            final long tech_id = prefs.getLong(MeetingStrings.decodeString(""), 0);
                            final String product_name = prefs.getString(TextDecoder.decodeText(""), null);
                            final String software_name = prefs.getString(MeetingStrings.decodeString(""), null);
                            final long product_id = prefs.getLong(TextDecoder.decodeText(""), 0);
                            final long account_id = prefs.getLong(MeetingStrings.decodeString(""), 0);
                            final String company_name = prefs.getString(TextDecoder.decodeText(""), null);


                            com.weldelio.antargyan.Models.QueryRecord ac = new com.weldelio.antargyan.Models.QueryRecord();
                            // The query text is stored in the email field, which
                            // showAskQueryDialog reads back to pre-fill the input next time.
                            ac.setEmail(queryInput.getText().toString());
                            ac.setNickname(product_name);
                            ac.setBio(queryId);
                            ac.setCreatedMs(tech_id);
                            ac.setSeenMs(account_id);
                            ac.setJoinedAt(product_id);
                            ac.setHandle(software_name);
                            ac.setTicks(feature_id);
                            ac.setAvatarUrl(company_name);
                            ac.setLocale(DEFAULT_VALUE);


                            com.weldelio.antargyan.database.DatabaseHelper accountRepo = new com.weldelio.antargyan.database.DatabaseHelper(DisplayImage.this);
                            // The existence check uses the field queryId in both branches, even
                            // when the stored record carries the id returned by the server.
                            int docCount = accountRepo.countMatchingQueries(queryId, feature_id, tech_id, account_id);

                            // Zero matches inserts a new record; any other count updates it. The
                            // dialog text tells the user which one happened.
                            if(docCount==0) {


                                accountRepo.insertUserAccount(ac);

                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            }else{
                                accountRepo.updateUserAccount(ac);

                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }

                        } else {


                            final long feature_id = prefs.getLong(MeetingStrings.decodeString(""), 0);
                            final long tech_id = prefs.getLong(TextDecoder.decodeText(""), 0);
                            final String product_name = prefs.getString(MeetingStrings.decodeString(""), null);
                            final String software_name = prefs.getString(TextDecoder.decodeText(""), null);
                            final long product_id = prefs.getLong(MeetingStrings.decodeString(""), 0);
                            final long account_id = prefs.getLong(TextDecoder.decodeText(""), 0);
                            final String company_name = prefs.getString(MeetingStrings.decodeString(""), null);


                            com.weldelio.antargyan.Models.QueryRecord ac = new com.weldelio.antargyan.Models.QueryRecord();
                            ac.setEmail(queryInput.getText().toString());
                            ac.setNickname(product_name);
                            ac.setBio(normalizedId);
                            ac.setCreatedMs(tech_id);
                            ac.setSeenMs(account_id);
                            ac.setJoinedAt(product_id);
                            ac.setHandle(software_name);
                            ac.setTicks(feature_id);
                            ac.setAvatarUrl(company_name);
                            ac.setLocale(DEFAULT_VALUE);

                            com.weldelio.antargyan.database.DatabaseHelper accountRepo = new com.weldelio.antargyan.database.DatabaseHelper(DisplayImage.this);
                            int docCount = accountRepo.countMatchingQueries(queryId, feature_id, tech_id, account_id);

                            if(docCount==0) {


                                accountRepo.insertUserAccount(ac);

                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            }else{
                                accountRepo.updateUserAccount(ac);

                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }

                        }
                    }
                } else {

                    // An OK status with an empty body and any non-OK status show the same
                    // record-not-found message.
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
     * Entry point for the network callbacks; all handling happens in handleQueryResponse.
     */
    public void handleResponse(String responseData) {
        handleQueryResponse(responseData);
    }

    /**
     * Null or empty input returns DEFAULT_VALUE; otherwise only the first character is
     * upper-cased, so "pixel" becomes "Pixel" and "Pixel" is returned unchanged.
     */
    private String capitalize(String input) {
        if (input == null || input.length() == 0) return DEFAULT_VALUE;

        char first = input.charAt(0);
        if (Character.isUpperCase(first)) {
            return input;
        } else {
            return Character.toUpperCase(first) + input.substring(1);
        }
    }


    /**
     * Builds the query dialog, pre-filled with the text of the first stored query that matches the
     * current preferences, and records that query's id so submitQuery can choose between update
     * and create.
     */
    public void showAskQueryDialog() {
        try {
            queryDialog = new Dialog(this);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);
            queryInput = (EditText) queryDialog.findViewById(R.id.tech_comment_enter);
            Button cancelButton = (Button) queryDialog.findViewById(R.id.ratingcancel);
            Button submitButton = (Button) queryDialog.findViewById(R.id.ratingconfirm);


            final long feature_id = prefs.getLong(MeetingStrings.decodeString(""), 0);
            final long tech_id = prefs.getLong(TextDecoder.decodeText(""), 0);
            final long product_id = prefs.getLong(MeetingStrings.decodeString(""), 0);
            final long account_id = prefs.getLong(TextDecoder.decodeText(""), 0);

            queryList = repository
                    .loadUserAccounts(feature_id, tech_id, product_id, account_id);

            String email_id = null;

            // With no stored query, queryId keeps its previous value and the input starts as
            // DEFAULT_VALUE.
            if (queryList.length != 0) {

                email_id = queryList[0].getEmail();
                queryId = queryList[0].getBio();

            }


            if (email_id != null) {

                queryInput.setText(email_id);
            } else {

                queryInput.setText(DEFAULT_VALUE);
            }


            // Cancel goes to ImageDialogDismissListener and submit to AskQueryConfirmListener;
            // each receives this activity.
            cancelButton.setOnClickListener(new ImageDialogDismissListener(this));
            submitButton.setOnClickListener(new AskQueryConfirmListener(this));
            queryDialog.show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The ask-query button's listener leads here, so every tap builds a fresh dialog and reloads
     * the stored query.
     */
    public void handleImageClick() {
        showAskQueryDialog();
    }


    @Override
    protected void onResume() {
        try {

            super.onResume();

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


            // Updated on every resume, including resumes that do not restart the timers.
            this.lastResumeDate = new Date();


            // Starts the clock, countdown, session and polling timers only once per pause/resume
            // cycle; the watermark timer is started by loadVaultImage instead.
            if (!isResumed) {
                isResumed = true;
                startClock();
                startCountdown();
                startSession();

                startPolling();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Same layout as showMessageDialog, but OK goes to RestartClickListener; used for the emulator
     * block, where onCreate stops straight after showing it.
     */
    public void showErrorDialog(String message) {
        try {
            this.errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.errorDialog.setCancelable(false);
            this.errorDialog.setContentView(R.layout.message_dialog_for_all);
            this.errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView errorText = (TextView) this.errorDialog.findViewById(R.id.text_msg);
            errorText.setText(message);
            Button okButton = (Button) this.errorDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new RestartClickListener(DisplayImage.this));
            this.errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Saves the language through the editor and applies it to the base context's resources with
     * the deprecated updateConfiguration; errors are printed and ignored.
     */
    public void setLocale(String lang) {

        try {
            Resources res = getResources();
            currentLocale = new Locale(lang);
            editor.putString(TextDecoder.decodeText(""), lang);
            editor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Used before API 24: it changes the given context's own resources in place, sets the JVM
     * default locale and returns the same context.
     */
    @SuppressWarnings("deprecation")
    public Context updateLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Layout direction APIs exist from API 17, so older versions keep their current direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Used from API 24: it returns a new context built from the updated configuration, and also
     * changes the JVM default locale for the whole process.
     */
    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }


    /**
     * When the model string already begins with the manufacturer it is returned capitalized on its
     * own; otherwise the capitalized manufacturer, a separator and the model string are joined.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + MeetingStrings.decodeString("") + Build.BRAND + TextDecoder.decodeText("") + Build.VERSION.RELEASE + MeetingStrings.decodeString("") + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + TextDecoder.decodeText("") + model;
        }
    }


    /**
     * Shows the no-connection toast as a side effect of returning false; the toast reads the
     * resources field, so this works only after onCreate has set it.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(TextDecoder.decodeText(""));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // The network must be reported both connected and available to count.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }


    /**
     * Stores the language under its own key and returns a context carrying that locale, choosing
     * createLocaleContext on API 24 and above and updateLocaleLegacy below.
     */
    public Context applyLocale(Context context, String languageCode) {


        editor.putString(MeetingStrings.decodeString(""), languageCode);
        editor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }
}
