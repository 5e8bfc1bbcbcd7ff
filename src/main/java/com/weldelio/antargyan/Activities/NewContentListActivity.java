package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.security.SecureRandom;
import java.util.Random;
import android.text.Html;
import com.weldelio.antargyan.Models.ModelStringDecoder;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStringDecoder;
import com.weldelio.antargyan.adapters.TheoryExamsDisplayAdapter;
import org.json.JSONObject;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.weldelio.antargyan.Models.DownloadRequestStore;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import android.text.TextUtils;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Network.ApiService;
import android.widget.Spinner;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Network.ContentApiService;
import okhttp3.ResponseBody;
import android.util.Log;
import java.util.Scanner;
import java.util.TimeZone;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.adapters.ContentAdapter;
import com.weldelio.antargyan.adapters.ProductRowAdapter;
import android.os.Environment;
import com.weldelio.antargyan.Models.Profile;
import org.json.JSONException;
import android.view.ViewGroup;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.MeetingViewKeys;
import com.weldelio.antargyan.Models.ContentItem;
import android.widget.ImageView;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.weldelio.antargyan.OfflinePlayer.DisplayHTMLContent_Local;
import com.weldelio.antargyan.OfflinePlayer.DisplayImage_Local;
import com.weldelio.antargyan.OfflinePlayer.DisplayPDF_Local;
import com.weldelio.antargyan.OfflinePlayer.DisplayTextDocuments_Local;
import com.weldelio.antargyan.OfflinePlayer.NewRioActivity_Audio_Local;
import com.weldelio.antargyan.OfflinePlayer.NewRioActivity_Local;
import fr.maxcom.libmedia.Licensing;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.ViewStrings;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import com.weldelio.antargyan.Models.ListSettings;
import com.weldelio.antargyan.Models.ModelKeys;
import com.weldelio.antargyan.Models.ModulePreferences;
import com.weldelio.antargyan.Models.SectionItem;
import com.weldelio.antargyan.Models.UnitLayout;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.text.ViewKeys;
import android.annotation.SuppressLint;
import com.weldelio.antargyan.Models.Course;
import com.weldelio.antargyan.Models.Exam;
import com.weldelio.antargyan.Models.ModelStrings;
import com.weldelio.antargyan.Models.Paper;

public class NewContentListActivity extends AppCompatActivity {

    private static final int LIMIT = 200;
    /**
     * When true, startCodeTimer returns false without creating a server and stopCodeTimer does
     * nothing, so content of type 5 cannot be opened by openContent while it is set.
     */
    public static boolean debugLogging;
    static final String defaultLabel = "";
    // Always true, so the null checks below never throw.
    private static final boolean assertionsDisabled;
    public static final String defaultTitle = "";
    private static final int pageSize = 100;
    /**
     * Static, so a single list is shared by every instance of this activity; setUpScreen replaces
     * it with a new empty list, and showSectionList clears and refills it before handing it to its
     * ContentAdapter.
     */
    public static ArrayList<HashMap<String,String>> allContentItems;
    private static final String defaultSubtitle = "";
    /**
     * Static path of the file last opened as content type 5; openContent sets it from the field
     * filePath just before it tries to start the code server.
     */
    public static String currentFilePath;

    String courseId;
    SharedPreferences prefs;
    String moduleId;
    TextView countView;
    JSONArray jsonItems;
    HashMap<String,List<com.weldelio.antargyan.Models.DownloadJob>> contentsByGroup;
    TextView attemptedView;
    ListView subjectListView;
    String subjectId;
    /**
     * Every row map built by populateList from the contents array. populateList only appends, so
     * each loader clears this list before it runs a new query; otherwise rows from two queries
     * would be mixed.
     */
    ArrayList<HashMap<String,String>> allItems;
    /**
     * Rows currently offered for display. populateList replaces it with a new list holding the
     * same maps as allItems, and filterItems rebuilds it in place from allItems, so it is null
     * until populateList has run with a non-empty result.
     */
    public ArrayList<HashMap<String,String>> displayItems;
    FirebaseCrashlytics crashlytics;
    public String searchText;
    TextView messageView;
    public ProgressBar progressBar;
    String examTitle;
    public com.weldelio.antargyan.Models.ExamSection[] chapterArray;
    public boolean isLoading;
    com.weldelio.antargyan.Models.UserProfile[] contentItems;
    TextView examName;
    public String updatedText;
    public TelephonyManager telephonyManager;
    JSONArray jsonLists;
    long syncTimestamp;
    /**
     * Dialog reference shared by showExamDialog and showExamInfo; each call creates a new dialog
     * and replaces the reference, so code holding it afterwards sees only the latest one.
     */
    Dialog examDialog;
    Button actionButton;
    com.weldelio.antargyan.Models.ContentItem[] topicArray;
    Button backButton;
    /**
     * Path of the file being opened. openContent saves it to preferences and, for type 5, builds
     * its File from this field rather than from the path stored in the database record.
     */
    String filePath;
    JSONArray extraItems;
    String fileName;
    /**
     * Result of the last lookupId or queryStatus call made by a loader; the value 2 makes the
     * loaders build a joined list string and call the filtered query variant, any other value
     * selects the plain query.
     */
    int loadState;
    /**
     * Hash code of the stored filter title, computed once in setUpScreen after the title has been
     * read from preferences.
     */
    public int titleHash;
    TextView headerView;
    /**
     * Content id that prepareDownload writes into the DownloadJob and passes to enqueueDownload,
     * where it forms the end of the saved file name.
     */
    long contentId;
    String errorMessage;
    TextView divider2;
    long contentId1;
    TextView dateView;
    TextView emptyView;
    ProgressDialog progressDialog;
    int attemptedCount;
    TextView titleView;
    com.weldelio.antargyan.adapters.ContentAdapter contentHolder1;
    /**
     * Content id of the picked file, set by processSelectedFile; openContent saves it both as a
     * number and, when not 0, as text.
     */
    long contentId2;
    /**
     * Local database used by every loader and every upsert in this class. It is created once in
     * setUpScreen, so all loaders, sync steps and dialogs depend on setup having got that far
     * without an exception.
     */
    com.weldelio.antargyan.database.DatabaseHelper contentStore;
    TextView examInstructions;
    /**
     * Upper-case random UUID made once in setUpScreen. Every record sent by syncContent and every
     * profile sent by syncToServer carries it, so all uploads from one screen session share the
     * same value.
     */
    String sessionId;
    ArrayList<com.weldelio.antargyan.Models.ItemDetails> contentList;
    public ArrayList<HashMap<String,String>> displayItems2;
    TextView filterResultTitle;
    TextView emptyStateView;
    JSONArray jsonUnits;
    TextView moduleNameView;
    /**
     * Local copy checked by prepareDownload; when it exists it is deleted before the download
     * starts again, so the caller must set it to the item's file first.
     */
    File cacheFile;
    ProgressDialog progressDialog1;
    TextView filterLabel;
    ArrayList<com.weldelio.antargyan.Models.ItemDetails> itemsList;
    JSONArray responseArray;
    TextView divider1;
    TextView openedTitle;
    com.weldelio.antargyan.Models.DownloadJob[] contents;
    /**
     * Category id used together with the stored book id by openContent's queries;
     * processSelectedFile sets it from the matched record.
     */
    long categoryId;
    /**
     * Dialog reference shared by showSectionList and showFilterDialog; opening one replaces the
     * reference held for the other.
     */
    Dialog dialog;
    /**
     * Text read by fetchRemoteText from its address; syncContent puts it into every record it
     * uploads, and it stays null if no read has succeeded.
     */
    String responseBody;
    String accessKey;
    Button backButton2;
    /**
     * Editor made from the same preference name as prefs; apply() updates the in-memory values at
     * once and writes them to disk in the background, so a value written here can be read back
     * through prefs straight away.
     */
    SharedPreferences.Editor prefsEditor;
    String nextToken;
    /**
     * Progress records loaded by syncContent's background thread for upload; as a field it keeps
     * the last loaded batch after the thread ends.
     */
    com.weldelio.antargyan.Models.ProgressRecord[] sections;
    JSONArray cachedArray;
    Button backButton3;
    /**
     * Title of the picked file; processSelectedFile sets it to the file name and openContent saves
     * it under two keys.
     */
    String contentTitle;
    TextView examNavigation;
    com.weldelio.antargyan.Models.DownloadJob[] contentEntries;
    Button actionButton2;
    Dialog dialog1;
    TextView attemptedMcq;
    TextView hintView;
    String contentTitle2;
    TextView labelView;
    /**
     * Server object created by startCodeTimer with the current code and stopped by stopCodeTimer;
     * it is null until openContent has started one in this instance.
     */
    public VaultHttpServer2 codeTimer;
    TextView durationView;
    /**
     * Screen cast dialog created by showScreenCastDialog; its cancel listener receives this
     * activity.
     */
    Dialog confirmDialog;
    TextView examLabel;
    com.weldelio.antargyan.Models.DownloadJob[] examInfos;
    com.weldelio.antargyan.Models.Course[] courses;
    FilePickerDialog filePickerDialog;
    TextView questionNavigation;
    /**
     * Last array parsed by fetchFromJson or fetchRemoteData; fetchRemoteData's UI step reads it to
     * choose between the filter dialog and an error dialog.
     */
    JSONArray contentArray;
    ListView courseListView;
    /**
     * Rows of the attempts list built by showExamDialog; it is reused between calls and cleared
     * before each refill so rows do not repeat.
     */
    ArrayList<HashMap<String,String>> listData;
    JSONArray contentArray1;
    ListView courseListView1;
    JSONArray contentArray3;
    ArrayList<com.weldelio.antargyan.Models.ItemDetails> contentItems2;
    TextView questionDate;
    public ListView listView;
    String section;
    /**
     * Per-user mode read from the database in setUpScreen from the stored user id.
     */
    int searchMode;
    ListView contentList3;
    TextView endDateView;
    /**
     * Array from the last parseAndStoreQuestions or fetchAttemptsFromJson call; both methods write
     * this field, so it always holds the most recent of the two responses.
     */
    JSONArray jsonCategories;
    ArrayList<HashMap<String,String>> displayItems1;
    EditText inputField;
    TextView questionMessage;
    String description = null;
    /**
     * Address field shared by fetchFromJson, fetchContent and fetchRemoteData. Each method sets it
     * before starting its thread and the thread reads it back, and fetchFromJson and
     * fetchRemoteData rewrite it in place with a replacement.
     */
    String url = null;
    String answerStatus = "";
    /**
     * Despite its name, holds this activity as a Context; showSettingsDialog uses it to get the
     * package name for the intent data and to start that intent.
     */
    public Context deviceId = this;
    JSONArray contentArray2 = null;
    String pendingRef = null;
    String contentUrl = null;
    String contentTitle1 = null;
    /**
     * Page arguments for the paged queries: reloadContentFromPrefs passes pageIndex and
     * pageIndex3, refreshRequests passes pageIndex2 and pageIndex, the single-page loaders pass
     * pageIndex2, and loadContentList passes pageIndex; pageIndex4 is read from preferences in
     * setUpScreen.
     */
    int pageIndex4 = 0;
    int pageIndex2 = 0;
    int pageIndex = 0;
    int pageIndex3 = 0;

    static {
        assertionsDisabled = true;
    }

    /**
     * Adds the keep-screen-on window flag, inflates the layout and runs setUpScreen. Exceptions
     * are only printed, so a failure here leaves the screen with whatever views and listeners were
     * bound before it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(bundle);
            this.setContentView(R.layout.new_content_main);
            this.setUpScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds views and listeners, then chooses between the lists already on the device and a
     * download. The order matters: contentStore, prefs, prefsEditor and the list fields must exist
     * before any loader runs, because fetchContent's thread callbacks, showSectionList2 and
     * populateList all read them.
     */
    public void setUpScreen() {
        try {
            // On Android 6 and later the storage permission is requested at run time. The request
            // is asynchronous, so setup continues at once and the answer arrives later in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!this.hasStoragePermission()) {
                    this.requestStoragePermission();
                }
            }

            this.sessionId = UUID.randomUUID().toString().toUpperCase();
            // Editor and reader are made from the same preference name, so values written through
            // prefsEditor.apply() are visible through prefs immediately.
            this.prefsEditor = this.getSharedPreferences("", Context.MODE_PRIVATE).edit();
            this.prefs = this.getSharedPreferences("", Context.MODE_PRIVATE);

            Date notificationDate = new Date();
            SimpleDateFormat dateformat = new SimpleDateFormat(PrefKeys.decode(""));
            String curremtDate = dateformat.format(notificationDate);
            String name = this.prefs.getString(KeyStrings.decode(""), null);
            String grp = this.prefs.getString(PrefKeys.decode(""), null);
            long userid = this.prefs.getLong(KeyStrings.decode(""), 0);
            String useridx = String.valueOf(userid);
            // Crash reports are tagged with the stored user id, the stored name and group, a
            // boolean key and today's date formatted with a pattern from PrefKeys; a missing user
            // id is reported as 0.
            this.crashlytics = FirebaseCrashlytics.getInstance();
            this.crashlytics.setUserId(useridx);

            if (!NewContentListActivity.assertionsDisabled && name == null) {
                throw new AssertionError();
            }

            this.crashlytics.setCustomKey(PrefKeys.decode(""), name);
            if (!NewContentListActivity.assertionsDisabled && grp == null) {
                throw new AssertionError();
            }
            this.crashlytics.setCustomKey(KeyStrings.decode(""), grp);
            this.crashlytics.setCustomKey("", true);
            this.crashlytics.setCustomKey(PrefKeys.decode(""), curremtDate);

            this.contentStore = new com.weldelio.antargyan.database.DatabaseHelper(this);

            this.filterResultTitle = this.findViewById(R.id.filterResultTitle);
            this.actionButton = this.findViewById(R.id.refreshView);
            this.progressBar = this.findViewById(R.id.progressBar);
            Circle doubleBounce = new Circle();
            this.progressBar.setIndeterminateDrawable(doubleBounce);
            this.backButton = this.findViewById(R.id.backButton1);
            this.actionButton2 = this.findViewById(R.id.filter_btn);
            this.backButton2 = this.findViewById(R.id.backButton2);
            // The filter button starts hidden; its click listener is still attached below.
            this.actionButton2.setVisibility(View.GONE);
            this.backButton3 = this.findViewById(R.id.backButton3);
            String filterResultTitle1 = this.prefs.getString(KeyStrings.decode(""), null);
            this.filterResultTitle.setText(filterResultTitle1);

            if (!NewContentListActivity.assertionsDisabled && filterResultTitle1 == null) {
                throw new AssertionError();
            }

            // A null stored title passes the disabled guard above and throws a
            // NullPointerException at hashCode; the outer catch prints it and the rest of setup,
            // including the listeners and the initial load, is skipped.
            this.titleHash = filterResultTitle1.hashCode();
            // pendingRef keeps the device description built by getDeviceName from the
            // manufacturer, model, brand and Android version.
            this.pendingRef = this.getDeviceName();
            this.listView = this.findViewById(R.id.sublist);

            this.courseListView = this.findViewById(R.id.course_list);
            this.contentList3 = this.findViewById(R.id.subject_list);

            this.divider1 = this.findViewById(R.id.divide1);
            this.divider2 = this.findViewById(R.id.divide2);
            this.moduleNameView = this.findViewById(R.id.module_name);
            this.messageView = this.findViewById(R.id.sub_module_name);
            this.allItems = new ArrayList<>();

            this.contentsByGroup =new HashMap<>();
            allContentItems =new ArrayList<>();

            this.displayItems1 = new ArrayList<>();
            this.listData =new ArrayList<>();
            this.pageIndex4 = this.prefs.getInt(PrefKeys.decode(""), 0);
            this.contentTitle1 = this.prefs.getString(KeyStrings.decode(""), null);
            this.searchMode = this.contentStore.getSearchMode(userid);
            this.inputField = this.findViewById(R.id.editText_search);
            // Typing, refresh, filter, clear, reload and back each get their own listener object
            // holding this activity, which is how those classes reach the loaders and fields here.
            this.inputField.addTextChangedListener(new SearchTextWatcher(this));
            this.actionButton.setOnClickListener(new RefreshClickListener(this));
            this.actionButton2.setOnClickListener(new ContentListClickListener(this));
            this.backButton.setOnClickListener(new ClearListClickListener(this));
            this.backButton2.setOnClickListener(new ReloadClickListener(this));
            this.backButton3.setOnClickListener(new BackClickListener2(this));

