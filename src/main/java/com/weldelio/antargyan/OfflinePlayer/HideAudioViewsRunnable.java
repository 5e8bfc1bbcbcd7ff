/*
 * Hides the audio activity's static top, middle and bottom panels by setting them GONE. Any
 * exception, for example from a panel not yet assigned, is printed and swallowed. It must run on
 * the UI thread because it changes views.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class HideAudioViewsRunnable implements Runnable {
    final NewRioActivity_Audio_Local activity;

    HideAudioViewsRunnable(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Audio_Local.topPanel.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.middlePanel.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
