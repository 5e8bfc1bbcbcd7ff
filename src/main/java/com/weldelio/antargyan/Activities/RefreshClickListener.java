package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.KeyStrings;

/**
 * Refresh button of the offline list: loads the lists again from the server when online.
 */
class RefreshClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    RefreshClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isOnline()) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.fetchContent();
            } else {
                activity.showErrorDialog(KeyStrings.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
