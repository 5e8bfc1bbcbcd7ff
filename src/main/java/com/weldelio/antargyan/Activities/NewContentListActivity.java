package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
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

public class NewContentListActivity extends AppCompatActivity {

    private static final int LIMIT = 200;
    public static boolean debugLogging;
    static final String defaultLabel = "";
    // Always true, so the null checks below never throw.
    private static final boolean assertionsDisabled;
    public static final String defaultTitle = "";
    private static final int pageSize = 100;
    public static ArrayList<HashMap<String,String>> allContentItems;
    private static final String defaultSubtitle = "";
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
    ArrayList<HashMap<String,String>> allItems;
    public ArrayList<HashMap<String,String>> displayItems;
    FirebaseCrashlytics crashlytics;
    public String searchText;
    TextView messageView;
    public ProgressBar progressBar;
    String examTitle;
    public com.weldelio.antargyan.Models.ExamSection[] chapterArray;
    public boolean isLoading;
    com.weldelio.antargyan.Models.UserProfile[] contentItems;
    String examName;
    public String updatedText;
    public TelephonyManager telephonyManager;
    JSONArray jsonLists;
    long syncTimestamp;
    Dialog examDialog;
    Button actionButton;
    com.weldelio.antargyan.Models.ContentItem[] topicArray;
    Button backButton;
    String filePath;
    JSONArray extraItems;
    String fileName;
    int loadState;
    public int titleHash;
    TextView headerView;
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
    long contentId2;
    com.weldelio.antargyan.database.DatabaseHelper contentStore;
    TextView examInstructions;
    String sessionId;
    ArrayList<com.weldelio.antargyan.Models.ItemDetails> contentList;
    public ArrayList<HashMap<String,String>> displayItems2;
    TextView filterResultTitle;
    TextView emptyStateView;
    JSONArray jsonUnits;
    TextView moduleNameView;
    File cacheFile;
    ProgressDialog progressDialog1;
    TextView filterLabel;
    ArrayList<com.weldelio.antargyan.Models.ItemDetails> itemsList;
    JSONArray responseArray;
    TextView divider1;
    TextView openedTitle;
    com.weldelio.antargyan.Models.DownloadJob[] contents;
    long categoryId;
    Dialog dialog;
    String responseBody;
    String accessKey;
    Button backButton2;
    SharedPreferences.Editor prefsEditor;
    String nextToken;
    com.weldelio.antargyan.Models.ProgressRecord[] sections;
    JSONArray cachedArray;
    Button backButton3;
    String contentTitle;
    TextView examNavigation;
    com.weldelio.antargyan.Models.DownloadJob[] contentEntries;
    Button actionButton2;
    Dialog dialog1;
    int attemptedMcq;
    TextView hintView;
    String contentTitle2;
    TextView labelView;
    public VaultHttpServer2 codeTimer;
    TextView durationView;
    Dialog confirmDialog;
    TextView examLabel;
    com.weldelio.antargyan.Models.DownloadJob[] examInfos;
    com.weldelio.antargyan.Models.CourseInfo[] courses;
    FilePickerDialog filePickerDialog;
    TextView questionNavigation;
    JSONArray contentArray;
    ListView courseListView;
    ArrayList<HashMap<String,String>> listData;
    JSONArray contentArray1;
    ListView courseListView1;
    JSONArray contentArray3;
    ArrayList<com.weldelio.antargyan.Models.ItemDetails> contentItems2;
    TextView questionDate;
    public ListView listView;
    String section;
    int searchMode;
    ListView contentList3;
    TextView endDateView;
    JSONArray jsonCategories;
    ArrayList<HashMap<String,String>> displayItems1;
    EditText inputField;
    TextView questionMessage;
    String description = null;
    String url = null;
    String answerStatus = "";
    public Context deviceId = this;
    JSONArray contentArray2 = null;
    String pendingRef = null;
    String contentUrl = null;
    String contentTitle1 = null;
    int pageIndex4 = 0;
    int pageIndex2 = 0;
    int pageIndex = 0;
    int pageIndex3 = 0;

    static {
        assertionsDisabled = true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            this.getWindow().addFlags(128);
            super.onCreate(bundle);
            this.setContentView(R.layout.new_content_main);
            this.setUpScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUpScreen() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!this.hasStoragePermission()) {
                    this.requestStoragePermission();
                }
            }

            this.sessionId = UUID.randomUUID().toString().toUpperCase();
            this.prefsEditor = this.getSharedPreferences("", 0).edit();
            this.prefs = this.getSharedPreferences("", 0);

            Date notificationDate = new Date();
            SimpleDateFormat dateformat = new SimpleDateFormat(PrefKeys.decode(""));
            String curremtDate = dateformat.format(notificationDate);
            String name = this.prefs.getString(KeyStrings.decode(""), null);
            String grp = this.prefs.getString(PrefKeys.decode(""), null);
            long userid = this.prefs.getLong(KeyStrings.decode(""), 0);
            String useridx = String.valueOf(userid);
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
            this.actionButton2.setVisibility(8);
            this.backButton3 = this.findViewById(R.id.backButton3);
            String filterResultTitle1 = this.prefs.getString(KeyStrings.decode(""), null);
            this.filterResultTitle.setText(filterResultTitle1);

            if (!NewContentListActivity.assertionsDisabled && filterResultTitle1 == null) {
                throw new AssertionError();
            }

            this.titleHash = filterResultTitle1.hashCode();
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
            this.inputField.addTextChangedListener(new SearchTextWatcher(this));
            this.actionButton.setOnClickListener(new RefreshClickListener(this));
            this.actionButton2.setOnClickListener(new ContentListClickListener(this));
            this.backButton.setOnClickListener(new ClearListClickListener(this));
            this.backButton2.setOnClickListener(new BackClickListener(this));
            this.backButton3.setOnClickListener(new BackClickListener2(this));

            // Reload from the server when nothing is cached or the cache is older than the allowed number of days.
            String oldDate = this.prefs.getString(PrefKeys.decode(""), null);
            if (oldDate == null){
                if (this.isOnline()){
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.fetchContent();
                } else {
                    this.showErrorDialog(KeyStrings.decode(""));
                }
            } else {
                int day_count = this.prefs.getInt(PrefKeys.decode(""), 7);
                SimpleDateFormat sdf = new SimpleDateFormat(KeyStrings.decode(""));
                Date c = Calendar.getInstance().getTime();
                Date currentDate = sdf.parse(sdf.format(c));
                Date oldDate2 = sdf.parse(oldDate);

                if (!NewContentListActivity.assertionsDisabled && currentDate == null) {
                    throw new AssertionError();
                }

                currentDate.compareTo(oldDate2);
                long diff = this.computeTimeDifference(currentDate, oldDate2);
                if (diff >= day_count){
                    if (this.isOnline()){
                        this.progressBar.setVisibility(View.VISIBLE);
                        this.fetchContent();
                    } else {
                        this.showErrorDialog(PrefKeys.decode(""));
                    }
                } else {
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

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

}
