package com.weldelio.antargyan.ZoomRio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aSignInWhoseTokenRequestFailsSaysSoAndCanBeRetried() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        EditText account = (EditText) form.getChildAt(0);
        form.getChildAt(1).performClick();
        assertNotNull(account.getError());

        account.setText("teacher@school");
        form.getChildAt(1).performClick();
        // the token requests run on a worker thread against the hidden service address
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());
        assertTrue(form.getChildAt(1).isEnabled());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
