/*
 * Click listener that closes the audio activity's otpDialog when its view is tapped. It keeps only
 * the activity reference.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    DismissClickListener2(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.otpDialog.dismiss();
    }
}
