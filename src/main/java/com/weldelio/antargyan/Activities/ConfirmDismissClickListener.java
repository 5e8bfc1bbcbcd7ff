/*
 * Click handler that opens the speed selection sheet on the player activity and then dismisses the
 * activity's speedSheet. Any exception is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ConfirmDismissClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View view) {

        try {
            activity.showSpeedSelectSheet();
            activity.speedSheet.dismiss();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    ConfirmDismissClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
