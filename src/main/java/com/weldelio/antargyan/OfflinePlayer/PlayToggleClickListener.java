package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener {
    final DisplayImage_Local activity;

    public void onClick(View view) {
        if (this.activity.isNetworkAvailable()) {
            this.activity.showAskQueryDialog();
        }

    }

    PlayToggleClickListener(DisplayImage_Local activity) {
        this.activity = activity;
    }
}
