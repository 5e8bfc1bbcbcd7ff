/*
 * Shows one protected text document read from an encrypted storage vault, and records each time
 * and how long it is open. onCreate secures the window, applies the saved locale and tags crash
 * reports. Unless the device is flagged as an emulator, it matches the user's permitted devices
 * against a resource list, picks a watermark string, writes or updates session, metrics and report
 * rows through mdb, and finally calls loadVault to decrypt and display the text. onResume and
 * onPause start and stop a set of periodic timers, guarded by resumeFlag; onPause and
 * onBackPressed flush timing data through saveSessionData and saveUsageReport. A query dialog
 * sends a question through Retrofit, and handleQueryResponse stores the server's answer in the
 * local database.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.R;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Every listener and timer task below is built with this activity as its argument, and most fields
 * are package-private or public, so a change to a field's meaning can reach those classes as well
 * as the methods here.
 */
public class DisplayTextDocuments extends AppCompatActivity{
    /**
     * Built anew each time showAskQueryDialog runs and stays null until the user first opens the
     * query dialog.
     */
    Dialog query;
    /**
     * Receives the decrypted document text in loadVault; onCreate gives it a scrolling movement
     * method so long text can scroll inside the view.
     */
    TextView displayText;
    TextView mesText;
    /**
     * Chosen in onCreate from watermarkType. It stays null when the device check fails or the type
     * is outside 1 to 6, and becomes EMPTY_VALUE when watermarking is switched off.
     */
    String watermarkText;
    public static final String EMPTY_VALUE="";
    /**
     * Used as the SharedPreferences file name in onCreate and as the argument to BookInfo.decode
     * throughout, so prefs and prefsEdit both refer to that single preference file.
     */
    private static final String _blank = "";
    public String resultText;
    SharedPreferences prefs;
    /**
     * Writes through this editor use apply(), which commits in the background, so a read through
     * prefs right after an apply still sees the new value only because both share the same
     * in-memory SharedPreferences instance.
     */
    SharedPreferences.Editor prefsEdit;
    /**
     * Filled by saveSessionData from mdb.getSessions; only the last element's duration is read
     * from it.
     */
    com.weldelio.antargyan.Models.Profile[] searchCourse;
    /**
     * A java.util.Timer cannot be rescheduled after cancel(), so every start method builds a fresh
     * Timer, and cancellers set the field to null to show that none is running.
     */
    Timer refreshTimer;
    Timer syncTimer;
    Timer heartTimer;
    Timer pollTimer;
    Timer pauseTimer;
    Timer bgTimer_;
    FirebaseCrashlytics firebaseCrashlytics;
    /**
     * Vault path read from preferences at the start of loadVault.
     */
    String vaultFile;
    /**
     * Name of the document inside the vault, read from a vault file tag in loadVault and then
     * passed to openFile.
     */
    String vaultFileTag;
    String deviceKey;
    Cbvault vault;
    /**
     * Root data stream of the vault; its full contents are the encrypted vault password.
     */
    CBFSStorageStream rootData;
    /**
     * Allowed-device string from mdb.getAllowedDevices; set to null when none of the names in the
     * AllowedDevices_for resource array appear in it.
     */
    String deviceAllowed;
    EditText queryInput;
    long uid=0;
    /**
     * True from onResume until the next onPause, so timers are started once per visible period and
     * the pause-time save runs once per resume.
     */
    boolean resumeFlag = false;
    public boolean active;
    public long lastNowMillis = 0;
    String uidStr = null;
    /**
     * handleQueryResponse stores nothing unless this equals HttpURLConnection.HTTP_OK (200).
     */
    int postStatus = 0;
    /**
     * startDate is the moment onCreate reached the session setup; pauseDate is reset on every
     * onResume.
     */
    Date startDate;
    Date pauseDate;
    /**
     * Read from preferences in onCreate; it keys most mdb lookups and is part of watermark types
     * 1, 4, 5 and 6.
     */
    String todayDate;
    String lang;
    /**
     * Stream of the document file, opened with the vault password in loadVault and read in full
     * there.
     */
    public CBFSStorageStream fileData;
    /**
     * docSession, documentId, appVersion, courseId and moduleId come from preferences in onCreate,
     * defaulting to 0 when missing, and together identify the session, metrics and report rows.
     */
    long docSession;
    long documentId;
    long appVersion;
    long courseId;
    long moduleId;
    /**
     * Formatted time at which onCreate ran. It serves as the created, session and last-opened date
     * in every row this class writes, including rows written later at pause time.
     */
    String dateValue;
    /**
     * The loop in saveSessionData overwrites this for each session row, so it ends up holding the
     * last row's duration.
     */
    double sessionDuration;
    /**
     * Reset to 0 after each successful saveSessionData.
     */
    long sessionElapsed;
    String documentName;
    String chapterName;
    String subjectName;
    String sessionKey;
    String lastSyncDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while the document is read. FLAG_SECURE blocks screenshots and
        // blanks the recents thumbnail; it is set here before setContentView, so the first frame
        // is already covered.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // All setup sits in one try block: an exception prints its stack trace and skips the
        // remaining steps, leaving the views and rows created before it in place.
        try {
            super.onCreate(savedInstanceState);
            setContentView(com.weldelio.antargyan.R.layout.display_txt);
            // The editor is created before the language is read because setLanguage and
            // applyLocale write through prefsEdit; a null prefsEdit there would throw.
            prefsEdit = getSharedPreferences(_blank, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(_blank, Context.MODE_PRIVATE);
            lang = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
            // A missing saved language falls back to EMPTY_VALUE, and setLanguage then stores it,
            // so later launches find a value.
            if(lang == null) {
                lang = EMPTY_VALUE;
                setLanguage(lang);
            }
            setLanguage(lang);
            // mRes comes from a context whose configuration carries lang, and every user-facing
            // message below reads from mRes, so messages follow the saved language rather than the
            // system one. It must be set before any dialog or toast below.
            mCurrentContext = applyLocale(this, lang);
            mRes = mCurrentContext.getResources();
            Date d = new Date();
            // currentDate is captured once here; it is sent to crash reporting and later becomes
            // the report row's end date.
            String currentDate = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), Locale.ENGLISH).format(d);
            String fileCDT = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
            String fileCD1 = prefs.getString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), null);
            uid = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
            // Crash reports are tied to the numeric uid, 0 when none is saved, and carry
            // preference values and the open time as custom keys.
            firebaseCrashlytics=FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.setUserId(String.valueOf(uid));
            assert fileCDT != null;
            firebaseCrashlytics.setCustomKey(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), fileCDT);
            assert fileCD1 != null;
            firebaseCrashlytics.setCustomKey(com.weldelio.antargyan.Models.BookInfo.decode(_blank), fileCD1);
            firebaseCrashlytics.setCustomKey("", true);
            firebaseCrashlytics.setCustomKey(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), currentDate);
            displayText = findViewById(com.weldelio.antargyan.R.id.image_display);
            // ScrollingMovementMethod lets the TextView scroll its own text, which the single-view
            // layout needs for documents longer than the screen.
            displayText.setMovementMethod(new ScrollingMovementMethod());
            Toolbar displayToolbar = findViewById(com.weldelio.antargyan.R.id.toolbar1);
            // Set toolbar title
            displayToolbar.setTitle(_blank);
            setSupportActionBar(displayToolbar);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            // The emulator check comes before the buttons are wired, before mdb exists and before
            // any row is written or the vault opened. A flagged device only ever sees the notice
            // dialog, whose single button uses DocumentExitDialogListener.
            _te_ = isEmulator();
            if (_te_) {
                showNoticeDialog(mRes.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            }
            ((Button) findViewById(R.id.home_btn1)).setOnClickListener(new DocumentsBackListener(this));
            ((Button) findViewById(R.id.back_btn1)).setOnClickListener(new FinishClickListener(this));
            ((Button) findViewById(R.id.ask_query_btn)).setOnClickListener(new DisplayTextDocumentsActionClickListener(this));
            mesText = findViewById(R.id.my_text);
            // mdb is created only on this path, after the emulator check.
            mdb = new com.weldelio.antargyan.database.DatabaseHelper(this);
            Licensing.allow(getApplicationContext());
            // fileCD5, str4 and todayDate are the pieces the watermark is built from, and
            // watermarkEnabled and watermarkType choose between them; missing preferences give
            // null strings and 0 for the ints.
            final String fileCD5 = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
            final String str4 = prefs.getString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), null);
            final int watermarkType = prefs.getInt(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
            int watermarkEnabled = prefs.getInt(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
            todayDate = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
            startDate = new Date();
            // dateValue uses the same pattern source as currentDate but formats startDate, which
            // is taken a moment later.
            SimpleDateFormat formatter = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), Locale.ENGLISH);
            dateValue = formatter.format(startDate);
            uid = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
            appVersion = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
            final String fileName = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
            final String fileTitle = prefs.getString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), null);
            documentId = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
            docSession = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
            uidStr = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
            courseId = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
            moduleId = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
            // The device string is looked up by docSession, todayDate and uid. An empty result
            // only shows a toast: no rows are written and the vault is not opened. A null result
            // would throw on length() and end onCreate through the outer catch.
            deviceAllowed = mdb.getAllowedDevices(docSession, todayDate, uid);
            if (deviceAllowed.length() == 0) {
                FancyToast.makeText(getApplicationContext(), mRes.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            } else {
                // Access is granted if any name in the AllowedDevices_for resource array is an
                // exact element of the split device string. For example, resource names A and B
                // against a split list of C and B fail on A, match on B, set bHasDeviceAccess and
                // stop. List.contains uses equals, so the match is case-sensitive and
                // whitespace-sensitive.
                final String[] deviceList = getResources().getStringArray(R.array.AllowedDevices_for);
                final String[] split = deviceAllowed.split(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""));
                List<String> deviceList2 = new ArrayList<>(Arrays.asList(deviceList));
                List<String> allowedDevices = new ArrayList<>(Arrays.asList(split));
                boolean bHasDeviceAccess = false;
                Iterator<String> it = deviceList2.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (allowedDevices.contains(it.next())) {
                        bHasDeviceAccess = true;
                        break;
                    }
                }
                // With no match, deviceAllowed is cleared and a toast shown; as in the empty case,
                // nothing is recorded and loadVault is not called.
                if (!bHasDeviceAccess) {
                    deviceAllowed = null;
                    FancyToast.makeText(getApplicationContext(), mRes.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                } else {
                    // Types 1 to 3 use a single value and types 4 to 6 join todayDate with other
                    // values through decoded separators; any other type leaves watermarkText
                    // unchanged. Inserting into an empty StringBuilder at position 0 equals
                    // appending, and a null todayDate is inserted as the four characters null.
                    if (watermarkEnabled == 1) {
                        if (watermarkType == 1) {
                            this.watermarkText = todayDate;
                        }
                        if (watermarkType == 2) {
                            this.watermarkText = fileCD5;
                        }
                        if (watermarkType == 3) {
                            this.watermarkText = str4;
                        }
                        if (watermarkType == 4) {
                            StringBuilder sb = new StringBuilder();
                            this.watermarkText = sb.insert(0, todayDate).append(com.weldelio.antargyan.Models.BookInfo.decode(_blank)).append(str4).toString();
                        }
                        if (watermarkType == 5) {
                            StringBuilder sb2 = new StringBuilder();
                            this.watermarkText = sb2.insert(0, todayDate).append(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")).append(fileCD5).toString();
                        }
                        if (watermarkType == 6) {
                            StringBuilder sb3 = new StringBuilder();
                            this.watermarkText = sb3.insert(0, todayDate).append(com.weldelio.antargyan.Models.BookInfo.decode(_blank)).append(fileCD5).append(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")).append(str4).toString();
                        }
                    } else {
                        this.watermarkText = EMPTY_VALUE;
                    }
                    // The first open for this course, document, user and version inserts a fresh
                    // session with visit count 1 and zero times and duration; any later open
                    // updates the existing row instead.
                    if (mdb.countSessions(courseId, documentId, uid, appVersion) == 0) {
                        final com.weldelio.antargyan.Models.Profile profile = new com.weldelio.antargyan.Models.Profile();
                        profile.setProfileName(fileName);
                        profile.setProfileCode(fileTitle);
                        profile.setStatus(com.weldelio.antargyan.Models.BookInfo.decode(_blank));
                        profile.setEndTime(0L);
                        profile.setStartTime(0L);
                        profile.setSessionType(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""));
                        profile.setRemarks(null);
                        profile.setDocumentId(documentId);
                        profile.setAppVersion(appVersion);
                        profile.setUserId(uid);
                        profile.setTodayDate(todayDate);
                        // A missing or empty uidStr stores 0. A non-numeric value makes
                        // Long.parseLong throw NumberFormatException, which ends onCreate through
                        // the outer catch before insertSession runs. The same rule applies in
                        // every later parse of uidStr.
                        if (uidStr == null || uidStr.isEmpty()) {
                            profile.setUidValue(0L);
                        } else {
                            profile.setUidValue(Long.parseLong(uidStr));
                        }
                        profile.setVisitCount(1L);
                        profile.setDuration(0.0d);
                        profile.setModuleId(moduleId);
                        profile.setPauseTime(0L);
                        profile.setCreatedDate(dateValue);
                        profile.setModifiedDate(dateValue);
                        profile.setCreatedBy(uid);
                        profile.setActiveFlag(1L);
                        profile.setDocSession(docSession);
                        profile.setSessionDate(dateValue);
                        profile.setCourseId(courseId);
                        profile.setStartDate(dateValue);
                        mdb.insertSession(profile);
                        // Each open also records a download job with status 1, keyed by a session
                        // number read from preferences.
                        long sessionNo = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
                        com.weldelio.antargyan.Models.DownloadJob job = new com.weldelio.antargyan.Models.DownloadJob();
                        job.setJobId(sessionNo);
                        job.setStatus(1);
                        job.setCreatedDate(dateValue);
                        mdb.insertDownloadJob(job);
                    } else {
                        // The new visit count is the stored count plus one; for example, a stored
                        // count of 3 becomes 4. This lookup is keyed by todayDate, while
                        // countSessions above is keyed by appVersion.
                        int metricsId = mdb.getVisitCount(courseId, documentId, uid, todayDate) + 1;
                        final com.weldelio.antargyan.Models.Profile docsession_objact = new com.weldelio.antargyan.Models.Profile();
                        docsession_objact.setAppVersion(appVersion);
                        docsession_objact.setVisitCount((long) metricsId);
                        docsession_objact.setLastOpened(dateValue);
                        docsession_objact.setModifiedBy(uid);
                        if (uidStr == null || uidStr.isEmpty()) {
                            docsession_objact.setUidValue(0L);
                        } else {
                            docsession_objact.setUidValue(Long.parseLong(uidStr));
                        }
                        docsession_objact.setDocumentId(documentId);
                        docsession_objact.setDocSession(docSession);
                        docsession_objact.setSessionDate(dateValue);
                        docsession_objact.setTodayDate(todayDate);
                        docsession_objact.setCourseId(courseId);
                        mdb.updateSession(docsession_objact);
                        long sessVal2 = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
                        com.weldelio.antargyan.Models.DownloadJob job2 = new com.weldelio.antargyan.Models.DownloadJob();
                        job2.setJobId(sessVal2);
                        job2.setStatus(1);
                        job2.setCreatedDate(dateValue);
                        mdb.insertDownloadJob(job2);
                    }
                    // Metrics follow the same insert-or-increment rule: open count 1 and duration
                    // 0 on first sight, otherwise getOpenCount plus one. The update leaves
                    // duration unset on the new object.
                    if (mdb.countMetrics(courseId, documentId, uid, appVersion) == 0) {
                        com.weldelio.antargyan.Models.Metrics doc = new com.weldelio.antargyan.Models.Metrics();
                        doc.setDocumentId(documentId);
                        doc.setAppVersion(appVersion);
                        doc.setModuleId(moduleId);
                        doc.setUserId(uid);
                        doc.setCourseId(courseId);
                        doc.setOpenCount(1L);
                        doc.setDuration(0.0d);
                        doc.setDate(dateValue);
                        mdb.insertMetrics(doc);
                    } else {
                        int pageFrom3 = mdb.getOpenCount(documentId, uid, courseId, appVersion) + 1;
                        com.weldelio.antargyan.Models.Metrics doc2 = new com.weldelio.antargyan.Models.Metrics();
                        doc2.setDocumentId(documentId);
                        doc2.setAppVersion(appVersion);
                        doc2.setModuleId(moduleId);
                        doc2.setUserId(uid);
                        doc2.setCourseId(courseId);
                        doc2.setOpenCount(pageFrom3);
                        doc2.setDate(dateValue);
                        mdb.updateMetrics(doc2);
                    }
                    // A new report row is written on every open, with zero duration, zero pages
                    // and sync status 0. Its start date is the open time and its end date is
                    // currentDate.
                    long memberId = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
                    com.weldelio.antargyan.Models.ProgressRecord reportob = new com.weldelio.antargyan.Models.ProgressRecord();
                    reportob.setReportId(0L);
                    reportob.setMemberId(memberId);
                    reportob.setDocumentId(documentId);
                    reportob.setAppVersion(appVersion);
                    if (uidStr == null || uidStr.isEmpty()) {
                        reportob.setUidValue(0L);
                    } else {
                        reportob.setUidValue(Long.parseLong(uidStr));
                    }
                    reportob.setStartDate(dateValue);
                    reportob.setEndDate(currentDate);
                    reportob.setDuration(0.0d);
                    reportob.setSyncStatus(0L);
                    reportob.setCreatedDate(dateValue);
                    reportob.setPageCount(0L);
                    reportob.setModifiedDate(dateValue);
                    reportob.setCreatedBy(uid);
                    reportob.setSessionDate(dateValue);
                    reportob.setUserId(uid);
                    reportob.setActiveFlag(1L);
                    reportob.setDocSession(docSession);
                    reportob.setTodayDate(todayDate);
                    reportob.setCourseId(courseId);
                    reportob.setModuleId(moduleId);
                    // The id returned by insertReport is saved to preferences so that later code
                    // can find this open's report; apply() writes it in the background.
                    long sessionNid = mdb.insertReport(reportob);
                    prefsEdit.putLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), sessionNid);
                    prefsEdit.apply();
                    // The vault is opened only after all bookkeeping succeeds, so the text appears
                    // only on devices that passed both the emulator check and the device check.
                    loadVault();
                }
            }
        }catch (Exception nng){
            nng.printStackTrace();
        }
    }

    /**
     * Result of isEmulator, kept from onCreate.
     */
    boolean _te_ = false;

    /**
     * Runs staged checks of Build fields against decoded strings and returns true as soon as one
     * stage matches. After them, if a file at a path under external storage exists, the result
     * stays true; otherwise the accumulated flag is returned. Any exception returns whatever was
     * flagged before it.
     */
    public boolean isEmulator() {
        boolean found = false;
        boolean result = true;
        try {
            found = Build.FINGERPRINT.contains(com.weldelio.antargyan.Models.BookInfo.decode(_blank)) || Build.FINGERPRINT.contains(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")) || Build.FINGERPRINT.contains(com.weldelio.antargyan.Models.BookInfo.decode(_blank)) || Build.FINGERPRINT.contains(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""));
            found = Build.FINGERPRINT.startsWith(com.weldelio.antargyan.Models.BookInfo.decode(_blank)) || Build.FINGERPRINT.startsWith(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")) || Build.MODEL.contains(_blank) || Build.MODEL.contains(com.weldelio.antargyan.Models.BookInfo.decode(_blank)) || Build.MODEL.contains(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")) || Build.MANUFACTURER.contains(com.weldelio.antargyan.Models.BookInfo.decode(_blank));
            if (found) {
                return true;
            }
            // Concatenates fingerprint, device, model, brand, product, manufacturer, hardware and
            // CPU ABI, then lowercases the result, so each substring test in the next check is
            // case-insensitive and can match across field boundaries.
            StringBuilder sb = new StringBuilder();
            sb.insert(0, Build.FINGERPRINT);
            sb.append(Build.DEVICE);
            sb.append(Build.MODEL);
            sb.append(Build.BRAND);
            sb.append(Build.PRODUCT);
            sb.append(Build.MANUFACTURER);
            sb.append(Build.HARDWARE);
            sb.append(Build.CPU_ABI);
            String bs_1 = sb.toString().toLowerCase();
            if (bs_1.contains(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")) || bs_1.contains(com.weldelio.antargyan.Models.BookInfo.decode(_blank)) || bs_1.contains(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")) || bs_1.contains(com.weldelio.antargyan.Models.BookInfo.decode(_blank)) || bs_1.contains(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")) || bs_1.contains(com.weldelio.antargyan.Models.BookInfo.decode(_blank)) || bs_1.contains(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")) || bs_1.contains(com.weldelio.antargyan.Models.BookInfo.decode(_blank))) {
                return true;
            }
            // The |= operators keep earlier hits, and the brand test needs both its prefix
            // conditions to be true together.
            found |= Build.BRAND.startsWith(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")) && Build.DEVICE.startsWith(com.weldelio.antargyan.Models.BookInfo.decode(_blank));
            found |= Build.PRODUCT.equals(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")) || Build.PRODUCT.contains(com.weldelio.antargyan.Models.BookInfo.decode(_blank)) || Build.PRODUCT.contains(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""));
            found |= com.weldelio.antargyan.Models.BookInfo.decode(_blank).equals(Build.HARDWARE);
            if (found) {
                return true;
            }
            found |= "".equals(Build.PRODUCT);
            StringBuilder sbManufacturer = new StringBuilder();
            // Builds the external storage path, a separator, one decoded segment, another
            // separator and a second decoded segment; only whether that file exists matters.
            sbManufacturer.insert(0, Environment.getExternalStorageDirectory().toString());
            sbManufacturer.append(File.separatorChar).append(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("")).append(File.separatorChar).append(com.weldelio.antargyan.Models.BookInfo.decode(""));
            if (!new File(sbManufacturer.toString()).exists()) {
                result = found;
            }
        } catch (Exception nfg) {
            nfg.printStackTrace();
            result = found;
        }
        return result;
    }

    /**
     * Opens the vault named in preferences, decrypts its password from the root data, shows the
     * tagged document file and then starts syncTimer. Storage or other failures while opening the
     * vault or reading the root data return silently, leaving the TextView empty.
     */
    public void loadVault() {
        byte[] rootBytes;
        try {
            vaultFile = prefs.getString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(com.weldelio.antargyan.Models.BookInfo.decode(""));
            vault.setVaultFile(vaultFile);
            vault.setPathSeparator(47);
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            rootData = vault.openRootData();
            // The whole root stream is read in one call; the int cast limits this to lengths that
            // fit in an int.
            rootBytes = rootData.read((int) rootData.getLength());
        } catch (CBFSStorageException ne) {
            ne.printStackTrace();
            return;
        } catch (Exception ms) {
            ms.printStackTrace();
            return;
        }
        try {
            String password = new String(rootBytes, _blank);
            // The vault password is stored encrypted in the root data
            password = new com.weldelio.antargyan.crypto.AesStringCipher().decrypt(password, com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), false);
            // A password that fails checkVaultPassword ends the method silently: the document
            // stays blank and no error dialog is shown.
            if (vault.checkVaultPassword(password)) {
                vault.setVaultPassword(password);
                // The document's name inside the vault is read from a file tag while the vault is
                // active, and then used to open that file.
                if(vault.isActive()){
                    vaultFileTag=vault.getFileTagAsString(com.weldelio.antargyan.Models.BookInfo.decode(_blank),com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""));
                }
                try {
                    fileData = vault.openFile(vaultFileTag, 2, true, false, password);
                    CBFSStorageStream vaultSchFld=  vault.openFileEx(com.weldelio.antargyan.Models.BookInfo.decode(_blank),2,true,false,true,
                            true,0,password,0,0,0);
                    ByteArrayInputStream ins = new ByteArrayInputStream(vaultSchFld.read((int) vaultSchFld.getLength()));
                    int size = ins.available();
                    byte[] buffer1 = new byte[size];
                    ins.read(buffer1, 0, size);
                    new String(buffer1, Charset.forName(_blank));
                    // The document is read fully into memory and decoded as UTF-8. Copying through
                    // a ByteArrayInputStream sized by available() gives a buffer of exactly the
                    // stream's length.
                    ByteArrayInputStream ins1 = new ByteArrayInputStream(fileData.read((int) fileData.getLength()));
                    int size1 = ins1.available();
                    byte[] buffer2 = new byte[size1];
                    ins1.read(buffer2, 0, size1);
                    String decTxt=new String(buffer2, StandardCharsets.UTF_8);
                    displayText.setText(decTxt);
                    // syncTimer starts only once the text is on screen, so its task never runs for
                    // a document that failed to load.
                    startSyncTimer();
                } catch (CBFSStorageException e) {
                    showMessageDialog(e.getMessage()+mRes.getString(R.string.DisplayImage_Download_Error));
                    e.printStackTrace();
                }
            }
        }catch (Exception ms){ms.printStackTrace();}
    }


    /**
     * First run after 1 s, then every 3 s at fixed rate, so runs missed during a stall are run
     * back to back to catch up. The task runs on the Timer's own thread, not the UI thread.
     */
    public void startSyncTimer(){
        try{
            syncTimer = new Timer();
            syncTimer.scheduleAtFixedRate(new WatermarkTimerTask(this), 1000, 3000);
        }catch (Exception ne){
            ne.printStackTrace();
        }
    }
    /**
     * Runs DisplayTextTimerTask at once and then every second at fixed rate on the timer thread.
     */
    public void startRefreshTimer(){
        try {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new DisplayTextTimerTask(this), 0, 1000);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Runs TickTask at once and then every second at fixed rate, alongside refreshTimer.
     */
    public void startTickTimer(){
        try{
            heartTimer = new Timer();
            heartTimer.scheduleAtFixedRate(new TickTask(this), 0, 1000);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Called from onPause and onBackPressed to close the open session. It closes the session id
     * held in preferences, then writes a Profile with zero duration, last-opened set to the open
     * time and end date set to now, together with a Metrics row, through updateSessionAndMetrics.
     * Any failure, including a null mdb, is only printed.
     */
    public void saveSessionData(){
        try {
            Date date = new Date();
            // dateValue1 is the save time, while dateValue is still the time onCreate ran; the two
            // mark the end and start of this viewing.
            SimpleDateFormat formatter = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), Locale.ENGLISH);
            final String dateValue1 = formatter.format(date);
            searchCourse = mdb.getSessions(appVersion, todayDate, documentId, courseId, uid);
            for (int i = 0; i < searchCourse.length; i++) {
                sessionDuration = searchCourse[i].getDuration();
            }
            final com.weldelio.antargyan.Models.Profile docsession_objact = new com.weldelio.antargyan.Models.Profile();
            docsession_objact.setAppVersion(appVersion);
            docsession_objact.setDuration(0.0d);
            docsession_objact.setLastOpened(dateValue);
            docsession_objact.setModifiedBy(uid);
            if (uidStr == null || uidStr.isEmpty()) {
                docsession_objact.setUidValue(0L);
            } else {
                docsession_objact.setUidValue(Long.parseLong(uidStr));
            }
            docsession_objact.setDocumentId(documentId);
            docsession_objact.setUserId(uid);
            docsession_objact.setDocSession(docSession);
            docsession_objact.setTodayDate(todayDate);
            docsession_objact.setCourseId(courseId);
            docsession_objact.setEndDate(dateValue1);
            // tSession is the session number kept in preferences; it is passed both to
            // closeSession and to the Metrics row's course id.
            long tSession = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
            mdb.closeSession(documentId, uid, appVersion, tSession);
            com.weldelio.antargyan.Models.Metrics doc = new com.weldelio.antargyan.Models.Metrics();
            doc.setDocumentId(documentId);
            doc.setAppVersion(appVersion);
            doc.setUserId(uid);
            doc.setCourseId(tSession);
            doc.setDuration(0.0d);
            doc.setDate(dateValue1);
            mdb.updateSessionAndMetrics(docsession_objact, doc);
            sessionElapsed = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try{
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            // Without the resumeFlag guard, a pause without a matching resume would cancel nothing
            // and save again; the guard ties each save to exactly one earlier onResume.
            if (resumeFlag) {
                resumeFlag = false; // onResume starts the timers again
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }

                if (heartTimer != null) {
                    heartTimer.cancel();
                    heartTimer = null;
                }

                if (pauseTimer != null) {
                    pauseTimer.cancel();
                    pauseTimer = null;
                }

                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }

                if (bgTimer_ != null) {
                    bgTimer_.cancel();
                    bgTimer_ = null;
                }

                // Timers are cancelled before saving so that no task runs against fields while the
                // session and report rows are written.
                saveSessionData();
                saveUsageReport();
            }
        }catch (Exception vds){
            vds.printStackTrace();
        }

    }
    /**
     * Writes the accumulated duration into this open's report row. The duration is the last stored
     * report's duration plus lastElapsed; for example, a stored 120.5 and a lastElapsed of 30 give
     * 150.5. Both counters are then reset, so the next save starts again from 0.
     */
    public void saveUsageReport() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), Locale.ENGLISH);
            String dateValue1 = formatter.format(date);
            long memberId = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
            // The cast keeps only the low 32 bits; for example, a member id of 4294967297 becomes
            // 1.
            int memberSerialInt = (int) memberId;
            prepareutilreportlist = mdb.getReports(docSession, memberId, uid, documentId, courseId, todayDate);

            // Only the last returned report counts. With no reports, lastUsage keeps its previous
            // value, which is 0 after an earlier save or at start.
            for (int i = 0; i < prepareutilreportlist.length; i++) {
                lastUsage = prepareutilreportlist[i].getDuration();
            }
            double totalUsage = lastUsage + lastElapsed;

            com.weldelio.antargyan.Models.ProgressRecord reportob = new com.weldelio.antargyan.Models.ProgressRecord();
            reportob.setDuration(totalUsage);
            reportob.setEndDate(dateValue1);
            reportob.setSessionDate(dateValue);
            reportob.setUserId(uid);
            reportob.setMemberSerial(memberSerialInt);
            reportob.setDocumentId(documentId);
            reportob.setCreatedBy(uid);
            reportob.setAppVersion(appVersion);
            if (uidStr == null || uidStr.isEmpty()) {
                reportob.setUidValue(0L);
            } else {
                reportob.setUidValue(Long.parseLong(uidStr));
            }
            reportob.setDocSession(docSession);
            reportob.setTodayDate(todayDate);
            reportob.setCourseId(courseId);

            mdb.updateReport(reportob);
            lastElapsed = 0;
            lastUsage = 0.0d;


        }catch (Exception ev){
            ev.printStackTrace();
        }

    }

    /**
     * Runs DocumentsRefreshTask2 at once and then every 30 s with fixed delay, so a slow run
     * pushes later runs back instead of bunching them.
     */
    public void startBackgroundTimer(){
        try {
            bgTimer_ = new Timer();
            TimerTask tickTask_ = new DocumentsRefreshTask2(this);
            bgTimer_.schedule(tickTask_, 0, 30000);
        }catch (Exception bds){
            bds.printStackTrace();
        }

    }

    /**
     * Runs TextDocumentsRefreshTask at once and then every 20 s with fixed delay on its own timer
     * thread.
     */
    public void startPollTimer(){
        try {
            pollTimer = new Timer();
            TimerTask syncTask = new TextDocumentsRefreshTask(this);
            pollTimer.schedule(syncTask, 0, 20000);
        }catch (Exception beds){
            beds.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        try{
            super.onResume();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            // pauseDate marks each return to the foreground, including the first one after
            // onCreate.
            pauseDate = new java.util.Date();
            // Timers are started only when resumeFlag is false, so a resume while they are still
            // running does not create a second set.
            if (!resumeFlag) {
                resumeFlag = true;
                startRefreshTimer();
                startTickTimer();
                startPollTimer();
                startBackgroundTimer();
            }
        }catch (Exception fcx){
            fcx.printStackTrace();
        }

    }

    /**
     * Shows a non-cancelable query dialog, prefilled with the first saved query for the four ids
     * read from preferences, or left blank when none is saved. The first saved query's id is kept
     * in savedQueryId, so a later submit updates that query instead of creating a new one. Cancel
     * and submit are handled by listener classes built with this activity.
     */
    public void showAskQueryDialog() {
        try{
            query = new Dialog(this);
            query.setCancelable(false);
            query.setContentView(R.layout.ask_query);
            queryInput = (EditText) query.findViewById(R.id.tech_comment_enter);
            Button cancelButton = query.findViewById(R.id.ratingcancel);
            Button submitButton = query.findViewById(R.id.ratingconfirm);
            String savedQuery;
            long idn4 = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
            long idn1 = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
            long idn2 = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
            long idn3 = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
            savedQuery = null;
            savedQueries = mdb.getQueries(idn4, idn1, idn2, idn3);
            // When no saved query exists, savedQueryId keeps whatever value an earlier call left
            // in it.
            if (savedQueries.length != 0) {
                savedQuery = savedQueries[0].getQueryText();
                savedQueryId = savedQueries[0].getQueryId();
            }
            if (savedQuery != null) {
                queryInput.setText(savedQuery);
            } else {
                queryInput.setText(_blank);
            }

            cancelButton.setOnClickListener(new DisplayTextDialogDismissClickListener(this));
            submitButton.setOnClickListener(new QueryConfirmListener(this));
            query.show();
        } catch (Exception bfd) {
            bfd.printStackTrace();
        }

    }

    /**
     * savedQueryId links the dialog, sendQueryToServer and handleQueryResponse: it chooses update
     * or create when sending and insert or update when storing.
     */
    String savedQueryId;
    String lastNow;
    com.weldelio.antargyan.Models.UserAccount[] savedQueries;

    /**
     * Handles the server's reply to a submitted query. It stores the dialog's current text with
     * the query id from the response, inserting when no local row matches savedQueryId and
     * updating otherwise, and tells the user which happened. A non-200 status or an empty body
     * shows a not-found message; a body that is not JSON throws and is only printed.
     */
    public void handleQueryResponse(String response) {
        try {
            if (postStatus != HttpURLConnection.HTTP_OK) {
                showMessageDialog(mRes.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            if (response == null || response.isEmpty()) {
                showMessageDialog(mRes.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            // optString returns an empty string when the key is missing, and an empty id skips the
            // whole block, so nothing is stored and no message is shown.
            String queryId = new JSONObject(response).optString(com.weldelio.antargyan.Models.BookInfo.decode(_blank));
            if (!queryId.isEmpty()) {
                if (queryId.matches("")) {
                    long orgSerial = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
                    long orgId = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
                    String schemeCode = prefs.getString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), null);
                    String cpcValue = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
                    long schemeSerial = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
                    long schemeId = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
                    String noRBId = prefs.getString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), null);
                    com.weldelio.antargyan.Models.UserAccount account = new com.weldelio.antargyan.Models.UserAccount();
                    account.setQueryText(queryInput.getText().toString());
                    account.setSchemeCode(schemeCode);
                    account.setQueryId(savedQueryId);
                    account.setOrgId(orgId);
                    account.setSchemeId(schemeId);
                    account.setSchemeSerial(schemeSerial);
                    account.setCpcValue(cpcValue);
                    account.setOrgSerial(orgSerial);
                    account.setNoRbId(noRBId);
                    account.setAnswer("");
                    com.weldelio.antargyan.database.DatabaseHelper db = new com.weldelio.antargyan.database.DatabaseHelper(this);
                    if (db.countQueries(savedQueryId, orgSerial, orgId, schemeId) == 0) {
                        db.insertQuery(account);
                        showMessageDialog(mRes.getString(R.string.DisplayHTMLContent_Query_Submitted));
                        return;
                    }
                    db.updateQuery(account);
                    showMessageDialog(mRes.getString(R.string.DisplayHTMLContent_Query_Updated));
                    return;
                }
                // These reads use the opposite pairing of decoded keys from the branch above, so
                // each value comes from a different preference key than its namesake there.
                long orgSerial = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
                long orgId = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
                String schemeCode = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
                String cpcValue = prefs.getString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), null);
                long schemeSerial = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
                long schemeId = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
                String noRBId = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
                com.weldelio.antargyan.Models.UserAccount account = new com.weldelio.antargyan.Models.UserAccount();
                // The text is read from the dialog at response time, so edits made while the
                // request was in flight are what get stored.
                account.setQueryText(queryInput.getText().toString());
                account.setSchemeCode(schemeCode);
                account.setQueryId(queryId);
                account.setOrgId(orgId);
                account.setSchemeId(schemeId);
                account.setSchemeSerial(schemeSerial);
                account.setCpcValue(cpcValue);
                account.setOrgSerial(orgSerial);
                account.setNoRbId(noRBId);
                account.setAnswer("");
                // Uses a new DatabaseHelper rather than mdb; the insert-or-update choice is keyed
                // by savedQueryId, not by the id the server returned.
                com.weldelio.antargyan.database.DatabaseHelper db = new com.weldelio.antargyan.database.DatabaseHelper(this);
                if (db.countQueries(savedQueryId, orgSerial, orgId, schemeId) == 0) {
                    db.insertQuery(account);
                    showMessageDialog(mRes.getString(R.string.DisplayHTMLContent_Query_Submitted));
                    return;
                }
                db.updateQuery(account);
                showMessageDialog(mRes.getString(R.string.DisplayHTMLContent_Query_Updated));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the query asynchronously, but only when hasNetworkConnection reports a connection;
     * that check shows its own toast when offline. A saved query id turns the request into an
     * update that carries the id both inside the nested object and at the top level; otherwise a
     * new query is posted. Either way QuerySubmitCallback receives the reply.
     */
    public void sendQueryToServer() {
        try {
            if (hasNetworkConnection()) {
                String authToken = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Connect and read timeouts of 5 minutes apply to the client that
                // httpClient.build() creates for Retrofit below.
                httpClient.connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES).build();
                final com.weldelio.antargyan.Network.ApiService api = (new Retrofit.Builder()).baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build().create(com.weldelio.antargyan.Network.ApiService.class);
                long orgSerialInt = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
                long orgIdLong = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
                String schemeCode = prefs.getString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), null);
                String cpcValue = prefs.getString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), null);
                long schemeSerial = prefs.getLong(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), 0);
                long schemeId = prefs.getLong(com.weldelio.antargyan.Models.BookInfo.decode(_blank), 0);
                String noRBId = prefs.getString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), null);
                JSONObject json = new JSONObject();
                com.weldelio.antargyan.database.DatabaseHelper db = new com.weldelio.antargyan.database.DatabaseHelper(DisplayTextDocuments.this);
                // The saved query is looked up again here, so an id saved after the dialog opened
                // is still used for this submit.
                savedQueries = db.getQueries(orgSerialInt, orgIdLong, schemeSerial, schemeId);
                if (savedQueries.length != 0) {
                    savedQueryId = savedQueries[0].getQueryId();
                }
                if (savedQueryId != null && !savedQueryId.isEmpty()) {
                    JSONObject androidelements2 = new JSONObject();
                    androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), orgIdLong);
                    androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), schemeCode);
                    androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), schemeId);
                    androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), noRBId);
                    androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), orgSerialInt);
                    String queryText = queryInput.getText().toString();
                    // An empty text field is sent as an explicit JSON null, so the key is present
                    // in the body either way.
                    if (!queryText.isEmpty()) {
                        androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), queryText);
                    } else {
                        androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), JSONObject.NULL);
                    }
                    androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), cpcValue);
                    androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), schemeSerial);
                    androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), JSONObject.NULL);
                    androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), savedQueryId);
                    json.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), androidelements2);
                    json.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), savedQueryId);
                    // The header is a decoded prefix followed by the stored token; a missing token
                    // is concatenated as the text null.
                    String authHeader = com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("") + authToken;
                    api.postQueryUpdate(json.toString(), authHeader).enqueue(new QuerySubmitCallback(this));
                } else {
                    JSONObject androidelements2 = new JSONObject();
                    androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), orgIdLong);
                    androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), schemeCode);
                    androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), schemeId);
                    androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), noRBId);
                    androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), orgSerialInt);
                    String queryText = queryInput.getText().toString();
                    if (!queryText.isEmpty()) {
                        androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), queryText);
                    } else {
                        androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), JSONObject.NULL);
                    }
                    androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), cpcValue);
                    androidelements2.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), schemeSerial);
                    androidelements2.put(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), JSONObject.NULL);
                    json.put(com.weldelio.antargyan.Models.BookInfo.decode(_blank), androidelements2);
                    String authHeader = com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode("") + authToken;
                    api.postQuery(json.toString(), authHeader).enqueue(new QuerySubmitCallback(this));
                }
            }
        }
        catch (Exception nvs){
            nvs.printStackTrace();
        }

    }

    /**
     * Shows a non-cancelable alert whose only button is handled by DocumentExitDialogListener, so
     * the user can leave it only through that button.
     */
    public void showNoticeDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(mRes.getString(R.string.MainActivity_Message)).setMessage(message).setCancelable(false).setNegativeButton(mRes.getString(R.string.MainActivity_Cancel), new DocumentExitDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception se) {
            se.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed runs first, and the timers are cancelled and data saved after
            // it; finish() is then called explicitly.
            super.onBackPressed();
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (heartTimer != null) {
                heartTimer.cancel();
                heartTimer = null;
            }
            if (pauseTimer != null) {
                pauseTimer.cancel();
                pauseTimer = null;
            }
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }
            saveSessionData();
            saveUsageReport();
            finish();
        } catch (Exception be) {
            be.printStackTrace();
        }
    }

    /**
     * Same layout as showNoticeDialog, but the button is handled by DocumentDialogDismissListener.
     * A failure to build or show the dialog is only printed.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(mRes.getString(R.string.MainActivity_Message)).setMessage(message).setCancelable(false).setNegativeButton(mRes.getString(R.string.MainActivity_Cancel), new DocumentDialogDismissListener(this));
            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception se) {
            se.printStackTrace();
        }
    }
    /**
     * Saves the locale name, then takes the configuration-context path from API 24 (N) upward and
     * the in-place update below that; the returned context is where mRes comes from.
     */
    public Context applyLocale(Context context, String localeName) {
        prefsEdit.putString(com.weldelio.antargyan.Models.BookInfo.decode(_blank), localeName);
        prefsEdit.apply();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? applyLocaleN(context, localeName) : applyLocaleLegacy(context, localeName);

    }

    public Locale mCurrentLocale;
    Resources mRes;
    Context  mCurrentContext;
    /**
     * Stores the language under a second key and pushes the new locale into the base context's
     * resources through updateConfiguration, which changes them in place for this context. Errors
     * are printed and the previous configuration stays.
     */
    public void setLanguage(String newLang) {
        try {
            Resources res = getResources();
            mCurrentLocale = new Locale(newLang);
            prefsEdit.putString(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""), newLang);
            prefsEdit.apply();
            Configuration configuration = res.getConfiguration();
            configuration.setLocale(mCurrentLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds model, brand, release and SDK level joined by decoded separators, and prefixes the
     * capitalized manufacturer unless the string already starts with it. For example, manufacturer
     * maker and model M1 give Maker, a separator and then M1 followed by the rest. The startsWith
     * test is case-sensitive.
     */
    public String deviceInfo() {
        final String manufacturer = Build.MANUFACTURER;
        final StringBuilder sb = new StringBuilder();
        sb.insert(0, Build.MODEL);
        sb.append(com.weldelio.antargyan.Models.BookInfo.decode(_blank));
        sb.append(Build.BRAND);
        sb.append(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""));
        sb.append(Build.VERSION.RELEASE);
        sb.append(com.weldelio.antargyan.Models.BookInfo.decode(_blank));
        sb.append(Build.VERSION.SDK_INT);
        final String model = sb.toString();
        if (model.startsWith(manufacturer))
            return capitalize(model);
        final StringBuilder sb2 = new StringBuilder();
        sb2.insert(0, capitalize(manufacturer));
        sb2.append(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""));
        sb2.append(model);
        return sb2.toString();

    }

    /**
     * Null or empty input returns _blank; otherwise only the first character is uppercased, and
     * input that already starts with an uppercase letter is returned unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return _blank;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * lastUsage and lastElapsed feed the total in saveUsageReport and are reset to 0 there after
     * each update.
     */
    double lastUsage;
    long lastElapsed;
    /**
     * Created in onCreate only after the emulator check, so it stays null on flagged devices.
     */
    com.weldelio.antargyan.database.DatabaseHelper mdb;
    com.weldelio.antargyan.Models.Profile[] prepareactivitylist;
    com.weldelio.antargyan.Models.ProgressRecord[] prepareutilreportlist;
    com.weldelio.antargyan.Models.ProgressRecord[] reportRecords;
    /**
     * Locale.setDefault changes the default locale for the whole process, not just this activity.
     * The returned configuration context leaves this activity's own resources untouched.
     */
    public Context applyLocaleN(Context context, String localeName) {
        Locale newLocale = new Locale(localeName);
        Locale.setDefault(newLocale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(newLocale);
        config.setLayoutDirection(newLocale);
        return context.createConfigurationContext(config);
    }

    /**
     * Before API 24, updates the context's own resources in place and returns the same context.
     * Layout direction is set only from API 17 (JELLY_BEAN_MR1), where the call exists.
     */
    public Context applyLocaleLegacy(Context context, String localeName) {
        Locale newLocale = new Locale(localeName);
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

    /**
     * Returns true only when an active network is reported as both connected and available.
     * Otherwise it shows a warning toast itself, so callers need no message of their own.
     */
    public boolean hasNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(com.weldelio.antargyan.ZoomRio.ui.UiStrings.decode(""));
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(), mRes.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }

    /**
     * Same check as hasNetworkConnection, including the toast when offline.
     */
    public boolean isOnline() {
        return hasNetworkConnection();
    }
}
