/*
 * Runnable that hides the audio activity's top and bottom panels; they are static fields, so the
 * stored activity reference goes unused.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class HideViewsRunnable4 implements Runnable {
    final NewRioActivity_Audio_Local activity;

    public void run() {
        NewRioActivity_Audio_Local.topPanel.setVisibility(View.GONE);
        NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.GONE);
    }

    HideViewsRunnable4(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
