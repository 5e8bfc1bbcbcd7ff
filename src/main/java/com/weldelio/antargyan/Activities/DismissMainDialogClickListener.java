/*
 * View click handler that dismisses the main activity's common message dialog. Any exception, such
 * as an unset dialog, is caught and printed rather than crashing the tap.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissMainDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(View view) {
        try {
            this.activity.commonMessageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissMainDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
