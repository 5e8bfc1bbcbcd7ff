/*
 * Click listener that sends the query only when isNetworkAvailable reports a connection, then
 * dismisses queryDialog either way. Without a network, nothing is sent and the dialog still
 * closes.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class StopDismissClickListener implements View.OnClickListener {
    final DisplayImage_Local activity;

    StopDismissClickListener(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.sendQuery();
            }
            activity.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
