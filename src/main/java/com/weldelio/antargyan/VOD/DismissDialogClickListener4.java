/*
 * Click handler that dismisses the activity's resendOtpDialog; the field must be set before a
 * click, as nothing here guards against null.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

// Dismisses the dialog on click
class DismissDialogClickListener4 implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity activity;

    DismissDialogClickListener4(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resendOtpDialog.dismiss();
    }
}
