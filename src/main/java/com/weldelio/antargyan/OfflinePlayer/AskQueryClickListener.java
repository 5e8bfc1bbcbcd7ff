package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

/**
 * Ask-a-query button of the offline HTML viewer: opens the query dialog when online.
 */
class AskQueryClickListener implements View.OnClickListener {
    final DisplayHTMLContent_Local activity;

    AskQueryClickListener(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.showQueryDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
