package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private static ChangePasswordActivity open() {
        return Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private static String updateAndReadMessage(ChangePasswordActivity a, String email) {
        a.changePasswordEditText.setText(email);
        ShadowAlertDialog.reset();
        a.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    @Test
    public void resetCodeRequestNeedsAValidEmail() {
        ChangePasswordActivity a = open();
        assertEquals(View.VISIBLE, a.updateButton.getVisibility());
        assertEquals(View.GONE, a.submitButton.getVisibility());

        assertEquals(a.getString(R.string.err_msg_register_emailid), updateAndReadMessage(a, ""));
        assertNotNull(updateAndReadMessage(a, "asha"));
        // A valid email goes on to the network check (a hidden system service), which stops it.
        assertNull(updateAndReadMessage(a, "asha@example.com"));
    }

    @Test
    public void sentCodeOpensTheChangeStepAndChangeGoesBack() {
        ChangePasswordActivity a = open();
        a.changePasswordEditText.setText("asha@example.com");
        new ChangePasswordCallback(a).onResponse(null, Response.success("{}"));

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, a.updateButton.getVisibility());
        assertEquals(View.VISIBLE, a.submitButton.getVisibility());
        assertEquals(View.VISIBLE, a.passwordEditText.getVisibility());
        assertEquals(View.VISIBLE, a.resetEditText.getVisibility());
        assertNull("the email is locked while a code is pending", a.changePasswordEditText.getKeyListener());

        a.changeButton.performClick();
        assertEquals(View.VISIBLE, a.updateButton.getVisibility());
        assertEquals(View.GONE, a.submitButton.getVisibility());
        assertEquals(View.GONE, a.resetEditText.getVisibility());
        assertNotNull("the email can be edited again", a.changePasswordEditText.getKeyListener());
    }

    @Test
    public void aChangedPasswordIsToldAndOkReturnsToSignIn() {
        ChangePasswordActivity a = open();
        new PasswordChangeCallback(a).onResponse(null, Response.success("{}"));

        AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(told.isShowing());
        told.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(told.isShowing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelReturnsToSignIn() {
        ChangePasswordActivity a = open();
        a.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
