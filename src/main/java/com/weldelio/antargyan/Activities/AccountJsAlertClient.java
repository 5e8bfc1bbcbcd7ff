/*
 * Routes JavaScript alerts from a web view in MyAccountPage to a runnable posted on the UI thread.
 */
package com.weldelio.antargyan.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AccountJsAlertClient extends WebChromeClient {
    final MyAccountPage activity;

    AccountJsAlertClient(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        this.activity.runOnUiThread(new JsConfirmRunnable2(this, message, jsResult));
        // Returning true tells the WebView the alert is handled here, so it shows no dialog of its
        // own; the JsResult goes to the runnable.
        return true;
    }
}
