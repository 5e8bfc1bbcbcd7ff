package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.weldelio.antargyan.R;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityNopCommerceOTPTest {

    private static SignInActivityNopCommerceOTP open() {
        return Robolectric.buildActivity(SignInActivityNopCommerceOTP.class).setup().get();
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String clickAndReadMessage(SignInActivityNopCommerceOTP a, int button) {
        ShadowAlertDialog.reset();
        a.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    @Test
    public void phoneNumberIsAskedForThenTheDeviceGatesStopTheOtpRequest() {
        SignInActivityNopCommerceOTP a = open();
        assertEquals(a.getString(R.string.err_msg_register_phoneno), clickAndReadMessage(a, R.id.signInButton));

        ((EditText) a.findViewById(R.id.phoneEditText)).setText("9876543210");
        assertNull(clickAndReadMessage(a, R.id.signInButton));
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, a.signInButton.getVisibility());
    }

    @Test
    public void emptyOtpIsAskedFor() {
        SignInActivityNopCommerceOTP a = open();
        assertEquals(a.getString(R.string.Please_Enter_OTP), clickAndReadMessage(a, R.id.signInButton4));
    }

    @Test
    public void linksOpenPasswordLoginAndStoreRegistration() {
        open().findViewById(R.id.passwordForLoginTitle).performClick();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), nextStarted().getComponent().getClassName());

        open().findViewById(R.id.signUpButton).performClick();
        assertEquals(NopCreateAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedOtpRequestShowsTheServerMessageAndPutsTheFormBack() {
        SignInActivityNopCommerceOTP a = open();
        a.signInButton.setVisibility(View.GONE);
        a.loginTitleView.setVisibility(View.VISIBLE);
        ResponseBody body = ResponseBody.create(MediaType.get("text/plain"), "Number not registered");
        new SendOtpCallback(a).onResponse(null, Response.<String>error(404, body));

        assertEquals("Number not registered", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, a.signInButton.getVisibility());
        assertEquals(View.GONE, a.loginTitleView.getVisibility());
    }
}
