/*
 * Click handler on the image screen that opens the ask-query dialog only when the network is
 * available; offline taps do nothing.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class ImageAskQueryClickListener implements View.OnClickListener {
    final DisplayImage_Local activity;

    public void onClick(View view) {
        if (this.activity.isNetworkAvailable()) {
            this.activity.showAskQueryDialog();
        }

    }

    ImageAskQueryClickListener(DisplayImage_Local activity) {
        this.activity = activity;
    }
}
