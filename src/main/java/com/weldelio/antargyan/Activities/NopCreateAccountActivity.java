/*
 * Runs an Android sign-up screen. onCreate reads a stored language code, applies it to the
 * activity's resources and to a localized context that supplies most messages, then inflates the
 * layout and attaches the listener classes. Submitting runs attemptRegistration, which checks the
 * fields in a fixed order, stops at the first failure with a dialog or toast, and only when a
 * network is connected calls registerUser to post a JSON body through Retrofit. The OTP steps
 * (verifyOtp, retryOtpRequest, resendOtp) read shared fields such as userId, requestId,
 * verificationCode and enteredOtp, which none of the methods here assign, and hand the replies to
 * the callback objects given to enqueue. Most methods catch every exception and only print it, so
 * a failed step leaves the screen as it was.
 */
package com.weldelio.antargyan.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NopCreateAccountActivity extends AppCompatActivity {

    /**
     * Passed as the Retrofit base URL by registerUser, verifyOtp, retryOtpRequest and resendOtp.
     */
    private static final String EMPTY_STRING = "";
    CountryCodePicker countryCodePicker;
    /**
     * Holds the result of the pattern check made in attemptRegistration; nothing else here assigns
     * it.
     */
    boolean passwordValid;
    /**
     * Dialog built by showInfoDialog, whose OK button leads to the sign-in flow; it is kept apart
     * from alertDialog so the two do not overwrite each other.
     */
    Dialog messageDialog;
    /**
     * Replaced by a new Dialog on every showMessage call, so only the most recent validation
     * message is reachable through this field.
     */
    Dialog alertDialog;
    CheckBox termsCheckBox;
    Dialog termsDialog;
    WebView termsWebView;
    TextView termsTextView;
    Resources resources;
    /**
     * The trimmed text typed into the captcha input, captured by attemptRegistration just before
     * it is compared with the shown code.
     */
    String captchaAnswer;
    Button submitButton;
    Button refreshButton;
    /**
     * Spinner shown while registerUser's request is running; it is bound in setupProgressBar, so
     * it stays null if onCreate fails before that call.
     */
    @SuppressLint("StaticFieldLeak")
    ProgressBar progressBar;
    /**
     * Opened with MODE_PRIVATE in onCreate; the editor below must exist before applyLanguage and
     * applyLocale run, since both write through it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    String languageCode;
    Dialog otpScreenDialog;
    EditText otpInputField;
    /**
     * Context configured for the chosen language; its resources fill the resources field, which
     * supplies most toasts and dialog texts.
     */
    Context localizedContext;
    /**
     * Used as the argument of every decode call in this class, as the preferences file name, and
     * as the starting country code.
     */
    public static final String EMPTY_TAG = "";
    Dialog otpDialog;
    Dialog resendOtpDialog;
    String enteredOtp;
    /**
     * requestId, verificationCode, userId, accountType, referenceCode and enteredOtp go into the
     * OTP request bodies but are not set by any method here; userId equal to 0 makes the retry and
     * resend methods show a message instead of sending.
     */
    String requestId;
    String verificationCode;
    String serverResponse;
    String responseMessage;
    int userId;
    int accountType;
    TextInputEditText phoneField;
    EditText passwordField;
    String referenceCode;
    public Locale currentLocale;
    TextInputEditText emailField;
    TextInputEditText lastNameField;
    /**
     * Copied into the nested mobile object of each registration body and shown as the prefix in
     * the OTP dialog; attemptRegistration applies extra phone checks depending on what it
     * contains.
     */
    String countryCode = EMPTY_TAG;
    TextInputEditText fullNameField;
    @SuppressLint("StaticFieldLeak")
    EditText confirmPasswordField;
    @SuppressLint("StaticFieldLeak")
    EditText captchaInputField;
    @SuppressLint("StaticFieldLeak")
    EditText captchaField;

    /**
     * Initializes all views and sets up event listeners
     */
    private void bindViews() {
        // A single try covers every lookup, so if one view is missing and a listener call throws,
        // the listeners after it are never attached and the stack trace is the only sign.
        try {
            fullNameField = findViewById(R.id.fullnameEditText);
            lastNameField = findViewById(R.id.lastnameEditText);
            emailField = findViewById(R.id.emailEditText);
            phoneField = findViewById(R.id.phoneEditText);
            confirmPasswordField = findViewById(R.id.confirmPasswordEditText);
            TextView signInButton = findViewById(R.id.btnLogin);
            passwordField = findViewById(R.id.PasswordEditText);
            captchaInputField = findViewById(R.id.edt_text_image);
            captchaField = findViewById(R.id.captcha_img);
            refreshButton = findViewById(R.id.btn_refresh);
            submitButton = findViewById(R.id.submitButton);
            termsTextView = findViewById(R.id.termsOfAgreement);
            termsCheckBox = findViewById(R.id.checkBox);
            termsTextView.setOnClickListener(new CreateAccountClickListener6(this));
            // generateCaptcha returns null when the size is 0 or the first character cannot be
            // read, so the fallback text keeps the field from being left unset.
            String captchaText = generateCaptcha(4);
            if (captchaText != null) {
                captchaField.setText(captchaText);
            } else {
                captchaField.setText(DataKeys.decode(EMPTY_TAG));
            }
            countryCodePicker = findViewById(R.id.ccp);
            countryCodePicker.setOnCountryChangeListener(new CreateAccountCountryChangeListener(this));
            signInButton.setOnClickListener(new NopCreateAccountSignInClickListener(this));
            refreshButton.setOnClickListener(new GenerateTextClickListener(this));
            submitButton.setOnClickListener(new CreateAccountClickListener5(this));
            // These bindings come from the activity layout; showOtpScreen and
            // showOtpVerificationDialog later point otpInputField at fields in their own dialogs.
            otpScreenLayout = findViewById(R.id.otp_screen);
            otpInputField = findViewById(R.id.emailAddressForLogin);
            Button verifyOtpButton = findViewById(R.id.signInButton);
            verifyOtpButton.setOnClickListener(new OtpSubmitClickListener(this));
            Button cancelButton = findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new CreateAccountClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint({"ApplySharedPref", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Preferences and language are set up before setContentView so that the inflated
            // layout resolves its strings with the chosen locale; if any step here throws, the
            // rest of onCreate, layout included, is skipped.
            super.onCreate(savedInstanceState);

            // Initialize preferences for storing language settings
            preferences = getSharedPreferences(EMPTY_TAG, MODE_PRIVATE);
            preferencesEditor = preferences.edit();

            languageCode = preferences.getString(DataKeys.decode(EMPTY_TAG), null);
            // With nothing stored, the code falls back to EMPTY_TAG, and that value is what
            // applyLocale writes back to preferences below.
            if (languageCode == null) {
                languageCode = EMPTY_TAG;
                applyLanguage(languageCode);
            }
            applyLanguage(languageCode);
            // applyLocale both saves the code and returns a context whose resources are kept in
            // the resources field; the validate methods still read strings through the activity's
            // own getString.
            localizedContext = applyLocale(this, languageCode);
            resources = localizedContext.getResources();

            setContentView(R.layout.new_nop_create_account);

            // Initialize UI components
            bindViews();

            // Animation
            setupProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a dialog containing a WebView that loads the terms page
     */
    public void showTermsDialog() {
        // The dialog is not cancelable, so the cancel button is the only way to close it; each
        // call builds a new dialog and WebView and replaces termsDialog and termsWebView.
        try {
            // Create a full-screen dialog
            termsDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            termsDialog.setCancelable(false);
            termsDialog.setContentView(R.layout.teacher_profile);
            termsWebView = termsDialog.findViewById(R.id.web_teacher);

            // Enable JavaScript, zoom, and load content properly
            WebSettings webSettings = termsWebView.getSettings();
            // JavaScript and DOM storage are enabled for the terms page; LOAD_NO_CACHE makes each
            // opening fetch the page again instead of reusing a cached copy.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);

            webSettings.setSupportZoom(true);
            webSettings.setDefaultFontSize(22);
            webSettings.setBuiltInZoomControls(false);

            // Other optional improvements
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);

            termsWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            termsWebView.setScrollbarFadingEnabled(true);

            // Enable hardware acceleration
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                termsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // Load URL
            termsWebView.loadUrl(StreamUtils.decode(EMPTY_TAG));
            termsWebView.setWebViewClient(new NopCreateAccountWebViewClient(this));

            // Close button
            Button cancelButton = termsDialog.findViewById(R.id.btn_cancel1);
            // The label comes from the localized resources, so it follows the stored language
            // rather than the device locale.
            cancelButton.setText(resources.getString(R.string.MainActivity_Cancel));
            cancelButton.setOnClickListener(new DismissNopDialogClickListener(this));

            termsDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the password against the required password pattern
     */
    public static boolean isPasswordValid(String password) {
        // matches() needs the whole password to fit the decoded pattern, not just a part of it;
        // the pattern is compiled again on every call, and a null password would throw from
        // matcher().
        StreamUtils.decode(EMPTY_TAG);
        Pattern pattern = Pattern.compile(DataKeys.decode(EMPTY_TAG));
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * Validates the full name input field
     */
    public boolean validateFullName() {
        // trim() makes a field holding only spaces count as empty; the assert does not guard
        // anything when assertions are disabled, so a null text would throw on toString().
        Editable name = fullNameField.getText();
        assert name != null;
        // Failure shows a blocking dialog through showMessage and returns false, which makes
        // attemptRegistration stop at this field.
        if (name.toString().trim().isEmpty()) {
            showMessage(getString(R.string.err_msg_register_name));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates the last name input field
     */
    public boolean validateLastName() {
        // Same empty check as validateFullName, using the last-name error string.
        Editable lastName = lastNameField.getText();
        assert lastName != null;
        if (lastName.toString().trim().isEmpty()) {
            showMessage(getString(R.string.err_msg_register_lastname));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates the email input field
     */
    public boolean validateEmail() {
        // This only checks for presence; the format is checked later in attemptRegistration
        // through isValidEmail.
        Editable email = emailField.getText();
        assert email != null;
        if (email.toString().trim().isEmpty()) {
            showMessage(getString(R.string.err_msg_register_emailid));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates the phone input field
     */
    public boolean validatePhone() {
        // Only presence is checked here; length and prefix rules come later in
        // attemptRegistration.
        Editable phone = phoneField.getText();
        assert phone != null;
        if (phone.toString().trim().isEmpty()) {
            showMessage(getString(R.string.err_msg_register_phoneno));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates the password input field
     */
    public boolean validatePassword() {
        // Only presence is checked; the pattern rule and the match with the confirmation come
        // later.
        Editable mPassword = passwordField.getText();
        assert mPassword != null;
        if (mPassword.toString().trim().isEmpty()) {
            showMessage(getString(R.string.err_msg_register_password));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates the confirm password input field
     */
    public boolean validateConfirmPassword() {
        // Only presence is checked; equality with the password is tested later in
        // attemptRegistration.
        Editable confirmPassword = confirmPasswordField.getText();
        assert confirmPassword != null;
        if (confirmPassword.toString().trim().isEmpty()) {
            showMessage(getString(R.string.err_msg_register_confirmpassword));
            return false;
        } else {
            return true;
        }
    }

    //Email validation checking using patterns
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Handles the back button click to return to the sign-in activity
     */
    public void handleBackButton(View view) {
        // Does the same steps as onBackPressed: the default back handling finishes this screen,
        // then the sign-in activity is started with FLAG_ACTIVITY_CLEAR_TOP so an existing copy in
        // the task is reused and the screens above it are removed.
        try {
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts registration by validating input fields
     * If validation passes, it proceeds with registration
     */
    final void attemptRegistration() {
        // The checks run in a fixed order and each failure returns at once, so the user sees only
        // one message per tap, always for the first failing check.
        try {
            if (!validateFullName()) {
                return;
            }
            if (!validateLastName()) {
                return;
            }
            if (!validateEmail()) {
                return;
            }
            if (!validatePhone()) {
                return;
            }
            if (!validatePassword()) {
                return;
            }
            if (!validateConfirmPassword()) {
                return;
            }

            Editable phoneNumber = phoneField.getText();
            assert phoneNumber != null;
            // Length is counted on the untrimmed text, so spaces count: "98765 4321" has 10
            // characters and passes the length test.
            int phoneLength = phoneNumber.toString().length();

            // The length and prefix rules apply only when countryCode contains the decoded value;
            // for any other code any non-empty number moves on to the email check.
            if (countryCode.contains(DataKeys.decode(EMPTY_TAG))) {
                if (phoneLength != 10) {
                    Toast.makeText(getApplicationContext(), StreamUtils.decode(EMPTY_TAG), Toast.LENGTH_LONG).show();
                    return;
                } else if (
                        phoneField.getText().toString().startsWith(DataKeys.decode(EMPTY_TAG)) ||
                                phoneField.getText().toString().startsWith(StreamUtils.decode(EMPTY_TAG)) ||
                                phoneField.getText().toString().startsWith(DataKeys.decode(EMPTY_TAG)) ||
                                phoneField.getText().toString().startsWith(StreamUtils.decode(EMPTY_TAG)) ||
                                phoneField.getText().toString().startsWith(DataKeys.decode(EMPTY_TAG)) ||
                                phoneField.getText().toString().startsWith(StreamUtils.decode(EMPTY_TAG))
                ) {
                    Toast.makeText(getApplicationContext(), DataKeys.decode(EMPTY_TAG), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            Editable email = emailField.getText();
            assert email != null;
            String emailInput = email.toString().trim();
            // Despite its name, this flag is true when the email fails isValidEmail, which is the
            // case that shows the format toast.
            boolean isEmailValid = (!isValidEmail(emailInput));
            if (isEmailValid) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.err_msg_email_not_correct_format), Toast.LENGTH_LONG).show();
                return;
            }

            String emailStr = emailField.getText().toString();

            Editable password = passwordField.getText();
            assert password != null;
            String passwordStr = password.toString();
            Editable confirmPassword = confirmPasswordField.getText();
            assert confirmPassword != null;
            String confirmPasswordStr = confirmPassword.toString();
            // The pattern is tested on the untrimmed password, while the confirmation is compared
            // after trimming both, so "Pass@123 " and "Pass@123" count as equal.
            passwordValid = isPasswordValid(passwordField.getText().toString());


            if (!passwordValid) {
                Toast.makeText(getBaseContext(), resources.getString(R.string.Password5_MSg), Toast.LENGTH_LONG).show();
                return;
            } else if (!passwordStr.trim().equals(confirmPasswordStr.trim())) {
                Toast.makeText(getBaseContext(), resources.getString(R.string.err_msg_password_not_matched), Toast.LENGTH_LONG).show();
                return;
            }

            // The comparison uses equals and is case-sensitive: a shown code "aB3x" typed as
            // "ab3x" fails and shows the mismatch dialog.
            String captchaTextStr = captchaField.getText().toString();

            captchaAnswer = captchaInputField.getText().toString().trim();
            if (!captchaTextStr.trim().equals(captchaAnswer)) {
                showMessage(resources.getString(R.string.err_msg_captcha_not_matched));
                return;
            }

            if (!termsCheckBox.isChecked()) {
                showMessage(resources.getString(R.string.err_msg_Accept_terms));
                return;
            }
            // isNetworkAvailable shows its own toast when offline, so no other message is needed
            // here and registerUser is not called.
            if (isNetworkAvailable()) {
                registerUser();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Generates a random captcha string of a given size
     *
     * @param captchaSize Size of the captcha to be generated
     * @return The generated captcha string
     */
    public String generateCaptcha(int captchaSize) {
        // Each pass picks index = (int)(length * Math.random()); since Math.random() is below 1.0
        // the index stays between 0 and length-1, for example 0.5 with 36 characters gives 18.
        String generatedCaptcha = null;
        try {
            String captchaCharacters = StreamUtils.decode(EMPTY_TAG);

            StringBuilder sb = new StringBuilder(captchaSize);
            for (int i = 0; i < captchaSize; i++) {
                int index = (int) (captchaCharacters.length() * Math.random());
                sb.append(captchaCharacters.charAt(index));
                // The result is updated inside the loop, so if charAt throws partway the printed
                // exception is followed by returning the characters built so far, or null if none
                // were built.
                generatedCaptcha = sb.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return generatedCaptcha;
    }

    /**
     * Bound in bindViews from the activity layout.
     */
    RelativeLayout otpScreenLayout;

    /**
     * Sets up the progress bar with an animation style
     */
    private void setupProgressBar() {
        progressBar = findViewById(R.id.progressBar);
        // SpinKit's Circle replaces the default indeterminate drawable, so the spinner uses that
        // animation whenever registerUser shows the bar.
        Circle animatedProgress = new Circle();
        progressBar.setIndeterminateDrawable(animatedProgress);
    }

    public boolean isNetworkAvailable() {
        // Network access counts only when an active network exists and reports both connected and
        // available; the offline toast reads the resources field, so this needs onCreate to have
        // set it.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(StreamUtils.decode(EMPTY_TAG)))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(this, resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Handles the back button press
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity first; the sign-in screen is then started
        // with CLEAR_TOP, and finish() is called again.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public Context createLocalizedContext(Context context, String languageCode) {
        // Locale.setDefault changes the default locale for the whole process, which affects
        // locale-sensitive formatting elsewhere and not only this screen.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        // The Configuration returned by getConfiguration is changed directly and then used to
        // build a new context, which is returned; layout direction follows the locale, so
        // right-to-left languages flip the layout.
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Applies language to the context based on the API level
     *
     */
    public Context applyLocale(Context context, String languageCode) {
        // The code is written to preferences on each call, so the default chosen in onCreate is
        // also saved.
        preferencesEditor.putString(DataKeys.decode(EMPTY_TAG), languageCode);

        preferencesEditor.apply();
        // From API 24 (N) a new configuration context is returned; below that the legacy path
        // changes the given context's resources and returns that same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }

    /**
     * Applies the language code to the application settings
     */
    public void applyLanguage(String languageCode) {
        try {
            Resources resources = getResources();
            // currentLocale keeps the applied Locale; updateConfiguration on the base context's
            // resources changes the strings the activity resolves from then on.
            this.currentLocale = new Locale(languageCode);

            preferencesEditor.putString(StreamUtils.decode(EMPTY_TAG), languageCode);
            preferencesEditor.apply();

            Configuration config = resources.getConfiguration();
            config.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used below API 24; it sets the public locale field, and sets layout direction only from API
     * 17 on, where that method exists.
     */
    public Context updateLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Sends the registration data to the register endpoint
     */
    @SuppressLint("NewApi")
    public void registerUser() {
        try {
            // Hiding the submit button while the spinner shows stops a second submit during the
            // request; this method does not switch them back itself.
            submitButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            // The builder is set to two-minute connect and read timeouts, and the client passed to
            // Retrofit is built from it.
            okHttpClient.connectTimeout(2, TimeUnit.MINUTES);
            okHttpClient.readTimeout(2, TimeUnit.MINUTES);
            okHttpClient.build();

            // The scalars converter is added before Gson, so String bodies and replies are handled
            // as plain text, because Retrofit uses the first converter that accepts a type.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient.build())
                    .build();

            RioApiService apiService = retrofit.create(RioApiService.class);

            // The body holds trimmed first name, last name and email, a nested object with the
            // trimmed phone number and countryCode, and the trimmed password under two keys.
            JSONObject jsonRequestBody = new JSONObject();

            jsonRequestBody.put(DataKeys.decode(EMPTY_TAG), fullNameField.getText().toString().trim());
            jsonRequestBody.put(StreamUtils.decode(EMPTY_TAG), lastNameField.getText().toString().trim());
            jsonRequestBody.put(DataKeys.decode(EMPTY_TAG), emailField.getText().toString().trim());

            JSONObject jsonMobile = new JSONObject();
            jsonMobile.put(StreamUtils.decode(EMPTY_TAG), phoneField.getText().toString().trim());
            jsonMobile.put(DataKeys.decode(EMPTY_TAG), countryCode);
            jsonRequestBody.put(StreamUtils.decode(EMPTY_TAG), jsonMobile);

            jsonRequestBody.put(DataKeys.decode(EMPTY_TAG), passwordField.getText().toString().trim());
            jsonRequestBody.put(StreamUtils.decode(EMPTY_TAG), passwordField.getText().toString().trim());

            String requestBody = jsonRequestBody.toString().trim();

            // The path for the request comes from the NopApi_Register string resource and is
            // passed as the first argument of postJson.
            String newPasswordJsonData = getResources().getString(R.string.NopApi_Register);
            // enqueue runs the call off the main thread and returns at once;
            // RegistrationResponseCallback gets this activity to act on the reply.
            apiService.postJson(newPasswordJsonData, requestBody).enqueue(new RegistrationResponseCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the registration data on a background thread and shows the result on the UI thread
     */
    public void registerUserInBackground() {
        try {
            // Builds the same body as registerUser, but posts it through HttpHelper.post on a
            // plain thread and stores the reply in serverResponse.
            new Thread(() -> {
                try {
                    JSONObject jsonRequestBody = new JSONObject();

                    jsonRequestBody.put(DataKeys.decode(EMPTY_TAG), fullNameField.getText().toString().trim());
                    jsonRequestBody.put(StreamUtils.decode(EMPTY_TAG), lastNameField.getText().toString().trim());
                    jsonRequestBody.put(DataKeys.decode(EMPTY_TAG), emailField.getText().toString().trim());

                    JSONObject jsonMobile = new JSONObject();
                    jsonMobile.put(StreamUtils.decode(EMPTY_TAG), phoneField.getText().toString().trim());
                    jsonMobile.put(DataKeys.decode(EMPTY_TAG), countryCode);
                    jsonRequestBody.put(StreamUtils.decode(EMPTY_TAG), jsonMobile);

                    jsonRequestBody.put(DataKeys.decode(EMPTY_TAG), passwordField.getText().toString().trim());
                    jsonRequestBody.put(StreamUtils.decode(EMPTY_TAG), passwordField.getText().toString().trim());

                    serverResponse = HttpHelper.post(DataKeys.decode(EMPTY_TAG), jsonRequestBody.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the post succeeded, so after a failure AccountCreateRunnable
                // sees serverResponse unchanged from before.
                runOnUiThread(new AccountCreateRunnable(this));
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the registration data together with the OTP details returned by the server
     */
    public void verifyOtp() {
        try {
            if (isNetworkAvailable()) {
                Dispatcher dispatcher;

                // setMaxRequests(1) makes calls through this client run one at a time; the limit
                // applies to this client only, and a new one is built on each call.
                dispatcher = new Dispatcher();

                dispatcher.setMaxRequests(1);

                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                        .dispatcher(dispatcher);
                // Five-minute connect and read timeouts, longer than the two minutes used by the
                // registration and resend calls.
                okHttpClient.connectTimeout(5, TimeUnit.MINUTES);
                okHttpClient.readTimeout(5, TimeUnit.MINUTES);

                OkHttpClient client = okHttpClient.build();

                @SuppressLint("DrawAllocation") Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client).build();

                RioApiService service = retrofit.create(RioApiService.class);

                // org.json's put removes the key when the value is null, so an unset enteredOtp,
                // requestId, verificationCode or referenceCode is left out of the body; the int
                // fields are always written, with 0 if unset.
                JSONObject jsonRequestObject = new JSONObject();
                jsonRequestObject.put(DataKeys.decode(EMPTY_TAG),
                        enteredOtp);
                jsonRequestObject.put(StreamUtils.decode(EMPTY_TAG),
                        requestId);
                jsonRequestObject.put(DataKeys.decode(EMPTY_TAG),
                        verificationCode);
                jsonRequestObject.put(StreamUtils.decode(EMPTY_TAG),
                        accountType);
                jsonRequestObject
                        .put(DataKeys.decode(EMPTY_TAG), userId);
                jsonRequestObject.put(StreamUtils.decode(EMPTY_TAG),
                        referenceCode);


                // The form's names, email and password are sent again with the OTP data, read from
                // the fields at the moment of this call.
                jsonRequestObject.put(DataKeys.decode(EMPTY_TAG), fullNameField.getText().toString().trim());
                jsonRequestObject.put(StreamUtils.decode(EMPTY_TAG), lastNameField.getText().toString().trim());
                jsonRequestObject.put(DataKeys.decode(EMPTY_TAG), emailField.getText().toString().trim());


                jsonRequestObject.put(StreamUtils.decode(EMPTY_TAG), passwordField.getText().toString().trim());
                jsonRequestObject.put(DataKeys.decode(EMPTY_TAG), passwordField.getText().toString().trim());

                String FinalData = jsonRequestObject.toString();

                // The call is queued and its reply goes to VerifyOtpResponseCallback; the method
                // returns without waiting for it.
                service.submitOtpVerification(FinalData).enqueue(new VerifyOtpResponseCallback(this));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void showOtpScreen() {
        try {
            // The dialog cannot be dismissed by back or an outside tap, so only its buttons close
            // it; otpInputField is repointed to this dialog's field.
            otpScreenDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            otpScreenDialog.setCancelable(false);
            otpScreenDialog.setContentView(R.layout.otp_screen_nopcommerce);
            otpInputField = otpScreenDialog.findViewById(R.id.emailAddressForLogin);
            Button verifyOtpButton = otpScreenDialog.findViewById(R.id.signInButton);
            verifyOtpButton.setOnClickListener(new OtpEntryClickListener(this));
            Button cancelButton = otpScreenDialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new ShowFormDismissClickListener(this));
            otpScreenDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a new OTP for the registered user
     */
    public void retryOtpRequest() {
        try {
            // A userId of 0 means no registered user, so a message is shown instead of sending the
            // request.
            if (userId != 0) {
                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                okHttpClient.connectTimeout(2, TimeUnit.MINUTES);
                okHttpClient.readTimeout(2, TimeUnit.MINUTES);
                OkHttpClient client = okHttpClient.build();

                @SuppressLint("DrawAllocation") Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(
                                ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client).build();

                RioApiService service = retrofit.create(RioApiService.class);

                // The body holds userId, verificationCode and requestId; resendOtp sends the same
                // fields and differs only in handing the reply to CreateAccountResponseCallback
                // here rather than ResendOtpResponseCallback.
                JSONObject jsonRequestObject = new JSONObject();
                jsonRequestObject.put(DataKeys.decode(EMPTY_TAG), userId);
                jsonRequestObject.put(StreamUtils.decode(EMPTY_TAG), verificationCode);
                jsonRequestObject.put(DataKeys.decode(EMPTY_TAG), requestId);
                String FinalData = jsonRequestObject.toString();

                service.requestOtp(FinalData).enqueue(new CreateAccountResponseCallback(this));
            } else {

                showMessage(StreamUtils.decode(EMPTY_TAG));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a new OTP for the registered user
     */
    public void resendOtp() {
        try {
            // Same guard as retryOtpRequest: with userId 0 only the message dialog appears.
            if (userId != 0) {
                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                okHttpClient.connectTimeout(2, TimeUnit.MINUTES);
                okHttpClient.readTimeout(2, TimeUnit.MINUTES);
                OkHttpClient client = okHttpClient.build();

                @SuppressLint("DrawAllocation") Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(
                                ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client).build();

                RioApiService service = retrofit.create(RioApiService.class);

                JSONObject jsonRequestObject = new JSONObject();
                jsonRequestObject.put(DataKeys.decode(EMPTY_TAG), userId);
                jsonRequestObject.put(StreamUtils.decode(EMPTY_TAG), verificationCode);
                jsonRequestObject.put(DataKeys.decode(EMPTY_TAG), requestId);
                String FinalData = jsonRequestObject.toString();

                // The reply goes to ResendOtpResponseCallback; apart from that callback this
                // method builds the same request as retryOtpRequest.
                service.requestOtp(FinalData).enqueue(new ResendOtpResponseCallback(this));
            } else {

                showMessage(StreamUtils.decode(EMPTY_TAG));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showOtpVerificationDialog() {
        try {
            // Unlike the other dialogs this one can be cancelled with back; it shows the country
            // code, a decoded separator and the trimmed phone so the user can see which number got
            // the code.
            otpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            otpDialog.setCancelable(true);
            otpDialog.setContentView(R.layout.otp_verfication);

            TextInputEditText mobileNumberEditText = otpDialog.findViewById(R.id.mobile_number_edittext);
            String countryCodeAndNumber = countryCode + StreamUtils.decode(EMPTY_TAG) +  phoneField.getText().toString().trim();
            mobileNumberEditText.setText(countryCodeAndNumber);

            TextInputEditText otpEditText = otpDialog.findViewById(R.id.otpEditText);

            Button verifyOtpButton = otpDialog.findViewById(R.id.signInButton);
            // The OTP listener reads from otpInputField, which now points at this dialog's field
            // instead of the activity-layout one.
            otpInputField = otpEditText;
            verifyOtpButton.setOnClickListener(new OtpEntryClickListener(this));

            Button cancelButton = otpDialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new CreateAccountClickListener7(this));

            otpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showResendOtpDialog() {
        try {
            // A transparent window background lets the layout draw its own shape without the
            // default dialog frame; requireNonNull throws if the dialog has no window, and that is
            // caught below.
            resendOtpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            resendOtpDialog.setCancelable(false);
            resendOtpDialog.setContentView(R.layout.resend_otp_dialog);
            Objects.requireNonNull(resendOtpDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            Button btn_ok = resendOtpDialog.findViewById(R.id.resend_ok_btn);
            btn_ok.setOnClickListener(new DismissResendOtpDialogListener(this));
            resendOtpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String message) {
        try {
            // A new Dialog is built on each call, and a second call before the first is closed
            // replaces the alertDialog reference.
            alertDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.message_dialog_for_all);
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            TextView textMessage = alertDialog.findViewById(R.id.text_msg);
            textMessage.setText(message);
            Button ok_btn = alertDialog.findViewById(R.id.resend_ok_btn);
            ok_btn.setOnClickListener(new DismissDialogOnClickListener(this));

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInfoDialog(String message) {
        try {
            // Uses the same layout as showMessage, but its OK button runs
            // NavigateToSignInClickListener instead of only closing the dialog.
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            Objects.requireNonNull(messageDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            TextView textView = messageDialog.findViewById(R.id.text_msg);
            textView.setText(message);
            Button btn_ok = messageDialog.findViewById(R.id.resend_ok_btn);
            btn_ok.setOnClickListener(new NavigateToSignInClickListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRegistrationMessage(String message) {
        // Delegates to showInfoDialog, so registration messages always end with the
        // navigate-to-sign-in button.
        showInfoDialog(message);
    }
}
