/*
 * Shows a finished multiple-choice exam as an HTML report in a WebView, and draws a bar chart of
 * recent results. onCreate applies the saved language and reads the user, time and exam id. It
 * then loads the answers through DatabaseHelper and picks one builder from an integer the helper
 * returns. Each builder walks the answers once, fills three markup strings held in fields (all,
 * correct and wrong) and loads the all-questions string into the view. Page script can call
 * loadChartData and fetchAnswers through the bridge registered on the WebView; these read the same
 * time, userId and static examId fields, so onCreate must run first. The back button clears the
 * WebView and moves to the detail report screen.
 */
package com.weldelio.antargyan.Activities;

import static com.weldelio.antargyan.Models.PrefKeys2.keyOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Holds the state of one report: the loaded answers, the three markup strings built from them, and
 * the counters and language settings that onCreate fills before any builder runs.
 */
public class MCQReportActivity extends AppCompatActivity {
    private static final String BLANK = "";
    public static final String EMPTY_STRING = BLANK;
    /**
     * Static, so every instance shares it: each onCreate overwrites it from the launching intent,
     * and fetchAnswers reads whichever value was written last.
     */
    static int examId;
    /**
     * Static scratch array that loadChartData refills for each charted entry, so after that method
     * it holds only the answers of the last entry it loaded.
     */
    static Answer2[] currentQuestions;
    Button allButton;
    /**
     * Captured at construction; the DatabaseHelper built in onCreate and the one built in
     * fetchAnswers both come from this context.
     */
    Context activityContext = this;
    /**
     * Answers of the exam being shown, loaded in onCreate and replaced by fetchAnswers. Each
     * builder walks it by index, and position i + 1 becomes the question number printed in the
     * markup.
     */
    Answer2[] questions;
    /**
     * Opened from the same preferences file as the editor below, so values the editor writes are
     * read back through this object.
     */
    SharedPreferences prefs;
    /**
     * Shared by applyLanguage and updateLocale, which both persist the language code through it.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Together with time and examId, selects which stored answers loadAnswers returns and which
     * value getIntInRange reports.
     */
    long userId;
    long time;
    {
        // This initializer runs before the constructor body and assigns fields declared further
        // down. Those declarations have no initializer of their own, so the values set here are
        // kept. The strings start empty because every builder appends to them with += instead of
        // assigning.
        allQuestionsHtml = EMPTY_STRING;
        correctQuestionsHtml = EMPTY_STRING;
        wrongQuestionsHtml = EMPTY_STRING;
        answeredCount = 0;
        correctCount = 0;
        // Stays null until onCreate creates the helper; loadChartData and fetchAnswers depend on
        // onCreate having run.
        resultStore = null;
        reportType = 0;
    }
    /**
     * Obtained in onCreate and tagged with the user and report context before anything else on the
     * screen can fail.
     */
    FirebaseCrashlytics crashlytics;
    /**
     * The single view that displays whichever markup string was loaded last; onCreate enables
     * script on it and registers this activity as its bridge.
     */
    WebView reportWebView;
    String allQuestionsHtml;
    String correctQuestionsHtml;
    String wrongQuestionsHtml;
    /**
     * Incremented by the builders for each answer with attempts above zero. A second builder call
     * on the same instance would count every answer again, because nothing resets it.
     */
    int answeredCount;
    /**
     * Incremented for each answer whose selected option equals its correct option, in the same
     * pass that fills the correct and wrong lists.
     */
    int correctCount;
    DatabaseHelper resultStore;
    /**
     * Value from getIntInRange that onCreate uses to pick a builder: 0 and 2 choose
     * showUnattemptedQuestions, 1 chooses showCorrectQuestions, 3 chooses showWrongQuestions, and
     * any other value runs none.
     */
    int reportType;
    Button rightButton;
    Button wrongButton;
    /**
     * Last locale built by applyLanguage; the two locale helpers build their own local Locale
     * objects instead of using this field.
     */
    public Locale locale;
    /**
     * Heading above the report, set by each builder once its markup is ready.
     */
    TextView summaryText;
    /**
     * Taken from the localized context in onCreate, so strings read through it, such as the
     * heading in showWrongQuestions and showCorrectQuestions, follow the language passed to
     * updateLocale.
     */
    Resources resources;
    String pendingText;

