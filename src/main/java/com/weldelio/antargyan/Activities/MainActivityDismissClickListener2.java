/*
 * View click listener that closes the activity's dialog2. Any exception from the dismiss, such as
 * when dialog2 was never created, is caught and printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainActivityDismissClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(View v) {
        try {
            this.activity.dialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MainActivityDismissClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
