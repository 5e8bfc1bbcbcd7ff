package com.weldelio.antargyan.Network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyFirebaseInstanceIDServiceTest.IssuedToken.class, instrumentedPackages = "com.google.firebase.iid")
public class MyFirebaseInstanceIDServiceTest {

    /** Firebase starts for real (placeholder project); its token server can't be had, so it stands in as the issuer of one token. */
    @Implements(FirebaseInstanceId.class)
    public static class IssuedToken {
        @Implementation
        protected String getToken() {
            return "token-42";
        }
    }

    @Test
    public void aRefreshedTokenIsStoredAndBroadcast() {
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("registrationComplete"));

        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("token-42", RuntimeEnvironment.getApplication().getSharedPreferences("MyStudent", 0).getString("", null));
        assertEquals(1, heard.size());
        assertEquals("token-42", heard.get(0).getStringExtra(""));
    }
}
