package com.weldelio.antargyan.Activities;

import android.view.View;

// Submit button of the image viewer's query dialog: sends the query when the network is there.
class AskQueryConfirmListener implements View.OnClickListener {
    final DisplayImage activity;

    AskQueryConfirmListener(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.submitQuery();
            }
            activity.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
