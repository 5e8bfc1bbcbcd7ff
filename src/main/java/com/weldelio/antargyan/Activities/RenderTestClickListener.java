/*
 * Click handler that calls showGridDialog on its renderTest activity for every click, with no
 * checks and no exception handling.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class RenderTestClickListener implements View.OnClickListener {


    // Store reference to outer activity
    final renderTest activity;

    // Package-private constructor
    RenderTestClickListener(renderTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGridDialog();
    }
}
