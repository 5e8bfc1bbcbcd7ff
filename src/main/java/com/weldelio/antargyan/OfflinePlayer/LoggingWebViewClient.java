/*
 * WebViewClient for the HTML display activity that logs every callback it overrides, except
 * onPageFinished, at info level and then defers to the default WebViewClient handling. Log tags
 * and message fragments all come from lookup calls on other classes. Link clicks load in this same
 * WebView instead of being handed to another app. When a page finishes, the activity's UI thread
 * runs an IdleRunnable built from this client.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoggingWebViewClient extends WebViewClient {
    final DisplayHTMLContent_Local activity;

    /**
     * Logs the handler, host and realm, then lets the base class handle the request; the default
     * cancels it, so no credentials are supplied here.
     */
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                          String host, String realm) {
        Log.i(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup(""), com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup("") +handler+com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup("")+host+com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup("")+realm);
        super.onReceivedHttpAuthRequest(view, handler, host, realm);

    }

    LoggingWebViewClient(DisplayHTMLContent_Local activity) {
        super();
        this.activity = activity;
    }

    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Log.i(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup(""), com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup("")+request);
        super.onReceivedClientCertRequest(view, request);

    }

    /**
     * Uses the String overload; loading the url here and returning true keeps every navigation
     * inside this WebView.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup(""),com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup("")+url);
        view.loadUrl(url);
        return true; // Indicates that the url has been handled by the WebViewClient

    }

    /**
     * Does not call super; the page-finished work runs in an IdleRunnable through runOnUiThread,
     * which runs it at once when already on the UI thread.
     */
    public void onPageFinished(WebView view, String url) {
        activity.runOnUiThread(new IdleRunnable(this));
    }

    /**
     * WebView calls this off the UI thread for each resource; it only logs and returns the base
     * result (null), so the request loads normally.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i(com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup(""),com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup("")+request);
        return super.shouldInterceptRequest(view, request);
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup(""), com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup("")+realm+com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup("")+account+com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup("")+args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * The base implementation sends dontResend by default, so form data is not resubmitted.
     */
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.i(com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup(""), com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup("")+dontResend+com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup("")+resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    public void onLoadResource(WebView view, String url) {
        Log.i(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup(""),com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup("")+url);
        super.onLoadResource(view, url);
    }



    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys.lookup(""),com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.lookup("")+url);
        super.onPageStarted(view, url, favicon);
    }

}
