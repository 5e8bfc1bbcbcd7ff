package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountActivityTest {

    private static CreateAccountActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(CreateAccountActivity.class, intent).setup().get();
    }

    private static String submitAndReadDialog(CreateAccountActivity a) {
        ShadowAlertDialog.reset();
        a.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    private static void set(CreateAccountActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void fillAll(CreateAccountActivity a, String phone) {
        set(a, R.id.firstNameEditText, "Asha");
        set(a, R.id.emailEditText, "asha@example.com");
        set(a, R.id.confirmemailEditText, "asha@example.com");
        set(a, R.id.phoneEditText, phone);
        set(a, R.id.PasswordEditText, "Secret#123");
        set(a, R.id.confirmPasswordEditText, "Secret#123");
    }

    @Test
    public void eachEmptyFieldShowsItsOwnMessageInFormOrder() {
        CreateAccountActivity a = open();
        assertEquals(a.getString(R.string.err_msg_register_name), submitAndReadDialog(a));
        set(a, R.id.firstNameEditText, "Asha");
        assertEquals(a.getString(R.string.err_msg_register_emailid), submitAndReadDialog(a));
        set(a, R.id.emailEditText, "asha@example.com");
        assertEquals(a.getString(R.string.err_msg_register_confirmemaiid), submitAndReadDialog(a));
        set(a, R.id.confirmemailEditText, "asha@example.com");
        assertEquals(a.getString(R.string.err_msg_register_phoneno), submitAndReadDialog(a));
        set(a, R.id.phoneEditText, "9876543210");
        assertEquals(a.getString(R.string.err_msg_register_password), submitAndReadDialog(a));
        set(a, R.id.PasswordEditText, "Secret#123");
        assertEquals(a.getString(R.string.err_msg_register_confirmpassword), submitAndReadDialog(a));
    }

    /** Country code 91 (the default) needs a 10 digit number; a short one is refused with a toast. */
    @Test
    public void shortIndianNumberIsRefused() {
        CreateAccountActivity a = open();
        fillAll(a, "98765");
        assertNull(submitAndReadDialog(a));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, a.submitButton.getVisibility());
    }

    @Test
    public void termsMustBeAccepted() {
        CreateAccountActivity a = open();
        a.ccp.setCountryForPhoneCode(44);
        assertEquals(44, a.selectedCountryCode);
        fillAll(a, "7700900123");
        assertTrue(submitAndReadDialog(a) != null);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void acceptedSignUpConfirmsAndReturnsToSignIn() {
        CreateAccountActivity a = open();
        new CreateAccountCallback(a).onResponse(null, Response.success("{}"));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
