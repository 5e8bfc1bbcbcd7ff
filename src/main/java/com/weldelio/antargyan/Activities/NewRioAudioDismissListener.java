/*
 * Click listener that closes NewRioActivity_Audio's speedDialog; failures from dismiss are printed
 * and otherwise ignored so the click never throws.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NewRioAudioDismissListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    NewRioAudioDismissListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