    @Override
    protected void onCreate(Bundle icicle) {
        // Keeps the display on while the report is open; the flag is on the window before the
        // content view is attached.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(icicle);

        // The editor is created before any language call, because applyLanguage and updateLocale
        // both write through it and would otherwise hit a null editor.
        prefsEditor = getSharedPreferences(EMPTY_STRING, MODE_PRIVATE).edit();

        prefs = getSharedPreferences(EMPTY_STRING, MODE_PRIVATE);
        // A null result means no language is stored yet. The branch below then applies a fallback
        // before the general call, so applyLanguage can run twice on a first launch.
        language = prefs.getString(keyOf(BLANK), null);
        if (language == null) {
            language = BLANK;
            applyLanguage(BLANK);
        }
        applyLanguage(language);

        // On API 24 and up this returns a new context built from the updated configuration. Older
        // versions get the same activity back with its resources changed in place. Either way, its
        // resources supply the localized strings used later.
        localizedContext = updateLocale(MCQReportActivity.this, language);
        resources = localizedContext.getResources();

        // Inflated after the locale has been pushed into the base context's configuration, so text
        // resources in the layout resolve in the chosen language.
        setContentView(R.layout.new_report);

        String reportDateVal;
        Date reportTime = new Date();
        // The pattern's locale is fixed to English, so the Locale.setDefault calls in the locale
        // helpers do not change month or day names in this timestamp.
        SimpleDateFormat DateFor = new SimpleDateFormat(Booking.textOf(BLANK), Locale.ENGLISH);
        reportDateVal = DateFor.format(reportTime);

        String typeCtx = prefs.getString(keyOf(BLANK), null);
        String typeSubCtx = prefs.getString(Booking.textOf(BLANK), null);
        userId = prefs.getLong(keyOf(BLANK), 0);

        // Tags crash reports with the user id, the two preference values read above and the report
        // time, so a crash on this screen can be matched to its context.
        crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setUserId(String.valueOf(userId));
        assert typeCtx != null;
        crashlytics.setCustomKey(Booking.textOf(BLANK), typeCtx);
        assert typeSubCtx != null;
        crashlytics.setCustomKey(keyOf(BLANK), typeSubCtx);
        crashlytics.setCustomKey(EMPTY_STRING, true);

        crashlytics.setCustomKey(Booking.textOf(BLANK), reportDateVal);

        // Both values are read before loadAnswers and getIntInRange below, which take them as
        // filters.
        time = prefs.getLong(keyOf(BLANK), 0);
        userId = prefs.getLong(Booking.textOf(BLANK), 0);

        summaryText = (TextView) findViewById(R.id.disapl);

        allButton = (Button) findViewById(R.id.all);
        rightButton = (Button) findViewById(R.id.right);
        wrongButton = (Button) findViewById(R.id.wrong);
        Button summaryButton = (Button) findViewById(R.id.testReview);
        reportWebView = (WebView) findViewById(R.id.webViewReport);
        // Script must be enabled for the page to reach the bridge. Only public methods annotated
        // with JavascriptInterface are callable from it, here loadChartData and fetchAnswers.
        reportWebView.getSettings().setJavaScriptEnabled(true);
        reportWebView.addJavascriptInterface(this, keyOf(BLANK));

        Intent in = getIntent();
        Bundle b = in.getExtras();
        // The extra is unboxed straight to int, so the launching intent must carry it as an
        // Integer. A missing extras bundle or key throws here and the activity does not start.
        examId = (int) b.get(Booking.textOf(BLANK));
        resultStore = new DatabaseHelper(activityContext);
        // Answers must be loaded before any builder runs, since every builder walks this array;
        // getIntInRange then chooses which builder that is.
        questions = resultStore.loadAnswers(examId, time, userId);
        reportType = resultStore.getIntInRange(time, userId);
        // At most one of these branches matches, because reportType has a single value.
        if (reportType == 0) showUnattemptedQuestions();
        if (reportType == 1) showCorrectQuestions();
        if (reportType == 2) showUnattemptedQuestions();
        if (reportType == 3) showWrongQuestions();
        // Each listener is given this activity, so it can reach the fields and markup strings
        // built above.
        rightButton.setOnClickListener(new McqReportRightAnswersClickListener(this));
        wrongButton.setOnClickListener(new WrongQuestionsClickListener(this));
        allButton.setOnClickListener(new MCQReportClickListener(this));
        summaryButton.setOnClickListener(new ReportHtmlClickListener(this));

        Button homeButton = (Button) findViewById(R.id.homeButtonSMN);
        // Both navigation listeners are built around this activity rather than a separate context.
        homeButton.setOnClickListener(new ReturnHomeClickListener(MCQReportActivity.this));
        Button backBtn = (Button) findViewById(R.id.backButtonSMN);
        backBtn.setOnClickListener(new ClearAndOpenDetailListener(MCQReportActivity.this));

    }

    @JavascriptInterface
    public void loadChartData() throws IOException {
        // A separate helper built from the application context reads the preferences, while the
        // answers below come from the resultStore field set in onCreate.
        DatabaseHelper resultStore = new DatabaseHelper(this.getApplicationContext());
        Preferences[] preferences = resultStore.loadPreferences();
        // Five slots each, one per bar. Slots past the number of available preferences stay 0, so
        // with three preferences the fourth and fifth bars show 0.
        int[] span = new int[5];
        int[] percentages = new int[5];
        // Holds the value of the last entry computed; with no preferences it stays 0 and is still
        // used for the Y label below.
        int percentage = 0;
        int i = 0;
        // Percentage of correctly answered questions for each of the first five entries.
        for (i = 0; i < preferences.length; i++) {
            // Entries after the fifth are visited but skipped. With seven preferences, indexes 5
            // and 6 do nothing and percentage keeps the fifth entry's value.
            if (i < 5) {
                span[i] = preferences[i].getSpan();
                // The span value is used as the exam id, with the same time and userId filters
                // that onCreate used for the report itself.
                currentQuestions = this.resultStore.loadAnswers(preferences[i].getSpan(), time, userId);
                int count = 0;
                for (int j = currentQuestions.length - 1; j >= 0; j--) {
                    // An answer whose correct value is 0 or below is never counted as correct, yet
                    // it still counts in the divisor below.
                    if (currentQuestions[j].getCorrect() > 0) {
                        if (currentQuestions[j].getSelected() == currentQuestions[j].getCorrect()) {
                            count++;
                        }
                    }
                }
                // The cast applies to count * 100.0f before the integer division, so the result
                // truncates: 3 correct of 4 gives 300 / 4 = 75, and 2 of 3 gives 200 / 3 = 66.
                percentage = (int) (count * 100.0f) / (currentQuestions.length) ;
                percentages[i] = percentage;
            }
        }
        // One category per bar, each labelled with a prefix followed by 1 to 5, in the order the
        // preferences were returned.
        CategorySeries series = new CategorySeries(keyOf(BLANK));
        for (i = 0; i < 5; i++) {
            series.add(new StringBuilder().insert(0, Booking.textOf(BLANK)).append((i + 1)).toString(), percentages[i]);
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series.toXYSeries());
        // A single red series renderer with its values drawn on the bars, matching the single
        // series added to the dataset.
        XYSeriesRenderer traineeRenderer = new XYSeriesRenderer();
        traineeRenderer.setColor(Color.RED);
        traineeRenderer.setDisplayChartValues(true);
        traineeRenderer.setChartValuesSpacing(5.5f);
        traineeRenderer.setLineWidth(15.5f);
        final XYMultipleSeriesRenderer multipleSeriesRenderer = new XYMultipleSeriesRenderer();
        multipleSeriesRenderer.addSeriesRenderer(traineeRenderer);
        multipleSeriesRenderer.setChartTitle(keyOf(BLANK)); // Title of chart .
        multipleSeriesRenderer.setYTitle(Booking.textOf(BLANK)); // Y axis label .
        multipleSeriesRenderer.setShowLegend(true); //Show legend.
        multipleSeriesRenderer.setShowGridX(true); // Show grid X .
        multipleSeriesRenderer.setShowGridY(true); // Show grid Y .
        multipleSeriesRenderer.setBarSpacing(0.4); //Bar space .
        // The axes are fixed to a 0 to 5 window along X and 0 to 100 along Y, which covers every
        // percentage the loop can produce.
        multipleSeriesRenderer.setXAxisMin(0); //x axis min .
        multipleSeriesRenderer.setYAxisMin(0); //y axis min .
        multipleSeriesRenderer.setXAxisMax(5); // x axis Max.
        multipleSeriesRenderer.setYAxisMax(100); //y axis max .
        // The Y text label sits at the height of the last percentage computed, not at a fixed
        // mark.
        multipleSeriesRenderer.addYTextLabel(percentage, keyOf(BLANK)); //y label at the last percentage.
        multipleSeriesRenderer.addXTextLabel(1f, Booking.textOf(BLANK)); //x value label 1
        multipleSeriesRenderer.addXTextLabel(2.0f, keyOf(BLANK)); //x value label 2
        multipleSeriesRenderer.addXTextLabel(3f, Booking.textOf(BLANK)); //x value label 3
        multipleSeriesRenderer.addXTextLabel(4f, keyOf(BLANK)); //x value label 4
        multipleSeriesRenderer.addXTextLabel(5f, Booking.textOf(BLANK)); //x value label 5
        // With panning off on both axes, the fixed window set above stays in place.
        multipleSeriesRenderer.setPanEnabled(false, false);
        // The runnable takes the dataset and renderer and runs on the UI thread, because this
        // method is entered from the bridge thread and must not touch views directly.
        runOnUiThread(new BarChartLaunchRunnable(this, dataset, multipleSeriesRenderer));
    }


