package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    /** Name and email come from the stored profile (every hidden key is "", so both show the one stored text). */
    @Test
    public void showsTheStoredProfileAndCancelReturnsToTheAccountPage() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "Asha").commit();
        MyProfileActivity a = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertEquals("Asha", a.nameText.getText().toString());
        assertEquals("Asha", a.emailText.getText().toString());

        a.findViewById(R.id.btn_cancel1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyAccountPage.class.getName(), next.getComponent().getClassName());
    }
}
