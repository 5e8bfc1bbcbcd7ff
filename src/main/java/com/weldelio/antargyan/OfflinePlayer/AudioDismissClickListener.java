/*
 * Click handler that closes the owning audio activity's tagDialog, which must already exist when
 * the click arrives.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class AudioDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    AudioDismissClickListener(NewRioActivity_Audio_Local activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.tagDialog.dismiss();
    }
}
