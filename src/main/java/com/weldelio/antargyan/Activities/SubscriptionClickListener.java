/*
 * On click, asks MySubscriptionActivity to show its filter dialog. The listener holds only the
 * activity reference.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class SubscriptionClickListener implements View.OnClickListener {
    final MySubscriptionActivity activity;
    SubscriptionClickListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showFilterDialog();
    }

}
