package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.weldelio.antargyan.App;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** The splash timer starts once the schema set-up thread is done: let the clock run until a screen opens. */
    static Intent waitForNextScreen() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LauncherActivity.splashDelayMillis / 1000 + 1));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        return next;
    }

    @Test
    public void freshInstallSetsUpTheDatabaseAndOpensSignIn() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = waitForNextScreen();
        assertNotNull("the splash opened no screen", next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());

        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table'", null)) {
            c.moveToFirst();
            assertTrue("the set-up made no tables", c.getInt(0) > 10);
        }
    }

    /** The language stored by the language screen is applied to the app's resources at start. */
    @Test
    public void storedLanguageIsAppliedAtStart() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "gu").commit();
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals("gu", a.locale.getLanguage());
        assertEquals("gu", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void closingTheSplashBeforeItsDelayEndsOpensNoScreen() throws InterruptedException {
        ActivityController<LauncherActivity> splash = Robolectric.buildActivity(LauncherActivity.class).setup();
        for (int i = 0; i < 200 && !splash.get().uiHandler.hasMessagesOrCallbacks(); i++) {
            Thread.sleep(20);   // the schema set-up thread posts the delayed start when it is done
            shadowOf(Looper.getMainLooper()).idle();
        }
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LauncherActivity.splashDelayMillis / 1000 + 1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUnreadableAnswerToTheRecordsUploadTakesTheWaitDialogDown() {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        a.progressDialog = new ProgressDialog(a);   // what logout shows before the upload
        a.progressDialog.show();
        new LauncherCallback2(a).onResponse(null, Response.success("<html>"));
        assertFalse(a.progressDialog.isShowing());
    }
}
