package com.weldelio.antargyan.OfflinePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.ModuleDownload.ContentListActivity1;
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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewRioActivity_LocalTest {
    @Rule public final StopTimers timers = new StopTimers();
    private final Application app = RuntimeEnvironment.getApplication();
    private NewRioActivity_Local rio;

    @Before
    public void openFromTheOfflineLibrary() {
        // NewContentListActivity.openContent (type 1) stores the item under the hidden keys ("" here); its last
        // write is the content id as text
        app.getSharedPreferences("", 0).edit().putString("", "7").commit();
        rio = Robolectric.buildActivity(NewRioActivity_Local.class, new Intent(app, NewRioActivity_Local.class)).setup().get();
    }

    private String next() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void theEmulatorGateStopsThePlayerAndCancelGoesHome() {
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.MainActivity_Emulators), shadowOf(gate).getMessage().toString());
        assertNull("the player went on past the gate", next());
        assertNull(rio.player);

        gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(rio.isFinishing());
    }

    @Test
    public void backOffersToReturnToTheListOrGoHome() {
        rio.onBackPressed();
        rio.exitDialog.findViewById(R.id.start_).performClick();
        assertEquals(ContentListActivity1.class.getName(), next());

        rio.onBackPressed();
        rio.exitDialog.findViewById(R.id.display_).performClick();
        assertFalse(rio.exitDialog.isShowing());
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(rio.isFinishing());
    }

    @Test
    public void pauseKeepsThePlaceAndAFailedTagCanBeSentAgain() {
        rio.player = new ExoPlayer.Builder(rio).build(); // what the player builds past the emulator gate
        rio.player.seekTo(5000);
        rio.player.setPlayWhenReady(true);
        new WeldeLioPauseClickListener(rio).onClick(rio.surfaceView); // the tap on the video that playing sets up
        assertFalse(rio.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, rio.findViewById(R.id.r1).getVisibility());
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT position FROM resume_points", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(5000, c.getLong(0));
        }

        rio.isReady = true;
        rio.showTagDialog();
        rio.tagInput.setText("Key formula");
        rio.tagDialog.findViewById(R.id.ratingconfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog retry = rio.retryDialog;   // the request was refused (hidden server address)
        assertEquals(app.getString(R.string.MainActivity_An_Error_Occurred), ((TextView) retry.findViewById(R.id.text_msg)).getText().toString());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        retry.findViewById(R.id.yes_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(retry.isShowing());
        assertTrue(rio.retryDialog.isShowing());
        assertEquals(app.getString(R.string.MainActivity_No_Internet_connection), ((TextView) rio.retryDialog.findViewById(R.id.text_msg)).getText().toString());
        rio.player.release();
    }

    @Test
    public void eachEndedPlaybackAddsItsWatchTimeToTheStoredHistory() {
        for (double watched : new double[] {30, 45}) {
            rio.player = new ExoPlayer.Builder(rio).build(); // what the player builds past the emulator gate
            rio.bonusTime = watched;                         // the time watched since the last save
            rio.extraTime = watched;
            app.getSharedPreferences("", 0).edit().putString("", "7").commit(); // the region code; each end removes it
            new PlayerEventListener(rio).onPlaybackStateChanged(Player.STATE_ENDED);
        }
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        try (Cursor history = db.rawQuery("SELECT total_time FROM progress_records ORDER BY _id DESC", null);
             Cursor usage = db.rawQuery("SELECT scale FROM usage_sessions ORDER BY _id DESC", null)) {
            assertTrue(history.moveToFirst() && usage.moveToFirst());
            assertEquals(75, history.getDouble(0), 0);
            assertEquals(75, usage.getDouble(0), 0);
        }
    }
}
