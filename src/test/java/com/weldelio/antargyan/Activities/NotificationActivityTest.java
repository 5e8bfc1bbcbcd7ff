package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void store(String title, String url) {
        NotificationPayload notice = new NotificationPayload();
        notice.setTitle(title);
        notice.setSubtitle(title + " text");
        notice.setUrl(url);
        new DatabaseHelper(app).insertRecord(notice);
    }

    @Test
    public void inboxListsTheStoredNoticesNewestFirstAndATapTakesItsLink() {
        store("Class moved", "https://class.example/old");
        store("Test tomorrow", "https://class.example/new");
        // Not drawn: the row adapter gets its inflater through a hidden service name (null here),
        // so drawing the rows stops there; the list, its data and its tap are tested up to that point.
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).create().start().resume().get();

        ListView list = a.findViewById(R.id.sublist);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Test tomorrow", a.teacherProfiles[0].getTitle());

        list.performItemClick(null, 1, 1);
        assertEquals("https://class.example/old", a.teacherUrl);
        assertEquals("Class moved", a.notificationTitle);
        assertEquals("Class moved text", a.messageBody);
        // a link is joined as a meeting, which the hidden link separators stop: nothing opens
        assertNull(a.teacherDialog);

        a.onBackPressed();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
