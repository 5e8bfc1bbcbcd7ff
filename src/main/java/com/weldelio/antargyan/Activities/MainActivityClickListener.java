/*
 * Click handler on the main screen that reads a stored long and asks the data store whether that
 * value is still valid or still active. If neither check returns 1, a validation dialog is shown;
 * otherwise, when the network is available, the coupon dialog opens.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.ExamSection;

class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View unusedView) {
        try {
            long upto = activity.prefs.getLong(ExamSection.decode(""), 0);

            int isStillReal = activity.dataStore.isStillValid(upto);
            int isStillReal2 = activity.dataStore.isStillActive(upto);
            if (isStillReal != 1 && isStillReal2 != 1) {
                activity.showValidationDialog();
            } else if (activity.isNetworkAvailable2()) {
                activity.showCouponDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
