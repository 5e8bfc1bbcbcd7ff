/*
 * Builds one list row per exam section from a list of string maps, inflating a fresh row layout
 * for each position. One numeric map value picks the row's form: a reduced set of fields, or the
 * full set with marks, mandatory count, time-limit text and a time formatted from seconds.
 * Instructions are shown as HTML. Each position is its own view type, and only rows built without
 * error get a start button listener carrying their position.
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

import com.weldelio.antargyan.Models.RequestConfig;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamSectionsAdapter2 extends BaseAdapter {
    /**
     * These widget fields are reassigned on every getView call, so afterwards they point at the
     * views of the row built most recently, not at any fixed position.
     */
    TextView examNameView;
    TextView timeLimitView;
    TextView totalQuestionsView;
    TextView mandatoryQuestionsView;
    TextView attemptedSectionsView;
    TextView opkView;
    TextView totalMarksView;
    TextView instructionsView;
    TextView nameView;
    TextView timeForSectionView;
    TextView valueView;

    private LayoutInflater inflater=null;
    private ArrayList<HashMap<String, String>> sections;
    final DownloadAdapter2 owner;

    /**
     * The list is stored by reference, so later changes by the caller show up here. Its elements
     * must be string-to-string maps, or getView fails inside its catch.
     */
    public ExamSectionsAdapter2(DownloadAdapter2 contentDownloadActivity, Activity main, ArrayList list) {
        owner = contentDownloadActivity;
        sections =list;
        inflater = (LayoutInflater) main.getSystemService(RequestConfig.keyFor(""));
    }

    @Override
    public int getCount() {
        // An empty list still reports one row. getView then fails on index 0 and returns the bare
        // inflated layout.
        if(sections.size() <= 0)
            return 1;
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored. Because every position
        // has its own view type, a recycled view could only come from the same position anyway.
        View view = inflater.inflate(R.layout.exam_sections_vrow, null);

        HashMap<String, String> map = new HashMap<String, String>();
        try {
            map = sections.get(position);

            LinearLayout l222198 = (LinearLayout)view.findViewById(R.id.l222198);
            LinearLayout l1 = (LinearLayout)view.findViewById(R.id.l1);
            LinearLayout l2221 = (LinearLayout)view.findViewById(R.id.l2221);
            LinearLayout l222 = (LinearLayout)view.findViewById(R.id.l222);
            LinearLayout l2 = (LinearLayout)view.findViewById(R.id.l2);
            LinearLayout l29 = (LinearLayout)view.findViewById(R.id.l29);

            LinearLayout lb22= (LinearLayout)view.findViewById(R.id.firstl1d_7);
            LinearLayout l1yh = (LinearLayout)view.findViewById(R.id.l1yh);
            examNameView = (TextView)view.findViewById(R.id.Exam_Name_Sections);
            totalMarksView = (TextView)view.findViewById(R.id.Total_Marks);
            totalQuestionsView = (TextView)view.findViewById(R.id.TotalQuestions);
            mandatoryQuestionsView = (TextView)view.findViewById(R.id.MandatoryQuestions);
            timeLimitView = (TextView)view.findViewById(R.id.timelimitsection);
            timeForSectionView = (TextView)view.findViewById(R.id.TimeForSection);
            instructionsView = (TextView)view.findViewById(R.id.exam_sections_instructions);
            nameView = (TextView)view.findViewById(R.id.name_e);
            valueView = (TextView)view.findViewById(R.id.p1);
            opkView = (TextView)view.findViewById(R.id.opk);
            attemptedSectionsView = (TextView)view.findViewById(R.id.Total_Sections_aatempt);
            // When this value is missing or empty, neither branch below runs and the row keeps its
            // layout defaults, though the start button is still wired.
            String str = map.get(SearchFilter.keyFor(""));
            if (str != null && !str.isEmpty()) {
                int number;
                String attempted = map.get(RequestConfig.keyFor(""));
                // A zero attempt count hides the attempts group. A non-numeric value throws here
                // and skips the rest of the row, including the button listener.
                if (attempted != null && !attempted.isEmpty()) {
                    number = Integer.parseInt(attempted);
                    if (number == 0)
                        l1yh.setVisibility(View.GONE);
                    else {
                        l1yh.setVisibility(View.VISIBLE);
                        attemptedSectionsView.setText(number + "");
                    }
                }
                // Exactly 9999 selects the reduced row: three groups shown, four hidden, and only
                // the name, question count and instructions filled. Any other number shows every
                // group and all fields.
                if (Integer.parseInt(str) == 9999) {
                    l222198.setVisibility(View.VISIBLE);
                    l2221.setVisibility(View.VISIBLE);
                    lb22.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.GONE);
                    l222.setVisibility(View.GONE);
                    l2.setVisibility(View.GONE);
                    l29.setVisibility(View.GONE);
                    nameView.setText(SearchFilter.keyFor(""));
                    valueView.setText(RequestConfig.keyFor(""));
                    opkView.setText(SearchFilter.keyFor(""));
                    examNameView.setText(map.get(RequestConfig.keyFor("")));
                    totalQuestionsView.setText(map.get(SearchFilter.keyFor("")));
                    str = map.get(RequestConfig.keyFor(""));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        instructionsView.setText(Html.fromHtml(str, 63));
                    } else {
                        instructionsView.setText(Html.fromHtml(str));
                    }
                } else {
                    l222198.setVisibility(View.VISIBLE);
                    l2221.setVisibility(View.VISIBLE);
                    lb22.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.VISIBLE);
                    l222.setVisibility(View.VISIBLE);
                    l2.setVisibility(View.VISIBLE);
                    l29.setVisibility(View.VISIBLE);
                    nameView.setText(SearchFilter.keyFor(""));
                    valueView.setText(RequestConfig.keyFor(""));
                    opkView.setText(SearchFilter.keyFor(""));
                    examNameView.setText(map.get(RequestConfig.keyFor("")));
                    totalMarksView.setText(map.get(SearchFilter.keyFor("")));
                    totalQuestionsView.setText(map.get(RequestConfig.keyFor("")));
                    mandatoryQuestionsView.setText(map.get(SearchFilter.keyFor("")));
                    str = map.get(RequestConfig.keyFor(""));
                    // A missing or empty value counts as zero, so the time-limit label gets its
                    // zero-case text instead of parseInt throwing.
                    if (str == null || str.isEmpty()) {
                        number = 0;
                    } else {
                        number = Integer.parseInt(str);
                    }
                    if (number != 0) {
                        timeLimitView.setText(SearchFilter.keyFor(""));
                    } else {
                        timeLimitView.setText(RequestConfig.keyFor(""));
                    }
                    str = map.get(SearchFilter.keyFor(""));
                    if (str == null || str.isEmpty()) {
                        number = 0;
                    } else {
                        // Parsing as a float and casting truncates toward zero, so a value such as
                        // "90.7" becomes 90 seconds.
                        number = (int) Float.valueOf(str).floatValue();
                    }
                    // seconds split into hours, minutes and seconds
                    String formattedData = String.format(RequestConfig.keyFor(""), new Object[]{Integer.valueOf(number / 3600), Integer.valueOf((number % 3600) / 60), Integer.valueOf(number % 60)});
                    // For 3725 seconds the format receives 1, 2 and 5: 3725/3600 is 1, the
                    // remainder 125 divided by 60 is 2, and 3725 mod 60 is 5.
                    timeForSectionView.setText(formattedData);
                    formattedData = map.get(SearchFilter.keyFor(""));
                    // The fromHtml overload that takes flags exists only from API 24, so older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        instructionsView.setText(Html.fromHtml(formattedData, 63));
                    } else {
                        instructionsView.setText(Html.fromHtml(formattedData));
                    }
                }
            }

            /********* Set Click Listener to starttest button **********************************************/
            ((Button) view.findViewById(R.id.start_exam_sections)).setOnClickListener(new TestStartClickListener3(this, position));
            // This line is reached only when nothing above threw, so only such rows have a start
            // button that knows their position.
            return view;
        } catch (Exception ex) {
            // The error is printed and the partly filled row is returned, so one bad section does
            // not stop the other rows from rendering.
            ex.printStackTrace();
            return view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own type, and getViewTypeCount returns the list size (or 1 for the
        // placeholder row) to cover it. As a result the list never reuses one section's row for
        // another.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        if(sections.size() > 0)
            return sections.size();
        return 1;
    }
}
