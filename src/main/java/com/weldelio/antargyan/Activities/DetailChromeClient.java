package com.weldelio.antargyan.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Chrome client of WebActivity's detail page: answers the page's JavaScript alerts on the UI thread.
class DetailChromeClient extends WebChromeClient {
    final WebActivity activity;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.runOnUiThread(new JsConfirmRunnable4(this, message, result));
        return true;
    }

    DetailChromeClient(WebActivity activity) {
        this.activity = activity;
    }
}
