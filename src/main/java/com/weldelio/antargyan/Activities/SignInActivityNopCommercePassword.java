/*
 * Runs a password sign-in screen. onCreate loads a stored language code, builds a localized
 * Resources object, inflates the layout and attaches click listeners that are kept in separate
 * listener classes. checkDeviceIntegrity runs a fixed chain of device checks (TV mode, system
 * features, root, emulator, automatic time, developer options, connectivity) and stops at the
 * first one that fails by showing a dialog. Only when every check passes does it call
 * fetchAdvertisingId, whose background thread saves the ID and then calls loginWithPassword on the
 * UI thread to post the credentials as JSON through Retrofit. The resources field is set in
 * onCreate, and the dialogs and the network check read it, so they depend on onCreate having
 * finished.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.PlaybackState;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SignInActivityNopCommercePassword extends AppCompatActivity {

    /**
     * Request code for the single permission asked for by requestRuntimePermission.
     * onRequestPermissionsResult reacts only to results that carry this code.
     */
    final int permissionRequestCode = 112;
    public static final String EMPTY_STRING = "";
    /**
     * Code passed by checkAndRequestPermissions. onRequestPermissionsResult does not match it, so
     * results with this code fall through without any action.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * The reader and the editor below are opened on the same preferences file name, so values
     * applied through preferencesEditor can be read back through preferences.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    String advertisingId;

    /**
     * Written by detectEmulator from one reflected system property. Its value does not feed the
     * isEmulator result.
     */
    boolean hasEmulatorProperty;
    TelephonyManager telephonyManager;
    /**
     * detectEmulator only ever sets this to true and never resets it, so once it is true it stays
     * true for the life of this activity instance.
     */
    boolean isEmulator;
    /**
     * Each show method builds a fresh Dialog and overwrites its field, so a field holds only the
     * most recently shown dialog of that kind.
     */
    Dialog permissionDialog, messageDialog, autoTimeDialog, developerOptionDialog;
    com.weldelio.antargyan.database.DatabaseHelper widgetHelper;

    ProgressDialog progressDialog; Context localizedContext; String languageCode;
    TextView titleView,forgotPasswordView,emailButton;
    Button loginButton; ProgressBar progressBar;

    TextInputEditText emailEditText;  String cachedValue = null; public Locale currentLocale;
    EditText confirmPasswordField; Resources resources;
    String email,password;
    FirebaseCrashlytics crashlytics;
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Initialize SharedPreferences
             preferencesEditor = this.getSharedPreferences("", Context.MODE_PRIVATE).edit();
             preferences = this.getSharedPreferences("", Context.MODE_PRIVATE);

            // A null value means no language has been stored yet. In that case a default code is
            // used and applied to the locale before the general setAppLocale call that follows.
            languageCode = preferences.getString(MediaInfo.decode(""), null);
            if (languageCode == null) {
                languageCode = "";
                setAppLocale("");
            }
            // Updates the activity's base resources. localizedContext below is built separately
            // and is the source of the strings used in dialogs and toasts.
            setAppLocale(languageCode);

            localizedContext = attachLocale(this,languageCode); // Attach context with appropriate locale
            // Dialog texts, toasts and the network check all read this resources field, so they
            // use the stored language, not the default activity resources.
            resources = localizedContext.getResources(); // Get resources from the localized context

            // The locale is applied first so that the inflated layout resolves its strings with
            // the updated configuration.
            setContentView(R.layout.new_login_page);

             // initViews runs before initProgressBar. loginWithPassword needs both the buttons and
             // progressBar to be non-null.
             this.initViews();
            initProgressBar();

        } catch (Exception e){
            // Any failure during setup is swallowed here, including one from initViews, so the
            // activity can stay open with some views still unset.
            e.printStackTrace();
        }
    }

    private void initViews(){
        try{
            // Request the runtime permission from API 32 on unless a rationale should be shown
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && (!shouldShowRequestPermissionRationale(PlaybackState.decode("")))) {
                requestRuntimePermission();
            }

            widgetHelper = new com.weldelio.antargyan.database.DatabaseHelper(this);
            titleView = (TextView)findViewById(R.id.loginTitle1);
            emailButton = findViewById(R.id.btnEmail);
            forgotPasswordView = findViewById(R.id.btnforgotpassword);
            emailEditText = (TextInputEditText) findViewById(R.id.changePasswordEditText);
            confirmPasswordField = (EditText)findViewById(R.id.confirmPasswordEditText);

            // Each listener receives this activity instance. What a click does is defined in the
            // listener classes.
            emailButton.setOnClickListener(new CreateAccountClickListener2(this));
            forgotPasswordView.setOnClickListener(new ChangePasswordClickListener3(this));
            loginButton = findViewById(R.id.login_Button);
            loginButton.setOnClickListener(new SignInPasswordClickListener2(this));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Switches the screen into a busy state, then posts the login request asynchronously, and
     * LoginResponseCallback handles the reply. If there is no network, isNetworkAvailable shows a
     * toast and the views are left untouched.
     */
    public void loginWithPassword(){
        try {
            if (isNetworkAvailable()) {
                loginButton.setVisibility(View.GONE); emailButton.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                // A new dispatcher is created for every call, so its limit of one request applies
                // only to calls made through this client.
                Dispatcher dispatcher = new Dispatcher(); // to avoid concurrent request
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                // Connect and read each wait up to five minutes before OkHttp fails the call.
                okhttpClient.connectTimeout(5, TimeUnit.MINUTES);
                okhttpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client  = okhttpClient.build();
                // Scalars is registered before Gson. Retrofit uses the first factory that can
                // handle a type, so the Call<String> response is delivered as raw text.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create()) // convert whole resonse into string
                        .addConverterFactory(GsonConverterFactory.create()) // convert data into gson
                        .client(client)
                        .build();
                RioApiService api = retrofit.create(RioApiService.class);

                JSONObject orderItemsNodeObject = new JSONObject();

                // JSONObject.put replaces any earlier value under the same key, so for a repeated
                // key only the last put reaches the request body.
                orderItemsNodeObject.put(PlaybackState.decode(""), false);
                orderItemsNodeObject.put(MediaInfo.decode(""), false);
                orderItemsNodeObject.put(PlaybackState.decode(""), 10);
                orderItemsNodeObject.put(MediaInfo.decode(""), false);
                orderItemsNodeObject.put(PlaybackState.decode(""), 10);
                orderItemsNodeObject.put(MediaInfo.decode(""), 0);
                orderItemsNodeObject.put(PlaybackState.decode(""), false);
                orderItemsNodeObject.put(MediaInfo.decode(""), 10);
                // The email and password fields must be assigned before this runs. Android's
                // JSONObject.put with a null value removes the key instead of sending null.
                orderItemsNodeObject.put(PlaybackState.decode(""), email);
                orderItemsNodeObject.put(MediaInfo.decode(""), password);

                // The endpoint path comes from a string resource, and the body is the serialized
                // JSON text.
                Call<String> call = api.postToUrlBasic(getResources().getString(R.string.LoginWithPassword),orderItemsNodeObject.toString());

                call.enqueue(new LoginResponseCallback(this));
            }
        }catch (Exception e){
            // Reached when building the request throws. The login and email buttons are restored
            // and the title is hidden so the user can try again.
            e.printStackTrace(); loginButton.setVisibility(View.VISIBLE); emailButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads a saved preference value. If it is missing, a toast is shown; if it is present and the
     * network is up, FcmTokenRegistrationTask is started.
     */
    public void checkSavedSession() {
        try {
            String savedValue = preferences.getString(PlaybackState.decode(""), null);

            if (savedValue == null) {
                Toast.makeText(getApplicationContext(), MediaInfo.decode(""), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    if (isNetworkAvailable()) {
                        FcmTokenRegistrationTask task = new FcmTokenRegistrationTask(this);
                        // THREAD_POOL_EXECUTOR lets this task run in parallel with other
                        // AsyncTasks instead of waiting on the default serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts two stored preference values plus one fixed field to the token endpoint, with
     * two-minute timeouts and OkHttp's default dispatcher. SignInPasswordCallback handles the
     * reply.
     */
    public void sendFcmToken(){
        try{
            OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
            okhttpClient.connectTimeout(2, TimeUnit.MINUTES);
            okhttpClient.readTimeout(2, TimeUnit.MINUTES);
            OkHttpClient client  = okhttpClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create()) // convert whole resonse into string
                    .addConverterFactory(GsonConverterFactory.create()) // convert data into gson
                    .client(client)
                    .build();
            RioApiService api = retrofit.create(RioApiService.class);

            JSONObject json = new JSONObject();

            // Either value can be null if it was never saved. JSONObject.put then drops that key
            // from the body.
            String firstPreference = preferences.getString(PlaybackState.decode(""), null);
            String secondPreference = preferences.getString(MediaInfo.decode(""), null);

            json.put(PlaybackState.decode(""), firstPreference);
            json.put(MediaInfo.decode(""), secondPreference);
            json.put(PlaybackState.decode(""), MediaInfo.decode(""));

            Call<String> call = api.postToUrlNoAuth(getResources().getString(R.string.FCMTokenApi),json.toString().trim());

            call.enqueue(new SignInPasswordCallback(this));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks system properties, build values and operator names for signs of an emulator.
     */
    public Boolean detectEmulator(Context context) {
        try {
            // Any exception in this chain, such as a missing class or a null property value from
            // invokeStaticString, jumps to the catch and ends the checks early.
            Class reflectedClass = Class.forName(PlaybackState.decode(""));
            hasEmulatorProperty = invokeStaticString(reflectedClass, MediaInfo.decode("")).equalsIgnoreCase(PlaybackState.decode(""));

            telephonyManager = (TelephonyManager) context.getSystemService(MediaInfo.decode(""));
            // The branches are tested in order and the first match sets isEmulator. Later branches
            // are not evaluated, including the telephony calls.
            if (invokeStaticString(reflectedClass, PlaybackState.decode("")).equalsIgnoreCase(MediaInfo.decode(""))) {
                isEmulator = true;
            } else if (Build.FINGERPRINT.startsWith(PlaybackState.decode("")) && Build.FINGERPRINT.endsWith(MediaInfo.decode(""))) {
                isEmulator = true;
            } else if (Build.FINGERPRINT.startsWith(PlaybackState.decode("")) || Build.FINGERPRINT.startsWith(MediaInfo.decode("")) || Build.MODEL.contains("") || Build.MODEL.contains(PlaybackState.decode("")) || Build.MODEL.contains(MediaInfo.decode(""))) {
                isEmulator = true;
            } else if (("".equals(Build.BOARD)) && (!PlaybackState.decode("").equals(Build.MANUFACTURER))) {
                isEmulator = true;
            } else if (invokeStaticString(reflectedClass, MediaInfo.decode("")).equalsIgnoreCase(PlaybackState.decode(""))) {
                isEmulator = true;
            } else if (Build.BRAND.startsWith(MediaInfo.decode("")) && Build.DEVICE.startsWith(PlaybackState.decode("")) || ("".equals(Build.PRODUCT))) {
                isEmulator = true;
            } else if (Build.PRODUCT.contains(MediaInfo.decode(""))) {
                isEmulator = true;
            } else if (Build.MODEL.contains(PlaybackState.decode(""))) {
                isEmulator = true;
            } else if (telephonyManager.getSimOperatorName().equals(MediaInfo.decode(""))) {
                isEmulator = true;
            } else if (telephonyManager.getNetworkOperatorName().equals(PlaybackState.decode(""))) {
                isEmulator = true;
            } else if (Build.HOST.equals(MediaInfo.decode(""))) {
                isEmulator = true;
            } else if (Build.HARDWARE.toLowerCase().contains(PlaybackState.decode(""))) {
                isEmulator = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // If an exception occurred, this returns whatever isEmulator already held: false unless an
        // earlier call had set it.
        return isEmulator;
    }

    /**
     * Shows a non-cancelable dialog with the given message and two buttons whose actions are
     * defined in their listener classes.
     */
    public void showDeveloperOptionDialog(String msgs) {
        try {
            developerOptionDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            developerOptionDialog.setCancelable(false);
            developerOptionDialog.setContentView(R.layout.message_developer_option);
            // ColorDrawable(0) is fully transparent, so only the layout's own background is
            // visible. requireNonNull throws if there is no window, and the catch below swallows
            // it.
            Objects.requireNonNull(developerOptionDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));

            TextView textMsg = (TextView) developerOptionDialog.findViewById(R.id.text_msg); textMsg.setText(msgs);

            Button cancel_btn = developerOptionDialog.findViewById(R.id.cancel_btn);
            Button yes_btn = developerOptionDialog.findViewById(R.id.yes_btn);
            cancel_btn.setOnClickListener(new CancelClickListener3(this));
            yes_btn.setOnClickListener(new SignInCancelClickListener(this));
            developerOptionDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs a command and reports whether it printed any output; used as a root check.
     */
    private static boolean isRootedByCommand() {
        Process process = null;
        try {
            // The command is run directly as an argument array, without a shell.
            String[] command = {PlaybackState.decode(""), MediaInfo.decode("")};
            process = Runtime.getRuntime().exec(command);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line of output is read. Any output at all counts as rooted, and empty
            // output gives false.
            if (in.readLine() != null) return true;
            return false;
        } catch (Throwable t) {
            // Any Throwable, including the IOException raised when the command cannot be started,
            // is treated as not rooted.
            return false;
        } finally {
            // The process is destroyed on every path so that it does not outlive the check.
            if (process != null) process.destroy();
        }
    }
    /**
     * This method checks whether the device declares either of two unsupported system features
     */
    private boolean hasUnsupportedFeature() {
        return getPackageManager()
                .hasSystemFeature(PlaybackState.decode("")) ||
                getPackageManager()
                        .hasSystemFeature(MediaInfo.decode(""));
    }

    /**
     * The order of checks matters: the first condition that holds shows its dialog and returns, so
     * later checks and the login never run. Example: a rooted device that is also an emulator only
     * sees the rooted message, because the RootBeer check comes before both emulator checks.
     */
    public void checkDeviceIntegrity() {
        try {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(MediaInfo.decode(""));
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                // Do not allow the user to use the application if the device is a TV
                showMessageDialog(resources.getString(R.string.not_used_television));
                return;
            } else if (hasUnsupportedFeature()) {
                // Do not allow the user to use the application on an unsupported device type
                showMessageDialog(resources.getString(R.string.not_used_television));
                return;
            } else if (new RootBeer(this).isRooted()) {
                // Show dialog or perform action to handle rooted device
                showMessageDialog(resources.getString(R.string.not_used_rooted));
                return;
            } else if (EmulatorDetector.detect()) {
                // Inform user that this application can't run on emulators
                showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                return;
            } else if (detectEmulator(SignInActivityNopCommercePassword.this)) {
                // Inform user that this application can't run on emulators
                showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                return;
            } else if (isRootedByCommand()) {
                // Show dialog or perform action to handle rooted device
                showMessageDialog(resources.getString(R.string.not_used_rooted));
                return;
            } else if (Settings.Global.getInt(getContentResolver(), PlaybackState.decode("")) == 0) {
                // Show an info screen that describes that users need to turn this on
                showAutoTimeDialog(resources.getString(R.string.MainActivity_Auto_time));
                return;
            } else if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), MediaInfo.decode(""),0) == 1) {
                // Show an info screen that describes that users need to turn this off
                showDeveloperOptionDialog(resources.getString(R.string.MainActivity_Developer_Option));
                return;
            } else if (isNetworkAvailable()) {
                fetchAdvertisingId();
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and throws if it is called on the main
     * thread, so the lookup runs on a new thread and only the follow-up work returns to the UI
     * thread.
     */
    public void fetchAdvertisingId(){
        Thread thread = new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SignInActivityNopCommercePassword.this);
                    // The value is cleared only after the lookup returns. If the lookup throws,
                    // any ID left from an earlier run is kept.
                    advertisingId = null;

                    if (adInfo != null) advertisingId = adInfo.getId();

                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    // Restores the idle UI after a failed lookup. Execution still continues to the
                    // final UI-thread block below.
                    runOnUiThread(() -> {
                        progressBar.setVisibility(View.INVISIBLE);
                        loginButton.setVisibility(View.VISIBLE); emailButton.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.GONE);
                    });
                    e.printStackTrace();
                }

            } catch (Exception e){
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE); loginButton.setVisibility(View.VISIBLE); emailButton.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                });
                e.printStackTrace();
            }

            // Run on UI Thread to update UI

            runOnUiThread(() -> {
                try {
                    preferencesEditor.putString(PlaybackState.decode(""),advertisingId);
                    preferencesEditor.apply();
                    // The advertising ID is stored before loginWithPassword runs, so anything
                    // reading it during login sees the updated value.
                    loginWithPassword();

                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE); loginButton.setVisibility(View.VISIBLE); emailButton.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            });
        });

        thread.start();

    }

    // Reflectively calls a static one-argument String method on the given class
    private static String invokeStaticString(Class clazz, String name ) throws Exception {

        // getMethod finds only a public method with exactly one String parameter, by the decoded
        // name. Otherwise NoSuchMethodException reaches the caller.
        Method method = clazz.getMethod(MediaInfo.decode(""), String.class );
        // For a static method the receiver is ignored, so passing clazz works as well as null
        // would.
        Object result = method.invoke( clazz, name );

        // The result may be null, and callers that chain equalsIgnoreCase then throw. A non-String
        // result throws ClassCastException.
        return (String)result;
    }

    /**
     * Builds a Locale from the code and writes it into the activity's resource configuration, so
     * resources loaded afterwards through the base context use that language.
     */
    public void setAppLocale(String languageCode) {
        try {
            Resources resources = getResources();
            currentLocale = new Locale(languageCode);
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Pre-API-24 path. It mutates the given context's own resources and returns that same context,
     * and it changes the process-wide default locale.
     */
    public Context applyLegacyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Set layout direction for Android 4.2+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Setting the layout direction from the locale lets right-to-left languages mirror the
            // layout.
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
    /**
     * API 24+ path. It returns a new context built from the adjusted configuration, but
     * Locale.setDefault still changes the default locale for the whole process.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }
    public Context attachLocale(Context context, String languageCode) {
        // VERSION_CODES.N is API 24, where createConfigurationContext replaces the legacy in-place
        // update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, languageCode);
        } else {
            return applyLegacyLocale(context, languageCode);
        }
    }

    /**
     * Same dialog pattern as the other dialogs, using the automatic date and time layout. The
     * listeners either dismiss it or open the date settings.
     */
    public void showAutoTimeDialog(String text) {
        try {
            autoTimeDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            autoTimeDialog.setCancelable(false);
            autoTimeDialog.setContentView(R.layout.auto_date_time_setting_dialog);
            Objects.requireNonNull(autoTimeDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            TextView textView = (TextView) autoTimeDialog.findViewById(R.id.text_msg);
            textView.setText(text);
            Button cancel_btn = autoTimeDialog.findViewById(R.id.cancel_btn);
            Button yes_btn = autoTimeDialog.findViewById(R.id.yes_btn);
            cancel_btn.setOnClickListener(new DismissAutoTimeDialogClickListener(this));
            yes_btn.setOnClickListener(new OpenDateSettingsClickListener(this));
            autoTimeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks seven permissions and collects a name for each one that is not granted. All of them
     * are requested in one call, and the method returns true only when nothing is missing.
     * Example: two of seven denied gives a two-entry request and a false result.
     */
    private boolean checkAndRequestPermissions() {

        int firstPermissionState = ContextCompat.checkSelfPermission(SignInActivityNopCommercePassword.this, PlaybackState.decode(""));
        int secondPermissionState = ContextCompat.checkSelfPermission(this, MediaInfo.decode(""));
        int thirdPermissionState = ContextCompat.checkSelfPermission(this, PlaybackState.decode(""));
        int fourthPermissionState = ContextCompat.checkSelfPermission(this, MediaInfo.decode(""));
        int fifthPermissionState = ContextCompat.checkSelfPermission(this, PlaybackState.decode(""));
        int sixthPermissionState = ContextCompat.checkSelfPermission(this, MediaInfo.decode(""));
        int seventhPermissionState = ContextCompat.checkSelfPermission(this, PlaybackState.decode(""));

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (firstPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(MediaInfo.decode(""));
        }
        if (secondPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(PlaybackState.decode(""));
        }
        if (thirdPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(MediaInfo.decode(""));
        }
        if (fourthPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(PlaybackState.decode(""));
        }
        if (fifthPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(MediaInfo.decode(""));
        }
        if (sixthPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(PlaybackState.decode(""));
        }
        if (seventhPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(MediaInfo.decode(""));
        }
        // requestPermissions returns at once. The user's answer arrives later through
        // onRequestPermissionsResult.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(SignInActivityNopCommercePassword.this,
                    listPermissionsNeeded.toArray(new String[0]),
                    PERMISSIONS_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Non-cancelable dialog with two buttons. Their actions are defined in the two listener
     * classes.
     */
    public void showPermissionDialog() {
        try {
            permissionDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            permissionDialog.setCancelable(false);
            permissionDialog.setContentView(R.layout.permission_dialog);
            Objects.requireNonNull(permissionDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            Button cancel_btn = permissionDialog.findViewById(R.id.cancel_btn);
            Button yes_btn = permissionDialog.findViewById(R.id.yes_btn);
            cancel_btn.setOnClickListener(new SignInPasswordDismissListener2(this));
            yes_btn.setOnClickListener(new SignInPasswordClickListener(this));
            permissionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a two-button system alert. The positive and negative actions are defined in their
     * listener classes.
     */
    private void showConfirmAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(PlaybackState.decode(""));
        alertDialog.setMessage(MediaInfo.decode(""));
        alertDialog.setPositiveButton(PlaybackState.decode(""), new AlertPositiveListener(this));
        alertDialog.setNegativeButton(MediaInfo.decode(""), new SignInPasswordDialogListener(this));
        alertDialog.show();
    }

    private void initProgressBar() {
        try {
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            // Uses the SpinKit Circle animation as the indeterminate drawable, in place of the
            // default spinner.
            Circle doubleBounce = new Circle();
            progressBar.setIndeterminateDrawable(doubleBounce);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void requestRuntimePermission() {
        try {
            // Strictly greater than S_V2, so this runs only on API 33 and above.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{MediaInfo.decode("")}, permissionRequestCode);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // An empty result array, which the system delivers when the request is interrupted, is
            // treated like a denial. Only the first result is checked, which matches the
            // single-permission request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                // Either show a dialog/message or just do nothing
                showPermissionDialog();
            }
        }
    }
    final void openPackageIntent() {
        // The intent action and URI scheme come from decoded strings. The URI part is this app's
        // package name and carries no fragment.
        Intent intent = new Intent(PlaybackState.decode(""));
        Uri uri = Uri.fromParts(MediaInfo.decode(""), getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    void openAppSettings() {
        openPackageIntent();
    }

    /**
     * Shows a non-cancelable message dialog with a single button. Device checks and form
     * validation both use it.
     */
    public void showMessageDialog(String msgs) {
        try {
            messageDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            Objects.requireNonNull(messageDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));

            TextView textMsg = (TextView) messageDialog.findViewById(R.id.text_msg); textMsg.setText(msgs);

            Button yes_btn = messageDialog.findViewById(R.id.resend_ok_btn); yes_btn.setOnClickListener(new SignInPasswordDismissListener(this));
            messageDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isEmailEntered() {
        // requireNonNull throws a NullPointerException when there is no text, and this method does
        // not catch it.
        Editable editable = emailEditText.getText(); Objects.requireNonNull(editable);

        // Whitespace-only input counts as empty. Example: "  " trims to "", so the error dialog is
        // shown and the method returns false.
        if(editable.toString().trim().isEmpty()) {
            showMessageDialog(resources.getString(R.string.err_msg_register_emailid));
            return false;
        }
        return true;
    }

    /**
     * Only the presence of an email is checked. Its format and the password are not validated
     * here.
     */
    public boolean isFormValid() {
        return isEmailEntered();
    }

    public boolean isNetworkAvailable() {
        // Uses the application context, so the manager is not tied to this activity's lifecycle.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(PlaybackState.decode(""));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        } else {
            // The toast is a side effect of every failed check, so each caller that finds no
            // network gives the user feedback without showing its own message.
            Toast.makeText(getApplicationContext(), resources.getString(R.string.Turn_On_Internet), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onBackPressed() {
        try{
            // super.onBackPressed already finishes this activity. MyAccountPage is then started
            // with CLEAR_TOP, which removes any activities above an existing MyAccountPage in the
            // task.
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), MyAccountPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
