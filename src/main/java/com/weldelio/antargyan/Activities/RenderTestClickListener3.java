/*
 * Submit handler for the test screen. It cancels the countdown and answer timers, each only if it
 * exists, then submits the answers when the test reports it is submittable.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class RenderTestClickListener3 implements View.OnClickListener {

    renderTest test;

    RenderTestClickListener3(renderTest test) {
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        try {
            if (test.countDownTimer != null) {
                test.countDownTimer.cancel();
            }

            if (test.answerTimer != null) {
                test.answerTimer.cancel();
            }
            // The timers are already stopped at this point, so they stay cancelled even when
            // submission is refused.
            if (test.isSubmittable()) {
                test.submitAnswers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
