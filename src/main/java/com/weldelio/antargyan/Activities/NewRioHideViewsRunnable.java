/*
 * Hides NewRioActivity's controls, empty-state and bottom-bar layouts through static fields, so it
 * acts on whatever views those fields hold.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NewRioHideViewsRunnable implements Runnable {
    private final NewRioActivity activity;

    NewRioHideViewsRunnable(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // GONE also frees the space these views take in layout.
            NewRioActivity.controlsLayout.setVisibility(View.GONE);
            NewRioActivity.emptyStateLayout.setVisibility(View.GONE);
            NewRioActivity.bottomBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
