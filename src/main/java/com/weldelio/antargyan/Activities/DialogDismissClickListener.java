/*
 * Click handler for NewRioActivity that calls showSpeedSelectSheet and then dismisses speedSheet.
 * Any exception from either step is printed and swallowed, so the click does not crash the
 * activity.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try {
            activity.showSpeedSelectSheet();
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final NewRioActivity activity;

    DialogDismissClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
