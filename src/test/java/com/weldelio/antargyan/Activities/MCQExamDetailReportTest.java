package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-question report of a finished attempt, and its "details" button to the result report. */
@RunWith(RobolectricTestRunner.class)
public class MCQExamDetailReportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void countsRightWrongAndUnansweredWithTheScoreAndItsDetailsButtonOpensTheResultReport() throws Exception {
        particularTestActivityTest.takeTheTest();
        MCQExamDetailReport a = Robolectric.buildActivity(MCQExamDetailReport.class).setup().get();
        assertEquals("4", text(a, R.id.anstotalQuestions));
        assertEquals("3", text(a, R.id.ansNoOfQuestions));        // answered; one left unanswered
        assertEquals("2", text(a, R.id.ansRightAns));
        assertEquals("1", text(a, R.id.ansWrongAns));
        assertEquals("50", text(a, R.id.ansScore));
        assertEquals("4.0", text(a, R.id.total_marks_obtained));

        Intent next = details(a);
        assertNotNull(next);
        assertEquals(MCQReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("", -1));
    }

    /** Taps "details" and answers the screen it opens. */
    static Intent details(MCQExamDetailReport a) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(R.id.btn_details).performClick();
        Thread.sleep(5500);                       // ReportLaunchThread waits 5 s before it opens the report
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(MCQExamDetailReport a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
