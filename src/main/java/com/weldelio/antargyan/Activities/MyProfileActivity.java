/*
 * Shows the user's name and email from shared preferences, each prefixed with a decoded label,
 * after applying the saved language the same way as the account page. onCreate resolves the
 * language, stores it, updates the base resources and keeps a locale context's Resources in the
 * resources field. Back navigation leaves this screen and starts MyAccountPage with CLEAR_TOP.
 */
package com.weldelio.antargyan.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.Statistics;

import java.util.Locale;

public class MyProfileActivity extends AppCompatActivity {
    public static final String EMPTY_KEY = "";
    TextView nameText;
    TextView emailText;

    SharedPreferences preferences;
    String languageCode;
    Resources resources;
    public Locale locale;

    Context localizedContext;


    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            prefsEditor = getSharedPreferences(EMPTY_KEY, MODE_PRIVATE).edit();

            preferences = getSharedPreferences(EMPTY_KEY, MODE_PRIVATE);
            languageCode = preferences.getString(Statistics.decode(EMPTY_KEY), null);
            // A missing language falls back to EMPTY_KEY so later Locale and preference calls
            // never get null.
            if (languageCode == null) {
                languageCode = EMPTY_KEY;
                setLocale(EMPTY_KEY);
            }
            setLocale(languageCode);

            localizedContext = applyLocale(this, languageCode);
            resources = localizedContext.getResources();

            setContentView(R.layout.my_profile);

            nameText = findViewById(R.id.name);
            emailText = findViewById(R.id.email);

            // Missing values come back as null, and the concatenation below then shows the label
            // followed by the text null.
            String name = preferences.getString(Choice.decode(EMPTY_KEY), null);
            String email = preferences.getString(Statistics.decode(EMPTY_KEY), null);

            nameText.setText(Choice.decode(EMPTY_KEY) + name);
            emailText.setText(Statistics.decode(EMPTY_KEY) + email);

            Button cancelBtn = findViewById(R.id.btn_cancel1);

            cancelBtn.setOnClickListener(new ProfileCancelClickListener(MyProfileActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-API 24 path: sets the default locale and updates the given context's resources in place,
     * returning that same context.
     */
    public Context updateLegacyLocale(Context context, String languageCode) {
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

    /**
     * Sets the process default locale and returns a new context built from a configuration
     * carrying the locale and its layout direction.
     */
    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        // Update the configuration for the context
        Context updatedContext = context.createConfigurationContext(configuration);

        // Return the context with the updated configuration
        return updatedContext;
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed finishes this activity; the intent then opens MyAccountPage, and
            // CLEAR_TOP removes any activities above an existing instance of it.
            super.onBackPressed();

            Intent myAccountIntent = new Intent(getApplicationContext(), MyAccountPage.class);
            myAccountIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myAccountIntent);
            finish();
        } catch (Exception e) {
            // Any failure in the navigation is printed and swallowed.
            e.printStackTrace();
        }

    }


    /**
     * Stores the language under the key onCreate reads at start, then picks the context path by
     * API level: 24 and above get a new configuration context, while lower levels reuse the given
     * one.
     */
    public Context applyLocale(Context context, String languageCode) {

        // Save the selected language in shared preferences
        prefsEditor.putString(Statistics.decode(EMPTY_KEY), languageCode);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For API level 24 and above
            return createLocaleContext(context, languageCode);
        } else {
            // For API level below 24
            return updateLegacyLocale(context, languageCode);
        }
    }


    /**
     * Saves langCode under Choice's decoded key and pushes the locale into the base context's
     * resources, so views inflated afterwards use it; failures are printed and ignored.
     */
    public void setLocale(String langCode) {
        try {
            Resources resources = getResources();
            locale = new Locale(langCode);

            // Save the selected language in shared preferences
            prefsEditor.putString(Choice.decode(EMPTY_KEY), langCode);
            prefsEditor.apply();

            // Change the locale to the selected language
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
