/*
 * Builds and shows a non-cancelable dialog that describes an exam, using three long values read
 * from prefs to query contentStore for matching DownloadJob rows and a section count. If the query
 * returns no rows, a toast is shown and the method ends before any dialog is displayed. Otherwise
 * each row fills the same dialog views and toggles the same layout rows, so the last row's values
 * are what the user sees. prefs and contentStore must already be set before showExamInfo runs, and
 * any exception is printed rather than thrown to the caller.
 */
package com.weldelio.antargyan.Activities;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewContentListActivity extends AppCompatActivity {

   public static  boolean debugLogging;

    /**
     * Source of the end time and the two ids used in the exam query; it must be initialised before
     * showExamInfo is called.
     */
    SharedPreferences prefs;
    /**
     * Database helper that supplies both the exam rows and the section count; showExamInfo assumes
     * it is non-null.
     */
    DatabaseHelper contentStore;
    Dialog examDialog;
    TextView examName;
    TextView detailView;
    TextView cardView;
    TextView headerView;
    TextView endDate;
    TextView examInstructions;
    TextView examNavigation;
    TextView questionNavigation;
    TextView countView;
    TextView attemptedMcq;
    TextView labelView;
    TextView emptyStateView;


    /**
     * Result of the latest query in showExamInfo, replaced on every call; it is empty when no exam
     * matched.
     */
    DownloadJob[] examInfos;
    ProgressRecord[] sections;
    /**
     * After showExamInfo finishes, this holds the value from the last exam row processed, and zero
     * hides the attempt-count row.
     */
    int attemptedCount;

    /**
     * Starts as null and keeps the last row's checksum, which is also used as the displayed exam
     * name.
     */
    String examTitle = null;

    Button actionButton2;


    /**
     * Any failure along the way, such as a date that will not parse, lands in the catch block, so
     * the dialog may be left built but not shown.
     */
    public void showExamInfo() {
            try {

                // Cancelable is off, so the dialog can only close through the button listeners
                // attached near the end of this method.
                examDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                examDialog.setCancelable(false);
                examDialog.setContentView(R.layout.exam_info_display);

                // A missing key yields zero for each of the three values, and those zeros are then
                // passed to the query unchanged.
                long examEndTime = prefs.getLong(PrefKeys.decode(""),0);
                long SubjectId = prefs.getLong(KeyStrings.decode(""),0);
                long LectureId = prefs.getLong(PrefKeys.decode(""),0);

               examName = examDialog.findViewById(R.id.Exam_Name_);
               detailView = examDialog.findViewById(R.id.Total_Marks_exam);
               cardView = examDialog.findViewById(R.id.TotalDurationExam);
               headerView = examDialog.findViewById(R.id.startdate_exam);
               endDate = examDialog.findViewById(R.id.enddateexam);
               examNavigation = examDialog.findViewById(R.id.exam_navigation);
               questionNavigation = examDialog.findViewById(R.id.question_navigation);
               examInstructions = examDialog.findViewById(R.id.exam_instructions);
               countView = examDialog.findViewById(R.id.total_no_of_sections);
               attemptedMcq = examDialog.findViewById(R.id.noofattemptmcq);
               labelView = examDialog.findViewById(R.id.remainingmcqcount);
               emptyStateView = examDialog.findViewById(R.id.examnegativemarking);

                LinearLayout layout_one = examDialog.findViewById(R.id.l29);
                LinearLayout layout_two = examDialog.findViewById(R.id.l293);
                LinearLayout layout_three = examDialog.findViewById(R.id.l298);
                LinearLayout layout_four = (LinearLayout) examDialog.findViewById(R.id.l278d);
               LinearLayout layout_five = (LinearLayout) examDialog.findViewById(R.id.l278v);
               LinearLayout layout_six = (LinearLayout) examDialog.findViewById(R.id.l278dN);
               LinearLayout layout_seven = (LinearLayout) examDialog.findViewById(R.id.l222);
               LinearLayout layout_eight = (LinearLayout) examDialog.findViewById(R.id.l2);
                // The ids are passed in the order lecture, subject, end time here, but subject
                // then lecture to the section count lookup below.
                examInfos = contentStore.queryPapersInRange(LectureId,SubjectId,examEndTime);
                int no_of_Sec = contentStore.lookupIntByTwoIds(SubjectId,LectureId);

                // Returning here means no button listeners are attached and the dialog built above
                // is never shown.
                if(examInfos.length == 0){
                    FancyToast.makeText(getApplicationContext(), KeyStrings.decode(""), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                    return;
                }



                for (int i=0;i < examInfos.length;i++){
                    examTitle = examInfos[i].getChecksum();
                    String exam_instructions = examInfos[i].getTitle();

                    String exam_marks  = examInfos[i].getStatusMessage();

                    String ecnViewOnly = examInfos[i].getChecksumType();

                    // duration in seconds
                    int duration_time = examInfos[i].getReadTimeout();

                    String start_time = examInfos[i].getStartTime();

                    String end_time = examInfos[i].getMd5Hash();

                    int examNavigationVisibility = examInfos[i].getRedirectCount();

                    int questionNavigationVisibility = examInfos[i].getTimeoutSeconds();

                    attemptedCount = examInfos[i].getMaxSegments();
                    // Zero hides both rows; any other value shows only layout_four with the count,
                    // while layout_five is hidden in both branches.
                    if (attemptedCount == 0){
                        layout_four.setVisibility(View.GONE);
                        layout_five.setVisibility(View.GONE);
                    }else{
                        layout_four.setVisibility(View.VISIBLE);
                        layout_five.setVisibility(View.GONE);
                        attemptedMcq.setText(""+attemptedCount);
                    }
                    // The three checks are independent ifs, so a value other than 0, 1 or 2 leaves
                    // this row at whatever visibility the layout file gives it.
                    if (examNavigationVisibility == 0) {
                        layout_one.setVisibility(View.GONE);

                    }
                    if (examNavigationVisibility == 1) {
                        layout_one.setVisibility(View.VISIBLE);
                        examNavigation.setText(PrefKeys.decode(""));
                    }
                    if (examNavigationVisibility == 2) {
                        layout_one.setVisibility(View.VISIBLE);
                        examNavigation.setText(KeyStrings.decode(""));
                    }

                    // Same scheme as exam navigation: 0 hides the row, 1 and 2 show it with
                    // different texts, and any other value changes nothing.
                    if (questionNavigationVisibility == 0){
                        layout_two.setVisibility(View.GONE);
                    }
                    if (questionNavigationVisibility == 1) {
                        layout_two.setVisibility(View.VISIBLE);
                        questionNavigation.setText(PrefKeys.decode(""));
                    }

                    if (questionNavigationVisibility == 2) {
                        layout_two.setVisibility(View.VISIBLE);
                        questionNavigation.setText(KeyStrings.decode(""));
                    }

                    // The section count comes from one lookup before the loop, so every row writes
                    // the same number.
                    if (no_of_Sec == 0){
                        layout_three.setVisibility(View.GONE);
                    }else{
                        layout_three.setVisibility(View.VISIBLE);
                        countView.setText(""+no_of_Sec);
                    }


                    examName.setText(examTitle);
                    detailView.setText(exam_marks);
                    // A duration of zero shows a fixed text instead of a formatted time.
                    if (duration_time == 0){
                        cardView.setText(KeyStrings.decode(""));
                    }
                    else {
                        // The duration in seconds is split into hours, minutes and seconds; for
                        // example 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60
                        // = 5 seconds.
                        final int hr = duration_time / 3600;
                        final int min = (duration_time % 3600) / 60 ;
                        final int sec = duration_time % 60;

                        @SuppressLint("DefaultLocale") final String timeString = String.format(PrefKeys.decode(""),hr, min, sec);
                        cardView.setText(timeString);
                    }


                    // Null or empty start time hides both date rows; otherwise the text is cleaned
                    // with replace, parsed, and reformatted for display.
                    if (start_time == null || start_time.isEmpty()){
                        layout_seven.setVisibility(View.GONE);
                        layout_eight.setVisibility(View.GONE);
                    }else {
                        layout_seven.setVisibility(View.VISIBLE);
                        layout_eight.setVisibility(View.VISIBLE);
                        String inputStart = start_time.replace(PrefKeys.decode(""),KeyStrings.decode(""));
                        // A ParseException thrown here skips everything after it, including
                        // showing the dialog.
                        Date date1 = new SimpleDateFormat(PrefKeys.decode("")).parse(inputStart);
                        SimpleDateFormat f2 = new SimpleDateFormat(KeyStrings.decode(""));
                        assert date1 != null;
                        String new_start_time = f2.format(date1.getTime());
                        headerView.setText(new_start_time);
                    }
                    // This block runs after the start time block and sets the same two rows, so an
                    // empty end time hides them even when a start time was shown.
                    if (end_time == null || end_time.isEmpty()){
                        layout_seven.setVisibility(View.GONE);
                        layout_eight.setVisibility(View.GONE);
                    }else {
                        layout_seven.setVisibility(View.VISIBLE);
                        layout_eight.setVisibility(View.VISIBLE);
                        String inputEnd = end_time.replace(PrefKeys.decode("") ,KeyStrings.decode(""));
                        Date date2 = new SimpleDateFormat(PrefKeys.decode("")).parse(inputEnd);
                        SimpleDateFormat f2 = new SimpleDateFormat(KeyStrings.decode(""));
                        assert date2 != null;
                        String new_end_time = f2.format(date2.getTime());
                        endDate.setText(new_end_time);
                    }



                    // The FROM_HTML_MODE_COMPACT overload exists only from API 24, so older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        examInstructions.setText(Html.fromHtml(exam_instructions,Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        //noinspection deprecation
                        examInstructions.setText(Html.fromHtml(exam_instructions));
                    }

                    // The row for this value is shown only for a non-empty string; null or empty
                    // hides it.
                    if (ecnViewOnly == null || ecnViewOnly.isEmpty()){
                        layout_six.setVisibility(View.GONE);
                    }else {
                        layout_six.setVisibility(View.VISIBLE);
                        emptyStateView.setText(ecnViewOnly + "");
                    }
                }

                ((Button) examDialog.findViewById(R.id.start_exam)).setOnClickListener(new ContentListStartListener(this));
                ((Button) examDialog.findViewById(R.id.cancel_my_dialog)).setOnClickListener(new NewContentListDismissClickListener(this));

                // Reached only when every row was processed without an exception.
                examDialog.show();

            }
            catch (Exception e){
                // The error is printed and swallowed, so callers get no sign that the dialog
                // failed to appear.
                e.printStackTrace();
            }

    }
}
