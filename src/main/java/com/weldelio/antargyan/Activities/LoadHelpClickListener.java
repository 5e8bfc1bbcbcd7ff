/*
 * Click listener for CommunityPageActivity that loads a help page into the webViewHelp WebView
 * when the network is ready. It reads several strings and longs from the activity's preferences
 * and joins them with decoded separators onto a stored base URL. It saves the result in the
 * activity's url field and loads it. It then enables JavaScript and zoom and attaches the
 * community WebView and Chrome clients.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weldelio.antargyan.Models.StringDecoder;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.text.codec.StringCodec;

class LoadHelpClickListener implements View.OnClickListener {
    final CommunityPageActivity activity;

    LoadHelpClickListener(CommunityPageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // When isNetworkReady returns false the click does nothing, and the progress bar is
            // never shown.
            if(this.activity.isNetworkReady()) {
                this.activity.webView = (WebView)this.activity.findViewById(R.id.webViewHelp);
                this.activity.progressBar.setVisibility(View.VISIBLE);
                CommunityPageActivity.configureWebView(this.activity, this.activity.webView);
                String baseUrl = this.activity.preferences.getString(StringDecoder.decode(""), null);
                String queryText4 = this.activity.preferences.getString(StringCodec.decode(""), null);
                String queryText2 = this.activity.preferences.getString(StringDecoder.decode(""), null);
                String queryText3 = this.activity.preferences.getString(StringCodec.decode(""), null);
                // Missing string keys return null and missing long keys return 0. A missing value
                // therefore appears in the URL as the text null or the digit 0. A null base URL
                // also becomes a leading null, because StringBuilder.insert writes it as text.
                long queryNumber1 = this.activity.preferences.getLong(StringDecoder.decode(""), 0L);
                long queryNumber3 = this.activity.preferences.getLong(StringCodec.decode(""), 0L);
                long queryNumber2 = this.activity.preferences.getLong(StringDecoder.decode(""), 0L);
                String queryText1 = this.activity.preferences.getString(StringCodec.decode(""), null);
                // Help page URL built from the stored values
                this.activity.url = (new StringBuilder()).insert(0, baseUrl).append(StringDecoder.decode("")).append(queryText1).append(StringCodec.decode("")).append(queryNumber1).append(StringDecoder.decode("")).append(queryText2).append(StringCodec.decode("")).append(queryText3).append(StringDecoder.decode("")).append(queryNumber2).append(StringCodec.decode("")).append(queryNumber3).append(StringDecoder.decode("")).append(queryText4).toString();
                this.activity.webView.loadUrl(this.activity.url);
                WebSettings settings = this.activity.webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                // Setting a WebViewClient keeps link navigation inside this WebView rather than
                // handing it to an external browser.
                this.activity.webView.setWebViewClient(new CommunityWebViewClient(this.activity));
                this.activity.webView.setWebChromeClient(new CommunityWebChromeClient(this.activity));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