    @Override
    public void onBackPressed() {
        Log.e(keyOf(BLANK), Booking.textOf(BLANK));
        // Clears the WebView's history and cache, including cached files on disk, before the
        // screen is left.
        reportWebView.clearHistory();
        reportWebView.clearCache(true);

        Intent intentBack = new Intent(MCQReportActivity.this, MCQExamDetailReport.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MCQExamDetailReport in the task is brought
        // forward and the activities above it are dropped. finish then removes this screen as
        // well.
        intentBack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentBack);
        finish();

    }

    /**
     * Builds the three markup strings in one pass over questions, then shows the all-questions
     * string. Each question gets rows for option value, explanation, hint, solution and comment,
     * and the last three appear only when not null. The selected option's row and, if different,
     * the correct option's row receive marker prefixes; other rows get a fallback prefix.
     */
    public void showUnattemptedQuestions() {
        try {
            // Opening markup for each of the three lists; the matching closing parts are appended
            // after the loop.
            allQuestionsHtml += keyOf(BLANK);
            wrongQuestionsHtml += Booking.textOf(BLANK);
            correctQuestionsHtml += keyOf(BLANK);
            for (int i = 0; i < questions.length; i++) {
                // An answer with attempts above zero counts as answered, whether or not it is
                // right.
                if (questions[i].attempts > 0) answeredCount++;
                // The printed question number is the 1-based array position; the stored id is
                // appended separately at the end of each block.
                allQuestionsHtml += Booking.textOf(BLANK) + (i + 1)
                        + keyOf(BLANK)
                        + questions[i].getQuestion() + Booking.textOf(BLANK);

                allQuestionsHtml += keyOf(BLANK);

                // Markup prefixes of the five option rows; a row still "" gets a fallback below.
                String commentMarkup = EMPTY_STRING;
                String option_incorrect_text = EMPTY_STRING;
                String option_correct_text = EMPTY_STRING;
                String optionSelectedIncorrectReport = EMPTY_STRING;
                String userSelectedCorrectReport = EMPTY_STRING;

                // At most one row gets the selected marker; a selected value of 0, or any value
                // outside 1 to 5, marks no row.
                if (questions[i].getSelected() == 1) {
                    option_incorrect_text = new StringBuilder().insert(0, EMPTY_STRING).append(Booking.textOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 2) {
                    option_correct_text = new StringBuilder().insert(0, EMPTY_STRING).append(keyOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 3) {
                    optionSelectedIncorrectReport = new StringBuilder().insert(0, EMPTY_STRING).append(Booking.textOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 4) {
                    userSelectedCorrectReport = new StringBuilder().insert(0, EMPTY_STRING).append(keyOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 5) {
                    commentMarkup = commentMarkup + Booking.textOf(BLANK);
                }

                // When the selection is wrong, the correct row's marker is added after any
                // selected marker. For example, selected 2 and correct 4 marks the explanation row
                // as chosen and the solution row as correct, while selected 3 and correct 3 skips
                // this switch and marks only the hint row.
                if (questions[i].getCorrect() != questions[i].getSelected()) {
                    switch (questions[i].getCorrect()) {
                        case 1:
                            option_incorrect_text = new StringBuilder().insert(0, option_incorrect_text).append(keyOf(BLANK)).toString();
                            break;
                        case 2:
                            option_correct_text = new StringBuilder().insert(0, option_correct_text).append(Booking.textOf(BLANK)).toString();
                            break;
                        case 3:
                            optionSelectedIncorrectReport = new StringBuilder().insert(0, optionSelectedIncorrectReport).append(keyOf(BLANK)).toString();
                            break;
                        case 4:
                            userSelectedCorrectReport = new StringBuilder().insert(0, userSelectedCorrectReport).append(Booking.textOf(BLANK)).toString();
                            break;
                        case 5:
                            commentMarkup = commentMarkup + keyOf(BLANK);
                            break;
                    }
                }
                // A row that neither the selection nor the correct answer touched takes a default
                // prefix before it is written.
                if (option_incorrect_text == "") option_incorrect_text = Booking.textOf(BLANK);
                allQuestionsHtml += option_incorrect_text + keyOf(BLANK)
                        + questions[i].getOptionValue()
                        + Booking.textOf(BLANK);
                if (option_correct_text == "") option_correct_text = keyOf(BLANK);
                allQuestionsHtml += option_correct_text + Booking.textOf(BLANK)
                        + questions[i].getExplanation() + keyOf(BLANK);
                // The hint, solution and comment rows are written only when their value is not
                // null, so options 3 to 5 have no row to mark when that field is missing.
                if (questions[i].getHint() != null) {
                    if (optionSelectedIncorrectReport == "") optionSelectedIncorrectReport = Booking.textOf(BLANK);
                    allQuestionsHtml += optionSelectedIncorrectReport + keyOf(BLANK)
                            + questions[i].getHint() + Booking.textOf(BLANK);
                }
                if (questions[i].getSolution() != null) {
                    if (userSelectedCorrectReport == "") userSelectedCorrectReport = keyOf(BLANK);
                    allQuestionsHtml += userSelectedCorrectReport + Booking.textOf(BLANK)
                            + questions[i].getSolution() + keyOf(BLANK);
                }
                if (questions[i].getComment() != null) {
                    if (commentMarkup == "") commentMarkup = Booking.textOf(BLANK);
                    allQuestionsHtml += commentMarkup + keyOf(BLANK)
                            + questions[i].getComment() + Booking.textOf(BLANK);
                }
                // Each question goes to exactly one of the two filtered lists. The same prefix
                // variables are reused, so those lists mark the same rows as the all list.
                if (questions[i].getSelected() == questions[i].getCorrect()) {
                    // Counted here, inside the correct branch, so correctCount always matches the
                    // number of blocks appended to correctQuestionsHtml.
                    correctCount++;
                    correctQuestionsHtml += keyOf(BLANK) + (i + 1) + Booking.textOf(BLANK)
                            + questions[i].getQuestion() + keyOf(BLANK);
                    correctQuestionsHtml += Booking.textOf(BLANK);
                    if (option_incorrect_text == "") option_incorrect_text = keyOf(BLANK);
                    correctQuestionsHtml += option_incorrect_text + Booking.textOf(BLANK)
                            + questions[i].getOptionValue() + keyOf(BLANK);
                    if (option_correct_text == "") option_correct_text = Booking.textOf(BLANK);
                    correctQuestionsHtml += option_correct_text + keyOf(BLANK)
                            + questions[i].getExplanation() + Booking.textOf(BLANK);
                    if (questions[i].getHint() != null) {
                        if (optionSelectedIncorrectReport == "") optionSelectedIncorrectReport = keyOf(BLANK);
                        correctQuestionsHtml += optionSelectedIncorrectReport
                                + Booking.textOf(BLANK) + questions[i].getHint() + keyOf(BLANK);
                    }
                    if (questions[i].getSolution() != null) {
                        if (userSelectedCorrectReport == "") userSelectedCorrectReport = Booking.textOf(BLANK);
                        correctQuestionsHtml += userSelectedCorrectReport + keyOf(BLANK)
                                + questions[i].getSolution() + Booking.textOf(BLANK);
                    }
                    if (questions[i].getComment() != null) {
                        if (commentMarkup == "") commentMarkup = keyOf(BLANK);
                        correctQuestionsHtml += commentMarkup + Booking.textOf(BLANK)
                                + questions[i].getComment() + keyOf(BLANK);
                    }
                    // Each filtered block ends like the all list's block, with the question's
                    // stored id embedded after its content.
                    correctQuestionsHtml += Booking.textOf(BLANK);
                    correctQuestionsHtml += keyOf(BLANK)
                            + questions[i].getId() + Booking.textOf(BLANK);
                } else {
                    if (questions[i].getSelected() != questions[i].getCorrect()) {
                        wrongQuestionsHtml += keyOf(BLANK)
                                + (i + 1) + Booking.textOf(BLANK) + questions[i].getQuestion() + keyOf(BLANK);
                    }
                    wrongQuestionsHtml += Booking.textOf(BLANK);
                    if (option_incorrect_text == "") option_incorrect_text = keyOf(BLANK);
                    wrongQuestionsHtml += option_incorrect_text
                            + Booking.textOf(BLANK) + questions[i].getOptionValue() + keyOf(BLANK);
                    if (option_correct_text == "") option_correct_text = Booking.textOf(BLANK);
                    wrongQuestionsHtml += option_correct_text + keyOf(BLANK)
                            + questions[i].getExplanation() + Booking.textOf(BLANK);
                    if (questions[i].getHint() != null) {
                        if (optionSelectedIncorrectReport == "") optionSelectedIncorrectReport = keyOf(BLANK);
                        wrongQuestionsHtml += optionSelectedIncorrectReport + Booking.textOf(BLANK)
                                + questions[i].getHint() + keyOf(BLANK);
                    }
                    if (questions[i].getSolution() != null) {
                        if (userSelectedCorrectReport == "") userSelectedCorrectReport = Booking.textOf(BLANK);
                        wrongQuestionsHtml += userSelectedCorrectReport + keyOf(BLANK)
                                + questions[i].getSolution() + Booking.textOf(BLANK);
                    }
                    if (questions[i].getComment() != null) {
                        if (commentMarkup == "") commentMarkup = keyOf(BLANK);
                        wrongQuestionsHtml += commentMarkup
                                + Booking.textOf(BLANK) + questions[i].getComment() + keyOf(BLANK);
                    }
                    wrongQuestionsHtml += Booking.textOf(BLANK);
                    wrongQuestionsHtml += keyOf(BLANK)
                            + questions[i].getId() + Booking.textOf(BLANK);
                }
                // Closes the question's block in the all list and embeds its stored id, whichever
                // filtered list the question went to.
                allQuestionsHtml += keyOf(BLANK);
                allQuestionsHtml += Booking.textOf(BLANK) + questions[i].getId() + keyOf(BLANK);
            }
            // Closing markup for each list, mirroring the openings written before the loop.
            allQuestionsHtml += Booking.textOf(BLANK);
            correctQuestionsHtml += keyOf(BLANK);
            wrongQuestionsHtml += Booking.textOf(BLANK);

            // In this builder the heading comes from keyOf, while the other two builders read a
            // localized string resource.
            summaryText.setText(keyOf(BLANK));

            /*
             * Set questions in webview.
             */

            allButton.setTextColor(getApplication().getResources().getColor(R.color.red));
            // The all button is coloured red and the right and wrong buttons white, showing that
            // the all list is the one loaded below.
            rightButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            wrongButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            // Only the all-questions string is loaded; the correct and wrong strings stay in their
            // fields after this returns. The arguments are base URL, data, MIME type, encoding and
            // history URL, in that order.
            reportWebView.loadDataWithBaseURL(Booking.textOf(BLANK), allQuestionsHtml, keyOf(BLANK), EMPTY_STRING, null);
        } catch (Exception e) {
            // Any exception while building is printed and swallowed, for example from a null
            // answer or view. The markup appended so far then stays in the fields without being
            // loaded.
            e.printStackTrace();
        }
    }

    /**
     * Language code read from preferences in onCreate, or the fallback used when none is stored.
     */
    String language;

    @JavascriptInterface
    public Object fetchAnswers() {
        try {
            resultStore = new DatabaseHelper(activityContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questions = resultStore.loadAnswers(examId, time, userId);
    }

    /**
     * Does the same single pass as showUnattemptedQuestions, filling all, correct and wrong markup
     * and loading the all string, and its code matches showCorrectQuestions line for line. Here
     * option 1 marks the option-value row through _Oplanation, 2 the explanation row, 3 hint, 4
     * solution, and 5 the comment row through option_correct_text.
     */
    public void showWrongQuestions() {
        try {
            allQuestionsHtml += Booking.textOf(BLANK);
            wrongQuestionsHtml += keyOf(BLANK);
            correctQuestionsHtml += Booking.textOf(BLANK);
            for (int i = 0; i < questions.length; i++) {
                // Counts answered questions the same way as the other builders: any answer with
                // attempts above zero.
                if (questions[i].attempts > 0) answeredCount++;
                allQuestionsHtml += keyOf(BLANK) + (i + 1) + Booking.textOf(BLANK)
                        + questions[i].getQuestion() + keyOf(BLANK);
                allQuestionsHtml += Booking.textOf(BLANK);

                // Markup prefixes of the five option rows; a row still "" gets a fallback below.
                String option_correct_text = EMPTY_STRING;
                String userSelectedCorrectReport = EMPTY_STRING;
                String option_incorrect_text = EMPTY_STRING;
                String optionSelectedIncorrectReport = EMPTY_STRING;
                // Prefix for the option-value row in this builder; option_correct_text here serves
                // the comment row, not the correct answer.
                String _Oplanation = EMPTY_STRING;

                // As in the other builders, only the first matching selected value sets a marker,
                // so exactly one row or none is marked as chosen.
                if (questions[i].getSelected() == 1) {
                    _Oplanation = new StringBuilder().insert(0, EMPTY_STRING).append(keyOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 2) {
                    option_incorrect_text = new StringBuilder().insert(0, EMPTY_STRING).append(Booking.textOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 3) {
                    optionSelectedIncorrectReport = new StringBuilder().insert(0, EMPTY_STRING).append(keyOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 4) {
                    userSelectedCorrectReport = new StringBuilder().insert(0, EMPTY_STRING).append(Booking.textOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 5) {
                    option_correct_text = new StringBuilder().insert(0, EMPTY_STRING).append(keyOf(BLANK)).toString();
                }

                // For example, selected 5 and correct 1 marks the comment row as chosen and the
                // option-value row as correct; matching values skip this switch.
                if (questions[i].getCorrect() != questions[i].getSelected()) {
                    switch (questions[i].getCorrect()) {
                        case 1:
                            _Oplanation = new StringBuilder().insert(0, _Oplanation).append(Booking.textOf(BLANK)).toString();
                            break;
                        case 2:
                            option_incorrect_text = new StringBuilder().insert(0, option_incorrect_text).append(keyOf(BLANK)).toString();
                            break;
                        case 3:
                            optionSelectedIncorrectReport = new StringBuilder().insert(0, optionSelectedIncorrectReport).append(Booking.textOf(BLANK)).toString();
                            break;
                        case 4:
                            userSelectedCorrectReport = new StringBuilder().insert(0, userSelectedCorrectReport).append(keyOf(BLANK)).toString();
                            break;
                        case 5:
                            option_correct_text = option_correct_text + Booking.textOf(BLANK);
                            break;
                    }
                }
                if (_Oplanation == "") _Oplanation = keyOf(BLANK);
                // The option value is appended without its closing part; that part is the separate
                // append on the next line.
                allQuestionsHtml += _Oplanation + Booking.textOf(BLANK) + questions[i].getOptionValue();
                allQuestionsHtml += keyOf(BLANK);

                if (option_incorrect_text == "") option_incorrect_text = Booking.textOf(BLANK);
                allQuestionsHtml += option_incorrect_text + keyOf(BLANK)
                        + questions[i].getExplanation() + Booking.textOf(BLANK);
                if (questions[i].getHint() != null) {
                    if (optionSelectedIncorrectReport == "") optionSelectedIncorrectReport = keyOf(BLANK);
                    allQuestionsHtml += optionSelectedIncorrectReport
                            + Booking.textOf(BLANK) + questions[i].getHint() + keyOf(BLANK);
                }
                if (questions[i].getSolution() != null) {
                    if (userSelectedCorrectReport == "") userSelectedCorrectReport = Booking.textOf(BLANK);
                    allQuestionsHtml += userSelectedCorrectReport
                            + keyOf(BLANK) + questions[i].getSolution() + Booking.textOf(BLANK);
                }
                // The comment row, prefixed by option_correct_text in this builder, appears only
                // when the question has a comment.
                if (questions[i].getComment() != null) {
                    if (option_correct_text == "") option_correct_text = keyOf(BLANK);
                    allQuestionsHtml += option_correct_text + Booking.textOf(BLANK)
                            + questions[i].getComment() + keyOf(BLANK);
                }
                // Same split as in showUnattemptedQuestions: a matching selection goes to the
                // correct list and increments correctCount, and anything else goes to the wrong
                // list.
                if (questions[i].getSelected() == questions[i].getCorrect()) {
                    correctCount++;
                    correctQuestionsHtml += Booking.textOf(BLANK) + (i + 1) + keyOf(BLANK)
                            + questions[i].getQuestion() + Booking.textOf(BLANK);
                    correctQuestionsHtml += keyOf(BLANK);
                    if (_Oplanation == "") _Oplanation = Booking.textOf(BLANK);
                    correctQuestionsHtml += _Oplanation + keyOf(BLANK) + questions[i].getOptionValue() + Booking.textOf(BLANK);
                    if (option_incorrect_text == "") option_incorrect_text = keyOf(BLANK);
                    correctQuestionsHtml += option_incorrect_text + Booking.textOf(BLANK)
                            + questions[i].getExplanation() + keyOf(BLANK);
                    if (questions[i].getHint() != null) {
                        if (optionSelectedIncorrectReport == "") optionSelectedIncorrectReport = Booking.textOf(BLANK);
                        correctQuestionsHtml += optionSelectedIncorrectReport
                                + keyOf(BLANK) + questions[i].getHint() + Booking.textOf(BLANK);
                    }
                    if (questions[i].getSolution() != null) {
                        if (userSelectedCorrectReport == "") userSelectedCorrectReport = keyOf(BLANK);
                        correctQuestionsHtml += userSelectedCorrectReport
                                + Booking.textOf(BLANK) + questions[i].getSolution() + keyOf(BLANK);
                    }
                    if (questions[i].getComment() != null) {
                        if (option_correct_text == "") option_correct_text = Booking.textOf(BLANK);
                        correctQuestionsHtml += option_correct_text + keyOf(BLANK)
                                + questions[i].getComment() + Booking.textOf(BLANK);
                    }
                    correctQuestionsHtml += keyOf(BLANK);
                    correctQuestionsHtml += Booking.textOf(BLANK) + questions[i].getId() + keyOf(BLANK);
                } else {
                    // Inside the else branch, the selection already differs from the correct
                    // option, so the question heading is always written for these entries.
                    if (questions[i].getSelected() != questions[i].getCorrect()) {
                        wrongQuestionsHtml += Booking.textOf(BLANK)
                                + (i + 1) + keyOf(BLANK) + questions[i].getQuestion() + Booking.textOf(BLANK);
                    }
                    wrongQuestionsHtml += keyOf(BLANK);
                    if (_Oplanation == "") _Oplanation = Booking.textOf(BLANK);
                    wrongQuestionsHtml += _Oplanation + keyOf(BLANK)
                            + questions[i].getOptionValue() + Booking.textOf(BLANK);
                    if (option_incorrect_text == "") option_incorrect_text = keyOf(BLANK);
                    wrongQuestionsHtml += option_incorrect_text + Booking.textOf(BLANK)
                            + questions[i].getExplanation() + keyOf(BLANK);
                    if (questions[i].getHint() != null) {
                        if (optionSelectedIncorrectReport == "") optionSelectedIncorrectReport = Booking.textOf(BLANK);
                        wrongQuestionsHtml += optionSelectedIncorrectReport + keyOf(BLANK)
                                + questions[i].getHint() + Booking.textOf(BLANK);
                    }
                    if (questions[i].getSolution() != null) {
                        if (userSelectedCorrectReport == "") userSelectedCorrectReport = keyOf(BLANK);
                        wrongQuestionsHtml += userSelectedCorrectReport + Booking.textOf(BLANK)
                                + questions[i].getSolution() + keyOf(BLANK);
                    }
                    if (questions[i].getComment() != null) {
                        if (option_correct_text == "") option_correct_text = Booking.textOf(BLANK);
                        wrongQuestionsHtml += option_correct_text + keyOf(BLANK)
                                + questions[i].getComment() + Booking.textOf(BLANK);
                    }
                    wrongQuestionsHtml += keyOf(BLANK);
                    wrongQuestionsHtml += Booking.textOf(BLANK) + questions[i].getId() + keyOf(BLANK);
                }
                // Closes each question's block in the all list with its stored id, whichever
                // filtered list it joined.
                allQuestionsHtml += Booking.textOf(BLANK);
                allQuestionsHtml += keyOf(BLANK)
                        + questions[i].getId() + Booking.textOf(BLANK);
            }
            // Closing markup for all three lists after the last question.
            allQuestionsHtml += keyOf(BLANK);
            correctQuestionsHtml += Booking.textOf(BLANK);
            wrongQuestionsHtml += keyOf(BLANK);

            /*
             * Set answers and questions in webview.
             * */

            summaryText.setText(resources.getString(R.string.MCQReportActivity_All_Questions));

            // The heading above uses the localized resources from onCreate, while the button
            // colours come from the application's resources.
            allButton.setTextColor(getApplication().getResources().getColor(R.color.red));
            rightButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            wrongButton.setTextColor(getApplication().getResources().getColor(R.color.white));

            // As in the other builders, only the all-questions markup is shown at first; the
            // filtered strings remain available in their fields.
            reportWebView.loadDataWithBaseURL(Booking.textOf(BLANK), allQuestionsHtml, keyOf(BLANK), EMPTY_STRING, null);
        } catch (Exception e) {
            // A failure partway through leaves partly built strings in the fields and nothing new
            // in the view.
            e.printStackTrace();
        }
    }

    /**
     * Matches showWrongQuestions line for line; onCreate calls it when reportType is 1. A change
     * to the markup in one builder has to be repeated in the other two to keep the lists
     * consistent.
     */
    public void showCorrectQuestions() {
        try {
            allQuestionsHtml += Booking.textOf(BLANK);
            wrongQuestionsHtml += keyOf(BLANK);
            correctQuestionsHtml += Booking.textOf(BLANK);
            // One pass fills all three strings at once, so the filtered lists are complete even
            // though only the all list is loaded.
            for (int i = 0; i < questions.length; i++) {
                if (questions[i].attempts > 0) answeredCount++;
                allQuestionsHtml += keyOf(BLANK) + (i + 1) + Booking.textOf(BLANK)
                        + questions[i].getQuestion() + keyOf(BLANK);
                allQuestionsHtml += Booking.textOf(BLANK);

                // Markup prefixes of the five option rows; a row still "" gets a fallback below.
                String option_correct_text = EMPTY_STRING;
                String userSelectedCorrectReport = EMPTY_STRING;
                String option_incorrect_text = EMPTY_STRING;
                String optionSelectedIncorrectReport = EMPTY_STRING;
                String _Oplanation = EMPTY_STRING;

                // The selected value picks one prefix variable, using the same row mapping as
                // showWrongQuestions.
                if (questions[i].getSelected() == 1) {
                    _Oplanation = new StringBuilder().insert(0, EMPTY_STRING).append(keyOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 2) {
                    option_incorrect_text = new StringBuilder().insert(0, EMPTY_STRING).append(Booking.textOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 3) {
                    optionSelectedIncorrectReport = new StringBuilder().insert(0, EMPTY_STRING).append(keyOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 4) {
                    userSelectedCorrectReport = new StringBuilder().insert(0, EMPTY_STRING).append(Booking.textOf(BLANK)).toString();
                } else if (questions[i].getSelected() == 5) {
                    option_correct_text = new StringBuilder().insert(0, EMPTY_STRING).append(keyOf(BLANK)).toString();
                }

                // Adds the correct-answer marker only when the selection differs from it; a
                // correct value outside 1 to 5 adds nothing.
                if (questions[i].getCorrect() != questions[i].getSelected()) {
                    switch (questions[i].getCorrect()) {
                        case 1:
                            _Oplanation = new StringBuilder().insert(0, _Oplanation).append(Booking.textOf(BLANK)).toString();
                            break;
                        case 2:
                            option_incorrect_text = new StringBuilder().insert(0, option_incorrect_text).append(keyOf(BLANK)).toString();
                            break;
                        case 3:
                            optionSelectedIncorrectReport = new StringBuilder().insert(0, optionSelectedIncorrectReport).append(Booking.textOf(BLANK)).toString();
                            break;
                        case 4:
                            userSelectedCorrectReport = new StringBuilder().insert(0, userSelectedCorrectReport).append(keyOf(BLANK)).toString();
                            break;
                        case 5:
                            option_correct_text = option_correct_text + Booking.textOf(BLANK);
                            break;
                    }
                }
                // The option-value row is always written, so it always needs a prefix; the
                // fallback covers an unmarked row.
                if (_Oplanation == "") _Oplanation = keyOf(BLANK);
                allQuestionsHtml += _Oplanation + Booking.textOf(BLANK) + questions[i].getOptionValue();
                allQuestionsHtml += keyOf(BLANK);


                if (option_incorrect_text == "") option_incorrect_text = Booking.textOf(BLANK);
                allQuestionsHtml += option_incorrect_text + keyOf(BLANK)
                        + questions[i].getExplanation() + Booking.textOf(BLANK);
                // The hint, solution and comment rows depend on their fields being non-null,
                // exactly as in the other builders.
                if (questions[i].getHint() != null) {
                    if (optionSelectedIncorrectReport == "") optionSelectedIncorrectReport = keyOf(BLANK);
                    allQuestionsHtml += optionSelectedIncorrectReport
                            + Booking.textOf(BLANK) + questions[i].getHint() + keyOf(BLANK);
                }
                if (questions[i].getSolution() != null) {
                    if (userSelectedCorrectReport == "") userSelectedCorrectReport = Booking.textOf(BLANK);
                    allQuestionsHtml += userSelectedCorrectReport
                            + keyOf(BLANK) + questions[i].getSolution() + Booking.textOf(BLANK);
                }
                if (questions[i].getComment() != null) {
                    if (option_correct_text == "") option_correct_text = keyOf(BLANK);
                    allQuestionsHtml += option_correct_text + Booking.textOf(BLANK)
                            + questions[i].getComment() + keyOf(BLANK);
                }
                // correctCount rises only here, once per question whose selection matches.
                if (questions[i].getSelected() == questions[i].getCorrect()) {
                    correctCount++;
                    correctQuestionsHtml += Booking.textOf(BLANK) + (i + 1) + keyOf(BLANK)
                            + questions[i].getQuestion() + Booking.textOf(BLANK);
                    correctQuestionsHtml += keyOf(BLANK);
                    if (_Oplanation == "") _Oplanation = Booking.textOf(BLANK);
                    correctQuestionsHtml += _Oplanation + keyOf(BLANK) + questions[i].getOptionValue() + Booking.textOf(BLANK);
                    if (option_incorrect_text == "") option_incorrect_text = keyOf(BLANK);
                    correctQuestionsHtml += option_incorrect_text + Booking.textOf(BLANK)
                            + questions[i].getExplanation() + keyOf(BLANK);
                    if (questions[i].getHint() != null) {
                        if (optionSelectedIncorrectReport == "") optionSelectedIncorrectReport = Booking.textOf(BLANK);
                        correctQuestionsHtml += optionSelectedIncorrectReport
                                + keyOf(BLANK) + questions[i].getHint() + Booking.textOf(BLANK);
                    }
                    if (questions[i].getSolution() != null) {
                        if (userSelectedCorrectReport == "") userSelectedCorrectReport = keyOf(BLANK);
                        correctQuestionsHtml += userSelectedCorrectReport
                                + Booking.textOf(BLANK) + questions[i].getSolution() + keyOf(BLANK);
                    }
                    if (questions[i].getComment() != null) {
                        if (option_correct_text == "") option_correct_text = Booking.textOf(BLANK);
                        correctQuestionsHtml += option_correct_text + keyOf(BLANK)
                                + questions[i].getComment() + Booking.textOf(BLANK);
                    }
                    correctQuestionsHtml += keyOf(BLANK);
                    correctQuestionsHtml += Booking.textOf(BLANK) + questions[i].getId() + keyOf(BLANK);
                } else {
                    // Wrong answers include unanswered ones whose selection does not equal the
                    // correct value, so they appear in this list as well.
                    if (questions[i].getSelected() != questions[i].getCorrect()) {
                        wrongQuestionsHtml += Booking.textOf(BLANK)
                                + (i + 1) + keyOf(BLANK) + questions[i].getQuestion() + Booking.textOf(BLANK);
                    }
                    wrongQuestionsHtml += keyOf(BLANK);
                    if (_Oplanation == "") _Oplanation = Booking.textOf(BLANK);
                    wrongQuestionsHtml += _Oplanation + keyOf(BLANK)
                            + questions[i].getOptionValue() + Booking.textOf(BLANK);
                    if (option_incorrect_text == "") option_incorrect_text = keyOf(BLANK);
                    wrongQuestionsHtml += option_incorrect_text + Booking.textOf(BLANK)
                            + questions[i].getExplanation() + keyOf(BLANK);
                    if (questions[i].getHint() != null) {
                        if (optionSelectedIncorrectReport == "") optionSelectedIncorrectReport = Booking.textOf(BLANK);
                        wrongQuestionsHtml += optionSelectedIncorrectReport + keyOf(BLANK)
                                + questions[i].getHint() + Booking.textOf(BLANK);
                    }
                    if (questions[i].getSolution() != null) {
                        if (userSelectedCorrectReport == "") userSelectedCorrectReport = keyOf(BLANK);
                        wrongQuestionsHtml += userSelectedCorrectReport + Booking.textOf(BLANK)
                                + questions[i].getSolution() + keyOf(BLANK);
                    }
                    if (questions[i].getComment() != null) {
                        if (option_correct_text == "") option_correct_text = Booking.textOf(BLANK);
                        wrongQuestionsHtml += option_correct_text + keyOf(BLANK)
                                + questions[i].getComment() + Booking.textOf(BLANK);
                    }
                    wrongQuestionsHtml += keyOf(BLANK);
                    wrongQuestionsHtml += Booking.textOf(BLANK) + questions[i].getId() + keyOf(BLANK);
                }
                // The stored id of each question ends its block in the all list.
                allQuestionsHtml += Booking.textOf(BLANK);
                allQuestionsHtml += keyOf(BLANK)
                        + questions[i].getId() + Booking.textOf(BLANK);
            }
            // The lists are closed only after the loop, so an exception inside the loop leaves
            // them unclosed.
            allQuestionsHtml += keyOf(BLANK);
            correctQuestionsHtml += Booking.textOf(BLANK);
            wrongQuestionsHtml += keyOf(BLANK);

            /*
             * This is report Questions content set into web view.
             * */
            summaryText.setText(resources.getString(R.string.MCQReportActivity_All_Questions));

            // Highlights the all button and resets the others, matching the list loaded below.
            allButton.setTextColor(getApplication().getResources().getColor(R.color.red));
            rightButton.setTextColor(getApplication().getResources().getColor(R.color.white));
            wrongButton.setTextColor(getApplication().getResources().getColor(R.color.white));

            // Loads the all-questions markup, replacing whatever the view showed before.
            reportWebView.loadDataWithBaseURL(Booking.textOf(BLANK), allQuestionsHtml, keyOf(BLANK), EMPTY_STRING, null);
        } catch (Exception e) {
            // Exceptions are printed and ignored, so the activity stays open even when the report
            // could not be built.
            e.printStackTrace();
        }
    }

    /*
     * Apply langauge for activity .
     */

    public void applyLanguage(String lang) {
        // Builds a Locale from the code, persists the code through the shared editor and pushes
        // the locale into the base context's resources, so later lookups and inflation use it.
        // apply writes in the background, so the value may not be on disk yet when this returns.
        // Exceptions are printed and ignored.
        try {
            Resources resources = getResources();
            // Stored in the public field so other code holding the activity can read the locale
            // last applied.
            locale = new Locale(lang);
            // Persisted under a key from Booking.textOf, while updateLocale persists the same code
            // under a key from keyOf.
            prefsEditor.putString(Booking.textOf(BLANK), lang);
            prefsEditor.apply();
            Configuration conf = resources.getConfiguration();
            conf.setLocale(locale);
            // Changes the base context's resources in place, which is why setContentView in
            // onCreate runs after this call.
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the code, then returns a context whose resources use it. API 24 (N) and up go through
     * applyLocaleApi24, which creates a new context; older versions go through applyLocaleLegacy,
     * which changes the given one.
     */
    public Context updateLocale(Context ctx, String lang) {
        prefsEditor.putString(keyOf(BLANK), lang);
        prefsEditor.apply();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? applyLocaleApi24(ctx, lang) : applyLocaleLegacy(ctx, lang);
    }

    /*
     * Apply language metode .
     */
    public Context applyLocaleLegacy(Context ctx, String lang) {
        // Locale.setDefault changes the process-wide default, which affects locale-sensitive
        // formatting anywhere that does not pass its own locale.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = ctx.getResources();
        Configuration configuration = resources.getConfiguration();
        // The public locale field is the way to set the locale on versions below N.
        // setLayoutDirection needs API 17, hence the check, and gives right-to-left layout for
        // languages written that way.
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        // The resources are updated in place, so the context returned is the one passed in.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return ctx;
    }

    /*
     * Returns a context configured for the given language.
     */

    public Context applyLocaleApi24(Context ctx, String lang) {
        // Also sets the process-wide default, like the legacy path.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = ctx.getResources().getConfiguration();
        // The configuration is changed and then used to create a new context; callers must use the
        // returned context to see the locale, because the passed one is not rebuilt.
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return ctx.createConfigurationContext(configuration);
    }

    /**
     * Result of updateLocale in onCreate; only its resources are kept afterwards, in the resources
     * field.
     */
    private Context localizedContext;

    /**
     * Inside this class every unqualified keyOf call resolves to this method instead of the
     * statically imported one, because a member method shadows a static import. It returns its
     * argument unchanged.
     */
    public static String keyOf(String value) {
        return value;
    }
}
