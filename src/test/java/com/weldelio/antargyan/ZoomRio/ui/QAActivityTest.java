package com.weldelio.antargyan.ZoomRio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QAActivityTest {

    @Test
    public void anOptionTheMeetingRefusesFallsBackToItsHeldState() {
        QAActivity a = Robolectric.buildActivity(QAActivity.class).setup().get();
        assertFalse(a.viewAllOn.isChecked());
        assertTrue("the held settings were not shown", a.viewAllOff.isChecked());

        a.viewAllOn.setChecked(true);
        assertFalse(a.viewAllOn.isChecked());
        assertEquals("false", ShadowToast.getTextOfLatestToast());

        a.voteupCheck.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.voteupCheck.isChecked());
        assertTrue(a.viewAllOff.isChecked());
    }
}
