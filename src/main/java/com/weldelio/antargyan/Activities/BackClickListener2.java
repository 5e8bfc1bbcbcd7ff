package com.weldelio.antargyan.Activities;

import android.view.View;

/**
 * Back button of the third list level: returns to the content list of the chosen subject.
 */
class BackClickListener2 implements View.OnClickListener {
    final NewContentListActivity activity;

    BackClickListener2(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.backButton2.setVisibility(View.VISIBLE);
            activity.backButton3.setVisibility(View.GONE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.loadContentList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
