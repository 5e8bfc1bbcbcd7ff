/*
 * List adapter that renders exam sections, one row per map in the items list, inflating each row
 * fresh from one layout and filling it from the map's string values. A row whose section id parses
 * to 9999 shows a summary with the exam name, total questions and instructions. Any other id shows
 * the full detail: marks, mandatory questions, a time-limit label and a per-section time formatted
 * as hours, minutes and seconds. Each row that is built without an exception gets a
 * TestStartClickListener2 on its start button, holding this adapter and the row position.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.support.keys.PrefKeys;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamSectionsAdapter extends BaseAdapter {

    /**
     * Each map holds one section's values keyed by string; the list is kept by reference from the
     * constructor.
     */
    private ArrayList<HashMap<String, String>> items;
    private LayoutInflater inflater = null;

    /**
     * These view fields are shared by all rows. getView overwrites them on each call, so after the
     * list is drawn they point into whichever row was built last.
     */
    TextView timeForSectionView;

    TextView attemptedSectionsView;

    TextView examNameView;

    TextView totalQuestionsView;

    TextView totalMarksView;

    TextView mandatoryQuestionsView;

    TextView instructionsView;

    TextView nameView;

    TextView detailView;

    TextView extraView;

    TextView timeLimitView;

    /**
     * Each position is its own view type, which stays in range because getViewTypeCount returns
     * the list size, and that is greater than every position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * An empty list still reports one type, so position 0 stays a legal type for the single row
     * that getCount reports.
     */
    @Override
    public int getViewTypeCount() {
        return items.size() > 0 ? items.size() : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An empty list reports one row. getView then fails on items.get(0), catches and prints the
     * exception, and returns the inflated layout unfilled, with no start button listener.
     */
    @Override
    public int getCount() {
        return items.size() > 0 ? items.size() : 1;
    }

    /**
     * Returns the position itself, boxed as an Integer, not the row's map.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. With null as the root,
        // the layout root's own layout parameters are not applied against the list.
        View View = inflater.inflate(R.layout.exam_sections_vrow, null);
        HashMap<String, String> item = new HashMap<String, String>();
        try {
            item = items.get(position);
            LinearLayout header = (LinearLayout) View.findViewById(R.id.l222198);
            LinearLayout section = (LinearLayout) View.findViewById(R.id.l1);
            LinearLayout statistics = (LinearLayout) View.findViewById(R.id.l2221);
            LinearLayout statisticsDetail = (LinearLayout) View.findViewById(R.id.l222);
            LinearLayout mandatoryQuestions = (LinearLayout) View.findViewById(R.id.l2);
            LinearLayout timeForSection = (LinearLayout) View.findViewById(R.id.l29);
            LinearLayout linearLayout = (LinearLayout) View.findViewById(R.id.firstl1d_7);
            LinearLayout attemptedSectionsHeader = (LinearLayout) View.findViewById(R.id.l1yh);
            examNameView = (TextView) View.findViewById(R.id.Exam_Name_Sections);
            totalMarksView = (TextView) View.findViewById(R.id.Total_Marks);
            totalQuestionsView = (TextView) View.findViewById(R.id.TotalQuestions);
            mandatoryQuestionsView = (TextView) View.findViewById(R.id.MandatoryQuestions);
            timeLimitView = (TextView) View.findViewById(R.id.timelimitsection);
            timeForSectionView = (TextView) View.findViewById(R.id.TimeForSection);
            instructionsView = (TextView) View.findViewById(R.id.exam_sections_instructions);
            nameView = (TextView) View.findViewById(R.id.name_e);
            detailView = (TextView) View.findViewById(R.id.p1);
            extraView = (TextView) View.findViewById(R.id.opk);
            attemptedSectionsView = (TextView) View.findViewById(R.id.Total_Sections_aatempt);

            // A missing or empty section id skips all filling, so the row keeps the layout's
            // default visibility and text; only the start button is wired.
            String sectionId = item.get(PrefKeys.decode(""));

            if (sectionId != null && !sectionId.isEmpty()) {
                // The attempted-sections header is hidden when the count is 0 and shown with the
                // count otherwise; a missing or empty count leaves it as laid out.
                String totalSectionsAttemtStr = item.get(Booking.decode(""));
                if (totalSectionsAttemtStr != null && !totalSectionsAttemtStr.isEmpty()) {
                    // A non-numeric count throws here. The outer catch then stops filling the row,
                    // and the start button below is never wired; the same holds for the id parse
                    // below.
                    int totalSectionsAttempted = Integer.parseInt(totalSectionsAttemtStr);
                    if (totalSectionsAttempted == 0) {
                        attemptedSectionsHeader.setVisibility(View.GONE);
                    } else {
                        attemptedSectionsHeader.setVisibility(View.VISIBLE);
                        attemptedSectionsView.setText("" + totalSectionsAttempted);
                    }
                }
                int id = Integer.parseInt(sectionId);
                // Id 9999 selects the summary form: the section, statistics detail, mandatory
                // question and time rows are hidden, and total marks is never set.
                if (id == 9999) {
                    header.setVisibility(View.VISIBLE);
                    statistics.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    section.setVisibility(View.GONE);
                    statisticsDetail.setVisibility(View.GONE);
                    mandatoryQuestions.setVisibility(View.GONE);
                    timeForSection.setVisibility(View.GONE);
                    nameView.setText(PrefKeys.decode(""));
                    detailView.setText(Booking.decode(""));
                    extraView.setText(PrefKeys.decode(""));
                    examNameView.setText(item.get(Booking.decode("")));
                    totalQuestionsView.setText(item.get(PrefKeys.decode("")));
                    String instructions = item.get(Booking.decode(""));
                    // From API 24 the flag-taking fromHtml is used in compact mode; older releases
                    // only offer the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        instructionsView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        instructionsView.setText(Html.fromHtml(instructions));
                    }
                } else {
                    header.setVisibility(View.VISIBLE);
                    statistics.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    section.setVisibility(View.VISIBLE);
                    statisticsDetail.setVisibility(View.VISIBLE);
                    mandatoryQuestions.setVisibility(View.VISIBLE);
                    timeForSection.setVisibility(View.VISIBLE);
                    nameView.setText(PrefKeys.decode(""));
                    detailView.setText(Booking.decode(""));
                    extraView.setText(PrefKeys.decode(""));
                    examNameView.setText(item.get(Booking.decode("")));
                    totalMarksView.setText(item.get(PrefKeys.decode("")));
                    totalQuestionsView.setText(item.get(Booking.decode("")));
                    mandatoryQuestionsView.setText(item.get(PrefKeys.decode("")));

                    // A missing or empty time limit counts as 0, so the second of the two labels
                    // below is shown.
                    int timeLimitSection = 0;
                    String sectionTimelimit = item.get(Booking.decode(""));
                    if (sectionTimelimit != null && !sectionTimelimit.isEmpty()) {
                        timeLimitSection = Integer.parseInt(sectionTimelimit);
                    }
                    if (timeLimitSection != 0) {
                        timeLimitView.setText(PrefKeys.decode(""));
                    } else {
                        timeLimitView.setText(Booking.decode(""));
                    }
                    int secs = 0;
                    String sectionTime = item.get(PrefKeys.decode(""));
                    if (sectionTime != null && !sectionTime.isEmpty()) {
                        // The value is parsed as a float and truncated toward zero to whole
                        // seconds, so "3725.9" becomes 3725.
                        secs = (int) Float.valueOf(sectionTime).floatValue();
                    }
                    // Example: 3725 seconds gives 3725/3600 = 1 hour, (3725 % 3600)/60 = 2 minutes
                    // and 3725 % 60 = 5 seconds.
                    int hours = secs / 3600;
                    int minutes = (secs % 3600) / 60;
                    int seconds = secs % 60;
                    String timeString = String.format(Booking.decode(""), hours, minutes, seconds);
                    timeForSectionView.setText(timeString);

                    String instructions = item.get(PrefKeys.decode(""));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        instructionsView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        instructionsView.setText(Html.fromHtml(instructions));
                    }

                }
            }
            // Reached for rows with or without a section id, but skipped if anything above threw.
            Button startExamSection = (Button) View.findViewById(R.id.start_exam_sections);
            startExamSection.setOnClickListener(new TestStartClickListener2(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return View;
    }

    /**
     * The raw ArrayList is read as maps of strings in getView. The activity is used only to look
     * up the layout inflater service.
     */
    public ExamSectionsAdapter(DownloadAdapter owner, Activity a, ArrayList items) {
        this.owner = owner;
        this.items = items;
        inflater = (LayoutInflater) a.getSystemService(Booking.decode(""));
    }

    /**
     * getView does not read this reference; it is kept for the adapter's holder.
     */
    final DownloadAdapter owner;
}
