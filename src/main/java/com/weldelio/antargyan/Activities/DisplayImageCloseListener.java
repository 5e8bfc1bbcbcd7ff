/*
 * Click handler that closes the image screen's message dialog; any exception, including a dialog
 * field that is still null, is caught and printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DisplayImageCloseListener implements View.OnClickListener {
    final DisplayImage activity;

    DisplayImageCloseListener(DisplayImage image) {
        activity = image;
    }

    @Override
    public void onClick(View unusedView) {
        try {
            activity.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
