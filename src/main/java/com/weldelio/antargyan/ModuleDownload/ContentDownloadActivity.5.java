/*
 * Builds two full-screen, non-cancelable dialogs on the adapter's activity. The exam dialog reads
 * goal, child and course numbers from shared preferences and loads matching papers from the local
 * database. It fills the header views from those papers, then loads theory exams for the same keys
 * and turns each exam into a string map for a list adapter. Its buttons and list items get
 * listener objects built with this adapter, so those listeners can reach the fields filled here,
 * such as the dialog, the description HTML and the exam rows. The instructions dialog renders a
 * given HTML string and is closed by its own button.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.adapters.TheoryExamsDisplayAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

// Adapter that also builds the theory exam detail dialog and the instructions dialog.
public class ContentDownloadActivity extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * Theory exams from the latest showExamDialog2 call; each call replaces them.
     */
    UserProfile[] exams;
    /**
     * Current exam dialog; listeners reach it through this adapter, and each call replaces it with
     * a new instance.
     */
    Dialog loadingDialog;
    TextView statusView;
    TextView dateLabel;
    TextView sizeText;
    TextView endDateView;
    TextView instructionsView;
    TextView attemptedView;
    TextView durationView;
    /**
     * One map per exam, in the same order as exams, so index 0 carries serial number 1.
     */
    ArrayList<HashMap<String, String>> examRows;
    TextView durationView2;
    String checksum = null;
    DownloadJob[] downloadItems;
    Resources resources;
    Activity activity;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Description of the last paper handled in the loop, kept in a field so listeners can read it.
     */
    String descriptionHtml = null;

    public void showExamDialog2() {
        try {
            loadingDialog = new Dialog(
                    activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.theory_exam_instructions);
            statusView = loadingDialog.findViewById(R.id.Exam_Name_);
            dateLabel = loadingDialog.findViewById(R.id.Total_Marks_exam);
            durationView2 = loadingDialog.findViewById(R.id.TotalDurationExam);
            sizeText = loadingDialog.findViewById(R.id.startdate_exam);
            endDateView = loadingDialog.findViewById(R.id.enddateexam);
            instructionsView = loadingDialog.findViewById(R.id.exam_instructions);
            attemptedView = loadingDialog.findViewById(R.id.ExamAttemptedno);
            ListView listView = loadingDialog.findViewById(R.id.sublist);

            // Every preference read below falls back to 0 when its key is absent, and those zeros
            // are then passed to both queries.
            DatabaseHelper db = new DatabaseHelper(activity);
            String date = null;
            String enddate = null;
            long goalNo = prefs.getLong(SearchFilter.decrypt(""), 0);
            long childNo = prefs.getLong(PrefKeys.decrypt(""), 0);
            int attempted = prefs.getInt(SearchFilter.decrypt(""), 0);
            long courseNo = prefs.getLong(PrefKeys.decrypt(""), 0);

            downloadItems = db.queryPapersInRange(childNo, goalNo, courseNo);

            // With no papers, only a toast appears: the exam query is skipped and no dialog is
            // shown.
            if (downloadItems.length == 0) {
                FancyToast.makeText(activity,
                        resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            // Each pass overwrites the same views and the same saved name, so with several papers
            // only the last one's values stay visible and stored. date and enddate also keep the
            // last paper's converted values for use in the rows below.
            for (int i = 0; i < downloadItems.length; i++) {
                String Name = downloadItems[i].getName();
                String totalMarks = downloadItems[i].getTotalMarks();
                descriptionHtml = downloadItems[i].getDescription();
                int Duration = downloadItems[i].getDuration();
                int exambtnshow = downloadItems[i].getAttemptedCount();
                date = downloadItems[i].getStartDate();
                enddate = downloadItems[i].getEndDate();

                SimpleDateFormat format = new SimpleDateFormat(
                        SearchFilter.decrypt(""),
                        Locale.ENGLISH);
                // A null or empty date skips conversion and is shown as it is. A parse failure
                // throws a ParseException, which the outer catch handles, so the dialog is not
                // shown.
                if (date != null && !date.isEmpty()) {
                    Date dateObject;
                    String dateString = date.replace(PrefKeys.decrypt(""),
                            SearchFilter.decrypt(""));
                    dateObject = format.parse(dateString);
                    assert dateObject != null;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateObject);
                    // Shifts the parsed time forward by five hours thirty minutes before
                    // reformatting it with the same pattern, so a time parsed as 10:00 is shown as
                    // 15:30.
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    date = format.format(calendar.getTime());
                }
                if (enddate != null && !enddate.isEmpty()) {
                    Date endDateObject;
                    String enddatestring = enddate.replace(PrefKeys.decrypt(""),
                            SearchFilter.decrypt(""));
                    endDateObject = format.parse(enddatestring);
                    assert endDateObject != null;
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(endDateObject);
                    calendar1.add(Calendar.HOUR, 5);
                    calendar1.add(Calendar.MINUTE, 30);
                    enddate = format.format(calendar1.getTime());
                }

                statusView.setText(Name);
                dateLabel.setText(totalMarks);
                sizeText.setText(date);
                endDateView.setText(enddate);
                attemptedView.setText(exambtnshow + "");
                // The two-argument fromHtml with flags exists only from API 24 (N), so older
                // devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instructionsView.setText(Html.fromHtml(descriptionHtml, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    instructionsView.setText(Html.fromHtml(descriptionHtml));
                }

                // Duration is split as seconds: 3725 gives 1 hour, 2 minutes and 5 seconds for the
                // formatter. Zero shows fixed fallback text instead.
                if (Duration != 0) {
                    int hours = Duration / 3600;
                    int minutes = (Duration % 3600) / 60;
                    int secs = Duration % 60;
                    String time = String.format(PrefKeys.decrypt(""),
                            hours, minutes, secs);
                    durationView2.setText(time);
                } else {
                    durationView2.setText(SearchFilter.decrypt(""));
                }
                prefsEditor.putString(PrefKeys.decrypt(""), Name);
                // apply writes the name asynchronously, and each loop pass overwrites the value
                // from the previous one.
                prefsEditor.apply();

            }

            // Besides child and goal, this query takes two more preference values rather than the
            // course number read earlier.
            exams = db.queryTheoryExams(childNo, goalNo,
                    prefs.getLong(SearchFilter.decrypt(""), 0),
                    prefs.getLong(PrefKeys.decrypt(""), 0));

            // Papers may exist while exams do not; the header views are filled, but the dialog is
            // never shown.
            if (exams.length == 0) {
                FancyToast.makeText(activity,
                        resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }
            examRows = new ArrayList<>();
            if (examRows.size() > 0) {
                examRows.clear();
            }
            for (int i = 0; i < exams.length; i++) {

                // Serial numbers are 1-based, so the exam at index i is numbered i + 1.
                int sno = i + 1;
                HashMap<String, String> hashMap = new HashMap<>();


                hashMap.put(SearchFilter.decrypt(""), "" + sno);
                hashMap.put(PrefKeys.decrypt(""), "" + exams[i].getPaperId());
                hashMap.put(SearchFilter.decrypt(""), "" + exams[i].getExamNo());
                hashMap.put(PrefKeys.decrypt(""), "" + exams[i].getTotalMarks());
                hashMap.put(SearchFilter.decrypt(""), exams[i].getQuestionPaperFile());
                hashMap.put(PrefKeys.decrypt(""), exams[i].getModelAnswerFile());
                hashMap.put(SearchFilter.decrypt(""), "" + exams[i].getObtainedMarks());
                hashMap.put(PrefKeys.decrypt(""), "" + exams[i].getAttemptNo());
                hashMap.put(SearchFilter.decrypt(""), "" + exams[i].getStatus());
                // Every row receives the same converted start date, end date, attempt count, child
                // number and course number, taken from the last paper or from preferences rather
                // than from the exam.
                hashMap.put(PrefKeys.decrypt(""), date);
                hashMap.put(SearchFilter.decrypt(""), enddate);
                hashMap.put(PrefKeys.decrypt(""), attempted + "");
                hashMap.put(SearchFilter.decrypt(""), childNo + "");
                hashMap.put(PrefKeys.decrypt(""), courseNo + "");
                hashMap.put(SearchFilter.decrypt(""), exams[i].getRemarks());
                examRows.add(hashMap);
            }
            TheoryExamsDisplayAdapter theoryExamsDisplayAdapter = new TheoryExamsDisplayAdapter(activity, examRows);
            listView.setAdapter(theoryExamsDisplayAdapter);
            // Every listener gets this adapter, so it reads exams, examRows and loadingDialog as
            // they stand when it fires.
            listView.setOnItemClickListener(new NoOpItemClickListener2(this));
            Button instuctionbutton = loadingDialog.findViewById(R.id.Instructions_button);
            instuctionbutton.setOnClickListener(new DownloadClickListener2(this));
            Button queBtn = loadingDialog.findViewById(R.id.question_paper_file);
            queBtn.setOnClickListener(new OpenFileClickListener2(this));
            Button modelbtn = loadingDialog.findViewById(R.id.model_ans_paper);
            modelbtn.setOnClickListener(new OpenLinkListener(this));
            Button canceldialog = loadingDialog.findViewById(R.id.cancel1_btnc);
            canceldialog.setOnClickListener(new DismissSecondaryDialogListener(this));
            // The dialog is shown only after every view and listener is bound, so an exception
            // anywhere above leaves it hidden.
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the given HTML in a separate dialog that is not stored in a field, so its close
     * listener gets the dialog itself.
     */
    public void showInstructionsDialog(String html) {
        try {
            final Dialog dialog = new Dialog(
                    activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.theory_exam_instructions_dialog);
            TextView instructionsText = dialog.findViewById(R.id.exam_instructions);

            // This is the same API 24 split as in the exam dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                instructionsText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
            } else {
                instructionsText.setText(Html.fromHtml(html));
            }

            Button instuctionbutton = dialog.findViewById(R.id.cancel_button);
            instuctionbutton.setOnClickListener(new DialogDismissClickListener3(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
