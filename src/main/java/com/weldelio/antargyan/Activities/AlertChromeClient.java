/*
 * Routes JavaScript alert() calls from a WebView to a JsAlertRunnable, which runs on the main
 * activity's UI thread with the message and JsResult.
 */
package com.weldelio.antargyan.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AlertChromeClient extends WebChromeClient {
    final MainActivity activity;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.runOnUiThread(new JsAlertRunnable(this, message, result));
        // Returning true marks the alert as handled here.
        return true;
    }

    AlertChromeClient(MainActivity activity) {
        this.activity = activity;
    }
}
