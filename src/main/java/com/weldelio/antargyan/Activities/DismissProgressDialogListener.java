/*
 * View click handler that closes the activity's autoDateTimeDialog. Any exception the dismiss
 * throws is printed and swallowed instead of escaping the click.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissProgressDialogListener implements View.OnClickListener {
    DismissProgressDialogListener(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            mActivity.autoDateTimeDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final MainActivity mActivity;
}
