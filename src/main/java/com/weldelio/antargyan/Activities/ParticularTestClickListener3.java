/*
 * Forwards a click to particularTestActivity.handleButtonClick and ignores the clicked view;
 * exceptions are not caught here.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ParticularTestClickListener3 implements View.OnClickListener {
    final particularTestActivity testActivity;

    ParticularTestClickListener3(particularTestActivity particularTestActivityRef) {
        this.testActivity = particularTestActivityRef;
    }

    @Override
    public void onClick(View view) {
        this.testActivity.handleButtonClick();
    }
}
