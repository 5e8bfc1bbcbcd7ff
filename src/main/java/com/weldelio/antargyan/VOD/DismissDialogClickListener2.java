/*
 * Click handler that dismisses the activity's speed sheet dialog, printing any exception instead
 * of letting it escape the click.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {

    final LiveVideoPlayerActivity activity;

    @Override
    public void onClick(View view) {
        try {
            activity.speedSheetDialog.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DismissDialogClickListener2(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
