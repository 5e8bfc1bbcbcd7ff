/*
 * Retry click handler that shows the activity's progress bar and calls refreshIfNeeded() only when
 * a network connection is available; exceptions are not caught here.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class ContentRetryClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    ContentRetryClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isNetworkAvailable()) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.refreshIfNeeded();
        }
    }
}
