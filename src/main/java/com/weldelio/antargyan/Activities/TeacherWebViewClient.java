package com.weldelio.antargyan.Activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Keeps every navigation of the terms web dialog inside its WebView
class TeacherWebViewClient extends WebViewClient {
    final CreateAccountActivity activity;

    TeacherWebViewClient(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
