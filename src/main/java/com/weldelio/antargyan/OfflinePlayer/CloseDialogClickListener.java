/*
 * Dismisses the audio activity's query dialog on a tap and does nothing else; the dismiss call has
 * no try/catch, so any exception it raises reaches the caller.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    CloseDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryDialog.dismiss();
    }
}
