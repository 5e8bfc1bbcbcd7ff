/*
 * WebViewClient for MainActivity's WebView that writes an info log for page starts, resource
 * loads, HTTP auth and login requests, form resubmissions, intercepted requests and client
 * certificate requests, then defers to the default WebViewClient behavior. Two callbacks differ:
 * link navigation is loaded into the same WebView, and each finished page triggers a loadUrl on
 * the activity's webView.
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

import com.weldelio.antargyan.Models.ModelText;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

class LoggingWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(ModelText.decodeText2(""), MeetingStrings.decodeText("")+ url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try{
            // Uses the activity's webView, not the view argument, and does not call super; an
            // exception here is printed and ignored.
            activity.webView.loadUrl(ModelText.decodeText2(""));
        }catch(Exception e){
            e.printStackTrace();;
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(ModelText.decodeText2(""), MeetingStrings.decodeText("") + url);

        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.i(ModelText.decodeText2(""), MeetingStrings.decodeText("") + handler + ModelText.decodeText2("") + host + MeetingStrings.decodeText("") + realm);

        // The default implementation cancels the authentication request, so no credentials are
        // supplied.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.i(MeetingStrings.decodeText(""), ModelText.decodeText2("") + dontResend + MeetingStrings.decodeText("") + resend);

        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(ModelText.decodeText2(""), MeetingStrings.decodeText("") + realm + ModelText.decodeText2("") + account + MeetingStrings.decodeText("")+ args);

        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(MeetingStrings.decodeText(""), ModelText.decodeText2("") + url);
        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // letting the system open another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i(MeetingStrings.decodeText(""), ModelText.decodeText2("") + request);
        // The default returns null, so the WebView loads the resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, final ClientCertRequest request) {
        Log.i(ModelText.decodeText2(""), MeetingStrings.decodeText("") + request);

        // The default implementation cancels the request, so no client certificate is sent.
        super.onReceivedClientCertRequest(view, request);
    }

    /**
     * Holds the activity whose webView onPageFinished loads into.
     */
    final MainActivity activity;
    LoggingWebViewClient(MainActivity activity) {
        this.activity = activity;
    }
}
