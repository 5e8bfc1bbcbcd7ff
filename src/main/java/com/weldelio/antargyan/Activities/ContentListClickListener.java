package com.weldelio.antargyan.Activities;

import android.view.View;

class ContentListClickListener implements View.OnClickListener {

    final NewContentListActivity activity;

    ContentListClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.hasInternet()) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.fetchRemoteData();
        } else {
            this.activity.showFilterDialog();
        }

    }

}
