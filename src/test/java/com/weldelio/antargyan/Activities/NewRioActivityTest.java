package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StopTimers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewRioActivityTest {
    @Rule public final StopTimers timers = new StopTimers();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openedFromTheCourseList() {
        // DownloadClickListener (type 1) stores the vault path and the item under the hidden keys ("" here); its last write is 1
        app.getSharedPreferences("", 0).edit().putInt("", 1).commit();
    }

    private static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.text_msg)).getText().toString();
    }

    @Test
    public void theEmulatorGateStopsThePlayerAndOkClosesIt() {
        NewRioActivity rio = Robolectric.buildActivity(NewRioActivity.class, new Intent(app, NewRioActivity.class)).setup().get();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.MainActivity_Emulators), text(gate));
        assertNull("the player was built past the gate", rio.player);

        gate.findViewById(R.id.resend_ok_btn).performClick();
        assertTrue(rio.isFinishing());
    }

    @Test
    public void developerOptionsOnAsksToTurnThemOff() {
        Settings.Secure.putInt(app.getContentResolver(), "", 1); // the setting's hidden name is ""
        Robolectric.buildActivity(NewRioActivity.class, new Intent(app, NewRioActivity.class)).setup();
        assertEquals(app.getString(R.string.MainActivity_Developer_Option), text(ShadowDialog.getLatestDialog()));
    }
}
