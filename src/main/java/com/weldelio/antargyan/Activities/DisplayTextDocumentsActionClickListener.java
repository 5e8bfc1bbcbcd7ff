/*
 * Click listener for the text documents screen that opens the ask-query dialog only when isOnline
 * reports a connection; a click while offline does nothing.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DisplayTextDocumentsActionClickListener implements View.OnClickListener {
   final DisplayTextDocuments activity;

    DisplayTextDocumentsActionClickListener(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
       public void onClick(View v) {
        if (activity.isOnline()) {
            activity.showAskQueryDialog();
        }
    }
}
