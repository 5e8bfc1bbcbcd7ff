package com.weldelio.antargyan.ZoomRio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BreakoutRoomsAdminActivityTest {

    @Test
    public void outsideAMeetingThereAreNoBreakoutRooms() {
        BreakoutRoomsAdminActivity a = Robolectric.buildActivity(BreakoutRoomsAdminActivity.class).setup().get();
        assertFalse(a.isFinishing());
        ListView rooms = (ListView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, rooms.getAdapter().getCount());
    }
}
