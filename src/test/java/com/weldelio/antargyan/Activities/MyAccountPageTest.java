package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAccountPageTest {

    private static MyAccountPage open() {
        return Robolectric.buildActivity(MyAccountPage.class).setup().get();
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A fresh install asks for the language; Enter closes the question and reloads the page. (The language
     * buttons first set hidden colours, which stop them before they record a choice, so none is stored.)
     */
    @Test
    public void firstVisitAsksForTheLanguageAndEnterReloadsThePage() {
        MyAccountPage a = open();
        assertTrue(a.languageDialog.isShowing());

        a.languageDialog.findViewById(R.id.btnGujarati).performClick();
        a.languageDialog.findViewById(R.id.btnenter).performClick();
        assertFalse(a.languageDialog.isShowing());
        assertEquals(MyAccountPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutForgetsTheSessionAndOpensStoreLogin() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", 0);
        prefs.edit().putString("", "token-1").commit();
        MyAccountPage a = open();
        a.findViewById(R.id.btn_logout).performClick();

        assertTrue(prefs.getAll().isEmpty());
        assertEquals(SignInActivityNopCommercePassword.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue("back would return to the signed-out account page", a.isFinishing());
    }

    /**
     * On a store page that asks for the LMS account, with the store customer flag set and no LMS user id yet, the
     * page asks for a token through fetchToken. Here the request stops where Retrofit refuses the hidden base
     * URL, so fetchToken answers that none went out and nothing is left waiting for a token.
     */
    @Test
    public void theTokenTestRunsThroughFetchToken() {
        MainActivityTest.deviceAnswersNetworkService();
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putInt("", 1).commit();
        MyAccountPage a = open();

        shadowOf(a.webView).getWebViewClient().onLoadResource(a.webView, "https://store.example/customer/info");
        assertEquals("fetchToken began the request", View.VISIBLE, a.spinner.getVisibility());
        assertEquals(0, a.pendingAction);
    }
}
