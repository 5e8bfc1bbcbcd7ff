/*
 * When a page finishes loading, this web client posts a HideProgressRunnable built from itself
 * onto the owning account page's UI thread.
 */
package com.weldelio.antargyan.Activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AccountPageWebViewClient extends WebViewClient {

    final MyAccountPageOld owner;


    @Override
    public void onPageFinished(WebView webView, String s) {
        owner.runOnUiThread(new HideProgressRunnable(this));
    }

    AccountPageWebViewClient(MyAccountPageOld myAccountPageOld) {
        owner = myAccountPageOld;
    }
}
