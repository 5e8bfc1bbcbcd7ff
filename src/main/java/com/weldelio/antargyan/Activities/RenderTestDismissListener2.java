/*
 * Click handler that dismisses the endDialog held by the given renderTest, with no exception
 * handling around the call.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class RenderTestDismissListener2 implements View.OnClickListener {

    private final renderTest test;

    RenderTestDismissListener2(renderTest test) {
        this.test = test;
    }

    @Override
    public void onClick(View view) {
        test.endDialog.dismiss();
    }
}
