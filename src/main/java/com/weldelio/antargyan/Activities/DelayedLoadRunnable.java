/*
 * Deferred task that loads one content item from the remote source, but only when MainActivity
 * reports the network available.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.ContentItem;

class DelayedLoadRunnable implements Runnable {

    final MainActivity mainActivity;
    final ContentItem contentItem;

    DelayedLoadRunnable(MainActivity mainActivity, ContentItem contentItem) {
        this.mainActivity = mainActivity;
        this.contentItem = contentItem;
    }

    @Override
    public void run() {
        // When offline the item is skipped; nothing here retries or reports it.
        if (this.mainActivity.isNetworkAvailable()) {
            this.mainActivity.loadRemoteContent(this.contentItem);
        }

    }

}
