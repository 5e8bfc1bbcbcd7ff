/*
 * Click handler that asks particularTestActivity to show its end-section dialog; it raises the
 * dialog and does not itself end the section.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ParticularTestClickListener implements View.OnClickListener {
    final particularTestActivity activity;

    ParticularTestClickListener(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showEndSectionDialog();
    }
}
