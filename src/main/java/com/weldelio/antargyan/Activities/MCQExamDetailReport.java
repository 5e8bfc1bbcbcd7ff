/*
 * Shows the result of one finished multiple-choice attempt. onCreate first applies the stored
 * language so the layout inflates under that locale. It then reads the test, session and attempt
 * identifiers from shared preferences and tags Crashlytics with user and session values. With
 * those identifiers it loads the time taken, total marks and saved answers from DatabaseHelper.
 * The answers are counted into attempted, correct, wrong and unanswered totals, which fill the
 * text views and a three-slice pie chart. The buttons hand this activity to listener objects for
 * navigation and details, and the locale helpers mirror those of LangaugeSettingActivity.
 */
package com.weldelio.antargyan.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.Models.Question;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.SettingsUpdateData;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MCQExamDetailReport extends AppCompatActivity {
    private static final String EMPTY_VALUE = "";
    private static final boolean assertionsOff;
    public static final String EMPTY_TEXT = "";

    static {
        assertionsOff = true;
    }

    public Locale locale;
    public String languageCode;
    String storedLanguage;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Both counters start at zero and are incremented only by the answer loop in onCreate.
     */
    int attemptedCount = 0;
    int correctCount = 0;

    public ExamSection[] sections;

    public Answer2[] answers;
    int attemptCount;
    /**
     * Holds seconds; onCreate converts it with TimeUnit.SECONDS before splitting it into hours,
     * minutes and seconds.
     */
    public int timeTaken = 0;
    // Exam id handed on to MCQReportActivity by ReportLaunchThread.
    int examId;

    DatabaseHelper reportCalculator;
    public Question[] questions;
    FirebaseCrashlytics crashlytics;
    float totalMarks;
    private Context baseContext;
    Resources resources;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            // Keeps the display awake while the report is on screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            editor = this.getSharedPreferences(EMPTY_VALUE, MODE_PRIVATE).edit();
            preferences = this.getSharedPreferences(EMPTY_VALUE, MODE_PRIVATE);
            storedLanguage = preferences.getString(LayoutConfig.decodeString(EMPTY_VALUE), null);
            // When no language has been stored, EMPTY_VALUE is used as the language code so the
            // locale calls below still receive a non-null string.
            if (storedLanguage == null) {
                storedLanguage = EMPTY_VALUE;
                applyLocale(storedLanguage);

            }
            // applyLocale updates the activity's base resources before setContentView, so the
            // layout inflates under that locale. The resources of the locale context are kept in
            // the resources field.
            applyLocale(storedLanguage);
            baseContext = setLocaleContext(this, storedLanguage);
            resources = baseContext.getResources();
            setContentView(R.layout.redirect_report);


            Date c = new Date();
            SimpleDateFormat df = new SimpleDateFormat(SettingsUpdateData.decode(EMPTY_VALUE), Locale.ENGLISH);
            String formattedDateTime = df.format(c);/////////current time & date

            // This local variable shadows the field of the same name, and the Crashlytics keys
            // below use the local value.
            String storedLanguage = preferences.getString(LayoutConfig.decodeString(EMPTY_VALUE), null);
            String LoginAuthToken = preferences.getString(SettingsUpdateData.decode(EMPTY_VALUE), null);
            // If no id is stored, getLong returns 0, so the user id becomes "0".
            String userId = String.valueOf(preferences.getLong(LayoutConfig.decodeString(EMPTY_VALUE), 0));

            // Session users and crashes
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(userId);
            if (!assertionsOff && storedLanguage == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(SettingsUpdateData.decode(EMPTY_VALUE), storedLanguage);
            if (!assertionsOff && LoginAuthToken == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(LayoutConfig.decodeString(EMPTY_VALUE), LoginAuthToken);
            crashlytics.setCustomKey(EMPTY_VALUE, true);
            crashlytics.setCustomKey(SettingsUpdateData.decode(EMPTY_VALUE), formattedDateTime);


            // One helper serves the time, marks and answer lookups, all keyed by the same test,
            // session and attempt values.
            reportCalculator = new DatabaseHelper(getApplicationContext());

            attemptCount = preferences.getInt(LayoutConfig.decodeString(EMPTY_VALUE), 0);
            long testID = preferences.getLong(SettingsUpdateData.decode(EMPTY_VALUE), 0);
            examId = (int) testID;
            long sessionID = preferences.getLong(LayoutConfig.decodeString(EMPTY_VALUE), 0);
            // All three keys default to 0 when absent from preferences, and the lookups are made
            // with those defaults.
            timeTaken = reportCalculator.lookupInt(testID, sessionID, attemptCount);
            totalMarks = reportCalculator.queryFloat(testID, sessionID, attemptCount);

            TextView noOfQuestions = (TextView) findViewById(R.id.ansNoOfQuestions);
            TextView marks_obtained = (TextView) findViewById(R.id.total_marks_obtained);
            TextView ansRightAns = (TextView) findViewById(R.id.ansRightAns);
            TextView anstotalQuestions = (TextView) findViewById(R.id.anstotalQuestions);
            TextView ansTime = (TextView) findViewById(R.id.ansTimeTaken);
            TextView ansWrongAns = (TextView) findViewById(R.id.ansWrongAns);
            TextView ansScore = (TextView) findViewById(R.id.ansScore);
            Button homeButton = (Button) findViewById(R.id.homeButtonSMN);
            Button backbutton = (Button) findViewById(R.id.backButtonSMN);
            homeButton.setOnClickListener(new HomeClickListener(this));
            backbutton.setOnClickListener(new ReportCloseListener(this));
            try {

                // The argument order here is attempt, test, session, which differs from lookupInt
                // and queryFloat.
                answers = reportCalculator.loadAnswers(attemptCount, testID, sessionID);


            } catch (Exception e) {
                e.printStackTrace();
            }


            int i;

            // A chosen option above 0 counts as attempted. For example, 10 answers with 7 chosen,
            // 5 of them matching their key, give attemptedCount 7 and correctCount 5.
            for (i = 0; i < answers.length; i++) {
                if (answers[i].getChosenOption() > 0) {
                    attemptedCount++;
                }
                // an unanswered question never counts as correct
                if (answers[i].getChosenOption() != 0 && answers[i].getChosenOption() == answers[i].getAnswerKey()) {
                    correctCount++;
                }
            }
            // Continuing the example, unanswered is 10 − 7 = 3 and wrongAnswers is 7 − 5 = 2.
            int unanswered = answers.length - attemptedCount;
            int wrongAnswers = attemptedCount - correctCount;


            noOfQuestions.setText("" + attemptedCount);
            ansRightAns.setText("" + correctCount);
            ansWrongAns.setText("" + wrongAnswers);
            // The cast applies before the division, so the score is a truncated whole-number
            // percentage. For example, 7 correct of 9 gives (int)700.0 / 9 = 77.
            ansScore.setText((int) (correctCount * 100.0F) / answers.length + SettingsUpdateData.decode(EMPTY_VALUE));
            anstotalQuestions.setText("" + answers.length);
            // A zero time leaves the time view with its layout text.
            if (timeTaken != 0) {
                // For example, 3725 seconds becomes 3,725,000 ms, which splits into hour 1, minute
                // 2 and second 5.
                int duration = (int) TimeUnit.SECONDS.toMillis(timeTaken);
                NumberFormat f = new DecimalFormat(LayoutConfig.decodeString(EMPTY_VALUE));
                long hour = ((duration / (1000 * 60 * 60)) % 24);
                long min = (duration / (60 * 1000) % 60);
                long sec = (duration / 1000) % 60;
                ansTime.setText(f.format(hour) + SettingsUpdateData.decode(EMPTY_VALUE) + f.format(min) + LayoutConfig.decodeString(EMPTY_VALUE) + f.format(sec) + SettingsUpdateData.decode(EMPTY_VALUE));
            }
            marks_obtained.setText("" + totalMarks);
            PieChart mChart = (PieChart) findViewById(R.id.chart);
            ArrayList<Entry> entries = new ArrayList<>();
            // Each Entry takes a value and a slice index. The order correct, wrong, unanswered
            // matches MY_COLORS and the three labels.
            entries.add(new Entry(correctCount, 0));
            entries.add(new Entry(wrongAnswers, 1));
            entries.add(new Entry(unanswered, 2));


            // The colours are magenta, blue and red, applied to the correct, wrong and unanswered
            // slices in that order.
            int[] MY_COLORS = {Color.rgb(255, 0, 255), Color.rgb(0, 0, 255), Color.rgb(255, 0, 0)};
            ArrayList<Integer> colors = new ArrayList<Integer>();
            for (int color : MY_COLORS)
                colors.add(color);

            PieDataSet dataset = new PieDataSet(entries, "");
            ArrayList<String> labels = new ArrayList<String>();
            labels.add(EMPTY_VALUE);
            labels.add(EMPTY_VALUE);
            labels.add(EMPTY_VALUE);
            // The three labels run parallel to the three entries, one per slice.
            PieData data = new PieData(labels, dataset);
            NumberFormat nf = new DecimalFormat(LayoutConfig.decodeString(EMPTY_VALUE));
            // The formatter receives this activity and nf, which is built from a decoded pattern.
            data.setValueFormatter(new PercentValueFormatter(this, nf));
            dataset.setColors(colors);
            dataset.setValueTextSize(27f);
            mChart.setDescription(EMPTY_VALUE);
            mChart.getLegend().setEnabled(false);
            mChart.setData(data);
            // The slices animate along Y over 5000 ms.
            mChart.animateY(5000);

            Button result = (Button) findViewById(R.id.btn_details);
            result.setOnClickListener(new ReportDetailsClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // Back logs one message and closes only this screen. It starts no other activity.
        Log.e(SettingsUpdateData.decode(EMPTY_VALUE), LayoutConfig.decodeString(EMPTY_VALUE));
        finish();

    }

    /**
     * Saves the code through editor and sets the locale field, then updates the base context's
     * resources. editor must be set first, as onCreate does before calling this. Any exception is
     * printed rather than thrown.
     */
    public void applyLocale(String locale) {
        try {
            Resources resources = getResources();
            this.locale = new Locale(locale);
            editor.putString(SettingsUpdateData.decode(EMPTY_VALUE), locale);
            editor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(this.locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The code is saved before branching. From API 24 a new context is returned; below that, the
     * passed context is updated and returned.
     */
    public Context setLocaleContext(Context context, String locale) {
        editor.putString(LayoutConfig.decodeString(EMPTY_VALUE), locale);
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, locale);
        } else {
            return applyLocaleLegacy(context, locale);
        }
    }

    /**
     * Used below API 24. It updates the given context's resources in place and sets the JVM
     * default locale. Layout direction is set only from API 17.
     */
    public Context applyLocaleLegacy(Context context, String locale) {
        // Update the locale for API < 24
        final Locale localeObj = new Locale(locale);
        Locale.setDefault(localeObj);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = localeObj;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(localeObj);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Sets the JVM default locale and returns a derived context. Only that returned context's
     * resources are sure to carry the locale.
     */
    public Context createLocaleContext(Context context, String locale) {
        // Update the locale for API 24+
        final Locale localeObj = new Locale(locale);
        Locale.setDefault(localeObj);
        Configuration config = context.getResources().getConfiguration();

        config.setLocale(localeObj);
        config.setLayoutDirection(localeObj);

        return context.createConfigurationContext(config);
    }

}
