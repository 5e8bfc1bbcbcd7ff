/*
 * List adapter that shows one row per exam, where each row is a map of strings holding a test
 * number and an exam name. Each row also has a button whose click is handed to
 * ExamDetailClickListener with the row position. Every getView call reads the stored language code
 * from shared preferences, writes it back, and reapplies it to the activity's resources and to the
 * adapter's context before setting the row's text. The resources obtained there supply the warning
 * text in isNetworkAvailable, so that method needs getView to have run at least once.
 */
package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ExamReportAdapter extends BaseAdapter {


    DatabaseHelper networkHelper;


    /**
     * Static, so every adapter instance shares the inflater set by the most recently constructed
     * one.
     */
    private static LayoutInflater inflater = null;
    Activity activity;
    ArrayList<HashMap<String, String>> examList;
    TextView testNoView, examNameView;
    Resources resources;
    SharedPreferences prefs;
    public static final String EMPTY_STRING = "";
    SharedPreferences.Editor prefsEditor;
    public String localeTag;
    public String selectedLanguage;
    public Locale locale;
    public boolean loaded;
    String languageCode;
    public Context context;


    /**
     * Path for Android 7.0 and later. It changes the process-wide default locale and returns a new
     * context built from the updated configuration, rather than the context passed in.
     */
    public Context createLocalizedContext(Context context, String languageTag) {

        Locale locale = new Locale(languageTag);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }




    /**
     * Saves the language to preferences and pushes it into the activity's resources through
     * updateConfiguration. It writes through prefsEditor, which getView assigns, so a call made
     * before any row is drawn fails inside the try and only prints the trace.
     */
    public void setLocale(String language) {

        try {
            Resources rs = activity.getResources();

            locale = new Locale(language);

            prefsEditor.putString(CollageBuilder.decryptString(""), language);
            prefsEditor.apply();
            Configuration config = rs.getConfiguration();
            config.setLocale(locale);
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the list by reference without copying it, so getCount and getView reflect later
     * changes the caller makes to it.
     */
    public ExamReportAdapter(Activity a, ArrayList<HashMap<String, String>> examList1)
    {

        activity = a;
        examList = examList1;
        context = activity;
        // The service name comes from a decryptString call, and the result is cast to
        // LayoutInflater for row inflation in getView.
        inflater = (LayoutInflater)activity.getSystemService(CollageBuilder.decryptString(""));

    }


    @Override
    public int getCount() {
        return examList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row map, so callers that need the data must
        // read examList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        try {
            // The editor and preferences are fetched again for every row, so that setLocale and
            // saveAndApplyLocale below have a prefsEditor to write through.
            prefsEditor = activity.getSharedPreferences("", Context.MODE_PRIVATE).edit();


            prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
            languageCode = prefs.getString(CollageBuilder.decryptString(""), null);
            // With no stored code the empty tag is used, which gives a Locale with an empty
            // language. It is then applied and saved like any other value.
            if (languageCode == null) {
                languageCode = "";
                setLocale("");
            }
            setLocale(languageCode);

            // The adapter's context is replaced by the localized one on each call. Its resources
            // become the source of strings used elsewhere in the adapter.
            context = saveAndApplyLocale(context, languageCode);
            resources = context.getResources();


            // A recycled row view is reused as is; only a null convertView leads to inflating a
            // new row layout.
            if (convertView == null) {
                view = inflater.inflate(R.layout.exam_report_vrow, null);
            }

            testNoView = (TextView) view.findViewById(R.id.test_no);
            examNameView = view.findViewById(R.id.exam_name);
            networkHelper = new DatabaseHelper(activity);
            Button viewPaper = (Button) view.findViewById(R.id.view_paper);

            // Setting all values in listview
            HashMap<String, String> examDetails = new HashMap<String, String>();
            // The map created on the line above is replaced at once by the list entry. Any
            // exception during binding is caught below, and the view is returned as far as it was
            // filled.
            examDetails = examList.get(position);
            String testNo = examDetails.get(CollageBuilder.decryptString(""));
            testNoView.setText(testNo);
            String examName = examDetails.get(CollageBuilder.decryptString(""));
            examNameView.setText(examName);

            // A new listener is attached each time the row is bound, replacing the one left from
            // the view's previous position.
            viewPaper.setOnClickListener(new ExamDetailClickListener(this, position));

            return view;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return view;

    }


    /**
     * Returns true only when there is an active network that is both connected and available.
     * Otherwise it shows a long warning toast, using resources set in getView, and returns false.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(CollageBuilder.decryptString(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
        {
            return true;
        }
        else {
            FancyToast.makeText(activity, resources.getString(R.string.MainActivity_No_Internet_connection),Toast.LENGTH_LONG,FancyToast.WARNING,true).show();
            return false;
        }
    }



    /**
     * Path for versions before Android 7.0. It sets the locale on the existing resources and
     * returns the same context object, unlike createLocalizedContext, which returns a new one.
     */
    public Context applyLocaleLegacy(Context context, String languageTag) {

        Locale locale = new Locale(languageTag);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        config.locale = locale;

        // Layout direction is set only from API 17, since setLayoutDirection does not exist before
        // that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * The language is written to preferences before either branch, so it is stored whichever API
     * path runs. The new-context path is taken from API 24, which is Android 7.0.
     */
    public Context saveAndApplyLocale(Context context, String languageTag) {
        // Always persist first
        prefsEditor.putString(CollageBuilder.decryptString(""), languageTag);
        prefsEditor.apply();

        // Android 7.0+ → new way
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, languageTag);
        }

        // Pre-7.0 → legacy way
        return applyLocaleLegacy(context, languageTag);
    }



}
