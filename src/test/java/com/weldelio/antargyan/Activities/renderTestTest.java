package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.webkit.WebView;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A test's first attempt (state 0): renderTest shows the stored paper, stores each choice and marks the attempt started. */
@RunWith(RobolectricTestRunner.class)
public class renderTestTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheQuestionTextStoresEachChoiceAndMarksTheAttemptStarted() throws Exception {
        NewContentListActivityTest.storeTestWithAnAttempt();
        DatabaseHelper db = new DatabaseHelper(app);

        renderTest a = Robolectric.buildActivity(renderTest.class).setup().get();
        String shown = shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Q-1"));
        assertEquals(1, db.findAttemptStatus(0, 0, 1));

        a.selectOption(2);
        try (Cursor rows = db.getReadableDatabase().rawQuery("SELECT version, selection FROM exam_entries ORDER BY index_value", null)) {
            assertEquals(4, rows.getCount());
            rows.moveToFirst();
            assertEquals(2, rows.getInt(0));
            assertEquals(1, rows.getInt(1));   // option 2 is the right one
        }
    }
}