            // Reload from the server when nothing is cached or the cache is older than the allowed number of days.
            String oldDate = this.prefs.getString(PrefKeys.decode(""), null);
            // With no stored date the lists have never been saved, so they are downloaded when
            // online and an error dialog is shown otherwise; nothing is loaded from the database
            // on this path.
            if (oldDate == null){
                if (this.isOnline()){
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.fetchContent();
                } else {
                    this.showErrorDialog(KeyStrings.decode(""));
                }
            } else {
                // The allowed age in days defaults to 7 when no value is stored.
                int day_count = this.prefs.getInt(PrefKeys.decode(""), 7);
                SimpleDateFormat sdf = new SimpleDateFormat(KeyStrings.decode(""));
                Date c = Calendar.getInstance().getTime();
                // Formatting today and parsing it back with the same pattern gives it the same
                // precision as the stored date, so fields the pattern leaves out do not change the
                // difference.
                Date currentDate = sdf.parse(sdf.format(c));
                // An unparseable stored date throws here; the outer catch prints it and nothing is
                // loaded.
                Date oldDate2 = sdf.parse(oldDate);

                if (!NewContentListActivity.assertionsDisabled && currentDate == null) {
                    throw new AssertionError();
                }

                currentDate.compareTo(oldDate2);
                // Example: a stored date nine days before today gives 9, which reaches the default
                // 7 and forces a download. A stored date later than today gives a negative
                // difference, which never reaches the limit, so the cached lists are used.
                long diff = this.computeTimeDifference(currentDate, oldDate2);
                if (diff >= day_count){
                    if (this.isOnline()){
                        this.progressBar.setVisibility(View.VISIBLE);
                        this.fetchContent();
                    } else {
                        this.showErrorDialog(PrefKeys.decode(""));
                    }
                } else {
                    // Fresh lists are used only if the stored content id still finds a row: a
                    // result of 0 is treated like a stale cache and triggers a download, or an
                    // error dialog when offline.
                    long conId = this.prefs.getLong(KeyStrings.decode(""), 0);
                    long con_id =  this.contentStore.findContentId(conId);
                    if (con_id != 0) {
                        this.showSectionList2();
                    } else {
                        if (this.isOnline()){
                            this.progressBar.setVisibility(View.VISIBLE);
                            this.fetchContent();
                        } else {
                            this.showErrorDialog(PrefKeys.decode(""));
                        }
                    }
                }
            }
        } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Returns whole days between the dates, d1 minus d2, truncated toward zero by integer
     * division; the hour, minute and second parts are only printed. Example: 90,061,000 ms gives 1
     * day, 1 hour, 1 minute and 1 second and returns 1, while minus 1.5 days returns -1. A null
     * date throws inside the try and the method returns 0.
     */
    public long computeTimeDifference(Date d1, Date d2) {
        long diffDays = 0;
        try {
            long diff = d1.getTime() - d2.getTime();

            System.out.println(KeyStrings.decode("")+d1);
            System.out.println(PrefKeys.decode("")+d1);
            System.out.println(KeyStrings.decode("")+diff);

            diffDays = diff / (24 * 60 * 60 * 1000);
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffSeconds = diff / 1000 % 60;
            System.out.printf(PrefKeys.decode(""), diffDays, diffHours, diffMinutes, diffSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffDays;
    }

    /**
     * Rebuilds displayItems from allItems. An empty query restores every row; otherwise rows whose
     * name contains the query, compared in lower case in the default locale, are kept in their
     * original order, and rows with a missing or empty name never match. The same list object is
     * refilled, so its identity does not change. With displayItems or query null the exception is
     * printed and nothing changes.
     */
    public void filterItems(String query) {
        try {
            String lowerQuery = query.toLowerCase(Locale.getDefault());
            this.displayItems.clear();
            if (lowerQuery.length() == 0) {
                this.displayItems.addAll(this.allItems);
            } else {
                for (HashMap<String,String> item : this.allItems){
                    String name = item.get(KeyStrings.decode(""));
                    if (name == null || name.isEmpty()) continue;
                    if (name.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                        this.displayItems.add(item);
                    }
                }
            }
            this.displayItems.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the default back handling, which finishes this activity, then starts MainActivity with
     * CLEAR_TOP so an existing MainActivity comes to the front with the activities above it
     * removed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Non-cancelable dialog shown when the storage permission is denied and no rationale may be
     * shown. The positive button builds an intent from an action, a category and a URI ending in
     * this app's package name and starts it as a new task kept out of history and recents; the
     * negative button starts another intent built from an action and category and finishes this
     * activity.
     */
    private void showSettingsDialog() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(PrefKeys.decode(""));
            alertDialogBuilder.setMessage(KeyStrings.decode(""));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(PrefKeys.decode(""), (dialog, which) -> {
                try {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(PrefKeys.decode(""));
                    intent.addCategory(KeyStrings.decode(""));
                    Uri uri = Uri.parse(PrefKeys.decode("") + deviceId.getPackageName());
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    this.deviceId.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).setNegativeButton(KeyStrings.decode(""), (dialog, which) -> {
                try {
                    dialog.dismiss();
                    Intent intent = new Intent(PrefKeys.decode(""));
                    intent.addCategory(KeyStrings.decode(""));

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(intent);
                    this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code for the storage permission request; onRequestPermissionsResult only acts on
     * results carrying this value.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 200;
    JSONArray sectionsJson;
    String name;
    String mimeType;
    ListView sectionListView;
    com.weldelio.antargyan.Models.DownloadJob[] downloadJobs;
    public com.weldelio.antargyan.Models.ExamSection[] examSections;
    String lastSelectedId;
    TextView dateText;
    /**
     * Download address used by prepareDownload both for the DownloadJob record and for the request
     * handed to enqueueDownload.
     */
    String contentUrl2;
    TextView cardView;
    TextView detailView;
    ProgressDialog progressDialog2;
    TextView statusView;
    TextView emptyView2;
    /**
     * Adapter whose filteredItems list prepareDownload marks at position; it must be assigned
     * before prepareDownload runs.
     */
    com.weldelio.antargyan.adapters.ContentAdapter contentHolder;
    String pendingToken, pendingMessage, downloadPath, extraInfo = null;
    /**
     * First part of the download file name built by enqueueDownload, followed by courseId and the
     * content id.
     */
    String accountId;
    int position;
    /**
     * Upload time formatted by syncContent's background thread in a named time zone and added to
     * every record of that batch.
     */
    String timestamp;
    String error;
    Dialog dialog2;
    /**
     * Profiles loaded by syncToServer's background thread for upload, one JSON record being built
     * from each.
     */
    com.weldelio.antargyan.Models.Profile[] categoryArray;
    JSONArray array;
    Button b1;
    /**
     * Array parsed by fetchContentList; its UI step reads it, and null means no array has been
     * parsed by any call so far.
     */
    JSONArray array2=null;
    /**
     * Address used by fetchContentList after the replacement is applied; it keeps the rewritten
     * value after the call.
     */
    String url2=null;
    TextView dm;
    /**
     * Passed as the page index to updateEntryStatus at the end of fetchContentList; it starts at
     * 0.
     */
    int page=0;
    TextView tv15;
    String localKey;
    /**
     * Viewer selector for openContent: each value from 1 to 6 starts a different local viewer
     * activity, and any other value stores the record's values without opening anything.
     */
    long contentType;
    /**
     * Static flag for a code server started by openContent. Being static it outlives this
     * activity; openContent clears it and calls stopCodeTimer before starting a new server, which
     * can only stop a server this instance holds in codeTimer.
     */
    public static boolean CODETIMER = false;
    /**
     * Access stamp of the chosen file, set by processSelectedFile; openContent compares it with
     * fetchAccessTimestamp and refuses a file whose stamp no longer matches.
     */
    long lastAccessTime;
    /**
     * Array written by both loadContentList2 and refreshContent; refreshContent's UI step checks
     * its length to decide whether to show exam info.
     */
    JSONArray items;
    String statusText;
    public static boolean active;
    TextView endDate;
    long CONTENT_ID;
    public static boolean DEBUG;
    String pendingText;

    /**
     * Shows a full-screen dialog listing the sections of the assignment and course whose ids are
     * stored. Rows are built into the static allContentItems: one per exam section, then, when
     * getNonMcqCount is not 0, one per download job for the stored bookmark id. With no sections a
     * toast is shown and the dialog never appears, leaving allContentItems unchanged.
     */
    public void showSectionList(){
        try {
            dialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.display_exam_section_list);

            sectionListView = dialog.findViewById(R.id.sublist);

            TextView title = dialog.findViewById(R.id.display_exam_name_mcq);
            long selectedAssignmentId = prefs.getLong(PrefKeys.decode(""), 0);
            long selectedCourseId = prefs.getLong(KeyStrings.decode(""), 0);
            String selectedAssignmentName = prefs.getString(PrefKeys.decode(""), null);

            title.setText(selectedAssignmentName);

            examSections = contentStore.getSections(selectedAssignmentId,selectedCourseId);

            if(examSections.length == 0){
                FancyToast.makeText(getApplicationContext(), KeyStrings.decode("") ,FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                return;
            }

            // The list is static and shared, so it is cleared before refilling; otherwise rows
            // from an earlier dialog would stay in front of the new ones.
            if(allContentItems.size() > 0){
                allContentItems.clear();
            }

            for(int i = 0; i < examSections.length; i++) {

                HashMap<String, String> map = new HashMap<>();
                map.put(PrefKeys.decode(""), examSections[i].getId());
                map.put(KeyStrings.decode(""), examSections[i].getName());
                map.put(PrefKeys.decode(""), "" + examSections[i].getCount());
                map.put(KeyStrings.decode(""), "" + examSections[i].getNumber());
                map.put(PrefKeys.decode(""), "" + examSections[i].getDuration());
                map.put(KeyStrings.decode(""), examSections[i].getDetails());
                map.put(PrefKeys.decode(""), examSections[i].getStatus());
                map.put(KeyStrings.decode(""), PrefKeys.decode("") );

                // The same preference is read on every pass, so every row gets the same value; 0
                // counts as unset, and the else branch writes a default text under its own key
                // instead of the number.
                int lastBookmark = prefs.getInt(KeyStrings.decode(""), 0);

                if(lastBookmark != 0) {
                    map.put(PrefKeys.decode(""), "" + lastBookmark);
                }
                else {
                    map.put(KeyStrings.decode(""), PrefKeys.decode(""));
                }

                allContentItems.add(map);
            }


                // Rows after the section rows come from download jobs; each carries the constant
                // 9999 and the non-MCQ count as strings next to the job checksum and title, and
                // all of them get the same count.
                long non_mcq_count = contentStore.getNonMcqCount(selectedAssignmentId,selectedCourseId);

                if(non_mcq_count != 0) {

                    long last_bookmark_id = prefs.getLong(KeyStrings.decode(""), 0);
                    downloadJobs = contentStore.getDownloadJobs(selectedCourseId, selectedAssignmentId, last_bookmark_id);

                    for(int i = 0; i < downloadJobs.length; i++){
                        HashMap<String, String> map = new HashMap<>();
                        map.put(PrefKeys.decode(""),  9999 + "");
                        map.put(KeyStrings.decode(""), non_mcq_count + "");

                        map.put(PrefKeys.decode(""), downloadJobs[i].getChecksum());
                        map.put(KeyStrings.decode(""), downloadJobs[i].getTitle());

                        int lastBookmark = prefs.getInt(PrefKeys.decode(""), 0);

                        if(lastBookmark != 0) {

                            map.put(KeyStrings.decode(""), lastBookmark + "");
                        }
                        else {
                            map.put(PrefKeys.decode(""), KeyStrings.decode(""));
                        }

                        allContentItems.add(map);

                    }
                }

            // The adapter receives the static list itself, so it reads exactly the rows built
            // above.
            ContentAdapter contentAdapter = new ContentAdapter(this, this, allContentItems);
            sectionListView.setAdapter(contentAdapter);

            // Row taps go to NoOpItemClickListener, and the back button only dismisses the dialog,
            // leaving the activity's own lists as they were.
            sectionListView.setOnItemClickListener(new NoOpItemClickListener(this));

            Button backButton = dialog.findViewById(R.id.back_btn);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on the storage request code. A grant returns at once, since setup already
     * continued without waiting; a denial for which shouldShowRequestPermissionRationale is false
     * opens showSettingsDialog; any other denial starts an intent built from an action and
     * category and finishes this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            switch (requestCode) {

                case PERMISSIONS_REQUEST_CODE:

                    // An empty results array, which the platform delivers when the request is
                    // interrupted, counts as a denial here.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    // The switch has a single case, so reaching its end needs no break; the
                    // rationale check exists only from Android 6, and on older versions a denial
                    // goes straight to the intent below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && !shouldShowRequestPermissionRationale(permissions[0])) {
                        showSettingsDialog();
                        return;
                    }

                    Intent intent = new Intent(PrefKeys.decode(""));
                    intent.addCategory(KeyStrings.decode(""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when there is an active network that reports itself both connected and available.
     * With no active network getActiveNetworkInfo returns null and the result is false; the
     * service name passed to getSystemService comes from PrefKeys and is cast to
     * ConnectivityManager.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(PrefKeys.decode(""));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
            return true;
        return false;
    }

    /**
     * Upper-cases only the first character and leaves the rest untouched: galaxy becomes Galaxy,
     * Pixel is returned unchanged, and null or an empty string gives an empty string.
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

    // The address (this device's IP and code) of the local server the opened content is read from
    private String buildLocalKey() {
        return buildIpLabel();
    }

    /**
     * Builds a label from the Wi-Fi IPv4 address and the stored code. The address int holds the
     * first octet in its lowest byte, so 0x0101A8C0 passes 192, 168, 1 and 1 to the format in that
     * order. When Wi-Fi is not connected the address reads as 0, giving four zero octets.
     */
    private String buildIpLabel() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(PrefKeys.decode(""));
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        String ip = String.format(KeyStrings.decode(""),
                (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));

        // A stored code of 0 is replaced by a freshly drawn one for this label only; the new code
        // is not saved.
        int sampleCode = prefs.getInt(PrefKeys.decode(""), 0);
        if (sampleCode == 0) {
            sampleCode = generateCode();
        }

        return KeyStrings.decode("") + ip + PrefKeys.decode("") + sampleCode + KeyStrings.decode("");
    }

    /**
     * Asks for one permission name from KeyStrings under PERMISSIONS_REQUEST_CODE; the answer
     * comes back asynchronously through onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        try {
            String[] temp = {KeyStrings.decode("")};
            ActivityCompat.requestPermissions(this, temp, PERMISSIONS_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Four digits, each between 1 and 9.
    public int generateCode() {

        int code = 0;
        try {
            Random random = new SecureRandom();

            // Each pass shifts the code one decimal place and adds a digit from 1 to 9, so draws
            // of 3, 7, 1 and 9 give 3, 37, 371 and 3719; the result lies between 1111 and 9999. If
            // anything throws, the partial value is returned and startCodeTimer treats 0 as a
            // failure.
            for (int i = 0; i < 4; i++) {
                code *= 10;
                code += random.nextInt(9) + 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Starts a VaultHttpServer2 keyed by a fresh code and saves the code in preferences, returning
     * true on success. With debugLogging set it returns false at once, and an exception while
     * creating or starting the server also gives false with no code saved. openContent needs a
     * true result before it launches the HTML viewer.
     */
    private boolean startCodeTimer() {

        if (debugLogging) {

            return false;
        }

        int code = generateCode();

        try {
            // A code of 0 is turned into an exception so the method reports failure instead of
            // starting a server with it.
            if (code == 0) throw new Exception();

            codeTimer = new VaultHttpServer2(code);
            codeTimer.start();

            // The code is saved only after start() succeeds, so a failed start never leaves a new
            // code in preferences.
            prefsEditor.putInt(KeyStrings.decode(""), code);
            prefsEditor.apply();

            return true;
        }
        catch(Exception ignored) {
            ignored.printStackTrace();
        }

        return false;
    }

    /**
     * Stops the server only when debug logging is off and this instance created one; a server
     * started by another instance of the activity is not reachable from here.
     */
    private void stopCodeTimer() {
        if (!debugLogging && codeTimer != null) {
            codeTimer.stop();
        }
    }

    /**
     * Same as checkConnectivity, including its warning toast when offline.
     */
    public boolean hasConnection() {
        return checkConnectivity();
    }

    /**
     * Same test as isOnline, but shows a warning toast before returning false, so callers such as
     * loadContentList2 and canProceed need no offline message of their own.
     */
    public boolean checkConnectivity() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(PrefKeys.decode(""));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
            return true;
        else {
            FancyToast.makeText(getApplicationContext(), KeyStrings.decode("") ,FancyToast.LENGTH_LONG,FancyToast.WARNING,true).show();
            return false;
        }
    }

    /**
     * Checks one permission name from PrefKeys. If the check throws, result stays 0, which equals
     * PERMISSION_GRANTED, so the method answers true in that case.
     */
    private boolean hasStoragePermission() {

        int result = 0;

        try {
            result = ContextCompat.checkSelfPermission(getApplicationContext(), PrefKeys.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Joins the model, brand, Android release and SDK level with separators, then puts the
     * manufacturer in front unless that text already starts with it. Example: manufacturer maker
     * with model M100 gives Maker, a separator and the model text, while a model text already
     * starting with maker is returned alone with its first letter capitalized.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL +
                PrefKeys.decode("") + Build.BRAND + KeyStrings.decode("") +
                Build.VERSION.RELEASE + PrefKeys.decode("") + Build.VERSION.SDK_INT;


        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + KeyStrings.decode("") + model;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds and shows the theory exam dialog from stored papers and attempts. Papers come from
     * queryPapersInRange with three stored ids; every paper overwrites the same views, so the last
     * one is what the user sees, and the start and end texts it leaves are copied into every
     * attempt row. No papers, or no attempts, ends with a toast and no dialog.
     */
    @SuppressWarnings("deprecation")
    public void showExamDialog() {
        try {
            examDialog = new Dialog(NewContentListActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            examDialog.setCancelable(false);
            examDialog.setContentView(R.layout.theory_exam_instructions);

            dateView = examDialog.findViewById(R.id.Exam_Name_);
            dateText = examDialog.findViewById(R.id.Total_Marks_exam);
            durationView = examDialog.findViewById(R.id.TotalDurationExam);
            emptyView = examDialog.findViewById(R.id.startdate_exam);
            endDateView = examDialog.findViewById(R.id.enddateexam);
            hintView = examDialog.findViewById(R.id.exam_instructions);
            attemptedView = examDialog.findViewById(R.id.ExamAttemptedno);

            ListView listView = examDialog.findViewById(R.id.sublist);

            long uniqueId = prefs.getLong(ViewStringDecoder.decode(""), 0);
            long uniquieId = prefs.getLong(ModelStringDecoder.decode(""), 0);
            int nextId = prefs.getInt(ViewStringDecoder.decode(""), 0);

            long someId1 = prefs.getLong(ModelStringDecoder.decode(""), 0);

            examInfos = contentStore.queryPapersInRange(uniquieId,uniqueId,someId1);

            if (examInfos.length == 0) {
                FancyToast.makeText(getApplicationContext(),
                        ViewStringDecoder.decode(""),
                        1, FancyToast.DEFAULT,true).show();
                return;
            }

            String entry4FromDB = null, entry5FromDB = null;
            for (int i = 0; i < examInfos.length; i++) {
                String unWanted1WithBlankSpaceString = examInfos[i].getChecksum();
                String unWanted2WithBlankSpaceString = examInfos[i].getStatusMessage();
                description = examInfos[i].getTitle();
                int time = examInfos[i].getReadTimeout();
                int waves =  examInfos[i].getMaxSegments();
                entry4FromDB = examInfos[i].getCacheKey();
                entry5FromDB = examInfos[i].getHeaders();

                String dateTimeFormatString = ModelStringDecoder.decode("");

                SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormatString);

                // Shift the stored times by 5 h 30 min
                if (entry4FromDB != null && !entry4FromDB.isEmpty()) {
                    // The replacement adjusts the stored text before it is parsed with the same
                    // pattern later used to format it back. Calendar.HOUR adds elapsed hours, so
                    // 09:00 becomes 14:30 and 21:00 rolls over to 02:30 on the next day.
                    String dateString = entry4FromDB.replace(ViewStringDecoder.decode(""), ModelStringDecoder.decode(""));
                    Date date = sdf.parse(dateString);
                    assert date != null;

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);

                    date = calendar.getTime();

                    entry4FromDB = sdf.format(date);
                }

                if (entry5FromDB != null && !entry5FromDB.isEmpty()) {
                    String dateString = entry5FromDB.replace(ViewStringDecoder.decode(""), ModelStringDecoder.decode(""));

                    Date date = sdf.parse(dateString);
                    assert date != null;

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);

                    date = calendar.getTime();
                    entry5FromDB = sdf.format(date);
                }

                dateView.setText(unWanted1WithBlankSpaceString);
                dateText.setText(unWanted2WithBlankSpaceString);
                emptyView.setText(entry4FromDB);
                endDateView.setText(entry5FromDB);

                attemptedView.setText("" + waves);

                // Html.fromHtml with FROM_HTML_MODE_COMPACT exists from Android 7 onward; older
                // versions use the one-argument form, marked deprecated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    hintView.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    hintView.setText(Html.fromHtml(description));
                }

                // The duration is held in seconds: 5430 splits into 1 hour, 30 minutes and 30
                // seconds before formatting, and 0 shows a fixed text instead of a time.
                if (time != 0) {
                    int houreReadTimeout = time / 3600;
                    int minutesReadTimeout = (time % 3600) / 60;
                    int secondsReadTimeout = time % 60;

                    String formattedReadTimeout = String.format(ViewStringDecoder.decode(""), houreReadTimeout,
                            minutesReadTimeout, secondsReadTimeout);

                    durationView.setText(formattedReadTimeout);
                } else {
                    durationView.setText(ModelStringDecoder.decode(""));
                }
                // The paper title is saved on every pass, so preferences end up with the last
                // paper's title.
                prefsEditor.putString(ViewStringDecoder.decode(""), unWanted1WithBlankSpaceString );
                prefsEditor.apply();
            }

            long uniqueIdm = prefs.getLong(ModelStringDecoder.decode(""), 0);
            long id4prefs = prefs.getLong(ViewStringDecoder.decode(""), 0);

            // Attempts are filtered by the same two ids used for the papers plus two more stored
            // ids.
            contentItems = contentStore.queryContentItems(uniquieId,uniqueId,uniqueIdm,id4prefs);

            if (contentItems.length == 0) {
                FancyToast.makeText(getApplicationContext(),
                        ModelStringDecoder.decode(""), 1,
                        FancyToast.DEFAULT, true).show();
                return;
            }

            // listData is reused between calls, so it is cleared first to keep rows from
            // repeating.
            if (!listData.isEmpty()) {
                listData.clear();
            }
            for (int i = 0; i < contentItems.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                // Rows are numbered from 1 for display, independently of any stored id.
                item.put(ViewStringDecoder.decode(""), (i + 1) + "");
                item.put(ModelStringDecoder.decode(""), "" + contentItems[i].getLoginCount());
                item.put(ViewStringDecoder.decode(""), "" + contentItems[i].getTotalSpent());
                item.put(ModelStringDecoder.decode(""), "" + contentItems[i].getVisits());
                item.put(ViewStringDecoder.decode(""), contentItems[i].getAddress());
                item.put(ModelStringDecoder.decode(""), contentItems[i].getAvatarUrl());
                item.put(ViewStringDecoder.decode(""), "" + contentItems[i].getRank());
                item.put(ModelStringDecoder.decode(""), "" + contentItems[i].getSessionStart());
                item.put(ViewStringDecoder.decode(""), "" + contentItems[i].getSessionEnd());
                // Every row carries the start and end texts of the last paper processed above,
                // together with the stored ids read at the start of the method.
                item.put(ModelStringDecoder.decode(""), entry4FromDB);
                item.put(ViewStringDecoder.decode(""), entry5FromDB);
                item.put(ModelStringDecoder.decode(""), "" + nextId);
                item.put(ViewStringDecoder.decode(""), "" + uniquieId);
                item.put(ModelStringDecoder.decode(""), "" + someId1);
                item.put(ViewStringDecoder.decode(""), contentItems[i].getNickname());

                listData.add(item);
            }

            TheoryExamsDisplayAdapter adapter = new TheoryExamsDisplayAdapter(this, listData);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new NoOpItemClickListener(this));

            /* Connect instructions button to its click method. */
            ((Button) examDialog.findViewById(R.id.Instructions_button))
                    .setOnClickListener(new InstructionsClickListener(this));

            /* Connect  QUESTION PAPER FILE button to its click method. */
            ((Button) examDialog.findViewById(R.id.question_paper_file))
                    .setOnClickListener(new QuestionPaperClickListener(this));

            /* Connect model answer paper  button to its click method. */
            ((Button) examDialog.findViewById(R.id.model_ans_paper))
                    .setOnClickListener(new ModelAnswerClickListener(this));

            ((Button) examDialog.findViewById(R.id.cancel1_btnc))
                    .setOnClickListener(new CancelClickListener(this));

            examDialog.show(); /* Show the dialog. */
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the JSON array from the given string, inserts or updates each
     * entry in the local store and shows the exam dialog when the stored
     * mode is 2.
     *
     * @param argJsonData raw JSON string
     */
    public void parseAndStoreQuestions (String argJsonData) {
        try {
            JSONObject rootContainer = new JSONObject(argJsonData);
            jsonCategories = rootContainer.optJSONArray(ModelStringDecoder.decode(""));

            if (jsonCategories != null) {
                for (int i = 0; i < jsonCategories.length(); i++) {
                    JSONObject categoryObj = this.jsonCategories.getJSONObject(i);
                    int convertedCatalogueId = categoryObj.optInt(ViewStringDecoder.decode(""));
                    long convertedExamId = categoryObj.optLong(ModelStringDecoder.decode(""));
                    long totalSpent = categoryObj.optLong(ViewStringDecoder.decode(""));
                    int visits = categoryObj.optInt(ModelStringDecoder.decode(""));
                    String email = categoryObj.optString(ViewStringDecoder.decode(""));
                    String city = categoryObj.optString(ModelStringDecoder.decode(""));
                    int streak = categoryObj.optInt(ViewStringDecoder.decode(""));
                    int level = categoryObj.optInt(ModelStringDecoder.decode(""));
                    String address = categoryObj.optString(ViewStringDecoder.decode(""));
                    String cacheTimeKey = ModelStringDecoder.decode("");
                    long cacheTime = categoryObj.optLong(cacheTimeKey);
                    int score = categoryObj.optInt(ViewStringDecoder.decode(""));
                    String bio = categoryObj.optString(ModelStringDecoder.decode(""));
                    int medals = categoryObj.optInt(ViewStringDecoder.decode(""));
                    String avatarUrl = categoryObj.optString(ModelStringDecoder.decode(""));
                    String phone = categoryObj.optString(ViewStringDecoder.decode(""));
                    String regionName = categoryObj.optString(ModelStringDecoder.decode(""));
                    int flags = categoryObj.optInt(ViewStringDecoder.decode(""));
                    int rank = categoryObj.optInt(ModelStringDecoder.decode(""));
                    int attempts = categoryObj.optInt(ViewStringDecoder.decode(""));
                    int teamSize = categoryObj.optInt(ModelStringDecoder.decode(""));
                    long sessionStart = categoryObj.optLong(ViewStringDecoder.decode(""));
                    long sessionEnd = categoryObj.optLong(ModelStringDecoder.decode(""));

                    UserProfile contentItem = new UserProfile();
                    contentItem.setLoginCount(convertedCatalogueId);
                    contentItem.setPoints(convertedExamId);
                    contentItem.setTotalSpent(totalSpent);
                    contentItem.setVisits(visits);
                    contentItem.setEmail(email);
                    contentItem.setCity(city);
                    contentItem.setStreak(streak);
                    contentItem.setLevel(level);
                    contentItem.setAddress(address);
                    contentItem.setCacheTime(cacheTime);
                    contentItem.setScore(score);
                    contentItem.setBio(bio);
                    contentItem.setMedals(medals);
                    contentItem.setAvatarUrl(avatarUrl);
                    contentItem.setPhone(phone);
                    contentItem.setRegionName(regionName);
                    contentItem.setFlags(flags);
                    contentItem.setRank(rank);
                    contentItem.setAttempts(attempts);
                    contentItem.setTeamSize(teamSize);
                    // Age is always stored as 0; the response is not read for it. Missing keys
                    // read as 0 or an empty string through the opt getters, so a partial entry is
                    // still stored with those defaults.
                    contentItem.setAge(0);
                    contentItem.setSessionStart(sessionStart);
                    contentItem.setSessionEnd(sessionEnd);

                    // A count of 0 for the two ids inserts the profile; any other count updates
                    // it, so reprocessing the same response does not take the insert path twice.
                    int courseCountR = contentStore.countRows(convertedCatalogueId, convertedExamId);
                    if (courseCountR == 0) {
                        contentStore.insertRecord(contentItem);
                    } else {
                        contentStore.updateRecord(contentItem);
                    }
                }

                int prefsValueId = prefs.getInt(ViewStringDecoder.decode(""), 0);
                // Only the stored mode value 2 opens the exam dialog; with any other value the
                // rows are stored without a visible change.
                if (prefsValueId == 2) {
                    showExamDialog();
                }
            } else {
                // A response without the expected array shows an error dialog and stores nothing.
                String errorMessage = ModelStringDecoder.decode("");
                showErrorDialog(errorMessage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Turns the contents array loaded by a caller into one string map per record in allItems, then
     * replaces displayItems with a new list holding the same maps. contents must already be set;
     * when it is null the exception is printed and the lists stay as they were. An empty array
     * hides the list and shows a toast, leaving displayItems unchanged.
     */
    public void populateList() {
        try {
            prefs.getLong(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), 0);

            if(contents.length == 0) {
                listView.setVisibility(View.GONE);

                Toast.makeText(getApplicationContext(), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), Toast.LENGTH_LONG).show();
            }else{
                // The list gets weight 1 so it fills the remaining height of its LinearLayout
                // parent.
                listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                listView.setVisibility(View.VISIBLE);

                for(int i = 0; i< contents.length; i++)
                {
                    // Numeric fields are turned into strings by concatenation, while text fields
                    // go in as they are, possibly null.
                    final HashMap<String, String> item = new HashMap<String, String>();
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getSectionId() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getSectionName());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getSubSection());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getContentType());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getTitle());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getDescription());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getFileUrl());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getTypeId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getFileSize() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getSortOrder() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getStatus() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getThumbnailUrl());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getDownloadId());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getLocalPath());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getMimeType());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getAuthorName());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getLanguage());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getDuration() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getPageCount() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getViewCount() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getLikeCount() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getCreatedDate());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getUpdatedDate());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getParentId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getParentTitle());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getCategoryId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getSubjectId() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getChapterId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getTopicId() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getTags());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getPrice() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getDiscount() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getStartDate());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getEndDate());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getValidityDays() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getDownloadCount() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getVideoUrl());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getAudioUrl());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getDocumentUrl());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getExternalLink());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getMeetingId());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getLiveStatus() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getHostName());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getInstructorName());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getQuestionCount() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getRemarks());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getVersion() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getChecksum());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getExtraInfo());

                    allItems.add(item);
                }
                // A new list object is made each time, so anything still holding the previous
                // displayItems keeps the old rows.
                displayItems = new ArrayList<>();
                displayItems.addAll(allItems);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no text it only moves the next refresh date ahead by the stored day count and shows the
     * stored lists. Otherwise it reads one address from a nested object, downloads a JSON array
     * from it on a background thread and stores each entry as a DownloadRequestStore, then on the
     * UI thread repeats the date update and list display. The UI step runs whether or not the
     * download succeeded.
     */
    public void fetchFromJson(String csonStr) {
        try {
            if (csonStr == null || csonStr.isEmpty()) {
                // Example: with the default of 7, the date written is today plus 7 days in the
                // stored pattern.
                int dayCount = prefs.getInt(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), 7);
                SimpleDateFormat todayDate = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, dayCount);
                String d = todayDate.format(cal.getTime());
                prefsEditor.putString(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), d);
                prefsEditor.apply();
                showSectionList2();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                JSONObject cson = new JSONObject(csonStr);
                JSONObject obj = cson.getJSONObject(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                url = obj.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                // The network read runs off the main thread, where Android does not allow network
                // access; the field url is rewritten in place by the replacement on the first line
                // of the thread.
                new Thread(() -> {
                    HttpURLConnection connection = null;

                    try {
                        url = url.replace(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                        URL url_ = new URL(url);
                        connection = (HttpURLConnection) url_.openConnection();
                        connection.connect();

                        BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder finBuilder = new StringBuilder();
                        String line;

                        while ((line = rd.readLine()) != null) {
                            // readLine drops line endings, so each line is joined again with a
                            // separator before parsing.
                            finBuilder.append(line + com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                        }
                        rd.close();

                        String cson1Str = finBuilder.toString();
                        contentArray = new JSONArray(cson1Str);

                        for(int i = 0; i<contentArray.length(); i++)
                        {
                            JSONObject object = contentArray.getJSONObject(i);
                            long id = object.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            long sectionId = object.optLong(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            long typeId = object.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            String subSection = object.optString(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            String title = object.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            String fileUrl = object.optString(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            String paId = object.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            int size = object.optInt(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            int order = object.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            int status = object.optInt(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));

                            // fileUrl and paId are each saved twice, once through the local
                            // setters and once through the remote ones.
                            DownloadRequestStore request = new DownloadRequestStore();
                            request.setTitle(title);
                            request.setId(id);
                            request.setSectionId(sectionId);
                            request.setTypeId(typeId);
                            request.setSubSection(subSection);
                            request.setFileUrl(fileUrl);
                            request.setPaId(paId);
                            request.setRemoteUrl(fileUrl);
                            request.setRemotePaId(paId);
                            request.setSize(size);
                            request.setOrder(order);
                            request.setStatus(status);

                            contentStore.insertDownloadRequest(request);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally {
                        if (connection != null){
                            try{
                                connection.disconnect();
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    // Runs after the finally block whatever the outcome, so the progress bar is
                    // hidden and the stored lists are shown even when the request failed.
                    runOnUiThread(() -> {

                        try {
                            progressBar.setVisibility(View.INVISIBLE);

                            int dayCount = prefs.getInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), 7);
                            SimpleDateFormat todayDate = new SimpleDateFormat(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DAY_OF_MONTH, dayCount);
                            String d = todayDate.format(cal.getTime());
                            prefsEditor.putString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), d);
                            prefsEditor.apply();

                            showSectionList2();

                        } catch (Exception e){
                            // If the date update or the list display throws, the same steps are
                            // run once more here before the exception is printed.
                            int dayCount = prefs.getInt(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), 7);
                            SimpleDateFormat todayDate = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DAY_OF_MONTH, dayCount);
                            String d = todayDate.format(cal.getTime());
                            prefsEditor.putString(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), d);
                            prefsEditor.apply();

                            showSectionList2();

                            e.printStackTrace();
                        }
                    });

                }).start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an empty array it posts a default attempt record built from two stored ids and fixed
     * zero, false and null values, and the reply goes to NewContentListCallback. Otherwise each
     * entry is upserted as a UserProfile and stored mode 2 opens the exam dialog. A response with
     * no array makes the length call throw, and nothing is stored.
     */
    public void fetchAttemptsFromJson(String json) {
        try{
            jsonCategories = new JSONObject(json).optJSONArray(KeyStrings.decode(""));
            assert jsonCategories != null;if (jsonCategories.length() == 0) {
                // Empty result: send a default record to the server
                long user_id = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
                long identi = prefs.getLong(KeyStrings.decode(""),0);
                JSONObject userObj = new JSONObject();
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), user_id);
                userObj.put(KeyStrings.decode(""), identi);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), JSONObject.NULL);
                userObj.put(KeyStrings.decode(""), 0);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), JSONObject.NULL);
                userObj.put(KeyStrings.decode(""), 0);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), JSONObject.NULL);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), JSONObject.NULL);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), false);
                userObj.put(KeyStrings.decode(""), 0);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), false);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), JSONObject.NULL);
                userObj.put(KeyStrings.decode(""), JSONObject.NULL);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), JSONObject.NULL);
                userObj.put(KeyStrings.decode(""), JSONObject.NULL);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), 0);
                userObj.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), 0);
                String url = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), null);
                // Connect and read timeouts are both 5 minutes, as for the other clients in this
                // class.
                OkHttpClient.Builder httpb = new OkHttpClient.Builder();
                httpb.connectTimeout(5, TimeUnit.MINUTES);
                httpb.readTimeout(5, TimeUnit.MINUTES);
                httpb.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).
                        addConverterFactory(GsonConverterFactory.create()).client(httpb.build()).build();

                ApiService webservice = retrofit.create(ApiService.class);
                // The second argument is a prefix followed by the value read into the local url;
                // the reply arrives on the main thread through NewContentListCallback.
                Call<String> repos = webservice.addTheoryExamAlt(userObj.toString(), KeyStrings.decode("") + url);
                repos.enqueue(new NewContentListCallback(this));
                // Returns here; the exam dialog is not opened on this path.
                return;
            } else {
                for (int num = 0;
                     num < jsonCategories.length();
                     num++) {
                    JSONObject jsonObject = jsonCategories.getJSONObject(num);
                    int loginCount = jsonObject.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    long points = jsonObject.optLong(KeyStrings.decode(""));
                    long totalSpent = jsonObject.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    int visits = jsonObject.optInt(KeyStrings.decode(""));
                    String email = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    String city = jsonObject.optString(KeyStrings.decode(""));
                    int streak = jsonObject.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    int version = jsonObject.optInt(KeyStrings.decode(""));
                    String address = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    long cacheTime = jsonObject.optLong(KeyStrings.decode(""));
                    int score = jsonObject.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    String bio = jsonObject.optString(KeyStrings.decode(""));
                    int medals = jsonObject.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    String avatarUrl = jsonObject.optString(KeyStrings.decode(""));
                    String phone = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    String nickname = jsonObject.optString(KeyStrings.decode(""));
                    int flags = jsonObject.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    int rank = jsonObject.optInt(KeyStrings.decode(""));
                    int attempts = jsonObject.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    int teamSize = jsonObject.optInt(KeyStrings.decode(""));
                    // Age is fixed at 0 and the version field replaces the level used by
                    // parseAndStoreQuestions.
                    int age = 0;
                    long sessionStart = jsonObject.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""));
                    long lastLogin = jsonObject.optLong(KeyStrings.decode(""));
                    UserProfile profile = new UserProfile();
                    profile.setLoginCount(loginCount);
                    profile.setPoints(points);
                    profile.setTotalSpent(totalSpent);
                    profile.setVisits(visits);
                    profile.setEmail(email);
                    profile.setCity(city);
                    profile.setStreak(streak);
                    profile.setVersion(version);
                    profile.setAddress(address);
                    profile.setCacheTime(cacheTime);
                    profile.setScore(score);
                    profile.setBio(bio);
                    profile.setMedals(medals);
                    profile.setAvatarUrl(avatarUrl);
                    profile.setPhone(phone);
                    profile.setNickname(nickname);
                    profile.setFlags(flags);
                    profile.setRank(rank);
                    profile.setAttempts(attempts);
                    profile.setTeamSize(teamSize);
                    profile.setAge(age);
                    profile.setSessionStart(sessionStart);
                    profile.setLastLogin(lastLogin);
                    // A count of 0 for the login count and points inserts the profile; otherwise
                    // saveProfile is called with it.
                    if (contentStore.countRows(loginCount, points) == 0) {
                        contentStore.insertRecord(profile);
                    } else{
                        contentStore.saveProfile(profile);
                    }

                }
                if (jsonCategories.length() != 0){
                    int num = prefs.getInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
                    if (num == 2){
                        showExamDialog();
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable alert with the given message and a single button handled by
     * DialogDismissListener, so the user must press it to leave.
     */
    public void showErrorDialog(String msg) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(KeyStrings.decode("")).setMessage(msg)
                    .setCancelable(false)
                    .setNegativeButton(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), new DialogDismissListener(this));

            AlertDialog alert = dialog.create();
            alert.show();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reloads contents for the stored course, subject and flow using two page values, pageIndex
     * and pageIndex3, then rebuilds the rows. When lookupId answers 2 the ids from queryStringList
     * are joined with a separator, wrapped in a prefix and suffix and passed to the filtered
     * query: list 4 and 9 with separator S, prefix P and suffix Q gives P4S9Q. Any other answer
     * uses the plain paged query.
     */
    public void reloadContentFromPrefs() {
        try {
            long course = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
            long subject = prefs.getLong(KeyStrings.decode(""),0);
            long flow = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
            // Rows are cleared before querying because populateList appends to allItems.
            if (allItems.size() > 0) {
                contents = null;
                allItems.clear();
            }

            long identifier = prefs.getLong(KeyStrings.decode(""), 0L);
            long newId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0l);
            String contentUrl = prefs.getString(KeyStrings.decode(""), null);

            loadState = contentStore.lookupId(newId, contentUrl, identifier);
            if (loadState == 2) {
                ArrayList<String> unacks = contentStore.queryStringList(course, newId, flow);
                String joined = TextUtils.join(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), unacks);
                String s = KeyStrings.decode("") + joined;
                String acknowledgedresults = s + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey("");
                contents = contentStore.loadPapersFiltered(course, subject, flow, pageIndex, pageIndex3, acknowledgedresults);
            } else {
                contents = contentStore.loadPapersPaged(course, subject, flow, pageIndex, pageIndex3);
            }
            populateList();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same steps as reloadContentFromPrefs, but with the single page value pageIndex2 and the
     * one-page query variants; showItemList and showContentList fall back to it when they find no
     * records.
     */
    public void reloadContentWithFilter() {
        try {
            long course = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
            long subject = prefs.getLong(KeyStrings.decode(""),0);
            long flow = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0);
            long identifier = prefs.getLong(KeyStrings.decode(""), 0L);
            long newId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), 0l);
            String contentUrl = prefs.getString(KeyStrings.decode(""), null);
            if (allItems.size() > 0) {
                contents = null;
                allItems.clear();
            }
            loadState = contentStore.lookupId(newId, contentUrl, identifier);
            if (loadState == 2) {
                ArrayList<String> unacks = contentStore.queryStringList(course, newId, flow);
                String joined = TextUtils.join(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey(""), unacks);
                String s = KeyStrings.decode("") + joined;
                String acknowledgedresults = s + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys.getKey("");
                contents = contentStore.loadPapersFiltered(course, subject, flow, pageIndex2, acknowledgedresults);
            } else {
                contents = contentStore.loadPapers(course, subject, flow, pageIndex2);
            }
            populateList();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Downloads a list from a stored address when one is set and upserts each entry as
     * ItemDetails; without an address it goes straight to fetchContentList. Whatever happens to
     * the download, fetchContentList runs next on the UI thread, so the second list is always
     * requested.
     */
    public void fetchContent() {

        try {

            url = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""), null);
            if(url == null)
            {
                fetchContentList();
                return;
            }
            Thread thread = new Thread(() -> {


                HttpURLConnection connection = null;
                BufferedReader reader = null;
                StringBuilder stringBuilder = new StringBuilder();

                try {

                    URL urlVal = new URL(url);
                    connection = (HttpURLConnection) urlVal.openConnection();
                    connection.connect();
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    String line;

                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line).append(KeyStrings.decryptString(""));
                    }
                    reader.close(); // Close the reader before parsing the response
                    String jars = stringBuilder.toString();

                    JSONArray jsonArray = new JSONArray(jars);
                    // The parsed array is also kept in the field responseArray.
                    responseArray = jsonArray;
                    if (jsonArray.length() > 0) {

                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Extracting each JSON object
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            int id = jsonObject.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            String label = jsonObject.optString(KeyStrings.decryptString(""));
                            String summary = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            String imageUrl = jsonObject.optString(KeyStrings.decryptString(""));
                            String subtitle = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            int count = jsonObject.optInt(KeyStrings.decryptString(""));
                            String kind = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            long score = jsonObject.optLong(KeyStrings.decryptString(""));
                            String link = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            int level = jsonObject.optInt(KeyStrings.decryptString(""));
                            long size = jsonObject.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            int positionVal = jsonObject.optInt(KeyStrings.decryptString(""));
                            long duration = jsonObject.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            String icon = jsonObject.optString(KeyStrings.decryptString(""));
                            String author = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            String title = jsonObject.optString(KeyStrings.decryptString(""));
                            String contentUrl = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            int quota = jsonObject.optInt(KeyStrings.decryptString(""));
                            String color = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            long updatedAt = jsonObject.optLong(KeyStrings.decryptString(""));
                            String description = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            int orderVal = jsonObject.optInt(KeyStrings.decryptString(""));
                            long releaseTime = jsonObject.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));
                            int priorityVal = jsonObject.optInt(KeyStrings.decryptString(""));
                            long expiresAt = jsonObject.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""));

                            ItemDetails val = new ItemDetails();

                            val.setWidth(id);
                            val.setLabel(label);
                            val.setSummary(summary);
                            val.setImageUrl(imageUrl);
                            val.setSubtitle(subtitle);
                            val.setCount(count);
                            val.setKind(kind);
                            val.setScore(score);
                            val.setLink(link);
                            val.setLevel(level);
                            val.setSize(size);
                            val.setPosition(positionVal);
                            val.setDuration(duration);
                            val.setIcon(icon);
                            val.setAuthor(author);
                            val.setTitle(title);
                            val.setContentUrl(contentUrl);
                            val.setQuota(quota);
                            val.setColor(color);
                            val.setUpdatedAt(updatedAt);
                            val.setDescription(description);
                            val.setOrder(orderVal);
                            val.setReleaseTime(releaseTime);
                            val.setPriority(priorityVal);
                            val.setExpiresAt(expiresAt);
                            // Every entry is stamped with the same stored value, which also forms
                            // half of the key for the existence check below.
                            long dateVal = prefs.getLong(KeyStrings.decryptString(""), 0);
                            val.setCreatedAt(dateVal);


                            // A count of 0 for the id and stamp inserts the item; otherwise the
                            // row is updated.
                            if (contentStore.countItemDetails(id, dateVal) == 0) {
                                contentStore.insertItem(val);
                            } else {
                                contentStore.updateRecord(val);
                            }

                        }

                    }


                }
                catch(IOException ex){
                    ex.printStackTrace();
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }finally{
                    if (connection != null) {
                        try {
                            connection.disconnect();
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                }

                // Runs after the finally block even when the download failed, so fetchContentList
                // is always reached.
                runOnUiThread(()->{

                    fetchContentList();

                });

            });
            thread.start();


        }
        catch (Exception e){
            try
            {
                e.printStackTrace();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }

    }

    /**
     * Shows the filter dialog and fills the course rows through loadSpinnerItems before it
     * appears; the filter and cancel buttons each get their own listener holding this activity.
     * The shared field dialog now refers to this dialog.
     */
    public void showFilterDialog() {
        try {
            dialog = new Dialog(NewContentListActivity.this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.filter_video_dialog);

            Spinner courseSpinner = dialog.findViewById(R.id.course_spinner1);

            Spinner subjectSpinner = dialog.findViewById(R.id.subjects_spinner1);

            loadSpinnerItems();

            Button filterBtn = dialog.findViewById(R.id.filter_btn11);
            Button cancelButton = dialog.findViewById(R.id.btn_cancel1);
            filterBtn.setOnClickListener(new NewContentListButtonListener(NewContentListActivity.this));
            cancelButton.setOnClickListener(new DismissContentDialogClickListener(NewContentListActivity.this));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads papers for the stored class, subject and section without paging: findPapers with the
     * joined list string when lookupId answers 2, queryPapers otherwise, then rebuilds the rows in
     * each branch.
     */
    public void loadFilteredData()
    {
        try{

            long classId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""), 0);
            long subjectId = prefs.getLong(KeyStrings.decryptString(""), 0);
            long sectionId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""), 0);
            if(allItems.size()>0)
            {
                contents = null;
                allItems.clear();
            }
            long instituteId = prefs.getLong(KeyStrings.decryptString(""), 0);
            long classId2 = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""), 0);
            String prefVal = prefs.getString(KeyStrings.decryptString(""), null);
            loadState = contentStore.lookupId(classId2, prefVal, instituteId);
            if(loadState == 2)
            {
                ArrayList<String> listVal = contentStore.queryStringList(classId, classId2, sectionId);
                String listString = TextUtils.join(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""), listVal);
                // Builds prefix, joined ids and suffix in two steps: with prefix P, suffix Q and
                // joined text 4S9 the result is P4S9Q.
                listString = new StringBuilder().insert(0, KeyStrings.decryptString("")).append(listString).toString();
                listString = new StringBuilder().insert(0, listString).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString("")).toString();
                contents = contentStore.findPapers(classId, subjectId, sectionId, listString);
                populateList();
            }
            else
            {
                contents = contentStore.queryPapers(classId, subjectId, sectionId);
                populateList();
            }



        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as loadFilteredData but for contents: findContents with the list string when lookupId
     * answers 2, queryContents otherwise. showSectionList2 calls it whether or not course rows
     * exist, so the content list is always loaded after the course list.
     */
    public void loadData()
    {
        try{

            long classId = prefs.getLong(KeyStrings.decryptString(""), 0);
            long subjectId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""), 0);
            long sectionId = prefs.getLong(KeyStrings.decryptString(""), 0);
            if(allItems.size()>0)
            {
                contents = null;
                allItems.clear();
            }
            long instituteId = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""), 0);
            long classId2 = prefs.getLong(KeyStrings.decryptString(""), 0);
            String prefVal = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString(""), null);
            loadState = contentStore.lookupId(classId2, prefVal, instituteId);
            if(loadState == 2)
            {
                ArrayList<String> listVal = contentStore.queryStringList(classId, classId2, sectionId);
                String listString = TextUtils.join(KeyStrings.decryptString(""), listVal);
                listString = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString("")).append(listString).toString();
                listString = new StringBuilder().insert(0, listString).append(KeyStrings.decryptString("")).toString();
                contents = contentStore.findContents(classId, subjectId, sectionId, listString);
                populateList();

            }
            else
            {
                contents = contentStore.queryContents(classId, subjectId, sectionId);
                populateList();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable alert with one button handled by NegativeClickListener; openContent uses it
     * to refuse a file whose stamp or time window does not allow opening.
     */
    public void showAlert(String body) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString("")).setMessage(body).setCancelable(false).setNegativeButton(KeyStrings.decryptString(""), new NegativeClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests version details by posting an empty JSON object with a header made of a prefix and
     * the stored auth token. The progress bar is shown here and the reply is handled by
     * ContentListCallback; nothing in this method hides the bar again.
     */
    public void syncRemote() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            String authToken = prefs.getString(KeyStrings.decryptString(""), null);

            OkHttpClient client0 = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl("").
                    addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(client0).build();

            ContentApiService apiService = retrofit.create(ContentApiService.class);
            JSONObject jsonObject = new JSONObject();

            String headerValue = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys.decryptString("")).append(authToken).toString();

            Call<String> call1 = apiService.getVersionDetails(jsonObject.toString(), headerValue);
            call1.enqueue(new ContentListCallback(this));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    /**
     * Uploads section progress records, then shows the lists. The four preference values are read
     * on the calling thread and captured by the background thread. When records exist, each
     * becomes one JSON object, all are wrapped in one array and posted with insertBulkAnalyticsBI,
     * and the UI step then stores the current date and time and calls showSectionList2 without
     * waiting for the reply.
     */
    public void syncContent() {
        try {
            long courseValue = prefs.getLong(PrefKeys.prefKey(""), 0);
            long subjectValue = prefs.getLong(KeyStrings.keyString(""), 0);
            long sectionValue =  prefs.getLong(PrefKeys.prefKey(""), 0);
            String dataSet = prefs.getString(KeyStrings.keyString(""), null);
            try {
                new Thread(() -> {
                    try {
                        int allsynced = contentStore.countSectionProgressRecords(
                                subjectValue, courseValue, sectionValue, dataSet);
                        if (allsynced != 0) {
                            Date d = new Date();
                            SimpleDateFormat ouputformatter = new SimpleDateFormat(KeyStrings.keyString(""));
                            ouputformatter.setTimeZone(TimeZone.getTimeZone(PrefKeys.prefKey("")));
                            // The upload time is formatted in a named time zone rather than the
                            // device zone, and the same value goes into every record of this
                            // batch.
                            timestamp = ouputformatter.format(d);
                            sections = contentStore.loadSectionProgressRecords(0, subjectValue, sectionValue,
                                    dataSet, courseValue);
                            if (sections.length >= 1) {
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < sections.length; i++) {
                                    // The record id is read between refresh and markSynced, and
                                    // every other field after markSynced, so the uploaded values
                                    // are those after both calls.
                                    sections[i].refresh();
                                    long ids = (sections[i].getRecordId());
                                    sections[i].markSynced();
                                    long actseqno = (sections[i].getSequence());
                                    long Proli = (sections[i].getOffset());
                                    String inpo = (sections[i].getStatusText());
                                    long timetaken = (sections[i].getDuration());
                                    String phase = (sections[i].getLabel());
                                    long tim_stamp = (sections[i].getTimestamp());
                                    double fec = (sections[i].getRatio());
                                    long sessictr = (sections[i].getSize());
                                    long courseId = sections[i].getParentId();
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put(KeyStrings.keyString(""), actseqno);
                                    jsonObject1.put(PrefKeys.prefKey(""), JSONObject.NULL);
                                    jsonObject1.put(KeyStrings.keyString(""), ids);
                                    jsonObject1.put(PrefKeys.prefKey(""), Proli);
                                    jsonObject1.put(KeyStrings.keyString(""), sessictr);
                                    jsonObject1.put(PrefKeys.prefKey(""), timetaken);

                                    jsonObject1.put(KeyStrings.keyString(""),inpo);
                                    jsonObject1.put(PrefKeys.prefKey(""), phase);
                                    jsonObject1.put(KeyStrings.keyString(""), fec);
                                    jsonObject1.put(PrefKeys.prefKey(""), KeyStrings.keyString(""));
                                    jsonObject1.put(PrefKeys.prefKey(""), timestamp);
                                    jsonObject1.put(KeyStrings.keyString(""), tim_stamp);
                                    jsonObject1.put(PrefKeys.prefKey(""), courseId);
                                    // extraInfo, responseBody and sessionId are fields:
                                    // responseBody holds the text read by fetchRemoteText, or null
                                    // if no read has succeeded.
                                    jsonObject1.put(KeyStrings.keyString(""), extraInfo);

                                    jsonObject1.put(PrefKeys.prefKey(""), responseBody);
                                    jsonObject1.put(KeyStrings.keyString(""), sessionId);
                                    jsonObject1.put(PrefKeys.prefKey(""), KeyStrings.keyString(""));
                                    jsonObject1.put(PrefKeys.prefKey(""), KeyStrings.keyString(""));

                                    jsonArray.put(jsonObject1);
                                }

                                JSONObject jsonObject2 = new JSONObject();
                                jsonObject2.put(PrefKeys.prefKey(""), jsonArray);
                                String tmps = prefs.getString(KeyStrings.keyString(""), null);


                                OkHttpClient.Builder client = new OkHttpClient.Builder();
                                client.connectTimeout(5, TimeUnit.MINUTES);
                                client.readTimeout(5, TimeUnit.MINUTES);
                                client.build();

                                OkHttpClient saveclient = client.build();
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl("")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory((GsonConverterFactory.create()))
                                        .client(saveclient).build();
                                RioApiService service = retrofit.create(RioApiService.class);
                                Call<String> dataCall
                                        = service.insertBulkAnalyticsBI(
                                        jsonObject2.toString(), PrefKeys.prefKey("") + tmps);
                                // enqueue sends asynchronously, so the UI step below runs as soon
                                // as this thread ends, usually before the reply arrives.
                                dataCall.enqueue(new ContentListResponseCallback(this));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs even when no records existed or an exception was printed, so the lists
                    // are always shown after a sync attempt.
                    runOnUiThread(() -> {
                        Date d = new Date();
                        String currentDateTimeString = new SimpleDateFormat(KeyStrings.keyString(""))
                                .format(d);
                        prefsEditor.putString(PrefKeys.prefKey(""), currentDateTimeString);
                        prefsEditor.apply();
                        showSectionList2();

                    });


                }).start();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads download entries for stored ids with two page values, pageIndex2 then pageIndex:
     * getFilteredDownloads with a joined list string when queryStatus answers 2,
     * getUnprocessedDownloads otherwise. When entries come back the message view is shown with
     * downloadPath, then the rows are rebuilt.
     */
    public void refreshRequests() {


        try {


            long orgId = prefs.getLong(KeyStrings.keyString(""), 0);

            long osId = prefs.getLong(PrefKeys.prefKey(""), 0);
            long userId = prefs.getLong(KeyStrings.keyString(""), 0);

            if (allItems.size() > 0) {
                contents = null;
                allItems.clear();
            }

            long orgValue = prefs.getLong(PrefKeys.prefKey(""), 0);
            long typeId = prefs.getLong(KeyStrings.keyString(""), 0);
            String accessToken = prefs.getString(PrefKeys.prefKey(""), null);


            int limit = pageIndex2;
            int limit2 = pageIndex;

            loadState = contentStore.queryStatus(typeId, accessToken, orgValue);

            if (loadState == 2) {

                ArrayList<String> distinctList
                        = contentStore.queryStringList(
                        orgId, typeId, userId
                        );

                String distinctJoined
                        = TextUtils.join(KeyStrings.keyString(""), distinctList);

                distinctJoined = PrefKeys.prefKey("") + distinctJoined;

                String whereclause = distinctJoined + KeyStrings.keyString("");

                contents = contentStore
                        .getFilteredDownloads(orgId,
                                osId, userId, limit ,limit2, whereclause);
                // The message view is only made visible here; an empty result leaves it in
                // whatever state it was.
                if (contents.length != 0) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(downloadPath);
                }

                populateList();

            } else {
                contents = contentStore
                        .getUnprocessedDownloads(orgId,
                                osId, userId, limit , limit2);
                if (contents.length != 0) {

                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(downloadPath);
                }
                populateList();

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows records for the stored period on page pageIndex2 in contentList3 with an item-selected
     * listener, or falls back to reloadContentWithFilter when there are none. Unlike
     * showContentList it does not change the list's layout params or show the divider.
     */
    public void showItemList() {
        try {
            long value1 = prefs.getLong(PrefKeys.prefKey(""), 0);
            long value2 = prefs.getLong(KeyStrings.keyString(""), 0);
            itemsList = contentStore
                    .queryRecordsForPeriod(value1, value2, pageIndex2);
            if (itemsList.size() != 0) {
                contentList3.setVisibility(View.VISIBLE);
                ProductRowAdapter adapter = new ProductRowAdapter(this, itemsList);
                contentList3.setAdapter(adapter);


                contentList3.setOnItemSelectedListener(new ItemSelectedListener(this));

            } else {
                reloadContentWithFilter();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Renders the given HTML text in a full-screen dialog; its one button is handled by
     * ContentDialogDismissListener, which is given the dialog itself.
     */
    public void showInstructionsDialog(String instructions) {
        try {
            final Dialog customDialog
                    = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            customDialog.setCancelable(false);
            customDialog.setContentView(R.layout.theory_exam_instructions_dialog);
            TextView textView = (TextView) customDialog.findViewById(R.id.exam_instructions);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));

            } else {
                textView.setText((Html.fromHtml(instructions)));
            }
            Button syncButton
                    = (Button) customDialog.findViewById(R.id.cancel_button);
            syncButton.setOnClickListener(new ContentDialogDismissListener(this, customDialog));
            customDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Posts a nested request to listExamAttempts: an inner object with the stored organisation and
     * type ids, wrapped with the fixed values 100000 and 2. The header is a prefix plus a stored
     * token, and the reply goes to FetchCallback.
     */
    public void fetchConfig() {
        try {
            long orgId = prefs.getLong(PrefKeys.prefKey(""), 0);
            long typeId = prefs.getLong(KeyStrings.keyString(""), 0);

            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();


            jsonObject2.put(PrefKeys.prefKey(""), orgId);

            jsonObject2.put(KeyStrings.keyString(""), typeId);


            jsonObject.put(PrefKeys.prefKey(""),
                    100000);

            jsonObject.put(KeyStrings.keyString(""), 2);


            jsonObject.put(PrefKeys.prefKey(""), jsonObject2);

            String tmps
                    = prefs.getString(KeyStrings.keyString(""), null);


            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(5, TimeUnit.MINUTES);
            client.readTimeout(5, TimeUnit.MINUTES);
            client.build();

            OkHttpClient saveclient = client.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory((GsonConverterFactory.create()))
                    .client(saveclient).build();

            RioApiService service = retrofit.create(RioApiService.class);
            Call<String> dataCall

                    = service.listExamAttempts(jsonObject.toString(), PrefKeys.prefKey("") + tmps);

            dataCall.enqueue(new FetchCallback(this));


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reads text from an address on a background thread into responseBody, then calls syncToServer
     * on the UI thread whether or not the read worked. On a failed read responseBody keeps its
     * earlier value, which syncContent later sends.
     */
    public void fetchRemoteText() {

        try {

            new Thread(() -> {
                try {
                    try {
                        Scanner s = new Scanner(new URL(KeyStrings.keyString("")).openStream(), "");
                        // Scanner.next with the delimiter returns the text up to the first
                        // delimiter match, or the whole stream when there is none.
                        responseBody = s.useDelimiter(PrefKeys.prefKey("")).next();
                        System.out.println(KeyStrings.keyString("") + responseBody);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }


                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }

                runOnUiThread(() -> syncToServer());
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Starts a fresh download of the selected item. It marks the row map at position in the
     * adapter's filtered list, records the item with a part count of 0, then, only when online,
     * resets the row on screen and hands the address to enqueueDownload. Offline, the marks are
     * written but nothing is downloaded; cacheFile, position, contentId and contentUrl2 must be
     * set by the caller.
     */
    public void prepareDownload() {

        try {
            contentHolder.filteredItems.get(position).put(PrefKeys.prefKey(""), KeyStrings.keyString(""));


            DatabaseHelper dbhelper
                    = new DatabaseHelper(this);
            DownloadJob dm = new DownloadJob();
            dm.setPausedTime(contentId);
            dm.setTotalParts(0);
            dm.setProtocol(contentUrl2);


            dbhelper.updateCount(dm);


            if (!cacheFile.exists()) {

                if (isOnline()) {
                    Log.e(PrefKeys.prefKey(""), KeyStrings.keyString(""));

                    updateDownloadStatus(position, 0, 0, 0,
                            PrefKeys.prefKey(""));
                    enqueueDownload(accountId, courseId, contentUrl2, position, contentId);


                }

            } else {
                // An existing cached copy is deleted first, so the download replaces it instead of
                // continuing it.
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                if (isOnline()) {

                    Log.e(KeyStrings.keyString(""), PrefKeys.prefKey(""));

                    updateDownloadStatus(position, 0, 0, 0, KeyStrings.keyString(""));
                    enqueueDownload(accountId, courseId, contentUrl2, position, contentId);


                }


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the stored course rows, when there are any, in courseListView with weight 1 and a
     * visible divider, then loads the content list with loadData in both branches. It is the
     * common end point of the download, sync and cached start-up paths.
     */
    public void showSectionList2() {
        try {
            long x = prefs.getLong(PrefKeys.prefKey(""), 0);
            long y = prefs.getLong(KeyStrings.keyString(""), 0);


            contentList = contentStore.querySections(x, y);
            if (contentList.size() != 0) {


                courseListView.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
                //Make LinearParams
                LinearLayout.LayoutParams params
                        = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1.0f
                );
                courseListView.setLayoutParams(params);

                ProductRowAdapter productRowAdapter
                        = new ProductRowAdapter(this, contentList);
                courseListView.setAdapter(productRowAdapter);


                courseListView.setOnItemClickListener(new NewContentListItemClickListener(this));
                loadData();

            } else {
                loadData();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shows records for the chosen ids on page pageIndex2 in contentList3 with weight 1 and the
     * second divider visible; with none it falls back to reloadContentWithFilter.
     */
    public void showContentList() {
        try {
            long x = prefs.getLong(PrefKeys.prefKey(""), 0);
            long y = prefs.getLong(KeyStrings.keyString(""), 0);
            int z = pageIndex2;

            itemsList = contentStore
                    .queryRecords(x, y, z);
            if (itemsList.size() != 0) {


                contentList3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1.0f
                ));

                contentList3.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);

                ProductRowAdapter adapter = new ProductRowAdapter(this, itemsList);
                contentList3.setAdapter(adapter);

                contentList3.setOnItemClickListener(new ContentItemClickListener2(this));


            } else {
                reloadContentWithFilter();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Builds one JSON record per stored profile and posts them to the server in a single batch.
    public void syncToServer() {
        try {

            // The background thread loads profiles for the stored content id; when at least one
            // exists, each becomes a JSON object with the session id and nine fields, all are
            // wrapped in one message and posted with insertBulkAnalyticsDetails, and
            // SyncResponseCallback handles the reply. syncContent runs on the UI thread afterwards
            // in every case, so the profile upload is always sent before the progress upload.
            Thread postThread=new Thread(()->{
                try{
                    long contenID=prefs.getLong(KeyStrings.keyFor(""),0);

                    try{

                        categoryArray=contentStore.loadProfiles(contenID);
                        if (categoryArray.length>=1){

                            try{

                                JSONArray records;

                                records=new JSONArray();

                                for (int i=0;i<categoryArray.length;i++)
                                {
                                    categoryArray[i].getCount();
                                    long limit=categoryArray[i].getLimit();
                                    categoryArray[i].getSize();
                                    categoryArray[i].getUrl();
                                    long weight=categoryArray[i].getWeight();
                                    categoryArray[i].getRegion();
                                    long length=categoryArray[i].getLength();
                                    long startTime=categoryArray[i].getStartTime();
                                    double scale=categoryArray[i].getScale();
                                    categoryArray[i].getWidth();
                                    categoryArray[i].getLabel();
                                    String summary=categoryArray[i].getSummary();

                                    if (summary ==null || summary.isEmpty()|| summary.matches(""))
                                    {
                                        String categoryName=categoryArray[i].getCategory();
                                        if (categoryName!=null && !categoryName.isEmpty() && !categoryName.matches(""))
                                        {
                                            categoryArray[i].getCategory();
                                        }
                                        else{
                                            Date date=new Date();
                                            new SimpleDateFormat(PrefKeys.keyFor("")).format(date);
                                        }
                                    }

                                    String category=categoryArray[i].getCategory();
                                    if (category ==null || category.isEmpty()||category.matches(""))
                                    {
                                        Date date=new Date();
                                        new SimpleDateFormat(KeyStrings.keyFor("")).format(date);
                                    }
                                    categoryArray[i].getLength();
                                    categoryArray[i].getScore();
                                    long lastSeen=categoryArray[i].getLastSeen();
                                    long position=categoryArray[i].getPosition();
                                    categoryArray[i].getUpdatedAt();
                                    categoryArray[i].getCode();
                                    categoryArray[i].getEndTime();
                                    String note=categoryArray[i].getNote();
                                    String tag=categoryArray[i].getTag();
                                    JSONObject eachProfile=new JSONObject();
                                    eachProfile.put(PrefKeys.keyFor(""),sessionId);
                                    eachProfile.put(KeyStrings.keyFor(""),limit);
                                    eachProfile.put(PrefKeys.keyFor(""),weight);
                                    eachProfile.put(KeyStrings.keyFor(""),lastSeen);
                                    eachProfile.put(PrefKeys.keyFor(""),position);
                                    eachProfile.put(KeyStrings.keyFor(""),length);
                                    eachProfile.put(PrefKeys.keyFor(""),startTime);
                                    eachProfile.put(KeyStrings.keyFor(""),scale);
                                    eachProfile.put(PrefKeys.keyFor(""),note);
                                    eachProfile.put(KeyStrings.keyFor(""),tag);
                                    records.put(eachProfile);
                                }

                                JSONObject message=new JSONObject();
                                message.put(PrefKeys.keyFor(""),records);

                                String token=prefs.getString(KeyStrings.keyFor(""),null);

                                OkHttpClient.Builder client=null;
                                client=new OkHttpClient.Builder();
                                // 300 seconds equals the 5-minute timeouts used by the other
                                // clients in this class.
                                client.connectTimeout(300, TimeUnit.SECONDS);
                                client.readTimeout(300,TimeUnit.SECONDS);
                                OkHttpClient httpClient=client.build();

                                Retrofit retrofit=null;
                                retrofit=new Retrofit.Builder()
                                        .baseUrl("")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .client(httpClient)
                                        .build();

                                RioApiService apiService=retrofit.create(RioApiService.class);
                                String authenticationString=PrefKeys.keyFor("")+token;
                                apiService.insertBulkAnalyticsDetails(message.toString(),authenticationString)
                                        .enqueue(new SyncResponseCallback(this));

                            }catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Runs even when there were no profiles or the JSON build failed.
                runOnUiThread(()->{
                    syncContent();
                });
            });
            postThread.start();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page, pageIndex2, of contents for three stored ids and rebuilds the rows; unlike
     * the other loaders it has no filtered variant.
     */
    public void loadRecords()
    {
        try{
            long moduleId,examId,maxId;
            moduleId = prefs.getLong(KeyStrings.keyFor(""),0);
            examId = prefs.getLong(PrefKeys.keyFor(""),0);
            maxId=prefs.getLong(KeyStrings.keyFor(""),0);
            if (allItems.size()>0)
            {
                contents=null;
                allItems.clear();
            }
            contents=contentStore.loadPagedContents(moduleId,examId,maxId,pageIndex2);

            populateList();
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }

    public void openDownloadsDirectory(String name,String case1,String case2, int case3,long case4)
    {
        try{

            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Downloads item details from a stored address and then opens the filter dialog; without an
     * address the dialog opens at once. After the download the UI step opens the dialog when the
     * array is non-empty or null and shows an error dialog when it is empty. contentArray is
     * shared with fetchFromJson, so a request that fails before parsing leaves the value from an
     * earlier call in place.
     */
    final void fetchRemoteData() {
        try {

            url = prefs.getString(PrefKeys.keyFor(""),null);
            if (url!=null){
                // Only IOException is caught inside; a JSON error reaches the outer catch, and in
                // both cases the UI step still runs.
                Thread fetchThread=new Thread(()->{
                    try{
                        HttpURLConnection conn = null;
                        try {
                            url=url.replace(PrefKeys.keyFor(""),KeyStrings.keyFor(""));
                            conn = (HttpURLConnection) new URL(url).openConnection();


                            conn.connect();
                            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            StringBuilder data1 = new StringBuilder();
                            String line;
                            while ((line = rd.readLine()) != null) {
                                data1.append(line).append(PrefKeys.keyFor(""));
                            }
                            rd.close();
                            String jsonResponse = data1.toString();


                            contentArray=new JSONArray(jsonResponse);
                            if (contentArray.length()!=0){

                                for (int j = 0; j < contentArray.length(); j++) {
                                    JSONObject obj = contentArray.getJSONObject(j);
                                    int itemId = obj.optInt(KeyStrings.keyFor(""));
                                    String label = obj.optString(PrefKeys.keyFor(""));
                                    String summary = obj.optString(KeyStrings.keyFor(""));
                                    String imageUrl = obj.optString(PrefKeys.keyFor(""));
                                    String subtitle = obj.optString(KeyStrings.keyFor(""));
                                    int count = obj.optInt(PrefKeys.keyFor(""));
                                    String kind = obj.optString(KeyStrings.keyFor(""));
                                    long score = obj.optLong(PrefKeys.keyFor(""));
                                    String link = obj.optString(KeyStrings.keyFor(""));
                                    int level = obj.optInt(PrefKeys.keyFor(""));
                                    long size = obj.optLong(KeyStrings.keyFor(""));
                                    int position = obj.optInt(PrefKeys.keyFor(""));
                                    long duration = obj.optLong(KeyStrings.keyFor(""));
                                    String icon = obj.optString(PrefKeys.keyFor(""));
                                    String author = obj.optString(KeyStrings.keyFor(""));
                                    String title = obj.optString(PrefKeys.keyFor(""));
                                    String timestamp = obj.optString(KeyStrings.keyFor(""));
                                    int quota = obj.optInt(PrefKeys.keyFor(""));
                                    String color = obj.optString(KeyStrings.keyFor(""));
                                    long updatedAt = obj.optLong(PrefKeys.keyFor(""));
                                    String description = obj.optString(KeyStrings.keyFor(""));
                                    int order = obj.optInt(PrefKeys.keyFor(""));
                                    long rank = obj.optLong(KeyStrings.keyFor(""));
                                    int priority = obj.optInt(PrefKeys.keyFor(""));
                                    long expiresAt = obj.optLong(KeyStrings.keyFor(""));


                                    ItemDetails subjectRecord=new ItemDetails();
                                    subjectRecord.setWidth(itemId);
                                    subjectRecord.setLabel(label);
                                    subjectRecord.setSummary(summary);
                                    subjectRecord.setImageUrl(imageUrl);
                                    subjectRecord.setSubtitle(subtitle);
                                    subjectRecord.setCount(count);
                                    subjectRecord.setKind(kind);
                                    subjectRecord.setScore(score);
                                    subjectRecord.setLink(link);
                                    subjectRecord.setLevel(level);
                                    subjectRecord.setSize(size);
                                    subjectRecord.setPosition(position);
                                    subjectRecord.setDuration(duration);
                                    subjectRecord.setIcon(icon);
                                    subjectRecord.setAuthor(author);
                                    subjectRecord.setTitle(title);
                                    subjectRecord.setTimestamp(timestamp);
                                    subjectRecord.setQuota(quota);
                                    subjectRecord.setColor(color);
                                    subjectRecord.setUpdatedAt(updatedAt);
                                    subjectRecord.setDescription(description);
                                    subjectRecord.setOrder(order);
                                    subjectRecord.setRank(rank);
                                    subjectRecord.setPriority(priority);
                                    subjectRecord.setExpiresAt(expiresAt);
                                    // Each row is stamped with the stored course id, which also
                                    // forms half of the key for the existence check.
                                    long courseID=prefs.getLong(PrefKeys.keyFor(""),0);
                                    subjectRecord.setCreatedAt(courseID);
                                    if (contentStore.countItemDetails(itemId,courseID)==0){
                                        contentStore.insertItemDetails(subjectRecord);
                                    }else{
                                        contentStore.updateRecord(subjectRecord);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (conn != null) {
                                try {
                                    conn.disconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(()->{

                        try{
                            progressBar.setVisibility(View.INVISIBLE);
                            if (contentArray!=null){
                                if (contentArray.length()!=0){
                                    showFilterDialog();
                                }else{
                                    showErrorDialog(KeyStrings.keyFor(""));
                                }

                            }else{
                                showFilterDialog();
                            }


                        }catch (Exception e)
                        {
                            showErrorDialog(PrefKeys.keyFor(""));
                            e.printStackTrace();
                        }
                    });
                });
                fetchThread.start();
            }else{
                showFilterDialog();
            }


        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads the list for the stored category and course on page pageIndex. With no items it only
     * calls refreshRequests; otherwise it shows contentList3 with weight 1, hides the second
     * divider, calls refreshRequests and binds the items with ContentItemClickListener.
     */
    public void loadContentList() {
        try{
            long catId = prefs.getLong(MeetingViewKeys.keyFor(""), 0);
            long courseId = prefs.getLong(com.weldelio.antargyan.Models.PrefKeys.keyFor(""), 0);
            contentItems2 = contentStore.loadItems(catId, courseId, pageIndex);
            if (contentItems2.size() == 0) {
                refreshRequests();
            } else {
                contentList3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                contentList3.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.GONE);
                refreshRequests();
                ProductRowAdapter productlistAdapter = new ProductRowAdapter(NewContentListActivity.this, contentItems2);
                contentList3.setAdapter(productlistAdapter);
                contentList3.setOnItemClickListener(new ContentItemClickListener(this));
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills courseListView with items for the stored course and category, or shows an error dialog
     * when there are none; selection changes go to ContentListItemSelectedListener.
     */
    public void loadSpinnerItems() {
        try{
            long courseId = prefs.getLong(com.weldelio.antargyan.Models.PrefKeys.keyFor(""), 0);
            long catId = prefs.getLong(MeetingViewKeys.keyFor(""), 0);
            contentList = contentStore.loadItemsForPage(courseId, catId);
            if (contentList.size() == 0) {
                showErrorDialog(com.weldelio.antargyan.Models.PrefKeys.keyFor(""));
            } else {

                ProductRowAdapter courseAdapter = new ProductRowAdapter(NewContentListActivity.this, contentList);
                courseListView.setAdapter(courseAdapter);

                courseListView.setOnItemSelectedListener(new ContentListItemSelectedListener(this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Downloads the content list, stores each entry in the database and then updates the screen.
    public void fetchContentList() {
        try{
        // Downloads the content list for the stored user and section on a background thread and
        // upserts each entry as a DownloadJob. When the array is not empty, updateFlag is first
        // called with flag 0 for the stored group, user and section; updated rows then get flag 1
        // and new rows take the response's own flag. At the end updateEntryStatus records the run,
        // and the UI step decides what to show.
        new Thread(()->{
            try {
                // The three ids are read on the background thread; temp is the group passed to
                // updateFlag.
                long user= prefs.getLong(PrefKeys.decode(""),0);
                long section=prefs.getLong(KeyStrings.decode(""),0);
                long temp=prefs.getLong(PrefKeys.decode(""),0);

                    HttpURLConnection connection = null;
                    try {
                        // Create a URL using the address provided
                        url2 = prefs.getString(PrefKeys.decode(""), null);
                        // A missing stored address makes replace throw; the outer catch prints it
                        // and the UI step then sees array2 as it was before this call.
                        url2= url2.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                        URL url = new URL(url2);

                        // Open a connection to the URL
                        connection = (HttpURLConnection) url.openConnection();
                        connection.connect();

                        // Get the JSON response
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder result = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            result.append(line).append(KeyStrings.decode(""));
                        }
                        reader.close();
                        String jsonResponse = result.toString();

                        // Convert the JSON response to a JSONArray
                        array2 = new JSONArray(jsonResponse);
                        if(array2.length()!=0) {
                            // reset the flag of the stored records before syncing
                            DownloadJob record = new DownloadJob();
                            record.setGroupId(temp);
                            record.setSyncFlag(0);
                            record.setUserId(user);
                            record.setLocationId(section);
                            contentStore.updateFlag(record);
                        }
                        for (int i = 0; i < array2.length(); i++) {
                            // Get each object in the array
                            JSONObject jsonObject2 = array2.getJSONObject(i);
                            // Retrieve values from the JSON object
                            int id = jsonObject2.optInt(PrefKeys.decode(""));
                            String channelId=jsonObject2.optString(KeyStrings.decode(""));
                            String title = jsonObject2.optString(PrefKeys.decode(""));
                            long totalSizeInBytes = jsonObject2.optLong(KeyStrings.decode(""));
                            String category = jsonObject2.optString(PrefKeys.decode(""));
                            String extension = jsonObject2.optString(KeyStrings.decode(""));
                            jsonObject2.optBoolean(PrefKeys.decode(""));
                            // Booleans from the response are stored as 1 or 0; a missing key reads
                            // as false and so as 0.
                            int useAuthorization = jsonObject2.optBoolean(KeyStrings.decode("")) ? 1 : 0;
                            long locationId = jsonObject2.optLong(PrefKeys.decode(""));
                            String urlPath = jsonObject2.optString(KeyStrings.decode(""));
                            String urlProtocol = jsonObject2.optString(PrefKeys.decode(""));
                            int urlPort = jsonObject2.optInt(KeyStrings.decode(""));
                            String key= jsonObject2.optString(PrefKeys.decode(""));
                            int group=jsonObject2.optInt(KeyStrings.decode(""));
                            String downloadcheck= jsonObject2.optString(PrefKeys.decode(""));
                            long dsize= jsonObject2.optLong(KeyStrings.decode(""));
                            long prevsize=jsonObject2.optLong(PrefKeys.decode(""));
                            long sSize= jsonObject2.optLong(KeyStrings.decode(""));
                            String sHash=jsonObject2.optString(PrefKeys.decode(""));
                            String caption=jsonObject2.optString(KeyStrings.decode(""));
                            String description=jsonObject2.optString(PrefKeys.decode(""));
                            String videoUrl=jsonObject2.optString(KeyStrings.decode(""));
                            String encoding=jsonObject2.optString(PrefKeys.decode(""));
                            String coverurl=jsonObject2.optString(KeyStrings.decode(""));
                            int pages= jsonObject2.optInt(PrefKeys.decode(""));
                            String locDirPath= jsonObject2.optString(KeyStrings.decode(""));
                            long subsize=jsonObject2.optLong(PrefKeys.decode(""));
                            long size=jsonObject2.optLong(KeyStrings.decode(""));
                            long saverSize=jsonObject2.optLong(PrefKeys.decode(""));
                            String locAccessKey= jsonObject2.optString(KeyStrings.decode(""));
                            String lookupTable = jsonObject2.optString(PrefKeys.decode(""));
                            String metadata=jsonObject2.optString(KeyStrings.decode(""));
                            String filterCriteria=jsonObject2.optString(PrefKeys.decode(""));
                            String sortOrder=jsonObject2.optString(KeyStrings.decode(""));
                            String groupByField=jsonObject2.optString(PrefKeys.decode(""));
                            int saverRequired=jsonObject2.optBoolean(KeyStrings.decode("")) ? 1 : 0;
                            String sampleName= jsonObject2.optString(PrefKeys.decode(""));
                            int questions= jsonObject2.optInt(KeyStrings.decode(""));
                            int items=jsonObject2.optInt(PrefKeys.decode(""));
                            int sequence= jsonObject2.optInt(KeyStrings.decode(""));
                            int syncFlag=jsonObject2.optInt(PrefKeys.decode(""));
                            long groupId= jsonObject2.optLong(KeyStrings.decode(""));
                            long requestDate= jsonObject2.optLong(PrefKeys.decode(""));
                            int slot=jsonObject2.optInt(KeyStrings.decode(""));
                            String globalId=jsonObject2.optString(PrefKeys.decode(""));
                            String internalKey=jsonObject2.optString(KeyStrings.decode(""));
                            String schemaVersion=jsonObject2.optString(PrefKeys.decode(""));
                            String linkedCategory=jsonObject2.optString(KeyStrings.decode(""));
                            String sampleFileName=jsonObject2.optString(PrefKeys.decode(""));
                            String downloadKey=jsonObject2.optString(KeyStrings.decode(""));
                            String localStorageKey=jsonObject2.optString(PrefKeys.decode(""));
                            String resolution=jsonObject2.optString(KeyStrings.decode(""));
                            String quality=jsonObject2.optString(PrefKeys.decode(""));
                            String bitrate=jsonObject2.optString(KeyStrings.decode(""));
                            int order=jsonObject2.optInt(PrefKeys.decode(""));
                            int arrayStatus=jsonObject2.optInt(KeyStrings.decode(""));
                            int visibilityFlag=jsonObject2.optBoolean(PrefKeys.decode("")) ? 1 : 0;
                            int retryCount=jsonObject2.optInt(KeyStrings.decode(""));
                            int attempts=jsonObject2.optInt(PrefKeys.decode(""));
                            int pageCount=jsonObject2.optInt(KeyStrings.decode(""));
                            int questionCount=jsonObject2.optInt(PrefKeys.decode(""));
                            int status=jsonObject2.optInt(KeyStrings.decode(""));
                            String location=jsonObject2.optString(PrefKeys.decode(""));
                            String fileName=jsonObject2.optString(KeyStrings.decode(""));
                            String latitude=jsonObject2.optString(PrefKeys.decode(""));
                            String longitude=jsonObject2.optString(KeyStrings.decode(""));
                            String subtitles=jsonObject2.optString(PrefKeys.decode(""));
                            int scale=jsonObject2.optInt(KeyStrings.decode(""));
                            int level=jsonObject2.optInt(PrefKeys.decode(""));
                            String mimeType=jsonObject2.optString(KeyStrings.decode(""));
                            String source= jsonObject2.optString(PrefKeys.decode(""));
                            String encryptedKey=jsonObject2.optString(KeyStrings.decode(""));
                            long fileSize=jsonObject2.optLong(PrefKeys.decode(""));
                            long storageId=jsonObject2.optLong(KeyStrings.decode(""));
                            long checkSum= jsonObject2.optLong(PrefKeys.decode(""));
                            int gridPosition=jsonObject2.optInt(KeyStrings.decode(""));
                            // This local pageIndex shadows the field of the same name inside the
                            // loop; the field keeps its value.
                            int pageIndex=jsonObject2.optInt(PrefKeys.decode(""));
                            int vendorFlag=jsonObject2.optInt(KeyStrings.decode(""));
                            String link=jsonObject2.optString(PrefKeys.decode(""));
                            String arrayName= jsonObject2.optString(KeyStrings.decode(""));
                            String arrayId=jsonObject2.optString(PrefKeys.decode(""));
                            String label=jsonObject2.optString(KeyStrings.decode(""));
                            int customFlag;
                            if (jsonObject2.optBoolean(PrefKeys.decode(""))) {
                                customFlag = 1;
                            } else {
                                customFlag = 0;
                            }

                            if (location.matches("")) {
                                location = "";
                            } else {
                                location.isEmpty();
                            }

                            if (fileName.matches("")) {
                                fileName = "";
                            } else {
                                fileName.isEmpty();
                            }
                            if (latitude.matches("")) {
                                latitude = "";
                            }
                            if (longitude.matches("")) {
                                longitude = "";
                            }
                            // A key matching the pattern is stored as null instead of as text.
                            if (key.matches(KeyStrings.decode(""))) {
                                key = null;
                            }
                            // The existence check uses the item id, the user and the item's own
                            // group id from the response, not the stored group used for
                            // updateFlag.
                            long contentId = id;
                            if(contentStore.countContent(contentId,user,groupId)==0){ ///Record is not present in the Database
                                DownloadJob record = new DownloadJob();
                                record.setCustomFlag(customFlag);
                                record.setArrayName(arrayName);
                                record.setArrayId(arrayId);
                                record.setLabel(label);
                                record.setLink(link);
                                // New rows start with download state 0, delete size 0 and empty
                                // video and thumbnail ids.
                                record.setDownloadState(0);
                                record.setContentId(contentId);
                                record.setChannelId(channelId);
                                record.setTitle(title);
                                record.setTotalSizeInBytes(totalSizeInBytes);
                                record.setCategory(category);
                                record.setExtension(extension);
                                record.setUseAuthorization(useAuthorization);
                                record.setLevel(level);
                                record.setMimeType(mimeType);
                                record.setSource(source);
                                record.setEncryptedKey(encryptedKey);
                                record.setFileSize(fileSize);
                                record.setStorageId(storageId);
                                record.setCheckSum(checkSum);
                                record.setGridPosition(gridPosition);
                                record.setPageIndex(pageIndex);
                                record.setLocationId(locationId);
                                record.setUrlPath(urlPath);
                                record.setUrlProtocol(urlProtocol);
                                record.setUrlPort(urlPort);
                                record.setKey(key);
                                record.setGroup(group);
                                record.setDownloadCheck(downloadcheck);
                                record.setDownloadSize(dsize);
                                record.setPrevSize(prevsize);
                                record.setSampleSize(sSize);
                                record.setSampleHash(sHash);
                                record.setCaption(caption);
                                record.setDescription(description);
                                record.setVideoUrl(videoUrl);
                                record.setEncoding(encoding);
                                record.setCoverUrl(coverurl);
                                record.setPages(pages);
                                record.setLocDirPath(locDirPath);
                                record.setSubSize(subsize);
                                record.setSize(size);
                                record.setSaverSize(saverSize);
                                record.setLocAccessKey(locAccessKey);
                                record.setLookupTable(lookupTable);
                                record.setMetadata(metadata);
                                record.setFilterCriteria(filterCriteria);
                                record.setSortOrder(sortOrder);
                                record.setGroupByField(groupByField);
                                record.setSaverRequired(saverRequired);
                                record.setSampleName(sampleName);
                                record.setQuestions(questions);
                                record.setItems(items);
                                record.setSequence(sequence);
                                record.setSyncFlag(syncFlag);
                                record.setGroupId(groupId);
                                record.setDeleteSize(0L);
                                record.setUserId(user);
                                record.setRequestDate(requestDate);
                                record.setSlot(slot);
                                record.setVideoId("");
                                record.setThumbnailId("");
                                record.setGlobalId(globalId);
                                record.setInternalKey(internalKey);
                                record.setSchemaVersion(schemaVersion);
                                record.setLinkedCategory(linkedCategory);
                                record.setSampleFileName(sampleFileName);
                                record.setDownloadKey(downloadKey);
                                record.setLocalStorageKey(localStorageKey);
                                record.setResolution(resolution);
                                record.setQuality(quality);
                                record.setBitrate(bitrate);
                                record.setOrder(order);
                                record.setArrayStatus(arrayStatus);
                                record.setVisibilityFlag(visibilityFlag);
                                record.setRetryCount(retryCount);
                                record.setAttempts(attempts);
                                record.setPageCount(pageCount);
                                record.setQuestionCount(questionCount);
                                record.setStatus(status);
                                record.setLocation(location);
                                record.setFileName(fileName);
                                record.setLatitude(latitude);
                                record.setLongitude(longitude);
                                record.setSubtitles(subtitles);
                                record.setScale(scale);
                                record.setVendorFlag(vendorFlag);

                                contentStore.insertRecord(record);//////inserting the content into the content table
                            }
                            else{////content already present in the database////

                                // The update branch sets the same fields, including download state
                                // 0 and delete size 0, so updating an existing row resets them as
                                // well.
                                DownloadJob record = new DownloadJob();
                                record.setCustomFlag(customFlag);
                                record.setArrayName(arrayName);
                                record.setArrayId(arrayId);
                                record.setLabel(label);
                                record.setLink(link);
                                record.setDownloadState(0);
                                record.setContentId(contentId);
                                record.setChannelId(channelId);
                                record.setTitle(title);
                                record.setTotalSizeInBytes(totalSizeInBytes);
                                record.setCategory(category);
                                record.setExtension(extension);
                                record.setUseAuthorization(useAuthorization);
                                record.setLevel(level);
                                record.setMimeType(mimeType);
                                record.setSource(source);
                                record.setEncryptedKey(encryptedKey);
                                record.setFileSize(fileSize);
                                record.setStorageId(storageId);
                                record.setCheckSum(checkSum);
                                record.setGridPosition(gridPosition);
                                record.setPageIndex(pageIndex);
                                record.setLocationId(locationId);
                                record.setUrlPath(urlPath);
                                record.setUrlProtocol(urlProtocol);
                                record.setUrlPort(urlPort);
                                record.setKey(key);
                                record.setGroup(group);
                                record.setDownloadCheck(downloadcheck);
                                record.setDownloadSize(dsize);
                                record.setPrevSize(prevsize);
                                record.setSampleSize(sSize);
                                record.setSampleHash(sHash);
                                record.setCaption(caption);
                                record.setDescription(description);
                                record.setVideoUrl(videoUrl);
                                record.setEncoding(encoding);
                                record.setCoverUrl(coverurl);
                                record.setPages(pages);
                                record.setLocDirPath(locDirPath);
                                record.setSubSize(subsize);
                                record.setSize(size);
                                record.setSaverSize(saverSize);
                                record.setLocAccessKey(locAccessKey);
                                record.setLookupTable(lookupTable);
                                record.setMetadata(metadata);
                                record.setFilterCriteria(filterCriteria);
                                record.setSortOrder(sortOrder);
                                record.setGroupByField(groupByField);
                                record.setSaverRequired(saverRequired);
                                record.setSampleName(sampleName);
                                record.setQuestions(questions);
                                record.setItems(items);
                                record.setSequence(sequence);
                                // An updated row gets sync flag 1 whatever the response says.
                                record.setSyncFlag(1);
                                record.setGroupId(groupId);
                                record.setDeleteSize(0L);
                                record.setUserId(user);
                                record.setRequestDate(requestDate);
                                record.setSlot(slot);
                                record.setVideoId("");
                                record.setThumbnailId("");
                                record.setGlobalId(globalId);
                                record.setInternalKey(internalKey);
                                record.setSchemaVersion(schemaVersion);
                                record.setLinkedCategory(linkedCategory);
                                record.setSampleFileName(sampleFileName);
                                record.setDownloadKey(downloadKey);
                                record.setLocalStorageKey(localStorageKey);
                                record.setResolution(resolution);
                                record.setQuality(quality);
                                record.setBitrate(bitrate);
                                record.setOrder(order);
                                record.setArrayStatus(arrayStatus);
                                record.setVisibilityFlag(visibilityFlag);
                                record.setRetryCount(retryCount);
                                record.setAttempts(attempts);
                                record.setPageCount(pageCount);
                                record.setQuestionCount(questionCount);
                                record.setStatus(status);
                                record.setLocation(location);
                                record.setFileName(fileName);
                                record.setLatitude(latitude);
                                record.setLongitude(longitude);
                                record.setSubtitles(subtitles);
                                record.setScale(scale);
                                record.setVendorFlag(vendorFlag);

                                contentStore.updateRecord(record);
                            }
                        }
                        // updateEntryStatus receives the user id in the content id slot, the field
                        // page and the stored section.
                        if (array2.length() != 0) {
                            ContentItem content = new ContentItem();
                            content.setContentId(user);
                            content.setPageIndex(page);
                            content.setSectionId(section);
                            contentStore.updateEntryStatus(content);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            try {
                                connection.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Use runOnUiThread to update UI elements from the main thread
            runOnUiThread(() -> {
                try {

                    // Hide the progress bar
                    progressBar.setVisibility(View.INVISIBLE);

                    // array2 null means no array has been parsed by this or an earlier call, and
                    // the lists are shown from storage; an empty array shows an error dialog and
                    // does not move the refresh date.
                    if (array2 != null) {
                        if (array2.length() == 0) {
                            showErrorDialog(PrefKeys.decode(""));
                        }
                        else
                        synchronizeLocal();
                    } else {
                        synchronizeLocal();

                    }
                }
                catch (Exception e) {
                    // If showing the lists fails, the refresh date is still moved ahead by the
                    // stored day count, default 7, and both the lists and an error dialog are
                    // shown.
                    int i = prefs.getInt(KeyStrings.decode(""), 7);
                    // Get the current date
                    SimpleDateFormat dateFormat = new SimpleDateFormat(PrefKeys.decode(""));
                    Calendar calendar = Calendar.getInstance();

                    // Move the date forward by the stored number of days
                    calendar.add(Calendar.DAY_OF_MONTH, i);
                    String futureDate = dateFormat.format(calendar.getTime());
                    prefsEditor.putString(KeyStrings.decode(""), futureDate);
                    prefsEditor.apply();
                    showSectionList2();
                    showErrorDialog(PrefKeys.decode(""));
                    e.printStackTrace();
                }

            });


        }).start(); // Start the thread
        }
        catch(Exception e){e.printStackTrace();}
    }

    /**
     * Passes straight through to updateDownloadRow.
     */
    void updateDownloadStatus(int position, long downloadId, long totalBytes, int progress, String status) {
        updateDownloadRow(position, downloadId, totalBytes, progress, status);
    }

    /**
     * Updates the on-screen row for an adapter position. Only visible rows have child views:
     * position 12 with the first visible position at 10 reads child 2, and a row scrolled out of
     * view returns at once.
     */
    public void updateDownloadRow(int position, long downloadId, long totalBytes, int progress, String status) {
        View view = listView.getChildAt(position - listView.getFirstVisiblePosition());

        if (view == null) {
            return; // Item not visible
        }


        TextView txtProgress = view.findViewById(R.id.txtProgressDownload);
        ImageView actionIcon = view.findViewById(R.id.download_or);

        ImageView cancelIcon = view.findViewById(R.id.imgCancelDownload);
        // This local progressBar is the row's own bar and shadows the activity field of the same
        // name, so the screen's main progress bar is not touched.
        ProgressBar progressBar = view.findViewById(R.id.prgDownload); // Retrieve ProgressBar

        progressBar.setVisibility(View.VISIBLE); // Show progress bar
        progressBar.setProgress(progress); // Update progress

        // Three states by progress value: 100, 0, and anything else, so values above 100 or below
        // 0 show the percentage text with the cancel icon.
        if (progress == 100) {
            actionIcon.setImageResource(R.drawable.ic_check_box_24);
            actionIcon.setVisibility(View.GONE); // Hide action icon
            txtProgress.setText(""); // Clear progress text when complete
            cancelIcon.setVisibility(View.GONE); // Hide cancel icon

        } else if (progress == 0) {
            txtProgress.setVisibility(View.GONE); // Hide progress text if not started
            cancelIcon.setVisibility(View.GONE);

        } else {
            txtProgress.setVisibility(View.VISIBLE); // Show progress text
            txtProgress.setText(PrefKeys.decode("") + progress + KeyStrings.decode(""));
            cancelIcon.setVisibility(View.VISIBLE); // Show cancel icon

        }


    }

    /**
     * Inclusive on both ends: a test date equal to startDate or endDate counts as inside, unlike
     * the strict after and before checks in openContent. With startDate later than endDate no date
     * is inside.
     */
    public boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return !(testDate.compareTo(startDate) < 0 || testDate.compareTo(endDate) > 0);
    }

    /**
     * Non-cancelable dialog; the positive button goes to NewContentListConfirmListener and the
     * negative one to DismissDialogClickListener.
     */
    public void showConfirmDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(KeyStrings.decode("")).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(PrefKeys.decode(""), new NewContentListConfirmListener(this))
                    .setNegativeButton(KeyStrings.decode(""), new DismissDialogClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog with only a positive button, handled by OkClickListener.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(PrefKeys.decode("")).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(KeyStrings.decode(""), new OkClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the base back handling directly, skipping this class's onBackPressed, so MainActivity
     * is not started; the View parameter fits a layout onClick binding.
     */
    public void handleBackButton(View view) {
        super.onBackPressed();
    }

    /**
     * Opens the chosen local file. It reads the first record for the stored book id and
     * categoryId, copies its values and the fields set by processSelectedFile into preferences,
     * then starts the viewer matching contentType. Types 3 to 6 first check the access stamp and
     * any time window, showing an alert and returning when either fails. Every viewer is started
     * with CLEAR_TOP and this activity then finishes.
     */
    public void openContent(){
        try {
            long bookId = prefs.getLong(PrefKeys.decode(""), 0);
            ArrayList<ContentItem> contentItemList = contentStore.queryByRange(bookId, categoryId);
            // An empty result makes get(0) throw, and the catch prints it before anything is
            // stored or opened.
            long leaccess = contentItemList.get(0).getLeAccess();
            long sync = contentItemList.get(0).getSync();
            long lastAccessTime = contentItemList.get(0).getLastAccessTime();
            long lrequest_id = contentItemList.get(0).getRequestId();
            long localContentId = contentItemList.get(0).getContentId();
            String filePath = contentItemList.get(0).getFilePath();
            String kp = contentItemList.get(0).getKp();
            String scid = contentItemList.get(0).getScid();
            int ltype = contentItemList.get(0).getType();
            int rioOrptp = contentItemList.get(0).getRioOrPtp();
            String cpLink = contentItemList.get(0).getCpLink();
            // this.filePath, this.contentId2, this.lastAccessTime and this.contentTitle are fields
            // set before the call; the locals with similar names come from the record, so both
            // versions are written to preferences.
            prefsEditor.putString(KeyStrings.decode(""), this.filePath);
            prefsEditor.putLong(PrefKeys.decode(""), sync);
            prefsEditor.putLong(KeyStrings.decode(""), lastAccessTime);
            prefsEditor.putLong(PrefKeys.decode(""), this.contentId2);
            prefsEditor.putLong(KeyStrings.decode(""), this.lastAccessTime);
            prefsEditor.putString(PrefKeys.decode(""), filePath);
            prefsEditor.putString(KeyStrings.decode(""), cpLink);
            prefsEditor.putString(PrefKeys.decode(""), this.contentTitle);
            prefsEditor.putString(KeyStrings.decode(""), this.contentTitle);
            prefsEditor.putLong(PrefKeys.decode(""), leaccess);
            prefsEditor.putLong(KeyStrings.decode(""), localContentId);
            prefsEditor.putLong(PrefKeys.decode(""), lrequest_id);
            prefsEditor.putString(KeyStrings.decode(""), kp);
            prefsEditor.putString(PrefKeys.decode(""), scid);
            prefsEditor.putInt(KeyStrings.decode(""), ltype);
            prefsEditor.putInt(PrefKeys.decode(""), rioOrptp);
            // A content id of 0 is stored as a null string rather than as the text 0.
            String stringContentId = null;
            if (this.contentId2 != 0)
                stringContentId = String.valueOf(this.contentId2);
            prefsEditor.putString(KeyStrings.decode(""), stringContentId);
            prefsEditor.apply();
            // The type checks are separate ifs: a type outside 1 to 6 stores the values above and
            // opens nothing.
            if (contentType == 1) {
                Intent rio = new Intent(getApplicationContext(), NewRioActivity_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();
            }
            if (contentType == 2) {
                Intent rio = new Intent(getApplicationContext(), NewRioActivity_Audio_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();
            }
            if (contentType == 3) {

                // When lookupId answers 2, the field lastAccessTime must equal the stamp returned
                // by fetchAccessTimestamp; a mismatch shows an alert and stops.
                if (contentStore.lookupId(lrequest_id, filePath, bookId) == 2) {
                    long checkTimeStamp =  contentStore.fetchAccessTimestamp(this.lastAccessTime, sync, bookId);
                    if(this.lastAccessTime != checkTimeStamp) {
                        showAlert(PrefKeys.decode(""));
                        return;
                    }
                }
                ContentItem[] restrictionList = contentStore.getRestrictions(categoryId, filePath, bookId, sync);
                String startTime = null, endTime = null;
                // Only the last restriction's start and end survive the loop; an empty list leaves
                // both null and the window check is skipped.
                for (int i = 0; i < restrictionList.length; i++) {
                    startTime = restrictionList[i].getStartTime();
                    endTime = restrictionList[i].getEndTime();
                }

                if (startTime != null && !startTime.isEmpty()) {
                    startTime = startTime.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                    endTime = endTime.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                    Date currentDate = new Date();
                    // Formatting now and parsing it back gives the present time the same precision
                    // as the stored times.
                    SimpleDateFormat formatter = new SimpleDateFormat(KeyStrings.decode(""));
                    String currentTime = formatter.format(currentDate); //get current time
                    Date start = formatter.parse(startTime); //get start time from string
                    Date end = formatter.parse(endTime); //get end time from string
                    Date present = formatter.parse(currentTime); //get present time from string
                    assert present != null;
                    // The window is strict: the file opens only after start and before end.
                    // Example at minute precision: with start 09:00 and end 17:00, a present time
                    // of 09:00 is refused and 09:01 opens.
                    if (present.after(start) && present.before(end)) {

                    } else {
                        showAlert(PrefKeys.decode(""));
                        return;
                    }
                }

                Intent rio = new Intent(getApplicationContext(),DisplayImage_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();
            }
            if (contentType == 4) {
                if (contentStore.lookupId(lrequest_id, filePath, bookId) == 2) {
                    long checkTimeStamp =  contentStore.fetchAccessTimestamp(this.lastAccessTime, sync, bookId);
                    if(this.lastAccessTime != checkTimeStamp) {
                        showAlert(KeyStrings.decode(""));
                        return;
                    }
                }
                ContentItem[] restrictionList = contentStore.getRestrictions(categoryId, filePath, bookId, sync);
                String startTime = null, endTime = null;
                for (int i = 0; i < restrictionList.length; i++) {
                    startTime = restrictionList[i].getStartTime();
                    endTime = restrictionList[i].getEndTime();
                }

                if (startTime != null && !startTime.isEmpty()) {
                    startTime = startTime.replace(PrefKeys.decode(""), KeyStrings.decode(""));
                    endTime = endTime.replace(PrefKeys.decode(""), KeyStrings.decode(""));
                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(PrefKeys.decode(""));
                    String currentTime = formatter.format(currentDate); //get current time
                    Date start = formatter.parse(startTime); //get start time from string
                    Date end = formatter.parse(endTime); //get end time from string
                    Date present = formatter.parse(currentTime); //get present time from string
                    assert present != null;
                    if (present.after(start) && present.before(end)) {

                    } else {
                        showAlert(KeyStrings.decode(""));
                        return;
                    }
                }
                Intent rio = new Intent(getApplicationContext(),DisplayPDF_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();
            }
            if (contentType == 5) {

                if (contentStore.lookupId( lrequest_id, filePath, bookId) == 2) {
                    long checkTimeStamp =  contentStore.fetchAccessTimestamp(this.lastAccessTime, sync, bookId);
                    if(this.lastAccessTime != checkTimeStamp) {
                        showAlert(PrefKeys.decode(""));
                        return;
                    }
                }
                ContentItem[] restrictionList = contentStore.getRestrictions(categoryId, filePath, bookId, sync);
                String startTime = null, endTime = null;
                for (int i = 0; i < restrictionList.length; i++) {
                    startTime = restrictionList[i].getStartTime();
                    endTime = restrictionList[i].getEndTime();
                }

                if (startTime != null && !startTime.isEmpty()) {
                    startTime = startTime.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                    endTime = endTime.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(KeyStrings.decode(""));
                    String currentTime = formatter.format(currentDate); //get current time
                    Date start = formatter.parse(startTime); //get start time from string
                    Date end = formatter.parse(endTime); //get end time from string
                    Date present = formatter.parse(currentTime); //get present time from string
                    assert present != null;
                    if (present.after(start) && present.before(end)) {

                    } else {
                        showAlert(PrefKeys.decode(""));
                        return;
                    }
                }

                // Type 5 uses the field filePath for the file rather than the record's path, and
                // publishes it in the static currentFilePath.
                File cFile = new File(this.filePath);
                currentFilePath = cFile.toString();
                // A flagged server is stopped first, which only has an effect when this instance
                // holds it in codeTimer.
                if (CODETIMER) {
                    CODETIMER = false;
                    stopCodeTimer();
                }
                if (!CODETIMER) {
                    // If no server starts, for example while debugLogging is set, nothing is
                    // stored, no viewer opens and no message is shown.
                    if (startCodeTimer()) {
                        String uniqueKey = buildLocalKey();
                        // The local filePath becomes the text after the last separator; with no
                        // separator lastIndexOf gives -1 and the whole path is kept.
                        filePath = cFile.toString().substring(cFile.toString().lastIndexOf(KeyStrings.decode("")) + 1);
                        prefsEditor.putString(PrefKeys.decode(""), uniqueKey);
                        prefsEditor.putBoolean(KeyStrings.decode(""), true);
                        prefsEditor.putString(PrefKeys.decode(""), filePath);
                        prefsEditor.putString(KeyStrings.decode(""), cFile.toString());
                        prefsEditor.putString(PrefKeys.decode(""), cFile.toString());
                        prefsEditor.apply();
                        // CODETIMER is set only after the values are stored, and stays set after
                        // this activity finishes because it is static.
                        CODETIMER = true;

                        Intent vHtml = new Intent(getApplicationContext(),DisplayHTMLContent_Local.class);
                        vHtml.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(vHtml);
                        finish();
                    }
                }
            }
            if (contentType == 6) {

                if (contentStore.lookupId(lrequest_id, filePath, bookId) == 2) {
                    long checkTimeStamp =  contentStore.fetchAccessTimestamp(this.lastAccessTime, sync, bookId);
                    if(this.lastAccessTime != checkTimeStamp) {
                        showAlert(KeyStrings.decode(""));
                        return;
                    }
                }
                ContentItem[] restrictionList = contentStore.getRestrictions(categoryId, filePath, bookId, sync);
                String startTime = null, endTime = null;
                for (int i = 0; i < restrictionList.length; i++) {
                    startTime = restrictionList[i].getStartTime();
                    endTime = restrictionList[i].getEndTime();
                }

                if (startTime != null && !startTime.isEmpty()) {
                    startTime = startTime.replace(PrefKeys.decode(""), KeyStrings.decode(""));
                    endTime = endTime.replace(PrefKeys.decode(""), KeyStrings.decode(""));
                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(PrefKeys.decode(""));
                    String currentTime = formatter.format(currentDate); //get current time
                    Date start = formatter.parse(startTime); //get start time from string
                    Date end = formatter.parse(endTime); //get end time from string
                    Date present = formatter.parse(currentTime); //get present time from string
                    assert present != null;
                    if (present.after(start) && present.before(end)) {

                    } else {
                        showAlert(KeyStrings.decode(""));
                        return;
                    }
                }

                Intent rio = new Intent(getApplicationContext(),DisplayTextDocuments_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a single-file picker rooted at external storage that lists the two extensions given by
     * PrefKeys and KeyStrings; Licensing.allow is called with the application context first.
     */
    public void showFilePicker()
    {
        try {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            Licensing.allow(getApplicationContext());
            DialogProperties properties = new DialogProperties();
            properties.selection_mode = DialogConfigs.SINGLE_MODE;
            properties.selection_type = DialogConfigs.FILE_SELECT;
            properties.root = new File(filePath);
            properties.error_dir = new File(filePath);
            properties.offset = new File(filePath);
            String[] ext = {PrefKeys.decode(""), KeyStrings.decode("")};
            properties.extensions = ext;
            filePickerDialog = new FilePickerDialog(this, properties);
            filePickerDialog.setTitle(PrefKeys.decode(""));
            filePickerDialog.show();
            // The selection listener is attached right after show(), before the user can pick a
            // file.
            filePickerDialog.setDialogSelectionListener(new NewContentFilePickerListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the lower-case hex digest of a file's bytes using the algorithm named by KeyStrings,
     * reading 1024 bytes at a time until read returns -1 and feeding only positive counts to the
     * digest. Any Exception, such as a missing file, gives null after the stream is closed; other
     * Throwables close the stream and are rethrown.
     */
    public static String computeFileHash(String path) {
        InputStream in = null;
        try {
            try {
                in = new FileInputStream(path);
                byte[] buffer = new byte[1024];
                MessageDigest digest = MessageDigest.getInstance(KeyStrings.get(""));
                int read = 0;
                while (read != -1) {
                    read = in.read(buffer);
                    if (read > 0) {
                        digest.update(buffer, 0, read);
                    }
                }
                String hex = toHex(digest.digest());
                try {
                    in.close();
                } catch (Exception unused) {
                }
                return hex;
            } catch (Exception e) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception unused2) {
                    }
                }
                return null;
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception unused3) {
                }
            }
            throw th;
        }
    }

    /**
     * Pads the number to two hex digits per byte so leading zero bytes are kept: bytes 0x00 and
     * 0x0F make the value 15, printed with the pattern %04x as 000f. The sign argument 1 makes
     * high bytes such as 0xFF read as positive.
     */
    public static String toHex(byte[] array) {
        return String.format("%0" + array.length * 2 + "x", new BigInteger(1, array));
    }

    // Fetches the content JSON from the stored link and saves its sections, records and choices.
    public void loadContentList2() {
        try {
            // Only runs with a connection; checkConnectivity shows its own toast otherwise. The
            // thread stores three arrays from the downloaded object, each row stamped with the
            // stored update time and the root's code: sections are upserted, papers are written
            // through one of two calls, and choices are inserted after updateRow runs when
            // queryLong3 finds earlier rows. uploadPending then runs on the UI thread whatever the
            // outcome.
            if (hasConnection()) {
                new Thread(() -> {
                    try {
                        String contentLink = prefs.getString(KeyStrings.get(""), null);
                        HttpURLConnection connection = null;
                        try {
                            assert contentLink != null;
                            connection = (HttpURLConnection) new URL(contentLink.replace(ViewStrings.get(""), KeyStrings.get(""))).openConnection();
                            connection.connect();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                            StringBuilder builder = new StringBuilder();
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                builder.append(line + ViewStrings.get(""));
                            }
                            reader.close();
                            String json = builder.toString();
                            try {
                                JSONObject root = new JSONObject(json);
                                int testCode = root.optInt(KeyStrings.get(""));
                                String name = root.optString(ViewStrings.get(""));
                                int fees = root.optInt(KeyStrings.get(""));
                                int sellingPrice = root.optInt(ViewStrings.get(""));
                                // The update time comes from preferences, not from the response,
                                // so every row written in this run carries the same value.
                                long updatedTime = prefs.getLong(KeyStrings.get(""), 0L);
                                int details = root.optInt(ViewStrings.get(""));
                                JSONArray sections = root.optJSONArray(KeyStrings.get(""));
                                if (sections != null) {
                                    for (int i = 0; i < sections.length(); i++) {
                                        JSONObject section = sections.getJSONObject(i);
                                        int sectionCode = section.optInt(ViewStrings.get(""));
                                        int sectionNumber = section.optInt(KeyStrings.get(""));
                                        String sectionName = section.optString(ViewStrings.get(""));
                                        String description = section.optString(KeyStrings.get(""));
                                        long startTime = section.optLong(ViewStrings.get(""));
                                        long endTime = section.optLong(KeyStrings.get(""));
                                        String sectionCode2 = section.optString(ViewStrings.get(""));
                                        String extraData = section.optString(KeyStrings.get(""));
                                        int active = section.optBoolean(ViewStrings.get("")) ? 1 : 0;
                                        int sectionCategory = section.optInt(KeyStrings.get(""));
                                        int sectionClass = section.optInt(ViewStrings.get(""));
                                        String sectionType = section.optString(KeyStrings.get(""));
                                        int difficulty = section.optInt(ViewStrings.get(""));
                                        int marks = section.optInt(KeyStrings.get(""));
                                        int totalQuestions = section.optInt(ViewStrings.get(""));
                                        int navigation = section.optInt(KeyStrings.get(""));
                                        ExamSection obj = new ExamSection();
                                        obj.setId(sectionCode);
                                        obj.setOrder(sectionNumber);
                                        obj.setTitle(sectionName);
                                        obj.setDescription(description);
                                        obj.setStartTime(startTime);
                                        obj.setEndTime(endTime);
                                        obj.setCode(sectionCode2);
                                        obj.setNotes(extraData);
                                        obj.setActive(active);
                                        obj.setLevel(sectionCategory);
                                        obj.setPosition(sectionClass);
                                        obj.setLabel(sectionType);
                                        obj.setWeight(difficulty);
                                        obj.setPage(marks);
                                        obj.setTotal(totalQuestions);
                                        obj.setStatus(navigation);
                                        obj.setSyncTimestamp(updatedTime);
                                        // A count of 0 inserts the section; any other count
                                        // updates it.
                                        if (contentStore.countRecordsOf(sectionCode, updatedTime, testCode) == 0) {
                                            contentStore.insertSection(obj);
                                        } else {
                                            contentStore.updateRecord(obj);
                                        }
                                    }
                                }
                                items = root.optJSONArray(ViewStrings.get(""));
                                if (items != null) {
                                    for (int j = 0; j < items.length(); j++) {
                                        JSONObject paper = items.getJSONObject(j);
                                        int p = paper.optInt(KeyStrings.get(""));
                                        int q = paper.optInt(ViewStrings.get(""));
                                        String paperTitle = paper.optString(KeyStrings.get(""));
                                        String paperFile = paper.optString(ViewStrings.get(""));
                                        String hash = paper.optString(KeyStrings.get(""));
                                        int fileSize = paper.optInt(ViewStrings.get(""));
                                        int sLen = paper.optInt(KeyStrings.get(""));
                                        int fileType = paper.optInt(ViewStrings.get(""));
                                        int checksum = paper.optInt(KeyStrings.get(""));
                                        int revision = paper.optInt(ViewStrings.get(""));
                                        int reserved = paper.optInt(KeyStrings.get(""));
                                        String qType = paper.optString(ViewStrings.get(""));
                                        String expDate = paper.optString(KeyStrings.get(""));
                                        String setCode = paper.optString(ViewStrings.get(""));
                                        int unsetCode = paper.optInt(KeyStrings.get(""));
                                        int stars = paper.optInt(ViewStrings.get(""));
                                        int discount = paper.optInt(KeyStrings.get(""));
                                        int position = paper.optInt(ViewStrings.get(""));
                                        String path = paper.optString(KeyStrings.get(""));
                                        Booking record = new Booking();
                                        record.setCapacity(p);
                                        record.setWeight(q);
                                        record.setHint(paperTitle);
                                        record.setCode(paperFile);
                                        record.setPrefix(hash);
                                        record.setRating(fileSize);
                                        record.setHeight(sLen);
                                        record.setLevel(fileType);
                                        record.setRetry(checksum);
                                        record.setSlot(revision);
                                        record.setVersion(reserved);
                                        record.setProvider(qType);
                                        record.setAuthor(expDate);
                                        record.setAlias(setCode);
                                        record.setSequence(unsetCode);
                                        record.setFlag(stars);
                                        record.setContentId(testCode);
                                        record.setSubtitle(name);
                                        record.setTax(fees);
                                        record.setBatch(sellingPrice);
                                        record.setStartDate(updatedTime);
                                        record.setDiscount(discount);
                                        record.setIndex(position);
                                        record.setPath(path);
                                        record.setStatus(details);
                                        // A count of 0 calls saveRecord and any other count calls
                                        // insertRecord.
                                        if (contentStore.countRecords(q, updatedTime, testCode) == 0) {
                                            contentStore.saveRecord(record);
                                        } else {
                                            contentStore.insertRecord(record);
                                        }
                                    }
                                }
                                extraItems = root.optJSONArray(ViewStrings.get(""));
                                if (extraItems != null) {
                                    // Earlier choices for this time and code go through updateRow
                                    // before the new ones are inserted; choices themselves are
                                    // always inserted without a per-row check.
                                    if (contentStore.queryLong3(updatedTime, testCode) > 0) {
                                        contentStore.updateRow(updatedTime, testCode);
                                    }
                                    for (int k = 0; k < extraItems.length(); k++) {
                                        JSONObject option = extraItems.getJSONObject(k);
                                        long optionId = option.optLong(KeyStrings.get(""));
                                        int optNo = option.optInt(ViewStrings.get(""));
                                        String optText = option.optString(KeyStrings.get(""));
                                        int isCorrect = option.optBoolean(ViewStrings.get("")) ? 1 : 0;
                                        Choice choice = new Choice();
                                        choice.setChoiceId(optionId);
                                        choice.setOrder(optNo);
                                        choice.setText(optText);
                                        choice.setCorrect(isCorrect);
                                        choice.setSyncTimestamp(updatedTime);
                                        choice.setContentId(testCode);
                                        contentStore.insertChoice(choice);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (MalformedURLException e1) {
                            e1.printStackTrace();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        } finally {
                            if (connection != null) {
                                try {
                                    connection.disconnect();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    // uploadPending runs even when the download or parsing failed.
                    runOnUiThread(this::uploadPending);
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a record of fixed shape to addTheoryExam: two stored ids followed by zeros, false
     * values and JSON nulls. The header is a prefix plus the stored phone value, and the reply
     * goes to NewContentListCallback, the same callback used by the empty-attempts post in
     * fetchAttemptsFromJson.
     */
    public void uploadPending() {
        try {
            String phoneNumber = prefs.getString(ViewKeys.key(""), null);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            okHttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
            okHttpClientBuilder.build();

            RioApiService service = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build().create(RioApiService.class);

            long storedSyncMarker = prefs.getLong(ModelKeys.keyName(""), 0L);
            long storedPhoneKey = prefs.getLong(ViewKeys.key(""), 0L);

            JSONObject jsonPayload = new JSONObject();
            jsonPayload.put(ModelKeys.keyName(""), storedSyncMarker);
            jsonPayload.put(ViewKeys.key(""), storedPhoneKey);
            jsonPayload.put(ModelKeys.keyName(""), JSONObject.NULL);
            jsonPayload.put(ViewKeys.key(""), 0);
            jsonPayload.put(ModelKeys.keyName(""), JSONObject.NULL);
            jsonPayload.put(ViewKeys.key(""), 0);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), JSONObject.NULL);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), JSONObject.NULL);
            jsonPayload.put(ModelKeys.keyName(""), false);
            jsonPayload.put(ViewKeys.key(""), 0);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), false);
            jsonPayload.put(ModelKeys.keyName(""), JSONObject.NULL);
            jsonPayload.put(ViewKeys.key(""), JSONObject.NULL);
            jsonPayload.put(ModelKeys.keyName(""), JSONObject.NULL);
            jsonPayload.put(ViewKeys.key(""), JSONObject.NULL);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), 0);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), 0);

            String jsonStr = jsonPayload.toString();
            // Inserting at 0 into an empty builder and appending gives prefix followed by the
            // phone value; a null phone value becomes the text null.
            String endpoint = new StringBuilder().insert(0, ModelKeys.keyName("")).append(phoneNumber).toString();

            service.addTheoryExam(jsonStr, endpoint).enqueue(new NewContentListCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores modules from the response with their units and lists, then decides from a stored mode
     * which exam screen to show. Each module is upserted as ModulePreferences by module id and
     * timestamp, its units by module id, unit id and timestamp, and its lists by list id and
     * timestamp. Mode 1 compares counts to choose between starting content and showing exam info,
     * and mode 2 opens the exam dialog.
     */
    public void parseContentJson(String response) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject rootObj = new JSONObject(response);
            contentArray3 = rootObj.optJSONArray(ViewKeys.key(""));

            if (contentArray3 != null) {
                for (int i = 0; i < contentArray3.length(); i++) {
                    JSONObject moduleObj = contentArray3.getJSONObject(i);
                    int moduleId = moduleObj.optInt(ModelKeys.keyName(""));
                    long timestamp = moduleObj.optLong(ViewKeys.key(""));
                    long timestamp2 = moduleObj.optLong(ModelKeys.keyName(""));
                    int modCount = moduleObj.optInt(ViewKeys.key(""));
                    String moduleName = moduleObj.optString(ModelKeys.keyName(""));
                    String contentName = moduleObj.optString(ViewKeys.key(""));
                    int moduleAvailable = moduleObj.optInt(ModelKeys.keyName(""));
                    int moduleStatus = moduleObj.optInt(ViewKeys.key(""));
                    String label = moduleObj.optString(ModelKeys.keyName(""));
                    long serialNumber = moduleObj.optLong(ViewKeys.key(""));
                    int moduleAvailableMainCenter = moduleObj.optInt(ModelKeys.keyName(""));
                    int courseId = moduleObj.optInt(ViewKeys.key(""));
                    int trainingId = moduleObj.optInt(ModelKeys.keyName(""));
                    int trainingCenterId = moduleObj.optInt(ViewKeys.key(""));
                    long expiryTime = moduleObj.optLong(ModelKeys.keyName(""));
                    long lastUpdateTime = moduleObj.optLong(ViewKeys.key(""));

                    // Units take the module's first timestamp, so every unit of one module shares
                    // it.
                    jsonUnits = moduleObj.optJSONArray(ModelKeys.keyName(""));

                    if (jsonUnits != null) {
                        for (int u = 0; u < jsonUnits.length(); u++) {
                            JSONObject unitObj = jsonUnits.getJSONObject(u);
                            int unitId = unitObj.optInt(ViewKeys.key(""));
                            int moduleId1 = unitObj.optInt(ModelKeys.keyName(""));
                            int moduleAvailable1 = unitObj.optInt(ViewKeys.key(""));
                            int moduleAvailableMainCenter1 = unitObj.optInt(ModelKeys.keyName(""));
                            unitObj.optString(ViewKeys.key(""));
                            unitObj.optString(ModelKeys.keyName(""));
                            String unitName = unitObj.optString(ViewKeys.key(""));
                            String contentName1 = unitObj.optString(ModelKeys.keyName(""));
                            int moduleStatus1 = unitObj.optInt(ViewKeys.key(""));
                            int moduleId2 = unitObj.optInt(ModelKeys.keyName(""));
                            int trainingId1 = unitObj.optInt(ViewKeys.key(""));

                            UnitLayout layout = new UnitLayout();
                            layout.setUnitId(unitId);
                            layout.setAvailable(moduleAvailable1);
                            layout.setUnitName(unitName);
                            layout.setTimestamp(timestamp);
                            layout.setModuleId(moduleId1);
                            // The int main-centre value is widened to long for this setter.
                            layout.setMainCenterAvailable((long) moduleAvailableMainCenter1);
                            layout.setStatus(moduleStatus1);
                            layout.setContentName(contentName1);
                            layout.setLinkedModuleId(moduleId2);
                            layout.setTrainingId(trainingId1);

                            if (contentStore.countRowsForKey(moduleId1, unitId, timestamp) == 0)
                                contentStore.insertLayout(layout);
                            else
                                contentStore.saveLayout(layout);
                        }
                    }

                    jsonLists = moduleObj.optJSONArray(ModelKeys.keyName(""));

                    if (jsonLists != null) {
                        for (int j = 0; j < jsonLists.length(); j++) {
                            JSONObject listObj = jsonLists.getJSONObject(j);
                            int listId = listObj.optInt(ViewKeys.key(""));
                            int entityId = listObj.optInt(ModelKeys.keyName(""));
                            int moduleAvailable2 = listObj.optInt(ViewKeys.key(""));
                            int moduleAvailableMainCenter2 = listObj.optInt(ModelKeys.keyName(""));
                            int position = listObj.optInt(ViewKeys.key(""));
                            int level = listObj.optInt(ModelKeys.keyName(""));
                            long listSetId = listObj.optLong(ViewKeys.key(""));
                            String listCode = listObj.optString(ModelKeys.keyName(""));
                            String listName = listObj.optString(ViewKeys.key(""));
                            int moduleStatus2 = listObj.optInt(ModelKeys.keyName(""));
                            int trainingId2 = listObj.optInt(ViewKeys.key(""));
                            long duration = listObj.optLong(ModelKeys.keyName(""));
                            int count = listObj.optInt(ViewKeys.key(""));
                            String description = listObj.optString(ModelKeys.keyName(""));
                            int type = listObj.optInt(ViewKeys.key(""));
                            int mode = listObj.optInt(ModelKeys.keyName(""));

                            ListSettings settings = new ListSettings();
                            settings.setPosition(position);
                            settings.setModuleTimestamp(timestamp2);
                            settings.setTimestamp(timestamp);
                            settings.setListId(listId);
                            settings.setEntityId(entityId);
                            settings.setAvailable(moduleAvailable2);
                            settings.setMainCenterAvailable(moduleAvailableMainCenter2);
                            settings.setLevel(level);
                            settings.setListSetId(listSetId);
                            // listSetId fills both the list set and the group, and count fills
                            // count, total and limit.
                            settings.setGroupId(listSetId);
                            settings.setListCode(listCode);
                            settings.setListName(listName);
                            settings.setStatus(moduleStatus2);
                            settings.setTrainingId(trainingId2);
                            settings.setListName(listName);
                            settings.setDuration(duration);
                            settings.setCount(count);
                            settings.setTotal(count);
                            settings.setLimit(count);
                            settings.setDescription(description);
                            settings.setType(type);
                            settings.setMode(mode);

                            if (contentStore.countRowsByKey(listId, timestamp) == 0)
                                contentStore.insertSettings(settings);
                            else
                                contentStore.updateSettings(settings);
                        }
                    }

                    ModulePreferences preferences = new ModulePreferences();
                    preferences.setIdentifier("" + moduleAvailableMainCenter);
                    preferences.setSlot(courseId);
                    preferences.setModuleId(moduleId);
                    preferences.setOwnerId(timestamp);
                    // Casting the long to int keeps only its low 32 bits, so 4,294,967,297 is
                    // stored as 1.
                    preferences.setMask((int) timestamp2);
                    preferences.setMargin(modCount);
                    preferences.setTag(moduleName);
                    preferences.setOrigin(contentName);
                    preferences.setSample(moduleAvailable);
                    preferences.setVersion(moduleStatus);
                    preferences.setLabel(label);
                    preferences.setSerial(serialNumber);
                    preferences.setDeadline((long) trainingCenterId);
                    preferences.setRank(courseId);
                    preferences.setGen(trainingId);
                    preferences.setExpiry(expiryTime);
                    preferences.setLastUpdate(lastUpdateTime);

                    if (contentStore.countRecords(moduleId, timestamp) == 0)
                        contentStore.insertPreferences(preferences);
                    else
                        contentStore.updatePreferences(preferences);
                }
            }

            // The progress bar shown at the start is hidden only on the mode 1 path below.
            int hasExam = prefs.getInt(ViewKeys.key(""), 0);

            if (hasExam == 1) {
                long storedSyncMarker = prefs.getLong(ModelKeys.keyName(""), 0L);
                long storedPhoneKey = prefs.getLong(ViewKeys.key(""), 0L);
                int countKey = prefs.getInt(ModelKeys.keyName(""), 0);
                long ownerKey = prefs.getLong(ViewKeys.key(""), 0L);
                long ownerKey2 = prefs.getLong(ModelKeys.keyName(""), 0L);

                // When the stored count is greater than the database value, content starts if
                // online; otherwise content starts only when no questions are downloaded, and exam
                // info is shown when some are.
                if (countKey > contentStore.findIntByKeys(storedPhoneKey, storedSyncMarker, ownerKey, ownerKey2)) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // isEligible is the same test as isOnline, so offline nothing opens after the
                    // bar is hidden.
                    if (isEligible()) startContent();
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (contentStore.countDownloadedQuestions(storedPhoneKey, storedSyncMarker) == 0L) {
                        if (isEligible()) startContent();
                    } else {
                        showExamInfo();
                    }
                }
            }

            // Mode 2 is checked separately, so it does not depend on the mode 1 result.
            if (hasExam == 2) {
                showExamDialog();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the exam info dialog from stored papers for the stored lecture, subject and end time
     * and shows it. Each paper overwrites the same views, so the last one is shown. With no papers
     * a toast appears and no dialog is shown; the start and cancel buttons go to their own
     * listener classes.
     */
    public void showExamInfo() {
            try {

                examDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                examDialog.setCancelable(false);
                examDialog.setContentView(R.layout.exam_info_display);

                long examEndTime = prefs.getLong(PrefKeys.decode(""),0);
                long SubjectId = prefs.getLong(KeyStrings.decode(""),0);
                long LectureId = prefs.getLong(PrefKeys.decode(""),0);

               examName = examDialog.findViewById(R.id.Exam_Name_);
               detailView = examDialog.findViewById(R.id.Total_Marks_exam);
               cardView = examDialog.findViewById(R.id.TotalDurationExam);
               headerView = examDialog.findViewById(R.id.startdate_exam);
               endDate = examDialog.findViewById(R.id.enddateexam);
               examNavigation = examDialog.findViewById(R.id.exam_navigation);
               questionNavigation = examDialog.findViewById(R.id.question_navigation);
               examInstructions = examDialog.findViewById(R.id.exam_instructions);
               countView = examDialog.findViewById(R.id.total_no_of_sections);
               attemptedMcq = examDialog.findViewById(R.id.noofattemptmcq);
               labelView = examDialog.findViewById(R.id.remainingmcqcount);
               emptyStateView = examDialog.findViewById(R.id.examnegativemarking);

                LinearLayout layout_one = examDialog.findViewById(R.id.l29);
                LinearLayout layout_two = examDialog.findViewById(R.id.l293);
                LinearLayout layout_three = examDialog.findViewById(R.id.l298);
                LinearLayout layout_four = (LinearLayout) examDialog.findViewById(R.id.l278d);
               LinearLayout layout_five = (LinearLayout) examDialog.findViewById(R.id.l278v);
               LinearLayout layout_six = (LinearLayout) examDialog.findViewById(R.id.l278dN);
               LinearLayout layout_seven = (LinearLayout) examDialog.findViewById(R.id.l222);
               LinearLayout layout_eight = (LinearLayout) examDialog.findViewById(R.id.l2);
                // The section count is read before the empty check, so it is queried even when no
                // paper exists.
                examInfos = contentStore.queryPapersInRange(LectureId,SubjectId,examEndTime);
                int no_of_Sec = contentStore.lookupIntByTwoIds(SubjectId,LectureId);

                if(examInfos.length == 0){
                    FancyToast.makeText(getApplicationContext(), KeyStrings.decode(""), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                    return;
                }



                for (int i=0;i < examInfos.length;i++){
                    examTitle = examInfos[i].getChecksum();
                    String exam_instructions = examInfos[i].getTitle();

                    String exam_marks  = examInfos[i].getStatusMessage();

                    String ecnViewOnly = examInfos[i].getChecksumType();

                    // duration in seconds
                    int duration_time = examInfos[i].getReadTimeout();

                    String start_time = examInfos[i].getStartDate();

                    String end_time = examInfos[i].getMd5Hash();

                    int examNavigationVisibility = examInfos[i].getRedirectCount();

                    int questionNavigationVisibility = examInfos[i].getTimeoutSeconds();

                    // An attempt count of 0 hides two rows; otherwise only the first of them is
                    // shown, with the count.
                    attemptedCount = examInfos[i].getMaxSegments();
                    if (attemptedCount == 0){
                        layout_four.setVisibility(View.GONE);
                        layout_five.setVisibility(View.GONE);
                    }else{
                        layout_four.setVisibility(View.VISIBLE);
                        layout_five.setVisibility(View.GONE);
                        attemptedMcq.setText(""+attemptedCount);
                    }
                    // Navigation values 0, 1 and 2 set the row; any other value leaves its
                    // visibility as the layout declares. The question navigation row below follows
                    // the same rule.
                    if (examNavigationVisibility == 0) {
                        layout_one.setVisibility(View.GONE);

                    }
                    if (examNavigationVisibility == 1) {
                        layout_one.setVisibility(View.VISIBLE);
                        examNavigation.setText(PrefKeys.decode(""));
                    }
                    if (examNavigationVisibility == 2) {
                        layout_one.setVisibility(View.VISIBLE);
                        examNavigation.setText(KeyStrings.decode(""));
                    }

                    if (questionNavigationVisibility == 0){
                        layout_two.setVisibility(View.GONE);
                    }
                    if (questionNavigationVisibility == 1) {
                        layout_two.setVisibility(View.VISIBLE);
                        questionNavigation.setText(PrefKeys.decode(""));
                    }

                    if (questionNavigationVisibility == 2) {
                        layout_two.setVisibility(View.VISIBLE);
                        questionNavigation.setText(KeyStrings.decode(""));
                    }

                    // The section count from lookupIntByTwoIds hides its row when 0 and shows the
                    // number otherwise.
                    if (no_of_Sec == 0){
                        layout_three.setVisibility(View.GONE);
                    }else{
                        layout_three.setVisibility(View.VISIBLE);
                        countView.setText(""+no_of_Sec);
                    }


                    examName.setText(examTitle);
                    detailView.setText(exam_marks);
                    if (duration_time == 0){
                        cardView.setText(KeyStrings.decode(""));
                    }
                    else {
                        // Seconds split into hours, minutes and seconds: 7265 gives 2, 1 and 5.
                        final int hr = duration_time / 3600;
                        final int min = (duration_time % 3600) / 60 ;
                        final int sec = duration_time % 60;

                        @SuppressLint("DefaultLocale") final String timeString = String.format(PrefKeys.decode(""),hr, min, sec);
                        cardView.setText(timeString);
                    }


                    if (start_time == null || start_time.isEmpty()){
                        layout_seven.setVisibility(View.GONE);
                        layout_eight.setVisibility(View.GONE);
                    }else {
                        layout_seven.setVisibility(View.VISIBLE);
                        layout_eight.setVisibility(View.VISIBLE);
                        String inputStart = start_time.replace(PrefKeys.decode(""),KeyStrings.decode(""));
                        // Each time is parsed with one pattern after a character replacement and
                        // formatted again with another pattern for display.
                        Date date1 = new SimpleDateFormat(PrefKeys.decode("")).parse(inputStart);
                        SimpleDateFormat f2 = new SimpleDateFormat(KeyStrings.decode(""));
                        assert date1 != null;
                        String new_start_time = f2.format(date1.getTime());
                        headerView.setText(new_start_time);
                    }
                    // The start and end checks drive the same two rows and the end check runs
                    // last, so an empty end hides both rows even when a start is present.
                    if (end_time == null || end_time.isEmpty()){
                        layout_seven.setVisibility(View.GONE);
                        layout_eight.setVisibility(View.GONE);
                    }else {
                        layout_seven.setVisibility(View.VISIBLE);
                        layout_eight.setVisibility(View.VISIBLE);
                        String inputEnd = end_time.replace(PrefKeys.decode("") ,KeyStrings.decode(""));
                        Date date2 = new SimpleDateFormat(PrefKeys.decode("")).parse(inputEnd);
                        SimpleDateFormat f2 = new SimpleDateFormat(KeyStrings.decode(""));
                        assert date2 != null;
                        String new_end_time = f2.format(date2.getTime());
                        endDate.setText(new_end_time);
                    }



                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        examInstructions.setText(Html.fromHtml(exam_instructions,Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        //noinspection deprecation
                        examInstructions.setText(Html.fromHtml(exam_instructions));
                    }

                    // The text from getChecksumType hides its row when null or empty and is shown
                    // as is otherwise.
                    if (ecnViewOnly == null || ecnViewOnly.isEmpty()){
                        layout_six.setVisibility(View.GONE);
                    }else {
                        layout_six.setVisibility(View.VISIBLE);
                        emptyStateView.setText(ecnViewOnly + "");
                    }
                }

                ((Button) examDialog.findViewById(R.id.start_exam)).setOnClickListener(new ContentListStartListener(this));
                ((Button) examDialog.findViewById(R.id.cancel_my_dialog)).setOnClickListener(new NewContentListDismissClickListener(this));

                examDialog.show();

            }
            catch (Exception e){
                e.printStackTrace();
            }

    }

    /**
     * Downloads the chosen paper when the stored version code is ahead of the database, stores it
     * and then shows exam info. The background thread compares vcode with findIntByKeys; only when
     * vcode is greater is the paper fetched and its exams, attempt rows and answers upserted. The
     * UI step hides the progress bar, stops with a toast when items is empty, and otherwise
     * records the ids and vcode with updatePaper before calling showExamInfo.
     */
    public void refreshContent() {

        try {

            progressBar.setVisibility(View.VISIBLE);


            new Thread(() -> {
                try {
                    long PAPER_ID_=prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""), 0);
                    long attempt_id_paper=prefs.getLong(ModelStrings.decrypt(""), 0);
                    int vcode=prefs.getInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""), 0);
                    long AId=prefs.getLong(ModelStrings.decrypt(""), 0);
                    long CID=prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""), 0);

                    int storedValue = contentStore.findIntByKeys(attempt_id_paper, PAPER_ID_, AId, CID);
                    String URL=prefs.getString(ModelStrings.decrypt(""),null);
                    HttpURLConnection httpURLConnection = null;

                    // With vcode 5 and a stored 4 the paper is downloaded; with 5 and 5 it is not,
                    // and the UI step works with what is already stored.
                    if (vcode > storedValue) {

                        try {
                            assert URL != null;

                            URL=URL.replace(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""),ModelStrings.decrypt(""));
                            String jsonArrayString;

                            httpURLConnection = (HttpURLConnection) new URL(URL).openConnection();
                            httpURLConnection.connect();

                            BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(
                                            httpURLConnection.getInputStream()
                                    )
                            );
                            StringBuilder sb_ = new StringBuilder();
                            String line = null;
                            while (true) {
                                if (!((line = reader.readLine()) != null)) break;
                                sb_.append(line).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                            }
                            reader.close();
                            jsonArrayString = sb_.toString();

                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(jsonArrayString);

                                int ATTEMPT_ID_= obj.optInt(ModelStrings.decrypt(""));
                                String QUES_STATE_=obj.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                int ATTEMPTSD_= obj.optInt(ModelStrings.decrypt(""));
                                int VCODE_= obj.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));

                                // This second attempt id is copied unchanged into every course row
                                // below.
                                int attemptId2_DONT_TOUCH=obj.optInt(ModelStrings.decrypt(""));
                                long PAPER_ID=prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""), 0);


                                JSONArray arry2=obj.optJSONArray(ModelStrings.decrypt(""));
                                if (arry2 != null) {
                                    for (int i=0;i<arry2.length();i++){
                                        JSONObject obj2= arry2.getJSONObject(i);

                                        int ID_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        int CATEGORY_ID_=obj2.optInt(ModelStrings.decrypt(""));
                                        String TITLE_=obj2.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        String DESCRIPTION_=obj2.optString(ModelStrings.decrypt(""));
                                        long START_TIME_=obj2.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        long END_TIME_=obj2.optLong(ModelStrings.decrypt(""));
                                        String MODULE_NAME_=obj2.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        String SPONSOR_=obj2.optString(ModelStrings.decrypt(""));
                                        int ACTIVE_=obj2.optBoolean(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode("")) ? 1 : 0;

                                        int STATUS_=obj2.optInt(ModelStrings.decrypt(""));
                                        int CREATED_BY_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        String APP_VER_=obj2.optString(ModelStrings.decrypt(""));
                                        int MACHINE_ID_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        int QUESTION_COUNT_=obj2.optInt(ModelStrings.decrypt(""));
                                        int DURATION_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        int TOTAL_MARKS_=obj2.optInt(ModelStrings.decrypt(""));

                                        Exam e= new Exam();
                                        e.setId(ID_);
                                        e.setCategoryId(CATEGORY_ID_);
                                        e.setTitle(TITLE_);
                                        e.setDescription(DESCRIPTION_);
                                        e.setStartTime(START_TIME_);
                                        e.setEndTime(END_TIME_);
                                        e.setModuleName(MODULE_NAME_);
                                        e.setSponsor(SPONSOR_);
                                        e.setActive(ACTIVE_);
                                        e.setStatus(STATUS_);
                                        e.setCreatedBy(CREATED_BY_);
                                        e.setAppVersion(APP_VER_);
                                        e.setMachineId(MACHINE_ID_);
                                        e.setQuestionCount(QUESTION_COUNT_);
                                        e.setDuration(DURATION_);
                                        e.setTotalMarks(TOTAL_MARKS_);
                                        e.setPaperId(PAPER_ID);


                                        // Exams are keyed by exam id, paper id and attempt id: a
                                        // count of 0 inserts the exam, otherwise saveExam is
                                        // called.
                                        if (contentStore.countExamRecords(ID_,PAPER_ID,ATTEMPT_ID_)==0){
                                            contentStore.insertExam(e);

                                        }else{
                                            contentStore.saveExam(e);

                                        }
                                    }
                                }

                                items= obj.optJSONArray(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                if (items != null) {
                                    for (int i=0;i<items.length();i++){
                                        JSONObject obj2= items.getJSONObject(i);

                                        int id_ = obj2.optInt(ModelStrings.decrypt(""));
                                        int attempt_id_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        String despatch_no_=obj2.optString(ModelStrings.decrypt(""));

                                        String despatch_date_=obj2.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        String ses_code_=obj2.optString(ModelStrings.decrypt(""));
                                        int promoted_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));

                                        int referred_=obj2.optInt(ModelStrings.decrypt(""));
                                        int posted_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        int complete_=obj2.optInt(ModelStrings.decrypt(""));

                                        int status_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        int created_by_=obj2.optInt(ModelStrings.decrypt(""));
                                        String remarks_=obj2.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));

                                        String module_id_=obj2.optString(ModelStrings.decrypt(""));
                                        String machine_id_=obj2.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        int created_on_=obj2.optInt(ModelStrings.decrypt(""));

                                        int app_ver_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        int attempts_date_=obj2.optInt(ModelStrings.decrypt(""));
                                        int vcode_=obj2.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));

                                        String comment_=obj2.optString(ModelStrings.decrypt(""));

                                        Course course=new Course();
                                        course.setId(id_);
                                        course.setAttemptId(attempt_id_);
                                        course.setDespatchNo(despatch_no_);
                                        course.setDespatchDate(despatch_date_);
                                        course.setSesCode(ses_code_);
                                        course.setPromoted(promoted_);
                                        course.setReferred(referred_);
                                        course.setPosted(posted_);
                                        course.setComplete(complete_);
                                        course.setStatus(status_);
                                        course.setCreatedBy(created_by_);
                                        course.setRemarks(remarks_);
                                        course.setModuleId(module_id_);
                                        course.setMachineId(machine_id_);
                                        course.setCreatedOn(created_on_);
                                        course.setAppVer(app_ver_);
                                        course.setExamAttemptId(ATTEMPT_ID_);
                                        course.setQuesState(QUES_STATE_);
                                        course.setAttempts(ATTEMPTSD_);
                                        course.setPaperVcode(VCODE_);
                                        course.setPaperId(PAPER_ID);
                                        course.setAttemptsDate(attempts_date_);
                                        course.setVcode(vcode_);
                                        course.setComment(comment_);
                                        course.setSecondAttemptId(attemptId2_DONT_TOUCH);

                                        // Course rows are keyed by their own attempt id together
                                        // with the paper id and the top-level attempt id.
                                        if (contentStore.countRecords(attempt_id_,PAPER_ID,ATTEMPT_ID_)==0){
                                            contentStore.insertBooking(course);
                                        }else{
                                            contentStore.saveBooking(course);
                                        }
                                    }
                                }


                                // Earlier answers for this paper and attempt go through updateRow
                                // before the new answers are inserted.
                                JSONArray arry=obj.optJSONArray(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                if(arry!=null){

                                    if (contentStore.queryLong3(PAPER_ID,ATTEMPT_ID_)>0) {
                                        contentStore.updateRow(PAPER_ID,ATTEMPT_ID_);
                                    }

                                    for (int i=0;i<arry.length();i++){
                                        JSONObject obj3= arry.getJSONObject(i);


                                        long ID_=obj3.optLong(ModelStrings.decrypt(""));
                                        int QUES_ID_=obj3.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""));
                                        String remarks_=obj3.optString(ModelStrings.decrypt(""));

                                        // The selected flag is stored as 1 or 0, a missing key
                                        // reading as 0.
                                        int selected_=obj3.optBoolean(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode("")) ? 1 : 0;


                                        Choice answerDetails = new Choice();
                                        answerDetails.setId(ID_);
                                        answerDetails.setQuesId(QUES_ID_);
                                        answerDetails.setRemarks(remarks_);
                                        answerDetails.setSelected(selected_);
                                        answerDetails.setPaperId(PAPER_ID);
                                        answerDetails.setAttemptId(ATTEMPT_ID_);

                                        contentStore.insertChoice(answerDetails);

                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Only IOException is caught here; the connection is disconnected in
                            // finally in every case.
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                runOnUiThread(()->{

                    try {
                        progressBar.setVisibility(View.INVISIBLE);


                        // items is a field also written by loadContentList2, so when no download
                        // ran it holds the last array parsed by either method.
                        if (items.length()==0){

                            FancyToast.makeText(
                                    getApplicationContext(),
                                    ModelStrings.decrypt(""),
                                    FancyToast.LENGTH_LONG,
                                    FancyToast.DEFAULT,
                                    true).show();

                            return;
                        }


                        long PAPER_ID_=prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""), 0);
                        long attempt_id_paper=prefs.getLong(ModelStrings.decrypt(""), 0);

                        int vcode=prefs.getInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""), 0);
                        long AId=prefs.getLong(ModelStrings.decrypt(""), 0);
                        long CID=prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings.decode(""), 0);

                        // The Paper row records the ids and the version code this screen acted on.
                        Paper up=new Paper();
                        up.setPaperId(PAPER_ID_);
                        up.setAttemptId(attempt_id_paper);
                        up.setAid(AId);
                        up.setCid(CID);
                        up.setVcode(vcode);

                        contentStore.updatePaper(up);

                        showExamInfo();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Non-cancelable dialog with a single cancel button handled by CancelScreenCastListener.
     */
    public void showScreenCastDialog(){
        try {
            confirmDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.screen_cast_dialog);


            Button cancel = confirmDialog.findViewById(R.id.cancel_);
            cancel.setOnClickListener(new CancelScreenCastListener(this));
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    // ---------------------------------------------------------------------------------------
    // Members its helpers call
    // ---------------------------------------------------------------------------------------

    String currentModuleName;

    /**
     * Like hasInternet, canRefresh, isExamAvailable and isEligible below, this is isOnline under
     * another name and shows no toast.
     */
    public boolean isNetworkAvailable() {
        return isOnline();
    }

    public boolean hasInternet() {
        return isOnline();
    }

    public boolean canRefresh() {
        return isOnline();
    }

    public boolean isExamAvailable() {
        return isOnline();
    }

    public boolean isEligible() {
        return isOnline();
    }

    // Asked before a download starts: it needs a connection.
    public boolean canProceed() {
        return checkConnectivity();
    }

    /**
     * Delegates to isWithinRange, so both bounds count as inside.
     */
    public boolean isWithinDateRange(Date testDate, Date startDate, Date endDate) {
        return isWithinRange(testDate, startDate, endDate);
    }

    // Loads the paper of the chosen test from the server, then shows its details.
    public void openExam() {
        refreshContent();
    }

    /**
     * Same as openExam: both run refreshContent, which downloads the paper when needed and then
     * shows exam info.
     */
    public void startContent() {
        refreshContent();
    }

    // Shows the contents of the chosen subject in the content list.
    public void refreshContentAdapter() {
        // contentItems2 must have been loaded by loadContentList before this binds it to
        // contentList3.
        try {
            contentList3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            contentList3.setVisibility(View.VISIBLE);
            ProductRowAdapter adapter = new ProductRowAdapter(this, contentItems2);
            contentList3.setAdapter(adapter);
            contentList3.setOnItemClickListener(new ContentItemClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The lists came from the server: remember when to refresh them next and show them.
    public void synchronizeLocal() {
        try {
            progressBar.setVisibility(View.INVISIBLE);
            // Example: with a stored count of 10 the date written is today plus 10 days; with no
            // stored count 7 is used.
            int days = prefs.getInt(KeyStrings.decode(""), 7);
            SimpleDateFormat dateFormat = new SimpleDateFormat(PrefKeys.decode(""));
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, days);
            prefsEditor.putString(KeyStrings.decode(""), dateFormat.format(calendar.getTime()));
            prefsEditor.apply();
            showSectionList2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the local content file picked in the file picker: its record in the offline library
    // gives the type and ids that openContent() needs.
    public void processSelectedFile() {
        try {
            // currentModuleName must hold the picked file's name before this runs; a null or empty
            // match shows an alert. Only the first match is used.
            ContentItem[] found = contentStore.findContentByFileName(currentModuleName);
            if (found == null || found.length == 0) {
                showAlert(KeyStrings.decode(""));
                return;
            }
            // These four fields are the ones openContent reads besides the database record, so
            // they must be set before it is called.
            contentType = found[0].getType();
            categoryId = found[0].getCategoryId();
            contentId2 = found[0].getContentId();
            lastAccessTime = found[0].getLastAccessTime();
            contentTitle = currentModuleName;
            openContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the file at the given address to the system download manager; its row shows the progress.
    public void enqueueDownload(String account, String course, String url, int row, long id) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The destination name joins account, course and id with no separator: account 7,
            // course 3 and id 42 save as 7342 in the public Downloads directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, account + course + id);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = manager.enqueue(request);
            // Drawing the row at progress 0 hides its text and cancel icon until a later update
            // shows progress.
            updateDownloadRow(row, downloadId, 0, 0, KeyStrings.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
