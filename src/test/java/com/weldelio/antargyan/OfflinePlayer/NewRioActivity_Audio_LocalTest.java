package com.weldelio.antargyan.OfflinePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.Activities.MainActivity;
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

@RunWith(RobolectricTestRunner.class)
public class NewRioActivity_Audio_LocalTest {
    @Rule public final StopTimers timers = new StopTimers();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<NewRioActivity_Audio_Local> controller;
    private NewRioActivity_Audio_Local audio;

    @Before
    public void openFromTheOfflineLibrary() {
        // NewContentListActivity.openContent (type 2) stores the item under the hidden keys ("" here); its last
        // write is the content id as text
        app.getSharedPreferences("", 0).edit().putString("", "7").commit();
        controller = Robolectric.buildActivity(NewRioActivity_Audio_Local.class, new Intent(app, NewRioActivity_Audio_Local.class)).setup();
        audio = controller.get();
    }

    @Test
    public void theEmulatorGateStopsThePlayerAndCancelGoesHome() {
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.MainActivity_Emulators), shadowOf(gate).getMessage().toString());
        assertNull("the player was built past the gate", audio.player);

        gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(audio.isFinishing());
    }

    @Test
    public void theSpeedSheetChangesTheSpeedOnlyWhilePlaying() {
        audio.player = new ExoPlayer.Builder(audio).build(); // what the player builds past the gate
        try {
            audio.player.setPlayWhenReady(true);
            audio.showSpeedSheet();
            audio.speedSheet.findViewById(R.id.btn200x).performClick();
            assertEquals(2f, audio.player.getPlaybackParameters().speed, 0f);

            audio.player.setPlayWhenReady(false);
            audio.showSpeedSheet();
            audio.speedSheet.findViewById(R.id.btn25x).performClick();
            assertEquals(2f, audio.player.getPlaybackParameters().speed, 0f);
        } finally {
            audio.player.release();
        }
    }

    @Test
    public void eachPauseAddsItsListeningTimeToTheStoredRecords() {
        audio.player = new ExoPlayer.Builder(audio).build(); // what the player builds past the gate
        try {
            for (double listened : new double[] {30, 45}) {
                audio.pendingPosition = listened;            // the time listened since the last save
                audio.pendingAmount = listened;
                audio.pausePlayback();
            }
            try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT MAX(scale), MAX(total) FROM progress_records", null)) {
                assertTrue(c.moveToFirst());
                assertEquals(75, c.getDouble(0), 0);
                assertEquals(75, c.getDouble(1), 0);
            }
        } finally {
            audio.player.release();
        }
    }

    @Test
    public void backStopsThePlayerAndGoesHome() {
        audio.player = new ExoPlayer.Builder(audio).build(); // what the player builds past the gate
        audio.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingThePlayerStopsItsTimers() {
        Timer[] running = {audio.countdownTimer = new Timer(), audio.clockTimer = new Timer(), audio.progressTimer = new Timer(),
                audio.refreshTimer = new Timer(), audio.expiryTimer = new Timer()}; // what playing starts
        controller.pause().stop().destroy();
        for (Timer timer : running) {
            StopTimers.assertCancelled(timer);
        }
    }

    @Test
    public void theTimeLeftDialogStartsPlayingBeforeTheSpeedSheetWasEverOpened() {
        audio.player = new ExoPlayer.Builder(audio).build(); // what the player builds past the gate
        audio.showResumeDialog("", 0);
        audio.alertDialog.findViewById(R.id.start_).performClick();
        assertTrue(audio.player.getPlayWhenReady());
        assertFalse(audio.alertDialog.isShowing());
    }

    @Test
    public void startingTheOverlayAgainStopsTheOneBefore() {
        audio.startHeartbeatTimer();
        Timer first = audio.expiryTimer;
        audio.startHeartbeatTimer();   // starting playback starts it twice
        StopTimers.assertCancelled(first);
    }
}
