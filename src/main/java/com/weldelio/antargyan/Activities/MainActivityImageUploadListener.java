/*
 * When MainActivity reports a network, submits the profile: without a captured bitmap it calls
 * sendProfile, otherwise it encodes the bitmap as JPEG at quality 50 and passes the bytes to
 * uploadImage. Offline, the click does nothing.
 */
package com.weldelio.antargyan.Activities;

import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 *  Uploads the captured image as JPEG, or submits without one.
 */
class MainActivityImageUploadListener implements View.OnClickListener {
    private final MainActivity activity;

    MainActivityImageUploadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isNetworkAvailable2()) {
                if (activity.capturedBitmap == null) {
                    activity.sendProfile();
                } else {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    activity.capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    byte[] data = bos.toByteArray();

                    // If the encoding produced no bytes, nothing is uploaded and sendProfile is
                    // not called either.
                    if (bos.toByteArray().length != 0) {
                        activity.uploadImage(data);
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
