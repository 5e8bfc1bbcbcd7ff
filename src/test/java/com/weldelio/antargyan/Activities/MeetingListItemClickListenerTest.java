package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeetingListItemClickListenerTest {

    @Test
    public void aMeetingLinkOfTheInboxIsReadButItsHiddenSeparatorsStopTheJoin() {
        String link = "https://zoom.us/j/987654321?pwd=abc";
        NotificationPayload push = new NotificationPayload();
        push.setTitle("Join the live class");
        push.setUrl(link);
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertRecord(push);
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "Asha").commit();

        // Only created: laid out, the inbox list fails, as its row inflater comes from a hidden service name
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class, intent).create().get();
        a.listView.performItemClick(new android.view.View(a), 0, 0);

        assertEquals(link, a.teacherUrl);
        // the link is split into meeting number and password at hidden separators, which split nothing here
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
