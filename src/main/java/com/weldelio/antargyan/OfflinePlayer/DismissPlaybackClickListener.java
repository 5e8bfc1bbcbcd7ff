/*
 * Click handler for the text-document screen's query dialog: syncs with the server only if the
 * network is available, then dismisses the dialog whether or not it synced.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissPlaybackClickListener implements View.OnClickListener {
    final DisplayTextDocuments_Local activity;

    public void onClick(View view) {
        try {
            if (this.activity.isNetworkAvailable()) {
                this.activity.syncWithServer();
            }

            this.activity.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    DismissPlaybackClickListener(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }
}
