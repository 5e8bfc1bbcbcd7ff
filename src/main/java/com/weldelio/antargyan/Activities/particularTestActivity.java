/*
 * Runs one exam attempt on screen. It restores the attempt's questions, answers and countdowns
 * from SharedPreferences and the DatabaseHelper, shows the current question and its options in
 * WebViews, and records option taps that page scripts send through a JavaScript bridge. onCreate
 * wires the views, the preferences and a set of second names for shared objects, then
 * loadFromPreferences fills the parallel questions and answers arrays that every later step
 * indexes by position. onPause, onBackPressed and onResume save the answers and restart the timers
 * as the screen leaves and returns. saveProgress and submitTestResults score the attempt, write
 * the records and send a JSON bulk payload, whose reply handleSyncResult turns into the next
 * screen.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.ZoomRio.common.keys.KeyConstants;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import com.weldelio.antargyan.ZoomRio.common.util.TextCodec;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingTextCodec;
import android.webkit.JavascriptInterface;
import java.util.concurrent.TimeUnit;
import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Question;
import com.weldelio.antargyan.Models.QuestionSets;
import com.weldelio.antargyan.Models.Section;
import com.weldelio.antargyan.ZoomRio.common.util.ErrorMessageKeys;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.weldelio.antargyan.Models.AnswerManager;
import com.weldelio.antargyan.Models.AttemptReport;
import com.weldelio.antargyan.ModuleDownload.DownloadAdapter2;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.ZoomRio.common.util.ZoomKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.UiKeys;
import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import android.content.Intent;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingTextDecoder;
import com.weldelio.antargyan.ZoomRio.support.text.TextDecoder;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.weldelio.antargyan.Models.columns_user;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;
import com.weldelio.antargyan.ZoomRio.sdk.constants.Rio_ZoomVideoSDKConstants;
import android.os.Build;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStringDecoder;
import com.weldelio.antargyan.ZoomRio.util.strings.StringDecoder;

/**
 * Each WebView registers this instance as its JavaScript interface, so page scripts reach
 * getSomeString on the same object whose questions and answers arrays the save paths read.
 */
public class particularTestActivity extends AppCompatActivity {

    public static final String DEFAULT_VALUE = "";

    private static final String EMPTY_VALUE = "";

    // always true, so the null checks in onCreate never throw
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    /**
     * Database helper created in onCreate; calculator is set to this same instance, so queries
     * made through either name go to one helper.
     */
    DatabaseHelper dbHelper;
    /**
     * Filled by loadPages in submitTestResults; each entry becomes one object of the page array in
     * the upload payload.
     */
    com.weldelio.antargyan.Models.LayoutConfig[] pageArray;

    /**
     * Editor of the private preferences file; prefsEditor is assigned this same editor, so edits
     * staged through either name go out with one apply.
     */
    SharedPreferences.Editor editor;

    /**
     * Context returned by attachLanguage; resources are read from it so the strings on this screen
     * follow the stored language code.
     */
    Context localizedContext;

    /**
     * One string map per loaded question, built in loadFromPreferences; that method only adds to
     * the list and nothing shown here clears it.
     */
    ArrayList<HashMap<String, String>> itemMaps;

    public boolean answered;

    Button nextButton;

    /**
     * Made visible by startTimerFromPrefs, which reaches it under the name answerView.
     */
    TextView timerText;

    View v1;

    public ExamSection[] examSections;

    /**
     * Made visible by restoreTimer, which reaches it under the name timeLabel.
     */
    TextView sectionTimerText;

    LinearLayout linearLayout;

    ProgressDialog syncDialog;

    /**
     * Seconds of the test timer as last restored; onResume sets it to 0 before reading the stored
     * value again, so a zero here after resume means nothing was stored.
     */
    long elapsedTime;

    public String responseText;

    public Settings2[] option;

    public String extraText;

    /**
     * Rows of the question grid dialog; showResults clears and refills it each time the dialog is
     * opened, so stale rows from an earlier opening never remain.
     */
    ArrayList<HashMap<String, String>> gridItems;

    /**
     * Read from preferences in onCreate and used as the first key of the section, status and save
     * queries in onPause and onBackPressed.
     */
    public long savedStartTime;

    /**
     * Created and shown by submitTestResults; handleSyncResult dismisses it, so it must exist
     * before that method runs or the dismiss check throws.
     */
    public ProgressDialog progressDialog;

    public Answer2[] ansMap;

    Button actionButton;

    int sectionCount;

    GridView questionGrid;

    Resources resources;

    Button saveExamButton;

    public int TotalCount;

    WebView auxWebView;

    WebView headerWebView;

    /**
     * Kept by showEndSectionDialog so dismissDialogs can close it when it is still showing.
     */
    Dialog endDialog;

    /**
     * Message dialog; showMessage creates a new one on each call and keeps only the latest here.
     */
    Dialog dialog;

    ProgressBar progressBar;
    /**
     * Value from fetchAmount or fetchTotalAmount that is placed in the question page next to the
     * question text when a question is shown.
     */
    long amount = 0;

    int currentQuestion;

    /**
     * Seconds for the second countdown as last restored, taken from loadTimeString, queryIntValue
     * or queryIntByThree depending on the path.
     */
    long extraTime;

    WebView footerWebView;
   /**
    * Count of answered entries that saveProgress and submitTestResults add to and then test
    * against zero before saving answers.
    */
   int answeredCount = 0;

    Button backButton;
    /**
     * Rows from loadPendingQuestions; each becomes one object of the question array sent in the
     * upload payload.
     */
    com.weldelio.antargyan.Models.Settings2[] pendingQuestions;

    /**
     * Written, followed by a suffix, into the result text saved by saveProgress and
     * submitTestResults.
     */
    int partCount;

    int currentPart;

    /**
     * Crash reporter; onCreate sets the test id as user id and adds the token, email and formatted
     * date as custom keys.
     */
    FirebaseCrashlytics crashlytics;

    /**
     * Private preferences file; sharedPreferences and prefs are assigned this same object, so
     * reads through any of the three names see the same values.
     */
    SharedPreferences preferences;

    public Locale locale;

    WebView detailWebView;

    /**
     * Test countdown built by startTestTimer; onResume, onPause and saveProgress cancel it through
     * this field, so any new timer must be stored here to be stoppable.
     */
    CountDownTimer timer;
    /**
     * Second countdown built by startCountdown; it is the only timer that dismissDialogs stops.
     */
    CountDownTimer secondTimer;

    /**
     * Read twice in onCreate under two keys; the second read replaces the first and is the one
     * later database calls use.
     */
    public long testId;

    View v2;

    public ProgressDialog progressDialog2;
    /**
     * One entry per question, in the same order as questions; getSomeString writes the chosen
     * option into the entry at globalIndexPart, and every save path counts entries whose version
     * is above zero as answered.
     */
    public com.weldelio.antargyan.Models.Settings2[] answers;

    Dialog dialog2;

    public ProgressDialog progressDialog3;

    Button submitButton;
    /**
     * Questions loaded by loadFromPreferences; questionIndex and globalIndexPart both point into
     * this array, and answers must keep the same length.
     */
    com.weldelio.antargyan.Models.Booking[] questions;

    /**
     * Last option number, 1 to 5, received by getSomeString.
     */
    public int userAnswer;

    /**
     * Stored language code, or the empty string when none was saved; onCreate passes it to
     * attachLanguage.
     */
    String cachetext;

    int selectedIndex;
    int answeredCount2;

    int checkAnsIndex;
    /**
     * Running score: correct answers add their marks to it, and the penalty step in saveProgress
     * replaces it with a recomputed value.
     */
    float progress = 0.0F;

    /**
     * Index of the question on screen; buildQuestionText, buildAnswer and buildAnswerText2 read
     * the entry before it, so setupModeOne and setupModeThree raise it by one around their call.
     */
    public int questionIndex = 0;

    /**
     * This activity, captured when the instance is built and used where a plain Context is passed.
     */
    public Context context = particularTestActivity.this;

    /**
     * Index into questions and answers that getSomeString writes to; loadPreviousQuestion lowers
     * it together with questionIndex, and the end-of-test dialog resets it to 0.
     */
    public int globalIndexPart = 0;

    /**
     * Options text built by the text builders and loaded into the footer view; it starts empty, so
     * a question whose state has no case shows an empty footer.
     */
    public String answerText = "";

    /**
     * Written into each answer and settings record and stored in preferences on submit.
     */
    int attemptIndex = 0;

    int savedIndex = 0;

    /**
     * View mode read from preferences; the value 2 hides the back and go-to buttons.
     */
    int savedViewMode = 0;

    int viewMode = 0;

    /**
     * Answer mode from getIntInRange; 0 and 2 use buildAnswerText, 1 uses setupModeOne and 3 uses
     * setupModeThree, and any other value builds no options text.
     */
    int counter = 0;

    /**
     * Sets up the window, preferences, language, views and WebViews, reads the stored attempt
     * keys, then loads the questions and attaches the click listeners. Every step runs inside one
     * try, so a failure leaves the screen with whatever was built up to that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Keeps the screen on for the whole attempt and marks the window secure, so its
            // content is blocked from screenshots and from display on non-secure screens.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            // super.onCreate runs after the window flags are in place and before any view is
            // inflated.
            super.onCreate(savedInstanceState);

            // editor and preferences open the same private file; a value put through editor and
            // applied is visible to preferences at once.
            editor = getSharedPreferences("", MODE_PRIVATE).edit();
            preferences = getSharedPreferences("", Context.MODE_PRIVATE);
            // the merged parts read these under other names
            prefsEditor = editor;
            sharedPreferences = preferences;
            prefs = preferences;

            // The language code read here goes to attachLanguage below; null means none was saved.
            cachetext = preferences.getString(KeyConstants.decode(""), null);

            // A missing code is replaced by the empty string, so later string calls never receive
            // null.
            if (cachetext == null) {
                cachetext = "";
                saveCachedText("");
            }

            // saveCachedText only returns its argument, so neither call writes to the preferences.
            saveCachedText(cachetext);

            // attachLanguage writes through prefsEditor, which is assigned just above, so this
            // call must stay after that assignment. It returns a context configured for the
            // language.
            localizedContext = attachLanguage(this, cachetext);

            // Strings for this screen come from these resources, so they follow the chosen
            // language rather than the device default.
            resources = localizedContext.getResources();

            setContentView(R.layout.rendertest);

            Date currentTime = new Date();
            // The formatted date is only used as a Crashlytics custom key below.
            SimpleDateFormat formatter = new SimpleDateFormat(DataKeys.decode(""), Locale.ENGLISH);
            String date = formatter.format(currentTime);

            String token = preferences.getString(KeyConstants.decode(""), null);
            String email = preferences.getString(DataKeys.decode(""), null);
            // This first testId becomes the Crashlytics user id; the field is read again under
            // another key further down.
            testId = preferences.getLong(KeyConstants.decode(""), 0);

            crashlytics = FirebaseCrashlytics.getInstance();

            crashlytics.setUserId(String.valueOf(testId));

            if(!assertionsDisabled && token==null){
                throw new AssertionError();
            }

            crashlytics.setCustomKey(DataKeys.decode(""),token);

            if(!assertionsDisabled && email==null){
                throw new AssertionError();
            }

            crashlytics.setCustomKey(KeyConstants.decode(""),email);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(DataKeys.decode(""),date);


            timerText = (TextView) findViewById(R.id.timerText);
            sectionTimerText = (TextView) findViewById(R.id.timerTextsectionq1q);

            v1 = findViewById(R.id.kq);
            v2 = findViewById(R.id.kq1);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            // A SpinKit Circle replaces the default indeterminate drawable of the progress bar.
            Circle circle = new Circle();
            progressBar.setIndeterminateDrawable(circle);


            // Both lists start empty; loadFromPreferences fills itemMaps and showResults fills
            // gridItems.
            itemMaps = new ArrayList<>();
            gridItems = new ArrayList<>();

            submitButton = (Button) findViewById(R.id.go_to_btn);
            // calculator is pointed at this same helper below, so loadFromPreferences and the
            // timer methods use it under that name.
            dbHelper = new DatabaseHelper(this);
            backButton = (Button)findViewById(R.id.back);
            saveExamButton = (Button) findViewById(R.id.save_exam);
            actionButton = (Button) findViewById(R.id.save_section);
            nextButton = (Button)  findViewById(R.id.next);

            detailWebView = (WebView) findViewById(R.id.webView1);
            // JavaScript is enabled and this activity is added as the page interface, so the HTML
            // of each question can call getSomeString. The same setup is repeated for all four
            // WebViews, and loadPreviousQuestion repeats it again on the same views.
            detailWebView.getSettings().setJavaScriptEnabled(true);

            detailWebView.addJavascriptInterface(this, KeyConstants.decode(""));
            // Font size 20 and the text encoding are set per view before any page is loaded into
            // it.
            detailWebView.getSettings().setDefaultFontSize(20);

            detailWebView.getSettings().setDefaultTextEncodingName(DataKeys.decode(""));


            footerWebView = (WebView) findViewById(R.id.webView2);
            footerWebView.getSettings().setJavaScriptEnabled(true);

            footerWebView.addJavascriptInterface(this, KeyConstants.decode(""));
            footerWebView.getSettings().setDefaultFontSize(20);

            footerWebView.getSettings().setDefaultTextEncodingName(DataKeys.decode(""));


            headerWebView = (WebView) findViewById(R.id.webView11);
            headerWebView.getSettings().setJavaScriptEnabled(true);

            headerWebView.addJavascriptInterface(this, KeyConstants.decode(""));
            headerWebView.getSettings().setDefaultFontSize(20);

            headerWebView.getSettings().setDefaultTextEncodingName(DataKeys.decode(""));


            auxWebView = (WebView) findViewById(R.id.webView12);
            auxWebView.getSettings().setJavaScriptEnabled(true);

            auxWebView.addJavascriptInterface(this, KeyConstants.decode(""));
            auxWebView.getSettings().setDefaultFontSize(20);

            auxWebView.getSettings().setDefaultTextEncodingName(DataKeys.decode(""));

            // savedStartTime is read before getIntInRange below because it is one of that query's
            // keys.
            savedIndex = preferences.getInt(KeyConstants.decode(""),0);
            savedViewMode = preferences.getInt(DataKeys.decode(""),0);
            savedStartTime = preferences.getLong(KeyConstants.decode(""),0);
            // Overwrites the testId read earlier; from here on it is the second key of the
            // database lookups in this activity.
            testId = preferences.getLong(DataKeys.decode(""),0);

            // The answer mode decides which text builder loadFromPreferences and
            // loadPreviousQuestion call.
            counter = dbHelper.getIntInRange(savedStartTime,testId);

            // View mode 2 hides back navigation and the go-to button; any other value shows both.
            if(savedViewMode==2){
                backButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
            }else{
                backButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
            }
            // the merged parts read these under other names
            calculator = dbHelper;
            r = resources;
            answerView = timerText;
            timeLabel = sectionTimerText;
            placeholderView = v1;
            // placeholderView and no_ques_identified both name v1, so showing or hiding through
            // either name changes the same view.
            no_ques_identified = v1;
            // Runs only after every second name above is set, since it reads calculator,
            // sharedPreferences and prefsEditor, and the timer methods it calls use answerView and
            // timeLabel.
            loadFromPreferences();

            // Click listeners are attached only after the questions have been loaded.
            saveExamButton.setOnClickListener(new ParticularTestClickListener2(this));
            nextButton.setOnClickListener(new NextQuestionClickListener(this));

            backButton.setOnClickListener(new ParticularTestPreviousClickListener(this));
            submitButton.setOnClickListener(new ParticularTestClickListener3(this));
            actionButton.setOnClickListener(new ParticularTestClickListener(this));

        }catch(Exception e){
            // Any setup failure is printed and otherwise ignored; the activity stays open with
            // partial state.
            e.printStackTrace();
        }
    }

    /**
     * Returns value unchanged and writes nothing.
     */
    public static String saveCachedText(String value) {
        return value;
    }
    /**
     * Second name for dbHelper, used by the loading, timer and scoring methods.
     */
    com.weldelio.antargyan.database.DatabaseHelper calculator;
    SharedPreferences.Editor prefsEditor;
    View placeholderView;
    /**
     * Section list, reloaded by each lifecycle method; an empty array sends each of them down its
     * branch for tests without sections.
     */
    public com.weldelio.antargyan.Models.ExamSection[] optionArray;
    LinearLayout contentLayout;
    public String currentKey;
    SharedPreferences sharedPreferences;

