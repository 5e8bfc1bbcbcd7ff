package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MyMeetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20: the return to a running meeting, and the minimised meeting bringing the home screen back. */
@RunWith(RobolectricTestRunner.class)
public class MeetingReturnNotifyHandlerTest {

    @Test
    public void returningToTheMeetingOpensTheMeetingScreenWhichClosesWhenThereIsNoMeeting() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        new MeetingReturnNotifyHandler(home).handleReturnToConfNotify(app, new Intent());

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MyMeetingActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue("started from the application without a new task", (open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        MyMeetingActivity meeting = Robolectric.buildActivity(MyMeetingActivity.class, open).setup().get();
        assertTrue(meeting.isFinishing());
    }

    @Test
    public void aMinimisedMeetingBringsTheHomeScreenToTheFront() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        MyMeetingActivity meeting = Robolectric.buildActivity(MyMeetingActivity.class).get();
        new MinimizeRelaunchDelegate(home).afterMeetingMinimized(meeting);

        Intent next = shadowOf(meeting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }
}
