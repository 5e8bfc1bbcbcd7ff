/*
 * Runnable that hides the progress bar of the activity owning a CommunityWebViewClient; GONE also
 * frees its layout space.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class HideViewRunnable implements Runnable {
    final CommunityWebViewClient client;

    public void run() {
        this.client.owner.progressBar.setVisibility(View.GONE);
    }

    HideViewRunnable(CommunityWebViewClient client) {
        this.client = client;
    }
}
