/*
 * List adapter that renders each history row from a map of string fields: names, a key, view
 * counts and durations turned into hour/minute/second text. Each getView call first reads the
 * stored language from shared preferences. It reapplies that language to the activity resources
 * and to a context, and reads localized unit labels from that context's resources. A viewing-type
 * integer from the same preferences decides whether the view-count sections appear. The locale is
 * applied through a configuration context on Android N and later, and by updating the resources in
 * place on older versions.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class HistoryListAdapter extends BaseAdapter {
    SharedPreferences prefs;
    /**
     * Assigned only in getView, yet changeLanguage and updateLocale write through it, so both rely
     * on getView having run first.
     */
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    String language;
    Activity activity;
    ArrayList<HashMap<String, String>> items;
    public Locale locale;
    public Context context;
    /**
     * Static, so every instance shares the inflater set by the most recently constructed adapter.
     */
    private static LayoutInflater inflater = null;
    public static final String prefsName = "";
    /**
     * Pre-N path: sets the process default locale, writes it into the resources' configuration and
     * pushes that back with updateConfiguration. It returns the same context, so the change
     * reaches every holder of those resources. Layout direction is set only from API 17, where
     * that setter first exists.
     */
    public Context applyLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        prefsEditor = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        language = prefs.getString(ResumeContent.decode(""), null);
        if (language == null) {
            language = "";
            changeLanguage(language);
        }
        changeLanguage(language);
        // The context field is replaced by the returned context, which on N and later is a new
        // configuration context; the unit labels below come from its resources.
        context = updateLocale(context, language);
        resources = context.getResources();
        View v = convertView;
        if (convertView == null) {
            v = inflater.inflate(R.layout.activites_list_history_row, null);
        }
        TextView txt_ProductName,txt_VideoName,txt_SerialKey,txt_ActualViews,txt_ConsumedVideo,txt_WatchDurationActual,txt_WatchDurationConsumed;
        TextView totalAllowedDuration;
        txt_ProductName=(TextView)v.findViewById(R.id.Product_name);
        txt_VideoName=(TextView)v.findViewById(R.id.Video_name);
        txt_SerialKey=(TextView)v.findViewById(R.id.Serial_key);
        LinearLayout ltActual_views=(LinearLayout)v.findViewById(R.id.lt5);
        LinearLayout ltConsumed_Views=(LinearLayout)v.findViewById(R.id.lt4);
        LinearLayout lt_TotalCout=(LinearLayout)v.findViewById(R.id.lt6);
        txt_ActualViews=(TextView)v.findViewById(R.id.Actaul_Views);
        txt_ConsumedVideo=(TextView)v.findViewById(R.id.Consumed_views);
        txt_WatchDurationActual=(TextView)v.findViewById(R.id.watch_duration_actaul);
        txt_WatchDurationConsumed=(TextView)v.findViewById(R.id.watch_duration_consumed);
        totalAllowedDuration=(TextView)v.findViewById(R.id.TotalAllowedDuration_);
        // The viewing type defaults to 0 when unset. Only values 1 and 2 show the actual and
        // consumed view sections; any other value hides them with GONE, so they take no space.
        int Vwtype=prefs.getInt(Quota.decode(""),0);
        if(Vwtype==1 || Vwtype==2){
            ltActual_views.setVisibility(View.VISIBLE);
            ltConsumed_Views.setVisibility(View.VISIBLE);
        }else {
            ltActual_views.setVisibility(View.GONE);
            ltConsumed_Views.setVisibility(View.GONE);
        }
        HashMap<String, String> obl=new HashMap<String, String>();

        obl=items.get(position);
        String tiDuration=obl.get(com.weldelio.antargyan.Models.ResumeContent.decode(""));
        // A missing, empty or zero allowed duration hides its section. A non-numeric value makes
        // parseLong throw, and nothing here catches it.
        if(tiDuration!=null && !tiDuration.isEmpty()){
            long duration = Long.parseLong(tiDuration);
            if(duration==0){
                lt_TotalCout.setVisibility(View.GONE);
            }else {
                lt_TotalCout.setVisibility(View.VISIBLE);
                // The value is taken as whole seconds and split by division and remainder: 3725
                // gives hh = 1, then the remainder 125 gives mm = 2 and ss = 5.
                int period = (int) duration;
                int hh = period / 3600;
                period = period - hh * 3600;
                int mm = period / 60;
                period = period - mm * 60;
                int ss = period;

                // Leading zero units are left out. Hours appear only when non-zero; minutes appear
                // when hours are zero but minutes are not; otherwise only seconds show. So 125
                // seconds shows only minutes and seconds.
                if (hh != 0) {
                    totalAllowedDuration.setText(hh +Quota.decode("")+resources.getString(R.string.NewRioActivity_Hr)+ com.weldelio.antargyan.Models.ResumeContent.decode("") + mm + Quota.decode("")+resources.getString(R.string.NewRioActivity_Min) + com.weldelio.antargyan.Models.ResumeContent.decode("") + ss + Quota.decode("")+resources.getString(R.string.NewRioActivity_Sec));
                } else if (mm != 0) {
                    totalAllowedDuration.setText(mm +com.weldelio.antargyan.Models.ResumeContent.decode("")+resources.getString(R.string.NewRioActivity_Min)+ Quota.decode("") + ss + com.weldelio.antargyan.Models.ResumeContent.decode("")+resources.getString(R.string.NewRioActivity_Sec));
                } else {
                    totalAllowedDuration.setText(ss+Quota.decode("")+resources.getString(R.string.NewRioActivity_Sec));
                }

            }
        }else {
            lt_TotalCout.setVisibility(View.GONE);
        }
        // Text is set straight from the map; a missing key yields null, which TextView shows as
        // empty text.
        txt_ProductName.setText(obl.get(com.weldelio.antargyan.Models.ResumeContent.decode("")));
        txt_VideoName.setText(obl.get(Quota.decode("")));
        txt_SerialKey.setText(obl.get(com.weldelio.antargyan.Models.ResumeContent.decode("")));
        txt_ActualViews.setText(obl.get(Quota.decode("")));
        txt_ConsumedVideo.setText(obl.get(com.weldelio.antargyan.Models.ResumeContent.decode("")));
        String actualVideoWatchDuration=obl.get(Quota.decode(""));
        // Unlike the allowed duration, the actual watch duration always shows all three units. A
        // zero or missing value falls back to another field of the row.
        if(actualVideoWatchDuration!=null && !actualVideoWatchDuration.isEmpty()){
            long duration = Long.parseLong(actualVideoWatchDuration);
            if(duration==0){
                txt_WatchDurationActual.setText(obl.get(com.weldelio.antargyan.Models.ResumeContent.decode("")));
            }else {
                int period = (int) duration;
                int hh = period / 3600;
                period = period - hh * 3600;
                int mm = period / 60;
                period = period - mm * 60;
                int ss = period;

                txt_WatchDurationActual.setText(hh + Quota.decode("")+resources.getString(R.string.NewRioActivity_Hr)+com.weldelio.antargyan.Models.ResumeContent.decode("") + mm +Quota.decode("")+resources.getString(R.string.NewRioActivity_Min)+ com.weldelio.antargyan.Models.ResumeContent.decode("") + ss + Quota.decode("")+resources.getString(R.string.NewRioActivity_Sec));

            }

        }else {
            txt_WatchDurationActual.setText(obl.get(com.weldelio.antargyan.Models.ResumeContent.decode("")));
        }
        String consumedVideoWatchDuration=obl.get(Quota.decode(""));
        if(consumedVideoWatchDuration!=null && !consumedVideoWatchDuration.isEmpty()){
            // The consumed duration may hold a fraction, so it is parsed as a double and rounded
            // to the nearest second first: 59.6 becomes 60, giving 0 h, 1 min and 0 s.
            double durations = Double.parseDouble(consumedVideoWatchDuration);
            if(durations==0){
                txt_WatchDurationConsumed.setText(obl.get(com.weldelio.antargyan.Models.ResumeContent.decode("")));
            }else {
                int duration = (int) Math.round(durations);
                int period = duration;
                int hh = period / 3600;
                period = period - hh * 3600;
                int mm = period / 60;
                period = period - mm * 60;
                int ss = period;

                txt_WatchDurationConsumed.setText(hh + Quota.decode("")+resources.getString(R.string.NewRioActivity_Hr)+com.weldelio.antargyan.Models.ResumeContent.decode("") + mm +Quota.decode("")+resources.getString(R.string.NewRioActivity_Min)+ com.weldelio.antargyan.Models.ResumeContent.decode("") + ss + Quota.decode("")+resources.getString(R.string.NewRioActivity_Sec));

            }
        }else {
            txt_WatchDurationConsumed.setText(obl.get(com.weldelio.antargyan.Models.ResumeContent.decode("")));
        }

        return v;
    }
    /**
     * Splits a millisecond count into whole hours, minutes and seconds by division and remainder,
     * dropping leftover milliseconds; hours are not capped at 24. For example, 3,723,500 ms gives
     * 1 hour, 2 minutes and 3 seconds. Each part goes through a format pattern, and separator
     * strings join them.
     */
    public String formatDuration(long milliSeconds) {
        StringBuffer strBuf = new StringBuffer();
        int hours = (int) (milliSeconds / (60 * 60 * 1000));
        milliSeconds = milliSeconds % (60 * 60 * 1000);
        int minutes = (int) (milliSeconds / (60 * 1000));
        milliSeconds = milliSeconds % (60 * 1000);
        int seconds = (int) (milliSeconds / 1000);

        strBuf.append(String.format(Quota.decode(""), hours));
        strBuf.append(com.weldelio.antargyan.Models.ResumeContent.decode(""));
        strBuf.append(String.format(Quota.decode(""), minutes));
        strBuf.append(com.weldelio.antargyan.Models.ResumeContent.decode(""));
        strBuf.append(String.format(Quota.decode(""), seconds));
        strBuf.append(ResumeContent.decode(""));

        return strBuf.toString();
    }
    public HistoryListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        items = d;
        context = a;
        inflater = (LayoutInflater)activity.getSystemService(Quota.decode(""));
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Builds a Locale from the code, saves the code through the editor and applies the locale to
     * the activity's resources in place. Any exception is only printed, and the previous
     * configuration stays.
     */
    public void changeLanguage(String language) {
        try {
            Resources res = activity.getResources();
            locale=new Locale(language);
            prefsEditor.putString(Quota.decode(""),language);
            prefsEditor.apply();

            Configuration cfg = res.getConfiguration();
            cfg.setLocale(locale);
            activity.getResources().updateConfiguration(cfg, activity.getResources().getDisplayMetrics());
        }catch (Exception e){e.printStackTrace();}

    }
    /**
     * N and later path: sets the default locale, plus locale and layout direction on the
     * resources' configuration, then builds a new context from it. Only the returned context is
     * guaranteed to carry the locale.
     */
    public Context createConfigContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }
    /**
     * Saves the language, then chooses the locale path by API level: createConfigContext from
     * Android N, applyLocale before it. Callers must keep the returned context, because on newer
     * versions it differs from the one passed in.
     */
    public Context updateLocale(Context context, String language) {
        prefsEditor.putString(com.weldelio.antargyan.Models.ResumeContent.decode(""),language);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, language);
        } else {
            return applyLocale(context, language);
        }
    }
}
