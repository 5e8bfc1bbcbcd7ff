/*
 * Runnable for AlertChromeClient that handles a JavaScript alert by logging its message under a
 * decoded tag and confirming the JsResult at once, so no dialog is shown and the page's script
 * continues.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.weldelio.antargyan.Models.Record;

class JsAlertRunnable implements Runnable {

    final AlertChromeClient owner;
    final String message;
    final JsResult result;

    JsAlertRunnable(AlertChromeClient client, String message, JsResult result) {
        owner = client;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d(Record.key(""), message);
        result.confirm();
    }
}
