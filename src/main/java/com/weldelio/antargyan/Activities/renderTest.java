package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.keys.KeyConstants;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The test screen for an attempt that has not been started yet (state 0 of the test list); a resumed
 * attempt opens particularTestActivity instead. Same layout: question, options and explanation in
 * WebViews, an exam and a section countdown, previous/next, a question palette and "end exam".
 */
public class renderTest extends AppCompatActivity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Resources resources;
    DatabaseHelper repository;

    // the questions of the running section and the answers as the test screen stores them (the option
    // chosen for each in its version, 0 = none)
    Booking[] questions;
    Settings2[] answers;

    // position in the section (0-based), position in the whole test, and the 1-based number shown
    public int questionIndex = 0;
    public int globalIndex = 0;
    public int pageIndex = 1;
    // kind of the test: 0/2 single choice, 1 multiple choice, 3 written answer
    public int mode = 0;
    // number of questions, shown beside the question number
    long elapsedMillis;
    // seconds left of the exam and of the section; the timers count them down
    int lastScore;
    int currentTimeout;
    // HTML of the options of the shown question
    String displayText = "";

    long testId;
    long attemptId;
    int sectionId;
    int version;

    Button backButton;
    Button nextButton;
    Button answerButton;
    Button gridButton;
    Button saveExamButton;
    Button saveSectionButton;
    TextView durationLabel;
    TextView resultLabel;
    View explanationLabel;
    WebView infoWebView;
    WebView detailWebView;
    WebView explanationWebView;
    ProgressBar progressBar;

    CountDownTimer countDownTimer;
    CountDownTimer answerTimer;

    Dialog confirmDialog;
    Dialog dialog;
    Dialog endDialog;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // the questions must not be captured
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            prefs = getSharedPreferences("", MODE_PRIVATE);
            editor = prefs.edit();
            resources = getResources();
            setContentView(R.layout.rendertest);

            durationLabel = findViewById(R.id.timerText);
            resultLabel = findViewById(R.id.timerTextsectionq1q);
            explanationLabel = findViewById(R.id.kq);
            progressBar = findViewById(R.id.progressBar);
            backButton = findViewById(R.id.back);
            nextButton = findViewById(R.id.next);
            answerButton = nextButton;
            gridButton = findViewById(R.id.go_to_btn);
            saveExamButton = findViewById(R.id.save_exam);
            saveSectionButton = findViewById(R.id.save_section);

            infoWebView = setUpWebView(R.id.webView1);
            detailWebView = setUpWebView(R.id.webView2);
            explanationWebView = setUpWebView(R.id.webView11);

            repository = new DatabaseHelper(this);
            testId = prefs.getLong(KeyConstants.decode(""), 0);
            attemptId = prefs.getLong(DataKeys.decode(""), 0);
            sectionId = prefs.getInt(DataKeys.decode(""), 0);
            version = prefs.getInt(KeyConstants.decode(""), 0);
            mode = repository.getIntInRange(testId, attemptId);

            questions = repository.loadQuestions(sectionId, testId, attemptId, version);
            if (questions == null || questions.length == 0) {
                showErrorMessage(resources.getString(R.string.Content_Adapter_Data_Not_Available));
                return;
            }
            answers = new Settings2[questions.length];
            for (int i = 0; i < answers.length; i++) {
                answers[i] = new Settings2();
            }
            elapsedMillis = questions.length;
            repository.startAttempt(testId, attemptId);

            backButton.setEnabled(false);
            backButton.setOnClickListener(new PreviousQuestionClickListener(this));
            nextButton.setOnClickListener(new QuestionNextClickListener(this));
            gridButton.setOnClickListener(new RenderTestClickListener(this));
            saveExamButton.setOnClickListener(new RenderTestClickListener2(this));
            saveSectionButton.setVisibility(View.GONE);

            showQuestion();
            startTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final WebView setUpWebView(int id) {
        WebView webView = findViewById(id);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, KeyConstants.decode(""));
        webView.getSettings().setDefaultFontSize(20);
        webView.getSettings().setDefaultTextEncodingName(DataKeys.decode(""));
        return webView;
    }

    // Starts the exam countdown and, when the test has one, the section countdown, from the stored seconds.
    final void startTimers() {
        lastScore = prefs.getInt(KeyConstants.decode(""), 0);
        currentTimeout = prefs.getInt(DataKeys.decode(""), 0);
        if (lastScore > 0) {
            countDownTimer = new ExamCountDownTimer(this, lastScore * 1000L, 1000L).start();
        }
        if (currentTimeout > 0) {
            answerTimer = new RatingTestTimer(this, currentTimeout * 1000L, 1000L).start();
        }
    }

    // Shows the question at questionIndex with its options and explanation.
    final void showQuestion() {
        pageIndex = questionIndex + 1;
        if (mode == 1) {
            buildDisplayText2();
        } else if (mode == 3) {
            buildMessage();
        } else {
            buildAnswerText();
        }
        Booking question = questions[questionIndex];
        String explanation = question.getExplanation();
        if (explanation != null && !explanation.isEmpty()) {
            explanationWebView.setVisibility(View.VISIBLE);
            explanationLabel.setVisibility(View.VISIBLE);
            explanationWebView.loadDataWithBaseURL(null, explanation, "text/html", "UTF-8", null);
        } else {
            explanationWebView.setVisibility(View.GONE);
            explanationLabel.setVisibility(View.GONE);
        }
        infoWebView.loadDataWithBaseURL(null, pageIndex + " / " + elapsedMillis + "<br>" + question.getQuestion(), "text/html", "UTF-8", null);
        detailWebView.loadDataWithBaseURL(null, displayText, "text/html", "UTF-8", null);
    }

    // The options of a question, in the order the question stores them; absent options are skipped.
    final String[] optionsOf(Booking question) {
        String[] all = {question.getSlug(), question.getHeader(), question.getBanner(), question.getLabel(), question.getSubtitle()};
        ArrayList<String> options = new ArrayList<>();
        for (String option : all) {
            if (option != null && !option.isEmpty()) {
                options.add(option);
            }
        }
        return options.toArray(new String[0]);
    }

    // HTML of the options of the question at index; a tap reports the option's number to selectOption.
    final String optionsHtml(int index, String inputType) {
        String[] options = optionsOf(questions[index]);
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < options.length; i++) {
            int number = i + 1;
            html.append("<p><label><input type=\"").append(inputType).append("\" name=\"option\"")
                    .append(answers[index].getVersion() == number ? " checked" : "")
                    .append(" onclick=\"").append(KeyConstants.decode("")).append(".selectOption(").append(number).append(")\"> ")
                    .append(options[i]).append("</label></p>");
        }
        return html.toString();
    }

    // Options of the shown question, one of which may be chosen.
    public void buildAnswerText() {
        displayText = optionsHtml(questionIndex, "radio");
    }

    // Options of the shown question, several of which may be chosen.
    public void buildDisplayText2() {
        displayText = optionsHtml(questionIndex, "checkbox");
    }

    // Answer field of a question answered in writing.
    public void buildMessage() {
        displayText = "<textarea name=\"answer\" rows=\"6\" style=\"width:100%\"></textarea>";
    }

    // The previous question (questionIndex - 1), single choice.
    public void updateAnswerView() {
        displayText = optionsHtml(questionIndex - 1, "radio");
    }

    // The previous question, multiple choice.
    public void updateMultiAnswerView() {
        displayText = optionsHtml(questionIndex - 1, "checkbox");
    }

    // The previous question, written answer.
    public void updateTextAnswerView() {
        buildMessage();
    }

    // Called from the options' page when an option is tapped: the choice is stored as the test screen
    // stores it (the option, its value from the question row and the question's marks).
    @JavascriptInterface
    public void selectOption(int number) {
        if (answers != null && questionIndex < answers.length) {
            Booking question = questions[questionIndex];
            long[] values = question.getOptionValues();
            answers[questionIndex].setStep(question.getWeight());
            answers[questionIndex].setVersion(number);
            answers[questionIndex].setSelection(values[number - 1]);
            repository.updateDetails(answers, sectionId, testId, attemptId);
        }
    }

    // Question palette: one cell per question, marked when answered; a tap opens that question.
    public void showGridDialog() {
        try {
            confirmDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.for_questions_display);
            GridView gridView = confirmDialog.findViewById(R.id.gridView1);
            ArrayList<HashMap<String, String>> cells = new ArrayList<>();
            for (int i = 0; i < questions.length; i++) {
                HashMap<String, String> cell = new HashMap<>();
                cell.put(KeyConstants.decode(""), String.valueOf(i + 1));
                cell.put(DataKeys.decode(""), String.valueOf(answers[i].getVersion()));
                cells.add(cell);
            }
            gridView.setAdapter(new OptionGridAdapter(this, cells));
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                globalIndex += position - questionIndex;
                questionIndex = position;
                backButton.setEnabled(questionIndex > 0);
                nextButton.setEnabled(questionIndex < questions.length - 1);
                showQuestion();
                confirmDialog.dismiss();
            });
            Button cancel = confirmDialog.findViewById(R.id.cancel_my_dialog);
            cancel.setOnClickListener(new RenderTestDismissClickListener(this));
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // "End exam" asked from the end-exam button.
    public void showEndDialog2() {
        try {
            endDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            endDialog.setCancelable(false);
            endDialog.setContentView(R.layout.for_comment_entered1);
            endDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView message = endDialog.findViewById(R.id.display_test_end_msg);
            message.setText(resources.getString(R.string.particulartestActivity_end_exam));
            Button yes = endDialog.findViewById(R.id.yes_btn);
            Button no = endDialog.findViewById(R.id.no_btn);
            yes.setOnClickListener(new RenderTestClickListener3(this));
            no.setOnClickListener(new RenderTestDismissListener2(this));
            endDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Leaving the screen ends the exam, after asking.
    @Override
    public void onBackPressed() {
        try {
            endDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            endDialog.setCancelable(false);
            endDialog.setContentView(R.layout.for_comment_entered1);
            endDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView message = endDialog.findViewById(R.id.display_test_end_msg);
            message.setText(resources.getString(R.string.particulartestActivity_end_exam));
            Button yes = endDialog.findViewById(R.id.yes_btn);
            Button no = endDialog.findViewById(R.id.no_btn);
            yes.setOnClickListener(new RenderTestStartListener(this));
            no.setOnClickListener(new RenderTestDismissListener3(this));
            endDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showErrorMessage(String message) {
        try {
            dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text = dialog.findViewById(R.id.text_msg);
            text.setText(message);
            Button ok = dialog.findViewById(R.id.resend_ok_btn);
            ok.setOnClickListener(new RenderTestDismissListener(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The answers can be sent once the questions are loaded.
    public boolean isSubmittable() {
        return questions != null && questions.length != 0 && answers != null;
    }

    // Ends the test: sends the answers when online, otherwise says so.
    public void resumeIfConnected() {
        if (endDialog != null && endDialog.isShowing()) {
            endDialog.dismiss();
        }
        if (isNetworkAvailable()) {
            if (isSubmittable()) {
                submitAnswers();
            }
        } else {
            showErrorMessage(resources.getString(R.string.MainActivity_No_Internet_connection));
        }
    }

    // The section time is up: the exam ends.
    public void finishExam() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        resumeIfConnected();
    }

    // Sends the chosen options of every question; RenderResponseCallback gets the reply.
    public void submitAnswers() {
        try {
            if (endDialog != null && endDialog.isShowing()) {
                endDialog.dismiss();
            }
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            JSONArray attempts = new JSONArray();
            for (int i = 0; i < questions.length; i++) {
                JSONObject attempt = new JSONObject();
                attempt.put(KeyConstants.decode(""), testId);
                attempt.put(DataKeys.decode(""), attemptId);
                attempt.put(KeyConstants.decode(""), sectionId);
                attempt.put(DataKeys.decode(""), i + 1);
                attempt.put(KeyConstants.decode(""), answers[i].getVersion());
                attempts.put(attempt);
            }
            JSONObject body = new JSONObject();
            body.put(DataKeys.decode(""), attempts);

            String token = prefs.getString(KeyConstants.decode(""), null);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            RioApiService service = retrofit.create(RioApiService.class);
            service.bulkUpdateExamAttempts(body.toString(), DataKeys.decode("") + token)
                    .enqueue(new RenderResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            showErrorMessage(resources.getString(R.string.MainActivity_An_Error_Occurred));
        }
    }

    // The answers were taken: the attempt is marked done and its report opens.
    public void handleExamResult() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            editor.putInt(DataKeys.decode(""), 2);
            editor.apply();
            Intent intent = new Intent(this, MCQExamDetailReport.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        super.onDestroy();
    }
}
