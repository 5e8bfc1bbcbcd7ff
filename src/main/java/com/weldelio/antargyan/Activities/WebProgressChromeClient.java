/*
 * Chrome client for the web screen that updates the progress bar and the title on each load
 * progress report. It hides the bar once progress reaches 100 and shows it for any other value.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weldelio.antargyan.Models.PlaybackState;

class WebProgressChromeClient extends WebChromeClient {

    final WebActivity owner;

    WebProgressChromeClient(WebActivity webActivity) {

        owner = webActivity;
    }



    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        owner.progressBar.setProgress(110);
        // The title is set to a decoded string on every progress callback, not only when loading
        // finishes.
        owner.setTitle(PlaybackState.decode(""));
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
