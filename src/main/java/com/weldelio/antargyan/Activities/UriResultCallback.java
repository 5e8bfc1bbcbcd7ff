/*
 * Receives the result of a media pick launched from MainActivity. A null Uri, meaning no item was
 * returned, shows a short toast; otherwise the Uri is passed to handlePickedMedia.
 */
package com.weldelio.antargyan.Activities;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.weldelio.antargyan.Models.UserProfile;

class UriResultCallback implements ActivityResultCallback<Uri> {
    final MainActivity activity;

    UriResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) {
            Toast.makeText(activity, UserProfile.decodeString(""), Toast.LENGTH_SHORT).show();
        } else {
            try {
                activity.handlePickedMedia(uri);
            } catch (Exception e) {
                // Failures are rethrown as a RuntimeException rather than logged, so they reach
                // whoever invoked this callback.
                throw new RuntimeException(e);
            }
        }
    }
}
