package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Response;

/**
 * The result report of an attempt, opened by the detail report's "details" button. Its markup is
 * hidden (empty), so each list reads number, question, options a b c, explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class MCQReportActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsEachQuestionWithItsOptionsUnderItsHeadingAndGoesBackToItsDetailReport() throws Exception {
        particularTestActivityTest.takeTheTest();    // right, right, wrong (1 for 3), unanswered (right: 1)
        MCQExamDetailReport detail = Robolectric.buildActivity(MCQExamDetailReport.class).setup().get();
        MCQReportActivity a = Robolectric.buildActivity(MCQReportActivity.class, MCQExamDetailReportTest.details(detail)).setup().get();
        assertEquals(3, a.answeredCount);
        assertEquals(2, a.correctCount);
        assertEquals("1Q-1abcE-12Q-2abcE-23Q-3abcE-34Q-4abcE-4", shown(a));
        assertEquals(1, a.questions[2].getSelected());    // the chosen and the right option the report marks
        assertEquals(3, a.questions[2].getCorrect());
        assertEquals(0, a.questions[3].getSelected());
        assertEquals(1, a.questions[3].getCorrect());

        a.findViewById(R.id.wrong).performClick();
        assertEquals(app.getString(R.string.MCQReportActivity_Wrong_Questions), ((TextView) a.findViewById(R.id.disapl)).getText().toString());
        assertEquals("3Q-3abcE-34Q-4abcE-4", shown(a));
        a.findViewById(R.id.right).performClick();
        assertEquals(app.getString(R.string.MCQReportActivity_Right_Questions), ((TextView) a.findViewById(R.id.disapl)).getText().toString());
        assertEquals("1Q-1abcE-12Q-2abcE-2", shown(a));

        a.findViewById(R.id.backButtonSMN).performClick();
        assertEquals(MCQExamDetailReport.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** End exam with a network up, its upload's success reply handed to its callback: the marks it stores per question are no questions. */
    @Test
    public void endExamOnlineReportsThePapersOwnQuestionsOnce() throws Exception {
        particularTestActivity a = particularTestActivityTest.open();
        particularTestActivityTest.answer(a, 2, 2, 1);   // right, wrong, wrong, unanswered
        a.findViewById(R.id.save_exam).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        new UploadExamAttemptsCallback(a).onResponse(null, Response.success("{}"));
        assertEquals(MCQExamDetailReport.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertReports("4 3 1 2 25 2.0", "1.0 2.0 1.0");
    }

    /**
     * The same paper as one open section, ended when its time is up (the screen's resume restarts the section's
     * timer only from a saved time, so its end is called): the section's score is the marks of its right answers.
     */
    @Test
    public void aSectionEndReportsThePapersOwnQuestionsOnceAndScoresItsRightAnswers() throws Exception {
        new DatabaseHelper(app).saveDetails(new JSONArray(), 0, 0, "0", 0, 0, 0,
                new JSONArray().put(new JSONObject().put("position", 0).put("active", 1).put("duration", "600")), new JSONArray());
        particularTestActivity a = particularTestActivityTest.open();
        particularTestActivityTest.answer(a, 2, 1, 1);   // right, right, wrong, unanswered
        a.timer.onFinish();
        particularTestActivity again = Robolectric.buildActivity(particularTestActivity.class).setup().get();
        particularTestActivityTest.answer(again, 2, 1, 1);
        again.timer.onFinish();   // the section taken again: its answers and their marks are scored once
        assertReports("4 3 2 1 50 4.0", "2.0 1.0 1.0");
    }

    /** The detail report's counts, percentage and marks, its pie, and the result report listing each question once. */
    private static void assertReports(String counts, String pie) throws Exception {
        MCQExamDetailReport detail = Robolectric.buildActivity(MCQExamDetailReport.class).setup().get();
        String shownCounts = "";
        for (int id : new int[] {R.id.anstotalQuestions, R.id.ansNoOfQuestions, R.id.ansRightAns, R.id.ansWrongAns, R.id.ansScore, R.id.total_marks_obtained}) {
            shownCounts += " " + MCQExamDetailReportTest.text(detail, id);
        }
        assertEquals(counts, shownCounts.trim());
        PieData data = ReflectionHelpers.getField(detail.findViewById(R.id.chart), "data");
        String slices = "";
        for (Entry e : data.getDataSet().getEntries()) {
            slices += " " + e.getVal();
        }
        assertEquals(pie, slices.trim());
        // its details button opens the report with the exam id under a hidden name (MCQExamDetailReportTest)
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), MCQReportActivity.class).putExtra("", 0);
        MCQReportActivity report = Robolectric.buildActivity(MCQReportActivity.class, opened).setup().get();
        assertEquals("1Q-1abcE-12Q-2abcE-23Q-3abcE-34Q-4abcE-4", shown(report));
    }

    private static String shown(MCQReportActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.webViewReport)).getLastLoadDataWithBaseURL().data;
    }
}
