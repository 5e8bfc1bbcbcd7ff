package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.StringDecoder;

// Dashboard button of the account page: loads the store's dashboard in the page's WebView
class DashboardClickListener implements View.OnClickListener {
    final MyAccountPage page;

    DashboardClickListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        try {
            if (page.hasNetworkConnection()) {
                page.loadingBar.setVisibility(View.VISIBLE);
                page.webView.loadUrl(StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
