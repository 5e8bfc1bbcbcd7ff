/*
 * Builds and shows a modal dialog for an exam paper and its content rows, and stores downloaded
 * JSON entries in the local store. parseAndStoreQuestions turns each JSON entry into a UserProfile
 * and inserts or updates it through contentStore, then opens the dialog when a stored preference
 * equals 2. showExamDialog reads ids from prefs, queries matching papers to fill the header views,
 * then queries content rows to fill the list. Both methods rely on prefs, prefsEditor,
 * contentStore and listData being set before they are called.
 */
package com.weldelio.antargyan.Activities;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ModelStringDecoder;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStringDecoder;
import com.weldelio.antargyan.adapters.TheoryExamsDisplayAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose methods share the prefs, the database helper and the list rows built for the
 * dialog's adapter.
 */
public class NewContentListActivity extends AppCompatActivity {
    private static final int LIMIT = 200;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    Dialog examDialog;
    UserProfile[] contentItems;
    JSONArray contentArray;
    /**
     * Row maps for the dialog's list, cleared and rebuilt on each showExamDialog call so the
     * adapter only sees the latest query.
     */
    ArrayList<HashMap<String,String>> listData;
    DatabaseHelper contentStore;
    JSONArray jsonCategories;
    /**
     * Holds the title of the last paper processed in showExamDialog, which is then rendered as
     * HTML in the instructions view.
     */
    String description = null;
    Button actionButton2;
    TextView emptyView, endDateView, durationView, hintView;
    TextView attemptedView, dateView, dateText;
    DownloadJob[] examInfos;
    String contentUrl2;

    /**
     * The warning is suppressed because the single-argument Html.fromHtml, used below on devices
     * older than Android N, is deprecated from that release on.
     */
    @SuppressWarnings("deprecation")
    public void showExamDialog() {
        try {
            examDialog = new Dialog(NewContentListActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            // With cancelable set to false, the back key does not dismiss the dialog, so it closes
            // only through its own buttons.
            examDialog.setCancelable(false);
            examDialog.setContentView(R.layout.theory_exam_instructions);

            dateView = examDialog.findViewById(R.id.Exam_Name_);
            dateText = examDialog.findViewById(R.id.Total_Marks_exam);
            durationView = examDialog.findViewById(R.id.TotalDurationExam);
            emptyView = examDialog.findViewById(R.id.startdate_exam);
            endDateView = examDialog.findViewById(R.id.enddateexam);
            hintView = examDialog.findViewById(R.id.exam_instructions);
            attemptedView = examDialog.findViewById(R.id.ExamAttemptedno);

            ListView listView = examDialog.findViewById(R.id.sublist);

            // Paper ids saved by other screens; a missing key yields 0, which is passed on to the
            // query unchanged.
            long uniqueId = prefs.getLong(ViewStringDecoder.decode(""), 0);
            long uniquieId = prefs.getLong(ModelStringDecoder.decode(""), 0);
            int nextId = prefs.getInt(ViewStringDecoder.decode(""), 0);

            long someId1 = prefs.getLong(ModelStringDecoder.decode(""), 0);

            // Arguments go in the order uniquieId, uniqueId, someId1; the second query below
            // reuses the first two in the same order.
            examInfos = contentStore.queryPapersInRange(uniquieId,uniqueId,someId1);

            // With no matching paper a toast is shown and the dialog, although already built, is
            // never shown.
            if (examInfos.length == 0) {
                FancyToast.makeText(getApplicationContext(),
                        ViewStringDecoder.decode(""),
                        1, FancyToast.DEFAULT,true).show();
                return;
            }

            // Declared outside the loop so the start and end times of the last paper can be copied
            // into every list row further down.
            String entry4FromDB = null, entry5FromDB = null;
            // Each pass overwrites the same views, so when several papers match, the dialog shows
            // the values of the last one.
            for (int i = 0; i < examInfos.length; i++) {
                String unWanted1WithBlankSpaceString = examInfos[i].getChecksum();
                String unWanted2WithBlankSpaceString = examInfos[i].getStatusMessage();
                description = examInfos[i].getTitle();
                int time = examInfos[i].getReadTimeout();
                int waves =  examInfos[i].getMaxSegments();
                entry4FromDB = examInfos[i].getCacheKey();
                entry5FromDB = examInfos[i].getHeaders();

                String dateTimeFormatString = ModelStringDecoder.decode("");

                // If the stored text does not match this pattern, parse throws and the outer catch
                // stops the whole dialog.
                SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormatString);

                // Shift the stored times by 5 h 30 min
                if (entry4FromDB != null && !entry4FromDB.isEmpty()) {
                    String dateString = entry4FromDB.replace(ViewStringDecoder.decode(""), ModelStringDecoder.decode(""));
                    Date date = sdf.parse(dateString);
                    assert date != null;

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    // Adds 5 h 30 min to the parsed time; for example 10:00 becomes 15:30 and
                    // 20:00 becomes 01:30 the next day, because Calendar carries the overflow into
                    // the date.
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);

                    date = calendar.getTime();

                    // Reformatted with the same pattern, so the shown text keeps the stored layout
                    // and only the time changes.
                    entry4FromDB = sdf.format(date);
                }

                // Same shift as above, applied to the second stored time; null or empty values are
                // shown unchanged.
                if (entry5FromDB != null && !entry5FromDB.isEmpty()) {
                    String dateString = entry5FromDB.replace(ViewStringDecoder.decode(""), ModelStringDecoder.decode(""));

                    Date date = sdf.parse(dateString);
                    assert date != null;

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);

                    date = calendar.getTime();
                    entry5FromDB = sdf.format(date);
                }

                dateView.setText(unWanted1WithBlankSpaceString);
                dateText.setText(unWanted2WithBlankSpaceString);
                emptyView.setText(entry4FromDB);
                endDateView.setText(entry5FromDB);

                // Concatenating with a string matters, because setText(int) would treat the number
                // as a string resource id and fail.
                attemptedView.setText("" + waves);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    hintView.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    hintView.setText(Html.fromHtml(description));
                }