    /**
     * Chooses one of four load paths: sections with the flag false and a nonzero lookupValue,
     * sections with the flag false and a zero lookupValue, sections with the flag true, or no
     * sections. Every path loads an amount and the questions, restores the second countdown
     * through restoreTimer, builds answers and itemMaps from the questions, then shows question 0.
     * Only the first path also restores the test timer through startTimerFromPrefs.
     */
    public void loadFromPreferences() {
        try {
            // testId and attemptid are the pair passed first to every query in this method.
            long testId = sharedPreferences.getLong(TextCodec.decode(""), 0L);
            long attemptid = sharedPreferences.getLong(MeetingTextCodec.decode(""), 0L);
            // The sections are loaded into optionArray and tested in one step; an empty result
            // goes to the branch at the end that loads all questions.
            if ((optionArray = calculator.loadExamSections(testId, attemptid)).length != 0) {
                if (!sharedPreferences.getBoolean(TextCodec.decode(""), false)) {
                    // The section action button is shown only when the stored flag is false; the
                    // flag-true path and the path without sections hide it.
                    actionButton.setVisibility(View.VISIBLE);
                    int at = sharedPreferences.getInt(MeetingTextCodec.decode(""), 0);
                    // A nonzero lookupValue for section at means this path also restores the test
                    // timer; with zero only the second countdown is restored.
                    if (calculator.lookupValue(testId, attemptid, at) != 0) {
                        int version = sharedPreferences.getInt(TextCodec.decode(""), 0);
                        amount = calculator.fetchAmount(testId, attemptid, version, at);
                        questions = calculator.loadQuestions(at, testId, attemptid, version);
                        // A zero from querySectionIntValue means no saved count, so the timer
                        // string is loaded, stored, parsed and recorded through updateStatus; a
                        // nonzero count is stored as the timer string instead.
                        int multi = calculator.querySectionIntValue(testId, attemptid, version, at);
                        if (multi == 0) {
                            String answer = calculator.loadTimerString(testId, attemptid, at);
                            prefsEditor.putString(MeetingTextCodec.decode(""), answer);
                            prefsEditor.apply();
                            // The string may carry a fraction, so it is parsed as a float and
                            // truncated: 90.5 becomes 90 seconds. A null or non-numeric string
                            // throws, and the catch at the end skips the rest of the load.
                            elapsedTime = (long) Float.parseFloat(answer);
                            com.weldelio.antargyan.Models.TimeRecord nr;
                            nr = new com.weldelio.antargyan.Models.TimeRecord();
                            nr.setValue(answer);
                            nr.setSectionId(at);
                            nr.setExamId(attemptid);
                            // testId is narrowed to int for setQuestionId, so a value beyond the
                            // int range wraps.
                            nr.setQuestionId((int) testId);
                            nr.setSlot(version);
                            calculator.updateStatus(nr);
                            // startTimerFromPrefs reads its starting seconds from the preferences,
                            // not from elapsedTime.
                            startTimerFromPrefs();
                        } else {
                            String answer = String.valueOf(multi);
                            prefsEditor.putString(TextCodec.decode(""), answer);
                            prefsEditor.apply();
                            startTimerFromPrefs();
                        }

                        // Same choice for the second countdown: zero from queryIntValue loads the
                        // time string, records it with updateAnswer and starts from it, while a
                        // nonzero value is stored as the time text before starting.
                        int get = calculator.queryIntValue(testId, attemptid, version);
                        if (get == 0) {
                            String timeString = calculator.loadTimeString(testId, attemptid);
                            prefsEditor.putString(MeetingTextCodec.decode(""), timeString);
                            prefsEditor.apply();
                            extraTime = (long) Float.parseFloat(timeString);
                            // idd is narrowed to int for setScore.
                            long idd = sharedPreferences.getLong(TextCodec.decode(""), 0L);
                            com.weldelio.antargyan.Models.Answer nr;
                            nr = new com.weldelio.antargyan.Models.Answer();
                            nr.setValue(timeString);
                            nr.setQuestionId(testId);
                            nr.setExamId(attemptid);
                            nr.setScore((int) idd);
                            nr.setSlot(version);
                            calculator.updateAnswer(nr);
                            // restoreTimer takes its seconds from getRemainingSeconds, falling
                            // back to getExamDuration, so extraTime set above is not what starts
                            // the countdown.
                            restoreTimer();
                        } else {
                            String answer = String.valueOf(get);
                            prefsEditor.putString(MeetingTextCodec.decode(""), answer);
                            prefsEditor.apply();
                            restoreTimer();
                        }
                        // answers is rebuilt one to one with questions, so index t names the same
                        // question in both arrays; the save loops index answers by
                        // questions.length and rely on this.
                        answers = new com.weldelio.antargyan.Models.Settings2[questions.length];
                        for (int t = 0; t < questions.length; t++) {
                            com.weldelio.antargyan.Models.Settings2 ss = new com.weldelio.antargyan.Models.Settings2();
                            // The question's state becomes the answer's version, which the save
                            // paths treat as the chosen option, so a question answered before this
                            // load keeps its choice.
                            ss.setStep(questions[t].getFrame());
                            ss.setTitle(questions[t].getStartStamp());
                            ss.setVersion(questions[t].getState());
                            ss.setIndex(questions[t].getStep());
                            ss.setHeader(questions[t].getExtra());
                            answers[t] = ss;

                        }
                        // One map per question under fixed keys; numeric fields become text by
                        // adding them to an empty string, so a state of 3 is stored as "3".
                        for (int y = 0; y < questions.length; y++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put(TextCodec.decode(""), "" + questions[y].getStep());
                            map.put(MeetingTextCodec.decode(""), "" + questions[y].getFrame());
                            map.put(TextCodec.decode(""), questions[y].getPath());
                            map.put(MeetingTextCodec.decode(""), questions[y].getCode());
                            map.put(TextCodec.decode(""), questions[y].getSlug());
                            map.put(MeetingTextCodec.decode(""), questions[y].getHeader());
                            map.put(TextCodec.decode(""), questions[y].getName());
                            map.put(MeetingTextCodec.decode(""), questions[y].getLabel());
                            map.put(TextCodec.decode(""), questions[y].getRegion());
                            map.put(MeetingTextCodec.decode(""), "" + questions[y].getMaxBudget());
                            map.put(TextCodec.decode(""), questions[y].getPrefix());
                            map.put(MeetingTextCodec.decode(""), "" + questions[y].getState());
                            map.put(TextCodec.decode(""), "" + questions[y].getStartStamp());
                            itemMaps.add(map);
                        }
                        // An empty question list shows nothing, which also keeps the questions[0]
                        // reads below in range.
                        if (questions.length > 0) {
                            // Modes 0 and 2 use buildAnswerText, 1 and 3 the shifted builders; any
                            // other mode leaves answerText as it was, empty on a first load.
                            if (counter == 0) {
                                buildAnswerText();
                            }
                            if (counter == 1) {
                                setupModeOne();
                            }
                            if (counter == 2) {
                                buildAnswerText();
                            }
                            if (counter == 3) {
                                setupModeThree();
                            }
                            // The header view is shown only when the first question has a path
                            if (questions[0].getPath() != null && !questions[0].getPath().isEmpty()) {
                                headerWebView.setVisibility(View.VISIBLE);
                                placeholderView.setVisibility(View.VISIBLE);
                                headerWebView.loadDataWithBaseURL(MeetingTextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + questions[0].getPath().toString() + MeetingTextCodec.decode("") + TextCodec.decode(""), TextCodec.decode(""), "", null);
                            } else {
                                placeholderView.setVisibility(View.GONE);
                                headerWebView.setVisibility(View.GONE);
                            }

                            // The detail view shows the amount and the first question's code
                            // between fixed markup pieces, and the footer view shows the
                            // answerText built just above.
                            detailWebView.loadDataWithBaseURL(TextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + amount + MeetingTextCodec.decode("") + questions[0].getCode() + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                            footerWebView.loadDataWithBaseURL(TextCodec.decode(""), TextCodec.decode("") + MeetingTextCodec.decode("") + answerText + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                        }
                    }
                    else{
                        // Same load as the path above, but without the test timer: only the second
                        // countdown is restored.
                        int version = sharedPreferences.getInt(TextCodec.decode(""), 0);
                        amount = calculator.fetchAmount(testId, attemptid, version, at);
                        questions = calculator.loadQuestions(at, testId, attemptid, version);
                        int get = calculator.queryIntValue(testId, attemptid, version);
                        if (get == 0) {
                            String n = calculator.loadTimeString(testId, attemptid);
                            prefsEditor.putString(MeetingTextCodec.decode(""), n);
                            prefsEditor.apply();
                            extraTime = (long) Float.parseFloat(n);
                            long idd = sharedPreferences.getLong(TextCodec.decode(""), 0L);
                            com.weldelio.antargyan.Models.Answer nr;
                            nr = new com.weldelio.antargyan.Models.Answer();
                            nr.setValue(n);
                            nr.setQuestionId(testId);
                            nr.setExamId(attemptid);
                            nr.setScore((int) idd);
                            nr.setSlot(version);
                            calculator.updateAnswer(nr);
                            restoreTimer();
                        } else {
                            String n = String.valueOf(get);
                            prefsEditor.putString(MeetingTextCodec.decode(""), n);
                            prefsEditor.apply();
                            restoreTimer();
                        }
                        answers = new com.weldelio.antargyan.Models.Settings2[questions.length];
                        for (int t = 0; t < questions.length; t++) {
                            com.weldelio.antargyan.Models.Settings2 ss = new com.weldelio.antargyan.Models.Settings2();
                            ss.setStep(questions[t].getFrame());
                            ss.setTitle(questions[t].getStartStamp());
                            ss.setVersion(questions[t].getState());
                            ss.setIndex(questions[t].getStep());
                            ss.setHeader(questions[t].getExtra());
                            answers[t] = ss;

                        }
                        for (int y = 0; y < questions.length; y++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put(TextCodec.decode(""), "" + questions[y].getStep());
                            map.put(MeetingTextCodec.decode(""), "" + questions[y].getFrame());
                            map.put(TextCodec.decode(""), questions[y].getPath());
                            map.put(MeetingTextCodec.decode(""), questions[y].getCode());
                            map.put(TextCodec.decode(""), questions[y].getSlug());
                            map.put(MeetingTextCodec.decode(""), questions[y].getHeader());
                            map.put(TextCodec.decode(""), questions[y].getName());
                            map.put(MeetingTextCodec.decode(""), questions[y].getLabel());
                            map.put(TextCodec.decode(""), questions[y].getRegion());
                            map.put(MeetingTextCodec.decode(""), "" + questions[y].getMaxBudget());
                            map.put(TextCodec.decode(""), questions[y].getPrefix());
                            map.put(MeetingTextCodec.decode(""), "" + questions[y].getState());
                            map.put(TextCodec.decode(""), "" + questions[y].getStartStamp());

                            itemMaps.add(map);
                        }
                        if (questions.length > 0) {
                            if (counter == 0) {
                                buildAnswerText();
                            }
                            if (counter == 1) {
                                setupModeOne();
                            }
                            if (counter == 2) {
                                buildAnswerText();
                            }
                            if (counter == 3) {
                                setupModeThree();
                            }
                            if (questions[0].getPath() != null && !questions[0].getPath().isEmpty()) {
                                headerWebView.setVisibility(View.VISIBLE);
                                placeholderView.setVisibility(View.VISIBLE);
                                headerWebView.loadDataWithBaseURL(MeetingTextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + questions[0].getPath().toString() + MeetingTextCodec.decode("") + TextCodec.decode(""), TextCodec.decode(""), "", null);
                            } else {
                                placeholderView.setVisibility(View.GONE);
                                headerWebView.setVisibility(View.GONE);
                            }

                            detailWebView.loadDataWithBaseURL(TextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + amount + MeetingTextCodec.decode("") + questions[0].getCode() + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                            footerWebView.loadDataWithBaseURL(TextCodec.decode(""), TextCodec.decode("") + MeetingTextCodec.decode("") + answerText + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                        }
                    }
                } else {

                    // With the flag true the action button is hidden and section 0 is loaded in
                    // place of the stored section index.
                    actionButton.setVisibility(View.GONE);
                    int version = sharedPreferences.getInt(TextCodec.decode(""), 0);
                    amount = calculator.fetchAmount(testId, attemptid, version, 0);
                    questions = calculator.loadQuestions(0, testId, attemptid, version);
                    // Section 0 restores the second countdown the same way as the other paths.
                    int multi = calculator.queryIntValue(testId, attemptid, version);
                    if (multi == 0) {
                        String answer = calculator.loadTimeString(testId, attemptid);
                        prefsEditor.putString(MeetingTextCodec.decode(""), answer);
                        prefsEditor.apply();
                        extraTime = (long) Float.parseFloat(answer);
                        long idd = sharedPreferences.getLong(TextCodec.decode(""), 0L);
                        com.weldelio.antargyan.Models.Answer nr;
                        nr = new com.weldelio.antargyan.Models.Answer();
                        nr.setValue(answer);
                        nr.setQuestionId(testId);
                        nr.setExamId(attemptid);
                        nr.setScore((int) idd);
                        nr.setSlot(version);
                        calculator.updateAnswer(nr);
                        restoreTimer();
                    } else {
                        String answer = String.valueOf(multi);
                        prefsEditor.putString(MeetingTextCodec.decode(""), answer);
                        prefsEditor.apply();
                        restoreTimer();
                    }
                    answers = new com.weldelio.antargyan.Models.Settings2[questions.length];
                    for (int t = 0; t < questions.length; t++) {
                        com.weldelio.antargyan.Models.Settings2 ss = new com.weldelio.antargyan.Models.Settings2();
                        ss.setStep(questions[t].getFrame());
                        ss.setTitle(questions[t].getStartStamp());
                        ss.setVersion(questions[t].getState());
                        ss.setIndex(questions[t].getStep());
                        ss.setHeader(questions[t].getExtra());
                        answers[t] = ss;

                    }
                    for (int y = 0; y < questions.length; y++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(TextCodec.decode(""), "" + questions[y].getStep());
                        map.put(MeetingTextCodec.decode(""), "" + questions[y].getFrame());
                        map.put(TextCodec.decode(""), questions[y].getPath());
                        map.put(MeetingTextCodec.decode(""), questions[y].getCode());
                        map.put(TextCodec.decode(""), questions[y].getSlug());
                        map.put(MeetingTextCodec.decode(""), questions[y].getHeader());
                        map.put(TextCodec.decode(""), questions[y].getName());
                        map.put(MeetingTextCodec.decode(""), questions[y].getLabel());
                        map.put(TextCodec.decode(""), questions[y].getRegion());
                        map.put(MeetingTextCodec.decode(""), "" + questions[y].getMaxBudget());
                        map.put(TextCodec.decode(""), questions[y].getPrefix());
                        map.put(MeetingTextCodec.decode(""), "" + questions[y].getState());
                        map.put(TextCodec.decode(""), "" + questions[y].getStartStamp());

                        itemMaps.add(map);
                    }
                    if (questions.length > 0) {
                        if (counter == 0) {
                            buildAnswerText();
                        }
                        if (counter == 1) {
                            setupModeOne();
                        }
                        if (counter == 2) {
                            buildAnswerText();
                        }
                        if (counter == 3) {
                            setupModeThree();
                        }
                        if (questions[0].getPath() != null && !questions[0].getPath().isEmpty()) {
                            headerWebView.setVisibility(View.VISIBLE);
                            placeholderView.setVisibility(View.VISIBLE);
                            headerWebView.loadDataWithBaseURL(MeetingTextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + questions[0].getPath().toString() + MeetingTextCodec.decode("") + TextCodec.decode(""), TextCodec.decode(""), "", null);
                        } else {
                            placeholderView.setVisibility(View.GONE);
                            headerWebView.setVisibility(View.GONE);
                        }
                        detailWebView.loadDataWithBaseURL(TextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + amount + MeetingTextCodec.decode("") + questions[0].getCode() + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                        footerWebView.loadDataWithBaseURL(TextCodec.decode(""), TextCodec.decode("") + MeetingTextCodec.decode("") + answerText + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                    }
                }
            } else {
                // No exam sections: load every question of the test
                actionButton.setVisibility(View.GONE);
                int version = sharedPreferences.getInt(TextCodec.decode(""), 0);
                // Without sections the totals and the question list cover the whole test rather
                // than one section.
                amount = calculator.fetchTotalAmount(testId, attemptid, version);
                questions = calculator.loadAllQuestions(testId, attemptid, version);
                int get = calculator.queryIntValue(testId, attemptid, version);
                if (get == 0) {
                    String timeString = calculator.loadTimeString(testId, attemptid);
                    prefsEditor.putString(MeetingTextCodec.decode(""), timeString);
                    prefsEditor.apply();
                    extraTime = (long) Float.parseFloat(timeString);
                    long idd = sharedPreferences.getLong(TextCodec.decode(""), 0L);
                    com.weldelio.antargyan.Models.Answer nr;
                    nr = new com.weldelio.antargyan.Models.Answer();
                    nr.setValue(timeString);
                    nr.setQuestionId(testId);
                    nr.setExamId(attemptid);
                    nr.setScore((int) idd);
                    nr.setSlot(version);
                    calculator.updateAnswer(nr);
                    restoreTimer();
                } else {
                    String timeString = String.valueOf(get);
                    prefsEditor.putString(MeetingTextCodec.decode(""), timeString);
                    prefsEditor.apply();
                    restoreTimer();
                }
                answers = new com.weldelio.antargyan.Models.Settings2[questions.length];
                for (int t = 0; t < questions.length; t++) {
                    com.weldelio.antargyan.Models.Settings2 ss = new com.weldelio.antargyan.Models.Settings2();
                    ss.setStep(questions[t].getFrame());
                    ss.setTitle(questions[t].getStartStamp());
                    ss.setVersion(questions[t].getState());
                    ss.setIndex(questions[t].getStep());
                    ss.setHeader(questions[t].getExtra());
                    answers[t] = ss;

                }
                for (int y = 0; y < questions.length; y++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(TextCodec.decode(""), "" + questions[y].getStep());
                    map.put(MeetingTextCodec.decode(""), "" + questions[y].getFrame());
                    map.put(TextCodec.decode(""), questions[y].getPath());
                    map.put(MeetingTextCodec.decode(""), questions[y].getCode());
                    map.put(TextCodec.decode(""), questions[y].getSlug());
                    map.put(MeetingTextCodec.decode(""), questions[y].getHeader());
                    map.put(TextCodec.decode(""), questions[y].getName());
                    map.put(MeetingTextCodec.decode(""), questions[y].getLabel());
                    map.put(TextCodec.decode(""), questions[y].getRegion());
                    map.put(MeetingTextCodec.decode(""), "" + questions[y].getMaxBudget());
                    map.put(TextCodec.decode(""), questions[y].getPrefix());
                    map.put(MeetingTextCodec.decode(""), "" + questions[y].getState());
                    map.put(TextCodec.decode(""), "" + questions[y].getStartStamp());

                    itemMaps.add(map);
                }
                if (questions.length > 0) {
                    if (counter == 0) {
                        buildAnswerText();
                    }
                    if (counter == 1) {
                        setupModeOne();
                    }
                    if (counter == 2) {
                        buildAnswerText();
                    }
                    if (counter == 3) {
                        setupModeThree();
                    }
                    if (questions[0].getPath() != null && !questions[0].getPath().isEmpty()) {
                        headerWebView.setVisibility(View.VISIBLE);
                        placeholderView.setVisibility(View.VISIBLE);
                        headerWebView.loadDataWithBaseURL(MeetingTextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + questions[0].getPath().toString() + MeetingTextCodec.decode("") + TextCodec.decode(""), TextCodec.decode(""), "", null);
                    } else {
                        placeholderView.setVisibility(View.GONE);
                        headerWebView.setVisibility(View.GONE);
                    }
                    detailWebView.loadDataWithBaseURL(TextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + amount + MeetingTextCodec.decode("") + questions[0].getCode() + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                    footerWebView.loadDataWithBaseURL(TextCodec.decode(""), TextCodec.decode("") + MeetingTextCodec.decode("") + answerText + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                }
            }
        } catch (Exception e) {
            // A failure here, such as an unparsable time string, leaves the later steps undone and
            // is only printed.
            e.printStackTrace();
        }
    }

    SharedPreferences prefs;
    int pendingCount = 0;

    /**
     * Saves the answers and the attempt position whenever the screen leaves the foreground. A
     * status of exactly 8 from the status query skips all saving; any other value proceeds. The
     * sectioned branches cancel both timers after saving, while the branch without sections
     * cancels them only when it writes answers.
     */
    @Override
    public void onPause() {
        // super.onPause runs first, and the save work is wrapped so a failure cannot interrupt the
        // pause.
        super.onPause();
        try {
            // Sections are reloaded here so the branch taken matches the database now, not as it
            // was at load time.
            optionArray = calculator.loadSections(savedStartTime, testId);
            if (optionArray.length != 0) {
                int testIndex = prefs.getInt(ErrorMessageKeys.getKey(""), 0);
                int sectionId = prefs.getInt(DataKeys.getKey(""), 0);
                int status = calculator.queryIntColumn(savedStartTime, testId, sectionId, testIndex);

                // Only the status value 8 skips saving; every other value, including 0, goes on to
                // save.
                if (status != 8) {
                    if (!prefs.getBoolean(ErrorMessageKeys.getKey(""), false)) {
                        if (questions.length != 0) {
                            // Entries with a positive version count as answered; all others are
                            // set to 0, so a version of -1 is saved as 0.
                            int counter = 0;
                            for (int j = 0; j < questions.length; j++) {
                                if (answers[j].getVersion() > 0) {
                                    counter++;
                                } else {
                                    answers[j].setVersion(0);
                                }
                            }
                            // updateDetails runs only when at least one question has a choice; its
                            // failure is caught on its own so the progress record below is still
                            // saved.
                            if (counter > 0) {
                                try {
                                    calculator.updateDetails(answers, sectionId, savedStartTime, testId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The progress record holds the attempt keys, sync flag 0, alignment
                            // 1, the test index as padding and the section id as rows.
                            ProgressRecord myModel = new ProgressRecord();
                            myModel.setUpdatedAt(savedStartTime);
                            myModel.setTestId(testId);
                            myModel.setSyncFlag(0);
                            myModel.setPadding(testIndex);
                            myModel.setAlignment(1);
                            myModel.setRows(sectionId);
                            calculator.saveProgressRecord(myModel);

                            // Timers are cancelled after the save so no tick runs on a paused
                            // screen.
                            if (secondTimer != null) {
                                secondTimer.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }

                        }
                    } else if (questions.length != 0) {
                        int counter = 0;
                        for (int m = 0; m < questions.length; m++) {
                            if (answers[m].getVersion() > 0) {
                                counter++;
                            } else {
                                answers[m].setVersion(0);
                            }
                        }
                        if (counter > 0) {
                            try {
                                calculator.updateDetails(answers, sectionId, savedStartTime, testId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        QuestionSets entry = new QuestionSets();
                        // savedStartTime is narrowed to int for setMask, so a value past the int
                        // range wraps.
                        entry.setMask((int) savedStartTime);
                        entry.setSubmittedAt(testId);
                        entry.setRounds(1);
                        entry.setPhase(0);
                        entry.setSlot(sectionId);
                        calculator.updateEntry(entry);
                        if (secondTimer != null) {
                            secondTimer.cancel();
                        }
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            } else {

                // Without sections one test index is read and checked with
                // queryIntColumnBySection.
                int testIndex = prefs.getInt(DataKeys.getKey(""), 0);
                int status = calculator.queryIntColumnBySection(savedStartTime, testId, testIndex);
                if (status != 8){
                    if (questions.length != 0) {
                        int counter = 0;
                        for (int j = 0; j < questions.length; j++) {
                            if (answers[j].getVersion() > 0) {
                                counter++;
                            } else {
                                answers[j].setVersion(0);
                            }
                        }
                        // This branch saves only when the first answer has a positive version as
                        // well as the count being above zero.
                        if (answers[0].getVersion() > 0) {
                            if (counter > 0) {
                                try {
                                    calculator.updateDetails(answers, testIndex, savedStartTime, testId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (secondTimer != null) {
                                    secondTimer.cancel();
                                }
                                if (timer != null) {
                                    timer.cancel();
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

      /**
       * Called from page scripts, which run it on a WebView background thread rather than the main
       * thread. Values 1 to 5 mark that option as chosen for the question at globalIndexPart: the
       * question's state and the answer's version become the value, the answer's step takes the
       * question's weight, and both the answer's selection and the question's mode take the field
       * that matches the option. Any other value changes nothing.
       */
      @JavascriptInterface
    public void getSomeString(int value) {
        // Each option copies its own field: 5 uses expiry, 4 firstSeen, 3 choice, 2 lastSeen and 1
        // limit. For example a tap sending 3 sets state and version to 3 and copies getChoice into
        // selection and mode.
        switch(value){
            case 5:
            {
                userAnswer = 5;
                questions[globalIndexPart].setState(5);
                answers[globalIndexPart].setStep(questions[globalIndexPart].getWeight());
                answers[globalIndexPart].setVersion(userAnswer);
                answers[globalIndexPart].setSelection(questions[globalIndexPart].getExpiry());
                questions[globalIndexPart].setMode(questions[globalIndexPart].getExpiry());
            }
            break;
            case 4:
            {
                userAnswer = 4;
                questions[globalIndexPart].setState(4);

                answers[globalIndexPart].setStep(questions[globalIndexPart].getWeight());
                answers[globalIndexPart].setVersion(userAnswer);
                answers[globalIndexPart].setSelection(questions[globalIndexPart].getFirstSeen());
                questions[globalIndexPart].setMode(questions[globalIndexPart].getFirstSeen());
            }
            break;
            case 3:
            {
                userAnswer = 3;
                questions[globalIndexPart].setState(3);

                answers[globalIndexPart].setStep(questions[globalIndexPart].getWeight());
                answers[globalIndexPart].setVersion(userAnswer);
                answers[globalIndexPart].setSelection(questions[globalIndexPart].getChoice());
                questions[globalIndexPart].setMode(questions[globalIndexPart].getChoice());

            }
            break;
            case 2:
            {
                userAnswer = 2;
                questions[globalIndexPart].setState(2);
                answers[globalIndexPart].setStep(questions[globalIndexPart].getWeight());
                answers[globalIndexPart].setVersion(userAnswer);
                answers[globalIndexPart].setSelection(questions[globalIndexPart].getLastSeen());
                questions[globalIndexPart].setMode(questions[globalIndexPart].getLastSeen());

            }
            break;
            case 1:
            {
                userAnswer = 1;
                questions[globalIndexPart].setState(1);
                answers[globalIndexPart].setStep(questions[globalIndexPart].getWeight());
                answers[globalIndexPart].setVersion(userAnswer);
                answers[globalIndexPart].setSelection(questions[globalIndexPart].getLimit());
                questions[globalIndexPart].setMode(questions[globalIndexPart].getLimit());

            }
            break;
        }
    }
    /**
     * Saves the answers and position as onPause does, removes three stored keys, then finishes.
     * super is not called, so the screen closes only through finish; when answers is empty no
     * branch saves or finishes and the screen stays open.
     */
    @Override
    public void onBackPressed() {

        try {

            // This local questionIndex, read from preferences, hides the field of the same name
            // for the rest of the method.
            int questionIndex = prefs.getInt(ErrorMessageKeys.getKey(""), 0);
            optionArray = calculator.loadSections(savedStartTime, testId);
            if (optionArray.length != 0) {
                if (!prefs.getBoolean(DataKeys.getKey(""), false)) {
                    // savedIndex is a local too and becomes the progress record's padding.
                    int savedIndex = prefs.getInt(ErrorMessageKeys.getKey(""), 0);
                    if (answers.length != 0) {
                        int count = 0;
                        for (int m = 0; m < answers.length; m++) {
                            if (answers[m].getVersion() > 0) {
                                count++;
                            } else {
                                answers[m].setVersion(0);
                            }
                        }
                        if (count > 0) {
                            try {
                                calculator.updateDetails(answers, questionIndex, savedStartTime, testId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        ProgressRecord myModel = new ProgressRecord();
                        myModel.setUpdatedAt(savedStartTime);
                        myModel.setTestId(testId);
                        myModel.setSyncFlag(0);
                        myModel.setPadding(savedIndex);
                        myModel.setAlignment(1);
                        myModel.setRows(questionIndex);
                        calculator.saveProgressRecord(myModel);
                        // The removals are applied before finish, so they are in the in-memory
                        // preferences when the activity closes.
                        prefsEditor.remove(DataKeys.getKey(""));
                        prefsEditor.remove(ErrorMessageKeys.getKey(""));
                        prefsEditor.remove(DataKeys.getKey(""));
                        prefsEditor.apply();
                        finish();

                    }
                } else {

                    if (answers.length != 0) {
                        int counter = 0;
                        for (int j = 0; j < answers.length; j++) {
                            if (answers[j].getVersion() > 0) {
                                counter++;
                            } else {
                                answers[j].setVersion(0);
                            }
                        }
                        if (counter > 0) {
                            try {
                                calculator.updateDetails(answers, questionIndex, savedStartTime, testId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // With the flag true the position is recorded with updateEntry instead of
                        // a progress record.
                        QuestionSets entry = new QuestionSets();
                        entry.setMask((int) savedStartTime);
                        entry.setSubmittedAt(testId);
                        entry.setRounds(1);
                        entry.setPhase(0);
                        entry.setSlot(questionIndex);
                        calculator.updateEntry(entry);
                        prefsEditor.remove(ErrorMessageKeys.getKey(""));
                        prefsEditor.remove(DataKeys.getKey(""));
                        prefsEditor.remove(ErrorMessageKeys.getKey(""));
                        prefsEditor.apply();
                        finish();

                    }
                }
            } else {
                // Without sections the position is also written through updateEntry.
                if (answers.length != 0) {
                    int counter = 0;
                    for (int j = 0; j < answers.length; j++) {
                        if (answers[j].getVersion() > 0) {
                            counter++;
                        } else {
                            answers[j].setVersion(0);
                        }
                    }
                    if (counter > 0) {
                        try {
                            calculator.updateDetails(answers, questionIndex, savedStartTime, testId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    QuestionSets entry = new QuestionSets();
                    entry.setMask((int) savedStartTime);
                    entry.setSubmittedAt(testId);
                    entry.setRounds(1);
                    entry.setPhase(0);
                    entry.setSlot(questionIndex);
                    calculator.updateEntry(entry);
                    prefsEditor.remove(DataKeys.getKey(""));
                    prefsEditor.remove(ErrorMessageKeys.getKey(""));
                    prefsEditor.remove(DataKeys.getKey(""));

                    prefsEditor.apply();
                    finish();

                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts both countdowns from stored seconds each time the screen returns. Both timers are
     * cancelled and the stored counts zeroed first, so each field holds at most the timer started
     * here. onResume follows onCreate, so the timers started by loadFromPreferences are cancelled
     * and started again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Cancelling before restarting keeps an old timer from ticking alongside the new one.
            if (secondTimer != null) {
                secondTimer.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }

            // Zeroed so a missing stored value leaves them at 0 instead of the last restored
            // count.
            elapsedTime = 0;
            extraTime = 0;

            // A separate helper instance is opened here, while queryIntByThree still goes through
            // calculator.
            DatabaseHelper helper = new DatabaseHelper(particularTestActivity.this);
            // The attempt keys are read from preferences here rather than taken from the fields.
            long sectionIndex = prefs.getLong(DataKeys.getKey(""), 0);
            long testId = prefs.getLong(ErrorMessageKeys.getKey(""), 0);
            int sectionId = prefs.getInt(DataKeys.getKey(""), 0);

            // Nothing restarts when no questions were loaded.
            if (questions.length != 0) {
                optionArray = helper.loadSections(sectionIndex, testId);
                if (optionArray.length != 0) {
                    int testIndex = prefs.getInt(ErrorMessageKeys.getKey(""), 0);
                    int status = helper.lookupValue(sectionIndex, testId, testIndex);
                    // A zero lookupValue restarts only the second countdown; otherwise the test
                    // timer restarts from queryIntForFour as well.
                    if (status == 0) {
                        long minuteLong = calculator.queryIntByThree(sectionIndex, testId, sectionId);
                        extraTime = minuteLong;
                        // Zero stored seconds leaves the countdown stopped.
                        if (minuteLong != 0) {
                            String numberAsString = String.valueOf(minuteLong);
                            // The text of a long is never empty, so the value goes on to be
                            // converted: 90 seconds becomes 90000 milliseconds.
                            boolean status1 = numberAsString.equals("");
                            int len = numberAsString.length();
                            if (!status1 && len > 0) {
                                long longElapsed = Long.valueOf(numberAsString);
                                // The milliseconds are cast to int, so durations longer than about
                                // 24.8 days would overflow.
                                startCountdown((int) TimeUnit.SECONDS.toMillis(longElapsed));
                            }
                        }
                    } else {
                        // The test timer here restarts from a count keyed by all four attempt
                        // values.
                        long elapsedLongCount = helper.queryIntForFour(sectionIndex, testId, testIndex, sectionId);
                        elapsedTime = elapsedLongCount;
                        if (elapsedLongCount != 0) {
                            String numberAsString = String.valueOf(elapsedLongCount);
                            boolean status1 = numberAsString.equals("");
                            int len = numberAsString.length();
                            if (!status1 && len > 0) {
                                long longElapsed = Long.valueOf(numberAsString);
                                startTestTimer((int) TimeUnit.SECONDS.toMillis(longElapsed));
                            }
                        }

                        long minuteLong = calculator.queryIntByThree(sectionIndex, testId, sectionId);
                        extraTime = minuteLong;
                        if (minuteLong != 0) {
                            String numberAsString = String.valueOf(minuteLong);
                            boolean status1 = numberAsString.equals("");
                            int len = numberAsString.length();
                            if (!status1 && len > 0) {
                                long longElapsed = Long.valueOf(numberAsString);
                                startCountdown((int) TimeUnit.SECONDS.toMillis(longElapsed));
                            }
                        }
                    }
                } else {

                    // Without sections only the second countdown is restored.
                    long minuteLong = calculator.queryIntByThree(sectionIndex, testId, sectionId);
                    extraTime = minuteLong;
                    if (minuteLong != 0) {
                        String numberAsString = String.valueOf(minuteLong);
                        boolean status1 = numberAsString.equals("");
                        int len = numberAsString.length();
                        if (!status1 && len > 0) {
                            long longElapsed = Long.valueOf(numberAsString);
                            startCountdown((int) TimeUnit.SECONDS.toMillis(longElapsed));
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        }

    // The names the merged parts and the listeners call these by.
    private void startTimer(int timeInMillis) {
        startTestTimer(timeInMillis);
    }

    /**
     * Delegates to setupModeOne; loadPreviousQuestion calls it for mode 1.
     */
    public void calculateScore() {
        setupModeOne();
    }

    /**
     * Also delegates to setupModeOne.
     */
    public void buildOptionText() {
        setupModeOne();
    }

    /**
     * Delegates to setupModeThree; loadPreviousQuestion calls it for mode 3.
     */
    public void handleTypeThree() {
        setupModeThree();
    }

    /**
     * Also delegates to setupModeThree.
     */
    public void buildDescriptionText() {
        setupModeThree();
    }

    /**
     * Opens the end-of-test confirmation dialog.
     */
    public void showEndExamDialog() {
        showDialogTestEnd();
    }

    /**
     * Opens the question grid dialog.
     */
    public void handleButtonClick() {
        showQuestionsDialog();
    }

    /**
     * Both network checks go through hasInternet, so each shows the no-connection toast whenever
     * it returns false.
     */
    public boolean isNetworkAvailable() {
        return hasInternet();
    }

    /**
     * Same check as isNetworkAvailable; dismissDialogs calls it before submitting.
     */
    public boolean canSubmit() {
        return hasInternet();
    }

    /**
     * Same as handleSyncResult.
     */
    public void refreshTestDetails() {
        handleSyncResult();
    }

    /**
     * Same as showMessage.
     */
    public void showMessageDialog(String message) {
        showMessage(message);
    }

    /**
     * Builds a TestCountDownTimer for timeInMillis with one-second ticks, starts it and keeps it
     * in timer.
     */
    private void startTestTimer(int timeInMillis) {
        try {
            timer = new TestCountDownTimer(particularTestActivity.this, timeInMillis, 1000);
            timer.start();
        }catch (Exception e) {
            e.printStackTrace();
        }
        }

   // Integer variables
   int count = 0;
    /**
     * Second name for timerText.
     */
    TextView answerView;


    View loadingView;


    // Views
    GridView gridView;
    /**
     * Second name for sectionTimerText.
     */
    TextView timeLabel;
    /**
     * Saved answers read back from the database during scoring.
     */
    public com.weldelio.antargyan.Models.Answer2[] answerArray;

    /**
     * Restarts the exam timer from the time saved in the preferences.
     */
  public void startTimerFromPrefs () {
        try {

                // The label is made visible even when no time is stored.
                answerView.setVisibility(View.VISIBLE);


                String variable = prefs.getString(DataKeys.decrypt(""), null);
                // Assertions are off at run time on Android, so a null value reaches equals,
                // throws and is caught without starting a timer.
                assert variable != null;
                if (!(variable.equals("")) && (variable.length() > 0)) {
                    // Fractional seconds are dropped: 125.9 becomes 125 and then 125000
                    // milliseconds.
                    float mFloat = Float.parseFloat(variable);
                    //    Returning a second value
                    int second = (int) mFloat;
                    //    Starting a countdown timer to continue the timer
                    startTimer((int) TimeUnit.SECONDS.toMillis(second));
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the second countdown from the saved seconds or from the exam duration.
     */
  public void restoreTimer () {
        try {

                timeLabel.setVisibility(View.VISIBLE);
                // The attempt keys and the option number select the saved remaining seconds.
                long testSchedule = prefs.getLong(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""), 0);
                long testId = prefs.getLong(DataKeys.decrypt(""), 0);
                int optionNumber = prefs.getInt(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""), 0);
                //    previously saved seconds, or 0 when there are none
                int res = this.calculator.getRemainingSeconds(testSchedule, testId, optionNumber);
                String minute;
                // Because 0 stands for nothing saved, a stored count of exactly 0 also falls back
                // to the full duration.
                if (res == 0) {
                    //fetching the initial time of the exam
                    minute = this.calculator.getExamDuration(testSchedule, testId);
                } else {
                    //    previous saved seconds
                    minute = String.valueOf(res);
                }
                // A null duration throws at equals and is caught, leaving no countdown; a text
                // such as 45.0 becomes 45 seconds, or 45000 milliseconds.
                if (!(minute.equals("")) && (minute.length() > 0)) {
                    float mFloat = Float.parseFloat(minute);
                    //    Returning a second value
                    int second = (int) mFloat;
                    //    Starting a countdown timer
                    startCountdown((int) TimeUnit.SECONDS.toMillis(second));
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds, starts and keeps the second countdown with one-second ticks; any earlier timer in
     * secondTimer is not cancelled here.
     */
    private void startCountdown (int milliSecond) {
        try {
            // Counts down the given milliseconds, ticking every second
            secondTimer = new ParticularTestCountdownTimer(particularTestActivity.this, milliSecond, 1000L).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return boolean
     */
    public boolean hasInternet () {
        // Returns true only when there is an active network that reports both connected and
        // available. Otherwise it shows a long warning toast with the no-connection string and
        // returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
        NetworkInfo networkInfo;
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo != null && networkInfo.isConnected()) && (networkInfo.isAvailable())) {
            return true;
        }
        FancyToast.makeText(this.getApplicationContext(), this.resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    // Saves the answers and the attempt report, then leaves the module
    public void saveProgress () {
        // Scores the current module and writes a report, then either submits or finishes. With no
        // sections nothing is saved and the screen stays open. A nonzero module status times the
        // attempt with getStartTime and getEndTime; zero uses getRemainingSeconds and
        // getTotalSeconds and also stores the result in preferences.
        try {
            // The attempt keys and the module number come from preferences.
            long testSchedule = prefs.getLong(DataKeys.decrypt(""), 0);
            long testId = prefs.getLong(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""), 0);
            int moduleNumber = prefs.getInt(DataKeys.decrypt(""), 0);
            //    Opening a database
            DatabaseHelper databaseHelper = new DatabaseHelper(particularTestActivity.this.context);
            //    Fetching the sections
            optionArray = this.calculator.getSections(testSchedule, testId);
            // The whole save, including the submit-or-finish step at the end, runs only when
            // sections exist.
            if (optionArray.length != 0) {
                int count1 = prefs.getInt(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""), 0);
                int returnType = this.calculator.getModuleStatus(testSchedule, testId, count1);
                float noValue = 0.0F;

                // Both branches save answers, apply the penalty and insert a report; they differ
                // in how time is measured and in the preference writes.
                if (returnType != 0) {

                    // Answers with a positive selected option are counted; all others are set to 0
                    // before saving.
                    for (int i = 0; i < this.questions.length; i++) {
                        if (this.answers[i].getSelectedOption() > 0) {
                            answeredCount++;
                        }
                    else {
                        this.answers[i].setSelectedOption(0);
                    }
                    }


                    if (answeredCount > 0) {
                        // Answers are saved first and read back, so the marks loop works on the
                        // stored values.
                        databaseHelper.saveAnswers(this.answers, moduleNumber, testSchedule, testId);
                        answerArray = databaseHelper.getSavedAnswers(moduleNumber, testSchedule, testId);
                        for (int i = 0; i < answerArray.length; i++) {
                            Settings2 answers = new Settings2();
                            int b = answerArray[i].getSelectedOption();
                            int b_value = answerArray[i].getCorrectOption();
                            //    If skipped
                            if (b == 0) {
                                // A skipped answer gets a fixed marks text and also records the
                                // module number.
                                answers.setMarks(DataKeys.decrypt(""));
                                answers.setQuestionId(answerArray[i].getQuestionId());
                                answers.setTestId(testId);
                                answers.setTestSchedule(testSchedule);
                                answers.setAttemptIndex(this.attemptIndex);
                                answers.setModuleNumber(moduleNumber);
                                databaseHelper.insertAnswer(answers);
                            } else {
                                // A selected option equal to the correct one adds the question's
                                // marks to progress: marks 2 on two correct answers raise it from
                                // 0 to 4. Unparsable marks are caught after setMarks, so the
                                // record is still inserted.
                                if (b_value == b) {
                                    try {
                                        answers.setMarks(answerArray[i].getMarks());
                                        this.progress = Float.parseFloat(answerArray[i].getMarks()) + this.progress;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A wrong choice gets a fixed marks text instead of the
                                    // question's marks.
                                    answers.setMarks(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
                                }
                                answers.setTestId(testId);
                                answers.setTestSchedule(testSchedule);
                                answers.setAttemptIndex(this.attemptIndex);
                                answers.setQuestionId(answerArray[i].getQuestionId());
                                databaseHelper.insertAnswer(answers);
                            }
                        }
                    }

                    // calculating the score
                    try {
                        // With a stored value, progress is recomputed as getScore minus value
                        // times penalty times the answer count: value 1, penalty 0.25, score 10
                        // and count 4 give 10 - 1 × 0.25 × 4 = 9. A missing penalty counts as 0,
                        // leaving the score as is.
                        String minute = prefs.getString(DataKeys.decrypt(""), null);
                        if (minute != null && !minute.isEmpty()) {
                            float num = Float.parseFloat(minute);
                            String responseCode = this.calculator.getPenaltyMark(testSchedule, testId);
                            float calculatedValue;
                            if (responseCode != null && !responseCode.isEmpty()) {
                                calculatedValue = Float.parseFloat(responseCode);
                            } else
                                calculatedValue = noValue;
                            num = num * calculatedValue;
                            int correctAnswer = this.calculator.getAnswerCount(testSchedule, testId, moduleNumber, count1);
                            progress = this.calculator.getScore(testSchedule, testId, moduleNumber, count1) - num * correctAnswer;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // calculating time spent on a quiz
                    int ExamStartTime = databaseHelper.getStartTime(testSchedule, testId, count1, moduleNumber);
                    int ExamEndTime = databaseHelper.getEndTime(testSchedule, testId, count1, moduleNumber);
                    // timeSpent is the raw difference in seconds. With a nonzero start the minutes
                    // are whole-minute conversions subtracted: start 90 and end 300 give 5 - 1 = 4
                    // minutes while timeSpent is 210. With start 0 the end value is used as it is.
                    int timeSpent = ExamEndTime - ExamStartTime;
                    long timeSpentMinutes;
                    if (ExamStartTime != 0) {
                        long startMinutes = TimeUnit.SECONDS.toMinutes(ExamStartTime);
                        timeSpentMinutes = TimeUnit.SECONDS.toMinutes(ExamEndTime) - startMinutes;
                    } else {
                        timeSpentMinutes = ExamEndTime;
                    }
                    String value = "";
                    value = value.concat(String.valueOf(timeSpentMinutes)).concat(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
                    SimpleDateFormat sdf = new SimpleDateFormat(DataKeys.decrypt(""), Locale.ENGLISH);
                    Date date = new Date();
                    String Date = sdf.format(date);
                    // The report stores category 8, status 0, attempt type 2, the score as text
                    // and the seconds spent.
                    AttemptReport testReport = new AttemptReport();
                    testReport.setCategory(8);
                    testReport.setTestSchedule(testSchedule);
                    testReport.setDate(Date);
                    testReport.setTestId(testId);
                    testReport.setScore(String.valueOf(this.progress));
                    testReport.setTimeSpent(timeSpent);
                    testReport.setStatus(0);
                    testReport.setQuestionCount(databaseHelper.getQuestionCount(testSchedule, testId, count1));
                    testReport.setModuleIndex(count1);
                    testReport.setAttemptType(2);
                    testReport.setModuleNumber(moduleNumber);
                    testReport.setRemarks(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
                    databaseHelper.insertReport(testReport);

                    // Six removals clear the attempt's stored keys in one apply.
                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));


                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
                    prefsEditor.apply();
                    // Both timers stop once the report is written.
                    if (this.secondTimer != null)
                        this.secondTimer.cancel();

                    if (this.timer != null)
                        this.timer.cancel();
                } else {

                    // The zero-status branch repeats the answer save above.
                    for (int i = 0; i < this.questions.length; i++) {
                        if (this.answers[i].getSelectedOption() > 0) {
                            answeredCount++;
                        }
                        else {
                            this.answers[i].setSelectedOption(0);
                        }
                    }


                    if (answeredCount > 0) {
                        databaseHelper.saveAnswers(this.answers, moduleNumber, testSchedule, testId);
                        answerArray = databaseHelper.getSavedAnswers(moduleNumber, testSchedule, testId);
                        for (int i = 0; i < answerArray.length; i++) {
                            Settings2 answers = new Settings2();
                            int b = answerArray[i].getSelectedOption();
                            int b_value = answerArray[i].getCorrectOption();
                            //    If skipped
                            if (b == 0) {
                                answers.setMarks(DataKeys.decrypt(""));
                                answers.setQuestionId(answerArray[i].getQuestionId());
                                answers.setTestId(testId);
                                answers.setTestSchedule(testSchedule);
                                answers.setAttemptIndex(this.attemptIndex);

                                databaseHelper.insertAnswer(answers);
                            } else {
                                if (b_value == b) {
                                    try {
                                        answers.setMarks(answerArray[i].getMarks());
                                        this.progress = Float.parseFloat(answerArray[i].getMarks()) + this.progress;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    answers.setMarks(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
                                }
                                answers.setTestId(testId);
                                answers.setTestSchedule(testSchedule);
                                answers.setAttemptIndex(this.attemptIndex);
                                answers.setQuestionId(answerArray[i].getQuestionId());
                                databaseHelper.insertAnswer(answers);
                            }
                        }
                    }

                    // calculating the score
                    try {
                        String minute = prefs.getString(DataKeys.decrypt(""), null);
                        if (minute != null && !minute.isEmpty()) {
                            float num = Float.parseFloat(minute);
                            String responseCode = this.calculator.getPenaltyMark(testSchedule, testId);
                            float calculatedValue;
                            if (responseCode != null && !responseCode.isEmpty()) {
                                calculatedValue = Float.parseFloat(responseCode);
                            } else
                                calculatedValue = noValue;
                            num = num * calculatedValue;
                            int correctAnswer = this.calculator.getAnswerCount(testSchedule, testId, moduleNumber, count1);
                            progress = this.calculator.getScore(testSchedule, testId, moduleNumber, count1) - num * correctAnswer;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                }


                    //    Result Time
                    int ExamStartTime = databaseHelper.getRemainingSeconds(testSchedule, testId, moduleNumber);
                    // Here time comes from the module's remaining seconds and the test's total
                    // seconds.
                    int ExamEndTime = databaseHelper.getTotalSeconds(testSchedule, testId);

                    int timeSpent = ExamEndTime - ExamStartTime;
                    long timeSpentMinutes;
                    if (ExamStartTime != 0) {
                        long startMinutes = TimeUnit.SECONDS.toMinutes(ExamStartTime);
                        timeSpentMinutes = TimeUnit.SECONDS.toMinutes(ExamEndTime) - startMinutes;
                    } else {
                        timeSpentMinutes = ExamEndTime;
                    }
                    String ExamResultTime;
                    String minute;
                    // The result text is partCount followed by a suffix; the score goes in as text
                    // beside the minutes and the attempt index.
                    minute = String.valueOf(this.partCount);
                    ExamResultTime = minute.concat(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
                    minute = String.valueOf(this.progress);
                    prefsEditor.putInt(DataKeys.decrypt(""), (int) timeSpentMinutes);
                    prefsEditor.putString(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""), minute);
                    prefsEditor.putString(DataKeys.decrypt(""), ExamResultTime);
                    prefsEditor.putInt(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""), this.attemptIndex);
                    prefsEditor.apply();
                    SimpleDateFormat sdf = new SimpleDateFormat(DataKeys.decrypt(""), Locale.ENGLISH);
                    Date date = new Date();
                    String Date = sdf.format(date);
                    AttemptReport t = new AttemptReport();
                    t.setCategory(8);
                    t.setTestSchedule(testSchedule);
                    t.setTestId(testId);
                    t.setDate(Date);
                    t.setScore(String.valueOf(this.progress));
                    t.setTimeSpent(timeSpent);
                    t.setStatus(0);
                    t.setQuestionCount(databaseHelper.getQuestionCount(testSchedule, testId, count1));
                    t.setModuleIndex(count1);
                    t.setAttemptType(2);
                    t.setModuleNumber(moduleNumber);
                    t.setRemarks(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));

                    databaseHelper.insertReport(t);

                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));


                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys.decrypt(""));
                    prefsEditor.apply();
                    // Only the second countdown is cancelled on this path.
                    if (this.secondTimer != null)
                        this.secondTimer.cancel();
                }
                // When the stored index is the last position of DownloadAdapter2.moduleList,
                // dismissDialogs submits the results; any other module just finishes the screen.
                // With 3 modules, index 2 submits while 0 or 1 finish.
                int a = prefs.getInt(DataKeys.decrypt(""), 0);
                int val = DownloadAdapter2.moduleList.size();
                if (val - 1 == a)
                    dismissDialogs();
                else
                    this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a non-cancellable dialog with a grid of every question; gridView must be set before
     * showResults, which attaches the adapter to it.
     */
    public void showQuestionsDialog () {
        try {
            this.dialog2 = new Dialog(particularTestActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.dialog2.setCancelable(false);
            this.dialog2.setContentView(R.layout.for_questions_display);
            this.gridView = (GridView) this.dialog2.findViewById(R.id.gridView1);
            showResults();
            this.gridView.setOnItemClickListener(new ParticularTestItemClickListener(this));
            ((Button) this.dialog2.findViewById(R.id.cancel_my_dialog)).setOnClickListener(new CancelMyDialogOnClickListener(this));
            this.dialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Saves the attempt's results locally and uploads them to the server.
    public void submitTestResults(){
        // Saves the answers and per-question marks, computes time and score, writes summary
        // records, then sends a bulk JSON upload whose reply goes to UploadExamAttemptsCallback.
        // Local writes come first, so the pending rows read near the end include them.
        try {
            // The progress dialog cannot be cancelled; handleSyncResult dismisses it for results
            // 0, 1 and 2.
            progressDialog = new ProgressDialog(particularTestActivity.this);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // examId, timestamp and attemptNo are the keys of every database call below.
            long examId = prefs.getLong(UiKeys.key(""), 0);
            long timestamp = prefs.getLong(ZoomKeys.key(""), 0);
            int attemptNo = prefs.getInt(UiKeys.key(""), 0);

            // A local helper hides the field of the same name for the writes in this method.
            DatabaseHelper dbHelper = new DatabaseHelper(context);

            // Answers are counted as in onPause: a positive version counts, anything else becomes
            // 0.
            for (int index = 0; index < questions.length; index++) {
                if (answers[index].getVersion() > 0) {
                    answeredCount++;
                } else {
                    answers[index].setVersion(0);
                }
            }

            if (answeredCount > 0) {
                // Answers are saved and reread with loadAnswers, so the marks come from the stored
                // rows.
                dbHelper.updateDetails(answers, attemptNo, examId, timestamp);

                answerArray = dbHelper.loadAnswers(attemptNo, examId, timestamp);
                for (int index = 0; index < answerArray.length; index++) {
                    com.weldelio.antargyan.Models.Settings2 setting = new com.weldelio.antargyan.Models.Settings2();

                    int mode = answerArray[index].getMode();
                    int score = answerArray[index].getScore();

                    // A mode of 0 gets a fixed marks text with no change to progress.
                    if (mode == 0) {
                        setting.setPrefix(ZoomKeys.key(""));
                        setting.setStep(answerArray[index].getStep());
                        setting.setTimestamp(timestamp);
                        setting.setDelay(examId);
                        setting.setFrame(attemptIndex);
                        setting.setAttempt(attemptNo);

                        dbHelper.insertSetting(setting);
                    } else {
                        // A score equal to the mode stores the row's text as marks and adds it to
                        // progress; unparsable text is caught after setPrefix, so the row is still
                        // inserted.
                        if (score == mode) {
                            try {
                                setting.setPrefix(answerArray[index].getText());
                                progress = progress + Float.parseFloat(answerArray[index].getText());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            setting.setPrefix(UiKeys.key(""));
                        }
                        setting.setStep(answerArray[index].getStep());
                        setting.setTimestamp(timestamp);
                        setting.setDelay(examId);
                        setting.setFrame(attemptIndex);
                        setting.setAttempt(attemptNo);

                        dbHelper.insertSetting(setting);
                    }
                }
            }

            // timeLeft is remainingSeconds minus completedSeconds: 600 and 150 give 450.
            int completedSeconds = dbHelper.queryInt(examId, timestamp, attemptNo);
            int remainingSeconds = dbHelper.queryIntByTwo(examId, timestamp);
            int timeLeft = remainingSeconds - completedSeconds;
            long minutesCompleted;
            long minutesRemaining;
            // With nonzero completed seconds, minutes are whole-minute conversions subtracted: 150
            // and 600 give 2 completed and 10 - 2 = 8 remaining. With zero completed, the raw
            // remaining seconds are used and minutesCompleted is 0, which later sends null.
            if (completedSeconds != 0) {
                minutesCompleted = TimeUnit.SECONDS.toMinutes(completedSeconds);
                minutesRemaining = TimeUnit.SECONDS.toMinutes(remainingSeconds) - minutesCompleted;
            } else {
                minutesRemaining = remainingSeconds;
                minutesCompleted = 0;
            }

            // Result text: partCount followed by a suffix.
            String set = String.valueOf(partCount) + ZoomKeys.key("");

            // The remaining-minutes figure is narrowed to int before it is stored.
            int minutesComplete = (int) minutesRemaining;

            String progressValue = String.valueOf(progress);

            // store in shared preference
            prefsEditor.putInt(UiKeys.key(""), minutesComplete);
            prefsEditor.putString(ZoomKeys.key(""), progressValue);
            prefsEditor.putString(UiKeys.key(""), set);
            prefsEditor.putInt(ZoomKeys.key(""), attemptIndex);
            prefsEditor.apply();

            // The order is one past getIntByIds, so a count of 3 gives the new record order 4.
            int questionValue = dbHelper.getIntAtRange(examId, timestamp);
            int sequenceValue = dbHelper.getIntByIds(examId, timestamp);
            com.weldelio.antargyan.Models.Answer answer = new com.weldelio.antargyan.Models.Answer();
            answer.setExamId(examId);
            answer.setSessionId(timestamp);
            answer.setValue(questionValue);
            answer.setOrder(sequenceValue + 1);
            answer.setAttemptNo(attemptNo);

            dbHelper.insertAnswer(answer);

            // The second record holds type 8, the score text, the time left and the order from
            // getIntByIds, read again after the insert above.
            com.weldelio.antargyan.Models.Answer timeEntry = new com.weldelio.antargyan.Models.Answer();
            timeEntry.setType(8);
            timeEntry.setExamId(examId);
            timeEntry.setSessionId(timestamp);
            timeEntry.setNote(progressValue);
            timeEntry.setRemainingSeconds(timeLeft);
            timeEntry.setStatus(0);
            timeEntry.setOrder(dbHelper.getIntByIds(examId, timestamp));
            timeEntry.setFlag(1);
            timeEntry.setLabel(UiKeys.key(""));
            timeEntry.setAttemptNo(attemptNo);

            dbHelper.insertAnswerAt(timeEntry, attemptIndex);
            // remove variables from shared preference
            prefsEditor.remove(ZoomKeys.key(""));
            prefsEditor.remove(UiKeys.key(""));
            prefsEditor.remove(ZoomKeys.key(""));
            prefsEditor.remove(UiKeys.key(""));
            prefsEditor.remove(ZoomKeys.key(""));
            prefsEditor.remove(UiKeys.key(""));
            prefsEditor.apply();

            // Stays null if the score block below throws, which sends a JSON null for the score.
            String answerJson = null;

            try {
                String answerText = prefs.getString(ZoomKeys.key(""), null);
                // With a stored value, the final score is the correct count minus value times
                // penalty times the wrong count: value 1, penalty 0.25, 8 correct and 4 wrong give
                // 8 - 1 × 0.25 × 4 = 7.0. Without one, lookupIntValue supplies the score.
                if (answerText != null && !answerText.isEmpty()) {
                    float answerValue = Float.parseFloat(answerText);
                    String penaltyValue = calculator.getNameById(examId, timestamp);
                    float penaltyFactor = 0;
                    if (penaltyValue != null && !penaltyValue.isEmpty()) {
                        penaltyFactor = Float.parseFloat(penaltyValue);
                    }
                    float deduction = answerValue * penaltyFactor;
                    int wrongCount = calculator.getIntByKey(examId, timestamp, attemptNo);
                    int correctCount = calculator.queryIntSimple(examId, timestamp, attemptNo);
                    float finalScore = correctCount - (deduction * wrongCount);
                    answerJson = String.valueOf(finalScore);

                    Date date = new Date();
                    String dateFormat = UiKeys.key("");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                    String scoreDate = simpleDateFormat.format(date);
                    // This local named preferences hides the field of the same name; the row is
                    // stored with margin 8, rounds 2, phase 0 and timeLeft in both seq and sample.
                    com.weldelio.antargyan.Models.Preferences preferences = new com.weldelio.antargyan.Models.Preferences();
                    preferences.setMargin(8);
                    preferences.setMask((int) examId);
                    preferences.setSessionId(timestamp);
                    preferences.setOrigin(scoreDate);
                    preferences.setPath(answerJson);
                    preferences.setSeq(timeLeft);
                    preferences.setRounds(2);
                    preferences.setPhase(0);
                    preferences.setSample(timeLeft);
                    preferences.setSlot(attemptNo);

                    dbHelper.insertPreferences(preferences);
                } else {
                    answerJson = String.valueOf(calculator.lookupIntValue(examId, timestamp, attemptNo));

                    Date date = new Date();
                    String dateFormat = ZoomKeys.key("");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                    String scoreDate = simpleDateFormat.format(date);

                    com.weldelio.antargyan.Models.Preferences preferences = new com.weldelio.antargyan.Models.Preferences();
                    preferences.setMargin(8);
                    preferences.setMask((int) examId);
                    preferences.setSessionId(timestamp);
                    preferences.setOrigin(scoreDate);
                    preferences.setPath(answerJson);
                    preferences.setSeq(timeLeft);
                    preferences.setRounds(2);
                    preferences.setPhase(0);
                    preferences.setSample(timeLeft);
                    preferences.setSlot(attemptNo);

                    dbHelper.insertPreferences(preferences);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Page strings and pending rows are read after all local writes, so the payload
            // includes them.
            String previousPage = dbHelper.loadHeader(attemptNo, examId, timestamp);
            String nextPage = dbHelper.queryStringColumn(attemptNo, examId, timestamp);
            pendingQuestions = dbHelper.loadPendingQuestions(attemptNo, examId, timestamp);

            JSONObject jsonQuestionsObjectBulkUpload = null;
            JSONArray arrQuestionsBulkUpload = new JSONArray();

            // Each pending row becomes one JSON object; a zero exam id, a zero time and an empty
            // tag are sent as JSON null rather than 0 or an empty string.
            for (int i = 0; i < pendingQuestions.length; i++) {
                int examIdValue = pendingQuestions[i].getExamId();
                int orderValue = pendingQuestions[i].getOrder();
                int timeSelctedValue = pendingQuestions[i].getTimeSelected();
                int answerCorrectValue = pendingQuestions[i].getAnswerCorrect();
                long endEpochValue = pendingQuestions[i].getEndEpoch();
                long sessionIdValue = pendingQuestions[i].getSessionId();
                long idValue = pendingQuestions[i].getId();
                int sectionIdValue = pendingQuestions[i].getSectionId();
                String tagValue = pendingQuestions[i].getTag();

                jsonQuestionsObjectBulkUpload = new JSONObject();
                jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), orderValue);

                // Zero ids are sent as JSON null, so the server sees a missing value rather than
                // 0.
                if (examIdValue != 0) {
                    jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), examIdValue);
                } else {
                    jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                }
                if (timeSelctedValue != 0) {
                    jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), timeSelctedValue);
                } else {
                    jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                }
                jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), answerCorrectValue);

                // A zero end epoch sends the fixed value 2 with a null epoch; any other epoch
                // sends 1 with the epoch.
                if (endEpochValue == 0) {
                    jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), 2);
                    jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
                } else {
                    jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), 1);
                    jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), endEpochValue);
                }

                // A null or empty tag is sent as JSON null.
                if (tagValue == null || tagValue.isEmpty()) {
                    jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                } else {
                    if (tagValue.matches("")) {
                        jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                    } else {
                        jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), tagValue);
                    }
                }

                // Two fields are always null; the session id, section id and row id follow.
                jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
                jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), sessionIdValue);
                jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), sectionIdValue);
                jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), idValue);
                arrQuestionsBulkUpload.put(jsonQuestionsObjectBulkUpload);
            }

            pageArray = dbHelper.loadPages(attemptNo, examId, timestamp);
            JSONObject jsonPageObjectBulkUpload = null;
            JSONArray arrPageBulkUpload = new JSONArray();
            // Each page row becomes one object; zero id, zero remaining time, a null icon, title
            // or description and a zero duration are sent as JSON null.
            for (int i = 0; i < pageArray.length; i++) {
                int idValue = pageArray[i].getId();
                int sectionIdValue = pageArray[i].getSectionId();
                int remainingTimeValue = pageArray[i].getRemainingTime();
                long endEpochValue = pageArray[i].getEndEpoch();
                int layoutConfigId = pageArray[i].getDuration();
                String descp = pageArray[i].getDescription();
                pageArray[i].getPosition();
                String iconValue = pageArray[i].getIcon();
                String titleValue = pageArray[i].getTitle();
                // The duration is in minutes and is sent as seconds: 30 becomes 1800.
                long endEpochSeconds = TimeUnit.MINUTES.toSeconds(layoutConfigId);

                jsonPageObjectBulkUpload = new JSONObject();
                if (idValue == 0) {
                    jsonPageObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                } else {
                    jsonPageObjectBulkUpload.put(ZoomKeys.key(""), idValue);
                }

                jsonPageObjectBulkUpload.put(UiKeys.key(""), sectionIdValue);
                // A zero remaining time is sent as null rather than 0.
                if (remainingTimeValue == 0) {
                    jsonPageObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
                } else {
                    jsonPageObjectBulkUpload.put(UiKeys.key(""), remainingTimeValue);
                }
                jsonPageObjectBulkUpload.put(ZoomKeys.key(""), endEpochValue);
                if (iconValue == null) {
                    jsonPageObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                } else {
                    jsonPageObjectBulkUpload.put(ZoomKeys.key(""), iconValue);
                }
                if (titleValue == null) {
                    jsonPageObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                } else {
                    jsonPageObjectBulkUpload.put(ZoomKeys.key(""), titleValue);
                }
                if (endEpochSeconds == 0) {
                    jsonPageObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                } else {
                    jsonPageObjectBulkUpload.put(ZoomKeys.key(""), endEpochSeconds);
                }

                if (descp == null) {
                    jsonPageObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                } else {
                    jsonPageObjectBulkUpload.put(ZoomKeys.key(""), descp);
                }

                // Every page object ends with the fixed value 4.
                jsonPageObjectBulkUpload.put(UiKeys.key(""), 4);

                arrPageBulkUpload.put(jsonPageObjectBulkUpload);
            }

            // The top-level object holds the timestamp, the question array, the page array or
            // null, the fixed value 8, both page strings, the time left, the score and the
            // completed seconds.
            JSONObject jsonObjectBulkUpload = new JSONObject();

            jsonObjectBulkUpload.put(ZoomKeys.key(""), timestamp);
            jsonObjectBulkUpload.put(UiKeys.key(""), arrQuestionsBulkUpload);
            // An empty page list is sent as null rather than an empty array.
            if (arrPageBulkUpload.length() == 0) {
                jsonObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
            } else {
                jsonObjectBulkUpload.put(UiKeys.key(""), arrPageBulkUpload);
            }

            jsonObjectBulkUpload.put(ZoomKeys.key(""), 8);
            // Missing page strings are sent as JSON null.
            if (previousPage != null) {
                jsonObjectBulkUpload.put(UiKeys.key(""), previousPage);
            } else {
                jsonObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
            }
            if (nextPage != null) {
                jsonObjectBulkUpload.put(UiKeys.key(""), nextPage);
            } else {
                jsonObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
            }
            if (timeLeft == 0) {
                jsonObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
            } else {
                jsonObjectBulkUpload.put(UiKeys.key(""), timeLeft);
            }

            if (answerJson != null) {
                jsonObjectBulkUpload.put(UiKeys.key(""), answerJson);
            } else {
                jsonObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
            }

            // Completed seconds are sent only when their whole-minute count is nonzero, so 45
            // seconds sends null while 150 seconds sends 150.
            if (minutesCompleted != 0) {
                jsonObjectBulkUpload.put(UiKeys.key(""), completedSeconds);
            } else {
                jsonObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
            }

            // The message wraps the attempt number and the payload.
            JSONObject message = new JSONObject();
            message.put(UiKeys.key(""), attemptNo);
            message.put(ZoomKeys.key(""), jsonObjectBulkUpload);

            // The saved token is joined to a fixed prefix and passed as the call's second
            // argument.
            String token = prefs.getString(UiKeys.key(""), null);

            // Connect and read timeouts are five minutes each.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);

            httpClient.build();

            // The scalars converter is added before Gson, so String bodies and String replies are
            // handled as plain text.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            RioApiService apiService = retrofit.create(RioApiService.class);
            // The call is queued and returns at once; its result arrives in
            // UploadExamAttemptsCallback on this activity.
            apiService.bulkUpdateExamAttempts(message.toString(), ZoomKeys.key("") + token).enqueue(new UploadExamAttemptsCallback(particularTestActivity.this));
        } catch (Exception ex) {
            // On any failure here the progress dialog shown at the start stays on screen.
            ex.printStackTrace();
        }
    }

    // Builds the answer text of the current question from the options it has set.
    public void buildAnswerText() {
        // The branch follows which of banner, label and subtitle are null, checked in that order:
        // all three null joins two options, banner set joins three, label set adds a fourth and
        // subtitle set adds a fifth. Within each branch the question's state picks which
        // separators go around the options; states without a case leave answerText unchanged.
        try {
            if (questions[questionIndex].getBanner() == null && questions[questionIndex].getLabel() == null && questions[questionIndex].getSubtitle() == null) {
                // Only states 0 to 2 have a case here; state 3 or above keeps the previous
                // answerText.
                switch (questions[questionIndex].getState()) {
                    case 0:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).toString();

                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).toString();

                        break;
                    case 2:
                        answerText = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                }
            } else if (questions[questionIndex].getLabel() == null && questions[questionIndex].getSubtitle() == null) {
                switch (questions[questionIndex].getState()) {
                    case 0:
                        answerText = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).toString();

                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).toString();

                        break;
                    case 2:
                        answerText = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).toString();

                        break;
                    case 3:
                        answerText = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).toString();

                        break;
                }
            } else if (questions[questionIndex].getSubtitle() == null) {
                switch (questions[questionIndex].getState()) {
                    case 0:
                        answerText = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).append(questions[questionIndex].getLabel()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).append(questions[questionIndex].getLabel()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 2:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).toString();

                        break;
                    case 3:
                        answerText = new StringBuilder().insert(0, com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getSlug()).append(DataKeys.lookup("")).append(questions[questionIndex].getHeader()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getBanner()).append(DataKeys.lookup("")).append(questions[questionIndex].getLabel()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 4:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).toString();

                        break;
                }
            } else {
                switch (questions[questionIndex].getState()) {
                    case 0:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 1:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 2:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 3:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 4:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                    case 5:
                        answerText = new StringBuilder().insert(0, DataKeys.lookup("")).append(questions[questionIndex].getSlug()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getHeader()).append(DataKeys.lookup("")).append(questions[questionIndex].getBanner()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).append(questions[questionIndex].getLabel()).append(DataKeys.lookup("")).append(questions[questionIndex].getSubtitle()).append(com.weldelio.antargyan.ZoomRio.support.strings.ErrorMessageKeys.lookup("")).toString();

                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Result codes 0 and 1 rewrite the stored values and open the detailed report; 2 only clears them and closes.
    public void handleSyncResult() {

        // Reads a result code for the attempt and acts on it: codes 0 and 1 move stored values to
        // other keys, clear three keys, set a flag false and open MCQExamDetailReport; code 2 only
        // clears and finishes. Any other code does nothing, leaving the progress dialog showing.
        try {
            long customerId = prefs.getLong(DataKeys.decode(""), 0);
            long scheduledTaskId = prefs.getLong(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""), 0);
            long average = prefs.getLong(DataKeys.decode(""), 0);
            long totalRunTime = prefs.getLong(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""), 0);
            // The result code comes from findIntByKeysQuiet over four stored values.
            int durationMs = calculator.findIntByKeysQuiet(average, totalRunTime, customerId, scheduledTaskId);

            // The codes are checked one after another in separate ifs.
            if (durationMs == 0) {

                // progressDialog must exist here; a null one throws and is caught before any
                // preference change.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss(); // Hide loading indicator
                }

                long lastCallTime = prefs.getLong(DataKeys.decode(""), 0);
                int lastDurationMs = prefs.getInt(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""), 0);
                // The moved values, removals and flag go out in one apply, before the report
                // screen opens.
                prefsEditor.putInt(DataKeys.decode(""), lastDurationMs);
                prefsEditor.putLong(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""), lastCallTime);
                prefsEditor.putLong(DataKeys.decode(""), totalRunTime);
                prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""));
                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""));
                prefsEditor.putBoolean(DataKeys.decode(""), false);
                prefsEditor.apply();

                Intent i = new Intent();
                i.setClass(getApplicationContext(), MCQExamDetailReport.class);
                // The report starts before finish, so it replaces this screen.
                startActivity(i);
                finish();
            }
            if (durationMs == 1) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss(); // Hide loading indicator
                }
                long lastCallTime = prefs.getLong(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""), 0);
                int lastDurationMs = prefs.getInt(DataKeys.decode(""), 0);
                prefsEditor.putInt(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""), lastDurationMs);
                prefsEditor.putLong(DataKeys.decode(""), lastCallTime);
                prefsEditor.putLong(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""), totalRunTime);
                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""));
                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.putBoolean(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""), false);
                prefsEditor.apply();

                Intent i = new Intent();
                i.setClass(getApplicationContext(), MCQExamDetailReport.class);
                startActivity(i);
                finish();
            }

            // Code 2 clears the same keys and finishes without opening the report.
            if (durationMs == 2) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss(); // Hide loading indicator
                }

                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""));
                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.putBoolean(com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys.decode(""), false);
                prefsEditor.apply();

                // Close the activity
                finish();
                return;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the options text of the question before questionIndex from footer, label and remark,
     * in the same way as buildAnswerText. When questionIndex is 0 the read at -1 throws and is
     * caught, leaving answerText as it was; setupModeOne raises the index first so the shown
     * question is the one read.
     */
    public void buildQuestionText() {
        try {
            // The three checks assume the fields fill in order footer, label, remark; each branch
            // adds one more option.
            if (questions[questionIndex - 1].getFooter() == null
                    && questions[questionIndex - 1].getLabel() == null
                    && questions[questionIndex - 1].getRemark() == null) {

                // No footer, label or remark
                switch (questions[questionIndex - 1].getState()) {

                    case 0:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 1:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 2:
                        answerText = new StringBuilder()
                                .insert(0, com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;
                }
            } else if (questions[questionIndex - 1].getLabel() == null
                    && questions[questionIndex - 1].getRemark() == null) {

                // Footer included but not label or remark
                switch (questions[questionIndex - 1].getState()) {

                    case 0:
                        answerText = new StringBuilder()
                                .insert(0, com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 1:
                        answerText = new StringBuilder()
                                .insert(0, com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 2:
                        answerText = new StringBuilder()
                                .insert(0, com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 3:
                        answerText = new StringBuilder()
                                .insert(0, com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;
                }
            } else if (questions[questionIndex - 1].getRemark() == null) {

                // Footer + label included but no remark
                switch (questions[questionIndex - 1].getState()) {

                    case 0:
                        answerText = new StringBuilder()
                                .insert(0, com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 1:
                        answerText = new StringBuilder()
                                .insert(0, com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 2:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;

                    case 3:
                        answerText = new StringBuilder()
                                .insert(0, com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 4:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .toString();
                        break;
                }

            } else {

                // All fields present including remark
                switch (questions[questionIndex - 1].getState()) {

                    case 0:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 1:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 2:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 3:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 4:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;

                    case 5:
                        answerText = new StringBuilder()
                                .insert(0, DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getSlug())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getHeader())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getFooter())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .append(questions[questionIndex - 1].getLabel())
                                .append(DataKeys.decode(""))
                                .append(questions[questionIndex - 1].getRemark())
                                .append(com.weldelio.antargyan.ZoomRio.util.text.ErrorMessageKeys.decode(""))
                                .toString();
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty text passed to the decoder calls and used as the prefix that turns numbers into text.
     */
    private final static String EMPTY_STRING = "";

    // Builds the answer text of the current question from the parts it has filled in.
    public void buildAnswer(){
        // Builds the options text of the question before questionIndex from note, label and extra.
        // All three null joins two options, note set joins three, label set adds a fourth and
        // extra set adds a fifth; setupModeThree raises the index so the shown question is the one
        // read.
        try {
            // Fields tested here are note, label and extra; the first branch needs all three null
            // and the last one needs extra set.
            if (questions[questionIndex-1].getNote()==null&&questions[questionIndex-1].getLabel()==null&&questions[questionIndex-1].getExtra()==null){
                // As in the other builders, states without a case keep the previous answerText.
                switch (questions[questionIndex-1].getState()) {
                    case 0:
                        answerText = MeetingTextDecoder.decode("") + questions[questionIndex - 1].getSlug() + TextDecoder.decode("") + questions[questionIndex - 1].getHeader() + MeetingTextDecoder.decode("");
                        break;
                    case 1:
                        answerText = MeetingTextDecoder.decode("") + questions[questionIndex - 1].getSlug() + TextDecoder.decode("") + questions[questionIndex - 1].getHeader() + MeetingTextDecoder.decode("");
                        break;
                    case 2:
                        answerText = TextDecoder.decode("") + questions[questionIndex - 1].getSlug() + MeetingTextDecoder.decode("") + questions[questionIndex - 1].getHeader() + TextDecoder.decode("");
                        break;
                }
            }
            else if (questions[questionIndex-1].getLabel()==null&&questions[questionIndex-1].getExtra()==null){
                switch (questions[questionIndex-1].getState()){
                    case 0:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("");
                        break;
                    case 1:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("");
                        break;
                    case 2:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("");
                        break;
                    case 3:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("");
                        break;
                }
            }
            else if(questions[questionIndex-1].getExtra()==null){
                switch (questions[questionIndex-1].getState()){
                    case 0:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getLabel()+TextDecoder.decode("");
                        break;
                    case 1:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getLabel()+TextDecoder.decode("");
                        break;
                    case 2:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("");
                        break;
                    case 3:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getLabel()+TextDecoder.decode("");
                        break;
                    case 4:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("");
                        break;
                }
            }
            else{
                switch (questions[questionIndex-1].getState()){
                    case 0:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 1:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 2:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 3:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 4:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 5:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Second name for resources, used by showDialogTestEnd.
     */
    Resources r;
    WebView web1;
    WebView web2;
    columns_user[] globalquest;
    /**
     * Looked up again in loadPreviousQuestion; it is the same view as auxWebView.
     */
    WebView web_question;
    /**
     * Looked up again in loadPreviousQuestion; it is the same view as headerWebView.
     */
    WebView web_answers;
    /**
     * Confirmation dialog for ending the test.
     */
    Dialog dialog_test_end_msg;
    View no_ques_identified;
    View border_top_head_webview;
    Settings2[] settings;
    long remaining_time = 0;
    Button submit_btnss;
    /**
     * Text loaded into the footer by loadPreviousQuestion and passed to scoreCardHelper.
     */
    public String correct_answer_exam = "";
    /**
     * Passed to scoreCardHelper when the test ends.
     */
    float ScoreAdd = 0.0f;

    /**
     * Asks for confirmation before ending. Yes closes the dialog, clears the saved time left,
     * hands the current index, footer text, question count, mode, amount and ScoreAdd to a new
     * scoreCardHelper, then resets globalIndexPart. No only closes the dialog.
     */
    public void showDialogTestEnd(){
        try{
            dialog_test_end_msg = new Dialog(particularTestActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog_test_end_msg.setCancelable(false);
            dialog_test_end_msg.setContentView(R.layout.for_comment_entered1);
            dialog_test_end_msg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView textView = dialog_test_end_msg.findViewById(R.id.display_test_end_msg);

            textView.setText(r.getString(R.string.particulartestActivity_end_exam));

            Button yes_button = (Button) dialog_test_end_msg.findViewById(R.id.yes_btn);
            Button No_button = (Button) dialog_test_end_msg.findViewById(R.id.no_btn);


            // The saved time is cleared before scoreCardHelper is built, so the helper sees no
            // leftover time.
            yes_button.setOnClickListener((view) -> {
                dialog_test_end_msg.dismiss();

                calculator.clearSavedTimeLeft(particularTestActivity.this);
                scoreCardHelper scoreCardHelper = new scoreCardHelper(globalIndexPart,correct_answer_exam,questions.length,counter,amount,ScoreAdd,particularTestActivity.this);

                // globalIndexPart is reset only after the helper has received its value.
                globalIndexPart = 0;
            });
            // No closes the dialog and changes nothing else.
            No_button.setOnClickListener((view) -> {
                dialog_test_end_msg.dismiss();
            });

            dialog_test_end_msg.show();

        } catch (Exception e){
            e.printStackTrace();

        }
    }
    /**
     * Steps back one question: both indexes drop by one, the options text is rebuilt for the new
     * position by mode, and the description, question and options views are reloaded.
     */
    public void loadPreviousQuestion() {

        try{
            if (questions.length >= 0){

                // The four views are set up again as in onCreate, with the same bridge, so option
                // taps keep reaching getSomeString.
                web1 = findViewById(R.id.webView1);
                web1.getSettings().setJavaScriptEnabled(true);
                web1.addJavascriptInterface(particularTestActivity.this, Rio_ZoomVideoSDKConstants.decode(""));
                int font = 20;
                web1.getSettings().setDefaultFontSize(font);
                web1.getSettings().setDefaultTextEncodingName(MeetingUiStrings.decode(""));

                web2 = findViewById(R.id.webView2);
                web2.getSettings().setJavaScriptEnabled(true);
                web2.addJavascriptInterface(particularTestActivity.this, Rio_ZoomVideoSDKConstants.decode(""));
                web2.getSettings().setDefaultFontSize(font);
                web2.getSettings().setDefaultTextEncodingName(MeetingUiStrings.decode(""));

                web_answers = findViewById(R.id.webView11);
                web_answers.getSettings().setJavaScriptEnabled(true);
                web_answers.addJavascriptInterface(particularTestActivity.this, Rio_ZoomVideoSDKConstants.decode(""));
                web_answers.getSettings().setDefaultFontSize(font);
                web_answers.getSettings().setDefaultTextEncodingName(MeetingUiStrings.decode(""));

                web_question = findViewById(R.id.webView12);
                web_question.getSettings().setJavaScriptEnabled(true);
                web_question.addJavascriptInterface(particularTestActivity.this, Rio_ZoomVideoSDKConstants.decode(""));
                web_question.getSettings().setDefaultFontSize(font);
                web_question.getSettings().setDefaultTextEncodingName(MeetingUiStrings.decode(""));

                // Both indexes move together, so getSomeString writes to the answer of the
                // question now on screen.
                questionIndex--;
                globalIndexPart--;

                // refresh the answer state according to the current mode
                if (counter == 0){
                    buildAnswerText();
                }

                // The mode 1 and mode 3 builders read the entry before questionIndex, so
                // calculateScore and handleTypeThree shift the index for them.
                if (counter == 1){
                    calculateScore();
                }

                if (counter == 2){
                    buildAnswerText();
                }

                if (counter == 3){
                    handleTypeThree();
                }

                // aa is the one-based number shown in the page, so index 4 appears as 5.
                int aa = questionIndex;
                aa = aa + 1;

                // A null or empty description hides both the description view and its placeholder;
                // otherwise the text is loaded between markup pieces.
                if (questions[questionIndex].getDescription() != null){
                    if (questions[questionIndex].getDescription().isEmpty()){
                        no_ques_identified.setVisibility(View.GONE);
                        web_answers.setVisibility(View.GONE);
                    } else {
                        web_answers.setVisibility(View.VISIBLE);
                        no_ques_identified.setVisibility(View.VISIBLE);
                        web_answers.loadDataWithBaseURL(Rio_ZoomVideoSDKConstants.decode(""), Rio_ZoomVideoSDKConstants.decode("") +
                                        MeetingUiStrings.decode("") + questions[questionIndex].getDescription().toString() + Rio_ZoomVideoSDKConstants.decode("") +
                                        MeetingUiStrings.decode("")
                                , MeetingUiStrings.decode(""), "", null);
                    }
                } else {
                    no_ques_identified.setVisibility(View.GONE);
                    web_answers.setVisibility(View.GONE);

                }
                // The question page shows the number, the amount and the question text.
                web1.loadDataWithBaseURL(Rio_ZoomVideoSDKConstants.decode(""), Rio_ZoomVideoSDKConstants.decode("") +
                                MeetingUiStrings.decode("") + aa + Rio_ZoomVideoSDKConstants.decode("") +
                                amount + MeetingUiStrings.decode("") + questions[questionIndex].getQuestion() + Rio_ZoomVideoSDKConstants.decode("") +
                                MeetingUiStrings.decode(""), MeetingUiStrings.decode(""), "", null);
                // The options page shows correct_answer_exam.
                web2.loadDataWithBaseURL(Rio_ZoomVideoSDKConstants.decode(""), Rio_ZoomVideoSDKConstants.decode("") +
                        MeetingUiStrings.decode("") + correct_answer_exam + Rio_ZoomVideoSDKConstants.decode("") +
                        MeetingUiStrings.decode(""), MeetingUiStrings.decode(""), "", null);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Returns a context for the given language: the process-wide default locale is changed, then
     * the resources configuration is set to that locale and its layout direction and used to
     * create the new context.
     */
    public Context wrapWithLocale(Context _context, String language) {
        Locale locale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, so date and number
        // formatting elsewhere follow it too.
        Locale.setDefault(locale);
        Configuration configuration = _context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return _context.createConfigurationContext(configuration);
    }

    /*
     * Builds the answer text for the current question from the option fields that are set,
     * choosing the separators by the question's state.
     */
    public void buildAnswerText2() {

        // Builds the options text of the question before questionIndex from note, label and
        // footer; each branch adds one more option, and the question's state picks the separators.
        try {
            // Fields tested here are note, label and footer; all three null gives the two-option
            // form.
            if (questions[questionIndex - 1].getNote() == null && questions[questionIndex - 1].getLabel() == null && questions[questionIndex - 1].getFooter() == null) {

                switch (questions[questionIndex - 1].getState()) {
                    case 1:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("");

                        break;

                    case 0:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("");

                        break;

                    case 2:

                        answerText = com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("");



                        break;


                }
            } else if (questions[questionIndex - 1].getLabel() == null && questions[questionIndex - 1].getFooter() == null) {

                switch (questions[questionIndex - 1].getState()) {
                    case 1:

                        answerText = com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("");
                        break;

                    case 0:

                        answerText = com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("");

                        break;

                    case 2:

                        answerText = com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("");
                        break;

                    case 3:

                        answerText = com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("");

                        break;

                }
            } else if (questions[questionIndex - 1].getFooter() == null) {
                switch (questions[questionIndex - 1].getState()) {
                    case 1:

                        answerText = com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("") + questions[questionIndex - 1].getLabel() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("");

                        break;

                    case 0:

                        answerText = com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("") + questions[questionIndex - 1].getLabel() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("");

                        break;

                    case 2:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("");

                        break;

                    case 3:

                        answerText = com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getSlug() + DataKeys.decode("") + questions[questionIndex - 1].getHeader() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getNote() + DataKeys.decode("") + questions[questionIndex - 1].getLabel() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("");

                        break;

                    case 4:
                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("");
                }
            } else {

                switch (questions[questionIndex - 1].getState()) {
                    case 1:
                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("");

                        break;

                    case 0:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") ;

                        break;

                    case 2:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") ;

                        break;

                    case 3:

                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") ;

                        break;

                    case 4:
                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") ;

                        break;

                    case 5:
                        answerText = DataKeys.decode("") + questions[questionIndex - 1].getSlug() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getHeader() + DataKeys.decode("") + questions[questionIndex - 1].getNote() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") + questions[questionIndex - 1].getLabel() + DataKeys.decode("") + questions[questionIndex - 1].getFooter() + com.weldelio.antargyan.ZoomRio.ZoomRioKeys.messages.ErrorMessageKeys.decode("") ;

                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }                                          // Dialog to show the end section message...


    /**
     * Fills gridItems with one map per answer holding its index, version and start stamp, then
     * attaches a new QuestionGridAdapter to gridView, which showQuestionsDialog must set first.
     */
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


            // A new adapter is made on each call, so the grid shows the answers as they are now.
            QuestionGridAdapter ra = new QuestionGridAdapter(this, gridItems);
            gridView.setAdapter(ra);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Path used by attachLanguage before Android N: it changes the given context's own resources
     * to the language and returns that same context.
     */
    public Context applyLocaleLegacy(Context context, String languageToLoad) {
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        // updateConfiguration changes the locale of these resources in place.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    /**
     * Stores the language code with apply, keeps the Locale in the locale field and updates the
     * base context's resources to it.
     */
    public void applyLanguage(String languageCode) {

        try {
            Resources res = getResources();
            locale = new Locale(languageCode);

            // to save the state of language instantly using apply()...
            prefsEditor.putString(MeetingStringDecoder.decode(EMPTY_STRING), languageCode);
            prefsEditor.apply();

            // The base context's resources get the new locale through updateConfiguration.
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows message in a non-cancellable dialog with a transparent background; its only button is
     * handled by CancelRetryListener.
     */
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

            // The listener is bound to this activity, so it can reach the dialog kept in the
            // field.
            cancel_btn.setOnClickListener(new CancelRetryListener(this));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ending path after the last module: closes the end-section dialog if it is showing, stops the
     * second countdown and submits only when the network check passes; without a network a warning
     * toast is shown and nothing is submitted.
     */
    public void dismissDialogs() {
        try {
            // dismissing the finish test dialog if displayed...
            if (endDialog != null && endDialog.isShowing()) {
                endDialog.dismiss();
            }
            // The test timer is not stopped here.
            if (secondTimer != null) {
                secondTimer.cancel();
            }
            // checking for the conditions...
            if (canSubmit()) {
                // submitTestResults shows its own progress dialog, which handleSyncResult later
                // closes.
                submitTestResults();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Asks whether to end the section; the yes and no buttons get listeners bound to this
     * activity, and endDialog keeps the dialog so dismissDialogs can close it.
     */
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

            // Both listeners are bound to this activity.
            yes_btn.setOnClickListener(new ParticularTestStartListener(this));
            no_btn.setOnClickListener(new ParticularTestDismissClickListener(this));
            endDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Saves the language and returns a context using it
    public Context attachLanguage(Context base, String language) {
        // Writes through prefsEditor, so onCreate must assign it before calling this.
        prefsEditor.putString(StringDecoder.decode(EMPTY_STRING), language);
        prefsEditor.apply();

        // From Android N on, a configuration context is returned; before that the resources of
        // base are updated in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return wrapWithLocale(base, language);
        } else {
            return applyLocaleLegacy(base, language);
        }
    }

    // Answer text of the shown question when several options may be chosen (mode 1): buildQuestionText
    // builds it for the question before questionIndex, so it runs with the index moved on by one.
    public void setupModeOne() {
        // The finally block restores the index even when the builder throws, so callers see
        // questionIndex unchanged. For index 2, buildQuestionText runs with 3 and reads entry 2.
        questionIndex++;
        try {
            buildQuestionText();
        } finally {
            questionIndex--;
        }
    }

    // The same for a question answered in writing (mode 3), built by buildAnswer.
    public void setupModeThree() {
        // For index 0, buildAnswer runs with 1 and reads entry 0; the finally block puts the index
        // back to 0.
        questionIndex++;
        try {
            buildAnswer();
        } finally {
            questionIndex--;
        }
    }
}
