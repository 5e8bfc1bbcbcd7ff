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
public class MyAccountPageOldTest {

    private static Intent clickDashboard() {
        MyAccountPageOld a = Robolectric.buildActivity(MyAccountPageOld.class).setup().get();
        a.findViewById(R.id.btn_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dashboardWithoutATokenSignsOutToStoreLogin() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", 0);
        assertEquals(SignInActivityNopCommercePassword.class.getName(), clickDashboard().getComponent().getClassName());
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void dashboardWithATokenOpensHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "token-1").commit();
        assertEquals(MainActivity.class.getName(), clickDashboard().getComponent().getClassName());
    }
}
