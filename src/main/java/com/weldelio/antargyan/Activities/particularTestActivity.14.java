package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStringDecoder;
import com.weldelio.antargyan.ZoomRio.util.strings.StringDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class particularTestActivity extends AppCompatActivity {

    Booking[] questions;
    int counter = 0;


    TextView timeLabel;
    CountDownTimer timer;
    CountDownTimer secondTimer;                                // cancelled when the test is finished...
    public Settings2[] answers;                                // data shown in the results grid.
    GridView gridView;
    ArrayList<HashMap<String, String>> gridItems;              // rows of the results grid..
    Dialog dialog;                                             // dialog to display a message...
    ProgressDialog progressDialog;                             // dialog to display the progress...


    Resources resources;
    long savedStartTime;
    private static final String EMPTY_STRING = "";
    SharedPreferences.Editor prefsEditor;
    Dialog endDialog;                                          // Dialog to show the end section message...


    public void showResults() {
        try {
            // Clears list of objects gridItems becomes zero...
            if (gridItems.size() > 0) {
                gridItems.clear();
            }

            // one grid row per answer
            for (int i = 0; i < answers.length; ++i) {

                HashMap<String, String> item = new HashMap<>();                    // object is initialised to HashMap..
                item.put(StringDecoder.decode(EMPTY_STRING), EMPTY_STRING + answers[i].getIndex());
                item.put(MeetingStringDecoder.decode(EMPTY_STRING), EMPTY_STRING + answers[i].getVersion());
                item.put(StringDecoder.decode(EMPTY_STRING), EMPTY_STRING + answers[i].getStartStamp());
                gridItems.add(item);                                  // object is added to arrayList
            }


            ResultsAdapter ra = new ResultsAdapter(this, gridItems);
            gridView.setAdapter(ra);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Context applyLocaleLegacy(Context context, String languageToLoad) {
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }


    public Locale locale;

    public void applyLanguage(String languageCode) {

        try {
            Resources res = getResources();
            locale = new Locale(languageCode);

            // to save the state of language instantly using apply()...
            prefsEditor.putString(MeetingStringDecoder.decode(EMPTY_STRING), languageCode);
            prefsEditor.apply();

            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showMessage(String message) {
        try {
            dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            // to make the background of dialog transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // fetching references of text view and buttons from their ids that are supposed to be displayed in dialog
            TextView textView = dialog.findViewById(R.id.text_msg);
            Button cancel_btn = dialog.findViewById(R.id.resend_ok_btn);
            textView.setText(message);                                       // to add a message in text view..

            cancel_btn.setOnClickListener(new CancelRetryListener(this));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismissDialogs() {
        try {
            // dismissing the finish test dialog if displayed...
            if (endDialog != null && endDialog.isShowing()) {
                endDialog.dismiss();
            }
            if (secondTimer != null) {
                secondTimer.cancel();
            }
            // checking for the conditions...
            if (canSubmit()) {
                submitTestResults();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showEndSectionDialog() {
        try {
            endDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            endDialog.setCancelable(false);
            endDialog.setContentView(R.layout.for_comment_entered1);
            // to make the background of dialog transparent
            endDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // fetching references of text view and buttons from their ids that are supposed to be displayed in dialog
            Button yes_btn = endDialog.findViewById(R.id.yes_btn);
            Button no_btn = endDialog.findViewById(R.id.no_btn);
            TextView textView = endDialog.findViewById(R.id.display_test_end_msg);
            textView.setText(resources.getString(R.string.particulartestActivity_end_section));

            yes_btn.setOnClickListener(new ParticularTestStartListener(this));
            no_btn.setOnClickListener(new ParticularTestDismissClickListener(this));
            endDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Saves the language and returns a context using it
    public Context attachLanguage(Context base, String language) {
        prefsEditor.putString(StringDecoder.decode(EMPTY_STRING), language);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return wrapWithLocale(base, language);
        } else {
            return applyLocaleLegacy(base, language);
        }
    }
}
