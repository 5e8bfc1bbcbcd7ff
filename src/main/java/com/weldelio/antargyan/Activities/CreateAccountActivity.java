/*
 * Runs the sign-up screen: bindViews wires the form, shows a four-character captcha from
 * generateCaptcha and attaches listener objects that each receive this activity. validateAndSubmit
 * checks the form in a fixed order and stops at the first failure with a toast or a dialog. When
 * every check passes, it stores the captcha input and a token derived from it in fields, and
 * submitRegistration sends them with the form values as one JSON string through
 * RioApiService.signUp. The reply goes to CreateAccountCallback, and onRegistrationSuccess leads
 * to a non-cancelable success dialog. Both back paths finish this screen and open SignInActivity.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.AesStringCipher;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class CreateAccountActivity extends AppCompatActivity {

    private static final String EMPTY = "";
    EditText captchaInputField;
    WebView teacherWebView;
    Button refreshButton;
    Button submitButton;
    CountryCodePicker ccp;
    /**
     * Read by validateAndSubmit to decide whether the ten-digit phone rules apply; this class
     * never reassigns it after the initial 91.
     */
    int selectedCountryCode = 91;
    /**
     * Holds the generated captcha text that the user must retype into captchaInputField;
     * validateAndSubmit compares the two after trimming.
     */
    EditText captchaImageField;
    /**
     * Set by validateAndSubmit and read by submitRegistration, so a submission only carries a
     * captcha after a full validation pass.
     */
    String enteredCaptcha;
    CheckBox termsCheckBox;
    Dialog teacherprofile;
    ProgressBar progressBar;
    /**
     * Derived from the entered captcha just before submission and sent in the sign-up JSON; it
     * stays null until validateAndSubmit reaches the cipher step.
     */
    String tokenString;
    TextInputEditText firstNameField;
    TextInputEditText emailField;
    TextInputEditText confirmEmailField;
    TextInputEditText phoneField;
    TextInputEditText passwordField;
    TextInputEditText confirmPasswordField;
    TextView termsTextView;


    private void bindViews() {
        // One try block covers every lookup, so an exception stops the remaining bindings and
        // leaves later fields null and their listeners unattached.
        try {
            firstNameField = (TextInputEditText) findViewById(R.id.firstNameEditText);
            emailField = (TextInputEditText) findViewById(R.id.emailEditText);
            confirmEmailField = (TextInputEditText) findViewById(R.id.confirmemailEditText);
            phoneField = (TextInputEditText) findViewById(R.id.phoneEditText);
            passwordField = (TextInputEditText) findViewById(R.id.PasswordEditText);
            confirmPasswordField = (TextInputEditText) findViewById(R.id.confirmPasswordEditText);
            captchaInputField = (EditText) findViewById(R.id.edt_text_image);
            captchaImageField = (EditText) findViewById(R.id.captcha_img);
            refreshButton = (Button) findViewById(R.id.btn_refresh);
            submitButton = (Button) findViewById(R.id.submitButton);
            termsTextView = (TextView) findViewById(R.id.termsOfAgreement);
            termsCheckBox = (CheckBox) findViewById(R.id.checkBox);

            termsTextView.setOnClickListener(new SubmitClickListener(this));

            // generateCaptcha returns null when the length is not positive or when an exception is
            // thrown before the first character is appended, so a fallback text is needed.
            String generatedCaptcha = generateCaptcha(4);
            if (generatedCaptcha == null) {
                captchaImageField.setText(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(CreateAccountActivity.EMPTY));
            } else {
                captchaImageField.setText(generatedCaptcha);
            }

            ccp = (CountryCodePicker) findViewById(R.id.ccp);
            ccp.setOnCountryChangeListener(new CountryChangeListener(this));

            refreshButton.setOnClickListener(new ResultTextClickListener(this));
            submitButton.setOnClickListener(new CreateAccountClickListener3(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTeacherProfile() {

        try {

            // A full-screen AppCompat light theme makes the dialog cover the activity;
            // setCancelable lets the back key close it as well as the button.
            teacherprofile = new Dialog(CreateAccountActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            teacherprofile.setCancelable(true);
            teacherprofile.setContentView(R.layout.teacher_profile);
            teacherWebView = (WebView) teacherprofile.findViewById(R.id.web_teacher);
            WebSettings webSettingsInstance = teacherWebView.getSettings();
            webSettingsInstance.setJavaScriptEnabled(true);
            webSettingsInstance.setLoadWithOverviewMode(true);
            webSettingsInstance.setUseWideViewPort(true);
            webSettingsInstance.setSupportZoom(true);
            webSettingsInstance.setDefaultFontSize(22);
            webSettingsInstance.setBuiltInZoomControls(false);
            webSettingsInstance.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettingsInstance.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettingsInstance.setDomStorageEnabled(true);

            teacherWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            teacherWebView.setScrollbarFadingEnabled(true);

            // Hardware layers are used from KitKat on and software layers below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                teacherWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                teacherWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            teacherWebView.loadUrl(BookInfo.decodeString(""));
            // The client is attached right after loadUrl is called; page loading runs
            // asynchronously, and the attached client governs how the page's navigation is
            // handled.
            teacherWebView.setWebViewClient(new TeacherWebViewClient(this));

            Button okButton = teacherprofile.findViewById(R.id.btn_cancel1);
            okButton.setOnClickListener(new CreateAccountDismissListener(this));
            teacherprofile.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void validateAndSubmit() {

        try {
            // The emptiness checks run first, each showing its own string-resource dialog, so the
            // user sees one problem at a time in form order.
            if (!validateFirstName()) {
                return;
            }

            if (!validateEmail()) {
                return;
            }

            if (!validateConfirmEmail()) {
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

            // Uses the untrimmed text, unlike validatePhone, so surrounding spaces count toward
            // the length; for example " 123456789" has length 10 and passes this check.
            int phoneNumberLength = phoneField.getText().toString().length();


            // Extra length and prefix checks apply only for country code 91
            if (selectedCountryCode == 91) {
                // With code 91 the number must be exactly ten characters and must not start with
                // any of the six listed prefixes; other country codes skip both rules.
                if (phoneNumberLength != 10) {
                    Toast.makeText(getApplicationContext(), com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), Toast.LENGTH_LONG).show();
                    return;
                } else if (phoneField.getText().toString().startsWith(BookInfo.decodeString("")) || phoneField.getText().toString().startsWith(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText("")) || phoneField.getText().toString().startsWith(BookInfo.decodeString("")) || phoneField.getText().toString().startsWith(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText("")) || phoneField.getText().toString().startsWith(BookInfo.decodeString("")) || phoneField.getText().toString().startsWith(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""))) {
                    Toast.makeText(getApplicationContext(), BookInfo.decodeString(""), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // Format checks follow the emptiness checks, so isValidEmail only sees non-blank
            // trimmed text here.
            if (!isValidEmail(Objects.requireNonNull(emailField.getText()).toString().trim())) {
                Toast.makeText(getApplicationContext(), com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), Toast.LENGTH_LONG).show();
                return;
            }


            if (!isValidEmail(Objects.requireNonNull(confirmEmailField.getText()).toString().trim())) {
                Toast.makeText(getApplicationContext(), BookInfo.decodeString(""), Toast.LENGTH_LONG).show();
                return;
            }

            String emailfield = emailField.getText().toString();
            String confirmEmailfield = confirmEmailField.getText().toString();

            String passwordString = Objects.requireNonNull(passwordField.getText()).toString();
            String confirmpasswordString = Objects.requireNonNull(confirmPasswordField.getText()).toString();

            if (!(emailfield.trim()).equals((confirmEmailfield.trim()))) {

                Toast.makeText(getBaseContext(), com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), Toast.LENGTH_LONG).show();
                return;
            }

            if (!(passwordString.trim()).equals((confirmpasswordString.trim()))) {

                Toast.makeText(getBaseContext(), BookInfo.decodeString(""), Toast.LENGTH_LONG).show();
                return;
            }

            String textImageString = captchaImageField.getText().toString();
            enteredCaptcha = captchaInputField.getText().toString().trim();

            // A mismatch only shows a dialog; the captcha is not regenerated here, so the same
            // text stays on screen for another try.
            if (!textImageString.trim().equals(enteredCaptcha.trim())) {
                showErrorDialog(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""));
                return;
            }

            if (!termsCheckBox.isChecked()) {

                showErrorDialog(BookInfo.decodeString(""));
                return;
            }

            AesStringCipher aesStringCipher = new AesStringCipher();
            // Runs only after every check has passed; the result is kept in tokenString so
            // submitRegistration can send it with the captcha.
            tokenString = aesStringCipher.decrypt(enteredCaptcha, com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), true);
            // When there is no connection, isNetworkAvailable shows its own toast and nothing is
            // sent.
            if (isNetworkAvailable()) {
                submitRegistration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds a random captcha of the given length from the allowed characters
    public String generateCaptcha(int passwordLength) {
        String randomReturn = null;
        try {

            String capitalCaseLetters = BookInfo.decodeString("");
            StringBuilder captchaBuilder = new StringBuilder(passwordLength);
            int i = 0;

            while (i < passwordLength) {

                captchaBuilder.append(capitalCaseLetters.charAt((int) (capitalCaseLetters.length() * Math.random())));
                i++;
                randomReturn = captchaBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return randomReturn;
    }

    /**
     * Delegates to generateCaptcha with the same length and the same null cases.
     */
    public String getCaptchaText(int passwordLength) {
        return generateCaptcha(passwordLength);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews and setupLoadingSpinner both look up views, so they must run after
        // setContentView; any exception in this sequence is only logged.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_create_account);
            bindViews();
            setupLoadingSpinner();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as onBackPressed: super.onBackPressed finishes this screen, and
     * FLAG_ACTIVITY_CLEAR_TOP clears anything above SignInActivity if it is already in the task.
     */
    public void handleBackButton(View v) {

        super.onBackPressed();
        Intent backIntent = new Intent(getApplicationContext(), SignInActivity.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backIntent);
        finish();
    }

    private void setupLoadingSpinner() {
        // Swaps the bar's indeterminate drawable for a SpinKit Circle; submitRegistration is what
        // makes the bar visible.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Circle doubleBounce = new Circle();
        progressBar.setIndeterminateDrawable(doubleBounce);
    }

    public void showErrorDialog(String errorMessage) {

        try {
            // The dialog cannot be dismissed by the back key or an outside touch, so the negative
            // button's listener is the only way out.
            AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
            errorBuilder.setTitle(BookInfo.decodeString(""))
                    .setMessage(errorMessage)
                    .setCancelable(false)
                    .setNegativeButton(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), new CreateAccountDismissDialogListener(this));
            AlertDialog errorDialog = errorBuilder.create();
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitRegistration() {

        try {
            // Hiding the submit button while the spinner shows keeps a second request from
            // starting during the call; this class does not restore them, and the callback gets
            // the activity to do so.
            submitButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Connect and read timeouts are each two minutes, so a stalled server holds the
            // spinner for up to that long per phase.
            clientBuilder.connectTimeout(2, TimeUnit.MINUTES);
            clientBuilder.readTimeout(2, TimeUnit.MINUTES);
            OkHttpClient client = clientBuilder.build();


            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            RioApiService apiService = retrofit.create(RioApiService.class);
            // Every value is put under a fixed key and the object is serialized to text, because
            // signUp takes the JSON as one String rather than as a model object.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(BookInfo.decodeString(""), Objects.requireNonNull(firstNameField.getText()).toString());
            jsonObject.put(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), Objects.requireNonNull(emailField.getText()).toString());
            jsonObject.put(BookInfo.decodeString(""), Objects.requireNonNull(passwordField.getText()).toString());
            jsonObject.put(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), Objects.requireNonNull(phoneField.getText()).toString());
            jsonObject.put(BookInfo.decodeString(""), com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""));
            jsonObject.put(BookInfo.decodeString(""), enteredCaptcha);
            jsonObject.put(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), tokenString);
            String json = jsonObject.toString();

            Call<String> call = apiService.signUp(json);
            // enqueue runs the request off the main thread and reports to CreateAccountCallback,
            // which receives this activity for its UI updates.
            call.enqueue(new CreateAccountCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the explicit intent then makes sure
        // SignInActivity is shown even if it was not below this screen.
        super.onBackPressed();
        Intent backIntent = new Intent(getApplicationContext(), SignInActivity.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backIntent);
        finish();
    }

    public void showSuccessDialog(String successMessage) {

        try {
            AlertDialog.Builder successBuilder = new AlertDialog.Builder(this);
            // Like the error dialog, it can only be closed through its button, whose
            // PositiveDialogListener receives this activity.
            successBuilder.setTitle(BookInfo.decodeString(""))
                    .setMessage(successMessage)
                    .setCancelable(false)
                    .setPositiveButton(com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), new PositiveDialogListener(this));

            AlertDialog dialog = successBuilder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The public entry point for a successful sign-up; it only forwards the server's message to
     * showSuccessDialog.
     */
    public void onRegistrationSuccess(String successMessage) {
        showSuccessDialog(successMessage);
    }

    public boolean isNetworkAvailable() {
        // The service name comes from BookInfo.decodeString and the result is cast to
        // ConnectivityManager; a null active network, or one not both connected and available,
        // counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(BookInfo.decodeString(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner.decodeText(""), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Each validateX method trims its field and treats blank text as missing, shows that field's
     * string-resource error dialog and returns false; requireNonNull throws if getText is null,
     * which validateAndSubmit's catch only logs.
     */
    public boolean validateFirstName() {

        if (Objects.requireNonNull(firstNameField.getText()).toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_name));
            return false;
        }
        return true;
    }

    public boolean validateConfirmPassword() {

        if (Objects.requireNonNull(confirmPasswordField.getText()).toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_confirmpassword));
            return false;
        }
        return true;
    }


    public boolean validatePhone() {

        if (Objects.requireNonNull(phoneField.getText()).toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_phoneno));
            return false;
        }
        return true;
    }


    public boolean validatePassword() {

        if (Objects.requireNonNull(passwordField.getText()).toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_password));
            return false;
        }
        return true;
    }

    /**
     * Returns false for null or empty input; otherwise the whole string must match Android's
     * EMAIL_ADDRESS pattern, not just a part of it.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    public boolean validateConfirmEmail() {

        if (Objects.requireNonNull(confirmEmailField.getText()).toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_confirmemaiid));
            return false;
        }
        return true;
    }

    public boolean validateEmail() {

        if (Objects.requireNonNull(emailField.getText()).toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_emailid));
            return false;
        }
        return true;
    }
}
