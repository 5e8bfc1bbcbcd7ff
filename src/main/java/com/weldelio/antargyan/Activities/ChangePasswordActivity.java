/*
 * Screen for requesting a password reset and then submitting a changed password through
 * RioApiService. onCreate inflates the layout, binds views and click listeners in initViews, then
 * sets up the spinner; both must run first, since every check and request reads those fields. Each
 * "filled" check shows a non-cancelable dialog and returns false when its field is blank or
 * whitespace only. sendResetRequest posts the changePasswordEditText text to forgotPassword, and
 * submitPasswordChange posts it with the password and reset fields to changePassword. Replies are
 * handled asynchronously by callback objects that are given this activity, and back navigation
 * always returns to SignInActivity.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataDecoder;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.util.MeetingUiDecoder;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ChangePasswordActivity extends AppCompatActivity {
    /**
     * Used both as the Retrofit base URL and as the argument to every decoder call.
     */
    private static final String EMPTY_STRING = "";

    /**
     * The text of this field is what the email checks test, and both requests send it.
     */
    TextInputEditText changePasswordEditText;
    EditText confirmPasswordEditText,passwordEditText;
    Button changeButton, submitButton, cancelButton1,cancelButton;
    TextInputEditText resetEditText;


    ProgressBar progressBar;

    Button updateButton;
    TextInputLayout passwordLayout,confirmPasswordLayout,resetLayout;

    /**
     * Returns false after showing the register email-id error when the field is empty once
     * trimmed, so "   " counts as empty. It throws a NullPointerException if getText() returns
     * null.
     */
    public boolean isEmailEntered() {
        Editable text = changePasswordEditText.getText();
        Objects.requireNonNull(text);
        if (text.toString().trim().isEmpty()) {
            showMessageDialog(getString(R.string.err_msg_register_emailid));
            return false;
        }
        return true;
    }




    /**
     * Everything sits in one try block, so if a lookup or listener setup throws, the steps after
     * it are skipped and their fields stay null.
     */
    private void initViews() {
        try {
            changePasswordEditText = findViewById(R.id.changePasswordEditText);
            passwordEditText = findViewById(R.id.PasswordEditText);
            confirmPasswordEditText = findViewById(R.id.PasswordEditText2);
            resetEditText = findViewById(R.id.ResetEditText);
            passwordLayout = findViewById(R.id.passwordForLogin1);
            confirmPasswordLayout = findViewById(R.id.passwordForLogin12);
            resetLayout = findViewById(R.id.resetLayout);

            updateButton = (Button) findViewById(R.id.updateButton);

            cancelButton = (Button) findViewById(R.id.cancelButton);

            submitButton = (Button) findViewById(R.id.submitButton);
            cancelButton1=(Button) findViewById(R.id.cancelButton1);
            changeButton = (Button) findViewById(R.id.changeButton);
            // Each listener holds a reference to this activity, so it can call back into its
            // checks and requests. Both cancel buttons share the redirect listener type.
            changeButton.setOnClickListener(new ChangeButtonClickListener(ChangePasswordActivity.this));
            updateButton.setOnClickListener(new ChangePasswordClickListener2(ChangePasswordActivity.this));
            submitButton.setOnClickListener(new ChangePasswordClickListener(ChangePasswordActivity.this));
            cancelButton1.setOnClickListener(new ChangePasswordRedirectClickListener(ChangePasswordActivity.this));
        cancelButton.setOnClickListener(new ChangePasswordRedirectClickListener(ChangePasswordActivity.this));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Checks the reset field like the email check, but shows the RawDataDecoder message instead.
     */
    public boolean isResetFieldFilled() {
        Editable text = resetEditText.getText();
        Objects.requireNonNull(text);
        if (text.toString().trim().isEmpty()) {
            showMessageDialog(RawDataDecoder.decode(EMPTY_STRING));
            return false;
        }
        return true;
    }
    /**
     * Does nothing beyond the toast from isNetworkAvailable when offline. Otherwise it shows the
     * spinner before sending.
     */
    final void sendResetRequest() {
        if (isNetworkAvailable()) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // A new client is built on every call, with two-minute connect and read timeouts.
                httpClient.connectTimeout(2, TimeUnit.MINUTES);
                httpClient.readTimeout(2, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = httpClient.build();
                Retrofit retrofit= new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(MeetingUiDecoder.decode(EMPTY_STRING), changePasswordEditText.getText());

                // enqueue returns at once, and ChangePasswordCallback receives the response on a
                // later callback.
                service.forgotPassword(jsonObject.toString())
                        .enqueue(new ChangePasswordCallback(ChangePasswordActivity.this));
            }


            catch (Exception e) {

                e.printStackTrace();


                // When building or sending the request throws, the form is hidden; unlike
                // submitPasswordChange, no buttons are made visible here.
                changeButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                cancelButton1.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                confirmPasswordLayout.setVisibility(View.GONE);
                passwordEditText.setVisibility(View.GONE);
                confirmPasswordEditText.setVisibility(View.GONE);
                resetEditText.setVisibility(View.GONE);


            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
      initViews();
        // Must follow initViews and setContentView, because it looks up progressBar in the
        // inflated layout.
        setupProgressSpinner();




    }
    /**
     * The regex is compiled again on every call. matches() needs the whole input to fit the
     * pattern, not just a substring.
     */
    public static boolean isValidPattern(String patternToBeChecked) {
        String patternStr = MeetingUiDecoder.decode(EMPTY_STRING);
        String regex = RawDataDecoder.decode(EMPTY_STRING);
        Pattern pattern =  Pattern.compile(regex);
        Matcher matcherStr = pattern.matcher(patternToBeChecked);

         return matcherStr.matches();
    }

    public static boolean isValidPassword(String patternToBeChecked) {
        return isValidPattern(patternToBeChecked);
    }

    /**
     * Same test and message as isEmailEntered.
     */
    public boolean isChangePasswordFilled() {
        Editable text = changePasswordEditText.getText();
        Objects.requireNonNull(text);
        if (text.toString().trim().isEmpty()) {
            showMessageDialog(getString(R.string.err_msg_register_emailid));
            return false;
        }
        return true;
    }

    public boolean isInputValid() {
        return isChangePasswordFilled();
    }


    /**
     * Confirm-password check, using the MeetingUiDecoder message.
     */
    public boolean isConfirmPasswordFilled() {
        Editable text = confirmPasswordEditText.getText();
        Objects.requireNonNull(text);
        if (text.toString().trim().isEmpty()) {
            showMessageDialog(MeetingUiDecoder.decode(EMPTY_STRING));
            return false;
        }
        return true;
    }

    public boolean isPasswordFilled() {
        Editable text = passwordEditText.getText();
        Objects.requireNonNull(text);
        if (text.toString().trim().isEmpty()) {
            showMessageDialog(RawDataDecoder.decode(EMPTY_STRING));
            return false;
        }
        return true;
    }
    /**
     * A null or empty target returns false before any matching. Otherwise the whole string must
     * fit Android's EMAIL_ADDRESS pattern.
     */
    static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Sends the email, password and reset fields in a single JSON body, and the reply goes to
     * PasswordChangeCallback. It shows the spinner first, and it only runs when a network is
     * available.
     */
    final void submitPasswordChange() {
        if (isNetworkAvailable()) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(2, TimeUnit.MINUTES);
                httpClient.readTimeout(2, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = httpClient.build();
                Retrofit retrofit= new Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(RawDataDecoder.decode(EMPTY_STRING), changePasswordEditText.getText());
                jsonObject.put(MeetingUiDecoder.decode(EMPTY_STRING), passwordEditText.getText());
                jsonObject.put(RawDataDecoder.decode(EMPTY_STRING), resetEditText.getText());
                service.changePassword(jsonObject.toString())
                        .enqueue(new PasswordChangeCallback(ChangePasswordActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
                // On failure, only updateButton and cancelButton stay visible, and every input
                // field is hidden.
                updateButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                changeButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                cancelButton1.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                confirmPasswordLayout.setVisibility(View.GONE);
                passwordEditText.setVisibility(View.GONE);
                confirmPasswordEditText.setVisibility(View.GONE);
                resetEditText.setVisibility(View.GONE);

            }
        }
    }

    // a changed password is told with the message whose OK goes back to sign-in
    public void onPasswordChanged(String message) {
        showAlertDialog(message);
    }

    /**
     * Not cancelable, so only the positive button, handled by AlertOkListener, closes it. Errors
     * while building or showing it are printed and then ignored.
     */
    public void showAlertDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(MeetingUiDecoder.decode(EMPTY_STRING))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(RawDataDecoder.decode(EMPTY_STRING), new AlertOkListener(ChangePasswordActivity.this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the bar's indeterminate animation with SpinKit's Circle drawable.
     */
    private void setupProgressSpinner() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Circle drawable = new Circle();
        progressBar.setIndeterminateDrawable(drawable);
    }
    /**
     * Takes a View so it can serve as a click handler. It does the same as onBackPressed.
     */
    public void handleBackButton(View view) {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Same dialog as showAlertDialog, but its button goes to ChangePasswordDialogListener. The
     * validation checks use it for their errors.
     */
    public void showMessageDialog(String message) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(MeetingUiDecoder.decode(EMPTY_STRING))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(RawDataDecoder.decode(EMPTY_STRING), new ChangePasswordDialogListener(ChangePasswordActivity.this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    @Override
    public void onBackPressed() {
        // The super call already finishes this screen. SignInActivity is then started with
        // CLEAR_TOP, so an existing instance becomes the top of the stack.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Returns true only when an active network exists and reports both connected and available.
     * Otherwise it shows a long toast and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(MeetingUiDecoder.decode(EMPTY_STRING));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), RawDataDecoder.decode(EMPTY_STRING), Toast.LENGTH_LONG).show();
        return false;
    }

}
