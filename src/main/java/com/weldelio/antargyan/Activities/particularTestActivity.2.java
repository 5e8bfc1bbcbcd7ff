/*
 * Restores an in-progress test screen from SharedPreferences and the database. It reads the test
 * and attempt identifiers, asks DatabaseHelper for exam sections, and then takes one of four ways
 * to load the questions and an amount. Each way resolves at least one timer value, either from a
 * stored integer or from a database string that is written back to preferences and to the
 * database. The loaded questions are copied into the parallel answers array and into one string
 * map each in itemMaps, and the first question is rendered into three WebViews. Every field used
 * must be set before loadFromPreferences runs, and any exception stops the rest of the load and is
 * only printed.
 */
package com.weldelio.antargyan.Activities;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.ZoomRio.common.util.TextCodec;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingTextCodec;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fields hold state shared by loadFromPreferences and the setup, timer and rendering methods
 * it calls. questions, answers and optionArray are replaced on each load, while itemMaps is only
 * appended to here.
 */
public class particularTestActivity extends AppCompatActivity{
    /**
     * Handles every section, question and timer query in loadFromPreferences, and the updateStatus
     * and updateAnswer writes that follow a fallback to a stored time string.
     */
    DatabaseHelper calculator;
    /**
     * Questions for the chosen section, or for the whole test when there are no sections. Index 0
     * alone feeds the header, detail and footer WebViews.
     */
    com.weldelio.antargyan.Models.Booking[] questions;
    SharedPreferences.Editor prefsEditor;
    /**
     * Must be created before loading. Each load adds one map per question, and nothing here clears
     * the list, so a second load adds a second set of entries after the first.
     */
    ArrayList<HashMap<String, String>> itemMaps;
    public boolean answered;
    View placeholderView;
    /**
     * Sections returned by loadExamSections. An empty array sends the load to the whole-test
     * branch, and a non-empty one sends it to the section branches.
     */
    public com.weldelio.antargyan.Models.ExamSection[] optionArray;
    LinearLayout contentLayout;
    /**
     * Set from fetchAmount for a section or fetchTotalAmount for the whole test, then concatenated
     * into the detail WebView's HTML.
     */
    long amount;
    public String currentKey;
    /**
     * Built in step with questions, so answers[i] always describes questions[i], and both arrays
     * have the same length.
     */
    public com.weldelio.antargyan.Models.Settings2[] answers;
    Button actionButton;
    WebView headerWebView;
    /**
     * Assigned only when querySectionIntValue returns 0 and the time string is parsed. Otherwise
     * it keeps its previous value.
     */
    long elapsedTime;
    /**
     * Assigned only when queryIntValue returns 0 and the time string is parsed. Otherwise it keeps
     * its previous value.
     */
    long extraTime;
    WebView footerWebView;
    Button submitButton;
    SharedPreferences sharedPreferences;
    WebView detailWebView;
    Button backButton;
    /**
     * Starts empty and is inserted into the footer HTML with whatever value it holds after the
     * counter-selected setup method has run.
     */
    public String answerText="";
    /**
     * Selects the setup step. 0 and 2 both call buildAnswerText, 1 calls setupModeOne, 3 calls
     * setupModeThree, and any other value calls none of them.
     */
    int counter=0;

