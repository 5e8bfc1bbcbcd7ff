package com.weldelio.antargyan.Activities;

import android.view.View;

// Submit button of the text viewer's query dialog: sends the query when the network is there.
class QueryConfirmListener implements View.OnClickListener {
    final DisplayTextDocuments activity;

    QueryConfirmListener(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.hasNetworkConnection()) {
                activity.sendQueryToServer();
            }
            activity.query.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
