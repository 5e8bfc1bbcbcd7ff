package com.weldelio.antargyan.RocketChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HLSVideoPlayer_Rocket_ActivityTest {

    private HLSVideoPlayer_Rocket_Activity open() {
        // as the live-class menu (RocketMenuClickListener, option 2) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HLSVideoPlayer_Rocket_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(HLSVideoPlayer_Rocket_Activity.class, intent).setup().get();
    }

    @Test
    public void aLiveClassOnAnEmulatorIsStoppedAndTheDialogGoesHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "en").commit();
        HLSVideoPlayer_Rocket_Activity a = open();

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.AntVP_Activity_Play_On_Em), shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNoStreamStoredItSaysThereIsNothingToPlay() {
        HLSVideoPlayer_Rocket_Activity a = open();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.HLS_Rocket_Activity_Play_Content), shadowOf(notice).getMessage().toString());
    }

    @Test
    public void aRefusedPlaybackTokenTakesTheWaitDialogDown() throws Exception {
        HLSVideoPlayer_Rocket_Activity a = open();
        a.loadingDialog = new ProgressDialog(a);   // what the set-up past the emulator gate shows
        a.loadingDialog.show();
        a.fetchPlaybackToken();
        // the token request runs on a thread; with no server here its status is not 200
        String refused = a.getString(R.string.Server_Error_Status);
        AlertDialog error = null;
        for (int i = 0; i < 100 && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (shadowOf(latest).getMessage().toString().startsWith(refused)) error = latest;
        }
        assertNotNull("the refused token was not reported", error);
        assertFalse(a.loadingDialog.isShowing());
    }
}
