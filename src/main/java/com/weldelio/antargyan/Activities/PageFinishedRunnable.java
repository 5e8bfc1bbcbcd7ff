package com.weldelio.antargyan.Activities;

import android.view.View;

// Hides the account page's loading bar once a page has finished loading
class PageFinishedRunnable implements Runnable {
    final AccountWebViewClient client;

    PageFinishedRunnable(AccountWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.page.loadingBar.setVisibility(View.GONE);
    }
}
