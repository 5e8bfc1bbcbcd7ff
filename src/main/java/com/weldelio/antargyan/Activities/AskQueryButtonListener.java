package com.weldelio.antargyan.Activities;

import android.view.View;

// "Ask a query" button of the PDF viewer: opens the query dialog when the network is there.
class AskQueryButtonListener implements View.OnClickListener {
    final DisplayPDF activity;

    AskQueryButtonListener(DisplayPDF activity) {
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
