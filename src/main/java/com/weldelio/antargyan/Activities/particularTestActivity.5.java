/*
 * Scores a finished test attempt, writes the results to the local database and uploads them to the
 * server. The code reads the exam id, session timestamp and attempt number from shared
 * preferences, and every database query here uses them as keys. It writes per-question result
 * rows, timing data, an attempt record and a score row through DatabaseHelper. It then rebuilds a
 * JSON bulk body from the stored question and page rows and sends it with Retrofit. The fields
 * resources, prefs, prefsEditor, questions, answers, calculator, partCount and attemptIndex must
 * already be set when submitTestResults runs.
 */
package com.weldelio.antargyan.Activities;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.util.ZoomKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.UiKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class particularTestActivity extends AppCompatActivity {
    Resources resources;
    SharedPreferences prefs;


    Button submitButton;
  /**
   * This method uses only the array's length, which bounds the scan over answers; answers must
   * have at least as many elements.
   */
  com.weldelio.antargyan.Models.Booking[] questions;
    SharedPreferences.Editor prefsEditor;
    /**
     * Rows loaded from the database after scoring; each becomes one object in the uploaded
     * question array.
     */
    com.weldelio.antargyan.Models.Settings2[] pendingQuestions;
    /**
     * Page rows loaded after scoring; each becomes one object in the uploaded page array, and an
     * empty result sends JSON null instead of an array.
     */
    com.weldelio.antargyan.Models.LayoutConfig[] pageArray;
    /**
     * A second DatabaseHelper, used only for the score lookups; it must be created before
     * submitTestResults runs.
     */
    com.weldelio.antargyan.database.DatabaseHelper calculator;
    /**
     * One entry per question, indexed in step with questions; a version above zero counts the
     * entry as answered.
     */
    public com.weldelio.antargyan.Models.Settings2[] answers;
    /**
     * Reloaded from the database right after answers are written, so it reflects the stored rows,
     * not the in-memory ones.
     */
    public com.weldelio.antargyan.Models.Answer2[] answerArray;
    ProgressDialog progressDialog;

    int partCount;
    CountDownTimer timer;
    /**
     * Adds up the parsed text of each matching answer row. The method never resets it, so a second
     * call adds to the earlier total.
     */
    float progress = 0;

    /**
     * Also never reset here, so it accumulates across calls just as progress does.
     */
    int answeredCount = 0;
    /**
     * Written as the frame of every inserted setting, saved to preferences, and passed as the
     * position to insertAnswerAt.
     */
    int attemptIndex = 0;

    /**
     * Set when the activity object is constructed; the local DatabaseHelper is built from it.
     */
    public Context context = particularTestActivity.this;

    // Saves the attempt's results locally and uploads them to the server.
    public void submitTestResults(){
        // Any exception, for example an out-of-range index or a JSONException, is printed, and
        // every later step is skipped, including the upload.
        try {
            progressDialog = new ProgressDialog(particularTestActivity.this);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            // The dialog cannot be cancelled, so the user cannot back out while the rows are
            // written.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Each value defaults to zero if absent. Together they identify this attempt in every
            // query below.
            long examId = prefs.getLong(UiKeys.key(""), 0);
            long timestamp = prefs.getLong(ZoomKeys.key(""), 0);
            int attemptNo = prefs.getInt(UiKeys.key(""), 0);

            DatabaseHelper dbHelper = new DatabaseHelper(context);

            // Entries with a version of zero or less are set to 0, so only a positive version is
            // stored as an answer.
            for (int index = 0; index < questions.length; index++) {
                if (answers[index].getVersion() > 0) {
                    answeredCount++;
                } else {
                    answers[index].setVersion(0);
                }
            }

            // When nothing was answered, no answers are written and no setting rows are added, and
            // progress keeps its earlier value.
            if (answeredCount > 0) {
                // The update must come before loadAnswers, because the scoring loop reads the
                // stored rows.
                dbHelper.updateDetails(answers, attemptNo, examId, timestamp);

                answerArray = dbHelper.loadAnswers(attemptNo, examId, timestamp);
                for (int index = 0; index < answerArray.length; index++) {
                    com.weldelio.antargyan.Models.Settings2 setting = new com.weldelio.antargyan.Models.Settings2();

                    int mode = answerArray[index].getMode();
                    int score = answerArray[index].getScore();

                    // A mode of 0 marks the row as unattempted: the row is stored with a fixed
                    // prefix and adds no marks.
                    if (mode == 0) {
                        setting.setPrefix(ZoomKeys.key(""));
                        setting.setStep(answerArray[index].getStep());
                        setting.setTimestamp(timestamp);
                        setting.setDelay(examId);
                        setting.setFrame(attemptIndex);
                        setting.setAttempt(attemptNo);

                        dbHelper.insertSetting(setting);
                    } else {
                        // When score equals mode, the row's text is used as marks. For example,
                        // matching rows with the texts "2" and "1.5" raise progress by 3.5. The
                        // prefix is set before parsing, so text that fails to parse is still
                        // stored as the prefix but adds nothing.
                        if (score == mode) {
                            try {
                                setting.setPrefix(answerArray[index].getText());
                                progress = progress + Float.parseFloat(answerArray[index].getText());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // A mismatched answer gets a fixed prefix and adds no marks.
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

            // timeLeft is in seconds. For example, 3600 remaining and 1500 completed give 2100.
            int completedSeconds = dbHelper.queryInt(examId, timestamp, attemptNo);
            int remainingSeconds = dbHelper.queryIntByTwo(examId, timestamp);
            int timeLeft = remainingSeconds - completedSeconds;
            long minutesCompleted;
            long minutesRemaining;
            // Both values are converted to whole minutes, truncating: 3600 becomes 60 and 1500
            // becomes 25, so minutesRemaining is 35. With no completed time, remainingSeconds is
            // taken as is.
            if (completedSeconds != 0) {
                minutesCompleted = TimeUnit.SECONDS.toMinutes(completedSeconds);
                minutesRemaining = TimeUnit.SECONDS.toMinutes(remainingSeconds) - minutesCompleted;
            } else {
                minutesRemaining = remainingSeconds;
                minutesCompleted = 0;
            }

            // The part count followed by a suffix string read from a key.
            String set = String.valueOf(partCount) + ZoomKeys.key("");

            // Narrowed to int so it can be stored with putInt.
            int minutesComplete = (int) minutesRemaining;

            String progressValue = String.valueOf(progress);

            // store in shared preference
            prefsEditor.putInt(UiKeys.key(""), minutesComplete);
            prefsEditor.putString(ZoomKeys.key(""), progressValue);
            prefsEditor.putString(UiKeys.key(""), set);
            prefsEditor.putInt(ZoomKeys.key(""), attemptIndex);
            // apply writes to disk in the background, but later reads through prefs see the new
            // values at once.
            prefsEditor.apply();

            // The attempt record's order is one more than the value getIntByIds returns before the
            // insert.
            int questionValue = dbHelper.getIntAtRange(examId, timestamp);
            int sequenceValue = dbHelper.getIntByIds(examId, timestamp);
            com.weldelio.antargyan.Models.Answer answer = new com.weldelio.antargyan.Models.Answer();
            answer.setExamId(examId);
            answer.setSessionId(timestamp);
            answer.setValue(questionValue);
            answer.setOrder(sequenceValue + 1);
            answer.setAttemptNo(attemptNo);

            dbHelper.insertAnswer(answer);

            // Type 8 entry carrying the progress total and timeLeft. Its order is queried again
            // after insertAnswer rather than reusing sequenceValue.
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
            // The removals take effect in memory before the score lookup below reads prefs.
            prefsEditor.apply();

            // Stays null if scoring throws before a value is assigned, and the upload then sends
            // JSON null for the score.
            String answerJson = null;

            try {
                String answerText = prefs.getString(ZoomKeys.key(""), null);
                // With stored text present, the score uses negative marking: finalScore =
                // correctCount - answerValue * penaltyFactor * wrongCount. For example, 20
                // correct, answerValue 1, factor 0.25 and wrongCount 4 give 20 - 0.25 * 4 = 19.0.
                if (answerText != null && !answerText.isEmpty()) {
                    float answerValue = Float.parseFloat(answerText);
                    String penaltyValue = calculator.getNameById(examId, timestamp);
                    float penaltyFactor = 0;
                    // A missing or empty penalty value leaves the factor at 0, so finalScore
                    // equals correctCount.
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
                    // Locale.ENGLISH keeps digits and month names the same whatever the device
                    // language.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                    String scoreDate = simpleDateFormat.format(date);
                    com.weldelio.antargyan.Models.Preferences preferences = new com.weldelio.antargyan.Models.Preferences();
                    // The score row stores timeLeft twice, in seq and sample, with margin 8,
                    // rounds 2 and phase 0.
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
                    // Without stored text, the score is the integer from lookupIntValue, with no
                    // deduction, and the date uses a different pattern key.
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

            // A null from either lookup becomes JSON null in the body.
            String previousPage = dbHelper.loadHeader(attemptNo, examId, timestamp);
            String nextPage = dbHelper.queryStringColumn(attemptNo, examId, timestamp);
            pendingQuestions = dbHelper.loadPendingQuestions(attemptNo, examId, timestamp);

            JSONObject jsonQuestionsObjectBulkUpload = null;
            JSONArray arrQuestionsBulkUpload = new JSONArray();

            // Each pending row becomes one JSON object. Zero exam ids and zero times are sent as
            // JSON null under another key instead of the number.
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

                // An end epoch of 0 sends status 2 with a null epoch; any other value sends status
                // 1 with the epoch.
                if (endEpochValue == 0) {
                    jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), 2);
                    jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
                } else {
                    jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), 1);
                    jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), endEpochValue);
                }

                if (tagValue == null || tagValue.isEmpty()) {
                    jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                } else {
                    if (tagValue.matches("")) {
                        jsonQuestionsObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                    } else {
                        jsonQuestionsObjectBulkUpload.put(ZoomKeys.key(""), tagValue);
                    }
                }

                // These two fields are sent as JSON null for every row.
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
                long endEpochSeconds = TimeUnit.MINUTES.toSeconds(layoutConfigId);

                jsonPageObjectBulkUpload = new JSONObject();
                if (idValue == 0) {
                    jsonPageObjectBulkUpload.put(UiKeys.key(""), JSONObject.NULL);
                } else {
                    jsonPageObjectBulkUpload.put(ZoomKeys.key(""), idValue);
                }

                jsonPageObjectBulkUpload.put(UiKeys.key(""), sectionIdValue);
                if (remainingTimeValue == 0) {
                    jsonPageObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
                } else {
                    jsonPageObjectBulkUpload.put(UiKeys.key(""), remainingTimeValue);
                }
                jsonPageObjectBulkUpload.put(ZoomKeys.key(""), endEpochValue);
                // Null icon, title and description strings become JSON null; empty strings are
                // sent as they are.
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

                // Every page object carries the constant 4.
                jsonPageObjectBulkUpload.put(UiKeys.key(""), 4);

                arrPageBulkUpload.put(jsonPageObjectBulkUpload);
            }

            // The top-level body holds the timestamp, both arrays, the constant 8, the two header
            // strings, timeLeft, the score and the completed time.
            JSONObject jsonObjectBulkUpload = new JSONObject();

            jsonObjectBulkUpload.put(ZoomKeys.key(""), timestamp);
            jsonObjectBulkUpload.put(UiKeys.key(""), arrQuestionsBulkUpload);
            if (arrPageBulkUpload.length() == 0) {
                jsonObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
            } else {
                jsonObjectBulkUpload.put(UiKeys.key(""), arrPageBulkUpload);
            }

            jsonObjectBulkUpload.put(ZoomKeys.key(""), 8);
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
            // A timeLeft of exactly zero is sent as JSON null rather than 0.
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

            // The test uses the truncated minutes, so 45 completed seconds become 0 minutes and
            // are sent as null, while 90 seconds send 90.
            if (minutesCompleted != 0) {
                jsonObjectBulkUpload.put(UiKeys.key(""), completedSeconds);
            } else {
                jsonObjectBulkUpload.put(ZoomKeys.key(""), JSONObject.NULL);
            }

            // The envelope pairs the attempt number with the bulk body.
            JSONObject message = new JSONObject();
            message.put(UiKeys.key(""), attemptNo);
            message.put(ZoomKeys.key(""), jsonObjectBulkUpload);

            // The token is joined to a key prefix to form the second request argument. A missing
            // token joins as the text "null".
            String token = prefs.getString(UiKeys.key(""), null);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Connecting and reading may each take up to five minutes before the call fails.
            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);

            httpClient.build();

            // Retrofit tries converters in the order they were added, so the scalars converter
            // handles the String body as plain text and Gson handles the remaining types.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            RioApiService apiService = retrofit.create(RioApiService.class);
            // enqueue runs the request in the background and returns at once. RetryDialogListener,
            // given this activity, handles the response or the failure.
            apiService.bulkUpdateExamAttempts(message.toString(), ZoomKeys.key("") + token).enqueue(new RetryDialogListener(particularTestActivity.this));
        } catch (Exception ex) {
            // The error is only printed, so the caller gets no sign that saving or uploading
            // stopped.
            ex.printStackTrace();
        }
    }

}
