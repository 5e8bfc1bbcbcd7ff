/*
 * Runs one timed exam module. Two countdowns are restarted from saved seconds, and when the module
 * ends the answers are scored and stored as answer records and an attempt report.
 * startTimerFromPrefs and restoreTimer read a seconds value, truncate it and start a timer in
 * milliseconds. restoreTimer falls back to the database duration when no remaining seconds are
 * stored. saveProgress reads the schedule, test and module identifiers from the preferences,
 * stores answers, computes the score, writes the report, clears preference keys and then either
 * dismisses dialogs or finishes the activity. Most steps run inside catch-all blocks, so a failure
 * is printed and the rest of that method is skipped.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.weldelio.antargyan.Models.AnswerManager;
import com.weldelio.antargyan.Models.AttemptReport;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.ModuleDownload.DownloadAdapter2;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.ZoomRio.util.constants.ErrorMessageKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class particularTestActivity extends AppCompatActivity {




    /**
     * The activity itself; saveProgress passes it to the DatabaseHelper it opens for writing
     * answers and reports.
     */
    public Context context = this;
    public String currentKey;

   // Integer variables
   int count = 0;
   /**
    * Raised in saveProgress once for each answer whose selected option is above zero; the
    * per-question records are written only while it is positive.
    */
   int answeredCount = 0;
    int selectedIndex;
    /**
     * Stamped on every answer record inserted by saveProgress, and stored in the preferences by
     * the branch taken when the module status is zero.
     */
    int attemptIndex = 0;
    /**
     * Turned into text, given a suffix and stored in the preferences as a result value by the
     * zero-status branch of saveProgress.
     */
    int partCount;

    // String variables
    public String answerText = "";

    // Other variables
    DatabaseHelper calculator;
    /**
     * Holds the question grid dialog built by showQuestionsDialog.
     */
    Dialog dialog2;


    View placeholderView;
    Resources resources;

    ProgressDialog progressDialog;
    /**
     * One entry per question, read by index in parallel with questions, so it must be at least as
     * long as questions or saveProgress stops at the first missing index.
     */
    public Settings2[] answers;
    /**
     * Sections returned by calculator.getSections; an empty result makes saveProgress skip saving,
     * scoring and finishing.
     */
    public ExamSection[] optionArray;
    /**
     * Cancelled only by the nonzero-status branch of saveProgress.
     */
    CountDownTimer timer;
    /**
     * The countdown created by startCountdown; both branches of saveProgress cancel it so it stops
     * ticking after the results are saved.
     */
    CountDownTimer secondTimer;
    /**
     * Made visible by startTimerFromPrefs before the saved time is read.
     */
    TextView answerView;
    /**
     * Running score: the marks of correct answers are added here, then the whole value may be
     * replaced by the penalty formula, and the result goes into the report as text.
     */
    float progress = 0.0F;
    /**
     * Its length bounds the answer loops in saveProgress.
     */
    Booking[] questions;


    View loadingView;


    SharedPreferences prefs;
    /**
     * Edits are queued and written with apply(), which returns before the disk write finishes.
     */
    SharedPreferences.Editor prefsEditor;


    // Views
    GridView gridView;
    /**
     * Shown by restoreTimer before the remaining time is computed.
     */
    TextView timeLabel;
    Button submitButton;

    LinearLayout contentLayout;
    /**
     * Answers read back after saveAnswers, so the correct option and marks come from the stored
     * rows rather than from answers.
     */
    public AnswerManager[] answerArray;

    /**
     * Restarts the exam timer from the time saved in the preferences.
     */
  public void startTimerFromPrefs () {
        // A missing preference, a failed assert when assertions are enabled, or an unparsable
        // number all land in the catch, and no timer starts.
        try {

                answerView.setVisibility(View.VISIBLE);


                String variable = prefs.getString(DataKeys.decrypt(""), null);
                assert variable != null;
                if (!(variable.equals("")) && (variable.length() > 0)) {
                    // The value is truncated to whole seconds: "90.7" gives 90, which startTimer
                    // receives as 90000 ms.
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
                // The schedule, test and module number passed on to the database select the record
                // whose remaining seconds are looked up.
                long testSchedule = prefs.getLong(ErrorMessageKeys.decrypt(""), 0);
                long testId = prefs.getLong(DataKeys.decrypt(""), 0);
                int optionNumber = prefs.getInt(ErrorMessageKeys.decrypt(""), 0);
                //    previously saved seconds, or 0 when there are none
                int res = this.calculator.getRemainingSeconds(testSchedule, testId, optionNumber);
                String minute;
                // Zero means no seconds were saved, so the database duration is used. For example,
                // a duration of "45" gives 45000 ms, while saved seconds of 120 give 120000 ms.
                if (res == 0) {
                    //fetching the initial time of the exam
                    minute = this.calculator.getExamDuration(testSchedule, testId);
                } else {
                    //    previous saved seconds
                    minute = String.valueOf(res);
                }
                // An empty duration string starts no countdown. Any non-empty value is read as
                // seconds and truncated the same way as in startTimerFromPrefs.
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
     * The millisecond count is an int, so very long durations cannot be passed; the timer ticks
     * once per 1000 ms until it finishes or is cancelled.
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
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(ErrorMessageKeys.decrypt(""));
        NetworkInfo networkInfo;
        networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports both connected and available; a null
        // active network counts as offline.
        if ((networkInfo != null && networkInfo.isConnected()) && (networkInfo.isAvailable())) {
            return true;
        }
        // The long warning toast is the only side effect of the offline case; callers just get
        // false.
        FancyToast.makeText(this.getApplicationContext(), this.resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    // Saves the answers and the attempt report, then leaves the module
    public void saveProgress () {
        try {
            // These identifiers key every database read and write below, and each defaults to zero
            // when absent.
            long testSchedule = prefs.getLong(DataKeys.decrypt(""), 0);
            long testId = prefs.getLong(ErrorMessageKeys.decrypt(""), 0);
            int moduleNumber = prefs.getInt(DataKeys.decrypt(""), 0);
            //    Opening a database
            DatabaseHelper databaseHelper = new DatabaseHelper(particularTestActivity.this.context);
            //    Fetching the sections
            optionArray = this.calculator.getSections(testSchedule, testId);
            // With no sections, none of the saving, scoring, preference clearing or finishing
            // happens.
            if (optionArray.length != 0) {
                int count1 = prefs.getInt(ErrorMessageKeys.decrypt(""), 0);
                // The module status picks the branch. A nonzero status also cancels timer. A zero
                // status writes result preferences and measures time from remaining and total
                // seconds.
                int returnType = this.calculator.getModuleStatus(testSchedule, testId, count1);
                float noValue = 0.0F;

                if (returnType != 0) {

                    // Any selection at or below zero is reset to 0, so it is stored as skipped;
                    // for example, -1 becomes 0.
                    for (int i = 0; i < this.questions.length; i++) {
                        if (this.answers[i].getSelectedOption() > 0) {
                            answeredCount++;
                        }
                    else {
                        this.answers[i].setSelectedOption(0);
                    }
                    }


                    if (answeredCount > 0) {
                        // The answers are saved first and then read back, so that scoring works on
                        // the stored rows.
                        databaseHelper.saveAnswers(this.answers, moduleNumber, testSchedule, testId);
                        answerArray = databaseHelper.getSavedAnswers(moduleNumber, testSchedule, testId);
                        for (int i = 0; i < answerArray.length; i++) {
                            Settings2 answers = new Settings2();
                            int b = answerArray[i].getSelectedOption();
                            int b_value = answerArray[i].getCorrectOption();
                            //    If skipped
                            if (b == 0) {
                                // Skipped answers get a fixed marks value and the module number;
                                // the graded path below does not set a module number.
                                answers.setMarks(DataKeys.decrypt(""));
                                answers.setQuestionId(answerArray[i].getQuestionId());
                                answers.setTestId(testId);
                                answers.setTestSchedule(testSchedule);
                                answers.setAttemptIndex(this.attemptIndex);
                                answers.setModuleNumber(moduleNumber);
                                databaseHelper.insertAnswer(answers);
                            } else {
                                // A correct option stores the question's marks and adds them to
                                // progress: marks "2" and "1.5" give 3.5. If the marks fail to
                                // parse, they are still stored but progress is unchanged.
                                if (b_value == b) {
                                    try {
                                        answers.setMarks(answerArray[i].getMarks());
                                        this.progress = Float.parseFloat(answerArray[i].getMarks()) + this.progress;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A wrong option stores a fixed marks value and adds nothing
                                    // to progress.
                                    answers.setMarks(ErrorMessageKeys.decrypt(""));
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
                        // Only when this preference holds a number is progress replaced. For
                        // example, with stored value 1, penalty "0.25", answer count 4 and score
                        // 10, progress becomes 10 − 0.25 × 4 = 9. A missing penalty counts as 0,
                        // leaving the database score.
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
                    // The report's time spent is the raw difference of the two stored values, not
                    // the minute figure computed below.
                    int timeSpent = ExamEndTime - ExamStartTime;
                    long timeSpentMinutes;
                    // Each end is truncated to minutes separately, so 600 and 1500 seconds give 25
                    // − 10 = 15. A zero start uses the end value unchanged as the minute count.
                    if (ExamStartTime != 0) {
                        long startMinutes = TimeUnit.SECONDS.toMinutes(ExamStartTime);
                        timeSpentMinutes = TimeUnit.SECONDS.toMinutes(ExamEndTime) - startMinutes;
                    } else {
                        timeSpentMinutes = ExamEndTime;
                    }
                    String value = "";
                    value = value.concat(String.valueOf(timeSpentMinutes)).concat(ErrorMessageKeys.decrypt(""));
                    // Locale.ENGLISH keeps month and day names fixed whatever the device language.
                    SimpleDateFormat sdf = new SimpleDateFormat(DataKeys.decrypt(""), Locale.ENGLISH);
                    Date date = new Date();
                    String Date = sdf.format(date);
                    // The report carries the final progress as text, the question count for this
                    // module index and the same identifiers used for the answer records.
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
                    testReport.setRemarks(ErrorMessageKeys.decrypt(""));
                    databaseHelper.insertReport(testReport);

                    // The saved keys are removed in one batch, applied before the timers are
                    // cancelled.
                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(ErrorMessageKeys.decrypt(""));
                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(ErrorMessageKeys.decrypt(""));


                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(ErrorMessageKeys.decrypt(""));
                    prefsEditor.apply();
                    // Both countdowns are stopped so no tick or finish callback runs after the
                    // results are stored.
                    if (this.secondTimer != null)
                        this.secondTimer.cancel();

                    if (this.timer != null)
                        this.timer.cancel();
                } else {

                    // Same normalisation as the nonzero branch: non-positive selections become 0
                    // before the answers are saved.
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
                                // Skipped answers here get no module number, unlike the nonzero
                                // branch.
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
                                    answers.setMarks(ErrorMessageKeys.decrypt(""));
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
                        // The same penalty formula as the nonzero branch; without the preference
                        // value, progress keeps the summed marks.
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
                    // Time spent is the total seconds minus the remaining seconds: total 1800 and
                    // remaining 600 give 1200, or 30 − 10 = 20 minutes.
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
                    // minute is reused, first for the partCount text with its suffix and then for
                    // the score text, before both are stored.
                    minute = String.valueOf(this.partCount);
                    ExamResultTime = minute.concat(ErrorMessageKeys.decrypt(""));
                    minute = String.valueOf(this.progress);
                    // The minutes, score text, partCount text and attemptIndex are written and
                    // applied before the report is inserted.
                    prefsEditor.putInt(DataKeys.decrypt(""), (int) timeSpentMinutes);
                    prefsEditor.putString(ErrorMessageKeys.decrypt(""), minute);
                    prefsEditor.putString(DataKeys.decrypt(""), ExamResultTime);
                    prefsEditor.putInt(ErrorMessageKeys.decrypt(""), this.attemptIndex);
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
                    t.setRemarks(ErrorMessageKeys.decrypt(""));

                    // The report is built the same way as in the nonzero branch but uses the
                    // remaining and total seconds for time spent.
                    databaseHelper.insertReport(t);

                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(ErrorMessageKeys.decrypt(""));
                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(ErrorMessageKeys.decrypt(""));


                    prefsEditor.remove(DataKeys.decrypt(""));
                    prefsEditor.remove(ErrorMessageKeys.decrypt(""));
                    prefsEditor.apply();
                    // Only secondTimer is cancelled in this branch.
                    if (this.secondTimer != null)
                        this.secondTimer.cancel();
                }
                // The stored module position is compared with the last index of the module list.
                // With 3 modules, position 2 calls dismissDialogs and any other position finishes
                // the activity. An empty list makes the last index -1.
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

    public void showQuestionsDialog () {
        try {
            // The dialog uses an AppCompat dialog theme. Because it cannot be cancelled, back
            // presses and outside touches leave it open, and only the cancel button's listener
            // closes it.
            this.dialog2 = new Dialog(particularTestActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.dialog2.setCancelable(false);
            this.dialog2.setContentView(R.layout.for_questions_display);
            this.gridView = (GridView) this.dialog2.findViewById(R.id.gridView1);
            // showResults runs after gridView is found in the dialog layout, so it has the grid to
            // fill before the dialog is shown.
            showResults();
            // The item and cancel listeners both get this activity, so taps act on its state.
            this.gridView.setOnItemClickListener(new ItemOnItemClickListener(this));
            ((Button) this.dialog2.findViewById(R.id.cancel_my_dialog)).setOnClickListener(new CancelMyDialogOnClickListener(this));
            this.dialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
