/*
 * Click listener that closes DisplayHTMLContent's errorDialog; an exception from dismiss, such as
 * an unset field, is printed and ignored.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DisplayHtmlDismissListener implements View.OnClickListener {
    final DisplayHTMLContent activity;

    DisplayHtmlDismissListener(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.errorDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
