package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weldelio.antargyan.StringDecoder;

// Chrome client of the legacy account page: logs the page's alerts and confirms them
class AccountWebChromeClient extends WebChromeClient {
    final MyAccountPageOld activity;

    AccountWebChromeClient(MyAccountPageOld activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.runOnUiThread(() -> {
            Log.d(StringDecoder.decode(""), message);
            result.confirm();
        });
        return true;
    }
}
