package com.weldelio.antargyan.Activities;

import static com.weldelio.antargyan.StopTimers.assertCancelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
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
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class DisplayPDFTest {
    @Rule public final StopTimers timers = new StopTimers();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openedFromTheCourseList() {
        // DownloadClickListener (type 4) stores the item under the app's hidden keys ("" here); its last write is 1
        app.getSharedPreferences("", 0).edit().putInt("", 1).commit();
    }

    private DisplayPDF open() {
        return Robolectric.buildActivity(DisplayPDF.class, new Intent(app, DisplayPDF.class)).setup().get();
    }

    private static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.text_msg)).getText().toString();
    }

    @Test
    public void theEmulatorGateStopsTheReaderAndOkClosesIt() {
        DisplayPDF pdf = open();
        assertTrue("no secure window", (pdf.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.Content_Adapter_Content_Not_Available), text(gate));
        assertNull("the reader went past the gate", pdf.dbHelper);

        gate.findViewById(R.id.resend_ok_btn).performClick();
        assertFalse(gate.isShowing());
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void developerOptionsOnAsksToTurnThemOffAndYesOpensTheSettings() {
        Settings.Secure.putInt(app.getContentResolver(), "", 1); // the setting's hidden name is ""
        open();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.MainActivity_Developer_Option), text(prompt));

        prompt.findViewById(R.id.yes_btn).performClick();
        assertFalse(prompt.isShowing());
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theServersAnswerStoresTheQueryAndAnAnswerToAStoredQueryUpdatesIt() {
        DisplayPDF pdf = open();
        pdf.dbHelper = new DatabaseHelper(pdf); // set up by the reader past the gate
        pdf.showQueryDialog();
        pdf.queryInput.setText("Page 3 is blank");
        // "" is the hidden key of the query id in the server's answer
        new PdfResponseCallback(pdf).onResponse(null, Response.success("{\"\":\"Q-17\"}"));
        assertEquals(app.getString(R.string.DisplayHTMLContent_Query_Submitted), text(ShadowDialog.getLatestDialog()));
        assertEquals("Q-17|Page 3 is blank", storedQueries(pdf));

        pdf.sessionToken = "Q-17"; // the stored query, which the dialog offers for editing
        pdf.queryInput.setText("Page 3 and 4 are blank");
        new PdfResponseCallback(pdf).onResponse(null, Response.success("{\"\":\"Q-17\"}"));
        assertEquals(app.getString(R.string.DisplayHTMLContent_Query_Updated), text(ShadowDialog.getLatestDialog()));
        assertEquals("Q-17|Page 3 and 4 are blank", storedQueries(pdf));
    }

    private static String storedQueries(DisplayPDF pdf) {
        StringBuilder out = new StringBuilder();
        try (Cursor c = pdf.dbHelper.getReadableDatabase().rawQuery("SELECT query_id, query_text FROM content_queries", null)) {
            while (c.moveToNext()) out.append(out.length() == 0 ? "" : ";").append(c.getString(0)).append('|').append(c.getString(1));
        }
        return out.toString();
    }

    @Test
    public void theReadingTimersStartAgainWhenTheReaderComesBack() {
        ActivityController<DisplayPDF> c = Robolectric.buildActivity(DisplayPDF.class, new Intent(app, DisplayPDF.class)).setup();
        c.pause().resume();
        assertNotNull(c.get().secondTimer);
    }

    @Test
    public void backStopsTheWatermark() {
        DisplayPDF viewer = Robolectric.buildActivity(DisplayPDF.class, new Intent(app, DisplayPDF.class)).setup().get();
        viewer.startSyncTimer();   // what opening an allowed product starts
        Timer watermark = viewer.saveTimer;
        viewer.onBackPressed();
        assertCancelled(watermark);
    }
}
