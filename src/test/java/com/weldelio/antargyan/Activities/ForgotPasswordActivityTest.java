package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Test
    public void recoveryNeedsAChoiceAndTheChoiceShowsItsField() {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        a.recoverButton.performClick();
        assertEquals(a.getString(R.string.forgot_validation_msg), ShadowToast.getTextOfLatestToast());

        a.mobileRadioButton.performClick();
        assertEquals(View.VISIBLE, a.mobileField.getVisibility());
        assertEquals(View.GONE, a.emailField.getVisibility());
        a.emailRadioButton.performClick();
        assertEquals(View.VISIBLE, a.emailField.getVisibility());
        assertEquals(View.GONE, a.mobileField.getVisibility());

        a.recoverButton.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backOpensStorePasswordLogin() {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), next.getComponent().getClassName());
    }
}
