/*
 * Runnable that hides the progress bar of the web view client's owner page; GONE also gives up the
 * bar's layout space.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final AccountPageWebViewClient client;

    HideProgressRunnable(AccountPageWebViewClient webViewClient) {
        client = webViewClient;
    }

    @Override
    public void run() {
        client.owner.progressBar.setVisibility(View.GONE);
    }
}
