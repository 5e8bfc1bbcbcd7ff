package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldelio.antargyan.R;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityNopCommercePasswordTest {

    private static SignInActivityNopCommercePassword open() {
        return Robolectric.buildActivity(SignInActivityNopCommercePassword.class).setup().get();
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String loginAndReadMessage(SignInActivityNopCommercePassword a, String email, String password) {
        ((EditText) a.findViewById(R.id.changePasswordEditText)).setText(email);
        ((EditText) a.findViewById(R.id.confirmPasswordEditText)).setText(password);
        ShadowDialog.reset();
        a.findViewById(R.id.login_Button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.text_msg)).getText().toString();
    }

    @Test
    public void loginFormIsCheckedBeforeTheDeviceGates() {
        SignInActivityNopCommercePassword a = open();
        assertEquals(a.getString(R.string.err_msg_register_emailid), loginAndReadMessage(a, "", ""));
        assertEquals(a.getString(R.string.err_msg_email_not_correct_format), loginAndReadMessage(a, "asha", ""));
        assertEquals(a.getString(R.string.signin_Password_hint1), loginAndReadMessage(a, "asha@example.com", ""));
        // A complete form goes to the device gates (TV mode through a hidden system service), which stop it.
        assertNull(loginAndReadMessage(a, "asha@example.com", "secret"));
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, a.loginButton.getVisibility());
    }

    @Test
    public void linksOpenStoreRegistrationAndPasswordChange() {
        open().findViewById(R.id.btnEmail).performClick();
        assertEquals(NopCreateAccountActivity.class.getName(), nextStarted().getComponent().getClassName());

        open().findViewById(R.id.btnforgotpassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndPutsTheFormBack() {
        SignInActivityNopCommercePassword a = open();
        a.loginButton.setVisibility(View.GONE);
        ResponseBody body = ResponseBody.create(MediaType.get("text/plain"), "Account locked");
        new LoginResponseCallback(a).onResponse(null, Response.<String>error(403, body));

        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Account locked", ((TextView) d.findViewById(R.id.text_msg)).getText().toString());
        assertEquals(View.VISIBLE, a.loginButton.getVisibility());
        assertEquals(View.GONE, a.titleView.getVisibility());
    }
}
