/*
 * Downloads a JSON document for the current paper and attempt and merges its exams, bookings and
 * choices into the local DatabaseHelper. It then writes a Paper record from the current
 * preferences on the UI thread and shows the exam information. showSectionList reads five
 * identifiers from prefs and asks contentStore for an int matching four of them. It downloads only
 * when the preference int vcode is higher than that stored value. Network and database work runs
 * on a background thread, bracketed by showing and hiding progressBar, and the items field carries
 * the bookings array from that thread to the UI step. A separate method builds a non-cancelable
 * screen-cast dialog.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.shashank.sony.fancytoastlib.FancyToast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.Course;
import com.weldelio.antargyan.Models.Exam;
import com.weldelio.antargyan.Models.ModelStrings;
import com.weldelio.antargyan.Models.Paper;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewContentListActivity extends AppCompatActivity {

    /**
     * Module name label; not assigned or read in the code shown.
     */
    TextView moduleNameView;
    Button actionButton;

    String description=null;

    /**
     * Made visible before the download thread starts and hidden again from the UI-thread step that
     * runs after it, whether or not a download happened.
     */
    public ProgressBar progressBar;

    /**
     * Local store that receives every parsed exam, booking and choice and the final Paper update;
     * it must be assigned before showSectionList runs, because this method dereferences it without
     * a check.
     */
    DatabaseHelper contentStore;

    long CONTENT_ID;

    /**
     * Holds the most recently built screen-cast dialog; each call to showScreenCastDialog replaces
     * it.
     */
    Dialog confirmDialog;

    public static boolean DEBUG;

    String pendingText;

    /**
     * Source of the paper, attempt and version identifiers and of the download URL; read on both
     * the background and UI threads and must be assigned before showSectionList.
     */
    SharedPreferences prefs;
    /**
     * Bookings array from the last parsed response. It is written on the background thread and
     * read on the UI thread afterwards, and keeps its earlier value when a run skips the download
     * or fails before reaching the assignment.
     */
    JSONArray items;



    /**
     * Starts the sync and returns at once; all results arrive later through the database and the
     * UI-thread step at the end of the worker.
     */
    public void showSectionList() {

        try {

            progressBar.setVisibility(View.VISIBLE);


            // A plain thread, so the HTTP call and database writes stay off the main thread; UI
            // changes must go through runOnUiThread below.
            new Thread(() -> {
                try {
                    // Identifiers are read with 0 defaults, so a missing preference behaves like
                    // an id of zero in every lookup below.
                    long PAPER_ID_=prefs.getLong(ViewStrings.decode(""), 0);
                    long attempt_id_paper=prefs.getLong(ModelStrings.decrypt(""), 0);
                    int vcode=prefs.getInt(ViewStrings.decode(""), 0);
                    long AId=prefs.getLong(ModelStrings.decrypt(""), 0);
                    long CID=prefs.getLong(ViewStrings.decode(""), 0);

                    // The value stored for this paper, attempt and the two extra ids; it is
                    // compared with the preference vcode to decide whether a fresh download is
                    // needed.
                    int storedValue = contentStore.findIntByKeys(attempt_id_paper, PAPER_ID_, AId, CID);
                    // No default URL is given, so this is null when the preference is absent.
                    String URL=prefs.getString(ModelStrings.decrypt(""),null);
                    HttpURLConnection httpURLConnection = null;

                    // Download only when the preference version is newer: with vcode 3 and
                    // storedValue 2 the request runs, with 2 and 2 it is skipped. A skipped run
                    // still reaches the UI step below.
                    if (vcode > storedValue) {

                        try {
                            assert URL != null;

                            // Replaces one substring of the stored URL before opening the
                            // connection.
                            URL=URL.replace(ViewStrings.decode(""),ModelStrings.decrypt(""));
                            String jsonArrayString;

                            httpURLConnection = (HttpURLConnection) new URL(URL).openConnection();
                            // Opening the connection alone does not send the request; connect
                            // does, and getInputStream then throws IOException on connection or
                            // HTTP failures.
                            httpURLConnection.connect();

                            BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(
                                            httpURLConnection.getInputStream()
                                    )
                            );
                            StringBuilder sb_ = new StringBuilder();
                            String line = null;
                            // readLine strips line terminators, so a separator is appended after
                            // every line before the whole body is joined.
                            while (true) {
                                if (!((line = reader.readLine()) != null)) break;
                                sb_.append(line).append(ViewStrings.decode(""));
                            }
                            reader.close();
                            jsonArrayString = sb_.toString();

                            JSONObject obj = null;
                            try {
                                // The entire body must parse as one JSON object. Otherwise
                                // JSONException skips everything below, and nothing from this
                                // response reaches the database.
                                obj = new JSONObject(jsonArrayString);

                                // Response-level values that are copied onto every booking; optInt
                                // and optString return 0 or an empty string when a key is absent,
                                // not an exception.
                                int ATTEMPT_ID_= obj.optInt(ModelStrings.decrypt(""));
                                String QUES_STATE_=obj.optString(ViewStrings.decode(""));
                                int ATTEMPTSD_= obj.optInt(ModelStrings.decrypt(""));
                                int VCODE_= obj.optInt(ViewStrings.decode(""));

                                int attemptId2_DONT_TOUCH=obj.optInt(ModelStrings.decrypt(""));
                                // The paper id from preferences, not from the response, is stamped
                                // onto every exam, booking and choice stored below.
                                long PAPER_ID=prefs.getLong(ViewStrings.decode(""), 0);


                                // Each of the three arrays is optional; a missing one is skipped
                                // without affecting the others.
                                JSONArray arry2=obj.optJSONArray(ModelStrings.decrypt(""));
                                if (arry2 != null) {
                                    for (int i=0;i<arry2.length();i++){
                                        JSONObject obj2= arry2.getJSONObject(i);

                                        int ID_=obj2.optInt(ViewStrings.decode(""));
                                        int CATEGORY_ID_=obj2.optInt(ModelStrings.decrypt(""));
                                        String TITLE_=obj2.optString(ViewStrings.decode(""));
                                        String DESCRIPTION_=obj2.optString(ModelStrings.decrypt(""));
                                        long START_TIME_=obj2.optLong(ViewStrings.decode(""));
                                        long END_TIME_=obj2.optLong(ModelStrings.decrypt(""));
                                        String MODULE_NAME_=obj2.optString(ViewStrings.decode(""));
                                        String SPONSOR_=obj2.optString(ModelStrings.decrypt(""));
                                        // The JSON boolean is stored as 1 for true and 0 for false
                                        // or absent.
                                        int ACTIVE_=obj2.optBoolean(ViewStrings.decode("")) ? 1 : 0;

                                        int STATUS_=obj2.optInt(ModelStrings.decrypt(""));
                                        int CREATED_BY_=obj2.optInt(ViewStrings.decode(""));
                                        String APP_VER_=obj2.optString(ModelStrings.decrypt(""));
                                        int MACHINE_ID_=obj2.optInt(ViewStrings.decode(""));
                                        int QUESTION_COUNT_=obj2.optInt(ModelStrings.decrypt(""));
                                        int DURATION_=obj2.optInt(ViewStrings.decode(""));
                                        int TOTAL_MARKS_=obj2.optInt(ModelStrings.decrypt(""));

                                        Exam e= new Exam();
                                        e.setId(ID_);
                                        e.setCategoryId(CATEGORY_ID_);
                                        e.setTitle(TITLE_);
                                        e.setDescription(DESCRIPTION_);
                                        e.setStartTime(START_TIME_);
                                        e.setEndTime(END_TIME_);
                                        e.setModuleName(MODULE_NAME_);
                                        e.setSponsor(SPONSOR_);
                                        e.setActive(ACTIVE_);
                                        e.setStatus(STATUS_);
                                        e.setCreatedBy(CREATED_BY_);
                                        e.setAppVersion(APP_VER_);
                                        e.setMachineId(MACHINE_ID_);
                                        e.setQuestionCount(QUESTION_COUNT_);
                                        e.setDuration(DURATION_);
                                        e.setTotalMarks(TOTAL_MARKS_);
                                        e.setPaperId(PAPER_ID);


                                        // Insert-or-update. When countExamRecords finds no row for
                                        // this exam id, paper and attempt, a new row is inserted.
                                        // Otherwise saveExam is used, so a repeated download does
                                        // not duplicate exams.
                                        if (contentStore.countExamRecords(ID_,PAPER_ID,ATTEMPT_ID_)==0){
                                            contentStore.insertExam(e);

                                        }else{
                                            contentStore.saveExam(e);

                                        }
                                    }
                                }

                                // Assigned to the field rather than a local so the UI-thread step
                                // can check whether any bookings arrived.
                                items= obj.optJSONArray(ViewStrings.decode(""));
                                if (items != null) {
                                    for (int i=0;i<items.length();i++){
                                        JSONObject obj2= items.getJSONObject(i);

                                        int id_ = obj2.optInt(ModelStrings.decrypt(""));
                                        int attempt_id_=obj2.optInt(ViewStrings.decode(""));
                                        String despatch_no_=obj2.optString(ModelStrings.decrypt(""));

                                        String despatch_date_=obj2.optString(ViewStrings.decode(""));
                                        String ses_code_=obj2.optString(ModelStrings.decrypt(""));
                                        int promoted_=obj2.optInt(ViewStrings.decode(""));

                                        int referred_=obj2.optInt(ModelStrings.decrypt(""));
                                        int posted_=obj2.optInt(ViewStrings.decode(""));
                                        int complete_=obj2.optInt(ModelStrings.decrypt(""));

                                        int status_=obj2.optInt(ViewStrings.decode(""));
                                        int created_by_=obj2.optInt(ModelStrings.decrypt(""));
                                        String remarks_=obj2.optString(ViewStrings.decode(""));

                                        String module_id_=obj2.optString(ModelStrings.decrypt(""));
                                        String machine_id_=obj2.optString(ViewStrings.decode(""));
                                        int created_on_=obj2.optInt(ModelStrings.decrypt(""));

                                        int app_ver_=obj2.optInt(ViewStrings.decode(""));
                                        int attempts_date_=obj2.optInt(ModelStrings.decrypt(""));
                                        int vcode_=obj2.optInt(ViewStrings.decode(""));

                                        String comment_=obj2.optString(ModelStrings.decrypt(""));

                                        Course course=new Course();
                                        course.setId(id_);
                                        course.setAttemptId(attempt_id_);
                                        course.setDespatchNo(despatch_no_);
                                        course.setDespatchDate(despatch_date_);
                                        course.setSesCode(ses_code_);
                                        course.setPromoted(promoted_);
                                        course.setReferred(referred_);
                                        course.setPosted(posted_);
                                        course.setComplete(complete_);
                                        course.setStatus(status_);
                                        course.setCreatedBy(created_by_);
                                        course.setRemarks(remarks_);
                                        course.setModuleId(module_id_);
                                        course.setMachineId(machine_id_);
                                        course.setCreatedOn(created_on_);
                                        course.setAppVer(app_ver_);
                                        // These five setters copy the response-level values, so
                                        // every booking in one response carries the same attempt,
                                        // state, attempt count and paper version.
                                        course.setExamAttemptId(ATTEMPT_ID_);
                                        course.setQuesState(QUES_STATE_);
                                        course.setAttempts(ATTEMPTSD_);
                                        course.setPaperVcode(VCODE_);
                                        course.setPaperId(PAPER_ID);
                                        course.setAttemptsDate(attempts_date_);
                                        course.setVcode(vcode_);
                                        course.setComment(comment_);
                                        course.setSecondAttemptId(attemptId2_DONT_TOUCH);

                                        // Same insert-or-update rule as for exams, keyed by the
                                        // booking's own attempt id, the paper id and the response
                                        // attempt id.
                                        if (contentStore.countRecords(attempt_id_,PAPER_ID,ATTEMPT_ID_)==0){
                                            contentStore.insertBooking(course);
                                        }else{
                                            contentStore.saveBooking(course);
                                        }
                                    }
                                }


                                JSONArray arry=obj.optJSONArray(ViewStrings.decode(""));
                                if(arry!=null){

                                    // When queryLong3 reports existing rows for this paper and
                                    // attempt, updateRow is called once before the new choices are
                                    // added.
                                    if (contentStore.queryLong3(PAPER_ID,ATTEMPT_ID_)>0) {
                                        contentStore.updateRow(PAPER_ID,ATTEMPT_ID_);
                                    }

                                    for (int i=0;i<arry.length();i++){
                                        JSONObject obj3= arry.getJSONObject(i);


                                        long ID_=obj3.optLong(ModelStrings.decrypt(""));
                                        int QUES_ID_=obj3.optInt(ViewStrings.decode(""));
                                        String remarks_=obj3.optString(ModelStrings.decrypt(""));

                                        // Selection flag stored as 1 or 0, like the exam active
                                        // flag.
                                        int selected_=obj3.optBoolean(ViewStrings.decode("")) ? 1 : 0;


                                        Choice answerDetails = new Choice();
                                        answerDetails.setId(ID_);
                                        answerDetails.setQuesId(QUES_ID_);
                                        answerDetails.setRemarks(remarks_);
                                        answerDetails.setSelected(selected_);
                                        answerDetails.setPaperId(PAPER_ID);
                                        answerDetails.setAttemptId(ATTEMPT_ID_);

                                        // Choices are always inserted, with no count check as for
                                        // exams and bookings, so each download adds a new row for
                                        // every choice.
                                        contentStore.insertChoice(answerDetails);

                                    }
                                }

                            } catch (JSONException e) {
                                // A parse failure part-way through leaves rows from earlier insert
                                // and save calls in place; only the remaining elements are
                                // skipped.
                                e.printStackTrace();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after success, IOException or JSONException, releasing the
                            // connection whenever it was opened.
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catches failures outside the download block, such as preference or database
                    // errors. The UI step below is still posted afterwards.
                    e.printStackTrace();
                }


                // Posted after every worker run, including skipped or failed downloads, so the
                // progress bar is always hidden.
                runOnUiThread(()->{

                    try {
                        progressBar.setVisibility(View.INVISIBLE);


                        // No bookings in the last parsed response means a toast and an early
                        // return, so neither updatePaper nor showExamInfo runs.
                        if (items.length()==0){

                            FancyToast.makeText(
                                    getApplicationContext(),
                                    ModelStrings.decrypt(""),
                                    FancyToast.LENGTH_LONG,
                                    FancyToast.DEFAULT,
                                    true).show();

                            return;
                        }


                        // The identifiers are read again here rather than reused from the worker,
                        // so the Paper record reflects preferences as they are now.
                        long PAPER_ID_=prefs.getLong(ViewStrings.decode(""), 0);
                        long attempt_id_paper=prefs.getLong(ModelStrings.decrypt(""), 0);

                        int vcode=prefs.getInt(ViewStrings.decode(""), 0);
                        long AId=prefs.getLong(ModelStrings.decrypt(""), 0);
                        long CID=prefs.getLong(ViewStrings.decode(""), 0);

                        // The Paper update records the current preference vcode for this paper. On
                        // a later call, the vcode > storedValue check will skip the download
                        // unless that vcode has risen.
                        Paper up=new Paper();
                        up.setPaperId(PAPER_ID_);
                        up.setAttemptId(attempt_id_paper);
                        up.setAid(AId);
                        up.setCid(CID);
                        up.setVcode(vcode);

                        contentStore.updatePaper(up);

                        // Runs only after the Paper update, so the displayed information follows
                        // the data just written.
                        showExamInfo();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }).start();
        } catch (Exception e) {
            // Only covers failures in making the progress bar visible or starting the thread;
            // errors inside the worker are handled by its own catch blocks.
            e.printStackTrace();
        }

    }

    /*---------------------------------------------------------------------------------------------------*/


    public void showScreenCastDialog(){
        // A new Dialog is built on every call, and any earlier one in confirmDialog is no longer
        // referenced.
        try {
            confirmDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            // Back presses and touches outside do not dismiss the dialog, so the cancel button's
            // listener is the only way out shown here.
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.screen_cast_dialog);


            // The cancel button must exist in the screen_cast_dialog layout; this activity is
            // passed to CancelScreenCastListener.
            Button cancel = confirmDialog.findViewById(R.id.cancel_);
            cancel.setOnClickListener(new CancelScreenCastListener(this));
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void refreshContent() {
    }

}
