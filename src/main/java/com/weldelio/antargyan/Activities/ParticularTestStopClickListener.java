/*
 * Stop handler for a test: it cancels the second timer and the main timer when they exist, then
 * dismisses the activity's dialogs only if canSubmit returns true.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ParticularTestStopClickListener implements View.OnClickListener {
    final particularTestActivity testActivity;

    ParticularTestStopClickListener(particularTestActivity particularTestActivityRef) {
        this.testActivity = particularTestActivityRef;
    }

    @Override
    public void onClick(View view) {
        try {
            // Both timers are cancelled before the canSubmit check, so they stop even when the
            // dialogs stay open.
            if (this.testActivity.secondTimer != null) {
                this.testActivity.secondTimer.cancel();
            }
            if (this.testActivity.timer != null) {
                this.testActivity.timer.cancel();
            }
            if (this.testActivity.canSubmit()) {
                this.testActivity.dismissDialogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
