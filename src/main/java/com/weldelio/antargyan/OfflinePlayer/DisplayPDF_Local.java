/*
 * Shows a PDF held in an encrypted CBFS vault and logs how the user opens and reads it. onCreate
 * sets the secure window, the locale and the Crashlytics keys. It then stops on an emulator, an
 * empty device list or a device with no allowed model. If all checks pass, it picks watermark
 * text, writes or updates visit, usage and progress rows through DatabaseHelper, starts a
 * 20-second task and calls loadPdfFromVault. onResume and onPause start and stop the per-session
 * timers in pairs, guarded by isResumed, and onPause and onBackPressed save the visit and time
 * rows. The query dialog feeds submitQueryToServer, whose callbacks end in handleServerResponse,
 * which reads the responseCode field.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.Dialog;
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
import android.os.Environment;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.R;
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

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Every listener, Retrofit callback and timer task built here is constructed with this instance.
 * The many public or package-visible fields and methods are therefore the state those helpers can
 * reach.
 */
public class DisplayPDF_Local extends AppCompatActivity  {

    /**
     * Holds the vault's root data stream, which loadPdfFromVault reads whole to recover the vault
     * password.
     */
    CBFSStorageStream cbfsStream;
    Cbvault vault;
    TextView titleText;
    PDFView pdfView;
    /**
     * When fileKeyValue is non-empty, Long.parseLong turns it into the size or position of every
     * record written. A non-numeric value throws NumberFormatException, which the enclosing
     * method's catch only prints, so the rest of that method is skipped.
     */
    String vaultPath, fileTag, currentDate, queryId, watermarkText, deviceList, fileKeyValue = null;
    public Locale locale;
    String languageCode;
    public String selectedLanguage;
    private Context baseContext;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    com.weldelio.antargyan.database.DatabaseHelper dataRepo;
    Resources localizedResources;
    /**
     * startDate is fixed once in onCreate. lastResumeTime is refreshed on every onResume that gets
     * past the developer-settings check.
     */
    Date lastResumeTime, startDate;
    /**
     * Pairs onResume with onPause. The three session timers start only when this is false, and
     * they are cancelled and saved only when it is true, so repeated resumes never stack duplicate
     * timers.
     */
    boolean isResumed = false;
    /**
     * clockTimer and secondTimer fire every second, refreshTimer every 30 s, and pollTimer every
     * 20 s. syncTimer fires every 3 s after a 1 s delay. refreshTimer2 is only ever cancelled in
     * this class. Each field is set to null after cancel, and the null checks depend on that.
     */
    Timer clockTimer, secondTimer, refreshTimer, pollTimer, refreshTimer2, syncTimer;
    FirebaseCrashlytics crashReporter;
    boolean isDeviceBlocked;
    Dialog messageDialog, errorDialog, screenCastDialog, askQueryDialog, developerDialog;
    /**
     * elapsedSeconds is only read and reset in this class. saveTimeRecord adds it to the stored
     * page time and then sets it back to 0.
     */
    long userIdLong, userId, visitCount, courseId, groupId, chapterId, elapsedSeconds;
    public long sessionStart = 0;
    long lastPageTime = 0;
    String deviceId;
    com.weldelio.antargyan.Models.UserAccount [] queryRecords;
    private static final String EMPTY = "";
    /**
     * handleServerResponse proceeds only when this equals 200. Nothing in this class assigns it
     * besides its initial 0, so it must be set before handleServerResponse is called.
     */
    int responseCode = 0;
    /**
     * Created only by showAskQueryDialog. submitQueryToServer and handleServerResponse read its
     * text, so calling them before that dialog exists throws a NullPointerException, which their
     * catch blocks only print.
     */
    EditText queryInput;
    /**
     * After onCreate this holds the page number of the last record from loadPageRecords. It keeps
     * its previous value, 0 on first use, when no records come back.
     */
    int pageCount;
    public boolean isOpened;
    com.weldelio.antargyan.Models.ContentItem[] pageRecords;
    com.weldelio.antargyan.Models.Profile[] visitRecords;
    com.weldelio.antargyan.Models.ProgressRecord[] sessionRecords;
    double pageTime, visitTime;
    public static final String isEmulator = EMPTY;
    /**
     * The decrypted PDF content is kept in these three fields after loadPdfFromVault succeeds.
     */
    public InputStream pdfInputStream;
    public byte[] pdfBytes;
    public CBFSStorageStream pdfStream;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Set before super.onCreate and outside the try block, so the window is secure even if
        // later setup throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        try {
            // One try covers the whole setup. Any exception is only printed, and the activity
            // stays open with whatever was set up before the failing step.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_contnet);
            // Licensing.allow is given the application context before any media work starts.
            Licensing.allow(getApplicationContext());
            pdfView = findViewById(R.id.pdfView);
            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle(EMPTY);
            setSupportActionBar(toolbar);
            // Prevent screenshots and app switcher preview
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            // The editor must exist before setAppLocale and applyLocale run, because both write
            // the language code through it.
            prefsEditor = getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            languageCode = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);

            // When no language is stored, a replacement value is applied here. setAppLocale then
            // runs a second time on the next line, which also covers the case where a code was
            // already stored.
            if (languageCode == null) {
                languageCode = EMPTY;
                setAppLocale(languageCode);
            }
            setAppLocale(languageCode);

            // All user-facing strings below come from localizedResources. That object is taken
            // from the context applyLocale returns, so messages follow the stored language code.
            baseContext = applyLocale(this, languageCode);
            localizedResources = baseContext.getResources();

            Date launchDate = new Date();
            String launchDateText = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), Locale.ENGLISH).format(launchDate);

            String userEmail = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);
            String userPhone = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), null);
            // userIdLong is read here for the Crashlytics user id and read again later with the
            // same key.
            userIdLong = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
            String analyticsUserId = String.valueOf(userIdLong);

            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(analyticsUserId);
            assert userEmail != null;
            crashReporter.setCustomKey(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), userEmail);
            assert userPhone != null;
            crashReporter.setCustomKey(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), userPhone);
            crashReporter.setCustomKey(EMPTY, true);
            crashReporter.setCustomKey(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), launchDateText);
            // When the device looks like an emulator, the message dialog is shown and onCreate
            // returns. dataRepo, the buttons, the timers and the PDF are then never set up.
            isDeviceBlocked = isEmulator();
            if (isDeviceBlocked) {
                showMessageDialog(localizedResources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            }
            titleText = (TextView)findViewById(R.id.my_text);
            // dataRepo is created only after the emulator check passes. Any method that uses the
            // field, such as saveTimeRecord, saveRecordOnExit and showAskQueryDialog, depends on
            // onCreate having reached this line.
            dataRepo = new com.weldelio.antargyan.database.DatabaseHelper(this);
            Button queryButton = (Button) findViewById(R.id.ask_query_btn);
            queryButton.setOnClickListener(new PdfAskQueryClickListener(this));
            Button homeButton = (Button) findViewById(R.id.home_btn1);
            homeButton.setOnClickListener(new ExitPdfClickListener(this));
            Button backButton = (Button) findViewById(R.id.back_btn);
            backButton.setOnClickListener(new BackToMainClickListener(this));

            String courseName = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);
            String sectionName = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), null);
            // watermarkType selects one of six watermark compositions, 1 to 6, below.
            // enableReplication decides whether a watermark is built at all or whether a non-empty
            // device id is simply required.
            int watermarkType = prefs.getInt(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 0);
            int enableReplication = prefs.getInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 0);

            deviceId = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);
            startDate = new Date();
            currentDate = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), Locale.ENGLISH).format(startDate);
            userIdLong = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
            userId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
            prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
            String fileExtName = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), null);
            String packageTitle = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);
            courseId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
            groupId = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
            fileKeyValue = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), null);
            chapterId = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
            visitCount = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
            // An empty result shows an info toast and ends setup, so no records are written and
            // the PDF is not loaded. A null result would throw here and land in the outer catch.
            deviceList = dataRepo.loadDeviceList(groupId, deviceId, userIdLong);

            if (deviceList.length() == 0) {
                FancyToast.makeText(getApplicationContext(), localizedResources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }

            // The device is accepted when any entry of the AllowedDevices_for resource array
            // equals one of the parts of deviceList, split on a separator. For example, allowed
            // {"X","Y"} against parts {"Z","Y"} matches at "Y" and the loop stops.
            String[] allowedDevices = getResources().getStringArray(R.array.AllowedDevices_for);
            String[] userDeviceModels = deviceList.split(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY));

            boolean isDeviceAllowed = false;

            ArrayList<String> allowedDeviceList = new ArrayList<>(Arrays.asList(allowedDevices));
            ArrayList<String> userDeviceList = new ArrayList<>(Arrays.asList(userDeviceModels));

            for (String allowed : allowedDeviceList) {
                if (userDeviceList.contains(allowed)) {
                    isDeviceAllowed = true;
                    break;
                }
            }

            if (!isDeviceAllowed) {
                // deviceList is cleared before returning, so nothing later in this instance keeps
                // the rejected list.
                deviceList = null;
                FancyToast.makeText(getApplicationContext(), localizedResources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }
            // Determine the access key based on access level
            if (enableReplication == 1) {
                if (watermarkType == 1) watermarkText = deviceId;
                if (watermarkType == 2) watermarkText = courseName;
                if (watermarkType == 3) watermarkText = sectionName;
                if (watermarkType == 4) watermarkText = deviceId + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY) + sectionName;
                if (watermarkType == 5) watermarkText = deviceId + com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY) + courseName;
                if (watermarkType == 6) watermarkText = deviceId + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY) + courseName + com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY) + sectionName;
            } else {
                if (deviceId == null || deviceId.isEmpty()) {
                    showMessageDialog(localizedResources.getString(R.string.DisplayPdf_Content));
                    return;
                }
            }
            // Zero matching rows means this is the first open for this chapter, course and user. A
            // new Profile row is then inserted with attempts 1. Otherwise the existing row is
            // updated with attempts equal to countRowsFromTable plus one.
            if (dataRepo.countRows(chapterId, courseId, userIdLong, userId) == 0) {
                com.weldelio.antargyan.Models.Profile visit = new com.weldelio.antargyan.Models.Profile();
                visit.setFormat(fileExtName);
                visit.setTitle(packageTitle);
                visit.setPublisher(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY));
                visit.setDuration(0);
                visit.setOrder(0);
                visit.setIsbn(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY));
                visit.setUrl(null);
                visit.setLimit(courseId);
                visit.setWeight(userId);
                visit.setRating(userIdLong);
                visit.setRegion(deviceId);

                if (fileKeyValue != null && !fileKeyValue.isEmpty()) {
                    visit.setSize(Long.parseLong(fileKeyValue));
                } else {
                    visit.setSize(0);
                }

                visit.setAttempts(1);
                visit.setAverage(0.0);
                visit.setPosition(visitCount);
                visit.setRevision(0);

                visit.setAuthor(currentDate);
                visit.setSummary(currentDate);
                visit.setLength(userIdLong);
                visit.setCreatedAt(1);
                visit.setUpdatedAt(groupId);
                visit.setVisitDate(currentDate);
                visit.setLastSeen(chapterId);
                visit.setNote(currentDate);

                // Each branch also writes a DownloadJob with a stored paused time, threadCount 1
                // and today's formatted date through updateAttemptBasic.
                dataRepo.insertSession(visit);

                long downloadTime = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);

                com.weldelio.antargyan.Models.DownloadJob download1 = new com.weldelio.antargyan.Models.DownloadJob();
                download1.setPausedTime(downloadTime);
                download1.setThreadCount(1);
                download1.setTitle(currentDate);

                dataRepo.updateAttemptBasic(download1);
            }else {
                long downloadTime1 = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);

                // Counts the existing rows for this chapter, course, user and device, then adds
                // one. Three rows give attempts 4.
                int attempts = dataRepo.countRowsFromTable(chapterId, courseId, userIdLong, deviceId) + 1;

                com.weldelio.antargyan.Models.Profile updateVisit = new com.weldelio.antargyan.Models.Profile();
                updateVisit.setWeight(userId);
                updateVisit.setAttempts(attempts);
                updateVisit.setLabel(currentDate);
                updateVisit.setOwnerId(userIdLong);

                if (fileKeyValue != null && !fileKeyValue.isEmpty()) {
                    updateVisit.setSize(Long.parseLong(fileKeyValue));
                } else {
                    updateVisit.setSize(0);
                }

                updateVisit.setLimit(courseId);
                updateVisit.setUpdatedAt(groupId);
                updateVisit.setVisitDate(currentDate);
                updateVisit.setRegion(deviceId);
                updateVisit.setLastSeen(chapterId);

                dataRepo.updateRecordFields(updateVisit);

                com.weldelio.antargyan.Models.DownloadJob download2 = new com.weldelio.antargyan.Models.DownloadJob();
                download2.setPausedTime(downloadTime1);
                download2.setThreadCount(1);
                download2.setTitle(currentDate);

                dataRepo.updateAttemptBasic(download2);
            }
            // The usage Metrics row is inserted with an open count of 1 the first time. On later
            // opens the stored count is read and one is added, so a stored 4 is written back as 5.
            if (dataRepo.countUsageRows(chapterId, courseId, userIdLong, userId) == 0) {
                com.weldelio.antargyan.Models.Metrics usage1 = new com.weldelio.antargyan.Models.Metrics();
                usage1.setOpenedAt(courseId);
                usage1.setStartedAt(userId);
                usage1.setTouchedAt(visitCount);
                usage1.setLapsedAt(userIdLong);
                usage1.setDeadlineAt(chapterId);
                usage1.setClosedAt(1);
                usage1.setWeightRatio(0.0);
                usage1.setBodyText(currentDate);

                dataRepo.insertEntry(usage1);
            }
            else{
                int closedCount = dataRepo.queryIntColumn(courseId, userIdLong, chapterId, userId);
                int totalOpened = closedCount + 1;

                com.weldelio.antargyan.Models.Metrics usage = new com.weldelio.antargyan.Models.Metrics();
                usage.setOpenedAt(courseId);
                usage.setStartedAt(userId);
                usage.setTouchedAt(visitCount);
                usage.setLapsedAt(userIdLong);
                usage.setDeadlineAt(chapterId);
                usage.setClosedAt(totalOpened);
                usage.setBodyText(currentDate);

                dataRepo.updateEntry(usage);
            }

            // Every open inserts a fresh ProgressRecord starting at page 1 with zero page time.
            // The row id is saved to preferences, apparently so that later code can find this
            // session's row.
            long lastVisitedTime = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
            prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
            com.weldelio.antargyan.Models.ProgressRecord recentVisit1 = new com.weldelio.antargyan.Models.ProgressRecord();
            recentVisit1.setStartOffset(0);
            recentVisit1.setEndOffset(lastVisitedTime);
            recentVisit1.setGroupId(courseId);
            recentVisit1.setUserId(userId);

            if (fileKeyValue != null && !fileKeyValue.isEmpty()) {
                recentVisit1.setPosition(Long.parseLong(fileKeyValue));
            } else {
                recentVisit1.setPosition(0);
            }

            recentVisit1.setStartDate(currentDate);
            recentVisit1.setDate(currentDate);
            recentVisit1.setPageTime(0.0);
            recentVisit1.setRating(0);
            recentVisit1.setTimestamp(currentDate);
            recentVisit1.setFlag(0);
            recentVisit1.setZone(currentDate);
            recentVisit1.setUserIdLong(userIdLong);
            recentVisit1.setRecordedAt(currentDate);
            recentVisit1.setUserKey(userIdLong);
            recentVisit1.setPageIndex(1);
            recentVisit1.setCourseId(groupId);
            recentVisit1.setLabel(deviceId);
            recentVisit1.setSequence(chapterId);
            recentVisit1.setVisitCount(visitCount);

            long progressId1 = dataRepo.insertProgressRecord(recentVisit1);
            prefsEditor.putLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), progressId1);
            prefsEditor.apply();

            pageRecords = dataRepo.loadPageRecords(userId, deviceId, userIdLong);
              // Only the last record's page number survives the loop.
              for (int i = 0; i < pageRecords.length; i++) {
                pageCount = pageRecords[i].getPageNumber();
            }
            // The 20-second repeat task starts before the PDF loads. loadPdfFromVault catches its
            // own errors, so the task keeps running even when the vault cannot be opened.
            startRepeatTimer();
            loadPdfFromVault();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the vault file named in preferences and recovers its password from the vault's own
     * root data. It then opens the tagged file, loads that file's bytes into the PDFView and
     * starts the sync timer. Every step must succeed in order, because each later call depends on
     * the state the earlier one set.
     */
    public void loadPdfFromVault() {
        try {
            vaultPath = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);
            vault = new Cbvault();

            // The runtime license and all vault settings are applied before openVault, which is
            // the first call that touches the file.
            vault.setRuntimeLicense(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY));
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);

            vault.openVault(2);

            // The root data stream is read in one call, with its length cast to int, and holds the
            // encrypted password text.
            cbfsStream = vault.openRootData();
            byte[] tagBytes = cbfsStream.read((int) cbfsStream.getLength());
            String encryptedTagKey = new String(tagBytes, EMPTY);
            com.weldelio.antargyan.crypto.AesStringCipher cCrypt = new com.weldelio.antargyan.crypto.AesStringCipher();
            // AesStringCipher.decrypt turns the stored text into the password that
            // checkVaultPassword and openFile expect.
            String encryptedPassword = cCrypt.decrypt(encryptedTagKey, com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), false);

            // A wrong password returns silently: no dialog appears, no PDF loads and the sync
            // timer never starts.
            if (!vault.checkVaultPassword(encryptedPassword)) {
                return;
            }

            vault.setVaultPassword(encryptedPassword);

            // fileTag is refreshed only when the vault reports active. Otherwise openFile receives
            // whatever fileTag already held, null on first use, and any resulting exception
            // reaches the error dialog.
            if (vault.isActive()) {
                fileTag = vault.getFileTagAsString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY));
            }

            pdfStream = vault.openFile(fileTag, 2, true, false, encryptedPassword);
            // The whole file is read into memory in one call, so its size must fit in an int.
            byte[] pdfData = pdfStream.read((int) pdfStream.getLength());
            pdfInputStream = new ByteArrayInputStream(pdfData);

            // available() on a fresh ByteArrayInputStream equals the array length, so pdfBytes
            // receives a full copy of pdfData in a single read.
            pdfBytes = new byte[pdfInputStream.available()];
            pdfInputStream.read(pdfBytes, 0, pdfBytes.length);
            pdfView.fromBytes(pdfBytes).load();
            // The sync timer starts only after a successful load.
            startSyncTimer();

        } catch (CBFSStorageException cbfsEx) {
            // Vault errors and any other exception both show their message in the error dialog.
            // That dialog's button uses PdfCloseClickListener.
            showErrorDialog(cbfsEx.getMessage());
            cbfsEx.printStackTrace();
        } catch (Exception ex) {
            showErrorDialog(ex.getMessage());
            ex.printStackTrace();
        }
    }
    /**
     * Takes the page time of the last matching ProgressRecord and adds elapsedSeconds. It then
     * saves the sum with the current date and resets both counters, so the next call adds only
     * newly counted seconds. For example, a stored 120.0 plus 45 seconds saves 165.0.
     */
    public void saveTimeRecord() {
        try {
            Date currentDateObj = new Date();
            String formattedDate = new SimpleDateFormat(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), Locale.ENGLISH).format(currentDateObj);
            long userId1 = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
            // The cast keeps only the low 32 bits, so ids beyond the int range change value when
            // stored as the page count.
            int shortUserId = (int) userId1;
            sessionRecords = dataRepo.loadProgressRecords(groupId, userId1, userIdLong, courseId, chapterId, deviceId);
            // With no records, pageTime keeps its previous value, which is 0 after any earlier
            // save.
            for (int i = 0; i < sessionRecords.length; i++) {
                pageTime = sessionRecords[i].getPageTime();
            }
            double totalPageTime = pageTime + elapsedSeconds;
            com.weldelio.antargyan.Models.ProgressRecord record2 = new com.weldelio.antargyan.Models.ProgressRecord();
            record2.setPageTime(totalPageTime);
            record2.setDate(formattedDate);
            record2.setRecordedAt(currentDate);
            record2.setUserKey(userIdLong);
            record2.setPageCount(shortUserId);
            record2.setGroupId(courseId);
            record2.setUserIdLong(userIdLong);
            record2.setUserId(userId);

            if (fileKeyValue != null && !fileKeyValue.isEmpty()) {
                record2.setPosition(Long.parseLong(fileKeyValue));
            } else {
                record2.setPosition(0);
            }

            record2.setCourseId(groupId);
            record2.setLabel(deviceId);
            record2.setSequence(chapterId);
            dataRepo.saveProgressRecord(record2);
            elapsedSeconds = 0;
            pageTime = 0;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the closing side of a visit. It builds a Profile stamped with the current formatted
     * date as the closed date and calls recordVisit. It then passes the Profile with a Metrics row
     * to saveVisit in one call. onPause and onBackPressed call it just before saveTimeRecord.
     */
    public void saveRecordOnExit() {
        try {
            Date currentDateObj = new Date();
            String formattedDate = new SimpleDateFormat(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), Locale.ENGLISH).format(currentDateObj);
            visitRecords = dataRepo.loadProfiles(userId, deviceId, courseId, chapterId, userIdLong);
            for (int i = 0; i < visitRecords.length; i++) {
                visitTime = visitRecords[i].getTimeSpent();
            }
            com.weldelio.antargyan.Models.Profile visit = new com.weldelio.antargyan.Models.Profile();
            visit.setWeight(userId);
            visit.setAverage(0.0);
            visit.setLabel(currentDate);
            visit.setOwnerId(userIdLong);

            if (fileKeyValue != null && !fileKeyValue.isEmpty()) {
                visit.setSize(Long.parseLong(fileKeyValue));
            } else {
                visit.setSize(0);
            }

            visit.setLimit(courseId);
            visit.setRating(userIdLong);
            visit.setUpdatedAt(groupId);
            visit.setRegion(deviceId);
            visit.setClosedDate(formattedDate);
            visit.setLastSeen(chapterId);

            // The same preference key supplies userId1 here and in saveTimeRecord, and it ends up
            // as the Metrics deadline value.
            long userId1 = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
            dataRepo.recordVisit(courseId, userIdLong, userId, userId1);

            com.weldelio.antargyan.Models.Metrics usage = new com.weldelio.antargyan.Models.Metrics();
            usage.setOpenedAt(courseId);
            usage.setStartedAt(userId);
            usage.setLapsedAt(userIdLong);
            usage.setDeadlineAt(userId1);
            usage.setWeightRatio(0.0);
            usage.setBodyText(formattedDate);

            dataRepo.saveVisit(visit, usage);
            lastPageTime = 0;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs its checks in stages and returns true as soon as one stage flags the device. The stages
     * check the build fingerprint, model and manufacturer, then a lowercase blend of several Build
     * fields, then brand, device, product and hardware, and last a marker file. If any step
     * throws, the method returns whatever the flag held at that moment.
     */
    public boolean isEmulator() {
        boolean isEmulatorDetected = false;
        try {
            if (Build.FINGERPRINT.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY)) ||
                    Build.FINGERPRINT.contains(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)) ||
                    Build.FINGERPRINT.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY)) ||
                    Build.FINGERPRINT.contains(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY))) {
                isEmulatorDetected = true;
            }
            if (Build.FINGERPRINT.startsWith(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY)) ||
                    Build.FINGERPRINT.startsWith(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)) ||
                    Build.MODEL.contains(EMPTY) ||
                    Build.MODEL.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY)) ||
                    Build.MODEL.contains(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)) ||
                    Build.MANUFACTURER.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY))) {
                isEmulatorDetected = true;
            } else {
                isEmulatorDetected = false;
            }
            if (isEmulatorDetected) {
                return true;
            }
            // Concatenating and lowercasing these Build fields lets one case-insensitive substring
            // test cover all of them.
            String info = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND +
                    Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE +
                    Build.CPU_ABI).toLowerCase();

            if (info.contains(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)) ||
                    info.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY)) ||
                    info.contains(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)) ||
                    info.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY)) ||
                    info.contains(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)) ||
                    info.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY)) ||
                    info.contains(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)) ||
                    info.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY))) {
                return true;
            }

            // These three lines combine with |= so that a match in any of them keeps the flag set
            // before the early return.
            isEmulatorDetected |= (Build.BRAND.startsWith(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)) && Build.DEVICE.startsWith(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY)));
            isEmulatorDetected |= (Build.PRODUCT.equals(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)) || Build.PRODUCT.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY)) || Build.PRODUCT.contains(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY)));
            isEmulatorDetected |= com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY).equals(Build.HARDWARE);

            if (isEmulatorDetected) {
                return true;
            }

            // The product check sets the flag without returning. After it, only the marker file
            // can return early, and otherwise the accumulated flag is returned at the end.
            isEmulatorDetected |= EMPTY.equals(Build.PRODUCT);
            // A marker file on external storage also counts as an emulator sign
            String pathStr = Environment.getExternalStorageDirectory().toString();

            // The path is built from the external storage root plus two path segments.
            File file = new File(pathStr + File.separatorChar +
                    com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY) + File.separatorChar +
                    com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY));

            if (file.exists()) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEmulatorDetected;
    }

    /**
     * Fixed-rate scheduling with no delay runs UiPostTimerTask at once and then every second.
     * After a stall, missed runs are executed in quick succession to keep the average rate.
     */
    public void startClockTimer() {
        try {
            clockTimer = new Timer();
            clockTimer.scheduleAtFixedRate(new UiPostTimerTask(this), 0, 1000);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same one-second fixed-rate schedule as the clock timer, running PdfTimerTask on its own
     * Timer thread.
     */
    public void startSecondTimer() {
        try {
            secondTimer = new Timer();
            secondTimer.scheduleAtFixedRate(new PdfTimerTask(this), 0, 1000);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first run waits one second and then repeats every three seconds at a fixed rate. Only
     * loadPdfFromVault starts this timer, after the PDF has loaded.
     */
    public void startSyncTimer() {
        try {
            syncTimer = new Timer();
            syncTimer.scheduleAtFixedRate(new UiThreadTimerTask(this), 1000, 3000);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timer.schedule with a period is fixed-delay, so each run follows 20 seconds after the
     * previous one actually ran. Both this method and startRepeatTimer store their Timer in
     * pollTimer, so onPause and onBackPressed cancel whichever was started last.
     */
    public void startPollTimer() {
        try {
            pollTimer = new Timer();
            DisplayMonitorTask task = new DisplayMonitorTask(this);
            long delay = 0;
            long period = 20000;
            pollTimer.schedule(task, delay, period);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void startRepeatTimer() {
        try {
            pollTimer = new Timer();
            DisplayCheckTimerTask task = new DisplayCheckTimerTask(this);
            long delay = 0;
            long period = 20000;
            pollTimer.schedule(task, delay, period);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A non-cancelable dialog with a transparent background shows the given message. Its cancel
     * and confirm buttons get separate listeners, each built with this activity.
     */
    public void showDeveloperOptionDialog(String message) {
        try {
            developerDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerDialog.setCancelable(false);
            developerDialog.setContentView(R.layout.message_developer_option);
            developerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView tv2 = developerDialog.findViewById(R.id.text_msg);
            tv2.setText(message);

            Button cdCancelButton = developerDialog.findViewById(R.id.cancel_btn);
            Button cdConfirmButton = developerDialog.findViewById(R.id.yes_btn);

            cdCancelButton.setOnClickListener(new DismissPdfDialogListener(this));
            cdConfirmButton.setOnClickListener(new ActionDismissClickListener(this));

            developerDialog.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the text from the query dialog to the server, but only when isNetworkAvailable is
     * true; otherwise that method has already shown a warning toast. A known queryId sends an
     * update carrying the id both inside and beside the payload. Without one, a create request is
     * sent. Both responses arrive asynchronously in the callbacks constructed with this activity.
     */
    public void submitQueryToServer() {
        try {
            if (isNetworkAvailable()) {
                String ApiUrl = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Connect and read timeouts are both five minutes.
                int TIMEOUT = 5;
                httpClient.connectTimeout(TIMEOUT, TimeUnit.MINUTES);
                httpClient.readTimeout(TIMEOUT, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                // The endpoint is passed in full with each call, as a prefix joined to the base
                // URL stored in preferences, rather than relying on the Retrofit base URL.
                com.weldelio.antargyan.Network.RioApiService service = retrofit.create(com.weldelio.antargyan.Network.RioApiService.class);

                long userId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
                long id = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
                String email = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), null);
                String name = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);
                long profileId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
                long flag = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
                String mobileNumber = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), null);

                JSONObject credential = new JSONObject();
                // A new DatabaseHelper is created locally here, which shadows the field of the
                // same name for the rest of the method.
                com.weldelio.antargyan.database.DatabaseHelper dataRepo = new com.weldelio.antargyan.database.DatabaseHelper(this);
                queryRecords = dataRepo.loadAccounts(userId, id, profileId, flag);

                // When no account rows are found, queryId keeps any value set earlier, for example
                // by showAskQueryDialog.
                if (queryRecords.length != 0) {
                    queryId = queryRecords[0].getBio();
                }
                if (queryId != null && !queryId.isEmpty()) {
                    JSONObject queryInner = new JSONObject();
                    queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), id);
                    queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), email);
                    queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), flag);
                    queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), mobileNumber);
                    queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), userId);

                    String query = queryInput.getText().toString();
                    // An empty query still sends the key, with JSONObject.NULL, so the payload
                    // always has the same set of keys.
                    if (!query.isEmpty()) {
                        queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), query);
                    } else {
                        queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), JSONObject.NULL);
                    }

                    queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), name);
                    queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), profileId);
                    queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), JSONObject.NULL);
                    queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), queryId);

                    credential.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), queryInner);
                    credential.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), queryId);

                    service.updateContentQuery(credential.toString(), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY) + ApiUrl)
                            .enqueue(new PdfResponseCallback(this));
                } else {
                    // If there is no query id yet, build another JSON structure
                    JSONObject queryInner = new JSONObject();
                    queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), id);
                    queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), email);
                    queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), flag);
                    queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), mobileNumber);
                    queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), userId);

                    String query = queryInput.getText().toString();
                    if (!query.isEmpty()) {
                        queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), query);
                    } else {
                        queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), JSONObject.NULL);
                    }

                    queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), name);
                    queryInner.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), profileId);
                    queryInner.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), JSONObject.NULL);

                    // Put queryInner into credential
                    credential.put(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), queryInner);

                    service.createContentQuery(credential.toString(), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY) + ApiUrl)
                            .enqueue(new PdfResponseCallback2(this));
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed runs first. The timers are then cancelled, so no task fires during the
     * saves, and the visit and time rows are written. MainActivity is started with
     * FLAG_ACTIVITY_CLEAR_TOP so that it becomes the top of the back stack, and this activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }
            if (secondTimer != null) {
                secondTimer.cancel();
                secondTimer = null;
            }
            if (refreshTimer2 != null) {
                refreshTimer2.cancel();
                refreshTimer2 = null;
            }
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }
            saveRecordOnExit();
            saveTimeRecord();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the language code, then builds the localized context. On API 24 and above this is a
     * new configuration context. Earlier versions update the given context's resources in place
     * and return the same context.
     */
    public Context applyLocale(Context context, String languageCode) {
        prefsEditor.putString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), languageCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return applyLocaleLegacy(context, languageCode);
        }
    }

    /**
     * Only a 200 response with a non-empty body is processed; anything else shows the
     * record-not-found message. The body's id field is read with optString, which returns an empty
     * string when the field is missing, and that leaves nothing to save.
     */
    public void handleServerResponse(String responseBody) {
        try {
            String remoteId;

            if (responseCode != 200) {

                showErrorDialog(localizedResources.getString(R.string.MainActivity_Record_not_found));
                return;
            }

            if (responseBody == null || responseBody.isEmpty()) {
                 showErrorDialog(localizedResources.getString(R.string.MainActivity_Record_not_found));

                return;
            }

            JSONObject response = new JSONObject(responseBody);
            remoteId = response.optString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY));

            if (!remoteId.isEmpty()) {
                // When remoteId matches the pattern held in EMPTY, the stored record keeps the
                // local queryId. Otherwise remoteId itself is saved as the record's id.
                if (remoteId.matches(EMPTY)) {

                    long userId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
                    long id = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
                    String email = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), null);
                    String name = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);
                    long profileId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
                    long flag = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
                    String mobileNumber = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), null);

                    com.weldelio.antargyan.Models.UserAccount dto1 = new com.weldelio.antargyan.Models.UserAccount();
                    dto1.setEmail(queryInput.getText().toString());
                    dto1.setNickname(email);
                    dto1.setBio(queryId);
                    dto1.setJoinedAt(id);
                    dto1.setCreatedMs(flag);
                    dto1.setSeenMs(profileId);
                    dto1.setHandle(name);
                    dto1.setTicks(userId);
                    dto1.setAvatarUrl(mobileNumber);
                    dto1.setLocale(EMPTY);

                    com.weldelio.antargyan.database.DatabaseHelper dataRepo = new com.weldelio.antargyan.database.DatabaseHelper(this);
                    // Zero matching rows means the query is inserted and the submitted message is
                    // shown. Otherwise the row is updated and the updated message is shown. Both
                    // outcomes use the error dialog.
                    int rowCount = dataRepo.countQueryRows(queryId, userId, id, flag);

                    if (rowCount == 0) {
                        dataRepo.insertUserAccount(dto1);
                        showErrorDialog(localizedResources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                    } else {
                        dataRepo.updateRecord(dto1);
                        showErrorDialog(localizedResources.getString(R.string.DisplayHTMLContent_Query_Updated));
                    }
                } else {

                    long userId = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
                    long id = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
                    String email = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);
                    String name = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), null);
                    long flag = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
                    long profileId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
                    String mobileNumber = prefs.getString(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), null);

                    com.weldelio.antargyan.Models.UserAccount dto2 = new com.weldelio.antargyan.Models.UserAccount();
                    dto2.setEmail(queryInput.getText().toString());
                    dto2.setNickname(email);
                    dto2.setBio(remoteId);
                    dto2.setJoinedAt(id);
                    dto2.setCreatedMs(profileId);
                    dto2.setSeenMs(flag);
                    dto2.setHandle(name);
                    dto2.setTicks(userId);
                    dto2.setAvatarUrl(mobileNumber);
                    dto2.setLocale(EMPTY);

                    com.weldelio.antargyan.database.DatabaseHelper dataRepo = new com.weldelio.antargyan.database.DatabaseHelper(this);
                    int rowCount = dataRepo.countQueryRows(queryId, userId, id, profileId);

                    if (rowCount == 0) {
                        dataRepo.insertUserAccount(dto2);
                        showErrorDialog(localizedResources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                    } else {
                        dataRepo.updateRecord(dto2);
                        showErrorDialog(localizedResources.getString(R.string.DisplayHTMLContent_Query_Updated));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the model string already starts with the manufacturer, only the capitalized model string
     * is returned. Otherwise the capitalized manufacturer and a separator come first. For example,
     * manufacturer "abc" with a model string "Z1…" gives "Abc" plus the separator plus "Z1…".
     */
    public String getDeviceDescription() {
        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL + com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY) + Build.BRAND + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY) +
                Build.VERSION.RELEASE + com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY) + Build.VERSION.SDK_INT;
        return deviceModel.startsWith(deviceManufacturer) ? capitalize(deviceModel) : capitalize(deviceManufacturer) + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY) + deviceModel;
    }

    /**
     * Fills the input box with the text of the first stored query for this user and remembers that
     * query's id as queryId. submitQueryToServer later uses queryId to choose between update and
     * create. Both buttons get their own dismiss listener, built with this activity.
     */
    public void showAskQueryDialog() {
        try {
            askQueryDialog = new Dialog(this);
            askQueryDialog.setCancelable(false);
            askQueryDialog.setContentView(R.layout.ask_query);

            queryInput = askQueryDialog.findViewById(R.id.tech_comment_enter);
            Button btnCancel = askQueryDialog.findViewById(R.id.ratingcancel);
            Button btnConfirm = askQueryDialog.findViewById(R.id.ratingconfirm);

            long userId = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
            long id = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
            long flag = prefs.getLong(com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 00);
            long profileId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), 00);
            String comment = null;

            // This uses the dataRepo field, so it needs onCreate to have created it. When it is
            // null, the exception is printed and the dialog never appears.
            queryRecords = dataRepo.loadAccounts(userId, id, flag, profileId);

            if (queryRecords.length != 0) {
                comment = queryRecords[0].getEmail();
                queryId = queryRecords[0].getBio();
            }

            if (comment != null) {
                queryInput.setText(comment);
            } else {
                queryInput.setText(EMPTY);
            }

            btnCancel.setOnClickListener(new PdfDismissClickListener(this));
            btnConfirm.setOnClickListener(new PdfDismissClickListener2(this));

            askQueryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the code and applies it to the base context's resources in place. Only strings loaded
     * after this call reflect the new locale.
     */
    public void setAppLocale(String languageCode) {
        try {
            Resources resources = getResources();
            locale = new Locale(languageCode);

            prefsEditor.putString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY), languageCode);
            prefsEditor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_SECURE is set before super.onPause so that the recent-apps preview is captured with the
     * window already secure.
     */
    @Override
    protected void onPause() {
        try {
            // Protect the screen from screenshots and app preview
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();

            // The timers are cancelled and the saves run only when a matching resume started the
            // timers. Clearing isResumed first means a second onPause does not save twice.
            if (isResumed) {
                isResumed = false; // onResume starts the timers again

                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                if (secondTimer != null) {
                    secondTimer.cancel();
                    secondTimer = null;
                }
                if (refreshTimer2 != null) {
                    refreshTimer2.cancel();
                    refreshTimer2 = null;
                }
                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
                saveRecordOnExit();
                saveTimeRecord();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The refresh timer is cancelled before the dialog appears, so the refresh task no longer
     * fires while it is shown. The dialog cannot be dismissed by back or an outside tap; its only
     * button leads to the listener that opens the main activity.
     */
    public void showScreenCastDialog() {
        try {

            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }

            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);

            Button cancelBtn = screenCastDialog.findViewById(R.id.cancel_);
            cancelBtn.setOnClickListener(new OpenMainActivityClickListener(this));

            screenCastDialog.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        finish();
    }

    /**
     * When the developer settings flag, read with a default of 0, equals 1, the dialog is shown
     * and the method returns before the timers start. isResumed stays false in that case, so the
     * next onPause neither cancels nor saves.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Apply secure window flag again on resume
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            int isDeveloperModeEnabled = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                    com.weldelio.antargyan.Network.StreamUtils.decrypt(EMPTY), 0);

            if (isDeveloperModeEnabled == 1) {
                showDeveloperOptionDialog(localizedResources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            // The time of this resume is recorded before the timers start.
            lastResumeTime = new Date();
            if (!isResumed) {
                isResumed = true;

                startClockTimer();
                startSecondTimer();
                startRefreshTimer();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the process default locale and writes it into the existing configuration. Layout
     * direction is set only on API 17 and above, where that method exists. The same context comes
     * back, so callers see the change through its resources.
     */
    public Context applyLocaleLegacy(Context context, String languageCode) {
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
     * A non-cancelable message dialog with a transparent background. onCreate uses it for early
     * exits such as a detected emulator or a missing device id.
     */
    public void showMessageDialog(String message) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView messageTextView = messageDialog.findViewById(R.id.text_msg);
            messageTextView.setText(message);

            Button okButton = messageDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new MessageOkClickListener(this));

            messageDialog.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locale.setDefault changes the default for the whole process. The returned context carries
     * the locale and its layout direction, while the context passed in is not replaced.
     */
    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }
    /**
     * A 30-second fixed-delay timer that runs DisplayPdfTimerTask immediately. onResume starts it,
     * and onPause or showScreenCastDialog cancels it.
     */
    public void startRefreshTimer() {
        try {
            refreshTimer = new Timer();
            DisplayPdfTimerTask task = new DisplayPdfTimerTask(this);
            long delay = 0;
            long period = 30000;
            refreshTimer.schedule(task, delay, period);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports both connected and available.
     * Otherwise it shows a warning toast as a side effect and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys.decrypt(EMPTY));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(), localizedResources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }

    /**
     * Null or empty input returns EMPTY. Otherwise only the first character is upper-cased, so
     * "abc" becomes "Abc" and "Abc" is returned unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Uses the same layout as showMessageDialog, but its button is wired to PdfCloseClickListener.
     * handleServerResponse also shows its success notices through this dialog.
     */
    public void showErrorDialog(String message) {
        try {
            errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            errorDialog.setCancelable(false);
            errorDialog.setContentView(R.layout.message_dialog_for_all);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView msgTextView = errorDialog.findViewById(R.id.text_msg);
            msgTextView.setText(message);

            Button closeButton = errorDialog.findViewById(R.id.resend_ok_btn);
            closeButton.setOnClickListener(new PdfCloseClickListener(this));

            errorDialog.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
