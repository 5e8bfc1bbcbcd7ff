/*
 * Click handler that closes the activity's confirmDialog2. Any exception thrown while dismissing
 * is printed and swallowed, so a failed dismiss does not propagate out of the click.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissConfirmDialogListener implements View.OnClickListener {
    DismissConfirmDialogListener(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            mActivity.confirmDialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final MainActivity mActivity;
}
