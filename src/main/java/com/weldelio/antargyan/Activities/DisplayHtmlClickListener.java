/*
 * Retry handler for DisplayHTMLContent that reloads the content only when the activity reports a
 * network, so offline taps do nothing.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DisplayHtmlClickListener implements View.OnClickListener {

    final DisplayHTMLContent owner;

    DisplayHtmlClickListener(DisplayHTMLContent context) {
        owner = context;
    }

    @Override
    public void onClick(View v) {
        if(owner.isNetworkAvailable()) {
            owner.reload();
        }
    }
}
