package com.weldelio.antargyan.ZoomRio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class APIUserStartJoinMeetingActivityTest {

    @Test
    public void joiningNeedsAMeetingNumberAndThenReportsThatNoMeetingServiceAnswers() {
        APIUserStartJoinMeetingActivity a = Robolectric.buildActivity(APIUserStartJoinMeetingActivity.class).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        EditText number = (EditText) form.getChildAt(0);

        form.getChildAt(3).performClick();
        assertNotNull(number.getError());
        assertNull(ShadowToast.getLatestToast());

        number.setText("987654321");
        ((EditText) form.getChildAt(1)).setText("abc");
        ((EditText) form.getChildAt(2)).setText("Asha");
        form.getChildAt(3).performClick();
        assertEquals("Could not join the meeting (error 2)", ShadowToast.getTextOfLatestToast());
    }
}
