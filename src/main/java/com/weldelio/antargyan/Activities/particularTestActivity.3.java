/*
 * Runs a timed test screen with two parallel arrays, questions and answers, that are updated one
 * question at a time by getSomeString, which a WebView's JavaScript calls with the chosen option
 * number. onPause and onBackPressed both count the answered entries and pass the answers array to
 * DatabaseHelper.updateDetails when at least one is answered. They then store a ProgressRecord or
 * a QuestionSets row keyed by savedStartTime and testId, and onBackPressed also clears preference
 * entries and finishes. onResume cancels both timers and restarts them with second counts read
 * from the database. prefs, prefsEditor, calculator, questions and answers must be set before
 * these callbacks run; otherwise the exception is caught and printed and the remaining steps are
 * skipped.
 */
package com.weldelio.antargyan.Activities;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.webkit.JavascriptInterface;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import java.util.concurrent.TimeUnit;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Question;
import com.weldelio.antargyan.Models.QuestionSets;
import com.weldelio.antargyan.Models.Section;
import com.weldelio.antargyan.ZoomRio.common.util.ErrorMessageKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

public class particularTestActivity extends AppCompatActivity {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * questions and answers are parallel: index i of each describes the same question, and the
     * onPause loops read answers[j] for every j below questions.length, so answers must be at
     * least that long.
     */
    Question[] questions;
    long testId;
    /**
     * Reloaded from calculator.loadSections on each pause, back press and resume; only its length
     * is used here, to choose which save or restart path runs.
     */
    public Section[] optionArray;
    public Answer[] answers;
    /**
     * savedStartTime and testId are the pair that the save calls in onPause and onBackPressed are
     * keyed on; savedStartTime is also cast to int for QuestionSets.setMask.
     */
    long savedStartTime;
    /**
     * elapsedTime and extraTime are reset to 0 on each resume and then hold the second counts read
     * for the two timers.
     */
    long elapsedTime;
    long extraTime;
    /**
     * Index of the question that getSomeString writes to; it must lie within both arrays.
     */
    public int globalIndexPart = 0;
    int pendingCount = 0, counter = 0;
    /**
     * Last option number recorded by getSomeString, 1 to 5; it is copied into the answer's
     * version, so a version above 0 marks an answered question in the save loops.
     */
    public int userAnswer;
    DatabaseHelper calculator;
    /**
     * timer is created by startTestTimer; secondTimer is cancelled alongside it whenever the
     * timers are stopped or restarted.
     */
    CountDownTimer timer;
    CountDownTimer secondTimer;
    Button actionButton;

