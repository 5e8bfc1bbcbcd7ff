/*
 * Shows a community web page in a WebView whose address is built from values kept in the
 * activity's private SharedPreferences. onCreate inflates the layout and sets up the toolbar and
 * progress bar, then tunes the WebView through configureWebView. It then builds the URL, loads it,
 * and installs CommunityWebViewClient, CommunityWebChromeClient and a refresh-button listener,
 * each handed this activity. showMessageDialog and isNetworkAvailable are public, so any object
 * holding the activity can call them. Pressing back returns to MainActivity.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
import com.weldelio.antargyan.database.DatabaseHelper;

public class CommunityPageActivity extends AppCompatActivity {
    public static final String TAG = "";

    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    WebView webView;
    ProgressBar progressBar;
    String url;
    DatabaseHelper controller;

    /**
     * Settings are read from the parameter in some calls and from the webView field in others, so
     * this relies on being called with the field itself, as onCreate does. The two setLayerType
     * calls run in order, and the later hardware layer is the one that stays in effect.
     */
    void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);

        settings.setDisplayZoomControls(false);
        // Remote inspection of page content is switched on only when the app is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        String userAgent = UiStrings.getLabel("");
        webView.getSettings().setUserAgentString(userAgent);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Static form that just forwards to the instance method on the given activity.
     */
    static void configureWebView(CommunityPageActivity activity, WebView webView) {
        activity.configureWebView(webView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, so the activity stays open with
        // whatever steps finished before the failure.
        try {
            super.onCreate(savedInstanceState);
            this.editor = getSharedPreferences("", MODE_PRIVATE).edit();
            this.preferences = getSharedPreferences("", MODE_PRIVATE);
            setContentView(R.layout.community_page);
            this.controller = new DatabaseHelper(this);
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            this.progressBar = findViewById(R.id.progressbar);
            this.preferences.getString(UiStrings.getLabel(""), null);
            // The field must be assigned before configureWebView runs, because that method also
            // works through this.webView.
            this.webView = findViewById(R.id.webViewHelp);
            this.progressBar.setVisibility(View.VISIBLE);
            configureWebView(this.webView);
            // Missing string entries come back as null and missing long entries as 0.
            // StringBuilder writes a null String as the text "null", so a missing vendor makes the
            // URL start with "null".
            String vendor = preferences.getString(RioLiveSettings.getValue(""), null);
            String device_id = preferences.getString(UiStrings.getLabel(""), null);
            String product_id = preferences.getString(RioLiveSettings.getValue(""), null);
            String password = preferences.getString(UiStrings.getLabel(""), null);
            long licence_id = preferences.getLong(RioLiveSettings.getValue(""), 0);
            long ver_id = preferences.getLong(UiStrings.getLabel(""), 0);
            long course_id = preferences.getLong(RioLiveSettings.getValue(""), 0);
            String vendorEmail = preferences.getString(UiStrings.getLabel(""), null);
            // Page URL is built from the stored session values
            StringBuilder stringBuilder = new StringBuilder();
            // Pieces are joined in a fixed order: vendor, vendorEmail, licence_id, product_id,
            // password, course_id, ver_id, then device_id. Separator strings between them come
            // alternately from RioLiveSettings and UiStrings.
            stringBuilder.append(vendor).append(RioLiveSettings.getValue("")).append(vendorEmail).append(UiStrings.getLabel("")).append(licence_id).append(RioLiveSettings.getValue("")).append(product_id).append(UiStrings.getLabel("")).append(password).append(RioLiveSettings.getValue("")).append(course_id).append(UiStrings.getLabel("")).append(ver_id).append(RioLiveSettings.getValue("")).append(device_id);
            this.url = stringBuilder.toString();
            this.webView.loadUrl(url);
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webSettings.setSafeBrowsingEnabled(false);
            }
            // Both clients receive this activity, which gives them access to its views and public
            // helpers.
            this.webView.setWebViewClient(new CommunityWebViewClient(this));
            this.webView.setWebChromeClient(new CommunityWebChromeClient(this));
            ((Button) findViewById(R.id.refreshView)).setOnClickListener(new LoadHelpClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity. FLAG_ACTIVITY_CLEAR_TOP then reuses an
        // existing MainActivity in the task and clears any activities stacked above it.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    
    /**
     * The argument becomes the dialog's message, and the title comes from RioLiveSettings. The
     * dialog cannot be cancelled, so it closes only through the negative button handled by
     * CommunityPageDialogDismissListener.
     */
    public void showMessageDialog(String title) {
        try {
            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setTitle(RioLiveSettings.getValue("")).setMessage(title).setCancelable(false).setNegativeButton(UiStrings.getLabel(""), new CommunityPageDialogDismissListener(this));
            AlertDialog alert = build.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        // The system service name comes from RioLiveSettings, and the result is cast to
        // ConnectivityManager.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(RioLiveSettings.getValue(""))).getActiveNetworkInfo();
        boolean isConnected = false;
        // A connection counts only when an active network exists and reports both connected and
        // available. In every other case a long toast is shown and false is returned.
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
                isConnected = true;
            }
        }
        if (!isConnected) {
            Toast.makeText(getApplicationContext(), UiStrings.getLabel(""),
                    Toast.LENGTH_LONG).show();
        }
        return isConnected;
    }

    /**
     * Same as isNetworkAvailable, including the toast when offline.
     */
    public boolean isNetworkReady() {
        return isNetworkAvailable();
    }

}