                // The read timeout is in seconds; for example 3725 gives 1 hour, 2 minutes and 5
                // seconds (3725 / 3600 = 1, 125 / 60 = 2, 3725 % 60 = 5).
                if (time != 0) {
                    int houreReadTimeout = time / 3600;
                    int minutesReadTimeout = (time % 3600) / 60;
                    int secondsReadTimeout = time % 60;

                    String formattedReadTimeout = String.format(ViewStringDecoder.decode(""), houreReadTimeout,
                            minutesReadTimeout, secondsReadTimeout);

                    durationView.setText(formattedReadTimeout);
                } else {
                    // A zero timeout shows a fixed decoded text instead of 0:0:0.
                    durationView.setText(ModelStringDecoder.decode(""));
                }
                // apply writes asynchronously, and since each pass uses the same key, the value of
                // the last paper is what remains.
                prefsEditor.putString(ViewStringDecoder.decode(""), unWanted1WithBlankSpaceString );
                prefsEditor.apply();
            }

            long uniqueIdm = prefs.getLong(ModelStringDecoder.decode(""), 0);
            long id4prefs = prefs.getLong(ViewStringDecoder.decode(""), 0);

            // Content rows are looked up with the same two paper ids plus two more ids read from
            // prefs.
            contentItems = contentStore.queryContentItems(uniquieId,uniqueId,uniqueIdm,id4prefs);

            // With no content rows the method returns after a toast, before the dialog is shown.
            if (contentItems.length == 0) {
                FancyToast.makeText(getApplicationContext(),
                        ModelStringDecoder.decode(""), 1,
                        FancyToast.DEFAULT, true).show();
                return;
            }

            // Clearing stops rows from an earlier opening of the dialog from being shown twice.
            if (!listData.isEmpty()) {
                listData.clear();
            }
            for (int i = 0; i < contentItems.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                // Stores a 1-based row number, so the first item shows 1.
                item.put(ViewStringDecoder.decode(""), (i + 1) + "");
                item.put(ModelStringDecoder.decode(""), "" + contentItems[i].getLoginCount());
                item.put(ViewStringDecoder.decode(""), "" + contentItems[i].getTotalSpent());
                item.put(ModelStringDecoder.decode(""), "" + contentItems[i].getVisits());
                item.put(ViewStringDecoder.decode(""), contentItems[i].getAddress());
                item.put(ModelStringDecoder.decode(""), contentItems[i].getAvatarUrl());
                item.put(ViewStringDecoder.decode(""), "" + contentItems[i].getRank());
                item.put(ModelStringDecoder.decode(""), "" + contentItems[i].getSessionStart());
                item.put(ViewStringDecoder.decode(""), "" + contentItems[i].getSessionEnd());
                // The times, nextId and the two paper ids are the same for every row; only the
                // fields read from contentItems[i] differ.
                item.put(ModelStringDecoder.decode(""), entry4FromDB);
                item.put(ViewStringDecoder.decode(""), entry5FromDB);
                item.put(ModelStringDecoder.decode(""), "" + nextId);
                item.put(ViewStringDecoder.decode(""), "" + uniquieId);
                item.put(ModelStringDecoder.decode(""), "" + someId1);
                item.put(ViewStringDecoder.decode(""), contentItems[i].getNickname());

                listData.add(item);
            }

            // The adapter gets the listData reference itself, so later changes to that list change
            // what it holds.
            TheoryExamsDisplayAdapter adapter = new TheoryExamsDisplayAdapter(this, listData);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new ExamItemClickListener(this));

            /* Connect instructions button to its click method. */
            ((Button) examDialog.findViewById(R.id.Instructions_button))
                    .setOnClickListener(new InstructionsClickListener(this));

            /* Connect  QUESTION PAPER FILE button to its click method. */
            ((Button) examDialog.findViewById(R.id.question_paper_file))
                    .setOnClickListener(new QuestionPaperClickListener(this));

            /* Connect model answer paper  button to its click method. */
            ((Button) examDialog.findViewById(R.id.model_ans_paper))
                    .setOnClickListener(new ModelAnswerClickListener(this));

            ((Button) examDialog.findViewById(R.id.cancel1_btnc))
                    .setOnClickListener(new CancelClickListener(this));

            // Reached only when both queries returned at least one entry.
            examDialog.show(); /* Show the dialog. */
        } catch (Exception e) {
            // Any failure, such as a parse error or a missing view, is only printed; the dialog is
            // then not shown.
            e.printStackTrace();
        }

    }

    /**
     * Reads the JSON array from the given string, inserts or updates each
     * entry in the local store and shows the exam dialog when the stored
     * mode is 2.
     *
     * @param argJsonData raw JSON string
     */
    public void parseAndStoreQuestions (String argJsonData) {
        // The JSON is parsed in full before any entry is stored; a bad string throws here and
        // nothing is written.
        try {
            JSONObject rootContainer = new JSONObject(argJsonData);
            // optJSONArray returns null when the key is missing or is not an array, which leads to
            // the error branch below.
            jsonCategories = rootContainer.optJSONArray(ModelStringDecoder.decode(""));

            if (jsonCategories != null) {
                // Entries are stored one by one, so an exception midway keeps the earlier entries
                // in the store and skips the rest, along with the dialog check.
                for (int i = 0; i < jsonCategories.length(); i++) {
                    JSONObject categoryObj = this.jsonCategories.getJSONObject(i);
                    // optInt, optLong and optString fall back to 0 or an empty string for missing
                    // keys, so an incomplete entry is still stored, with default values.
                    int convertedCatalogueId = categoryObj.optInt(ViewStringDecoder.decode(""));
                    long convertedExamId = categoryObj.optLong(ModelStringDecoder.decode(""));
                    long totalSpent = categoryObj.optLong(ViewStringDecoder.decode(""));
                    int visits = categoryObj.optInt(ModelStringDecoder.decode(""));
                    String email = categoryObj.optString(ViewStringDecoder.decode(""));
                    String city = categoryObj.optString(ModelStringDecoder.decode(""));
                    int streak = categoryObj.optInt(ViewStringDecoder.decode(""));
                    int level = categoryObj.optInt(ModelStringDecoder.decode(""));
                    String address = categoryObj.optString(ViewStringDecoder.decode(""));
                    String cacheTimeKey = ModelStringDecoder.decode("");
                    long cacheTime = categoryObj.optLong(cacheTimeKey);
                    int score = categoryObj.optInt(ViewStringDecoder.decode(""));
                    String bio = categoryObj.optString(ModelStringDecoder.decode(""));
                    int medals = categoryObj.optInt(ViewStringDecoder.decode(""));
                    String avatarUrl = categoryObj.optString(ModelStringDecoder.decode(""));
                    String phone = categoryObj.optString(ViewStringDecoder.decode(""));
                    String regionName = categoryObj.optString(ModelStringDecoder.decode(""));
                    int flags = categoryObj.optInt(ViewStringDecoder.decode(""));
                    int rank = categoryObj.optInt(ModelStringDecoder.decode(""));
                    int attempts = categoryObj.optInt(ViewStringDecoder.decode(""));
                    int teamSize = categoryObj.optInt(ModelStringDecoder.decode(""));
                    long sessionStart = categoryObj.optLong(ViewStringDecoder.decode(""));
                    long sessionEnd = categoryObj.optLong(ModelStringDecoder.decode(""));

                    UserProfile contentItem = new UserProfile();
                    contentItem.setLoginCount(convertedCatalogueId);
                    contentItem.setPoints(convertedExamId);
                    contentItem.setTotalSpent(totalSpent);
                    contentItem.setVisits(visits);
                    contentItem.setEmail(email);
                    contentItem.setCity(city);
                    contentItem.setStreak(streak);
                    contentItem.setLevel(level);
                    contentItem.setAddress(address);
                    contentItem.setCacheTime(cacheTime);
                    contentItem.setScore(score);
                    contentItem.setBio(bio);
                    contentItem.setMedals(medals);
                    contentItem.setAvatarUrl(avatarUrl);
                    contentItem.setPhone(phone);
                    contentItem.setRegionName(regionName);
                    contentItem.setFlags(flags);
                    contentItem.setRank(rank);
                    contentItem.setAttempts(attempts);
                    contentItem.setTeamSize(teamSize);
                    // Age is always stored as 0; the JSON has no value for it.
                    contentItem.setAge(0);
                    contentItem.setSessionStart(sessionStart);
                    contentItem.setSessionEnd(sessionEnd);

                    // The row count for the pair of ids decides the action: 0 means insert, any
                    // other count means update with the new values.
                    int courseCountR = contentStore.countRows(convertedCatalogueId, convertedExamId);
                    if (courseCountR == 0) {
                        contentStore.insertRecord(contentItem);
                    } else {
                        contentStore.updateRecord(contentItem);
                    }
                }

                // The dialog opens only when this stored value equals 2; any other value,
                // including a missing key read as 0, just leaves the data stored.
                int prefsValueId = prefs.getInt(ViewStringDecoder.decode(""), 0);
                if (prefsValueId == 2) {
                    showExamDialog();
                }
            } else {
                // A missing array shows an error dialog instead of changing the store.
                String errorMessage = ModelStringDecoder.decode("");
                showErrorDialog(errorMessage);
            }
        } catch (Exception exception) {
            // Exceptions are printed and not rethrown, so callers get no sign that parsing or
            // storing failed.
            exception.printStackTrace();
        }
    }

}
