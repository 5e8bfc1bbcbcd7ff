/*
 * Runs on the UI thread for JsAlertChromeClient: logs the alert message and confirms the JsResult,
 * which lets the page's script continue past the alert with no dialog shown.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.Log;
import android.webkit.JsResult;

import com.weldelio.antargyan.Models.LogStrings;

class JsAlertRunnable implements Runnable {
    final JsAlertChromeClient owner;
    final String message;
    final JsResult result;

    public void run() {
        Log.d(LogStrings.readText(""), this.message);
        this.result.confirm();
    }

    JsAlertRunnable(JsAlertChromeClient owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;
    }
}
