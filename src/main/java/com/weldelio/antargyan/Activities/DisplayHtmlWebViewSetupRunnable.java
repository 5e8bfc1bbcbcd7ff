/*
 * Configures the activity's help WebView and loads the address held in stateToken, as a Runnable
 * that must run on the thread that owns the view. It enables JavaScript, wide viewport, overview
 * mode, zoom gestures without on-screen controls and DOM storage, and turns caching off. It then
 * sets a decoded user agent, attaches the page and chrome clients from this package and hides the
 * loading bar. Any exception is printed and swallowed, so a failure partway leaves the remaining
 * settings unapplied and the loading bar visible.
 */
package com.weldelio.antargyan.Activities;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weldelio.antargyan.Models.ResumeContent;

class DisplayHtmlWebViewSetupRunnable implements Runnable {
    final DisplayHTMLContent activity;

    DisplayHtmlWebViewSetupRunnable(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            WebSettings webSettings = activity.helpWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // The software layer type set here is replaced by the hardware layer type just before
            // the load, so only the later call stays in effect.
            activity.helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            activity.helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            activity.helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            webSettings.setUseWideViewPort(true);
            activity.helpWebView.getSettings().setLoadWithOverviewMode(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDisplayZoomControls(false);
            // Remote debugging of the web contents is on only when the application's flags mark it
            // as debuggable.
            WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String newUA = ResumeContent.decodeKey("");
            activity.helpWebView.getSettings().setUserAgentString(newUA);
            activity.helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            activity.helpWebView.loadUrl(activity.stateToken);  // load the website
            WebSettings settings = activity.helpWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            activity.helpWebView.setWebViewClient(new DisplayHtmlWebViewClient(activity));
            activity.helpWebView.setWebChromeClient(new JsAlertChromeClient(activity));
            // loadUrl returns as soon as loading starts, so the bar is hidden before the page has
            // finished loading.
            activity.loadingBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
