package com.weldelio.antargyan.OvanMediaEngineOnline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StopTimers;

import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HLSVideoPlayer_OvenMediaRocket_ActivityTest {

    private HLSVideoPlayer_OvenMediaRocket_Activity open() {
        return start().get();
    }

    private ActivityController<HLSVideoPlayer_OvenMediaRocket_Activity> start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "en").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HLSVideoPlayer_OvenMediaRocket_Activity.class);
        return Robolectric.buildActivity(HLSVideoPlayer_OvenMediaRocket_Activity.class, intent).setup();
    }

    @Test
    public void aStreamOnAnEmulatorIsStoppedAndTheDialogGoesHome() {
        HLSVideoPlayer_OvenMediaRocket_Activity a = open();

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.AntVP_Activity_Play_On_Em), shadowOf(notice).getMessage().toString());
        assertNull("the player was set up behind the emulator gate", a.player);
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void developerOptionsOnAskToTurnThemOffInTheSettings() {
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "", 1);
        HLSVideoPlayer_OvenMediaRocket_Activity a = open();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.MainActivity_Developer_Option), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void closingThePlayerReleasesItAndStopsItsRefreshes() {
        ActivityController<HLSVideoPlayer_OvenMediaRocket_Activity> player = start();
        HLSVideoPlayer_OvenMediaRocket_Activity a = player.get();
        a.player = new ExoPlayer.Builder(a).build();          // what play sets up past the gate
        Timer refresh = a.updateTimer = new Timer();
        a.handler.postDelayed(a.progressRunnable, 100);

        player.pause().stop().destroy();
        assertNull(a.player);
        assertFalse(a.handler.hasCallbacks(a.progressRunnable));
        StopTimers.assertCancelled(refresh);
    }
}
