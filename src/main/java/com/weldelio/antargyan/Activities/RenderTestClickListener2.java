/*
 * Forwards a click to the renderTest instance it was built with, which shows its second end
 * dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class RenderTestClickListener2 implements View.OnClickListener {
    final renderTest test;

    RenderTestClickListener2(renderTest renderTest) {
        this.test = renderTest;
    }

    @Override
    public void onClick(View view) {
        test.showEndDialog2();
    }
}
