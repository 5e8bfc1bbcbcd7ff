package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LangaugeSettingActivityTest {

    private static Intent choose(int button) {
        LangaugeSettingActivity a = Robolectric.buildActivity(LangaugeSettingActivity.class).setup().get();
        a.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Each button stores its language (a hidden code) in the app's settings, then a new user signs in. */
    @Test
    public void chosenLanguageIsStoredAndANewUserGoesToSignIn() {
        SharedPreferences settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences(LangaugeSettingActivity.PREF_NAME, 0);
        assertTrue(settings.getAll().isEmpty());

        assertEquals(SignInActivity.class.getName(), choose(R.id.btnGujarati).getComponent().getClassName());
        assertTrue(settings.getAll().get("") instanceof String);

        settings.edit().clear().commit();
        assertEquals(SignInActivity.class.getName(), choose(R.id.btnEnglish).getComponent().getClassName());
        assertTrue(settings.getAll().get("") instanceof String);
    }

    @Test
    public void backReturnsToTheLauncher() {
        LangaugeSettingActivity a = Robolectric.buildActivity(LangaugeSettingActivity.class).setup().get();
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }
}
