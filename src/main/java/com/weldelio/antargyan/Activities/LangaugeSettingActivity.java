/*
 * Shows a language-choice screen whose two buttons are wired to listener objects that receive this
 * activity, and provides locale helpers that those callers can use. A single private preferences
 * file is opened twice in onCreate, as an editor and as a reader, and setLocaleContext writes the
 * chosen language through that editor before switching the locale. The locale is changed one of
 * two ways depending on the platform level: a new configuration context from API 24, or in-place
 * resource updates below that. Pressing back returns to LauncherActivity, and hasNetworkConnection
 * reports connectivity with a toast when offline.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.ModuleDownload.STORAGE_LOCATION;
import com.weldelio.antargyan.OvanMediaEngineOnline.APP_VERSION_INFO;
import com.weldelio.antargyan.R;

import java.util.Locale;

public class LangaugeSettingActivity extends AppCompatActivity {


    public static final String PREF_NAME = "MyStudent";
    Button btngujarati;
    Button btnenglish;
    SharedPreferences.Editor editor;
    SharedPreferences settings;
    Context context;


    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.langague_settings);
            // The editor and the reader point at the same private file, so a value written through
            // editor and applied can later be read through settings.
            editor = getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
            settings = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            btngujarati = findViewById(R.id.btnGujarati);
            btnenglish = findViewById(R.id.btnEnglish);
            // Each listener is constructed with this activity, which gives it access to the
            // activity's public helpers and fields.
            btnenglish.setOnClickListener(new LanguageContinueClickListener(this));
            btngujarati.setOnClickListener(new LanguageSettingClickListener(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        try {

            super.onBackPressed();
            Intent intent = new Intent(LangaugeSettingActivity.this,
                    LauncherActivity.class);
            // With CLEAR_TOP, any activities above an existing LauncherActivity in the task are
            // removed; finish then drops this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Used below API 24. It sets the JVM default locale and updates the given context's own
     * resources in place, then returns that same context. Layout direction is set only from API
     * 17, the level at which setLayoutDirection exists.
     */
    public Context applyLocaleLegacy(Context context, String language) {
        // Update the locale for API < 24
        final Locale locale = new Locale(language);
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
     * Returns true only when there is an active network that is both connected and available.
     * Otherwise it shows a long toast and returns false.
     */
    public boolean hasNetworkConnection() {
        boolean networkAvailable = false;

        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(STORAGE_LOCATION.decode(""));
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), APP_VERSION_INFO.decode(""), Toast.LENGTH_LONG).show();
            networkAvailable = false;
        }

        return networkAvailable;
    }

    /**
     * The language is saved with apply, which writes asynchronously, before the path is chosen by
     * SDK level. From API 24 a new context is returned, so callers must use the returned context,
     * not the one they passed in.
     */
    public Context setLocaleContext(Context context, String language) {
        editor.putString(STORAGE_LOCATION.decode(""), language);
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, language);
        } else {
            return applyLocaleLegacy(context, language);
        }
    }

    /**
     * The locale and layout direction are set on the configuration, and a derived context is built
     * from it. Only resources obtained from the returned context are sure to use the new locale.
     */
    public Context createLocaleContext(Context context, String language) {
        // Update the locale for API 24+
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();

        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }
}
