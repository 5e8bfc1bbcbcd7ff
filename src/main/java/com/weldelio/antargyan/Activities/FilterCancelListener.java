package com.weldelio.antargyan.Activities;

import android.view.View;

// Cancel button of the subscription filter dialog
class FilterCancelListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    FilterCancelListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.filterDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
