package com.weldelio.antargyan.OfflinePlayer;

import static com.weldelio.antargyan.StopTimers.assertCancelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StopTimers;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** The four viewers NewContentListActivity.openContent starts for types 3 to 6; each stops at the emulator gate. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDocumentViewersTest {
    @Rule public final StopTimers timers = new StopTimers();
    private final Application app = RuntimeEnvironment.getApplication();

    /** openContent stores the item under the hidden keys ("" here); its last write is the given text. */
    private <T extends Activity> T open(Class<T> viewer, String lastStored) {
        app.getSharedPreferences("", 0).edit().putString("", lastStored).commit();
        T activity = Robolectric.buildActivity(viewer, new Intent(app, viewer)).setup().get();
        assertTrue("no secure window", (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        return activity;
    }

    /** The stop message shows the emulator text and its button leaves the viewer for the home screen. */
    private void cancelGoesHome(Activity viewer) {
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.DisplayHTMLContent_Emulators), shadowOf(gate).getMessage().toString());
        gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void imageViewer() {
        cancelGoesHome(open(DisplayImage_Local.class, "7"));
    }

    @Test
    public void eachSaveOfTheImageViewerAddsItsWatchTimeToTheStoredTotal() {
        DisplayImage_Local viewer = open(DisplayImage_Local.class, "7");
        viewer.appDatabase = new DatabaseHelper(viewer); // what the set-up opens past the emulator gate
        viewer.deviceCode = "7";
        for (long watched : new long[] {30, 45}) {
            viewer.pendingDuration = watched;         // the time the image was shown since the last save
            viewer.saveWatchTime();
        }
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT progress FROM progress_records ORDER BY _id DESC", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(75, c.getDouble(0), 0);
        }
    }

    @Test
    public void pdfViewerClosesOnOk() {
        DisplayPDF_Local pdf = open(DisplayPDF_Local.class, "7");
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.DisplayHTMLContent_Emulators), ((TextView) gate.findViewById(R.id.text_msg)).getText().toString());
        gate.findViewById(R.id.resend_ok_btn).performClick();
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void htmlViewer() {
        // for type 5 openContent starts the local vault server and stores the vault path last
        cancelGoesHome(open(DisplayHTMLContent_Local.class, "/data/downloads/lesson.html"));
    }

    @Test
    public void textViewer() {
        cancelGoesHome(open(DisplayTextDocuments_Local.class, "7"));
    }

    @Test
    public void eachViewersUsageTimersStartAgainWhenItComesBack() {
        DisplayImage_Local image = Robolectric.buildActivity(DisplayImage_Local.class).setup().pause().resume().get();
        assertNotNull(image.clockTimer);
        DisplayPDF_Local pdf = Robolectric.buildActivity(DisplayPDF_Local.class).setup().pause().resume().get();
        assertNotNull(pdf.clockTimer);
        DisplayHTMLContent_Local html = Robolectric.buildActivity(DisplayHTMLContent_Local.class).setup().pause().resume().get();
        assertNotNull(html.clockTimer);
        DisplayTextDocuments_Local text = Robolectric.buildActivity(DisplayTextDocuments_Local.class).setup().pause().resume().get();
        assertNotNull(text.clockTimer);
    }

    @Test
    public void backStopsEachViewersWatermark() {
        DisplayImage_Local image = Robolectric.buildActivity(DisplayImage_Local.class).setup().get();
        image.startPollTimer();   // what each viewer starts once its file is shown
        Timer imageWatermark = image.pollTimer;
        image.onBackPressed();
        assertCancelled(imageWatermark);
        DisplayPDF_Local pdf = Robolectric.buildActivity(DisplayPDF_Local.class).setup().get();
        pdf.startSyncTimer();
        Timer pdfWatermark = pdf.syncTimer;
        pdf.onBackPressed();
        assertCancelled(pdfWatermark);
        DisplayHTMLContent_Local html = Robolectric.buildActivity(DisplayHTMLContent_Local.class).setup().get();
        html.startRefreshTimer();
        Timer htmlWatermark = html.refreshTimer;
        html.onBackPressed();
        assertCancelled(htmlWatermark);
        DisplayTextDocuments_Local text = Robolectric.buildActivity(DisplayTextDocuments_Local.class).setup().get();
        text.startTextTimer();
        Timer textWatermark = text.textRefreshTimer;
        text.onBackPressed();
        assertCancelled(textWatermark);
    }

    @Test
    public void anUnreadableErrorAnswerToAnImageQueryIsStillReported() {
        DisplayImage_Local image = open(DisplayImage_Local.class, "7");
        new DisplayImageRequestCallback(image).onResponse(null, Response.error(500, ResponseBody.create("<html>", null)));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.MainActivity_Error_In_Service), shadowOf(error).getMessage().toString());
    }
}
