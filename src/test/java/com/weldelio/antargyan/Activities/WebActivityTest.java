package com.weldelio.antargyan.Activities;

import static com.weldelio.antargyan.StopTimers.assertCancelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.weldelio.antargyan.R;

import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent of the live-class menu's web chat option. */
    private WebActivity open() {
        Intent intent = new Intent(app, WebActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void webChatIsSecureAndARefusedSessionShowsAnError() throws Exception {
        app.getSharedPreferences("", 0).edit().putString("", "token42").commit();
        WebActivity a = open();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // the session request runs on a thread; its hidden key and address make it fail
        AlertDialog error = null;
        for (int i = 0; i < 100 && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            error = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("no error after the refused session", error);
        assertTrue(error.isShowing());

        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutASessionTokenTheChatIsNotRequested() {
        WebActivity a = open();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse("the chat was set up without a token", a.findViewById(R.id.reconnect_button_chat).hasOnClickListeners());
    }

    @Test
    public void theHelpPagePollStopsWhenThePageIsLoadedAgainAndWhenTheChatCloses() {
        app.getSharedPreferences("", 0).edit().putString("", "token42").commit();
        ActivityController<WebActivity> chat = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        chat.get().loadHelpUrl("about:blank");
        Timer first = chat.get().pollTimer;
        chat.get().loadHelpUrl("about:blank");
        Timer second = chat.get().pollTimer;
        assertCancelled(first);
        chat.pause().stop().destroy();
        assertCancelled(second);
    }
}