    /**
     * Chooses between section and whole-test loading, restores the timer values, builds answers
     * and itemMaps, and renders the first question. All work sits inside one try block, so the
     * first failure ends the method silently after printing the trace.
     */
    public void loadFromPreferences() {
        try {
            // Both identifiers default to 0L when no preference is stored. They are passed
            // unchanged to every DatabaseHelper call below.
            long testId = sharedPreferences.getLong(TextCodec.decode(""), 0L);
            long attemptid = sharedPreferences.getLong(MeetingTextCodec.decode(""), 0L);
            // The assignment stores the sections in optionArray before the length test. A null
            // result would throw NullPointerException here, which the catch block absorbs.
            if ((optionArray = calculator.loadExamSections(testId, attemptid)).length != 0) {
                // When this flag is absent or false, the user is shown the action button and the
                // stored section index is used. When it is true, section 0 is loaded and the
                // button is hidden.
                if (!sharedPreferences.getBoolean(TextCodec.decode(""), false)) {
                    actionButton.setVisibility(View.VISIBLE);
                    // Section index, 0 when no preference exists. It is passed to lookupValue,
                    // fetchAmount, loadQuestions, querySectionIntValue and loadTimerString.
                    int at = sharedPreferences.getInt(MeetingTextCodec.decode(""), 0);
                    // A non-zero result takes the branch that also restores a per-section timer
                    // before the shared timer. Zero skips that section timer entirely.
                    if (calculator.lookupValue(testId, attemptid, at) != 0) {
                        // Stored version, 0 by default. Every question and timer query below is
                        // scoped by it.
                        int version = sharedPreferences.getInt(TextCodec.decode(""), 0);
                        amount = calculator.fetchAmount(testId, attemptid, version, at);
                        questions = calculator.loadQuestions(at, testId, attemptid, version);
                        // Zero means no integer timer value is recorded for this section, so the
                        // string from loadTimerString is used and written back instead.
                        int multi = calculator.querySectionIntValue(testId, attemptid, version, at);
                        if (multi == 0) {
                            String answer = calculator.loadTimerString(testId, attemptid, at);
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so later reads through sharedPreferences in this
                            // process see the new string immediately.
                            prefsEditor.putString(MeetingTextCodec.decode(""), answer);
                            prefsEditor.apply();
                            // The string is parsed as a float, and the cast truncates toward zero,
                            // so "90.7" gives 90. An unparseable or null string throws, and the
                            // catch block ends the load before any question is rendered.
                            elapsedTime = (long) Float.parseFloat(answer);
                            com.weldelio.antargyan.Models.TimeRecord nr;
                            nr = new com.weldelio.antargyan.Models.TimeRecord();
                            nr.setValue(answer);
                            nr.setSectionId(at);
                            nr.setExamId(attemptid);
                            // The cast keeps only the low 32 bits of testId, so 4294967297 would
                            // be stored as 1. Values within int range pass through unchanged.
                            nr.setQuestionId((int) testId);
                            nr.setSlot(version);
                            // Writes the same string back through updateStatus, with the section,
                            // attempt, test and version that were used to read it.
                            calculator.updateStatus(nr);
                            // Runs only after the preference has been put and applied, in both
                            // arms of the multi test.
                            startTimerFromPrefs();
                        } else {
                            // Here the recorded integer is turned into a string and stored in
                            // preferences, with no database write, and elapsedTime is left
                            // unchanged.
                            String answer = String.valueOf(multi);
                            prefsEditor.putString(TextCodec.decode(""), answer);
                            prefsEditor.apply();
                            startTimerFromPrefs();
                        }

                        // Test-level timer value, looked up without the section index. Zero again
                        // means a fallback to the string from loadTimeString.
                        int get = calculator.queryIntValue(testId, attemptid, version);
                        if (get == 0) {
                            String timeString = calculator.loadTimeString(testId, attemptid);
                            prefsEditor.putString(MeetingTextCodec.decode(""), timeString);
                            prefsEditor.apply();
                            extraTime = (long) Float.parseFloat(timeString);
                            // A further long preference, 0 when absent, narrowed to int for
                            // setScore. It keeps only the low 32 bits, as with testId above.
                            long idd = sharedPreferences.getLong(TextCodec.decode(""), 0L);
                            com.weldelio.antargyan.Models.Answer nr;
                            nr = new com.weldelio.antargyan.Models.Answer();
                            nr.setValue(timeString);
                            nr.setQuestionId(testId);
                            nr.setExamId(attemptid);
                            nr.setScore((int) idd);
                            nr.setSlot(version);
                            // Persists the time string through updateAnswer with the same test,
                            // attempt and version used by loadTimeString and queryIntValue.
                            calculator.updateAnswer(nr);
                            // Called in both arms only after the preference write, so it runs once
                            // per load in every branch.
                            restoreTimer();
                        } else {
                            String answer = String.valueOf(get);
                            prefsEditor.putString(MeetingTextCodec.decode(""), answer);
                            prefsEditor.apply();
                            restoreTimer();
                        }
                        // A zero-length questions array yields empty answers and adds nothing to
                        // itemMaps. A null array throws at this length read.
                        answers = new com.weldelio.antargyan.Models.Settings2[questions.length];
                        for (int t = 0; t < questions.length; t++) {
                            com.weldelio.antargyan.Models.Settings2 ss = new com.weldelio.antargyan.Models.Settings2();
                            // The field mapping is frame to step, startStamp to title, state to
                            // version, step to index and extra to header. It is repeated
                            // identically in every branch.
                            ss.setStep(questions[t].getFrame());
                            ss.setTitle(questions[t].getStartStamp());
                            ss.setVersion(questions[t].getState());
                            ss.setIndex(questions[t].getStep());
                            ss.setHeader(questions[t].getExtra());
                            answers[t] = ss;

                        }
                        for (int y = 0; y < questions.length; y++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            // The "" + prefix turns numbers into strings, and a null number
                            // becomes "null". String getters such as getPath go in as they are,
                            // and HashMap accepts null values.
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
                        // Guards every questions[0] access below. An empty result leaves the
                        // WebViews and visibility as they were.
                        if (questions.length > 0) {
                            // The counter checks are separate ifs, not an else-if chain, so if a
                            // called method changed counter, a later check in the same pass could
                            // also match.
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
                                // The HTML is the codec strings concatenated around
                                // questions[0].getPath(). An empty encoding and a null history URL
                                // are passed to loadDataWithBaseURL.
                                headerWebView.loadDataWithBaseURL(MeetingTextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + questions[0].getPath().toString() + MeetingTextCodec.decode("") + TextCodec.decode(""), TextCodec.decode(""), "", null);
                            } else {
                                // GONE also frees the layout space, so the detail and footer views
                                // move up when the first question has no path.
                                placeholderView.setVisibility(View.GONE);
                                headerWebView.setVisibility(View.GONE);
                            }

                            // amount and questions[0].getCode() are concatenated into the detail
                            // HTML. A null code appears as the text "null", because of Java string
                            // concatenation.
                            detailWebView.loadDataWithBaseURL(TextCodec.decode(""), MeetingTextCodec.decode("") + TextCodec.decode("") + amount + MeetingTextCodec.decode("") + questions[0].getCode() + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                            // The footer shows only answerText, so whatever the setup method left
                            // in it is what appears.
                            footerWebView.loadDataWithBaseURL(TextCodec.decode(""), TextCodec.decode("") + MeetingTextCodec.decode("") + answerText + TextCodec.decode("") + MeetingTextCodec.decode(""), MeetingTextCodec.decode(""), "", null);
                        }
                    }
                    else{
                        // Same section loading as the other arm, but with no per-section timer:
                        // startTimerFromPrefs is not called and elapsedTime is not touched.
                        int version = sharedPreferences.getInt(TextCodec.decode(""), 0);
                        amount = calculator.fetchAmount(testId, attemptid, version, at);
                        // loadQuestions takes the section index first, unlike fetchAmount, where
                        // it comes last.
                        questions = calculator.loadQuestions(at, testId, attemptid, version);
                        int get = calculator.queryIntValue(testId, attemptid, version);
                        if (get == 0) {
                            // The fallback string goes to preferences, extraTime and updateAnswer,
                            // in the same order as in the other branches.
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
                            // The same per-question copy as in the branch above, so every section
                            // load yields answers in the same shape.
                            ss.setStep(questions[t].getFrame());
                            ss.setTitle(questions[t].getStartStamp());
                            ss.setVersion(questions[t].getState());
                            ss.setIndex(questions[t].getStep());
                            ss.setHeader(questions[t].getExtra());
                            answers[t] = ss;

                        }
                        for (int y = 0; y < questions.length; y++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            // Each question adds one map to itemMaps here too, after any maps from
                            // earlier loads.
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
                            // Header visibility is decided again from the first question of this
                            // section, regardless of what an earlier load showed.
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

                    // The action button is hidden, and section 0 is loaded whatever section index
                    // is stored in preferences.
                    actionButton.setVisibility(View.GONE);
                    int version = sharedPreferences.getInt(TextCodec.decode(""), 0);
                    // The literal 0 is passed as the section index both here and to loadQuestions.
                    amount = calculator.fetchAmount(testId, attemptid, version, 0);
                    questions = calculator.loadQuestions(0, testId, attemptid, version);
                    // Uses the test-level queryIntValue, not querySectionIntValue, so only
                    // restoreTimer runs in this branch.
                    int multi = calculator.queryIntValue(testId, attemptid, version);
                    if (multi == 0) {
                        String answer = calculator.loadTimeString(testId, attemptid);
                        prefsEditor.putString(MeetingTextCodec.decode(""), answer);
                        prefsEditor.apply();
                        extraTime = (long) Float.parseFloat(answer);
                        // As in the other branches, this long preference defaults to 0 and is
                        // narrowed to int for setScore.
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
                    // With no questions in section 0, the mode setup and all three WebViews are
                    // skipped.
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
                // Version is still read from preferences and scopes both the total amount and the
                // full question list.
                int version = sharedPreferences.getInt(TextCodec.decode(""), 0);
                // Uses the total across the whole test, with no section index, because optionArray
                // is empty here.
                amount = calculator.fetchTotalAmount(testId, attemptid, version);
                // Loads every question for the test, attempt and version, instead of one section's
                // questions.
                questions = calculator.loadAllQuestions(testId, attemptid, version);
                // Same test-level timer handling as the section branches, so extraTime is set only
                // when this returns 0.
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
                // The answers and itemMaps construction is the same as for sections, now covering
                // every question in the test.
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
                // Only the first question of the full list is rendered, just as in the section
                // branches.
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
                    // Header and placeholder are shown together or hidden together, based only on
                    // questions[0].getPath().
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
            // The trace is printed, and there is no retry, no user message and no rollback of
            // preferences already applied.
            e.printStackTrace();
        }
    }


}
