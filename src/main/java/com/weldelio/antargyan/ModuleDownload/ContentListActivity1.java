package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.adapters.SerialKeySheet;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The course content list: the modules of the chosen course (ModuleAdapter2), each opening into its
 * contents (DownloadAdapter2 rows of DownloadJob items), a discussion web tab, the notes link, device
 * de-registration, and a bottom navigation with home, refresh, information and discussion.
 * Reached from the home screen and from the players' "back to list" buttons.
 */
public class ContentListActivity1 extends AppCompatActivity implements PageResultCallback {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    DatabaseHelper repository;

    ProgressBar progressBar;
    TextView contentsLabel;
    TextView discussionTitleView;
    LinearLayout contentLayout;
    LinearLayout discussionLayout;
    WebView discussionWebView;
    RecyclerView moduleList;
    BottomNavigationView bottomNavigation;
    Button retryButton;

    Dialog productDialog;
    Dialog messageDialog;
    Dialog loadingDialog;

    // the modules of the course and the contents of the opened module
    List<ItemDetails> modules = new ArrayList<>();
    List<DownloadJob> contentItems = new ArrayList<>();
    ModuleAdapter2 moduleAdapter;
    DownloadAdapter2 downloadAdapter;

    long accountId;
    int selectedIndex;
    DownloadJob[] settingsArray;
    String pageTitle;

    // notes link of the course, and the device data used by de-registration
    String deviceId;
    String deviceId2;
    int appVersion;
    String appVersion2;
    String categoryName;
    String sessionToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            prefs = getSharedPreferences("", MODE_PRIVATE);
            prefsEditor = prefs.edit();
            resources = getResources();
            repository = new DatabaseHelper(this);
            setContentView(R.layout.content_list_activity1);

            progressBar = findViewById(R.id.progressBar);
            contentsLabel = findViewById(R.id.contents_label);
            discussionTitleView = findViewById(R.id.discussion_title);
            contentLayout = findViewById(R.id.content_layout);
            discussionLayout = findViewById(R.id.discussion_layout);
            discussionWebView = findViewById(R.id.discussion_webview);
            moduleList = findViewById(R.id.module_list);
            bottomNavigation = findViewById(R.id.bottom_navigation);

            Button contentsButton = findViewById(R.id.contents_btn);
            Button discussionButton = findViewById(R.id.discussion_btn);
            Button refreshButton = findViewById(R.id.refresh_btn);
            Button notesButton = findViewById(R.id.notes_btn);
            Button deregisterButton = findViewById(R.id.deregister_btn);
            Button selectionButton = findViewById(R.id.selection_btn);

            contentsButton.setOnClickListener(new ContentListToggleListener(this));
            discussionButton.setOnClickListener(new ShowListClickListener(this));
            refreshButton.setOnClickListener(new ContentRefreshClickListener(this));
            notesButton.setOnClickListener(new OpenLinkClickListener(this));
            deregisterButton.setOnClickListener(v -> showProductDialog());
            selectionButton.setOnClickListener(new ContentRefreshListener(this));
            retryButton = findViewById(R.id.retry_btn);
            retryButton.setOnClickListener(new ContentRetryClickListener(this));

            Menu menu = bottomNavigation.getMenu();
            menu.add(Menu.NONE, R.id.navigation_home, 0, R.string.navigation_home).setIcon(R.drawable.video_icon);
            menu.add(Menu.NONE, R.id.navigation_refresh, 1, R.string.navigation_refresh).setIcon(R.drawable.download_button_background_shape_gray);
            menu.add(Menu.NONE, R.id.information_, 2, R.string.navigation_information).setIcon(R.drawable.ic_notification);
            menu.add(Menu.NONE, R.id.navigation_discussion, 3, R.string.navigation_discussion).setIcon(R.drawable.baseline_assignment_24);
            bottomNavigation.setOnNavigationItemSelectedListener(new NavigationItemListener(this));

            accountId = prefs.getLong(ModuleDataStore.decodeString(""), 0L);
            selectedIndex = prefs.getInt(ModuleDataStore.decodeString(""), 0);
            deviceId = prefs.getString(ModuleDataStore.decodeString(""), null);

            moduleList.setLayoutManager(new LinearLayoutManager(this));
            moduleAdapter = new ModuleAdapter2(this, modules, this);
            moduleList.setAdapter(moduleAdapter);

            contentsLabel.setVisibility(View.VISIBLE);
            discussionTitleView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            discussionLayout.setVisibility(View.GONE);

