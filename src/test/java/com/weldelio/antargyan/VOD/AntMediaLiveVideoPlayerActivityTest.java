package com.weldelio.antargyan.VOD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AntMediaLiveVideoPlayerActivityTest {

    /** As DownloadAdapter2.openPlayerFromResponse opens it, after storing the VOD's stream URL. */
    private AntMediaLiveVideoPlayerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AntMediaLiveVideoPlayerActivity.class);
        return Robolectric.buildActivity(AntMediaLiveVideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void aStoredVodOnAnEmulatorIsStoppedAndTheDialogClosesThePlayer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "en").commit();
        AntMediaLiveVideoPlayerActivity a = open();

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.DisplayHTMLContent_Emulators), shadowOf(notice).getMessage().toString());
        assertNull("the player was set up behind the emulator gate", a.player);
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withNoStreamStoredItSaysTheContentIsMissing() {
        AntMediaLiveVideoPlayerActivity a = open();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.DisplayPdf_Content), shadowOf(notice).getMessage().toString());
    }
}
