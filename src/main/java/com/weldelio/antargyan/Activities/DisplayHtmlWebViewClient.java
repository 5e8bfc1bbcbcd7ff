/*
 * Hooks a WebView's loading events for DisplayHTMLContent and logs each one, using tags and
 * prefixes from Booking.lookup and LessonItem.lookup, before the default WebViewClient handling
 * runs. When a page finishes, it hands an EmptyRunnable to the activity's UI thread. URLs passed
 * to shouldOverrideUrlLoading are loaded into the same WebView rather than handed elsewhere.
 */
package com.weldelio.antargyan.Activities;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.LessonItem;

class DisplayHtmlWebViewClient extends WebViewClient {
    private final DisplayHTMLContent content;

    DisplayHtmlWebViewClient(DisplayHTMLContent content) {
        this.content = content;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // queues it there.
        content.runOnUiThread(new EmptyRunnable(this));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(LessonItem.lookup(""), Booking.lookup("") + url);
        // The override only adds the log line; super keeps the default page-start handling.
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Log.i(Booking.lookup(""), LessonItem.lookup("") + request);
        // The base implementation cancels the certificate request, so the page continues without a
        // client certificate.
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.i(Booking.lookup(""), LessonItem.lookup("") + handler + Booking.lookup("") + host + LessonItem.lookup("") + realm);
        // The base implementation cancels the authentication request, so no credentials are
        // supplied here.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(Booking.lookup(""), LessonItem.lookup("") + realm + Booking.lookup("") + account + LessonItem.lookup("") + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL into this view and returning true tells WebView the navigation is
        // handled, so the link opens inside this WebView instead of being passed on.
        Log.i(LessonItem.lookup(""), Booking.lookup("") + url);

        view.loadUrl(url);

        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i(LessonItem.lookup(""), Booking.lookup("") + request);
        // Returning the super result, which is null by default, lets WebView fetch the resource
        // normally; only the request is logged.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.i(LessonItem.lookup(""), Booking.lookup("") + dontResend + LessonItem.lookup("") + resend);
        // The base implementation sends dontResend, so the form data is not posted again.
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(Booking.lookup(""), LessonItem.lookup("") + url);
        super.onLoadResource(view, url);
    }
}
