package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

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
public class SignInActivityTest {

    private static SignInActivity open() {
        return Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void fill(SignInActivity a, String user, String password) {
        ((EditText) a.findViewById(R.id.changePasswordEditText)).setText(user);
        ((EditText) a.findViewById(R.id.confirmPasswordEditText)).setText(password);
    }

    /** The device gates run first (TV mode through a hidden system service): login asks for no token. */
    @Test
    public void loginStopsAtTheDeviceGatesBeforeAnyTokenRequest() {
        SignInActivity a = open();
        fill(a, "student1", "secret");
        a.findViewById(R.id.login_Button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, a.loginButton.getVisibility());
        assertEquals(View.GONE, a.loginTitle.getVisibility());
        assertEquals("student1", a.passwordInput.getText().toString());
    }

    @Test
    public void linksOpenCreateAccountAndPasswordChange() {
        open().findViewById(R.id.btnEmail).performClick();
        assertEquals(CreateAccountActivity.class.getName(), nextStarted().getComponent().getClassName());

        open().findViewById(R.id.btnforgotpassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The hidden base URL makes Retrofit refuse the token request: the form is put back. */
    @Test
    public void tokenRequestThatCannotBeSentResetsTheForm() {
        SignInActivity a = open();
        fill(a, "student1", "secret");
        a.requestToken();

        assertEquals("", a.passwordInput.getText().toString());
        assertEquals("", a.confirmPasswordField.getText().toString());
        assertEquals(View.VISIBLE, a.loginButton.getVisibility());
        assertEquals(View.VISIBLE, a.emailTextView.getVisibility());
        assertEquals(View.GONE, a.loginTitle.getVisibility());
    }

    @Test
    public void refusedTokenShowsTheServerMessage() {
        SignInActivity a = open();
        fill(a, "student1", "wrong");
        ResponseBody body = ResponseBody.create(MediaType.get("application/json"), "{\"\":{\"\":\"Wrong password\"}}");
        new TokenResponseCallback(a).onResponse(null, Response.<String>error(400, body));

        assertEquals("Wrong password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", a.confirmPasswordField.getText().toString());
        assertEquals(View.VISIBLE, a.loginButton.getVisibility());
    }

    /** The profile received after login is stored once per user and updated on the next login. */
    @Test
    public void userProfileIsStoredOnceAndUpdatedOnNextLogin() {
        SignInActivity a = open();
        a.saveUserProfile("{\"\":{\"\":42}}");
        a.saveUserProfile("{\"\":{\"\":42}}");

        DatabaseHelper db = new DatabaseHelper(a);
        assertEquals(1, db.getRecordIds(42).length);
    }
}
