/*
 * Routes WebView JavaScript alerts to a confirm runnable that runs on the activity's UI thread.
 */
package com.weldelio.antargyan.Activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient extends WebChromeClient {
    JsAlertChromeClient(DisplayHTMLContent activity) {
        mActivity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        mActivity.runOnUiThread(new JsConfirmRunnable(this,message,result));
        // Returning true tells the WebView the alert is handled here, so it shows no default
        // dialog of its own.
        return true;
    }

    final DisplayHTMLContent mActivity;
}
