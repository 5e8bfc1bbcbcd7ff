package com.weldelio.antargyan.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NotificationJsChromeClient extends WebChromeClient {

    final NotificationActivity owner;



    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        owner.runOnUiThread(new JsConfirmRunnable3(this, str2, jsResult));
        return true;
    }

    NotificationJsChromeClient(NotificationActivity notificationActivity) {

        owner = notificationActivity;
    }

}
