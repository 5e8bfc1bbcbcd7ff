package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result report of an attempt (job 50), opened as ReportLaunchThread opens it (the exam id under the hidden extra name). */
@RunWith(RobolectricTestRunner.class)
public class MCQReportActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheRightAnswersOfTheFinishedTestAndGoesBackToItsDetailReport() throws Exception {
        particularTestActivityTest.takeTheTest();
        shadowOf(app).clearNextStartedActivities();
        Intent start = new Intent(app, MCQReportActivity.class).putExtra("", 0);
        MCQReportActivity a = Robolectric.buildActivity(MCQReportActivity.class, start).setup().get();
        assertEquals(4, a.questions.length);
        assertEquals(3, a.answeredCount);
        assertEquals(2, a.correctCount);          // so one wrong and one unanswered

        a.findViewById(R.id.backButtonSMN).performClick();
        assertEquals(MCQExamDetailReport.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
