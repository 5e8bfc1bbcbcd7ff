/*
 * Chrome client for the notification screen's web view that takes over JavaScript alerts by
 * posting a JsConfirmRunnable3, carrying the message and result, to the UI thread.
 */
package com.weldelio.antargyan.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NotificationJsChromeClient extends WebChromeClient {

    final NotificationActivity owner;



    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        owner.runOnUiThread(new JsConfirmRunnable3(this, message, jsResult));
        // Returning true tells the WebView that the alert is handled here, so it shows no default
        // dialog and waits for the JsResult to be confirmed or cancelled.
        return true;
    }

    NotificationJsChromeClient(NotificationActivity notificationActivity) {

        owner = notificationActivity;
    }

}
