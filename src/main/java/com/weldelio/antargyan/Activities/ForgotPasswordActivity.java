/*
 * Runs the password-recovery screen in the user's saved language. onCreate reads a language code
 * from the "MyStudent" preferences and applies it to the base resources. It then builds a
 * locale-wrapped context whose resources supply the no-connection toast text. initViews hands this
 * activity to the radio-group and recover-button listener objects, and back navigation returns to
 * SignInActivityNopCommercePassword.
 */
package com.weldelio.antargyan.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.util.ErrorMessageKeys;

import java.util.Locale;

public class ForgotPasswordActivity extends AppCompatActivity {

    public static final String PREFS_NAME = "MyStudent";
    /**
     * Assigned by setLocale; it keeps the most recently applied locale.
     */
    public Locale locale;
    TextInputEditText emailField;
    TextInputEditText mobileField;
    RadioButton emailRadioButton;
    RadioButton mobileRadioButton;
    RadioGroup radioGroup;
    Button recoverButton;
    SharedPreferences.Editor preferencesEditor;
    SharedPreferences preferences;
    Context context;
    /**
     * Resources of the locale-wrapped context set up in onCreate; isNetworkAvailable needs
     * onCreate to have run first or this is still null.
     */
    Resources resources;
    String languageCode;

    /**
     * Changes the configuration object returned by getResources in place and pushes it to the base
     * context's resources, so views inflated afterwards use the new language.
     */
    public void setLocale(String languageTitle) {
        try {
            Resources resources = getResources();
            locale = new Locale(languageTitle);
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Fetches the same "MyStudent" file again; the editor created from the first fetch writes
        // to that same file.
        preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        languageCode = this.preferences.getString(ErrorMessageKeys.decodeKey(""), null);
        // A missing code is replaced before setLocale and wrapLocale, because new Locale throws on
        // null.
        if (languageCode == null) {
            languageCode = "";
            setLocale("");

        }
        setLocale(languageCode);
        // Must precede setContentView; wrapLocale returns a new context on API 24+ and this same
        // context, already changed, below that.
        context = wrapLocale(ForgotPasswordActivity.this, languageCode);//translate code logic
        resources = context.getResources();
        setContentView(R.layout.password_reset);
        initViews();
    }

    private void initViews() {
        try {
            radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
            // clearCheck starts the screen with neither email nor mobile selected.
            radioGroup.clearCheck();
            emailRadioButton = (RadioButton) findViewById(R.id.radioButton2_Email);
            mobileRadioButton = (RadioButton) findViewById(R.id.radioButton1_Mobile);
            emailField = (TextInputEditText) findViewById(R.id.Email_EditText);
            mobileField = (TextInputEditText) findViewById(R.id.Mobile_EditText);
            recoverButton = (Button) findViewById(R.id.Recover_Button);
            radioGroup.setOnCheckedChangeListener(new ForgotPasswordRadioListener(this));
            recoverButton.setOnClickListener(new ForgotPasswordClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used below API 24: sets the JVM default locale, writes the deprecated locale field, sets
     * layout direction only on API 17+ and returns the same context it was given.
     */
    public Context setLocaleLegacy(Context context, String languageCode) {

        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Used on API 24+: also sets the JVM default locale, but returns a new context from
     * createConfigurationContext instead of updating the existing resources.
     */
    public Context createConfigContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Chooses the locale method by API level, so callers always get back a context whose resources
     * use the requested language.
     */
    public Context wrapLocale(Context context, String languageCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, languageCode);
        } else {
            return setLocaleLegacy(context, languageCode);
        }
    }

    public boolean isNetworkAvailable() {
        // The connectivity service name comes from Preferences.decodeValue; offline means no
        // active network, or one not both connected and available, and triggers a localized toast.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Preferences.decodeValue(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen, then opens SignInActivityNopCommercePassword with
        // FLAG_ACTIVITY_CLEAR_TOP so any copy already in the task becomes the top.
        super.onBackPressed();
        Intent backIntent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backIntent);
        finish();
    }
}
