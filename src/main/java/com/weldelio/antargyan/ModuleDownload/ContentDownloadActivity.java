/*
 * A RecyclerView adapter over a list of DownloadJob items, bound to DownloadViewHolder2 rows. The
 * constructor takes the host Activity, the job list and the RecyclerView, and keeps them as
 * instance state. The static fields are shared by every instance in the process. The other
 * instance fields (dialogs, text views, JSON arrays, storage streams, counters) start at their
 * Java defaults until other code sets them.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;
import com.weldelio.antargyan.Activities.VaultHttpServer2;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Models.UserProfile;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;

public class ContentDownloadActivity extends RecyclerView.Adapter<DownloadViewHolder2> {
    /**
     * Static, so a change made through one adapter is seen by all of them; it starts at 1.
     */
    public static int defaultCount = 1;
    /**
     * Static and null until some code assigns a list, so readers must handle null.
     */
    public static ArrayList<HashMap<String, String>> moduleList;
    public static String destinationDir;
    /**
     * The only final field; as a static final String it is a compile-time constant.
     */
    public static final String prefsName = "MyStudent";
    /**
     * Static flag that defaults to false until set.
     */
    public static boolean enabled;
    public static String currentToken;
    String demoMarker;
    TextView titleText;
    Metrics[] downloadStates;
    CBFSStorageStream storageStream;
    DownloadJob[] downloadItems;
    JSONArray jsonItems;
    Dialog ratingDialog;
    JSONArray examsJson;
    Dialog commentDialog;
    Dialog loadingDialog;
    ArrayList<HashMap<String, String>> dataList;
    DownloadJob[] secondaryItems;
    TextView subtitleText;
    TextView descriptionText;
    TextView statusText;
    Dialog confirmDialog;
    TextView progressText;
    public VaultHttpServer2 hostActivity;
    JSONArray cachedJson;
    String baseUrl;
    TextView sizeText;
    TextView countText;
    TextView dateText;
    TextView authorText;
    Cbvault vault;
    int selectedPosition;
    TextView ratingText;
    Dialog infoDialog;
    int currentPage;
    TextView priceText;
    TextView messageText;
    Dialog errorDialog;
    RioLiveSettings[] settings;
    ProgressDialog progressDialog;
    TextView errorText;
    JSONArray items;
    TextView labelText;
    ListView listView;
    JSONArray jsonResults;
    ProgressDialog downloadProgressDialog;
    RatingBar ratingBar;
    String moduleKey;
    Preferences[] entryArray;
    TextView infoText;
    public Locale locale;
    ProgressDialog loadingProgressDialog;
    TextView headerText;
    Resources resources;
    EditText commentInput;
    int itemCount;
    TextView footerText;
    TextView detailText;
    TextView durationText;
    public CBFSStorageStream cacheStream;
    long totalBytes;
    Statistics[] statisticsEntries;
    File cacheFile;
    int progress;
    ArrayList<HashMap<String, String>> reportList;
    SharedPreferences.Editor editor;
    public ExamSection[] categories2;
    ListView moduleListView;
    UserProfile[] exams;
    RatingDao[] ratings;
    SharedPreferences preferences;
    JSONArray pendingResults;
    /**
     * Setting these String fields to null explicitly gives the same value as leaving them at the
     * default.
     */
    String apiKey = null;
    String jwtToken = null;
    String pendingUrl = null;
    public String fileName = null;
    String contentId = null;
    String checksum = null;
    String cachedSource = null;
    String coverUrl = null;
    String iconUrl = null;
    String examTitle = null;
    String author = null;
    /**
     * The constructor sets this field and the next three; nothing shown changes them afterwards.
     */
    Activity activity;
    List<DownloadJob> downloadItems2;
    RecyclerView recyclerView;
    public Context appContext;

    /**
     * Stores the caller's list by reference with no copy, so later changes to that list are
     * visible here. Null arguments are not checked.
     */
    public ContentDownloadActivity(Activity activity, List<DownloadJob> downloadItems2, RecyclerView recyclerView) {
        this.activity = activity;
        this.downloadItems2 = downloadItems2;
        this.recyclerView = recyclerView;
        // Holds the same Activity object as activity, typed as Context, rather than the
        // application context.
        this.appContext = activity;
    }
}
