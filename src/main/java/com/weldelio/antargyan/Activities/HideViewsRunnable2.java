/*
 * Hides the player's controls layout and bottom bar, both static fields of the activity. Like any
 * view change, it has to run on the UI thread.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class HideViewsRunnable2 implements Runnable {
    final NewRioActivity activity;

    @Override
    public void run() {
        NewRioActivity.controlsLayout.setVisibility(View.GONE);
        NewRioActivity.bottomBar.setVisibility(View.GONE);
    }

    HideViewsRunnable2(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
