package com.weldelio.antargyan.Activities;

import static com.weldelio.antargyan.StopTimers.assertCancelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DisplayImageTest {
    @Rule public final StopTimers timers = new StopTimers();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theEmulatorGateStopsTheViewerAndOkGoesHome() {
        // DownloadClickListener (type 3) stores the item under the hidden keys ("" here); its last write is 1
        app.getSharedPreferences("", 0).edit().putInt("", 1).commit();
        DisplayImage image = Robolectric.buildActivity(DisplayImage.class, new Intent(app, DisplayImage.class)).setup().get();
        assertTrue("no secure window", (image.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.DisplayHTMLContent_Emulators), ((TextView) gate.findViewById(R.id.text_msg)).getText().toString());
        assertNull("the viewer went past the gate", image.repository);

        gate.findViewById(R.id.resend_ok_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(image.isFinishing());
    }

    @Test
    public void theUsageTimersStartAgainWhenTheViewerComesBack() {
        ActivityController<DisplayImage> c = Robolectric.buildActivity(DisplayImage.class, new Intent(app, DisplayImage.class)).setup();
        c.pause().resume();
        assertNotNull(c.get().clockTimer);
    }

    @Test
    public void backStopsTheWatermark() {
        DisplayImage viewer = Robolectric.buildActivity(DisplayImage.class, new Intent(app, DisplayImage.class)).setup().get();
        viewer.startSlideshow();   // what opening an allowed product starts
        Timer watermark = viewer.slideshowTimer;
        viewer.onBackPressed();
        assertCancelled(watermark);
    }
}
