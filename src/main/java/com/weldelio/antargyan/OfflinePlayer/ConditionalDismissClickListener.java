/*
 * Retry button handler: calls retry on the player activity only when the network is available,
 * then dismisses the retry dialog either way.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class ConditionalDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    public void onClick(View view) {
        try {
            if (this.activity.isNetworkAvailable()) {
                this.activity.retry();
            }

            this.activity.retryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ConditionalDismissClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
