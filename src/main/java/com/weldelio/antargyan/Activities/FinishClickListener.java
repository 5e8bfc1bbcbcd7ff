/*
 * Click handler that simply finishes the DisplayTextDocuments activity it was built with, closing
 * that screen.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DisplayTextDocuments activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    FinishClickListener(DisplayTextDocuments activity) {
        this.activity = activity;
    }
}
