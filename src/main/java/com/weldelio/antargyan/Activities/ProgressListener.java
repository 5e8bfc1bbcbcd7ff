package com.weldelio.antargyan.Activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Web client of the website screen: links open inside the same WebView
class ProgressListener extends WebViewClient {
    final WebsiteActivity activity;

    ProgressListener(WebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
