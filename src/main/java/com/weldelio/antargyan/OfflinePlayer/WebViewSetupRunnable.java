/*
 * Sets up the activity's WebView for zoomable, uncached pages and loads the URL in savedSetting.
 * It then applies the viewport and zoom settings again, attaches a logging WebViewClient and a JS
 * alert ChromeClient, and hides the progress bar.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weldelio.antargyan.Models.TextKeys;

class WebViewSetupRunnable implements Runnable {
    final DisplayHTMLContent_Local activity;

    WebViewSetupRunnable(DisplayHTMLContent_Local displayHTMLContent_locVar) {
        this.activity = displayHTMLContent_locVar;
    }

    @Override
    public void run() {
        try {
            WebSettings webSettings = this.activity.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // The software layer set here is replaced by the hardware layer set before the page
            // loads.
            this.activity.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.activity.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // LOAD_NO_CACHE makes each load skip the HTTP cache.
            this.activity.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The wide viewport and overview mode together start the page zoomed out to fit the
            // screen width.
            webSettings.setUseWideViewPort(true);
            this.activity.webView.getSettings().setLoadWithOverviewMode(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDomStorageEnabled(true);
            // Built-in zoom stays on with its on-screen buttons hidden, so only pinch zoom is
            // offered.
            webSettings.setDisplayZoomControls(false);
            // Remote debugging of page contents is on only in debuggable builds of the app.
            WebView.setWebContentsDebuggingEnabled((this.activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            String defaultUserAgent = TextKeys.lookupText("");
            // Replaces the default user agent with a looked-up string.
            this.activity.webView.getSettings().setUserAgentString(defaultUserAgent);
            this.activity.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // The clients are attached after this call.
            this.activity.webView.loadUrl(this.activity.savedSetting);

            WebSettings web_settings = this.activity.webView.getSettings();
            web_settings.setJavaScriptEnabled(true);
            web_settings.setUseWideViewPort(true);
            web_settings.setLoadWithOverviewMode(true);
            web_settings.setSupportZoom(true);
            web_settings.setBuiltInZoomControls(true);
            web_settings.setDisplayZoomControls(false);
            this.activity.webView.setWebViewClient(new LoggingWebViewClient(this.activity));
            this.activity.webView.setWebChromeClient(new JsAlertChromeClient(this.activity));
            // INVISIBLE hides the progress bar but keeps its space in the layout.
            this.activity.progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            // If setup fails partway, the error is printed and the progress bar stays visible.
            e.printStackTrace();
        }
    }
}
