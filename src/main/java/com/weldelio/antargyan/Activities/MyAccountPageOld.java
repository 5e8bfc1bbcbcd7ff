/*
 * Hosts a WebView account page whose address is read from shared preferences, along with three
 * login or sign-up dialogs and the network calls behind them. onCreate first resolves the saved
 * language. It applies that language to the activity's base resources through setLocale and to a
 * separate context through applyLocale, and keeps that context's Resources in the resources field,
 * which later toasts, dialogs and the button label read from. The credential fields read by the
 * request methods (userEmail, loginEmail, loginPassword, userPassword) are not assigned here, so
 * they must hold values before the matching request method runs. Each request method checks
 * connectivity first and does nothing more than show a toast when offline. Back navigation walks
 * the WebView history first, then wipes web data and returns to LauncherActivity.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Network.ApiService;
import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyAccountPageOld extends AppCompatActivity {
    public static final String EMPTY_TEXT = "";
    String savedUrl = EMPTY_TEXT;

    DrawerLayout drawerLayout;
    WebView webView;
    SharedPreferences prefs;
    DatabaseHelper apiHelper;
    EditText emailEditText;
    EditText otpEditText;
    EditText dialogEmailEditText;
    Dialog extraDialog;
    Dialog spareDialog;
    EditText passwordEditText;
    EditText emailForPasswordEditText;
    ProgressBar progressBar;
    Dialog otpLoginDialog;
    Dialog passwordLoginDialog;
    Button dashboardButton;
    String userEmail;
    String languageSetting;
    String languageCode;
    String userPassword;
    String loginPassword;
    String emailValue;
    String loginEmail;
    String websiteUrl;
    public Locale locale;

    Context localizedContext;

    Resources resources;

    Dialog signUpDialog;

    SharedPreferences.Editor prefsEditor;

    JSONArray jsonArray;
    String accountNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // The editor and the reader created just below open the same preferences file, so
            // values written through prefsEditor in setLocale and applyLocale are visible to prefs
            // once apply() has run.
            prefsEditor = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE).edit();

            prefs = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE);
            languageSetting = prefs.getString(StreamUtils.decode(EMPTY_TEXT), null);
            // A missing stored language falls back to EMPTY_TEXT, so new Locale(...) and the later
            // preference writes never receive null.
            if (languageSetting == null) {
                languageSetting = EMPTY_TEXT;
                setLocale(EMPTY_TEXT);
            }
            setLocale(languageSetting);

            // On API 24 and above applyLocale returns a new configuration context, while on older
            // devices it returns this activity itself, so resources is either a separate Resources
            // object or the activity's own.
            localizedContext = applyLocale(this, languageSetting);
            resources = localizedContext.getResources();

            setContentView(R.layout.website_page);

//        Initiate local DB helper
            apiHelper = new DatabaseHelper(this);


//        Setup Toolbar
            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle(EMPTY_TEXT);

            setSupportActionBar(toolbar);

            progressBar = findViewById(R.id.progressbar);



            String value = prefs.getString(AnimationUtils.decode(EMPTY_TEXT), null);
            // Appends the stored value to the initial savedUrl; if the preference is absent,
            // string concatenation appends the literal text null instead.
            savedUrl += value;


            webView = findViewById(R.id.web_website);

            progressBar.setVisibility(View.VISIBLE);   // Show Progress Bar when it starts

            // configureWebView runs before loadUrl so that the cache mode, DOM storage and user
            // agent are already in effect for the first request.
            configureWebView(webView);

            webView.loadUrl(savedUrl);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            // Set WebViewClient to control the page navigation
            webView.setWebViewClient(new AccountPageWebViewClient(MyAccountPageOld.this));
            webView.setWebChromeClient(new AccountWebChromeClient(this));


            dashboardButton = findViewById(R.id.btn_dashboard);
            // The label is read from the locale context's resources, so it matches the language
            // resolved at the start of onCreate.
            dashboardButton.setText(resources.getString(R.string.info_dialog_Go_DashBoard));

            dashboardButton.setOnClickListener(new LogoutClickListener(this));
        } catch (Exception e) {
            // Any failure during setup, such as a missing view, is printed and swallowed, leaving
            // the activity open with whatever was initialised before the failure.
            e.printStackTrace();
        }
    }



    /* Show Toast messages */
    public void showToast(String message) {
        try {
            Toast.makeText(MyAccountPageOld.this, message, Toast.LENGTH_LONG).show();
            // The message toast is always shown first; String.matches treats the decoded value as
            // a regular expression, and on a match a second long toast follows with the
            // AnimationUtils decoded text.
            if (message.matches(StreamUtils.decode(EMPTY_TEXT))) {
                Toast.makeText(MyAccountPageOld.this, AnimationUtils.decode(EMPTY_TEXT), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Show Login with OTP dialog
    public void showOtpLoginDialog() {
        try {
            otpLoginDialog = new Dialog(MyAccountPageOld.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            // With setCancelable(false), back presses and outside taps do not close the dialog, so
            // its cancel button listener is the only way out.
            otpLoginDialog.setCancelable(false);
            otpLoginDialog.setContentView(R.layout.sign_in_otp);

            // The input is kept in a field rather than read here, so it stays reachable after this
            // method returns.
            emailEditText = otpLoginDialog.findViewById(R.id.emailAddressForLogin);
            TextView loginWithOtpLink = otpLoginDialog.findViewById(R.id.passwordForLoginTitle);
            loginWithOtpLink.setOnClickListener(new OtpTitleClickListener(this));

            Button signInButton = otpLoginDialog.findViewById(R.id.signInButton);

            signInButton.setOnClickListener(new AccountEmailClickListener(this));

            Button dialogCancelBtn = otpLoginDialog.findViewById(R.id.cancelButton);

            dialogCancelBtn.setOnClickListener(new MyAccountPageOldDismissListener(this));

            otpLoginDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Show OTP screen dialog
    public void showOtpScreen() {
        try {
            // The OTP screen reuses the signUpDialog field, so showing it replaces any earlier
            // dialog reference held there.
            signUpDialog = new Dialog(MyAccountPageOld.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            signUpDialog.setCancelable(false);
            signUpDialog.setContentView(R.layout.otp_screen_nopcommerce);

            // This input uses the same view id as the login layouts but is looked up in
            // otp_screen_nopcommerce, and is stored in otpEditText, separate from emailEditText.
            otpEditText = signUpDialog.findViewById(R.id.emailAddressForLogin);
            Button signInButton = signUpDialog.findViewById(R.id.signInButton);


            signInButton.setOnClickListener(new MyAccountPageOldSaveClickListener(this));

            Button dialogCancelBtn = signUpDialog.findViewById(R.id.cancelButton);
            dialogCancelBtn.setOnClickListener(new OldAccountDismissClickListener(this));

            signUpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Show Login Dialog using Password
    public void showPasswordLoginDialog() {
        try {
            passwordLoginDialog = new Dialog(MyAccountPageOld.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            passwordLoginDialog.setCancelable(false);
            passwordLoginDialog.setContentView(R.layout.sign_in_with_password);

            // Both inputs are stored in fields so the sign-in listener, given this activity, can
            // reach them after the dialog is shown.
            emailForPasswordEditText = passwordLoginDialog.findViewById(R.id.emailAddressForLogin);
            passwordEditText = passwordLoginDialog.findViewById(R.id.passwordForLogin);
            TextView loginWithOtpLink = passwordLoginDialog.findViewById(R.id.passwordForLoginTitle);
            loginWithOtpLink.setOnClickListener(new PasswordTitleClickListener(this));

            Button signInButton = passwordLoginDialog.findViewById(R.id.signInButton);
            signInButton.setOnClickListener(new PasswordSignInClickListener(this));

            Button dialogCancelBtn = passwordLoginDialog.findViewById(R.id.cancelButton);
            dialogCancelBtn.setOnClickListener(new AccountDismissClickListener(this));

            passwordLoginDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Make API call for login wit OTP
    public void loginWithOtp() {
        try {
            // When offline, isNetworkAvailable has already shown its toast, and nothing else
            // happens: the progress bar and request are skipped.
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);   // Show Progress Bar when it starts

                OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
                // Connection and read timeouts are each five minutes, so a stalled request can
                // leave the progress bar showing that long before the callback fires.
                okhttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.build();
                // Scalars is registered before Gson, and Retrofit consults converters in order, so
                // String bodies go through the scalars converter and other types fall through to
                // Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okhttpClientBuilder.build())
                        .build();

                ApiService jsonPost = retrofit.create(ApiService.class);
                // The request body is this object's JSON text; Android's JSONObject.put removes
                // the mapping when the value is null, so an unset userEmail drops that key.
                JSONObject object = new JSONObject();
                object.put(StreamUtils.decode(EMPTY_TEXT), userEmail);
                object.put(AnimationUtils.decode(EMPTY_TEXT), StreamUtils.decode(EMPTY_TEXT));
                // The endpoint path comes from getResources(), not the locale resources field;
                // enqueue runs the call asynchronously and hands the outcome to MyAccountCallback2
                // along with this activity.
                jsonPost.postToUrlSimple(getResources().getString(R.string.LoginWithOTP), object.toString())
                        .enqueue(new MyAccountCallback2(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void submitEmail() {
        // Delegates entirely to loginWithOtp, so it has the same offline check and error handling.
        loginWithOtp();
    }

    // Make API call for Login with Password
    public void loginWithPassword() {
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);   // Show Progress Bar when it starts

                OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
                okhttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okhttpClientBuilder.build())
                        .build();

                ApiService jsonPost = retrofit.create(ApiService.class);
                JSONObject object = new JSONObject();
                // Body carries loginEmail and loginPassword; a null in either one drops that key
                // from the JSON.
                object.put(AnimationUtils.decode(EMPTY_TEXT), loginEmail);
                object.put(StreamUtils.decode(EMPTY_TEXT), loginPassword);
                // Uses postToUrlBasic with AccountResponseCallback2, while the OTP and sign-up
                // calls use postToUrlSimple.
                jsonPost.postToUrlBasic(getResources().getString(R.string.LoginWithPassword), object.toString())
                        .enqueue(new AccountResponseCallback2(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Make API call with email and password
    public void signUpWithPassword() {
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);   // Show Progress Bar when it starts

                OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
                okhttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okhttpClientBuilder.build())
                        .build();

                ApiService jsonPost = retrofit.create(ApiService.class);
                JSONObject object = new JSONObject();
                // The sign-up body holds userEmail, a fixed decoded value and userPassword.
                object.put(AnimationUtils.decode(EMPTY_TEXT), userEmail);
                object.put(StreamUtils.decode(EMPTY_TEXT), AnimationUtils.decode(EMPTY_TEXT));
                object.put(StreamUtils.decode(EMPTY_TEXT), userPassword);
                // Posts to the same LoginWithPassword resource path as loginWithPassword, but
                // through postToUrlSimple and with MyAccountCallback handling the reply.
                jsonPost.postToUrlSimple(getResources().getString(R.string.LoginWithPassword), object.toString())
                        .enqueue(new MyAccountCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves langCode in preferences and rewrites the base context's resource configuration, so
     * resources loaded later from the activity, including the layout inflated in onCreate, use
     * this locale; nothing is returned.
     */
    public void setLocale(String langCode) {
        try {
            Resources resources = getResources();
            // The locale field is overwritten on each call, so it always holds the last language
            // passed here.
            locale = new Locale(langCode);

            // Save the selected language in shared preferences
            prefsEditor.putString(AnimationUtils.decode(EMPTY_TEXT), langCode);
            prefsEditor.apply();

            // Change the locale to the selected language
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Method to show dialog with given message
    public void showMessageDialog(String message) {
        try {
            // Title and button text come from the resources field, so this must run after onCreate
            // has set it; before that, the null field throws and the exception is caught.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new MyAccountDialogListener(this));
            AlertDialog alert = alertDialog.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
       }

    }

    /**
     * Pre-API 24 path: changes the process default locale and the given context's own resources in
     * place, then returns that same context rather than a new one.
     */
    public Context createLocaleContextLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;

        // For API level 17 and above, set the layout direction
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    // Method to verify is Network available to make API Call
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(StreamUtils.decode(EMPTY_TEXT));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Requires an active network that reports both connected and available; otherwise it shows
        // a toast from the locale resources and returns false, so callers need not show their own
        // message.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    // Save the language and return a context with that locale applied
    public Context applyLocale(Context context, String languageCode) {
        // The language is stored under the same key onCreate reads at start, so the next launch
        // begins with this value.
        prefsEditor.putString(StreamUtils.decode(EMPTY_TEXT), languageCode);
        prefsEditor.apply();

        // For example, on API 23 the activity passed in is returned unchanged, so onCreate's
        // resources field is the activity's own Resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            // For API level below 24
            return createLocaleContextLegacy(context, languageCode);
        }

    }


    @Override
    public void onBackPressed() {
        // Check if there are any previous pages in the history
        if (webView.copyBackForwardList().getCurrentIndex() > 0) {
            // If there are previous pages, go back
            webView.goBack();
        } else {
            // Clear WebView cache, storage, and cookies
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            // The null callback means cookie removal runs without notification; flush then
            // persists the emptied cookie store.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();

            // If there are no previous pages, proceed with default behavior (close the activity)
            super.onBackPressed();

            // Redirect to the main page
            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
            // CLEAR_TOP reuses a LauncherActivity already in the back stack and removes the
            // activities above it, if such an instance exists.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    /**
     * API 24 and above path: sets the process default locale and returns a new context whose
     * configuration carries the locale and its layout direction.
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
     * Called from onCreate before the first loadUrl: enables JavaScript and DOM storage, bypasses
     * the HTTP cache, allows pinch zoom without on-screen controls and sets a user agent from
     * AnimationUtils.decode. The layer type ends as hardware, because the later setLayerType call
     * replaces the earlier software one.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Start with a software layer
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

// Raise render priority and disable caching
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE sends every load to the network instead of using cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

// Enable zooming and panning
        webSettings.setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);

        // Enable debugging for WebView in debuggable builds
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Set a custom user agent
        String userAgent = AnimationUtils.decode(EMPTY_TEXT);
        webView.getSettings().setUserAgentString(userAgent);

        // Enable hardware acceleration
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

}
