/*
 * Logs a page's JavaScript dialog message and confirms the dialog, posted as a runnable by the
 * chrome client.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.weldelio.antargyan.ZoomRio.support.prefs.PrefKeys;

class JsConfirmRunnable implements Runnable {

    final JsAlertChromeClient owner;
    final String message;
    final JsResult result;

    @Override
    public void run() {
        Log.d(PrefKeys.lookup(""), message);
        // Confirming releases the page's pending dialog, so the script carries on as if the user
        // had accepted.
        result.confirm();
    }

    JsConfirmRunnable(JsAlertChromeClient owner2, String message2, JsResult result2) {
        owner = owner2;
        message = message2;
        result = result2;
    }
}
