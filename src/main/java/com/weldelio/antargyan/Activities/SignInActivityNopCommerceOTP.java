/*
 * Runs a phone-number OTP sign-in screen. It first applies a saved language to the activity and
 * wires its buttons to listener classes that call back into this activity. checkDeviceSecurity
 * screens the device for television mode, root, emulators, the automatic-time setting and a secure
 * setting, and stops at the first check that fails by showing a dialog. When every check passes
 * and a network is present, it reads the advertising id on a worker thread, saves it, and starts
 * loginWithOtp. The request methods build a JSON body from fields such as loginId,
 * phoneNumberForOTP, email and otpErrorCount at call time and post it asynchronously through
 * Retrofit; the replies reach callback classes that receive this activity. Most methods catch
 * every exception and only print it, so a failure leaves the screen as it was at that point.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hbb20.CountryCodePicker;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.util.DebugLabels;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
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

public class SignInActivityNopCommerceOTP extends AppCompatActivity {
    ProgressDialog progressDialog;
    EditText phoneInput;
    EditText emailInput;
    /**
     * Starts out as the same view as emailInput, because initViews looks up the same id.
     * showOtpDialog later rebinds it to the dialog's field, so which view it refers to depends on
     * whether the dialog has been shown.
     */
    EditText dialogEmailInput;
    Button signInButton;
    TextView signUpLink;
    TextView loginTitleView;
    TextView passwordLoginTitle;
    ProgressBar progressBar;
    /**
     * Read only when the password-login body is built, so it must hold its value before
     * loginWithPassword runs.
     */
    String email;
    Dialog otpDialog;
    Resources resources;
    DatabaseHelper apiHelper;
    /**
     * Context wrapped with the saved locale. Strings read through the resources field follow that
     * locale, while getResources() calls follow the activity's own configuration.
     */
    Context context;
    CountryCodePicker ccp;
    /**
     * preferences and editor open the same private preferences file. One is used for reads and the
     * other for writes, such as the advertising id.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RelativeLayout otpVerificationLayout;
    private static final String emptyString = "";
    JSONArray countryCodes = null;
    /**
     * detectEmulator only ever sets this to true and never resets it. Once one call finds a match,
     * later calls on this instance also return true.
     */
    boolean emulator;
    TelephonyManager telephonyManager;
    boolean propertyCheckResult;
    /**
     * Request code for the batch request in checkPermissions. It differs from RC, which is the
     * only code onRequestPermissionsResult acts on.
     */
    public static final int PERMISSION_REQUEST_ID = 1;
    FirebaseCrashlytics firebaseCrashlytics;
    /**
     * Starts empty and is sent exactly as held, so an unset number goes out as an empty string.
     */
    String phoneNumberForOTP = "";
    String loginId;
    /**
     * Sent as one field of the send-OTP body. Starts at 0 and is never changed in this class.
     */
    int otpErrorCount = 0;
    String otpCode;
    int selectedCountryCode;
    public Locale myLocale;
    String token = null;
    Dialog permissionDialog;
    public static final String emptyText = "";
    /**
     * Request code 112 for the single runtime permission. onRequestPermissionsResult matches on it
     * to decide whether to show the permission dialog.
     */
    final int RC = 112;
    /**
     * Written on the worker thread in fetchAdvertisingId before that thread posts the UI task that
     * stores it. The posting orders the write before the read.
     */
    String advertisingId;
    String currentLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Preferences are opened first because the language comes from them,
        // and the locale is set before setContentView so the inflated layout uses it. progressBar
        // is only set after initViews, but the listeners that use it run only on later clicks.
        try {
            super.onCreate(savedInstanceState);
            editor = getSharedPreferences("", MODE_PRIVATE).edit();
            preferences = getSharedPreferences("", Context.MODE_PRIVATE);
            // Returns null when no language has ever been saved.
            currentLanguage = preferences.getString(Record.decode(""), null);
            // If nothing is saved, falls back to an empty code, which new Locale("") turns into
            // the root locale.
            if (currentLanguage == null) {
                currentLanguage = "";
                setAppLocale(currentLanguage);
            }
            setAppLocale(currentLanguage);
            // On API 24 and above this is a new configuration context. On older versions it is
            // this activity with its resources updated in place.
            context = wrapContextLocale(this, currentLanguage);
            resources = context.getResources();
            setContentView(R.layout.sign_in_otp);
            initViews();
            initProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        try {
            // Asks only when the system says no rationale is needed. requestRuntimePermission
            // itself requests only above S_V2, so together a request is made only on API 33 and
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && !shouldShowRequestPermissionRationale(DebugLabels.decode(""))) {
                requestRuntimePermission();
            }
            apiHelper = new DatabaseHelper(this);
            passwordLoginTitle = (TextView) findViewById(R.id.passwordForLoginTitle);
            loginTitleView = (TextView) findViewById(R.id.loginTitle1);
            phoneInput = findViewById(R.id.phoneEditText);
            // Each listener class is given this activity, so clicks come back into its public
            // methods, such as loginWithOtp or showOtpDialog.
            passwordLoginTitle.setOnClickListener(new OpenPasswordLoginListener(this));
            emailInput = (EditText) findViewById(R.id.emailAddressForLogin);
            signInButton = findViewById(R.id.signInButton);
            signInButton.setOnClickListener(new PhoneSubmitClick(this));
            signUpLink = findViewById(R.id.signUpButton);
            signUpLink.setOnClickListener(new CreateAccountClickListener4(this));
            ccp = (CountryCodePicker) findViewById(R.id.ccp);
            ccp.setOnCountryChangeListener(new CountryChangeListener(this));
            otpVerificationLayout = findViewById(R.id.otp_screen);
            dialogEmailInput = (EditText) this.findViewById(R.id.emailAddressForLogin);
            ((Button) this.findViewById(R.id.signInButton4)).setOnClickListener(new SignInOtpButtonListener(this));
            Button cancelButton = findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new OtpRetryClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing beyond a toast when offline, because isNetworkAvailable shows its own message
     * and returns false.
     */
    public void loginWithOtp() {
        try {
            if (isNetworkAvailable()) {
                // Hides the submit and sign-up controls and shows the spinner before sending, so
                // the request cannot be submitted twice while it is pending.
                signInButton.setVisibility(View.GONE);
                signUpLink.setVisibility(View.GONE);
                loginTitleView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();
                // A new client and Retrofit instance are built on every call. The scalars
                // converter is registered first, so Retrofit uses it for String bodies and
                // replies, and Gson handles other types.
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build();
                RioApiService apiService = retrofit.create(RioApiService.class);
                JSONObject jsonBody = new JSONObject();
                jsonBody.put(DebugLabels.decode(""), loginId);
                jsonBody.put(Record.decode(""), phoneNumberForOTP);
                // The endpoint path comes from a string resource. enqueue returns at once, and
                // OtpSignInCallback receives the reply or the failure.
                apiService.postToUrlSimple(getResources().getString(R.string.LoginWithOTP), jsonBody.toString()).enqueue(new OtpSignInCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner and posts a six-field body with the same five-minute client settings.
     * SendOtpCallback handles the result.
     */
    public void sendOtpCode() {
        try {
            if (isNetworkAvailable()) {
                this.progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder httpclient1 = new OkHttpClient.Builder();
                httpclient1.connectTimeout(5, TimeUnit.MINUTES);
                httpclient1.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpclient1.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build();
                RioApiService apiService = retrofit.create(RioApiService.class);
                JSONObject jsonBody1 = new JSONObject();

                jsonBody1.put(DebugLabels.decode(""), loginId);
                jsonBody1.put(Record.decode(""), phoneNumberForOTP);
                // JSONObject.NULL is written so the key is kept and sent as a JSON null. Putting a
                // Java null would remove the key from the body instead.
                jsonBody1.put(DebugLabels.decode(""), JSONObject.NULL);
                jsonBody1.put(Record.decode(""), 0);
                jsonBody1.put(DebugLabels.decode(""), this.otpErrorCount);
                jsonBody1.put(Record.decode(""), JSONObject.NULL);
                apiService.postToUrlSimple(getResources().getString(R.string.NopApi_SendOTP1), jsonBody1.toString()).enqueue(new SendOtpCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the same request as sendOtpCode, so the body again includes the current otpErrorCount.
     */
    public void onOtpVerified() {
        sendOtpCode();
    }

    public void loginWithPassword() {
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                // A dispatcher limited to one request means this client runs at most one call at a
                // time. Because each call builds a fresh client, the limit does not reach across
                // separate calls.
                Dispatcher dis = new Dispatcher();

                OkHttpClient.Builder httpclient1 = new OkHttpClient.Builder()
                        .dispatcher(dis);

                // Setting the limit after handing the dispatcher to the builder still works,
                // because the builder keeps the same Dispatcher object.
                dis.setMaxRequests(1);
                httpclient1.connectTimeout(5, TimeUnit.MINUTES);
                httpclient1.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpclient1.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(""
                        )
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                RioApiService apiService = retrofit.create(RioApiService.class);
                JSONObject jsonBody1 = new JSONObject();
                // The body mixes explicit JSON nulls, fixed booleans, the fixed numbers 20, 20 and
                // 0, and the current email, loginId and phone number. OtpResponseCallback handles
                // the reply.
                jsonBody1.put(DebugLabels.decode(""), JSONObject.NULL);
                jsonBody1.put(Record.decode(""), email);
                jsonBody1.put(DebugLabels.decode(""), false);
                jsonBody1.put(Record.decode(""), false);
                jsonBody1.put(DebugLabels.decode(""), 20);
                jsonBody1.put(Record.decode(""), loginId);
                jsonBody1.put(DebugLabels.decode(""), JSONObject.NULL);
                jsonBody1.put(Record.decode(""), false);
                jsonBody1.put(DebugLabels.decode(""), 20);
                jsonBody1.put(Record.decode(""), 0);
                jsonBody1.put(DebugLabels.decode(""), phoneNumberForOTP);
                jsonBody1.put(Record.decode(""), false);
                apiService.postToUrlBasic(getResources().getString(R.string.LoginWithPassword), jsonBody1.toString()).enqueue(new OtpResponseCallback(this));
            }
        } catch (Exception e) {
            // Runs only for exceptions thrown while the request is being built. Network failures
            // go to the callback, so this restores the buttons only in that narrower case.
            e.printStackTrace();
            signInButton.setVisibility(View.VISIBLE);
            signUpLink.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
            otpVerificationLayout.setVisibility(View.GONE);
        }
    }

    public void requestRuntimePermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                // The result arrives in onRequestPermissionsResult under request code RC.
                ActivityCompat.requestPermissions(this, new String[]{DebugLabels.decode("")}, RC);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchAdvertisingId() {
        // getAdvertisingIdInfo blocks and must not be called on the main thread, so the lookup
        // runs on a plain worker thread.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
                    // A null info object leaves the id null.
                    if (adInfo != null) {
                        advertisingId = adInfo.getId();
                    } else {
                        advertisingId = null;
                    }
                } catch (IOException | GooglePlayServicesRepairableException |
                         GooglePlayServicesNotAvailableException e) {
                    // On a Play services or I/O failure, the UI reset is posted to the main thread
                    // because views may only be touched there. The thread then still reaches the
                    // save-and-login step.
                    runOnUiThread(() -> {
                        progressBar.setVisibility(View.INVISIBLE);
                        signInButton.setVisibility(View.VISIBLE);
                        signUpLink.setVisibility(View.VISIBLE);
                        loginTitleView.setVisibility(View.GONE);
                        otpVerificationLayout.setVisibility(View.GONE);
                    });
                    e.printStackTrace();
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                    signUpLink.setVisibility(View.VISIBLE);
                    loginTitleView.setVisibility(View.GONE);
                    otpVerificationLayout.setVisibility(View.GONE);
                });
                e.printStackTrace();
            }

            // Runs whether or not the lookup succeeded, so sign-in goes ahead with a null id when
            // the lookup failed.
            runOnUiThread(() -> {
                try {
                    // SharedPreferences treats putString with a null value as removing the key, so
                    // a failed lookup clears any id stored earlier.
                    editor.putString(Record.decode(""), advertisingId);
                    editor.apply();
                    // Called on the main thread because loginWithOtp changes view visibility.
                    loginWithOtp();
                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                    signUpLink.setVisibility(View.VISIBLE);
                    loginTitleView.setVisibility(View.GONE);
                    otpVerificationLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            });
        }).start();
    }

    public void showOtpDialog() {
        try {
            // Full-screen dialog that cannot be cancelled, so it closes only through its own
            // buttons' listeners.
            otpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            otpDialog.setCancelable(false);
            otpDialog.setContentView(R.layout.otp_screen_nopcommerce);
            // Points the shared field at the dialog's email view, so code that reads
            // dialogEmailInput afterwards reads the dialog's input.
            dialogEmailInput = (EditText) otpDialog.findViewById(R.id.emailAddressForLogin);
            Button signInButton2 = otpDialog.findViewById(R.id.signInButton);
            signInButton2.setOnClickListener(new OtpVerifyClick(this));
            Button cancelButton = otpDialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new OtpDismissClickListener2(this));
            otpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void verifyAccountCredentials() {
        try {
            // If the stored preference is missing, the user only sees a short toast and no request
            // is made.
            if (preferences.getString(DebugLabels.decode(""), null) == null) {
                Context context = getApplicationContext();
                CharSequence text = Record.decode("");
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            } else {
                try {
                    if (isNetworkAvailable()) {
                        // Runs on the thread-pool executor, so the task can run at the same time
                        // as other AsyncTasks instead of waiting in the default serial queue.
                        new FcmTokenRegisterTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in a fixed order: television mode, television features, RootBeer,
     * EmulatorDetector, detectEmulator, the command check, automatic time, then the secure
     * setting. The first check that fails shows a dialog and ends the method. The advertising-id
     * step is reached only when all of them pass.
     */
    public void checkDeviceSecurity() {
        try {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Record.decode(""));
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                showBlockingDialog(this.resources.getString(R.string.not_used_television));
            } else if (hasTelevisionFeature()) {
                showBlockingDialog(this.resources.getString(R.string.not_used_television));
            } else {
                RootBeer rootBeer = new RootBeer(this);
                if (rootBeer.isRooted()) {
                    showBlockingDialog(this.resources.getString(R.string.not_used_rooted));
                } else if (EmulatorDetector.isEmulator()) {
                    showBlockingDialog(this.resources.getString(R.string.MainActivity_Emulators));
                } else if (detectEmulator(this)) {
                    showBlockingDialog(this.resources.getString(R.string.MainActivity_Emulators));
                } else if (detectRootByCommand()) {
                    showBlockingDialog(this.resources.getString(R.string.not_used_rooted));
                } else {
                    // Without a default, getInt throws SettingNotFoundException when the setting
                    // is missing. The outer catch swallows it, so no dialog appears and sign-in
                    // never starts.
                    if (Settings.Global.getInt(getContentResolver(), DebugLabels.decode("")) == 0) {
                        showConfirmDialog(this.resources.getString(R.string.MainActivity_Auto_time));
                    } else if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), Record.decode(""), 0) == 1) {
                        showAlertDialog(this.resources.getString(R.string.MainActivity_Developer_Option));
                    } else {
                        if (isNetworkAvailable()) {
                            fetchAdvertisingId();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Compares system properties, build fields and operator names against known values
    public Boolean detectEmulator(Context context) {
        // The else-if chain stops at the first match. A missing reflected class or a null operator
        // name throws, and the exception is caught, so the method returns whatever the field
        // already held.
        try {
            Class reflectedClass = Class.forName(DebugLabels.decode(""));
            propertyCheckResult = invokeStringGetter(reflectedClass, Record.decode("")).equalsIgnoreCase(DebugLabels.decode(""));
            // Kept in a field. The SIM and network operator name checks further down depend on it.
            this.telephonyManager = (TelephonyManager) context.getSystemService(Record.decode(""));
            if (invokeStringGetter(reflectedClass, DebugLabels.decode("")).equalsIgnoreCase(Record.decode(""))) {
                emulator = true;
            } else if (Build.FINGERPRINT.startsWith(DebugLabels.decode("")) && Build.FINGERPRINT.endsWith(Record.decode(""))) {
                emulator = true;
            } else if (Build.FINGERPRINT.startsWith(DebugLabels.decode("")) || Build.FINGERPRINT.startsWith(Record.decode("")) || Build.MODEL.contains("") || Build.MODEL.contains(DebugLabels.decode("")) || Build.MODEL.contains(Record.decode(""))) {
                emulator = true;
            } else if ("" == Build.BOARD && !DebugLabels.decode("").equals(Build.MANUFACTURER)) {
                emulator = true;
            } else if (invokeStringGetter(reflectedClass, Record.decode("")).equalsIgnoreCase(DebugLabels.decode(""))) {
                emulator = true;
            } else if ((Build.BRAND.startsWith(Record.decode("")) && Build.DEVICE.startsWith(DebugLabels.decode(""))) || Build.PRODUCT == "") {
                emulator = true;
            } else if (Build.PRODUCT.contains(Record.decode(""))) {
                emulator = true;
            } else if (Build.MODEL.contains(DebugLabels.decode(""))) {
                emulator = true;
            } else if (telephonyManager.getSimOperatorName().equals(Record.decode(""))) {
                emulator = true;
            } else if (telephonyManager.getNetworkOperatorName().equals(DebugLabels.decode(""))) {
                emulator = true;
            } else if (Build.HOST.equals(Record.decode(""))) {
                emulator = true;
            } else if (Build.HARDWARE.toLowerCase().contains(DebugLabels.decode(""))) {
                emulator = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emulator;
    }

    private boolean checkPermissions() {
        // Reads seven permission states and collects the ones not granted. All of them are
        // requested in one call, and the method returns false at once. For example, with two
        // missing it requests a two-element array and returns false, and the user's answer arrives
        // later.
        int firstState = ContextCompat.checkSelfPermission(this, DebugLabels.decode(""));
        int secondState = ContextCompat.checkSelfPermission(this, Record.decode(""));
        int thirdState = ContextCompat.checkSelfPermission(this, DebugLabels.decode(""));
        int fourthState = ContextCompat.checkSelfPermission(this, Record.decode(""));
        int fifthState = ContextCompat.checkSelfPermission(this, DebugLabels.decode(""));
        int sixthState = ContextCompat.checkSelfPermission(this, Record.decode(""));
        int seventhState = ContextCompat.checkSelfPermission(this, DebugLabels.decode(""));
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (firstState != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Record.decode(""));
        if (secondState != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(DebugLabels.decode(""));
        if (thirdState != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Record.decode(""));
        if (fourthState != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(DebugLabels.decode(""));
        if (fifthState != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Record.decode(""));
        if (sixthState != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(DebugLabels.decode(""));
        if (seventhState != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Record.decode(""));

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), PERMISSION_REQUEST_ID);
            return false;
        }

        return true;
    }

    // Calls a static String getter on the given class via reflection
    private static String invokeStringGetter(Class targetClass, String parameter) throws Exception {
        // Looks up a public method that takes one String. Lookup failures propagate to the caller.
        Method getterMethod = targetClass.getMethod(Record.decode(""), String.class);
        // Passing the class as the receiver works for a static method, because Method.invoke
        // ignores the receiver in that case. A return value that is not a String throws
        // ClassCastException.
        return (String) getterMethod.invoke(targetClass, parameter);
    }

    // Method for the progress bar
    private void initProgressBar() {
        try {
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            // Replaces the bar's default indeterminate drawable with the SpinKit Circle animation.
            Circle spriteProgress = new Circle();
            progressBar.setIndeterminateDrawable(spriteProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setAppLocale(String localeCode) {
        try {
            Resources res = getResources();
            myLocale = new Locale(localeCode);
            // Changes the Configuration returned by the resources and then pushes it into the base
            // context's resources through updateConfiguration.
            Configuration configration = res.getConfiguration();
            configration.setLocale(myLocale);
            getBaseContext().getResources().updateConfiguration(configration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context wrapContextLocale(Context context, String newLanguage) {
        // From API 24 a new context carries the locale. Older versions change the existing
        // resources instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return wrapContextLocaleNougat(context, newLanguage);
        }
        return applyLocale(context, newLanguage);
    }

    public Context applyLocale(Context context, String newLanguage) {
        Locale locale = new Locale(newLanguage);
        // Locale.setDefault changes the default for the whole process, not just this context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Layout direction can only be set from API 17, so right-to-left languages flip the layout
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public Context wrapContextLocaleNougat(Context context, String newLanguage) {
        Locale locale = new Locale(newLanguage);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // Returns a new context whose resources use the locale. The activity's own resources are
        // left as they are by this path.
        return context.createConfigurationContext(configuration);
    }

    public void showAlertDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Cannot be cancelled. The positive button goes to DialogActionClickListener and the
            // negative to SignInOtpDismissListener2.
            builder.setTitle(DebugLabels.decode("")).setMessage(message).setCancelable(false).setPositiveButton(Record.decode(""), new DialogActionClickListener(this)).setNegativeButton(DebugLabels.decode(""), new SignInOtpDismissListener2(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendFcmToken() {
        try {
            OkHttpClient.Builder VCT = new OkHttpClient.Builder();
            // Uses two-minute timeouts, shorter than the five minutes used for the login and OTP
            // calls.
            VCT.connectTimeout(2, TimeUnit.MINUTES);
            VCT.readTimeout(2, TimeUnit.MINUTES);
            OkHttpClient client = VCT.build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build();
            RioApiService apiService = retrofit.create(RioApiService.class);
            JSONObject jsonBody1 = new JSONObject();
            String savedToken = preferences.getString(DebugLabels.decode(""), null);
            String savedPhoneNumber = preferences.getString(Record.decode(""), null);
            // Values come straight from preferences. JSONObject.put removes the key when the value
            // is null, so a missing token or phone number is left out of the body rather than sent
            // as null.
            jsonBody1.put(DebugLabels.decode(""), savedToken);
            jsonBody1.put(Record.decode(""), savedPhoneNumber);
            jsonBody1.put(DebugLabels.decode(""), Record.decode(""));
            // Posted through the no-auth endpoint. FcmTokenCallback receives the result.
            Call<String> call = apiService.postToUrlNoAuth(getResources().getString(R.string.FCMTokenApi), jsonBody1.toString().trim());
            call.enqueue(new FcmTokenCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPermissionDialog() {
        try {
            permissionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            permissionDialog.setCancelable(false);
            permissionDialog.setContentView(R.layout.permission_dialog);
            // The transparent window background lets the layout's own background shape show
            // through.
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button cancelBtn = permissionDialog.findViewById(R.id.cancel_btn);
            Button yesBtn = permissionDialog.findViewById(R.id.yes_btn);
            // cancel_btn goes to SignInOtpRedirectClickListener and yes_btn to
            // OtpDismissClickListener. The dialog cannot be cancelled, so these are the only ways
            // out.
            cancelBtn.setOnClickListener(new SignInOtpRedirectClickListener(this));
            yesBtn.setOnClickListener(new OtpDismissClickListener(this));
            permissionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showConfirmDialog(String message) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            // Cannot be cancelled. The positive button goes to OpenSettingsDialogListener and the
            // negative to SignInOtpDismissListener.
            builder1.setTitle(Record.decode("")).setMessage(message).setCancelable(false).setPositiveButton(DebugLabels.decode(""), new OpenSettingsDialogListener(this)).setNegativeButton(Record.decode(""), new SignInOtpDismissListener(this));
            AlertDialog alert = builder1.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void startPackageIntent() {
        Intent myIntent = new Intent(DebugLabels.decode(""));
        // Uri.fromParts builds an opaque URI from a scheme, this app's package name and no
        // fragment. The intent action comes from the string passed to the Intent constructor.
        Uri uri = Uri.fromParts(Record.decode(""), getPackageName(), null);
        myIntent.setData(uri);
        startActivity(myIntent);
    }

    void openAppSettings() {
        startPackageIntent();
    }

    private void showTwoButtonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(DebugLabels.decode(""));
        builder.setMessage(Record.decode(""));
        builder.setPositiveButton(DebugLabels.decode(""), new OtpResendDialogListener(this));
        builder.setNegativeButton(Record.decode(""), new SignInOtpDialogClickListener(this));
        builder.show();
    }

    private boolean hasTelevisionFeature() {
        // True when the device reports either of two system features.
        return getPackageManager().hasSystemFeature(DebugLabels.decode("")) || getPackageManager().hasSystemFeature(Record.decode(""));
    }

    public void showBlockingDialog(String message) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            // Has only a negative button and cannot be cancelled, so ResendClickListener is the
            // only way past it.
            builder1.setTitle(DebugLabels.decode("")).setMessage(message).setCancelable(false).setNegativeButton(Record.decode(""), new ResendClickListener(this));
            AlertDialog alert = builder1.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only RC is handled, and only the first result is checked. A grant does nothing. A
        // denial, or the empty arrays returned when the request is interrupted, shows the
        // permission dialog.
        if (requestCode == RC) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                showPermissionDialog();
            }
        }
    }

    // Runs an external command; any output line counts as a rooted device
    private static boolean detectRootByCommand() {
        Process process = null;
        try {
            // exec throws when the command cannot be started. The catch of Throwable turns that,
            // and any other error, into false.
            process = Runtime.getRuntime().exec(new String[]{DebugLabels.decode(""), Record.decode("")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Blocks until the command prints a first line or closes its output.
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            // The process is destroyed on every path, including the early return after reading one
            // line.
            if (process != null) {
                process.destroy();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed finishes this activity by default. MyAccountPage then starts
            // with CLEAR_TOP, which removes any activities above an existing instance of it in the
            // task.
            super.onBackPressed();
            Intent i = new Intent(getApplicationContext(), MyAccountPage.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(DebugLabels.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Needs an active network that reports both connected and available. Otherwise it shows a
        // long toast, so callers that check it need no message of their own.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), Record.decode(""), Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
