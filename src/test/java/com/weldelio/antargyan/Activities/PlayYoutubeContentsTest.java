package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.WindowManager;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayYoutubeContentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playerIsSecureAndAnAddressWithoutVideoIdGetsAMessage() {
        app.getSharedPreferences(PlayYoutubeContents.PREFS_NAME, 0).edit()
                .putString("", "https://www.youtube.com/watch?v=abcdefghijk").commit();
        PlayYoutubeContents a = Robolectric.buildActivity(PlayYoutubeContents.class).setup().get();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // the id pattern is hidden (""), so no video id is found and the player is not started
        assertNull(a.videoId);
        assertNull(a.youTubePlayerView);
        assertTrue(a.dialog.isShowing());
        a.dialog.findViewById(R.id.resend_ok_btn).performClick();
        assertFalse(a.dialog.isShowing());

        a.findViewById(R.id.home_btn1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
