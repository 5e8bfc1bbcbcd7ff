/*
 * Closes the test activity's end dialog on click, with no exception handling around the dismiss
 * call.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ParticularTestDismissClickListener implements View.OnClickListener {

    particularTestActivity activity;

    ParticularTestDismissClickListener(particularTestActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.endDialog.dismiss();
    }
}
