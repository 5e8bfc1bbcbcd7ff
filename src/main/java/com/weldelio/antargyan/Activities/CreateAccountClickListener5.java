/*
 * On click, calls attemptRegistration() on the NopCreateAccountActivity it was built with. The
 * listener holds no other state.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CreateAccountClickListener5 implements View.OnClickListener {
    final NopCreateAccountActivity activity;
    CreateAccountClickListener5(NopCreateAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.attemptRegistration();
    }
}
