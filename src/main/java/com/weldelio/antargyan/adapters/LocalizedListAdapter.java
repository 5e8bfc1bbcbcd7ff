/*
 * List adapter that shows each map in items as a row with a title, a second text line and an
 * optional image loaded with Glide. On every getView call it reads the saved language code from
 * private shared preferences, writes it back, applies it to the activity's resources and rebuilds
 * context for that locale before binding the row. preferencesEditor is assigned only inside
 * getView, so setLocale and applyLocale rely on getView having run first; setLocale prints the
 * resulting error, and applyLocale throws it to its caller.
 */
package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.ModuleDownload.DownloadRepository;
import com.weldelio.antargyan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LocalizedListAdapter extends BaseAdapter {

    public Context context;
    public   Locale locale ;
   public  Activity activity;
    /**
     * Backing rows: getCount returns their count and getView reads one map per position.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Static, so it is shared by all instances and replaced by each constructor call.
     */
    public static LayoutInflater inflater;
    String languageCode;
    public static final String EMPTY = "";
    SharedPreferences preferences;

    // Create a SharedPreferences Editor by calling edit() on the SharedPreferences instance
     SharedPreferences.Editor preferencesEditor;
    String languageTag;
    /**
     * Holds the container of whichever row was bound most recently; it is overwritten on each
     * getView.
     */
    LinearLayout frameLayout;
    Resources resources;

    /**
     * context starts as the activity and is later replaced by the localized context that
     * applyLocale returns.
     */
    public LocalizedListAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.items = items;
        this.context = activity;
        inflater = (LayoutInflater) activity.getSystemService(MediaInfo.value("")); // Use getSystemService and cast the result
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the row's map.
        return position;
    }


    /**
     * Persists the tag, then on API 24 and above returns a new configuration context; on older
     * versions it updates the given context's resources in place and returns that same context.
     */
    public Context applyLocale(Context context, String languageTag) {

        preferencesEditor.putString(MediaInfo.value(""), languageTag);
        preferencesEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, languageTag);
        } else {
            return updateResourcesLocale(context, languageTag);
        }
    }

    /**
     * Changes the JVM default locale and the Resources configuration through the locale field and
     * updateConfiguration; layout direction is set only from API 17.
     */
    public Context updateResourcesLocale(Context context, String languageTag) {
        Locale locale = new Locale(languageTag);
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
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Editor and reader open the same preferences file, so the code written by setLocale
            // is what the next getView reads.
            preferencesEditor = activity.getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            preferences = activity.getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            languageCode = preferences.getString(DownloadRepository.value(""), null);
            // With no saved code, EMPTY is both stored and applied, once here and once more below.
            if (languageCode == null) {
                languageCode =EMPTY;
                setLocale(EMPTY);
            }

            setLocale(languageCode);
            // Runs for every row, so on API 24 and above each call builds a new context from the
            // one produced for the previous row.
            context =  applyLocale(context, languageCode);
            resources  = context.getResources();
            // Inflation happens only for a fresh row; a recycled convertView is rebound as it is.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.notification_vrow, null);

            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView artist = (TextView) convertView.findViewById(R.id.artist);

            ImageView imageView = (ImageView) convertView.findViewById(R.id.categoryImageView);
            frameLayout = (LinearLayout) convertView.findViewById(R.id.activity_main_FrameLayout);
            HashMap<String, String> lesson = new HashMap<>();
            lesson = items.get(position);
            final String message = lesson.get(MediaInfo.value(""));
            final String value = lesson.get(DownloadRepository.value(""));
            final String imageURL = lesson.get(MediaInfo.value(""));
            // The image is loaded only for a non-empty URL that contains one of two markers;
            // RESOURCE caches the decoded and transformed image on disk.
            if ((imageURL != null && !imageURL.isEmpty()) && (imageURL.contains(DownloadRepository.value("")) || imageURL.contains(MediaInfo.value("")))) {
                imageView.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(imageURL)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // Enable caching
                        .fitCenter()
                        .into(imageView);
            } else {
                // Only the image is hidden here, so frameLayout keeps whatever visibility a
                // recycled row last had.
                imageView.setVisibility(View.GONE);
            }

            title.setText(value);
            artist.setText(message);


            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception the row is returned as far as it was bound, or null if the failure
        // came before inflation.
        return convertView;
    }

    /**
     * Stores the code under the DownloadRepository key and applies it to the activity's resources;
     * any failure, including a null editor, is printed and skipped.
     */
    public void setLocale(String languageCode) {
        try {
            Resources resources = activity.getResources();
            locale =new Locale(languageCode);
            preferencesEditor.putString(DownloadRepository.value(""), languageCode);
            preferencesEditor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new Context whose resources use the locale and its layout direction, after also
     * setting the JVM default locale.
     */
    public Context createConfigContext(Context context, String languageTag) {
        Locale locale = new Locale(languageTag);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();

        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }



    @Override
    public int getCount() {
        return items.size();
    }

}
