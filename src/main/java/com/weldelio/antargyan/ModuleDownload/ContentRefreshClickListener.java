/*
 * Click handler that shows the activity's progress bar and asks it to refresh when
 * isNetworkAvailable() reports a connection; without one the click does nothing, and any exception
 * is only logged.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class ContentRefreshClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    ContentRefreshClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.isNetworkAvailable()) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.refreshIfNeeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
