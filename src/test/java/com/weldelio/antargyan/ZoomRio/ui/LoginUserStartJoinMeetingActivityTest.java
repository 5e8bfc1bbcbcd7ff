package com.weldelio.antargyan.ZoomRio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginUserStartJoinMeetingActivityTest {

    @Test
    public void aSignedOutUserIsSentToTheSsoSignInWhichZoomCannotAnswerHere() {
        LoginUserStartJoinMeetingActivity join = Robolectric.buildActivity(LoginUserStartJoinMeetingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(join).getNextStartedActivity();
        assertEquals(SSOUserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(join.isFinishing());

        SSOUserLoginActivity sso = Robolectric.buildActivity(SSOUserLoginActivity.class, next).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) sso.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("sso-token");
        form.getChildAt(1).performClick();
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());
        assertFalse(sso.isFinishing());
    }
}
