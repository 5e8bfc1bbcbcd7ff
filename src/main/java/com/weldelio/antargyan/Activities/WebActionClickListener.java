/*
 * Requests the help URL in WebActivity when clicked, but only if the activity reports the network
 * as ready; exceptions from either call are logged.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class WebActionClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebActionClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkReady()) {
                activity.requestHelpUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
