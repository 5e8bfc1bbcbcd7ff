package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;
import android.os.Looper;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StopTimers;

import java.util.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DisplayTextDocumentsTest {
    @Rule public final StopTimers timers = new StopTimers();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theEmulatorGateStopsTheReaderAndCancelGoesHome() {
        // DownloadClickListener (type 6) stores the item under the hidden keys ("" here); its last write is 1
        app.getSharedPreferences("", 0).edit().putInt("", 1).commit();
        DisplayTextDocuments doc = Robolectric.buildActivity(DisplayTextDocuments.class, new Intent(app, DisplayTextDocuments.class)).setup().get();
        assertTrue("no secure window", (doc.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.DisplayHTMLContent_Emulators), shadowOf(gate).getMessage().toString());

        gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(doc.isFinishing());
    }

    @Test
    public void theUsageTimersStartAgainWhenTheReaderComesBack() {
        ActivityController<DisplayTextDocuments> c = Robolectric.buildActivity(DisplayTextDocuments.class, new Intent(app, DisplayTextDocuments.class)).setup();
        c.pause().resume();
        assertNotNull(c.get().refreshTimer);
    }

    @Test
    public void backStopsTheWatermark() {
        DisplayTextDocuments doc = Robolectric.buildActivity(DisplayTextDocuments.class, new Intent(app, DisplayTextDocuments.class)).setup().get();
        doc.startSyncTimer();   // what showing the document starts
        Timer watermark = doc.syncTimer;
        doc.onBackPressed();
        StopTimers.assertCancelled(watermark);
    }
}
