package com.weldelio.antargyan.Activities;

import android.view.View;

class MainActivityRetryClickListener implements View.OnClickListener {

    MainActivity mainActivity;

    MainActivityRetryClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    @Override
    public void onClick(View v) {
        try {
            if (mainActivity.isNetworkAvailable2()) {

                mainActivity.showDeleteAccountDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
