/*
 * Click listener that dismisses the LiveVideoPlayerActivity's error dialog, printing any
 * exception, such as one from a null dialog field, instead of letting it propagate.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    DismissDialogClickListener3(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.errorDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
