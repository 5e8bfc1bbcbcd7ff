package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.weldelio.antargyan.Models.Exam;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Taking a timed MCQ test on a paper without sections, stored as the download stores it. The hidden
 * preference keys read as 0 here: test 0, paper 0, question set 0, section 0.
 */
@RunWith(RobolectricTestRunner.class)
public class particularTestActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Four questions (options a, b, c; right options 2, 1, 3, 1; two marks each; an explanation each) as the download stores them, and the test's duration as the exam list stores it. */
    static void storePaper() throws Exception {
        String[] values = {"limit_value", "last_seen", "choice", "first_seen", "expiry"};
        int[] right = {2, 1, 3, 1};
        JSONArray questions = new JSONArray();
        for (int i = 0; i < right.length; i++) {
            questions.put(new JSONObject().put("index_value", i + 1).put("code", "Q-" + (i + 1)).put("weight", 2)
                    .put("slug", "a").put("header", "b").put("banner", "c").put(values[right[i] - 1], 1).put("explanation", "E-" + (i + 1)));
        }
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.saveDetails(questions, 0, 0, "0", 0, 0, 0, new JSONArray(), new JSONArray());
        Exam exam = new Exam();
        exam.setDuration(600);
        db.insertExam(exam);
    }

    static particularTestActivity open() throws Exception {
        storePaper();
        particularTestActivity a = Robolectric.buildActivity(particularTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String shownQuestion(particularTestActivity a) {
        WebView detail = a.findViewById(R.id.webView1);
        return shadowOf(detail).getLastLoadDataWithBaseURL().data;
    }

    /** Chooses the given options of the first questions, one by one. */
    static void answer(particularTestActivity a, int... chosen) {
        for (int option : chosen) {
            a.getSomeString(option);
            a.findViewById(R.id.next).performClick();
        }
    }

    /** Answers two questions right, one wrong, skips the last and ends the exam while offline. */
    static particularTestActivity takeTheTest() throws Exception {
        particularTestActivity a = open();
        answer(a, 2, 1, 1);
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.save_exam).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        return a;
    }

    @Test
    public void showsTheStoredQuestionsOneByOneAndStoresTheChosenOptions() throws Exception {
        ActivityController<particularTestActivity> c = Robolectric.buildActivity(particularTestActivity.class);
        storePaper();
        particularTestActivity a = c.setup().get();
        assertTrue(shownQuestion(a), shownQuestion(a).contains("Q-1"));
        a.getSomeString(2);
        a.findViewById(R.id.next).performClick();
        assertTrue(shownQuestion(a), shownQuestion(a).contains("Q-2"));
        a.getSomeString(3);

        c.pause();
        try (Cursor rows = new DatabaseHelper(app).getReadableDatabase().rawQuery(
                "SELECT version, selection, step FROM exam_entries WHERE test_id = 0 ORDER BY index_value", null)) {
            assertEquals(4, rows.getCount());
            rows.moveToFirst();
            assertEquals(2, rows.getInt(0));   // option 2: the right one, two marks
            assertEquals(1, rows.getInt(1));
            assertEquals(2, rows.getInt(2));
            rows.moveToNext();
            assertEquals(3, rows.getInt(0));   // option 3 of question 2: wrong
            assertEquals(0, rows.getInt(1));
        }
    }

    @Test
    public void aTapOnThePaletteOpensThatQuestion() throws Exception {
        particularTestActivity a = open();
        a.findViewById(R.id.go_to_btn).performClick();
        GridView palette = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
        palette.performItemClick(null, 2, 2);
        assertTrue(shownQuestion(a), shownQuestion(a).contains("Q-3"));
        a.getSomeString(3);
        assertEquals(3, a.answers[2].getVersion());
    }

    @Test
    public void aPaperWithoutSectionsCountsDownItsDuration() throws Exception {
        particularTestActivity a = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(a.extraTime), a.extraTime < 600 && a.extraTime > 590);
        String label = ((TextView) a.findViewById(R.id.timerTextsectionq1q)).getText().toString();
        assertTrue(label, label.startsWith(app.getString(R.string.particulartestActivity_Exam_Time)));
    }

    @Test
    public void endExamStoresTheScoreCardAndOpensTheResult() throws Exception {
        particularTestActivity a = takeTheTest();
        assertEquals(MCQExamDetailReport.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(4.0f, new DatabaseHelper(app).queryFloat(0, 0, 0), 0f);
    }
}
