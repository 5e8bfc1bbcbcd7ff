package com.weldelio.antargyan.ModuleDownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Activities.particularTestActivity;
import com.weldelio.antargyan.Activities.renderTest;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.Course;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starting an MCQ test from its item: the exam dialog's start button checks the attempts left and
 * the stored attempt state (0: the paper is rendered by renderTest, 1: the test goes on in
 * particularTestActivity). Ids read from the hidden preference keys are 0 here (test 0, section 0).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTestClickListenerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    /** Opens the content list with the test item, shows its exam dialog (as the paper list answer does) and taps start. */
    private void startTest() {
        ItemDetails m = new ItemDetails();
        m.setWidth(3);
        m.setSummary("Module A");
        db.insertItemDetails(m);
        DownloadJob paper = ContentListActivity1Test.content("Unit test", 10);
        paper.setTitle("Answer every question.");   // the instructions of the exam dialog
        db.insert(paper);
        ContentListActivity1 a = Robolectric.buildActivity(ContentListActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView modules = a.findViewById(R.id.module_list);
        modules.getChildAt(0).findViewById(R.id.linear_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        a.downloadAdapter.showExamDialog();
        Dialog exam = ShadowDialog.getLatestDialog();
        assertNotNull(exam);
        exam.findViewById(R.id.start_exam).performClick();
    }

    private void storeAttempt(int status) {
        Course attempt = new Course();
        attempt.setPaperId(0);
        attempt.setAttemptId(0);
        attempt.setExamAttemptId(1);
        attempt.setStatus(status);
        db.insertBooking(attempt);
    }

    private String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withNoAttemptLeftTheTestDoesNotStart() {
        startTest();
        assertEquals(app.getString(R.string.Content_Adapter_Attempts), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
    }

    @Test
    public void aNewAttemptWithItsPaperStoredRendersTheTest() {
        storeAttempt(0);
        Booking question = new Booking();
        question.setLimit(0);
        question.setContentId(0);
        db.insertRecord(question);
        startTest();
        assertEquals(renderTest.class.getName(), nextScreen());
    }

    @Test
    public void anAttemptInProgressResumesTheTest() {
        storeAttempt(1);
        startTest();
        assertEquals(particularTestActivity.class.getName(), nextScreen());
    }
}
