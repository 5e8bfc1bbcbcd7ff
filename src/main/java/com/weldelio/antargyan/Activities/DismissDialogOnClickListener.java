/*
 * View click handler that dismisses the create-account activity's alertDialog. An exception thrown
 * while dismissing, such as when that field is null, is printed instead of propagated.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener {
    DismissDialogOnClickListener(NopCreateAccountActivity activity) {
        mCreateAccountActivity = activity;
    }
    @Override
    public void onClick(View v) {
        try {
            mCreateAccountActivity.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    final NopCreateAccountActivity mCreateAccountActivity;
}
