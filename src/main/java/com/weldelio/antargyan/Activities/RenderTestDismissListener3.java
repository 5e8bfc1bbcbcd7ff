/*
 * Click handler that dismisses endDialog on the renderTest activity passed to its constructor.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class RenderTestDismissListener3 implements View.OnClickListener {
    final renderTest activity;

    @Override
    public void onClick(View v) {
        activity.endDialog.dismiss();
    }

    RenderTestDismissListener3(renderTest activity) {
        this.activity = activity;
    }
}
