package com.weldelio.antargyan.VOD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.TextView;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoPlayerActivityTest {

    /** As DownloadAdapter2.downloadAndPlay opens it, after storing the rewritten playlist's path. */
    private LiveVideoPlayerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(LiveVideoPlayerActivity.class, intent).setup().get();
    }

    private static String dialogText(Dialog d) {
        return ((TextView) d.findViewById(R.id.text_msg)).getText().toString();
    }

    @Test
    public void aDownloadedVideoOnAnEmulatorIsStoppedByTheEmulatorNotice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "en").commit();
        LiveVideoPlayerActivity a = open();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.AntVP_Activity_Play_On_Em), dialogText(notice));
        assertTrue("the player was set up behind the emulator gate", a.player == null);
        notice.findViewById(R.id.resend_ok_btn).performClick();
        assertFalse(notice.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void stopBeforeThePlayerIsBuiltStillClosesThePlayer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "en").commit();
        LiveVideoPlayerActivity a = open();   // the screen's controls are set up; no stream has been played yet
        assertTrue(a.player == null);
        new ResetPlaybackClickListener(a).onClick(a.stopButton);
        assertTrue(a.isFinishing());
    }

    @Test
    public void withNoContentStoredItSaysTheContentIsMissing() {
        LiveVideoPlayerActivity a = open();
        assertEquals(a.getString(R.string.DisplayPdf_Content), dialogText(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void developerOptionsOnShowTheDeveloperOptionNotice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "en").commit();
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "", 1);
        LiveVideoPlayerActivity a = open();

        Dialog developer = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.MainActivity_Developer_Option), dialogText(developer));
        developer.findViewById(R.id.cancel_btn).performClick();
        assertFalse(developer.isShowing());
    }

    @Test
    public void eachSaveAddsTheWatchTimeToTheStoredUsage() {
        LiveVideoPlayerActivity a = open();
        a.contentId = "v1";                      // the content the course list opened
        for (double watched : new double[] {30, 45}) {
            a.pendingWatchTime = watched;         // the time watched since the last save
            a.saveWatchProgress();
        }
        try (Cursor c = new DatabaseHelper(a).getReadableDatabase().rawQuery("SELECT scale FROM usage_sessions ORDER BY _id DESC", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(75, c.getDouble(0), 0);
        }
    }
}
