/*
 * WebViewClient for NotificationActivity that logs page and request events and otherwise keeps
 * WebView's default handling. When a page finishes loading, it loads a decoded URL into the
 * activity's teacherWebView. Link navigation stays inside the view: the client loads the URL
 * itself and returns true.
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

import com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiHelper;

class NotificationWebViewClient extends WebViewClient {

    final NotificationActivity activity;
    NotificationWebViewClient(NotificationActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Called for each finished page load. The follow-up load into teacherWebView is wrapped so
     * that any exception is only printed.
     */
    public void onPageFinished(WebView view, String url)
    {
        try {
            activity.teacherWebView.loadUrl(ExamPrefKeys.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void onPageStarted(WebView view, String url, Bitmap loadedIcon) {
        Log.i(ExamPrefKeys.decode(""), MeetingUiHelper.JsonKeys.decode("") + url);
        super.onPageStarted(view, url, loadedIcon);
    }

    public void onLoadResource(WebView view, String url) {
        Log.i(ExamPrefKeys.decode(""), MeetingUiHelper.JsonKeys.decode("") + url);
        super.onLoadResource(view, url);
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(ExamPrefKeys.decode(""), MeetingUiHelper.JsonKeys.decode("") + realm +

                ExamPrefKeys.decode("") + account + MeetingUiHelper.JsonKeys.decode("") + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * Every logging override calls the superclass afterwards, so the default outcome is kept, such
     * as cancelling client-certificate and HTTP-auth requests.
     */
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Log.i(ExamPrefKeys.decode(""), MeetingUiHelper.JsonKeys.decode("") + request);
        super.onReceivedClientCertRequest(view, request);
    }

    /**
     * WebView calls this on a background thread for each resource request. Returning the
     * superclass result, null by default, lets the WebView fetch the resource itself.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i(MeetingUiHelper.JsonKeys.decode(""), ExamPrefKeys.decode("") + request);
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Returning true tells WebView that the client has handled the navigation. Loading the URL
     * into the same view keeps link clicks inside the app.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(MeetingUiHelper.JsonKeys.decode(""), ExamPrefKeys.decode("") + url);
        view.loadUrl(url);
        return true;
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.i(MeetingUiHelper.JsonKeys.decode(""), ExamPrefKeys.decode("") + dontResend + MeetingUiHelper.JsonKeys.decode("") + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.i(ExamPrefKeys.decode(""), MeetingUiHelper.JsonKeys.decode("") + handler + ExamPrefKeys.decode("") + host + MeetingUiHelper.JsonKeys.decode("") + realm);
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

}
