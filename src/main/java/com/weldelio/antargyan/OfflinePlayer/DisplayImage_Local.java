/*
 * Shows one image kept inside an encrypted storage vault, while logging viewing sessions and
 * progress to a local database and letting the user send a query about the content to a server.
 * onCreate applies the stored language and tags crash reports. It stops on a detected emulator or
 * a device type outside the allowed list, then picks the watermark text and inserts or updates
 * session, metric and progress rows before loadImageFromVault decrypts and shows the image.
 * onResume starts repeating timer tasks, guarded by isResumed; onPause and onBackPressed cancel
 * them and flush data through saveSessionRecord and saveWatchTime. showAskQueryDialog, sendQuery
 * and handleQueryResponse share commentInput and recordKey, and handleQueryResponse reads
 * httpStatus.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.StringDecoder;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DisplayImage_Local extends AppCompatActivity {

    /**
     * Wraps the whole decrypted file in memory; loadImageFromVault sets it and copies it into
     * imageBytes.
     */
    public InputStream imageStream;
    /**
     * Root data stream of the vault; its bytes hold the encrypted text that loadImageFromVault
     * turns into the vault password.
     */
    CBFSStorageStream rootStream;
    /**
     * Full copy of the decrypted image bytes, which BitmapFactory decodes for the PhotoView.
     */
    public byte[] imageBytes;
    public Locale locale;
    Resources resources;
    boolean isEmulator;
    public boolean isOpen;
    /**
     * clockTimer and tickTimer fire every second, syncTimer every 20 s and thirtySecTimer every 30
     * s, all from onResume; pollTimer starts after the image loads. Cancelled timers are set to
     * null because a cancelled java.util.Timer cannot schedule again, so the next start builds a
     * new one.
     */
    Timer tickTimer, pollTimer, clockTimer, syncTimer, thirtySecTimer, sessionTimer;
    /**
     * Holds the progress value of the last record that saveWatchTime loaded; it is reset to zero
     * after each save.
     */
    double totalWatched;
    public long sessionStart = 0;
    String deviceCode, offsetText = null;
    private Context localizedContext;
    DatabaseHelper appDatabase;
    /**
     * Added onto totalWatched in saveWatchTime and then set back to zero, so each save counts it
     * once.
     */
    long pendingDuration;
    public static final String emptyText = "";
    String recordKey, deviceList;
    /**
     * Identifiers read from preferences in onCreate; together they form the keys for every
     * database lookup and write in this activity.
     */
    long memberId, chapterId, sessionId,lessonId, pendingTime;
    long sessionSeconds, moduleId;
    double lastRating;
    Dialog queryDialog;
    FirebaseCrashlytics crashlytics;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    public String statusText;
    TextView messageView;
    Cbvault vault;
    String dateText, vaultPath;
    CBFSStorageStream fileStream;
    String fileTag, languageCode, watermarkText;
    /**
     * True between onResume starting the timers and onPause stopping them, so neither method runs
     * twice for one cycle.
     */
    boolean isResumed = false;
    Date resumedAt, openedAt;
    /**
     * handleQueryResponse handles a reply only when this holds 200.
     */
    int httpStatus = 0;
    private static final String emptyKey = "";

    /**
     * Filled from the database by sendQuery and showAskQueryDialog; only the first entry is read.
     */
    UserAccount queryRecords[];
    /**
     * Progress rows loaded by saveWatchTime; the last row gives the running total.
     */
    ProgressRecord playRecords[];
    /**
     * Profile rows loaded by saveSessionRecord; the last row's scale goes into lastRating.
     */
    Profile statRecords[];

    PhotoView photoView;
    /**
     * Belongs to the query dialog and is null until showAskQueryDialog runs, so sendQuery and
     * handleQueryResponse need the dialog to have been built first.
     */
    EditText commentInput;
    private static final boolean assertionsOff;

    static {
        // Because this is true, the `!assertionsOff && ...` checks in onCreate never throw, even
        // when the preference values are null.
        assertionsOff = true;
    }

    /**
     * Runs the whole setup inside one try block. Any exception, such as an unparsable offsetText,
     * is printed and ends setup there, which leaves the activity open with no image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display on while the image is viewed. FLAG_SECURE blocks screenshots and hides
        // the window contents in the recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_image);

            // The editor and the reader point at the same private preferences file, so values
            // written here can be read back later in the same run.
            prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
            prefs = getSharedPreferences("", MODE_PRIVATE);

            // With no stored language, the code falls back to the empty string, and setLanguage
            // stores that choice before it is applied.
            languageCode = prefs.getString(StringDecoder.decode(""), null);

            if (languageCode == null) {
                languageCode = "";
                setLanguage("");
            }

// 🔥 APPLY LANGUAGE TO UI
            setLanguage(languageCode);
            // Later UI strings come from this localized context's resources, not from the
            // activity's default resources.
            localizedContext = applyLocale(this, languageCode);
            resources = localizedContext.getResources();


            Date currentTime = new Date();

            // The date stamp for this open; it is written to crash keys and to the new progress
            // row's created date.
            String formattedDate = new SimpleDateFormat(Answer.decode(""), Locale.ENGLISH).format(currentTime);
            String reportTag = prefs.getString(StringDecoder.decode(""), null);
            String reportDetail = prefs.getString(Answer.decode(""), null);
            memberId = prefs.getLong(StringDecoder.decode(""), 0);
            if (!assertionsOff && reportTag == null) {
                throw new AssertionError();
            }

            crashlytics = FirebaseCrashlytics.getInstance();
            // Crash reports are tagged with the member id and the stored values, so a crash can be
            // traced to one user and to this screen.
            crashlytics.setUserId(String.valueOf(memberId));

            crashlytics.setCustomKey(Answer.decode(""), reportTag);
            if (!assertionsOff && reportDetail == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(StringDecoder.decode(""), reportDetail);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(Answer.decode(""), formattedDate);

            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            // On an emulator only a message dialog appears; none of the database, watermark or
            // image steps run.
            isEmulator = detectEmulator();
            if (isEmulator) {
                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));

            } else {
                // All of these come from preferences set before this activity was started; a
                // missing long becomes 0 and a missing string becomes null.
                String firstCode = prefs.getString(StringDecoder.decode(""), null);
                String secondCode = prefs.getString(Answer.decode(""), null);
                int watermarkType = prefs.getInt(StringDecoder.decode(""), 0);
                int watermarkEnabled = prefs.getInt(Answer.decode(""), 0);
                deviceCode = prefs.getString(StringDecoder.decode(""), null);
                openedAt = new Date();
                dateText = new SimpleDateFormat(Answer.decode(""), Locale.ENGLISH).format(openedAt);
                memberId = prefs.getLong(StringDecoder.decode(""), 0);
                chapterId = prefs.getLong(Answer.decode(""), 0);
                String fieldGroup = prefs.getString(StringDecoder.decode(""), null);
                String subtitleText = prefs.getString(Answer.decode(""), null);
                moduleId = prefs.getLong(StringDecoder.decode(""), 0);
                sessionId = prefs.getLong(Answer.decode(""), 0);
                offsetText = prefs.getString(StringDecoder.decode(""), null);
                lessonId = prefs.getLong(Answer.decode(""), 0);
                sessionSeconds = prefs.getLong(StringDecoder.decode(""), 0);
                messageView = findViewById(R.id.my_text);
                photoView = findViewById(R.id.image_display);
                appDatabase = new DatabaseHelper(this);
                // The media library's licensing call is made once here, before any vault work.
                Licensing.allow(getApplicationContext());
                Button askQueryButton = findViewById(R.id.ask_query_btn);
                askQueryButton.setOnClickListener(new ImageAskQueryClickListener(this));
                Button toolbarBackButton = findViewById(R.id.home_btn1);
                toolbarBackButton.setOnClickListener(new ExitToMainClickListener(this));
                Button toolbarRecycleBinButton = findViewById(R.id.back_btn1);
                toolbarRecycleBinButton.setOnClickListener(new OpenMainClickListener2(this));

                // A lookup that returns nothing means this device is not registered for the
                // session, so the code shows a toast and returns without loading the image.
                deviceList = appDatabase.getAllowedDevices(sessionId, deviceCode, memberId);

                if (deviceList.length() == 0) {

                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                    return;
                }

                // Access is allowed when any entry of the resource array also appears in the split
                // device list. For example, with the array ["A","B"] and the split list ["B","C"],
                // "B" matches, the loop stops and result is true.
                String[] fileFormats = getResources().getStringArray(R.array.AllowedDevices_for);
                String[] convertFormat = deviceList.split(Answer.decode(""));

                ArrayList<String> formatList = new ArrayList<String>(Arrays.asList(fileFormats));
                ArrayList<String> list = new ArrayList<String>(Arrays.asList(convertFormat));

                boolean result = false;

                for (String thisData : formatList) {

                    if (list.contains(thisData)) {
                        result = true;
                        break;
                    }
                }
                // With no overlap the device list is cleared, a toast explains why and setup stops
                // before any database rows are written.
                if (!result) {

                    deviceList = null;
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    return;
                }

                // watermarkType from 1 to 6 picks the device code, one of the two stored codes, or
                // a joined mix of them. With the feature on but a type outside 1–6, watermarkText
                // keeps its earlier value, which is null on a first open.
                if (watermarkEnabled == 1) {
                    if (watermarkType == 1) {
                        watermarkText = deviceCode;
                    }
                    if (watermarkType == 2) {
                        watermarkText = firstCode;
                    }
                    if (watermarkType == 3) {
                        watermarkText = secondCode;
                    }
                    if (watermarkType == 4) {
                        watermarkText = deviceCode + StringDecoder.decode("") + secondCode;
                    }
                    if (watermarkType == 5) {
                        watermarkText = deviceCode + Answer.decode("") + firstCode;
                    }
                    if (watermarkType == 6) {
                        watermarkText = deviceCode + StringDecoder.decode("") + firstCode + Answer.decode("") + secondCode;
                    }
                } else {
                    watermarkText = "";
                }
                // A count of zero means this lesson, module, member and chapter has no session row
                // yet, so a new Profile is inserted with status 1 and version 1.
                int countRows = appDatabase.countRows(lessonId, moduleId, memberId, chapterId);
                if (countRows == 0) {

                    Profile userPreferences = new Profile();

                    userPreferences.setFormat(fieldGroup);
                    userPreferences.setSubtitle(subtitleText);
                    userPreferences.setPublisher(StringDecoder.decode(""));
                    userPreferences.setDuration(0L);
                    userPreferences.setOrder(0L);
                    userPreferences.setLimit(moduleId);
                    userPreferences.setAddress1(Answer.decode(""));
                    userPreferences.setLocation(null);
                    userPreferences.setWeight(chapterId);
                    userPreferences.setRating(memberId);
                    userPreferences.setRegion(deviceCode);

                    // Long.parseLong throws NumberFormatException on a non-numeric offset. The
                    // outer catch then ends onCreate, so this row and everything after it are
                    // skipped.
                    if (offsetText != null && !offsetText.isEmpty()) {
                        userPreferences.setSize(Long.parseLong(offsetText));
                    } else {
                        userPreferences.setSize(0L);
                    }


                    userPreferences.setVersion(1L);
                    userPreferences.setFactor(0.0);
                    userPreferences.setPosition(sessionSeconds);
                    userPreferences.setRevision(0L);
                    userPreferences.setAddress2(dateText);
                    userPreferences.setFaxNumber(dateText);
                    userPreferences.setChapter(memberId);
                    userPreferences.setStatus(1L);
                    userPreferences.setCount(sessionId);
                    userPreferences.setUid(dateText);
                    userPreferences.setLanguage(lessonId);
                    userPreferences.setState(dateText);

                    appDatabase.insertSession(userPreferences);
                    // After the insert, the attempt record gets the stored paused time, a chunk
                    // count of 1 and this open's date.
                    long pausedTime = prefs.getLong(StringDecoder.decode(""), 0);
                    DownloadJob updateModels = new DownloadJob();

                    updateModels.setPausedTime(pausedTime);
                    updateModels.setChunkCount(1);
                    updateModels.setProxyUrl(dateText);

                    appDatabase.updateAttemptBasic(updateModels);

                }
                else {
                    // With an existing row, the version becomes the found id plus one. For
                    // example, if findIdByKeyDirect returns 4, the updated row has version 5.
                    int idFromKey = appDatabase.findIdByKeyDirect(lessonId, moduleId, memberId, deviceCode);
                    idFromKey = idFromKey + 1;
                    Profile updateModels = new Profile();

                    updateModels.setWeight(chapterId);
                    updateModels.setVersion((long) idFromKey);
                    updateModels.setCategory(dateText);
                    updateModels.setScore(memberId);

                    if (offsetText != null && !offsetText.isEmpty()) {
                        updateModels.setSize(Long.parseLong(offsetText));
                    } else {
                        updateModels.setSize(0L);
                    }

                    updateModels.setLimit(moduleId);
                    updateModels.setCount(sessionId);
                    updateModels.setUid(dateText);
                    updateModels.setRegion(deviceCode);
                    updateModels.setLanguage(lessonId);
                    appDatabase.updateRecordFields(updateModels);
                    long pausedTime = prefs.getLong(Answer.decode(""), 0);

                    DownloadJob secondModels = new DownloadJob();

                    secondModels.setPausedTime(pausedTime);
                    secondModels.setChunkCount(1);
                    secondModels.setProxyUrl(dateText);

                    appDatabase.updateAttemptBasic(secondModels);
                }

                // The metrics row gets the same insert-or-update treatment. A new row starts with
                // closedAt 1; an existing one has its closed count raised by one, so a stored 2
                // becomes 3.
                int countRows2 = appDatabase.countRows2(lessonId, moduleId, memberId, chapterId);

                if (countRows2 == 0) {
                    Metrics modules = new Metrics();
                    modules.setOpenedAt(moduleId);
                    modules.setChapter(chapterId);
                    modules.setTouchedAt(sessionSeconds);
                    modules.setLapsedAt(memberId);
                    modules.setDeadlineAt(lessonId);
                    modules.setClosedAt(1L);
                    modules.setWeightRatio(0.0);
                    modules.setBodyText(dateText);
                    appDatabase.insertEntry(modules);

                } else {
                    int updateValue = appDatabase.queryIntColumn(moduleId, memberId, lessonId, chapterId);

                    updateValue = updateValue + 1;
                    Metrics modules = new Metrics();
                    modules.setOpenedAt(moduleId);
                    modules.setChapter(chapterId);
                    modules.setTouchedAt(sessionSeconds);
                    modules.setLapsedAt(memberId);
                    modules.setDeadlineAt(lessonId);
                    modules.setClosedCount(updateValue);
                    modules.setBodyText(dateText);
                    appDatabase.updateEntry(modules);
                }
                long startedAt = prefs.getLong(StringDecoder.decode(""), 0);

                // Each open inserts a fresh progress row with zero progress and flag 1, and later
                // saves add to it.
                ProgressRecord createSegment = new ProgressRecord();


                createSegment.setScore(0);
                createSegment.setStartedAt(startedAt);
                createSegment.setModuleId(moduleId);
                createSegment.setChapterId(chapterId);

                if (offsetText != null && !offsetText.isEmpty()) {

                    createSegment.setRecordId(Long.parseLong(offsetText));

                } else {
                    createSegment.setRecordId(0);

                }

                createSegment.setDateText(dateText);
                createSegment.setCreatedDate(formattedDate);
                createSegment.setProgress(0.00);
                createSegment.setOffset(0);
                createSegment.setEndDate(dateText);
                createSegment.setSortOrder(0);
                createSegment.setSource(dateText);
                createSegment.setMemberId(memberId);
                createSegment.setLabel(dateText);
                createSegment.setSessionKey(memberId);
                createSegment.setFlag(1);
                createSegment.setSessionId(sessionId);
                createSegment.setDeviceCode(deviceCode);
                createSegment.setLessonId(lessonId);
                createSegment.setSessionSeconds(sessionSeconds);


                // The new row's id is saved in preferences so later code can find this open's
                // progress row.
                long insertedRecordId = appDatabase.insertProgress(createSegment);
                prefsEditor.putLong(Answer.decode(""), insertedRecordId);
                prefsEditor.apply();
                // The image is decrypted only after every bookkeeping write above has succeeded.
                loadImageFromVault();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns true early when the fingerprint, model or manufacturer markers match. It also
     * returns true early when the lowercased join of eight build fields contains any marker, or
     * when the brand, device, product or hardware checks hit.
     */
    public boolean detectEmulator() {

        boolean phase2 = false;
        // detected starts true and changes only when the probed file is missing or an exception
        // occurs. In both cases the result becomes phase2.
        boolean detected = true;

        try {

            phase2 = Build.FINGERPRINT.contains(StringDecoder.decode(""))
                    || Build.FINGERPRINT.contains(Answer.decode(""))
                    || Build.FINGERPRINT.contains(StringDecoder.decode(""))
                    || Build.FINGERPRINT.contains(Answer.decode(""));

            phase2 = Build.FINGERPRINT.startsWith(StringDecoder.decode(""))
                    || Build.FINGERPRINT.startsWith(Answer.decode(""))
                    || Build.MODEL.contains("")
                    || Build.MODEL.contains(StringDecoder.decode(""))
                    || Build.MODEL.contains(Answer.decode(""))
                    || Build.MANUFACTURER.contains(StringDecoder.decode(""));
            if (phase2) {
                return true;
            }
            // Joining the build fields and lowercasing them lets one contains check cover every
            // field at once, whatever the case.
            String buildInfo = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT
                    + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();
            if (buildInfo.contains(Answer.decode(""))
                    || buildInfo.contains(StringDecoder.decode(""))
                    || buildInfo.contains(Answer.decode(""))
                    || buildInfo.contains(StringDecoder.decode(""))
                    || buildInfo.contains(Answer.decode(""))
                    || buildInfo.contains(StringDecoder.decode(""))
                    || buildInfo.contains(Answer.decode(""))
                    || buildInfo.contains(StringDecoder.decode(""))) {
                return true;
            }
            phase2 |= (Build.BRAND.startsWith(Answer.decode("")) && Build.DEVICE.startsWith(StringDecoder.decode("")));
            phase2 |= Build.PRODUCT.equals(Answer.decode(""))
                    || Build.PRODUCT.contains(StringDecoder.decode(""))
                    || Build.PRODUCT.contains(Answer.decode(""));
            phase2 |= StringDecoder.decode("").equals(Build.HARDWARE);
            if (phase2) {
                return true;
            }
            phase2 |= "".equals(Build.PRODUCT);
            // Probes a fixed path under external storage. If the file exists the method returns
            // true; if it is missing the result falls back to the product check held in phase2.
            File file = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + Answer.decode("") + File.separatorChar + StringDecoder.decode(""));
            if (!file.exists()) {
                detected = phase2;
            }
        } catch (Exception e) {
            // Any failure, such as a missing storage permission, falls back to the flags gathered
            // so far.
            e.printStackTrace();
            detected = phase2;
        }
        return detected;

    }

    /**
     * Opens the vault named in preferences, reads the encrypted key from its root data and
     * decrypts that key into the vault password. With that password it reads the tagged file and
     * shows it as a bitmap.
     */
    public void loadImageFromVault() {
        try {
            vaultPath = prefs.getString(Answer.decode(""), null);

            vault = new Cbvault();
            vault.setRuntimeLicense(StringDecoder.decode(""));
            // The vault is set to '/' separators with no journaling or access-time updates, and
            // these settings come before openVault.
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);

            vault.setVaultEncryption(2);

            vault.openVault(2);

            rootStream = vault.openRootData();
            // The whole root stream is read at once, and the (int) cast means the data must fit
            // within the int range.
            byte[] rootData = rootStream.read((int) rootStream.getLength());


            String retrieveKey = new String(rootData, "");


            AesStringCipher instance = new AesStringCipher();
            String decrypedString = instance.decrypt(retrieveKey, Answer.decode(""), false);

            // When the decrypted password fails checkVaultPassword, nothing is shown and no alert
            // is raised.
            if (vault.checkVaultPassword(decrypedString)) {
                vault.setVaultPassword(decrypedString);    //Set the vault password

                if (vault.isActive()) {

                    // fileTag is fetched only while the vault is active; otherwise it keeps its
                    // earlier value, which is null on a first call.
                    fileTag = vault.getFileTagAsString(StringDecoder.decode(""), Answer.decode(""));  // Fetch the file tag
                }

                try {
                    fileStream = vault.openFile(fileTag, 2, true, false, decrypedString);

                    // The decrypted file is read completely into memory. For a
                    // ByteArrayInputStream, available() equals the bytes left, so imageBytes
                    // receives the whole file.
                    imageStream = new ByteArrayInputStream(fileStream.read((int) fileStream.getLength()));
                    int available = imageStream.available();

                    imageBytes = new byte[available];
                    imageStream.read(imageBytes, 0, available);

// Now you have the image data in the 'imageBytes' byte array.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    // decodeByteArray returns null for bytes that are not a decodable image, and
                    // the view then shows nothing.
                    photoView.setImageBitmap(bitmap);
                    // The floating-text timer starts only after an image has been set.
                    startPollTimer();


                } catch (CBFSStorageException e) {
                    // Vault file errors are shown to the user in an alert; other exceptions reach
                    // the outer catch and are shown the same way.
                    showAlertMessage(e.getMessage());

                    e.printStackTrace();
                }


            }
        } catch (Exception e) {
            try {
                showAlertMessage(e.getMessage());
                e.printStackTrace();
            } catch (Exception e2) {
                showAlertMessage(e2.getMessage());
                e2.printStackTrace();

            }

        }
    }

    /**
     * Stops the timers from onResume and flushes session and watch data. If onResume never started
     * them, it returns early so nothing is saved twice.
     */
    @Override
    protected void onPause() {

        try {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            if (!isResumed) {
                return;

            }
            // Clearing the flag first lets the next onResume start a new set of timers.
            isResumed = false; // onResume starts the timers again
            // Cancel the running timers
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }

            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer = null;
            }

            if (sessionTimer != null) {
                sessionTimer.cancel();
                sessionTimer = null;
            }

            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }

            if (thirtySecTimer != null) {
                thirtySecTimer.cancel();
                thirtySecTimer = null;
            }

            // The session record is written before the watch time, and saveWatchTime then resets
            // pendingDuration to zero. pollTimer is not cancelled here; onBackPressed cancels it.
            saveSessionRecord();

            saveWatchTime();


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Adds pendingDuration onto the progress of the last matching record and saves the result as a
     * new progress record. For example, a last progress of 40.0 plus a pendingDuration of 15 gives
     * 55.0.
     */
    public void saveWatchTime() {

        try {

            Date currentTime = new Date();
            String timeText = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH).format(currentTime);

            // The long stored in preferences selects which progress records load, and its int cast
            // is written to the record's repeat field.
            long savedDuration = prefs.getLong(Answer.decode(""), 0);
            int progressSource = (int) savedDuration;
            playRecords = appDatabase.loadProgressRecords(sessionId, savedDuration, memberId, moduleId, lessonId, deviceCode);

            // The loop keeps only the last record's progress. When no record matches, totalWatched
            // keeps its earlier value, which is 0 after any previous save.
            for (int index = 0; index < playRecords.length; index++) {
                totalWatched = playRecords[index].getProgress();
            }

            double newTotal = totalWatched + pendingDuration;
            ProgressRecord createSegment = new ProgressRecord();

            createSegment.setProgress(newTotal);
            createSegment.setCreatedDate(timeText);
            createSegment.setLabel(dateText);
            createSegment.setSessionKey(memberId);
            createSegment.setRepeat(progressSource);
            createSegment.setModuleId(moduleId);
            createSegment.setMemberId(memberId);
            createSegment.setChapterId(chapterId);

            if (offsetText != null && !offsetText.isEmpty()) {

                createSegment.setRecordId(Long.parseLong(offsetText));

            } else {
                createSegment.setRecordId(0);

            }
            createSegment.setSessionId(sessionId);
            createSegment.setDeviceCode(deviceCode);
            createSegment.setLessonId(lessonId);

            appDatabase.saveProgressRecord(createSegment);
            // Both running values are reset so the next save does not count the same time again.
            pendingDuration = 0L;
            totalWatched = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the matching profiles, then writes an updated profile, with its last-seen time set to
     * now, together with a new metrics entry through one saveCombined call.
     */
    public void saveSessionRecord() {

        try {

            Date currentTime = new Date();

            String timeText = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH).format(currentTime);

            statRecords = appDatabase.loadProfiles(chapterId, deviceCode, moduleId, lessonId, memberId);

            // Only the last profile's scale ends up in lastRating.
            for (int index = 0; index < statRecords.length; index++) {
                lastRating = statRecords[index].getScale();
            }

            Profile updateModels = new Profile();

            updateModels.setWeight(chapterId);
            updateModels.setFactor(0.0);
            updateModels.setCategory(dateText);
            updateModels.setScore(memberId);

            if (offsetText != null && !offsetText.isEmpty()) {
                updateModels.setSize(Long.parseLong(offsetText));
            } else {
                updateModels.setSize(0L);
            }

            updateModels.setLimit(moduleId);
            updateModels.setRating(memberId);
            updateModels.setCount(sessionId);
            updateModels.setLastSeen(timeText);
            updateModels.setRegion(deviceCode);
            updateModels.setLanguage(lessonId);

            long savedDuration = prefs.getLong(Answer.decode(""), 0);

            // Older entries for this module, member and chapter are cleared using the stored
            // duration key before the combined save writes the new ones.
            appDatabase.clearOldEntries(moduleId, memberId, chapterId, savedDuration);

            Metrics modules = new Metrics();
            modules.setOpenedAt(moduleId);
            modules.setChapter(chapterId);
            modules.setLapsedAt(memberId);
            modules.setDeadlineAt(savedDuration);
            modules.setWeightRatio(0.0);
            modules.setBodyText(timeText);

            appDatabase.saveCombined(updateModels, modules);

            // pendingTime is set back to zero after each session save.
            pendingTime = 0L;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Another entry point to saveSessionRecord.
     */
    public void updateElapsed() {
        saveSessionRecord();
    }


    /**
     * Starts the four repeating timers once per resume cycle. If isResumed is already true,
     * repeated onResume calls start no duplicate timers.
     */
    @Override
    protected void onResume() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            super.onResume();
            resumedAt = new Date();
            // Start the timers; onPause stops them
            if (!isResumed) {
                isResumed = true;

                // Runs every second
                startClockTimer();


                // Runs every second
                startTickTimer();


                // Runs every 20 seconds
                startSyncTimer();


                // Runs every 30 seconds
                startHeartbeat();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FloatingTextTimerTask first runs after 1 s and then every 3 s at a fixed rate. This timer is
     * separate from the ones started on resume.
     */
    public void startPollTimer() {

        try {
            pollTimer = new Timer();
            FloatingTextTimerTask floatingTextTask = new FloatingTextTimerTask(this);
            pollTimer.scheduleAtFixedRate(floatingTextTask, 1000, 3000);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }




    /**
     * Runs DisplayImageTimerTask at once and then every second at a fixed rate, which catches up
     * on missed runs instead of drifting. Timer tasks run on the Timer's own background thread,
     * not on the UI thread.
     */
    public void startClockTimer() {
        try {
            clockTimer = new Timer();
            DisplayImageTimerTask task = new DisplayImageTimerTask(this);
            clockTimer.scheduleAtFixedRate(task, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs CounterHolder at once and then every second at a fixed rate, alongside clockTimer.
     */
    public void startTickTimer() {
        try {
            tickTimer = new Timer();
            CounterHolder tickTask = new CounterHolder(this);
            tickTimer.scheduleAtFixedRate(tickTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs ImageRefreshTimerTask at once and then every 30 s. It uses schedule, a fixed delay, so
     * a late run moves every later run back.
     */
    public void startHeartbeat() {
        try{
            thirtySecTimer = new Timer();
            ImageRefreshTimerTask refreshTask = new ImageRefreshTimerTask(this);
            thirtySecTimer.schedule(refreshTask, 0, 30000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs ImageTimerTask at once and then every 20 s with a fixed delay.
     */
    public void startSyncTimer() {
        try{
            syncTimer = new Timer();
            ImageTimerTask sessionTask = new ImageTimerTask(this);
            syncTimer.schedule(sessionTask, 0, 20000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Cancels the running timers, including pollTimer, and saves the session and then the watch
     * time. It then returns to MainActivity and finishes this activity.
     */
    @Override
    public void onBackPressed() {

        try {

            super.onBackPressed();

            // Cancel the timers if they were started
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }

            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer = null;
            }

            if (sessionTimer != null) {
                sessionTimer.cancel();
                sessionTimer = null;
            }

            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }

            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }

            saveSessionRecord();

            saveWatchTime();

            Intent launchNext = new Intent(this, MainActivity.class);
            // Clear the activities above MainActivity
            launchNext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchNext);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts the network as usable only when an active network is both connected and available.
     * Otherwise it shows a warning toast and returns false.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(StringDecoder.decode(""));

        NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }

        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    /**
     * Changes the given context's resources in place and returns the same context. This is the
     * path for Android versions before N. Locale.setDefault changes the default for the whole
     * process.
     */
    public Context updateLocaleResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        config.locale = locale;
        // Layout direction, such as right-to-left, can only be set from API 17 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }


    /**
     * Posts the user's query only when the network is available. With a non-empty recordKey it
     * updates an existing server query; otherwise it creates a new one, and each path has its own
     * callback.
     */
    public void sendQuery() {

        try {
            if (isNetworkAvailable()) {

                String studentField1 = prefs.getString(Answer.decode(""), null);


                OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();

                // Long connect and read timeouts of five minutes give slow connections time before
                // the call fails.
                okhttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = okhttpClientBuilder.build();


//Creating Retrofit Builder
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client);


//Creating Retrofit Client
                Retrofit retrofit = builder.build();

// Create an instance of your API service interface
                RioApiService apiService = retrofit.create(RioApiService.class);
                long queryid = prefs.getLong(StringDecoder.decode(""), 0);
                long moduleid = prefs.getLong(Answer.decode(""), 0);
                String chapterid = prefs.getString(StringDecoder.decode(""), null);
                String userrole = prefs.getString(Answer.decode(""), null);
                long messageid = prefs.getLong(StringDecoder.decode(""), 0);
                long stateId = prefs.getLong(Answer.decode(""), 0);
                String challengeId = prefs.getString(StringDecoder.decode(""), null);

                JSONObject rootObject = new JSONObject();

                DatabaseHelper appDBHelper = new DatabaseHelper(this);

                queryRecords = appDBHelper.loadUserAccounts(queryid, moduleid, messageid, stateId);

                // recordKey comes from the first stored account. If none is found, it keeps any
                // value that an earlier showAskQueryDialog or sendQuery call left behind.
                if (queryRecords.length != 0) {
                    recordKey = queryRecords[0].getBio();
                }

                if (recordKey != null && !recordKey.isEmpty()) {

                    JSONObject dataObject = new JSONObject();


                    dataObject.put(Answer.decode(""), moduleid);
                    dataObject.put(StringDecoder.decode(""), chapterid);
                    dataObject.put(Answer.decode(""), stateId);
                    dataObject.put(StringDecoder.decode(""), challengeId);
                    dataObject.put(Answer.decode(""), queryid);

                    // Needs the dialog built by showAskQueryDialog; a null commentInput throws
                    // here and the outer catch ends the send.
                    String comment = commentInput.getText().toString();

                    // An empty comment is sent as JSON null, not as an empty string.
                    if (!comment.isEmpty()) {

                        dataObject.put(StringDecoder.decode(""), comment);

                    } else {

                        dataObject.put(Answer.decode(""), JSONObject.NULL);
                    }


                    dataObject.put(StringDecoder.decode(""), userrole);

                    dataObject.put(Answer.decode(""), messageid);

                    dataObject.put(StringDecoder.decode(""), JSONObject.NULL);
                    dataObject.put(Answer.decode(""), recordKey);
                    // The update path puts recordKey both inside the nested data object and at the
                    // root.
                    rootObject.put(StringDecoder.decode(""), dataObject);

                    rootObject.put(Answer.decode(""), recordKey);

                    // The second argument joins a fixed prefix with a string stored in
                    // preferences.
                    Call<String> call = apiService.updateContentQuery(rootObject.toString(), StringDecoder.decode("") + studentField1);
// Execute the API request
                    call.enqueue(new ImageResponseCallback(this));



                } else {

                    // The create path builds the same fields, but with no record key, because the
                    // server has no query to refer to yet.
                    JSONObject dataObject = new JSONObject();

                    dataObject.put(Answer.decode(""), moduleid);
                    dataObject.put(StringDecoder.decode(""), chapterid);
                    dataObject.put(Answer.decode(""), stateId);
                    dataObject.put(StringDecoder.decode(""), challengeId);
                    dataObject.put(Answer.decode(""), queryid);

                    String comment = commentInput.getText().toString();

                    if (!comment.isEmpty()) {

                        dataObject.put(StringDecoder.decode(""), comment);

                    } else {

                        dataObject.put(Answer.decode(""), JSONObject.NULL);
                    }


                    dataObject.put(StringDecoder.decode(""), userrole);

                    dataObject.put(Answer.decode(""), messageid);

                    dataObject.put(StringDecoder.decode(""), JSONObject.NULL);
                    rootObject.put(Answer.decode(""), dataObject);

                    Call<String> call = apiService.createContentQuery(rootObject.toString(), StringDecoder.decode("") + studentField1);
// Execute the API request
                    call.enqueue(new DisplayImageRequestCallback(this));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a query reply only when httpStatus is 200. It stores the query key from the reply,
     * along with the comment and ids, as a local account row, inserting or updating it after a
     * count by keys.
     */
    public void handleQueryResponse(String response) {

        try {

            if (httpStatus != 200) {

                showAlertMessage(resources.getString(R.string.MainActivity_Record_not_found));
                return;

            }
            if (response != null && !response.isEmpty()) {

                JSONObject jsonObj = new JSONObject(response);
                // optString returns an empty string when the key is missing, so a reply without
                // the field saves nothing and shows no message.
                String bio = jsonObj.optString(Answer.decode(""));

                if (!bio.isEmpty()) {

                    // The first branch stores the existing recordKey as the bio; the second stores
                    // the bio from the reply.
                    if (bio.matches("")) {
                        long memberid = prefs.getLong(StringDecoder.decode(""), 0);
                        long chapterid = prefs.getLong(Answer.decode(""), 0);
                        String conentId = prefs.getString(StringDecoder.decode(""), null);
                        String userId = prefs.getString(Answer.decode(""), null);
                        long sessionId = prefs.getLong(StringDecoder.decode(""), 0);
                        long stateId = prefs.getLong(Answer.decode(""), 0);
                        String messageId = prefs.getString(StringDecoder.decode(""), null);
                        UserAccount userPref = new UserAccount();

                        userPref.setEmail(commentInput.getText().toString());
                        userPref.setNickname(conentId);
                        userPref.setBio(recordKey);
                        userPref.setJoinedAt(chapterid);
                        userPref.setCreatedMs(stateId);
                        userPref.setSeenMs(sessionId);
                        userPref.setHandle(userId);
                        userPref.setTicks(memberid);
                        userPref.setAvatarUrl(messageId);
                        userPref.setLocale("");

                        DatabaseHelper appDatabase = new DatabaseHelper(this);
                        // The row count uses recordKey in both branches: zero means insert and
                        // show "submitted", otherwise update and show "updated".
                        int countRows = appDatabase.countByKeys(recordKey, memberid, chapterid, stateId);
                        if (countRows == 0) {

                            appDatabase.insertAccount(userPref);

                            showAlertMessage(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                        } else {

                            appDatabase.updateRecord(userPref);

                            showAlertMessage(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                        }

                    } else {
                        long memberid = prefs.getLong(Answer.decode(""), 0);
                        long chapterid = prefs.getLong(StringDecoder.decode(""), 0);
                        String conentId = prefs.getString(Answer.decode(""), null);
                        String userId = prefs.getString(StringDecoder.decode(""), null);
                        long sessionId = prefs.getLong(Answer.decode(""), 0);
                        long stateId = prefs.getLong(StringDecoder.decode(""), 0);
                        String messageId = prefs.getString(Answer.decode(""), null);
                        UserAccount userPref = new UserAccount();

                        userPref.setEmail(commentInput.getText().toString());
                        userPref.setNickname(conentId);
                        userPref.setBio(bio);
                        userPref.setJoinedAt(chapterid);
                        userPref.setCreatedMs(stateId);
                        userPref.setSeenMs(sessionId);
                        userPref.setHandle(userId);
                        userPref.setTicks(memberid);
                        userPref.setAvatarUrl(messageId);
                        userPref.setLocale("");

                        DatabaseHelper appDatabase = new DatabaseHelper(this);
                        int countRows = appDatabase.countByKeys(recordKey, memberid, chapterid, stateId);
                        if (countRows == 0) {

                            appDatabase.insertAccount(userPref);

                            showAlertMessage(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                        } else {

                            appDatabase.updateRecord(userPref);

                            showAlertMessage(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                        }
                    }
                }
            } else {
                // An empty or null reply with status 200 is shown as "record not found".
                showAlertMessage(resources.getString(R.string.MainActivity_Record_not_found));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a query dialog that only its own buttons can close. It fills the text box with the
     * comment saved for the first matching account and sets recordKey so sendQuery updates that
     * query.
     */
    public void showAskQueryDialog() {

        try {
            queryDialog = new Dialog(this);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);
            // commentInput is set here before anything else can fail, and the query methods read
            // it later.
            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);
            Button cancelButton, confirmButton;


            cancelButton = (Button) queryDialog.findViewById(R.id.ratingcancel);
            confirmButton = (Button) queryDialog.findViewById(R.id.ratingconfirm);

            long memberid = prefs.getLong(Answer.decode(""), 0);
            long chapterid = prefs.getLong(StringDecoder.decode(""), 0);
            long conentId = prefs.getLong(Answer.decode(""), 0);
            long userId = prefs.getLong(StringDecoder.decode(""), 0);

            queryRecords = appDatabase.loadUserAccounts(memberid, chapterid, conentId, userId);
            String email = null;

            if (queryRecords.length != 0) {
                email = queryRecords[0].getEmail();
                recordKey = queryRecords[0].getBio();
            }
            // With no saved comment the box starts empty, so the user writes a new query.
            if (email != null) {
                commentInput.setText(email);
            } else {
                commentInput.setText("");
            }

            cancelButton.setOnClickListener(new DismissImageDialogListener(this));
            confirmButton.setOnClickListener(new StopDismissClickListener(this));
            queryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the language code to preferences, then returns a localized context. From Android N on
     * this is a new configuration context; on older versions the same context has its resources
     * updated in place.
     */
    public Context applyLocale(Context baseContext, String languageCode) {

        prefsEditor.putString(Answer.decode(""), languageCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(baseContext, languageCode);
        } else
            return updateLocaleResources(baseContext, languageCode);
    }

    /**
     * Joins the model, brand, Android release and API level with separators, and puts the
     * capitalized manufacturer in front unless the string already starts with it. For example,
     * manufacturer "abc" and model "abc 7" give a string that starts with "abc", so only
     * capitalize is applied.
     */
    public String buildDeviceInfo() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String androidVersion = Build.VERSION.RELEASE;
        int apiLevel = Build.VERSION.SDK_INT;
        String deviceInfo = model + Answer.decode("") + brand + StringDecoder.decode("") + androidVersion + Answer.decode("") + apiLevel;
        if (deviceInfo.startsWith(manufacturer)) {

            return capitalize(deviceInfo);

        } else {

            return capitalize(manufacturer) + StringDecoder.decode("") + deviceInfo;
        }
    }


    /**
     * Returns "" for null or empty input and uppercases only the first character, so "abc" becomes
     * "Abc" and "Abc" comes back unchanged.
     */
    private String capitalize(String inputString) {
        if (inputString != null && inputString.length() != 0) {
            char firstChar = inputString.charAt(0);
            if (Character.isUpperCase(firstChar)) {
                return inputString;
            }
            return Character.toUpperCase(firstChar) + inputString.substring(1);
        }
        return "";
    }

    /**
     * Shows a message that only its Cancel button can close; that button's handling is in
     * ConfirmTagListener.
     */
    public void showAlertMessage(String alertMessage) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(alertMessage)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new ConfirmTagListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * The same dialog as showAlertMessage, but its button uses ImageExitDialogListener; the
     * emulator check shows its message through this one.
     */
    public void showMessageDialog(String alertMessage) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(alertMessage)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new ImageExitDialogListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Error messages go through the same dialog as showMessageDialog.
     */
    public void showErrorDialog(String alertMessage) {
        showMessageDialog(alertMessage);
    }

    /**
     * Used from Android N on. It sets the locale and layout direction on the configuration and
     * returns a new context built from it. The process-wide default locale changes too.
     */
    public Context createLocaleContext(Context baseContext, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = baseContext.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return baseContext.createConfigurationContext(config);
    }


    /**
     * Saves the language id, stores the new Locale in the locale field and updates the base
     * context's resources, so later lookups through getResources use that language.
     */
    public void setLanguage(String languageID) {

        try {

            Resources resources = getResources();
            locale = new Locale(languageID);
            prefsEditor.putString(StringDecoder.decode(""), languageID);
            prefsEditor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext()
                    .getResources()
                    .updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
