/*
 * WebViewClient for the create-account screen. It keeps link navigation inside the WebView and,
 * each time a page finishes loading, loads a decoded URL into the activity's terms WebView.
 */
package com.weldelio.antargyan.Activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldelio.antargyan.Models.LinkCodec;

class NopCreateAccountWebViewClient extends WebViewClient {
    final NopCreateAccountActivity createAccountActivity;

    NopCreateAccountWebViewClient(NopCreateAccountActivity nopCreateAccountActivityRef) {
        this.createAccountActivity = nopCreateAccountActivityRef;
    }

    /**
     * The empty body means nothing happens when a page starts, and the base implementation is not
     * called.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.createAccountActivity.termsWebView.loadUrl(LinkCodec.decodeString(""));
    }

    // Keep every navigation inside this WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView that the app has handled the URL, so loading it here
        // keeps it in this view instead of passing it to another app.
        view.loadUrl(url);
        return true;
    }
}
