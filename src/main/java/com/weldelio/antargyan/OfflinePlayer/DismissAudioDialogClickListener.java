/*
 * Dismisses the audio activity's speedSheet2 dialog when tapped; any exception, such as one from a
 * null sheet, is printed and ignored.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissAudioDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    DismissAudioDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.speedSheet2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
