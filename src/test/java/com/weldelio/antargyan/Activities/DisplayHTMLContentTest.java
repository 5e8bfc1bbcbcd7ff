package com.weldelio.antargyan.Activities;

import static com.weldelio.antargyan.StopTimers.assertCancelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StopTimers;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.Timer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class DisplayHTMLContentTest {
    @Rule public final StopTimers timers = new StopTimers();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openedFromTheCourseList() {
        // DownloadClickListener (type 5) starts the local vault server, stores its address and the item under
        // the hidden keys ("" here); its last write is 1
        app.getSharedPreferences("", 0).edit().putInt("", 1).commit();
    }

    private DisplayHTMLContent open() {
        return Robolectric.buildActivity(DisplayHTMLContent.class, new Intent(app, DisplayHTMLContent.class)).setup().get();
    }

    private static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.text_msg)).getText().toString();
    }

    @Test
    public void theEmulatorGateStopsTheViewerAndOkGoesHome() {
        DisplayHTMLContent html = open();
        assertTrue("no secure window", (html.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.DisplayHTMLContent_Emulators), text(gate));

        gate.findViewById(R.id.resend_ok_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(html.isFinishing());
    }

    @Test
    public void developerOptionsOnAsksToTurnThemOff() {
        Settings.Secure.putInt(app.getContentResolver(), "", 1); // the setting's hidden name is ""
        open();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.DisplayHTMLContent_Turn_Off), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theServersAnswerStoresTheQueryAndAnAnswerToAStoredQueryUpdatesIt() {
        DisplayHTMLContent html = open();
        html.dataRepository = new DatabaseHelper(html); // set up by the viewer past the gate
        html.showQueryDialog();
        html.commentInput.setText("The video on page 2 does not start");
        new DisplayContentCallback(html).onResponse(null, Response.success("{\"\":\"H-5\"}"));
        assertEquals(app.getString(R.string.DisplayHTMLContent_Query_Submitted), text(ShadowDialog.getLatestDialog()));

        html.queryReference = "H-5"; // the stored query, which the dialog offers for editing
        html.commentInput.setText("Solved, thanks");
        new DisplayContentCallback(html).onResponse(null, Response.success("{\"\":\"H-5\"}"));
        assertEquals(app.getString(R.string.DisplayHTMLContent_Query_Updated), text(ShadowDialog.getLatestDialog()));
        try (Cursor c = html.dataRepository.getReadableDatabase().rawQuery("SELECT query_id, comment FROM content_queries", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("H-5|Solved, thanks", c.getString(0) + "|" + c.getString(1));
        }
    }

    @Test
    public void theUsageTimersStartAgainWhenTheViewerComesBack() {
        ActivityController<DisplayHTMLContent> c = Robolectric.buildActivity(DisplayHTMLContent.class, new Intent(app, DisplayHTMLContent.class)).setup();
        c.pause().resume();
        assertNotNull(c.get().refreshTimer);
    }

    @Test
    public void backStopsTheWatermark() {
        DisplayHTMLContent viewer = Robolectric.buildActivity(DisplayHTMLContent.class, new Intent(app, DisplayHTMLContent.class)).setup().get();
        viewer.startPollTimer();   // what opening an allowed product starts
        Timer watermark = viewer.pollTimer;
        viewer.onBackPressed();
        assertCancelled(watermark);
    }
}