            loadContent();
            askAllFilesAccess();

            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                sendProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // On API 30+ the downloaded files need all-files access; asks for it once it is missing.
    final void askAllFilesAccess() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                new AlertDialog.Builder(this)
                        .setMessage(resources.getString(R.string.all_files_access))
                        .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new AllFilesAccessClickListener(this))
                        .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissClickListener4(this))
                        .show();
            }
        } catch (Exception e) {
            // no shared storage volume to ask about: the list works without it
            e.printStackTrace();
        }
    }

    final RioApiService apiService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(RioApiService.class);
    }

    final String authHeader() {
        return ModuleDataStore.decodeString("") + prefs.getString(ModuleDataStore.decodeString(""), null);
    }

    // The user and course the requests of this screen are about.
    final JSONObject courseBody() throws Exception {
        JSONObject body = new JSONObject();
        body.put(ModuleDataStore.decodeString(""), prefs.getLong(ModuleDataStore.decodeString(""), 0L));
        body.put(ModuleDataStore.decodeString(""), prefs.getLong(ModuleDataStore.decodeString(""), 0L));
        body.put(ModuleDataStore.decodeString(""), accountId);
        return body;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    // ---------------- course content ----------------

    // Asks the server for the course content; ContentListFetchCallback stores it, or falls back to what is stored.
    public void refreshIfNeeded() {
        try {
            apiService().sendModuleData(courseBody().toString(), authHeader())
                    .enqueue(new ContentListFetchCallback(this));
        } catch (Exception e) {
            // the request could not be made: the stored content is shown, as when it fails
            e.printStackTrace();
            loadContent();
        }
    }

    // Stores the course content the server sent, then shows it.
    public void loadContent(String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONArray records = root.optJSONArray(ModuleDataStore.decodeString(""));
            if (records != null) {
                repository.importRecords(records);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadContent();
    }

    // Shows the stored modules of the course, and the contents of the opened one.
    public void loadContent() {
        try {
            long courseId = prefs.getLong(ModuleDataStore.decodeString(""), 0L);
            modules.clear();
            modules.addAll(repository.loadModules(courseId, accountId));
            if (selectedIndex != 0) {
                contentItems.clear();
                contentItems.addAll(repository.loadContents(selectedIndex, courseId));
            }
            moduleAdapter.notifyDataSetChanged();
            // nothing stored and nothing fetched: the retry control asks the server again
            retryButton.setVisibility(modules.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    // Back on the list (from a player, a viewer or the settings): it is redrawn once the screen shows.
    @Override
    protected void onRestart() {
        super.onRestart();
        moduleList.post(new ActivityRefreshTask(this));
    }

    // Redraws the list, e.g. after a download finished in the background.
    public void refresh() {
        loadContent();
    }

    // A module header was tapped (SelectionToggleListener): its contents become the shown ones, the others close.
    @Override
    public void onResult(int moduleId, String moduleName) {
        try {
            selectedIndex = moduleId;
            prefsEditor.putInt(ModuleDataStore.decodeString(""), moduleId);
            prefsEditor.putString(ModuleDataStore.decodeString(""), moduleName);
            prefsEditor.apply();
            long courseId = prefs.getLong(ModuleDataStore.decodeString(""), 0L);
            contentItems.clear();
            contentItems.addAll(repository.loadContents(moduleId, courseId));
            // every module row lists this one shared list: the other modules close
            for (int i = 0; i < modules.size(); i++) {
                if (modules.get(i).getWidth() != moduleId && modules.get(i).isActive()) {
                    modules.get(i).setActive(false);
                    moduleAdapter.notifyItemChanged(i);
                }
            }
            if (contentItems.isEmpty() && isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                JSONObject body = courseBody();
                body.put(ModuleDataStore.decodeString(""), moduleId);
                apiService().sendModuleQuery(body.toString(), authHeader())
                        .enqueue(new ContentListResponseCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A module row of ModuleAdapter was chosen: the same as tapping its header.
    @Override
    public void onItemSelected(String key, String title) {
        try {
            onResult(Integer.parseInt(key), title);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // Stores the contents of a module the server sent, then shows them.
    public void parseContentList(String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONArray records = root.optJSONArray(ModuleDataStore.decodeString(""));
            if (records != null) {
                repository.importRecords(records);
            }
            long courseId = prefs.getLong(ModuleDataStore.decodeString(""), 0L);
            contentItems.clear();
            contentItems.addAll(repository.loadContents(selectedIndex, courseId));
            moduleAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    // The title of the module at position came back (ContentResponseCallback).
    public void processResponse(String title, int position) {
        if (title != null && position >= 0 && position < modules.size()) {
            modules.get(position).setSummary(title);
            moduleAdapter.notifyItemChanged(position);
        }
    }

    // Details of a section came back (DataResponseCallback): stored, then the list is redrawn.
    public void handleContentResponse(String response, ContentItem section, int index) {
        try {
            JSONObject root = new JSONObject(response);
            JSONArray records = root.optJSONArray(ModuleDataStore.decodeString(""));
            if (records != null) {
                repository.importRecords(records);
            }
            if (index >= 0 && index < modules.size()) {
                moduleAdapter.notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The stored paper value picked through the selection button: shown in the web dialog.
    public void loadSelection(int count, String value) {
        if (value != null && !value.isEmpty()) {
            showWebDialog(value);
        } else {
            showMessageDialog(resources.getString(R.string.Content_Adapter_Data_Not_Available));
        }
    }

    // ---------------- progress sync ----------------

    // Sends the stored progress; ContentDownloadCallback goes on with syncRecords.
    final void sendProgress() {
        try {
            apiService().sendProgress(courseBody().toString(), authHeader())
                    .enqueue(new ContentDownloadCallback(this, repository));
        } catch (Exception e) {
            e.printStackTrace();
            syncRecords();
        }
    }

    // Second step of the sync: the usage records; ModuleCallback goes on with syncUsageRecords.
    public void syncRecords() {
        try {
            if (isNetworkAvailable()) {
                apiService().uploadUsageRecords(courseBody().toString(), authHeader())
                        .enqueue(new ModuleCallback(this, repository));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        syncUsageRecords();
    }

    // Last step of the sync: the session log is posted, then the content is fetched fresh.
    public void syncUsageRecords() {
        try {
            if (isNetworkAvailable()) {
                apiService().sendSessionLogs(courseBody().toString(), authHeader())
                        .enqueue(new SilentResponseCallback(this));
                refreshIfNeeded();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    // ---------------- de-registration ----------------

    // Frees this device's slot of the course (DeregisterClickListener has checked the counts).
    public void fetchRemoteContent() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject body = courseBody();
            body.put(ModuleDataStore.decodeString(""), deviceId2);
            body.put(ModuleDataStore.decodeString(""), appVersion);
            body.put(ModuleDataStore.decodeString(""), appVersion2);
            body.put(ModuleDataStore.decodeString(""), categoryName);
            body.put(ModuleDataStore.decodeString(""), sessionToken);
            apiService().updateDeviceSlots(body.toString(), authHeader())
                    .enqueue(new ContentLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // The device was de-registered: its records are marked and the server's message is shown.
    public void handleDeregisterResponse(String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONArray records = root.optJSONArray(ModuleDataStore.decodeString(""));
            if (records != null) {
                repository.importRecords(records);
            }
            String message = root.optString(ModuleDataStore.decodeString(""));
            if (!message.isEmpty()) {
                showMessageDialog(message);
            }
            loadContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Asks before the device is de-registered from the course; DeregisterClickListener checks and does it.
    public void showProductDialog() {
        try {
            productDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            productDialog.setCancelable(false);
            productDialog.setContentView(R.layout.message_developer_option);
            productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text = productDialog.findViewById(R.id.text_msg);
            text.setText(resources.getString(R.string.Content_Adapter_DeRegister));
            Button no = productDialog.findViewById(R.id.cancel_btn);
            Button yes = productDialog.findViewById(R.id.yes_btn);
            no.setOnClickListener(new DismissDialogListener(this));
            yes.setOnClickListener(new DeregisterClickListener(this));
            productDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A product whose state forbids de-registration (status 4): the state is kept and the reason shown.
    public void handleItemAction(ContentItem item, int state) {
        try {
            prefsEditor.putInt(ModuleDataStore.decodeString(""), state);
            prefsEditor.apply();
            showMessageDialog(resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------- information, discussion, dialogs ----------------

    // "Information" of the bottom navigation: stores the user record, then opens the course options
    // (SerialKeySheet: serial key, de-registration, notes, certificate).
    public void saveRecord(long recordId, String lastName, String mobile, String collegeCode, String phone,
                           String firstName, String college, String deviceId, String email, int userId) {
        try {
            prefsEditor.putLong(ModuleDataStore.decodeString(""), recordId);
            prefsEditor.putString(ModuleDataStore.decodeString(""), deviceId);
            prefsEditor.apply();
            SerialKeySheet sheet = new SerialKeySheet();
            sheet.show(getSupportFragmentManager(), sheet.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Discussion tab: the course's discussion page in the embedded WebView.
    public void loadWebContent() {
        try {
            long courseId = prefs.getLong(ModuleDataStore.decodeString(""), 0L);
            int count = repository.countPapers(selectedIndex, courseId);
            String url = count != 0 ? repository.queryValue(count, courseId) : prefs.getString(ModuleDataStore.decodeString(""), null);
            if (url == null || url.isEmpty()) {
                showMessageDialog(resources.getString(R.string.Content_Adapter_Data_Not_Available));
                return;
            }
            discussionWebView.getSettings().setJavaScriptEnabled(true);
            discussionWebView.setWebViewClient(new WebViewClient());
            discussionWebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWebDialog(String url) {
        try {
            loadingDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.web_dialog);
            WebView webView = loadingDialog.findViewById(R.id.dialog_webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
            Button close = loadingDialog.findViewById(R.id.close_btn);
            close.setOnClickListener(new DismissClickListener5(this));
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String message) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text = messageDialog.findViewById(R.id.text_msg);
            text.setText(message);
            Button ok = messageDialog.findViewById(R.id.resend_ok_btn);
            ok.setOnClickListener(new DismissDialogListener2(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
