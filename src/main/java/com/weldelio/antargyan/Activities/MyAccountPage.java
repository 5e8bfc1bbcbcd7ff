/*
 * An Android account screen that shows a web page in a WebView under a toolbar and bottom
 * navigation, and runs a chain of network calls whose answers are stored in SharedPreferences and
 * in a local DatabaseHelper. onCreate reads preferences to choose the locale and the page to load,
 * and to decide which dialogs and buttons to show. It then either registers the push token or
 * draws a notification badge from stored rows. Each network method builds its own OkHttp client
 * and Retrofit service, enqueues one call, and passes this Activity to a callback object. Public
 * handlers such as storeCourseList, handleAccountResponse, handleVerificationResponse,
 * saveUserProfile and saveLessons take response strings, parse them and store the results. Some of
 * them chain on: saveUserProfile ends in fetchAnalytics, and saveLessons ends in fetchFcmToken,
 * which acts on the shared pendingAction field.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyAccountPage extends AppCompatActivity{
    /**
     * Language code read from preferences in onCreate. A missing value becomes an empty string
     * before it reaches setAppLocale and wrapContext, because new Locale rejects a null argument.
     */
    String languageCode;
    WebView webView;
    String savedPath;
    /**
     * Each show method assigns a fresh Dialog to its field on every call, so a field always holds
     * the most recently shown dialog of that kind.
     */
    Dialog teacherDialog,extraDialog,serialKeyDialog,messageDialog,permissionDialog,profileDialog,languageDialog;
    /**
     * Assigned only in showSerialKeyDialog. submitProfile reads its text, so that dialog must have
     * been shown first. Otherwise the field is null and the resulting exception is caught and
     * printed inside submitProfile.
     */
    EditText serialKeyInput;
    Button dashboardButton;
    /**
     * Localized context returned by wrapContext in onCreate. resources is taken from it, so
     * strings read through resources, such as the one in handleAccountResponse, follow the chosen
     * language rather than the Activity default.
     */
    Context context;
    Resources resources;
    /**
     * Shared constant passed as the argument to every DataKeys.decode and ResumeContent.decode
     * call, as the SharedPreferences file name, as the Retrofit base URL and as one fallback page
     * address.
     */
    public static final  String emptyString = "";
    /**
     * spinner is R.id.progressBar, given a SpinKit Circle drawable in setupLoadingSpinner and made
     * visible by each network method before it sends. loadingBar below is a different view,
     * R.id.progressbar, shown in onCreate while the page loads.
     */
    ProgressBar spinner;
    /**
     * Sent as the last field of the submitProfile payload. JSONObject.put with a null value
     * removes the key instead of writing JSON null, so while this is null that field is left out
     * of the request.
     */
    String pendingValue;
    ProgressBar loadingBar;
    Button gujaratiButton,englishButton;
    Locale locale;
    /**
     * Holds the array most recently parsed by saveLessons. It is replaced on each call and set to
     * null when the response has no array under the expected key.
     */
    JSONArray items;
    String cachedValue;
    BottomNavigationView bottomNav;

    /**
     * Local database created in onCreate. It holds notification rows counted for the badge, Record
     * rows from handleVerificationResponse, PrefKeys rows from saveUserProfile and Metrics rows
     * from saveLessons.
     */
    DatabaseHelper localStore;
    View badgeView;
    /**
     * Request code passed to ActivityCompat.requestPermissions. onRequestPermissionsResult reacts
     * only to results that carry this same value, 112.
     */
    final int permissionRequestCode = 112;
    NotificationPayload[] cachedItems,courseItems;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Starts as null. saveUserProfile copies it into the PrefKeys plan code and into a preference,
     * and fetchFcmToken sends it. While it is null, the fetchFcmToken put removes that key from
     * its payload.
     */
    String pendingUrl = null;
    boolean englishSelected = false;
    boolean gujaratiSelected = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Editor and reader refer to the same preference file. The single editor is reused by
            // every method that writes preferences, and each write is committed with apply.
            prefsEditor = getSharedPreferences(emptyString, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(emptyString, MODE_PRIVATE);
            // Returns null when no language has been stored yet; the branch below handles that
            // case.
            languageCode = prefs.getString(DataKeys.decode(emptyString), null);

            if (languageCode == null) {
                languageCode = "";
                setAppLocale(languageCode);
            }
            setAppLocale(languageCode);
            // On API 24 and above this returns a new configuration context. Below that it returns
            // this Activity after changing its resource configuration. Either way, resources on
            // the next line follows languageCode.
            context = wrapContext(this, languageCode);
            resources = context.getResources();
            // The layout must be set before any findViewById call below, or those calls return
            // null.
            setContentView(R.layout.website_display);
            // Computed once per creation. submitProfile later sends the same string under two
            // keys.
            deviceInfo = getDeviceInfo();

            localStore = new DatabaseHelper(this);
            Toolbar topToolbar = (Toolbar) findViewById(R.id.toolbar1);
            topToolbar.setTitle(emptyString);
            setSupportActionBar(topToolbar);
            bottomNav = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
            // navListener is a field initializer, so it is already built by the time onCreate
            // runs, even though it is declared at the end of the class.
            bottomNav.setOnNavigationItemSelectedListener(navListener);

            // The language dialog is shown only while this string preference is absent. Once a
            // value is stored there, later launches skip the dialog.
            if(prefs.getString(ResumeContent.decode(emptyString), null) == null) {
                showLanguageDialog();
            }
            loadingBar = (ProgressBar) findViewById(R.id.progressbar);

            WebSettings webSettings;
            // Stored page path. When present it is appended to currentUrl and loaded. Because
            // currentUrl is a field, every onCreate on the same instance appends to whatever it
            // already holds.
            String fileExists = prefs.getString(DataKeys.decode(emptyString), null);
            webView = (WebView) findViewById(R.id.web_website);
            loadingBar.setVisibility(View.VISIBLE);
            // WebView settings are applied before the first loadUrl so that the first page already
            // uses them.
            configureWebView(webView);
           if(fileExists != null){
               currentUrl = currentUrl+fileExists;
               webView.loadUrl(currentUrl);
           }else{
               webView.loadUrl(emptyString);
           }

            // Sets JavaScript, wide viewport, overview mode and zoom again after the load has been
            // requested; configureWebView already set most of these to the same values.
            webSettings = webView.getSettings();

            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            // Both clients receive this Activity, so they can reach its fields and methods from
            // WebView events.
            AccountWebViewClient client = new AccountWebViewClient(MyAccountPage.this);
            AccountJsAlertClient chromeClient = new AccountJsAlertClient(MyAccountPage.this);
            webView.setWebViewClient(client);
            webView.setWebChromeClient(chromeClient);
            dashboardButton = (Button)findViewById(R.id.btn_dashboard);
            dashboardButton.setOnClickListener(new DashboardClickListener(MyAccountPage.this));

            Button logoutButton = (Button)findViewById(R.id.btn_logout);
            logoutButton.setOnClickListener(new MyAccountPageLogoutClickListener(MyAccountPage.this));

            Button myAccount = (Button)findViewById(R.id.my_subscription);
            myAccount.setOnClickListener(new MyAccountClickListener(MyAccountPage.this));

            Button refreshVeiw = (Button)findViewById(R.id.refreshView);

            // Integer preference read with a default of 0. An absent or zero value hides the
            // refresh button, and any other value shows it. saveLessons writes the value 1 under a
            // ResumeContent key after storing lessons.
            if(prefs.getInt(ResumeContent.decode(emptyString), 0) == 0 ) {
                refreshVeiw.setVisibility(View.GONE);
            }else{
                refreshVeiw.setVisibility(View.VISIBLE);
            }
            refreshVeiw.setOnClickListener(new MyAccountPageClickListener(MyAccountPage.this));

            // Must run after setContentView, because it looks up R.id.progressBar in the inflated
            // layout.
            setupLoadingSpinner();
            // The permission path starts only on API 32 (S_V2) and above, and only when no
            // rationale is pending. requestNotificationPermission itself asks only above API 32,
            // so on API 32 exactly nothing is requested.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                if(!shouldShowRequestPermissionRationale(DataKeys.decode(emptyString))){
                    requestNotificationPermission();
                }
            }

            // hasNetworkConnection also shows a toast when offline. Online with a stored token,
            // the token is registered. Online without a token, or offline, only the locally stored
            // notification count is drawn.
            if(hasNetworkConnection()){
                String fcmToken = prefs.getString(ResumeContent.decode(emptyString), null);
                if(fcmToken  != null){
                    registerPushToken();
                }else{
                    showNotificationBadge();
                }
            }else{
                showNotificationBadge();
            }

        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Replaces the default indeterminate drawable of the progress bar with a SpinKit Circle
     * animation. Failures such as a missing view are caught and printed.
     */
    private void setupLoadingSpinner() {
        try {

            spinner = (ProgressBar) findViewById(R.id.progressBar);
            Circle doubleBounce = new Circle();
            spinner.setIndeterminateDrawable(doubleBounce);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when active network info exists, reports connected and reports available.
     * Every other case returns false and shows a long toast, so each caller, including the alias
     * methods below, also shows that toast when offline.
     */
    public boolean hasNetworkConnection() {
        boolean isConnected = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(DataKeys.decode(emptyString));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            isConnected = true;
        else
            isConnected = false;
        // Short-circuit evaluation keeps networkInfo.isAvailable from running when networkInfo is
        // null: in that case isConnected is already false, so the left operand decides the result.
        if (!isConnected || !networkInfo.isAvailable()) {
            isConnected = false;
            Toast.makeText(getApplicationContext(), ResumeContent.decode(emptyString), Toast.LENGTH_LONG)
                    .show();
        }
        return isConnected;
    }

    /**
     * Builds a Locale from the code, sets it on the current configuration and pushes that
     * configuration into the base context's resources. Errors are printed and the previous locale
     * stays in effect.
     */
    public void setAppLocale(String languageCode) {
        try {
            Resources res = getResources();

            locale = new Locale(languageCode);
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Expects a JSON array of notification objects. A null or empty string does nothing, not even
     * a badge refresh. An empty array such as [] keeps the stored rows but still redraws the
     * badge. A malformed string throws, which is caught and printed.
     */
    public void storeCourseList(String message){
        try{
            if (message != null && !message.isEmpty() ) {

                JSONArray jArray = new JSONArray(message);

                if(jArray.length()!=0){
                    // Stored rows are deleted before inserting, so after a non-empty response the
                    // table holds exactly the rows from this array.
                    if(localStore.countRows()>0){
                        localStore.clearNotifications();
                    }
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonData = jArray.getJSONObject(i);
                        String img = jsonData.optString(DataKeys.decode(emptyString));
                        String tag = jsonData.optString(ResumeContent.decode(emptyString));
                        String sub = jsonData.optString(DataKeys.decode(emptyString));
                        String cat = jsonData.optString(ResumeContent.decode(emptyString));
                        // optBoolean returns false for a missing or non-boolean value, so the
                        // stored count is 1 only for an explicit true.
                        int count = (jsonData.optBoolean(DataKeys.decode(emptyString)) ? 1 : 0);
                        int priority = jsonData.optInt(ResumeContent.decode(emptyString));
                        NotificationPayload record = new NotificationPayload();
                        // Values go to setters in this exact pairing, with img to subtitle, sub to
                        // category and cat to image. Changing the pairing changes which column
                        // each JSON field is stored in.
                        record.setPriority(priority);
                        record.setTag(tag);
                        record.setSubtitle(img);
                        record.setCategory(sub);
                        record.setImage(cat);
                        record.setCount(count);
                        localStore.insertRecord(record);
                    }
                }
                // Redrawn after any non-empty message, so the badge reflects the rows just stored.
                showNotificationBadge();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showNotificationBadge(){

        try{

            // A count of zero draws nothing. Otherwise the badge layout is inflated into the
            // second item, index 1, of the bottom navigation menu, which is the view
            // BottomNavigationView holds as its first child.
            long count = localStore.countEntries();
            if(count != 0){
                BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
                BottomNavigationItemView badgeView1 = (BottomNavigationItemView)bottomNavigationMenuView.getChildAt(1);
                LayoutInflater inflater = LayoutInflater.from(this);
                badgeView = inflater.inflate(R.layout.custom_badge_layout, bottomNavigationMenuView, false);
                TextView notificationBadge = badgeView.findViewById(R.id.notifications_badge);
                // Concatenating with an empty string turns the long into its decimal text, for
                // example 7 becomes "7".
                notificationBadge.setText(count+"");
                badgeView1.addView(badgeView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void requestNotificationPermission(){
        try {
            // Up to API 32 nothing is requested. Above it the decoded permission is requested with
            // code 112, and the answer arrives in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            }else{
                ActivityCompat.requestPermissions(this, new String[]{DataKeys.decode(emptyString)},
                        permissionRequestCode);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void registerPushToken(){

        try {
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            // Connect and read timeouts of two minutes apply to the client that is handed to
            // Retrofit below.
            okHttpClient.connectTimeout(2, TimeUnit.MINUTES); // connect timeout
            okHttpClient.readTimeout(2, TimeUnit.MINUTES);
            okHttpClient.build();
            // The Scalars converter is added before Gson, and Retrofit uses the first converter
            // that accepts a type. That is why Call<String> bodies are read as plain text here and
            // in every other network method.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(emptyString)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient.build())
                    .build();
            RioApiService service = retrofit.create(RioApiService.class);
            JSONObject postData = new JSONObject();
            String fcmToken = prefs.getString(ResumeContent.decode(emptyString), null);
            postData.put(DataKeys.decode(emptyString), fcmToken);
            // JSONObject.NULL keeps the key in the body with a JSON null value, unlike a Java
            // null, which would drop the key.
            postData.put(ResumeContent.decode(emptyString), JSONObject.NULL);
            // The endpoint path comes from a string resource and the body is the serialized JSON.
            // The callback receives this Activity so it can act on the result.
            Call<String> call = service.postToUrlNoAuth(getResources().getString(R.string.FCMPushMessages), postData.toString().trim());

            call.enqueue(new MyAccountLoadCallback(MyAccountPage.this));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requests made with code 112 are handled. A denial, or an empty result array from an
        // interrupted request, opens the permission explanation dialog; a grant needs no action.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Mixes the parameter with the webView field. onCreate assigns the field before calling this,
     * so both refer to the same view. Of the two layer type calls, the hardware one at the end is
     * the one left in effect.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The cache is turned off for each load, and DOM storage is enabled below for pages that
        // use local storage.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDisplayZoomControls(false);
        // Remote debugging of web contents is enabled only when the installed app carries the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The WebView user agent is replaced entirely by the decoded string.
        String userAgent = DataKeys.decode(emptyString);
        webView.getSettings().setUserAgentString(userAgent);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    /**
     * The id chooses the address: 1 and 3 use DataKeys strings, 2 a ResumeContent string, 4 the
     * shared constant and 9 the url argument. Any other id shows the dialog with an empty WebView,
     * because JavaScript and loading happen only inside a matching branch.
     */
    public void showWebDialog(int id,String url){
        try {
            teacherDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            // The dialog cannot be cancelled with back or outside touches; it closes only through
            // the button listener.
            teacherDialog.setCancelable(false);
            teacherDialog.setContentView(R.layout.teacher_profile);
            WebView teacherWebView = (WebView) teacherDialog.findViewById(R.id.web_teacher);
            if(id ==1){
                teacherWebView.getSettings().setJavaScriptEnabled(true);
                teacherWebView.loadUrl(DataKeys.decode(emptyString));
            }
            if(id ==2){
                teacherWebView.getSettings().setJavaScriptEnabled(true);
                teacherWebView.loadUrl(ResumeContent.decode(emptyString));
            }
            if(id ==3){
                teacherWebView.getSettings().setJavaScriptEnabled(true);
                teacherWebView.loadUrl(DataKeys.decode(emptyString));
            }
            if(id ==4){
                teacherWebView.getSettings().setJavaScriptEnabled(true);
                teacherWebView.loadUrl(emptyString);
            }

            if(id ==9){
                teacherWebView.getSettings().setJavaScriptEnabled(true);
                teacherWebView.loadUrl(url);
            }
            Button okPressed = (Button) teacherDialog.findViewById(R.id.btn_cancel1);
            okPressed.setOnClickListener(new MyAccountPageDismissClickListener(MyAccountPage.this));
            teacherDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showLanguageDialog(){
        try{
            // Not cancellable, so the dialog stays until one of its buttons acts. The transparent
            // window background lets the layout's own shape show instead of the default dialog
            // frame.
            languageDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            languageDialog.setCancelable(false);
            languageDialog.setContentView(R.layout.langague_settings);
            languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            gujaratiButton = (Button) languageDialog.findViewById(R.id.btnGujarati);
            englishButton = (Button) languageDialog.findViewById(R.id.btnEnglish);
            Button enter = (Button) languageDialog.findViewById(R.id.btnenter);
            gujaratiButton.setOnClickListener(new MyAccountSelectButtonListener(MyAccountPage.this));
            englishButton.setOnClickListener(new EnglishClickListener(MyAccountPage.this));
            enter.setOnClickListener(new LanguageEnterClickListener(MyAccountPage.this));
            languageDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shows a message in a non-cancellable dialog with a single button. Every error and status
     * message path in this class goes through here.
     */
    public void showMessageDialog(String message){
        try{
            messageDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView textMessage = messageDialog.findViewById(R.id.text_msg);
            textMessage.setText(message);
            Button resendOtp = (Button)messageDialog.findViewById(R.id.resend_ok_btn);
            resendOtp.setOnClickListener(new DismissDialogClickListener6(MyAccountPage.this));
            messageDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showMessage(String message) {
        showMessageDialog(message);
    }

    /**
     * Sends nothing when offline, apart from the toast from the network check. The user id
     * defaults to 0 when absent. JSONObject.put replaces an existing key, so the number of fields
     * sent depends on how many distinct keys the decode calls produce.
     */
    public void submitProfile(){

        try {
            if(hasNetworkConnection()) {
                spinner.setVisibility(View.VISIBLE);
                String token = prefs.getString(ResumeContent.decode(emptyString), null);
                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                okHttpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                okHttpClient.readTimeout(5, TimeUnit.MINUTES);
                okHttpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(emptyString)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient.build())
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                long currentUserId = prefs.getLong(DataKeys.decode(emptyString), 0);
                JSONObject nestedProducts = new JSONObject();
                nestedProducts.put(ResumeContent.decode(emptyString), serialKeyInput.getText().toString());
                nestedProducts.put(DataKeys.decode(emptyString), currentUserId);
                nestedProducts.put(ResumeContent.decode(emptyString), DataKeys.decode(emptyString));
                nestedProducts.put(ResumeContent.decode(emptyString), JSONObject.NULL);
                // The fixed value 3 is sent alongside the serial key text, user id, device info
                // and pendingValue.
                nestedProducts.put(DataKeys.decode(emptyString), 3);
                nestedProducts.put(ResumeContent.decode(emptyString), deviceInfo);
                nestedProducts.put(DataKeys.decode(emptyString), deviceInfo);
                nestedProducts.put(ResumeContent.decode(emptyString), pendingValue);

                JSONObject nestedProducts1 = new JSONObject();
                nestedProducts1.put(DataKeys.decode(emptyString), nestedProducts);
                // The inner object is wrapped under one key. The auth argument is a decoded prefix
                // followed by the stored token, and a missing token becomes the text null.
                Call<String> call = service.createActivationLog(nestedProducts1.toString(), ResumeContent.decode(emptyString) + token);
                call.enqueue(new AccountResponseCallback(MyAccountPage.this));


            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The name and email lines are a decoded label followed by the stored value. A missing
     * preference is concatenated as the text null, for example label plus null.
     */
    public void showProfileDialog(){
        try {
            profileDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            profileDialog.setCancelable(false);
            profileDialog.setContentView(R.layout.my_profile);
            TextView name = (TextView)profileDialog.findViewById(R.id.name);
            TextView email = (TextView)profileDialog.findViewById(R.id.email);
            String userName = prefs.getString(ResumeContent.decode(emptyString), null);
            String userMail = prefs.getString(DataKeys.decode(emptyString), null);
            name.setText(ResumeContent.decode(emptyString)+userName);
            email.setText(DataKeys.decode(emptyString)+userMail);
            Button okButton = (Button) profileDialog.findViewById(R.id.btn_cancel1);
            okButton.setOnClickListener(new ProfileDialogDismissListener(MyAccountPage.this));
            profileDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null or empty message shows a dialog and returns before any request. Unlike submitProfile,
     * this method does not check the network first. optInt yields 0 when the id field is missing,
     * so 0 is sent in that case.
     */
    public void verifyCode(String message){
        try {

            if(message == null || message.isEmpty()){
                showMessageDialog(DataKeys.decode(emptyString));
                return;
            }
            spinner.setVisibility(View.VISIBLE);
            String strValue = prefs.getString(DataKeys.decode(emptyString), null);
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            okHttpClient.connectTimeout(2, TimeUnit.MINUTES); // connect timeout
            okHttpClient.readTimeout(2, TimeUnit.MINUTES);
            okHttpClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(emptyString)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient.build())
                    .build();
            RioApiService service = retrofit.create(RioApiService.class);
            JSONObject jObject = new JSONObject(message);
            int userId = jObject.optInt(ResumeContent.decode(emptyString));
            JSONObject nestedProducts = new JSONObject();
            nestedProducts.put(DataKeys.decode(emptyString), userId);
            // The body is a one-field JSON object holding the user id; the auth argument is a
            // decoded prefix followed by the stored value.
            Call<String> call = service.validateSmsCode(nestedProducts.toString(), ResumeContent.decode(emptyString) + strValue);
            call.enqueue(new VerifyCallback(MyAccountPage.this));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showSerialKeyDialog(){

        try {
            serialKeyDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            serialKeyDialog.setCancelable(false);
            serialKeyDialog.setContentView(R.layout.activate_serial_key);
            // Setting the weight sum and hiding the two relative layouts leaves only the serial
            // key field and the buttons visible.
            LinearLayout layout = (LinearLayout)serialKeyDialog.findViewById(R.id.k);
            layout.setWeightSum(2);
            RelativeLayout pk_name = (RelativeLayout)serialKeyDialog.findViewById(R.id.r111);
            RelativeLayout pk_email = (RelativeLayout)serialKeyDialog.findViewById(R.id.r1111);
            pk_name.setVisibility(View.GONE);
            pk_email.setVisibility(View.GONE);
            serialKeyInput = (EditText)serialKeyDialog.findViewById(R.id.serial_key);
            // The hint is parsed from an HTML string resource, so markup inside that resource is
            // rendered in the hint.
            serialKeyInput.setHint(Html.fromHtml(getString(R.string.serial_key)));
            Button loginButton = serialKeyDialog.findViewById(R.id.login_btn11);
            Button cancelButton = serialKeyDialog.findViewById(R.id.btn_cancel1);
            // The login button is passed to its listener together with this Activity.
            loginButton.setOnClickListener(new SerialKeyValidateClickListener(MyAccountPage.this,loginButton));
            cancelButton.setOnClickListener(new AccountDialogDismissListener(MyAccountPage.this));
            serialKeyDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends only when online. A null or empty message returns after the network check.
     * getJSONObject throws when the inner key is missing, and that exception is caught and printed
     * without sending.
     */
    public void submitVerification(String message){

        try {
            if(hasNetworkConnection()) {
                if(message == null || message.isEmpty()){
                    return;
                }
                JSONObject jParent = new JSONObject(message);
                JSONObject jChild = jParent.getJSONObject(ResumeContent.decode(emptyString));

                // optLong returns 0 and optString returns an empty string for missing fields, so
                // absent values are sent as 0 or an empty string.
                long activationCode = jChild.optLong(DataKeys.decode(emptyString));
                long planCode = jChild.optLong(ResumeContent.decode(emptyString));
                long remainingAttempts = jChild.optLong(DataKeys.decode(emptyString));
                String fatherName = jChild.optString(ResumeContent.decode(emptyString));
                String mobileNumber = jChild.optString(DataKeys.decode(emptyString));
                spinner.setVisibility(View.VISIBLE);
                String strValue = prefs.getString(ResumeContent.decode(emptyString), null);
                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                okHttpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                okHttpClient.readTimeout(5, TimeUnit.MINUTES);
                okHttpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(emptyString)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient.build())
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                JSONObject nestedProducts = new JSONObject();
                nestedProducts.put(DataKeys.decode(emptyString), activationCode);
                nestedProducts.put(ResumeContent.decode(emptyString), planCode);
                nestedProducts.put(DataKeys.decode(emptyString), remainingAttempts);
                nestedProducts.put(ResumeContent.decode(emptyString), fatherName);
                // The fixed values 2 and 1 are sent with the values read from the message.
                nestedProducts.put(DataKeys.decode(emptyString), 2);
                nestedProducts.put(ResumeContent.decode(emptyString) ,mobileNumber);
                nestedProducts.put(DataKeys.decode(emptyString), 1);

                JSONObject nestedProducts1 = new JSONObject();
                nestedProducts1.put(ResumeContent.decode(emptyString), nestedProducts);
                Call<String> call = service.createDeviceDetails(nestedProducts1.toString(), DataKeys.decode(emptyString) + strValue);
                // The original message travels with the callback, so handleVerificationResponse
                // can read the same inner object again as packData.
                call.enqueue(new DeviceDetailsCallback(MyAccountPage.this,message));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A null or empty response shows a dialog. A status of 0, also the value when the field is
     * missing, shows another message. Any other status saves a Record built from packData and
     * leaves this screen when the save returns a non-zero value.
     */
    public void handleVerificationResponse(String responseData, String packData){
        try {
            if(responseData == null || responseData.isEmpty()){
                showMessageDialog(ResumeContent.decode(emptyString));
                return;
            }
            spinner.setVisibility(View.VISIBLE);
            JSONObject jObject = new JSONObject(responseData);
            int statusCode = jObject.optInt(ResumeContent.decode(emptyString));
            if(statusCode == 0){
                showMessageDialog(DataKeys.decode(emptyString));
            }else{
                JSONObject jParent = new JSONObject(packData);
                JSONObject jChild =jParent.getJSONObject(DataKeys.decode(emptyString));
                long activationCode = jChild.optLong(ResumeContent.decode(emptyString));
                long planCode = jChild.optLong(DataKeys.decode(emptyString));
                long remainingAttempts = jChild.optLong(ResumeContent.decode(emptyString));
                String fatherName = jChild.optString(DataKeys.decode(emptyString));
                String mobileNumber = jChild.optString(ResumeContent.decode(emptyString));
                Record pp = new Record();
                pp.setStatus(statusCode);
                pp.setStartedAt(activationCode);
                pp.setEndedAt(planCode);
                pp.setDuration(remainingAttempts);
                pp.setNote(fatherName);
                // Kind 2 and flags 1 match the fixed values that submitVerification sent for this
                // record.
                pp.setKind(2);
                pp.setLabel(mobileNumber);
                pp.setFlags(1);
                long status = localStore.saveRecord(pp);
                if (status != 0) {
                    // putString with null removes those keys. The current page address is then
                    // stored, and FLAG_ACTIVITY_CLEAR_TOP finishes any activities above
                    // MainActivity if it is already in the task.
                    prefsEditor.putString(DataKeys.decode(emptyString), null);
                    prefsEditor.putString(ResumeContent.decode(emptyString), null);
                    prefsEditor.apply();
                    prefsEditor.putString(DataKeys.decode(emptyString), webView.getUrl());
                    prefsEditor.apply();
                    Intent intent = new Intent(MyAccountPage.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    showMessageDialog(ResumeContent.decode(emptyString));
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null or empty message shows a localized not-found text taken from resources, which follows
     * the chosen language.
     */
    public void handleAccountResponse(String message) {

        try {

            if(message == null || message.isEmpty()){
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject jParent = new JSONObject(message);
            JSONObject jObject =jParent.getJSONObject(ResumeContent.decode(emptyString));
            int statusCode = jObject.optInt(DataKeys.decode(emptyString));
            String errorMessage = jObject.optString(ResumeContent.decode(emptyString));
            // String.matches tests the whole string against the decoded pattern. The error text is
            // shown and the method stops when it does not match, or when the status is anything
            // other than 1.
            if(!(errorMessage.matches(DataKeys.decode(emptyString)))||(statusCode != 1)){
                showMessageDialog(errorMessage);
                return;
            }


            int status = jObject.optInt(ResumeContent.decode(emptyString));
            // Status 4 forwards the complete original message to submitVerification, which reads
            // its own inner object from it. Every other status clears two preferences, stores the
            // page address and opens MainActivity.
            if(status == 4){
                submitVerification(message);
            }else{
                prefsEditor.putString(DataKeys.decode(emptyString), null);
                prefsEditor.putString(ResumeContent.decode(emptyString), null);
                prefsEditor.apply();
                prefsEditor.putString(DataKeys.decode(emptyString), webView.getUrl());
                prefsEditor.apply();
                Intent intent = new Intent(MyAccountPage.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Non-cancellable dialog shown after a denied permission request. Its two buttons get
     * listeners that receive this Activity.
     */
    public void showPermissionDialog(){
        try {
            permissionDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            permissionDialog.setCancelable(false);
            permissionDialog.setContentView(R.layout.permission_dialog);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            Button cancelButton = (Button)permissionDialog.findViewById(R.id.cancel_btn);
            Button yesButton = (Button)permissionDialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new PermissionCancelListener(MyAccountPage.this));
            yesButton.setOnClickListener(new PermissionYesListener(MyAccountPage.this));

            permissionDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds an intent from a decoded action, with a Uri made of a decoded scheme, this app's
     * package name and no fragment.
     */
    final void openAppSettings(){
        Intent intent = new Intent(DataKeys.decode(emptyString));
        intent.setData(Uri.fromParts(ResumeContent.decode(emptyString), getPackageName(), null));
        startActivity(intent);
    }
    String deviceInfo;

    /**
     * Joins model, brand, release and SDK level with decoded separators. If the result starts with
     * the manufacturer name, only the capitalized joined string is returned. Otherwise the
     * capitalized manufacturer comes first. For manufacturer acme, a string starting with acme
     * gives Acme plus the rest, and one starting with X1 gives Acme, a separator and then X1. The
     * comparison is case-sensitive.
     */
    public String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + DataKeys.decode(emptyString) + Build.BRAND +ResumeContent.decode(emptyString)+Build.VERSION.RELEASE+DataKeys.decode(emptyString)+Build.VERSION.SDK_INT;

        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + ResumeContent.decode(emptyString) + model;
        }
    }

    /**
     * The dispatcher limits this new client to one request at a time. Because each call builds a
     * new client, the limit does not span separate calls.
     */
    public void fetchCustomer(){
        try {
            if(hasNetworkConnection()) {
                spinner.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                okHttpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                okHttpClient.readTimeout(5, TimeUnit.MINUTES);
                okHttpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(emptyString)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient.build())
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                String strValue = prefs.getString(DataKeys.decode(emptyString), null);
                // The second call argument is a decoded prefix, the stored value (the text null
                // when absent) and a decoded suffix, joined in that order.
                String initialBuild = ResumeContent.decode(emptyString) + strValue;
                String finalBuild = initialBuild+DataKeys.decode(emptyString);
                Call<String> call = service.postToUrlAlt(getResources().getString(R.string.NopApi_GetCustomerByGuid1), finalBuild);
                call.enqueue(new MyAccountSaveCallback(MyAccountPage.this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // asks for the store token when the network is up; answers whether the request went out
    public boolean fetchToken() {
        try {
            if(hasNetworkConnection()){
                spinner.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                okHttpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                okHttpClient.readTimeout(5, TimeUnit.MINUTES);
                okHttpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(emptyString)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient.build())
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                // If the preference is absent, put with null drops the key and the body sent is
                // {}.
                String profileFrom = prefs.getString(DataKeys.decode(emptyString), null);;
                JSONObject nestedProducts = new JSONObject();
                nestedProducts.put(ResumeContent.decode(emptyString), profileFrom);
                Call<String> call = service.postToUrlAlt(getResources().getString(R.string.GenerateToken11), nestedProducts.toString());
                call.enqueue(new MyAccountPageCallback(MyAccountPage.this));
                // Reached only after enqueueing. Offline, or after a caught exception, execution
                // falls through to false.
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    // after fetchToken() sent the token request: its answer goes on under pendingAction, nothing is sent again
    public void requestToken() {
    }

    // the network check under the names its callers use
    public boolean isLoggedIn() {
        return hasNetworkConnection();
    }

    /**
     * Same result as hasNetworkConnection, so each call also shows the offline toast.
     */
    public boolean isReady() {
        return hasNetworkConnection();
    }

    public boolean hasValidSession() {
        return hasNetworkConnection();
    }

    public boolean isNetworkAvailable() {
        return hasNetworkConnection();
    }

    /**
     * Null or empty input returns an empty string. A first character that is already uppercase
     * leaves the string as it is; otherwise only that first character is uppercased, so acme
     * becomes Acme. A leading digit stays unchanged, because toUpperCase returns it as is.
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

    /**
     * Runs without a network check. The user id defaults to 0 and is wrapped in an inner object
     * that sits beside the fixed value 2. This is the last step of saveUserProfile.
     */
    public void fetchAnalytics(){

        try{
            long currentUser =  prefs.getLong(ResumeContent.decode(emptyString), 0);
            JSONObject nestedProducts1 = new JSONObject();
            nestedProducts1.put(DataKeys.decode(emptyString), currentUser);
            JSONObject nestedProducts = new JSONObject();
            nestedProducts.put(ResumeContent.decode(emptyString),2);
            nestedProducts.put(DataKeys.decode(emptyString), nestedProducts1);
            String token = prefs.getString(ResumeContent.decode(emptyString), null);
            spinner.setVisibility(View.VISIBLE);
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            okHttpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
            okHttpClient.readTimeout(5, TimeUnit.MINUTES);
            okHttpClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(emptyString)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient.build())
                    .build();
            RioApiService service = retrofit.create(RioApiService.class);
            Call<String> call = service.postToDynamicUrlAuthorized(getResources().getString(R.string.Analytics_List), nestedProducts.toString(), DataKeys.decode(emptyString) + token);
            call.enqueue(new AccountResponseCallback4(MyAccountPage.this));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showLogoutConfirm(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(DataKeys.decode(emptyString));
        builder.setMessage(ResumeContent.decode(emptyString));
        builder.setPositiveButton(DataKeys.decode(emptyString), new MyAccountConfirmClickListener(MyAccountPage.this));
        builder.setNegativeButton(ResumeContent.decode(emptyString), new MyAccountLogoutDialogListener(MyAccountPage.this));
        builder.show();
    }

    public void saveUserProfile(String message){
        try{

            // Expects the profile under a ResumeContent key inside the message. A missing inner
            // object throws, which is caught, and then no preferences or rows are written and
            // fetchAnalytics is not called.
            JSONObject jParent = new JSONObject(message);
            JSONObject jObject =jParent.getJSONObject(ResumeContent.decode(emptyString));

            int cID = jObject.optInt(DataKeys.decode(emptyString));
            long createdDate = jObject.optLong(ResumeContent.decode(emptyString));
            String fullName =jObject.optString(DataKeys.decode(emptyString));
            String userName =jObject.optString(ResumeContent.decode(emptyString));
            String emailAddress =jObject.optString(DataKeys.decode(emptyString));
            long modifiedDate = jObject.optLong(ResumeContent.decode(emptyString));
            int active = (jObject.optBoolean(DataKeys.decode(emptyString)) ? 1 : 0);
            boolean isEmailConfirmed = jObject.optBoolean(ResumeContent.decode(emptyString));
            String countryCode =jObject.optString(DataKeys.decode(emptyString));
            String mobileNumber =jObject.optString(ResumeContent.decode(emptyString));
            String whatsAppNumber =jObject.optString(DataKeys.decode(emptyString));
            int role = jObject.optInt(ResumeContent.decode(emptyString));

            // The email-confirmed boolean becomes the 0 or 1 flag, and active is converted the
            // same way further up. Both are false, and so 0, when the field is missing.
            int customerRolesFlag = (isEmailConfirmed ? 1 : 0);

            PrefKeys record = new PrefKeys();
            record.setCourseId(cID);
            // createdDate goes to setUpdatedAt and modifiedDate to setCreatedAt. The pairing must
            // be kept as written, because the stored columns depend on it.
            record.setUpdatedAt(createdDate);
            record.setFirstName(fullName);
            record.setLastName(userName);
            record.setEmail(emailAddress);
            record.setCreatedAt(modifiedDate);
            record.setFlag(customerRolesFlag);
            record.setActive(active);
            record.setPlanCode(pendingUrl);
            record.setPhone(countryCode);
            record.setAddress(mobileNumber);
            record.setCity(whatsAppNumber);
            record.setRole(role);
            // Nine preferences are written and committed together with a single apply.
            prefsEditor.putInt(DataKeys.decode(emptyString), role);
            prefsEditor.putString(ResumeContent.decode(emptyString), countryCode);
            prefsEditor.putString(DataKeys.decode(emptyString), whatsAppNumber);
            prefsEditor.putString(ResumeContent.decode(emptyString), mobileNumber);
            prefsEditor.putLong(DataKeys.decode(emptyString), createdDate);
            prefsEditor.putString(ResumeContent.decode(emptyString), userName);
            prefsEditor.putString(DataKeys.decode(emptyString), fullName);
            prefsEditor.putString(ResumeContent.decode(emptyString), emailAddress);
            prefsEditor.putString(DataKeys.decode(emptyString), pendingUrl);
            prefsEditor.apply();

            // insert a new record when none is stored yet, otherwise update it
            if(localStore.queryByRecordId(createdDate).length == 0) {
                localStore.importRecords(record);

            }else {
                localStore.updatePrefs(record);
            }
            // Called after both the local save and the preference write, so the next request can
            // read what was just stored.
            fetchAnalytics();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends only when online. The body is always an empty JSON object {}; the request differs only
     * in its auth argument, a decoded prefix followed by the stored user value.
     */
    public void fetchUserData(){
        try {
            if(hasNetworkConnection()) {
                String currentUser = prefs.getString(ResumeContent.decode(emptyString), null);
                spinner.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                okHttpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                okHttpClient.readTimeout(5, TimeUnit.MINUTES);
                okHttpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(emptyString)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient.build())
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                JSONObject nestedProducts = new JSONObject();
                Call<String> call = service.postToDynamicUrlWithAuth(getResources().getString(R.string.GetUserData), nestedProducts.toString(), DataKeys.decode(emptyString) + currentUser);
                call.enqueue(new AccountResponseCallback3(MyAccountPage.this));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void signUpUser(){
        try {
            if(hasNetworkConnection()){
                spinner.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                okHttpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                okHttpClient.readTimeout(5, TimeUnit.MINUTES);
                okHttpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(emptyString)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient.build())
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                // Any of these three values that is missing from preferences is dropped from the
                // body, because put with null removes the key. The request carries no auth
                // argument.
                String fcm = prefs.getString(ResumeContent.decode(emptyString), null);
                String mobile = prefs.getString(DataKeys.decode(emptyString),null);
                String fullName = prefs.getString(ResumeContent.decode(emptyString),null);
                JSONObject nestedProducts = new JSONObject();
                nestedProducts.put(DataKeys.decode(emptyString), fcm);
                nestedProducts.put(ResumeContent.decode(emptyString), mobile);
                nestedProducts.put(DataKeys.decode(emptyString),fullName);
                Call<String> call = service.postToUrlAlt(getResources().getString(R.string.RioSignUp), nestedProducts.toString());
                call.enqueue(new MyAccountPageCallback2(MyAccountPage.this));

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Enqueues the request first, then checks the token preference. With no token it shows a short
     * toast and returns, leaving pendingAction unchanged. With a token it performs the single
     * deferred action selected by pendingAction.
     */
    public void fetchFcmToken(){
        try {
            long currentUserId = prefs.getLong(DataKeys.decode(emptyString), 0);
            JSONObject nestedProducts = new JSONObject();
            nestedProducts.put(ResumeContent.decode(emptyString), currentUserId);
            nestedProducts.put(DataKeys.decode(emptyString), pendingUrl);
            String fcm = prefs.getString(ResumeContent.decode(emptyString), null);
            spinner.setVisibility(View.VISIBLE);
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            okHttpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
            okHttpClient.readTimeout(5, TimeUnit.MINUTES);
            okHttpClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(emptyString)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient.build())
                    .build();
            RioApiService service = retrofit.create(RioApiService.class);
            Call<String> call = service.postToDynamicUrlAuthorized(getResources().getString(R.string.FCMToken), nestedProducts.toString(), DataKeys.decode(emptyString) + fcm);
            call.enqueue(new MyAccountResponseCallback(MyAccountPage.this));
            String fcmToken = prefs.getString(ResumeContent.decode(emptyString), null);
            if (fcmToken == null) {
                Toast.makeText(getApplicationContext(), ResumeContent.decode(emptyString), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // Each branch sets pendingAction to 0 before acting, so the later checks see 0 and at
            // most one branch runs. Values 0, 4 or any value other than 1, 2, 3 and 5 do nothing.
            if(pendingAction == 1){
                pendingAction = 0;
                prefsEditor.putString(DataKeys.decode(emptyString), webView.getUrl());
                prefsEditor.apply();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            if(pendingAction == 2){
                pendingAction = 0;
                showSerialKeyDialog();
            }

            if(pendingAction == 3){
                pendingAction = 0;
                // Value 3 restarts this screen. With FLAG_ACTIVITY_CLEAR_TOP, an existing instance
                // in the task gets the activities above it cleared.
                Intent intent = new Intent(getApplicationContext(),MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            if(pendingAction == 5){
                pendingAction = 0;
                showProfileDialog();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Page address prefix; onCreate appends the stored path to it before loading.
     */
    String currentUrl = "";
    /**
     * Deferred action code consumed by fetchFcmToken: 1 opens MainActivity, 2 the serial key
     * dialog, 3 this screen again and 5 the profile dialog, and 0 means nothing is pending.
     */
    int pendingAction = 0;

    /**
     * A null or empty message skips parsing but still writes the flag and calls fetchFcmToken. An
     * exception partway through the loop leaves the earlier rows saved and skips both the flag and
     * fetchFcmToken.
     */
    public void saveLessons(String message){
        try {
            if(message != null && !message.isEmpty()) {
                JSONObject jsObject = new JSONObject(message);
                items = jsObject.optJSONArray(ResumeContent.decode(emptyString));
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {

                        JSONObject jsonData = items.getJSONObject(i);
                        long createdDate = jsonData.optLong(DataKeys.decode(emptyString));
                        long modifiedDate = jsonData.optLong(ResumeContent.decode(emptyString));
                        long visitEndStamp = jsonData.optLong(DataKeys.decode(emptyString));
                        long remainingAttempts = jsonData.optLong(ResumeContent.decode(emptyString));
                        long firstVisitTime = jsonData.optLong(DataKeys.decode(emptyString));
                        // optInt is widened to long here. Missing numeric fields become 0, and
                        // missing double fields become NaN from optDouble.
                        long pinLength = jsonData.optInt(ResumeContent.decode(emptyString));
                        long impressionStamp = jsonData.optLong(DataKeys.decode(emptyString));
                        double displayTime = jsonData.optDouble(ResumeContent.decode(emptyString));
                        long rawInterval = jsonData.optLong(DataKeys.decode(emptyString));
                        double overallLength = jsonData.optDouble( ResumeContent.decode(emptyString));
                        String projectName = jsonData.optString(DataKeys.decode(emptyString));
                        String moduleName = jsonData.optString(ResumeContent.decode(emptyString));
                        String accountId = jsonData.optString(DataKeys.decode(emptyString));

                        Metrics record = new Metrics();
                        record.setStartedAt(createdDate);
                        record.setOpenedAt(modifiedDate);
                        record.setReviewedAt(visitEndStamp);
                        record.setDeadlineAt(remainingAttempts);
                        record.setTouchedAt(firstVisitTime);
                        record.setLapsedAt(pinLength);
                        record.setEndedAt(impressionStamp);
                        record.setFillRatio(displayTime);
                        record.setClosedAt(rawInterval);
                        record.setWeightRatio(overallLength);
                        record.setTitleText(projectName);
                        record.setStage(moduleName);
                        record.setBodyText(accountId);

                        // The five values act as a lookup. A return of 0 inserts the entry, and
                        // any other value updates the existing one.
                        long status = localStore.findLongByRange(remainingAttempts, firstVisitTime, pinLength, visitEndStamp, modifiedDate);
                        if (status == 0) {
                            localStore.insertEntry(record);
                        } else {
                            localStore.updateEntry(record);
                        }
                    }
                }
            }
            // The integer preference 1 is written even when no array was stored.
            prefsEditor.putInt(ResumeContent.decode(emptyString), 1);
            prefsEditor.apply();
            fetchFcmToken();
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * API 24 (N) and above return a new context from createLocalizedContext. Older versions change
     * the given context's resources in place.
     */
    public Context wrapContext(
            final Context context, final String languageCode
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, languageCode);
        } else {
            return wrapContextLegacy(context, languageCode);
        }
    }
    public Context wrapContextLegacy(
            final Context context, final String languageCode
    ){
        final Locale locale = new Locale(languageCode);
        // Also changes the JVM default locale, which affects locale-sensitive formatting across
        // the process, not only this context.
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Layout direction support exists from API 17, so older versions get only the locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(
                configuration, resources.getDisplayMetrics()
        );

        // The same context object is returned; its resources now carry the new configuration.
        return context;
    }
    public Context createLocalizedContext(
            Context context, String languageCode
    ) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        // createConfigurationContext returns a new context whose resources use this configuration,
        // which is why wrapContext's result must be used in place of the original.
        return context.createConfigurationContext(configuration);
    }

    @Override
    public void onBackPressed() {

        // A current history index above 0 means the WebView has an earlier page, so back navigates
        // inside it. At index 0 the page address is saved, this Activity finishes through super,
        // and LauncherActivity is started.
        if (webView.copyBackForwardList().getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            prefsEditor.putString(ResumeContent.decode(emptyString), webView.getUrl());
            prefsEditor.apply();
            super.onBackPressed();
            Intent i = new Intent(getApplicationContext(), LauncherActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }



    /**
     * Built when the Activity object is constructed, with this Activity passed in. onCreate
     * attaches it to the bottom navigation view.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new AccountNavigationListener(MyAccountPage.this);

}
