package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-question report of a finished attempt (job 51), and its "details" button to the result report (50). */
@RunWith(RobolectricTestRunner.class)
public class MCQExamDetailReportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The answers of test 0 as the test screen stores them when it is left (options 2 and 1 chosen). */
    static void storeAnswersOfTheTest() {
        Settings2 first = new Settings2();
        first.setVersion(2);
        Settings2 second = new Settings2();
        second.setVersion(1);
        new DatabaseHelper(RuntimeEnvironment.getApplication()).updateDetails(new Settings2[]{first, second}, 0, 0, 0);
    }

    @Test
    public void countsTheStoredAnswersAndItsDetailsButtonOpensTheResultReport() throws Exception {
        storeAnswersOfTheTest();
        MCQExamDetailReport a = Robolectric.buildActivity(MCQExamDetailReport.class).setup().get();
        assertEquals("2", ((TextView) a.findViewById(R.id.anstotalQuestions)).getText().toString());

        a.findViewById(R.id.btn_details).performClick();
        Thread.sleep(5500);                       // ReportLaunchThread waits 5 s before it opens the report
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MCQReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("", -1));
    }
}
