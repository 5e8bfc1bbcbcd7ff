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
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NopCreateAccountActivityTest {

    private static NopCreateAccountActivity open() {
        return Robolectric.buildActivity(NopCreateAccountActivity.class).setup().get();
    }

    private static String submitAndReadMessage(NopCreateAccountActivity a) {
        ShadowDialog.reset();
        a.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.text_msg)).getText().toString();
    }

    private static void set(NopCreateAccountActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void eachEmptyFieldShowsItsOwnMessageInFormOrder() {
        NopCreateAccountActivity a = open();
        assertEquals(a.getString(R.string.err_msg_register_name), submitAndReadMessage(a));
        set(a, R.id.fullnameEditText, "Asha");
        assertEquals(a.getString(R.string.err_msg_register_lastname), submitAndReadMessage(a));
        set(a, R.id.lastnameEditText, "Patel");
        assertEquals(a.getString(R.string.err_msg_register_emailid), submitAndReadMessage(a));
        set(a, R.id.emailEditText, "asha@example.com");
        assertEquals(a.getString(R.string.err_msg_register_phoneno), submitAndReadMessage(a));
        set(a, R.id.phoneEditText, "98765");
        assertEquals(a.getString(R.string.err_msg_register_password), submitAndReadMessage(a));
        set(a, R.id.PasswordEditText, "Secret#123");
        assertEquals(a.getString(R.string.err_msg_register_confirmpassword), submitAndReadMessage(a));

        // Complete form: the phone rule (length, hidden prefixes) refuses the number with a toast; nothing is sent.
        set(a, R.id.confirmPasswordEditText, "Secret#123");
        assertNull(submitAndReadMessage(a));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, a.submitButton.getVisibility());
    }

    @Test
    public void loginLinkOpensStorePasswordLogin() {
        open().findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedRegistrationShowsTheServerMessage() {
        NopCreateAccountActivity a = open();
        ResponseBody body = ResponseBody.create(MediaType.get("application/json"), "{\"\":{\"\":\"Email already registered\"}}");
        new RegistrationResponseCallback(a).onResponse(null, Response.<String>error(400, body));

        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Email already registered", ((TextView) d.findViewById(R.id.text_msg)).getText().toString());
    }
}