    /**
     * Saves progress when the activity leaves the foreground. With sections loaded, the int from
     * queryIntColumn is read first and nothing is saved when it equals 8; a stored boolean then
     * chooses between writing a ProgressRecord and updating a QuestionSets entry. Without sections
     * only the answers are written, and only when the first answer is set.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Everything sits in one try, so a failing query or a null or short array stops the save
        // at that point instead of crashing the pause; super.onPause has already run.
        try {
            optionArray = calculator.loadSections(savedStartTime, testId);
            if (optionArray.length != 0) {
                int testIndex = prefs.getInt(ErrorMessageKeys.getKey(""), 0);
                int sectionId = prefs.getInt(DataKeys.getKey(""), 0);
                int status = calculator.queryIntColumn(savedStartTime, testId, sectionId, testIndex);

                // A value of 8 skips every write here, including the timer cancels.
                if (status != 8) {
                    if (!prefs.getBoolean(ErrorMessageKeys.getKey(""), false)) {
                        if (questions.length != 0) {
                            // Counts answered entries and rewrites any version of 0 or below to
                            // exactly 0; for example versions [3, -1, 0] give counter 1 and become
                            // [3, 0, 0].
                            int counter = 0;
                            for (int j = 0; j < questions.length; j++) {
                                if (answers[j].getVersion() > 0) {
                                    counter++;
                                } else {
                                    answers[j].setVersion(0);
                                }
                            }
                            // updateDetails runs only when at least one answer is set, and its own
                            // exception is caught here so the progress record below is still
                            // saved.
                            if (counter > 0) {
                                try {
                                    calculator.updateDetails(answers, sectionId, savedStartTime, testId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Records where the user stopped: the test index and section id read
                            // from preferences, alignment 1 and sync flag 0, keyed by
                            // savedStartTime and testId.
                            ProgressRecord myModel = new ProgressRecord();
                            myModel.setUpdatedAt(savedStartTime);
                            myModel.setTestId(testId);
                            myModel.setSyncFlag(0);
                            myModel.setPadding(testIndex);
                            myModel.setAlignment(1);
                            myModel.setRows(sectionId);
                            calculator.saveProgressRecord(myModel);

                            // Timers are cancelled only after the save, and only on this path and
                            // the QuestionSets path; onResume starts fresh ones.
                            if (secondTimer != null) {
                                secondTimer.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }

                        }
                    } else if (questions.length != 0) {
                        // When the stored flag is true, the same counting and updateDetails step
                        // runs but the result is written as a QuestionSets entry instead of a
                        // ProgressRecord.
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
                        // The cast keeps only the low 32 bits of savedStartTime; rounds is fixed
                        // at 1, phase at 0, and slot holds the section id.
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

                // The int stored under the DataKeys key, read as sectionId in the branch above,
                // serves here as testIndex for queryIntColumnBySection and as the id passed to
                // updateDetails.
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
                        // This path also needs answers[0] to be set: with versions [0, 2] counter
                        // is 1, but nothing is saved and the timers keep running.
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
       * Called from WebView JavaScript, on a background thread rather than the UI thread, with the
       * option number the user picked. For 1 to 5 it stores the number as the answer's version and
       * the question's state and copies the question's weight into the answer's step. It also
       * copies one question field, chosen by the number, into both the answer's selection and the
       * question's mode. Any other number changes nothing.
       */
      @JavascriptInterface
    public void getSomeString(int value) {
        // Option 5 takes getExpiry, 4 getFirstSeen, 3 getChoice, 2 getLastSeen and 1 getLimit as
        // the selected value.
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
     * Saves answers as onPause does, then clears preference entries and finishes;
     * super.onBackPressed is never called, so leaving depends on reaching finish(). If answers is
     * empty, or an exception is thrown before finish, the activity stays open.
     */
    @Override
    public void onBackPressed() {

        try {

            // questionIndex is passed to updateDetails and used as rows or slot, while savedIndex,
            // read again from the same key, fills the ProgressRecord padding.
            int questionIndex = prefs.getInt(ErrorMessageKeys.getKey(""), 0);
            optionArray = calculator.loadSections(savedStartTime, testId);
            if (optionArray.length != 0) {
                // No status check runs on back press; the boolean stored under the DataKeys key
                // picks the ProgressRecord path when false and the QuestionSets path when true.
                if (!prefs.getBoolean(DataKeys.getKey(""), false)) {
                    int savedIndex = prefs.getInt(ErrorMessageKeys.getKey(""), 0);
                    if (answers.length != 0) {
                        int count = 0;
                        // Here the loop bound is answers.length, so every answer is counted and
                        // normalised.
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
                        // apply() writes the removals asynchronously, so finish() does not wait
                        // for the disk write.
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

                        // Same QuestionSets values as in onPause, with questionIndex as the slot.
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
                // Without sections, the QuestionSets path is taken regardless of the stored flag.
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
     * Restarts timing from stored values each time the activity returns. With no sections only
     * startCountdown runs. With sections, a lookupValue result of 0 also starts only
     * startCountdown, while any other result first starts startTestTimer with queryIntForFour's
     * seconds and then startCountdown. If questions is empty, nothing restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Cancelling first keeps a repeated resume from leaving old timers running alongside
            // the new ones.
            if (secondTimer != null) {
                secondTimer.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }

            elapsedTime = 0;
            extraTime = 0;

            // A fresh DatabaseHelper handles loadSections, lookupValue and queryIntForFour, while
            // queryIntByThree goes through calculator.
            DatabaseHelper helper = new DatabaseHelper(particularTestActivity.this);
            long sectionIndex = prefs.getLong(DataKeys.getKey(""), 0);
            // This local testId, read from preferences as a long, shadows the field for the rest
            // of onResume; sectionIndex likewise comes from preferences rather than from
            // savedStartTime.
            long testId = prefs.getLong(ErrorMessageKeys.getKey(""), 0);
            int sectionId = prefs.getInt(DataKeys.getKey(""), 0);

            if (questions.length != 0) {
                optionArray = helper.loadSections(sectionIndex, testId);
                if (optionArray.length != 0) {
                    int testIndex = prefs.getInt(ErrorMessageKeys.getKey(""), 0);
                    int status = helper.lookupValue(sectionIndex, testId, testIndex);
                    if (status == 0) {
                        long minuteLong = calculator.queryIntByThree(sectionIndex, testId, sectionId);
                        extraTime = minuteLong;
                        // A stored value of 0 starts no countdown. String.valueOf of a long is
                        // never empty, so the length check passes and Long.valueOf returns the
                        // same number.
                        if (minuteLong != 0) {
                            String numberAsString = String.valueOf(minuteLong);
                            boolean status1 = numberAsString.equals("");
                            int len = numberAsString.length();
                            if (!status1 && len > 0) {
                                long longElapsed = Long.valueOf(numberAsString);
                                // Seconds are turned into milliseconds and narrowed to int: 90
                                // becomes 90000, and an int holds up to 2147483 seconds before
                                // wrapping.
                                startCountdown((int) TimeUnit.SECONDS.toMillis(longElapsed));
                            }
                        }
                    } else {
                        // Only on this path is elapsedTime taken from the four-key query, and a
                        // value of 0 starts no test timer.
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

    /**
     * Builds a TestCountDownTimer for this activity with the given duration and a 1000 ms tick,
     * and keeps it in timer so that onPause and onResume can cancel it; any failure is caught and
     * printed.
     */
    private void startTestTimer(int timeInMillis) {
        try {
            timer = new TestCountDownTimer(particularTestActivity.this, timeInMillis, 1000);
            timer.start();
        }catch (Exception e) {
            e.printStackTrace();
        }
        }


}
