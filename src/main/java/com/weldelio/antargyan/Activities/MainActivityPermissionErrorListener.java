/*
 * Receives errors raised by a Dexter permission request and shows a short toast with a fixed alert
 * string, using the application context.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.weldelio.antargyan.Models.AlertStrings;

class MainActivityPermissionErrorListener implements PermissionRequestErrorListener {
    final MainActivity activity;

    MainActivityPermissionErrorListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override public void onError(DexterError error) {
        // The DexterError itself is not inspected, so every kind of error produces the same
        // message.
        Toast.makeText(activity.getApplicationContext(), AlertStrings.decode(""), Toast.LENGTH_SHORT)
                .show();
    }

}
