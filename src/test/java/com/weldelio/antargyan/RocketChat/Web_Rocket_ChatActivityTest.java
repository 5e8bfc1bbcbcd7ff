package com.weldelio.antargyan.RocketChat;

import static com.weldelio.antargyan.StopTimers.assertCancelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.WindowManager;

import com.weldelio.antargyan.Activities.MainActivity;

import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class Web_Rocket_ChatActivityTest {

    private Web_Rocket_ChatActivity open() {
        // as the live-class menu (RocketMenuClickListener, option 3) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Web_Rocket_ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(Web_Rocket_ChatActivity.class, intent).setup().get();
    }

    @Test
    public void theClassroomIsSecureAndAFailedSessionRequestIsReported() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "en").commit();
        Web_Rocket_ChatActivity a = open();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // the session request runs on a thread; its answer (no server here) comes back on the main thread
        AlertDialog alert = null;
        for (int i = 0; i < 100 && alert == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            alert = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("no answer to the session request", alert);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertFalse("a failed request left the classroom", a.isFinishing());
    }

    @Test
    public void withNoSessionStoredTheErrorDialogGoesHome() {
        Web_Rocket_ChatActivity a = open();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePeriodicCheckFindsTheDeviceOfflineWithoutFailing() throws Exception {
        Web_Rocket_ChatActivity a = open();
        // the connectivity service, asked for by a hidden name (""), with no network
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowContextImpl base = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        base.setSystemService("", cm);

        Object[] answer = new Object[1];
        Thread timer = new Thread(() -> {   // where startPeriodicChecks' task asks
            try {
                answer[0] = a.isNetworkAvailable();
            } catch (RuntimeException e) {
                answer[0] = e;
            }
        });
        timer.start();
        timer.join();
        assertEquals(false, answer[0]);
    }

    @Test
    public void theWatermarkStopsWhenTheHelpPageLoadsAgainAndWhenTheClassroomCloses() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "token42").commit();
        ActivityController<Web_Rocket_ChatActivity> room = Robolectric.buildActivity(Web_Rocket_ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Web_Rocket_ChatActivity.class)).setup();
        room.get().loadHelpPage("about:blank");
        Timer first = room.get().movingTimer;
        room.get().loadHelpPage("about:blank");
        Timer second = room.get().movingTimer;
        assertCancelled(first);
        room.pause().stop().destroy();
        assertCancelled(second);
    }
}
