package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.webkit.WebView;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Taking a timed MCQ test (job 49): the stored paper's questions are shown one by one, an option chosen in
 * the question page (its JavaScript calls getSomeString) is kept, and leaving the screen stores the answers.
 * The hidden preference keys read as 0 here: test 0, attempt 0, paper version 0.
 */
@RunWith(RobolectricTestRunner.class)
public class particularTestActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    private void storeQuestion(int index, String code) {
        Booking q = new Booking();
        q.setContentId(0);
        q.setStartDate(0);
        q.setVersion(0);
        q.setIndex(index);
        q.setCode(code);
        q.setMode(600);          // the time left of the paper
        db.insertRecord(q);
    }

    private static String shownQuestion(particularTestActivity a) {
        WebView detail = a.findViewById(R.id.webView1);
        return shadowOf(detail).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheStoredQuestionsOneByOneAndStoresTheChosenOptions() {
        storeQuestion(0, "Q-one");
        storeQuestion(1, "Q-two");
        ActivityController<particularTestActivity> c = Robolectric.buildActivity(particularTestActivity.class).setup();
        particularTestActivity a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownQuestion(a), shownQuestion(a).contains("Q-one"));

        a.getSomeString(2);
        a.findViewById(R.id.next).performClick();
        assertTrue(shownQuestion(a), shownQuestion(a).contains("Q-two"));
        a.getSomeString(1);

        c.pause();
        try (Cursor rows = db.getReadableDatabase().rawQuery(
                "SELECT version FROM exam_entries WHERE test_id = 0 ORDER BY index_value", null)) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals(2, rows.getInt(0));
            rows.moveToNext();
            assertEquals(1, rows.getInt(0));
        }
    }
}
