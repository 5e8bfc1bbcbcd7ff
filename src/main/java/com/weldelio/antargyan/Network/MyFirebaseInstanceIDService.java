/*
 * Handles Firebase instance-ID token refreshes. Each new token is logged and handed to the
 * onTokenReceived hook. It is then saved in the private MyStudent preferences and announced to
 * in-process receivers through a local broadcast with the action registrationComplete.
 */
package com.weldelio.antargyan.Network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    public static final String LOG_TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // getToken returns null when no token has been generated yet. That null then flows into
        // the log, the hook, the saved preference and the broadcast extra.
        String tokenID = FirebaseInstanceId.getInstance().getToken();
        Log.d(LOG_TAG, com.weldelio.antargyan.ZoomRio.util.prefs.PrefKeys.resolve("") + tokenID);
        onTokenReceived(tokenID);
        saveToken(tokenID);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra(com.weldelio.antargyan.ZoomRio.ui.ApiClient.resolve(""), tokenID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    public void saveToken(String token) {
        try {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyStudent", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(com.weldelio.antargyan.ZoomRio.util.prefs.PrefKeys.resolve(""), token);
            // apply updates the in-memory preferences at once and writes to disk later. Readers in
            // the same process see the token immediately.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook, called with each refreshed token before the token is saved.
     */
    public void onTokenReceived(String tokenID) {

    }
}
