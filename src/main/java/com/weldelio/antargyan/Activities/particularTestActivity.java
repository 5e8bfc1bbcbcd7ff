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

public class particularTestActivity extends AppCompatActivity {

    public static final String DEFAULT_VALUE = "";

    private static final String EMPTY_VALUE = "";

    // always true, so the null checks in onCreate never throw
    private static final boolean _assertionsDisabled;

    static {
        _assertionsDisabled = true;
    }

    DatabaseHelper dbHelper;

    LayoutConfig[] pageArray;

    SharedPreferences.Editor editor;

    Context localizedContext;

    ArrayList<HashMap<String, String>> itemMaps;

    public boolean answered;

    Button nextButton;

    TextView timerText;

    View v1;

    public ExamSection[] examSections;

    TextView sectionTimerText;

    LinearLayout linearLayout;

    ProgressDialog syncDialog;

    long elapsedTime;

    public String responseText;

    public Settings2[] option;

    public String extraText;

    ArrayList<HashMap<String, String>> gridItems;

    long savedStartTime;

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

    Dialog endDialog;

    Dialog dialog;

    ProgressBar progressBar;

    long amount;

    int currentQuestion;

    long extraTime;

    WebView footerWebView;

    int answeredCount;

    Button backButton;

    Settings2[] pendingQuestions;

    int partCount;

    int currentPart;

    FirebaseCrashlytics crashlytics;

    SharedPreferences preferences;

    public Locale locale;

    WebView detailWebView;

    CountDownTimer timer, secondTimer;

    long testId;

    View v2;

    public ProgressDialog progressDialog2;

    Settings2[] answers;

    Dialog dialog2;

    public ProgressDialog progressDialog3;

    Button submitButton;

    Booking[] questions;

    public int userAnswer;

    String cachetext;

    int selectedIndex, answeredCount2;

    int checkAnsIndex;

    float progress = 0;

    public int questionIndex = 0;

    public Context context = this;

    public int globalIndexPart = 0;

    public String answerText = "";

    int attemptIndex = 0;

    int savedIndex = 0;

    int savedViewMode = 0;

    int viewMode = 0;

    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);

            editor = getSharedPreferences("", MODE_PRIVATE).edit();
            preferences = getSharedPreferences("", Context.MODE_PRIVATE);

            cachetext = preferences.getString(KeyConstants.decode(""), null);

            if (cachetext == null) {
                cachetext = "";
                saveCachedText("");
            }

            saveCachedText(cachetext);

            localizedContext = attachLanguage(this, cachetext);

            resources = localizedContext.getResources();

            setContentView(R.layout.rendertest);

            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(DataKeys.decode(""), Locale.ENGLISH);
            String date = formatter.format(currentTime);

            String token = preferences.getString(KeyConstants.decode(""), null);
            String email = preferences.getString(DataKeys.decode(""), null);
            testId = preferences.getLong(KeyConstants.decode(""), 0);

            crashlytics = FirebaseCrashlytics.getInstance();

            crashlytics.setUserId(String.valueOf(testId));

            if(!_assertionsDisabled && token==null){
                throw new AssertionError();
            }

            crashlytics.setCustomKey(DataKeys.decode(""),token);

            if(!_assertionsDisabled && email==null){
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

            Circle circle = new Circle();
            progressBar.setIndeterminateDrawable(circle);


            itemMaps = new ArrayList<>();
            gridItems = new ArrayList<>();

            submitButton = (Button) findViewById(R.id.go_to_btn);
            dbHelper = new DatabaseHelper(this);
            backButton = (Button)findViewById(R.id.back);
            saveExamButton = (Button) findViewById(R.id.save_exam);
            actionButton = (Button) findViewById(R.id.save_section);
            nextButton = (Button)  findViewById(R.id.next);

            detailWebView = (WebView) findViewById(R.id.webView1);
            detailWebView.getSettings().setJavaScriptEnabled(true);

            detailWebView.addJavascriptInterface(this, KeyConstants.decode(""));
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

            savedIndex = preferences.getInt(KeyConstants.decode(""),0);
            savedViewMode = preferences.getInt(DataKeys.decode(""),0);
            savedStartTime = preferences.getLong(KeyConstants.decode(""),0);
            testId = preferences.getLong(DataKeys.decode(""),0);

            counter = dbHelper.getIntInRange(savedStartTime,testId);

            if(savedViewMode==2){
                backButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
            }else{
                backButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
            }
            loadFromPreferences();

            saveExamButton.setOnClickListener(new ParticularTestClickListener2(this));
            nextButton.setOnClickListener(new NextQuestionClickListener(this));

            backButton.setOnClickListener(new ParticularTestPreviousClickListener(this));
            submitButton.setOnClickListener(new ParticularTestClickListener3(this));
            actionButton.setOnClickListener(new ParticularTestClickListener1(this));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static String saveCachedText(String value) {
        return value;
    }
}
