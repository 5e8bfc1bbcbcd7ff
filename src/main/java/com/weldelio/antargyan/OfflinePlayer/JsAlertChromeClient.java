/*
 * WebChromeClient for the HTML activity that takes over JavaScript alerts, passing each message
 * and result to a JsAlertRunnable on the UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient extends WebChromeClient {
    final DisplayHTMLContent_Local activity;

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        this.activity.runOnUiThread(new JsAlertRunnable(this, message, result));
        // Returning true tells the WebView no default dialog is needed, so the result must be
        // confirmed by JsAlertRunnable.
        return true;
    }

    JsAlertChromeClient(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }
}
