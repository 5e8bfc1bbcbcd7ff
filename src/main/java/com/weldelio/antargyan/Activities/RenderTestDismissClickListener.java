/*
 * Dismiss listener for the render test screen's confirmDialog; any exception, such as the dialog
 * not existing yet, is printed and ignored.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class RenderTestDismissClickListener implements View.OnClickListener {
     final renderTest activity;

    RenderTestDismissClickListener(renderTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.confirmDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
