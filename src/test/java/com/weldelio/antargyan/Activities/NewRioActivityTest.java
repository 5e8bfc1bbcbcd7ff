package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StopTimers;
import com.weldelio.antargyan.database.DatabaseHelper;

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

    @Test
    public void aCallPausesTheVideoAndBackKeepsThePlaceReachedWhenAsked() {
        NewRioActivity rio = Robolectric.buildActivity(NewRioActivity.class, new Intent(app, NewRioActivity.class)).setup().get();
        rio.player = new ExoPlayer.Builder(rio).build(); // what the player builds past the emulator gate
        rio.totalSeconds = 600;                          // the video's length, once it is ready
        rio.player.seekTo(65000);
        rio.player.setPlayWhenReady(true);

        rio.callListener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertFalse(rio.player.getPlayWhenReady());
        rio.otpDialog.findViewById(R.id.login_btn1).performClick();
        assertFalse(rio.otpDialog.isShowing());

        rio.onBackPressed();
        rio.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT position FROM resume_points", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(65000, c.getLong(0));
        }
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rio.isFinishing());
    }

    @Test
    public void eachPauseAddsItsWatchTimeToTheStoredUsageAndHistory() {
        NewRioActivity rio = Robolectric.buildActivity(NewRioActivity.class, new Intent(app, NewRioActivity.class)).setup().get();
        rio.player = new ExoPlayer.Builder(rio).build(); // what the player builds past the emulator gate
        rio.sessionToken = "token";                      // read when an earlier playback ended
        for (double watched : new double[] {30, 45}) {
            rio.player.setPlayWhenReady(true);
            rio.bufferRatio = watched;                   // the time watched since the last save
            rio.pendingTime = watched;
            rio.pausePlayback();
        }
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        try (Cursor usage = db.rawQuery("SELECT scale FROM usage_sessions ORDER BY _id DESC", null);
             Cursor history = db.rawQuery("SELECT progress FROM progress_records ORDER BY _id DESC", null)) {
            assertTrue(usage.moveToFirst() && history.moveToFirst());
            assertEquals(75, usage.getDouble(0), 0);
            assertEquals(75, history.getDouble(0), 0);
        }
    }
}
