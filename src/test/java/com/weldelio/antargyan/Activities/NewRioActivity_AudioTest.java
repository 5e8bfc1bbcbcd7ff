package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StopTimers;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NewRioActivity_AudioTest {
    @Rule public final StopTimers timers = new StopTimers();
    private final Application app = RuntimeEnvironment.getApplication();
    private NewRioActivity_Audio audio;

    private NewRioActivity_Audio open() {
        audio = Robolectric.buildActivity(NewRioActivity_Audio.class, new Intent(app, NewRioActivity_Audio.class)).setup().get();
        return audio;
    }

    private static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.text_msg)).getText().toString();
    }

    /** Past the first gate (a stored serial key), the emulator gate stops the player before it builds ExoPlayer. */
    private NewRioActivity_Audio openWithSerialKeyAndPlayer() {
        app.getSharedPreferences("", 0).edit().putString("", "A1B2-C3D4").commit();
        open();
        assertEquals(app.getString(R.string.MainActivity_Emulators), text(ShadowDialog.getLatestDialog()));
        assertNull(audio.player);
        audio.player = new ExoPlayer.Builder(audio).build(); // what the player builds past the gate
        return audio;
    }

    @After
    public void release() {
        if (audio != null && audio.player != null) audio.player.release();
    }

    @Test
    public void openedFromTheCourseListItStopsWithoutAPlayableSerialKey() {
        // DownloadClickListener (type 2) stores the vault path and the item under the hidden keys ("" here),
        // its last write is 1; the key that holds the serial key reads back empty
        app.getSharedPreferences("", 0).edit().putInt("", 1).commit();
        open();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.NewRioActivity_not_play_content), text(gate));
        assertNull(audio.player);

        gate.findViewById(R.id.resend_ok_btn).performClick();
        assertFalse(gate.isShowing());
    }

    @Test
    public void theSpeedSheetChangesTheSpeedOnlyWhilePlaying() {
        openWithSerialKeyAndPlayer();
        audio.player.setPlayWhenReady(true);
        audio.showSpeedSelectSheet();
        audio.speedSheetDialog.findViewById(R.id.btn50x).performClick();
        assertEquals(0.5f, audio.player.getPlaybackParameters().speed, 0f);
        assertFalse(audio.speedSheetDialog.isShowing());

        audio.player.setPlayWhenReady(false);
        audio.showSpeedSelectSheet();
        audio.speedSheetDialog.findViewById(R.id.btn125x).performClick();
        assertEquals(0.5f, audio.player.getPlaybackParameters().speed, 0f);
    }

    @Test
    public void seekingBackMovesOneStepButNotBeforeTheStart() {
        openWithSerialKeyAndPlayer();
        audio.seekPosition = 30000;
        new AudioBackwardClickListener(audio).onClick(null);
        assertEquals(20000, audio.seekPosition);
        assertEquals(20000, audio.player.getCurrentPosition());

        audio.seekPosition = 5000;
        new AudioBackwardClickListener(audio).onClick(null);
        assertEquals(5000, audio.seekPosition);
    }

    @Test
    public void aTagTheServerAcceptsIsStoredAtThePositionAndListedInTheHistory() {
        openWithSerialKeyAndPlayer();
        audio.player.seekTo(65000);
        audio.showTagDialog();
        audio.noteInput.setText("Key formula");
        // "" is the hidden key of the tag id in the server's answer
        new SaveRecordCallback(audio).onResponse(null, Response.success("{\"\":\"T-3\"}"));
        assertEquals(app.getString(R.string.NewRioActivity_Tag_Added), text(ShadowDialog.getLatestDialog()));
        try (Cursor c = audio.repository.getReadableDatabase().rawQuery("SELECT cover_url, image_url, published_time FROM media_tags", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Key formula|T-3|65000", c.getString(0) + "|" + c.getString(1) + "|" + c.getLong(2));
        }

        audio.showHistory();
        ListView history = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.allocated_bookinglist);
        assertEquals(1, history.getAdapter().getCount());
    }

    @Test
    public void anIncomingCallPausesPlaybackAndAsksToResume() {
        openWithSerialKeyAndPlayer();
        audio.player.setPlayWhenReady(true);
        new CallStateListener(audio).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(audio.player.getPlayWhenReady());
        assertTrue(audio.isPaused);
        assertTrue(audio.resendOtpDialog.isShowing());
    }

    @Test
    public void eachPauseAddsItsListeningTimeToTheStoredUsage() {
        openWithSerialKeyAndPlayer();
        for (double listened : new double[] {30, 45}) {
            audio.player.setPlayWhenReady(true);
            audio.extraSeconds2 = listened;   // the time listened since the last save
            audio.onPause();
        }
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT total_seconds FROM usage_sessions ORDER BY _id DESC", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(75, c.getDouble(0), 0);
        }
    }
}
