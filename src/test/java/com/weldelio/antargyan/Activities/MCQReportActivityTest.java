package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The result report of an attempt (job 50), opened by the detail report's "details" button. Its markup is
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

    private static String shown(MCQReportActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.webViewReport)).getLastLoadDataWithBaseURL().data;
    }
}
