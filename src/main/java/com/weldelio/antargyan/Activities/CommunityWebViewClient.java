/*
 * WebView client for CommunityPageActivity that logs page, resource, client-certificate,
 * HTTP-auth, login, form-resubmission and request events and then defers to the default
 * WebViewClient behaviour. Links passed to the string form of shouldOverrideUrlLoading are loaded
 * into the same WebView. Once a page finishes loading, a HideViewRunnable is posted to the owner's
 * UI thread. Load errors get no handling at all.
 */
package com.weldelio.antargyan.Activities;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.PrefKeys2;

class CommunityWebViewClient extends WebViewClient
{

    /**
     * Activity whose UI thread receives the runnable posted when a page finishes.
     */
    final CommunityPageActivity owner;

    CommunityWebViewClient(CommunityPageActivity owner)
    {   this.owner = owner;  }

    @Override
    public void onLoadResource (WebView view, String url)
    {
        // Every resource URL is logged first; the null checks below guard url before contains is
        // called on it.
        Log.i(ExamSection.decode(""),PrefKeys2.decode("") + url);

        if(url != null && url.contains(ExamSection.decode("")))
        {   Log.i(PrefKeys2.decode(""),ExamSection.decode(""));   }

        if(url != null && url.contains(PrefKeys2.decode("")))
        {   Log.i(ExamSection.decode(""),PrefKeys2.decode(""));   }

        if(url != null && url.contains(ExamSection.decode("")))
        {   Log.i(PrefKeys2.decode(""),ExamSection.decode(""));   }

        // Calling super after logging keeps the default resource-load behaviour.
        super.onLoadResource (view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        Log.i(PrefKeys2.decode(""),ExamSection.decode("") + url);
        super.onPageStarted(view, url, favicon);

    }

    /**
     * Empty body: resource and page errors are neither logged nor passed to the default handler.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request)
    {
        Log.i(ExamSection.decode(""),PrefKeys2.decode("") + request);
        // Deferring to super leaves the certificate request to the default WebViewClient handling
        // once it has been logged.
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
    {
        Log.i(ExamSection.decode(""),PrefKeys2.decode("") + handler + ExamSection.decode("")+host+PrefKeys2.decode("")+realm);
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args)
    {
        Log.i(ExamSection.decode(""),PrefKeys2.decode("") + realm + ExamSection.decode("")+account+PrefKeys2.decode("")+args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend)
    {
        Log.i(PrefKeys2.decode(""),ExamSection.decode("") + dontResend + PrefKeys2.decode("")+resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Loading the URL into the same view and returning true keeps link navigation inside this
        // WebView rather than handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        Log.i(PrefKeys2.decode(""),ExamSection.decode("") + request);
        // Returning super's response, which is null by default, lets the WebView fetch the
        // resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // runOnUiThread makes the view change run on the activity's main thread; the runnable
        // receives this client.
        owner.runOnUiThread(new HideViewRunnable(this));
    }
}
